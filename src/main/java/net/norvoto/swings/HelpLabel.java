package net.norvoto.swings;

import icon.tango.TangoIcon;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;

/**
 * Help icon label whose tool tip text is held by a tool tip inside a popup menu.
 */
public class HelpLabel extends JLabel {

	private JPopupMenu pmenu;
	private final JToolTip toolTip;
	private int iconSize;
	
	public HelpLabel(int size) {
		super();
		
		// icon size to one of the allowed values:
		iconSize = size;
		// Any size other than 16, 22, 24 or 32 falls back to 22; e.g. 20 becomes 22.
		if (iconSize!=16 && iconSize!=22 && iconSize!=24 && iconSize!=32)
			iconSize = 22;
		setIcon(TangoIcon.get("apps/help-browser", iconSize));
		
		// a default popup menu is needed:
		pmenu = new JPopupMenu();
		pmenu.setOpaque(false);
		
		// the tool tip is shown inside the popup menu:
		toolTip = new JToolTip();

		toolTip.setComponent(this);
		pmenu.add(toolTip);
		
	}
	
	

	@Override
	public void setToolTipText(String text) {
		// Super is not called, so the text lives only in the popup's tool tip.
		toolTip.setTipText(text);
	}
	@Override
	public JToolTip createToolTip() {
		return null; // disable creation
	}
}

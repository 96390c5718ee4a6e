package net.norvoto.swings;

import icon.tango.TangoIcon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.Timer;

/**
 * Help icon label that shows its tool tip inside a popup menu, as HelpButton does: after one
 * second of hovering, or at once on click.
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
		
		// listeners:
		final Timer timer = new Timer(1000, e -> showToolTip());
		timer.setRepeats(false);
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				timer.restart();
			}
			public void mouseExited(MouseEvent e) {
				timer.stop();
			}
			public void mouseClicked(MouseEvent e) {
				showToolTip();
			}
		});
	}
	
	/**
	 * Show immediately, hide automatically.
	 */
	private void showToolTip() {
		if (!pmenu.isVisible())
			pmenu.show(this, 0, 0);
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

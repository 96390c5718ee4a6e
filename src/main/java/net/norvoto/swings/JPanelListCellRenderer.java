/*
 * List cell renderer that always hands back a JPanel. A JPanel value is used as is; any other
 * value has its text wrapped in a bordered label on a new panel. In both cases the panel's colours
 * are then set from the list's selection or normal colours.
 */
package net.norvoto.swings;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class JPanelListCellRenderer extends DefaultListCellRenderer {

	private final Border border;
	
	/**
	 * Constructor.
	 */
	public JPanelListCellRenderer() {
		super();
		// Empty border, 2 pixels top and bottom and 10 left and right, shared by every generated
		// label.
		this.border = BorderFactory.createEmptyBorder(2, 10, 2, 10);
	}

	/* (non-Javadoc)
	 * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(
			JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
		JPanel panel;
		
		if(value instanceof JPanel) {
			// The value's own panel is returned, so its background is overwritten by each render
			// and keeps the last colour set.
			panel = (JPanel) value;
		} else {
		
			panel = new JPanel();
			panel.setLayout(new FlowLayout());
			// A null value yields an empty label rather than the text "null".
			JLabel label = new JLabel(value==null?"":value.toString());
			label.setBorder(border);
			panel.add(label);
			
		}

		if(isSelected) {
			panel.setBackground(list.getSelectionBackground());
			panel.setForeground(list.getSelectionForeground());
		}else {
			panel.setBackground(list.getBackground());
			panel.setForeground(list.getForeground());
		}

		return panel;
	}
}

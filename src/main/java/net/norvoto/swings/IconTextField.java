/*
 * Text field that paints an optional icon at its left edge, vertically centred. While an icon is
 * set, it resets the left margin on every paint so the text begins after the icon.
 */
package net.norvoto.swings;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JTextField;

/**
 * Note: the margin will be overwritten!
 * 
 */
public class IconTextField extends JTextField {

	private Icon icon = null;
	
	public void setIcon(Icon icon) {
		this.icon = icon;
	}
	
	public Icon getIcon() {
		return icon;
	}

    public void paint(Graphics g) {
        int left = 4;
    	
        if (icon!=null) {
        	int x = 0, y = 1;
        	x += left;
        	int iconWidth = icon.getIconWidth();
        	int iconHeight = icon.getIconHeight();
        	// For an icon 16 wide, x = 4 and left = 4 + 4 + 16 = 24, leaving a 4-pixel gap between
        	// icon and text.
        	left += x + iconWidth;
        	// calc y
        	y += (getHeight() - iconHeight) / 2;
        	// The margin is set before super.paint so the text is laid out past the icon, and the
        	// icon is then drawn on top.
        	setMargin(new Insets(1, left, 0, 0));
        	super.paint(g);
        	icon.paintIcon(this, g, x, y);
        }
        else super.paint(g);
    }
}

/*
 * Text pane that paints an optional icon at its left edge and sets the left margin on every paint:
 * 4 pixels without an icon, more with one.
 */
package net.norvoto.swings;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JTextPane;

public class IconTextPane extends JTextPane {

	private Icon icon = null;
	
	public void setIcon(Icon icon) {
		this.icon = icon;
	}
	
	public Icon getIcon() {
		return icon;
	}

    public void paint(Graphics g) {
        int x = 4, y = 1;
        int left = x;
        if (icon!=null) {
        	int iconWidth = icon.getIconWidth();
        	int iconHeight = icon.getIconHeight();
        	// For a 16x16 icon in a pane 30 high, left = 4 + 4 + 16 = 24 and y = 1 + (30 - 16) / 2
        	// = 8.
        	left += x + iconWidth;
        	y += (getHeight() - iconHeight) / 2;
        }
    	setMargin(new Insets(1, left, 0, 0));
    	super.paint(g);
    	if (icon!=null)
    		icon.paintIcon(this, g, x, y);
    }
}

/*
 * A panel that paints a large light grey title in its centre whenever it has no visible child
 * components. It serves as a placeholder, and the title can be changed through setBackgroundTitle.
 */
package net.norvoto.swings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class BackgroundLabelledPanel extends JPanel {
    private String title;
    
    public BackgroundLabelledPanel(String title) {
        this.title = title;
    }

    public BackgroundLabelledPanel() { }
    
    @Override
    public void paint(Graphics g){
        // The panel and its children are painted first, and the title is drawn on top.
        super.paint(g);
        boolean hasVisibleComponent = false;

        
        for(Component c: super.getComponents())
            if(c.isVisible()) {
                hasVisibleComponent = true;
                break;
            }

        // A panel whose children are all hidden counts as empty. A null title draws nothing.
        if(!hasVisibleComponent && title != null){
            g.setColor(Color.lightGray);
            g.setFont(new Font("Book Antiqua", Font.BOLD, 24));
            FontMetrics fm = g.getFontMetrics();
            Rectangle2D r = fm.getStringBounds(title, g);

            // x centres the measured text width, so a width of 300 and a text width of 100 give x
            // = 100. y is the baseline at half the height, so the text sits just above the middle.
            g.drawString(title, ((int) (this.getWidth() - r.getWidth())) / 2, this.getHeight() / 2);
        }
    }
    
    public void setBackgroundTitle(String title) {
        this.title = title;
    }
}

/*
 * A table that paints a large light grey title in its centre while it has no rows. Neither
 * constructor sets a title, so nothing is drawn until setBackgroundTitle is called, and the change
 * shows on the next paint.
 */
package net.norvoto.swings;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class BackgroundLabelledTable extends JTable {
    private String title;

    public BackgroundLabelledTable(TableModel dm) {
        super(dm);
    }

    public BackgroundLabelledTable() {
    }

    
    
    @Override
    public void paint(Graphics g){
        // The table is painted first, and the title is drawn over it.
        super.paint(g);
        if(this.getRowCount() == 0 && title != null){
            g.setColor(Color.lightGray);
            g.setFont(new Font("Book Antiqua", Font.BOLD, 24));
            FontMetrics fm = g.getFontMetrics();
            Rectangle2D r = fm.getStringBounds(title, g);

            // Centring works as in BackgroundLabelledPanel: x centres the measured width, and y at
            // half the height is the text baseline.
            g.drawString(title, ((int) (this.getWidth() - r.getWidth())) / 2, this.getHeight() / 2);
        }
    }
    
    public void setBackgroundTitle(String title){
        this.title = title;
    }
}

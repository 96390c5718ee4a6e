/*
 * A clickable JLabel that gives hover and press feedback by painting a shaded background. The
 * background only paints while the label is opaque, so every mouse handler sets a colour and
 * switches opacity together. After a release it calls the abstract mouseReleased() hook for the
 * subclass's action. Calls to setLayout are ignored.
 */
package net.norvoto.swings;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;

public abstract class AnimatedLabel extends JLabel implements MouseListener{

    /**
     * The base colour is read once from the look and feel. The hover and press shades come from it
     * through brighter() and darker().
     */
    private Color background = UIManager.getColor("Panel.background");
    private Border emptyBorder  = BorderFactory.createEmptyBorder(2, 2, 2, 2);

    /**
     * Prevent the layout manager to be alter
     * @param mgr 
     */
    @Override
    public void setLayout(LayoutManager mgr) {
    
    }

    public AnimatedLabel() {
        initialize();
    }

    public AnimatedLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        initialize();
    }

    public AnimatedLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        initialize();
    }

    public AnimatedLabel(String text) {
        super(text);
        initialize();
    }

    public AnimatedLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        initialize();
    }

    public AnimatedLabel(Icon image) {
        super(image);
        initialize();
    }

    /**
     * The label listens to its own mouse events.
     */
    private void initialize() {
        this.addMouseListener(this);
        this.setBorder(emptyBorder);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        
    }

    @Override
    public void mousePressed(MouseEvent e) {
        setBackground(background.darker());
        // The label is made opaque so that the darker shade is actually painted.
        setOpaque(true);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        setBackground(background.brighter());
        setOpaque(true);
        // The action runs while the label is still opaque with the brighter shade. Afterwards the
        // label turns transparent, so it matches its parent even if the pointer is still over it.
        mouseReleased();
        setOpaque(false);
        
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setBackground(background.brighter());
        // Opacity is needed for the hover shade to show.
        setOpaque(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setBackground(background);
        // The label becomes transparent again, so the parent's background shows through.
        setOpaque(false);
    }

    public abstract void mouseReleased();
    
    
    
}

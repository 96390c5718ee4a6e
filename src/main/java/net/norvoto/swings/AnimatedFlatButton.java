/*
 * A flat button built from a JPanel that holds a single JLabel in the centre of a BorderLayout.
 * Mouse events come from the label, and they drive hover and press feedback by changing the
 * panel's background shade and the label's cursor. After a release they call the abstract
 * mouseReleased() hook, where a subclass performs its action. The text, icon and tooltip accessors
 * are delegated to the label. Calls to setLayout are ignored, so the BorderLayout set in
 * initialize stays in place.
 */
package net.norvoto.swings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * the components for label like button, excluding the hotkey functionality
 */
public abstract class AnimatedFlatButton extends JPanel implements MouseListener{
 
    private JLabel label;
    /**
     * The base colour is read once, from the look and feel's panel background. The hover and press
     * shades come from it through brighter() and darker().
     */
    private Color background = UIManager.getColor("Panel.background");
    
    /**
     * This adds 2 pixels of padding on each side of the label.
     */
    private Border emptyBorder  = BorderFactory.createEmptyBorder(2, 2, 2, 2);

    /**
     * Prevent the layout manager to be alter
     * @param mgr 
     */
    @Override
    public void setLayout(LayoutManager mgr) {
    
    }

    /**
     * Each constructor must create the label before it calls initialize, because initialize
     * configures that label and adds it to the panel.
     */
    public AnimatedFlatButton() {
        this.label = new JLabel();
        initialize();
        
        
        
    }
    
    /**
     * The mouse listener is attached to the label, not to the panel, so only the label area
     * reacts. setLayout is called on super because this class's own setLayout does nothing.
     */
    private void initialize() {
        this.label.setHorizontalAlignment(SwingConstants.LEFT);
        this.label.addMouseListener(this);
        this.label.setBorder(emptyBorder);
        super.setLayout(new BorderLayout());
        this.add(label, BorderLayout.CENTER);
    }

    public AnimatedFlatButton(Icon image) {
        this.label = new JLabel(image);
        initialize();
    }

    public AnimatedFlatButton(Icon image, int horizontalAlignment) {
        this.label = new JLabel(image, horizontalAlignment);
        initialize();
    }

    public AnimatedFlatButton(String text) {
        this.label = new JLabel(text);
        initialize();
    }

    public AnimatedFlatButton(String text, int horizontalAlignment) {
        this.label = new JLabel(text, horizontalAlignment);
        initialize();
    }

    public AnimatedFlatButton(String text, Icon icon, int horizontalAlignment) {
        this.label = new JLabel(text, icon, horizontalAlignment);
        initialize();
    }
    
    public AnimatedFlatButton(String text, Icon icon) {
        // Text and icon together default to left alignment, the same as initialize sets.
        this.label = new JLabel(text, icon, SwingConstants.LEFT);
        initialize();
    }
    

    public void setIcon(Icon i) {
        label.setIcon(i);
    }

    public Icon getIcon() {
        return label.getIcon();
    }

    public String getText() {
        return label.getText();
    }

    public void setText(String txt) {
        label.setText(txt);
    }
    
    
    
    

    
    
    
    @Override
    public void mouseClicked(MouseEvent e) {
        
    }

    @Override
    public void mousePressed(MouseEvent e) {
        setBackground(background.darker());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // The brighter shade is set before the subclass action runs, and it is replaced by the
        // base colour once the action returns. After a release the panel shows its normal colour
        // even if the pointer is still over it.
        setBackground(background.brighter());
        mouseReleased();
        setBackground(background);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        
        // The cursor is set on the label, because the label is the component that receives the
        // mouse events.
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setBackground(background.brighter());
    }

    @Override
    public void mouseExited(MouseEvent e) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setBackground(background);
    }

    /**
     * This hook runs on every release of a press that began on the label.
     */
    public abstract void mouseReleased();

    @Override
    public void setToolTipText(String text) {
        // The tooltip goes to the label, since the label is the component that gets hovered.
        label.setToolTipText(text);
    }

    

    
    
}

/*
 * A flat toggle button built from a JPanel holding one JLabel in a FlowLayout, with a selected
 * flag. Mouse events on the label feed updateColor, which turns the pressed state, the hover state
 * and the selected flag into a border and a background shade. After a release the abstract
 * mouseReleased() hook runs, and the subclass can call setSelected to flip the state. The text and
 * icon accessors are delegated to the label, and calls to setLayout are ignored.
 */
package net.norvoto.swings;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A flat, label based toggle button
 */
public abstract class AnimatedToggleFlatButton extends JPanel implements MouseListener{
    
    private JLabel label;
    
    /**
     * These borders are static, so all instances share them. The empty border is 1 pixel wide, the
     * same as a default line border, so switching between them on hover does not move the content.
     */
    private final static Border border = BorderFactory.createLineBorder(Color.black);
    private final static Border emptyBorder  = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    
    private Color background = UIManager.getColor("Panel.background");
    
    /**
     * The selected flag decides the resting background. It only changes through setSelected.
     */
    private boolean selected = false;
    
    /**
     * Prevent the layout manager to be alter
     * @param mgr 
     */
    @Override
    public void setLayout(LayoutManager mgr) {
    
    }

    public AnimatedToggleFlatButton() {
        this.label = new JLabel();
        // Only this constructor gives the panel and the label a hand cursor from the start. With
        // the other constructors the label gets one on the first mouseEntered.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.label = new JLabel();
        this.label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        initialize();
    }

    private void initialize() {
        this.label.setHorizontalAlignment(SwingConstants.LEFT);
        this.label.addMouseListener(this);
        // super.setLayout is used because this class's own setLayout ignores every call.
        super.setLayout(new FlowLayout());
        this.setBorder(emptyBorder);
        this.add(label);
    }

    public AnimatedToggleFlatButton(Icon image) {
        this.label = new JLabel(image);
        initialize();
    }

    public AnimatedToggleFlatButton(Icon image, int horizontalAlignment) {
        this.label = new JLabel(image, horizontalAlignment);
        initialize();
    }

    public AnimatedToggleFlatButton(String text) {
        this.label = new JLabel(text);
        initialize();
    }

    public AnimatedToggleFlatButton(String text, int horizontalAlignment) {
        this.label = new JLabel(text, horizontalAlignment);
        initialize();
    }

    public AnimatedToggleFlatButton(String text, Icon icon, int horizontalAlignment) {
        this.label = new JLabel(text, icon, horizontalAlignment);
        initialize();
    }
    
    public AnimatedToggleFlatButton(String text, Icon icon) {
        this.label = new JLabel(text, icon, SwingConstants.LEFT);
        initialize();
    }

    /**
     * Only an ImageIcon is accepted here, although getIcon returns any Icon.
     */
    public void setIcon(ImageIcon i) {
        label.setIcon(i);
    }

    public Icon getIcon() {
        return label.getIcon();
    }

    public void SetText(String t) {
        label.setText(t);
    }

    public String getText() {
        return label.getText();
    }
    
    /**
     * While pressed, only the background changes, to a darker shade, and the border stays as it
     * was. Otherwise the border follows the hover state and the background follows the selected
     * flag. For example, a selected button under the pointer gets a line border and a darker
     * background. An unselected button that is not hovered gets the empty border and the base
     * colour.
     */
    private void updateColor(boolean pressed, boolean over){
        if (pressed) { // darkest
            this.setBackground(background.darker());
        } else {
            
            if (over) { // outlined
                this.setBorder(border);
            } else { //normal
                this.setBorder(emptyBorder);
            }
            
            if (selected){ // darker
                this.setBackground(background.darker());
            } else {
                this.setBackground(background);
            }
        }
    }
    
    @Override
    public void mouseClicked(MouseEvent e) { }

    @Override
    public void mousePressed(MouseEvent e) {
        // The over argument has no effect here, because the pressed branch ignores it.
        updateColor(true, true);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Redraws, then lets the subclass react, e.g. by calling setSelected.
        updateColor(false, true);
        mouseReleased();
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        updateColor(false, true); 
    }

    @Override
    public void mouseExited(MouseEvent e) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        updateColor(false, false); 
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This redraws as not hovered, so the outline disappears even if the pointer is still over the
     * button, and it returns on the next mouseEntered.
     */
    public void setSelected(boolean state) {
        this.selected = state;
        updateColor(false, false);
    }
    
    /**
     * This hook is called after every release of a press on the label.
     */
    public abstract void mouseReleased();
    
}

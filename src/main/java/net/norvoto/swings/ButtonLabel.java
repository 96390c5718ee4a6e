/*
 * A label that behaves like a button. Each mouse click fires an action with the command
 * "mouseClicked" through its own ActionListenerSet, with this label as the event source. With the
 * set's default settings, listeners run as later tasks on the event thread. While the pointer
 * hovers, an optional active icon replaces the normal icon, and it is swapped back when the
 * pointer leaves.
 */
package net.norvoto.swings;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ButtonLabel extends JLabel implements MouseListener{
    /**
     * This is the icon restored on mouseExited. It is kept apart from the icon currently shown,
     * which may be activeIcon.
     */
    private Icon icon;
    private Icon activeIcon;
    private ActionListenerSet actionListenerSet;
    
    private void init() {
        actionListenerSet = new ActionListenerSet(this);
        this.addMouseListener(this);
    }

    public ButtonLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        this.icon = icon;
        init();
    }
    
    public ButtonLabel(String text, Icon icon, Icon activeIcon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        this.activeIcon = activeIcon;
        this.icon = icon;
        init();
    }

    public ButtonLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        init();
    }

    public ButtonLabel(String text) {
        super(text);
        init();
    }

    public ButtonLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        init();
    }

    public ButtonLabel(Icon image) {
        super(image);
        init();
    }

    public ButtonLabel() {
        init();
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        // Each click fires one action. Listeners are registered through getActionListenerSet.
        actionListenerSet.fireActionPerformed("mouseClicked");
    }

    @Override
    public void mousePressed(MouseEvent e) { }

    @Override
    public void mouseReleased(MouseEvent e) { }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Without an active icon, hovering leaves the label unchanged.
        if(activeIcon != null) {
            super.setIcon(activeIcon);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if(activeIcon != null) {
            super.setIcon(icon);
        }
    }

    public ActionListenerSet getActionListenerSet() {
        return actionListenerSet;
    }

    public Icon getActiveIcon() {
        return activeIcon;
    }

    /**
     * The new active icon is only shown on the next mouseEntered.
     */
    public void setActiveIcon(Icon activeIcon) {
        this.activeIcon = activeIcon;
    }
    
    @Override
    public Icon getIcon() {
        return super.getIcon();
    }

    @Override
    public void setIcon(Icon icon) {
        // The icon is stored so that mouseExited can restore it after a hover swap.
        this.icon = icon;
        super.setIcon(icon);
    }
}

/*
 * A menu item that forwards its own clicks to the action listeners of one linked JButton, so the
 * menu entry and the button run the same handlers. Each constructor registers the item on itself.
 * Its actionPerformed then copies the event's source to the button and calls each of the button's
 * current listeners.
 */
package net.norvoto.swings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;

public class ActionMenuItem extends JMenuItem implements ActionListener{
    private JButton button;
    
    public ActionMenuItem() {
        // The argument is typed as this class, which is an ActionListener and not a JButton, so
        // the call binds to the inherited addActionListener(ActionListener) and not to the JButton
        // overload below.
        this.addActionListener(this);
    }

    public ActionMenuItem(Icon icon) {
        super(icon);
        this.addActionListener(this);
    }

    public ActionMenuItem(String text) {
        super(text);
        this.addActionListener(this);
    }

    public ActionMenuItem(Action a) {
        super(a);
        this.addActionListener(this);
    }

    public ActionMenuItem(String text, Icon icon) {
        super(text, icon);
        this.addActionListener(this);
    }

    public ActionMenuItem(String text, int mnemonic) {
        super(text, mnemonic);
        this.addActionListener(this);
    }
    
    /**
     * This overload only records the button, and it replaces any button set earlier. The button's
     * listeners are read afresh on each click.
     */
    public final void addActionListener(JButton button) {
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no button linked, a click does nothing here.
        if(button != null)
            for(ActionListener listener: button.getActionListeners()){
                // The shared event is given the button as its source, so the button's handlers see
                // the same source as for a real button press.
                e.setSource(button);
                listener.actionPerformed(e);
            }
    }
}

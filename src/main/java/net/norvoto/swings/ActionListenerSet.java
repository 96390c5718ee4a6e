/*
 * A set of action listeners that also acts as an event source and a listener in its own right.
 * Callers register listeners through the interface methods, then call one of the
 * fireActionPerformed overloads; all of them build or take an ActionEvent and go through
 * fireActionPerformed(ActionEvent). That method stamps the set's own source on the event and hands
 * it to each listener. By default each call is queued on the Swing event thread. Because the class
 * is a HashSet, adding the same listener twice keeps one entry, and the order of notification is
 * not defined.
 */
package net.norvoto.swings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class ActionListenerSet extends HashSet<ActionListener> implements ActionListener, ActionGeneratorInterface{
    /**
     * Source written into every event this set fires. It is fixed when the set is constructed.
     */
    private final Object source;
    /**
     * When false, fireActionPerformed notifies no listener, and the event is dropped rather than
     * queued.
     */
    private boolean actionsEnabled = true;
    /**
     * Only read while inwokeInSwt is true. True queues listeners with invokeLater; false runs them
     * synchronously on the event thread.
     */
    private boolean inwokeLater = true;
    /**
     * When false, listeners run directly on the thread that fired the event, whatever inwokeLater
     * says.
     */
    private boolean inwokeInSwt = true;
    
    public ActionListenerSet(Object source){
        this.source = source;
    }
    
    public void fireActionPerformed(){
        fireActionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "action"));
    }
    
    public void fireActionPerformed(String s){
        fireActionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, s));
    }
    
    public void fireActionPerformed(String s, Object source){
        fireActionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, s));
    }
    
    /**
     * Every listener receives the same event object. Its source is overwritten here, before any
     * listener runs.
     */
    public void fireActionPerformed(ActionEvent e) {
        if(actionsEnabled){
            e.setSource(source);
            // A copy, so a listener may add or remove listeners while it is notified.
            for(ActionListener listener: getActionListeners()){
                if(inwokeInSwt){
                    if(inwokeLater){
                        // Each listener is queued as its own task, so this method returns before
                        // any listener has run.
                        SwingUtilities.invokeLater(() -> { listener.actionPerformed(e); });
                    }else if(SwingUtilities.isEventDispatchThread()){
                        // invokeAndWait cannot be called from the event thread, which runs it now.
                        listener.actionPerformed(e);
                    }else{
                        try {
                            // This blocks until the listener finishes. If it throws, the exception
                            // is logged and the loop goes on to the next listener.
                            SwingUtilities.invokeAndWait(() -> { listener.actionPerformed(e); });
                        } catch (Exception ex) {
                            Logger.getLogger(ActionListenerSet.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                } else {
                    // This runs synchronously on the calling thread.
                    listener.actionPerformed(e);
                }
            }
        }
    }
    
    @Override
    public void addActionListener(ActionListener listener){
        add(listener);
    }
    
    public void addActionListeners(Collection a){
        addAll(a);
    }
    @Override
    public void removeActionListener(ActionListener listener){
        remove(listener);
    }
    @Override
    public void removeActionListeners(){
        clear();
    }
    
    public ActionListener[] getActionListeners(){
        // The array is sized to the current count. It gives fireActionPerformed a snapshot to
        // iterate.
        return toArray(new ActionListener[size()]);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        fireActionPerformed(e);
    }

    public boolean isActionsEnabled() {
        return actionsEnabled;
    }

    public void setActionsEnabled(boolean actionsEnabled) {
        this.actionsEnabled = actionsEnabled;
    }

    public void setInwokeLater(boolean inwokeLater) {
        this.inwokeLater = inwokeLater;
    }

    public void setInwokeInSwt(boolean inwokeInSwt) {
        this.inwokeInSwt = inwokeInSwt;
    }
    
}

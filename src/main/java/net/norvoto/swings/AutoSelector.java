/*
 * Selects all the text in a text field, or in a spinner's text editor, whenever it gains focus.
 * addComponent attaches the focus listener to a JTextField itself, or to the text field inside a
 * spinner's DefaultEditor. Every added component also gets a property listener, so that a spinner
 * whose editor is replaced has its new field hooked. The set of components lets
 * removeAllComponents undo every registration made through this object.
 */
package net.norvoto.swings;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JSpinner;
import javax.swing.JSpinner.DefaultEditor;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * This class provides a autoSelect functionality to JComponents
 */
public class AutoSelector implements FocusListener, PropertyChangeListener {
    
    /**
     * This records every component passed to addComponent. It is a set, so adding a component
     * again keeps only one entry.
     */
    private Set<Component> components = new HashSet<>();
    
    public AutoSelector() { }
    
    public AutoSelector(Component... components) {
        for (Component component: components)
            addComponent(component);
    }
    
    
    public final void addComponent(Component component) {
        // Components that are neither a JTextField nor a JSpinner get the property listener and a
        // place in the set, but no auto-selection.
        if(component instanceof JTextField)
            component.addFocusListener(this);
        else if(component instanceof JSpinner) {
            Component c = ((JSpinner) component).getEditor();
            // Spinner editors that are not a DefaultEditor have no text field to reach, so they
            // are skipped.
            if(c instanceof DefaultEditor)
                ((DefaultEditor) c).getTextField().addFocusListener(this);
        }
        
        component.addPropertyChangeListener(this);
        components.add(component);
    }
    
    public void removeComponent(Component component) {
        if(component instanceof JTextField)
            component.removeFocusListener(this);
        else if(component instanceof JSpinner) {
            Component c = ((JSpinner) component).getEditor();
            // Only the spinner's current editor field is unhooked.
            if(c instanceof DefaultEditor)
                ((DefaultEditor) c).getTextField().removeFocusListener(this);
        }
        
        component.removePropertyChangeListener(this);
        components.remove(component);
    }
    
    public void removeAllComponents(Collection collection) {
        // Entries that are not Components are skipped silently.
        for(Object c: collection)
            if(c instanceof Component)
                removeComponent((Component) c);
    }
    
    public void removeAllComponents(Object[] collection) {
        for(Object c: collection)
            if(c instanceof Component)
                removeComponent((Component) c);
    }
    
    public void removeAllComponents() {
        // iterate over a copy, removeComponent modifies the set
        for(Component c: components.toArray(new Component[0]))
            removeComponent(c);
    }

    @Override
    public void focusGained(FocusEvent e) {
        Component comp = e.getComponent();
        // The cast is to JTextComponent, so any text component that reports focus here is handled.
        if(comp instanceof JTextComponent textComponent)
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // selectAll is posted as a later task on the event thread. It therefore runs
                    // after the current focus event has been processed, not during it.
                    SwingUtilities.invokeLater(() -> { textComponent.selectAll(); });
                }
            }).start();
    }

    @Override
    public void focusLost(FocusEvent e) { }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // When a spinner's editor is replaced, the new editor's text field is hooked so the
        // spinner keeps auto-selecting.
        if("editor".equals(evt.getPropertyName()) &&
                evt.getSource() instanceof JSpinner) {
            Component c = ((JSpinner) evt.getSource()).getEditor();
            if(c instanceof DefaultEditor)
                ((DefaultEditor) c).getTextField().addFocusListener(this);
        }
    }
    
}

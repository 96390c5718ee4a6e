/*
 * Contract for components that hand out action events to registered listeners and let callers
 * detach listeners one at a time or all at once.
 */
package net.norvoto.swings;

import java.awt.event.ActionListener;

public interface ActionGeneratorInterface {
    
    public void addActionListener(ActionListener listener);
    public void removeActionListener(ActionListener listener);
    public void removeActionListeners();
    
}

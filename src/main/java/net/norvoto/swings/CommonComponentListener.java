/*
 * Callbacks for common mouse and keyboard gestures on a component. The catch-all hooks have empty
 * default bodies, so implementers must write only the specific right-click, double-click, Enter,
 * Delete and context-key handlers.
 */
package net.norvoto.swings;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public interface CommonComponentListener {
    default void anyMouseButtonClicked(MouseEvent e) { }
    void mouseRightClicked(MouseEvent e);
    void mouseDoubleClicked(MouseEvent e);

    default void anyKeyPressed(KeyEvent e) { }
    void enterKeyPressed(KeyEvent e);
    void deleteKeyPressed(KeyEvent e);
    /**
     * Unlike the other key callbacks, this one also receives a point.
     */
    void contextKeyPressed(KeyEvent e, Point p);
}

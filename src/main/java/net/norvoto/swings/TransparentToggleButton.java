package net.norvoto.swings;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JToggleButton;

/**
 * Transparent version of a {@code JToggleButton} that works only if it is
 * painted to a given {@code Graphics} context. Use this class for canvas
 * elements. Otherwise better use {@code JToggleButton}.
 *
 * <p>It is strongly recommended to override the {@code getActionMap()}
 * method to a private declared {@code ActionMap} in this class. Sometimes
 * {@code TransparentToggleButton}'s share the same {@code Action} and conflicts
 * could occur.</p>
 *
 *
 */
public class TransparentToggleButton extends JToggleButton implements MouseListener, MouseMotionListener {
	/**
	 * As in TransparentButton, the parent's mouse events drive this button, and the owner paints
	 * it via paint(g, x, y).
	 */
	private final Component parent;
	private boolean mouseover = false;
	private final Rectangle bounds = new Rectangle();

	/**
	 * Creates a nre instances of a a {@code JToggleButton} with a given {@code Component}
	 * as its parent component where {@code MouseListener}s and {@code MouseMotionListener}s
	 * will be attached to.
	 *
	 * @param parent the parent component
	 * @param text the button's displayed text
	 */
	public TransparentToggleButton(final Component parent, final String text) {
		super(text);
		this.parent = parent;
		// The listeners stay on the parent. Events arrive in parent coordinates, matching the
		// bounds recorded in paint.
		parent.addMouseListener(this);
		parent.addMouseMotionListener(this);
	}

	/**
	 * Renders the text of the {@code JToggleButton} by a setted alpha composite
	 * value if the mouse is or is not over the button. Experienced programmers
	 * could use and extend this for the {@code paint()} method.
	 * @param g graphics canvas of the parent
	 * @param x x position of the button's text in absolutes pixels
	 * @param y y position of the button's text in absolute pixels
	 */
	public void paint(final Graphics g, final int x, final int y) {
		// Records where the button was last painted. Until the first paint the bounds are empty,
		// so hovering and clicking do nothing.
		bounds.x = x;
		bounds.y = y;
		bounds.width = getSize().width;
		bounds.height = getSize().height;
		g.translate(x, y);
		// The given Graphics must be a Graphics2D.
		final Graphics2D g2d = (Graphics2D) g;
		final Composite composite = g2d.getComposite();
		// Drawn at 80% opacity, and fully opaque while hovered.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mouseover ? 1.0f : 0.8f));
		super.paint(g2d);
		// The composite g held before is given back, and the translation is undone.
		g2d.setComposite(composite);
		g.translate(-x, -y);
	}

	/**
	 * {@code MouseListener} interface.
	 */
	@Override
	public void mouseClicked(final MouseEvent e) {
		if (bounds.contains(e.getPoint())) {
			// The selection toggles before the event fires, so listeners already see the new
			// state. The parent is repainted to show it, as the hover changes do.
			setSelected(!isSelected());
			parent.repaint();
			fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "action"));
		}
	}

	/**
	 * {@code MouseListener} interface.
	 */
	@Override
	public void mousePressed(final MouseEvent e) {}

	/**
	 * {@code MouseListener} interface.
	 */
	@Override
	public void mouseReleased(final MouseEvent e) {}

	/**
	 * {@code MouseListener} interface.
	 */
	@Override
	public void mouseEntered(final MouseEvent e) {}

	/**
	 * {@code MouseListener} interface.
	 */
	@Override
	public void mouseExited(final MouseEvent e) {}

	/**
	 * {@code MouseMotionListener} interface.
	 */
	@Override
	public void mouseDragged(final MouseEvent e) {}

	/**
	 * {@code MouseMotionListener} interface.
	 */
	@Override
	public void mouseMoved(final MouseEvent e) {
		// The parent is repainted only when hovering starts or ends, not on every move.
		if (bounds.contains(e.getPoint()) && !mouseover) {
			mouseover = true;
			parent.repaint();
		} else if (!bounds.contains(e.getPoint()) && mouseover) {
			mouseover = false;
			parent.repaint();
		}
	}

	/**
	 * Returns {@code true} if the mouse is over the button's text.
	 *
	 * @return {@code true} if the mouse is over the button's text
	 */
	public boolean isMouseover() {
		return mouseover;
	}
}

package net.norvoto.swings;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Wraps standard {@code Icon}s and centers them on a specific width and
 * height. This class can be used to get {@code Icon}s in one specific size.
 *
 *
 */
public class WrapperIcon implements Icon {
	private int width;
	private int height;
	private int posX;
	private int posY;

	private Icon icon;

	/**
	 * {@link #WrapperIcon(int, int, Icon) WrapperIcon(int, int, Icon)}
	 */
	public WrapperIcon(final Icon i) {
		// Wraps the icon at its own size, so the offsets are 0. A null icon throws here.
		this(i.getIconWidth(), i.getIconHeight(), i);
	}

	/**
	 * Creates a new {@code Icon} and centers reference to {@code i} of width
	 * {@code w} and height {@code h}.
	 *
	 * @param w width of the outer border
	 * @param h height of the outer border
	 * @param i centered {@code Icon}
	 */
	public WrapperIcon(final int w, final int h, final Icon i) {
		this.width = w;
		this.height = h;
		this.icon = i;

		if (this.icon != null) {
			// Integer division. Example: box 24, icon 15 gives offset 4. An icon larger than the
			// box gets a negative offset and spills past the left and top.
			this.posX = (this.width - i.getIconWidth()) / 2;
			this.posY = (this.height - i.getIconHeight()) / 2; // center icon
		}
	}

	/**
	 * {@link #WrapperIcon(int, int, Icon) WrapperIcon(int, int, null)}
	 */
	public WrapperIcon(final int w, final int h) {
		this(w, h, null);
	}

	/**
	 * {@link #WrapperIcon(int, int, Icon) WrapperIcon(int, int, Icon)}
	 *
	 * @param w <b>a</b>ll sizes of outer border
	 */
	public WrapperIcon(final int w, final Icon i) {
		this(w, w, i);
	}

	/**
	 * {@link #WrapperIcon(int, int, Icon) WrapperIcon(int, int, null)}
	 *
	 * @param w <b>a</b>ll sizes of outer border
	 */
	public WrapperIcon(final int w) {
		this(w, w, null);
	}

	/**
	 * Synchronized so painting sees the icon and offsets that setIcon stored together.
	 */
	@Override
	public synchronized void paintIcon(final Component c, final Graphics g, final int x, final int y) {
		// Without an icon nothing is painted, but the size is still reported, so the icon acts as
		// a blank spacer.
		if (this.icon == null) {
			return;
		} else {
			this.icon.paintIcon(c, g, x + this.posX, y + this.posY);
		}
	}

	@Override
	public synchronized int getIconWidth() {
		return this.width;
	}

	@Override
	public synchronized int getIconHeight() {
		return this.height;
	}

	/**
	 * Changes {@code Icon} to {@code i}.
	 *
	 * @param i new centered {@code Icon}
	 */
	public synchronized void setIcon(final Icon i) {
		this.icon = i;

		// The box size never changes. Only the offsets are recomputed, and a null icon keeps the
		// old offsets unused.
		if (this.icon != null) {
			this.posX = (this.width - i.getIconWidth()) / 2;
			this.posY = (this.height - i.getIconHeight()) / 2; // center icon
		}
	}
}

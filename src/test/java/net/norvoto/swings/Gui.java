package net.norvoto.swings;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives Swing from the tests: runs code on the event thread, waits for it, finds components and
 * sends mouse and key events.
 */
final class Gui {

	static <T> T edt(final Callable<T> c) {
		final AtomicReference<T> result = new AtomicReference<>();
		final AtomicReference<Exception> error = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(c.call());
				} catch (Exception e) {
					error.set(e);
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		if (error.get() != null) {
			throw new IllegalStateException(error.get());
		}
		return result.get();
	}

	static void run(final Runnable r) {
		edt(() -> {
			r.run();
			return null;
		});
	}

	/** Lets the events queued so far run. */
	static void flush() {
		run(() -> { });
		run(() -> { });
	}

	/** Waits up to five seconds for the condition, checked on the event thread. */
	static void await(final String what, final BooleanSupplier condition) {
		final long end = System.currentTimeMillis() + 5000;
		while (!edt(condition::getAsBoolean)) {
			assertTrue(what, System.currentTimeMillis() < end);
			sleep(20);
		}
	}

	private static void sleep(final long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	static <T extends Component> List<T> find(final Container root, final Class<T> type) {
		final List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	/** The first visible window of the type that matches, waited for. */
	static <T extends Window> T window(final Class<T> type, final Predicate<T> match) {
		final AtomicReference<T> found = new AtomicReference<>();
		await("a " + type.getSimpleName() + " opens", () -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && match.test(type.cast(w))) {
					found.set(type.cast(w));
					return true;
				}
			}
			return false;
		});
		return found.get();
	}

	/** The message of the first open option pane dialog that matches, which is then closed. */
	static String closeMessage(final Predicate<JDialog> match) {
		final JDialog dialog = window(JDialog.class, d -> !find(d, JOptionPane.class).isEmpty() && match.test(d));
		final String message = String.valueOf(find(dialog, JOptionPane.class).get(0).getMessage());
		run(dialog::dispose);
		return message;
	}

	/** Shows the component in a frame and waits until the frame is the active window. */
	static JFrame show(final Component c) {
		final JFrame frame = edt(() -> {
			final JFrame f = new JFrame();
			f.getContentPane().add(c);
			f.pack();
			f.setVisible(true);
			return f;
		});
		await("the frame is active", frame::isActive);
		return frame;
	}

	static void disposeAll() {
		run(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	static void mouse(final Component c, final int id) {
		mouse(c, id, 2, 2);
	}

	static void mouse(final Component c, final int id, final int x, final int y) {
		run(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/** Presses and releases the key, as a default button needs. */
	static void key(final Component c, final int keyCode) {
		for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED }) {
			run(() -> c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
		}
	}

	/** Runs the code on the event thread without waiting, for code that opens a modal dialog. */
	static void later(final Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** Lays the component out at the given size and paints it into an image. */
	static BufferedImage paint(final JComponent c, final int w, final int h) {
		final BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		run(() -> {
			c.setSize(w, h);
			layout(c);
			final Graphics g = image.getGraphics();
			c.paint(g);
			g.dispose();
		});
		return image;
	}

	private static void layout(final Container c) {
		c.doLayout();
		for (Component child : c.getComponents()) {
			if (child instanceof Container) {
				layout((Container) child);
			}
		}
	}

	/** A plain red 16 x 16 icon, easy to find in a painted image. */
	static ImageIcon redIcon() {
		final BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		final Graphics g = image.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 16, 16);
		return new ImageIcon(image);
	}

	static int count(final BufferedImage image, final Color color) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (image.getRGB(x, y) == color.getRGB()) {
					n++;
				}
			}
		}
		return n;
	}

	private Gui() {
	}
}

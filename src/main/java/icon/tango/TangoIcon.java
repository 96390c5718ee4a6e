package icon.tango;

import javax.swing.ImageIcon;

/**
 * Loads the Tango icons from the classpath, for example
 * {@code icon/tango/22x22/apps/office-calendar.png}. The shipped images are blank placeholders.
 */
public class TangoIcon {
	/**
	 * @param name the icon's path below the size folder, without ".png"
	 * @param size the icon's width and height in pixels
	 */
	public static ImageIcon get(final String name, final int size) {
		return new ImageIcon(TangoIcon.class.getResource(size + "x" + size + "/" + name + ".png"));
	}

	private TangoIcon() {
		// prevent instantiation
	}
}

package icon.onebit;

import javax.swing.ImageIcon;

/**
 * Loads the Onebit icons from the classpath, for example
 * {@code icon/onebit/22x22/onebit_34.png}. The shipped images are blank placeholders.
 */
public class OnebitIcon {
	/**
	 * @param name the icon's name, without ".png"
	 * @param size the icon's width and height in pixels
	 */
	public static ImageIcon get(final String name, final int size) {
		return new ImageIcon(OnebitIcon.class.getResource(size + "x" + size + "/" + name + ".png"));
	}

	private OnebitIcon() {
		// prevent instantiation
	}
}

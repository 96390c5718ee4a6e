package net.norvoto.swings;

import java.util.ResourceBundle;

/**
 * Default resource bundle that allows static access to the resourced strings.
 * <p>Note that the bundle files ...PROPERTIES has to exist. </p>
 *
 */
class SwingsBundle {
	/**
	 * Loaded once when the class initialises. A missing bundle throws MissingResourceException and
	 * the class fails to load.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle("net/norvoto/swings/Bundle");

	/**
	 * Returns the string for the given key from the bundle.
	 */
	public static String getString(final String key) {
		// An unknown key throws MissingResourceException.
		return bundle.getString(key);
	}

	/**
	 * Returns the ResourceBundle instance.
	 */
	public static ResourceBundle getResource() {
		return bundle;
	}

	private SwingsBundle() {
		// prevent instantiation
	}
}

package net.norvoto.commons;

import java.awt.Window;

/**
 * Basic window tools.
 * 
 */
public class Tools {
	/**
	 * Puts the window in the middle of the screen.
	 * @param window the window to place
	 */
	public static void centerizeOnScreen(final Window window) {
		window.setLocationRelativeTo(null);
	}

	private Tools() {
		// prevent instantiation
	}
}

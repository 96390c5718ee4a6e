package net.norvoto.swings;

/**
 * Basic tools.
 * 
 */
public class Tools {
	/**
	 * Removes all leading spaces from the text.
	 * @param text the text to process
	 * @return text without leading spaces
	 */
	public static String removeLeadingSpaces(final String text) {
		// \s matches any whitespace, so tabs and line breaks are removed too. A null text throws
		// NullPointerException.
		return text.replaceAll("^\\s+", "");
	}

	private Tools() {
		// prevent instantiation
	}
}

package net.norvoto.commons.file;

/**
 * Basic file tools.
 * 
 */
public class FileUtils {
	private static final String[] UNITS = { "KB", "MB", "GB", "TB" };

	/**
	 * Writes a byte count as readable text in steps of 1024: "512 B", "1.5 KB" (with the default
	 * locale's decimal separator), up to TB.
	 * @param bytes the byte count
	 * @return the size as text
	 */
	public static String sizeToString(final long bytes) {
		if (bytes < 1024) {
			return bytes + " B";
		}
		double size = bytes / 1024.0;
		int unit = 0;
		while (size >= 1024 && unit < UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		return String.format("%.1f %s", size, UNITS[unit]);
	}

	private FileUtils() {
		// prevent instantiation
	}
}

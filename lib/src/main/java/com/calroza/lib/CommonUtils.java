/*
 * File helpers for the suites: BaseTest creates its output folders here, and the listeners find
 * the PDF that the browser printed into the download folder.
 */
package com.calroza.lib;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class CommonUtils {

	/**
	 * Creates the folder and any missing parents, and returns its path.
	 */
	public static String makeDirs(String path) {
		new File(path).mkdirs();
		return path;
	}

	/**
	 * Returns the most recently modified file in the folder whose name ends with the extension,
	 * or null when there is none.
	 */
	public static File getLastFileModifiedFile(String dirPath, String extension) {
		File[] files = new File(dirPath).listFiles((dir, name) -> name.endsWith(extension));
		if (files == null) {
			return null;
		}
		return Arrays.stream(files).max(Comparator.comparingLong(File::lastModified)).orElse(null);
	}
}

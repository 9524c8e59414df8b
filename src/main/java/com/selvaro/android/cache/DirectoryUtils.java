/*
 * Creates and recursively deletes directories by path string.
 */
package com.selvaro.android.cache;

import java.io.File;

public class DirectoryUtils {

	public static void ensureDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();
	}

	/**
	 * Deletes the directory with everything in it.
	 */
	public static void deleteDirectory(String path) {
		File dir = new File(path);
		// listFiles returns null for a plain file or an unreadable directory, so the recursion
		// stops there and only the path itself is deleted.
		File[] files = dir.listFiles();
		if (files != null)
			for (File file : files)
				deleteDirectory(file.getPath());
		// Children are removed first because File.delete fails on a non-empty directory.
		dir.delete();
	}
}

/*
 * Gives the external storage root as a string ready for appending relative names.
 */
package com.selvaro.android.util;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

	/**
	 * The external storage root, ending with a separator.
	 */
	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}
}

/*
 * Builds storage paths from StorageUtils' root. The cache path adds ".tborey/cache/" under that
 * root.
 */
package com.selvaro.android.cache;

import com.selvaro.android.util.StorageUtils;

public class CacheDirs {

	public static String getCachePath() {
		return StorageUtils.getRootPath() + ".tborey/cache/";
	}
	
	/**
	 * 系统sd目录根地址
	 */
	public static String getStorageRoot() {
		return StorageUtils.getRootPath();
	}
	
}

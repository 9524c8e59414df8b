/*
 * Process-wide singleton whose setBasePath makes sure a cache folder exists under external
 * storage. init only hands back the instance for chaining.
 */
package com.selvaro.android.cache;

import android.content.Context;

import com.selvaro.android.util.StorageUtils;

public class ImageLoader {

	private static ImageLoader instance;

	private ImageLoader() {
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized ImageLoader getInstance() {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	public ImageLoader init(Context context) {
		return this;
	}

	/**
	 * The cache folder, under the storage root; it is created here.
	 */
	public void setBasePath(String path) {
		// The root already ends with a separator, so "cache/img" becomes that root followed by
		// cache/img.
		DirectoryUtils.ensureDirectory(StorageUtils.getRootPath() + path);
	}
}

package com.selvaro.android.cache;

import android.content.Context;

import com.selvaro.android.util.StorageUtils;

public class ImageLoader {

	private static ImageLoader instance;

	private Context context;

	private String basePath;

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	public ImageLoader init(Context context) {
		this.context = context;
		return this;
	}

	/**
	 * The cache folder, under the storage root; it is created here.
	 */
	public void setBasePath(String path) {
		basePath = StorageUtils.getRootPath() + path;
		DirectoryUtils.ensureDirectory(basePath);
	}
}

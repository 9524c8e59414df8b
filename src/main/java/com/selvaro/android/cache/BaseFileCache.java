package com.selvaro.android.cache;

import android.content.Context;

import java.io.File;

public abstract class BaseFileCache {

	/**
	 * Runs before any subclass constructor, so getDirectory() sees subclass fields unset: this is
	 * the default path, made at construction.
	 */
	private String cacheDir = getDirectory();

	public BaseFileCache(Context context) {
		DirectoryUtils.ensureDirectory(cacheDir);
	}
	
	public abstract String getFileName(String key);
	public abstract void setDirectory(String dir);
	public abstract String getDirectory();
	
	public File getFile(String key) {
		return new File(getFileName(key));
	}

	public void deleteFile(String key) {
		File file = new File(getFileName(key));
		if (file.exists()) {
			file.delete();
		}
	}

	public void clear() {
		DirectoryUtils.deleteDirectory(getDirectory());
	}
}

/*
 * Names each key's file by its hashCode, so keys with equal hashes share one file. The directory
 * is the cache path until setDirectory replaces it and creates it.
 */
package com.selvaro.android.cache;

import android.content.Context;

public class DefaultFileCache extends BaseFileCache {

	private String directory;
	
	public DefaultFileCache(Context context) {
		super(context);
	}
	
	@Override
	public void setDirectory(String dir) {
		directory = dir;
		DirectoryUtils.ensureDirectory(dir);
	}

	@Override
	public String getFileName(String key) {
		String keyHash = String.valueOf(key.hashCode());
		return getDirectory() + keyHash;
	}

	@Override
	public String getDirectory() {
		if (directory == null) {
			return CacheDirs.getCachePath();
		}
		
		return directory;
	}
	
}

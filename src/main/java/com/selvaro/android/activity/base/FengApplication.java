/*
 * Runs once at process start: it initializes AppInitializer, then the ImageLoader singleton with
 * its cache base path, both from the base context.
 */
package com.selvaro.android.activity.base;

import android.app.Application;

import com.selvaro.android.util.app.AppInitializer;
import com.selvaro.android.cache.ImageLoader;

public class FengApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppInitializer.init(this.getBaseContext());
		ImageLoader.getInstance().
		init(this.getBaseContext()).
		setBasePath("/.nimbus/image/cache");

	}

}

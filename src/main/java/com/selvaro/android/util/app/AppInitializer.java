/*
 * Single startup hook that prepares NetClient with the given context.
 */
package com.selvaro.android.util.app;

import android.content.Context;

import com.selvaro.android.http.NetClient;

public class AppInitializer {

	/**
	 * Run once at start: NetClient.add needs its queue.
	 */
	public static void init(Context context) {
		NetClient.init(context);
	}
}

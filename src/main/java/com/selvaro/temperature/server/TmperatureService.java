/*
 * Bare service whose onBind returns null, so clients cannot bind to it.
 */
package com.selvaro.temperature.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TmperatureService extends Service {

	private static final String TAG = TmperatureService.class.getSimpleName();
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}

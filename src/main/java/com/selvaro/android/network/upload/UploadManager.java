/*
 * Routes uploads onto the shared NetClient queue, alongside any other requests added there.
 */
package com.selvaro.android.network.upload;

import com.selvaro.android.http.NetClient;
import com.selvaro.android.http.Request;

public class UploadManager {

	/**
	 * Queues the upload on NetClient's queue; null before NetClient.init.
	 */
	public static Request<?> enqueue(Request<?> request) {
		return NetClient.add(request);
	}
}

/*
 * Static entry point holding one process-wide RequestQueue, backed by an HttpNetwork with a
 * DefaultHttpStack. init must run first to store the Context. getRequestQueue builds the queue
 * lazily if it is missing, but add only uses a queue that already exists.
 */
package com.selvaro.android.http;

import android.content.Context;
import android.util.Log;

public class NetClient {

	private static volatile RequestQueue requestQueue;
	private static Context context;

	public static void init(Context context) {
		NetClient.context = context;
		requestQueue = newRequestQueue(context);
	}

	/**
	 * Double-checked locking on the volatile field builds at most one queue; if init never ran,
	 * that queue gets a null Context.
	 */
	public static RequestQueue getRequestQueue() {
		if (requestQueue == null)
			synchronized (NetClient.class) {
				if (requestQueue == null)
					requestQueue = newRequestQueue(context);
			}
		return requestQueue;
	}

	public static Request<?> add(Request<?> request) {
		Request<?> result = null;
		// When no queue exists yet, this only logs and returns null.
		if (requestQueue == null) {
			Log.v("Fengnet", "FengNet need call init frist...");
		} else {
			result = requestQueue.add(request);
		}
		return result;
	}

	/**
	 * Bypasses the queue: each call builds a fresh HttpNetwork and stack on the stored Context and
	 * hands them to the request.
	 */
	public static Request<?> execute(ObjectRequest<?> request) {
		return request.execute(new HttpNetwork(context, new DefaultHttpStack()));
	}

	private static RequestQueue createRequestQueue(Context context,
			DefaultHttpStack httpStack) {
		DefaultHttpStack stack = httpStack;
		if (stack == null)
			stack = new DefaultHttpStack();
		HttpNetwork network = new HttpNetwork(context, stack);
		RequestQueue queue = new RequestQueue(network);
		// The queue is started before it is returned.
		queue.start();

		return queue;
	}

	private static RequestQueue newRequestQueue(Context context) {
		return createRequestQueue(context, null);
	}
}

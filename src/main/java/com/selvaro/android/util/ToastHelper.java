/*
 * Shows short toasts from a resource id or from text. The id variant reposts itself to the main
 * thread when called from a thread without a looper.
 */
package com.selvaro.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastHelper {

	public static void show(final Context context, final int resId) {
		// The measuring pages call this on the reader's thread too: a toast needs a looper.
		if (Looper.myLooper() == null) {
			// On the main thread the repeated call finds a looper and shows the toast.
			new Handler(Looper.getMainLooper()).post(() -> show(context, resId));
			return;
		}
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}

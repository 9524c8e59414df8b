/*
 * Logging facade whose methods all have empty bodies, so every call leaves output and state
 * unchanged.
 */
package com.selvaro.android.log;

import android.text.TextUtils;

public class LogUtils {

	private static final boolean DEBUG = false;

    private static final String TAG = "Nimbus";

	public static void reset() {
	}

    public static void setLevel(int i) {
    }

	public static void show(String msg) {
	}

	public static void show(Object str) {
	}

	public static void log(Object str, String msg) {
	}

	public static void log(String str, String msg) {
	}

	public static void log(String msg) {
	}

	public static void warn(String str) {
	}

	public static void warn(String str, String msg) {
	}

	public static void error(String str, String msg) {
	}

	public static void checkNotEmpty(String value) {
		// The test has an empty branch, so null and empty values pass with no effect.
		if (TextUtils.isEmpty(value)) {
		}
	}

    public static void setMode(int i) {
    }

}

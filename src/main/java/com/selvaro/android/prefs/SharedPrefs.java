/*
 * Static helpers that store and read single values in the app's private SharedPreferences file,
 * whose name is resolved from the Context on every call. Each write opens an editor, sets one key
 * and commits. Each read falls back to the caller's default. A null Context makes writes do
 * nothing, makes reads return the default and makes contains return false.
 */
package com.selvaro.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvaro.android.log.LogUtils;

public class SharedPrefs {

	/**
	 * commit writes to disk synchronously on the calling thread and its boolean result is ignored.
	 * Storing several keys means one call, and one commit, per key.
	 */
	public static void putInt(Context context, String key, int value) {
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			// resolvePrefsName gives the package name for a non-null Context, so this check only
			// guards against that name being null.
			if(prefsName != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE).edit();
				editor.putInt(key, value);
				editor.commit();
			}
		}
	}

	public static void putLong(Context context, String key, long value) {
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE).edit();
				editor.putLong(key, value);
				editor.commit();
			}
		}
	}

	public static void putFloat(Context context, String key, float value) {
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE).edit();
				editor.putFloat(key, value);
				editor.commit();
			}
		}
	}

	public static void putString(Context context, String key, String value) {
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE).edit();
				editor.putString(key, value);
				editor.commit();
			}
		}
	}

	public static void putBoolean(Context context, String key, boolean value) {
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE).edit();
				editor.putBoolean(key, value);
				editor.commit();
			}
		}
	}

	/**
	 * If the key holds a value of another type, SharedPreferences throws ClassCastException
	 * instead of returning the default. The same holds for every getter here.
	 */
	public static int getInt(Context context, String key, int defValue) {
		int result = defValue;
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences prefs = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE);
				result = prefs.getInt(key, defValue);
			}
		}
		return result;
	}
	
	public static long getLong(Context context, String key, long defValue) {
		long result = defValue;
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences prefs = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE);
				result = prefs.getLong(key, defValue);
			}
		}
		return result;
	}

	public static float getFloat(Context context, String key, float defValue) {
		float result = defValue;
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences prefs = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE);
				result = prefs.getFloat(key, defValue);
			}
		}
		return result;
	}

	public static String getString(Context context, String key, String defValue) {
		String result = defValue;
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences prefs = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE);
				result = prefs.getString(key, defValue);
			}
		}
		return result;
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		boolean result = defValue;
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences prefs = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE);
				result = prefs.getBoolean(key, defValue);
			}
		}
		return result;
	}

	/**
	 * The && stops at a null Context before resolvePrefsName is called.
	 */
	public static boolean contains(Context context, String key) {
		return context != null && context.getSharedPreferences(resolvePrefsName(context),Context.MODE_PRIVATE).contains(key);
	}

	/**
	 * Removing an absent key still commits and changes nothing.
	 */
	public static void remove(Context context, String key) {
		if(context != null) {
			String prefsName = resolvePrefsName(context);
			if(prefsName != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE).edit();
				editor.remove(key);
				editor.commit();
			}
		}
	}
	/**
	 * The int default is widened to long, so 30 becomes 30L, but the stored value must still be a
	 * long.
	 */
	public static long getLongWithDefaultInt(Context context, String key,
			int defValue) {
		long value = defValue;
		if(context != null) {
			SharedPreferences prefs = context.getSharedPreferences(resolvePrefsName(context),
					Context.MODE_PRIVATE);
			value = prefs.getLong(key, defValue);
		}

		return value;
	}

	/**
	 * Every read and write goes through here; the package name is the file name.
	 */
	private static String resolvePrefsName(Context context) {
		// Starts empty so that a null Context yields an empty name rather than null.
		String prefsName = "";
		if(context != null) prefsName = context.getPackageName();
		// Logs the name on every read and write.
		LogUtils.show("pakcageName:" + prefsName);
		return prefsName;
	}
}

/*
 * Null-safe emptiness test. Text made only of whitespace counts as non-empty.
 */
package com.selvaro.android.util;

public class StringUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}

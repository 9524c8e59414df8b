/*
 * Finds the response charset in the headers, matching the Content-Type name and the charset
 * parameter in any case, and falls back to UTF-8.
 */
package com.selvaro.android.http;

import java.util.Map;

public class Charsets {

	/**
	 * The charset parameter of the Content-Type header (any case), or UTF-8.
	 */
	public static String parseCharset(Map<String, String> headers) {
		for (Map.Entry<String, String> header : headers.entrySet()) {
			if ("Content-Type".equalsIgnoreCase(header.getKey())) {
				for (String param : header.getValue().split(";")) {
					// The limit of 2 keeps any later '=' inside the value. For example,
					// "text/html; charset=ISO-8859-1" yields ISO-8859-1.
					String[] pair = param.trim().split("=", 2);
					if (pair.length == 2 && pair[0].equalsIgnoreCase("charset"))
						return pair[1];
				}
			}
		}
		return "UTF-8";
	}
}

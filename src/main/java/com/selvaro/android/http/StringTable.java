/*
 * Maps error code strings to English messages. Lookups need the exact text, such as "1008".
 */
package com.selvaro.android.http;

import java.util.HashMap;

/**
 * The message for each code HttpNetwork raises.
 */
class StringTable extends HashMap<String, String> {

	StringTable() {
		put("1000", "Network error");
		put("1001", "Request refused by the server (4xx)");
		put("1002", "Connection timed out");
		put("1003", "No network available");
		put("1004", "Server error or no response");
		// 1005 and 1007 have no entry, so get returns null for them.
		put("1006", "Unexpected response status");
		put("1008", "Connection refused");
		put("1009", "Authorization failed");
		put("1010", "Unknown host");
		put("1011", "Protocol not supported");
	}
}

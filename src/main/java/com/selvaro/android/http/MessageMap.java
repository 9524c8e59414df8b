/*
 * Looks up strings by key in one shared StringTable instance.
 */
package com.selvaro.android.http;

public class MessageMap {

	private static StringTable table = new StringTable();
	
	public static String lookup(String key){
		return table.get(key);
	}
}

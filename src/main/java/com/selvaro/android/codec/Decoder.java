/*
 * Turns Base64 response text into a UTF-8 string and falls back to the input unchanged when
 * decoding fails.
 */
package com.selvaro.android.codec;

import java.io.IOException;

public class Decoder {

	/**
	 * Response bodies are Base64 text of UTF-8 JSON. Characters outside the Base64 alphabet are
	 * skipped; if the rest ends inside a 4-character atom, the text comes back as it is.
	 */
	public static String decode(String text) {
		try {
			return new String(new TextDecoder().decodeBuffer(text), "UTF-8");
		} catch (IOException e) {
			return text;
		}
	}
}

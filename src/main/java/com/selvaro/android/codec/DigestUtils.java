/*
 * Hashes text with MD5 into a fixed-length lowercase hex string.
 */
package com.selvaro.android.codec;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

	/**
	 * The MD5 of the text's UTF-8 bytes as 32 hex digits.
	 */
	public static String digest(String text) throws NoSuchAlgorithmException {
		byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		// Signum 1 reads the bytes as a positive number, and %032x pads with zeros, so a digest
		// that starts with a zero byte still gives 32 digits.
		return String.format("%032x", new BigInteger(1, md5));
	}
}

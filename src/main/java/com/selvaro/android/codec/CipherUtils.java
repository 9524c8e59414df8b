/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. Both directions build
 * the cipher the same way, so data can only be reversed with the same key and secret pair.
 */
package com.selvaro.android.codec;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC: the key is the MD5 of key, the IV the MD5 of secret.
 */
public class CipherUtils {

	public static byte[] encrypt(String key, String secret, byte[] data)
			throws GeneralSecurityException {
		return cipher(Cipher.ENCRYPT_MODE, key, secret).doFinal(data);
	}

	public static byte[] decrypt(String key, String secret, byte[] data)
			throws GeneralSecurityException {
		return cipher(Cipher.DECRYPT_MODE, key, secret).doFinal(data);
	}

	private static Cipher cipher(int mode, String key, String secret)
			throws GeneralSecurityException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// MD5 always yields 16 bytes, so the key is always AES-128 and the IV always fills one
		// 16-byte block, whatever the lengths of the strings. getBytes uses the platform charset.
		cipher.init(mode, new SecretKeySpec(md5.digest(key.getBytes()), "AES"),
				new IvParameterSpec(md5.digest(secret.getBytes())));
		return cipher;
	}
}

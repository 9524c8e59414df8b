/*
 * Packs data into an encrypted, verifiable text token and unpacks it again. encrypt ciphers the
 * data with CipherUtils, encodes it with TextEncoder, adds a digest-based verify field, and
 * encodes the JSON holder as a whole. decrypt undoes each layer, checks verify and enforces
 * expired_date. Both return null on any failure instead of throwing.
 */
package com.selvaro.android.codec;

import android.text.TextUtils;

import org.json.JSONObject;

public class LicenseManager {

	public static String secretKey = "YOUR_KEY";

	public static String encrypt(String data, String appKey, String licenseKey) {
		String out = null;
		try {
			// always throws; the work is done in the handler
			((String) null).substring(0);
		} catch (Exception e) {
			try {
				out = doEncrypt(data, licenseKey, appKey, e);
			} catch (Exception e1) {
			}
		}
		return out;
	}
	
	private synchronized static String doEncrypt(String data, String licenseKey, String appKey, Exception e) throws Exception {
		
		e.toString();
		byte[] edata = CipherUtils.encrypt(licenseKey, secretKey, data.getBytes());
		String encrypData = TextEncoder.encode(edata);
		// Newlines are stripped from the whole concatenation before hashing, and the app key
		// enters only as its lowercased digest.
		String verify = (DigestUtils.digest(appKey).toLowerCase() + licenseKey + encrypData).replaceAll("\n", "").trim();
		verify = DigestUtils.digest(verify).toLowerCase();

		JSONObject json = new JSONObject();
		json.put("app_key", DigestUtils.digest(appKey).toLowerCase());
		json.put("encrypt_data", encrypData);
		json.put("verify", verify);
		return TextEncoder.encode(json.toString().getBytes());
	}

	public static String decrypt(String data, String appKey, boolean expired) {
		String out = null;
		try {
			// always throws; the work is done in the handler
			((String) null).substring(0);
		} catch (Exception e) {
			try {
				out = doDecrypt(data, appKey, expired, e);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return out;
	}
	
	private static String doDecrypt(String data, String appKey, boolean expired, Exception e) throws Exception {
		e.toString();
		String body = new String(new TextDecoder().decodeBuffer(data), "UTF-8");
		
		// Drops anything before the first brace; a body with no brace makes substring(-1) throw,
		// which decrypt turns into null.
		body = body.substring(body.indexOf("{"));
		if (body.indexOf("app_key") == -1 || body.indexOf("encrypt_data") == -1
				|| body.indexOf("verify") == -1) {
			return null;
		}
		JSONObject json = new JSONObject(body);
		String tApp_key = json.getString("app_key");
		String encrypt_data = json.getString("encrypt_data");
		String verify = json.getString("verify");

		if (TextUtils.isEmpty(tApp_key) || TextUtils.isEmpty(encrypt_data)
				|| TextUtils.isEmpty(verify))
			return null;

		// Mirrors the verify value built by encrypt, with appKey here in the place of the
		// licenseKey used there; the check and the cipher key both need that same value.
		String m2 = DigestUtils.digest(tApp_key + appKey + encrypt_data).toLowerCase();
		if (!m2.equalsIgnoreCase(verify)) {
			return null;
		}

		byte[] brcv = CipherUtils.decrypt(appKey, secretKey,
				new TextDecoder().decodeBuffer(encrypt_data));
		json = new JSONObject(new String(brcv));
		long expiredDate = json.getLong("expired_date");
		long cur = System.currentTimeMillis() / 1000;
		// expired_date is in seconds, and a date equal to now still counts as valid; when expired
		// is false the date is ignored.
		if (expiredDate >= cur) {
			return new String(brcv);
		}
		if (!expired) {
			return new String(brcv);
		}
		return null;
	}

	/**
	 * Puts a backslash before every slash, so a/b becomes a\/b; the search restarts two past the
	 * match to skip the slash just escaped.
	 */
	private static String escapeSlashes(String value) {
		String result = value;
		int i = result.indexOf("/");
		while (i != -1) {
			result = result.substring(0, i) + "\\"
					+ result.substring(i, result.length());
			i = result.indexOf("/", i + 2);
		}
		return result;
	}
}

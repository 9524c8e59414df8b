/*
 * Checked exception for a failed request, carrying a code and, as its message, the HTTP status
 * when there is one.
 */
package com.selvaro.android.http;

/**
 * Carries one of the codes listed in StringTable; the message is the HTTP status, if any.
 */
public class RequestError extends Exception {

	private final String code;

	public RequestError(String code) {
		// The message stays null when there is no HTTP status, as with timeouts or refused
		// connections.
		this(code, null);
	}

	public RequestError(String code, String status) {
		super(status);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}

/*
 * Base of every request. It holds the URL, the method, a listener and a per-request retry policy.
 * dispatch asks the Network for a response, parses it with the subclass's parseNetworkResponse,
 * and hands the result or the error to a Delivery. Subclasses supply parsing, delivery, params and
 * files. null from getParams or getFiles means no form body or no files.
 */
package com.selvaro.android.http;

import java.util.Map;

public abstract class Request<T> {

	private final String url;

	/**
	 * -1: POST when there are params, else GET; 4: multipart/form-data POST.
	 */
	private final int method;

	private Result.Listener listener;

	/**
	 * Each request owns its policy, so retry counts and grown timeouts never carry over between
	 * requests. Subclasses may override getRetryPolicy to supply their own.
	 */
	private final RetryPolicy retryPolicy = new DefaultRetryPolicy();

	public Request(String url, int method) {
		this.url = url;
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	public int getMethod() {
		return method;
	}

	public void setListener(Result.Listener listener) {
		this.listener = listener;
	}

	public RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	/**
	 * Nothing in the library cancels a request.
	 */
	public boolean isCanceled() {
		return false;
	}

	/**
	 * Nothing in the library reads whether a request was delivered.
	 */
	public void markDelivered() {
	}

	/**
	 * Called once the result is delivered; the listener is released.
	 */
	public void finish() {
		// Errors delivered after this call are dropped, because deliverError finds no listener.
		listener = null;
	}

	public void deliverError(RequestError error) {
		if (listener != null)
			listener.onError(error);
	}

	/**
	 * Performs the request, parses the response and delivers the result, or else the error.
	 */
	void dispatch(Network network, Delivery delivery) {
		try {
			// A RequestError from performRequest skips parsing and goes straight to postError.
			delivery.postResponse(this, parseNetworkResponse(network.performRequest(this)));
		} catch (RequestError e) {
			delivery.postError(this, e);
		}
	}

	protected abstract Result<T> parseNetworkResponse(NetworkResponse response);

	protected abstract void deliverResponse(T response);

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	protected Map<String, String> getParams() {
		return null;
	}

	protected FilePart[] getFiles() {
		return null;
	}
}

/*
 * Hands a request's parsed result, or its error, back on a thread the implementation chooses.
 */
package com.selvaro.android.http;

public interface Delivery {

	void postResponse(Request<?> request, Result<?> response);

	void postResponse(Request<?> request, Result<?> response, Runnable runnable);

	void postError(Request<?> request, RequestError error);
}

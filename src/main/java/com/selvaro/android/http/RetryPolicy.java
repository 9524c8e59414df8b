/*
 * Tracks the timeout and attempt count for one request. retry is called after each failure.
 */
package com.selvaro.android.http;

public interface RetryPolicy {

	int getCurrentTimeout();

	int getCurrentRetryCount();

	/**
	 * Returns while attempts remain, else throws the error.
	 */
	void retry(RequestError error) throws RequestError;
}

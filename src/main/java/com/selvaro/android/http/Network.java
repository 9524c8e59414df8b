/*
 * Turns a request into a NetworkResponse, or throws RequestError on failure.
 */
package com.selvaro.android.http;

public interface Network {

	NetworkResponse performRequest(Request<?> request) throws RequestError;
}

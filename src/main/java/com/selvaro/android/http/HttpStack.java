/*
 * Sends one request and returns the raw HTTP response. BOUNDARY is shared by all multipart
 * writers.
 */
package com.selvaro.android.http;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface HttpStack {

	/**
	 * Separates the parts of a multipart/form-data body.
	 */
	String BOUNDARY = "----SelvaroFormBoundary7d4a6d158c9";

	HttpResponse execute(Request<?> request) throws IOException;
}

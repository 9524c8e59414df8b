/*
 * Runs a request through an HttpStack and turns the outcome into either a NetworkResponse or a
 * RequestError carrying a code string. performRequest first checks connectivity and then loops.
 * Each pass executes the request, reads headers and reads the body through the
 * PoolingByteArrayStream held in pool, returning on a 2xx status. Retriable failures go through
 * the request's RetryPolicy, which either lets the loop try again or throws to end it.
 */
package com.selvaro.android.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class HttpNetwork implements Network {

	private static int POOL_SIZE = 1024;
	private HttpStack httpStack;
	private Context context;
	protected PoolingByteArrayStream pool;

	public HttpNetwork(Context context, HttpStack httpStack) {
		this(context, httpStack, new PoolingByteArrayStream(POOL_SIZE));
	}

	public HttpNetwork(Context context, HttpStack httpStack,
			PoolingByteArrayStream pool) {
		this.context = context;
		this.httpStack = httpStack;
		this.pool = pool;
	}

	private static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return ((info != null) && info.isAvailable());
	}

	@Override
	public NetworkResponse performRequest(Request<?> request) throws RequestError {
		byte[] responseContents = null;
		// No retry policy is consulted here: without an active, available network the request
		// fails at once.
		if (!isNetworkAvailable(context))
			throw new RequestError("1003");

		// The loop ends only when a response is returned or a RequestError propagates, so the
		// number of retries is bounded solely by the RetryPolicy.
		while (true) {
			HttpResponse httpResponse = null;
			try {
				Map<String, String> responseHeaders = new HashMap<String, String>();
				// Perform the network request.
				httpResponse = httpStack.execute(request);
				// A null response counts as a retriable failure, and continue skips the status
				// handling below.
				if (httpResponse == null) {
					attemptRetry(
							request,
							new RequestError("1004"));
					continue;
				}
				int statusCode = httpResponse.getStatusLine().getStatusCode();

				responseHeaders = convertHeaders(httpResponse.getAllHeaders());
				if (httpResponse.getEntity() != null) {
					responseContents = entityToBytes(httpResponse.getEntity());
				} else {
					responseContents = new byte[0];
				}
				// A status outside 2xx is turned into an IOException so that the generic
				// IOException handler maps it. The body has already been read, so responseContents
				// is set by then.
				if (statusCode < 200 || statusCode > 299) {

					throw new IOException();
				}
				return new NetworkResponse(statusCode, responseContents,
						responseHeaders);
			} catch (UnknownHostException e) {
				// The UnknownHostException, SocketTimeoutException and ConnectException handlers
				// come before IOException because those exceptions are its subclasses. Each one
				// retries with its own code and, if the policy allows it, moves on to the next
				// pass.
				attemptRetry(request, new RequestError("1010"));
			} catch (SocketTimeoutException e) {
				attemptRetry(request, new RequestError("1002"));
			} catch (ConnectException e) {
				attemptRetry(request, new RequestError("1008"));
			} catch (IOException e) {
				// A non-null httpResponse here means a status or body-reading failure rather than
				// a connection failure.
				if (httpResponse != null) {
					int statusCode = httpResponse.getStatusLine()
							.getStatusCode();
					if (statusCode == 401 || statusCode == 403) {
						// 401 and 403 are retried while the policy allows. Once it is
						// exhausted, its error carries code 1009.
						attemptRetry(request, new RequestError("1009"));
						continue;
					}
					// responseContents is null when reading the body failed. Otherwise the status
					// picks the code: 503 gives 1004 with detail 503, 404 gives 1001, and a 3xx
					// such as 302 gives 1006.
					if (responseContents == null) {
						throw new RequestError("1000");
					} else {
						if (statusCode >= 500) {
							throw new RequestError("1004", String.valueOf(statusCode));
						} else if (statusCode >= 400 && statusCode < 500) {
							throw new RequestError("1001", String.valueOf(statusCode));
						} else {
							throw new RequestError("1006", String.valueOf(statusCode));
						}
					}
				} else {
					// With no response, a message starting with that text gets its own code. Any
					// other I/O failure, including one with a null message, gives 1000.
					if (e.getMessage() != null && e.getMessage().startsWith("Protocol not found")) {
						throw new RequestError("1011");
					} else {
						throw new RequestError("1000");
					}
				}

			}
		}
	}

	/**
	 * Delegates to the request's RetryPolicy, where returning normally allows another attempt.
	 * With DefaultRetryPolicy defaults (2500 ms, one retry, multiplier 1), the first call raises
	 * the count to 1 and the timeout to 5000 ms and returns. The second call raises the count to
	 * 2, which exceeds 1, so the passed error is thrown.
	 */
	private void attemptRetry(Request<?> request, RequestError e)
			throws RequestError {
		RetryPolicy retryPolicy = request.getRetryPolicy();
		try {
			retryPolicy.retry(e);
		} catch (RequestError error) {
			throw error;
		}

	}

	private byte[] entityToBytes(HttpEntity entity) throws IOException,
			RequestError {
		try {
			InputStream instream = entity.getContent();
			if (instream == null) {
				throw new RequestError("1004");
			}
			// Copies the body in chunks of the pool's block size; a null content stream is
			// reported as 1004.
			byte[] bytes = new byte[pool.getBlockSize()];
			int i;
			while ((i = instream.read(bytes)) != -1) {
				pool.write(bytes, 0, i);
			}
			return pool.toByteArray();
		} finally {
			try {
				// Errors from consumeContent are swallowed so that the pool is still closed after
				// every body, whether reading succeeded or not.
				entity.consumeContent();
			} catch (IOException e) {
			}
			pool.close();
		}
	}

	private static Map<String, String> convertHeaders(Header[] headers) {
		Map<String, String> result = new HashMap<String, String>();
		// Headers with the same name collapse into one entry and the last one read wins, so of two
		// Set-Cookie headers only the second is kept.
		for (int i = 0; i < headers.length; i++) {
			result.put(headers[i].getName(), headers[i].getValue());
		}
		return result;
	}
}

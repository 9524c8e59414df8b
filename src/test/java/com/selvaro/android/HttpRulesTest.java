/*
 * Checks the HTTP layer against a local server. It covers how statuses, timeouts and connection
 * failures map to error codes and retry counts, that the pooled read buffer starts empty, charset
 * parsing, and the Base64 codec against the JDK's encoders. HttpNetwork wraps DefaultHttpStack,
 * and each request carries a policy of 200 ms with one retry, so the server's delays decide which
 * attempts time out.
 */
package com.selvaro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.selvaro.android.codec.Decoder;
import com.selvaro.android.codec.TextDecoder;
import com.selvaro.android.codec.TextEncoder;
import com.selvaro.android.http.Charsets;
import com.selvaro.android.http.DefaultHttpStack;
import com.selvaro.android.http.DefaultRetryPolicy;
import com.selvaro.android.http.HttpNetwork;
import com.selvaro.android.http.MessageMap;
import com.selvaro.android.http.Request;
import com.selvaro.android.http.RequestError;
import com.selvaro.android.http.RetryPolicy;
import com.selvaro.android.net.json.JsonObjectRequest;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

	private final HttpNetwork network = new HttpNetwork(RuntimeEnvironment.getApplication(), new DefaultHttpStack());
	/**
	 * These are the server's handler threads. shutdownNow after each test interrupts any handler
	 * still sleeping, which then returns without answering.
	 */
	private final ExecutorService threads = Executors.newFixedThreadPool(4);
	private HttpServer server;

	/**
	 * Answers "/STATUS/SLOW/..." with that status and the path as body; the first SLOW hits of a
	 * path answer only after 600 ms, past the requests' timeouts (200 ms, then 400 ms on retry).
	 */
	@Before
	public void startServer() throws IOException {
		Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
		// Port 0 lets the system choose a free loopback port.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setExecutor(threads);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String[] parts = path.split("/");
			// For "/200/1", the parts are "", "200" and "1", so the first hit sleeps and later
			// hits answer at once. Hits are counted per full path.
			if (hits.computeIfAbsent(path, p -> new AtomicInteger()).getAndIncrement() < Integer.parseInt(parts[2])) {
				try {
					Thread.sleep(600);
				} catch (InterruptedException e) {
					return;
				}
			}
			byte[] body = path.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(Integer.parseInt(parts[1]), body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
		threads.shutdownNow();
	}

	private Request<?> request(String path) {
		String url = path.startsWith("http") ? path : "http://127.0.0.1:" + server.getAddress().getPort() + path;
		// The anonymous subclass always returns the same policy object, so its timeout and retry
		// count can be read after the request.
		return new JsonObjectRequest(url, -1) {
			final RetryPolicy policy = new DefaultRetryPolicy(200, 1, 1f);

			@Override
			public RetryPolicy getRetryPolicy() {
				return policy;
			}
		};
	}

	/** The request's error as "code status retries", its code being one MessageMap names. */
	private String error(Request<?> request) {
		try {
			network.performRequest(request);
		} catch (RequestError e) {
			// Every thrown code must have a message, which ties HttpNetwork's codes to the message
			// table.
			assertNotNull(MessageMap.lookup(e.getCode()));
			return e.getCode() + " " + e.getMessage() + " " + request.getRetryPolicy().getCurrentRetryCount();
		}
		fail("no error");
		return null;
	}

	@Test
	public void statusesAndConnectionFailuresMapToCodesAfterRetries() throws Exception {
		// 404 and 500 fail at once with the status as the message and no retry. 401 instead ends
		// with code 1009, no status and a count of 2.
		assertEquals("1001 404 0", error(request("/404/0")));
		assertEquals("1004 500 0", error(request("/500/0")));
		assertEquals("1009 null 2", error(request("/401/0")));
		// freePort has already closed its socket, so nothing listens and the connection is
		// refused.
		assertEquals("1008 null 2", error(request("http://127.0.0.1:" + LibraryJobsTest.freePort() + "/")));
		// With no active network, even a path that would answer 200 fails with 1003 and no retry.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("1003 null 0", error(request("/200/0")));
	}

	@Test
	public void timeoutsAreRetriedOnceWithLongerTimeout() throws Exception {
		// The first hit sleeps 600 ms, past the 200 ms timeout. The retry waits 400 ms, and the
		// second hit answers at once.
		Request<?> late = request("/200/1");
		assertEquals("/200/1", new String(network.performRequest(late).data, StandardCharsets.UTF_8));
		assertEquals(400, late.getRetryPolicy().getCurrentTimeout());
		// Both hits sleep past 200 and 400 ms, so the single retry is spent and 1002 comes out
		// with count 2.
		assertEquals("1002 null 2", error(request("/200/2")));
	}

	@Test
	public void pooledStreamStartsEmptyForEachResponse() throws Exception {
		// A longer body passes through the shared stream first, so the next response must not
		// carry its tail.
		error(request("/404/0/a-longer-body-than-the-next"));
		assertEquals("/200/0", new String(network.performRequest(request("/200/0")).data, StandardCharsets.UTF_8));
	}

	@Test
	public void charsetComesFromContentTypeOrDefaultsToUtf8() {
		assertEquals("ISO-8859-1", Charsets.parseCharset(Collections.singletonMap("Content-Type", "text/html; charset=ISO-8859-1")));
		// The header name and the parameter name match in any case, and no space is needed after
		// ';'.
		assertEquals("GBK", Charsets.parseCharset(Collections.singletonMap("content-type", "text/html;Charset=GBK")));
		assertEquals("UTF-8", Charsets.parseCharset(Collections.singletonMap("Content-Type", "text/html")));
		assertEquals("UTF-8", Charsets.parseCharset(Collections.<String, String>emptyMap()));
	}

	@Test
	public void base64CodecMatchesStandardAtEveryPaddingAndLineLength() throws Exception {
		Random random = new Random(7);
		// Lengths 0 to 120 cover every remainder mod 3, which means no padding, one '=' and two.
		// Above 57 bytes the MIME form wraps at 76 characters, so the decoder must also skip line
		// breaks.
		for (int n = 0; n <= 120; n++) {
			byte[] data = new byte[n];
			random.nextBytes(data);
			String text = Base64.getEncoder().encodeToString(data);
			assertEquals(text, TextEncoder.encode(data));
			// Decoded bytes are compared by re-encoding them with the standard encoder.
			assertEquals(text, Base64.getEncoder().encodeToString(new TextDecoder().decodeBuffer(
					Base64.getMimeEncoder().encodeToString(data))));
		}
	}

	@Test
	public void decoderTurnsBase64IntoUtf8AndLeavesBrokenTextAsIs() {
		// ℃ takes several UTF-8 bytes, so the round trip checks the charset as well as Base64.
		assertEquals("{\"t\":\"36,6 ℃\"}", Decoder.decode(Base64.getEncoder().encodeToString(
				"{\"t\":\"36,6 ℃\"}".getBytes(StandardCharsets.UTF_8))));
		// Seven characters leave the second atom one short, so decoding fails and the input comes
		// back.
		assertEquals("eyJ0Ijo", Decoder.decode("eyJ0Ijo"));
	}
}

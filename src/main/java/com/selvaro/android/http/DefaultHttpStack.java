/*
 * Sends one request over HttpURLConnection and wraps the answer as an Apache HttpResponse. execute
 * takes its timeout from the request's retry policy, writes a form or multipart body when needed,
 * and then copies the status, the body stream and the headers into the response. The body is left
 * as an open stream on the connection for the caller to read. Multipart parts are separated with
 * HttpStack.BOUNDARY, while the Content-Type header comes from getBodyContentType, so for method 4
 * that header has to name the same boundary.
 */
package com.selvaro.android.http;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class DefaultHttpStack implements HttpStack {

	private static final String LINE_END = "\r\n";

	@Override
	public HttpResponse execute(Request<?> request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		// One value bounds both connecting and each read, so a policy that grows its timeout on
		// retry lengthens both.
		int timeout = request.getRetryPolicy().getCurrentTimeout();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setUseCaches(false);
		Map<String, String> params = request.getParams();
		// Method 4 is a multipart POST; otherwise params make a form POST, none a GET.
		boolean multipart = request.getMethod() == 4;
		if (multipart || params != null) {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", request.getBodyContentType());
			OutputStream out = connection.getOutputStream();
			if (multipart) {
				writeMultipart(out, params, request.getFiles());
			} else {
				// params is non-null here, because this branch needs params or multipart and
				// multipart is false.
				write(out, encodeParams(params));
			}
			// Closed before the response is requested, so the whole body goes out first.
			out.close();
		}
		int statusCode = connection.getResponseCode();
		// HttpURLConnection returns -1 when the reply cannot be read as HTTP.
		if (statusCode == -1) {
			throw new IOException("No valid HTTP response");
		}
		// The protocol is always reported as HTTP/1.1, whatever the server used.
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
				new ProtocolVersion("HTTP", 1, 1), statusCode, connection.getResponseMessage()));
		InputStream in;
		// getInputStream throws for error statuses such as 404, so their body comes from the error
		// stream instead. That stream may be null, in which case the response has no entity.
		try {
			in = connection.getInputStream();
		} catch (IOException e) {
			in = connection.getErrorStream();
		}
		if (in != null) {
			BasicHttpEntity entity = new BasicHttpEntity();
			entity.setContent(in);
			// This is -1 when the server sent no length.
			entity.setContentLength(connection.getContentLength());
			entity.setContentType(connection.getContentType());
			response.setEntity(entity);
		}
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			// The null key carries the status line, which is kept out of the headers.
			if (header.getKey() != null) {
				for (String value : header.getValue()) {
					response.addHeader(header.getKey(), value);
				}
			}
		}
		return response;
	}

	private static String encodeParams(Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// For example, {a=1, b=x y} becomes a=1&b=x+y, with pairs in the map's iteration
			// order.
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return body.toString();
	}

	/**
	 * Each field, then each file with its form name, file name and MIME type, between BOUNDARY
	 * lines.
	 */
	private static void writeMultipart(OutputStream out, Map<String, String> params,
			FilePart[] files) throws IOException {
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Each field is written as the boundary line, a disposition line, a blank line,
				// the value and CRLF.
				write(out, "--" + BOUNDARY + LINE_END + "Content-Disposition: form-data; name=\""
						+ param.getKey() + "\"" + LINE_END + LINE_END + param.getValue() + LINE_END);
			}
		}
		if (files != null) {
			for (FilePart file : files) {
				write(out, "--" + BOUNDARY + LINE_END + "Content-Disposition: form-data; name=\""
						+ file.getFormName() + "\"; filename=\"" + file.getFileName() + "\"" + LINE_END
						+ "Content-Type: " + file.getMimeType() + LINE_END + LINE_END);
				// In-memory bytes take priority over a file or a stream.
				if (file.getBytes() != null) {
					out.write(file.getBytes());
				} else {
					// A file is read afresh on every send; a missing one leaves the part empty.
					InputStream in = file.getFile() != null && file.getFile().isFile()
							? new FileInputStream(file.getFile()) : file.getStream();
					if (in != null) {
						byte[] buffer = new byte[4096];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
						// The stream is closed after copying, whether it was opened here or
						// supplied by the part.
						in.close();
					}
				}
				// Ends the part's content so that the next boundary starts on its own line.
				write(out, LINE_END);
			}
		}
		// The closing delimiter ends with "--" and is written even when there are no parts.
		write(out, "--" + BOUNDARY + "--" + LINE_END);
	}

	private static void write(OutputStream out, String text) throws IOException {
		// All text is written as UTF-8, matching the charset named in the form content type.
		out.write(text.getBytes("UTF-8"));
	}
}

// Stands in for the forum server of FrameTestActivity's URL (index.php?r=apis/androidBbs/
// sendForumthread), not rebuilt: a small HTTP server on 127.0.0.1 that reads a post
// (multipart/form-data or a plain form) and answers as the library's JSON requests read it: Base64
// text of {"success", "info", "data"}, where data holds each field received and, for each file
// part, its file name and size. A post larger than the server's limit is refused (success "0").
package forum;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ForumServer implements Closeable {

	private final HttpServer server;
	private final int maxBytes;

	public ForumServer(int maxBytes) throws IOException {
		this.maxBytes = maxBytes;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		JSONObject answer = new JSONObject(), data = new JSONObject();
		try {
			if (body.length > maxBytes) {
				answer.put("success", "0").put("info", "upload exceeds " + maxBytes + " bytes");
			} else {
				String text = new String(body, ISO_8859_1);
				if (type.contains("boundary=")) {
					readParts(text, type.substring(type.indexOf("boundary=") + 9), data);
				} else if (!text.isEmpty()) {
					for (String pair : text.split("&")) {
						String[] nv = pair.split("=", 2);
						data.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length < 2 ? "" : URLDecoder.decode(nv[1], "UTF-8"));
					}
				}
				answer.put("success", "1").put("info", "posted");
			}
			answer.put("data", data);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] out = Base64.getEncoder().encode(answer.toString().getBytes(UTF_8));
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	/** Each part: its headers, a blank line, the content, then CRLF before the next boundary. */
	private static void readParts(String body, String boundary, JSONObject data) throws JSONException {
		for (String part : body.split("--" + boundary)) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) {
				continue;
			}
			String headers = part.substring(0, end), content = part.substring(end + 4, part.length() - 2);
			String name = attribute(headers, "name"), fileName = attribute(headers, "filename");
			if (fileName == null) {
				data.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
			} else {
				data.put(name, new JSONObject().put("filename", fileName).put("size", content.length()));
			}
		}
	}

	private static String attribute(String headers, String key) {
		int i = headers.indexOf(" " + key + "=\"");
		return i < 0 ? null : headers.substring(i + key.length() + 3, headers.indexOf('"', i + key.length() + 3));
	}
}

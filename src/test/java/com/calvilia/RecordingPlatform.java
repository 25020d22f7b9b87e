package com.calvilia;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.IOUtils;

/**
 * The platform for a test: listens on 127.0.0.1 at a free port, records each request as
 * "path body", and answers with the given text, or with the body it got as a result's data.
 */
public class RecordingPlatform implements Closeable {
	/**
	 * Requests are added on the server's thread while the test thread reads, so a concurrent list
	 * is used.
	 */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public RecordingPlatform(String answer) throws IOException {
		// Port 0 lets the system pick a free port; url() reports the one chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
			requests.add(exchange.getRequestURI().getPath() + " " + body);
			// A null answer echoes the body as the result's data with code 000; an empty answer
			// sends no body.
			byte[] bytes = (answer != null ? answer : "{\"code\":\"000\",\"data\":" + body + "}").getBytes(StandardCharsets.UTF_8);
			// For HttpServer, -1 means no body and 0 would mean chunked.
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Override
	public void close() {
		// 0 stops at once without waiting for open exchanges.
		server.stop(0);
	}
}

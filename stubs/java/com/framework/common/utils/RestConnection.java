/*
 * Stand-in for the shared utility library com.framework.common.utils, which no registry serves:
 * only the members this project calls, over HttpURLConnection, with the answer read by commons-io.
 */
package com.framework.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class RestConnection {

	private String url;

	public RestConnection(String url) {
		this.url = url;
	}

	/**
	 * Posts the JSON to the URL and returns the answer's body.
	 */
	public String doPostJson(String json, Map<String, String> headers) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			if(headers != null) {
				for(Map.Entry<String, String> header: headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			try (OutputStream out = conn.getOutputStream()) {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = conn.getInputStream()) {
				return IOUtils.toString(in, StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

/*
 * Stand-in for the platform server that deploys components and receives their reports, which
 * cannot be had here. Run: java stubs/platform/PlatformServer.java 8080
 * It listens on 127.0.0.1, prints each request's path and body on one line, and answers
 * {"code":"000","errorMsg":"","data":<the body it got>}.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class PlatformServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				in.transferTo(body);
			}
			String json = body.toString(StandardCharsets.UTF_8);
			System.out.println(exchange.getRequestURI().getPath() + " " + json);
			byte[] answer = ("{\"code\":\"000\",\"errorMsg\":\"\",\"data\":" + (json.isEmpty() ? "null" : json) + "}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		System.out.println("Platform stand-in listening on 127.0.0.1:" + args[0]);
	}
}

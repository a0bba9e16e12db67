/*
 * Stand-in for the access (licence) server of the auto chat, which is not part of this project:
 * it answers every request with a refusal (403).
 * Run: java stubs/AccessServer.java <port>
 */
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class AccessServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(403, -1);
				exchange.close();
			}
		});
		server.start();
		System.out.println("AccessServer listening on port " + server.getAddress().getPort());
	}
}

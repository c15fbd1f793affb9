/*
 * Stand-in for the app's server, which can't be had here. On the JDK's HttpServer it answers the
 * app's two queries and serves files:
 *   ?device_id=D               {"api_key": K}, a key made for D and given again on a repeat
 *   ?subcat_key=K&subcat_name=N {"cat_list": [...]}, K's records from DATA_DIR/subcats.txt
 *   any other path             that file from DATA_DIR, or 404
 * Run: java stubs/server/StandInServer.java PORT DATA_DIR
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StandInServer {

	static final Map<String, String> TYPES = Map.of("jpg", "image/jpeg", "png", "image/png", "mp3", "audio/mp3",
			"mp4", "video/mp4", "html", "text/html", "txt", "text/plain");

	final Map<String, String> apiKeys = new HashMap<>();
	final Path dataDir;

	StandInServer(Path dataDir) {
		this.dataDir = dataDir.toAbsolutePath().normalize();
	}

	/** Starts on the port given (0 for any free one) on the loopback address. */
	public static HttpServer start(int port, Path dataDir) throws IOException {
		StandInServer stand = new StandInServer(dataDir);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				stand.handle(exchange);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String path = exchange.getRequestURI().getPath();
		if (!path.equals("/")) {
			Path file = dataDir.resolve(path.substring(1)).normalize();
			if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
				send(exchange, 404, "application/json", "{\"error\": \"not found\"}");
				return;
			}
			String name = file.getFileName().toString();
			send(exchange, 200, TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"), Files.readAllBytes(file));
		} else if (query.containsKey("subcat_key")) {
			send(exchange, 200, "application/json", catList(query.get("subcat_key"), "http://" + exchange.getRequestHeaders().getFirst("Host")));
		} else if (query.containsKey("device_id") && !query.get("device_id").isEmpty()) {
			String key;
			synchronized (apiKeys) {
				key = apiKeys.computeIfAbsent(query.get("device_id"), d -> UUID.randomUUID().toString().replace("-", ""));
			}
			send(exchange, 200, "application/json", "{\"api_key\": \"" + key + "\"}");
		} else {
			send(exchange, 400, "application/json", "{\"error\": \"device_id is required\"}");
		}
	}

	/** Lines of subcats.txt are "key record icon"; $SERVER in them becomes this server's address. */
	String catList(String key, String base) throws IOException {
		StringBuilder json = new StringBuilder("{\"cat_list\": [");
		for (String line : Files.readAllLines(dataDir.resolve("subcats.txt"))) {
			String[] fields = line.replace("$SERVER", base).split(" ");
			if (fields.length == 3 && fields[0].equals(key)) {
				json.append(json.charAt(json.length() - 1) == '[' ? "" : ", ");
				json.append("{\"cat_data\": \"").append(fields[1]).append("\", \"vimage\": \"").append(fields[2]).append("\"}");
			}
		}
		return json.append("]}").toString();
	}

	static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

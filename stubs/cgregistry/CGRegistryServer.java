/*
 * Stand-in for the cloud gateway registry's REST endpoint (used by opcgw/utils RegCallBckNtfy and
 * CloudGatewayRegistry). It listens on 127.0.0.1 and answers
 * GET /deployments/cg-cluster/cgregistoryconnectstring with the ZooKeeper connect string, user
 * name and password it was started with, as JSON; every other path gets 404.
 *
 *   java -cp 'target/classes:target/lib/*' cgregistry.CGRegistryServer PORT CONNECTSTRING USER PASSWORD
 */
package cgregistry;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

import com.sun.net.httpserver.HttpServer;

public class CGRegistryServer {
	public static final String CGREGINFO = "/deployments/cg-cluster/cgregistoryconnectstring";

	private final HttpServer m_server;

	/** Starts the server; port 0 takes a free one. */
	public CGRegistryServer(int port, String connectString, String userName, String userPassword)
			throws IOException {
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		m_server.createContext("/", exchange -> {
			byte[] body = new byte[0];
			int status = 404;
			if ("GET".equals(exchange.getRequestMethod())
					&& CGREGINFO.equals(exchange.getRequestURI().getPath())) {
				try {
					JSONObject json = new JSONObject();
					json.put("connectString", connectString);
					json.put("userName", userName);
					json.put("userPassword", userPassword);
					body = json.toString().getBytes(StandardCharsets.UTF_8);
					status = 200;
				} catch (JSONException e) {
					status = 500;
				}
				exchange.getResponseHeaders().set("Content-Type", "application/json");
			}
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		m_server.start();
	}

	/** The base URL to hand to RegCallBckNtfy or to set as cg.registry.url. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + m_server.getAddress().getPort();
	}

	public void stop() {
		m_server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 4) {
			System.err.println("usage: CGRegistryServer PORT CONNECTSTRING USER PASSWORD");
			System.exit(2);
		}
		CGRegistryServer s = new CGRegistryServer(Integer.parseInt(args[0]), args[1], args[2], args[3]);
		System.out.println("registry at " + s.getBaseUrl());
	}
}

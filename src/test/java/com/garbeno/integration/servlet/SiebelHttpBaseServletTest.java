/*
 * Runs the plain base servlet and a subclass in an embedded Jetty server, bound to loopback on a
 * free port, and drives both with real HTTP POSTs. The post helper keeps one static Cookie header
 * and adds every Set-Cookie it receives to it. Later requests therefore carry the session id and
 * the "seen" cookie from earlier ones, so the calls in the second test depend on their order.
 * Helpers adds a cookie and then hands the request to the base doPost. Its processRequest reads
 * and rewrites a session attribute and replies with the old value, the found value and the cookie.
 */
package com.garbeno.integration.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.integration.ProcessException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The servlet in an embedded Jetty on 127.0.0.1. */
class SiebelHttpBaseServletTest {

	/** An extension as its users write one: session, cookie and error replies through the base helpers. */
	public static class Helpers extends SiebelHttpBaseServlet {
		public void doPost(HttpServletRequest req, HttpServletResponse resp)
				throws java.io.IOException, javax.servlet.ServletException {
			// The cookie goes on the response before delegating, while the response is still
			// uncommitted. The request in hand does not carry it yet, which is why the first reply
			// ends in "null".
			addCookie(resp, "seen", "yes", 60);
			super.doPost(req, resp);
		}

		public String processRequest(Object source, String in) throws ProcessException {
			// The session and cookie helpers need the servlet request, and this test relies on the
			// base class passing it as the source.
			HttpServletRequest req = (HttpServletRequest) source;
			if (in.equals("forbid"))
				throw new ProcessException("not allowed", ProcessException.REQUEST_FORBIDDEN);
			if (in.equals("scope")) {
				try {
					// PAGE_SCOPE is requested only to provoke the helper's
					// IllegalArgumentException, whose message becomes the reply body.
					getAttribute(req, "x", PAGE_SCOPE);
				} catch (IllegalArgumentException e) {
					return e.getMessage();
				}
			}
			// The old value is read before being overwritten. The first post "one" yields
			// null|one|null: nothing was stored yet, findAttribute sees the "one" just stored, and
			// no cookie was sent. The second post "two" then yields one|two|yes.
			Object last = getAttribute(req, "last", SESSION_SCOPE);
			setAttribute(req, "last", in, SESSION_SCOPE);
			return last + "|" + findAttribute(req, "last") + "|" + getCookieValue(req, "seen");
		}
	}

	static Server server;
	static String base;
	static String cookie;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the OS choose a free port; the real one is read back from getURI after
		// start.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		// SESSIONS turns on HttpSession support, which SESSION_SCOPE attributes and the JSESSIONID
		// cookie rely on.
		ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
		ctx.addServlet(new ServletHolder(new SiebelHttpBaseServlet()), "/echo");
		ctx.addServlet(new ServletHolder(new Helpers()), "/app");
		server.setHandler(ctx);
		server.start();
		base = "http://127.0.0.1:" + server.getURI().getPort();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Returns the status and the trimmed body as strings, and updates the shared cookie header as
	 * a side effect.
	 */
	static String[] post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		try (OutputStream o = c.getOutputStream()) {
			o.write(body.getBytes(StandardCharsets.UTF_8));
		}
		int status = c.getResponseCode();
		for (String h : c.getHeaderFields().getOrDefault("Set-Cookie", java.util.List.of()))
			cookie = (cookie == null ? "" : cookie + "; ") + h.substring(0, h.indexOf(';'));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// For statuses of 400 and above getInputStream throws, so the error stream is read
		// instead; it can be null when no body came back.
		try (InputStream i = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			if (i != null)
				i.transferTo(out);
		}
		return new String[] { String.valueOf(status), out.toString(StandardCharsets.UTF_8).trim() };
	}

	@Test
	void defaultProcessRequestEchoesThePostBody() throws Exception {
		String[] r = post("/echo", "<Request>hello</Request>");
		assertEquals("200", r[0]);
		assertEquals("<Request>hello</Request>", r[1]);
		// line breaks in the body reach processRequest
		assertEquals("<Request>\nhello\r\n</Request>", post("/echo", "<Request>\nhello\r\n</Request>")[1]);
	}

	@Test
	void sessionCookieAndErrorsThroughTheHelpers() throws Exception {
		assertEquals("null|one|null", post("/app", "one")[1]);
		assertTrue(cookie.contains("seen=yes") && cookie.contains("JSESSIONID"), cookie);
		assertEquals("one|two|yes", post("/app", "two")[1]);
		// A ProcessException thrown from processRequest with REQUEST_FORBIDDEN reaches the client
		// as HTTP status 403.
		assertEquals("403", post("/app", "forbid")[0]);
		assertEquals("The scope is not valid here.", post("/app", "scope")[1]);
	}
}

/*
 * Builds reply packets by hand as big-endian ints and length-prefixed strings. It parses them with
 * NAK and SISNotify from offset 0, passing 4 as the last argument, and checks both the error lists
 * and the RequestException built from each. The buffer is shared, so out.reset() runs between
 * packets. In each constructor call bytes() is evaluated before out.size(), because Java evaluates
 * arguments left to right, so the length always matches the array.
 */
package com.garbeno.om.sisnapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** The reply packets' error lists: NAK and notification, and the exception made from them. */
class PacketRulesTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * Writes the int high byte first; write keeps only the low 8 bits of each shifted value.
	 */
	private PacketRulesTest i(int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
		return this;
	}

	private PacketRulesTest s(String v) {
		byte[] b = v.getBytes(StandardCharsets.UTF_8);
		i(b.length);
		out.write(b, 0, b.length);
		return this;
	}

	/** Header of a reply of the given message type, as the packet classes read it. */
	private PacketRulesTest header(int msgType) {
		// Writes twelve ints, with the message type in tenth place.
		return i(7).i(0).i(0).i(0).i(0).i(0).i(0).i(0).i(0).i(msgType).i(12).i(0);
	}

	/** An error list as the server writes it: the last error first. */
	private PacketRulesTest errors(int code1, String text1, int code2, String text2) {
		// getError(0) returning code1 shows the reader puts the two written records back in
		// reverse order.
		return i(2).i(0).i(code2).s(text2).i(0).i(0).i(code1).s(text1).i(0);
	}

	private byte[] bytes() {
		return out.toByteArray();
	}

	@Test
	void nakErrors() throws Exception {
		NAK nak = new NAK(header(3).errors(100, "first", 200, "second").bytes(), 0, out.size(), 4);
		assertEquals(2, nak.getErrorCount());
		assertEquals(100, nak.getError(0).getErrorCode());
		assertEquals("second", nak.getError(1).getErrorMsg());
		RequestException e = new RequestException("Logon", nak);
		assertEquals(100, e.getErrorCode());
		assertEquals("first", e.getErrorMessage());
		assertEquals(2, e.getErrorCount());

		out.reset();
		NAK generic = new NAK(header(3).errors(5004, "x", 1, "y").bytes(), 0, out.size(), 4);
		// With 5004 as the first error code, the exception does not report that code; it reports
		// 8716622 instead.
		assertEquals(8716622, new RequestException("Logon", generic).getErrorCode());
	}

	@Test
	void notification() throws Exception {
		SISNotify note = new SISNotify(header(5).i(201).s("request failed").i(2).errors(400, "no tasks", 401, "x").bytes(), 0,
			out.size(), 4);
		RequestException e = new RequestException("OMRPC", note);
		assertEquals(400, note.getError(0).getErrorCode());
		assertEquals(201, e.getErrorCode());
		// The notification's own code and text count as one more error in front of its list, so
		// the count is 3 and index 1 is the list's first error.
		assertEquals(3, e.getErrorCount());
		assertEquals("no tasks", e.getErrorMsgAt(1).getErrorMsg());

		out.reset();
		// With no error list the notification has zero errors, and the exception takes its message
		// from the notification text.
		SISNotify bare = new SISNotify(header(5).i(103).s("timed out").bytes(), 0, out.size(), 4);
		assertEquals(0, bare.getErrorCount());
		assertEquals("timed out", new RequestException("OMRPC", bare).getErrorMessage());
	}
}

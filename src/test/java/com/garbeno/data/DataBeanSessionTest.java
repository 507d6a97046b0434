/*
 * Checks session handling against an ObjMgrServer started once on a free port. The tests log in
 * and off over plain and encrypted connect strings and expect a wrong password to be rejected.
 * They also detach one bean's session and attach a second bean to it, which must see the position
 * and profile attribute set through the first.
 */
package com.garbeno.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.om.conmgr.ConnectionManager;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;

import java.io.File;

import objmgr.ObjMgrServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Log in and off, attach to a session and the session-level calls, on the stand-in server. */
class DataBeanSessionTest {
	static ObjMgrServer server;
	static String connect;

	@BeforeAll
	static void start() throws Exception {
		server = new ObjMgrServer(0, new File("stubs/objmgr/objmgr.data")).start();
		// In loginLogoff the scheme of this string is rewritten to choose an encrypted transport.
		connect = "siebel://127.0.0.1:" + server.getPort() + "/ent/comp";
	}

	@AfterAll
	static void stop() throws Exception {
		server.close();
	}

	@Test
	void loginLogoff() throws Exception {
		SiebelDataBean bean = new SiebelDataBean();
		assertTrue(bean.login(connect, "JDOE", "secret", "ENU"));
		assertEquals("JDOE", bean.loginName());
		assertTrue(bean.logoff());

		assertThrows(SiebelException.class, () -> new SiebelDataBean().login(connect, "JDOE", "wrong"));

		// encrypted connections (each its own, as the scheme differs), with JCECrypt and with RSACrypt
		for (String jce : new String[] { "true", "false" }) {
			// The property chooses JCECrypt when it is true and RSACrypt when it is false; the
			// finally block clears it so later logins use the default.
			System.setProperty(ConnectionManager.JCE_PROPERTY, jce);
			try {
				bean = new SiebelDataBean();
				// Each pass uses its own scheme, rsa.zlib with JCE and rsa128.none without it.
				bean.login(connect.replace("siebel:", jce.equals("true") ? "siebel.tcpip.rsa.zlib:" : "siebel.tcpip.rsa128.none:"),
					"SADMIN", "SADMIN");
				assertEquals("0-1", bean.loginId());
				bean.logoff();
			} finally {
				System.clearProperty(ConnectionManager.JCE_PROPERTY);
			}
		}
	}

	@Test
	void attachAndSessionCalls() throws Exception {
		SiebelDataBean bean = new SiebelDataBean();
		bean.login(connect, "SADMIN", "SADMIN");
		assertTrue(bean.setPositionName("Sales Manager"));
		assertEquals("1-P2", bean.positionId());
		// A position id the server does not know is rejected with an exception.
		assertThrows(SiebelException.class, () -> bean.setPositionId("9-X"));
		bean.setProfileAttr("Color", "blue");
		// detach returns a session id that another bean can attach to; this bean is not logged off
		// first.
		String id = bean.detach();

		SiebelDataBean other = new SiebelDataBean();
		assertTrue(other.attach(id));
		assertEquals("SADMIN", other.loginName());
		assertEquals("Sales Manager", other.positionName());
		assertEquals("USD", other.currencyCode());
		assertEquals("blue", other.getProfileAttr("Color"));
		// An attribute that was never set reads as null.
		assertNull(other.getProfileAttr("Size"));
		// The same profile attribute can also be read by naming the method through invokeMethod.
		assertEquals("blue", other.invokeMethod("GetProfileAttr", new String[] { "Color" }));
		// The relative trace file ends up under stubs/objmgr, as the delete at the end of the test
		// shows.
		assertTrue(other.traceOn("objmgr-test.trc", "Allocation", "All"));
		assertTrue(other.trace("hello"));
		assertTrue(other.traceOff());
		ArgList args = new ArgList();
		args.addArg("event", new ArgSpec("ping"));
		// The reply echoes the argument list as name=value text.
		assertEquals("event=ping", other.sendMsgAsync(args));
		other.logoff();
		new File("stubs/objmgr/objmgr-test.trc").delete();
	}
}

package com.garbeno.integration.sessmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.adapter.SiebelJCAAdapterBase;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory;
import com.garbeno.test.ObjectManager;

/** The session types and the rules of the session token. */
class SessionTokenTest {
	final SiebelNoTxConnectionFactory factory = new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory());

	/**
	 * When user and password are null and a token is given, the token is the only credential the
	 * adapter has.
	 */
	SiebelJCAAdapterBase adapter(String type, String user, String password, String token) {
		SiebelJCAAdapterBase adapter = new SiebelJCAAdapterBase(ObjectManager.connectString(), null, null);
		adapter.setConnectionFactory(factory);
		adapter.setSiebelServiceName("Workflow Utilities");
		adapter.setSessionType(type);
		adapter.setSessionUserName(user);
		adapter.setSessionPassword(password);
		adapter.setSessionToken(token);
		return adapter;
	}

	/**
	 * Invokes "Echo" with an empty input, then returns whatever token the call left on the
	 * adapter.
	 */
	static String call(SiebelJCAAdapterBase adapter) throws SiebelException {
		adapter.invoke("Echo", new SiebelPropertySet());
		return adapter.getSessionToken();
	}

	/**
	 * Looks up the connection handle stored for a token and returns its server session id.
	 */
	static String session(String token) throws Exception {
		return ((SiebelConnectionHandle) SiebelJCASessionManager.m_Connections.get(token)).getSessionId();
	}

	@AfterEach
	void reset() {
		SiebelJCASessionManager.setSessionTokenTimeout(15L * 60 * 1000);
		new SiebelJCASessionManager().closeAllConnections();
	}

	@Test
	void noneGivesNoToken() throws Exception {
		assertNull(call(adapter("None", "SADMIN", "SADMIN", null)));
	}

	@Test
	void statelessTokenStandsInForTheCredentials() throws Exception {
		String token = call(adapter("Stateless", "SADMIN", "SADMIN", null));
		assertNotNull(token);
		String next = call(adapter("Stateless", null, null, token));
		assertNotNull(next);
		// Stateless tokens leave no entry in the connection map, neither the first token nor the
		// one reissued on reuse.
		assertFalse(SiebelJCASessionManager.m_Connections.containsKey(token) || SiebelJCASessionManager.m_Connections.containsKey(next));
	}

	@Test
	void statefulTokenKeepsTheSession() throws Exception {
		String first = call(adapter("Stateful", "SADMIN", "SADMIN", null));
		String session = session(first);
		String second = call(adapter("Stateful", null, null, first));
		// With Stateful reuse the second token may differ from the first, yet it still maps to the
		// same server session.
		assertEquals(session, session(second));
	}

	@Test
	void badOrExpiredTokenIsRefused() throws Exception {
		assertThrows(SiebelException.class, () -> call(adapter("Stateless", null, null, "garbage")));
		String token = call(adapter("Stateful", "SADMIN", "SADMIN", null));
		// A 1 ms timeout plus a 20 ms sleep makes the stored token older than the limit. The
		// refused call must also remove its map entry.
		SiebelJCASessionManager.setSessionTokenTimeout(1);
		Thread.sleep(20);
		SiebelException e = assertThrows(SiebelException.class, () -> call(adapter("Stateful", null, null, token)));
		assertTrue(e.getDetailedMessage().contains("expired"), e.getDetailedMessage());
		assertFalse(SiebelJCASessionManager.m_Connections.containsKey(token));
	}
}

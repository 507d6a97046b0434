/*
 * Gets connections from the non-transactional connection factory, built directly on its managed
 * connection factory with no application server, so the adapter's own pool does the matching. Each
 * spec carries a user, a password and the connect string the test harness provides; the session id
 * on a handle shows which managed connection served it. The tests call a business-service method
 * and check the echo, check pool reuse per user, and check that a wrong password throws.
 */
package com.garbeno.integration.jca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;

import org.junit.jupiter.api.Test;

import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.jca.client.SiebelConnectionSpec;
import com.garbeno.integration.jca.client.SiebelInteractionSpec;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory;
import com.garbeno.test.ObjectManager;

/** A CCI call in the non-managed mode, over pooled and matched managed connections. */
class CciCallTest {
	/**
	 * A field initializer, so each test method starts with a new factory, since JUnit creates an
	 * instance per test.
	 */
	final SiebelNoTxConnectionFactory factory = new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory());

	static SiebelConnectionSpec spec(String user, String password) {
		return new SiebelConnectionSpec(null, user, password, ObjectManager.connectString(), "enu");
	}

	static String session(Connection c) throws ResourceException {
		// Two handles with the same session id are taken here to share one managed connection.
		return ((SiebelConnectionHandle) c).getSessionId();
	}

	@Test
	void invokesABusinessServiceMethod() throws Exception {
		Connection connection = factory.getConnection(spec("SADMIN", "SADMIN"));
		SiebelPropertySetRecord in = new SiebelPropertySetRecord();
		in.setProperty("Account", "Acme");
		// The echo method is expected to return the input property unchanged.
		SiebelPropertySetRecord out = (SiebelPropertySetRecord) connection.createInteraction()
				.execute(new SiebelInteractionSpec("Workflow Utilities", "Echo"), in);
		assertEquals("Acme", out.getProperty("Account"));
		connection.close();
	}

	/** A closed connection goes back to the pool; it is matched to the same user, and only while free. */
	@Test
	void pooledConnectionsAreMatchedByUserAndReused() throws Exception {
		Connection first = factory.getConnection(spec("SADMIN", "SADMIN"));
		String session = session(first);
		first.close();

		// A different user gets a new session even though a free connection sits in the pool.
		Connection other = factory.getConnection(spec("JDOE", "secret"));
		assertNotEquals(session, session(other));
		Connection again = factory.getConnection(spec("SADMIN", "SADMIN"));
		// The same user while the first connection is free gets that session back.
		assertEquals(session, session(again));
		Connection busy = factory.getConnection(spec("SADMIN", "SADMIN"));
		// That connection is now held by again, so one more request for the same user needs a new
		// session.
		assertNotEquals(session, session(busy));
		other.close();
		again.close();
		busy.close();
	}

	@Test
	void wrongPasswordIsRefused() {
		// Bad credentials fail at getConnection with a ResourceException, not at first use.
		assertThrows(ResourceException.class, () -> factory.getConnection(spec("SADMIN", "wrong")));
	}
}

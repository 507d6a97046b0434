package com.garbeno.integration.jca.spi.notx;

import com.garbeno.integration.jca.spi.SiebelConnectionPool;
import com.garbeno.integration.jca.spi.SiebelConnectionPoolEventListener;
import com.garbeno.integration.util.SiebelTrace;

import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ManagedConnection;

/**
 * Pool listener for connections without transactions; the local transaction callbacks only log.
 */
public class SiebelNoTxConnectionPoolEventListener extends SiebelConnectionPoolEventListener {
	
	/** We always give the pool and the managed connection in order to 
	keep track of the pooled
	transactional connections */
	public SiebelNoTxConnectionPoolEventListener(SiebelConnectionPool pool,
																												ManagedConnection mc) {
		super(pool, mc);
	}
	
	/** Called by the mc whenever a local transaction
	is committed.  This implementation only logs the event. */
	@Override
	public void localTransactionCommitted(ConnectionEvent event) {
		try {
			// Trace failures, including an unavailable log writer, are swallowed so event delivery
			// to the pool is never interrupted.
			SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 3, "ConnectionPoolEventListener", "Siebel Connection Pool:  Local transaction committed.");
		} catch (Exception ex) {}
	}
	
	/** Called whenever a local transaction
	is started.  This implementation only logs the event. */
	@Override
	public void localTransactionStarted(ConnectionEvent event) {
		try {
			SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 3, "ConnectionPoolEventListener", "Siebel Connection Pool:  Local transaction started.");
		} catch (Exception ex) {}
	}
	
	/** Called by the mc whenever a local transaction is rolled-back.
	This implementation only logs the event. */
	@Override
	public void localTransactionRolledback(ConnectionEvent event) {
		try {
			SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 3, "ConnectionPoolEventListener", "Siebel Connection Pool:  Local transaction rolledback.");
		} catch (Exception ex) {}
	}
}

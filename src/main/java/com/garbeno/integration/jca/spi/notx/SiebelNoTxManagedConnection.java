package com.garbeno.integration.jca.spi.notx;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.spi.SiebelManagedConnection;
import com.garbeno.integration.jca.spi.SiebelManagedConnectionFactory;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.LocalTransaction;
import javax.transaction.xa.XAResource;

/**
 * Managed connection that refuses both local and XA transactions; callers asking for either get
 * NotSupportedException.
 */
public class SiebelNoTxManagedConnection extends SiebelManagedConnection {

	/** Creates a managed connection wrapping the given Siebel connection. 
	 */
	public SiebelNoTxManagedConnection(SiebelManagedConnectionFactory factory,
																			SiebelConnection conn,
																			String sessionId,
																			String username,
																			String connectString,
																			String language) throws ResourceException {
		super(factory, conn, sessionId, username, connectString, language);
		
	}

	/** Local transactions are not supported by this connection. */
	@Override
	public LocalTransaction getLocalTransaction() throws ResourceException { 
		throw new NotSupportedException(CSSMsgMgr.get(8716409)); 
	}

	/** XA transactions are not supported by this connection. */
	@Override
	public XAResource getXAResource() throws ResourceException { 
		throw new NotSupportedException(CSSMsgMgr.get(8716412)); 
	}

	/** Called right before this object is garbage collected;
	 * delegates to the superclass.
	*/
	@Override
	public void finalize() {
		// Kept as an override so the cleanup in the superclass still runs at collection.
		super.finalize();
	}
}

package com.garbeno.integration.jca.spi.notx;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.spi.SiebelConnectionManager;
import com.garbeno.integration.jca.spi.SiebelConnectionRequestInfo;
import com.garbeno.integration.util.SiebelTrace;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.HashSet;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

/**
 * Connection manager without transactions: pooled managed connections are matched by credentials
 * and handed out, or new ones are created when none match.
 */
public class SiebelNoTxConnectionManager extends SiebelConnectionManager implements ConnectionManager, Serializable{
	
	/** Constructor for all instances - does no real work */
	public SiebelNoTxConnectionManager() {
	}
	
	/**
	 * Constructor used for SiebelConnection
	 * Initializes the class with connection information
	 * contained in a SiebelConnectionPropertySet file
	 *
	 * @param propsFileName - name of file containing Siebel connection information
	 */
	public SiebelNoTxConnectionManager(String propsFileName) {
		super(propsFileName);
	}

	/**
	 * Constructor used for SiebelConnections.
	 * Initializes the class with connection information
	 * found in the username, password, and connectString parameters.
	 *
	 * @param username non-Null value of the username to be used for connecting to the
	 * middle tier in an across-the-wire connection protocol
	 * (RMI, etc)
	 * @param password non-Null password
	 * @param connectString non-Null Siebel-specific connect string
	 */
	public SiebelNoTxConnectionManager(String username,
																		 String password,
																		 String connectString) {
		super(username, password, connectString);
	}

	/**
	 * Constructor used for SiebelConnections.
	 * Initializes the class with connection information
	 * found in the username, password, and connectString parameters.
	 *
	 * @param username non-Null value of the username to be used for connecting to the
	 * middle tier in an across-the-wire connection protocol
	 * (RMI, etc)
	 * @param password non-Null password
	 * @param connectString non-Null Siebel-specific connect string
	 * @param lang - non-Null language code 
	 */
	public SiebelNoTxConnectionManager(String username,
																		 String password,
																		 String connectString,
																		 String lang) {
		super(username, password, connectString, lang);
	}
	
	/** Called by a connection factory to allocate a physical connection. */
	@Override
	public Object allocateConnection(ManagedConnectionFactory factory,
																	 ConnectionRequestInfo cxRequestInfo)
			throws ResourceException {
		
		// Log entry to the function.
		trace(factory.getLogWriter(), 5, "Allocating a connection for the MCF=" + factory +
					" with CRI=" + cxRequestInfo);
		
		// Grab the ConnectionRequestInfo passed and cast it to a Siebel-
		// specific class.  (Also checks for null parameters)
		SiebelConnectionRequestInfo scri = createSCRI(cxRequestInfo, factory.getLogWriter());

		// Add the username and password of the SCRI into the Subject
		// and such-like structure.
		HashSet credentials = new HashSet();
		// getPassword is called without a null check; createSCRI has already rejected a null
		// password on every path.
		credentials.add(new PasswordCredential(scri.getUserName(),
																					 scri.getPassword().toCharArray()));
		// Read-only subject carrying only the password credential, used solely to let the factory
		// match pooled connections.
		Subject mcSubject = new Subject(true, new HashSet(), new HashSet(), credentials);
		
		// Try to match an MC in the pool with the one we need...
		ManagedConnection mc = null;
		
		// Matching and removal from the pool are synchronized on the
		// managed connection factory.
		synchronized (factory) {
			// The match and the removal happen under one lock on the factory, so two callers
			// cannot both claim the same pooled connection.
			mc = factory.matchManagedConnections(
					m_connectionPool.getConnections(), mcSubject, scri);
			
			// If no match, we get back null, and have to create a new MC
			// Otherwise, go ahead and use the best match.  Be sure to remove it
			// from the pool, though, so no one else will lay claim to it!
			if (mc != null && !m_connectionPool.removeConnection(mc)) {
				// A failed removal means the pool no longer holds this connection, so it is not
				// reused and a new one is created instead.
				mc = null;
			}
		}
		
		// Didn't get a match -- no connections; create a new one.
		if (null == mc) {
			trace(factory.getLogWriter(), 5, "No existing connections; creating a new one");
			// A null Subject makes the factory take the credentials from the request info.
			mc = factory.createManagedConnection(null, scri);
			
			// Register a listener that reports this connection's events to the pool.
			mc.addConnectionEventListener(
					new SiebelNoTxConnectionPoolEventListener(m_connectionPool, mc));
			
		} 
		else {
			trace(factory.getLogWriter(), 5, "Found an existing connection to reuse");
		}
		
		// Pull the connection handle out of the MC and return it.
		return mc.getConnection(null, scri);
	}

	/** 
	 * Private method which takes the ConnectionRequestInfo object passed by a connection
	 * factory, and pulls out the connection parameters (username, password, etc), from
	 * that structure.
	 * @param cxRequestInfo The ConnectionRequestInfo object passed by the connection factory.
	 * @param pw PrintWriter, for logging.
	 */
	private SiebelConnectionRequestInfo createSCRI (ConnectionRequestInfo cxRequestInfo,
																									PrintWriter pw) throws IllegalArgumentException {
		
		// Returns a request info with connect string, user name and password all non-null, or
		// throws IllegalArgumentException.
		SiebelConnectionRequestInfo result = null;
		
		// Take the structure given to us by the connectionFactory, cast it
		// to a SiebelConnectionRequestInfo, and use it.
		if (cxRequestInfo != null) {
			
			// Not a SiebelConnectionRequestInfo -- no intelligent default is
			// really possible, so throw an IllegalArgument exception
			if (!(cxRequestInfo instanceof SiebelConnectionRequestInfo)) {
				trace(pw, 1, "Invalid ConnectionRequestInfo passed to allocateConnection");
				throw new IllegalArgumentException(CSSMsgMgr.get(8716402));
			}
			else {
				result = (SiebelConnectionRequestInfo)cxRequestInfo;
			}
			
			// Check the SCRI we got passed to make sure
			// there were actual values.
			if (result.getConnectString() == null
			|| result.getUserName() == null
			|| result.getPassword() == null) {
				// The password is masked in the trace; only whether it is null is shown.
				trace(pw, 1, "Insufficient connection parameters supplied: connectString=" +
							result.getConnectString() +"; username=" +
							result.getUserName() + "; password=" + (result.getPassword() == null ? "null" : "********"));
				throw new IllegalArgumentException(CSSMsgMgr.get(8716395));
			}
			
		} // end if (cxRequestInfo != null)
		else {
			
			// cxRequestInfo passed as null -- get values from the connection properties
			if (null == m_properties) {
				trace(pw, 1, "No connection parameters supplied (properties file not found)");
				throw new IllegalArgumentException(CSSMsgMgr.get(8716400));
			}
			
			// Otherwise, we move onto the next validation phase:
			else {
				String username = m_properties.getUserName();
				String password = m_properties.getPassword();
				String connectString = m_properties.getConnectString();
				String language = m_properties.getLanguage();
				
				// Language is optional; the other three values are required.
				if (  (username == null) ||
						((password == null) || (connectString == null)) ) {
					trace(pw, 1, "Insufficient connection parameters supplied in properties file: " +
								"connectString=" + connectString + 
								"; username=" + username + "; password=" + (password == null ? "null" : "********"));
							
					throw new IllegalArgumentException(CSSMsgMgr.get(8716400));
				}
				
				// Invoking SCRI constructor with these validated values:
				if (language == null)
					language = "enu";
				
				result = new SiebelConnectionRequestInfo(null, username, password,
																								 connectString, language);
			}
		}
		
		return result;
	}
	
	/**
	 * Sends every message of this class under one module tag.
	 */
	private void trace(PrintWriter writer, int traceLevel, String message) {
		SiebelTrace.getInstance().trace(writer, traceLevel, "Connection Manager", message);
	}
	
} // end of class

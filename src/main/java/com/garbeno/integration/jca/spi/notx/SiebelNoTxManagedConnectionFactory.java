package com.garbeno.integration.jca.spi.notx;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.integration.adapter.SiebelJCAAdapterBase;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnection;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import com.garbeno.integration.jca.eis.SiebelCon;
import com.garbeno.integration.jca.spi.SiebelConnectionRequestInfo;
import com.garbeno.integration.jca.spi.SiebelManagedConnectionFactory;
import com.garbeno.integration.sessmgr.SiebelJCASessionManager;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.om.conmgr.SSLConfig;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

/** ManagedConnectionFactory for non-transactional Siebel connections.
*/

public class SiebelNoTxManagedConnectionFactory extends SiebelManagedConnectionFactory {

	protected static String MODULE_NAME = "SiebelNoTxManagedConnectionFactory";

	private static String BUSINESS_SERVICE = "EAI JCA Service";
	private static String METHOD_ECHO = "Echo";
	
	/**
	 * Default constructor
	 */
	public SiebelNoTxManagedConnectionFactory() {
		super();
	}
	
	/**
	 * constructor
	 * @param username Siebel user
	 * @param password Siebel Password
	 * @param connectURL Siebel connect string
	 */
	public SiebelNoTxManagedConnectionFactory(String username,String password,
																						String connectURL) {
		super(username, password, connectURL);
	}
		/**
	 * constructor
	 * @param username Siebel user
	 * @param password Siebel Password
	 * @param connectURL Siebel connect string
	 * @param language
	 */
	public SiebelNoTxManagedConnectionFactory(String username,
																						String password,
																						String connectURL, 
																						String language) {
		super(username, password, connectURL, language);
	}
	
	/** Used by a Container to create a connection factory
	instance bound to a JNDI name space.
	*/
	@Override
	public Object createConnectionFactory() throws ResourceException {
		SiebelTrace.getInstance().pushStack("MCF.createCF");
	
		SiebelNoTxConnectionFactory result =
		new SiebelNoTxConnectionFactory(this, null);
	
		SiebelTrace.getInstance().popStack();
		return result;
	}

	/** Used by a Container to create a connection factory
	instance bound to a JNDI name space.
	*/
	@Override
	public Object createConnectionFactory(ConnectionManager cxManager) throws ResourceException {
		SiebelTrace.getInstance().pushStack("MCF.createCF");
	
		SiebelNoTxConnectionFactory result =
		new SiebelNoTxConnectionFactory(this, cxManager);
	
		SiebelTrace.getInstance().popStack();
		return result;
	}

	/** Creates a new physical connection to the underlying EIS resource manager. */
	@Override
	public ManagedConnection createManagedConnection(Subject subject,
																										ConnectionRequestInfo cxRequestInfo)
		throws ResourceException {
		
		SiebelTrace.getInstance().pushStack("MCF.createMC");
		
		// Before we start, look for any values we might have in
		// the supplied Subject object;
		// use them to override whatever's passed in the CRI object, etc...
		PasswordCredential pwc = getMatchingCredentials(subject);
	
		trace(5,"createManagedConnection(CRI=" + cxRequestInfo + "; Subject=" 
			+ subject );
	
		// In each case, keep track of where these params came from
		// in case there's any confusion.
		if (pwc != null) {
			trace(5,"createManagedConnection() using values from Subject");
		}
		else if (cxRequestInfo != null) {
			trace(5,"createManagedConnection() using CRI (SiebelConnectionRequestInfo)");
			if (subject != null) {
				trace(2,"createManagedConnection() passed a Subject with no PasswordCredentials matching this MCF.");
			}
		}
		else {
			trace(5,"createManagedConnection() using defaults (ra.xml descriptor values)");
		}
	
		// First, initialize strings with values found in MCF member variables,
		// in case we're using default values.
		String username = getUserName();
		String password = getPassword();
		String connectString = getConnectString();
		String language = getLanguage(); 
	
		// Values in cxRequestInfo override the defaults.
		
		if (cxRequestInfo != null) {
			try {
				// A request info of another type is only traced; the factory defaults stay in
				// place and still pass the null check below.
				SiebelConnectionRequestInfo scri = (SiebelConnectionRequestInfo)cxRequestInfo;
			
				username = scri.getUserName();
				password = scri.getPassword();
				connectString = scri.getConnectString();
				language = scri.getLanguage();
			}
			catch (ClassCastException ex) {
				trace(2,"createManagedConnection(): ConnectionRequestInfo is not of type SiebelConnectionRequestInfo");
			}
	
			// Just as a sanity check, make sure there's nothing in the CRI
			// structure that's null here.
			if (username == null || password == null || connectString == null) {
				trace(1,"createManagedConnection(): Passed SiebelConnectionRequestInfo with null value: " + cxRequestInfo.toString());
				// popStack before each throw keeps the trace stack balanced with the pushStack
				// above.
				SiebelTrace.getInstance().popStack();
				throw new javax.resource.spi.SecurityException(CSSMsgMgr.get(8716395));
			}
		}
	
		// Finally, log in with PasswordCredential values...
		if (null != pwc) {
			username = pwc.getUserName();
			// The credential's char array is copied into a String because the connection takes a
			// String password.
			password = new String(pwc.getPassword());
		}
	
		// Good to go! Let's create an MC...
		SiebelConnection newConn = null;
		try {
			newConn =
			new SiebelNoTxConnection(username, password, connectString, language);
			newConn.setLogWriter(getLogWriter());
		}
		catch (ResourceException ex) {
			SiebelTrace.getInstance().popStack();
			throw ex;
		}
		catch (Exception ex) {
			SiebelTrace.getInstance().popStack();
			String initialErrorText =  CSSMsgMgr.get(8716405);
			ResourceException rex = new ResourceException(initialErrorText);
	
			String trmsg = "Error while attempting to create a managed connection " +
			initialErrorText;
			trace(1, trmsg);
	
			rex.setLinkedException(ex);
			throw rex;
		}
	
		// The session id is read from the new connection so that getInvalidConnections can later
		// address this session.
		SiebelNoTxManagedConnection nwmc = new SiebelNoTxManagedConnection(this, newConn, newConn.getSessionId(),
																																			 username, connectString, language);
	
		SiebelTrace.getInstance().popStack();
		return nwmc;
	}

	@Override
	public String getMODULE_NAME() {
		return MODULE_NAME;
	}

	public void setConnectionURL(String connectionURL) {
		this.setConnectString(connectionURL);
	}

	public void setSiebelLanguage(String siebelLanguage) {
		this.setLanguage(siebelLanguage);
	}

	public void setResRefName(String resRefName) {
		// These setters change static state, so one factory's configuration affects every factory
		// in the JVM.
		SiebelJCAAdapterBase.m_resourceReferenceName = resRefName;
	}

	public void setCacheDuration(String cacheDuration) {
		// Minutes to milliseconds: "5" becomes 300000. A non-numeric value throws
		// NumberFormatException.
		SiebelJCAAdapterBase.m_cacheDuration = ((long) Long.parseLong(cacheDuration)) * 60L * 1000L;
	}

	public void setLogFile(String logFileName) {
		SiebelTrace.getInstance().setLogfile(logFileName);
	}

	public void setMaxAnonUsers(String maxAnonUsers) {
		SiebelJCASessionManager.MAX_ANON_USERS = Integer.parseInt(maxAnonUsers);
	}

	// Token max age is given in minutes.
	public void setSessionTokenMaxAge(String tokenMaxAge) {
		// Minutes to milliseconds: "2" becomes 120000.
		long token=(60*1000) * new Long(tokenMaxAge).longValue();
		SiebelJCASessionManager.setSessionTokenMaxAge(token);
	}

	/**
	 * Session timeout in minutes; values below 1 fall back to 45.
	 */
	public void setSessionTimeout(String minutes) {
		int t0 = new Integer(minutes).intValue();
		// For example "0" or "-3" becomes 45 minutes, which is passed on as 2700 seconds.
		if (t0 < 1) t0 = 45;
		int seconds = t0*60;
		com.garbeno.om.conmgr.ConnectionManager.setSessionTimeout(seconds);
	}

	public void setConnectionsPerEAIOM(String numEAIOMConns) {
		int numConn=new Integer(numEAIOMConns).intValue();
		// Clamped to 1 through 100; a value below 1 becomes 5, not 1.
		if (numConn < 1) numConn = 5;
		else if (numConn > 100) numConn = 100;
		com.garbeno.om.conmgr.ConnectionManager.setPoolSize(numConn);
	}

	public void setB2BMode(String b2bMode) {
		// Any text other than "true", ignoring case, gives false.
		m_b2bMode = new Boolean(b2bMode);
		SiebelJCASessionManager.setB2BMode(m_b2bMode);
	}

	public void setB2BUser(String b2bName) {
		m_b2bUser = b2bName;
	}

	public void setB2BPassword(String b2bPassword) {
		m_b2bPassword = b2bPassword;
	}

	public void setSessionTokenTimeout(String tokenTimeout) {
		// Timeout is given in minutes.
		long timeout =60000* new Long(tokenTimeout).longValue();
		SiebelJCASessionManager.setSessionTokenTimeout(timeout);
	}

	public void setKeystoreName(String keystoreName) {
		SSLConfig.setKeyStoreName(keystoreName);
	}

	public void setTruststoreName(String truststoreName) {
		SSLConfig.setTrustStorename(truststoreName);
	}

	public void setKeystoreAlias(String keystoreAlias) {
		SSLConfig.setKeyStoreAlias(keystoreAlias);
	}

	public void setKeystorePassword(String keystorePassword) {
		SSLConfig.setKeyStorePassword(keystorePassword);
	}

	public void setTruststorePassword(String truststorePassword) {
		SSLConfig.setTrustStorePassword(truststorePassword);
	}

	public void setVirtualHosts(String virtualHosts) {
		com.garbeno.om.conmgr.ConnectionManager.InitVirtualServer(virtualHosts);
	}

	public void setCloseOnAppError(String closeOnAppError) {
		SiebelJCASessionManager.setCloseOnAppError(Boolean.valueOf(closeOnAppError));
	}

	/**
	 * Sets whether JCA Connection Factory will use only the latest 
	 * session token for creating new connections. 
	 */
	public void setUseOnlyLatestToken(String useLatestSessionToken) {
		SiebelJCASessionManager.setBUseOnlyLatestToken(Boolean.valueOf(useLatestSessionToken));
	}

	public void setPingThresholdTime(String thresholdMinutes) {
		// Minutes to milliseconds, stored as the ping threshold.
		long thresholdTime=60000* new Long(thresholdMinutes).longValue();
		SiebelJCASessionManager.setThresholdTime(thresholdTime);
	}

	/**
	 * Checks the given managed connections by invoking the 'Echo' method of
	 * the EAI JCA Service on each one's session. A failure containing
	 * SBL-SMI-00107 marks the connection as invalid and raises a
	 * ResourceException; other failures are ignored.
	*/
	public Set getInvalidConnections(Set connectionSet) throws ResourceException {

		// One property set is reused for every connection; only ConnectionID is overwritten on
		// each pass.
		CSSPropertySetEx requestPropSet = new CSSPropertySetEx();
		Set invalidConnections = new HashSet();
		Iterator connectionIterator = connectionSet.iterator();
		SiebelNoTxManagedConnection managedConnection = null;

		while (connectionIterator.hasNext()) {
			try {
				// Every element must be a SiebelNoTxManagedConnection; a ClassCastException lands
				// in the catch, where managedConnection still holds the previous element.
				managedConnection = (SiebelNoTxManagedConnection) connectionIterator.next();
				requestPropSet.setProperty("ConnectionID", managedConnection.getSessionId());
				SiebelCon.invoke(managedConnection.getSessionId(), BUSINESS_SERVICE, METHOD_ECHO, requestPropSet);
			} 
			catch (Exception ex) {
				// Only a message containing SBL-SMI-00107 counts. The throw right after it ends
				// the loop, so the returned set is empty when no exception is thrown.
				if (ex.getMessage() != null && ex.getMessage().indexOf("SBL-SMI-00107") >= 0) {				
					invalidConnections.add(managedConnection);
					
					// An access-denied error fails the whole check.
					throw new ResourceException(ex.getMessage());	
				}
			}
		}

		return invalidConnections;
	}
}

package com.garbeno.integration.jca.client;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.cci.SiebelConnectionMetaData;
import com.garbeno.integration.jca.spi.SiebelManagedConnection;
import com.garbeno.integration.util.SiebelTrace;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.Interaction;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.ResultSetInfo;
import javax.resource.spi.IllegalStateException;

/**
 * Application-facing handle over a SiebelManagedConnection. Every data call goes through
 * getRealConnection, which refuses once the handle has been invalidated.
 */
public class SiebelConnectionHandle implements Connection{

	/**
	 * The flag to indicate the validity of the connection
	 */
	private boolean m_valid = true;
	
	/** The name of this module */
	private static final String MODULE_NAME = "SiebelConnectionHandle"; 
	/**
	 * The managed connection associated with this handle
	 */
	private SiebelManagedConnection m_managedConnection = null;
	
	/**
	 * Constructor
	 * @param conn The underlying SiebelManagedConnection object
	 * @throws ResourceException
	 */
	public SiebelConnectionHandle(SiebelManagedConnection conn) throws ResourceException{
	    m_managedConnection = conn;
	    m_valid = true;
	    trace(5, "Creating SiebelConnectionHandle for " + conn);
	}

	/**
	 * Constructor without a managed connection.
	 * @param valid Indicates whether this connection handle is currently valid or not.  
	 * 'true' if it is.
	 */
	public SiebelConnectionHandle(boolean valid)
	{
	    // This form leaves m_managedConnection null. setManagedConnection or associateConnection
	    // must supply one before close, trace, or any getter that reaches the real connection.
	    this.m_valid = valid;
	}
	
	/**
	 * Associates a SiebelConnectionHandle with the specified
	 * SiebelManagedConnection.
	 * @param conn The managed connection to associate with.
	 */
	public void associateConnection(SiebelManagedConnection conn)
		throws ResourceException{
		// Both the null check and the validity check come before anything changes, so a refused
		// call leaves the handle on its old managed connection.
		if (conn == null)
			throw new IllegalStateException(CSSMsgMgr.get(8716393));
		checkManagedConnectionValid();
		// Order matters. The handle is removed from the current managed connection, if any, before
		// the field is reassigned, then added to the new one. Swapping the first two steps would
		// remove it from the wrong connection.
		if (this.m_managedConnection != null)
			this.m_managedConnection.removeSiebelConnectionHandle(this);
		this.m_managedConnection = conn;
		this.m_managedConnection.addSiebelConnectionHandle(this);
	}
	
	/**
	 * Close this connection handle.
	 */
	public void close() throws ResourceException
	{
		// Closing is delegated to the managed connection. This method does not change m_valid
		// itself.
		m_managedConnection.closeHandle(this);
	}
	
	/**
	 * Invalidate the connection handle.
	 */
	public void invalidate()
	{
		// Nothing in this class sets m_valid back to true after construction. From here on, every
		// call that goes through getRealConnection throws IllegalStateException.
		m_valid = false;
	}

	/** Returns true if this ConnectionHandle is currently valid. 
	* @return boolean - Returns true if this ConnectionHandle is currently valid.
	*/    
	public boolean isValid()
	{
		return m_valid;
	}

	/**
	 * Creates an interaction object
	 * @return Interaction A SiebelInteraction object is returned.
	 */
	public Interaction createInteraction()
	throws ResourceException
	{
		final String msg = "Creating a new Interaction.";

		trace(5, msg);
		try {
			// ResourceExceptions pass through unchanged. Any other exception is wrapped in a
			// ResourceException with the original linked, so callers only ever see the declared
			// type.
			return (getRealConnection().createInteraction());
		} catch (ResourceException re) {
			trace(1, "ResourceException in createInteraction(): " + re.getMessage());
			throw re;
		} catch (Exception e) {
			ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
			trace(1, "Exception in createInteraction(): " + e.getMessage());
			re.setLinkedException(e);
			throw re;
		}
	}

	/**
	 * Retrieves the autoCommit mode of the connection 
	 * @return the autocommit property
	 */
	public boolean getAutoCommit()
	throws IllegalStateException{
		return getRealConnection().getAutoCommit();
	}

	/**
	 * Retrieves the connect string that was passed on this connection.
	 * @return The connect string is returned.
	 */
	public String getConnectString()
	throws IllegalStateException {
		return getRealConnection().getConnectString();
	}

	/**
	 * Retrieves the language that was passed on this connection.
	 * @return The string containing the three letter language code
	 *         is returned.
	 */
	public String  getLanguage()
	throws IllegalStateException {
		return getRealConnection().getLanguage();
	}

	/**
	 * Returns the object that can handle resource manager local transactions 
	 * on this connection.
	 * @return   LocalTransaction - 
	 */
	public LocalTransaction getLocalTransaction()
	throws ResourceException{
		return getRealConnection().getLocalTransaction();
	}

	/**
	 * Creates a ConnectionMetaData object for this connection.
	 * @return The connection metadata is returned.
	 */
	public ConnectionMetaData getMetaData()
	throws IllegalStateException {
		// Creates a new metadata object on each call, built over the current real connection.
		return new SiebelConnectionMetaData(getRealConnection());
	}

    /**
     * Retrieve the object containing the actual connection to Siebel
     * @return SiebelConnection object is returned
     */
    protected SiebelConnection getRealConnection()
		throws IllegalStateException{
		// Validity is checked first, so an invalidated handle fails with IllegalStateException
		// before the managed connection is touched.
		checkManagedConnectionValid();
        return (m_managedConnection.getSiebelConnection());
    }

	/**
	 * Retrieves the ResultSetInfo object for this connection
	 * @return ResultSetInfo - The object retrieved can be used to 
	 * determine any proprietary behavior in the ResultSet object.
	 * @exception ResourceException - This exception is thrown if the metadata
     * is unavailable.
	 */
	public ResultSetInfo getResultSetInfo()
	throws ResourceException{
		return getRealConnection().getResultSetInfo();
	}

	/**
	 * Retrieves the session identifier of the connection.
	 * @return The session id is returned.
	 */
	public String getSessionId()
	throws IllegalStateException {
		return getRealConnection().getSessionId();
	}

	/**
	 * Retrieves the user name that was used on the connection
	 * @return The username is returned.
	 */
	public String getUserName()
	throws IllegalStateException {
		return getRealConnection().getUserName();
	}

	/**
	 * Retrieves the password that was used on the connection
	 * @return The password is returned.
	 */
	public String getPassword()
	throws IllegalStateException {
		return getRealConnection().getPassword();
	}
	
	/**
	 * Checks to see whether this connection handle is still
	 * valid.  Throws an exception if it is not.
	 */
	protected void checkManagedConnectionValid()
		throws IllegalStateException{
		if (m_valid == false)
			throw new IllegalStateException(CSSMsgMgr.get(8716393));
	}

	/**
	 * Set the auto commit option for the connection.
	 * @param autoCommit - A boolean flag used to indicate whether or not
	 * AutoCommit is to be turned on or off.
	 * @exception ResourceException - This exception is thrown if the AutoCommit
     * is not supported by the resource adaptor.
	 */    
	public void setAutoCommit(boolean autoCommit)
	throws ResourceException {

		try {
			// Same pass-through and wrapping as createInteraction, but without tracing.
			getRealConnection().setAutoCommit(autoCommit);
		} catch (ResourceException re) {
			throw re;
		} catch (Exception e) {
			ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
			re.setLinkedException(e);
			throw re;
		}
	}

    /**
     * Displays the connection in string format.
     * @return The connection in a description string is returned.
     */
    public String toString() {
        // Uses the identity hash only, so the string never includes the user name, password or
        // session id.
        return ("SiebelConnectionHandle(" + hashCode () + ")"); 
    }
    
	/**
	 * Outputs a trace message to the current log writer
	 * @param sLevel The logging level (from SiebelTrace)
	 * @param sMsg The string to be output 
	 */
	private void trace(int sLevel, String sMsg)   {
	    try {
	        // The module tag carries this handle's hash code so trace lines from different handles
	        // can be told apart. A ResourceException while getting the log writer is swallowed, so
	        // tracing never makes the traced call fail.
	        SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), sLevel, MODULE_NAME + "(" + this.hashCode() + "(", sMsg);
	    }
	    catch (ResourceException re) {
	        // can't get the log writer; do nothing and move on
	    }
	}    

	/**
	 * Set the managed connection for this connection handle.
	 */
	public void setManagedConnection(SiebelManagedConnection mgmtConn)
	{
	    // Replaces the reference without checking validity and without the remove/add registration
	    // that associateConnection performs.
	    m_managedConnection = mgmtConn;
	}
	
	/**
	 * Return the SiebelManagedConnection associated with this handle.
	 * @return SiebelManagedConnection
	 */
	public SiebelManagedConnection getManagedConnection()
	{
	    return m_managedConnection;
	}
	
	/**
	 * Returns the last access time of the underlying connection.
	 * 
	 * @return time in millisecs
	 * @throws ResourceException
	 * @see  SiebelConnection#getLastAccessTime
	 */
	public long getLastAccessedTime()	throws ResourceException {
	    final String msg = "Getting last access time of the connection - " + this.toString();
	
	    trace(5, msg);
	    try {
	        // Same pass-through and wrapping as createInteraction, with level 1 traces on failure.
	        return getRealConnection().getLastAccessTime();
	    } catch (ResourceException re) {
	        trace(1, "ResourceException in getLastAccessedTime(): " + re.getMessage());
	        throw re;
	    } catch (Exception e) {
	        ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
	        trace(1, "Exception in getLastAccessedTime(): " + e.getMessage());
	        re.setLinkedException(e);
	        throw re;
	    }
	}

}

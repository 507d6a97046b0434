package com.garbeno.integration.jca.cci.notx;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.spi.SiebelManagedConnection;
import com.garbeno.integration.util.SiebelTrace;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.ResultSetInfo;

/**
 * Connection used by the no-transaction adapter. It refuses local transactions and result set
 * info, and auto commit can only stay enabled.
 */
public class SiebelNoTxConnection extends SiebelConnection{

    /**
     * SiebelConnection constructor
     * @param conn The managed connection to base this connection on
     * @exception ResourceException Thrown when connection fails
     */
    public SiebelNoTxConnection(SiebelManagedConnection conn)
        throws ResourceException {

        super(conn);
    }

    /**
     * SiebelConnection constructor
     *
     * @param connectString The string for connecting to the Siebel server.
     * @param userName The user's name to login to Siebel server.
     * @param password The user's password to login to Siebel server.
     * @param language The user's language preference.
     * @exception ResourceException Thrown when connection fails
     */
    public SiebelNoTxConnection(
        String  connectString,
        String  userName,
        String  password,
        String  language)
            throws ResourceException {
        super(connectString, userName, password, language);
    }

    /**
     * Always throws NotSupportedException, so no LocalTransaction is ever handed out from this
     * connection.
     */
    public LocalTransaction getLocalTransaction() throws ResourceException{
        throw new NotSupportedException
            (CSSMsgMgr.get(8716409));
    }

    public ResultSetInfo getResultSetInfo()
        throws ResourceException{
        // Always throws NotSupportedException, like getLocalTransaction.
        throw new NotSupportedException
            (CSSMsgMgr.get(8716411));
    }

    /** 
     * Sets the autoCommit mode of the connection. Only enabling it is supported.
     * @param autoCommit the autocommit property
     * @exception NotSupportedException Thrown when autoCommit is false
     */
    public void setAutoCommit(boolean autoCommit) throws ResourceException{
    	// Passing true does nothing. Only false is refused, after a level 1 trace, so callers that
    	// switch auto commit on keep working.
    	if (!autoCommit){
    		SiebelTrace.getInstance().trace(this.getLogWriter(), 1, "SiebelConnection", "Disabling Siebel connection's auto commit is not supported!!!");
    		throw new NotSupportedException
    		(CSSMsgMgr.get(8716410));	
    	}
    }   
}

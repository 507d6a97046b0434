package com.garbeno.integration.jca.spi;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.util.SiebelTrace;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

/**
 * Abstract superclass for all Siebel managed connection instances. This superclass defines those
 * public APIs which must be implemented by all subclasses. The subclasses are those which
 * implement javax.resource.spi.ManagedConnection.
 *
 */
public abstract class SiebelManagedConnection implements ManagedConnection {

    protected SiebelConnection m_connection = null;
    private Vector m_listeners = null; //Contains ConnectionEventListener objects
    protected Set m_connectionHandles = null; //Contains SiebelConnectionHandle objects
    protected SiebelManagedConnectionFactory m_managedConnectionFactory = null;
    protected boolean m_destroyed = false;
    //used to make cleanup() safe against re-entrant calls
    private boolean inCleanup;
    private transient PrintWriter m_logWriter = null;
    protected String m_userName = null;
    protected String m_language = null;
    protected String m_connectStr = null;
    protected String m_sessionId = null;
    protected int m_logLevel = 0;
    protected static final String MODULE_NAME = "SiebelManagedConnection";

    /**
     * Creates a SiebelManagedConnection of a particular type instance based on the parent
     * SiebelManagedConnectionFactory and SiebelConnection.
     *
     * @param mcf The SiebelManagedConnectionFactory from which the new connection was
     * created.
     * @param c A SiebelConnection already created by the SiebelManagedConnectionFactory
     * @param id A string used uniquely identify the connection by the connection manager
     * @param user The Siebel user name used to create the connection
     * @param connectString The Siebel data source connect string used to create the connection
     * @param language The Siebel language used to create the connection
     * @throws ResourceException Thrown if the log writer cannot be set
     */
    public SiebelManagedConnection(SiebelManagedConnectionFactory mcf, SiebelConnection c, String id, String user, String connectString, String language) throws ResourceException {
        // The four identity fields assigned here feed hashCode(), so they must be set before any
        // trace() call, which prints this.hashCode().
        m_managedConnectionFactory = mcf;
        m_sessionId = id;
        m_connectStr = connectString;
        m_userName = user;
        m_language = language;
        m_connection = c;

        // Listeners are notified in the order they're inserted onto the list.
        Vector v = new Vector();
        // The listener list starts empty; sendEvent() with no listeners simply does nothing.
        m_listeners = (Vector)v;

        // More than one connection handle may be held at a time by a SiebelManagedConnection;
        // duplicates are never needed.
        m_connectionHandles = new HashSet();

        // setLogWriter() throws IllegalStateException when m_connection is null, so m_connection
        // must be assigned before this call; a null SiebelConnection makes construction fail here.
        setLogWriter(mcf.getLogWriter());

        // Registers this managed connection with the SiebelConnection so events raised there can
        // reach this object's listeners.
        c.setManagedConnection(this); //So that SiebelConnection finds out about events
        trace(3,
                "Constructor complete for " + this.hashCode() + " representing SiebelConnection " + c.hashCode());
    }

    /**
     * Adds a SiebelConnectionHandle to the collection of connection handles associated with this
     * managed connection.
     *
     * @param sch The SiebelConnectionHandle being associated with this ManagedConnection
     */
    public void addSiebelConnectionHandle(SiebelConnectionHandle sch) {
        // Adding a handle that is already present leaves the set unchanged, since handles are held
        // in a HashSet.
        m_connectionHandles.add(sch);
        trace(5, "Added SiebelConnectionHandle " + sch.hashCode() + "; " + m_connectionHandles.size() + " handles now are held");

        // If more than one handle is currently associated with this ManagedConnection, we need to find out about it
        if (m_connectionHandles.size() > 1) {
            trace(2, "MULTIPLE HANDLES NOW IN EXISTENCE FOR MANAGED CONNECTION " + this.toString());
        }
    }

    /**
     * Register an application server's connection event listener.
     *
     * @param cel The application server's listener
     */
    public void addConnectionEventListener(ConnectionEventListener cel) {
        trace(5, "Adding ConnectionEventListener (" + cel + ") to " + this);
        m_listeners.addElement(cel);
    }

    /**
     * Attempts to move a connection handle from one ManagedConnection to another by dissociating
     * it from the old instance of a ManagedConnection and associating it with this
     * ManagedConnection. Only SiebelConnectionHandle objects are accepted.
     *
     * @param connection A SiebelConnectionHandle object
     * @throws ResourceException
     */
    public void associateConnection(Object connection)
            throws ResourceException {
        // A destroyed managed connection refuses new handles with IllegalStateException.
        validateConnectionState();
        trace(5, "Associate a connection ... ");

        // Only certain noted types of connections can be associated with a new ManagedConnection instance
        if (connection instanceof SiebelConnectionHandle) {
            SiebelConnectionHandle sch = (SiebelConnectionHandle) connection;
            // The handle itself carries out the move; this object is only the new target.
            sch.associateConnection(this);
        } else {
            String msg = "Invalid connection handle type passed, should be of type SiebelConnectionHandle";
            trace(1, msg);
            // Any other handle type is rejected with an IllegalStateException rather than a type
            // error.
            throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716393));
        }
    }

    /**
     * Implemented by all types of a managed connection, this method closes each handle on this
     * managed connection, thus sending out CONNECTION_CLOSED events on each closed handle.
     *
     * @throws ResourceException
     */
    public void cleanup() throws ResourceException {
        SiebelTrace.getInstance().pushStack( "SMC.cleanup" );

        // closeHandle() sends CONNECTION_CLOSED to listeners, and a listener may call cleanup()
        // again; this flag stops that nested call from closing handles a second time.
        if (inCleanup) {
            trace(5,"Rejecting re-entrant call to cleanup()");
            SiebelTrace.getInstance().popStack();
            return;
        }
        inCleanup = true;

        trace(3, "Cleaning up " + m_connectionHandles.size() + " handles on " + this.toString());

        // Iterates over a snapshot, because closeHandle() removes each handle from
        // m_connectionHandles and would otherwise modify the set during iteration.
        Object[] handles = m_connectionHandles.toArray();
        for (int i = 0; i < handles.length; i++)
        {
            try
            {
                SiebelConnectionHandle sch = (SiebelConnectionHandle)handles[i];
                closeHandle(sch);
            }
            catch (Exception e)
            {
                // The first failing handle aborts cleanup; later handles stay open and the set is
                // not cleared. The flag and trace stack are restored before rethrowing so a later
                // cleanup() can run.
                e.printStackTrace();
                inCleanup = false;
                SiebelTrace.getInstance().popStack();
                throw new ResourceException(e.toString());
            }
        }
        // Clears any handles added while the snapshot was being closed.
        m_connectionHandles.clear();
        inCleanup = false;

        SiebelTrace.getInstance().popStack();
    }

    /**
     * Closes the specified connection handle and notifies listeners that the close happened.
     *
     * @param sch The connection handle to close
     */
    public void closeHandle(SiebelConnectionHandle sch) {
        SiebelConnectionHandle handle = sch;

        // A handle that is already invalid is skipped, so closing it twice sends only one
        // CONNECTION_CLOSED event.
        if (!handle.isValid()) {
            trace(3, "Ignored attempt made to close invalid SiebelConnectionHandle (no ManagedConnection)");
            return;
        }

        // The handle is invalidated before removal and before the event, so listeners reacting to
        // CONNECTION_CLOSED see it as already invalid.
        trace(5, "Closing SiebelConnectionHandle " + sch.hashCode());

        // Invalidate the connection handle
        handle.invalidate();

        // Remove connection handle from list of handles managed by this managed connection
        this.removeSiebelConnectionHandle(sch);

        // Notify any connection handle listeners of the event
        sendEvent(ConnectionEvent.CONNECTION_CLOSED, null, sch);
    }

    /**
     * Implemented by all types of a managed connection, this method clears up whatever resources
     * been allocated by a managed connection instance and causes a cleanup() operation, as
     * described above.
     *
     * @throws ResourceException
     */
    public void destroy() throws ResourceException {
        SiebelTrace.getInstance().pushStack("SMC.destroy");
        trace(3, "Destroying " + this.toString());
        // A second destroy() does nothing beyond tracing.
        if (!m_destroyed) {
            try {
                // cleanup() closes every handle and notifies listeners before the underlying
                // SiebelConnection is closed.
                cleanup();
            } catch (Exception e) {
                trace(1, "Encountered exception in destroy():  " + e.getMessage());
                // When an exception is thrown here, the popStack() below is skipped, so the
                // "SMC.destroy" entry is removed before rethrowing.
                SiebelTrace.getInstance().popStack();
                throw new ResourceException(e.getMessage());
            } finally {
                // Runs even when cleanup() fails: the object is marked destroyed and the
                // SiebelConnection is closed and released regardless.
                m_destroyed = true;
                if (m_connection != null) {
                    m_connection.close();
                    m_connection = null;
                }
            }
        }
        trace(5, "Finished destroy");
        SiebelTrace.getInstance().popStack();
    }

    /**
     * Invokes destroy() so that the SiebelConnection instance is released even if the client
     * never called destroy() itself.
     */
    public void finalize() {
        // Any exception from destroy() is swallowed, since nothing can handle it during
        // finalization.
        try {
            this.destroy();
        } catch (Exception e1) {
        }
    }

    /**
     * A call made by a ManagedConnectionFactory to create a new connection handle for a
     * ManagedConnection object.
     *
     * @param subj Subject on behalf of whom the request is being made.
     * @param info ConnectionRequestInfo from which to obtain connection parameters.
     * @return A handle to the Siebel Connection instance just constructed
     * @throws ResourceException
     */
    public Object getConnection(Subject subj, ConnectionRequestInfo info)
            throws ResourceException {
        trace(3, "getConnection(CRI=" + info + "; Subject=" + subj + ")");

        if (this.m_connectionHandles.size() > 0) {
            trace(3, "Request made for SHARED CONNECTION HANDLE on " + toString() + "(" + m_connectionHandles.size() + " already present)");
        }

        // Locate the username for the connection
        String userName = null;
        if (subj != null) {
            // With a Subject, the user name comes from its PasswordCredential for this factory; if
            // none matches, getMatchingCredentials() returns null and the next line throws
            // NullPointerException.
            PasswordCredential pc = m_managedConnectionFactory.getMatchingCredentials(subj);
            userName = pc.getUserName();
        } else if (info instanceof SiebelConnectionRequestInfo) {
            userName = (((SiebelConnectionRequestInfo) info).getUserName());
        }

        // A different or missing user name is only traced; the handle is still issued to this
        // connection's original user. m_userName must not be null here.
        if (!m_userName.equals(userName)) {
            String msg = "User requesting connection is different from user connection originally created for.";
            trace(3, msg);
        }

        // The destroyed check comes after the user lookup, so a destroyed connection still
        // resolves credentials before it refuses the request.
        validateConnectionState();
        SiebelConnectionHandle sch = new SiebelConnectionHandle(this);
        addSiebelConnectionHandle(sch);

        return sch;
    }

    /**
     * Returns the connect string associated with this Siebel managed connection
     * instance.
     *
     * @return A String representing the connect string used to make the connection
     */
    public String getConnectString() {
        return m_connectStr;
    }

    /**
     * Returns the language used to create this Siebel managed connection instance.
     *
     * @return A String representing the Siebel language used to make the connection
     */
    public String getLanguage() {
        return m_language;
    }

    /**
     * Returns the log level used.
     *
     * @return The log level of the SiebelTrace instance.
     * @see com.garbeno.integration.util.SiebelTrace
     */
    public int getLogLevel() {
        // Reads the process-wide SiebelTrace level, not m_logLevel.
        return SiebelTrace.getInstance().getLogLevel();
    }

    /**
     * Implemented by all managed connections, this method returns an LocalTransaction interface.
     * Through the interface the resource manager allows an application server to control the
     * transaction management of local transactions of an underlying database resource.
     *
     * @throws ResourceException
     */
    public abstract LocalTransaction getLocalTransaction()
            throws ResourceException;

    /**
     * Does nothing here; subclasses may override.
     */
    public void localTransactionCommitted() {
    }

    /**
     * Does nothing here; subclasses may override.
     */
    public void localTransactionRolledback() {
    }

    /**
     * Does nothing here; subclasses may override.
     */
    public void localTransactionStarted() {
    }

    /**
     * Returns the log writer of this managed connection.
     *
     * @return The PrintWriter used for logging.
     * @throws ResourceException
     */
    public java.io.PrintWriter getLogWriter() throws ResourceException {
        return m_logWriter;
    }

    /**
     * Returns the SiebelManagedConnectionFactory that created this managed connection.
     *
     * @return A SiebelManagedConnectionFactory object
     * @throws javax.resource.spi.IllegalStateException if the connection has been destroyed
     */
    public ManagedConnectionFactory getManagedConnectionFactory()
            throws javax.resource.spi.IllegalStateException {
        validateConnectionState();
        return m_managedConnectionFactory;
    }

    /**
     * Creates a new Siebel ManagedConnectionMetaData instance.
     *
     * @return The SiebelManagedConnectionMetaData
     * @throws ResourceException
     */
    public ManagedConnectionMetaData getMetaData() throws ResourceException {
        validateConnectionState();
        return new SiebelManagedConnectionMetaData(this);
    }

    /**
     * Returns the sessionId associated with this Siebel managed connection
     * instance. This session id is used to uniquely identify each instance.
     *
     * @return A String representing the sessionId.
     */
    public String getSessionId() {
        return m_sessionId;
    }

    /**
     * Returns the SiebelConnection instance connected to this managed connection, if any.
     *
     * @return A SiebelConnection object
     * @throws javax.resource.spi.IllegalStateException if the connection has been destroyed
     */
    public SiebelConnection getSiebelConnection() throws javax.resource.spi.IllegalStateException {
        validateConnectionState();
        return m_connection;
    }

    /**
     * Returns the user name used to create this Siebel managed connection instance.
     *
     * @return A String representing the Siebel user name used to make the connection
     */
    public String getUserName() {
        return m_userName;
    }

    /**
     * Implemented by subclasses.
     *
     * @throws ResourceException
     */
    public abstract XAResource getXAResource() throws ResourceException;

    /**
     * Returns the hash code for this managed connection instance.
     * @return The hash code for this managed connection instance.
     */
    public int hashCode() {
        // Return the hash of the four major ways in which two connections may vary
        return ("" +
                m_sessionId +
                m_connectStr +
                m_userName +
                m_language).hashCode();
    }

    /**
     * Returns true if two managed connection instances are equal.
     * @param obj Contains the managed connection being compared with this managed connection.
     * @return TRUE if two managed connection instances are equal.
     */
    public boolean equals(Object obj) {
       if (obj == null) return false;
       // Exact class match, so instances of different subclasses are never equal even with the
       // same session id.
       if (obj.getClass() != this.getClass()) return false;

       SiebelManagedConnection smc = (SiebelManagedConnection)obj;
       // Two connections that both have a null session id count as equal.
       if (m_sessionId == null) {
           if (smc.m_sessionId != null) return false;
       } else if (!m_sessionId.equals(smc.m_sessionId)) return false;

       return true;
    }

    /**
     * Returns true if this managed connection has been destroyed.
     * @return true if this managed connection has been destroyed.
     */
    public boolean isDestroyed() {
        return m_destroyed;
    }

    /**
     * Un-registers an application server's connection event listener.
     * @param cel The application server's event listener.
     */
    public void removeConnectionEventListener(ConnectionEventListener cel) {
        trace(5, "Removing ConnectionEventListener (" + cel + ")");
        m_listeners.removeElement(cel);
    }

    /**
     * Removes the specified SiebelConnectionHandle from the collection of connection handles
     * associated with this ManagedConnection.
     *
     * @param sch The SiebelConnectionHandle being removed from this ManagedConnection's
     * connection handle collection
     */
    public void removeSiebelConnectionHandle(SiebelConnectionHandle sch) {
        // Removing a handle that is not held is tolerated and only traced at level 2.
        if (m_connectionHandles.remove(sch)) {
            trace(5, "Removed SiebelConnectionHandle " + sch.hashCode() + "; " + m_connectionHandles.size() + " handles remain");
        } else {
            trace(2, "Already removed SiebelConnectionHandle " + sch.hashCode() + "; still " + m_connectionHandles.size() + " handles");
        }
    }

    /**
     * Private methods for tracing to the appropriate logWriter. See SiebelTrace class.
     * @param level Contains the trace level specified.
     * @param msg Contains the trace message specified.
     */
    private void trace(int level, String msg) {
        // The prefix contains hashCode(), so trace output depends on the identity fields set in
        // the constructor.
        SiebelTrace.getInstance().trace(m_logWriter, level, MODULE_NAME + "(" + this.hashCode() + ")", msg);
    }

    /**
     * Send a ConnectionEvent of type eventID (e.g., CONNECTION_CLOSED,
     * CONNECTION_ERROR_OCCURRED, etc) on this ManagedConnection instance
     * with an optionally non-null Exception
     *
     * @param eventId Contains the type of event which is being sent
     * @param e Contains the exception to associate with this event (optional)
     */
    public void sendEvent(int eventId, Exception e) {
        ConnectionEvent ce = null;

        if (e == null)
            ce = new ConnectionEvent(this, eventId);
        else
            ce = new ConnectionEvent(this, eventId, e);
        sendEvent(ce);
    }

    /**
     * Send a ConnectionEvent of type eventID (e.g., CONNECTION_CLOSED,
     * CONNECTION_ERROR_OCCURRED, etc) on this ManagedConnection instance
     * with an optionally non-null Exception and optionally non-null handle
     * @param eventId Contains the type of event which is being sent
     * @param e Contains the exception to associate with this event (optional)
     * @param h Contains a SiebelConnectionHandle to associate with this event (optional)
     */
    public void sendEvent(int eventId, Exception e, Object h) {
        ConnectionEvent ce = null;

        if (e != null)
            ce = new ConnectionEvent(this, eventId, e);
        else
            ce = new ConnectionEvent(this, eventId);
        if (h != null)
            ce.setConnectionHandle(h);
        sendEvent(ce);
    }

    /**
     * Sends the specified ConnectionEvent object to all registered listeners.
     *
     * @param e The connection event resulting on this event on the SiebelManagedConnection
     */
    public void sendEvent(ConnectionEvent e) {
        // Clone v so if the collection is modified while iterating this array doesn't change
        Vector v = (Vector) this.m_listeners.clone();
        ConnectionEventListener l = null;
        int size = (v != null) ? v.size() : 0;
        for (int i = 0; i < size; i++) {
            l = (ConnectionEventListener) v.elementAt(i);
            // Push this connection event onto the indent stack

            SiebelTrace.getInstance().pushStack( e.hashCode()+"");
            trace(5, "START notification:  ConnectionEvent id=" + e.getId() +
                                                            "; hashCode=" + e.hashCode() +
                                                            "; listener=" + l);
            try {
                // The numeric cases match the ConnectionEvent constants: CONNECTION_CLOSED is 1
                // and CONNECTION_ERROR_OCCURRED is 5.
                switch (e.getId()) {
                    case 1: // ConnectionEvent.CONNECTION_CLOSED
                        l.connectionClosed(e);
                        break;
                    case 2: // ConnectionEvent.LOCAL_TRANSACTION_STARTED:
                        l.localTransactionStarted(e);
                        break;
                    case 3: // ConnectionEvent.LOCAL_TRANSACTION_COMMITTED:
                        l.localTransactionCommitted(e);
                        break;
                    case 4: // ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK:
                        l.localTransactionRolledback(e);
                        break;
                    case 5: // ConnectionEvent.CONNECTION_ERROR_OCCURRED:
                        l.connectionErrorOccurred(e);
                        break;
                    default:
                        String errMsg = CSSMsgMgr.get(8716394);
                        trace(1, "Error: " + errMsg);
                        // An unknown event id throws IllegalArgumentException, but the catch below
                        // turns it into a trace entry; every listener is tried and nothing reaches
                        // the caller.
                        throw new IllegalArgumentException(errMsg);
                }
            } catch (RuntimeException ex) {
                String msg = "A RuntimeException (" + ex.toString() + ") occurred while notifying listener " + l;
                trace(1, msg);
            }
            trace(5, "FINISH notification:  ConnectionEvent id=" + e.getId() +
                                                            "; hashCode=" + e.hashCode() +
                                                            "; listener=" + l);
            // Pop this connection event from the indent stack
            SiebelTrace.getInstance().popStack();
        }
    }

    /**
     * Sets the log writer of this managed connection and its SiebelConnection.
     * @param out Contains the log writer specified.
     * @throws ResourceException if there is no SiebelConnection.
     * @see java.io.PrintWriter
     */
    public void setLogWriter(PrintWriter out) throws ResourceException {
        // For logWriter as null, just pass that along. There's a chance that a
        // programmer may want to explicitly turn off logging by passing in a
        // null. Even though the MCF also gets this information, we want to
        // make sure the underlying SiebelConnection is also synched...
        if (out != null) {
           trace(5, "logWriter set to " + out + " on " + this.toString());
        }

        // The writer is stored before the null check, so even when this throws, the new writer is
        // kept on this object.
        m_logWriter = out;
        if (m_connection != null) {
            m_connection.setLogWriter(out);
        } else {
            // Throw a javax.resource.spi.*Exception indicating that
            // the connection is in an invalid State....
            throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));
        }
    }

    /**
     * Returns a string representation for this SiebelManagedConnection instance.
     * @return The string representation for this SiebelManagedConnection instance.
     */
    public String toString() {
        // Must not call trace(), since trace() calls toString() through string concatenation in
        // some callers.
        return MODULE_NAME + "(" + this.hashCode() + ")";
    }

    /**
     * Check the state of the connection and throw and exception if it is "destroyed"
     * @throws IllegalStateException if the SiebelManagedConnection has been "destroyed".
     */
    private void validateConnectionState()
            throws javax.resource.spi.IllegalStateException {

        // Every public accessor that calls this fails once destroy() has set m_destroyed, even if
        // cleanup() threw.
        if (m_destroyed) {
            String msg = "Siebel Managed Connection already closed.";
            trace(1, "Error: " + msg);
            throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));
        }
    }
}

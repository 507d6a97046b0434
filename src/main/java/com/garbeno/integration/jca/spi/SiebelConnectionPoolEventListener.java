package com.garbeno.integration.jca.spi;

import com.garbeno.integration.util.SiebelTrace;

import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ManagedConnection;

/**
 * Event listener to manage a pool of connections to Siebel. This abstract
 * class must be extended and implemented for the appropriate direction
 * (inbound/outgoing).
 * 
 */

public abstract class SiebelConnectionPoolEventListener
  implements ConnectionEventListener
{
  /**
   * module name used for logging purposes.
   */
  protected static final String MODULE_NAME = "ConnectionPoolEventListener";
  
  /**
   * The constructor stores the references away.
   * 
   * @param inConnectionPoolManager an instance of SiebelConnectionPool.
   * @param inMC an instance of a SiebelManagedConnection.
   */
  public SiebelConnectionPoolEventListener(
    SiebelConnectionPool inConnectionPoolManager, ManagedConnection inMC)
  {
    // One listener serves one managed connection, and its error flag covers that connection only.
    m_connectionPool = inConnectionPoolManager;
    m_managedConnection = inMC;
  }
  
  /**
   * Handles the notification that a connection close has occured on a
   * ManagedConnection.
   * 
   * @param inEvt instance of ConnectionEvent.
   */
  public void connectionClosed(ConnectionEvent inEvt)
  {
    try
    {
      SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 
      3, MODULE_NAME, 
      "Received an event that the client closed the connection handle : "
      + m_managedConnection);
    } 
    catch (Exception e) {}

    //close the connection if an error occured as opposed to shoving it back in the pool.
    //If this connection was not removed from the pool, this call will cause the
    //connection to be removed and closed.
    if (m_connectionError)
      m_connectionPool.closeConnection(m_managedConnection);
    else    
      m_connectionPool.addConnection(m_managedConnection);
  }
  
  /**
   * Handles the notification that an error occured on a ManagedConnection.
   * 
   * @param inEvt the instance of ConnectionEvent.
   */
  public void connectionErrorOccurred(ConnectionEvent inEvt)
  {
    try
    {
      SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 
      1, MODULE_NAME, 
      "Received an event that an error occurred on the connection.");
    } 
    catch (Exception e) {}
    // Only marks the connection; it is closed when the client's close event arrives.
    m_connectionError = true;
  }
  
  /**
   * Notifies container that local tranaction has been committed on a 
   * ManagedConnection.
   * 
   * @param inEvt the instance of ConnectionEvent.
   */
  public abstract void localTransactionCommitted(ConnectionEvent inEvt);
  
  /**
   * Notifies container that local transaction has been started on a
   * ManagedConnection.
   * 
   * @param inEvt the instance of ConnectionEvent.
   */
  public abstract void localTransactionStarted(ConnectionEvent inEvt);
  
  /**
   * Notifies container that local transaction has been rolled back.
   * 
   * @param inEvt the instance of the ConnectionEvent.
   */
  public abstract void localTransactionRolledback(ConnectionEvent inEvt);
  
  /**
   * current state of the connection.
   */
  protected boolean m_connectionError = false;

  /**
   * Handle to the SiebelManagedConnection
   */
  protected ManagedConnection m_managedConnection = null;

  /**
   * Handle to the connection pool
   */
  protected SiebelConnectionPool m_connectionPool = null;

}

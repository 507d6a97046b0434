package com.garbeno.integration.jca.spi;

import com.garbeno.integration.util.SiebelTrace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnection;

/**
 * Connection pool for SiebelManagedConnections.  This class provides the 
 * synchronized pooling capability to implement connection reuse.
 * 
 */
public class SiebelConnectionPool
{
  //holds the default value for the pool size
  public static final int DEFAULT_POOL_SIZE = 25;

  //module name used for tracing purposes.
  private static final String MODULE_NAME = "ConnectionPool";

  //pools still in use; held weakly so that a discarded pool can be collected.
  private static final Map<SiebelConnectionPool, Boolean> s_livePools =
      new WeakHashMap<SiebelConnectionPool, Boolean>();

  static
  {
    // A single shutdown hook closes the connections of every live pool
    // when the system shuts down.
    Runtime.getRuntime().addShutdownHook(new Thread() {
      // The hook runs at JVM exit on its own thread, so closeAllConnections must lock the pool
      // itself.
      public void run()
      {
        List<SiebelConnectionPool> pools;
        synchronized (s_livePools)
        {
          pools = new ArrayList<SiebelConnectionPool>(s_livePools.keySet());
        }
        for (SiebelConnectionPool pool : pools)
        {
          pool.closeAllConnections();
        }
      }
    });
  }

  /**
   * Creates the pool and registers it with the shared shutdown hook that
   * closes the pooled connections.
   */
  public SiebelConnectionPool()
  {
    // Register this pool such that it gets shutdown
    // when the system shuts down.
    synchronized (s_livePools)
    {
      s_livePools.put(this, Boolean.TRUE);
    }
  }

  /**
   * Closes all of the connections in the pool.  Generally used by a shutdown hook to
   * ensure that when the server shuts down, we try to be good by shutting down 
   * all connections.
   */
  protected synchronized void closeAllConnections()
  {
    // Iterate over a copy because closeConnection removes each entry from the live set, which
    // would break a direct iteration.
    for (ManagedConnection mc : (HashSet<ManagedConnection>) m_pooledConnections.clone())
    {
      closeConnection(mc);
    }
  }
  
  /**
   * Add the connection to the pool if the number of existing connections is below
   * the max number.
   * 
   * @param inManagedConnection The connection that has been previously used and released.
   */
  public synchronized void addConnection(ManagedConnection inManagedConnection)
  {
    String prefix;

    // At or above the limit the returned connection is destroyed, not pooled; a limit of 0
    // disables pooling.
    if (m_pooledConnections.size() < m_maxConnectionsPooled)
    {
      // add returns false for a connection already in the set, and that duplicate is then closed,
      // which also removes the pooled copy.
      if (m_pooledConnections.add(inManagedConnection))
      {
        prefix = "Added the connection back to the pool.  Now ";
      }
      else
      {
        prefix = "Did not add the connection to the pool. ";
        // Close the managed connection since it is not going back 
        // into the pool.
        closeConnection(inManagedConnection);
      }
    }
    else
    {
      prefix = "Did not add the connection to the pool. ";
      // Close the managed connection since it is not going back 
      // into the pool.
      closeConnection(inManagedConnection);
    }

    try
    {
      SiebelTrace.getInstance().trace(inManagedConnection.getLogWriter(), 
          3, MODULE_NAME, 
          prefix + m_pooledConnections.size() + " connections are in the pool.");
    }
    catch (ResourceException re) {}
  }

  /**
   * Returns the list of connections that are pooled.
   * 
   * @return HashSet the set of connections currently in the pool.
   *         Everything is a ManagedConnection instance.
   */
  public synchronized HashSet getConnections()
  {
    // A copy is returned so callers can iterate without holding the pool lock.
    return (HashSet) m_pooledConnections.clone();
  }

  /**
   * Getter for m_maxConnectionsPooled
   * 
   * @return int the current max number of pooled connections.
   */
  public int getMaxConnectionsPooled()
  {
    return m_maxConnectionsPooled;
  }

  /**
   * Remove the connection from the connection pool so that it can be 
   * used exclusively.
   * 
   * @param inManagedConnection The connection that is to be removed 
   *        (and checked for in the pool).
   * @return boolean true if removed; false otherwise.
   */
  public synchronized boolean removeConnection(ManagedConnection 
                                               inManagedConnection)
  {
    // Removing a connection that is not pooled is harmless and just returns false.
    boolean bRemoved = m_pooledConnections.remove(inManagedConnection);
    String sSuffix = m_pooledConnections.size() + 
                     " connections are in the pool.";
    String sMessage;
 
    if (bRemoved)
      sMessage = "Removed a connection from the pool.  Now " + sSuffix;
    else
      sMessage = "Tried and failed to remove connection from the pool.  " +
                 sSuffix;

    try
    {
      SiebelTrace.getInstance().trace(inManagedConnection.getLogWriter(), 
          3, MODULE_NAME, sMessage);
    }
    catch (ResourceException re) {}
    
    return bRemoved;
  }
  
  /**
   * Convenience method for setting the maximum connections for pooling. 
   * Note:  this does not force the closing of connections that are in the
   * pool.
   * 
   * @param inMaxConnectionsPooled 
   *        specifies the max number of connections to pool.
   */
  public void setMaxConnectionsPooled(int inMaxConnectionsPooled)
  {
    // Lowering the limit only affects later additions; connections already pooled above it stay.
    m_maxConnectionsPooled = inMaxConnectionsPooled;
  }

  /**
   * Closes a ManagedConnection instance, removing it from the pool first.
   * 
   * @param managedConnection the managed connection to be closed.
   * 
   */
  public void closeConnection(ManagedConnection managedConnection)
  {
    //Exceptions are purposely ignored so that a failure here does not stop
    //the connection from being destroyed; a failing destroy is traced.
    try {removeConnection(managedConnection);} catch (Exception unimportantException) {}
    // Not synchronized itself, but removeConnection takes the lock; destroy runs outside it.
    try
    {
      try
      {
        SiebelTrace.getInstance().trace(managedConnection.getLogWriter(), 
            3, MODULE_NAME, "Closing the connection ...");
      }
      catch (Exception unimportantException){}
      
      // Destroy is attempted even if removal or tracing failed.
      managedConnection.destroy();
    }
    catch (ResourceException re)
    {
      try
      {
        SiebelTrace.getInstance().trace(managedConnection.getLogWriter(), 
            1, MODULE_NAME, 
            "Error while attempting to clean up a managed connection.");
      }
      catch (Exception unimportantException){}
    }
  }

  /**
   * The max number of pooled connections.
   */
  protected int m_maxConnectionsPooled = DEFAULT_POOL_SIZE;

  /**
   * The list of connections currently available for reuse.  This list is
   * implemented as a HashSet which holds pooled instances of type
   * ManagedConnection.  <b>NOTE</b> - This pooling mechanism assumes that
   * a ManagedConnection properly implements hashCode() and equals() as such
   * that two distinct connections to Siebel are considered unique even though
   * they may have the same sessionId identifier.
   */
  protected HashSet m_pooledConnections = new HashSet();
}

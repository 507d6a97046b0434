package com.garbeno.integration.jca.spi;

import com.garbeno.integration.util.SiebelUserProperties;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * Implementation of the Siebel connection manager.
 * 
 */
public abstract class SiebelConnectionManager
  implements ConnectionManager, Serializable
{
  protected static final String MODULE_NAME = "Connection Manager";

  /**
   * Each connection manager owns its own pool; one shared shutdown hook closes every live pool.
   */
  protected transient SiebelConnectionPool m_connectionPool = new SiebelConnectionPool();

  protected SiebelUserProperties m_properties = null;
  
  public SiebelConnectionManager()
  {
    // With no arguments the settings come from the file "siebel.properties".
    m_properties = new SiebelUserProperties("siebel.properties");
  }

  public SiebelConnectionManager(String propertyFileName)
  {
    m_properties = new SiebelUserProperties(propertyFileName);
  }

  public SiebelConnectionManager(String url, String target,
    String objMgr)
  {
    m_properties = new SiebelUserProperties(url, target, objMgr);
  }

  public SiebelConnectionManager(String url, String target,
    String objMgr, String language)
  {
    m_properties = new SiebelUserProperties(url, target, objMgr, language);
  }

  /**
   * Allocate a connection from the managed connection.
   * 
   * @param inFactory
   *            the SiebelManagedConnectionFactory associated with this
   *            connection manager (set of connections that are available).
   * @param inRequestInfo
   *            connection request information.
   * @return Object the return value is always a valid connection to Siebel.
   * @throws ResourceException
   *             generic exception, if any error occurs.
   */
  public abstract Object allocateConnection(
    ManagedConnectionFactory inFactory, ConnectionRequestInfo inRequestInfo)
    throws ResourceException;

  /**
   * The null checks cover subclasses that may clear m_connectionPool; with no pool the limit reads
   * as 0 and setting it is ignored.
   */
  public int getMaxConnectionsPooled()
  {
    return (m_connectionPool != null) ? m_connectionPool.getMaxConnectionsPooled() : 0;
  }

  /**
   * Forwards to the properties object created by whichever constructor ran.
   */
  public void setEncrypt(boolean encrypt)
  {
    m_properties.setEncrypt(encrypt);
  }
  public void setMaxConnectionsPooled(int maxConnectionsPooled)
  {
    if (m_connectionPool != null)
      m_connectionPool.setMaxConnectionsPooled(maxConnectionsPooled);
  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    m_connectionPool = new SiebelConnectionPool();
  }
}

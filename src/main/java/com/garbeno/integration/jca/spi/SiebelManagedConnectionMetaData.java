package com.garbeno.integration.jca.spi;

import com.garbeno.common.common.CSSMsgMgr;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionMetaData;

/**
 * Provides information about this resource adapter.
 *
 */
public class SiebelManagedConnectionMetaData
        implements ManagedConnectionMetaData {
    private SiebelManagedConnection m_managedConnection = null;
    // Maximum number of connections supported at a time by one adapter
    public static final int SIEBEL_ADAPTER_MAX_CONNECTIONS = 300;

    /**
     * Creates the metadata for a managed connection.
     *
     * @param aManagedCon The managed connection described by this metadata.
     *
     */
    public SiebelManagedConnectionMetaData( SiebelManagedConnection aManagedCon )
    {
      m_managedConnection=aManagedCon;
    }

    /**
     * Retrieve the product name
     *
     * @return The product name
     */
    public String getEISProductName() throws ResourceException
    {
      return ("Siebel eBusiness");
    }

    /**
     * Retrieve the product version
     *
     * @return The product version
     */
    public String getEISProductVersion() throws ResourceException
    {
      return ("7.5");
    }

    /**
     * Retrieve the product vendor name
     *
     * @return The product vendor name
     */
    public String getEISVendorName() throws ResourceException
    {
      return( "Siebel Systems, Inc." );
    }

    /**
     * Retrieve the connect string
     *
     * @return The connect string used to establish the connection.
     */
    public String getConnectString() throws ResourceException
    {
      // Once the described connection is destroyed, the per-connection accessors throw
      // IllegalStateException, while the fixed product details and connection limit stay
      // available.
      if(m_managedConnection.isDestroyed())
        throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));

      return m_managedConnection.getConnectString();
    }

    /**
     * Retrieve the Siebel language.
     *
     * @return The Siebel language used to establish the connection.
     */
    public String getLanguage() throws ResourceException
    {
      if(m_managedConnection.isDestroyed())
        throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));

      return m_managedConnection.getLanguage();
    }

    /**
     * Retrieve the Siebel LogLevel
     *
     * @return The Siebel LogLevel
     */
    public int getLogLevel() throws ResourceException
    {
      if(m_managedConnection.isDestroyed())
        throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));

      return m_managedConnection.getLogLevel();
    }

    /**
     * Return the maximum number of active Siebel connections supported at
     * one time by a single adapter
     *
     * @return Maximum number of connections supported at a time by one adapter
     */
    public int getMaxConnections() throws ResourceException
    {
      return( SIEBEL_ADAPTER_MAX_CONNECTIONS );
    }

    /**
     * Retrieve the Siebel session Id.
     *
     * @return The Siebel session Id.
     */
    public String getSessionId() throws ResourceException
    {
      if(m_managedConnection.isDestroyed())
        throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));

      return m_managedConnection.getSessionId();
    }

    /**
     * Retrieve the user name associated with the ManagedConnection instance.
     *
     * @return The user name for the connection.
     */
    public String getUserName() throws ResourceException
    {
      if(m_managedConnection.isDestroyed())
      throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));

      return m_managedConnection.getUserName();
    }
}

package com.garbeno.integration.jca.cci.notx;

import com.garbeno.integration.jca.cci.SiebelConnectionFactory;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxConnectionManager;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory;

import javax.resource.ResourceException;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * SiebelNoTxConnectionFactory is the connection factory generator for use 
 * when the AS environment does not support the transaction interface.
 */
public class SiebelNoTxConnectionFactory extends SiebelConnectionFactory {

    /**
     * Default constructor of SiebelNoTxConnectionFactory.  It initializes a SiebelNoTxConnectionFactory object
     * with a new SiebelNoTxManagedConnectionFactory.
     */
    public SiebelNoTxConnectionFactory() {
        // A fresh SiebelNoTxManagedConnectionFactory is created, so the no-argument form needs
        // nothing from the caller.
        super (new SiebelNoTxManagedConnectionFactory());
    }

    /**
     * Constructor of the connection factory
     *
     * @param EISMCF The Siebel ManagedConnectionFactory
     */
    public SiebelNoTxConnectionFactory(ManagedConnectionFactory EISMCF) {
        super (EISMCF);
    }

    /**
     * Constructor of the connection factory
     *
     * @param EISMCF The Siebel ManagedConnectionFactory
     * @param connMgr The connection manager for Siebel
     */
    public SiebelNoTxConnectionFactory(
        ManagedConnectionFactory    EISMCF, 
        ConnectionManager           connMgr) {
        super(EISMCF, connMgr);
    }

    /**
     * Retrieve the ConnectionManager, creating a SiebelNoTxConnectionManager
     * if none is set yet.
     */
    public ConnectionManager getConnectionManager() {
        // When no manager was passed to a constructor, one SiebelNoTxConnectionManager is created
        // on first use. Later calls return that same instance.
        if (m_connectionManager == null)
            m_connectionManager = new SiebelNoTxConnectionManager();

        return (m_connectionManager);
    }

    /**
     * Get the metadata for the connection factory
     *
     * @return The ResourceAdapterMetaData object is returned
     */
    public ResourceAdapterMetaData getMetaData() throws ResourceException {
        // Builds a new metadata object on every call. It reports that local transaction
        // demarcation is not supported.
        return ((ResourceAdapterMetaData)
            new SiebelNoTxResourceAdapterMetaData());
    }
}

package com.garbeno.integration.jca.cci.notx;

import com.garbeno.integration.jca.cci.SiebelResourceAdapterMetaData;

/**
 * Implements a ResourceAdapterMetaData interface for use when running
 * in environments that do not support the transaction interface.
 */
public class SiebelNoTxResourceAdapterMetaData
    extends SiebelResourceAdapterMetaData {

    /**
     * Returns the adapter's support for the demarcation of local transactions.
     */
    public boolean supportsLocalTransactionDemarcation() {
        // Always false, in line with SiebelNoTxConnection refusing getLocalTransaction.
        return false;
    }
}

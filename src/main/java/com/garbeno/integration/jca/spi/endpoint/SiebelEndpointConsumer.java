package com.garbeno.integration.jca.spi.endpoint;

import com.garbeno.integration.jca.spi.SiebelActivationSpec;
import com.garbeno.integration.util.SiebelTrace;

import java.rmi.RemoteException;

import javax.resource.cci.MessageListener;
import javax.resource.cci.Record;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;

/**
 * Hands one inbound record to a freshly created MDB endpoint and returns its reply; the factory
 * and spec are held as given.
 */
public class SiebelEndpointConsumer {
	/** Reference to the SiebelActivationSpec object whose a extensions of javax.resource.spi.ActivationSpec.
	 * Configuration parameters of MessageDriven Bean are set in this object, Which is used at the
	 * endpoint deployment time */
	SiebelActivationSpec m_activationSpec;

	/** Reference to the MessageEndPointFactory which is the factoryof MessageDriven Bean,
	 * i.e. MDB */
	MessageEndpointFactory m_endpointFactory;
	
	/**
	 * Held for callers; deliverMessage never reads it.
	 */
	private Record m_siebelMessage = null;

	/**
	 * Setter function for SiebelMessage object
	 */
	public void setSiebelMessage(Record siebelMessage) {
		m_siebelMessage = siebelMessage;
	}

	/**
	 * Getter function for SiebelMessage object
	 */
	public Record getSiebelMessage() {
		return m_siebelMessage;
	}
	/**
	 * SiebelEndpointConsumer constructor - intializes the instance variables. 
	 * 
	 * @param factory MessageEndPointFactory  to use.
	 * @param spec The activation configuration parameters stored in
	 *             a SiebelActivationSpec
	 *
	 *
	 * @throws Exception
	 */
	public SiebelEndpointConsumer(MessageEndpointFactory factory, SiebelActivationSpec spec)
		throws Exception {
		m_endpointFactory = factory;
		m_activationSpec = spec;
	}

	/**
	 * This function delivers the message to onMessage() method of  a
	 * MessageDriven Bean (MDB) 
	 *
	 * @return the record returned by the MDB, or null if delivery failed
	 */
	public Record deliverMessage(Record spiRequestIndexedRecord) throws RemoteException{
		MessageEndpoint endpoint = null;
		Record spiResponse = null;
		try {
			
			SiebelTrace.getInstance().trace(null, 3, "SiebelEndpointConsumer.deliverMessage", "Creating endpoint");
			// Get an instance of the message-driven bean using
			// the message endpoint factory
			endpoint = m_endpointFactory.createEndpoint(null);
			if (endpoint != null) {
				// Deliver the message to MDB instance
				// This call will enter in onMessage() method of MDB
				SiebelTrace.getInstance().trace(null, 3, "SiebelEndpointConsumer.deliverMessage", "Calling onMessage method of MDB");
				// The endpoint is cast to the CCI MessageListener, so an MDB implementing another
				// listener type fails here and is handled by the catch below.
				spiResponse = ((MessageListener) endpoint).onMessage(spiRequestIndexedRecord);
			}
		} catch (Exception ex) {
			// Log the error message; the exception is not rethrown.
			SiebelTrace.getInstance().trace(null, 0, "SiebelEndpointConsumer.deliverMessage", ex.getMessage());
        } finally {
			// Release the message-driven bean for reuse.
			if (endpoint != null) {
				SiebelTrace.getInstance().trace(null, 3, "SiebelEndpointConsumer.deliverMessage", "Releaseing endpoint");
				// Release runs even when onMessage throws, so the endpoint is always handed back
				// once it was created.
				endpoint.release();
			}
        }
        // This line is reached after a caught failure too, and the method then returns null rather
        // than throwing.
        SiebelTrace.getInstance().trace(null, 3, "SiebelEndpointConsumer.deliverMessage", "MDB returned successfully...");
		return spiResponse;
	}
}

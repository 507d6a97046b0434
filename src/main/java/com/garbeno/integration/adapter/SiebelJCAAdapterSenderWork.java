/*
 * Runs as a single unit of work that hands one message to an endpoint consumer and, when the
 * consumer returns a reply, forwards that reply to a JMS queue. The message is read from the
 * consumer in the constructor, and run() delivers it later. A non-null reply record is turned into
 * a property set and tagged with the connection factory and queue names held in static fields,
 * then passed to the JMS business service's "Send" method. The static setters are shared by every
 * instance, so run() uses whatever values were stored last. Any exception is traced at level 0 and
 * not rethrown.
 */
package com.garbeno.integration.adapter;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.spi.endpoint.SiebelEndpointConsumer;
import com.garbeno.integration.util.SiebelTrace;

import javax.resource.cci.Record;
import javax.resource.spi.work.Work;

public class SiebelJCAAdapterSenderWork implements Work {
	private SiebelEndpointConsumer m_endpointConsumer = null;
	private Record m_siebelMessage = null;

	/**
	 * These static settings are shared by every instance of this class, so all work items send to
	 * the same queue through the same connection factory.
	 */
	private static String m_conFactory   = null;
	private static String m_sendQueue = null;
	private static String m_logFile = null;

	public void release() {
	}

	public SiebelJCAAdapterSenderWork(SiebelEndpointConsumer endPointConsumer) {
		this.m_endpointConsumer = endPointConsumer;
		// the message is taken now, as the consumer is handed the next one before this work runs
		this.m_siebelMessage = endPointConsumer.getSiebelMessage();
	}
	
	public static void setSendQueue(String sendQueue) {
		m_sendQueue = sendQueue;
	}
	
	public static void setConFactory(String conFactory) {
		m_conFactory = conFactory;
	}
	
	public static void setLogFile(String logFile) {
		m_logFile = logFile;
	}
	

	public void run() {

		try {
			SiebelTrace.getInstance().trace(null,
											3,
											"SiebelJCAAdapterBase.run",
											"delivering message to endpoint consumer");
			
			Record inputRecord = m_siebelMessage;
			Record outputRecord = m_endpointConsumer.deliverMessage(inputRecord);
			// A null reply from the consumer means nothing is sent, and run() ends after the first
			// trace.
			if ( outputRecord != null )
			{
				// The cast expects the consumer to return a SiebelPropertySetRecord; any other
				// Record type throws ClassCastException, which the catch block below traces.
				SiebelPropertySet outPS = ((SiebelPropertySetRecord) outputRecord).toPropertySet();			
				SiebelTrace.getInstance().trace(null,
					5,
					"SiebelJCAAdapterBase.run",
					"Output from MDB : "+outPS.toString());
				
				// Call JMS Adapter Service to send the out message to a Queue
				JMSBusinessService jms = new JMSBusinessService(m_logFile,
					SiebelTrace.getInstance().getLogLevel());
				outPS.setProperty("JMSConnector", "true");
				outPS.setProperty("JMSType", "ObjectMessage"); 
				outPS.setProperty("ConnectionFactory", m_conFactory);
				outPS.setProperty("SendQueue", m_sendQueue);
				
				// tmpPS only receives the output arguments of "Send" and is not read afterwards.
				SiebelPropertySet tmpPS = new SiebelPropertySet();
				SiebelTrace.getInstance().trace(null,
					3,
					"SiebelJCAAdapterBase.run",
					"Sending message to  : "+m_sendQueue);
				jms.doInvokeMethod("Send",outPS,tmpPS);
				jms.destroy();
			}
									
		} catch (Exception ex) {
			
			// Only the exception message is traced, and run() then returns normally.
			SiebelTrace.getInstance().trace(null,
										0,
										"SiebelJCAAdapterBase.run",
										ex.getMessage());
			
			
		}
	}

}

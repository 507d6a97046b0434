/*
 * Runs the JMS request-reply server against an embedded ActiveMQ broker. A subclass replaces
 * connection setup, filling the base class's protected queue fields from the broker and
 * registering itself as listener, and answers requests in processRequest. A client sends to the
 * input queue and reads the output queue, checking the reply text and that its correlation id
 * equals the request's message id. The broker URL is stored before the server is built, because
 * initConnection reads it.
 */
package com.garbeno.integration.mq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.Test;

import com.garbeno.integration.ProcessException;
import com.garbeno.test.Broker;

/**
 * A queue manager can't run here, so a subclass sets a session of an embedded ActiveMQ broker
 * into the server's protected fields; onMessage, processRequest and sendMessage are the class's own.
 */
class SiebelMqBaseServerTest {

	/**
	 * Written by the test before the server is built and read by initConnection; static because
	 * Server is a static nested class.
	 */
	static String brokerUrl;

	static class Server extends SiebelMqBaseServer {
		Server() throws JMSException {
			// The two names are the queues the client below sends to and reads from.
			super(null, "in.q", "out.q");
		}

		public void initConnection() throws JMSException {
			m_queueConnection = new ActiveMQConnectionFactory(brokerUrl).createQueueConnection();
			// Messages are delivered only on a started connection, so starting it here lets the
			// listener receive as soon as it is set.
			m_queueConnection.start();
			// Non-transacted with auto-acknowledge: each message counts as acknowledged once the
			// listener returns.
			m_queueSession = m_queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			m_inputQueue = m_queueSession.createQueue(m_inputQueueName);
			m_outputQueue = m_queueSession.createQueue(m_outputQueueName);
			m_queueReceiver = m_queueSession.createReceiver(m_inputQueue);
			m_queueSender = m_queueSession.createSender(m_outputQueue);
			// Registering this object hands each message on the input queue to the base class's
			// onMessage.
			m_queueReceiver.setMessageListener(this);
		}

		public String processRequest(Object inputQueue, String inMessage) throws ProcessException {
			// A failed request; the test expects no reply for it.
			if (inMessage.equals("bad"))
				throw new ProcessException("bad request");
			// Compares by identity: only a request from the queue object made in initConnection
			// gets an answer, any other queue gets null.
			return inputQueue == m_inputQueue ? "reply to " + inMessage : null;
		}
	}

	@Test
	void requestOnInputQueueGetsCorrelatedReplyOnOutputQueue() throws Exception {
		BrokerService broker = Broker.start();
		// The first connector's publishable connect string is the address both server and client
		// use.
		brokerUrl = broker.getTransportConnectors().get(0).getPublishableConnectString();
		Server server = new Server();
		QueueConnection client = new ActiveMQConnectionFactory(brokerUrl).createQueueConnection();
		try {
			client.start();
			QueueSession s = client.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer replies = s.createConsumer(s.createQueue("out.q"));
			TextMessage request = s.createTextMessage("order 7");
			s.createSender(s.createQueue("in.q")).send(request);
			// Waits up to ten seconds; if nothing comes, reply is null and getText throws a
			// NullPointerException.
			TextMessage reply = (TextMessage) replies.receive(10000);
			assertEquals("reply to order 7", reply.getText());
			assertEquals(request.getJMSMessageID(), reply.getJMSCorrelationID());

			// A failed request and a message that is not text get no reply.
			s.createSender(s.createQueue("in.q")).send(s.createTextMessage("bad"));
			s.createSender(s.createQueue("in.q")).send(s.createBytesMessage());
			// A reply to either message would have to arrive within this second to be seen.
			Message none = replies.receive(1000);
			assertNull(none);
		} finally {
			client.close();
			// The client is closed first, then the server's finalize is called directly, and the
			// broker stops last.
			server.finalize();
			broker.stop();
		}
	}
}

/*
 * Starts an ActiveMQ broker in this JVM once for the class and drives JMSBusinessService through
 * doInvokeMethod. Each call is built by the call helper from the broker's JNDI settings plus extra
 * name/value pairs. The tests cover queue send and receive with timeouts and transactions, request
 * and reply, a durable subscription, errors for a missing parameter and an unbound name, and the
 * ClearQueue, ClearTopic and EncodeJndiProperties tools. The tools' output is captured by runMain.
 * startBroker sets the global JNDI system properties, and stopBroker clears them.
 */
package com.garbeno.eai.jms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.common.crypt.SiebelCipher;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.test.Broker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The JMS business services against an ActiveMQ broker started in this JVM on 127.0.0.1. */
class JmsJobsTest {

	static BrokerService broker;
	static String brokerUri;
	static String url;

	@BeforeAll
	static void startBroker() throws Exception {
		broker = Broker.start();
		// The first transport connector's URI; tests that connect to the broker directly, without
		// JNDI, use this form.
		brokerUri = broker.getTransportConnectors().get(0).getConnectUri().toString();
		// receiveNoWait (ClearQueue, ClearTopic, the debugger) asks the broker only with no prefetch
		url = brokerUri + "?jms.prefetchPolicy.all=0";
		// the command-line tools and the Check methods use the default JNDI context
		System.setProperty("java.naming.factory.initial", "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
		System.setProperty("java.naming.provider.url", url);
	}

	@AfterAll
	static void stopBroker() throws Exception {
		System.clearProperty("java.naming.factory.initial");
		System.clearProperty("java.naming.provider.url");
		broker.stop();
	}

	/**
	 * nameValues is read as pairs and set after the fixed properties, so a pair can override them;
	 * an odd count throws on the last name.
	 */
	static SiebelPropertySet call(JMSBusinessService svc, String method, String value, String... nameValues)
			throws SiebelBusinessServiceException {
		SiebelPropertySet in = new SiebelPropertySet();
		in.setValue(value);
		in.setProperty("CONTEXTFACTORY", "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
		in.setProperty("PROVIDER_URL", url);
		in.setProperty("JNDIEncryptionCheck", "false");
		in.setProperty("ConnectionFactory", "ConnectionFactory");
		for (int i = 0; i < nameValues.length; i += 2)
			in.setProperty(nameValues[i], nameValues[i + 1]);
		SiebelPropertySet out = new SiebelPropertySet();
		svc.doInvokeMethod(method, in, out);
		return out;
	}

	@Test
	void queueSendReceiveCommitRollbackAndSendReceive() throws Exception {
		JMSBusinessService svc = new JMSBusinessService();
		// The dynamicQueues prefix lets ActiveMQ's JNDI context make a queue from the name without
		// any configuration.
		String q = "dynamicQueues/Orders";
		String id1 = call(svc, "Send", "first", "SendQueue", q).getProperty("JMSMessageID");
		String id2 = call(svc, "Send", "second", "SendQueue", q).getProperty("JMSMessageID");
		// Receives return the messages in the order sent, each with the JMSMessageID its send
		// reported.
		SiebelPropertySet r1 = call(svc, "Receive", "", "ReceiveQueue", q, "ReceiveTimeout", "5000");
		SiebelPropertySet r2 = call(svc, "Receive", "", "ReceiveQueue", q, "ReceiveTimeout", "5000");
		assertEquals("first", r1.getValue());
		assertEquals(id1, r1.getProperty("JMSMessageID"));
		assertEquals("second", r2.getValue());
		assertEquals(id2, r2.getProperty("JMSMessageID"));
		// On an empty queue, Receive waits 200 ms and reports TimedOut as "true" instead of
		// throwing.
		assertEquals("true", call(svc, "Receive", "", "ReceiveQueue", q, "ReceiveTimeout", "200").getProperty("TimedOut"));

		// a send left open is dropped by Rollback and delivered by Commit
		call(svc, "Send", "undone", "SendQueue", q, "CommitTransaction", "false");
		// A send with CommitTransaction false stays open in svc's transaction, so Rollback drops
		// "undone", Commit delivers "kept", and the next receive gets "kept".
		call(svc, "Rollback", "");
		call(svc, "Send", "kept", "SendQueue", q, "CommitTransaction", "false");
		call(svc, "Commit", "");
		assertEquals("kept", call(svc, "Receive", "", "ReceiveQueue", q, "ReceiveTimeout", "5000").getValue());
		call(svc, "CloseConnection", "");

		// SendReceive gets the answer another consumer sends to its reply queue
		Connection c = new ActiveMQConnectionFactory(brokerUri).createConnection();
		Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// A producer with no destination lets each reply go to whatever JMSReplyTo the request
		// carries.
		MessageProducer replier = s.createProducer(null);
		s.createConsumer(s.createQueue("Requests")).setMessageListener(m -> {
			try {
				TextMessage reply = s.createTextMessage("pong:" + ((TextMessage)m).getText());
				// The reply carries the request's message id as its correlation id.
				reply.setJMSCorrelationID(m.getJMSMessageID());
				replier.send(m.getJMSReplyTo(), reply);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The listener gets messages only once the connection is started, so this comes before the
		// SendReceive call.
		c.start();
		try {
			SiebelPropertySet out = call(svc, "SendReceive", "ping", "SendQueue", "dynamicQueues/Requests",
					"ReceiveQueue", "dynamicQueues/Replies", "ReceiveTimeout", "5000");
			assertEquals("false", out.getProperty("TimedOut"));
			assertEquals("pong:ping", out.getValue());
		} finally {
			c.close();
			// destroy releases what svc still holds after the SendReceive call.
			svc.destroy();
		}
	}

	@Test
	void publishReachesDurableSubscriber() throws Exception {
		JMSBusinessService svc = new JMSBusinessService();
		String t = "dynamicTopics/News";
		// The first Subscribe as sub1 makes the durable subscription and times out with nothing to
		// read; the publish after it is kept for sub1, and the second Subscribe reads it.
		assertEquals("true", call(svc, "Subscribe", "", "Topic", t, "SubscriberIdentifier", "sub1",
				"ReceiveTimeout", "200").getProperty("TimedOut"));
		call(svc, "Publish", "headline", "Topic", t);
		SiebelPropertySet out = call(svc, "Subscribe", "", "Topic", t, "SubscriberIdentifier", "sub1",
				"ReceiveTimeout", "5000");
		assertEquals("headline", out.getValue());
		svc.destroy();
	}

	@Test
	void missingParameterAndUnboundNameAreErrors() {
		JMSBusinessService svc = new JMSBusinessService();
		SiebelBusinessServiceException missing = assertThrows(SiebelBusinessServiceException.class,
				() -> call(svc, "Send", "x"));
		assertEquals("MISSING_PARAMETER", missing.getErrorCode());
		assertTrue(missing.getErrorMessage().contains("SendQueue"));
		SiebelBusinessServiceException unbound = assertThrows(SiebelBusinessServiceException.class,
				() -> call(svc, "Send", "x", "SendQueue", "NoSuchQueue", "ConnectionExceptionRetries", "2"));
		assertEquals("LOOKING_UP_QUEUE", unbound.getErrorCode());
	}

	/**
	 * Sends System.out into a buffer while main runs, puts the old stream back in finally even if
	 * main throws, and returns the printed text.
	 */
	static String runMain(Main main) throws Throwable {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			main.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	interface Main {
		void run() throws Throwable;
	}

	@Test
	void clearToolsDrainAndDebuggerChecks() throws Throwable {
		// The url with prefetch 0 is used because the clear tools read with receiveNoWait.
		Connection c = new ActiveMQConnectionFactory(url).createConnection();
		Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
		MessageProducer p = s.createProducer(s.createQueue("Backlog"));
		p.send(s.createTextMessage("a"));
		p.send(s.createTextMessage("b"));
		assertTrue(runMain(() -> ClearQueue.main(new String[] {"ConnectionFactory", "dynamicQueues/Backlog"}))
				.contains("Cleared 2 message(s)."));

		String[] topicArgs = {"ConnectionFactory", "dynamicTopics/Alerts", "client1"};
		// The first run as client1 finds nothing; the three messages published after it are kept
		// for that subscription, so the second run clears 3.
		assertTrue(runMain(() -> ClearTopic.main(topicArgs)).contains("Cleared 0 message(s)."));
		MessageProducer tp = s.createProducer(s.createTopic("Alerts"));
		tp.send(s.createTextMessage("a"));
		tp.send(s.createTextMessage("b"));
		tp.send(s.createTextMessage("c"));
		assertTrue(runMain(() -> ClearTopic.main(topicArgs)).contains("Cleared 3 message(s)."));
		c.close();

		SiebelPropertySet in = new SiebelPropertySet();
		in.setProperty("ConnectionFactory", "ConnectionFactory");
		in.setProperty("SendQueue", "dynamicQueues/Diag");
		SiebelPropertySet out = new SiebelPropertySet();
		// CheckAll finds the broker through the default JNDI context that startBroker configured.
		new JMSBusinessService().doInvokeMethod("CheckAll", in, out);
		assertTrue(out.getValue().contains("Received message"), out.getValue());
		assertTrue(!out.getValue().contains("unexpected error"), out.getValue());
	}

	@Test
	void encodeJndiPropertiesEncryptsCredentialsAndStoresSeed(@TempDir Path dir) throws Exception {
		Path jndi = dir.resolve("jndi.properties");
		// The credential is written as plain text on the file's second line, the line that is read
		// back below.
		Files.writeString(jndi, "java.naming.provider.url=" + url + "\njava.naming.security.credentials=secret\n");
		// nanoTime makes the enterprise name unique, so this run's .params file does not mix with
		// one left by an earlier run.
		String enterprise = "ENT" + System.nanoTime();
		EncodeJndiProperties.main(new String[] {jndi.toString(), "seed42", new File("stubs/bin/srvrmgr").getAbsolutePath(),
				"gateway", "2320", enterprise, "sadmin", "pw", "JMSSub"});
		String line = Files.readAllLines(jndi).get(1);
		String encoded = line.substring(line.indexOf('=') + 1);
		// The stored value must decrypt with the same seed back to the original credential.
		assertEquals("secret", new SiebelCipher("seed42").decrypt(encoded));
		String tmp = System.getenv("TMPDIR") == null ? "/tmp" : System.getenv("TMPDIR");
		Path state = Path.of(tmp, "srvrmgr-standin", enterprise + ".params");
		// The srvrmgr tool under stubs/bin records each parameter it was asked to set in a file
		// named after the enterprise; the test deletes that file afterwards.
		assertTrue(Files.readAllLines(state).contains("JMSSub JNDIEncryptionSeed=seed42"));
		Files.delete(state);
	}
}

/*
 * Drives EAIOutboundJavaBusSvc.doInvokeMethod("Invoke", ...) through both of its transports. setUp
 * moves user.dir into a temporary folder, starts an embedded broker and binds a Dispatcher under
 * "ejb/Dispatcher" in the static map that PlainContextFactory reads; tearDown undoes all three.
 * The JMS test puts its own listener on the request queue that answers with a correlated reply,
 * then closes it and checks that a call with nobody listening times out. The RMI test resolves the
 * dispatcher through the proxy context and checks a normal answer, a SOAP fault carried back as a
 * property set, and an unbound name. input and with build the request sets from name/value pairs.
 */
package com.garbeno.eai.outbound.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.eai.outbound.dispatcher.DispatcherSessionRemote;
import com.garbeno.eai.outbound.util.FaultSiebelPropertySet;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.test.Broker;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The outbound service over JMS (ActiveMQ in this JVM) and over RMI (a plain JNDI context). */
class EAIOutboundJavaBusSvcTest {

	@TempDir
	static Path dir;
	/**
	 * Holds the JVM's real user.dir so tearDown can put it back for tests that run later in the
	 * same JVM.
	 */
	static String userDir;
	static BrokerService broker;
	/**
	 * Connect URI of the broker's first transport connector. The test's own replier uses it, and
	 * jmsInput passes it to the service as PROVIDER_URL.
	 */
	static String brokerUri;

	/** Plain JNDI context: lookup of the names in BOUND, as the EJB container's naming service does. */
	public static class PlainContextFactory implements InitialContextFactory {
		/**
		 * Static and shared by every context the factory makes: the service is given only the
		 * factory's class name through CONTEXTFACTORY, so state cannot be handed to an instance.
		 * setUp fills it once.
		 */
		static final Map<String, Object> BOUND = new HashMap<>();

		public Context getInitialContext(Hashtable<?, ?> env) {
			// A dynamic proxy stands in for Context. lookup returns the bound object,
			// getEnvironment returns the env it was created with, and every other method returns
			// null, which is enough for void methods such as close.
			return (Context)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Context.class},
					(proxy, method, args) -> {
						if (method.getName().equals("lookup")) {
							// String.valueOf lets both lookup(String) and lookup(Name) work. A
							// missing name throws NameNotFoundException, which the "ejb/None" case
							// in the RMI test depends on.
							Object bound = BOUND.get(String.valueOf(args[0]));
							if (bound == null)
								throw new NameNotFoundException(String.valueOf(args[0]));
							return bound;
						}
						return method.getName().equals("getEnvironment") ? env : null;
					});
		}
	}

	/** Stands in for the generated dispatcher bean: answers, or returns a SOAP fault as a property set. */
	static class Dispatcher implements DispatcherSessionRemote {
		public SiebelPropertySet invoke(String endpoint, String method, SiebelPropertySet in) throws Exception {
			// The method name "fail" builds a Server fault and converts it with
			// FaultSiebelPropertySet, so the service receives the fault as a returned property set
			// rather than as an exception.
			if (method.equals("fail")) {
				SOAPFault fault = SOAPFactory.newInstance().createFault("No such order",
						new QName("http://schemas.xmlsoap.org/soap/envelope/", "Server"));
				return new FaultSiebelPropertySet().makesoapFaultException(new SOAPFaultException(fault));
			}
			SiebelPropertySet out = new SiebelPropertySet();
			// The answer joins the endpoint, the method and OrderId, for example
			// "OrderPort.getOrder:17", so one assertion proves that all three reached the
			// dispatcher.
			out.setProperty("Answer", endpoint + "." + method + ":" + in.getProperty("OrderId"));
			return out;
		}
	}

	@BeforeAll
	static void setUp() throws Exception {
		// the service logs to <user.dir>/../log
		userDir = System.getProperty("user.dir");
		// With user.dir at <tmp>/bin, the log folder one level up becomes <tmp>/log, inside the
		// folder JUnit deletes.
		System.setProperty("user.dir", dir.resolve("bin").toString());
		broker = Broker.start();
		brokerUri = broker.getTransportConnectors().get(0).getConnectUri().toString();
		// The binding has to exist before any RMI call, because lookups read BOUND at call time.
		PlainContextFactory.BOUND.put("ejb/Dispatcher", new Dispatcher());
	}

	@AfterAll
	static void tearDown() throws Exception {
		broker.stop();
		System.setProperty("user.dir", userDir);
		// Resets the trace singleton's log file, so the setting made during these tests does not
		// carry over to other tests in the JVM.
		SiebelTrace.getInstance().setLogfile(null);
	}

	/**
	 * Sets the properties every call needs, then applies the extra pairs in order. nameValues must
	 * have an even length; an odd count throws ArrayIndexOutOfBoundsException on its last name.
	 */
	static SiebelPropertySet input(String transport, String... nameValues) {
		SiebelPropertySet in = new SiebelPropertySet();
		in.setProperty("TRANSPORT_TYPE", transport);
		in.setProperty("EAISSLEnabled", "false");
		in.setProperty("EAIOutboundSrvrType", "weblogic");
		in.setProperty("SECURITY_PRINCIPAL", "weblogic");
		in.setProperty("SECURITY_CREDENTIALS", "welcome1");
		for (int i = 0; i < nameValues.length; i += 2)
			in.setProperty(nameValues[i], nameValues[i + 1]);
		return in;
	}

	/**
	 * ActiveMQ's own JNDI factory resolves "dynamicQueues/..." names to queues created on demand.
	 * trustAllPackages in the URL lets ObjectMessage carry a SiebelPropertySet. timeout is passed
	 * through as ReceiveTimeout in milliseconds.
	 */
	static SiebelPropertySet jmsInput(String timeout) {
		return input("JMS", "CONTEXTFACTORY", "org.apache.activemq.jndi.ActiveMQInitialContextFactory",
				"PROVIDER_URL", brokerUri + "?jms.trustAllPackages=true", "JNDIEncryptionCheck", "false",
				"ConnectionFactory", "ConnectionFactory", "SendQueue", "dynamicQueues/OutboundRequest",
				"ReceiveQueue", "dynamicQueues/OutboundReply", "ReceiveTimeout", timeout, "OrderId", "17");
	}

	@Test
	void jmsTransportGetsTheReplyOrTimesOut() throws Exception {
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(brokerUri);
		// The replier must also trust all packages, or getObject on the incoming request fails to
		// deserialize.
		factory.setTrustAllPackages(true);
		Connection c = factory.createConnection();
		Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// A producer with no fixed destination, so each reply can go to the queue named in that
		// request's JMSReplyTo.
		MessageProducer replier = s.createProducer(null);
		// The real queue is named without the "dynamicQueues/" prefix; that prefix is only part of
		// the JNDI name the service looks up.
		s.createConsumer(s.createQueue("OutboundRequest")).setMessageListener(m -> {
			try {
				SiebelPropertySet request = (SiebelPropertySet)((ObjectMessage)m).getObject();
				SiebelPropertySet answer = new SiebelPropertySet();
				answer.setProperty("Answer", "order " + request.getProperty("OrderId"));
				ObjectMessage reply = s.createObjectMessage(answer);
				// The copied correlation ID is what lets the service pair the reply with its
				// request.
				reply.setJMSCorrelationID(m.getJMSCorrelationID());
				replier.send(m.getJMSReplyTo(), reply);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Delivery begins only after start, so the listener is in place before the first message
		// arrives.
		c.start();
		SiebelPropertySet out = new SiebelPropertySet();
		SiebelPropertySet in = jmsInput("5000");
		in.removeProperty("EAISSLEnabled");	// the SSL flag belongs to the RMI transport
		try {
			new EAIOutboundJavaBusSvc().doInvokeMethod("Invoke", in, out);
		} finally {
			// Closing in finally removes the listener before the second call, which therefore has
			// nobody to answer it.
			c.close();
		}
		assertEquals("order 17", out.getProperty("Answer"));
		// Only the reply's body properties reach out; neither a JMS message ID nor a TimedOut flag
		// is added.
		assertNull(out.getProperty("JMSMessageID"));
		assertNull(out.getProperty("TimedOut"));

		// With no listener and a 300 ms wait, the service throws instead of returning an empty
		// reply, and reports the error code PROXY_WS_EXCEPTION.
		SiebelBusinessServiceException timeout = assertThrows(SiebelBusinessServiceException.class,
				() -> new EAIOutboundJavaBusSvc().doInvokeMethod("Invoke", jmsInput("300"), new SiebelPropertySet()));
		assertEquals("PROXY_WS_EXCEPTION", timeout.getErrorCode());
	}

	@Test
	void rmiTransportCallsTheDispatcherAndReturnsFaults() throws Exception {
		// PROVIDER_URL only has to be present. PlainContextFactory never connects to it, so no
		// server is needed at that address.
		String[] jndi = {"CONTEXTFACTORY", PlainContextFactory.class.getName(), "PROVIDER_URL", "t3://127.0.0.1:7001",
				"EndPointName", "OrderPort", "RemoteJNDIName", "ejb/Dispatcher", "OrderId", "17"};
		SiebelPropertySet out = new SiebelPropertySet();
		// EndPointName and WebMethodName arrive at the dispatcher as its endpoint and method
		// arguments.
		new EAIOutboundJavaBusSvc().doInvokeMethod("Invoke", with(input("RMI", jndi), "WebMethodName", "getOrder"), out);
		assertEquals("OrderPort.getOrder:17", out.getProperty("Answer"));

		SiebelPropertySet fault = new SiebelPropertySet();
		// A fault does not throw. The output set takes the type SOAPFaultException and carries the
		// fault text in faultstring.
		new EAIOutboundJavaBusSvc().doInvokeMethod("Invoke", with(input("RMI", jndi), "WebMethodName", "fail"), fault);
		assertEquals("SOAPFaultException", fault.getType());
		assertEquals("No such order", fault.getProperty("faultstring"));

		SiebelPropertySet unbound = new SiebelPropertySet();
		// Because with overrides RemoteJNDIName, the lookup misses. The service throws, and it has
		// already written the resolution error text into the output's Error property.
		assertThrows(SiebelBusinessServiceException.class, () -> new EAIOutboundJavaBusSvc().doInvokeMethod("Invoke",
				with(input("RMI", jndi), "WebMethodName", "getOrder", "RemoteJNDIName", "ejb/None"), unbound));
		assertTrue(unbound.getProperty("Error").contains("Name could not be resolved"));
	}

	@Test
	void missingTransportTypeIsReportedWithItsText() throws Exception {
		// a host JVM that has loaded no message bundle yet
		Field bundles = CSSMsgMgr.class.getDeclaredField("m_msgBundles");
		bundles.setAccessible(true);
		// Setting the static bundle map to null by reflection mimics a host that has loaded no
		// bundles. The expected text proves the message is still resolved from its bundle and not
		// left as a bare key.
		bundles.set(null, null);
		SiebelPropertySet in = input("JMS");
		in.removeProperty("TRANSPORT_TYPE");
		SiebelBusinessServiceException e = assertThrows(SiebelBusinessServiceException.class,
				() -> new EAIOutboundJavaBusSvc().doInvokeMethod("Invoke", in, new SiebelPropertySet()));
		assertEquals("<Transport Mechanism> Protocol not present in <URL>!", e.getErrorMessage());
	}

	/**
	 * Adds pairs to an existing set and returns it. Overriding a key already set by input, as the
	 * RemoteJNDIName case does, relies on setProperty replacing the old value.
	 */
	static SiebelPropertySet with(SiebelPropertySet in, String... nameValues) {
		for (int i = 0; i < nameValues.length; i += 2)
			in.setProperty(nameValues[i], nameValues[i + 1]);
		return in;
	}
}

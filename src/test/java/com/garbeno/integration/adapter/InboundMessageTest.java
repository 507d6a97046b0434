package com.garbeno.integration.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.util.Timer;

import javax.naming.Context;
import javax.resource.cci.MessageListener;
import javax.resource.cci.Record;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.XATerminator;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.ExecutionContext;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkContext;
import javax.resource.spi.work.WorkListener;
import javax.resource.spi.work.WorkManager;
import javax.transaction.TransactionSynchronizationRegistry;
import javax.transaction.xa.XAResource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.spi.SiebelActivationSpec;

/**
 * A message on the receive queue reaches the endpoint's onMessage through the resource
 * adapter, and the endpoint's reply lands on the send queue. The test plays the container: a
 * work manager that runs each work on a thread and a message endpoint factory. The JMS provider
 * is an in-VM ActiveMQ broker, found through JNDI.
 */
class InboundMessageTest {

	static final String[] JNDI = { Context.INITIAL_CONTEXT_FACTORY, "org.apache.activemq.jndi.ActiveMQInitialContextFactory",
			Context.PROVIDER_URL, "vm://j13?broker.persistent=false&broker.useJmx=false&jms.trustAllPackages=true" };

	@BeforeAll
	static void jndi() {
		for (int i = 0; i < JNDI.length; i += 2)
			System.setProperty(JNDI[i], JNDI[i + 1]);
	}

	@AfterAll
	static void clear() {
		for (int i = 0; i < JNDI.length; i += 2)
			System.clearProperty(JNDI[i]);
	}

	static class Threads implements WorkManager, BootstrapContext {
		public void doWork(Work w) { w.run(); }
		public void doWork(Work w, long t, ExecutionContext c, WorkListener l) { w.run(); }
		public long startWork(Work w) { scheduleWork(w); return 0; }
		public long startWork(Work w, long t, ExecutionContext c, WorkListener l) { scheduleWork(w); return 0; }
		public void scheduleWork(Work w, long t, ExecutionContext c, WorkListener l) { scheduleWork(w); }
		public void scheduleWork(Work w) {
			Thread t = new Thread(w);
			t.setDaemon(true);
			t.start();
		}
		public WorkManager getWorkManager() { return this; }
		public XATerminator getXATerminator() { return null; }
		public Timer createTimer() { return new Timer(true); }
		public boolean isContextSupported(Class<? extends WorkContext> c) { return false; }
		public TransactionSynchronizationRegistry getTransactionSynchronizationRegistry() { return null; }
	}

	/** The message-driven endpoint: answers an order with its number and a status. */
	static class Endpoint implements MessageEndpointFactory, MessageEndpoint, MessageListener {
		public Record onMessage(Record in) {
			String order = ((SiebelPropertySet) in).getProperty("Order");
			if (order == null)
				return null;
			SiebelPropertySetRecord out = new SiebelPropertySetRecord();
			out.setProperty("Order", order);
			out.setProperty("Status", "Accepted");
			return out;
		}
		public MessageEndpoint createEndpoint(XAResource r) { return this; }
		public MessageEndpoint createEndpoint(XAResource r, long t) { return this; }
		public boolean isDeliveryTransacted(Method m) { return false; }
		public String getActivationName() { return "j13"; }
		public Class<?> getEndpointClass() { return Endpoint.class; }
		public void beforeDelivery(Method m) { }
		public void afterDelivery() { }
		public void release() { }
	}

	static SiebelPropertySet jms(String method, String queueKey, String queue, SiebelPropertySet in) throws Exception {
		in.setProperty("ConnectionFactory", "QueueConnectionFactory");
		in.setProperty(queueKey, queue);
		in.setProperty("JMSType", "ObjectMessage");
		in.setProperty("JMSConnector", "true");
		SiebelPropertySet out = new SiebelPropertySet();
		new JMSBusinessService().doInvokeMethod(method, in, out);
		return out;
	}

	@Test
	void messageReachesTheEndpointAndTheReplyIsSent() throws Exception {
		SiebelJCAAdapterBase adapter = new SiebelJCAAdapterBase();
		adapter.setQueueConnectionFactory("QueueConnectionFactory");
		adapter.setReceiveQueue("dynamicQueues/Inbound.In");
		adapter.setSendQueue("dynamicQueues/Inbound.Out");
		adapter.start(new Threads());
		Endpoint endpoint = new Endpoint();
		adapter.endpointActivation(endpoint, new SiebelActivationSpec());

		SiebelPropertySet order = new SiebelPropertySet();
		order.setProperty("Order", "42");
		jms("Send", "SendQueue", "dynamicQueues/Inbound.In", order);

		SiebelPropertySet receive = new SiebelPropertySet();
		receive.setProperty("ReceiveTimeout", "20000");
		SiebelPropertySet reply = jms("Receive", "ReceiveQueue", "dynamicQueues/Inbound.Out", receive);
		assertEquals("42", reply.getProperty("Order"));
		assertEquals("Accepted", reply.getProperty("Status"));
		adapter.endpointDeactivation(endpoint, null);
		adapter.stop();
	}
}

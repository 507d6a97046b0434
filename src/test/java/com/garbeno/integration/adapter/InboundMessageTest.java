/*
 * Sets the JNDI properties as system properties, so every InitialContext made by
 * JMSBusinessService or by the adapter reaches the same in-VM broker. start creates an adapter on
 * a pair of queues (".In" for receiving, ".Out" for sending), activates the shared ENDPOINT, and
 * sends orders to ".In". reply then reads one message from ".Out". Threads decides when sender
 * works run: it can hold them until a count is reached, or refuse them all.
 */
package com.garbeno.integration.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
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
import javax.resource.spi.work.WorkRejectedException;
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
		// System properties are read by any later new InitialContext, including ones made inside
		// the adapter and the JMS service.
		for (int i = 0; i < JNDI.length; i += 2)
			System.setProperty(JNDI[i], JNDI[i + 1]);
	}

	@AfterAll
	static void clear() {
		for (int i = 0; i < JNDI.length; i += 2)
			System.clearProperty(JNDI[i]);
	}

	/** Sender works are held until there are {@code hold} of them, or rejected. */
	static class Threads implements WorkManager, BootstrapContext {
		final List<Work> held = new ArrayList<>();
		int hold;
		boolean reject;
		Thread receiver;
		/**
		 * doWork runs the work on the caller's thread and returns when it has finished.
		 */
		public void doWork(Work w) { w.run(); }
		public void doWork(Work w, long t, ExecutionContext c, WorkListener l) { w.run(); }
		/**
		 * startWork only schedules the work and returns 0 as its start delay.
		 */
		public long startWork(Work w) throws WorkRejectedException { scheduleWork(w); return 0; }
		public long startWork(Work w, long t, ExecutionContext c, WorkListener l) throws WorkRejectedException { scheduleWork(w); return 0; }
		public void scheduleWork(Work w, long t, ExecutionContext c, WorkListener l) throws WorkRejectedException { scheduleWork(w); }
		public void scheduleWork(Work w) throws WorkRejectedException {
			// Only sender works are refused. The receiver still runs, so the adapter has to
			// deliver the reply some other way.
			if (w instanceof SiebelJCAAdapterSenderWork && reject)
				throw new WorkRejectedException("busy");
			// Holds sender works until there are hold of them. With hold = 3, the first two return
			// at once, and the third sets hold to 0 before scheduling all three, so the recursive
			// calls start threads instead of holding again.
			if (w instanceof SiebelJCAAdapterSenderWork && hold > 0) {
				held.add(w);
				if (held.size() < hold)
					return;
				hold = 0;
				for (Work h : held)
					scheduleWork(h);
				return;
			}
			// Daemon threads cannot keep the JVM alive if a work never ends.
			Thread t = new Thread(w);
			if (w instanceof SiebelJCAAdapterReceiverWork)
				receiver = t;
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
		/**
		 * A message without Order, such as the empty one sent at activation, gets a null record.
		 */
		public Record onMessage(Record in) {
			String order = ((SiebelPropertySet) in).getProperty("Order");
			if (order == null)
				return null;
			SiebelPropertySetRecord out = new SiebelPropertySetRecord();
			out.setProperty("Order", order);
			out.setProperty("Status", "Accepted");
			return out;
		}
		/**
		 * The factory hands out itself, so every delivery reaches this one object.
		 */
		public MessageEndpoint createEndpoint(XAResource r) { return this; }
		public MessageEndpoint createEndpoint(XAResource r, long t) { return this; }
		public boolean isDeliveryTransacted(Method m) { return false; }
		public String getActivationName() { return "j13"; }
		public Class<?> getEndpointClass() { return Endpoint.class; }
		public void beforeDelivery(Method m) { }
		public void afterDelivery() { }
		public void release() { }
	}

	/**
	 * A single endpoint serves both tests and every queue pair.
	 */
	static final Endpoint ENDPOINT = new Endpoint();

	static SiebelPropertySet jms(String method, String queueKey, String queue, SiebelPropertySet in) throws Exception {
		// ActiveMQ's JNDI factory binds QueueConnectionFactory by default. ObjectMessage matches
		// the property sets sent and received.
		in.setProperty("ConnectionFactory", "QueueConnectionFactory");
		in.setProperty(queueKey, queue);
		in.setProperty("JMSType", "ObjectMessage");
		in.setProperty("JMSConnector", "true");
		SiebelPropertySet out = new SiebelPropertySet();
		new JMSBusinessService().doInvokeMethod(method, in, out);
		return out;
	}

	/**
	 * The adapter is started and the endpoint activated before any order is sent, so the receiver
	 * is already listening.
	 */
	static SiebelJCAAdapterBase start(Threads threads, String queues, String... orders) throws Exception {
		SiebelJCAAdapterBase adapter = new SiebelJCAAdapterBase();
		adapter.setQueueConnectionFactory("QueueConnectionFactory");
		adapter.setReceiveQueue("dynamicQueues/" + queues + ".In");
		adapter.setSendQueue("dynamicQueues/" + queues + ".Out");
		adapter.start(threads);
		adapter.endpointActivation(ENDPOINT, new SiebelActivationSpec());
		for (String number : orders) {
			SiebelPropertySet order = new SiebelPropertySet();
			order.setProperty("Order", number);
			jms("Send", "SendQueue", "dynamicQueues/" + queues + ".In", order);
		}
		return adapter;
	}

	static SiebelPropertySet reply(String queues) throws Exception {
		SiebelPropertySet receive = new SiebelPropertySet();
		// Waits up to 20 seconds, which leaves room for held or rejected sender works.
		receive.setProperty("ReceiveTimeout", "20000");
		return jms("Receive", "ReceiveQueue", "dynamicQueues/" + queues + ".Out", receive);
	}

	@Test
	void messageReachesTheEndpointAndTheReplyIsSent() throws Exception {
		Threads threads = new Threads();
		SiebelJCAAdapterBase adapter = start(threads, "Inbound", "42");
		SiebelPropertySet reply = reply("Inbound");
		assertEquals("42", reply.getProperty("Order"));
		assertEquals("Accepted", reply.getProperty("Status"));
		// Deactivates before stopping, the same order a container uses.
		adapter.endpointDeactivation(ENDPOINT, null);
		adapter.stop();
		// the receiver, waiting on an empty queue, ends once stopped
		threads.receiver.join(10000);
		assertFalse(threads.receiver.isAlive());
	}

	@Test
	void eachMessageIsDeliveredWhenTheSenderWorkRunsLateOrIsRejected() throws Exception {
		Threads late = new Threads();
		// the activation's empty message and two orders are received before any sender work runs
		late.hold = 3;
		SiebelJCAAdapterBase adapter = start(late, "Late", "1", "2");
		// Sorted, because held sender works run on separate threads and may send their replies in
		// either order.
		assertEquals(List.of("1", "2"), Stream.of(reply("Late"), reply("Late")).map(r -> r.getProperty("Order")).sorted().toList());
		adapter.stop();

		Threads busy = new Threads();
		// Every sender work is refused, yet order 7's reply must still arrive.
		busy.reject = true;
		adapter = start(busy, "Busy", "7");
		assertEquals("7", reply("Busy").getProperty("Order"));
		adapter.stop();
	}
}

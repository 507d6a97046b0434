package com.garbeno.test;

import org.apache.activemq.broker.BrokerService;

/** Starts an ActiveMQ broker in this JVM, without persistence or JMX, on 127.0.0.1 and a free port. */
public class Broker {
	public static BrokerService start() throws Exception {
		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://127.0.0.1:0");
		broker.start();
		return broker;
	}
}

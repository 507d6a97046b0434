/*
 * Wraps the creation of a durable topic subscriber as a PrivilegedExceptionAction, so that it can
 * be passed to and run by a security-context helper; ClearTopic passes its client ID as the
 * subscription name.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

class JMSCreateDurableSubscriber implements PrivilegedExceptionAction {
	private TopicSession session = null;
	private Topic topic = null;
	private String subscriberName = null;
	public JMSCreateDurableSubscriber(TopicSession s, Topic topic, 
									  String subscriberName) {
			session = s;
			this.topic = topic;
			this.subscriberName = subscriberName; 
	}

	/**
	 * Under JMS, using the same name and topic again on a connection with the same client ID
	 * reattaches to the existing subscription and the messages it holds.
	 */
	public Object run() throws Exception {
		TopicSubscriber ts = 
			session.createDurableSubscriber(topic, subscriberName);
		return ts;
	}

}

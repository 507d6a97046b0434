/*
 * Wraps a non-blocking receive as a PrivilegedExceptionAction; run returns the next message, or
 * null when none is waiting.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

import javax.jms.TopicSubscriber;

class JMSCheckSubscribe implements PrivilegedExceptionAction {
	private TopicSubscriber subscriber = null;
	public JMSCheckSubscribe(TopicSubscriber s) {
		subscriber = s;
	}
	
	public Object run() throws Exception {
		Object next = null;
		next = subscriber.receiveNoWait();
		return next;
	}
}

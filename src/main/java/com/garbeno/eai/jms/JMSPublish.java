/*
 * Publishes one message to a topic as a PrivilegedExceptionAction; a publisher is created on each
 * run and closed in finally, even when publishing throws, and run returns null.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

class JMSPublish implements PrivilegedExceptionAction {
  private TopicSession session = null;
  private Topic topic = null;
  private Message message = null;

  public JMSPublish(TopicSession session, Topic topic, Message message) {
    this.session = session;
    this.topic = topic;
    this.message = message;
  }

  public Object run() throws Exception {
    TopicPublisher publisher = session.createPublisher(topic);
    try {
      publisher.publish(message);
    } finally {
      publisher.close();
    }

    return null;        // nothing to return
  }
}

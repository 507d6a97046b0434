/*
 * Sends one message to a queue as a PrivilegedExceptionAction; a sender is created on each run and
 * closed in finally, so it is released even when send throws, and run returns null.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

class JMSSend implements PrivilegedExceptionAction {
  private Message msg;
  private QueueSession session;
  private Queue queue;

  public JMSSend(QueueSession session, Queue queue, Message msg) {
    this.session = session;
    this.queue = queue;
    this.msg = msg;
  }

  public Object run() throws Exception {
    QueueSender sender = session.createSender(queue);
    try {
      sender.send(msg);
    } finally {
      sender.close();
    }

    return null;        // nothing to return
  }
}

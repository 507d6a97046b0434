/*
 * Does one non-blocking receive from a queue as a PrivilegedExceptionAction and returns the
 * message, or null when none is waiting; the receiver lives only for this call and is closed even
 * when receiving throws.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;

class JMSReceiveNoWait implements PrivilegedExceptionAction {
  private QueueSession session;
  private Queue queue;

  public JMSReceiveNoWait() {}

  public JMSReceiveNoWait(QueueSession session, Queue queue) {
    this.session = session;
    this.queue = queue;
  }

  public Object run() throws Exception {
    QueueReceiver r = null;
    Message result = null;
    try {
      r = session.createReceiver(queue);
      result = r.receiveNoWait();
    } finally {
      if (r != null)
        r.close();
    }

    return result;
  }
}

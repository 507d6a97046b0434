/*
 * A PrivilegedExceptionAction that passes the stored properties and correlation ID to the
 * service's receive method and returns its result unchanged.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

class JMSSecureReceive implements PrivilegedExceptionAction {

  private JMSBusinessService jmsSvc = null;
  private SiebelJMSProperties inputPS = null;
  private String correlationID = null;

  public JMSSecureReceive(JMSBusinessService svc, SiebelJMSProperties props, String cid) {
    this.jmsSvc = svc;
    this.inputPS = props;
    this.correlationID = cid;
  }

  public Object run() throws Exception {
    return jmsSvc.receive(inputPS, correlationID);
  }
}

/*
 * A PrivilegedExceptionAction that hands the stored properties to the service's send method and
 * returns its result unchanged.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

class JMSSecureSend implements PrivilegedExceptionAction {

  private JMSBusinessService jmsSvc = null;
  private SiebelJMSProperties inputPS = null;

  public JMSSecureSend(JMSBusinessService svc, SiebelJMSProperties props) {
    this.jmsSvc = svc;
    this.inputPS = props;
  }

  public Object run() throws Exception {
    return jmsSvc.send(inputPS);
  }
}

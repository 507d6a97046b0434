/*
 * A PrivilegedExceptionAction that hands the stored properties to the service's subscribe method
 * and returns its result unchanged.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

class JMSSecureDurableSubscribe implements PrivilegedExceptionAction {

  private JMSBusinessService jmsSvc = null;
  private SiebelJMSProperties inputPS = null;

  public JMSSecureDurableSubscribe(JMSBusinessService svc, SiebelJMSProperties props) {
    this.jmsSvc = svc;
    this.inputPS = props;
  }

  public Object run() throws Exception {
    return jmsSvc.subscribe(inputPS);
  }
}

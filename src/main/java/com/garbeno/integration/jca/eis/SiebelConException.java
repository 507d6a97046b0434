/*
 * Checked exception for session failures that keeps only the message text of a wrapped exception,
 * plus a flag marking errors the server reported in a reply; the flag stays false unless the
 * two-argument constructor or setAppErrorFlag sets it.
 */
package com.garbeno.integration.jca.eis;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.conmgr.ConMgrException;

public class SiebelConException extends Exception {
  public SiebelConException() {
    super();
  }

  public SiebelConException(ConMgrException sce)
  {
    super(sce.toString());
  }

  public SiebelConException(String pString)
  {
    super(pString);
  }

  public SiebelConException(CSSException cssException, boolean apperrorflag)
  {
    super(cssException.toString());
    setAppErrorFlag(apperrorflag);
  }

  public SiebelConException(CSSException cssException)
  {
    super(cssException.toString());
  }

  public boolean isAppErrorFlag() {
    return m_apperrorflag;
  }

  public void setAppErrorFlag(boolean apperrorflag) {
    m_apperrorflag = apperrorflag;
  }

  private boolean m_apperrorflag = false;

}

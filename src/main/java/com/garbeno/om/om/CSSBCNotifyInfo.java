/*
 * Holds one notification registration's row window, meaning the beginning row, current row and
 * size taken from a NotifySpec, plus the notification id and the listener that receives the
 * notices. Both constructors fill all five fields. The copying one reuses another record's numbers
 * but binds them to a new listener.
 */
package com.garbeno.om.om;

import com.garbeno.om.sisnapi.NotifySpec;

public class CSSBCNotifyInfo {
    protected int             m_begRow;
    protected int             m_currRow;
    protected CSSIBusCompNotify m_ibusCompNotify;
    protected int             m_sisNotifyId;
    protected int             m_size;

protected CSSBCNotifyInfo(CSSIBusCompNotify pICSSBusCompNotify, NotifySpec pNotifySpec ) {
    m_begRow = pNotifySpec.getBegRow();
    m_currRow = pNotifySpec.getCurrRow();
    m_ibusCompNotify = pICSSBusCompNotify;
    m_sisNotifyId = pNotifySpec.getNotifyId();
    m_size = pNotifySpec.getSize();
}

protected CSSBCNotifyInfo(CSSIBusCompNotify pICSSBusCompNotify, CSSBCNotifyInfo pICSSBCNotifyInfo) {
    m_begRow = pICSSBCNotifyInfo.m_begRow;
    m_currRow = pICSSBCNotifyInfo.m_currRow;
    m_ibusCompNotify = pICSSBusCompNotify;
    m_sisNotifyId = pICSSBCNotifyInfo.m_sisNotifyId;
    m_size = pICSSBCNotifyInfo.m_size;
}

}

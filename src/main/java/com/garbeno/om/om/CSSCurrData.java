/*
 * Plain mutable record of one currency's settings: symbol, two scales, minimum accounting unit,
 * euro flag and exchange data table.
 */
package com.garbeno.om.om;

import java.util.Hashtable;

public class CSSCurrData {
    public String               m_symbol;
    public int                  m_stdScale;
    public int                  m_extScale;
    public double               m_minAcctUnit;
    public boolean              m_bEuro;
    public Hashtable            m_exchData;
}

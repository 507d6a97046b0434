/*
 * Plain mutable record pairing an exchange rate with two long date values.
 */
package com.garbeno.om.om;

public class CSSExchRate {
    public long                 m_date1;
    public long                 m_date2;
    public double               m_rate;
}

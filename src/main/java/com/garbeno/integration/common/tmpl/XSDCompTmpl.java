/*
 * Holds a component template: its name, its user properties, and lists of field and key templates.
 * Collections start null and are created by the first add or by the key-based setter. The Vector
 * and Properties setters replace them wholesale and keep the caller's reference.
 */
package com.garbeno.integration.common.tmpl;

import java.util.Properties;
import java.util.Vector;

public class XSDCompTmpl {

    private String m_name = null;
    private Properties m_xcUserProp = null;
    private Vector<XSDCompFieldTmpl> m_xsdCompField = null;
    private Vector<XSDCompKeyTmpl> m_xsdCompKey = null;

    public XSDCompTmpl() {
    }

    public XSDCompTmpl(String xsdCompName) {
        this.m_name = xsdCompName;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public void setXsdCompField(Vector<XSDCompFieldTmpl> xsdCompField) {
        this.m_xsdCompField = xsdCompField;
    }

    public Vector<XSDCompFieldTmpl> getXsdCompField() {
        return m_xsdCompField;
    }

    public void setXsdCompKey(Vector<XSDCompKeyTmpl> xsdCompKey) {
        this.m_xsdCompKey = xsdCompKey;
    }

    public Vector<XSDCompKeyTmpl> getXsdCompKey() {
        return m_xsdCompKey;
    }

    public void setXcUserProp(Properties xcUserProp) {
        this.m_xcUserProp = xcUserProp;
    }

    public Properties getXcUserProp() {
        return m_xcUserProp;
    }

    /**
     * Adds or overwrites one entry, creating the Properties first if needed. A null key or value
     * throws NullPointerException.
     */
    public void setXcUserProp(String key, String value) {
        if (m_xcUserProp == null) {
            m_xcUserProp = new Properties();
        }
        m_xcUserProp.setProperty(key, value);
    }

    /**
     * null means either that no properties exist or that this key has no entry.
     */
    public String getXcUserProp(String key) {
        if (m_xcUserProp != null) {
            return (String)m_xcUserProp.getProperty(key);
        }
        return null;
    }

    /**
     * Fields and keys keep insertion order, and the same template may be added twice.
     */
    public void addXsdCompField(XSDCompFieldTmpl xsdCompField) {
        if (m_xsdCompField == null) {
            m_xsdCompField = new Vector<XSDCompFieldTmpl>();
        }
        m_xsdCompField.add(xsdCompField);
    }

    public void addXsdCompKey(XSDCompKeyTmpl xsdCompKey) {
        if (m_xsdCompKey == null) {
            m_xsdCompKey = new Vector<XSDCompKeyTmpl>();
        }
        m_xsdCompKey.add(xsdCompKey);
    }
}

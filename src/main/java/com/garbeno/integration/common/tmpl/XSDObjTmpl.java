/*
 * Holds an object template: a base name, an m_rootIC string, user properties and an ordered list
 * of XSDCompTmpl entries. These are built up through setters or through methods that create the
 * collections lazily.
 */
package com.garbeno.integration.common.tmpl;

import java.util.Properties;
import java.util.Vector;

public class XSDObjTmpl {

    private String m_baseIOName = null;
    private String m_rootIC = null;
    private Properties m_xoUserProp = null;
    private Vector<XSDCompTmpl> m_xsdComps = null;

    public XSDObjTmpl() {
    }

    /**
     * Properties and the component list stay null until they are set or first added.
     */
    public XSDObjTmpl(String baseIOName, String rootIC) {
        this.m_baseIOName = baseIOName;
        this.m_rootIC = rootIC;
    }

    public void setBaseIOName(String baseIOName) {
        this.m_baseIOName = baseIOName;
    }

    public String getBaseIOName() {
        return m_baseIOName;
    }

    public void setRootIC(String rootIC) {
        this.m_rootIC = rootIC;
    }

    public String getRootIC() {
        return m_rootIC;
    }

    public void setXoUserProp(Properties xoUserProp) {
        this.m_xoUserProp = xoUserProp;
    }

    /**
     * Creates the Properties on the first call. An existing key is overwritten, and a null key or
     * value throws NullPointerException.
     */
    public void setXoUserProp(String key, String value) {
        if (m_xoUserProp == null) {
            m_xoUserProp = new Properties();
        }
        m_xoUserProp.setProperty(key, value);
    }

    public Properties getXoUserProp() {
        return m_xoUserProp;
    }

    public String getXoUserProp(String key) {
        if (m_xoUserProp != null) {
            return (String)m_xoUserProp.getProperty(key);
        }
        return null;
    }

    public void setXsdComps(Vector<XSDCompTmpl> xsdComps) {
        this.m_xsdComps = xsdComps;
    }

    public Vector<XSDCompTmpl> getXsdComps() {
        return m_xsdComps;
    }

    /**
     * Appends in call order, creating the list on the first call.
     */
    public void addXsdComps(XSDCompTmpl xsdComp) {
        if (m_xsdComps == null) {
            m_xsdComps = new Vector<XSDCompTmpl>();
        }
        m_xsdComps.add(xsdComp);
    }

}

/*
 * Holds a field template's name and an optional set of user properties.
 */
package com.garbeno.integration.common.tmpl;

import java.util.Properties;

public class XSDCompFieldTmpl {

    private String m_name = null;
    private Properties m_fieldUserProp = null;

    public XSDCompFieldTmpl() {
    }

    public XSDCompFieldTmpl(String name) {
        this.m_name = name;
    }
    
    public void setName(String name) {
        this.m_name = name;
    }

    public String getName() {
        return m_name;
    }


    public void setFieldUserProp(Properties fieldUserProp) {
        this.m_fieldUserProp = fieldUserProp;
    }

    public Properties getFieldUserProp() {
        return m_fieldUserProp;
    }

    /**
     * Creates the Properties on the first key, so callers need not set one beforehand. As with
     * Properties, a null key or value throws NullPointerException.
     */
    public void setFieldUserProp(String key, String value) {
        if (m_fieldUserProp == null) {
            m_fieldUserProp = new Properties();
        }
        m_fieldUserProp.setProperty(key, value);
    }

    /**
     * Returns null both when no properties exist and when the key is absent.
     */
    public String getFieldUserProp(String key) {
        if (m_fieldUserProp != null) {
            return (String)m_fieldUserProp.getProperty(key);
        }
        return null;
    }
}

/*
 * Holds a key template: a name, a key type and an ordered list of XSDCompFieldTmpl entries for the
 * key's fields.
 */
package com.garbeno.integration.common.tmpl;

import java.util.Vector;

public class XSDCompKeyTmpl {

    private String m_name = null;
    private String m_keyType = null;
    private Vector<XSDCompFieldTmpl> m_keyFields = null;

    public XSDCompKeyTmpl() {
    }

    public XSDCompKeyTmpl(String name) {
        this.m_name = name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public void setKeyFields(Vector<XSDCompFieldTmpl> keyFields) {
        this.m_keyFields = keyFields;
    }

    public Vector<XSDCompFieldTmpl> getKeyFields() {
        return m_keyFields;
    }

    /**
     * Creates the list on first use and appends in call order. setKeyFields instead replaces the
     * whole list by reference.
     */
    public void addKeyField(XSDCompFieldTmpl keyField) {
        if (m_keyFields == null) {
            m_keyFields = new Vector<XSDCompFieldTmpl>();
        }
        m_keyFields.add(keyField);
    }

    public void setKeyType(String keyType) {
        this.m_keyType = keyType;
    }

    public String getKeyType() {
        return m_keyType;
    }
}

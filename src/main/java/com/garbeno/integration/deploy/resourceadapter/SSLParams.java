/*
 * Holds key-store and trust-store settings as five string fields, each with a plain getter and
 * setter and no checks; an instance is attached to RAXmlSavedParams through setSSLParams.
 */
package com.garbeno.integration.deploy.resourceadapter;

public class SSLParams {

    /**
     * All fields start as empty strings, not null, so a fresh instance returns empty text from
     * every getter.
     */
    private String m_keyName = "";
    private String m_keyPassword = "";
    private String m_keyAlias = "";
    private String m_trustName = "";
    private String m_trustPassword = "";

    public SSLParams() {
        super();
    }


    public void setKeyName(String m_keyName) {
        this.m_keyName = m_keyName;
    }

    public String getKeyName() {
        return m_keyName;
    }

    public void setKeyPassword(String m_keyPassword) {
        this.m_keyPassword = m_keyPassword;
    }

    public String getKeyPassword() {
        return m_keyPassword;
    }

    public void setKeyAlias(String m_keyAlias) {
        this.m_keyAlias = m_keyAlias;
    }

    public String getKeyAlias() {
        return m_keyAlias;
    }

    public void setTrustName(String m_trustName) {
        this.m_trustName = m_trustName;
    }

    public String getTrustName() {
        return m_trustName;
    }

    public void setTrustPassword(String m_trustPassword) {
        this.m_trustPassword = m_trustPassword;
    }

    public String getTrustPassword() {
        return m_trustPassword;
    }
}

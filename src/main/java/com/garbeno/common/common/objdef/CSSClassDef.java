package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

/**
 * Holds the class metadata read from the given ObjectDef.
 */
public final class CSSClassDef
{
	/**
	 * The name of the class
	 */
	public String  m_className;

	/**
	 * The java package of the class
	 */
	public String  m_javaPackage;

	/**
	 * The DLL name; always empty here
	 */
	public String  m_dllName;

	/**
	 * The name of the super class
	 */
	public String  m_superClassName;

	/**
	 * Constructor.  Creates a CSSClassDef and prepopulates it
	 * from the CSS interface
	 */
	public CSSClassDef(ObjectDef userProps)
	{
		m_className= userProps.getStrProperty("m_className");
		m_javaPackage= userProps.getStrProperty("m_javaPackage");
		m_superClassName= userProps.getStrProperty("m_superClassName");
        // m_dllName is always the empty string from CSSMsgMgr, never a value read from userProps.
        m_dllName = CSSMsgMgr.getEmptyString();

        // A missing java package name is converted to an empty string
        if(m_javaPackage == null)
        {
            // After the constructor m_javaPackage is never null; the other names may still be
            // null.
            m_javaPackage=  CSSMsgMgr.getEmptyString();
        }
	}
}

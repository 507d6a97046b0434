/*
 * Describes one key of a schema component: its name, sequence, type, row id and the ordered fields
 * that make up the key. Key fields are kept in a Vector that is created on the first addKeyField
 * call or supplied by the caller.
 */
package com.garbeno.integration.common;

import java.io.Serializable;

public class XSDCompKey implements Serializable{

	private String m_keyName     = null;
	private String m_keySequence = null;
	private String m_keyType     = null;
	private String m_rowId 	 	 = null;
	private java.util.Vector<XSDCompField> m_keyFields = null;

	public XSDCompKey() {
		
	}
	
	/**
	 * The given vector is stored by reference, and the key sequence and row id stay null.
	 */
	public XSDCompKey(String keyname, String keytype,
			java.util.Vector<XSDCompField> keyfields) {

		m_keyName = keyname;
		m_keyType = keytype;
		m_keyFields = keyfields;
	}

	/**
	 * Creates the vector on first use and appends in call order; adding the same field twice keeps
	 * both entries.
	 */
	public void addKeyField(XSDCompField field) {
		if (m_keyFields == null) {
			m_keyFields = new java.util.Vector<XSDCompField>();
		}

		m_keyFields.add(field);
	}

	public void setKeyName(String keyname) {
		m_keyName = keyname;
	}

	public String getKeyName() {
		return m_keyName;
	}

	public void setKeySequence(String keysequence) {
		m_keySequence = keysequence;
	}

	public String getKeySequence() {
		return m_keySequence;
	}

	public void setKeyType(String keytype) {
		m_keyType = keytype;
	}

	public String getKeyType() {
		return m_keyType;
	}

	public void setKeyFields(java.util.Vector<XSDCompField> keyfields) {
		m_keyFields = keyfields;
	}

	/**
	 * Returns the live vector, so changes made by the caller affect this key; returns null if no
	 * field has been added or set.
	 */
	public java.util.Vector<XSDCompField> getKeyFields() {
		return m_keyFields;
	}
	
	public void setRowId(String rowId) {
		m_rowId = rowId;
	}
	
	public String getRowId() {
		return m_rowId;
	}
}

/*
 * Mutable holder for one method argument's descriptors: name, row id, type, data type, intobj
 * name, a default string and an XML tag. All are Strings with plain getters and setters, which
 * store whatever is passed, including null, without checking it.
 */
package com.garbeno.integration.common;

public class BSMethodArgs {

	private String m_argName;
	private String m_rowId;
	private String m_argType;
	private String m_argDataType;
	private String m_intObjName;
	/**
	 * Unlike its siblings, this field has no m_ prefix, but only setDefaultString and
	 * getDefaultString reach it.
	 */
	private String DefaultString;
	private String m_xmlTag;

	/**
	 * Every field starts null, so each getter returns null until its setter runs.
	 */
	public BSMethodArgs() {
		m_argName = null;
		m_rowId = null;
		m_argType = null;
		m_argDataType =null;
		m_intObjName = null;
		DefaultString = null;
		m_xmlTag = null;
	}

	/**
	 * Sets five fields from the arguments. DefaultString and the XML tag stay null, as after the
	 * no-argument constructor, so they must be set afterwards.
	 */
	public BSMethodArgs(String arg_name, String row_id, String arg_type, String arg_datatype, String intobj_name) {
		m_argName = arg_name;
		m_rowId = row_id;
		m_argType = arg_type;
		m_argDataType = arg_datatype;
		m_intObjName = intobj_name;		
		m_xmlTag = null;
	}
	
	public void setArgName(String arg_name) {
		m_argName = arg_name;
	}

	public String getArgName() {
		return m_argName;
	}
	
	public void setRowId(String row_id) {
		m_rowId = row_id;
	}

	public String getRowId() {
		return m_rowId;
	}

	public void setArgType(String arg_type) {
		m_argType = arg_type;
	}
	
	public String getArgType() {
		return m_argType;
	}
	
	public void setArgDataType(String arg_datatype) {
		m_argDataType = arg_datatype;
	}

	public String getArgDataType() {
		return m_argDataType;
	}

	public void setIntObjName(String intobj_name) {
		m_intObjName = intobj_name;
	}

	public String getIntObjName() {
		return m_intObjName;
	}
	
	public void setDefaultString(String defaultString) {
		this.DefaultString = defaultString;
	}

	public String getDefaultString() {
		return this.DefaultString;
	}
	
	public void setXmlTag(String xmlTag) {
		this.m_xmlTag = xmlTag;
	}

	public String getXmlTag() {
		return this.m_xmlTag;
	}
}

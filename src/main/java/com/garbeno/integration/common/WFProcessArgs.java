/*
 * Mutable holder for one argument's descriptors: name, row id, type, data type, a value, an intobj
 * name, and default string, number and date. Every field is a String with a plain getter and
 * setter, and nothing is parsed or checked.
 */
package com.garbeno.integration.common;

public class WFProcessArgs {

	private String m_argName;
	private String m_rowId;
	private String m_argType;
	private String m_argDataType;
	private String m_defaultString;
	/**
	 * Number and date defaults are kept here as unparsed text; WFProcessProp holds the same
	 * defaults typed as BigDecimal and GregorianCalendar.
	 */
	private String m_defaultNum;
	private String m_defaultDate;
	/**
	 * The argument's value, separate from any of the three defaults.
	 */
	private String m_argVal;
	private String m_intObjName;

	/**
	 * Every field starts null, including the defaults and the value.
	 */
	public WFProcessArgs() {
		m_argName = null;
		m_rowId = null;
		m_argType = null;
		m_argDataType =null;
		m_defaultString = null;
		m_defaultNum = null;
		m_defaultDate = null;
		m_argVal = null;
		m_intObjName = null;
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

	public void setDefaultString(String default_value) {
		m_defaultString = default_value;
	}
	
	public String getDefaultString() {
		return m_defaultString;
	}
	
	/**
	 * Stores the text as given; a malformed number is not caught here.
	 */
	public void setDefaultNum(String default_value) {
		m_defaultNum = default_value;
	}
	
	public String getDefaultNum() {
		return m_defaultNum;
	}
	
	/**
	 * No date format is enforced; the string is stored untouched.
	 */
	public void setDefaultDate(String default_value) {
		m_defaultDate = default_value;
	}
	
	public String getDefaultDate() {
		return m_defaultDate;
	}
	
	public void setArgVal(String arg_value) {
		m_argVal = arg_value;
	}
	
	public String getArgVal() {
		return m_argVal;
	}
	
	public void setIntObjName(String intobj_name) {
		m_intObjName = intobj_name;
	}

	public String getIntObjName() {
		return m_intObjName;
	}
}

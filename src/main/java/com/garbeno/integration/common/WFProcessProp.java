/*
 * Mutable holder for one argument's descriptors, with typed defaults: the number as BigDecimal,
 * the date as GregorianCalendar and the string as String. Getters and setters store and return
 * references directly, without copying or checking.
 */
package com.garbeno.integration.common;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

public class WFProcessProp {


	private String m_argName;
	private String m_rowId;
	private String m_argType;
	private String m_argDataType;
	private String m_intObjName;
	private BigDecimal m_defaultNum;
	private GregorianCalendar m_defaultDate;
	/**
	 * Unlike its siblings, this field has no m_ prefix; only setDefaultString and getDefaultString
	 * reach it.
	 */
	private String DefaultString;



	/**
	 * Starts the number default at zero and the date default at the current time in the default
	 * time zone. The string default and the other String fields stay null.
	 */
	public WFProcessProp() {
		m_argName = null;
		m_rowId = null;
		m_argType = null;
		m_argDataType =null;
		m_intObjName = null;
		m_defaultNum = new BigDecimal(0);
		m_defaultDate = new GregorianCalendar();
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
	
	/**
	 * Accepts null, which replaces the zero default, so getDefaultNum can then return null.
	 */
	public void setDefaultNum(BigDecimal defaultNum) {
		this.m_defaultNum = defaultNum;
	}

	public BigDecimal getDefaultNum() {
		return this.m_defaultNum;
	}
	
	/**
	 * Accepts null in the same way, replacing the current-time default.
	 */
	public void setDefaultDate(GregorianCalendar defaultDate) {
		this.m_defaultDate = defaultDate;
	}

	/**
	 * Returns the stored calendar, not a copy, so calls such as add or set on it change this
	 * object's default.
	 */
	public GregorianCalendar getDefaultDate() {
		return this.m_defaultDate;
	}


	public void setDefaultString(String defaultString) {
		this.DefaultString = defaultString;
	}

	public String getDefaultString() {
		return this.DefaultString;
	}
}

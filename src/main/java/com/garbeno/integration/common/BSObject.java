/*
 * Holds one named object with a row id, user properties and its methods as a Vector of
 * BSMethodObject. Together with BSMethodObject and BSMethodArgs it forms a three-level tree of
 * object, method and argument.
 */
package com.garbeno.integration.common;

import java.util.Properties;
import java.util.Vector;

public class BSObject {

	private String m_bsName;
	private String m_rowId;
	private Properties m_bsUserProps;
	private Vector<BSMethodObject> m_bsMethods;
	
	public BSObject() {
		m_bsName = null;
		m_rowId = null;	
		m_bsUserProps= null;
		m_bsMethods = null;
	}
	
	/**
	 * Leaves the user properties null, so callers must null-check getBsUserProps.
	 */
	public BSObject(String bs_name, String bs_id,  Vector<BSMethodObject> bs_methods) {
		m_bsName = bs_name ;
		m_rowId = bs_id;
		m_bsMethods = bs_methods;
	}

	public void setBsName(String bs_name) {
		m_bsName = bs_name;
	}

	public String getBsName() {
		return m_bsName;
	}

	public void setRowId(String bs_id) {
		m_rowId= bs_id;
	}

	public String getRowId() {
		return m_rowId;
	}

	/**
	 * Stores the vector by reference. With no add method here, the method list is built before
	 * being set or changed through getBsMethods.
	 */
	public void setBsMethods(Vector<BSMethodObject> bs_methods) {
		m_bsMethods = bs_methods;
	}

	public Vector<BSMethodObject> getBsMethods() {
		return m_bsMethods;
	}
	
	public void setBsUserProps(Properties bsUserProps) {
		m_bsUserProps = bsUserProps;
	}

	public Properties getBsUserProps() {
		return m_bsUserProps;
	}
}

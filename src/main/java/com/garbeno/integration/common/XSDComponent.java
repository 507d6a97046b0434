/*
 * Represents one node in a tree of schema components, holding its name, external name, parent
 * name, cardinality, XML tag, row id and user properties, plus vectors of fields, keys and child
 * components. The child link is held as XSDComponent objects, while the parent is recorded only by
 * name, so nothing keeps the two in step. Each vector stays null until its add method creates it
 * or its setter supplies one, and each getter returns null before that. getFieldNames builds a
 * list of names from the current fields, and addXcUserProps merges user properties.
 */
package com.garbeno.integration.common;

import java.io.Serializable;
import java.util.Enumeration;

public class XSDComponent implements Serializable{

	private String m_cardinality    		= null;
	private String m_xcName         		= null;
	private String m_xcExternalName         	= null;
	private String m_parentXCName   		= null;
	private String m_xmlTag         		= null;
	private String m_rowId          		= null;
	private java.util.Properties m_xcUserProps 	= null;

	/**
	 * Rebuilt from scratch on every getFieldNames call and not read anywhere else.
	 */
	private java.util.Vector<String> m_fieldNames = null;
	private java.util.Vector<XSDCompField> m_xcFields = null;
	private java.util.Vector<XSDCompKey> m_xcKeys = null;

	private java.util.Vector<XSDComponent> m_childrenXsdComponents = null;

	public XSDComponent() {
		
	}
	
	/**
	 * The field, key and child vectors are left null by this constructor.
	 */
	public XSDComponent(String xc_name, String parent_xcname,
			String cardinality, String xmlTag, java.util.Properties xcUserProps) {
		m_xcName        = xc_name;
		m_parentXCName  = parent_xcname;
		m_cardinality   = cardinality;
		m_xmlTag        = xmlTag;
		m_xcUserProps   = xcUserProps;
	}

	/**
	 * Creates the child vector on first use and appends in call order; the child's parent name is
	 * not set here.
	 */
	public void addChildXSDComponent(XSDComponent xc) {
		if (m_childrenXsdComponents == null) {
			m_childrenXsdComponents = new java.util.Vector<XSDComponent>();
		}

		m_childrenXsdComponents.add(xc);
	}

	public void addXCField(XSDCompField field) {
		if (m_xcFields == null) {
			m_xcFields = new java.util.Vector<XSDCompField>();
		}

		m_xcFields.add(field);
	}

	public void addXCKey(XSDCompKey key) {
		if (m_xcKeys == null) {
			m_xcKeys = new java.util.Vector<XSDCompKey>();
		}
		m_xcKeys.add(key);
	}

	public void setCardinality(String cardinality) {
		m_cardinality = cardinality;
	}

	public String getCardinality() {
		return m_cardinality;
	}

	public void setXcName(String xc_name) {
		m_xcName = xc_name;
	}

	public String getXcName() {
		return m_xcName;
	}

	public void setParentXCName(String parent_xcname) {
		m_parentXCName = parent_xcname;
	}

	public String getParentXCName() {
		return m_parentXCName;
	}

	public void setXmlTag(String xmlTag) {
		m_xmlTag = xmlTag;
	}

	public String getXmlTag() {
		return m_xmlTag;
	}

	public void setXcUserProps(java.util.Properties p) {
		m_xcUserProps = p;
	}

	/**
	 * Uses the same merge rule as XSDCompField.addFieldUserProps: with none stored, p is adopted
	 * by reference; otherwise a new Properties object holds the old entries, overwritten by p's
	 * entries where the names match.
	 */
	public java.util.Properties addXcUserProps(java.util.Properties p) {
		if (m_xcUserProps == null) {
			m_xcUserProps = p;
		} else {
			java.util.Properties result = new java.util.Properties();

			Enumeration e1 = m_xcUserProps.propertyNames();
			while (e1.hasMoreElements()) {
				String name = (String)e1.nextElement();
				result.setProperty(name,m_xcUserProps.getProperty(name));
			}
			Enumeration e2 = p.propertyNames();
			while (e2.hasMoreElements()) {
				String name = (String)e2.nextElement();
				result.setProperty(name,p.getProperty(name));
			}

			m_xcUserProps = result;
		}

		return m_xcUserProps;
	}

	public java.util.Properties getXcUserProps() {
		return m_xcUserProps;
	}

	public void setXcFields(java.util.Vector<XSDCompField> xcFields) {
		m_xcFields = xcFields;
	}

	public java.util.Vector<XSDCompField> getXcFields() {
		return m_xcFields;
	}

	public void setXcKeys(java.util.Vector<XSDCompKey> xcKeys) {
		m_xcKeys = xcKeys;
	}

	public java.util.Vector<XSDCompKey> getXcKeys() {
		return m_xcKeys;
	}

	public void setChildrenXsdComponents(java.util.Vector<XSDComponent> childrenXsdComponents) {
		m_childrenXsdComponents = childrenXsdComponents;
	}

	public java.util.Vector<XSDComponent> getChildrenXsdComponents() {
		return m_childrenXsdComponents;
	}

	public void setRowId(String rowId) {
		m_rowId = rowId;
	}

	public String getRowId() {
		return m_rowId;
	}

	public void setXcExternalName(String xcExternalName) {
		m_xcExternalName = xcExternalName;
	}

	public String getXcExternalName() {
		return m_xcExternalName;
	}
	
	/* Collects the names of the component fields; empty if no field has been added yet. */
	public java.util.Vector<String> getFieldNames() {
		// A new vector is created on every call, so a vector returned earlier is not changed by
		// later calls.
		m_fieldNames = new java.util.Vector<String>();
		// Returns an empty vector if no field was ever added, because m_xcFields stays null
		// until addXCField() or setXcFields().
		for(int i = 0; m_xcFields != null && i < m_xcFields.size(); i++) {
			// Adds one name per field in field order, keeping duplicates and any null name as they
			// are.
			m_fieldNames.add(m_xcFields.get(i).getFieldName());
		}
		return m_fieldNames;
	}
	
}

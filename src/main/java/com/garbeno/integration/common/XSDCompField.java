/*
 * Describes one field of a schema component: its name, data type, XML style and tag, sequence, row
 * id, external and internal names, required flag and user properties. Apart from plain getters and
 * setters, the only logic is addFieldUserProps, which merges a new set of user properties into the
 * existing one. Instances are Serializable, so all of these values are written out when the field
 * is serialized.
 */
package com.garbeno.integration.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

public class XSDCompField implements Serializable{

	private String m_dataType    = null;
	private String m_fieldName   = null;
	private String m_xmlStyle    = null;
	private String m_xmlTag 	 = null;
	private String m_sequence 	 = null;
	private String m_rowId 		 = null;
	private String m_extName	 = null;
	private String m_fieldType 	 = null;//used to save internal field type from siebel bc fields
	/**
	 * Defaults to false, and the five-argument constructor leaves it that way.
	 */
	private boolean m_required   = false;
	/**
	 * Stored by reference: the constructors and setFieldUserProps keep the caller's Properties
	 * object itself, not a copy.
	 */
	private Properties m_fieldUserProps = null;

	public XSDCompField() {
		
	}
	
	public XSDCompField(String fld_name, String data_type, String xml_style,
			String xmlTag, Properties fieldUserProps) {

		m_fieldName = fld_name;
		m_dataType = data_type;
		m_xmlStyle = xml_style;
		m_xmlTag = xmlTag;
		m_fieldUserProps = fieldUserProps;
	}
	
	public XSDCompField(String fld_name, String data_type, String xml_style,
			String xmlTag, boolean required, Properties fieldUserProps) {

		m_fieldName = fld_name;
		m_dataType = data_type;
		m_xmlStyle = xml_style;
		m_xmlTag = xmlTag;
		m_required = required;
		m_fieldUserProps = fieldUserProps;
	}

	public void setDataType(String datatype) {
		m_dataType = datatype;
	}

	public String getDataType() {
		return m_dataType;
	}

	public void setFieldName(String fieldname) {
		m_fieldName = fieldname;
	}

	public String getFieldName() {
		return m_fieldName;
	}

    public void setFieldType(String fieldtype) {
		m_fieldType = fieldtype;
	}

	public String getFieldType() {
		return m_fieldType;
	}

	public void setXmlStyle(String xmlstyle) {
		m_xmlStyle = xmlstyle;
	}

	public String getXmlStyle() {
		return m_xmlStyle;
	}

	public void setFieldUserProps(Properties p) {
		m_fieldUserProps = p;
	}

	/**
	 * Merges p into the existing user properties and returns the result. For example, existing
	 * {a=1, b=2} merged with p {b=3} gives {a=1, b=3}, because p's entries are copied last and
	 * overwrite names that are already present.
	 */
	public Properties addFieldUserProps(Properties p) {
		// With no existing properties, p itself is adopted by reference, and a null p leaves the
		// field null; once properties exist, p must be non-null because p.propertyNames() is
		// called on it.
		if (m_fieldUserProps == null) {
			m_fieldUserProps = p;
		} else {
			Properties result = new Properties();
			// propertyNames() also returns names that come only from a Properties object's
			// defaults, so those default values are copied into the flat result as ordinary
			// entries.
			Enumeration e1 = m_fieldUserProps.propertyNames();
			while (e1.hasMoreElements()) {
				String name = (String)e1.nextElement();
				result.setProperty(name,m_fieldUserProps.getProperty(name));
			}
			Enumeration e2 = p.propertyNames();
			while (e2.hasMoreElements()) {
				String name = (String)e2.nextElement();
				result.setProperty(name,p.getProperty(name));
			}
			// A new object replaces the old one instead of changing it, so any Properties object
			// returned earlier keeps its previous contents.
			m_fieldUserProps = result;
		}

		return m_fieldUserProps;
	}

	public Properties getFieldUserProps() {
		return m_fieldUserProps;
	}

	public void setSequence(String sequence) {
		m_sequence = sequence;
	}

	public String getSequence() {

		return m_sequence;
	}

	public void setXmlTag(String xmlTag) {
		m_xmlTag = xmlTag;
	}

	public String getXmlTag() {
		return m_xmlTag;
	}

	public void setRequired(boolean required) {
		m_required = required;
	}

	public boolean isRequired() {
		return m_required;
	}

	public void setRowId(String rowId) {
		m_rowId = rowId;
	}

	public String getRowId() {
		return m_rowId;
	}

	public void setExtName(String extName) {
		m_extName = extName;
	}

	public String getExtName() {
		return m_extName;
	}

  /**
   * Declared apart from the other fields, but it is still part of the serialized state and is null
   * until setIntId is called.
   */
  private String m_intId    = null;

	public void setIntId(String intId) {
		this.m_intId = intId;
	}

	public String getIntId() {
		return m_intId;
	}
	
}

/*
 * Holds the string properties that describe one applet field, such as its column, field,
 * integration component, pick and MVG applet settings, row id and XML tag. It is a plain mutable
 * bean with independent getters and setters and does no validation or conversion. Unlike the other
 * XSD classes here, it does not implement Serializable.
 */
package com.garbeno.integration.common;

public class XSDAppletField {

	/**
	 * Every field starts as null, and its getter returns null until the matching setter is called.
	 */
	private String m_columnName         = null;
	private String m_FieldName          = null;
    private String m_ICName             = null;
    private String m_pickAppletName     = null;
	private String m_rowID              = null;
	private String m_mvgApplet          = null;
    private String m_mvgIC              = null;
    private String m_xmlTag             = null;

	/**
	 * Only this no-argument constructor exists, so each property is filled in afterwards through
	 * its setter.
	 */
	public XSDAppletField() {

	}

	public void setColumnName(String columnName) {
		m_columnName = columnName;
	}

	public String getColumnName() {
		return m_columnName;
	}

	public void setFieldName(String FieldName) {
		m_FieldName = FieldName;
	}

	public String getFieldName() {
		return m_FieldName;
	}

	public void setPickAppletName(String pickAppletName) {
		m_pickAppletName = pickAppletName;
	}

	public String getPickAppletName() {
		return m_pickAppletName;
	}

	public void setRowID(String rowID) {
		m_rowID = rowID;
	}

	public String getRowID() {
		return m_rowID;
	}

    public void setMvgApplet(String mvgApplet) {
		m_mvgApplet = mvgApplet;
	}

	public String getMvgApplet() {
		return m_mvgApplet;
	}

	public void setMvgIC(String mvgIC) {
		m_mvgIC = mvgIC;
	}

	public String getMvgIC() {
		return m_mvgIC;
	}

	public void setICName(String ICName) {
		m_ICName = ICName;
	}

	public String getICName() {
		return m_ICName;
	}

	public void setXmlTag(String xmlTag){
		m_xmlTag = xmlTag;
	}

	public String getXmlTag(){
		return m_xmlTag;
	}
}

package com.garbeno.integration.xsdcreator;

import com.garbeno.integration.common.tmpl.XSDCompFieldTmpl;
import com.garbeno.integration.common.tmpl.XSDCompTmpl;

import java.util.Vector;

/**
 * Connection settings of the repository database and the queries SiebelDBTransaction runs on it.
 *
 * Most queries are prefixes: SiebelDBTransaction appends a row id or a name and then
 * getInactive(), getInactiveSeq(), getDelimiter() or a closing quote, so each prefix ends by
 * opening a string literal and each suffix starts by closing it. The tables are:
 * INT_OBJ (integration objects), INT_OBJ_UPROP (their user properties), INT_COMP (components),
 * INT_FLD (component fields), INT_UPROP (user properties of components and fields, by PAR_ROW_ID),
 * INT_KEY and INT_KEY_FLD (user keys and their fields), REP_VIEW (views), APPLET, LIST_COLUMN
 * (list applet columns) and APPLET_CONTROL (form applet controls).
 */
public class DBProperties {

	private String m_username;
	private String m_password;
	private String m_dbConnectString;
	private String m_oraDriver;

	private static final String INACTIVE = "' and INACTIVE_FLG = 'N'";

	private static final String APPLET_FIELD_COLUMNS =
			"select ROW_ID, NAME, FIELD_NAME, PICK_APPLET_NAME, MVG_APPLET_NAME from ";

	public DBProperties() {
		m_username = null;
		m_password = null;
		m_dbConnectString = null;
		m_oraDriver = null;
	}

	public void setUsername(String username) {
		m_username = username;
	}

	public String getUsername() {
		return m_username;
	}

	public void setPassword(String password) {
		m_password = password;
	}

	public String getPassword() {
		return m_password;
	}

	public void setDbConnectString(String dbConnectString) {
		m_dbConnectString = dbConnectString;
	}

	public String getDbConnectString() {
		return m_dbConnectString;
	}

	/**
	 * @param oraDriver class name of the JDBC driver
	 */
	public void setOraDriver(String oraDriver) {
		m_oraDriver = oraDriver;
	}

	public String getOraDriver() {
		return m_oraDriver;
	}

	// The repository is reached through the connect string; a data source name is not used.
	public void setDatasource(String datasource) {
	}

	// Closes the literal after a row id or name and keeps active rows only.
	public String getInactive() {
		return INACTIVE;
	}

	// As getInactive, for the component list, in repository order.
	public String getInactiveSeq() {
		return INACTIVE + " order by ROW_ID";
	}

	// Closes the literal after a name.
	public String getDelimiter() {
		return "'";
	}

	// + IO name + getDelimiter()
	public String getIoRowidQuery() {
		return "select ROW_ID from INT_OBJ where NAME = '";
	}

	// + IO row id + getInactive()
	public String getIoQuery() {
		return "select ROW_ID, NAME, EXT_MAJOR_VER, EXT_MINOR_VER, XML_TAG from INT_OBJ where ROW_ID = '";
	}

	// + IO row id + getInactive()
	public String getIoUserPropQuery() {
		return "select NAME, \"VALUE\" from INT_OBJ_UPROP where INT_OBJ_ID = '";
	}

	// + IO row id + getInactiveSeq()
	public String getIcQuery() {
		return "select ROW_ID, NAME, EXT_NAME, XML_TAG, PAR_INT_COMP, CARDINALITY_CD from INT_COMP where INT_OBJ_ID = '";
	}

	// + component name + "' and int_obj_id = '" + IO row id + getDelimiter()
	public String getIcQuery2() {
		return "select ROW_ID, NAME from INT_COMP where NAME = '";
	}

	// + IO name + getInactive()
	public String getIcQuery3() {
		return "select NAME from (select C.NAME, C.INACTIVE_FLG, O.NAME IO_NAME from INT_COMP C"
				+ " join INT_OBJ O on O.ROW_ID = C.INT_OBJ_ID) X where IO_NAME = '";
	}

	// + component row id + getInactive()
	public String getIcFieldQuery() {
		return "select ROW_ID, NAME, EXT_NAME, PHYS_DATA_TYPE, XML_STYLE, XML_TAG from INT_FLD where INT_COMP_ID = '";
	}

	// + component row id + getInactive()
	public String getIcFieldQuery2() {
		return "select NAME from INT_FLD where INT_COMP_ID = '";
	}

	// + component or field row id + getInactive()
	public String getIcFieldUserPropQuery() {
		return "select NAME, \"VALUE\" from INT_UPROP where PAR_ROW_ID = '";
	}

	// + component row id + getInactive()
	public String getIcUserKeyQuery() {
		return "select ROW_ID, NAME, KEY_SEQ, KEY_TYPE from INT_KEY where INT_COMP_ID = '";
	}

	// + user key row id + getInactive()
	public String getIcFieldUserKeyQuery() {
		return "select ROW_ID, NAME, FIELD_NAME, SEQ_NUM from INT_KEY_FLD where INT_KEY_ID = '";
	}

	// + view name + "'"
	public String getBusobjQuery() {
		return "select BUSOBJ_NAME from REP_VIEW where NAME = '";
	}

	// + applet name + "'"
	public String getBusCompQuery() {
		return "select ROW_ID, BUSCOMP_NAME from APPLET where NAME = '";
	}

	// + applet name + "'"
	public String getWebTmpl() {
		return "select WEB_TEMPLATE from APPLET where NAME = '";
	}

	public String getBaseIOQuery() {
		return "select NAME from INT_OBJ where BASE_FLG = 'Y' and INACTIVE_FLG = 'N' order by ROW_ID";
	}

	/**
	 * The active components of an IO whose names the templates list.
	 */
	public String getSelectedIC(String ioRowId, Vector<XSDCompTmpl> xsdCompTmpl) {
		Vector<String> names = new Vector<String>();
		for (int i = 0; xsdCompTmpl != null && i < xsdCompTmpl.size(); i++) {
			names.add(xsdCompTmpl.get(i).getName());
		}
		return getIcQuery() + literal(ioRowId) + INACTIVE + nameIn(names) + " order by ROW_ID";
	}

	/**
	 * The active fields of a component whose names the templates list.
	 */
	public String getSelectedFields(String icRowId, Vector<XSDCompFieldTmpl> fieldTmpls) {
		Vector<String> names = new Vector<String>();
		for (int i = 0; fieldTmpls != null && i < fieldTmpls.size(); i++) {
			names.add(fieldTmpls.get(i).getName());
		}
		return getIcFieldQuery() + literal(icRowId) + INACTIVE + nameIn(names);
	}

	/**
	 * The selected list columns of a list applet.
	 */
	public String getSelectedICFileds(String appletRowId, Vector selectedFields) {
		return APPLET_FIELD_COLUMNS + "LIST_COLUMN where APPLET_ID = '" + literal(appletRowId)
				+ INACTIVE + nameIn(selectedFields);
	}

	/**
	 * The selected controls of a form applet.
	 */
	public String getFormAppletSelectedICFileds(String appletRowId, Vector selectedFields) {
		return APPLET_FIELD_COLUMNS + "APPLET_CONTROL where APPLET_ID = '" + literal(appletRowId)
				+ INACTIVE + nameIn(selectedFields);
	}

	// " and NAME in (...)"; an empty or missing list matches no row.
	private static String nameIn(Vector names) {
		if (names == null || names.size() == 0) {
			return " and 1 = 0";
		}
		StringBuilder in = new StringBuilder(" and NAME in (");
		for (int i = 0; i < names.size(); i++) {
			in.append(i == 0 ? "'" : ", '").append(literal(String.valueOf(names.get(i)))).append("'");
		}
		return in.append(")").toString();
	}

	// Doubles single quotes so the value stays inside one SQL string literal.
	private static String literal(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}

/*
 * Reads integration object definitions from a repository database over JDBC and turns them into
 * trees of XSDObject, XSDComponent, XSDCompField and XSDCompKey objects, and looks up view,
 * applet, business component and field data for building XSDs. All instances share one static
 * Connection and one static DBProperties. setDbConsts must run before anything opens the
 * connection, and ReleaseDbConnection closes it. Most queries are a prefix and suffix from
 * DBProperties with a row id or an escaped name placed between them. Apart from
 * CreateDbConnection, which throws, the query methods catch SQLException, trace it through
 * SiebelTrace and return null to the caller.
 */
package com.garbeno.integration.xsdcreator;

import com.garbeno.integration.common.XSDAppletField;
import com.garbeno.integration.common.XSDCompField;
import com.garbeno.integration.common.XSDCompKey;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;
import com.garbeno.integration.common.tmpl.XSDCompFieldTmpl;
import com.garbeno.integration.common.tmpl.XSDCompKeyTmpl;
import com.garbeno.integration.common.tmpl.XSDCompTmpl;
import com.garbeno.integration.common.tmpl.XSDObjTmpl;
import com.garbeno.integration.util.SiebelTrace;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

/**
 * Every field is static, so the connection and constants set through one instance are seen by all
 * instances.
 */
public class SiebelDBTransaction {

	/**
	 * Null means not connected. CreateDbConnection fills it only while it is null, and
	 * ReleaseDbConnection sets it back to null.
	 */
	private static Connection m_dbConn;

	/**
	 * Supplies the driver class, connect string, credentials and every SQL fragment. It stays null
	 * until setDbConsts is called.
	 */
	private static DBProperties m_dbConsts;

	/**
	 * Because the fields are static, constructing an instance clears the connection and constants
	 * for every existing instance. A previously opened connection is not closed here, and
	 * setDbConsts must be called again before connecting.
	 */
	public SiebelDBTransaction() {
		
		m_dbConn = null;

		m_dbConsts = null;

	}

	/**
	 * Replaces the shared connection. CreateDbConnection will then reuse this connection instead
	 * of opening its own.
	 */
	public void SetDBConnection(Connection connection) {
		m_dbConn = connection;
	}

	public Connection GetDBConnection() {
		return m_dbConn;
	}
	
	/**
	 * Opens the shared connection only if none exists yet. setDbConsts must have been called
	 * first, because the driver class, connect string and credentials all come from m_dbConsts.
	 * Any failure is traced and thrown to the caller as an SQLException, with m_dbConn still
	 * null.
	 */
	public static void CreateDbConnection()
			throws SQLException {
		
		try {
			
			// Reuses an existing connection without checking whether it is still open.
			// ReleaseDbConnection clears the field, so a released connection is not reused.
			if (m_dbConn != null) {
				return;
			}
			
			//Register the JDBC Driver
			Class.forName(m_dbConsts.getOraDriver()).newInstance();
			
			// Reached only after the driver class has loaded. A failure here lands in the
			// SQLException branch below, which traces and rethrows it.
			m_dbConn = DriverManager
						.getConnection(m_dbConsts
								.getDbConnectString(), 
								m_dbConsts.getUsername(), 
								m_dbConsts.getPassword());
		} catch (SQLException ex) {
			
			// Builds a three-line trace message: fixed text, the SQLState, then the driver's
			// message.
			String errDetails = 
					"Unable to connect to the database. " + "\n";
			
			errDetails += 
					"SQLState = " + ex.getSQLState();
			
			errDetails += "\n";			
			
			errDetails += ex.getMessage();
			
			SiebelTrace.getInstance().trace(null, 0,
					"SiebelDBTransaction::CreateDbConnection",
					errDetails);
			
			// Rethrows the original exception, so callers still see the driver's SQLState and
			// error code.
			throw ex;
			
		} catch (Exception ex) {
		
			// Catches driver-loading failures such as a missing or non-instantiable class. It also
			// catches a NullPointerException when setDbConsts was never called, because m_dbConsts
			// is dereferenced first.
			SiebelTrace.getInstance().trace(null, 0,
					"SiebelDBTransaction::CreateDbConnection",
					"Error occured while trying to establish database connection.");
			
			SiebelTrace.getInstance().trace(null, 0,
					"SiebelDBTransaction::CreateDbConnection",
					"Exception Occured : " + ex.getMessage());
			
			// Only the message is carried over into the new SQLException, so callers need to
			// handle just SQLException.
			throw new SQLException(ex.getMessage());
		}		
		
	}

	/**
	 * Static twin of GetDBConnection, usable without an instance.
	 */
	public static Connection getDBConnectionInst() {

		return m_dbConn;
	}

	/**
	 * Closes the shared connection and clears the field, so the next CreateDbConnection opens a
	 * new one for every instance.
	 */
	public void ReleaseDbConnection() {
		
		try{
			
			// Skips the close when nothing is open, so calling this twice is harmless.
			if ( m_dbConn != null ) {
				Connection conn = m_dbConn;
				// The field is cleared before close, so even if close throws, the next
				// CreateDbConnection opens a fresh connection.
				m_dbConn = null;
				conn.close();
			}
		}
		catch(Exception ex){
			// Close failures are only traced and never rethrown to the caller.
			SiebelTrace.getInstance().trace(null, 0,
			 "SiebelDBTransaction::ReleaseDbConnection",
			 "Error occured while releasing connection.");
			SiebelTrace.getInstance().trace(null, 0,
			 "SiebelDBTransaction::ReleaseDbConnection",
			 "Exception Occured : " + ex.getMessage());			
		}
	
	}
	
	/**
	 * Builds an object limited to what the template names. It resolves the base IO row id from the
	 * template's base name, builds the object header, and then builds either the template's
	 * components or all components of that IO. The result is null when the IO is not found, when
	 * the header or component query fails, or when the connection cannot be opened.
	 */
	public XSDObject buildXSDObjectFromXSDObjectTmpl( XSDObjTmpl tmpl ){
		
		XSDObject xsdObj = null;

		try {
			CreateDbConnection();

			String xoRowId = getRowIdForIOName( 
					tmpl.getBaseIOName() );
			
			// getRowIdForIOName returns null both when no row matches and on a query error. Either
			// way the object is abandoned.
			if (xoRowId == null || xoRowId.equals("")){
				
				trace(1,
						"XSDCreator:buildXSDObjectFromXSDObjectTmpl",
						"IO row id is null. Integration Object " +
						tmpl.getBaseIOName() + " doesn't exists.");
				
				return null;
			}
			
			// BuildXSDObject returns an empty object, not null, when no row matches. Null here
			// therefore means an SQL error.
			xsdObj = BuildXSDObject(xoRowId);
			
			if ( xsdObj == null ){
				
				trace(1,
						"XSDCreator:buildXSDObjectFromXSDObjectTmpl",
						"XSDObject that is created is null.");
				
				return null;
			}

			Vector<XSDComponent> xsdIC = null;
			
			// A template without a component list means every component the repository query
			// returns, built by the non-template path.
			if ( tmpl.getXsdComps() != null ){
				xsdIC = buildXSDComponentFromXSDCompTmpl(xoRowId, 
						tmpl.getXsdComps());
			}
			else{
				xsdIC = BuildXSDComponent(xoRowId);
			}
			
			// A failed component query drops the whole object rather than returning it with some
			// components missing.
			if ( xsdIC == null)
				return null;
			
			// Components are added in the order the query returned them.
			for (int i = 0; i < xsdIC.size(); i++) {
				xsdObj.addXSDComponent((XSDComponent) xsdIC.get(i));
			}
			
		} catch (SQLException e) {
			// Only CreateDbConnection lets an SQLException reach this point, because the helpers
			// catch their own. xsdObj is still null, so the method returns null.
			trace(1,
					"SiebelDBTransaction::buildXSDObjectFromXSDObjectTmpl",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::buildXSDObjectFromXSDObjectTmpl",
					"Details : " + e);
		}
		
		return xsdObj;
	}
	
	/**
	 * Lists the components chosen by the templates with the query from getSelectedIC. For each row
	 * it pairs the row with its template by name, merges user properties and keys from the
	 * template, and then reads fields. Field reading is limited to the template's field list when
	 * it has one. Returns an empty vector when no rows come back, and null on any SQL error.
	 */
	private Vector<XSDComponent> buildXSDComponentFromXSDCompTmpl( 
			String iRowId, Vector<XSDCompTmpl> xsdCompTmpl ){
		
		Vector<XSDComponent> result = null;

		try {

			// Opens the shared connection when a caller reaches this method without one.
			if (m_dbConn == null)
				CreateDbConnection();

			Statement stmtICTmpl = m_dbConn.createStatement();
			
			// DBProperties builds the whole query from the IO row id and the template list.
			String icSQLQuery = m_dbConsts.getSelectedIC(iRowId, xsdCompTmpl);
			
			trace(3,
					"SiebelDBTransaction::buildXSDComponentFromXSDCompTmpl",
					"Executing SQL Query : "+icSQLQuery);
			
			ResultSet rsICTmpl = stmtICTmpl.executeQuery( icSQLQuery );
			
			result = null;
			String name = null;
			XSDComponent dbComponent = null;
			
			result = new Vector<XSDComponent>();

			while (rsICTmpl.next()) {
				
				name = rsICTmpl.getString("Name");
				
				// Every returned Name must match a template name exactly. getXSDCompTmpl returns
				// null otherwise, and icTmpl is dereferenced right below.
				XSDCompTmpl icTmpl = getXSDCompTmpl(name, xsdCompTmpl);
				
				String icRowId = rsICTmpl.getString("row_id");

				Properties prop = null;
				
				// The template's Properties object is filled in place, so the repository values
				// are merged into the caller's template, but entries it already has are kept.
				prop = getXCTmplUserProp(icRowId, icTmpl.getXcUserProp());
				
				Vector<XSDCompKey> userKeys = null;
				
				// When the template carries keys, they replace the repository keys entirely.
				// Otherwise the repository user keys are loaded.
				userKeys = getXCUserKeyFromXSDCompKeyTmpl(icRowId, 
						icTmpl.getXsdCompKey());
				
				dbComponent = new XSDComponent();
				dbComponent.setXcName(name);
				dbComponent.setRowId(icRowId);
				dbComponent.setXmlTag(rsICTmpl.getString("xml_tag"));
				dbComponent.setParentXCName(rsICTmpl.getString("par_int_comp"));
				dbComponent.setCardinality(rsICTmpl.getString("cardinality_cd"));
				dbComponent.setXcUserProps(prop);

				// A null list, which getXCUserKeyFromXSDCompKeyTmpl returns on an SQL error,
				// leaves the component without keys instead of failing it.
				for (int i = 0; userKeys != null && i < userKeys.size(); i++) {
					dbComponent.addXCKey(userKeys.get(i));
				}
				
				// Opens a separate statement per component because rsICTmpl is still being
				// iterated on stmtICTmpl.
				Statement statement = m_dbConn.createStatement();
				
				ResultSet rsICFields = null;
				
				String selFieldsQuery = null;
				
				// With a template field list, only the named fields are queried. Without one, the
				// component's full field query is used.
				if ( icTmpl.getXsdCompField() != null ){
					selFieldsQuery = m_dbConsts
							.getSelectedFields(icRowId, 
									icTmpl.getXsdCompField() );
				}
				else{
					selFieldsQuery = m_dbConsts.getIcFieldQuery() + 
							icRowId + m_dbConsts.getInactive();
				}
			
				rsICFields = statement.executeQuery(selFieldsQuery);

				XSDCompField fieldComp = null;

				while (rsICFields.next()) {
					
					String fieldName = rsICFields.getString("Name");
					
					XSDCompFieldTmpl icFieldTmpl = null;
					
					// getXSDCompFieldTmpl does not accept a null list, so it is called only when
					// the template has fields.
					if (icTmpl.getXsdCompField() != null){
						
						icFieldTmpl = getXSDCompFieldTmpl(fieldName, 
								icTmpl.getXsdCompField());
					}
					
					fieldComp = new XSDCompField();
					fieldComp.setFieldName(fieldName);
					
					String fieldRowId = rsICFields.getString("row_id");
					
					fieldComp.setRowId(fieldRowId);
					fieldComp.setDataType(rsICFields.getString("phys_data_type"));
					fieldComp.setXmlStyle(rsICFields.getString("xml_style"));
					fieldComp.setXmlTag(rsICFields.getString("xml_tag"));
					fieldComp.setExtName(rsICFields.getString("EXT_NAME"));
					
					// Template field properties override repository values of the same name. With
					// no field template, null is passed and only repository values are kept.
					if ( icFieldTmpl != null ){
						fieldComp.setFieldUserProps(getXCFieldUserProperties(
								fieldRowId, icFieldTmpl.getFieldUserProp() ) );
					}
					else{
						fieldComp.setFieldUserProps(getXCFieldUserProperties(
								fieldRowId, null) );
					}

					dbComponent.addXCField(fieldComp);
				}

				result.add(dbComponent);
				// Closing the per-component statement also closes rsICFields, which was opened on
				// it.
				statement.close();
			}
			
			stmtICTmpl.close();
			
		} catch (SQLException e) {
			// Components built before the failure are discarded and null is returned.
			trace(1,
					"SiebelDBTransaction::buildXSDComponentFromXSDCompTmpl",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::buildXSDComponentFromXSDCompTmpl",
					"Details : " + e);
			
			return null;
		}
		
		return result;
	}
	
	/**
	 * Linear, case-sensitive search by name. With duplicate names the first entry wins. Returns
	 * null for a null list or when nothing matches. name must not be null.
	 */
	private XSDCompTmpl getXSDCompTmpl( String name, 
				Vector<XSDCompTmpl> xsdCompTmpl ){
		XSDCompTmpl icTmpl = null;
		
		if ( xsdCompTmpl != null ){
			for (int i = 0; i < xsdCompTmpl.size(); i++) {
				if (name.equals(((XSDCompTmpl)xsdCompTmpl.get(i)).getName())){
					icTmpl = (XSDCompTmpl) xsdCompTmpl.get(i);
					return icTmpl;
				}
			}
		}		
		
		return null;
	}
	
	/**
	 * Same search as getXSDCompTmpl, but fieldTmpls must not be null. The caller checks this
	 * first.
	 */
	private XSDCompFieldTmpl getXSDCompFieldTmpl( String name, 
			Vector<XSDCompFieldTmpl> fieldTmpls ){
		
		XSDCompFieldTmpl fieldTmpl = null;		

		for (int i = 0; i < fieldTmpls.size(); i++) {
			if (name.equals(((XSDCompFieldTmpl)fieldTmpls.get(i)).getName())){
				fieldTmpl = (XSDCompFieldTmpl) fieldTmpls.get(i);
				return fieldTmpl;
			}
		}
		
		return null;
	}
	
	/**
	 * Merges repository user properties for a component row id into the template's Properties
	 * object and returns that same object, so the caller's template is modified too. Template
	 * entries win over repository entries with the same name. On an SQL error it returns null, and
	 * the template may already hold some repository values.
	 */
	private Properties getXCTmplUserProp(String rowId, Properties xcUserProp ){
		
		try{
			
			// With no template properties, a new Properties is used and the result holds only
			// repository values.
			if ( xcUserProp == null ){
				xcUserProp = new Properties();
			}
	
			Statement stmtIOUserProp = m_dbConn.createStatement();
			// The clone snapshots the template values before the query rows overwrite any of them.
			// This is what lets putAll restore them afterwards.
			Properties tmplProp = (Properties) xcUserProp.clone();
			
			String query = m_dbConsts.getIcFieldUserPropQuery() + 
					rowId + 
					m_dbConsts.getInactive();
			
			trace(3,
					"SiebelDBTransaction::getXCTmplUserProp",
					"Executing SQL Query : "+query);
	
			ResultSet rsICUserProp = 
					stmtIOUserProp.executeQuery(query);
	
			while (rsICUserProp.next()) {
				
				// A repository name repeated in later rows overwrites the earlier value.
				xcUserProp.setProperty(rsICUserProp.getString("Name"), 
						rsICUserProp.getString("value"));
			}
			
			// Example: template {A=1}, rows A=2 and B=3. The loop yields {A=2, B=3}, and putAll of
			// the snapshot yields {A=1, B=3}.
			xcUserProp.putAll(tmplProp);
	
			stmtIOUserProp.close();
		
		} catch (SQLException e) {
			trace(
					1,
					"SiebelDBTransaction::getXCTmplUserProp",
					"Exception occured while executing query.");
	
			trace(
					1,
					"SiebelDBTransaction::getXCTmplUserProp",
					"Details : " + e);
			
			return null;
		}
		
		return xcUserProp;
		
	}
	
	/**
	 * Builds keys from the template without touching the database when a template list is given.
	 * Those keys carry only name, type and field names, with no row ids or sequences. Otherwise it
	 * loads the repository keys and their fields, like GetICUserKey. Returns null on an SQL error.
	 */
	private Vector<XSDCompKey> getXCUserKeyFromXSDCompKeyTmpl(String icRowId, 
			Vector<XSDCompKeyTmpl> xcKeyTmpl){
		
		try{
			
			Vector<XSDCompKey> result = new Vector<XSDCompKey>();

			// A non-null but empty template list gives an empty result. Repository keys are used
			// only when the list is null.
			if ( xcKeyTmpl != null ){
				for (int i = 0; i < xcKeyTmpl.size(); i++) {
					
					XSDCompKeyTmpl keyTmpl = xcKeyTmpl.get(i);
					
					XSDCompKey key = new XSDCompKey();
					key.setKeyName(keyTmpl.getName());
					key.setKeyType(keyTmpl.getKeyType());
					
					Vector<XSDCompFieldTmpl>keyFieldTmpl = keyTmpl.getKeyFields();
					
					// A key template without fields yields a key with no fields.
					if ( keyFieldTmpl != null ){
						for (int j = 0; j < keyFieldTmpl.size(); j++) {
							
							XSDCompFieldTmpl fieldTmpl = 
									(XSDCompFieldTmpl)keyFieldTmpl.get(j);
							
							XSDCompField field = new XSDCompField();
							field.setFieldName(fieldTmpl.getName());
							key.addKeyField(field);
						}
					}
					result.add(key);
				}
				
				return result;
			}
			else{
				
				ResultSet rsICUserKey = null;

				// Prepare the query to retrieve user keys.
				Statement stmtIOUserKey = m_dbConn.createStatement();

				String query = m_dbConsts.getIcUserKeyQuery() + icRowId
						+ m_dbConsts.getInactive();

				trace(3,
						"SiebelDBTransaction::getXCFieldUserProperties",
						"Executing SQL Query : "+query);
				
				rsICUserKey = stmtIOUserKey.executeQuery(query);

				// Retrieve the user keys
				while (rsICUserKey.next()) {
					
					XSDCompKey dbKey = new XSDCompKey();

					dbKey.setKeyName(rsICUserKey.getString("Name"));

					String keyRowId = rsICUserKey.getString("row_id");
					dbKey.setRowId(keyRowId);
					
					dbKey.setKeySequence(rsICUserKey
							.getString("key_seq"));
					dbKey.setKeyType(rsICUserKey
							.getString("key_type"));
					
					// Opens a separate statement per key because rsICUserKey is still open on
					// stmtIOUserKey.
					Statement statement = m_dbConn.createStatement();
					
					query = m_dbConsts.getIcFieldUserKeyQuery() + keyRowId + 
							m_dbConsts.getInactive();
					
					trace(3,
							"SiebelDBTransaction::getXCFieldUserProperties",
							"Executing SQL Query : "+query);
					
					ResultSet rsICKeyField = statement.executeQuery(query);
					
					while (rsICKeyField.next()) {
						
						XSDCompField dbKeyField = new XSDCompField();
						dbKeyField.setFieldName(rsICKeyField.getString("Name"));
						dbKeyField.setRowId(rsICKeyField.getString("row_id"));
						// This second setFieldName replaces the value from the Name column, so
						// each key field ends up named by field_name.
						dbKeyField.setFieldName(rsICKeyField.getString("field_name"));
						dbKeyField.setSequence(rsICKeyField.getString("seq_num"));
						dbKey.addKeyField(dbKeyField);
					}
					result.add(dbKey);
					
					// Closes the per-key statement and its result set once that key's fields are
					// read.
					statement.close();
				}
				
				stmtIOUserKey.close();
				
				return result;
			}
		} catch (SQLException e) {
			trace(1,
					"SiebelDBTransaction::getXCUserKeyFromXSDCompKeyTmpl",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::getXCUserKeyFromXSDCompKeyTmpl",
					"Details : " + e);
			
			return null;
		}
		
	}
	
	/**
	 * Same merge as getXCTmplUserProp, keyed by a field row id. Template entries override
	 * repository values, and the passed Properties object is filled and returned. Unlike
	 * GetICFieldUserProperties, it returns an empty Properties, not null, when the field has none.
	 */
	private Properties getXCFieldUserProperties( String rowId,
			 Properties fieldUserProp ){
		
		try {
			if ( fieldUserProp == null ){
				fieldUserProp = new Properties();
			}
			
			Statement stmtICUserProp = m_dbConn.createStatement();
			// Snapshot taken before the loop so the template values can be re-applied after the
			// repository rows.
			Properties tmplProp = (Properties) fieldUserProp.clone();

			String query = m_dbConsts.getIcFieldUserPropQuery() + rowId
					+ m_dbConsts.getInactive();

			trace(3,
					"SiebelDBTransaction::getXCFieldUserProperties",
					"Executing SQL Query : "+query);
			
			ResultSet rsICUserProp = stmtICUserProp.executeQuery(query);

			while (rsICUserProp.next()) {
				fieldUserProp.setProperty(rsICUserProp
						.getString("Name"), rsICUserProp
						.getString("value"));
			}

			// Re-applies the template values, so for any name the template value is what remains.
			fieldUserProp.putAll(tmplProp);

			stmtICUserProp.close();
		
	} catch (SQLException e) {
		
			trace(1,
					"SiebelDBTransaction::getXCFieldUserProperties",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::getXCFieldUserProperties",
					"Details : " + e);
			
			return null;
		}	
		
		return fieldUserProp;
	}

	/**
	 * Builds the complete object for an IO name with every component, field, key and property,
	 * with no template filtering. It catches every Exception, not only SQLException, and returns
	 * null for any failure.
	 */
	public XSDObject BuildXSDObjectFromIO(String ioName) {

		try {

			CreateDbConnection();

			// A null row id is not checked here. BuildXSDObject then runs its query with the text
			// null in place of the id.
			String rowID = getRowIdForIOName(ioName);
	        
			XSDObject xsdObj = BuildXSDObject(rowID);

			Vector<XSDComponent> xsdIC = BuildXSDComponent(rowID);

			// A component query error makes the whole call return null.
			if (xsdIC == null)
				return null;

			for (int i = 0; i < xsdIC.size(); i++) {

				// If BuildXSDObject returned null and there are components, this throws a
				// NullPointerException, which the catch below turns into null.
				xsdObj.addXSDComponent((XSDComponent) xsdIC.get(i));
			}

			if (xsdObj != null)
				return xsdObj;

		} catch (Exception e) {
			
			trace(1,
					"SiebelDBTransaction::BuildXSDObjectFromIO",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::BuildXSDObjectFromIO",
					"Details : " + e);
			
			return null;
		}

		// Reached only when xsdObj is null and there were no components to add.
		return null;

	}

	/**
	 * Returns the ROW_ID for an IO name, or null when no row matches or the query fails. It does
	 * not open a connection; it needs one to exist already.
	 */
	public String getRowIdForIOName(String ioName) {
		
		ResultSet rsIO = null;
		
		try {
			
			if (m_dbConn == null) {
				
				// Reports on standard error instead of the trace, and returns null without
				// querying.
				System.err.println("No database connection.");
					
				return null;
			}
			
			Statement stmtIO = m_dbConn.createStatement();
			
			// The name is escaped by doubling quotes, so A'B becomes A''B, and then the suffix
			// from getDelimiter is appended.
			String query = m_dbConsts.getIoRowidQuery() + escapeLiteral(ioName) + 
					m_dbConsts.getDelimiter();
			
			trace(3,
					"SiebelDBTransaction::getRowIdForIOName",
					"Executing SQL Query : "+query);

			rsIO = stmtIO.executeQuery(query);
			
			String rowId = null;
			
			// With several matching rows, the last one's ROW_ID is returned.
			while (rsIO.next()) {
				rowId = rsIO.getString("ROW_ID");
			}
			
			stmtIO.close();
			
			return rowId;
			
		} catch (SQLException e) {
			trace(1,
					"SiebelDBTransaction::getRowIdForIOName",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::getRowIdForIOName",
					"Details : " + e);
			
			return null;
		}

	}

	//Retrieves the XSDObject from the repository.
	public XSDObject BuildXSDObject(String rowId) {
		// Returns an empty XSDObject, not null, when no row matches rowId, and null only on an SQL
		// error. If several rows match, the values of the last row remain.
		ResultSet rsIO = null;

		Statement stmtIO = null;

		try {
			if (m_dbConn == null) {
				CreateDbConnection();
			}
			//Prepare the SQL to retrieve the base IO
			stmtIO = m_dbConn.createStatement();

			// rowId is used as given, normally a value returned by getRowIdForIOName.
			String query = m_dbConsts.getIoQuery() +
						rowId + m_dbConsts.getInactive();
			
			trace(3,
					"SiebelDBTransaction::BuildXSDObject",
					"Executing SQL Query : "+query);

			rsIO = stmtIO.executeQuery(query);

			//Retrieve the values from base IO and set those in XSDObject
			XSDObject xsdObj = new XSDObject();

			while (rsIO.next()) {

				// Set the property to XSDObject.
				xsdObj.setBaseXOName(rsIO.getString("NAME"));
				xsdObj.setMajorVersion(rsIO.getString("EXT_MAJOR_VER"));
				xsdObj.setMinorVersion(rsIO.getString("EXT_MINOR_VER"));
				xsdObj.setRowId(rowId);
				xsdObj.setXmlTag(rsIO.getString("XML_TAG"));
				// The properties query opens another statement on the shared connection while rsIO
				// is still being read.
				xsdObj.setXoUserProps(GetIOUserProperties(rowId));
			}

			stmtIO.close();

			return xsdObj;
		} catch (SQLException e) {
			trace(1,
					"SiebelDBTransaction::BuildXSDObject",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::BuildXSDObject",
					"Details : " + e);
			
			return null;
		}
	}

	//Retrieves the properties of the base IO
	public Properties GetIOUserProperties(String rowID) {
		// Returns an empty Properties when the IO has no user properties, and null on an SQL
		// error. A name repeated in later rows keeps its last value.
		ResultSet rsIoProp = null;

		Statement stmtIoProp = null;

		Properties prop = null;

		try {

			if (m_dbConn == null) {
				CreateDbConnection();
			}

			prop = new Properties();

			// Prepare the query to retrieve the IO user properties
			stmtIoProp = m_dbConn.createStatement();

			String query = m_dbConsts.getIoUserPropQuery() + rowID
					+ m_dbConsts.getInactive();
			
			trace(3,
					"SiebelDBTransaction::GetIOUserProperties",
					"Executing SQL Query : "+query);
			
			rsIoProp = stmtIoProp.executeQuery(query);

			// Retrieve the IO user properties
			while (rsIoProp.next()) {
				prop.setProperty(rsIoProp.getString("Name"), rsIoProp
						.getString("value"));
			}

			stmtIoProp.close();

			return prop;
		} catch (SQLException e) {
			
			trace(1,
					"SiebelDBTransaction::GetIOUserProperties",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::GetIOUserProperties",
					"Details : " + e);
			
			return null;
		}
	}

	//Retrieves the IC's from the repository for the base IO.
	public Vector<XSDComponent> BuildXSDComponent(String rowID) {
		// Loads every component of an IO using getIcQuery with the getInactiveSeq suffix. For each
		// component it loads user properties, repository user keys and fields with their user
		// properties, each through its own statement. Returns an empty vector when there are no
		// components and null on the first SQL error.
		ResultSet rsIC = null;

		Statement stmtIC = null;

		try {

			if (m_dbConn == null) {
				CreateDbConnection();
			}

			// Prepare the query to retrieve the IC's for the base object.
			stmtIC = m_dbConn.createStatement();

			String query = m_dbConsts.getIcQuery() +
					rowID + m_dbConsts.getInactiveSeq();
			
			trace(3,
					"SiebelDBTransaction::BuildXSDComponent",
					"Executing SQL Query : "+query);

			rsIC = stmtIC.executeQuery(query);

			XSDComponent dbComponent = null;

			Vector<XSDComponent> XSDComponentVector = new Vector<XSDComponent>();

			// Retrieve the XSDComponents from Resultset.
			while (rsIC.next()) {
				
				String name = rsIC.getString("Name");

				String icRowId = rsIC.getString("row_id");

				// GetICUserProperties returns null on error. The component then simply gets null
				// properties.
				Properties prop = GetICUserProperties(icRowId);

				Vector<XSDCompKey> userKeys = GetICUserKey(icRowId);

				// Set the property to XSDComponent
				// and store it in a vector object.
				dbComponent = new XSDComponent();
				dbComponent.setXcName(name);
				dbComponent.setRowId(icRowId);
				dbComponent.setXmlTag(rsIC.getString("xml_tag"));
				dbComponent.setParentXCName(rsIC.getString("par_int_comp"));
				dbComponent.setCardinality(rsIC.getString("cardinality_cd"));
				// The external name is set only on this path. getICFieldsForAppletFields matches
				// components by it.
				dbComponent.setXcExternalName(rsIC.getString("EXT_NAME"));
				dbComponent.setXcUserProps(prop);

				// GetICUserKey returns null on an SQL error. The component is then built without
				// keys.
				for (int i = 0; userKeys != null && i < userKeys.size(); i++) {
					dbComponent.addXCKey((XSDCompKey) userKeys.get(i));
				}

				// Prepare the query to retrieve IC fields
				Statement statement = m_dbConn.createStatement();
				
				query = m_dbConsts.getIcFieldQuery() + icRowId + 
						m_dbConsts.getInactive();
				
				trace(3,
						"SiebelDBTransaction::BuildXSDComponent",
						"Executing SQL Query : "+query);
				
				// The finally closes the field statement even when the field query fails. The
				// SQLException still reaches the outer catch, which ends the whole method.
				try {
				ResultSet rsICFields = statement.executeQuery(query);

				XSDCompField fieldComp = null;

				while (rsICFields.next()) {
					
					String fieldName = rsICFields.getString("Name");
					
					fieldComp = new XSDCompField();
					fieldComp.setFieldName(fieldName);
					
					String fieldRowId = rsICFields.getString("row_id");
					
					fieldComp.setRowId(fieldRowId);
					fieldComp.setDataType(rsICFields.getString("phys_data_type"));
					fieldComp.setXmlStyle(rsICFields.getString("xml_style"));
					fieldComp.setXmlTag(rsICFields.getString("xml_tag"));
					fieldComp.setExtName(rsICFields.getString("EXT_NAME"));
					// GetICFieldUserProperties returns null when the field has no user properties,
					// so a field's property set can be null.
					fieldComp.setFieldUserProps(GetICFieldUserProperties(fieldRowId));

					dbComponent.addXCField(fieldComp);
				}

				} finally {
					statement.close();
				}

				XSDComponentVector.add(dbComponent);
			}

			stmtIC.close();

			return XSDComponentVector;
		} catch (SQLException e) {
			// Closes the outer statement on the error path. A failure while closing is ignored so
			// that the original query error is what gets traced.
			try {
				if (stmtIC != null)
					stmtIC.close();
			} catch (SQLException ex) {
				// the query error is traced below
			}
			trace(1,
					"SiebelDBTransaction::BuildXSDComponent",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::BuildXSDComponent",
					"Details : " + e);
			
			return null;
		}
	}

	public Properties GetICUserProperties(String icRowId) {
		// Returns an empty Properties when the component has none, and null on an SQL error. It
		// does not open a connection; m_dbConn must already be set.
		ResultSet rsICUserProp = null;

		Statement stmtIOUserProp = null;

		Properties prop = null;

		try {
			prop = new Properties();

			stmtIOUserProp = m_dbConn.createStatement();
			
			String query = m_dbConsts.getIcFieldUserPropQuery() + 
					icRowId + m_dbConsts.getInactive();
			
			trace(3,
					"SiebelDBTransaction::GetICUserProperties",
					"Executing SQL Query : "+query);

			rsICUserProp = stmtIOUserProp.executeQuery(query);

			while (rsICUserProp.next()) {
				prop.setProperty(rsICUserProp.getString("Name"), rsICUserProp
						.getString("value"));
			}

			stmtIOUserProp.close();
		} catch (SQLException e) {
			trace(1,
					"SiebelDBTransaction::GetICUserProperties",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::GetICUserProperties",
					"Details : " + e);
			
			return null;
		}

		return prop;
	}
	
	public Properties GetICFieldUserProperties(String fieldRowId) {
		// Returns null both when the field has no user properties and on an SQL error, so callers
		// cannot tell the two apart. It needs an existing connection.
		ResultSet rsICUserProp = null;

		Statement stmtIOUserProp = null;

		Properties prop = null;

		try {
			stmtIOUserProp = m_dbConn.createStatement();
			
			String query = m_dbConsts.getIcFieldUserPropQuery() + fieldRowId
					+ m_dbConsts.getInactive();
			
			trace(3,
					"SiebelDBTransaction::GetICFieldUserProperties",
					"Executing SQL Query : "+query);

			rsICUserProp = stmtIOUserProp.executeQuery(query);

			// Stays null when the field has no user properties
			while (rsICUserProp.next()) {
				// The Properties object is created only on the first row, which is what keeps the
				// result null for an empty result set.
				if (prop == null)
					prop = new Properties();
				prop.setProperty(rsICUserProp
						.getString("Name"), rsICUserProp
						.getString("value"));
			}

			stmtIOUserProp.close();
		} catch (SQLException e) {
			
			trace(1,
					"SiebelDBTransaction::GetICFieldUserProperties",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::GetICFieldUserProperties",
					"Details : " + e);
			
			return null;
		}

		return prop;
	}

	public Vector<XSDCompKey> GetICUserKey(String icRowID) {
		// Returns the repository user keys of a component with their fields, an empty vector when
		// there are none, and null on an SQL error. It needs an existing connection.
		ResultSet rsICUserKey = null;

		Statement stmtIOUserKey = null;

		try {

			// Prepare the query to retrieve user keys.
			stmtIOUserKey = m_dbConn.createStatement();

			String query = m_dbConsts.getIcUserKeyQuery() + icRowID
					+ m_dbConsts.getInactive();
			
			trace(3,
					"SiebelDBTransaction::GetICUserKey",
					"Executing SQL Query : "+query);
			
			rsICUserKey = stmtIOUserKey.executeQuery(query);

			Vector<XSDCompKey> v = new Vector<XSDCompKey>();

			//Retrieve the user keys
			while (rsICUserKey.next()) {
				
				XSDCompKey dbKey = new XSDCompKey();

				dbKey.setKeyName(rsICUserKey.getString("Name"));

				String keyRowId = rsICUserKey.getString("row_id");
				dbKey.setRowId(keyRowId);
				
				dbKey.setKeySequence(rsICUserKey
						.getString("key_seq"));
				dbKey.setKeyType(rsICUserKey
						.getString("key_type"));
				
				// One statement per key, because rsICUserKey stays open on stmtIOUserKey during
				// the inner query.
				Statement statement = m_dbConn.createStatement();
				
				query = m_dbConsts.getIcFieldUserKeyQuery() +
						keyRowId + m_dbConsts.getInactive();
				
				trace(3,
						"SiebelDBTransaction::GetICUserKey",
						"Executing SQL Query : "+query);
				
				try {
				ResultSet rsICKeyField = statement.executeQuery(query);
				
				while (rsICKeyField.next()) {
					
					XSDCompField dbKeyField = new XSDCompField();
					dbKeyField.setFieldName(rsICKeyField.getString("Name"));
					dbKeyField.setRowId(rsICKeyField.getString("row_id"));
					// Overrides the name read from the Name column, so the key field is named by
					// field_name.
					dbKeyField.setFieldName(rsICKeyField.getString("field_name"));
					dbKeyField.setSequence(rsICKeyField.getString("seq_num"));
					dbKey.addKeyField(dbKeyField);
				}
				} finally {
					statement.close();
				}

				v.add(dbKey);
			}

			stmtIOUserKey.close();

			return v;
		} catch (SQLException e) {
			try {
				// Closes the outer statement before tracing. Any close failure is ignored so the
				// query error is the one reported.
				if (stmtIOUserKey != null)
					stmtIOUserKey.close();
			} catch (SQLException ex) {
				// the query error is traced below
			}
			
			trace(1,
					"SiebelDBTransaction::GetICUserKey",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::GetICUserKey",
					"Details : " + e);
			
			return null;
		}
	}

	/**
	 * Returns the Name column of each component row for an IO name, as raw Strings. Returns an
	 * empty vector when nothing matches and null on an SQL error.
	 */
	public Vector GetICForIO(String ioName) {
		ResultSet rsICName = null;

		Statement stmtIO = null;

		try {

			if (m_dbConn == null) {
				CreateDbConnection();
			}

			stmtIO = m_dbConn.createStatement();
			// The IO name is escaped and placed directly after the getIcQuery3 prefix.
			String query = m_dbConsts.getIcQuery3() + escapeLiteral(ioName) + 
					m_dbConsts.getInactive();
			
			trace(3,
					"SiebelDBTransaction::GetICForIO",
					"Executing SQL Query : "+query);
			
			rsICName = stmtIO.executeQuery(query);

			Vector v = new Vector();

			while (rsICName.next()) {
				v.add(rsICName.getString("Name"));
			}

			stmtIO.close();

			return v;
		} catch (SQLException e) {
			
			trace(1,
					"SiebelDBTransaction::GetICForIO",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::GetICForIO",
					"Details : " + e);
			return null;
		}
	}
	
	/**
	 * Returns strings of the form [component]field for the named components of an IO. For example,
	 * component Account with field Location gives [Account]Location. Results follow the order of
	 * v, then the row order of each query. Returns null for an empty or null v or IO name, and on
	 * any SQL error.
	 */
	public Vector GetICFieldsFromIC(Vector v, String ioName) {
		ResultSet rsICName = null;

		Statement stmtIC = null;

		try {
			if (v == null || v.size() == 0 || ioName == null 
					|| ioName.equals("") ) {
				return null;
			}

			if (m_dbConn == null) {
				CreateDbConnection();
			}

			Vector icVector = new Vector();
			// The IO row id is resolved once and reused for every component name in v.
			String ioRowId = getRowIdForIOName(ioName);
			
			for ( int i=0;i<v.size(); i++ ){

				stmtIC = m_dbConn.createStatement();
				
				// getIcQuery2 must end inside an open quoted literal. The code closes it, adds the
				// int_obj_id condition, and getDelimiter closes the final literal. Elements of v
				// are turned into text with String.valueOf.
				String query = m_dbConsts.getIcQuery2() +
						escapeLiteral(String.valueOf(v.get(i)))+"' and int_obj_id = '"
						+ escapeLiteral(ioRowId) + m_dbConsts.getDelimiter();
				
				trace(3,
						"SiebelDBTransaction::GetICFieldsFromIC",
						"Executing SQL Query : "+query);
				
				rsICName = stmtIC.executeQuery(query);
				
				while ( rsICName.next() ){
					
					String rowId = rsICName.getString("row_id");
					String icName = rsICName.getString("name");
					
					// A separate statement for the fields, because rsICName is still open on
					// stmtIC.
					Statement stmtICField = m_dbConn.createStatement();
					query = m_dbConsts.getIcFieldQuery2() + rowId + 
								m_dbConsts.getInactive();
					
					trace(3,
							"SiebelDBTransaction::GetICFieldsFromIC",
							"Executing SQL Query : "+query);
					
					ResultSet icFieldRS = stmtICField.executeQuery(query);
					
					while ( icFieldRS.next() ){
						String temp = icFieldRS.getString("name");
						// The brackets let callers split the component name back out of each
						// entry.
						icVector.add("["+icName+"]"+temp);
					}
					
					stmtICField.close();
				}
				// stmtIC is created and closed once for each entry of v.
				stmtIC.close();
			}
			
			return icVector;
		} catch (SQLException e) {
			
			trace(1,
					"SiebelDBTransaction::GetICFieldsFromIC",
					"Exception occured while executing query.");

			trace(1,
					"SiebelDBTransaction::GetICFieldsFromIC",
					"Details : " + e);
			return null;
		}
	}

	/**
	 * @param dbConsts new value for constants
	 */
	public void setDbConsts(DBProperties dbConsts) {
		// Shared by all instances. An already open connection is kept, so new connection settings
		// take effect only after ReleaseDbConnection.
		m_dbConsts = dbConsts;
	}

	/**
	 * @return the configured database constants
	 */
	public DBProperties getDbConsts() {
		return m_dbConsts;
	}

	/**
	 * Forwards to the shared SiebelTrace with a null first argument. In this code, level 0 or 1
	 * marks errors and level 3 logs query text.
	 */
	public void trace(int traceLevel, String function, String message) {
		SiebelTrace.getInstance().trace(null, traceLevel, function,
				message);
	}

	/**
	 * Doubles every single quote so a name can sit inside a quoted SQL literal, for example Bob's
	 * becomes Bob''s. Null stays null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

    /**
     * Returns the Name of every base integration object from the getBaseIOQuery query. Returns an
     * empty vector when there are none, and null on an SQL error or when the connection cannot be
     * opened.
     */
    public Vector getAllBaseIntegrationObjects(){

		try {

			if (m_dbConn == null) {
				CreateDbConnection();
			}

			String query = m_dbConsts.getBaseIOQuery();
			
			// The query has no parameters, so the PreparedStatement is executed exactly as built.
			PreparedStatement baseIOStmt = m_dbConn.prepareStatement(query);

			trace(3,
					"XSDCreator:getAllBaseIntegrationObjects",
					"Executing SQL Query : "+query);
			
			ResultSet rsBaseIO = baseIOStmt.executeQuery();

			Vector baseIOs = new Vector();

			while (rsBaseIO.next()) {
				baseIOs.add(rsBaseIO.getString("Name"));
			}

			baseIOStmt.close();

			trace(3,
					"XSDCreator:getAllBaseIntegrationObjects",
					"SQL Query executed.");

			return baseIOs;
		} catch (SQLException e) {

			trace(1,
					"XSDCreator:getAllBaseIntegrationObjects",
					"Error occured while querying Base IO. \n" + "Details : "
					+ e.getMessage());
			return null;
		}
	}
	
	/**
	 * Maps a view name to a base IO name. It loads all base IO names, queries the business object
	 * of the view, and then picks the first list entry equal to either "Base " plus that business
	 * object or the business object itself. Returns null when there are no base IOs, the view has
	 * no business object, nothing matches, or an SQL error occurs.
	 */
	public String getBaseIOForView(String strViewName ) {
		try {

			if (m_dbConn == null) {
				CreateDbConnection();
			}
			
			Vector baseIOs = getAllBaseIntegrationObjects();
			
			// The view query is skipped entirely when no base IO is configured.
			if ( baseIOs == null || baseIOs.size()==0 ){
				trace(1,
						"XSDCreator:getBaseIOForView",
						"There are no base Integration object configured in" +
						" the repository.");
				return null;
			}

			// The prefix must end with an opening quote. The escaped view name and a closing quote
			// complete the literal.
			String temp = m_dbConsts.getBusobjQuery() +
					escapeLiteral(strViewName) + "'";

			PreparedStatement busobjStmt = m_dbConn.prepareStatement(temp);

			trace(3,
					"XSDCreator:getBaseIOForView",
					"Executing SQL Query : "+temp);
			
			ResultSet rsBusObj = busobjStmt.executeQuery();

			String busObj = null;

			// With several rows, the business object of the last row is kept.
			while (rsBusObj.next()) {
				busObj = rsBusObj.getString("BUSOBJ_NAME");
			}

			busobjStmt.close();
			
			if ( busObj == null || busObj.equals("") ){
				return null;
			}
			
			String baseIO = null;

			// List order decides between the two forms. For business object Account and list
			// [Account, Base Account], the loop returns Account, because that entry comes first.
			for (int i = 0; i < baseIOs.size(); i++) {
				if (baseIOs.get(i).equals("Base " + busObj)) {
					baseIO = baseIOs.get(i).toString();
					break;
				} else if (baseIOs.get(i).equals(busObj)) {
					baseIO = baseIOs.get(i).toString();
					break;
				}
			}

			trace(3,
					"XSDCreator:getBaseIOForView",
					"SQL Query executed.");

			return baseIO;
		} catch (SQLException e) {
			trace(0,
					"XSDCreator:getBaseIOForView",
					"Business object query failed.");

			trace(0,
					"XSDCreator:getBaseIOForView",
					"Details : " + e);
			return null;
		}
    }
    
    /**
     * Returns busObjName itself when a base IO with exactly that name exists, and null otherwise.
     * Unlike getBaseIOForView, it does not try the "Base " prefix form. The connection is opened
     * by getAllBaseIntegrationObjects.
     */
    public String getBaseIOForBO(String busObjName){
    	
		if ( busObjName == null || busObjName.equals("") ) {
			
			return null;
		}

		Vector baseIOs = getAllBaseIntegrationObjects();

		if ( baseIOs == null || baseIOs.size()==0 ){
			trace(1,
					"XSDCreator:getBaseIOForBO",
					"There are no base Integration object configured in" +
					" the repository.");
			return null;
		}

		String baseIO = null;

		// No break, so the loop checks every entry. Any match gives the same string, since the
		// match is by equality.
		for (int i = 0; i < baseIOs.size(); i++) {
			if (baseIOs.get(i).equals(busObjName)) {
				baseIO = baseIOs.get(i).toString();
			}
		}

		trace(3,
				"XSDCreator:getBaseIOForBO",
				"SQL Query executed.");

		return baseIO;
    }
    
    public String getBCForApplet(String appletName){
    	
    	ResultSet rsBusComp = null;
    	String busCompName = null;
    	
		// Blank or whitespace-only names are rejected before any query.
		if ( appletName == null || appletName.trim().equals("") ) {
			trace(1,
					"XSDCreator:getBCForApplet",
					"Invalid applet name specified.");
			
			return null;
		}

		try {
			if (m_dbConn == null )
				CreateDbConnection();
			
			// Same literal layout as getBaseIOForView: prefix, escaped name, closing quote.
			String query = m_dbConsts.getBusCompQuery() +
					escapeLiteral(appletName) + "'"; 
			
			PreparedStatement statement = m_dbConn.prepareStatement(query);
			trace(3,
					"XSDCreator:getBCForApplet",
					"Executing SQL Query : "+query);
			
			rsBusComp = statement.executeQuery();
			
			// With several rows, the business component of the last row is returned.
			while ( rsBusComp.next() ){
				busCompName = rsBusComp.getString("BUSCOMP_NAME");
			}
			
			statement.close();

			// An empty value is reported as null, the same as no row at all.
			if ( busCompName == null || busCompName.equals("") )
				return null;

			trace(3,
					"XSDCreator:getBCForApplet",
					"SQL Query executed.");
			
			return busCompName;
		} catch (SQLException e) {
			
			trace(0,
					"XSDCreator:getBCForApplet",
					"Business component query for applet failed.");

			trace(0,
					"XSDCreator:getBCForApplet",
					"Details : " + e);
			return null;
		}
    }
    
    /**
     * Finds the component of an IO whose EXT_NAME equals the business component of the applet, and
     * returns it with its fields only. It loads no user properties and no keys. Returns null for
     * blank names, an unknown IO, an applet without a business component, no matching component,
     * or an SQL error.
     */
    public XSDComponent getICForApplet(String ioName, String appletName ){
    	ResultSet rsICName = null;
    	
		if ( ioName == null || ioName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getICForApplet",
					"There are no base Integration objects configured.");
			
			return null;
		}

		if ( appletName == null || appletName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getICForApplet",
					"Applet name is empty.");
			
			return null;
		}
		
		try {
			
			if ( m_dbConn == null ){
				CreateDbConnection();
			}
			
			// Resolves the IO row id first, so an unknown IO name stops the method before the
			// component query runs.
			String rowId = getRowIdForIOName(ioName);

			if ( rowId == null || rowId.trim().equals("") ){
				trace(1,
						"XSDCreator:getICForApplet",
						"Row ID is null for selected base IO.");
				return null;
			}
			
			//Prepare the SQL to retrieve the IC
			Statement stmt = m_dbConn.createStatement();
			
			String query = m_dbConsts.getIcQuery() +
					rowId + m_dbConsts.getInactiveSeq();
			
			trace(3,
					"XSDCreator:getICForApplet",
					"Executing SQL Query : "+query);
			
			rsICName = stmt.executeQuery(query);
			
			//Retrieve the values from IC
			XSDComponent dbComponent = null;
			String name = null;

			while (rsICName.next()) {
				
				// Components are matched and named by EXT_NAME, not by the Name column used
				// elsewhere.
				name = rsICName.getString("EXT_NAME");
				
				// Runs inside the loop, so the business component query is repeated for every
				// component row until a match. The result is the same each time because appletName
				// does not change.
				String bcForApplet = getBCForApplet(appletName);
				if ( bcForApplet == null || 
						bcForApplet.trim().equals("") ){
					
					trace(1,
							"XSDCreator:getICForApplet",
							"There is no business component for the " +
							"selected applet.");
					// Closes the component statement before the early return, since the close
					// after the loop is skipped on this path.
					stmt.close();
					
					return null;
				}
				
				// A case-sensitive comparison. Non-matching components are skipped without loading
				// their fields.
				if ( !bcForApplet.equals(name) ){
					continue;
				}
				
				String icRowId = rsICName.getString("row_id");
				
				// Set the property to XSDComponent
				dbComponent = new XSDComponent();
				dbComponent.setXcName(name);
				dbComponent.setRowId(icRowId);
				dbComponent.setXmlTag(rsICName.getString("xml_tag"));
				dbComponent.setParentXCName(rsICName.getString("par_int_comp"));
				dbComponent.setCardinality(rsICName
						.getString("cardinality_cd"));
				// Both the component name and the external name hold EXT_NAME here.
				dbComponent.setXcExternalName(name);

				// Prepare the query to retrieve IC fields
				Statement statement = m_dbConn.createStatement();

				// Fields are loaded without user properties, unlike BuildXSDComponent.
				ResultSet rsICFields = statement.executeQuery( 
						m_dbConsts.getIcFieldQuery() + 
						icRowId + m_dbConsts.getInactive() );

				XSDCompField fieldComp = null;

				while (rsICFields.next()) {
					
					String fieldName = rsICFields.getString("Name");
					
					fieldComp = new XSDCompField();
					
					fieldComp.setFieldName(fieldName);
					
					String fieldRowId = rsICFields.getString("row_id");
					
					fieldComp.setRowId(fieldRowId);
					fieldComp.setDataType(rsICFields.getString("phys_data_type"));
					fieldComp.setXmlStyle(rsICFields.getString("xml_style"));
					fieldComp.setXmlTag(rsICFields.getString("xml_tag"));
					fieldComp.setExtName(rsICFields.getString("EXT_NAME"));

					dbComponent.addXCField(fieldComp);
				}
				statement.close();
				// The first matching component wins, and later rows are not read.
				break;
			}
			
			stmt.close();
			
			return dbComponent;
		} catch (SQLException e) {
			
			trace(0,
					"XSDCreator:getICForApplet",
					"Business component query for applet failed.");

			trace(0,
					"XSDCreator:getICForApplet",
					"Details : " + e);
			return null;
		}
    	
    }
    
    /**
     * Uses the same getBusCompQuery lookup as getBCForApplet but reads ROW_ID instead. The last
     * row wins. Unlike getBCForApplet, an empty value is returned as it is rather than as null.
     */
    public String getAppletRowID(String appletName){
    	ResultSet rsAppletId = null;
    	String rowId = null;

		if ( appletName == null || appletName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getAppletRowID",
					"Invalid applet name specified.");
			
			return null;
		}

		try {
			
			if (m_dbConn == null )
				CreateDbConnection();
			
			String query = m_dbConsts.getBusCompQuery() +
					escapeLiteral(appletName) + "'";
			
			PreparedStatement statement = m_dbConn.prepareStatement(query);

			trace(3,
					"XSDCreator:getAppletRowID",
					"Executing SQL Query : "+query);
			
			rsAppletId = statement.executeQuery();
			
			while ( rsAppletId.next() ){
				rowId = rsAppletId.getString("ROW_ID");
			}
			
			statement.close();
			
			trace(3,
					"XSDCreator:getAppletRowID",
					"SQL Query executed.");
			
			return rowId;
		} catch (SQLException e) {
			
			trace(0,
					"XSDCreator:getAppletRowID",
					"Applet row id query failed.");

			trace(0,
					"XSDCreator:getAppletRowID",
					"Details : " + e);
			return null;
		}
    }
    
    /**
     * Reads the fields of a list applet chosen by getSelectedICFileds, one XSDAppletField per row.
     * Each field gets the applet's component name and, when it has an MVG applet, that applet's
     * component name, both from getICForApplet. Returns an empty vector when there are no rows and
     * null for blank names, an unknown applet or an SQL error.
     */
    public Vector<XSDAppletField> getFieldsForListApplet(String ioName, String appletName, 
			Vector selectedFields){
    	
    	ResultSet rsAppletFields = null;

		if ( ioName == null || ioName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getFieldsForApplet",
					"Invalid base IO name specified.");
			
			return null;
		}
    	
		if ( appletName == null || appletName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getFieldsForApplet",
					"Invalid applet name specified.");
			
			return null;
		}

		try {
			
			if (m_dbConn == null )
				CreateDbConnection();
			
			// An applet with no row id stops the method before the field query is built.
			String rowId = getAppletRowID( appletName );

			if ( rowId == null || rowId.trim().equals("") ){
				
				trace(1,
						"XSDCreator:getFieldsForApplet",
						"Row ID is null for selected applet.");
				
				return null;
			}
			
			String query = m_dbConsts.getSelectedICFileds(
					rowId, selectedFields);
			
			PreparedStatement statement = m_dbConn.prepareStatement(query);
			
			trace(3,
					"XSDCreator:getFieldsForApplet",
					"Executing SQL Query : "+query);
			
			rsAppletFields = statement.executeQuery();
			
			Vector<XSDAppletField> fields = new Vector<XSDAppletField>();
			
			XSDAppletField xsdAppletField = null;

			while ( rsAppletFields.next() ){
				
				xsdAppletField = new XSDAppletField();
				xsdAppletField.setColumnName(rsAppletFields.getString("NAME"));
				xsdAppletField.setFieldName(
						rsAppletFields.getString("FIELD_NAME"));
				// Called once per row with the same arguments, so every field gets the same
				// component name. Each call reruns its own queries.
				XSDComponent temp = getICForApplet(ioName, appletName);
				// When no component matches, the field keeps no IC name.
				// getICFieldsForAppletFields then cannot match it by IC name.
				if ( temp != null ){
					xsdAppletField.setICName( temp.getXcName() );
				}
				xsdAppletField.setPickAppletName( 
						rsAppletFields.getString("PICK_APPLET_NAME"));
				xsdAppletField.setRowID(rsAppletFields.getString("ROW_ID"));
				String mvgApplet = rsAppletFields.getString("MVG_APPLET_NAME");
				xsdAppletField.setMvgApplet(mvgApplet);
				
				// The MVG component is looked up only for a non-empty MVG applet name, using the
				// same getICForApplet path with that applet.
				if ( mvgApplet != null && 
						!mvgApplet.equals("") ){
					temp = getICForApplet(ioName, 
							xsdAppletField.getMvgApplet());
					if ( temp != null ){
						xsdAppletField.setMvgIC( temp.getXcName() );
					}
				}
				
				fields.add(xsdAppletField);
			}
			
			statement.close();
			
			trace(3,
					"XSDCreator:getFieldsForApplet",
					"SQL Query executed.");
			
			return fields;			
		} catch (SQLException e) {
			
			
			trace(0,
					"XSDCreator:getFieldsForApplet",
					"Applet field query failed.");

			trace(0,
					"XSDCreator:getFieldsForApplet",
					"Details : " + e);
			
			return null;
		}
    }
    
       /**
        * Same flow as getFieldsForListApplet, except that the field query comes from
        * getFormAppletSelectedICFileds. Its trace entries use the same labels as the list-applet
        * method.
        */
       public Vector<XSDAppletField> getFieldsForFormApplet(String ioName, 
			   String appletName, Vector selectedFields){
	
    	ResultSet rsAppletFields = null;

		if ( ioName == null || ioName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getFieldsForApplet",
					"Invalid base IO name specified.");
			
			return null;
		}
	
		if ( appletName == null || appletName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getFieldsForApplet",
					"Invalid applet name specified.");
			
			return null;
		}

		try {
			
			if (m_dbConn == null )
				CreateDbConnection();
			
			String rowId = getAppletRowID( appletName );

			if ( rowId == null || rowId.trim().equals("") ){
				
				trace(1,
						"XSDCreator:getFieldsForApplet",
						"Row ID is null for selected applet.");
				
				return null;
			}
			
			String query = m_dbConsts.getFormAppletSelectedICFileds(
					rowId, selectedFields);
			
			PreparedStatement statement = m_dbConn.prepareStatement(query);
			
			trace(3,
					"XSDCreator:getFieldsForApplet",
					"Executing SQL Query : "+query);
			
			rsAppletFields = statement.executeQuery();
			
			Vector<XSDAppletField> fields = new Vector<XSDAppletField>();
			
			XSDAppletField xsdAppletField = null;

			while ( rsAppletFields.next() ){
				
				xsdAppletField = new XSDAppletField();
				xsdAppletField.setColumnName(rsAppletFields.getString("NAME"));
				xsdAppletField.setFieldName(
						rsAppletFields.getString("FIELD_NAME"));
				// Repeated per row with unchanged arguments, so each field gets the same component
				// name.
				XSDComponent temp = getICForApplet(ioName, appletName);
				if ( temp != null ){
					xsdAppletField.setICName( temp.getXcName() );
				}
				xsdAppletField.setPickAppletName( 
						rsAppletFields.getString("PICK_APPLET_NAME"));
				xsdAppletField.setRowID(rsAppletFields.getString("ROW_ID"));
				String mvgApplet = rsAppletFields.getString("MVG_APPLET_NAME");
				xsdAppletField.setMvgApplet(mvgApplet);
				
				// The MVG lookup again runs only for a non-empty MVG applet name.
				if ( mvgApplet != null && 
						!mvgApplet.equals("") ){
					temp = getICForApplet(ioName, 
							xsdAppletField.getMvgApplet());
					if ( temp != null ){
						xsdAppletField.setMvgIC( temp.getXcName() );
					}
				}
				
				fields.add(xsdAppletField);
			}
			
			statement.close();
			
			trace(3,
					"XSDCreator:getFieldsForApplet",
					"SQL Query executed.");
			
			return fields;			
		} catch (SQLException e) {
			
			
			trace(0,
					"XSDCreator:getFieldsForApplet",
					"Applet field query failed.");

			trace(0,
					"XSDCreator:getFieldsForApplet",
					"Details : " + e);
			
			return null;
		}	
    }
    
    /**
     * Resolves a view to its base IO, reads the applet's fields in list or form mode, and loads
     * every component of that IO. It then keeps each applet field whose component name or MVG
     * component name equals a component's external name and whose field name equals one of that
     * component's field external names, copying that field's XML tag onto it. Returns null for
     * blank input, an unresolved base IO or applet, no fields, no components, or an SQL error.
     */
    public Vector<XSDAppletField> getICFieldsForAppletFields( 
    		String viewName, String appletName, 
    		Vector selectedFields, int appletMode ){
    	
		if ( viewName == null || viewName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getICFieldsForAppletFields",
					"View name is empty.");
			
			return null;
		}
    	
		if ( appletName == null || appletName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getICFieldsForAppletFields",
					"Applet name is empty.");
			
			return null;
		}
		
		// An empty selection is rejected here, before any database work.
		if ( selectedFields == null || selectedFields.size()==0 ){
			trace(1,
					"XSDCreator:getICFieldsForAppletFields",
					"selected fields are empty.");
			return null;
		}

		try {
			
			if (m_dbConn == null )
				CreateDbConnection();
			
			// The view is mapped to a base IO through its business object.
			String baseIO = getBaseIOForView(viewName);
			
			if ( baseIO == null || baseIO.trim().equals("") ){
				
				trace(1,
						"XSDCreator:getICFieldsForAppletFields",
						"No base IO is configured for view :"+viewName);
				
				return null;
			}
			
			// Checks up front that the applet exists. The list and form methods repeat this lookup
			// themselves.
			String appletRowID = getAppletRowID(appletName);
			
			if ( appletRowID == null || 
					appletRowID.trim().equals("") ){
				
				trace(1,
						"XSDCreator:getICFieldsForAppletFields",
						"Row ID is null for selected applet.");
				
				return null;
			}
			
			Vector<XSDAppletField>fieldsForApplet = null;
			
			// 0 = list applet, 1 = form applet
			switch ( appletMode ){
			
			case 0 :
				trace(3,
						"XSDCreator:getICFieldsForAppletFields",
						"Selected applet is a List applet.");
				
				fieldsForApplet = getFieldsForListApplet(baseIO,appletName, 
						selectedFields);
				break;
			case 1 :
				trace(3,
						"XSDCreator:getICFieldsForAppletFields",
						"Selected applet is a form applet.");
				
				fieldsForApplet = getFieldsForFormApplet(baseIO,
						appletName, selectedFields);
				break;
			// Any mode other than 0 or 1 ends the method with null.
			default:	
				trace(1,
						"XSDCreator:getICFieldsForAppletFields",
						"Specified applet is neither list applet nor form " +
						"applet.");
				
				return null;
			}
			
			if ( fieldsForApplet == null || fieldsForApplet.size() == 0 ){
				trace(1,
						"XSDCreator:getICFieldsForAppletFields",
						"No fields for applet :"+appletName);
				
				return null;
			}
			
			Vector<XSDAppletField> icAppletField = null;
			
			// Resolves the base IO row id again and loads the full component tree, including
			// external names, which the non-template path sets.
			Vector<XSDComponent> ICs = BuildXSDComponent(
					getRowIdForIOName(baseIO));
			if ( ICs == null || ICs.size() == 0 ){
				trace(1,
						"XSDCreator:getICFieldsForAppletFields",
						"No IC is configured for applet :"+appletName);
				
				return null;
			}
			
			icAppletField = new Vector<XSDAppletField>();
			boolean found = false;
			
			for (int i = 0; i < ICs.size(); i++) {
				
				XSDComponent ic = ICs.get(i);
				
				Vector fields = ic.getXcFields();
				
				for (int j = 0; j < fieldsForApplet.size(); j++) {
					
					// Matches on the external name set by BuildXSDComponent. A component with a
					// null external name would throw a NullPointerException here.
					if ( ic.getXcExternalName().
						equals(fieldsForApplet.get(j).getICName()) 
						|| ic.getXcExternalName().
						equals(fieldsForApplet.get(j).getMvgIC()) ){
						
						for (int k = 0; k < fields.size(); k++) {
							
							// The applet field's field name is compared with the component field's
							// EXT_NAME.
							if ( fieldsForApplet.get(j).getFieldName().
								equals( ((XSDCompField)fields.get(k)).getExtName() ) ){
								
								// Sets the XML tag on the object from fieldsForApplet itself, so
								// the returned vector shares those objects.
								fieldsForApplet.get(j).setXmlTag(
										((XSDCompField)fields.get(k)).getXmlTag());
								icAppletField.add(fieldsForApplet.get(j));		
	
								// Stops every loop once as many entries are collected as there are
								// applet fields. For example, with 3 applet fields, adding the
								// third match sets found and ends the search.
								if ( icAppletField.size() == fieldsForApplet.size() ){
									found = true;
									break;
								}
							}
						}
						if ( found )
							break;
					}
				}
				
				if ( found == true ){
					break;
				}
			}
			// Applet fields with no match are left out, so the result can be shorter than
			// fieldsForApplet, or empty, but it is not null here.
			return icAppletField;
		} catch (SQLException e) {
			
			trace(0,
					"XSDCreator:getICFieldsForAppletFields",
					"Business component query for applet failed.");

			trace(0,
					"XSDCreator:getICFieldsForAppletFields",
					"Details : " + e);
			return null;
		}
	}
    
    /**
     * Returns the WEB_TEMPLATE of the last row for the applet name, null when no row matches, and
     * null on blank input or an SQL error.
     */
    private String getAppletWebTmpl( String appletName ){
    	ResultSet rsAppletWebTmpl = null;

		if ( appletName == null || appletName.trim().equals("") ) {
			
			trace(1,
					"XSDCreator:getAppletWebTmpl",
					"Row ID is null for selected applet.");
			
			return null;
		}

		try {
			
			if (m_dbConn == null )
				CreateDbConnection();
			
			// Prefix, escaped applet name and closing quote, the same layout as the other name
			// lookups.
			String query = m_dbConsts.getWebTmpl() +
					escapeLiteral(appletName) +"'";
			
			PreparedStatement statement = m_dbConn.prepareStatement(query);
			
			trace(3,
					"XSDCreator:getAppletWebTmpl",
					"Executing SQL Query : "+query);
			
			rsAppletWebTmpl = statement.executeQuery();
			
			Vector<XSDAppletField> fields = new Vector<XSDAppletField>();
			
			String webTmpl = null;

			while ( rsAppletWebTmpl.next() ){
				
				webTmpl = rsAppletWebTmpl.getString("WEB_TEMPLATE");				
			}
			
			statement.close();
			
			trace(3,
					"XSDCreator:getAppletWebTmpl",
					"SQL Query executed.");
			
			return webTmpl;		
		} catch (SQLException e) {
			
			
			trace(0,
					"XSDCreator:getAppletWebTmpl",
					"Applet field query failed.");

			trace(0,
					"XSDCreator:getAppletWebTmpl",
					"Details : " + e);
			
			return null;
		}
    }
    
}

package com.garbeno.integration.util;

/**
 * Constants used by the EAI connection.
 */
public class EAIConnectionConstants {
	/**
	 * The resource clause of the Siebel query.
	 */
	public static final String RESOURCE = "resource";

	/**
	 * The page size clause of the Siebel query.
	 */
	public static final String PAGESZ = "pagesize";

	/**
	 * The target clause of the Siebel query.
	 */
	public static final String TARGET = "target";

	/**
	 * The method clause of the Siebel query.
	 */
	public static final String METHOD = "method";

	/**
	 * The sort clause of the Siebel query.
	 */
	public static final String SORT = "sort";

	/**
	 * The search clause of the Siebel query.
	 */
	public static final String SEARCH = "search";

	/**
	 * The sortexpr clause of the Siebel query.
	 */
	public static final String SORTX = "sortexpr";

	/**
	 * The searchexpr clause of the Siebel query.
	 */
	public static final String SEARCHX = "searchexpr";

	/**
	 * The xsd clause of the Siebel query.
	 */
	public static final String XSD = "xsd";

	/**
	 * The xsdfilename clause of the Siebel query.
	 */
	public static final String XSDFILE = "xsdfilename";

	/**
	 * The xsdfiledata clause of the Siebel query.
	 */
	public static final String XSDFILE_DATA = "xsdfiledata";

	/**
	 * The startrow clause of the Siebel query.
	 */
	public static final String STARTROW = "startrow";

	/**
	 * The viewmode clause of the Siebel query.
	 */
	public static final String VIEWMODE = "viewmode";

	/**
	 * The childviewmode clause of the Siebel query.
	 */
	public static final String CHILDVIEWMODE = "childviewmode";

	/**
	 * The updatemode clause of the Siebel query.
	 */
	public static final String UPDATEMODE = "updatemode";

	/**
	 * The result clause of the Siebel query.
	 */
	public static final String RESULT = "result";

	/**
	 * The object clause of the Siebel query.
	 */
	public static final String OBJECT = "object";

	/**
	 * The newquery clause of the Siebel query.
	 */
	public static final String NEWQUERY = "newquery";

	/**
	 * The objid clause of the Siebel query.
	 */
	public static final String OBJID = "objid";

	/**
	 * The name clause of the data.
	 */
	public static final String NAME = "name";
	
	/**
	 * The service property of the service.
	 */
	public static final String SERVICE = "service";

	/**
	 * The process property of the service.
	 */
	public static final String PROCESS = "process";

	/**
	 * The echo service property of the service.
	 */
	public static final String ECHOSP = "echosp";

	/**
	 * The strip message header  property of the service.
	 */
	public static final String STRIPMH = "stripmh";

	/**
	 * The 1 flag.
	 */
	public static final String ISTRUE = "1";

	/**
	 * The 0 flag.
	 */
	public static final String ISFALSE = "0";

	/**
	 * Constant i.e. SUCCEEDED.
	 */
	public static final int SUCCEEDED = 1;

	/**
	 * Constant i.e. FAILED.
	 */
	public static final int FAILED = 0;

	/**
	 * Constant i.e. UNKNOWN.
	 */
	public static final int UNKNOWN = -1;

	/**
	 * Fetch Operation.
	 */
	public static final String FETCH = "FETCH";

	/**
	 * Query Operation.
	 */
	public static final String QUERY = "QUERY";

	/**
	 * Store Operation.
	 */
	public static final String STORE = "STORE";

	/**
	 * Remove Operation.
	 */
	public static final String REMOVE = "REMOVE";

	/**
	 * Invoke Operation.
	 */
	public static final String INVOKE = "INVOKE";

	/**
	 * Propagate XSD Operation.
	 */
	public static final String PROPAGATE_XSD = "PROPAGATE_XSD";

	/**
	 * WF Mgmr (Workflow process) constant.
	 */
	public static final String WFMGMRSVC = "Workflow Process Manager";

	/**
	 * WF Mgmr (Workflow process) constant.
	 */
	public static final String WFMGMRMTD = "RunProcess";
}

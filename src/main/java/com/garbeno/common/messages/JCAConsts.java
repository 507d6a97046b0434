package com.garbeno.common.messages;

/**
 * This class lists error numbers used by the JCA layer.<br>
 */


public interface JCAConsts
{
	// Message Table for JCA Layer

	static final  int IDS_ERR_CMDFAILED = 8716388;
	/**
	 * These fields are compile-time int constants, so their values are copied into every class
	 * that uses them when that class is compiled. A changed value reaches callers only after they
	 * are recompiled too.
	 */
	static final  int IDS_JAVA_CODEGEN_INVALID_PS_IN = 8716389;
	static final  int IDS_JAVA_LOGIN_ERROR = 8716390;
	static final  int IDS_JCA_INTERNAL_ERROR = 8716392;
	static final  int IDS_JCA_INVALID_CON = 8716393;
	static final  int IDS_JCA_INVALID_CON_EVENT = 8716394;
	static final  int IDS_JCA_INVALID_CON_SPEC = 8716395;
	static final  int IDS_JCA_INVALID_CON_STATE = 8716396;
	static final  int IDS_JCA_INVALID_INTERACT_SPEC = 8716397;
	static final  int IDS_JCA_INVALID_MAN_CON = 8716398;
	static final  int IDS_JCA_INVALID_PRINCIPAL = 8716399;
	static final  int IDS_JCA_INVALID_PROP_FILE = 8716400;
	static final  int IDS_JCA_INVALID_RECORD_TYPE = 8716401;
	static final  int IDS_JCA_INVALID_REQ_INFO = 8716402;
	static final  int IDS_JCA_INVALID_SESSION_ID = 8716403;
	static final  int IDS_JCA_INVOKE_BUS_SERV = 8716404;
	static final  int IDS_JCA_LOW_LEVEL_COM_ERROR = 8716405;
	static final  int IDS_JCA_MAN_CON_DESTOYED = 8716406;
	static final  int IDS_JCA_MAN_CON_FACTORY = 8716407;
	static final  int IDS_JCA_NO_CRED_FOUND = 8716408;
	static final  int IDS_JCA_NOT_SUPPORTED_LOCAL = 8716409;
	static final  int IDS_JCA_NOT_SUPPORTED_NO_ACOM = 8716410;
	static final  int IDS_JCA_NOT_SUPPORTED_RESULT_SET = 8716411;
	static final  int IDS_JCA_NOT_SUPPORTED_XA = 8716412;
	static final  int IDS_JCA_OPEN_ERROR = 8716413;
	/**
	 * This name breaks from the block's pattern and sits in a separate numeric range, below the
	 * 8716xxx block around it. Keep its value as it is, and do not renumber it to match its
	 * neighbours.
	 */
	static final  int SSABCErrNoSuchField = 7667847;
	static final  int IDS_ERR_CFG_SECTIONNOTFOUND = 8716432;
	static final  int IDS_ERR_FILENOTEXISTS = 8716439;
	static final  int IDS_ERR_NOCMDFOREXT = 8716453;
	/**
	 * This value also lies outside the 8716xxx range of this block. Treat it as a fixed id rather
	 * than the next number in a sequence.
	 */
	static final  int IDS_ERR_GENERIC_1 = 7864504;

	// JCA Driver messages

	static final  int IDS_JDB_CM_MAX_ATTEMPTS = 8716488;
	/**
	 * The numbering skips 8716490 here. Leave gaps like this unused rather than filling them,
	 * because a filled gap could collide with an id that is defined elsewhere.
	 */
	static final  int IDS_JDB_CM_NO_RES_NO_CON = 8716489;
	static final  int IDS_JDB_OM_INVALID_PARAM = 8716491;
	static final  int IDS_JDB_VS_SYNTAX_ERR = 8716492;
	/**
	 * Names from here on do not use the IDS_ prefix, so the prefix cannot be used to find every
	 * message id in this file.
	 */
	static final  int AlreadyLoggedIn = 8716493;
	static final  int InvalidConnectStr = 8716494;
	static final  int NotLoggedIn = 8716495;
	static final  int ParameterNULL = 8716496;
	/**
	 * The SSAOM and SSASql names in this block use 766xxxx values. These are interleaved with the
	 * 8716xxx ids by name, not by value.
	 */
	static final  int SSAOMErrActiveRow = 7667927;
	static final  int SSAOMErrCannotCreateService = 7667939;
	static final  int SSAOMErrEOWS = 7667954;
	static final  int SSAOMErrGetBusCompDefault = 7667957;
	static final  int SSAOMErrGetMVGroup = 7667959;
	static final  int SSAOMErrGetParent = 7667960;
	static final  int SSAOMErrGetPickListBusComp = 7667961;
	static final  int SSAOMErrPickAssocNoRec = 7668002;
	/**
	 * The values jump from 8716496 to 8716588 here. The blocks are grouped by range, not kept
	 * contiguous.
	 */
	static final  int IDS_JDB_CM_BAD_AGS = 8716588;
	static final  int IDS_JDB_CM_BAD_SIS = 8716589;
	static final  int IDS_JDB_CM_CON_FAILED = 8716590;
	static final  int IDS_JDB_CM_CON_SHUTDOWN = 8716591;
	static final  int IDS_JDB_CM_LOCK_INTR = 8716592;
	static final  int IDS_JDB_CM_NS_NO_POOL = 8716593;
	static final  int IDS_JDB_CM_PEND_BAD_TX = 8716595;
	static final  int IDS_JDB_CM_PEND_DUP_TX = 8716596;
	static final  int IDS_JDB_CM_PEND_NULL_TX = 8716597;
	static final  int IDS_JDB_CM_POOL_EMPTY = 8716598;
	static final  int IDS_JDB_CM_POOL_SHUTDOWN = 8716599;
	static final  int IDS_JDB_CM_SHUT_DOWN = 8716600;
	static final  int IDS_JDB_CM_SOC_WR_SZ = 8716601;
	static final  int IDS_JDB_CM_TRANS_COM = 8716602;
	static final  int IDS_JDB_CM_TX_ABON = 8716603;
	static final  int IDS_JDB_CM_TX_NULL_REQ = 8716604;
	static final  int IDS_JDB_CM_TX_TIMEOUT = 8716605;
	static final  int IDS_JDB_CM_UNSPEC_EXCEPTION = 8716606;
	static final  int IDS_JDB_CM_WR_NO_TOKENS = 8716607;
	static final  int IDS_JDB_RSA_DECRYPT = 8716608;
	static final  int IDS_JDB_RSA_ENCRYPT = 8716609;
	static final  int IDS_JDB_RSA_ERR_INIT = 8716610;
	static final  int IDS_JDB_RSA_GET_PUB_KEY = 8716611;
	static final  int IDS_JDB_RSA_IMP_SESS_KEY = 8716612;
	static final  int IDS_JDB_RSA_MOD_NOT_INITED = 8716613;
	static final  int IDS_JDB_RSA_MOD_REINIT = 8716614;
	static final  int IDS_JDB_RSA_NULL_SESS_KEY = 8716615;
	static final  int IDS_JDB_SIS_CP_NOT_SUPPORTED = 8716616;
	static final  int IDS_JDB_SIS_ENCR_MISMATCH = 8716617;
	static final  int IDS_JDB_SIS_INVALID_REPLY = 8716618;
	static final  int IDS_JDB_SIS_NO_SERVER_REPLY = 8716619;
	static final  int IDS_JDB_SIS_NS_CON_GET_FAIL = 8716620;
	static final  int IDS_JDB_SIS_NS_MAX_TRIES = 8716621;
	static final  int IDS_JDB_SIS_REQ_FAIL_NO_ERRINFO = 8716622;
	static final  int IDS_JDB_SIS_TRANS_NOT_SET = 8716623;
	static final  int IDS_JDB_SIS_UNKNOWN_SERVER_ENCR = 8716624;
	static final  int IDS_JDB_SIS_UNSUPPORTED_ENCR = 8716625;
	/**
	 * These SSASql ids are 76680xx values placed among 8716xxx ids. Adding a new id by taking "the
	 * last value plus one" here would land in the wrong range.
	 */
	static final  int SSASqlErrAssignBadTypes = 7668068;
	static final  int SSASqlErrBadDateTimeVal = 7668071;
	static final  int SSASqlErrBOF = 7668076;
	static final  int SSASqlErrDivideByZero = 7668090;
	static final  int SSASqlErrEOF = 7668105;
	/**
	 * The values continue at 8716689 after the 8716625 above. A new id for this group belongs
	 * after 8716702, not after the SSASql entries.
	 */
	static final  int ClientPacketFormatError = 8716689;
	static final  int ArgTypeMismatch = 8716690;
	static final  int HostConnectError = 8716691;
	static final  int InvalidACKMsg = 8716692;
	static final  int InvalidArgType = 8716693;
	static final  int InvalidClientMsgType = 8716694;
	static final  int InvalidClientRequest = 8716695;
	static final  int InvalidServerMsgType = 8716696;
	static final  int PacketReadError = 8716697;
	static final  int ServerPacketFormatError = 8716698;
	static final  int SocketReadError = 8716699;
	static final  int SocketWriteError = 8716700;
	static final  int UnknownHost = 8716701;
	static final  int UnsupportedCompressionType = 8716702;
	static final  int SSASqlErrInvalAssign = 7668133;
	static final  int SSASqlErrNumericOverflow = 7668188;
	static final  int SSASqlErrOperBadType = 7668191;
	static final  int SSASqlErrOperBadTypes = 7668192;
	static final  int SSASqlErrPickNotFound = 7668194;

	// JCA Extensions messages
	static final  int IDS_JCA_ERR_UPGRADE_REQUIRED = 8716788; // Upgrade Required
	/**
	 * Each block starts near a round offset: this one at 8716788, with 8716888, 8716988 and others
	 * below. A new id should stay inside its own block's range.
	 */
	static final  int IDS_JCA_VCRC_TIMEOUT_REQUEST = 8716789; // Session Request Timeout
	static final  int IDS_JCA_VCRC_INTERNAL_ERROR = 8716790;  // VCRC Internal Error
	static final  int IDS_JCA_VCRC_STATUS_ERROR = 8716791;    // VCRC Status Error
	static final  int IDS_JCA_RSA_GEN_KEY = 8716792;
	static final  int IDS_JCA_INVALID_SESSION_TOKEN = 8716793;
	static final  int IDS_JCA_REACHED_MAX_ANON_USER_LIMIT = 8716794;
	static final  int IDS_JCA_INVALID_BASE64_STRING = 8716795;
	static final  int IDS_JCA_INCOMPLETE_INPUT_DATA = 8716796;
	static final  int IDS_JCA_INVALID_SESSION_TYPE = 8716797;
	static final  int IDS_JCA_METHOD_NOT_IMPLEMENTED = 8716798;
	static final  int IDS_JCA_CONNECTION_NOT_FOUND = 8716799;
	static final  int IDS_JCA_SESSION_TOKEN_EXPIRED = 8716800;
	static final  int IDS_JCA_INVALID_B2BUSER_CRED = 8716801;

	// Code Generation messages
	static final  int IDS_JCA_NO_XSDCOMP			=8716802;  // No XSD defined
	static final  int IDS_JCA_NO_PARENT_XSDCOMP		=8716803; // Child XSD Element should have a parent
	static final  int IDS_JCA_NO_KEYFIELDS			  =8716804; // Call needs user keys
	static final  int IDS_JCA_MULTIPLE_ROOT_XSDCOMP   =8716805; // Multiple Root Nodes for XSD
	/**
	 * 8716806 is skipped between the neighbouring ids.
	 */
	static final  int IDS_JCA_CODEWRITER_ERROR		  =8716807; // Unable to create internal buffers for code generation
	static final  int IDS_JCA_CODEWRITE_ERROR		=8716808;// Internal error during code generation
	static final  int IDS_JCA_CODEFILTER_ERROR		  =8716809; // Internal error during code generation
	static final  int IDS_JCA_CLASSDECLARATION_ERROR  =8716810; // Internal error creating class declaration
	static final  int IDS_JCA_XSD_PARSE_NO_COMPLEX_NODES_ERROR=8716811; // Invalid XSD: No named complexTypes
	static final  int IDS_JCA_XSD_PARSE_NO_ROOT_ELEMENT_ERROR =8716812;  // Invalid XSD: No Root element in GlobalSchema
	static final  int IDS_JCA_XSD_NOT_WELL_FORMED_ERROR=8716813;	// Invalid XSD: Not well-formed
	static final  int IDS_JCA_XSD_NOT_FOUND_ERROR	 =8716814; // Invalid XSD: Not found
	static final  int IDS_JCA_XSD_PARSE_ERROR		  =8716815;   // Invalid XSD: Parsing Exception
	static final  int IDS_JCA_MISSING_DIRECTORY_ERROR =8716816;   // No Package/Directory for Multiple ClassGen
	static final  int IDS_JCA_INVALID_DIRECTORY_ERROR  =8716817;   // Invalid Package/Directory for Multiple ClassGen
	/**
	 * The trailing comment sits after a second semicolon. That semicolon is an empty member
	 * declaration and does not affect the value.
	 */
	static final  int IDS_JCA_DIRECTORY_CREATION_ERROR =8716818;  ;// Unable to create directory in I/O Gen
	static final  int IDS_JCA_FILE_CREATION_ERROR	  =8716819; // I/O Gen Failed to create/write file
	static final  int IDS_JCA_IO_NOT_FOUND_ERROR		=8716820; // I/O Gen Element node not found
	static final  int IDS_JCA_MULTIPLE_ROOT_IC_ERROR	  =8716821; // Multiple Root Nodes for InteractionCodeGen
	static final  int IDS_JCA_BS_OBJECT_NOT_FOUND_ERROR =8716822; // Business Object Not Found
	static final  int IDS_JCA_BS_METHODS_NOT_DEFINED_ERROR =8716823; // Business Object Methods Need to be defined
	static final  int IDS_JCA_WRAPEER_CODEFILTER_ERROR     =8716824; // Internal Error while opening wrappers
	static final  int IDS_JCA_EJB_CODEFILTER_ERROR	  =8716825; // Internal Error while creating ejb
	static final  int IDS_JCA_INVALID_KEYSEQUENCE	  =8716826; // Invalid KeySequence value
	static final  int IDS_JCA_INVALID_KEYFIELD		  =8716827; // Unknown field name

	// JCA Deployment Wizard
	static final  int IDS_JCA_NO_RESOURCE				=8716888;  // com.garbeno.rcc.ConnectionFactory or connectors.xml missing in archive
	static final  int IDS_JCA_RA_DEPLOY_FAILED			=8716889;  // Unable to deploy Resource Adapter
	static final  int IDS_JCA_INBOUND_DEPLOY_FAILED	  =8716890;  // Unable to deploy Inbound Enterprise Application
	static final  int IDS_JCA_EJB_DEPLOY_FAILED		  =8716891;  // Unable to deploy EJB enterprise Application
	static final  int IDS_JCA_OUTBOUND_DEPLOY_FAILED	  =8716892;  // Unable to deploy OutBound Enterprise Application
	static final  int IDS_JCA_NO_RA_NAME			 =8716893;   // ResourceAdapter Name missing
	static final  int IDS_JCA_NO_ARCHIVE_PATH			=8716894;  // Resource Adapter file path empty or invalid
	/**
	 * 8716895 is skipped between the neighbouring ids.
	 */
	static final  int IDS_JCA_INVALID_RA_PATH			  =8716896;  // Invalid Resource Adapter file path
	static final  int IDS_JCA_RA_XML					=8716897;  // Resource Adapter file does not contain a valid connectors.xml
	static final  int IDS_JCA_DEPLOY_BS_PATH		=8716898; // Business Service file path is Empty
	static final  int IDS_JCA_INVALID_DIR		 =8716899;	 // Invalid directory path
	static final  int IDS_JCA_NO_BS_SELECTED			=8716900;  // No MetaData available. Select a business service
	static final  int IDS_JCA_INVALID_RA_NAME			=8716901;  // InvalidRAName
	static final  int IDS_JCA_INVALID_JNDI_NAME			=8716902;  // JNDI Name Invalid
	static final  int IDS_JCA_INVALID_WLS_HOME	 =8716903;	 //WLS_HOME Directory invalid
	static final  int IDS_JCA_DEPLOY_NO_TYPE			=8716904;  // Please select a type of application to Create/Deploy
	static final  int IDS_JCA_EJBDEPLOY_NOPARAM			=8716905;  // Empty Oracle EJB Parameters
	static final  int IDS_JCA_OUTBOUND_NONAME			=8716906;  // Deployment Name empty for outbound application
	static final  int IDS_JCA_OUTBOUND_NO_WSDL	  		=8716907;  // WSDL URL empty for outbound Application
	static final  int IDS_JCA_INVALID_EAR_VERSION		=8716908;  // Siebel EAR version empty or not selected
	static final  int IDS_JCA_INVALID_WLS_SERVER	  =8716909;   // Invalid WLS Server Name
	static final  int IDS_JCA_INVALID_PORT				=8716910;  // Invalid Port Number
	static final  int IDS_JCA_INVALID_WLSDOMAIN			=8716911;  // Invalid WLS Domain
	static final  int IDS_JCA_INVALID_WLS_USERNAME		=8716912;  // Username empty for Wls Connection
	static final  int IDS_JCA_INVALID_WLS_PWD			=8716913;  // Password empty or too short
	static final  int IDS_JCA_INVALID_BS_DIR			=8716914;  // Set Business Service Directory first
	static final  int IDS_JCA_INBOUND_EJB_INVALID		=8716915;  // Inbound EJB Component is invalid. EJB Code needs to be generated
	/**
	 * 8716916 is skipped here, and further down 8716922, 8716923, 8716933, 8716936 and 8716937 are
	 * also left unused.
	 */
	static final  int IDS_JCA_INBOUND_EJB_BS_DUPLICATE  =8716917;   // Duplicate Business Service Selected
	static final  int IDS_JCA_RA_NO_USERNAME			=8716918;  // omUsername Missing from ra.xml
	static final  int IDS_JCA_RA_NO_PWD					=8716919;  // omPassword Missing from ra.xml
	static final  int IDS_JCA_RA_NO_MACHINE_ADDRESS		=8716920;  // tabo.MachineAddress property missing from ra.xml
	static final  int IDS_JCA_RA_NO_PORT				=8716921;  // tabo.PortNumber property missing from ra.xml
	static final  int IDS_JCA_RA_NO_B2B_PWD				=8716924;  // omB2BPassword property missing from ra.xml
	static final  int IDS_JCA_RA_NO_JNDI				=8716925;  // jndiConnection.jndiName property missing from ra.xml
	static final  int IDS_JCA_ERR_EXCEPTION				=8716926;  // ErrorMsg: Exception caught
	static final  int IDS_JCA_NO_ALIAS      		=8716927; // Missing Jndi Alias
	static final  int IDS_JCA_ERR_DB_CONN				=8716928;  // Invalid JDBC Oracle connect string
	static final  int IDS_JCA_ERR_DB_CONN_NULL			=8716929;  // JDBC Oracle connect string not set
	static final  int IDS_JCA_ERR_BS_CODEGEN			=8716930;  // BusinessService Code Generation failed
	static final  int IDS_JCA_ERR_IO_CODEGEN			=8716931;  // input/Output Code Generation failed
	static final  int IDS_JCA_ERR_XSD_CODEGEN			=8716932;  // XSD Code Generation failed
	static final  int IDS_JCA_XSD_BUILDER_FILE_INVALID	=8716934;  // Invalid XSD path name
	static final  int IDS_JCA_ERR_XSD_NO_FILE			=8716935;  // No xsd generation files found. xsd generation needs to be run
	static final  int IDS_JCA_NO_BS						=8716938;  // no buisiness service selected
	static final  int IDS_JCA_NO_RESOURCE_TOOLKIT		=8716939;  // Missing Resource Toolkit home direcotry
	static final  int IDS_JCA_XSD_FILE_SUCCESS			=8716940;  // Successfully build xsd file
	static final  int IDS_JCA_BSQUERY_FAILED			=8716941;  // Unable to query siebel objects
	/**
	 * This welcome-description id belongs to the deployment wizard block by value, even though it
	 * is named with the UI prefix.
	 */
	static final  int IDS_JCA_UI_WELCOME_DESC2			=8716942;  // Welcome Message Description

	// Toolkit User Interface messages
	static final  int IDS_JCA_UI_BROWSE             =8716943; // Browse
	static final  int IDS_JCA_UI_UPDATE             =8716944; // Update XSD
	static final  int IDS_JCA_UI_AVAILABLE          =8716945; // Available
	static final  int IDS_JCA_UI_SELECTED           =8716946; // Selected
	static final  int IDS_JCA_UI_LOAD               =8716947; // Load
	static final  int IDS_JCA_UI_SAVE               =8716948; // Save
	static final  int IDS_JCA_UI_LOGNAME            =8716949; // enter a log file name
	static final  int IDS_JCA_UI_LOGPATH            =8716950; // [.log will be appended]
	/**
	 * The trailing comment gives the label's own wording, "0 < Min, 3 > Max". The constant itself
	 * carries no range; it only identifies the label.
	 */
	static final  int IDS_JCA_UI_LOGLEVEL           =8716951; // Log Level (0 < Min, 3 > Max)
	static final  int IDS_JCA_UI_SUMMARY            =8716952; // Summary
	static final  int IDS_JCA_UI_WELCOME            =8716953; // Welcome
	static final  int IDS_JCA_UI_BS_LABEL           =8716954; // Business Service Operation:
	static final  int IDS_JCA_UI_WF_LABEL           =8716955; // Workflow Operation:
	static final  int IDS_JCA_TOOLKITUI_SHORT_LABEL	=8716956; //Resource Adapter Code Generation
	static final  int IDS_JCA_TOOLKITUI_LONG_LABEL	=8716957; //OracleAS JCA Adapter for Siebel
	static final  int IDS_JCA_TOOLKITUI_SIEBEL_BS	=8716958; // Run Siebel Business Service
	static final  int IDS_JCA_TOOLKITUI_SIEBEL_WF	=8716959; // Run Siebel Workflow Simulator(test)
	static final  int IDS_JCA_TOOLKITUI_WELCOME_DESC=8716960; // Welcome Message Description
	static final  int IDS_JCA_TOOLKITUI_SELECT_WS	=8716961; // Choose the Siebel Operation
	static final  int IDS_JCA_TOOLKITUI_WSTYPE_LABEL=8716962; // Start the OracleAS Adapter for Siebel Wrapper Code Generation by selecting this List Item
	static final  int IDS_JCA_TOOLKITUI_LIST_WF		=8716963; // Run Siebel Workflow simulator(test)
	static final  int IDS_JCA_TOOLKITUI_LIST_BS		=8716964; // Run Siebel BusinessService
	static final  int IDS_JCA_TOOLKITUI_WS_BS		=8716965; // Retrieve the Siebel Business Service (BO) metadata from the Siebel Repository
	static final  int IDS_JCA_TOOLKITUI_WS_WF		=8716966; // Retrieve Siebel Workflow metadata.
	static final  int IDS_JCA_TOOLKITUI_WS_TITLE	=8716967; // Choose Operation
	static final  int IDS_JCA_TOOLKITUI_CHOOSEXSD_TITLE =8716968; // Choose XSD
	static final  int IDS_JCA_TOOLKITUI_GENCODE_TITLE   =8716969; // Generate Resource Adapter Files
	static final  int IDS_JCA_TOOLKITUI_BUILDXSD_TITLE  =8716970; // Build Input Arguments
	static final  int IDS_JCA_TOOLKITUI_BSSUMMARY_TITLE =8716971; // Generation Summary
	static final  int IDS_JCA_TOOLKITUI_WFSUMMARY_TITLE =8716972; // Code Generation Summary
	static final  int IDS_JCA_TOOLKITUI_BS_TITLE		=8716973; // Select Business Service Method
	static final  int IDS_JCA_TOOLKITUI_WF_TITLE		=8716974; // Select Workflow Process
	static final  int IDS_JCA_TOOLKITUI_SELECT_XSD	 =8716975;	 //Select XSD File
	static final  int IDS_JCA_TOOLKITUI_NEW_XSD		=8716976;  // Create a new XSD File
	static final  int IDS_JCA_TOOLKITUI_USE_XSD		 =8716977;	 //Reuse a an existing XSD file
	static final  int IDS_JCA_TOOLKITUI_CHOOSE_XSD	 =8716978;	 //Please select an XSD Schema file:
	static final  int IDS_JCA_TOOLKITUI_XSD_TYPE	 =8716979;	 // choose an xsd type
	static final  int IDS_JCA_TOOLKITUI_NEWXSD_DESC	=8716980;  // this is the first time you have run this program
	static final  int IDS_JCA_TOOLKITUI_EXISTXSD_DESC =8716981; // select if you wish to reuse an existing xsd file
	static final  int IDS_JCA_TOOLKITUI_NEW_XSD_LABEL=8716982;  // Create a new XSD File
	static final  int IDS_JCA_TOOLKITUI_CHOOSE_XSDTYPE=8716983; // Choose the requested XSD type
	static final  int IDS_JCA_TOOLKITUI_USE_XSD_LABEL =8716984;  // Reuse this XSD schema
	static final  int IDS_JCA_TOOLKITUI_GENCODE_LABEL =8716985;  // Click start to generate the Source Code of the Resource Adapter
	static final  int IDS_JCA_TOOLKITUI_WAIT        =8716986; // Please Wait
	static final  int IDS_JCA_TOOLKITUI_SELECT_METHOD=8716987; // Select Method
	static final  int IDS_JCA_TOOLKITUI_METHOD_ARG   =8716988; // Method Arguments
	static final  int IDS_JCA_TOOLKITUI_SAME_XSD      =8716989;// Reuse existing XSD file
	static final  int IDS_JCA_TOOLKITUI_XSD_PATH      =8716990;// XSD file path
	static final  int IDS_JCA_TOOLKITUI_CODEGEN_SUMMARY =8716991;// Select Browse to view files created, Select Update to view files modified
	static final  int IDS_JCA_TOOLKITUI_CODEGEN_SUMMARY2=8716992;// Click finish to exit
	static final  int IDS_JCA_TOOLKITUI_BS_FILES       	=8716993; // siebelbs.java, siebel-ic.xml, <Resource Adapter>.java, ClientpID-0c.xml
	static final  int IDS_JCA_TOOLKITUI_EJB_FILES     =8716994;    //ejb/*.java
	static final  int IDS_JCA_TOOLKITUI_IO_FILES       =8716995;   // siebel-in.xml, siebel-out.xml, siebel-io.jar
	static final  int IDS_JCA_TOOLKITUI_XSD_FILES     =8716996;    // XSDDocument.xsd
	static final  int IDS_JCA_PREF_UN				=8716997;   // SiebelUserName
	static final  int IDS_JCA_PREF_PWD           	=8716998; // SiebelPassword
	static final  int IDS_JCA_PREF_CONN_TYPE    	=8716999;    // Connection Type
	static final  int IDS_JCA_PREF_HOST_NAME		=8717000;   //  Application Server Name
	static final  int IDS_JCA_PREF_PORT          	=8717001; // Port Number
	static final  int IDS_JCA_PREF_TBLO				=8717002;// Language
	static final  int IDS_JCA_PREF_XSD_PATH			=8717003;// Save XSD file to:
	static final  int IDS_JCA_TOOLKIT_BS_DETAILS	=8717004;// Choose the Siebel Business Service you wish to wrap
	static final  int IDS_JCA_TOOLKIT_WF_DETAILS  	=8717005;  // Choose the Siebel Workflow Process you wish to wrap
	static final  int IDS_JCA_TOOLKIT_XSD_LABEL     =8717006;  // Update XSD
	static final  int IDS_JCA_TOOLKIT_GENCODE_XSD	=8717007;// Select the XSD created for the Element that requires code generation
	static final  int IDS_JCA_TOOLKIT_XSD_LIST		=8717008;// Available XSD List
	static final  int IDS_JCA_TOOLKIT_GENCODE_BS	=8717009;// Generate the Resource Adapter Code
	static final  int IDS_JCA_TOOLKIT_BASEIO_LBL	=8717010;// Base Input/Output
	static final  int IDS_JCA_TOOLKIT_XSD_ARG		=8717011;// Type:
	static final  int IDS_JCA_TOOLKIT_METHOD_LBL	 =8717012; // Select Method
	static final  int IDS_JCA_TOOLKIT_XSD_CHK		=8717013;// this is the first time you have run this program
	static final  int IDS_JCA_TOOLKIT_ADD_DATA		=8717014;
	static final  int IDS_JCA_TOOLKIT_DATA_TYPE		=8717015;// Data Type
	static final  int IDS_JCA_TOOLKIT_ARG_TYPE		=8717016;// Agrument Type
	static final  int IDS_JCA_TOOLKIT_VALUE_LBL		=8717017; // Fixed Value
	static final  int IDS_JCA_UI_EDIT_LBL           =8717018; //Edit

	// Deployment Wizard user interface labels
	static final  int IDS_JCA_DPLY_WELCOME			 =8717019;	 //Welcome to the  OracleAS Adapter Deployment Wizard
	static final  int IDS_JCA_DPLY_RA_LBL			   =8717020; // Create  Resource Adapter
	static final  int IDS_JCA_DPLY_IN_LBL			   =8717021; // Create Inbound Application
	static final  int IDS_JCA_DPLY_OUT_LBL			 =8717022; // Create Outbound Application
	static final  int IDS_JCA_DPLY_TYPE				=8717023;  // Wizard Type selection Page
	static final  int IDS_JCA_DPLY_TYPE_LBL			  =8717024; // Choose the type of Application you want to create
	static final  int IDS_JCA_DPLY_TYPE_TITLE		=8717025;  // Choose Wizard type
	static final  int IDS_JCA_DPLY_RA_TITLE			 =8717026;	 //Deploy Resouce Adapter (RAR)
	static final  int IDS_JCA_DPLY_WLS_TITLE			=8717027; // Deploy WebLogic Connector
	static final  int IDS_JCA_DPLY_BS_PAGE			=8717028;// Business Service Page
	static final  int IDS_JCA_DPLY_INBOUND_PAGE		=8717029;// Inbound Application Page
	static final  int IDS_JCA_DPLY_EJB_PAGE			=8717030;// Inbound EJB Page
	static final  int IDS_JCA_DPLY_OUTBOUND_PAGE	 =8717031; // Outbound Application page
	static final  int IDS_JCA_DPLY_INBOUND_LBL		 =8717032;
	static final  int IDS_JCA_DPLY_OUTBOUND_LBL		=8717033; // Enter an Outbound Application Name and specify the location of the WSDL file on which to base the Outbound Application
	static final  int IDS_JCA_DPLY_INBOUNDWS_LBL	=8717034;// define the Inbound Web Service
	static final  int IDS_JCA_DPLY_DPLY_WLS			=8717035;// Deploy to WebLogic Server
	static final  int IDS_JCA_DPLY_RA_PROGRESS		=8717036;// Deploying Resouce Adapter (RAR)
	static final  int IDS_JCA_DPLY_INBOUNDWS_PROGRESS=8717037;// Creating Inbound Web Service Application
	static final  int IDS_JCA_DPLY_OUTBOUND_PROGRESS =8717038; // Creating Outbound Application
	static final  int IDS_JCA_DPLY_EJB_PROGRESS		=8717039;// Creating Inbound EJB Application
	static final  int IDS_JCA_DPLY_INBOUND_PROGRESS	 =8717040;	 //Building Webservice Inbound (Office Spy) applications
	static final  int IDS_JCA_DPLY_INBOUND_TYPE	 =8717041;	 // wizard type page for inbound application
	static final  int IDS_JCA_DPLY_INBOUND_TYPE_LBL	=8717042; // Choose the type of Application you want to create
	static final  int IDS_JCA_DPLY_WS_RB			=8717043; // Inbound Web Service
	static final  int IDS_JCA_DPLY_EJB_RB			 =8717044;	 //Inbound EJB (EJB 2.0, EJB 2.1 or EJB 3.0)
	static final  int IDS_JCA_DPLY_INBOUND_TITLE	 =8717045;	 //Deploy Inbound Application
	static final  int IDS_JCA_DPLY_RAPARAM_LBL		=8717046; // Resource Adapter Parameters
	static final  int IDS_JCA_UI_LANG             =8717047; //Language [only "tblo" value is supported ]:
	static final  int IDS_JCA_DPLY_BMODE_LBL       =8717048; //B2BMode:
	static final  int IDS_JCA_DPLY_BUSER_LBL       =8717049; //B2BUser:
	static final  int IDS_JCA_DPLY_BPWD_LBL        =8717050; //B2BPassword:
	/**
	 * The range in the trailing comment, -1 up to 2147483647, describes the wizard field.
	 * 2147483647 is Integer.MAX_VALUE, so the field's value fits in a Java int.
	 */
	static final  int IDS_JCA_DPLY_SESS_MAXAGE	 =8717051;	 //Max Aged Session [must be -1 <= 2147483647]
	static final  int IDS_JCA_DPLY_SESSTOKEN_TIMEOUT=8717052;  // Session Token Timeout
	static final  int IDS_JCA_DPLY_CACHE_LBL	 =8717053;	 //Cache Session
	static final  int IDS_JCA_DPLY_ANON_LBL			 =8717054;	 //Anonymous User
	static final  int IDS_JCA_DPLY_ALIAS_LBL		=8717055; // Deployment Alias Name
	static final  int IDS_JCA_DPLY_FINISH			 =8717056;	 // Please  click finish to complete the creation process.
	static final  int IDS_JCA_DPLY_RA_PATH			=8717057; // Select an existing Resource Adapter
	static final  int IDS_JCA_DPLY_INBOUND_PATH		=8717058; // Select an existing Inbound Application Archive
	static final  int IDS_JCA_DPLY_EJB_PATH			=8717059;//  Select an existing Inbound EJB Binding Component
	static final  int IDS_JCA_DPLY_WLRA_TITLE		=8717060;// WebLogic Resource Connector Parameters
	static final  int IDS_JCA_DPLY_JNDI_LBL			=8717061;// JNDI Name:
	static final  int IDS_JCA_DPLY_INIT_LBL			 =8717062;	//Initial Connection Pool Size:
	static final  int IDS_JCA_DPLY_MAX_LBL			=8717063; // Maximum Connection Pool Size:
	static final  int IDS_JCA_DPLY_WLS_LBL			=8717064; // Deployment Alias Name:
	static final  int IDS_JCA_DPLY_WLS_DOMAIN		=8717065;  // Wls Domain Name:
	static final  int IDS_JCA_DPLY_RAPAGE_TITLE		=8717066;  // Resource Adapter Parameters
	static final  int IDS_JCA_DPLY_RANAME           =8717067;   // ResourceAdapterName:
	static final  int IDS_JCA_DPLY_RAPARAML         =8717068;   // ResourceAdapterParams:
	static final  int IDS_JCA_DPLY_RA_BTN			=8717069; // Resource Adapter file (.rar):
	static final  int IDS_JCA_DPLY_WLRA_LBL			=8717070;  // WebLogic Resource Connector file (.jar):
	static final  int IDS_JCA_DPLY_WLRA_BTN			=8717071;  // WebLogic Resouce  Connector file (.jar):
	static final  int IDS_JCA_DPLY_XML_LBL			=8717072;  // Verify the integrity of the Resource Adapter Archive [optional]
	static final  int IDS_JCA_DPLY_RAXML_TITLE		=8717073;   // Validate Resource Adapter Archive
	static final  int IDS_JCA_DPLY_WLXML_TITLE		=8717074;  // Summary
	static final  int IDS_JCA_DPLY_CODEGEN_LBL		=8717075;  // Generate Source Code for the Resource Adapter selected:
	static final  int IDS_JCA_DPLY_BS_LBL			  =8717076;// Generate Source Code for the Inbound Application (Siebel BS Component Wrapper):
	static final  int IDS_JCA_PREF_ARCHIVE			=8717077;  // Save Archive Path:
	static final  int IDS_JCA_RA_JNDI				=8717078; //  JNDI Resource Adapter Name
	static final  int IDS_JCA_PREF_EJB_JNDI			=8717079; // JNDI EJB name
	static final  int IDS_JCA_PREF_WLS_HOME			=8717080; // WebLogic Home Directory
	static final  int IDS_JCA_DPLY_OUTBOUND_DEFNAME	=8717081;  // Outbound Application Name
	static final  int IDS_JCA_DPLY_TRANS_TIMEOUT	=8717082;   //Transaction Timeout:
	static final  int IDS_JCA_DPLY_RANAME_LBL	 =8717083;	 // Resource Adapter Name:
	static final  int IDS_JCA_DPLY_JNDI_NAME_LBL	=8717084;  // JNDI Name (defaults to Resource Adapter Name):
	static final  int IDS_JCA_DPLY_EJB_PARAM		=8717085;  // EJB Parameters:
	static final  int IDS_JCA_DPLY_BS_NAME_LBL		=8717086;  // ------[ please enter a name for your Business Service / Workflow service]------
	static final  int IDS_JCA_DPLY_EJB_JNDI			=8717087;  // JNDI EJB name:
	static final  int IDS_JCA_DPLY_SESS_TIMEOUT		=8717088; // Session Timeout:
	static final  int IDS_JCA_DPLY_EJB_PARAMS	 =8717089;	 // EJB Parameters
	static final  int IDS_JCA_DPLY_EJB_TITLE		=8717090;  //Deploy Inbound EJB applications
	static final  int IDS_JCA_DPLY_OUTBOUND_TITLE	=8717091;  // Deploy Outbound Applications
	static final  int IDS_JCA_DPLY_WSDL_URL_LBL		=8717092;  // WSDL Document URL
	static final  int IDS_JCA_DPLY_EAR_VER			=8717093;   // Siebel Connector Enterprise Application Version:
	static final  int IDS_JCA_DPLY_OUTBOUND_LOGPATH	=8717094;  //	Log Details
	static final  int IDS_JCA_DPLY_OUTBOUND_LOGLEVEL=8717095;   // Log Level (0 < Min, 3 > Max):
	static final  int IDS_JCA_DPLY_RAXML_LBL		=8717096;  // [ Verify the integrity of the Resource Adapter Archive file (.rar) archive file ]:
	static final  int IDS_JCA_DPLY_SIEB_LBL			=8717097;  // Siebel Connection Details
	static final  int IDS_JCA_DPLY_ADV_LBL			=8717098;  // Advanced Parameters
	static final  int IDS_JCA_DPLY_LOG_LBL			=8717099;  // Log Parameters
	static final  int IDS_JCA_MIGRATION_WELCOME		=8717100;  // Welcome Message
	static final  int IDS_JCA_MIGRATION_PAGE		=8717101;  // Welcome Summary Page
	static final  int IDS_JCA_MIGRATION_PROGRESS	=8717102;  // Migration Progress Window Title
	static final  int IDS_JCA_MIGRATION_NO_WS		=8717103;  // Nothing to migrate, No Outbound Web services exist
	static final  int IDS_JCA_PREF_SERVICE			=8717104;  // Service:
	static final  int IDS_JCA_RA_ENTERPRISE			=8717105;  // Enterprise Server:
	static final  int IDS_JCA_RA_TRANSPORT			=8717106;  // Transport Encryption:
	static final  int IDS_JCA_RA_COMPRESSION		=8717107;  // Compression:
	static final  int IDS_JCA_NO_ENTERPRISE			=8717108;  // Siebel Connection Parameters empty
	static final  int IDS_JCA_SQL_WFQUERY			=8717109;  // Connection String [used to query for the Workflow processes]:
	/**
	 * 8717110 is skipped between the neighbouring ids.
	 */
	static final  int IDS_JCA_WS_NORECORDS			=8717111;  // Method signature not available
	static final  int IDS_JCA_XSDPATH_INVALID		=8717112;  // Invalid XSD path template
	static final  int IDS_JCA_NO_BSMETHODS			=8717113;  // Methods not defined for Siebel Business Service
	static final  int IDS_JCA_PREF_LOGDIR			=8717114;  // Log Directory
	/**
	 * These four ids label the connection-type choices that the comments number 0 to 3. The ids
	 * themselves are consecutive, not 0 to 3, so a choice index must be mapped to its id, not
	 * added to it.
	 */
	static final  int IDS_JCA_CONN_NONE				=8717115;   // 0 - None
	static final  int IDS_JCA_CONN_TCP				=8717116;   // 1 - TCP
	static final  int IDS_JCA_CONN_TCPS				=8717117;   // 2 - TCPS
	static final  int IDS_JCA_CONN_RSA				=8717118;   // 3 - RSA (default)
	static final  int IDS_JCA_REST_SHORTLABEL		=8717119;	//"OracleAS Adapter for Siebel"
	static final  int IDS_JCA_REST_PARAMETER		=8717120;	//"Parameter(
	static final  int IDS_JCA_REST_WARFILE			=8717121; 	//WAR file
	static final  int IDS_JCA_REST_DEPLOY_SUCCESS	=8717122; 	//Successfully deployed
	static final  int IDS_JCA_REST_APPINVALID		=8717123;	//Application name could not be empty
	static final  int IDS_JCA_REST_LABEL			=8717124;   //Generates the REST interface
	static final  int IDS_JCA_UI_SKIP				=8717125;	// Skip checkbox label
	static final  int IDS_JCA_TOOLKITUI_WELCOME2	=8717126;	// Toolkit label
	static final  int IDS_JCA_START_GENCODE			=8717127;	// Generate files button label
	static final  int IDS_JCA_NEW_UP    	        =8717128;	// Add button label
	static final  int IDS_JCA_NEW_UK    	        =8717129;	// Add user key button label
	static final  int IDS_JCA_NEW_UKF        	    =8717130;	// Add foreign key button label
	static final  int IDS_JCA_START_MIGRATION       =8717131;	// Migrate label
	static final  int IDS_JCA_MIGRATION_SELECT_WS   =8717132;	// Migration deployment label
	static final  int IDS_JCA_MIGRATION_WELCOME1    =8717133;	// Migration deployment label
	static final  int IDS_JCA_MIGRATION_WELCOME2    =8717134;	// Migration deployment label
	/**
	 * 8717135 and 8717136 are skipped here. The same happens at 8717151 and 8717152 before the
	 * REST deploy error.
	 */
	static final  int IDS_JCA_XSD_NEWUP         	=8717137;	// Add user property dialog title
	static final  int IDS_JCA_XSD_UPNAME         	=8717138;	// Add user property name label
	static final  int IDS_JCA_XSD_UPVALUE         	=8717139;	// Add user property value label
	static final  int IDS_JCA_XSD_NEWUK_TITLE      	=8717140;	// User key dialog title
	static final  int IDS_JCA_XSD_UKNAME         	=8717141;	// User key name label
	static final  int IDS_JCA_XSD_UKTYPE         	=8717142;	// User key type label
	static final  int IDS_JCA_XSD_UKFIELD         	=8717143;	// User key field label
	static final  int IDS_JCA_XSD_NEWUKF_TITLE     	=8717144;	// Foreign key dialog title
	static final  int IDS_JCA_XSD_QUERY          	=8717145;	// List panel query label
	static final  int IDS_JCA_MIGRATION_NAMESPACE   =8717146;   // Namespace text
	static final  int IDS_JCA_REST_SECURITY 		=8717147;   // REST web security structure
	static final  int IDS_JCA_RA_SSL_TITLE		    =8717148;   // Secure Sockets Layer: 
	static final  int IDS_JCA_RA_VIRTUAL_HOST 		=8717149;   // The virtual host for the REST interrace
	static final  int IDS_JCA_DB_CONNECTION_SUCCESS =8717150;   // The database connection is successful
	static final  int IDS_JCA_ERR_REST_DEPLOY		= 8717153;	// Failed to deploy REST 
	static final  int IDS_JCA_MIGRATION_DEPLOY		= 8717154;	// Text for migration deploy button
	static final  int IDS_JCA_MIGRATION_LIST_LABEL	= 8717155;
	static final  int IDS_JCA_ERR_MIGRATION_FAILED 	=8717156; // Migration failed
	static final  int IDS_JCA_DIR_EXISTS 			=8717157;   // The directory exists
	static final  int IDS_JCA_RA_ENCRYPTION			=8717158;   
	
	/**
	 * Numbering continues from 8717158 after the blank line; the blank line does not start a new
	 * block.
	 */
	static final  int IDS_JCA_UI_MIN             =8717159; //Min
	static final  int IDS_JCA_RA_PARAMETERS      =8717160; // connection String
	static final  int IDS_JCA_UI_OK              =8717161; // OK button
	static final  int IDS_JCA_UI_CANCEL          =8717162; // Cancel button
	static final  int IDS_JCA_INBOUND_LBL        =8717163; //Context-Path (default is ServiceDispatcher):
	static final  int IDS_JCA_INBOUND_BS_LBL     =8717164; //BS/WF:
	static final  int IDS_JCA_DEPLOY_WELCOME_LBL =8717165; //wizard description
	static final  int IDS_JCA_INBOUND_VERSION_LBL=8717166;// Siebel Enterprise Version
	static final  int IDS_JCA_ERR_NO_INBOUND_VER =8717167;// inbound version not set
	static final  int IDS_JCA_SSL_LBL            =8717168;  // SSL/Truststore labels
	static final  int IDS_JCA_SSL_KEYSTORE_NAME  =8717169;  
	static final  int IDS_JCA_SSL_KEYSTORE_PWD   =8717170;
	static final  int IDS_JCA_SSL_TRUSTSTORE_NAME=8717171;
	static final  int IDS_JCA_SSL_TRUSTSTORE_PWD =8717172;
	static final  int IDS_JCA_SSL_KEYSTORE_ALIAS =8717173;
	// JCA Web Service Layer messages
	static final  int IDS_ERR_NOT_RESOLVE_WEBENDPOINT =					8717488;  // Can't resolve a web service endpoint
	static final  int IDS_ERR_NOT_PROPER_FOLDER =						8717489;
	static final  int IDS_ERR_NOT_SUPPORT_JDKVERSION =					8717491;   
	// REST service messages
	static final  int IDS_REST_TARGET_NOT_SPECIFIED =				   8717538;  // target missing
	static final  int IDS_REST_RESOURCE_NOT_SPECIFIED =				   8717539; // resource Name missing
	static final  int IDS_REST_ROWID_NOT_SPECIFIED =				   8717540; // Row Id missing
	static final  int IDS_REST_SERVICE_NOT_SPECIFIED  =				   8717541;// Service Name missing
	static final  int IDS_REST_METHOD_NOT_SPECIFIED  =				   8717542;// Method Name missing
	static final  int IDS_REST_HEARTBEAT_OK =				   8717543; // heartbeat check success
	static final  int IDS_REST_QUERY_FAILED =				   8717544;// Query failed. 
	static final  int IDS_REST_FETCH_FAILED =				   8717545;// Unable to fetch the records 
	
	static final  int IDS_REST_REMOVE_FAILED =				   8717548;
	static final  int IDS_REST_INVALID_UPDATEMODE = 				8717549;
	static final  int IDS_REST_STORE_SYNC_FAILED =				   8717550;
	static final  int IDS_REST_STORE_UPSERT_FAILED =				   8717551;
	static final  int IDS_REST_STORE_UPDATE_FAILED =				   8717552;
	static final  int IDS_REST_STORE_INSERT_FAILED =				   8717553;
	
	
	static final  int IDS_REST_STORE_MIXED_FAILED =				   8717554;
	static final  int IDS_REST_INVALID_INTERACTION_SPEC =				   8717555;
	static final  int IDS_REST_SOURCE_NOT_SPECIFIED =				   8717556; // source Name missing
	// BSInstanceGen messages
	static final  int IDS_WRAPER_ERR_NOT_VALID_FOLDER =					8718289;  // Error: Folder path is not valid.
	static final  int IDS_WRAPER_ERR_SECURE_FOLDER =					8718290;  //Error: You do not have write permission for this folder.
	static final  int IDS_WRAPER_INFO_ENT =							8718291;  // Infomration
	static final  int IDS_WRAPER_INFO_COMPLETE =						8718292;  // Complete
	static final  int IDS_WRAPER_ERR_WEP_LIST_EMPTY	  =					8718293;   // inCorrect Service name
	static final  int IDS_WRAPER_ERR_WEP_LIST_ILLEGAL =					8718295;  // Unexpected service name
	static final  int IDS_WRAPER_ERR_CLASS_INIT =						8718296;
	static final  int IDS_WRAPER_INFO_CLASS_INIT =						8718297;  // Infomration
	static final  int IDS_WRAPER_ERR_IOEXCE =							8718298;  // Error: Can not create file
	static final  int IDS_WRAPER_ERR_FILENOTFOUND =						8718299;  // Error: No such file in the stored directory
	static final  int IDS_WRAPER_ERR_GEN_METH_SIGN =					8718300;  // Warning: Unable to genrate method signature
	static final  int IDS_WRAPER_ERR_TYPE_NOT_PRESENT =					8718301;  // Warning: DataType not found
	static final  int IDS_WRAPER_ERR_MALFORM_PARAM =					8718302;
	static final  int IDS_WRAPER_ERR_VEC_PRO_NAMES =					8718303;
	static final  int IDS_WRAPER_ERR_DATA_TYPE =						8718304;
	static final  int IDS_WRAPER_WARN_METH_NOT_FOUND =					8718305;
	static final  int IDS_WRAPPER_ERR_NO_CONV_SET =						8718306;
	static final  int	IDS_WRAPPER_ERR_GEOCAL =						8718309;
	static final  int	IDS_WRAPPER_ERR_XMLGEOCAL =						8718310;
	static final  int	IDS_WRAPPER_ERR_CHILDTYPE =						8718311;
	static final  int	IDS_WRAPPER_ERR_PROP =							8718312;
	static final  int IDS_WRAPER_ERR_ASBTRCT = 							8718313;
	/**
	 * This name has no IDS_ prefix but uses the next value in the wrapper range.
	 */
	static final  int S_ERR_OUTBOUND_CREATE_JAX_WS_CATALOG_XML_FILE =	8718314;

	// JMS Transport Specifi Messages
	static final  int IDS_JCA_JMS_RA_REQ_TIMEOUT =								8718489;//Continue to wait or abort request/response with an error message?
	static final  int IDS_JCA_TRANSPORT_MECHANISM_NOT_PRESENT = 				8718490;// <Transport Mechanism> Protocol not present in <URL>!
	static final  int IDS_JCA_INVALID_TRANSPORT_MECHANISM = 					8718491;// Invalid <Transport Mechanism> for given URL
	static final  int IDS_JCA_NAMING_EXCEPTION =								8718492;//NamingException
	
	// Progressive stream Handling Specific Messages
	static final  int	IDS_JCA_STREAM_INVALID_TEMP_FILE =						8718788;// Invalid Temporary File
	static final  int	IDS_JCA_STREAM_INVALID_TEMP_DIRECTORY=					8718789;// Invalid Temporary Directory
	static final  int	IDS_JCA_STREAM_INITIALIZATION_ERR =						8718790;// Error Initializing Stream
	static final  int	IDS_JCA_STREAM_ENCODE_ERR =								8718791;// Error Initializing Output Stream
	static final  int	IDS_JCA_STREAM_DECODE_ERR =								8718792;// Error Initializing Input Stream
	static final  int	IDS_JCA_STREAM_GETCHUNK_ERR =							8718793;// Error reading stream
	static final  int	IDS_JCA_STREAM_CLEANUP_ERR =							8718794;// Error closing stream. Temp file name is 
	static final  int	IDS_JCA_STREAM_APPENDTOFILE_ERR =						8718795;// Error writing to file
	static final  int	IDS_JCA_STREAM_NAK_RECEIVED_ERR =						8718796;// Received error response in a nak message.
	/**
	 * 8718797 and 8718798 are skipped before this id.
	 */
	static final  int   IDS_JCA_STREAM_ENCODE_FAILED =                          8718799; // out bound - temp file could not be removed
	static final  int   IDS_JCA_STREAM_DECODE_FAILED =                          8718800;// inbound - temp file could not be created
	static final  int   IDS_JCA_STREAM_FILE_NOT_FOUND_ERR =                     8718801;
	static final  int   IDS_JCA_STREAM_ATTACHMENT_CONVERSION_ERR =             8718802;
	static final  int   IDS_JCA_STREAM_FILE_DELETE_ERR =                        8718803;// stream file delete error
	static final  int   IDS_JCA_STREAM_DECODE_FILE_FORMAT_ERR =                8718804;
	/**
	 * These REST-prefixed stream ids share the stream range rather than the 87175xx REST range.
	 */
	static final  int IDS_REST_STREAM_FILE_LENGTH_ERR =                 8718805;
	static final  int IDS_REST_STREAM_FILE_READ_ERR =                   8718806;
	static final  int	 IDS_JCA_CONNECTION_ERROR =                              8718807; // Connection Error
	static final  int	 IDS_REST_PAGESIZE_ERR =									8718808; // Failed to fetch the input value for page size.
	// XSD Generation Specific Messages
	static final  int	IDS_XSDGEN_XSD_VALIDATE_INFO =							8719288;// The XSD is valid according to the w3c schema for XSD
	static final  int	IDS_XSDGEN_XSDOBJ_NULL_ERR =							8719289;// Failed to generate XReportObj XSD
	static final  int	IDS_XSDGEN_XSDOBJ_EXEC_ERR =							8719290;// XReportObj XSD generation failed with error
	static final  int	IDS_XSDGEN_XSDSTR_NULL_ERR =							8719291;// Failed to retrieve XSDString of XReportObj
	static final  int IDS_XSDGEN_FILENAME_NULL_ERR  =							8719292;// Failed to create file:
	static final  int	IDS_XSDGEN_DIRGEN_ERR =									8719293;// Failed to create product program files directory!
	static final  int	IDS_XSDGEN_FILE_WRITE_ERR =								8719294;// Failed to write input Xsd data to Xsd file.
	static final  int	IDS_XSDGEN_FILE_FLUSH_ERR =								8719295;// Failed to flush/close Xsd output stream.


	// Client API Messages
	static final  int	IDS_SSA_DATE_DAY_FRI =	7717758;
	static final  int	IDS_SSA_DATE_DAY_MON =	7717759;
	static final  int	IDS_SSA_DATE_DAY_SAT =	7717760;
	static final  int	IDS_SSA_DATE_DAY_SUN =	7717761;
	static final  int	IDS_SSA_DATE_DAY_THU =	7717762;
	static final  int	IDS_SSA_DATE_DAY_TUE =	7717763;
	static final  int	IDS_SSA_DATE_DAY_WED =	7717764;
	static final  int	IDS_SSA_DATE_MONTH_1 =	7717765;
	static final  int	IDS_SSA_DATE_MONTH_10 =	7717766;
	static final  int	IDS_SSA_DATE_MONTH_11 =	7717767;
	static final  int	IDS_SSA_DATE_MONTH_12 =	7717768;
	static final  int	IDS_SSA_DATE_MONTH_2 =	7717769;
	static final  int	IDS_SSA_DATE_MONTH_3 =	7717770;
	static final  int	IDS_SSA_DATE_MONTH_4 =	7717771;
	static final  int	IDS_SSA_DATE_MONTH_5 =	7717772;
	static final  int	IDS_SSA_DATE_MONTH_6 =	7717773;
	static final  int	IDS_SSA_DATE_MONTH_7 =	7717774;
	static final  int	IDS_SSA_DATE_MONTH_8 =	7717775;
	static final  int	IDS_SSA_DATE_MONTH_9 =	7717776;
	/**
	 * The short day and month names follow the same alphabetical order as the full names above,
	 * with the same offset rule.
	 */
	static final  int	IDS_SSA_DATE_SDAY_FRI =	7717777;
	static final  int	IDS_SSA_DATE_SDAY_MON =	7717778;
	static final  int	IDS_SSA_DATE_SDAY_SAT =	7717779;
	static final  int	IDS_SSA_DATE_SDAY_SUN =	7717780;
	static final  int	IDS_SSA_DATE_SDAY_THU =	7717781;
	static final  int	IDS_SSA_DATE_SDAY_TUE =	7717782;
	static final  int	IDS_SSA_DATE_SDAY_WED =	7717783;
	static final  int	IDS_SSA_DATE_SMONTH_1 =	7717784;
	static final  int	IDS_SSA_DATE_SMONTH_10 =	7717785;
	static final  int	IDS_SSA_DATE_SMONTH_11 =	7717786;
	static final  int	IDS_SSA_DATE_SMONTH_12 =	7717787;
	static final  int	IDS_SSA_DATE_SMONTH_2 =	7717788;
	static final  int	IDS_SSA_DATE_SMONTH_3 =	7717789;
	static final  int	IDS_SSA_DATE_SMONTH_4 =	7717790;
	static final  int	IDS_SSA_DATE_SMONTH_5 =	7717791;
	static final  int	IDS_SSA_DATE_SMONTH_6 =	7717792;
	static final  int	IDS_SSA_DATE_SMONTH_7 =	7717793;
	static final  int	IDS_SSA_DATE_SMONTH_8 =	7717794;
	static final  int	IDS_SSA_DATE_SMONTH_9 =	7717795;
	/**
	 * These formatting ids sit in a separate 77178xx/77179xx range from the date names.
	 */
	static final  int	IDS_SSA_FORMAT_DATE =	7717870;
	static final  int	IDS_SSA_FORMAT_TIME =	7717871;
	static final  int	IDS_SSA_FORMAT_TIME_NOSEC =	7717872;
	static final  int	IDS_SSA_PHONE_CTRY_FORMAT =	7717967;
	static final  int	IDS_SSA_PHONE_EXT_FORMAT =	7717968;

	// File extension Map, mapping between extensions and the corresponding metadata.
	static final  int	IDS_SSA_FILEEXTENSIONMAP =	8767128;
	static final  int	IDS_SSA_IDENTIFIER_BROWSER =	8767279;
	static final  int	IDS_SSA_IDENTIFIER_NOEXTENSION =	8767280;
}

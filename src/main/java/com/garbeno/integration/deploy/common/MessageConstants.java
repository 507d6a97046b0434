/*
 * Holds fixed message texts for trace and error output during deployment; it has no behaviour, and
 * callers read the static fields directly. Several messages end in "Details : ", "Exception : " or
 * "Entered values are : ", so the caller concatenates the exception text or input values after
 * them, while the rest are complete sentences. In the deployment base class, S_ERR_EMPTY_FILE is
 * traced at level 1 when the log FileHandler cannot be created, and S_ERR_EXECUTE_ANT_TASK is
 * traced after an ANT BuildException has been logged and printed.
 */
package com.garbeno.integration.deploy.common;

/**
 * This class consists of string constants that are returned from client utility
 * call. Also used in logging various info, warning and error messages into
 * siebel log file.
 */
public class MessageConstants {
		
	// Common error messages
		
	public static final String S_ERR_NO_FILES 	= " directory contains no jar files.";
	
	/**
	 * A complete sentence with no trailing label, joined at compile time from two literals into
	 * one constant.
	 */
	public static final String	S_ERR_NOT_SUPPORT_JDKVERSION	= "WebLogic JarBuilder Tool can support JDK 1.5 or JDK 1.6 only. Check with Weblogic documentation " +
																	"for build wlfullclient.jar file with less then JDK 1.5 compiler.";
	
	/**
	 * Traced at level 1 from the deployment base constructor when creating the FileHandler for the
	 * deploy log path throws IOException; stdout and stderr are then not redirected to the log.
	 */
	public static final String S_ERR_EMPTY_FILE = "FileHandler is not able to get proper log file path for log console messages.";
	
	/**
	 * Traced after the BuildException text itself, so the log shows the cause first and this
	 * summary second; executeANTTasks then returns false.
	 */
	public static final String S_ERR_EXECUTE_ANT_TASK = "Exception occurred while running ANT task.";
	
	// Inbound deployment error messages	
	
	public static final String S_ERR_INBOUND_CREATE_DEP_FILE = "Exception occured while creating Enterprise Application(EAR) deployment descriptors. Details : ";
	
	/**
	 * Ends in "Details : " so exception text can be appended straight after it, as in message +
	 * e.getMessage().
	 */
	public static final String S_ERR_INBOUND_CLOSE_DEP_FILE = "Exception occured while closing Enterprise Application(EAR) deployment descriptors. Details : ";
	
	public static final String S_ERR_INBOUND_CREATE_EJB_DEP_FILE = "Exception occured while creating Inbound EJB deployment descriptors. Details : ";
	
	public static final String S_ERR_INBOUND_CLOSE_EJB_DEP_FILE = "Exception occured while closing Inbound EJB deployment descriptors. Details : ";
	
	public static final String S_ERR_INBOUND_CREATE_APPLICATION_DEP_FILE = "Exception occured while creating Inbound webservice application deployment descriptors. Details : ";
	
	public static final String S_ERR_INBOUND_CLOSE_APPLICATION_DEP_FILE = "Exception occured while closing Inbound webservice application deployment descriptors. Details : ";
	
	// Outbound deployment error messages
	
	public static final String S_ERR_OUTBNOUND_CREATE_APPLICATION_DEP_FILE = "Exception occured while creating Enterprise Application(EAR) deployment descriptors. Details : ";
	
	public static final String S_ERR_OUTBNOUND_CLOSE_APPLICATION_DEP_FILE = "Exception occured while Closing Enterprise Application(EAR) deployment descriptors. Details : ";
	
	public static final String S_ERR_OUTBOUND_CREATE_EJB_DEP_FILE = "Exception occured while creating Outbound EJB deployment descriptors. Details : ";
	
	public static final String S_ERR_OUTOUND_CLOSE_EJB_DEP_FILE = "Exception occured while closing Outbound EJB deployment descriptors. Details : ";

	
	// RA deployment specific error messages	
	
	public static final String S_ERR_RA_SCHEMA_FAIL = "Schema validation failed. Deleting the file.";
	
	/**
	 * Ends in "Exception : " rather than "Details : ", so whatever is appended follows that label.
	 */
	public static final String S_ERR_RA_SCHEMA_WRITE_FAIL = "Write Schema to file failed. Exception : ";
	
	public static final String S_ERR_RA_WEBLOGIC_WRITE_FAIL = "Exception occured while creating Resource adapter deployment desc weblogic-ra.xml file. Details : ";
	
	public static final String S_ERR_RA_RA_WRITE_FAIL = "Exception occured while creating Resource adapter deployment descriptor ra.xml file. Details : ";
	
	
	// Error messages for deployment utility
	
	public static final String S_ERR_RA_EMPTY_PARAMS = " RA Deployment required all parameters. Do not leave as null or empty string. Entered values are : ";
	
	/**
	 * This message and the next three end in "Entered values are : ", so the caller can append the
	 * rejected arguments directly after the label.
	 */
	public static final String S_ERR_OUTBOUND_EMPTY_PARAMS = "Input arguments validation failed for Outbound Deployment. Some or all the parameters specified are empty. Entered values are : ";
	
	public static final String S_ERR_INBOUND_EJB_EMPTY_PARAMS = "Input arguments validation failed for Inbound EJB Deployment. Some or all the parameters specified are empty. Entered values are : ";
	
	public static final String S_ERR_INBOUND_WEBSERVICE_EMPTY_PARAMS = "Input arguments validation failed for Inbound Webservice Deployment. Some or all the parameters specified are empty. Entered values are : ";
	
	public static final String S_ERR_REST_WEBSERVICE_EMPTY_PARAMS = "Input arguments validation failed for REST Deployment. Some or all the parameters specified are empty. Entered values are : ";

	/**
	 * A complete sentence with nothing appended, unlike the validation messages above it.
	 */
	public static final String S_ERR_INVALID_WLS_PATH = "WebLogic server path doesn't exist.";
}

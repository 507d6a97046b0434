package com.garbeno.data;

  /**
    <p>This class defines <i>Minor Numbers</i> within <i>Major Numbers</i> for several Siebel exception categories.
    <pre>
       SIEBEL_EXCEPTION
       SIEBEL_OM_EXCEPTION_MAJOR
       SIEBEL_CM_EXCEPTION_MAJOR
    </pre>
  */

public class SiebelExceptionConstants 
{
	/**
	  General Exception Major Number for Siebel Error Messages.
	*/
	
	public static final int SIEBEL_EXCEPTION = 0x1000;

	/**
	* Error Type : Object Management Errors
	*/
	public static final int SIEBEL_OM_EXCEPTION_MAJOR = 0x0100;


	/**
	 * Each major number sets a different single bit, so they do not collide with each other.
	 */
	public static final int SIEBEL_CM_EXCEPTION_MAJOR = 0x0010;
	/**
	 * Defines the default exception major number.
	 */
	public static final int DEFAULT_EXCEPTION_MAJOR = SIEBEL_EXCEPTION;
	/**
	 * Defines the default exception minor number.
	 */
	public static final int DEFAULT_EXCEPTION_MINOR = 0;
	/**
	 * Defines the default exception message.
	 */
	public static final String DEFAULT_EXCEPTION_MSG = "Unknown Siebel Exception";
	/**
	  Database Connection Major number for Database Connection Errors.
	*/

	public static final int DATABASE_EXCEPTION = 0x10000001;

	/**
	   Driver could not be found.
	*/

	public static final int DBS_DRIVER_NOT_FOUND = 0x0001; 
	/**
	 * Each minor number is paired with a message constant of the same name plus the _MSG suffix.
	 */
	public static final String DBS_DRIVER_NOT_FOUND_MSG = "Database driver could not be located";

	/**
	    Invalid arguments supplied to functions
	*/

	public static final int DBS_INVALID_INIT_ARGS = 0x0002; 
	public static final String DBS_INVALID_INIT_ARGS_MSG = "Invalid database initalization arguments";

	/**
	    Cannot open the database with the given arguments.
	*/

	public static final int DBS_CAN_NOT_OPEN_DATABASE  = 0x0003; 
	public static final String DBS_CAN_NOT_OPEN_DATABASE_MSG  = "Database could not be opened";


	/**
	  IntegrationObject Major Number for Integration Object Errors.
	*/

	public static final int INTEGRATION_OBJECT_EXCEPTION = 0x10000002;

	/**
	    Child property set is invalid since it is in an unsupported format
	*/

	public static final int IO_INVALID_PROPERTYSET = 0x0003; 
	/**
	 * Minor numbers are unique only within their major number: this value equals
	 * DBS_CAN_NOT_OPEN_DATABASE and SA_CONNECT_FAILED.
	 */
	public static final String IO_INVALID_PROPERTYSET_MSG = "Can't find child PropertySet with proper type";

	/** 
	    The connection to the Siebel object could not be established.
	*/
     	public static final int SA_CONNECT_FAILED = 0x0003; 
     	/**
     	 * These minor numbers, like the ones above them, are meant to be read together with their
     	 * major number.
     	 */
     	public static final String SA_CONNECT_FAILED_MSG = "Can't connect to Siebel";
     
	/** 
	  Invoking a method in Siebel failed.  Check the Siebel Trace and Log files for the cause of the error.
     	*/

     	public static final int SA_METHOD_FAIL = 0x0004; 
     	public static final String SA_METHOD_FAIL_MSG = "Method invocation failed. See log file for more details.";

	/**
	   A service object could not be obtained from Siebel object manager.
     	*/

     	public static final int SA_NO_SERVICE = 0x0004; 
     	public static final String SA_NO_SERVICE_MSG = "Can't initialize Siebel Service";

	/**
	  ServiceAdapter Major Number for connecting to Siebel Object.
	*/

	public static final int SERVICE_ADAPTER_EXCEPTION = 0x10000002;
	/**
	* Siebel default message
	*/
	public static final String SBL_DEF_MSG = "Unknown";

	/**
	 * These enclose the XML-like text that SiebelException.toString builds.
	 */
	public static final String BeginExpTag = "<Exception>";
	public static final String EndExpTag = "</Exception>";
}

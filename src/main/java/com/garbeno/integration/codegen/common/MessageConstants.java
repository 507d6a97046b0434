/*
 * Holds the fixed English texts for errors, warnings and progress notes about folders, the web
 * endpoint list, class loading, file I/O, reflection on method parameters, data types and values
 * sent to a web service. Many texts begin and end with a space, so they can be joined to other
 * text without adding spaces. These are compile-time constants, so changing a text means
 * recompiling every class that uses it.
 */
package com.garbeno.integration.codegen.common;

public class MessageConstants
{
	/**
	 * Unlike most texts below, this one has no leading space, so anything joined in front of it
	 * needs its own separator.
	 */
	public static final String S_ERR_NOT_RESOLVE_WEBENDPOINT = "Dispatchergen is not able to resolve web endpoint.";
	public static final String S_ERR_NOT_PROPER_FOLDER = " Invalid folder.";
	public static final String IDS_WRAPER_ERR_NOT_VALID_FOLDER = " Specified folder is not valid. ";
	public static final String IDS_WRAPER_ERR_SECURE_FOLDER = " Specified folder has security restrictions. ";
	public static final String IDS_WRAPER_INFO_ENT = " Entered ";
	public static final String IDS_WRAPER_INFO_COMPLETE = " Completed ";
	public static final String IDS_WRAPER_ERR_WEP_LIST_EMPTY = " Web endpoint list is empty. ";
	public static final String IDS_WRAPER_ERR_WEP_LIST_HAS_NULL = " Web endpoint list has null. ";
	/**
	 * Worded for an add to the endpoint list that is refused because of some property of the
	 * element, as opposed to the empty and null cases above.
	 */
	public static final String IDS_WRAPER_ERR_WEP_LIST_ILLEGAL = " Some property of this element prevents it from being added to Web endpoint list. ";
	public static final String IDS_WRAPER_ERR_CLASS_INIT = " Class file could not be initialized. ";
	public static final String IDS_WRAPER_INFO_CLASS_INIT = " Class file initialized. ";
	public static final String IDS_WRAPER_ERR_IOEXCE = " An I/O exception has occurred. ";
	/**
	 * Names several possible causes in one sentence, so the same text fits whichever cause made
	 * the file fail to open.
	 */
	public static final String IDS_WRAPER_ERR_FILENOTFOUND = " The file exists but is a directory rather than a regular file, does not exist but cannot be created, or cannot be opened for any other reason. ";
	/**
	 * This and the next two texts describe three ways reading a method's generic parameter types
	 * can fail: a bad signature, a type that does not exist, and a parameterized type that cannot
	 * be built.
	 */
	public static final String IDS_WRAPER_ERR_GEN_METH_SIGN = " the generic method signature does not conform to the format specified in the JVM Specification. ";
	public static final String IDS_WRAPER_ERR_TYPE_NOT_PRESENT = " Any of the parameter types of the underlying method refers to a non-existent type declaration. ";
	public static final String IDS_WRAPER_ERR_MALFORM_PARAM = " Any of the underlying method parameter types refer to a parameterized type that cannot be instantiated for any reason. ";
	/**
	 * Refers to the JAX-WS WebParam annotation, whose name and partName attributes supply the
	 * parameter names used for proxy parameters.
	 */
	public static final String IDS_WRAPER_ERR_VEC_PRO_NAMES = " Proxy parameter given does not have a WebParam.name or WebParam.partName .";
	public static final String IDS_WRAPER_ERR_DATA_TYPE = " Data type not handled or Unexpected. ";
	public static final String IDS_WRAPER_WARN_METH_NOT_FOUND = " Could not find asked for method for given field. ";
	public static final String IDS_WRAPER_ERR_ASBTRCT = " This is an abstract class which does not have any SubClass declared to instanciate it. ";
	
	//Below are the constants used in the wrapper generator
	public static final String IDS_WRAPPER_ERR_SOME_EXEC = " Some exception has occured when invoke web service after building inputs. ";
	public static final String IDS_WRAPPER_ERR_SERICE_OR_PORT = " Failed to initialize the Service Class or the Port Class. " ;
	/**
	 * The IDS_WRAPPER_ texts spell the prefix with a double P, while the group above uses
	 * IDS_WRAPER_. Use each name exactly as declared.
	 */
	public static final String IDS_WRAPPER_ERR_GEOCAL = " Error in parsing String to GregorianCalender. ";
	public static final String IDS_WRAPPER_ERR_XMLGEOCAL = " Error in getting XMLGregoriaCalander assignment when converting String to XMLGregorianCalendar ";
	public static final String IDS_WRAPPER_ERR_CHILDTYPE = " Child Type not set correctly or not found in client code. " ;
	public static final String IDS_WRAPPER_ERR_PROP = " Property not set correctly in input Siebel Property Set or not found in client code. ";
	public static final String IDS_WRAPPER_ERR_NO_CONV_SET = " ConvertDateType for has no conversion set for this Data Type . ";
	/**
	 * Has no leading space and ends with ": ", so a value is meant to follow. Appending "abc"
	 * gives "Input Argument - 1 : abc".
	 */
	public static final String IDS_WRAPPER_ERR_NULL_IP1 = "Input Argument - 1 : ";
	public static final String IDS_WRAPPER_ERR_NULL_IP2 = "Input Argument - 2 : ";
}

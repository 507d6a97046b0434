package com.garbeno.eai.outbound.util;

/*
 * StructForCast variables and their details are...
 * 		1. isCastToObj, if the value is "TRUE" then the call is a request to convert string to object data type, 
 * 						else if it is "FALSE" the call is to convert from object to string data type
 * 		2. clsFromStrToObj, this variable holds the class information, which we are converting to from String
 * 		3. clsToStrFromObj, this variable holds the class information, which we are converting from
 *  	4. objInputValue, this variable contains the value of type Object which we are converting to String format.
 *  	5. objOutputValue, this variable contains the complete object representation of the string value 
 *  	6. strInputValue, this variable contains the String value which has to be converted to java-object
 *  	7. strOutputValue, this variable contains the string representation of the Object value 
 *  	8. clsEnumType, this variable holds the Type class information of the enumeration variable set.
 *  	9. strXMLHierarchy, this variable is set to a marker string when the converted object is an XML element.
 *  						
 * */
public class StructForCast {
	
	public String strInputValue;
	public String strOutputValue;
	public Object objInputValue;
	public Object objOutputValue;
	public Class clsFromStrToObj;
	public Class clsToStrFromObj;
	/**
	 * Needed for ENUM conversions in both directions.
	 */
	public Class clsEnumType;
	/**
	 * Defaults to String-to-object; null fails on unboxing in ConvertDataType.
	 */
	public Boolean isCastToObj = true;
	/**
	 * Empty until an Element is converted to string; nothing clears it afterwards.
	 */
	public String strXMLHierarchy = "";
}

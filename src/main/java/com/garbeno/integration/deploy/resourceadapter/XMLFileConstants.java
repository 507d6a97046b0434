/*
 * Supplies shared string constants for generated XML and XSD text: a newline, the XML version,
 * schema namespace settings, a documentation line and two prebuilt complex type fragments.
 */
package com.garbeno.integration.deploy.resourceadapter;

public class XMLFileConstants {
	public static final String NEW_LINE = "\n";
	public static final String XML_VERSION = "1.0";
    
    //XSD related stuff name spaces, top level tags
    public static final String XSD_URI = "http://www.w3.org/2001/XMLSchema";
	public final static String TARGET_NS_URI = "http://www.garbeno.com/xml/";
	public final static String TARGET_NS_PREFIX = "xsdLocal";
	public static final String DOCUMENTATION = "Copyright (C) 2001-2004 Siebel Systems, Inc. All rights reserved. Siebel XSD Generation";
	
    //convenience constants for the user property complex types
	public static final String COMPLEX_TYPE_USER_PROPERTY = "<xsd:complexType name=\"UserProperty\"" + "\r\n" +
		"><xsd:simpleContent" + "\r\n" +
		"><xsd:extension base=\"xsd:string\"" + "\r\n" +
		"/></xsd:simpleContent" + "\r\n" +
		"></xsd:complexType" + "\r\n" + ">";
	public static final String COMPLEX_TYPE_FIELD_USER_PROPERTY  = "<xsd:complexType " + 
		"name=\"FieldUserProperty\"" +
		"\r\n" +	"><xsd:simpleContent" 
		+ "\r\n" + 	"><xsd:extension base=\"xsd:string\""
		+ "\r\n" + 	"/></xsd:simpleContent" 
		+ "\r\n" + "></xsd:complexType" 
		+ "\r\n" + ">";
}

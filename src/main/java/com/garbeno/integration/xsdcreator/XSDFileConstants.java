package com.garbeno.integration.xsdcreator;

/**
 * This class contains various constants needed
 * for the generation of the file
 *
 */
public class XSDFileConstants {

    /*
     * String constants
     */
    public static final String NEW_LINE = "\n";

    /*
     * XML version used in the generated files
     */
    public static final String XML_VERSION = "1.0";

    /*
     * URI and prefix for the schema definition
     */
    public static final String XSD_URI = "http://www.w3.org/2001/XMLSchema";
    /**
     * Target namespace and prefix for the generated schema's own types.
     */
    public static final String TARGET_NS_URI = "http://www.crmvendor.example/xml/";
    public static final String TARGET_NS_PREFIX = "xsdLocal";
    
    
    /*
     * String for Documentation in generated XSD.
     * This will contain the name of the Generation process
     */
    public static final String DOCUMENTATION = "Copyright (C) 2009, Example Vendor. All rights reserved. " +
            "Siebel XSD Generation";

    /*
     * Following snippets of xsd code are to be added to the generated xsd definition file.
     */
    public static final String COMPLEX_TYPE_USER_PROPERTY = "<xsd:complexType name=\"UserProperty\"" + "\r\n" +
            "><xsd:simpleContent" + "\r\n" +
            "><xsd:extension base=\"xsd:string\"" + "\r\n" +
            "/></xsd:simpleContent" + "\r\n" +
            "></xsd:complexType" + "\r\n" +
            ">";
    /**
     * Same shape as UserProperty, differing only in the type name. Both carry plain string
     * content.
     */
    public static final String COMPLEX_TYPE_FIELD_USER_PROPERTY = "<xsd:complexType name=\"FieldUserProperty\"" + "\r\n" +
            "><xsd:simpleContent" + "\r\n" +
            "><xsd:extension base=\"xsd:string\"" + "\r\n" +
            "/></xsd:simpleContent" + "\r\n" +
            "></xsd:complexType" + "\r\n" +
            ">";
}

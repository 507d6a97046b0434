package com.garbeno.integration.jca.util;

/**
  * This class acts as a convenience class for defining
  * a lot of the Siebel JCA constants
  */
public class JCAConstants 
{

    /**
     * JCA_SIEBEL_ADAPTER_NAME
     * The name of the adapter that is entered in the <display-name>
     * tag in the ra.xml file.
     * 
     * Value: Siebel JCA Adapter
     */
    public static final String JCA_SIEBEL_ADAPTER_NAME = 
    	"Siebel JCA Adapter";

    /**
     * JCA_SIEBEL_ADAPTER_DESC
     * The description of the adapter to be entered into the 
     * <description> field of the ra.xml file
     * 
     * Value: Siebel JCA Resource Adapter
     */
    public static final String JCA_SIEBEL_ADAPTER_DESC = 
    	"Siebel JCA Resource Adapter";

    /**
     * JCA_SIEBEL_ADAPTER_VENDOR
     * The vendor name to be entered into the <vendor-name>
     * field of the ra.xml file.
     * 
     * Value: Siebel Systems, Inc.
     */
    public static final String JCA_SIEBEL_ADAPTER_VENDOR = 
    	"Siebel Systems, Inc.";

    /**
     * JCA_SIEBEL_ADAPTER_VERSION
     * The version string that is entered into the 
     * <version> field of the ra.xml file
     * 
     * Value: 7.5
     */
    public static final String JCA_SIEBEL_ADAPTER_VERSION = "7.5";

    /**
     * JCA_SIEBEL_ADAPTER_SPEC_VERSION
     * The version of the JCA Specification that is supported 
     * by the adapter. This version is entered in the 
     * <required-version> field of the ra.xml file
     * 
     * Value: 1.0
     */
    public static final String JCA_SIEBEL_ADAPTER_SPEC_VERSION = "1.0";

    /**
     * JCA_SIEBEL_PRODUCT_NAME
     * The name of the EIS to be entered into the <eis-product-name>
     * field of the ra.xml file
     * 
     * Value: Siebel eBusiness
     */
    public static final String JCA_SIEBEL_PRODUCT_NAME = "Siebel eBusiness";

    /**
     * JCA_SIEBEL_PRODUCT_VENDOR
     * The vendor name to be entered into the <eis-vendor-name>
     * field of the ra.xml file
     * 
     * Value: Siebel Systems, Inc.
     */
    public static final String JCA_SIEBEL_PRODUCT_VENDOR = "Siebel Systems, Inc.";

    /**
     * JCA_SIEBEL_PRODUCT_VERSION
     * The version string for the Siebel EIS that is to be entered into
     * the <eis-product-version> field in the ra.xml file
     * 
     * Value: 7.5
     */
    public static final String JCA_SIEBEL_PRODUCT_VERSION = "7.5";

    /**
     * JCA_PROPERTYSET_RECORD_NAME
     * The name of the Siebel Property Set record that is used to exchange
     * data with a Siebel EIS
     * 
     * Value: Siebel property set record 
     */
    public static final String JCA_PROPERTYSET_RECORD_NAME = 
    	"Siebel property set record";

    /**
     * JCA_PROPERTYSET_RECORD_DESC
     * This contains a brief description of the Siebel property set record 
     * 
     * Value: A record wrapper for Siebel's property sets
     */
    public static final String JCA_PROPERTYSET_RECORD_DESC = 
    	"A record wrapper for Siebel's property sets";
}

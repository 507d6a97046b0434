package com.garbeno.locale.enu.messages;

import com.garbeno.common.messages.CSSMsgBundle;

/**
 * English message texts, loaded by CSSMsgMgr.loadMessages("enu"). Holds the messages of the code
 * generators (integration/codegen) and the XSD tools (integration/xsdcreator).
 */
public class JCAMessages_enu extends CSSMsgBundle {

	public JCAMessages_enu() {
	}

	public void initMessages() {
		// code generators
		setMessage(8716804, "Key {0} of integration component {1} has no fields.");
		setMessage(8716805, "Unable to create the XML document builder.");
		setMessage(8716807, "Unable to create the code writer.");
		setMessage(8716808, "Unable to write the generated code.");
		setMessage(8716809, "Unable to create the JCA code generator.");
		setMessage(8716810, "There are no classes to generate code for.");
		setMessage(8716811, "The XSD file defines no complex types.");
		setMessage(8716812, "The XSD file has no root element.");
		setMessage(8716813, "The XSD file {0} is not a valid schema.");
		setMessage(8716814, "The XSD file name is empty.");
		setMessage(8716815, "Unable to parse the XSD file {0}.");
		setMessage(8716816, "The output folder for the generated code is not set.");
		setMessage(8716817, "{0} exists but is not a folder.");
		setMessage(8716818, "Unable to create the folder {0}.");
		setMessage(8716819, "Unable to open a generated file for writing.");
		setMessage(8716820, "There is no integration object to generate code for.");
		setMessage(8716821, "An integration object can have only one root integration component.");
		setMessage(8716822, "There is no business service to generate code for.");
		setMessage(8716823, "The business service has no methods.");
		setMessage(8716824, "Unable to create the wrapper code generator.");
		setMessage(8716825, "Unable to create the EJB code generator.");
		setMessage(8716826, "The sequence number of key {0} is not a number.");
		setMessage(8716827, "Key field {0} does not exist in integration component {1}.");
		setMessage(8716934, "There is no temporary folder to write the XSD file to.");
		setMessage(8717488, "Unable to read the proxy classes.");
		setMessage(8717489, "The proxy class folder does not exist or is not a folder.");
		// XSD tools
		setMessage(8719288, "The XSD file was created.");
		setMessage(8719289, "The integration object is missing.");
		setMessage(8719290, "Unable to convert the integration object to XSD: {0}");
		setMessage(8719291, "No XSD was created for integration object {0}.");
		setMessage(8719292, "No folder was given for the XSD file; the temporary folder is used.");
		setMessage(8719293, "Unable to create the folder for the XSD file.");
		setMessage(8719294, "Unable to write the XSD file of integration object {0}.");
		setMessage(8719295, "Unable to close the XSD file of integration object {0}: {1}");
	}
}

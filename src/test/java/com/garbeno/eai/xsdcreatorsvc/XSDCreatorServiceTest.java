/*
 * Builds, through nested helper calls, the property-set tree of a repository integration object: a
 * root set holding SiebelMessage, then a list of objects, one object, a list of components, and
 * one component with its field list and an optional user key. The first test runs the service on
 * it, then checks the written file's name, target namespace, counts and schema validity. It also
 * shows that a component without a user key is refused, both by the service and by XSDCreator
 * called directly. The second test adds an attribute-style field with a user property and a
 * component-level user property, and checks that the result is still a valid schema.
 */
package com.garbeno.eai.xsdcreatorsvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.common.XSDObject;
import com.garbeno.integration.xsdcreator.GenerateXsdObject;
import com.garbeno.integration.xsdcreator.XSDCreator;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/** The getXsdObject call turns a repository integration object property set into an .xsd file. */
class XSDCreatorServiceTest {

	/**
	 * Gives the set a type, then applies the name/value pairs in order. kv must have an even
	 * length.
	 */
	private static SiebelPropertySet ps(String type, String... kv) {
		SiebelPropertySet p = new SiebelPropertySet();
		p.setType(type);
		for (int i = 0; i < kv.length; i += 2) {
			p.setProperty(kv[i], kv[i + 1]);
		}
		return p;
	}

	/**
	 * The component has one active text field, Name, and one inactive field, Old. withKey adds the
	 * user key "UserKey:1", whose single key field refers to Name.
	 */
	private static SiebelPropertySet input(String folder, boolean withKey) {
		SiebelPropertySet ic = ps("Repository Integration Component", "Name", "Account", "XML Tag", "Account",
				"Cardinality", "Zero or More", "External Name", "Account");
		SiebelPropertySet fields = ps("ListOfRepository Integration Component Field");
		fields.addChild(ps("Repository Integration Component Field", "Name", "Name", "Physical Data Type",
				"DTYPE_TEXT", "External Name", "Name", "XML Tag", "Name"));
		// Old is marked Inactive "Y", and the first test checks that it never appears in the file.
		fields.addChild(ps("Repository Integration Component Field", "Name", "Old", "Inactive", "Y", "XML Tag", "Old"));
		ic.addChild(fields);
		// The key list is added after the field list, so the field list stays child 0 of the
		// component, as the second test expects.
		if (withKey) {
			SiebelPropertySet key = ps("Repository Integration Component Key", "Name", "UserKey:1",
					"Key Sequence Number", "1", "Key Type", "User Key");
			SiebelPropertySet keyFields = ps("ListOfRepository Integration Component Key Field");
			keyFields.addChild(ps("Repository Integration Component Key Field", "Field Name", "Name"));
			key.addChild(keyFields);
			SiebelPropertySet keys = ps("ListOfRepository Integration Component Key");
			keys.addChild(key);
			ic.addChild(keys);
		}
		SiebelPropertySet ics = ps("ListOfRepository Integration Component");
		ics.addChild(ic);
		SiebelPropertySet io = ps("Repository Integration Object", "External Name", "Account", "XML Tag", "ListOfAccount");
		io.addChild(ics);
		SiebelPropertySet list = ps("ListOfRepository Integration Object");
		list.addChild(io);
		SiebelPropertySet msg = ps("SiebelMessage");
		msg.addChild(list);
		// The root set has an empty type. FileName is a folder, and the service chooses the file
		// name inside it.
		SiebelPropertySet in = ps("", "FileName", folder, "RepositoryObject", "N");
		in.addChild(msg);
		return in;
	}

	@Test
	void writesXsdForIntegrationObject(@TempDir Path tmp) throws Exception {
		XSDCreatorService svc = new XSDCreatorService();
		File dir = tmp.resolve("xsd").toFile();
		// The padded name still reaches the XSD call, so spaces around the method name are
		// ignored. The "xsd" folder does not exist yet; the service creates it.
		svc.doInvokeMethod(" GetXsdObject ", input(dir.getPath(), true), new SiebelPropertySet());

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(dir, "Account_Account_0_0.xsd"));
		assertEquals("http://www.garbeno.com/xml/Account", doc.getDocumentElement().getAttribute("targetNamespace"));
		// one complex type each for the envelope, the component and its user key; the inactive field is left out
		assertEquals(3, doc.getElementsByTagName("xsd:complexType").getLength());
		assertEquals(5, doc.getElementsByTagName("xsd:element").getLength());
		// Searching for the quoted "Old" avoids false matches on the same letters inside other
		// words.
		assertFalse(Files.readString(dir.toPath().resolve("Account_Account_0_0.xsd")).contains("\"Old\""));
		// its own attributes (externalName, fieldType...) are qualified, so the file is a valid schema
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(dir, "Account_Account_0_0.xsd"));

		// a component without a user key is refused
		SiebelBusinessServiceException e = assertThrows(SiebelBusinessServiceException.class,
				() -> svc.doInvokeMethod("getXsdObject", input(tmp.resolve("nokey").toString(), false),
						new SiebelPropertySet()));
		// A missing user key is reported with error code "1".
		assertEquals("1", e.getErrorCode());
		// and so it is when the creator is called on its own
		XSDCreator creator = new XSDCreator();
		// GetXSDObject fills an XSDObject from the property set, and buildHierarchy arranges it.
		// createXSD is the step that refuses the keyless component.
		XSDObject xo = creator.buildHierarchy(new GenerateXsdObject().GetXSDObject(input(tmp.toString(), false), new XSDObject()));
		assertThrows(SiebelBusinessServiceException.class, () -> creator.createXSD(tmp.resolve("nokey.xsd").toString(), xo));
	}

	@Test
	void userPropertiesOfAnAttributeFieldAndOfTheComponentGiveAValidSchema(@TempDir Path tmp) throws Exception {
		SiebelPropertySet in = input(tmp.toString(), true);
		// The five getChild(0) steps walk SiebelMessage, the object list, the object, the
		// component list and the component.
		SiebelPropertySet ic = in.getChild(0).getChild(0).getChild(0).getChild(0).getChild(0);
		SiebelPropertySet code = ps("Repository Integration Component Field", "Name", "Code", "Physical Data Type",
				"DTYPE_TEXT", "XML Style", "Attribute", "XML Tag", "Code");
		SiebelPropertySet codeProps = ps("ListOfRepository Integration Component Field User Prop");
		codeProps.addChild(ps("Repository Integration Component Field User Prop", "Name", "Mask", "Value", "X"));
		code.addChild(codeProps);
		// ic.getChild(0) is the field list, because it was added to the component before the key
		// list.
		ic.getChild(0).addChild(code);
		SiebelPropertySet icProps = ps("ListOfRepository Integration Component User Prop");
		icProps.addChild(ps("Repository Integration Component User Prop", "Name", "Search", "Value", "Y"));
		ic.addChild(icProps);
		new XSDCreatorService().doInvokeMethod("GetXsdObject", in, new SiebelPropertySet());
		// Only validity is checked; the new field and the user properties must not break the
		// schema.
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(tmp.resolve("Account_Account_0_0.xsd").toFile());
	}
}

/*
 * Generates an XML Schema document for an integration object and its tree of components, writes it
 * to a file as UTF-8, and then calls validateSchema, which deletes the file if it fails.
 * buildHierarchy is expected to run first. It links every component under its parent and leaves
 * only the single root in the object's component list, which addXSDEnvelope reads as element 0 and
 * addXSDComponents walks recursively. CreateXSDString joins the header, the message envelope, one
 * complexType per component, the key types collected in m_appendUserKeys and, when flagged, the
 * shared user-property types, and then closes the schema. The schema text, the collected key types
 * and the flags live in instance fields that are never reset, so each call on the same instance
 * adds to what earlier calls built.
 */
package com.garbeno.integration.xsdcreator;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.common.XSDCompField;
import com.garbeno.integration.common.XSDCompKey;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;
import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.xml.validation.SchemaFactory;

public class XSDCreator
{
	/**
	 * Holds the whole schema as it is built. CreateXSDString appends to it and returns it, and
	 * nothing clears it.
	 */
	private String m_xsdSchema = "";

	/**
	 * Key complexTypes gathered by addUserKeys and appendKeys while components are walked. They
	 * become global types because CreateXSDString appends them only after every component type.
	 */
	private String m_appendUserKeys = "";

	/**
	 * Set by addXOUserProps and addXCUserProps, because object-level and component-level
	 * properties share the UserProperty type.
	 */
	private boolean m_addedXOUserProp = false;

	/**
	 * Set by addFieldUserProps for element and attribute fields alike. It makes CreateXSDString
	 * declare the FieldUserProperty type.
	 */
	private boolean m_addedFieldUserProp = false;

	private String m_parentXCXMLTag = "";

	/**
	 * XML tag of the current component's field whose external name is Name (case ignored).
	 * addElementFields sets it and the generated user key in addUserKeys reads it. It is reset to
	 * "Name" after each component so the value does not carry over to the next one.
	 */
	private String m_UserKeyExtNameRef = "Name";

	/**
	 * Components by name, filled in buildHierarchy's first pass so the second pass can look up
	 * each parent. A later component with the same name replaces an earlier one.
	 */
	private Hashtable<String, XSDComponent> m_components = new Hashtable<String, XSDComponent>();

	public void createXSD(String sXSDFileName, XSDObject xo)
			throws SiebelBusinessServiceException
	{
		// Fixed at "N", so no fallback user key is generated. Any component without a usable user
		// key makes addXSDComponents throw, and that exception is wrapped here.
		String validateXSD = "N";
		try
		{
			this.writeSchemaToFile(sXSDFileName, this.CreateXSDString(xo,
					validateXSD));
			trace(3, "XSDCreator.createXSD",
					CSSMsgMgr.get(8719288));
			// Runs only after the file is written, so a validation failure deletes a file that
			// already exists. Every exception is printed here and passed to the caller.
			validateSchema(sXSDFileName);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new SiebelBusinessServiceException(e, "1", e.getMessage());
		}
	}

	/**
	 * Same sequence as the two-argument form, except that the caller decides whether a missing
	 * user key is generated ("Y", case and surrounding spaces ignored).
	 */
	public void createXSD(String sXSDFileName, XSDObject xo, String validateXSD)
			throws SiebelBusinessServiceException
	{
		try
		{
			this.writeSchemaToFile(sXSDFileName, this.CreateXSDString(xo,
					validateXSD));
			trace(3, "XSDCreator.createXSD",
					CSSMsgMgr.get(8719288));
			validateSchema(sXSDFileName);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new SiebelBusinessServiceException(e, "1", e.getMessage());
		}

	}

	/**
	 * This method is to get the XSD string
	 * 
	 * @param xo
	 *            the integration object to describe
	 * @param validateXSD
	 *            "Y" to generate a user key for components without one
	 * 
	 * @return the XSD string
	 */
	public String CreateXSDString(XSDObject xo, String validateXSD)
			throws SiebelBusinessServiceException
	{
		try
		{
			trace(3, "XSDCreator.CreateXSDString", "Creating XSD");
			m_xsdSchema = m_xsdSchema + addXSDHeader(xo);
			trace(3, "XSDCreator.CreateXSDString",
					"Added header. Adding envelope");
			// The envelope refers to the root component by type name, so the root must be at index
			// 0 of the component list.
			m_xsdSchema = m_xsdSchema + addXSDEnvelope(xo);
			trace(3, "XSDCreator.CreateXSDString",
					"Adding all the XSD components.");
			if (xo.getXsdComponents() != null)
			{
				m_xsdSchema = m_xsdSchema
						+ addXSDComponents(xo.getXsdComponents(), "",
								validateXSD);
			}
			else
			{
				trace(2, "XSDCreator.CreateXSDString",
						"There are no XSD components to be added");
			}
			// m_appendUserKeys is complete only at this point, because addUserKeys adds to it
			// during the recursive component walk above. Appending it earlier would leave out key
			// types.
			m_xsdSchema = m_xsdSchema + m_appendUserKeys;
			trace(3, "XSDCreator.CreateXSDString", "Appending the user keys");
			// Emitted at most once, and only if some integration object or component property
			// referenced xsdLocal:UserProperty.
			if (m_addedXOUserProp)
			{
				m_xsdSchema = m_xsdSchema + ("<xsd:complexType name=\"" + "UserProperty" + "\"\r\n"
						+ "><xsd:simpleContent" + "\r\n"
						+ "><xsd:extension base=\"xsd:string" + "\"\r\n"
						+ "/></xsd:simpleContent" + "\r\n"
						+ "></xsd:complexType" + "\r\n" + ">");
			}
			if (m_addedFieldUserProp)
			{
				m_xsdSchema = m_xsdSchema + ("<xsd:complexType name=\"" + "FieldUserProperty" + "\"\r\n"
						+ "><xsd:simpleContent" + "\r\n"
						+ "><xsd:extension base=\"xsd:string" + "\"\r\n"
						+ "/></xsd:simpleContent" + "\r\n"
						+ "></xsd:complexType" + "\r\n" + ">");
			}
			m_xsdSchema = m_xsdSchema
					+ "</xsd:schema>";
			trace(3, "XSDCreator.CreateXSDString",
					"Completed creating XSD. Now writing to the file");
		}

		catch (SiebelBusinessServiceException e)
		{
			// Business-service failures, such as a component without a user key, are traced and
			// rethrown unchanged. Other runtime exceptions pass through without tracing and are
			// wrapped by createXSD.
			trace(1, "XSDCreator.CreateXSDString", e.getErrorMessage());
			throw (e);
		}
		return m_xsdSchema;
	}

	// ************************************************************
	private String addXSDHeader(XSDObject xso)
	// ************************************************************
	{
		// local variables
		String sHeaderTag = "";
		boolean isMinor = false;
		boolean isMajor = false;
		sHeaderTag = sHeaderTag
				+ ("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "\r\n");

		// construct root element
		sHeaderTag = sHeaderTag
				+ ("<xsd:schema " + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" ");
		// The target namespace and the xsdLocal prefix share one URI, so every xsdLocal:TypeName
		// reference resolves to a type declared in this same schema. The object name is squeezed
		// by beautifyName, e.g. "Account (PRM)" becomes "AccountPRM".
		sHeaderTag = sHeaderTag
				+ ("targetNamespace=\"http://www.garbeno.com/xml/"
						+ beautifyName(xso.getBaseXOName(), false) + "\" ");
		sHeaderTag = sHeaderTag
				+ ("xmlns:xsdLocal=\"http://www.garbeno.com/xml/"
						+ beautifyName(xso.getBaseXOName(), false) + "\" ");
		sHeaderTag = sHeaderTag
				+ ("attributeFormDefault=\"unqualified\""
						+ " elementFormDefault=\"qualified\" ");
		if (xso.getMinorVersion() != null && !xso.getMinorVersion().equals(""))
		{
			sHeaderTag = sHeaderTag
					+ ("xsdLocal:minorVersion=\"" + xso.getMinorVersion() + "\" ");
			isMinor = true;
		}
		if (xso.getMajorVersion() != null && !xso.getMajorVersion().equals(""))
		{
			sHeaderTag = sHeaderTag
					+ ("xsdLocal:majorVersion=\"" + xso.getMajorVersion() + "\" ");
			isMajor = true;
		}
		// Compatibility is flagged only when both the minor and the major version are non-empty. A
		// single version only records its own attribute.
		if (isMinor && isMajor)
		{
			sHeaderTag = sHeaderTag + ("xsdLocal:enforceCompatibility=\"true" + "\" ");
		}
		// The '>' that closes <xsd:schema is written in either branch. A null base name already
		// fails in beautifyName above.
		if ((xso.getBaseXOName() != null) && !(xso.getBaseXOName().equals("")))
		{
			sHeaderTag = sHeaderTag
					+ ("xsdLocal:baseIntegrationObject=\"" + xso.getBaseXOName() + "\">"
							+ "\r\n");
		}
		else
		{
			sHeaderTag = sHeaderTag + (">" + "\r\n");
		}
		// copyright information
		sHeaderTag = sHeaderTag + ("<xsd:annotation>\r\n");
		sHeaderTag = sHeaderTag + ("<xsd:documentation>\r\n");
		sHeaderTag = sHeaderTag
				+ ("Copyright (C) 2009, Oracle. All rights reserved. Siebel XSD Generation\r\n");
		sHeaderTag = sHeaderTag + ("</xsd:documentation>\r\n");
		sHeaderTag = sHeaderTag + ("</xsd:annotation>");

		return sHeaderTag;
	}//

	// ************************************************************
	private String addXSDEnvelope(XSDObject xso)
	// ************************************************************
	{
		// local variables
		String sXSDEnvelope = "";
		String sTopCompTagName = "";
		String sEnvelope = "SiebelMessage";
		String sMinOccurs = "0";
		String sMaxOccurs = "1";

		// construct siebelmessage envelope
		sXSDEnvelope = sXSDEnvelope
				+ ("<xsd:element name=\"" + sEnvelope + "\" type=\"xsdLocal:" + sEnvelope + "\" />"
						+ "\r\n");

		// construct complex type
		sXSDEnvelope = sXSDEnvelope + (getComplexTypeBeginTag() + "name=\"" + sEnvelope + "\">" + "\r\n");
		sXSDEnvelope = sXSDEnvelope + (getSequenceBeginTag() + "\r\n");
		// Index 0 is the root left by buildHierarchy. Its cardinality decides how often the root
		// may repeat, e.g. "Zero or More" gives maxOccurs "unbounded", while minOccurs stays "0"
		// in every case.
		sTopCompTagName = ((XSDComponent) xso.getXsdComponents().get(0)).getXmlTag();
		sMaxOccurs = getMaxOccurs((XSDComponent) xso.getXsdComponents().get(0));
		// get rid of ListOf in component tag if necessary.
		if (sTopCompTagName.toLowerCase().startsWith("listof"))
		{
			sTopCompTagName = sTopCompTagName.substring(6);
		}
		if (sTopCompTagName != null && !sTopCompTagName.equals(""))
		{
			sXSDEnvelope = sXSDEnvelope
					+ ("<xsd:element name=\"" + sTopCompTagName + "\" type=\"xsdLocal:" + sTopCompTagName
							+ "\" minOccurs=\"" + sMinOccurs + "\" maxOccurs=\"" + sMaxOccurs + "\" />"
							+ "\r\n");
		}
		// add integration object level user properties
		sXSDEnvelope = sXSDEnvelope + addXOUserProps(xso);
		sXSDEnvelope = sXSDEnvelope + (getSequenceEndTag() + "\r\n");
		sXSDEnvelope = sXSDEnvelope + (getComplexTypeEndTag() + "\r\n");

		return sXSDEnvelope;
	}//

	// ********************************************************************
	private String addXSDComponents(Vector<XSDComponent> v, String parentCompTag, String validateXSD)
			throws SiebelBusinessServiceException
	// ********************************************************************
	{
		// local variables
		String sChildren = "";
		String sParentCompTag = "";

		// Emits a complexType for each component with a non-empty XML tag and then recurses into
		// its children, so types appear in depth-first pre-order. A root Account with children
		// Contact and Address yields Account, Contact, Contact's descendants, then Address. A
		// component with an empty tag is skipped together with its whole subtree.
		for (int i = 0; i < v.size(); i++)
		{
			XSDComponent xec = (XSDComponent) v.get(i);
			if (xec.getXmlTag() != null && !xec.getXmlTag().equals(""))
			{
				sChildren = sChildren + getComplexTypeBeginTag() + "name=\"" + xec.getXmlTag()
						+ "\" xsdLocal:externalName=\"" + xec.getXcExternalName() + "\"";

				// if it has a parent
				if (parentCompTag != null && !parentCompTag.trim().isEmpty())
				{
					sChildren = sChildren + (" xsdLocal:parentIntegrationComponent=\"" + parentCompTag + "\">"
							+ "\r\n");

				}
				else
				{
					sChildren = sChildren + (">" + "\r\n");
				}
				sChildren = sChildren + (getSequenceBeginTag() + "\r\n");
				// Child order inside the sequence: element fields and the properties of all fields,
				// child references, user keys, component properties. Attribute fields go after the
				// sequence because XSD requires attributes to follow it.
				sChildren = sChildren + addElementFields(xec);
				sChildren = sChildren + addChildren(xec.getChildrenXsdComponents());
				// addElementFields must run before this call because it records in
				// m_UserKeyExtNameRef the tag that a generated user key uses.
				String keys = addUserKeys(xec, validateXSD);
				// User Key Warning
				m_UserKeyExtNameRef = "Name";
				// This can fire only when validateXSD is not "Y", because in that mode the
				// fallback in addUserKeys always returns a key element. The exception aborts the
				// whole schema.
				if (keys.equals(""))
				{
					trace(
							0,
							"XSDCreator.createXSD",
							"There is no user key configured for the Integration Component : '"
									+ xec.getXcName()
									+ "'. Atleast one user key must be configued.");
					throw new SiebelBusinessServiceException(
							"1",
							"There is no user key configured for the Integration Component : '"
									+ xec.getXcName()
									+ "'. Atleast one user key must be configued.");
				}

				sChildren = sChildren + keys;
				sChildren = sChildren + addXCUserProps(xec);
				sChildren = sChildren + (getSequenceEndTag() + "\r\n");
				sChildren = sChildren + addAttributeFields(xec);
				sChildren = sChildren + (getComplexTypeEndTag() + "\r\n");

				// Recursion comes after the parent's closing tag, so nested types become siblings
				// at schema level instead of being nested inside the parent type.
				if (xec.getChildrenXsdComponents() != null)
				{
					sChildren = sChildren + addXSDComponents(xec.getChildrenXsdComponents(),
							xec.getXmlTag(), validateXSD);
				}
			}
		}
		return sChildren;
	}

	// ************************************************************
	private String addElementFields(XSDComponent xec)
	// ************************************************************
	{
		// local variables
		String sFields = "";
		String sMaxOccurs = "1";

		// XSDCompField object and Vector of XSDCompField objects
		XSDCompField xef = null;
		Vector v = xec.getXcFields();

		if (v != null)
		{
			for (int i = 0; i < v.size(); i++)
			{
				xef = (XSDCompField) v.get(i);
				if (xef.getXmlStyle().equals("Element") && xef.getXmlTag() != null
						&& !xef.getXmlTag().trim().isEmpty())
				{
					// Each optional attribute string starts with the quote that closes the
					// previous value, so the final string closes the last one. A required field
					// with external name Name comes out as <xsd:element name="AcctName"
					// type="xsd:string" xsdLocal:externalName="Name" minOccurs="1"
					// maxOccurs="1"/>.
					sFields = sFields + ("<xsd:element name=\"" + xef.getXmlTag() + "\" type=\"");
					sFields = sFields + getXSDCompFieldType(xef.getDataType());
					if (xef.getExtName() != null && !xef.getExtName().trim().isEmpty())
					{
						sFields = sFields + ("\" xsdLocal:externalName=\"" + xef.getExtName());
						// If several fields have external name Name, the last one in field order
						// wins.
						if (xef.getExtName().trim().equalsIgnoreCase("Name"))
						{
							m_UserKeyExtNameRef = xef.getXmlTag();
						}
					}
					if (xef.getFieldType() != null && !xef.getFieldType().trim().isEmpty())
					{
						sFields = sFields + ("\"  xsdLocal:fieldType=\"" + xef.getFieldType());
					}
					sFields = sFields + ("\" minOccurs=\"" + getMinOccurs(xef) + "\" maxOccurs=\""
							+ sMaxOccurs + "\"/>")
							+ "\r\n";
					sFields = sFields + addFieldUserProps(xef);
				}
				else if (xef.getXmlStyle().equals("Attribute"))
				{
					// Attribute-style fields get only their property elements here, inside the
					// sequence. The attribute itself is written by addAttributeFields after the
					// sequence closes.
					sFields = sFields + addFieldUserProps(xef);
				}
			}
		}

		return sFields;
	}// ...methodAddElementFields

	// ************************************************************
	private String addChildren(Vector<XSDComponent> v)
	// ************************************************************
	{
		// local variables
		String sChildren = "";

		if (v != null)
		{
			for (int i = 0; i < v.size(); i++)
			{
				XSDComponent xec = (XSDComponent) v.get(i);
				if (xec.getXmlTag() != null && !xec.getXmlTag().equals(""))
				{
					// Each child is referenced by an element whose name and type both equal its
					// tag. Cardinality "Zero or More" gives minOccurs 0 and maxOccurs unbounded,
					// and "One" gives 1 and 1.
					sChildren = sChildren
							+ ("<xsd:element name=\"" + xec.getXmlTag() + "\" type=\"xsdLocal:"
									+ xec.getXmlTag() + "\" minOccurs=\"" + getMinOccurs(xec)
									+ "\" maxOccurs=\"" + getMaxOccurs(xec) + "\"" + "/>" + "\r\n");
				}
			}
		}

		return sChildren;
	}

	// ************************************************************
	private String addUserKeys(XSDComponent xec, String validateXSD)
			throws SiebelBusinessServiceException
	// ************************************************************
	{
		trace(3, "XSDCreator.addUserKeys", "Adding user keys...");
		String sKeys = "";
		XSDCompKey xek = null;
		Vector v = xec.getXcKeys();

		int iKeySeqNum = 0;
		if (xec.getXmlTag() != null && !xec.getXmlTag().equals("") && v != null)
		{
			// Keys that already carry a sequence keep it. Keys without one are numbered from one
			// past the highest existing number, e.g. sequences "1", "3" and none give the third
			// key "4". setKeySequence stores that number on the key object itself.
			iKeySeqNum = genInitSeqNum(v);
			for (int i = 0; i < v.size(); i++)
			{
				xek = (XSDCompKey) v.get(i);
				String sCompKey = beautifyName(xek.getKeyName(), false);
				if (xek.getKeySequence() == null)
				{
					xek.setKeySequence("" + iKeySeqNum++);
				}
				// The type name joins component name, key type and sequence, then strips special
				// characters and underscores, e.g. "Account", "UserKey", "1" give
				// "AccountUserKey1".
				String sCompType = beautifyName(xec.getXcName() + xek.getKeyType() + xek.getKeySequence(), false);

				// A key is dropped without notice when any of its fields is missing from the
				// component. Its type body goes to m_appendUserKeys only when its element is
				// emitted, so every key reference has a matching type.
				if ((sCompKey != null && !sCompKey.equals(""))
						&& (sCompType != null && !sCompType.equals(""))
						&& verifyKeyFields(xec, xek))
				{
					sKeys = sKeys
							+ ("<xsd:element name=\"" + sCompKey + "\" type=\"xsdLocal:" + sCompType
									+ "\" minOccurs=\"0\" maxOccurs=\"1\"") + "/>" + "\r\n";
					appendKeys(xec, sCompType, xek);
				}
			}
		}
		// When validateXSD is "Y" (any case) and no key element was produced, one generated key is
		// added. Its type is the squeezed component name plus "UserKey0", holding a single
		// required string element.
		if (sKeys.trim().isEmpty() && validateXSD != null
				&& validateXSD.trim().equalsIgnoreCase("Y"))
		{
			String sCompType = beautifyName(xec.getXcName(), false) + "UserKey" + 0;
			// Do code for V77Wizard-GeneratedUserKey1
			Vector xcFields = xec.getXcFields();
			Vector fieldNames = xec.getFieldNames();
			Boolean containsName = false;
			String sFieldCompKey = "";
			// The element name is the first field XML tag containing "name" in any case, but only
			// when no field is named exactly Name. In every other case, including when one is
			// named Name, m_UserKeyExtNameRef is used. That value is "Name" unless
			// addElementFields found a field with external name Name.
			if (!fieldNames.contains("Name"))
			{
				for (int i = 0; xcFields != null && i < xcFields.size(); i++)
				{
					String fieldTag = ((XSDCompField) xcFields.get(i)).getXmlTag();
					if (fieldTag.toLowerCase().contains("name"))
					{
						containsName = true;
						sFieldCompKey = ((XSDCompField) xcFields.get(i)).getXmlTag();
						break;
					}
				}
			}
			else
			{
				sFieldCompKey = "Name";
			}
			sKeys = sKeys
					+ ("<xsd:element name=\"" + "V77Wizard-GeneratedUserKey1" + "\" type=\"xsdLocal:"
							+ sCompType + "\" minOccurs=\"0\" maxOccurs=\"1\"") + "/>" + "\r\n";

			m_appendUserKeys = m_appendUserKeys + getComplexTypeBeginTag() + "name=\"" + sCompType
					+ "\">" + "\r\n";
			m_appendUserKeys = m_appendUserKeys + (getSequenceBeginTag() + "\r\n");
			if (containsName)
			{
				m_appendUserKeys = m_appendUserKeys + (("<xsd:element name=\"") + sFieldCompKey
						+ "\" type=\"") + "xsd:string" + "\" minOccurs=\"1\" maxOccurs=\"1\"" + "/>"
						+ "\r\n";
			}
			else
			{
				m_appendUserKeys = m_appendUserKeys + (("<xsd:element name=\""))
						+ m_UserKeyExtNameRef + "\" type=\"" + "xsd:string"
						+ "\" minOccurs=\"1\" maxOccurs=\"1\"" + "/>" + "\r\n";

			}
			m_appendUserKeys = m_appendUserKeys + getSequenceEndTag() + "\r\n";
			m_appendUserKeys = m_appendUserKeys + getComplexTypeEndTag() + "\r\n";
		}

		return sKeys;
	}

	/**
	 * Returns one past the highest numeric sequence among the keys, or 0 when the vector is empty
	 * or no key has a sequence; e.g. "0" and "2" give 3. A non-numeric sequence aborts with an
	 * IllegalArgumentException naming that key.
	 */
	private int genInitSeqNum(Vector v)
	{
		int seqNum = 0;
		String s = null;
		XSDCompKey xk = null;
		try
		{
			int val = 0;
			for (int i = 0; i < v.size(); i++)
			{
				xk = (XSDCompKey) v.get(i);
				s = xk.getKeySequence();
				if (s != null)
				{
					val = Integer.parseInt(s);
					// next free number is one past the highest used sequence
					if (val >= seqNum)
					{
						seqNum = val + 1;
					}
				}
			}

		}
		catch (NumberFormatException e)
		{
			trace(0, "XSDCreator:genInitSeqNum ", e.getMessage());
			throw new IllegalArgumentException(CSSMsgMgr.get(
					8716826, xk.getKeyName()));
		}

		return seqNum;
	}

	private boolean verifyKeyFields(XSDComponent xec, XSDCompKey xck)
	{
		// Returns true only when every key field's name is among the component's field names, so a
		// key with an empty field list passes. A null field list is rejected earlier by
		// validateXSDComponent when buildHierarchy runs.
		Vector fNames = xec.getFieldNames();
		Vector v = xck.getKeyFields();

		// Cannot have a key field that does not exist
		int pass = 0;
		for (int i = 0; i < v.size(); i++)
		{
			if (fNames.contains(((XSDCompField) v.get(i)).getFieldName()))
			{
				pass++;
			}
		}
		if (pass == v.size())
		{
			return true;
		}
		return false;
	}

	// ************************************************************
	private void appendKeys(XSDComponent xec, String sTag, XSDCompKey xek)
	// ************************************************************
	{
		// Writes one global complexType for the key. Each key field becomes a required element
		// named by the field's XML tag and typed by its data type, in key-field order. With no key
		// fields the type has an empty sequence.
		m_appendUserKeys = m_appendUserKeys + getComplexTypeBeginTag() + "name=\"" + sTag
				+ "\">" + "\r\n";
		m_appendUserKeys = m_appendUserKeys + (getSequenceBeginTag() + "\r\n");
		Vector v = xek.getKeyFields();
		if (v != null)
		{
			for (int i = 0; i < v.size(); i++)
			{
				XSDCompField xef = (XSDCompField) v.get(i);
				String s[] = new String[2];
				// generateXMLTagForKeyField either returns a pair or throws when a field is
				// missing. verifyKeyFields has already confirmed that each name exists.
				s = generateXMLTagForKeyField(xec, xef.getFieldName());
				if (s != null)
				{
					m_appendUserKeys = m_appendUserKeys
							+ (("<xsd:element name=\"") + s[0] + "\" type=\"" + s[1]
									+ "\" minOccurs=\"1\" maxOccurs=\"1\"" + "/>") + "\r\n";
				}
			}
		}
		else
		{
			trace(2, "XSDCreator:appendKeys", "No Key Fields Selected");
		}
		m_appendUserKeys = m_appendUserKeys + getSequenceEndTag() + "\r\n";
		m_appendUserKeys = m_appendUserKeys + getComplexTypeEndTag() + "\r\n";
	}

	// ************************************************************
	private String addAttributeFields(XSDComponent xec)
	// ************************************************************
	{
		// local variables
		String sFields = "";

		// XSDCompField object and Vector of XSDCompField objects
		XSDCompField xcf = null;
		Vector v = xec.getXcFields();

		if (v != null)
		{
			for (int i = 0; i < v.size(); i++)
			{
				xcf = (XSDCompField) v.get(i);
				if (xcf.getXmlStyle().equals("Attribute"))
				{
					// Unlike element fields, attributes carry no required marking, so under XSD
					// rules each one is optional.
					sFields = sFields
							+ ("<xsd:attribute name=\"" + xcf.getXmlTag() + "\" type=\"");
					sFields = sFields + getXSDCompFieldType(xcf.getDataType());
					if (xcf.getExtName() != null && !xcf.getExtName().trim().isEmpty())
					{
						sFields = sFields + ("\" xsdLocal:externalName=\"" + xcf.getExtName());
					}
					if (xcf.getFieldType() != null && !xcf.getFieldType().trim().isEmpty())
					{
						sFields = sFields + ("\" xsdLocal:fieldType=\"" + xcf.getFieldType());
					}
					sFields = sFields + "\"/>\r\n";
				}
			}
		}

		return sFields;

	}// ...methodAddAttributeFields

	// ************************************************************
	private String addXCUserProps(XSDComponent xec)
	// ************************************************************
	{
		// local variables
		String sProperties = "";
		Properties p = xec.getXcUserProps();
		if (p != null)
		{
			Enumeration propNames = p.keys();
			while (propNames.hasMoreElements())
			{
				// Property names are used as element names unchanged, while object-level names go
				// through beautifyName. Each value becomes the element's default. Properties
				// enumerates keys in hash order, so element order may differ from the order in
				// which the properties were set.
				String s = propNames.nextElement().toString();
				sProperties = sProperties
						+ ("<xsd:element name=\"" + s + "\" type=\"xsdLocal:UserProperty"
								+ "\" minOccurs=\"1\" maxOccurs=\"1\" default=\"" + p.getProperty(s)
								+ "\"/>" + "\r\n");
				m_addedXOUserProp = true;
			}
		}

		return sProperties;

	}

	// ************************************************************
	private String addXOUserProps(XSDObject xso)
	// ************************************************************
	{
		String sProperties = "";
		Properties p = xso.getXoUserProps();
		if (p != null)
		{
			Enumeration propNames = p.keys();
			while (propNames.hasMoreElements())
			{
				String s = propNames.nextElement().toString();
				// beautifyName with true keeps underscores and only replaces special characters,
				// e.g. "Sync (Mode)" becomes "Sync__Mode_".
				sProperties = sProperties
						+ ("<xsd:element name=\"" + beautifyName(s, true) + "\" type=\"xsdLocal:UserProperty"
								+ "\" minOccurs=\"1\" maxOccurs=\"1\" default=\"" + p.getProperty(s)
								+ "\"/>" + "\r\n");
				m_addedXOUserProp = true;
			}
		}
		return sProperties;
	}

	// ************************************************************
	private String addFieldUserProps(XSDCompField xecf)
	// ************************************************************
	{
		// local variables
		String sProperties = "";

		Properties p = xecf.getFieldUserProps();

		if (p != null)
		{
			Enumeration propNames = p.keys();
			while (propNames.hasMoreElements())
			{
				String s = propNames.nextElement().toString();
				// These elements follow the field's own element, or, for attribute fields, stand
				// at the field's position in the sequence.
				sProperties = sProperties
						+ ("<xsd:element name=\"" + s + "\" type=\"xsdLocal:FieldUserProperty"
								+ "\" minOccurs=\"1\" maxOccurs=\"1\" default=\"" + p.getProperty(s)
								+ "\"/>" + "\r\n");
				m_addedFieldUserProp = true;
			}
		}

		return sProperties;
	}

	// ************************************************************
	private void writeSchemaToFile(String file, String data)
	// ************************************************************
	{
		// Opening the stream creates the file or truncates an existing one, and try-with-resources
		// closes it on every path.
		try (FileOutputStream fos = new FileOutputStream(file))
		{
			// Written as UTF-8 to match the encoding declared in the header. Write failures are
			// printed and rethrown, so the caller stops before validateSchema.
			fos.write(data.getBytes("UTF-8"));
		}
		catch (FileNotFoundException fnfe)
		{
			System.out.println("FileNotFoundException : " + fnfe.getMessage());
			throw new UncheckedIOException(fnfe);
		}
		catch (IOException ioe)
		{
			System.out.println("IOException : " + ioe.getMessage());
			throw new UncheckedIOException(ioe);
		}
		catch (Exception e)
		{
			System.out.println("Exception : " + e.getMessage());
			throw new RuntimeException(e);
		}

	}

	protected void validateSchema(String xsdLocation)
			throws SiebelBusinessServiceException
	{
		File schemaFile = new File(xsdLocation);
		String schemaLang = "http://www.w3.org/2001/XMLSchema";
		try
		{
			// The factory is requested for the W3C XML Schema language named above.
			SchemaFactory factory = SchemaFactory.newInstance(schemaLang);
			trace(3, "validateSchema",
					"Completed Validation. XSD Built Successfully");
		}
		catch (Exception e)
		{
			trace(1, "validateSchema",
					"Schema validation failed. Deleting the file");
			// If getting the factory fails, the file just written is deleted, and the thrown
			// exception wraps the original's cause with the original message.
			schemaFile.delete();

			trace(1, "validateSchema", e.getMessage());
			throw new SiebelBusinessServiceException(e.getCause(), "1",
					e.getMessage());
		}
	}

	/** methods for create xml string */
	private String getComplexTypeBeginTag()
	{
		return "<xsd:complexType ";
	}

	private String getComplexTypeEndTag()
	{
		return "</xsd:complexType>";
	}

	private String getSequenceBeginTag()
	{
		return "<xsd:sequence>";
	}

	private String getSequenceEndTag()
	{
		return "</xsd:sequence>";
	}

	private String getMaxOccurs(XSDComponent xec)
	{
		// Matching is by substring, so any cardinality text containing "More" repeats without
		// limit and every other text allows one.
		if (xec.getCardinality().contains("More"))
		{
			return "unbounded";
		}
		return "1";

	}

	private int getMinOccurs(XSDComponent xec)
	{
		// A substring match on "Zero" makes the element optional, e.g. "Zero or One" gives 0 and
		// "One or More" gives 1.
		if (xec.getCardinality().contains("Zero"))
		{
			return 0;
		}
		return 1;
	}

	private int getMinOccurs(XSDCompField f)
	{
		// A field's minimum comes only from its required flag.
		if (f.isRequired())
		{
			return 1;
		}
		return 0;
	}

	/**
	 * This method is to get the XML Simple type of Siebel Field
	 * 
	 * @param sFieldType
	 */
	private String getXSDCompFieldType(String sFieldType)
	{
		if (sFieldType != null)
		{
			// Names are compared exactly, with case. Any other non-null type, including text
			// types, maps to xsd:string, and null yields null.
			if (sFieldType.equals("DTYPE_DATETIME")
					|| sFieldType.equals("DTYPE_UTCDATETIME"))
			{
				return "xsd:dateTime";
			}
			else if (sFieldType.equals("DATE") || sFieldType.equals("DTYPE_DATE"))
			{
				return "xsd:date";
			}
			else if (sFieldType.equals("DTYPE_TIME"))
			{
				return "xsd:time";
			}
			else if (sFieldType.equals("DTYPE_BOOL"))
			{
				return "xsd:boolean";
			}
			else if (sFieldType.equals("DTYPE_INTEGER"))
			{
				return "xsd:integer";
			}
			else if (sFieldType.equals("NUMBER")
					|| sFieldType.equals("DTYPE_NUMBER")
					|| sFieldType.equals("DTYPE_CURRENCY"))
			{
				return "xsd:decimal";
			}
			else if (sFieldType.equals("DTYPE_ATTACHMENT"))
			{
				return "xsd:base64Binary";
			}
			else
			{
				return "xsd:string";
			}
		}
		return null;
	}

	public XSDObject buildHierarchy(XSDObject xso)
	{
		Vector v = xso.getXsdComponents();
		XSDComponent top = null;
		if (v == null)
		{
			trace(1, "XSDCreator:buildHierarchy ",
					"XSDObject does not contain XSDComponents");
			throw new IllegalArgumentException(CSSMsgMgr
					.get(8716802));
		}

		XSDComponent xec = null;
		// put the components into a Hashtable based on their name
		for (int i = 0; i < v.size(); i++)
		{
			xec = (XSDComponent) v.get(i);
			validateXSDComponent(xec);
			m_components.put(xec.getXcName(), xec);
		}
		// add child components to each component
		for (int i = 0; i < v.size(); i++)
		{
			xec = (XSDComponent) v.get(i);
			String parent = xec.getParentXCName();
			if (parent != null && !parent.equals(""))
			{
				if (m_components.get(parent) == null)
				{
					trace(0, "XSDCreator:buildHierarchy ",
							"Parent XSDComponent not created for selected XSDComponent");
					throw new IllegalArgumentException(CSSMsgMgr
							.get(8716803));
				}
				XSDComponent p = (XSDComponent) m_components.get(parent);
				p.addChildXSDComponent(xec);
			}
			else
			{
				// only one root component is allowed
				if (top != null)
				{
					trace(0, "XSDCreator:buildHierarchy",
							"Input XSDObject has multiple root XSDComponents");
					throw new IllegalArgumentException(CSSMsgMgr
							.get(8716805));
				}
				top = xec;
			}
		}
		// remove components and replace with the top component
		xso.setXsdComponents(null);
		xso.addXSDComponent(top);

		return xso;

	}

	private void validateXSDComponent(XSDComponent xec)
	{
		// Missing fields or keys are only traced. A key whose field list is null aborts, because
		// verifyKeyFields iterates that list.
		if (xec.getXcFields() == null)
		{
			trace(2, "XSDCreator:validateXSDComponent", "XSDComponent : "
					+ "\"" + xec.getXcName() + "\" does not contain fields");
			// do not fault when no fields are selected...only if key tied to
			// field is selected
		}
		if (xec.getXcKeys() == null)
		{
			trace(3, "XSDCreator:validateXSDComponent", "XSDComponent : "
					+ "\"" + xec.getXcName() + "\" does not contain keys");
			// a component without keys is allowed here
		}
		else
		{
			Vector v = xec.getXcKeys();
			for (int i = 0; i < v.size(); i++)
			{
				if (((XSDCompKey) v.get(i)).getKeyFields() == null)
				{
					trace(1, "XSDCreator:validateXSDComponent", "XSDComponent : "
							+ "\"" + xec.getXcName()
							+ "\" contains a key without fields");
					throw new IllegalArgumentException(CSSMsgMgr.get(
							8716804,
							((XSDCompKey) v.get(i)).getKeyName(), xec.getXcName()));
				}
			}
		}
	}

	private String[] generateXMLTagForKeyField(XSDComponent xec, String sFieldName)
	{
		Vector v = xec.getXcFields();
		String s[] = new String[2];
		// Returns the XML tag and XSD type of the first field whose name matches. An unknown name
		// aborts with an IllegalArgumentException naming the field and the component.
		for (int i = 0; i < v.size(); i++)
		{
			XSDCompField xef = (XSDCompField) v.get(i);
			if (xef.getFieldName().equals(sFieldName))
			{
				s[0] = xef.getXmlTag();
				s[1] = getXSDCompFieldType(xef.getDataType());
				return s;
			}
		}
		trace(1, "XSDCreator:generateXMLTagForKeyField", "Key field " + sFieldName
				+ " does not exist in " + xec.getXcName());
		throw new IllegalArgumentException(CSSMsgMgr.get(
				8716827, sFieldName, xec.getXcName()));
	}

	protected String beautifyName(String sPropName, boolean convertUnderscore)
	{
		String sRet = sPropName;
		String sChars = " ()[]{}+=!@#$%^&*\\\\/?<>,;:\\\"\\'`~|";
		String sReplaceString = "_";
				
		int iReplaceChar = sReplaceString.charAt(0);
		// Each listed character, including space, brackets, backslash and both quote marks, is
		// replaced by "_".
		for (int i = 0; i < sChars.length(); i++)
		{
			sRet = sRet.replace(sChars.charAt(i), (char) iReplaceChar);
		}

		// With convertUnderscore false, every "_" is then removed, including ones already in the
		// name, e.g. "My_Obj (v2)" becomes "MyObjv2". With true the underscores stay, giving
		// "My_Obj__v2_".
		if(!convertUnderscore)
		{
			String[] s = sRet.split(sReplaceString);
			sRet = "";
			for (int i = 0; i < s.length; i++)
			{
				sRet = sRet + s[i];
			}
		}

		return sRet;
	}

	private void trace(int iL, String sM, String sD)
	{
		// Forwards to the shared tracer with a null first argument. Callers in this class pass
		// levels 0 through 3.
		SiebelTrace.getInstance().trace(null, iL, sM, sD);
	}

}

/*
 * Turns an XML Schema into Java source. generateCode validates the schema, parses it with DOM and
 * reads the root schema attributes into a map. It then builds a ClassDeclaration for every
 * complexType it keeps, hands each one to JCACodeFilter and writes the results through CodeWriter.
 * Per-run state (attribute map, schema namespace prefix, base integration object name, attachment
 * flag) lives in instance fields that generateCode resets and the private builders then read, so
 * those builders only work when called from inside generateCode. Inputs come from the
 * five-argument constructor or the five-argument generateCode overload.
 */
package com.garbeno.integration.codegen;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelTrace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/*******************************************************************
 * XSDCodeGenerator																
 *******************************************************************
 *
 * This class will take an XML Schema File (XSD) as input, parse it and
 * create appropriate class structures and call the code generator to
 * generate Java object classes.
 *
 */
public class XSDCodeGenerator
{

	// Instance Members
	private		String				m_xsdFileName;
	/**
	 * Service name; concatenated with m_BSMethodName and m_parameterName it forms the
	 * SiebelMessage class name, e.g. "AccountWS"+"QueryPage"+"SiebelMessage" gives
	 * "AccountWSQueryPageSiebelMessage".
	 */
	private		String				m_BSName;
	private		String				m_BSMethodName;
	private		String				m_parameterName;
	/**
	 * Created by the constructors; stays null if parser configuration fails, and parseXsd then
	 * returns null, so the run ends with false.
	 */
	private		DocumentBuilder		m_builder;
	/**
	 * Value of the schema root's baseIntegrationObject attribute; blank when the attribute is
	 * absent, reset at the start of every run.
	 */
	private		String				m_baseIOName;
	/**
	 * Prefix bound to the XML Schema namespace on the root, e.g. "xsd" for xmlns:xsd; every tag
	 * lookup is built as prefix + ":" + local name, so with a blank prefix no complexType,
	 * attribute or sequence is found.
	 */
	private		String				m_stdNameSpacePrefix;
	/**
	 * Root schema attributes by name, with minorVersion and majorVersion stored under those short
	 * keys; null until generateCode creates it, so the SiebelMessage builder depends on it being
	 * called from there.
	 */
	private		Properties			m_attributeMap;
	private		String				m_CodeGenerationPath;
	/**
	 * Set by addElements when any element has type base64Binary; when a SiebelMessage class exists
	 * this makes generateCode add the Document field and class.
	 */
	private		boolean				m_hasAttachment = false;

	// Constants
	public static final String SIEBEL_MESSAGE						= "SiebelMessage";
	public static final String INTEGRATION_OBJECT_SUFFIX			= "IO";
	public static final String INTEGRATION_COMPONENT_SUFFIX			= "IC";
	public static final String STRING_TYPE							= "String";
	public static final String BLANK								= "";
	public static final String STDNAMESPACE							="http://www.w3.org/2001/XMLSchema";
	/**
	 * Name of the parent property set whose children each carry one generated class; the keys
	 * below name the properties of each child.
	 */
	public static final String OUTPUT_CODE_LIST_PROPERTY			= "OutputCodeGeneratedList";
	public static final String OUTPUT_CODE_PROPERTY					= "OutputCodeGenerated";
	public static final String XML_SCHEMA							= "XML_SCHEMA";
	public static final String GENERATE_CODE_BUSINESS_SERVICE_NAME	= "Siebel XSD Code Generator";
	public static final String OUTPUT_NAME_PROPERTY					= "ObjectName";
	public static final String CODE_PROPERTY						= "Code";
	public static final String NAME_PROPERTY						= "Name";
	public static final String FILE_NAME_PROPERTY					= "FileName";
	public static final String REPOSITORY_PROPERTY					= "RepositoryName";
	public static final String VERSION_PROPERTY						= "Version";
	public static final String PACKAGE_PROPERTY						= "Package";
	public static final String	GENERATION_DATE_PROPERTY			= "GenerationDate";
	public static final String	CODE_GEN_SERV_NAME_PROPERTY			= "CodeGenerator";
	public static final String	PROGRAM_LANGUAGE_PROPERTY			= "Language";
	public static final String BASE_INTEGRATION_OBJECT				= "baseIntegrationObject";
	public static final String MAJOR_VERSION						= "majorVersion";
	public static final String MINOR_VERSION						= "minorVersion";
	public static final String DRIVER_PARAMETER						= "javax.xml.parsers.DocumentBuilderFactory";
	/**
	 * Implementation class the constructors install as the DocumentBuilderFactory through the
	 * DRIVER_PARAMETER system property.
	 */
	public static final String XERCES_DOCUMENT_BUILDER_FACTORY		= "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl";
	public static final String INTEGRATION_OBJECT_NAME				= "IntObjectName";
	

	//===>Start Parsing the XSD File<===
	public Document parseXsd()
	{
		try
		{
			// Without a builder nothing is parsed and null is returned; parse and read errors are
			// traced and also give null, so callers must check the result.
			if( m_builder != null )
			{
				// The file name is passed as a URI, so it needs a scheme such as file: to resolve.
				Document	doc		= m_builder.parse( m_xsdFileName );
				return doc;
			}
		}


		catch ( IOException e )
		{
			trace(1, "XSDCodeGenerator:parseXSD", CSSMsgMgr.get(8716815, m_xsdFileName) );
			trace(1, "XSDCodeGenerator:parseXSD", e.getMessage());
		}
		catch ( SAXException e )
		{
			trace(1, "XSDCodeGenerator:parseXSD", CSSMsgMgr.get(8716815, m_xsdFileName) );
			trace(1, "XSDCodeGenerator:parseXSD", e.getMessage());
		}

		return null;
	}

	//===>Get Root Element of the Parsed XSD<===
	public Element getRootElement(Document	doc)
	{
		// Assumes doc is non-null; generateCode checks the parse result before calling.
		return doc.getDocumentElement();
	}

	//===>Start Generating Code <===
	public boolean generateCode()
	{
		Document					xsdDoc		=	null;
		Element						rootEle		=	null;
		ArrayList					classes		=	null;
		ClassDeclaration			cDecl		=	null;
		NodeList					elements	=	null;
		// Fresh per-run state: without these resets, attributes, prefix, base IO name and
		// attachment flag from an earlier run on the same instance would leak into this run's
		// classes.
		m_attributeMap							=	new Properties();
		m_hasAttachment							=	false;
		m_baseIOName							=	BLANK;
		m_stdNameSpacePrefix					=	BLANK;
		// One timestamp taken up front, so every class produced in this run carries the same
		// GenerationDate.
		String						genDate		=	Calendar.getInstance().getTime().toString();

		trace(3, "XSDCodeGenerator:generateCode", "Entered XSD Code Generation");

		// Checking if XSD FileName is Null or Blank
		if((m_xsdFileName == null) || m_xsdFileName.equals(BLANK))
		{
			// A null or blank file name is rejected before any I/O is attempted.
			trace(1, "XSDCodeGenerator:generateCode", CSSMsgMgr.get(8716814) );
			return false;
		}

		//===>Validate XSD File<===
		trace(3, "XSDCodeGenerator:generateCode", "Validating XSD File - "+m_xsdFileName);
		try
		{
			// Building a Schema serves only as a validity check and the result is discarded; new
			// URL needs a URL form of the name, so a plain path without a scheme fails here and
			// the run returns false.
			SchemaFactory		sFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
			sFactory.newSchema(new URL(m_xsdFileName));
		}
		catch(Exception ex )
		{
			trace(1, "XSDCodeGenerator:generateCode", CSSMsgMgr.get(8716813, m_xsdFileName) );
			trace(1, "XSDCodeGenerator:generateCode", ex.getMessage());
			return false;
		}
		//===>Parse XSD File using DOM Parser<===
		trace(3, "XSDCodeGenerator:generateCode", "Parsing XSD File - "+m_xsdFileName);
		// A null document means parseXsd already traced the cause; the else branch just returns
		// false.
		xsdDoc	=	parseXsd();
		if( xsdDoc != null )
		{
			//===>Get Root Element <===
			rootEle			=	getRootElement(xsdDoc);

			if(rootEle != null)
			{
				trace(3, "XSDCodeGenerator:generateCode", "Processing Root Element "+rootEle.getTagName()+" to get all attributes");

				// Processing XML Schema Tag ( i.e. <schema> )
				NamedNodeMap		attrs		=	rootEle.getAttributes();
				String				attrName	=	"";
				String				attrValue	=	"";

				// Attribute names are matched with indexOf, so any name merely containing
				// minorVersion or majorVersion counts; minorVersion is tested first, and neither
				// is also stored under its raw name.
				for( int i =0; i<attrs.getLength(); i++ )
				{
					int	temp	=	-1;
					attrName	=	attrs.item(i).getNodeName();
					attrValue	=	attrs.item(i).getNodeValue();

					// looking for minorVersion attribute
					if( (temp = attrName.indexOf(MINOR_VERSION)) != -1 )
					{
						// adding minorVersion attributename and value to the properties attributeMap structure
						if( m_attributeMap != null )
						{
							m_attributeMap.setProperty(MINOR_VERSION, attrValue);
						}
						trace(5, "XSDCodeGenerator:generateCode", "Found Attribute \""+attrName+"\" with value \""+attrValue+"\"");
					}
					// looking for majorVersion
					else if( (temp = attrName.indexOf(MAJOR_VERSION)) != -1 )
					{
						// adding majorVersion attributename and value to the properties attributeMap structure
						if( m_attributeMap != null )
						{
							m_attributeMap.setProperty(MAJOR_VERSION, attrValue);
						}
						trace(5, "XSDCodeGenerator:generateCode", "Found Attribute \""+attrName+"\" with value \""+attrValue+"\"");
					}
					else
					{
						// looking for baseIntegrationObject attribute in the <schema> tag
						if((temp = attrName.indexOf(BASE_INTEGRATION_OBJECT)) != -1 )
						{
							// storing the base IO name to an instance member for future use
							m_baseIOName		=	attrValue;
						}
						// looking for the standard namespace used in the xsd
						if(( attrName.toLowerCase().startsWith("xmlns:") ) && ( attrValue.equalsIgnoreCase(STDNAMESPACE) ))
						{
							// storing the standard namespace value to an instance member for future use
							m_stdNameSpacePrefix	=	attrName.substring(6);
						}

						// adding the attribute name and value to the attribute map structure
						if( m_attributeMap != null )
						{
							// Every other attribute, including xmlns declarations and
							// baseIntegrationObject, is kept under its own name.
							m_attributeMap.setProperty(attrName, attrValue);
						}
						trace(5, "XSDCodeGenerator:generateCode", "Found Attribute \""+attrName+"\" with value \""+attrValue+"\"");
					}
				}

				// Drill down the hierarchy
				trace(3, "XSDCodeGenerator:generateCode", "Get all complexType nodes");
				// getElementsByTagName walks all descendants in document order, so nested
				// anonymous complexTypes are included along with top-level ones; an empty result
				// ends the run with false.
				elements	=	rootEle.getElementsByTagName(m_stdNameSpacePrefix+":complexType");
				if( (elements != null) && (elements.getLength() > 0) )
				{
					trace(5, "XSDCodeGenerator:generateCode", "Number of complexType Elements found are: "+elements.getLength());
					trace(3, "XSDCodeGenerator:generateCode", "Processing Each complex Node and creating Class Declaration Object");
					for(int i=0; i < elements.getLength(); i++)
					{
						Element		icNode	=	(Element) elements.item(i);
						String		name	=	icNode.getAttribute("name");
						if(( name == null) || name.equals(BLANK))
						{
							// An anonymous complexType takes the name of its enclosing element,
							// which is assumed to be an Element; this name is only used for the
							// filter and the SiebelMessage test below.
							name	=	((Element)icNode.getParentNode()).getAttribute("name");
						}
						// The name is lowered first, so the filter ignores case and matches
						// anywhere in the name: "ListOfAccount" and "AccountKey" are skipped, as
						// is anything containing "array" or "userproperty"; list types are
						// expanded later inside addElements instead.
						String		temp	=	name.toLowerCase();
						int			kip		=	-1;

						// ignoring listOf, array, Key and UsersProperty elements
						if(((kip = temp.indexOf("listof")) != -1) || ((kip = temp.indexOf("array")) != -1) || ((kip = temp.lastIndexOf("key")) != -1) || ((kip = temp.lastIndexOf("userproperty")) != -1) )
						{
							trace(3, "XSDCodeGenerator:generateCode", "Ignoring complexType Element: "+temp);
							continue;
						}
						// if SiebelMessage, then call addSiebelMessage method to create Class object for SiebelMessage
						if(temp.equalsIgnoreCase(SIEBEL_MESSAGE))
						{
							// Only a type named SiebelMessage, in any case, becomes the message
							// class; cDecl keeps the last such class for the attachment step
							// below.
							trace(3, "XSDCodeGenerator:generateCode", "Processing SiebelMessage Complex Type");
							cDecl	=	CreateSiebelMessageClass(icNode,rootEle);
							// The list is created lazily, so classes stays null when every
							// complexType was skipped, and that case is rejected after this block.
							if( classes == null )
								classes	=	new ArrayList();
							if(( cDecl != null) && ( classes != null ))
							{
								trace(5, "XSDCodeGenerator:generateCode", "Adding SiebelMessage ClassDeclaration Object to classes ArrayList");
								classes.add(cDecl);
							}
						}
						// if Integration Component, then call addIC method to add the IC's Class object to the list
						else
						{
							trace(3, "XSDCodeGenerator:generateCode", "Processing "+temp+" ComplexType");
							// Every other kept complexType becomes an IC class.
							ClassDeclaration	IC	=	CreateICClass(icNode,rootEle);
							if( classes == null )
								classes	=	new ArrayList();
							if(( IC != null) && ( classes != null ))
							{
								trace(5, "XSDCodeGenerator:generateCode", "Adding "+temp+" ClassDeclaration Object to classes ArrayList");
								classes.add(IC);
							}
						}
					}

					//===>If Input XSD has attachment components<===
					if( m_hasAttachment && ( cDecl != null ) )
					{
						// Reached only when some element was base64Binary and a SiebelMessage
						// class was built; it adds a "Zero or More" Document field to that class
						// and a Document IC class with five string fields and a DataHandler
						// content field.
						trace(3, "XSDCodeGenerator:generateCode", "Input XSD has one or more attachment components");
						// Add document to SiebelMessage's ClassDeclaration Object
						ArrayList					smFields	=	cDecl.GetFieldArray();
						Declaration					docSM		=	new Declaration("Document","Document","Document","Zero or More", AccessRights.PUBLIC_ACCESS );
						if( docSM != null )
						{
							docSM.setDoc_Content(true);
							docSM.SetIntCompType(true);
						}
						trace(5, "XSDCodeGenerator:generateCode", "Adding document Declaration Object to fields ArrayList of SiebelMessage class");
						smFields.add( docSM );
						ClassDeclaration			docIC		=	new ClassDeclaration("Document","Document", AccessRights.PUBLIC_ACCESS);
						ArrayList					doccFields	=	new ArrayList();
						if( docIC != null )
						{
							Declaration					dField	=	null;
							dField		=	new Declaration("string","TimedOut","TimedOut","Zero or One", AccessRights.PUBLIC_ACCESS);
							doccFields.add(dField);
							dField		=	new Declaration("string","EndOfData","EndOfData","Zero or One", AccessRights.PUBLIC_ACCESS);
							doccFields.add(dField);
							dField		=	new Declaration("string","AttachmentIsTextData","AttachmentIsTextData","Zero or One", AccessRights.PUBLIC_ACCESS);
							doccFields.add(dField);
							dField		=	new Declaration("string","ContentId","ContentId","Zero or One", AccessRights.PUBLIC_ACCESS);
							doccFields.add(dField);
							dField		=	new Declaration("string","Extension","Extension","Zero or One", AccessRights.PUBLIC_ACCESS);
							doccFields.add(dField);
							dField		=	new Declaration("DataHandler","DocumentContent","DocumentContent","Zero or One", AccessRights.PUBLIC_ACCESS);
							doccFields.add(dField);
							docIC.SetFields(doccFields);
							docIC.SetClassType("IC");
						}
						trace(5, "XSDCodeGenerator:generateCode", "Adding document ClassDeclaration Object to classes ArrayList");
						// The Document class goes last, after all schema-derived classes.
						classes.add(docIC);
					}
				}
				else
				{
					// No complexType with the expected prefix was found.
					trace(1, "XSDCodeGenerator:generateCode", CSSMsgMgr.get(8716811));
					return false;
				}
			}
			else
			{
				trace(1, "XSDCodeGenerator:generateCode", CSSMsgMgr.get(8716812));
				return false;
			}
		}
		else
		{
			return false;
		}

		//===>Call the JCA Code Generator to Generate the Code<===
		SiebelPropertySet			ps			=	null;
		SiebelPropertySet			code;
		JCACodeFilter				jca			=	null;

		if( classes == null )
		{
			// Every complexType was filtered out, so there is nothing to generate.
			trace(1, "XSDCodeGenerator:generateCode", CSSMsgMgr.get(8716810));
			return false;
		}

		// Create PropertySet to hold the List of the Code Generated for this XSD File
		ps		=	new SiebelPropertySet(OUTPUT_CODE_LIST_PROPERTY);
		if((ps != null) && (classes != null))
		{
			trace(3, "XSDCodeGenerator:generateCode", "Generating code");
			// Each class yields one child property set; ObjectName is the same schema file name
			// for all children, while Name and FileName come from the class, e.g. "Contact" and
			// "Contact.java".
			for(int i = 0;i < classes.size(); i++)
			{
				// Getting ClassDeclaration Object
				cDecl	=	(ClassDeclaration)classes.get(i);

				// Call JCACode Generator to generate code
				jca	=	new JCACodeFilter(cDecl);
				if( jca == null )
				{
					trace(1, "XSDCodeGenerator:generateCode", CSSMsgMgr.get(8716809));
					return false;
				}

				// Create PropertySet to hold the Generated Code
				code	=	new SiebelPropertySet(OUTPUT_CODE_PROPERTY);
				if((code != null) && (jca != null))
				{
					// GenerateCode receives the SiebelMessage class name built from the three
					// service parts plus the service name, the same for every class in this run.
					trace(5, "XSDCodeGenerator:generateCode", "Generating code for "+cDecl.GetClassName());
					// Adding ObjectName property set
					code.setProperty(OUTPUT_NAME_PROPERTY,m_xsdFileName);

					// Adding Code property set
					code.setProperty(CODE_PROPERTY, jca.GenerateCode(XML_SCHEMA,m_BSName+m_BSMethodName+m_parameterName,m_BSName, null));

					// Adding Name property set
					code.setProperty(NAME_PROPERTY,cDecl.GetClassName());

					// Adding FileName property set
					code.setProperty(FILE_NAME_PROPERTY,cDecl.GetClassName()+".java");

					// Adding Package property set
					code.setProperty(PACKAGE_PROPERTY, cDecl.GetNamespace());

					// Adding Generation Date property set
					code.setProperty(GENERATION_DATE_PROPERTY,genDate);

					// Adding Name of the Service generating the code property set
					code.setProperty(CODE_GEN_SERV_NAME_PROPERTY, GENERATE_CODE_BUSINESS_SERVICE_NAME);

					// Adding Language property set
					code.setProperty(PROGRAM_LANGUAGE_PROPERTY, "JCA");

					// Adding Code PropertySet to the Code Generated List property set
					ps.addChild(code);
				}
			}
		}
		
		// Writing starts only after every class has been generated; WriteCode receives the whole
		// list at once and a false result fails the run.
		if( ps != null )
		{
			// Creating CodeWriter object to write code to appropriate folders
			CodeWriter			codewriter	=	new CodeWriter(m_CodeGenerationPath);
			if( codewriter == null )
			{
				trace(1, "XSDCodeGenerator:generateCode", CSSMsgMgr.get(8716807));
				return false;
			}

			// writing code to appropriate folders
			if( codewriter.WriteCode(ps) != true )
			{
				trace(1, "XSDCodeGenerator:generateCode", CSSMsgMgr.get(8716808));
				return false;
			}
		}

		// True means every kept class was generated and WriteCode reported success.
		return true;
	}

	//===>Generate the Code for the Integration Component Element<===
	private ClassDeclaration CreateICClass(Element	ICElement, Element rootEle)
	{
		ClassDeclaration				classDecl	=	null;
		ArrayList						fields		=	new ArrayList();

		// Named from the complexType's own name attribute, which is empty for an anonymous type,
		// since the parent-element fallback in generateCode is not passed in.
		classDecl	=	new ClassDeclaration(ICElement.getAttribute("name"), ICElement.getAttribute("name"), AccessRights.PUBLIC_ACCESS);
		// Attributes are added before sequence elements, which fixes the field order of the
		// generated class.
		if( classDecl != null )
		{
			//===>Get all attributes<===

			addAttributes(fields, ICElement, false);

			//===>Get Data Members<===
			addElements( fields, ICElement, rootEle, false);

			// Adding Fields content to ClassDeclaration
			classDecl.SetFields(fields);

			// Setting Class Type
			classDecl.SetClassType("IC");
		}
		return classDecl;
	}

	//===>Set the input values and generate the code<===
	public boolean generateCode(String xsdFileName,String bsName, String bsMethodName, String parameterName,String codeGenerationPath)
	{
		// Stores the inputs and runs generateCode(); an instance can be reused for another schema
		// because generateCode resets the per-run fields.
		m_xsdFileName		=	xsdFileName;
		m_BSName			=	bsName;
		m_parameterName		=	parameterName;
		m_BSMethodName		=	bsMethodName;
		m_CodeGenerationPath=	codeGenerationPath;

		return generateCode();
	}

	//===>Generate the Code for the SiebelMessage Element<===
	private ClassDeclaration CreateSiebelMessageClass(Element	smElement, Element rootEle)
	{
		ClassDeclaration				classDecl	=	null;
		Declaration						fieldDecl	=	null;
		ArrayList						fields		=	new ArrayList();

		// Parent is "SiebelMessage" + base IO + "IO", e.g. "SiebelMessageAccountIO" for
		// baseIntegrationObject "Account", or "SiebelMessageIO" when it is blank.
		classDecl	=	new ClassDeclaration(m_BSName+m_BSMethodName+m_parameterName, SIEBEL_MESSAGE, AccessRights.PUBLIC_ACCESS);
		if( classDecl != null )
		{
			// setting the Parent of this class, which is basically the base IO name
			classDecl.SetParent(SIEBEL_MESSAGE+m_baseIOName+INTEGRATION_OBJECT_SUFFIX);

			// Setting Class Type
			classDecl.SetClassType("IO");

			//===>Get all attributes<===
			addAttributes(fields, smElement, true);

			//===>Add one field named "XsdUri"<===
			fieldDecl	=	new Declaration(STRING_TYPE, "XsdUri", "XsdUri", "", AccessRights.PRIVATE_ACCESS);
			// Fixed fields follow the attributes in this order: XsdUri, minorVersion,
			// majorVersion, baseIntegrationObject, IntObjectName, XSDContent; values are wrapped
			// in double quotes so they appear as Java string literals.
			if( fieldDecl != null )
			{
				// Holds only the last path segment of the schema name, e.g. "Account.xsd".
				fieldDecl.SetValue("\""+getFileName()+"\"");
				fields.add(fieldDecl);
			}

			//===>Add one field named "minorVersion"<===
			fieldDecl	=	new Declaration(STRING_TYPE, "minorVersion", "minorVersion", "", AccessRights.PRIVATE_ACCESS);
			if( fieldDecl != null )
			{
				// Read from the map that generateCode filled; a missing or blank version leaves
				// the field without a value.
				String	value	=	m_attributeMap.getProperty(MINOR_VERSION);
				if(( value != null ) && ( !value.equals(BLANK)))
					fieldDecl.SetValue("\""+value+"\"");
				fields.add(fieldDecl);
			}

			//===>Add one field named "majorVersion"<===
			fieldDecl	=	new Declaration(STRING_TYPE, "majorVersion", "majorVersion", "", AccessRights.PRIVATE_ACCESS);
			if( fieldDecl != null )
			{
				String	value	=	m_attributeMap.getProperty(MAJOR_VERSION);
				if(( value != null ) && ( !value.equals(BLANK)))
					fieldDecl.SetValue("\""+value+"\"");
				fields.add(fieldDecl);
			}

			//===>Add one field named "baseIntegrationObject"<===
			fieldDecl	=	new Declaration(STRING_TYPE, "baseIntegrationObject", "baseIntegrationObject", "", AccessRights.PRIVATE_ACCESS);
			if( fieldDecl != null )
			{
				if(( m_baseIOName != null) && ( !m_baseIOName.equals(BLANK)))
					fieldDecl.SetValue("\""+m_baseIOName+"\"");
				fields.add(fieldDecl);
			}

			//===>Add one field named "IntObjectName"<===
			fieldDecl	=	new Declaration(STRING_TYPE, INTEGRATION_OBJECT_NAME, INTEGRATION_OBJECT_NAME, BLANK, AccessRights.PRIVATE_ACCESS);
			if( fieldDecl != null )
			{
				// IntObjectName also gets the schema file name, not the base IO name.
				fieldDecl.SetValue("\""+getFileName()+"\"");
				fields.add(fieldDecl);
			}

			//===>Add one field named "XSDContent"<===
			fieldDecl	=	new Declaration(STRING_TYPE, "XSDContent", "XSDContent", "", AccessRights.PRIVATE_ACCESS);
			if( fieldDecl != null )
			{
				// The whole schema text, escaped by getXSDFileAsString so it fits inside the
				// quotes.
				fieldDecl.SetValue("\""+getXSDFileAsString()+"\"");
				fields.add(fieldDecl);
			}

			//===>Get Data Members<===
			
			addElements(fields, smElement, rootEle,true);

			// Adding Fields content to ClassDeclaration
			classDecl.SetFields(fields);
		}

		return classDecl;
	}

	//===>Generate Code for Attributes<===
	private boolean addAttributes( ArrayList				declarations,
								Element					root,
								boolean					isSM)
	{
		Element				attr		=	null;
		String				nameSpace		;
		Declaration			u				;
		NodeList			attributes	=	null;

		trace(3, "XSDCodeGenerator:addAttributes", "Processing Attributes");
		// Searches all descendants, so attributes declared in nested types are collected into this
		// class too.
		attributes	=	root.getElementsByTagName(m_stdNameSpacePrefix+":attribute");
		if(( attributes != null) && ( attributes.getLength() > 0 ))
		{
			for(int i = 0; i < attributes.getLength(); i++ )
			{
				String[]				nsplit	=	null;
				attr	=	(Element) attributes.item(i);
				// The prefix is dropped with a split limit of 2: "xsd:string" gives "string",
				// "a:b:c" gives "b:c", an unprefixed type stays as is and a missing type gives an
				// empty name.
				nsplit	=	attr.getAttribute("type").split(":",2);

				if( nsplit.length == 1 )
				{
					nameSpace	=	nsplit[0];
				}
				else
					nameSpace	=	nsplit[1];

				// Message-class attributes become private fields, IC attributes public ones.
				if( isSM )
					u	=	new Declaration( beautifyName(nameSpace),
												attr.getAttribute("name"),
												attr.getAttribute("name"),
												"",
												AccessRights.PRIVATE_ACCESS);
				else
					u	=	new Declaration( beautifyName(nameSpace),
												attr.getAttribute("name"),
												attr.getAttribute("name"),
												"",
												AccessRights.PUBLIC_ACCESS);


				if( (u != null) && (declarations != null) )
				{
					trace(5, "XSDCodeGenerator:addAttributes", "Adding Declaration object for "+attr.getAttribute("name")+" to ClassDeclaration fieldArray.");
					declarations.add(u);
				}
			}
		}
		else
		{
			trace(2, "XSDCodeGenerator:addAttributes", "No Attributes found");
		}
		// Always true; both callers ignore the result.
		return true;
	}

	//===>Generate Code for Data Members<===
	private boolean addElements( ArrayList		declarations,
								Element									root,
								Element									rootEle,
								boolean									isSM)
	{
		NodeList				sequences	=	null;
		Node					tempNode	=	null;
		String					nameSpace		;
		String[]				nsplit		=	new String[3];
		String					name		;
		String[]				value		=	new String[2];
		Declaration				dec			;
		
		trace(3, "XSDCodeGenerator:addElements", "Processing Elements");
		// Every sequence beneath root is scanned, including those of nested anonymous types, and
		// each child element becomes one field.
		sequences	=	root.getElementsByTagName(m_stdNameSpacePrefix+":sequence");
		if(( sequences != null) && ( sequences.getLength() > 0 ))
		{
			for(int i = 0; i < sequences.getLength(); i++ )
			{
				// Walks direct children through sibling links; the inner loop skips whitespace
				// text, comments and other non-element nodes.
				tempNode	=	sequences.item(i).getFirstChild();

				while( tempNode != null )
				{
					// skip any non-element nodes before the next child element
					while(( tempNode != null ) && ( tempNode.getNodeType() != Node.ELEMENT_NODE ))
					{
						tempNode	=	tempNode.getNextSibling();
					}
					if( tempNode == null)
						break;
					// Null means the child is not a prefix:element, such as a choice or any, and
					// it is skipped without a field.
					value	=	getElementAttributes((Element)tempNode);
					if(( value == null ) || ( value[0] == null ))
					{
						tempNode	=	tempNode.getNextSibling();
						continue;
					}

					// value[1] is the type; its prefix is dropped the same way as in
					// addAttributes.
					nsplit	=	value[1].split(":",2);

					if( nsplit.length == 1 )
					{
						nameSpace	=	nsplit[0];
					}
					else
						nameSpace	=	nsplit[1];

					// Binary content is declared as string and flags the schema as carrying
					// attachments.
					if(nameSpace.equals("base64Binary"))
					{
						nameSpace	=	"string";
						m_hasAttachment	=	true;
					}

					// Case-sensitive here, unlike the complexType filter: type "AccountKey" is
					// skipped but "accountkey" is not.
					if(( (Integer)nameSpace.lastIndexOf("Key")) != -1 || ((Integer)nameSpace.lastIndexOf("UserProperty")) != -1 )
					{
						tempNode	=	tempNode.getNextSibling();
						continue;
					}

					// list types are expanded into the elements of their complexType
					if( (nameSpace.toLowerCase().startsWith("listof")) || (nameSpace.toLowerCase().startsWith("array")))
					{
						// A list-typed element adds no field of its own: the complexType whose
						// name matches the type, ignoring case, is looked up in the whole schema
						// and its elements are appended here recursively, so "ListOfContact"
						// contributes that type's fields; with no match the element adds nothing.
						NodeList								complexTypes;
						complexTypes	=	rootEle.getElementsByTagName(m_stdNameSpacePrefix+":complexType");
						for(int j = 0; j < complexTypes.getLength(); j++ )
						{
							Element		ct	=	(Element) complexTypes.item(j);
							if( ct.getAttribute("name").equalsIgnoreCase(nameSpace))
							{
								addElements(declarations,ct, rootEle,isSM);
								break;
							}
						}
						tempNode		=	tempNode.getNextSibling();
						continue;
					}

					// The type name is sanitized so it can serve as a Java type name.
					name		=	beautifyName( nameSpace );
					if( isSM )
					{
						// For the message class, the schema file name is the third argument and
						// the unsanitized type is recorded as the parent IC name.
						dec				=	new Declaration( name,
												value[0],
												getFileName(),
												value[2],
												AccessRights.PUBLIC_ACCESS);
						if(dec != null)
						{
							dec.SetParentICName( nameSpace);
						}
					}
					else 
						dec				=	new Declaration( name,
													value[0],
													value[0],
													value[2],
													AccessRights.PUBLIC_ACCESS);
					 // Marked as a component when it can repeat or its type is not one of the
					 // seven primitive names, e.g. a "Zero or More" string or a "One" Contact.
					 if(( (Integer)value[2].indexOf("More")) != -1 || !isInListedDatatypes(name)  )
						 dec.SetIntCompType(true);

					if( (dec != null) && (declarations != null) )
					{
						trace(5, "XSDCodeGenerator:addElements", "Adding Declaration object for "+value[0]+" to ClassDeclaration fieldArray.");
						declarations.add(dec);
					}
					tempNode		=	tempNode.getNextSibling();
				}
			}
		}
		else
		{
			trace(2, "XSDCodeGenerator:addElements", "No Elements found");
		}
		return true;
	}

	
	private boolean isInListedDatatypes(String	nameSpace)
	{
		// Compared ignoring case, so "DateTime" and "STRING" both count; the caller passes the
		// sanitized type name.
		if( nameSpace.equalsIgnoreCase("dateTime") ||
				nameSpace.equalsIgnoreCase("date") ||
				nameSpace.equalsIgnoreCase("time") ||
				nameSpace.equalsIgnoreCase("boolean") ||
				nameSpace.equalsIgnoreCase("integer") ||
				nameSpace.equalsIgnoreCase("decimal") ||
				nameSpace.equalsIgnoreCase("string") )
				return true;
		return false;
	}

	public String beautifyName( String name )
	{
        // Each listed character, including space, brackets, operators, quotes, slash and
        // backslash, is replaced by '_': "Account-Name (2)" becomes "Account_Name__2_".
        String          badChars    = " -()[]{}+=!@#$%^&*\\\\/?<>,;:\\\"\\'`~|";
        char            repl        = '_';
        String          output      = name;

		// byte[] is returned untouched, since its brackets would otherwise turn into underscores.
		if( output.equals("byte[]"))
			return output;

        for( int ii = 0; ii < badChars.length(); ii++ )
            output  = output.replace( badChars.charAt( ii ), repl );;

        return output;
    }

	private String[] getElementAttributes( Element				el)
	{
		// Returns name, type and cardinality for a prefix:element tag, with the tag compared
		// ignoring case, and null for any other tag.
		String[]				val		=	new String[3];
		String					minOccurs	=	"";
		String					maxOccurs	=	"";
		String					lower		;
		String					upper		;

		if ( el.getTagName().equalsIgnoreCase(m_stdNameSpacePrefix+":element" ))
		{
			val[0]		=	el.getAttribute("name");
			val[1]		=	el.getAttribute("type");
			minOccurs	=	el.getAttribute("minOccurs");
			maxOccurs	=	el.getAttribute("maxOccurs");

			// Check for lower bound value...if not given it is One
			if(( minOccurs != null ) && (!minOccurs.equals(BLANK)))
			{
				// parseInt throws NumberFormatException on a non-numeric value, and neither this
				// method nor addElements catches it.
				if( Integer.parseInt(minOccurs) > 0 )
					lower	=	"One";
				else
					lower	=	"Zero";
			}
			else
				lower	=	"One";

			// Check for upper bound value...if not given it is One
			if(( maxOccurs != null ) && (!maxOccurs.equals(BLANK)))
			{
				if( maxOccurs.equalsIgnoreCase("unbounded") )
					upper	=	"More";
				else if( Integer.parseInt(maxOccurs) <= 1 )
					upper	=	"One";
				else
					upper	=	"More";
			}
			else
				upper	=	"One";

			// Cardinality examples: no bounds gives "One"; minOccurs="0" maxOccurs="unbounded"
			// gives "Zero or More"; minOccurs="1" maxOccurs="5" gives "One or More"; minOccurs="0"
			// maxOccurs="1" gives "Zero or One".
			if( lower.equals("One") && upper.equals("One"))
			{
				val[2]	=	"One";
			}
			else
			{
				val[2]	=	lower+" or "+upper;
			}

			return val;
		}
		return null;
	}

	private String getFileName()
	{
		String					val		;
		// Keeps what follows the last "/", e.g. "dir/Account.xsd" gives "Account.xsd"; a name
		// without "/" is returned whole.
		int						fIdx	=	m_xsdFileName.lastIndexOf("/");
		if( fIdx == -1 )
			val	=	m_xsdFileName;
		else
			val	=	m_xsdFileName.substring(fIdx+1);
		return val;
	}

	private String getXSDFileAsString()
	{
		String					content	=	"";
		URL						u			;
		try
		{
			u						=	new URL(m_xsdFileName);
			BufferedReader			in		=	new	BufferedReader(
				new InputStreamReader(u.openStream()));
			String					temp;
			// readLine drops line terminators, so the lines are joined with no separator into one
			// line of text.
			while((temp = in.readLine()) != null )
				content	=	content + temp;
			in.close();
		}
		catch(Exception e )
		{
			// an unreadable file gives the content read so far
		}
		// Backslashes are doubled before quotes are escaped, so the backslash added for each quote
		// is not doubled again: a"b\c becomes a\"b\\c.
		return content.replace("\\","\\\\").replaceAll("\"","\\\\\"");
	}

	//===>Constructor with no parameter<===
	public XSDCodeGenerator()
	{
		// With blank inputs, generateCode() alone fails its file name check; the five-argument
		// generateCode supplies them.
		m_xsdFileName		=	BLANK;
		m_BSName			=	BLANK;
		m_parameterName		=	BLANK;
		m_BSMethodName		=	BLANK;
		m_CodeGenerationPath=	BLANK;
		m_baseIOName		=	BLANK;
		m_stdNameSpacePrefix=	BLANK;
		m_attributeMap		=	null;
		m_hasAttachment		=	false;

		SiebelTrace.getInstance().trace(null,3, "XSDCodeGenerator:XSDCodeGenerator","Created XSD Code Generator object");

		try
		{
			SiebelTrace.getInstance().trace(null,4, "XSDCodeGenerator:XSDCodeGenerator","Setting DRIVER_PARAMTER to \""+"XERCES_DOCUMENT_BUILDER_FACTORY"+"\"");
			// System.setProperty is JVM-wide, so every later DocumentBuilderFactory.newInstance in
			// the process picks this implementation, not just the one made here.
			System.setProperty(DRIVER_PARAMETER, XERCES_DOCUMENT_BUILDER_FACTORY);
			DocumentBuilderFactory	factory	=	DocumentBuilderFactory.newInstance();
			// external entities are not resolved while parsing the XSD
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// If a feature or the builder cannot be configured, the exception is traced and
			// m_builder stays null.
			m_builder	=	factory.newDocumentBuilder();
			SiebelTrace.getInstance().trace(null,5, "XSDCodeGenerator:XSDCodeGenerator","Document builder instance created - "+m_builder);
		}
		catch (ParserConfigurationException e )
		{
			SiebelTrace.getInstance().trace(null,1, "XSDCodeGenerator:XSDCodeGenerator",CSSMsgMgr.get(8716805) );
			SiebelTrace.getInstance().trace(null,1, "XSDCodeGenerator:XSDCodeGenerator",e.getMessage());
		}
	}

	//===>Parameterized Constructor<===
	public XSDCodeGenerator(String xsdFileName,String bsName, String bsMethodName, String parameterName,String codeGenerationPath)
	{
		// Same set-up as the no-argument constructor but with the inputs stored, so generateCode()
		// can be called directly.
		m_xsdFileName		=	xsdFileName;
		m_BSName			=	bsName;
		m_parameterName		=	parameterName;
		m_BSMethodName		=	bsMethodName;
		m_CodeGenerationPath=	codeGenerationPath;
		m_baseIOName		=	BLANK;
		m_stdNameSpacePrefix=	BLANK;
		m_attributeMap		=	null;
		m_hasAttachment		=	false;

		SiebelTrace.getInstance().trace(null,3, "XSDCodeGenerator:XSDCodeGenerator","Created XSD Code Generator object");

		try
		{
			SiebelTrace.getInstance().trace(null,4, "XSDCodeGenerator:XSDCodeGenerator","Setting DRIVER_PARAMTER to \""+"XERCES_DOCUMENT_BUILDER_FACTORY"+"\"");
			System.setProperty(DRIVER_PARAMETER, XERCES_DOCUMENT_BUILDER_FACTORY);
			DocumentBuilderFactory	factory	=	DocumentBuilderFactory.newInstance();
			// external entities are not resolved while parsing the XSD
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			m_builder	=	factory.newDocumentBuilder();
			SiebelTrace.getInstance().trace(null,5, "XSDCodeGenerator:XSDCodeGenerator","Document builder instance created - "+m_builder);
		}
		catch (ParserConfigurationException e )
		{
			SiebelTrace.getInstance().trace(null,1, "XSDCodeGenerator:XSDCodeGenerator",CSSMsgMgr.get(8716805) );
			SiebelTrace.getInstance().trace(null,1, "XSDCodeGenerator:XSDCodeGenerator",e.getMessage());
		}
	}

	//===>Trace Routine<===
	public void trace(int traceLvl, String funcName, String message)
	{
		// Passes null as the first argument of SiebelTrace.trace; in this class level 1 carries
		// errors and levels 3 to 5 progress and detail.
		SiebelTrace.getInstance().trace(null, traceLvl, funcName,message);
	}

	public static void main(String[] args)
	{
		// Input and output locations come from the codegen.xsd and codegen.out system properties,
		// the output defaulting to the JVM temp directory.
		XSDCodeGenerator xsd=
			new XSDCodeGenerator(System.getProperty("codegen.xsd", "file:///C:/EAI/bin/ListOfAccount1WithUserKey.xsd"),"AccountWS","QueryPage","SiebelMessage",
				System.getProperty("codegen.out", System.getProperty("java.io.tmpdir")));
		// The boolean result is ignored, so failures show only in the trace.
		xsd.generateCode();
	}
}

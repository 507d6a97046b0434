/*
 * Builds deployment descriptor XML as strings and writes each one to a file as UTF-8. The ejb-jar
 * descriptor and the server-specific EJB descriptor read the saved names, the adapter JNDI name
 * and the pool sizes. The two application descriptors have fixed content. Each public Create
 * method catches any exception, traces it and returns false; WriteSchemaToFile turns I/O failures
 * into unchecked exceptions that reach those catches. An instance made without saved values cannot
 * build the two parameter-driven descriptors, but it can still write the fixed ones.
 */
package com.garbeno.integration.deploy.mdb;

import com.garbeno.integration.deploy.common.DeployUtil;
import com.garbeno.integration.util.SiebelTrace;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

/**
 *
 *  Creates the MDB deployment descriptor documents
 *
 */

public class MDBDescFileCreator
{
    /**
     * Source of the names, JNDI name and pool sizes; it is null when the no-arg constructor is
     * used or a null is passed in.
     */
    private MDBSavedParams mdbSavedParam = null;
	


	/**
     * Constructor
     *
     */    
	public MDBDescFileCreator()
	{
		
	}

	
	
	/**
     * Constructor
     * Create a new MDBDescFileCreator instance using the saved MDB parameters.
     *
     */    
	public MDBDescFileCreator( MDBSavedParams stavedParam)
	{
		// A null argument leaves mdbSavedParam null rather than failing here; the problem surfaces
		// later, when a descriptor reads it.
		if ( stavedParam == null )
		{
			return;
		}
		mdbSavedParam = stavedParam;
	}

	/**
	 * Returns false if building or writing the XML throws; write errors are traced inside
	 * WriteSchemaToFile and rethrown to this method.
	 */
	public boolean CreateEJBJarXML( String pathName )
    {
		
		
		 boolean bResult = true;
		 String xmlString = "";
		 try 
		 {

		 	this.trace(3, "MDBDeployment", "Creating ejb-jar.xml file" );

		 	// AddXMLHeader returns the whole ejb-jar document, not only the prolog; a null
		 	// mdbSavedParam throws here and is caught below.
		 	xmlString = xmlString + this.AddXMLHeader();

		 	this.trace(3, "MDBDeployment", "Added header. Adding envelope" );

		 	this.trace(3, "MDBDeployment", "Completed creating xml. Now writing to the file" );

		 	this.WriteSchemaToFile(pathName, xmlString);

		 }
		 catch (Exception ex) 
		 {
		 	SiebelTrace.getInstance().trace(null, 1, "MDBDeployment", "Exception occured while creating Resource adapter deployment descriptor ra.xml file. Details : " +  ex.getMessage());
		 	// The stack trace also goes to standard error, in addition to the level 1 trace above.
		 	ex.printStackTrace();
		 	bResult = false;
		 }


    	return bResult;
    }
	
	public boolean createApplicationXML( String pathName )
    {
		
		
		 boolean bResult = true;
		 String xmlString = "";
		 try 
		 {

		 	this.trace(3, "MDBDeployment", "Creating ejb-jar.xml file" );

		 	// Fixed content that needs no saved values, listing one EJB module, SiebelMDB.jar, the
		 	// same jar name the deployer builds; these lines end with \n, unlike the \r\n used by
		 	// the EJB descriptors.
		 	xmlString = xmlString + "<?xml version = '1.0' encoding = 'UTF-8'?>\n" + 
		 							"<application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee  http://java.sun.com/xml/ns/javaee/application_5.xsd\" version=\"5\" xmlns=\"http://java.sun.com/xml/ns/javaee\">\n" +
		 		               "\t<module>\n" +
		 		               "\t  <ejb>SiebelMDB.jar</ejb>\n" +
		 		               "\t</module>\n" +
		 		               "</application>\n";

		 	this.trace(3, "MDBDeployment", "Completed creating xml. Now writing to the file" );

		 	this.WriteSchemaToFile(pathName, xmlString);

		 }
		 catch (Exception ex) 
		 {
		 	SiebelTrace.getInstance().trace(null, 1, "MDBDeployment", "Exception occured while creating Resource adapter deployment descriptor ra.xml file. Details : " +  ex.getMessage());
		 	ex.printStackTrace();
		 	bResult = false;
		 }


    	return bResult;
    }

	
	public boolean createWebLogicApplicationXML( String pathName )
    {
		
		
		 boolean bResult = true;
		 String xmlString = "";
		 try 
		 {

		 	this.trace(3, "MDBDeployment", "Creating ejb-jar.xml file" );

		 	// Writes a self-closing root element with no children and no trailing newline.
		 	xmlString = xmlString + "<?xml version = '1.0' encoding = 'UTF-8'?>\n" + 
		 							"<weblogic-application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-application http://www.bea.com/ns/weblogic/weblogic-application/1.0/weblogic-application.xsd\" xmlns=\"http://www.bea.com/ns/weblogic/weblogic-application\"/>";
		 		               

		 	this.trace(3, "MDBDeployment", "Completed creating xml. Now writing to the file" );

		 	this.WriteSchemaToFile(pathName, xmlString);

		 }
		 catch (Exception ex) 
		 {
		 	SiebelTrace.getInstance().trace(null, 1, "MDBDeployment", "Exception occured while creating Resource adapter deployment descriptor ra.xml file. Details : " +  ex.getMessage());
		 	ex.printStackTrace();
		 	bResult = false;
		 }


    	return bResult;
    }
 
	/**
	 * Create the XML headers
	 * 
	 **/ 
	private String AddXMLHeader()
	{ 
		String EnterpriseXML = "";
		
		// The prolog declares UTF-8, matching the bytes WriteSchemaToFile writes.
		EnterpriseXML = EnterpriseXML  + "<?xml version = '1.0' encoding = 'UTF-8'?>\r\n"; 
		// Lines use \r\n breaks; AddEJBParamTag inserts the display and EJB names inside the
		// message-driven element, ahead of ejb-class.
		EnterpriseXML = EnterpriseXML  + "<ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\r\n";
		EnterpriseXML = EnterpriseXML  + "         xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee/ejb-jar_3_0.xsd\"\r\n";
		EnterpriseXML = EnterpriseXML  + "         version=\"3.0\" xmlns=\"http://java.sun.com/xml/ns/javaee\">\r\n";
		EnterpriseXML = EnterpriseXML  + "  <enterprise-beans>\r\n"; 
		EnterpriseXML = EnterpriseXML  + " <message-driven>\r\n";
		EnterpriseXML = EnterpriseXML + AddEJBParamTag();
		// The bean class is fixed; only the names come from the saved values.
		EnterpriseXML = EnterpriseXML  + "   <ejb-class>com.garbeno.integration.jca.cci.SiebelJCAMessageDrivenBean</ejb-class>\r\n";
		EnterpriseXML = EnterpriseXML  + "   <transaction-type>Container</transaction-type>\r\n";
		EnterpriseXML = EnterpriseXML  + "   </message-driven>\r\n";
		EnterpriseXML = EnterpriseXML  + "</enterprise-beans>\r\n";
		EnterpriseXML = EnterpriseXML  + "</ejb-jar>\r\n";
		
		return EnterpriseXML;
	}
	
	
	/**
	 * Create the EJB params tag
	 * 
	 **/
	private String  AddEJBParamTag()
	{ 
		String resourceIncludeXML = "";
		
		
		
		// Values are XML-escaped so characters such as '<' or '&' in a name stay well-formed.
		resourceIncludeXML = resourceIncludeXML + "   <display-name>" + DeployUtil.escapeXml(mdbSavedParam.getMDBName()) + "</display-name>"   +"\r\n";
		// The same EJB name is written into the server descriptor, which ties the two files to one
		// bean.
		resourceIncludeXML = resourceIncludeXML + "   <ejb-name>" + DeployUtil.escapeXml(mdbSavedParam.getEJBname()) + "</ejb-name>"   +"\r\n";
				
		return resourceIncludeXML;
		
	}
	

	//XML file for WebLogic
	public boolean CreateWLSEJBJarXML( String pathName )
    {
		
		
		 boolean bResult = true;
		 String xmlString = "";
		 try 
		 {

		 	this.trace(3, "MDBDeployment", "Creating ejb-jar.xml file" );

		 	// As with the ejb-jar path, a null mdbSavedParam throws while the string is built, and
		 	// the catch turns that into false.
		 	xmlString = xmlString + this.AddXWLSMLHeader();

		 	this.trace(3, "MDBDeployment", "Added header. Adding envelope" );

		 	this.trace(3, "MDBDeployment", "Completed creating xml. Now writing to the file" );

		 	this.WriteSchemaToFile(pathName, xmlString);

		 }
		 catch (Exception ex) 
		 {
		 	SiebelTrace.getInstance().trace(null, 1, "MDBDeployment", "Exception occured while creating Resource adapter deployment descriptor ra.xml file. Details : " +  ex.getMessage());
		 	ex.printStackTrace();
		 	bResult = false;
		 }


    	return bResult;
    }
 
	/**
	 * Create the XML headers
	 * 
	 **/ 
	private String AddXWLSMLHeader()
	{ 
		String EnterpriseXML = "";
		
		EnterpriseXML = EnterpriseXML  + "<?xml version = '1.0' encoding = 'UTF-8'?>\r\n"; 
		EnterpriseXML = EnterpriseXML  + "<weblogic-ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\r\n";
		EnterpriseXML = EnterpriseXML  + "                  xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar http://www.bea.com/ns/weblogic/weblogic-ejb-jar/1.0/weblogic-ejb-jar.xsd\"\r\n";
		EnterpriseXML = EnterpriseXML  + "                  xmlns=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar\">\r\n";
		EnterpriseXML = EnterpriseXML  + " <weblogic-enterprise-bean>\r\n";
		EnterpriseXML = EnterpriseXML  + "  <ejb-name>" +  DeployUtil.escapeXml(mdbSavedParam.getEJBname()) + "</ejb-name>\r\n";
		EnterpriseXML = EnterpriseXML  + "  <message-driven-descriptor>\r\n";
		EnterpriseXML = EnterpriseXML  + "   <pool>\r\n";
		// Pool sizes are inserted as stored strings; with the MDBSavedParams defaults this gives
		// max 10 and initial 5.
		EnterpriseXML = EnterpriseXML  + AddWLSEJBParamTag();
		EnterpriseXML = EnterpriseXML  + "   </pool>\r\n";
		// Links the bean to a resource adapter through the saved JNDI name, escaped in the same
		// way as the names.
		EnterpriseXML = EnterpriseXML  + "   <resource-adapter-jndi-name>" +  DeployUtil.escapeXml(mdbSavedParam.getRAJNDIName()) + "</resource-adapter-jndi-name>\r\n";
		EnterpriseXML = EnterpriseXML  + "  </message-driven-descriptor>\r\n";
		EnterpriseXML = EnterpriseXML  + " </weblogic-enterprise-bean>\r\n";
		EnterpriseXML = EnterpriseXML  + "</weblogic-ejb-jar>\r\n";
		
		return EnterpriseXML;
	}
	
	
	/**
	 * Create the WLS EJB params tag
	 * 
	 **/
	private String  AddWLSEJBParamTag()
	{ 
		String resourceIncludeXML = "";
		
		
		//max-beans-in-free-pool
		//initial-beans-in-free-pool
		
		resourceIncludeXML = resourceIncludeXML + "    <max-beans-in-free-pool>" + mdbSavedParam.getMaxFreePoolSize() + "</max-beans-in-free-pool>"   +"\r\n";
		resourceIncludeXML = resourceIncludeXML + "    <initial-beans-in-free-pool>" + mdbSavedParam.getInitFreePoolSize() + "</initial-beans-in-free-pool>"   +"\r\n";
				
		return resourceIncludeXML;
		
	}

	
	
	/**
	 * Write the Schema to the file...
	 * 
	 **/
	private void WriteSchemaToFile(String pathName, String xmlString)
	{
		
		// FileOutputStream creates or truncates the file and needs its parent folder to exist;
		// try-with-resources closes the stream on every path.
		try (FileOutputStream stream = new FileOutputStream(pathName))
		{
			
			// Write failures are traced and rethrown unchecked, so callers can detect a failed
			// write.
			stream.write(xmlString.getBytes("UTF-8"));
			
			 SchemaFactory sfact = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

		} 
		catch (FileNotFoundException e) 
		{
			SiebelTrace.getInstance().trace(null, 1, "MDBDeployment", "Write Schema to file failed. Exception : "+ e.getMessage());
			// FileNotFoundException, for example from a missing folder, is caught before the
			// broader IOException, traced at level 1 and then wrapped.
			throw new RuntimeException(e);
		} catch (IOException e) 
		{
			SiebelTrace.getInstance().trace(null, 1, "MDBDeployment", "Write Schema to file failed. Exception : "+ e.getMessage());
			throw new RuntimeException(e);
		}
		catch(Exception e)
		{
			// Any other Exception is handled the same way, so every checked or unchecked Exception
			// leaves this method as a RuntimeException.
			SiebelTrace.getInstance().trace(null, 1, "MDBDeployment", "Write Schema to file failed. Exception : "+ e.getMessage());
			throw new RuntimeException(e);
		}
		
	}
	
	
	/**
	 * trace message
	 * 
	 **/
	public void trace(int iTraceMsgEnum, String sComponentName, String sMessage)
	{
		// Forwards to the trace singleton with a null first argument, the same call
		// MDBDeployment.trace makes.
		SiebelTrace.getInstance().trace(null, iTraceMsgEnum, sComponentName, sMessage);
	}
}

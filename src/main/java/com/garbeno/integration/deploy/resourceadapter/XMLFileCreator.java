/*
 * Builds two JCA resource adapter deployment descriptors as text and writes each to a file: the
 * standard connector 1.5 ra.xml and the server-specific weblogic-ra.xml. CreateRAXml joins a fixed
 * header, a resourceadapter element assembled from one helper per config-property, and the closing
 * tag, then hands the text to WriteSchemaToFile; CreateWLSRaXml follows the same path using the
 * second parameter object. The two parameter objects given to the constructor supply every
 * variable value. The connection URL computed while building ra.xml is kept in a field and reused
 * in weblogic-ra.xml, so CreateRAXml has to run before CreateWLSRaXml on the same instance. A
 * failure anywhere in either build is logged and reported as a false return.
 */
package com.garbeno.integration.deploy.resourceadapter;

import com.garbeno.integration.deploy.common.DeployUtil;
import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

/**
 * Each public Create method rebuilds its whole document from the parameter objects on every call;
 * the only state carried from one call to the next is connUrl.
 */
public class XMLFileCreator {
	/**
	 * Source of every ra.xml value; its isMdbEnabled, getSSLParams and getVirtualHost results
	 * decide which optional sections appear.
	 */
	private RAXmlSavedParams savedParam = null;
	/**
	 * Source of the JNDI names and pool capacities for weblogic-ra.xml; nothing on the ra.xml path
	 * reads it.
	 */
	private WebLogicRASavedParams wlsRAParams = null;
	/**
	 * Set only by AddConnURLConfigProp and read only by AddWlsRAParamTag; until CreateRAXml has
	 * reached the ConnectionURL property it is null, which string concatenation writes into
	 * weblogic-ra.xml as the text null.
	 */
	private String connUrl = null;
	
	
	/**
	 * Leaves all three fields null, so either Create method fails at its first parameter lookup,
	 * and that exception is caught and returned as false.
	 */
	public XMLFileCreator(){
	}
	
	public XMLFileCreator(RAXmlSavedParams savedParam, WebLogicRASavedParams wlsRAParams){
		// If either argument is null the method returns before assigning anything, so even the
		// non-null one is not stored and the instance behaves like one made with the no-argument
		// constructor.
		if(savedParam == null || wlsRAParams == null)
			return;
		this.savedParam =savedParam;
		this.wlsRAParams = wlsRAParams;
	}
	
	/**This method is used to create Resource Adapter xml descriptor */
	public boolean CreateRAXml(String destDir)
	{
		// destDir is passed unchanged to FileOutputStream, so it must be the full path of the file
		// to write rather than a directory.
		String xmlData="";
		// status is never changed, so the method returns true whenever no exception leaves the try
		// block and false otherwise.
		boolean status = true;
		try
		{
			trace(3,"ResourceAdapterDeployment","Creating ra xml file");
			
			//Add Header
			xmlData = xmlData + AddXMLHeader();
			trace(3,"ResourceAdapterDeployment","Added header. Adding envelope");
			
			//Add envelope
			xmlData = xmlData + AddRAParamTag();
			// Closes the connector element opened by AddXMLHeader; header, body and this tag must
			// be joined in this order to give well-formed XML.
			xmlData = xmlData + "</connector>";
			trace(3,"ResourceAdapterDeployment","Completed creating xml. Now writing to the file");
			
			// A write failure arrives here as the RuntimeException from WriteSchemaToFile, so it
			// is logged there and again by the catch below before false is returned.
			WriteSchemaToFile(destDir, xmlData);
		}
		catch(Exception exception)
		{
			// This catch also takes exceptions from the builders, for example from a null
			// savedParam, so a caller only ever sees the boolean.
			SiebelTrace.getInstance().trace(null,1,"ResourceAdapterDeployment","Exception occured while creating Resource adapter deployment descriptor ra.xml file. Details : " + exception.getMessage());
			exception.printStackTrace();
			return false;
		}
		return status;
	}
	
	/**This method is used to Add XML header for ra.xml*/
	private String AddXMLHeader()
	{
		String xmlData = "";

		// Only this descriptor declares UTF-8 in its prolog; WriteSchemaToFile encodes both files
		// as UTF-8 either way.
		xmlData = xmlData + "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n";
		// The connector element opened here stays open until CreateRAXml appends its closing tag;
		// the version attribute and schemaLocation point at the connector 1.5 schema.
		xmlData = xmlData + "<connector xmlns=\"http://java.sun.com/xml/ns/j2ee\"";
		xmlData = xmlData + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
		xmlData = xmlData + " xsi:schemaLocation=\"http://java.sun.com/xml/ns/j2ee   http://java.sun.com/xml/ns/j2ee/connector_1_5.xsd\"";
		xmlData = xmlData + " version=\"1.5\">\r\n";
		// Display name, vendor name, EIS type and adapter version are fixed text and are not read
		// from either parameter object.
		xmlData = xmlData + " <display-name>SiebelJCAAdapter</display-name>\r\n";
		xmlData = xmlData + " <vendor-name>Oracle</vendor-name>\r\n";
		xmlData = xmlData + " <eis-type>Siebel CRM</eis-type>\r\n";
		xmlData = xmlData + " <resourceadapter-version>1.0</resourceadapter-version>\r\n";

		return xmlData;
	}
	
	/**This method is used to Add parameter tags*/
	private  String AddRAParamTag()
	{
		// Builds the resourceadapter element in a fixed order: adapter class, the optional MDB
		// properties, the outbound section with one config-property per setting, then the optional
		// inbound section.
		String xmlData = "";

		xmlData = xmlData + " <resourceadapter>\r\n";
		xmlData = xmlData + "<resourceadapter-class>com.garbeno.integration.adapter.SiebelJCAAdapterBase</resourceadapter-class>\r\n";
		
		//Check if we are creating RA for  MDB and Wss support
		if(savedParam.isMdbEnabled())
			xmlData = xmlData + AddMDBProp();
		
		// Everything from here to the closing outbound-resourceadapter tag is written on every
		// call except the SSL and virtual host properties.
		xmlData = xmlData + "  <outbound-resourceadapter>\r\n";
		xmlData = xmlData + "   <connection-definition>\r\n";		
		xmlData = xmlData + "    <managedconnectionfactory-class>com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory</managedconnectionfactory-class>\r\n";		
		//Add each properties
		xmlData = xmlData + AddConnURLConfigProp();
		xmlData = xmlData + AddSessionTokenMaxAgeProp();
		
		xmlData = xmlData + AddSessionTokenTimeoutProp();
		
		xmlData = xmlData + AddB2BModeProp();
		xmlData = xmlData + AddB2BUserProp();
		xmlData = xmlData + AddB2BPasswordProp();
		
		
		xmlData = xmlData + AddUserNameProp();
		xmlData = xmlData + AddPasswordProp();
		xmlData = xmlData + AddSiebelLanguageProp();
		xmlData = xmlData + AddResRefNameProp();
		xmlData = xmlData + AddCacheDurationProp();
		xmlData = xmlData + AddLogFileProp();
		xmlData = xmlData + AddLogLevelProp();
		xmlData = xmlData + AddMaxAnonUsersProp();
		//Add SSL params if set
		if(savedParam.getSSLParams() != null)
		xmlData = xmlData + AddSSLParams();
		
		// Unlike AddConnURLConfigProp this test does not trim, so a virtual host of only spaces,
		// say "  ", gives a URL that keeps the port and still writes a VirtualHosts property
		// holding the spaces.
		if(savedParam.getVirtualHost() != null && ! savedParam.getVirtualHost().equals(""))
			xmlData = xmlData +  AddVirtualHost();

		
		// Add additional connectionfactory settings
		xmlData = xmlData + "    <connectionfactory-interface>javax.resource.cci.ConnectionFactory</connectionfactory-interface>\r\n";
		xmlData = xmlData + "    <connectionfactory-impl-class>com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory</connectionfactory-impl-class>\r\n";
		xmlData = xmlData + "    <connection-interface>javax.resource.cci.Connection</connection-interface>\r\n";
		xmlData = xmlData + "    <connection-impl-class>com.garbeno.integration.jca.cci.notx.SiebelNoTxConnection</connection-impl-class>\r\n";
		
		xmlData = xmlData + "   </connection-definition>\r\n";
		// Transaction support and reauthentication are fixed values here; no parameter changes
		// them.
		xmlData = xmlData + "   <transaction-support>NoTransaction</transaction-support>\r\n";
		// The authentication-mechanism block sits between transaction-support and
		// reauthentication-support, the order the connector 1.5 schema lays out for the outbound
		// section.
		xmlData = xmlData + AddSecurityProp();
		xmlData = xmlData + "   <reauthentication-support>false</reauthentication-support>\r\n";
		xmlData = xmlData + "  </outbound-resourceadapter>\r\n";
		
		// Add mdb info
		if (savedParam.isMdbEnabled()) {
			// Guarded by the same isMdbEnabled check as AddMDBProp, so the queue properties and
			// the activation spec appear together or not at all; these pieces carry no line breaks
			// and land on one line.
			xmlData = xmlData + "        <inbound-resourceadapter>";
			xmlData = xmlData + "            <messageadapter>";
			xmlData = xmlData + "                <messagelistener>";
			xmlData = xmlData + "                    <messagelistener-type>javax.resource.cci.MessageListener</messagelistener-type>";
			xmlData = xmlData + "                    <activationspec>";
			xmlData = xmlData + "                        <activationspec-class>com.garbeno.integration.jca.spi.SiebelActivationSpec</activationspec-class>";
			xmlData = xmlData + "                    </activationspec>";
			xmlData = xmlData + "                </messagelistener>";
			xmlData = xmlData + "            </messageadapter>";
			xmlData = xmlData + "        </inbound-resourceadapter>";
		}
		
		// Closes the resourceadapter element; CreateRAXml then adds the closing connector tag.
		xmlData = xmlData + " </resourceadapter>\r\n";

		return xmlData;
	}
	
	/**This method is used to Add config-property string for Connection*/
	private String AddConnURLConfigProp()
	{
		// Besides returning the ConnectionURL property, this method stores the URL in connUrl,
		// which weblogic-ra.xml reuses.
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>ConnectionURL</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		
		if(savedParam.getVirtualHost() == null ||savedParam.getVirtualHost().trim().equals(""))
			connUrl="siebel."+savedParam.getProtocol()+"://"+savedParam.getMachineName()+":"+savedParam.getPort()+"/"+savedParam.getEnterpriseName()+"/"+savedParam.getEaiAlias();
		else
			connUrl="siebel."+savedParam.getProtocol()+"://"+savedParam.getMachineName()+"/"+savedParam.getEnterpriseName()+"/"+savedParam.getEaiAlias();
		
		// The URL is inserted without escaping, so its parts reach the file exactly as the getters
		// return them.
		xmlData=xmlData+"     <config-property-value>"+connUrl+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}
	
	
	/**This method is used to Add config-property string for session token max age*/
	private String AddSessionTokenMaxAgeProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>SessionTokenMaxAge</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		// The value is written as the getter returns it; a null becomes the text null through
		// string concatenation, and the same holds for every unescaped property below.
		xmlData=xmlData+"     <config-property-value>"+savedParam.getSessioTokenMaxAge()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}
	
	
	/**This method is used to Add config-property string for MDB support*/
	private  String AddMDBProp()
	{
		// Emits the five queue and log properties only when MDB support is enabled; none of the
		// values is escaped.
		String xmlData = "";
			xmlData=xmlData+"    <config-property>\r\n";				//properties for WSS support
			xmlData=xmlData+"     <config-property-name>QueueConnectionFactory</config-property-name>\r\n";
			xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
			xmlData=xmlData+"     <config-property-value>"+savedParam.getQueueConnFactory()+"</config-property-value>"+"\r\n";
			xmlData=xmlData+"    </config-property>\r\n";

			xmlData=xmlData+"    <config-property>\r\n";
			xmlData=xmlData+"     <config-property-name>ReceiveQueue</config-property-name>\r\n";
			xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
			xmlData=xmlData+"     <config-property-value>"+savedParam.getReceiveQ()+"</config-property-value>"+"\r\n";
			xmlData=xmlData+"    </config-property>\r\n";

			xmlData=xmlData+"    <config-property>\r\n";
			xmlData=xmlData+"     <config-property-name>SendQueue</config-property-name>\r\n";
			xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
			xmlData=xmlData+"     <config-property-value>"+savedParam.getSendQ()+"</config-property-value>"+"\r\n";
			xmlData=xmlData+"    </config-property>\r\n";

			xmlData=xmlData+"    <config-property>\r\n";
			xmlData=xmlData+"     <config-property-name>JCAReceiverLog</config-property-name>\r\n";
			xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
			xmlData=xmlData+"     <config-property-value>"+savedParam.getReceiverLog()+"</config-property-value>"+"\r\n";
			xmlData=xmlData+"    </config-property>\r\n";

			xmlData=xmlData+"    <config-property>\r\n";
			xmlData=xmlData+"     <config-property-name>JCASenderLog</config-property-name>\r\n";
			xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
			xmlData=xmlData+"     <config-property-value>"+savedParam.getSenderLog()+"</config-property-value>"+"\r\n";
			xmlData=xmlData+"    </config-property>\r\n";

		return xmlData;
	}

	
	/**This method is used to Add config-property string for session token timeout*/
	private String AddSessionTokenTimeoutProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>SessionTokenTimeout</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+savedParam.getSessionTokenTimeout()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}

	
	
		
	/**This method is used to Add config-property string for B2B*/
	
	private String AddB2BModeProp()
	{
		String xmlData = "";
			xmlData=xmlData+"    <config-property>\r\n";
			xmlData=xmlData+"     <config-property-name>B2BMode</config-property-name>\r\n";
			xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
			// B2BMode is written as returned, unlike the B2B user and password that follow, which
			// go through DeployUtil.escapeXml.
			xmlData=xmlData+"     <config-property-value>"+savedParam.getB2bMode()+"</config-property-value>"+"\r\n";
			xmlData=xmlData+"    </config-property>\r\n";

		return xmlData;
	}
	
	
	
	/**This method is used to Add config-property string for B2B User*/
	private  String AddB2BUserProp()
	{
		String xmlData = "";
		
			xmlData=xmlData+"    <config-property>\r\n";
			xmlData=xmlData+"     <config-property-name>B2BUser</config-property-name>\r\n";
			xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
			// Passed through DeployUtil.escapeXml before insertion, as are the password, user
			// name, language and the two store passwords.
			xmlData=xmlData+"     <config-property-value>"+DeployUtil.escapeXml(savedParam.getB2bUser())+"</config-property-value>"+"\r\n";
			xmlData=xmlData+"    </config-property>\r\n";

		return xmlData;
	}
	
	
	
	/**This method is used to Add config-property string for B2B Password*/
	private  String AddB2BPasswordProp()
	{
		String xmlData = "";
			xmlData=xmlData+"    <config-property>\r\n";
			xmlData=xmlData+"     <config-property-name>B2BPassword</config-property-name>\r\n";
			xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
			xmlData=xmlData+"     <config-property-value>"+DeployUtil.escapeXml(savedParam.getB2bPassword())+"</config-property-value>"+"\r\n";
			xmlData=xmlData+"    </config-property>\r\n";

		return xmlData;
	}

	
	/**This method is used to Add config-property string for UserName*/
	private  String AddUserNameProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>UserName</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+DeployUtil.escapeXml(savedParam.getUsername())+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}


	
	/**This method is used to Add config-property string for password*/
	private  String AddPasswordProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>Password</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+DeployUtil.escapeXml(savedParam.getPassword())+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}


	
	/**This method is used to Add config-property string for Siebel language*/
	private  String AddSiebelLanguageProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>SiebelLanguage</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		// The language is the last escaped value in this sequence; resource name, cache duration,
		// log file, log level and max anonymous users are inserted as given.
		xmlData=xmlData+"     <config-property-value>"+DeployUtil.escapeXml(savedParam.getSiebelLang())+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}

	
	/**This method is used to Add config-property string for connection ref name*/
	private  String AddResRefNameProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>ResRefName</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		// Inserted as returned by getResName, without escaping.
		xmlData=xmlData+"     <config-property-value>"+savedParam.getResName()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}
	
	
	
	/**This method is used to Add config-property string for cache duration*/
	private String AddCacheDurationProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>CacheDuration</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+savedParam.getCacheDuration()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}


	
	/**This method is used to Add config-property string for log file path*/
	private  String AddLogFileProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>LogFile</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+savedParam.getLogFile()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}


	
	/**This method is used to Add config-property string for log level*/
	private  String AddLogLevelProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>LogLevel</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+savedParam.getLogLevel()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}

	
	
	/**This method is used to Add config-property string for max anon users*/
	private  String AddMaxAnonUsersProp()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>MaxAnonUsers</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		// Written as the getter returns it; no range check is applied here.
		xmlData=xmlData+"     <config-property-value>"+savedParam.getMaxAnnonUser()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}


	
	/**This method is used to Add config-property string for SSL params*/
	private String AddSSLParams()
	{
		// Called only when getSSLParams() is non-null, and then all five keystore and truststore
		// properties are written together even if single values are null; only the two passwords
		// are escaped.
		String xmlData = "";
		
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>KeystoreName</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+savedParam.getSSLParams().getKeyName()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>KeystorePassword</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+DeployUtil.escapeXml(savedParam.getSSLParams().getKeyPassword())+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>KeystoreAlias</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+savedParam.getSSLParams().getKeyAlias()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>TruststoreName</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+savedParam.getSSLParams().getTrustName()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>TruststorePassword</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		xmlData=xmlData+"     <config-property-value>"+DeployUtil.escapeXml(savedParam.getSSLParams().getTrustPassword())+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		
		
		return xmlData;
	}

	
	/**This method is used to Add config-property string for virtual host*/
	private  String AddVirtualHost()
	{
		String xmlData = "";
		xmlData=xmlData+"    <config-property>\r\n";
		xmlData=xmlData+"     <config-property-name>VirtualHosts</config-property-name>\r\n";
		xmlData=xmlData+"     <config-property-type>java.lang.String</config-property-type>\r\n";
		// Reached only when the virtual host is non-null and not exactly empty; the value is
		// written as given.
		xmlData=xmlData+"     <config-property-value>"+savedParam.getVirtualHost()+"</config-property-value>"+"\r\n";
		xmlData=xmlData+"    </config-property>\r\n";
		return xmlData;
	}

		
	/**
	 * Declares one BasicPassword mechanism with PasswordCredential; nothing here comes from the
	 * parameter objects.
	 */
	private String AddSecurityProp()
	{
		String xmlData = "";
		xmlData = xmlData + "   <authentication-mechanism>\r\n";
		xmlData = xmlData + "   <authentication-mechanism-type>BasicPassword</authentication-mechanism-type>\r\n";
		xmlData = xmlData + "   <credential-interface>javax.resource.spi.security.PasswordCredential</credential-interface>\r\n";
		xmlData = xmlData + "   </authentication-mechanism>\r\n";
		return xmlData;
	}
	
	/**This method is used to create weblogic Resource Adapter xml descriptor */
	public boolean CreateWLSRaXml(String destDir)
	{
		
		// Same contract as CreateRAXml: destDir is the full output file path, and the result is
		// false only when an exception reaches the catch.
		String xmlData="";
		boolean status = true;
		try
		{
			trace(3,"ResourceAdapterDeployment","Creating weblogic-ra xml file");
			
			//Add Header
			xmlData = xmlData + AddWLSXmlHeader();
			trace(3,"ResourceAdapterDeployment","Added header. Adding envelope");
			
			//Add envelope
			xmlData = xmlData + AddWlsRAParamTag();
			// Closes the weblogic-connector element opened by AddWLSXmlHeader.
			xmlData = xmlData + " </weblogic-connector>";
			trace(3,"ResourceAdapterDeployment","Completed creating xml. Now writing to the file");
			
			WriteSchemaToFile(destDir, xmlData);
		}
		catch(Exception exception)
		{
			SiebelTrace.getInstance().trace(null,1,"ResourceAdapterDeployment","Exception occured while creating Resource adapter deployment desc weblogic-ra.xml file. Details : " + exception.getMessage());
			exception.printStackTrace();
			return false;
		}
		return status;
	}
	
	/**This method is used to Add XML header for weblogic  ra.xml*/
	private String AddWLSXmlHeader()
	{
		String xmlData = "";

		xmlData = xmlData + "<?xml version=\"1.0\" ?>\r\n";
		xmlData = xmlData + " <weblogic-connector xmlns=\"http://www.bea.com/ns/weblogic/90\">\r\n";
		// The adapter-level jndi-name comes from getRAJNDIName, separate from the connection
		// instance name that AddJNDIProp takes from getJndiName; neither is escaped.
		xmlData = xmlData + " <jndi-name>"+wlsRAParams.getRAJNDIName()+"</jndi-name>" + "\r\n";
		// Fixed to true; no parameter controls it.
		xmlData = xmlData + "<enable-global-access-to-classes>true</enable-global-access-to-classes>\r\n";

		return xmlData;
	}
	
	/**This method is used to Add parameter tags*/
	private  String AddWlsRAParamTag()
	{
		// Builds one connection-definition-group with a single connection instance, whose pool
		// settings mix the two configured capacities with fixed values for the rest.
		String xmlData = "";
		//OutBound ra.xml
		xmlData = xmlData + "    <outbound-resource-adapter> \r\n";
			xmlData = xmlData + "       <connection-definition-group>\r\n";
			xmlData = xmlData +	 "          <connection-factory-interface>javax.resource.cci.ConnectionFactory</connection-factory-interface>\r\n";
				xmlData = xmlData + "             <connection-instance>\r\n";
					xmlData = xmlData + AddJNDIProp();
					xmlData = xmlData + "                <connection-properties>\r\n";
						xmlData = xmlData + "                   <pool-params>\r\n";
						xmlData = xmlData + AddInitCapacityProp();
						xmlData = xmlData + AddMaxCapacityProp();
						// Capacity increment 1, shrinking on, a 60 second shrink frequency and
						// highest-num-waiters 2 are constants in the output.
						xmlData = xmlData + "                      <capacity-increment>1</capacity-increment>\r\n";
						xmlData = xmlData + "                      <shrinking-enabled>true</shrinking-enabled>\r\n";
						xmlData = xmlData + "                      <shrink-frequency-seconds>60</shrink-frequency-seconds>\r\n";
				        xmlData = xmlData + "\t\t\t<highest-num-waiters>2</highest-num-waiters>\r\n";
						xmlData = xmlData + "                   </pool-params>\r\n";
						xmlData = xmlData + "                   <properties> \r\n";
						xmlData = xmlData + "                      <property>\r\n";		
						xmlData = xmlData  +  "                         <name>ConnectionURL</name>\r\n";		
						// Repeats the ConnectionURL computed for ra.xml, so both descriptors carry
						// the same URL when generated in sequence on one instance.
						xmlData = xmlData + "                          <value>"+connUrl+"</value>\r\n"; 
						xmlData = xmlData  + "                      </property> \r\n";
						xmlData = xmlData  + "                   </properties>\r\n";
					xmlData = xmlData  + "                </connection-properties> \r\n";
				xmlData = xmlData + "             </connection-instance> \r\n";
			xmlData = xmlData +	 "       </connection-definition-group>\r\n";
		xmlData = xmlData +	 "    </outbound-resource-adapter>\r\n";
		
		return xmlData;
	}
	
	private String AddJNDIProp()
	{
		// Names the connection instance; inserted without escaping.
		return "                <jndi-name>"+wlsRAParams.getJndiName()+"</jndi-name>"+"\r\n";
	}
	
	private String AddInitCapacityProp()
	{
		// Inserted as returned by getInitCapacity; nothing here relates it to the max capacity.
		return "                      <initial-capacity>"+wlsRAParams.getInitCapacity()+"</initial-capacity>"+"\r\n";
		
	}
	
	private String AddMaxCapacityProp()
	{
		// Inserted as returned by getMaxCapacity, without checks.
		return "                      <max-capacity>"+wlsRAParams.getMaxCapacity()+"</max-capacity>"+"\r\n";
	}
	
	/** This method writes the generated xml to a file */
	private void WriteSchemaToFile(String destDir, String xmlData)
	{
		// FileOutputStream creates the file or truncates an existing one, and try-with-resources
		// closes the stream on normal and exceptional exit alike.
		try (FileOutputStream fout = new FileOutputStream(destDir))
		{
			//Write the Schema to a file
			fout.write(xmlData.getBytes("UTF-8"));
			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		}
		catch (FileNotFoundException exception)
		{
			// Every failure is logged and then rethrown unchecked, so callers can tell that the
			// file was not written.
			SiebelTrace.getInstance().trace(null,1,"ResourceAdapterDeployment","Write Schema to file failed. Exception : " + exception.getMessage());
			throw new RuntimeException(exception);
		}
		catch (IOException exception)
		{
			SiebelTrace.getInstance().trace(null,1,"ResourceAdapterDeployment","Write Schema to file failed. Exception : " + exception.getMessage());
			throw new RuntimeException(exception);
		}

		catch (Exception exception)
		{
			// A RuntimeException is also an Exception, so this clause wraps even unchecked
			// failures in a further RuntimeException.
			SiebelTrace.getInstance().trace(null,1,"ResourceAdapterDeployment","Write Schema to file failed. Exception : " + exception.getMessage());
			throw new RuntimeException(exception);
		}
	}


	/**
	 * Compiles the file at fileName as a W3C XML Schema through SchemaFactory.newSchema; if that
	 * throws for any reason, such as a missing file or content that is not a schema, the file is
	 * deleted and only the trace entry records it.
	 */
	private void validateSchema(String fileName)
	{
		File schemaFile = new File(fileName);

		try
		{
			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			Schema schema = schemaFactory.newSchema(schemaFile);			
			trace(3,"ResourceAdapterDeployment","Completed Validation. XML Built Successfully");
		}
		catch(Exception exception)
		{
			SiebelTrace.getInstance().trace(null,1,"ResourceAdapterDeployment","Schema validation failed. Deleting the file." + exception.getMessage());
			schemaFile.delete();
		}
	}

	/** This method logs the msgs through SiebelTrace */
	public void trace(int level, String component, String message)
	{		
		// Passes null as the first argument to the shared trace instance; this class uses level 3
		// for progress messages and level 1 for failures.
		SiebelTrace.getInstance().trace(null, level, component, message);
	}
	

}

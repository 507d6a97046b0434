/*
 * Builds and deploys one inbound business service as a stateless session EJB packaged in an EAR. A
 * caller first calls init and the setters for the source root, jar root, server client root,
 * resource reference name, both JNDI names and the transaction timeout, then calls builddeployEJB.
 * That method checks its arguments and runs the inbound_pre_build ant target. It then writes
 * ejb-jar.xml and weblogic-ejb-jar.xml under the version's src/META-INF, and application.xml and
 * weblogic-application.xml under its deploy/EJB/META-INF. Finally it runs the
 * inbound_build_ejbmain target and hands the EAR to the inherited deploy. Both ant runs share one
 * parameter table, and its entries stay between calls.
 */
package com.garbeno.integration.deploy.inbound;

import com.garbeno.integration.deploy.common.DeployUtil;
import com.garbeno.integration.deploy.common.DeploymentConstants;
import com.garbeno.integration.deploy.common.SiebelDeployment;
import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

// Inbound EJB Deployment Class
public class EJBDeployment extends SiebelDeployment{

	/**
	 * Each path starts with a separator and is appended directly to the inbound/bsName/bsVersion
	 * path. With '/' as separator, ejb-jar.xml lands at
	 * <root>/inbound/<bsName>/<bsVersion>/src/META-INF/ejb-jar.xml.
	 */
	private static final String EJBJAR_XML_PATH = DeploymentConstants.SYSTEM_SEP + "src"
															+ DeploymentConstants.SYSTEM_SEP + "META-INF" + DeploymentConstants.SYSTEM_SEP
															+ "ejb-jar.xml";
	private static final String WEBLOGIC_EJBJAR_XML_PATH = DeploymentConstants.SYSTEM_SEP
															+ "src" + DeploymentConstants.SYSTEM_SEP + "META-INF"
															+ DeploymentConstants.SYSTEM_SEP + "weblogic-ejb-jar.xml";
	/**
	 * These paths are relative to the version's deploy/EJB folder, which
	 * createDeploymentDescriptors puts in front of them.
	 */
	private static final String APPLICATION_XML_PATH = DeploymentConstants.SYSTEM_SEP + "META-INF"
															+ DeploymentConstants.SYSTEM_SEP + "application.xml";
	private static final String WEBLOGIC_APPLICATION_XML_PATH = DeploymentConstants.SYSTEM_SEP
															+ "META-INF" + DeploymentConstants.SYSTEM_SEP
															+ "weblogic-application.xml";
	/**
	 * Replaces resource-reference-name in both EJB descriptors; it is set only through
	 * setRes_ref_name.
	 */
	private String res_ref_name = null;
	/**
	 * Replaces JNDI-Name in the resource-description of weblogic-ejb-jar.xml.
	 */
	private String jndi_name = null;
	/**
	 * Replaces EJB-JNDI-Name, the name the remote business interface is mapped to.
	 */
	private String ejb_jndi_name = null;
	/**
	 * Copied as text into trans-timeout-seconds; it is never parsed or range-checked.
	 */
	private String trans_timeout = null;
	/**
	 * Set by init and put as SIEBEL.LANG only for the inbound_build_ejbmain run. Hashtable rejects
	 * null values, so init must have been given a non-null language.
	 */
	private String m_siebLang = null;
	// hashtable to store parameters
	private Hashtable<String, String> hashtable = new Hashtable<String, String>();
	
	/*
	 * initialize the base deployment parameters and the language
	 * @param siebLang - language
	 */
	public void init(String application_srvr, String profile_type, String bsName, String siebLang)
	{
		// The base class receives the server, profile and service name, and the language is kept
		// here for BuildEJB.
		super.init(application_srvr, profile_type, bsName);
		m_siebLang = siebLang;
	}
	
	/*
	 * build and deploy the inbound EJB
	 * @param bsName -  Business Service name
	 * @param bsVersion - Business Service version
	 * @param source - Source root directory
	 * @param username - Weblogic username
	 * @param password - Weblogic password
	 * @param url - Weblogic URL
	 * @param server - Weblogic server
	 *@return boolean - true/false
	 */
	public boolean builddeployEJB(String bsName, String bsVersion, String source, String username,
			String password, String url, String server)
	{
		
		// Each argument must be non-null and non-empty, though a whitespace-only value such as " "
		// still passes. A failure is traced and returns false before anything is compiled or
		// written.
		if (bsName == null || bsName.equals("") ||
				source == null || source.equals("") ||
				bsVersion == null || bsVersion.equals("") ||
				username == null || username.equals("") ||
				password == null || password.equals("") ||
				url == null || url.equals("") ||
				server == null || server.equals("")
				) {
			// The password is shown as a fixed mask, while the other inputs are echoed as given.
			SiebelTrace.getInstance().trace(null, 1, "InboundEJBDeployment", "Input arguments validation failed for Inbound EJB Deployment. Some or all the parameters specified are empty. Entered values are : " +
					" \n; Business Service Name : "+bsName +
					"\n" + "; Business Service Version : "+bsVersion +
					"\n" + "; Source code path : "+source +
					"\n" + "; Weblogic User name : "+username +
		 			"\n" + "; Weblogic password : " + "xxxxx"+ "\n" +
		 			"; Weblogic URL : "+url +
		  			"\n" + "; Weblogic Server : "+server+"\n");
			return false;
		}
		
		// Built from the siebelSourceRoot field, not the source argument. With '/' as separator,
		// root /opt/src, bsName OrderSvc and version 1.0 give
		// /opt/src/inbound/OrderSvc/1.0/deploy/EJB/OrderSvcEJB.ear, which is used only as the
		// archive passed to deploy in step 5.
		String application_ear = null;
		// Location of Enterprise Application(.ear)
		application_ear = siebelSourceRoot + DeploymentConstants.SYSTEM_SEP + "inbound"
								+ DeploymentConstants.SYSTEM_SEP + bsName
								+ DeploymentConstants.SYSTEM_SEP + bsVersion + DeploymentConstants.SYSTEM_SEP
								+ "deploy" + DeploymentConstants.SYSTEM_SEP + "EJB"
								+ DeploymentConstants.SYSTEM_SEP + bsName + "EJB.ear";
		
		SiebelTrace.getInstance().trace(null, 3, "InboundEJBDeployment", "Start build and deploy inbound EJB : " + bsName +
				" in " + server + " using " + url);
		
		// 1. Compile Business Service
		if(!compileBusinessService(bsName, bsVersion, source))
		{
			// Steps run strictly in order, and the first one that fails ends the method with
			// false. A failed compile therefore leaves existing descriptors untouched.
			return false;
		}
		
		// 2. create EJB deployment descriptor
		if(!createEJBDeploymentDescriptors(bsName, bsVersion, res_ref_name, jndi_name))
		{
				// Reached when either EJB descriptor could not be written, so the EAR descriptors
				// and the ant build are skipped.
				return false;
		}
		
		// 3. create ear deployment descriptor
		if(!createDeploymentDescriptors(bsName, bsVersion))
		{
				return false;
		}
		
		// 4. Build EJB
		if(!BuildEJB(bsName, bsVersion, source))
		{
			return false;
		}
		
		// 5.Deploy the project on Weblogic Server
		if(!super.deploy(bsName + "EJB", application_ear, username, password, url,
				server))
		{
			// The module name given to deploy is bsName plus EJB, the same name written into
			// application.xml's display-name and ejb module.
			return false;
		}
	
		SiebelTrace.getInstance().trace(null, 3, "InboundEJBDeployment", "Completed build and deploy inbound EJB : "+application_ear);
		// Returned only after all five steps succeeded.
		return true;
	}
    
    //create enterprise application deployment descriptor for inbound EJB.
	private boolean createDeploymentDescriptors(String bsName, String bsVersion) 
	{
    	// Turns false only in the catch; an error while closing is traced but does not change the
    	// result.
    	boolean success=true;
    	SiebelTrace.getInstance().trace(null, 3, "OutboundDeployment", "Create Enterprise Application(EAR) deployment descriptors for outbound webservice : " + bsName);
    	      
    	// The META-INF folder under deploy/EJB must already exist. FileOutputStream does not
    	// create missing parent directories, and the resulting exception makes the method return
    	// false.
    	String applicationxml_file = siebelSourceRoot + DeploymentConstants.SYSTEM_SEP + "inbound" 
    								+ DeploymentConstants.SYSTEM_SEP + bsName
    								+ DeploymentConstants.SYSTEM_SEP + bsVersion
    								+ DeploymentConstants.SYSTEM_SEP + "deploy" 
    								+ DeploymentConstants.SYSTEM_SEP + "EJB"
    								+ DeploymentConstants.SYSTEM_SEP + APPLICATION_XML_PATH;
    	
    	String weblogic_applicationxml_file = siebelSourceRoot + DeploymentConstants.SYSTEM_SEP + "inbound" 
    								+ DeploymentConstants.SYSTEM_SEP + bsName
    								+ DeploymentConstants.SYSTEM_SEP + bsVersion
    								+ DeploymentConstants.SYSTEM_SEP + "deploy" 
    								+ DeploymentConstants.SYSTEM_SEP + "EJB"
    								+ DeploymentConstants.SYSTEM_SEP + WEBLOGIC_APPLICATION_XML_PATH;
    	
    	FileOutputStream application_stream=null; 
    	FileOutputStream weblogic_appStream=null;
    			
    	try 
    	{
    		File file = new File(applicationxml_file);
    		// An existing descriptor is removed first, so each run writes a fresh file from the
    		// template.
    		if (file.exists())
    		{
    			SiebelTrace.getInstance().trace(null, 3, "OutboundDeployment", applicationxml_file + " exist. Delete!");
    			file.delete();
    		}
    		application_stream = new FileOutputStream(file); 
    		String application_xml = "<?xml version = '1.0' encoding = 'UTF-8'?> \n " +
    				"   <application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee  http://java.sun.com/xml/ns/javaee/application_5.xsd\" version=\"5\" xmlns=\"http://java.sun.com/xml/ns/javaee\"> \n" +
    				"    <display-name>siebel-dispatcher-bean-name</display-name> \n " +
    				"   <module> \n " +
    				"         <ejb>siebel-dispatcher-bean-name.jar</ejb> \n " +
    				"    </module> \n " +
    				"</application> \n";
    		
    		// replace swaps every occurrence, so bsName OrderSvc yields display-name OrderSvcEJB
    		// and module OrderSvcEJB.jar.
    		application_xml = application_xml.replace("siebel-dispatcher-bean-name", bsName + "EJB");
    		
    		// The bytes are encoded as UTF-8, matching the encoding declared in the header.
    		application_stream.write(application_xml.getBytes("UTF-8"));
    		SiebelTrace.getInstance().trace(null, 3, "OutboundDeployment", applicationxml_file + " deployment descriptor successfully created!");
    		
    		// Written only after application.xml succeeded; if that write threw, this file is left
    		// as it was.
    		File weblogicfile = new File(weblogic_applicationxml_file);
    		if(weblogicfile.exists()) 
    		{
    		    SiebelTrace.getInstance().trace(null, 3, "OutboundDeployment", weblogic_applicationxml_file + " exist. Delete!");
    		    weblogicfile.delete();
    		}
    		weblogic_appStream = new FileOutputStream(weblogicfile); 
    		// Has no placeholders, so every service gets the same content.
    		String weblogic_application_xml = "<?xml version = '1.0' encoding = 'UTF-8'?> \n" +
    				"<weblogic-application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-application http://www.bea.com/ns/weblogic/weblogic-application/1.0/weblogic-application.xsd\" xmlns=\"http://www.bea.com/ns/weblogic/weblogic-application\"/> \n";

    		weblogic_appStream.write(weblogic_application_xml.getBytes());
    		SiebelTrace.getInstance().trace(null, 3, "OutboundDeployment", weblogic_applicationxml_file+" deployment descriptor successfully created.");    	
    	} 
    	catch(Exception e) 
    	{
    		SiebelTrace.getInstance().trace(null, 1, "OutboundDeploymentUtil", "Exception occured while creating Enterprise Application(EAR) deployment descriptors. Details : "+e.getMessage());
    		e.printStackTrace();
    		success=false;
    	}
    	finally
    	{
    		// Both streams are closed here whether the writes succeeded or not.
    		try 
    		{
    			application_stream.close();
    			weblogic_appStream.close();
    		} 
    		catch(Exception e) 
    		{
    			SiebelTrace.getInstance().trace(null, 1, "OutboundDeploymentUtil", "Exception occured while closing Enterprise Application(EAR) deployment descriptors. Details : "+e.getMessage());
    			e.printStackTrace();
    		}
    	}

    	return success;
    }
	
	//create Enterprise Java Bean deployment descriptor for inbound EJB.
	private boolean createEJBDeploymentDescriptors(String bsName, String bsVersion, String res_ref_name, String jndi_name)
	{
		// The res_ref_name and jndi_name parameters shadow the fields of the same name, while
		// ejb_jndi_name and trans_timeout below are read from the fields.
		boolean success=true;
		String ejbjarxml_file = null;
		String weblogic_ejbjarxml_file = null;
		FileOutputStream fstream = null;
		FileOutputStream weblogic_fstream=null;
		
		// Unlike the EAR descriptors, these go under the version's src/META-INF, for example
		// <root>/inbound/OrderSvc/1.0/src/META-INF/ejb-jar.xml, and that folder must exist.
		ejbjarxml_file = siebelSourceRoot + DeploymentConstants.SYSTEM_SEP + "inbound" 
								+ DeploymentConstants.SYSTEM_SEP + bsName
								+ DeploymentConstants.SYSTEM_SEP + bsVersion
								+ EJBJAR_XML_PATH;
		
		weblogic_ejbjarxml_file = siebelSourceRoot + DeploymentConstants.SYSTEM_SEP + "inbound" 
								+ DeploymentConstants.SYSTEM_SEP + bsName
								+ DeploymentConstants.SYSTEM_SEP + bsVersion
								+ WEBLOGIC_EJBJAR_XML_PATH;
		
		try 
		{
			File file = new File(ejbjarxml_file);
			if (file.exists()) 
			{
				SiebelTrace.getInstance().trace(null, 3, "InboundEJBDeployment", ejbjarxml_file + " exist. Delete!");
				file.delete();
			}
			fstream = new FileOutputStream(file);
			
			String ejb_jar = "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
						"<ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" \n" +
						"xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/j2ee/ejb-jar_3_0.xsd\" \n" +
						"   version=\"3.0\" xmlns=\"http://java.sun.com/xml/ns/javaee\"> \n" +
						"<enterprise-beans> \n" +
						"     <session> \n" +
					"         <ejb-name>Siebel-Business-Service-NameEJB</ejb-name> \n" +
					"         <ejb-class>com.garbeno.ejb.jca.pSiebel-Business-Service-Lower.Siebel-Business-Service-NameSessionEJBBean</ejb-class> \n" +
					"         <session-type>Stateless</session-type> \n" +
					"         <resource-ref> \n" +
					"             <res-ref-name>resource-reference-name</res-ref-name> \n" +
					"             <res-type>com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory</res-type> \n" +
					"             <res-auth>Container</res-auth> \n" +
					"             <res-sharing-scope>Shareable</res-sharing-scope> \n" +
					"         </resource-ref> \n" +
					"     </session> \n" +
				"</enterprise-beans> \n" +
				"</ejb-jar>";
				
			// The ejb-name becomes bsName plus EJB, for example OrderSvcEJB, the same name
			// weblogic-ejb-jar.xml uses to attach its settings to this bean.
			ejb_jar = ejb_jar.replace("resource-reference-name", res_ref_name);
			ejb_jar = ejb_jar.replace("Siebel-Business-Service-Name", bsName);
			// The lowercased name fills the package segment after "p". For example, bsName
			// "OrderSvc" gives com.garbeno.ejb.jca.pordersvc.OrderSvcSessionEJBBean. This must
			// match what the ant build generates from SIEBEL.BS.NAME.LOWER.CASE.
			ejb_jar = ejb_jar.replace("Siebel-Business-Service-Lower", bsName.toLowerCase());
			
			fstream.write(ejb_jar.getBytes("UTF-8"));
			SiebelTrace.getInstance().trace(null, 3, "InboundEJBDeployment", ejbjarxml_file+" deployment descriptor successfully created.");    	
		
			// Written after ejb-jar.xml, so a failure here leaves a new ejb-jar.xml beside an old
			// or missing weblogic-ejb-jar.xml, and the method returns false.
			File weblogicfile = new File(weblogic_ejbjarxml_file);
			if(weblogicfile.exists()) 
			{
			    SiebelTrace.getInstance().trace(null, 3, "InboundEJBDeployment", weblogic_ejbjarxml_file + " exist. Delete!");
			    weblogicfile.delete();
			}
			weblogic_fstream = new FileOutputStream(weblogicfile); 
			 
			// The pool holds at most 20 beans and starts with 6. The remote business interface is
			// mapped to ejb_jndi_name and the resource reference to jndi_name.
			String weblogic_ejbjarxml= "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
					"<weblogic-ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" \n" +
					"xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar.xsd\" \n" +
					"xmlns=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar\"> \n" +
					"   <weblogic-enterprise-bean>\n" +
					"   <ejb-name>Siebel-Business-Service-NameEJB</ejb-name>\n" +
					"   <stateless-session-descriptor>\n" +
					"       <pool>\n" +
					"           <max-beans-in-free-pool>20</max-beans-in-free-pool>\n" +
					"           <initial-beans-in-free-pool>6</initial-beans-in-free-pool> \n" +
					"       </pool> \n" +
					"       <business-interface-jndi-name-map> \n" +
					"           <business-remote>com.garbeno.ejb.jca.pSiebel-Business-Service-Lower.Siebel-Business-Service-NameSessionEJBRemote</business-remote> \n" +
					"           <jndi-name>EJB-JNDI-Name</jndi-name> \n" +
					"       </business-interface-jndi-name-map> \n" +
					"   </stateless-session-descriptor> \n" +
					"   <resource-description> \n" +
					"      <res-ref-name>resource-reference-name</res-ref-name> \n" +
					"      <jndi-name>JNDI-Name</jndi-name> \n" +
					"   </resource-description> \n" +
					"   <transaction-descriptor> \n" +
					"       <trans-timeout-seconds>Siebel-Trans-Timeout</trans-timeout-seconds> \n" +
					"   </transaction-descriptor> \n" +
					"   </weblogic-enterprise-bean> \n" +
					"</weblogic-ejb-jar> ";
			 
			// fill in the placeholders of the weblogic-ejb-jar.xml content
			weblogic_ejbjarxml=weblogic_ejbjarxml.replace("resource-reference-name", res_ref_name);
			// EJB-JNDI-Name must be replaced before JNDI-Name because it contains JNDI-Name. In
			// the reverse order it would become EJB- followed by jndi_name, and ejb_jndi_name
			// would never appear.
			weblogic_ejbjarxml=weblogic_ejbjarxml.replace("EJB-JNDI-Name", ejb_jndi_name);
			// replace copies jndi_name, res_ref_name and bsName literally. A null value here
			// (setter never called) makes replace throw, which the catch turns into a false return.
			weblogic_ejbjarxml=weblogic_ejbjarxml.replace("JNDI-Name", jndi_name);
			weblogic_ejbjarxml=weblogic_ejbjarxml.replace("Siebel-Business-Service-Name", bsName);
			// This yields the same lowercase package segment as ejb-jar.xml, so the remote
			// interface sits in the bean class's package, for example pordersvc.
			weblogic_ejbjarxml=weblogic_ejbjarxml.replace("Siebel-Business-Service-Lower", bsName.toLowerCase());
			// trans_timeout is inserted as given, with no check that it is a number.
			weblogic_ejbjarxml=weblogic_ejbjarxml.replace("Siebel-Trans-Timeout", trans_timeout);
			
			weblogic_fstream.write(weblogic_ejbjarxml.getBytes("UTF-8"));
		} 
		catch(Exception e) 
		{
			SiebelTrace.getInstance().trace(null, 1, "OutboundDeploymentUtil", "Exception occured while creating Inbound EJB deployment descriptors. Details : "+e.getMessage());
			e.printStackTrace();
			success=false;
		} 
		finally 
		{
		    try 
		    {
		    	fstream.close();
		    	weblogic_fstream.close();
		    } 
		    catch(Exception e) 
		    {
		    	SiebelTrace.getInstance().trace(null, 1, "OutboundDeploymentUtil", "Exception occured while closing Inbound EJB deployment descriptors. Details : "+e.getMessage());
		    	e.printStackTrace();
		    }
		}
		
		return success;
	}
	
	//compile inbound webservice files
	private boolean compileBusinessService(String businessService, String bsVersion, String sourceRoot) 
	{
		// Both ant runs refresh the same entries because they share one table. Entries from
		// earlier calls stay, such as SIEBEL.LANG from a previous BuildEJB, which is then also
		// visible to this pre-build run.
		initBasicParameters(businessService, sourceRoot);
		initAdvancedParameters();
		hashtable.put("SIEBEL.INBOUND.VERSION", bsVersion);
		// Preparations are done here. Now actually execute ant.
		SiebelTrace.getInstance().trace(null, 3, "InboundEJBDeployment", "Execute ANT target inbound_pre_build");
		// Only inbound_pre_build runs here, and its result decides whether any descriptor is
		// written.
		ArrayList<String> targetList = new ArrayList<String>();
		targetList.add("inbound_pre_build");
		// Execute the targets
		return super.executeANTTasks(targetList, hashtable);
		
	}
	
	//build inbound webservice files
	private boolean BuildEJB(String businessService, String bsVersion, String sourceRoot) 
	{
		initBasicParameters(businessService, sourceRoot);
		initAdvancedParameters();
		hashtable.put("SIEBEL.INBOUND.VERSION", bsVersion);
		// Hashtable rejects null, so a null language from init throws NullPointerException here
		// rather than returning false.
		hashtable.put("SIEBEL.LANG", m_siebLang);
		// Preparations are done here. Now actually execute ant.
		SiebelTrace.getInstance().trace(null, 3, "InboundEJBDeployment", " Execute ANT target inbound_build_ejbmain");
		ArrayList<String> targetList  = new ArrayList<String>();
		// This target runs only after all four descriptors were written in steps 2 and 3.
		targetList.add("inbound_build_ejbmain");
		// Execute the targets
		return super.executeANTTasks(targetList, hashtable);
		
	}
	
	// set all the required parameters for ant task.
	private void initBasicParameters(String businessService, String sourceRoot) {
		// The generate-code root comes from the source argument, while SIEBEL.SOURCE.ROOT is the
		// siebelSourceRoot field. For example, source /work and bsName OrderSvc give /work, a
		// separator, then OrderSvc.
		String deployRoot = sourceRoot + DeploymentConstants.SYSTEM_SEP + businessService;
		
		// siebelSourceRoot and siebelRoot must be set beforehand, since Hashtable throws on null
		// values.
		hashtable.put("SIEBEL.SOURCE.ROOT", siebelSourceRoot);
		hashtable.put("SIEBEL_ROOT", siebelRoot);
		hashtable.put("SIEBEL.BUSINESS.SERVICE.NAME", businessService);
		hashtable.put("SIEBEL.GENERATECODE.ROOT", deployRoot);
		// The same lowercasing is used for the package segment in both EJB descriptors, so
		// OrderSvc becomes ordersvc.
		hashtable.put("SIEBEL.BS.NAME.LOWER.CASE", businessService.toLowerCase());
		SiebelTrace.getInstance().trace(null, 3, "InboundEJBDeployment", 
				"Initilize the basic parameters for run ANT task :" + "; Siebel Deployment Source Path : " + siebelSourceRoot + 
				"; Siebel Jar path : " + siebelRoot +
				"; Webservice Name : " + businessService  + "; Siebel Deployment Path : " + deployRoot);
	}

	//set all the advanced required parameters for ant task.
	private void initAdvancedParameters() 
	{
		// weblogicRoot comes from setweblogicFullClient. Both values are put on every ant run, so
		// neither DeployUtil result may be null.
		hashtable.put("WEBLOGIC.FULLCLIENT.JAR", DeployUtil.BuildWlClient(weblogicRoot, siebelRoot));
		hashtable.put("WEBLOGIC.GLASSFISHRT.JAR", DeployUtil.glassfishRTjar());
	}

	/**
	 * getter/setter methods to get/set parameter values
	 * 
	 */
	public void setsiebelRoot(String siebelRoot) {
		// siebelRoot, siebelSourceRoot and weblogicRoot are inherited from SiebelDeployment, and
		// these accessors only read and write them.
		this.siebelRoot = siebelRoot;
	}

	public String getsiebelRoot() {
		return this.siebelRoot;
	}

	public void setsiebelSourceRoot(String siebelSourceRoot) {
		// This root prefixes every descriptor path and the EAR path, and it is also passed to ant.
		this.siebelSourceRoot = siebelSourceRoot;
	}

	public String getsiebelSourceRoot() {
		return this.siebelSourceRoot;
	}

	/**
	 * Stores weblogicRoot, which initAdvancedParameters passes to DeployUtil.BuildWlClient.
	 */
	public void setweblogicFullClient(String weblogicRoot) {
		this.weblogicRoot = weblogicRoot;
	}

	public String getweblogicFullClient() {
		return this.weblogicRoot;
	}

	public void setRes_ref_name(String res_ref_name) {
		// Must be set before builddeployEJB, because the value lands in both EJB descriptors.
		this.res_ref_name = res_ref_name;
	}

	public String getRes_ref_name() {
		return this.res_ref_name;
	}

	public void setJndi_name(String jndi_name) {
		// Used only for the jndi-name inside resource-description.
		this.jndi_name = jndi_name;
	}

	public String getJndi_name() {
		return this.jndi_name;
	}

	public void setejb_jndi_name(String ejb_jndi_name) {
		// Read directly from the field while weblogic-ejb-jar.xml is being filled in.
		this.ejb_jndi_name = ejb_jndi_name;
	}

	public String getejb_jndi_name() {
		return this.ejb_jndi_name;
	}

	public void settrans_timeout(String trans_timeout) {
		// Read directly from the field, and the string goes verbatim into trans-timeout-seconds.
		this.trans_timeout = trans_timeout;
	}

	public String gettrans_timeout() {
		return this.trans_timeout;
	}
	
	

}

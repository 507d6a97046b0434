/*
 * Builds a webservice WAR for one version of a named business service and deploys it to, or
 * removes it from, a WebLogic server. builddeploywebservice checks its arguments and then runs
 * four steps in order, stopping at the first failure: an ANT compile target, writing web.xml and
 * weblogic.xml from templates, an ANT target that builds the WAR, and the inherited deploy. The
 * private steps share one Hashtable of ANT properties that keeps its entries between calls. Each
 * step re-puts its keys before running its target. res_ref_name and jndi_name come from setters
 * and are read only when the descriptors are written. clean undeploys the application and runs the
 * ANT clean target with the same properties.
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

/** 
 * Inbound webservice deployment utilities.
 */
public class WSDeployment extends SiebelDeployment {
	/**
	 * Appended after siebelSourceRoot/inbound/bsName/version. With "/" as separator, bsName Acct
	 * and version 1, this gives root/inbound/Acct/1/deploy/WS/WEB-INF/web.xml.
	 */
	private static final String WEB_XML_PATH = DeploymentConstants.SYSTEM_SEP + "deploy"
		+ DeploymentConstants.SYSTEM_SEP + "WS" + DeploymentConstants.SYSTEM_SEP + "WEB-INF"
		+ DeploymentConstants.SYSTEM_SEP + "web.xml";
	private static final String WEBLOGIC_XML_PATH = DeploymentConstants.SYSTEM_SEP + "deploy"
		+ DeploymentConstants.SYSTEM_SEP + "WS" + DeploymentConstants.SYSTEM_SEP + "WEB-INF"
		+ DeploymentConstants.SYSTEM_SEP + "weblogic.xml";
	
	/**
	 * Both values are substituted into the descriptors in step 2, so the setters must be called
	 * before builddeploywebservice.
	 */
	private String res_ref_name = null;
	private String jndi_name = null;
	private boolean m_bBackwardCompatibility = false;

	/**
	 * ANT property map passed to executeANTTasks. put overwrites by key, so a later call with
	 * another bsName replaces the earlier values rather than adding to them.
	 */
	private Hashtable<String, String> hashtable = new Hashtable<String, String>();
	
	@Override
	public void init(String siebelSourceRoot, String siebelJarPath, String weblogicFullClient) {
		super.init(siebelSourceRoot, siebelJarPath, weblogicFullClient);
	}

	/**
	 * Builds the inbound business service webservice and deploys it to the given weblogic server.
	 * Returns false if any argument is empty or any step fails.
	 */
	public boolean builddeploywebservice(String bsName, String bsVersion,String sourcePath,
			String wlUser,String wlPassword,String wlUrl,String wlServer) 	{
		
		// check the input parameters
		if (bsName == null || bsName.equals("") ||			
			sourcePath == null || sourcePath.equals("") ||				
			bsVersion == null || bsVersion.equals("") ||				
			wlUser == null || wlUser.equals("") ||
			wlPassword == null || wlPassword.equals("") ||				
			wlUrl == null || wlUrl.equals("") ||
			wlServer == null || wlServer.equals("") ) 
		{
				
			// The password is written as xxxxx so the trace never records the real value.
			SiebelTrace.getInstance().trace(null, 1, "InboundWebServiceDeployment", "Input arguments validation failed for Inbound Webservice Deployment. Some or all the parameters specified are empty. Entered values are :  \n"
					+ "; Business Service Name : " + bsName +"\n"					
					+ "; Business Service Version : " + bsVersion + "\n"					
					+ "; Source code path : " + sourcePath + "\n"					
					+ "; Weblogic User name : " + wlUser + "\n"
					+ "; Weblogic password : " + "xxxxx" + "\n"					
					+ "; Weblogic URL : " + wlUrl + "\n"
					+ "; Weblogic Server : " + wlServer + "\n");				
	        return false;
	    } 
		
		// The WAR location handed to deploy in step 4. For bsName Acct and version 1 it is
		// siebelSourceRoot/inbound/Acct/1/deploy/WS/AcctWebSvc.war.
		String wsFilePath = siebelSourceRoot + 
	    DeploymentConstants.SYSTEM_SEP + "inbound" +
	    DeploymentConstants.SYSTEM_SEP + bsName +
	    DeploymentConstants.SYSTEM_SEP + bsVersion +	    
	    DeploymentConstants.SYSTEM_SEP + "deploy" + DeploymentConstants.SYSTEM_SEP + "WS" + DeploymentConstants.SYSTEM_SEP + bsName + "WebSvc.war";
		
		SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", "Start build and deploy inbound webservice : " + bsName + " in " + wlServer + " using " + wlUrl);				
		
		// Step 1 - Compile the business service.
		if(compileBusinessService(bsName, bsVersion,sourcePath)==false){  
			// Each step returns false on failure, and the method then returns false at once, so no
			// later step runs.
			return false;
		}
		// Step 2 - create deployment descriptors.
		if(createDeploymentDescriptors(bsName, bsVersion,res_ref_name,jndi_name)==false){
			return false;
		}
		// Step 3 - build the webservice war file.
		if(BuildWebService(bsName, bsVersion,sourcePath)==false){
			return false;
		}
		
		// Step 4 - deploy the webservice in weblogic server.
		if(super.deploy(bsName + "WebSvc", wsFilePath, wlUser, wlPassword , wlUrl ,  wlServer)== false){
			return false;
		}
		
		SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", "Completed build and deploy inbound BS webservice : " + wsFilePath);				
		
		return true;	
	}
	
	private void initBasicParameters(String bsName, String sourcePath){
		String deploySourcePath = sourcePath;
		// For sourcePath /src and bsName Acct this gives /src/Acct, which ANT receives as
		// SIEBEL.GENERATECODE.ROOT.
		String bsDeploymentPath = deploySourcePath + DeploymentConstants.SYSTEM_SEP + bsName;
		
		// Initilize the basic parameters for run ANT task.
		hashtable.put("SIEBEL.SOURCE.ROOT", siebelSourceRoot);
		hashtable.put("SIEBEL_ROOT", siebelRoot);
		hashtable.put("SIEBEL.BUSINESS.SERVICE.NAME", bsName);
		hashtable.put("SIEBEL.GENERATECODE.ROOT",  bsDeploymentPath);
		// Lower-cased name for ANT targets that need it, e.g. Acct becomes acct.
		hashtable.put("SIEBEL.BS.NAME.LOWER.CASE",bsName.toLowerCase());

		SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", "Initilize the basic parameters for run ANT task."
				+ " Siebel Deployment Source Path : " + siebelSourceRoot + "; Siebel Jar path:" + siebelRoot + "; Webservice Name:" + bsName + "; Siebel Deployment Path:" + bsDeploymentPath);
	}
	
	private void initAdvancedParameters(){
		// weblogicRoot is set by init or setweblogicFullClient. It is combined with siebelRoot by
		// DeployUtil.BuildWlClient into the client jar property.
		String jboss_clientjar_path = weblogicRoot;
		String siebel_jar_path = siebelRoot;
		//Initilize advanced parameters for run ANT task to build webservice.
		hashtable.put("WEBLOGIC.FULLCLIENT.JAR",DeployUtil.BuildWlClient(jboss_clientjar_path, siebel_jar_path));
		hashtable.put("WEBLOGIC.GLASSFISHRT.JAR", DeployUtil.glassfishRTjar());
	}
	
	/**
	 * Writes web.xml and weblogic.xml under the version's deploy/WS/WEB-INF folder. Returns false
	 * if writing either file throws.
	 */
	private boolean createDeploymentDescriptors(String bsName, String version, String resourceRefName, String jndiName){
		boolean bRet = true;
		FileOutputStream webXMLdescriptorOS= null;
		FileOutputStream weblogicXMLdescriptorOS= null;
		
		String webXMLDescriptorFilePath = siebelSourceRoot + 
	    DeploymentConstants.SYSTEM_SEP + "inbound" +
	    DeploymentConstants.SYSTEM_SEP + bsName +
	    DeploymentConstants.SYSTEM_SEP + version + WEB_XML_PATH;
		
		String weblogicXMLDescriptorFilePath = siebelSourceRoot + 
	    DeploymentConstants.SYSTEM_SEP + "inbound" +
	    DeploymentConstants.SYSTEM_SEP + bsName +
	    DeploymentConstants.SYSTEM_SEP + version + WEBLOGIC_XML_PATH;
		
		SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", "Create Inbound webservice application deployment descriptors : " + bsName);
		// Template placeholders: BSNAME becomes bsName, bsname becomes its lower case, and
		// resource-reference-name becomes resourceRefName. For bsName Acct the servlet class
		// becomes com.garbeno.service.jca.pacct.AcctWrapper and the URL pattern becomes
		// /AcctPortTypePort.
		String webXMltext = "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
				"<web-app xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd\" version=\"2.5\" xmlns=\"http://java.sun.com/xml/ns/javaee\">\n" +
		  		"  <servlet>\n" +
		  		"    <servlet-name>BSNAMEPortTypePort</servlet-name>\n" +
		  		"    <servlet-class>com.garbeno.service.jca.pbsname.BSNAMEWrapper</servlet-class>\n" +
		  		"    <load-on-startup>1</load-on-startup>\n" +
		  		"  </servlet>\n" +
		  		"  <servlet-mapping>\n" +
		  		"    <servlet-name>BSNAMEPortTypePort</servlet-name>\n" +
		  		"    <url-pattern>/BSNAMEPortTypePort</url-pattern>\n" +
		  		"  </servlet-mapping>\n" +
		  		"   <session-config>\n" +
		  		"    <session-timeout>35</session-timeout>\n" +
		  		"  </session-config>\n" +
		  		"  <mime-mapping>\n" +
		  		"    <extension>html</extension>\n" +
		  		"    <mime-type>text/html</mime-type>\n" +
		  		"  </mime-mapping>\n" +
		  		"  <mime-mapping>\n" +
		  		"    <extension>txt</extension>\n" +
		  		"    <mime-type>text/plain</mime-type>\n" +
		  		"  </mime-mapping>\n" +
		  		"  <resource-ref>\n" +
		  		"    <res-ref-name>resource-reference-name</res-ref-name>\n" +
		  		"    <res-type>com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory</res-type>\n" +
		  		"    <res-auth>Container</res-auth>\n" +
		  		"    <res-sharing-scope>Shareable</res-sharing-scope>\n" +
		  		"  </resource-ref>\n" +
		  		"</web-app>\n";
		
		// resource-reference-name must match the web.xml value so WebLogic binds the resource
		// reference to the JNDI-Name replacement.
		String weblogicXMLText = "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
				"<weblogic-web-app xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-web-app.xsd\" xmlns=\"http://www.bea.com/ns/weblogic/weblogic-web-app\">\n" +
				" <resource-description>\n" +
				"     <res-ref-name>resource-reference-name</res-ref-name>\n" +
				"     <jndi-name>JNDI-Name</jndi-name>\n" +
				"</resource-description> \n" +
				"<container-descriptor>\n" +
				"  <prefer-web-inf-classes>\n" +
				"    false\n" +
				"  </prefer-web-inf-classes>\n" +
				"</container-descriptor>\n" +
				"</weblogic-web-app>\n";
		
		try{
		    // Creating web.xml application deployment descriptor.
			File webxmlFILE = new File(webXMLDescriptorFilePath);			
			// A descriptor left from an earlier run is deleted and then created afresh.
			if(webxmlFILE.exists()){
				SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", webXMLDescriptorFilePath + " exist. Delete!");
				webxmlFILE.delete();
			}				
			webXMLdescriptorOS= new FileOutputStream(webxmlFILE);			
			// A null resourceRefName throws NullPointerException here, so setRes_ref_name must be
			// called before builddeploywebservice.
			webXMLdescriptorOS.write(webXMltext.replace("resource-reference-name", resourceRefName).
					replace("BSNAME", bsName).
					replace("bsname", bsName.toLowerCase()).
					getBytes("UTF-8"));
			SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", webXMLDescriptorFilePath + " deployment descriptor successfully created.");
			
			// Creating application deployment descriptor for weblogic server.
			File weblogicxmlFILE = new File(weblogicXMLDescriptorFilePath);			
			if(weblogicxmlFILE.exists()){
				SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", weblogicXMLDescriptorFilePath + " exist. Delete!");
				weblogicxmlFILE.delete();
			}				
			weblogicXMLdescriptorOS= new FileOutputStream(weblogicxmlFILE);			
			// Encoded with the platform default charset, while web.xml is encoded explicitly as
			// UTF-8.
			weblogicXMLdescriptorOS.write(weblogicXMLText.replace("resource-reference-name",  resourceRefName).replace("JNDI-Name",jndiName).getBytes());
			SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", weblogicXMLDescriptorFilePath + " deployment descriptor successfully created.");

		}catch(Exception e){
			// An exception while writing web.xml skips weblogic.xml entirely. Either way the
			// method returns false.
			SiebelTrace.getInstance().trace(null, 1, "OutboundDeploymentUtil", "Exception occured while creating Inbound webservice application deployment descriptors. Details : " + e.getMessage());				
			e.printStackTrace();
			bRet = false;
		} finally{
			try{
				// A failure while closing is only traced and does not change bRet.
				webXMLdescriptorOS.close();
				weblogicXMLdescriptorOS.close();
			}catch(Exception e){
				SiebelTrace.getInstance().trace(null, 1, "OutboundDeploymentUtil", "Exception occured while closing Inbound webservice application deployment descriptors. Details : " + e.getMessage());				
				e.printStackTrace();
			}
		}
		
		return bRet;
	}
	
	/* Undeploy and clean the existing webservice */
	public boolean clean(String bsName, String bsVersion,String sourcePath,
			String wlUser,String wlPassword,String wsUrl) 	{	
		// The undeploy result is not checked, so the ANT clean target runs even if undeploy fails.
		// The return value reflects only the ANT target.
		super.undeploy(bsName + "WebSvc" , wlUser, wlPassword, wsUrl);
		
		// Clean the generated webservice through ANT
		initBasicParameters(bsName, sourcePath);		
		// Sets the same version key as the build steps so the clean target resolves the same
		// version folder.
		hashtable.put("SIEBEL.INBOUND.VERSION", bsVersion);
			
		SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", " Execute ANT target : " + "clean_webservice");
		ArrayList<String> arraylist = new ArrayList<String>();
		arraylist.add("clean_webservice");		
        return super.executeANTTasks(arraylist, hashtable);
	}

	private boolean compileBusinessService(String bsName, String bsVersion, String sourcePath){ 
	//	Initilize the basic parameters for compiling business service
		initBasicParameters(bsName, sourcePath);
		// Compiling also needs the client jar properties, not just the basic paths.
		initAdvancedParameters();
		hashtable.put("SIEBEL.INBOUND.VERSION", bsVersion);		

		// Run the ANT target that compiles the BS
		SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", " Execute ANT target : " + "inbound_pre_build");
		ArrayList<String> arraylist = new ArrayList<String>();
		arraylist.add("inbound_pre_build");
		// True only if the inbound_pre_build target succeeds; builddeploywebservice then writes
		// the descriptors before building the WAR.
		return super.executeANTTasks(arraylist, hashtable);
	}

	private boolean BuildWebService(String bsName, String bsVersion, String sourcePath){ 

	//	Initilize the basic parameters for building the webservice
		initBasicParameters(bsName, sourcePath);
		initAdvancedParameters();
		// Re-put even though compileBusinessService already set it, so this method does not rely
		// on that earlier call.
		hashtable.put("SIEBEL.INBOUND.VERSION", bsVersion);		

		// Run the ANT target that builds the webservice
		SiebelTrace.getInstance().trace(null, 3, "InboundWebServiceDeployment", " Execute ANT target : " + "inbound_build_wsmain");
		ArrayList<String> arraylist = new ArrayList<String>();
		arraylist.add("inbound_build_wsmain");
		// Runs after the descriptors are written in step 2.
		return super.executeANTTasks(arraylist, hashtable);
	}
	
	/**
	 * Sets siebel root
	 */
	public void setsiebelRoot(String siebelRoot) {
		// siebelRoot feeds SIEBEL_ROOT and the jar path passed to DeployUtil.BuildWlClient.
		this.siebelRoot = siebelRoot;}

	/**
	 * Gets siebel root
	 */
	public String getsiebelRoot() {
		return siebelRoot;}
		
	/**
	 * Sets siebel source root
	 */
	public void setsiebelSourceRoot(String siebelSourceRoot){
		// Base folder for the descriptor paths, the WAR path and SIEBEL.SOURCE.ROOT.
		this.siebelSourceRoot = siebelSourceRoot;}

	/**
	 * Gets siebel source root
	 */
	public String getsiebelSourceRoot(){
		return siebelSourceRoot;}

	/**
	 * Sets weblogic root
	 */
	public void setweblogicFullClient(String  weblogicRoot){
		// Despite the setter's name, this sets weblogicRoot, which initAdvancedParameters reads.
		this.weblogicRoot = weblogicRoot;}

	/**
	 * Gets weblogic root
	 */
	public String getweblogicFullClient(){
		return weblogicRoot;}
	
	/**
	 * Sets resource reference name
	 */
	public  void setRes_ref_name(String res_ref_name) {
		// A null value makes createDeploymentDescriptors fail during the first replace, so the
		// build stops at step 2.
		this.res_ref_name = res_ref_name;}

	/**
	 * Gets resource reference name
	 */	
	public String getRes_ref_name() {
		return res_ref_name;}

	/**
	 * Sets jndi name
	 */
	public void setJndi_name(String jndi_name) {
		// Replaces JNDI-Name in weblogic.xml.
		this.jndi_name = jndi_name;}

	/**
	 * Gets jndi name
	 */	
	public String getJndi_name() {
		return jndi_name;}

	/**
	 * Sets backward compatibility flag
	 */
	public void setBBackwardCompatibility(boolean bBackwardCompatibility) {
		this.m_bBackwardCompatibility = bBackwardCompatibility;}
		
	/**
	 * Gets backward compatibility flag
	 */	
	public boolean isBBackwardCompatibility() {
		return m_bBackwardCompatibility;}



}

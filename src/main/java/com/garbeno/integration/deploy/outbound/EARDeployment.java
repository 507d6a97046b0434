/*
 * Builds an outbound web service into an EAR file and deploys it to a WebLogic server. It runs a
 * fixed sequence of ANT targets through the base class and writes four XML deployment descriptors
 * partway through. builddeployOutboundEAR runs the steps in order and stops at the first one that
 * returns false; the base-class deploy call is the last step. Every ANT step shares one Hashtable
 * of properties, which each step refreshes and extends before passing it to executeANTTasks, so
 * keys added by an earlier step are still present for later ones. init and the log, JNDI and
 * timeout setters must run before the build, because their values are read only while the
 * properties and descriptors are written.
 */
package com.garbeno.integration.deploy.outbound;

import com.garbeno.integration.deploy.common.DeployUtil;
import com.garbeno.integration.deploy.common.SiebelDeployment;
import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import static com.garbeno.integration.deploy.common.DeploymentConstants.SYSTEM_SEP;

/**
 * Holds per-build settings as mutable instance state, so one instance describes one configuration.
 * Call init first, then the four setters, then builddeployOutboundEAR.
 */
public class EARDeployment extends SiebelDeployment {
 /**
  * These META-INF paths are relative; the descriptor methods append them to a version folder's
  * deploy or source directory.
  */
 private static final String APPLICATION_XML_PATH = SYSTEM_SEP + "META-INF" + SYSTEM_SEP + "application.xml";
 private static final String WEBLOGIC_APPLICATION_XML_PATH = SYSTEM_SEP + "META-INF" + SYSTEM_SEP + "weblogic-application.xml";
 private static final String OUTBOUND_EJB_JAR_XML= SYSTEM_SEP + "META-INF" + SYSTEM_SEP + "ejb-jar.xml";
 private static final String OUTBOUD_WEBLOGIC_EJB_JAR_XML=SYSTEM_SEP + "META-INF" + SYSTEM_SEP + "weblogic-ejb-jar.xml";
 private String strLogLevel=null;
 private String strLogFile=null;
 private String m_siebLang = null;
 private String strOutboundJNDIName=null;
 private String strOutboundTransTime=null;
 private String m_extWSDLName = null;

 
 /**
  * The property table handed to every ANT call. It is never cleared, so PROXY.WSDL.FILE.URI and
  * PROXY.WSDL.FILE.NAME, once set, are also passed to the later targets. Hashtable rejects null
  * values, so every value put here must be non-null.
  */
 Hashtable<String, String> hashtable = new Hashtable<String, String>();;
 
 /**
  * Initializes the base deployment settings and the Siebel language.
  */
 public void init(String sourceRoot,String siebelRootDir, String weblogicRootDir, String siebLang) {
     super.init(sourceRoot,siebelRootDir,weblogicRootDir);
     // The language is later stored in the Hashtable by initBasicParameters, so a null here makes
     // every ANT step throw a NullPointerException.
     m_siebLang = siebLang;
 }
 
 /**
  * Runs again before each ANT step, so the six basic keys always reflect the current call's
  * arguments. builddeployOutboundEAR has already checked the three arguments, but
  * siebelSourceRoot, siebelRoot and m_siebLang must also be non-null for the puts to succeed.
  */
 private void initBasicParameters(String webServiceName,String earVersion, String wsdlPath){
  hashtable.put("SIEBEL.SOURCE.ROOT", siebelSourceRoot);
  hashtable.put("SIEBEL_ROOT", siebelRoot);
  hashtable.put("WEBSERVICE.NAME", webServiceName);
  hashtable.put("EAR.VERSION", earVersion);
  hashtable.put("PROXY.WSDL.FILE", wsdlPath);  
  hashtable.put("SIEBEL.LANG", m_siebLang);  
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Initilize the basic parameters for run ANT task  Siebel Deployment Source Path:"+siebelSourceRoot +"; Siebel Jar path:"+siebelRoot+"; Webservice Name:"+webServiceName+"; Enterprise Application Version:"+earVersion+"; Webservice Path:"+wsdlPath);
 }
 
 
 /**
  * Adds the jar locations that the proxy-related targets need. Only webserviceWSDLget,
  * webserviceClientGen and createBuildProxy call it, but its keys stay in the table for buildEAR
  * as well.
  */
 private void initAdvancedParameters(){
  String glassfishrtjar = DeployUtil.glassfishRTjar();
  String jwsjar = DeployUtil.javaxJWSjar();
  String xmlwsjar = DeployUtil.javaxXMLWSjar();
  String xmlbindjar = DeployUtil.javaxXMLBindjar();  
  
  hashtable.put("WEBLOGIC.GLASSFISHRT.JAR", glassfishrtjar);
  hashtable.put("JWS.JAR.FILE", jwsjar);
  hashtable.put("XML.WS.JAR.FILE", xmlwsjar);
  hashtable.put("XML.BIND.JAR.FILE", xmlbindjar);  
  hashtable.put("WEBLOGIC.FULLCLIENT.JAR", DeployUtil.BuildWlClient(weblogicRoot,siebelRoot));  
  hashtable.put("WEBSERVICE.JAR.FILE", DeployUtil.webservicejar(weblogicRoot)); 
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment","EARDeployment initilize the basic parameters for run ANT task : \n"+
    "; Siebel Deployment Source Path : " + siebelSourceRoot + "\n" +
    "; Siebel Jar path:" + siebelRoot + "\n" +
    "; Glassfish RT path:" + glassfishrtjar + "\n" +
    "; JWS path:" + jwsjar + "\n" +
    "; XML WS Path:" + xmlwsjar + "\n" +
    "; XML Bind path:" + xmlbindjar
  ); 
 }
 
 /**
  * Build and deploy the outbound Web Service Enterprise Archive(EAR) file
  * @param webServiceName
  * @param earVersion
  * @param wsdlPath
  * @param weblogicUser
  * @param weblogicPassword
  * @param weblogicURL
  * @param weblogicServerName
  * @return boolean
  */
 public boolean builddeployOutboundEAR(String webServiceName,String earVersion, String wsdlPath,String weblogicUser,String weblogicPassword,String weblogicURL, String weblogicServerName) {
  //Validate whether passed parameter values are empty or not
  if(webServiceName==null || webServiceName.trim().equals("") || earVersion==null || earVersion.trim().equals("")
    || wsdlPath ==null || wsdlPath.trim().equals("") || weblogicUser ==null || weblogicUser.trim().equals("")
    || weblogicPassword ==null || weblogicPassword.trim().equals("") || weblogicURL ==null || weblogicURL.trim().equals("")
    || weblogicServerName ==null || weblogicServerName.trim().equals("")){
   // The password is masked in the trace; the other values are logged as given, including null.
   SiebelTrace.getInstance().trace(null,1,"OutboundDeployment","Input arguments validation failed for Outbound Deployment. Some or all the parameters specified are empty. Entered values are :  \n" +
     "; Web Service name : " + webServiceName +  "\n" +
     "; EAR version : " + earVersion + "\n" +
     "; Webservice WSDL file path : " + wsdlPath + "\n" +
     "; Weblogic User name : " + weblogicUser + "\n" +
     "; Weblogic password : xxxxx\n" +
     "; Weblogic URL : " + weblogicURL + "\n" +
     "; Weblogic Server : " + weblogicServerName  + "\n");
   // Returns before any ANT target runs or any file is written, so a failed validation leaves the
   // source tree untouched.
   return false;
  }
  // With a separator of / and arguments root /src, name Foo, version 1.0, this gives
  // /src/outbound/Foo/1.0/deploy/Foo.ear. It uses the same deploy directory in which
  // createDeploymentDescriptors writes its META-INF files.
  String pathToEARFile = siebelSourceRoot + SYSTEM_SEP + "outbound" + SYSTEM_SEP + webServiceName + SYSTEM_SEP
    + earVersion + SYSTEM_SEP + "deploy" + SYSTEM_SEP + webServiceName + ".ear";
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Start build and deploy Outbound : " + webServiceName + "; EAR version : " + earVersion + " in " + weblogicServerName + " using " + weblogicURL);
  //Step 1: Execute webservicePreBuild
  if(webservicePreBuild(webServiceName, earVersion, wsdlPath) == false){      
      // Each step reports failure as false and has already traced the cause, so the driver simply
      // returns false.
      return false;
  }  
  //step 2a: Execute webserviceWSDLget
  if(webserviceWSDLget(webServiceName, earVersion, wsdlPath) == false){      
            // Fails without running ANT when wsdlPath is neither a recognised URL nor an existing
            // file.
            return false;
  }
 //step 2b: Execute webserviceClientGen
  if(webserviceClientGen(siebelSourceRoot, webServiceName, earVersion, wsdlPath) == false) {      
            // webserviceClientGen throws IllegalArgumentException when no WSDL file is found. That
            // exception is not caught here, so it reaches the caller instead of producing false.
            return false;
  }
  //step 3: Execute createBuildProxy
  if(createBuildProxy(webServiceName, earVersion, wsdlPath) == false) {      
            return false;
  }
  // The descriptors are written after the proxy build and before buildEAR, so they are on disk
  // when the EJB and EAR targets run.
  if( createDeploymentDescriptors(webServiceName,earVersion)==false){
         return false;
  }

  // This step needs strLogFile, strLogLevel, strOutboundTransTime and strOutboundJNDIName to be
  // set; a null value makes it return false.
  if( createEJBDeploymentDescriptors(webServiceName,earVersion)==false){
         return false;
   }

  
  //step 4: Create EJB and EAR
  if(buildEAR(webServiceName, earVersion, wsdlPath) == false) {      
            return false;
  }
  
 //step 5: Deploy web Service
  if(!super.deploy(webServiceName,pathToEARFile, weblogicUser, weblogicPassword, weblogicURL,weblogicServerName)) {
    // A failed deploy returns false after the EAR has already been built on disk.
    return false;
  }  
  
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Completed build and deploy Outbound " + webServiceName);
  return true;
 }
 
 
 
 /**
  * Needs only the basic properties, so initAdvancedParameters is not called here.
  */
 private boolean webservicePreBuild(String webServiceName,String earVersion, String wsdlPath) {
  initBasicParameters(webServiceName,earVersion,wsdlPath);
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Execute ANT target outbound_pre_build");
  ArrayList<String> targets = new ArrayList<String>();
  targets.add("outbound_pre_build");
  return super.executeANTTasks(targets, hashtable);
 }
 
 /**
  * Runs after webserviceClientGen, so the table also still holds PROXY.WSDL.FILE.NAME and
  * PROXY.WSDL.FILE.URI.
  */
 private boolean createBuildProxy(String webServiceName,String earVersion, String wsdlPath) { 
  initBasicParameters(webServiceName,earVersion,wsdlPath);
  initAdvancedParameters();
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Execute ANT target outbound_build_proxy");
  ArrayList<String> targets = new ArrayList<String>();
  targets.add("outbound_build_proxy");
  return super.executeANTTasks(targets, hashtable);
 }
 
 private boolean webserviceWSDLget(String webServiceName,String earVersion,String wsdlPath) {  
  initBasicParameters(webServiceName,earVersion,wsdlPath);
  initAdvancedParameters();
  if( wsdlPath.startsWith("http://") || wsdlPath.startsWith("https://") || wsdlPath.startsWith("HTTP://") || wsdlPath.startsWith("HTTPS://")){//externalWSDL is a URL
   hashtable.put("PROXY.WSDL.FILE.URI", wsdlPath);
  }else{//externalWSDL is a file
   File wsdlFile = new File(wsdlPath);
   // A relative path is resolved against the working directory, and getAbsolutePath turns it into
   // an absolute path before it becomes a file URI.
   if(wsdlFile.exists()){
    hashtable.put("PROXY.WSDL.FILE.URI", "file:///"+wsdlFile.getAbsolutePath());
   }
   else{
    SiebelTrace.getInstance().trace(null,1,"OutboundDeployment", "Could not find WSDL under path : " + wsdlPath);
    return false;
   }
  }
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment", "WSDL specified : " + wsdlPath);
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Execute ANT target outbound_build_proxy_classes");
  ArrayList<String> targets = new ArrayList<String>();
  targets.add("outbound_wsdlget");
  return super.executeANTTasks(targets, hashtable);  
 }
 
 /**
  * The siebelSourceRoot parameter shadows the inherited field; builddeployOutboundEAR passes that
  * same field, so the result is identical.
  */
 private boolean webserviceClientGen(String siebelSourceRoot, String webServiceName,String earVersion,String wsdlPath) {  
  String wsdlBasePath=siebelSourceRoot + SYSTEM_SEP + "outbound" + SYSTEM_SEP + webServiceName + SYSTEM_SEP
    + earVersion + SYSTEM_SEP + "wsdl";
  
  initBasicParameters(webServiceName,earVersion,wsdlPath);
  initAdvancedParameters();
  String wsdlFileName = null;

  // Find the WSDL file and set the property accordingly.
  File dir = new File(wsdlBasePath);
         // File.list returns null when the directory is missing or cannot be read, and then the
         // loop is skipped.
         String[] children = dir.list();
         if (children != null) {
          for (int i=0; i<children.length; i++) {
       // Get filename of file or directory
       String filename = children[i];
    // This is a substring test, so a name such as a.wsdl.bak also matches. File.list promises no
    // order, so with several matches the file chosen is not fixed.
    if(filename.contains(".wsdl")){
     wsdlFileName = filename;
     break;
    }
          }
         } 
  // A missing directory and a directory without any matching name both end here with an exception
  // rather than a false return.
  if( wsdlFileName == null || wsdlFileName.trim().isEmpty() ){    
    SiebelTrace.getInstance().trace(null,1,"OutboundDeployment", "Unable to find WSDL under path : " + wsdlBasePath);   
   throw new IllegalArgumentException("Unable to find WSDL under path : " +wsdlBasePath  );    
  }
  else{
   // Only the bare file name is stored; the ANT target receives the directory through the other
   // keys.
   hashtable.put("PROXY.WSDL.FILE.NAME", wsdlFileName);
   SiebelTrace.getInstance().trace(null,1,"OutboundDeployment", "WSDL specified : " + wsdlPath);  
  }
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Execute ANT target outbound_build_proxy_classes");
  ArrayList<String> targets = new ArrayList<String>();
  targets.add("outbound_build_proxy_classes");
  return super.executeANTTasks(targets, hashtable);  
 }
 
 /**
  * Both targets run in one executeANTTasks call, in list order: the EJB jar is built before the
  * EAR.
  */
 private boolean buildEAR(String webServiceName,String earVersion, String wsdlPath){  
  initBasicParameters(webServiceName,earVersion,wsdlPath);
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Execute ANT target outbound_build_ejb,outbound_build_ear");
  ArrayList<String> targets = new ArrayList<String>();  
  targets.add("outbound_build_ejb");
  targets.add("outbound_build_ear");
  return super.executeANTTasks(targets, hashtable); 
 }
 
 /**
  * Writes application.xml and weblogic-application.xml into the META-INF folder under the
  * version's deploy directory. It returns false on any exception, including a missing META-INF
  * directory, because FileOutputStream does not create parent directories.
  */
 private boolean createDeploymentDescriptors(String webServiceName,String earVersion){
  boolean bSucceed = true;
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Create Enterprise Application(EAR) deployment descriptors for outbound webservice " + webServiceName);
  String pathEARApplicationXML = siebelSourceRoot + SYSTEM_SEP + "outbound" + SYSTEM_SEP + webServiceName + SYSTEM_SEP
    + earVersion + SYSTEM_SEP + "deploy" + SYSTEM_SEP + APPLICATION_XML_PATH;
  String pathEARWeblogicXML = siebelSourceRoot + SYSTEM_SEP + "outbound" + SYSTEM_SEP + webServiceName + SYSTEM_SEP
    + earVersion + SYSTEM_SEP + "deploy" + SYSTEM_SEP + WEBLOGIC_APPLICATION_XML_PATH;
  FileOutputStream fos=null;
  FileOutputStream fos_weblogic=null;
  try{
      File fApplicationXML = new File(pathEARApplicationXML);
  // The result of delete is ignored; opening the stream next would truncate any file that remains
  // anyway.
  if(fApplicationXML.exists()){
   SiebelTrace.getInstance().trace(null,3,"OutboundDeployment",pathEARApplicationXML + " exist. Delete!");
   fApplicationXML.delete();
  }
  fos = new FileOutputStream(fApplicationXML);
  String applicationXMLData = "<?xml version = '1.0' encoding = 'UTF-8'?> \n"
      + "    <application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee  http://java.sun.com/xml/ns/javaee/application_5.xsd\" version=\"5\" xmlns=\"http://java.sun.com/xml/ns/javaee\"> \n" 
      + "    <display-name>siebel-dispatcher-bean-name</display-name> \n"
      + "    <module> \n" 
      + "          <ejb>siebel-dispatcher-bean-name.jar</ejb> \n"
      + "     </module> \n"      
      + " </application> \n";
  // For a service named Foo, this sets the display-name to Foo and the EJB module to Foo.jar, the
  // jar name the EAR refers to.
  applicationXMLData = applicationXMLData.replace("siebel-dispatcher-bean-name", webServiceName);
  fos.write(applicationXMLData.getBytes("UTF-8"));
      SiebelTrace.getInstance().trace(null,3,"OutboundDeployment",pathEARApplicationXML + " deployment descriptor successfully created!");
      
      File fWeblogicXML = new File(pathEARWeblogicXML);
      if(fWeblogicXML.exists()){
       SiebelTrace.getInstance().trace(null,3,"OutboundDeployment",pathEARWeblogicXML + " exist. Delete!");
       fWeblogicXML.delete();
      }
      fos_weblogic = new FileOutputStream(fWeblogicXML);
      String weblogicXMLData = "<?xml version = '1.0' encoding = 'UTF-8'?> \n";
      weblogicXMLData += "<weblogic-application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-application http://www.bea.com/ns/weblogic/weblogic-application/1.0/weblogic-application.xsd\" xmlns=\"http://www.bea.com/ns/weblogic/weblogic-application\"/> \n";
      // The template contains no EJB-JNDI-Name token, so the text stays the same. String.replace
      // still throws on a null JNDI name, which makes this method return false.
      weblogicXMLData = weblogicXMLData.replace("EJB-JNDI-Name", strOutboundJNDIName);
      // Unlike application.xml, this file is encoded with the platform default charset.
      fos_weblogic.write(weblogicXMLData.getBytes());
      SiebelTrace.getInstance().trace(null,3,"OutboundDeployment",pathEARWeblogicXML + " deployment descriptor successfully created!");
      
  }catch(Exception e){
   e.printStackTrace();
   SiebelTrace.getInstance().trace(null,1,"OutboundDeployment","Exception occured while creating Enterprise Application(EAR) deployment descriptors. Details : " + e.getMessage());
   // Any exception in the try block, including a NullPointerException from replace, becomes a
   // false return. Files written before the exception stay on disk.
   bSucceed = false;
  }finally{
   // Close failures are only traced and leave bSucceed unchanged.
   try {                  
    fos.close();
             fos_weblogic.close();
   } catch (Exception e) {
    SiebelTrace.getInstance().trace(null,1,"OutboundDeployment","Exception occured while Closing Enterprise Application(EAR) deployment descriptors. Details : " + e.getMessage());
    e.printStackTrace();
   }
  }  
        return bSucceed;
 }

 /**
  * Writes ejb-jar.xml and weblogic-ejb-jar.xml into the META-INF folder under the version's source
  * directory. These files, unlike the EAR descriptors, carry the configured log settings, timeout
  * and JNDI name.
  */
 private boolean createEJBDeploymentDescriptors(String webServiceName,String earVersion){
  boolean bSucceed = true;
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment"," Create EJB deployment descriptors for outbound webservice " + webServiceName);
  String pathEJBJarXML = siebelSourceRoot + SYSTEM_SEP + "outbound" + SYSTEM_SEP + webServiceName + SYSTEM_SEP
    + earVersion + SYSTEM_SEP + "source" + SYSTEM_SEP + OUTBOUND_EJB_JAR_XML;
  String pathEJBWeblogicJarXML = siebelSourceRoot + SYSTEM_SEP + "outbound" + SYSTEM_SEP + webServiceName + SYSTEM_SEP
    + earVersion + SYSTEM_SEP + "source" + SYSTEM_SEP + OUTBOUD_WEBLOGIC_EJB_JAR_XML;
  FileOutputStream fos=null;  
  FileOutputStream fos_weblogic=null;  
  try{
  File fEJBJarXML = new File(pathEJBJarXML);
  if(fEJBJarXML.exists()){
   SiebelTrace.getInstance().trace(null,3,"OutboundDeployment",pathEJBJarXML + " exist. Delete!");
   fEJBJarXML.delete();
  }
  fos = new FileOutputStream(fEJBJarXML);
  String ejbJarXMLData = "<?xml version = '1.0' encoding = 'UTF-8'?>\n"
      + "<ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
      + "         xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/j2ee/ejb-jar_3_0.xsd\"\n"
      + "         version=\"3.0\" xmlns=\"http://java.sun.com/xml/ns/javaee\">\n"
      + "     <enterprise-beans>\n"
      + "    <session>\n"
      + "      <ejb-name>siebel-dispatcher-bean-name</ejb-name>\n"
      + "       <ejb-class>com.garbeno.eai.outbound.dispatcher.DispatcherSessionBean</ejb-class>\n"
      + "      <session-type>Stateless</session-type>\n"
      + "\t\t<!-- log file name-->\n"
      + "\t   <env-entry>\n"
      + "         <env-entry-name>Logfile</env-entry-name>\n"
      + "         <env-entry-type>java.lang.String</env-entry-type>\n"
      + "         <env-entry-value>StrLogFile</env-entry-value>\n"
      + "      </env-entry>\n"
      + "\t  <!-- Supported log levels: \"FATAL\", \"ERROR\", \"WARN\", \"INFO\", \"DETAIL\", \"DEBUG\"-->\n"
      + "\t   <env-entry>\n"
      + "         <env-entry-name>LogLevel</env-entry-name>\n"
      + "         <env-entry-type>java.lang.String</env-entry-type>\n"
      + "         <env-entry-value>StrLogLevel</env-entry-value>\n"
      + "      </env-entry>\n"  
      + "      </session>\n"
      + "    </enterprise-beans>\n"
      + "    </ejb-jar>";
  // replace copies strLogFile, strLogLevel and the other configured values literally; a null value
  // throws, which the catch turns into a false return.
  ejbJarXMLData=ejbJarXMLData.replace("StrLogFile", strLogFile);
  // Replacements run in sequence on the growing text, so a log file value that itself contains
  // StrLogLevel would also be rewritten by this line.
  ejbJarXMLData=ejbJarXMLData.replace("StrLogLevel", strLogLevel);
  // The bean-name token is replaced last. With the service Foo, the ejb-name becomes Foo, the same
  // value later written into weblogic-ejb-jar.xml, so both descriptors name one bean.
  ejbJarXMLData=ejbJarXMLData.replace("siebel-dispatcher-bean-name", webServiceName);
  fos.write(ejbJarXMLData.getBytes("UTF-8"));
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment",pathEJBJarXML + " deployment descriptor successfully created!");  
  
    File fEJBWeblogicJarXML = new File(pathEJBWeblogicJarXML);
  if(fEJBWeblogicJarXML.exists()){
   SiebelTrace.getInstance().trace(null,3,"OutboundDeployment",pathEJBWeblogicJarXML + " exist. Delete!");
   fEJBWeblogicJarXML.delete();
  }
  fos_weblogic = new FileOutputStream(fEJBWeblogicJarXML);
  // The pool sizes are fixed in the template at 20 maximum and 6 initial beans; only the timeout,
  // JNDI name and bean name vary.
  String ejbWeblogicJarXMLData = "<?xml version = '1.0' encoding = 'UTF-8'?>\n"
      + "<weblogic-ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
      + "                  xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar http://www.bea.com/ns/weblogic/weblogic-ejb-jar/1.0/weblogic-ejb-jar.xsd\"\n"
      + "                  xmlns=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar\">\n"
      + "  <weblogic-enterprise-bean>\n"
      + "    <ejb-name>siebel-dispatcher-bean-name</ejb-name>\n"
      + "    <stateless-session-descriptor>\n"
      + "      <pool>\n"
      + "        <max-beans-in-free-pool>20</max-beans-in-free-pool>\n"
      + "        <initial-beans-in-free-pool>6</initial-beans-in-free-pool>\n"
      + "      </pool>\n"
      + "      <business-interface-jndi-name-map>\n"
      + "        <business-remote>com.garbeno.eai.outbound.dispatcher.DispatcherSessionRemote</business-remote>\n"
      + "        <jndi-name>EJB-JNDI-Name</jndi-name>\n"
      + "      </business-interface-jndi-name-map>\n"
      + "    </stateless-session-descriptor>\n"
      + "\t <transaction-descriptor>\n"
      + "        <trans-timeout-seconds>Siebel-Trans-Timeout</trans-timeout-seconds>\n"
      + "     </transaction-descriptor> \n"
      + "  </weblogic-enterprise-bean>\n"
      + "</weblogic-ejb-jar>\n";
    // strOutboundTransTime and strOutboundJNDIName must be set through their setters before
    // builddeployOutboundEAR runs; left null, replace throws and this descriptor step returns
    // false, stopping the whole build before the EAR is built.
    ejbWeblogicJarXMLData=ejbWeblogicJarXMLData.replace("Siebel-Trans-Timeout", strOutboundTransTime);
    ejbWeblogicJarXMLData=ejbWeblogicJarXMLData.replace("EJB-JNDI-Name", strOutboundJNDIName);
    // After this, the business interface is bound under the configured JNDI name and tied to the
    // bean named after the service.
    ejbWeblogicJarXMLData=ejbWeblogicJarXMLData.replace("siebel-dispatcher-bean-name", webServiceName);
  fos_weblogic.write(ejbWeblogicJarXMLData.getBytes("UTF-8"));
  SiebelTrace.getInstance().trace(null,3,"OutboundDeployment",pathEJBWeblogicJarXML + " deployment descriptor successfully created!");  
  }catch(Exception e){
   SiebelTrace.getInstance().trace(null,3,"OutboundDeployment","Exception occured while creating Outbound EJB deployment descriptors. Details : " + e.getMessage());
   e.printStackTrace();
   // Failures here are traced at level 3, while createDeploymentDescriptors traces its failures at
   // level 1.
   bSucceed = false;
  }finally{
   try {                    
    fos.close();
           fos_weblogic.close();
   } catch (Exception e) {
    SiebelTrace.getInstance().trace(null,3,"OutboundDeployment","Exception occured while closing Outbound EJB deployment descriptors. Details : " + e.getMessage());
    e.printStackTrace();
   }
   
  }  
  return bSucceed;
 }

/**
 * The configured values are read only when the EJB descriptors are written, so the setters may be
 * called in any order before builddeployOutboundEAR.
 */
public void setstrOutboundJNDIName (String outboundJNDIName){
         this.strOutboundJNDIName =outboundJNDIName;
}

public String getstrOutboundJNDIName(){
    return this.strOutboundJNDIName;
}

/**
 * The value is inserted as the text of trans-timeout-seconds, so it should be a whole number of
 * seconds written as a string.
 */
public void setstrOutboundTransTime (String strOutboundTransTime){
    this.strOutboundTransTime =strOutboundTransTime;
}

public String getstrOutboundTransTime(){
    return this.strOutboundTransTime;
}

public String getstrLogLevel (){
    return this.strLogLevel;
}

/**
 * The log level is copied into the LogLevel env-entry; the descriptor template lists FATAL, ERROR,
 * WARN, INFO, DETAIL and DEBUG as supported values.
 */
public void setstrLogLevel (String logLevel){
    this.strLogLevel = logLevel;
}

public void setstrLogFile(String logFile){
    this.strLogFile = logFile;
}

public String getstrLogFile(){
    return this.strLogFile;
}

/**
 * The build takes its WSDL from builddeployOutboundEAR's wsdlPath argument; this setter only
 * stores m_extWSDLName.
 */
public void setExtWSDL(String wsdlpath){
 m_extWSDLName = wsdlpath;
}
 
 
}

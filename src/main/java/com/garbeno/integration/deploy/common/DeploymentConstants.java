/*
 * Holds the string constants shared by the deployment code: Ant target names, module names,
 * WebLogic directory and jar name fragments, and full deployment descriptor texts for web, EJB and
 * enterprise application archives. The descriptor texts are templates whose values include tokens
 * such as BSNAME, JNDI-Name and EJB-JNDI-Name in place of real values. DeployUtil reads the
 * directory, version, jar and wlfullclient target constants. The separator constant is fixed once
 * at class initialisation, while getSystemSlash reads the same property on every call.
 */
package com.garbeno.integration.deploy.common;

public class DeploymentConstants {
	
	/**
	 * Ant target names; DeployUtil passes the wlfullclient ones to Project.executeTarget after
	 * parsing the build.xml in the deploy directory.
	 */
	public static final String ANT_OUTBOUND_PRE_BUILD_TARGET = "outbound_pre_build";
	public static final String ANT_OUTBOUND_BUILD_PROXY_TARGET = "outbound_build_proxy";
	public static final String ANT_OUTBOUND_BUILD_PROXY_CLASSES_TARGET= "outbound_build_proxy_classes";
	/**
	 * Holds two target names in one comma-joined string, so any caller handing targets to Ant one
	 * at a time has to split it at the comma.
	 */
	public static final String ANT_OUTBOUND_BUILD_EJB_EAR = "outbound_build_ejb,outbound_build_ear";
	public static final String ANT_INBOUND_PRE_BUILD_TARGET = "inbound_pre_build";
	public static final String ANT_INBOUND_CLEAN_TARGET = "clean_webservice";
	public static final String ANT_INBOUND_BUILD_WEBSERVICE_TARGET = "inbound_build_wsmain"; 
	public static final String ANT_INBOUND_BUILD_EJB_TARGET = "inbound_build_ejbmain";
	public static final String ANT_ADAPTER_BUILD_TARGET = "adapter_build";
	public static final String ANT_MDB_BUILD_TARGET = "mdb_build";
	public static final String ANT_MDB_UPDATE_TARGET = "mdb_update";
	public static final String ANT_MDB_CLEAN_METAINF_TARGET = "metainf_clean";
	public static final String ANT_MDB_EAR_BUILD_TARGET = "mdb_ear_build";
	
	public static final String ANT_START_BUILD_TARGET = "start";
	public static final String ANT_DEPLOY_BUILD_TARGET = "deploy";
	public static final String ANT_SECDEPLOY_BUILD_TARGET = "deploy_security";
	/**
	 * BuildWlClient runs the first for JDK 1.6 and every later version and the second for 1.5,
	 * producing wlfullclient.jar and wlfullclient5.jar respectively.
	 */
	public static final String ANT_BUILD_WLFULLCLIENT_JDK6_TARGET = "inbound_java6_wlfullclient";
	public static final String ANT_BUILD_WLFULLCLIENT_JDK5_TARGET = "inbound_java5_wlfullclient";
	
	public static final String INBOUND_DIR_NAME = "inbound";
	public static final String OUTBOUND_DIR_NAME = "outbound";
	/**
	 * Starts and ends with a slash, so it joins to a root that has no trailing slash and can take
	 * a file name directly after it.
	 */
	public static final String WEBLOGIC_HANDLER_LOCATION = "/deploy/WS/WEB-INF/classes/com/garbeno/service/jca/";
	/**
	 * Module names; DEPLOY_UTIL equals the component name that DeployUtil passes to its trace
	 * calls.
	 */
	public static final String OUTBOUND_MODULE_NAME = "OutboundDeployment";
	public static final String INBOUND_WS_MODULE_NAME = "InboundWebServiceDeployment";
	public static final String INBOUND_EJB_MODULE_NAME = "InboundEJBDeployment";
	public static final String ADAPTER_MODULE_NAME = "ResourceAdapterDeployment";
	public static final String MDB_MODULE_NAME = "MDBDeployment";
	public static final String OUTBOUND_UTILITY_NAME = "OutboundDeploymentUtil"; 
	public static final String OUTBOUND_SIEBEL_DEPLOY_NAME = "SiebelDeployment";
	public static final String DEPLOY_UTIL = "DeployUtil";
	public static final String REST_MODULE_NAME = "RESTeployment";
	
	/**
	 * BuildWlClient looks for this file in the deploy directory, joined with SYSTEM_SEP.
	 */
	public static final String BUILD_XMLFILE = "build.xml"; 
	
	/** Constants for WebLogic path constant */
	public static final String WEBLOGIC_SERVER_PATH = "wlserver_10.3";
	/**
	 * Read once when the class is initialised: "\\" on Windows and "/" elsewhere. The paths
	 * DeployUtil builds with "/" ignore it.
	 */
	public static final String SYSTEM_SEP = System.getProperty("file.separator"); //$NON-NLS-1$
	public static final String TOOLKIT_LOG_FILE = "toolkit.log";
	/**
	 * DeployUtil resolves this as "../modules" from the IDE home, which makes it a sibling of that
	 * home directory.
	 */
	public static final String WEBLOGIC_MODULE_DIR = "modules";
	/**
	 * Has no leading slash and is appended directly to the server home, so that home must end with
	 * a separator.
	 */
	public static final String WEBLOGIC_SERVER_DIR = "server/lib";
	/**
	 * DeployUtil compares 1.6 against java.version with compareTo for 1.x versions: "1.6.0_45" and
	 * "1.8.0" sort at or after it, and "1.5.0" sorts before it. 1.5 is then searched for with
	 * contains.
	 */
	public static final String JDK5_VERSION = "1.5";
	public static final String JDK6_VERSION = "1.6";
	/**
	 * These names are matched as substrings of file names in the module or server library
	 * directories; the version constants are only written to trace output and play no part in the
	 * match.
	 */
	public static final String GLASSFISH_JAXWS_RT = "glassfish.jaxws.rt";
	public static final String GLASSFISH_JAXWS_RT_VERSION = "1.0.0.0_2-1-4";
	public static final String JAVAX_XML_BIND = "javax.xml.bind";
	public static final String JAVAX_XML_BIND_VERSION = "2.1.1";
	public static final String JAVAX_XML_WS = "javax.xml.ws";
	public static final String JAVAX_XML_WS_VERSION = "2.1.1";
	public static final String JAVAX_JWS = "javax.jws";
	public static final String JAVAX_JWS_VERSION = "2.0";
	/**
	 * Base name only; BuildWlClient appends ".jar" for JDK 6 and later and "5.jar" for JDK 5.
	 */
	public static final String WLFULL_CLIENT = "wlfullclient";
	public static final String WEBSERVICE = "webservices";
	
	/**
	 * Servlet 2.5 web.xml template. BSNAME appears in the servlet name, the servlet class package
	 * and class name, and the URL pattern, so every occurrence must be replaced the same way for
	 * the mapping to reach the servlet. The servlet loads at startup, and sessions time out after
	 * 35 minutes. The resource reference resource-reference-name, of the no-transaction connection
	 * factory type, is the one WEBLOGIC_XML binds to a JNDI name.
	 */
	public static final String WEB_XML = "<?xml version = '1.0' encoding = 'UTF-8'?>\n"+
										 "<web-app xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd\" version=\"2.5\" xmlns=\"http://java.sun.com/xml/ns/javaee\">\n"+
										 "  <servlet>\n"+
										 "    <servlet-name>BSNAMEPortTypePort</servlet-name>\n"+
										 "    <servlet-class>com.garbeno.service.jca.pbsname.BSNAMEWrapper</servlet-class>\n"+
										 "    <load-on-startup>1</load-on-startup>\n"+
										 "  </servlet>\n"+
										 "  <servlet-mapping>\n"+
										 "    <servlet-name>BSNAMEPortTypePort</servlet-name>\n"+
										 "    <url-pattern>/BSNAMEPortTypePort</url-pattern>\n"+
										 "  </servlet-mapping>\n"+
										 "   <session-config>\n"+
										 "    <session-timeout>35</session-timeout>\n"+
										 "  </session-config>\n"+
										 "  <mime-mapping>\n"+
										 "    <extension>html</extension>\n"+
										 "    <mime-type>text/html</mime-type>\n"+
										 "  </mime-mapping>\n"+
										 "  <mime-mapping>\n"+
										 "    <extension>txt</extension>\n"+
										 "    <mime-type>text/plain</mime-type>\n"+
										 "  </mime-mapping>\n"+
										 "  <resource-ref>\n"+
										 "    <res-ref-name>resource-reference-name</res-ref-name>\n"+
										 "    <res-type>com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory</res-type>\n" +
										 "    <res-auth>Container</res-auth>\n"+ 
										 "    <res-sharing-scope>Shareable</res-sharing-scope>\n"+
										 "  </resource-ref>\n"+
										 "</web-app>\n";
	/**
	 * WebLogic web descriptor paired with WEB_XML: its res-ref-name must equal the one there for
	 * the JNDI-Name token to be bound. Setting prefer-web-inf-classes to false lets server classes
	 * take precedence over the application's WEB-INF classes.
	 */
	public static final String WEBLOGIC_XML = "<?xml version = '1.0' encoding = 'UTF-8'?>\n"+
											  "<weblogic-web-app xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-web-app.xsd\" xmlns=\"http://www.bea.com/ns/weblogic/weblogic-web-app\">\n"+
											  " <resource-description>\n"+
											  "     <res-ref-name>resource-reference-name</res-ref-name>\n"+
											  "     <jndi-name>JNDI-Name</jndi-name>\n"+
											  "</resource-description> \n"+
											  "<container-descriptor>\n"+
											  "  <prefer-web-inf-classes>\n"+
											  "    false\n" +
											  "  </prefer-web-inf-classes>\n" +
											  "</container-descriptor>\n" +
											  "</weblogic-web-app>\n";
	
	/**
	 * WebLogic descriptor for the inbound session bean: a stateless pool starting at 6 instances
	 * and capped at 20, the remote business interface published under the EJB-JNDI-Name token, and
	 * the resource reference bound to JNDI-Name. The ejb-name and reference name must match
	 * EJB_JAR_XML, and the transaction timeout element holds a token where WebLogic expects a
	 * whole number of seconds.
	 */
	public static final String WEBLOGIC_EJB_JAR_XML = "<?xml version = '1.0' encoding = 'UTF-8'?>\n"+
	  											      "<weblogic-ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" \n"+
                                                      "xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar.xsd\" \n"+
                                                      "xmlns=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar\"> \n"+
                                                      "   <weblogic-enterprise-bean>\n"+
                                                      "   <ejb-name>Siebel-Business-Service-NameEJB</ejb-name>\n"+
                                                      "   <stateless-session-descriptor>\n"+
                                                      "       <pool>\n"+
                                                      "           <max-beans-in-free-pool>20</max-beans-in-free-pool>\n"+
                                                      "           <initial-beans-in-free-pool>6</initial-beans-in-free-pool> \n"+
                                                      "       </pool> \n"+
                                                      "       <business-interface-jndi-name-map> \n"+
                                                      "           <business-remote>com.garbeno.ejb.jca.pSiebel-Business-Service-Lower.Siebel-Business-Service-NameSessionEJBRemote</business-remote> \n"+
                                                      "           <jndi-name>EJB-JNDI-Name</jndi-name> \n"+
                                                      "       </business-interface-jndi-name-map> \n"+
                                                      "   </stateless-session-descriptor> \n"+
                                                      "   <resource-description> \n"+
                                                      "      <res-ref-name>resource-reference-name</res-ref-name> \n"+
                                                      "      <jndi-name>JNDI-Name</jndi-name> \n"+
                                                      "   </resource-description> \n"+
                                                      "   <transaction-descriptor> \n"+
                                                      "       <trans-timeout-seconds>Siebel-Trans-Timeout</trans-timeout-seconds> \n"+
                                                      "   </transaction-descriptor> \n"+
                                                      "   </weblogic-enterprise-bean> \n"+
                                                      "</weblogic-ejb-jar> ";
	
	/**
	 * EJB 3.0 descriptor for the same bean: one stateless session whose bean class sits in the
	 * same token-built package as the remote interface in WEBLOGIC_EJB_JAR_XML. It has a
	 * container-authorised, shareable reference to the no-transaction connection factory.
	 */
	public static final String EJB_JAR_XML = "<?xml version = '1.0' encoding = 'UTF-8'?>\n"+
                                              "<ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" \n"+
                                              "xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/j2ee/ejb-jar_3_0.xsd\" \n"+
                                              "   version=\"3.0\" xmlns=\"http://java.sun.com/xml/ns/javaee\"> \n"+
                                              "<enterprise-beans> \n"+
                                              "     <session> \n"+
                                              "         <ejb-name>Siebel-Business-Service-NameEJB</ejb-name> \n"+
                                              "         <ejb-class>com.garbeno.ejb.jca.pSiebel-Business-Service-Lower.Siebel-Business-Service-NameSessionEJBBean</ejb-class> \n"+
                                              "         <session-type>Stateless</session-type> \n"+
                                              "         <resource-ref> \n"+
                                              "             <res-ref-name>resource-reference-name</res-ref-name> \n"+
                                              "             <res-type>com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory</res-type> \n"+
                                              "             <res-auth>Container</res-auth> \n"+
                                              "             <res-sharing-scope>Shareable</res-sharing-scope> \n"+
                                              "         </resource-ref> \n"+
                                              "     </session> \n"+
                                              "</enterprise-beans> \n"+
                                              "</ejb-jar>";
	
	/**
	 * Java EE 5 application descriptor listing a single EJB module. The display name and jar name
	 * both come from the dispatcher bean name token, so the jar must be named that token plus
	 * ".jar".
	 */
	public static final String APPLICATION_XML = "<?xml version = '1.0' encoding = 'UTF-8'?> \n"+
	                                              "    <application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee  http://java.sun.com/xml/ns/javaee/application_5.xsd\" version=\"5\" xmlns=\"http://java.sun.com/xml/ns/javaee\"> \n"+
	                                              "    <display-name>siebel-dispatcher-bean-name</display-name> \n"+
	                                              "    <module> \n"+
	                                              "          <ejb>siebel-dispatcher-bean-name.jar</ejb> \n"+
	                                              "     </module> \n"+
	                                              " </application> \n"; 
	
	/**
	 * Empty, self-closed WebLogic application descriptor carrying only namespace and schema
	 * declarations, so no application-level settings are given.
	 */
	public static final String WEBLOGIC_APPLICATION_XML = "<?xml version = '1.0' encoding = 'UTF-8'?> \n"+
	                                                       "<weblogic-application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-application http://www.bea.com/ns/weblogic/weblogic-application/1.0/weblogic-application.xsd\" xmlns=\"http://www.bea.com/ns/weblogic/weblogic-application\"/> \n"; 
	
	/**
	 * Outbound counterpart of WEBLOGIC_EJB_JAR_XML for the dispatcher bean: the same pool of 6 to
	 * 20 instances, the remote interface under EJB-JNDI-Name and a timeout token, but no resource
	 * reference.
	 */
	public static final String OUTBOUND_WEBLOGIC_EJB_JAR_XML = 
	"<?xml version = '1.0' encoding = 'UTF-8'?>\n"+
	"<weblogic-ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
	"                  xsi:schemaLocation=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar http://www.bea.com/ns/weblogic/weblogic-ejb-jar/1.0/weblogic-ejb-jar.xsd\"\n" +
	"                  xmlns=\"http://www.bea.com/ns/weblogic/weblogic-ejb-jar\">\n" +
	"  <weblogic-enterprise-bean>\n" +
	"    <ejb-name>siebel-dispatcher-bean-name</ejb-name>\n" +
	"    <stateless-session-descriptor>\n" +
	"      <pool>\n" +
	"        <max-beans-in-free-pool>20</max-beans-in-free-pool>\n" +
	"        <initial-beans-in-free-pool>6</initial-beans-in-free-pool>\n" +
	"      </pool>\n" +
	"      <business-interface-jndi-name-map>\n" +
	"        <business-remote>com.garbeno.eai.outbound.dispatcher.DispatcherSessionRemote</business-remote>\n" +
	"        <jndi-name>EJB-JNDI-Name</jndi-name>\n" +
	"      </business-interface-jndi-name-map>\n" +
	"    </stateless-session-descriptor>\n"+
	"\t <transaction-descriptor>\n"+
	"        <trans-timeout-seconds>Siebel-Trans-Timeout</trans-timeout-seconds>\n"+
	 "     </transaction-descriptor> \n"+
	"  </weblogic-enterprise-bean>\n" +
	"</weblogic-ejb-jar>\n";
	
	/**
	 * EJB 3.0 descriptor for the dispatcher bean, whose ejb-name must match
	 * OUTBOUND_WEBLOGIC_EJB_JAR_XML. Two String environment entries, Logfile and LogLevel, carry
	 * the StrLogFile and StrLogLevel tokens, and the embedded XML comment lists the level names
	 * given as supported.
	 */
	public static final String OUTBOUND_EJB_JAR_XML = 
	"<?xml version = '1.0' encoding = 'UTF-8'?>\n"+
	"<ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
	"         xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/j2ee/ejb-jar_3_0.xsd\"\n" +
	"         version=\"3.0\" xmlns=\"http://java.sun.com/xml/ns/javaee\">\n" +
	"     <enterprise-beans>\n" +
	"    <session>\n" +
	"      <ejb-name>siebel-dispatcher-bean-name</ejb-name>\n" +
	"       <ejb-class>com.garbeno.eai.outbound.dispatcher.DispatcherSessionBean</ejb-class>\n" +
	"      <session-type>Stateless</session-type>\n" +
	"\t\t<!-- log file name-->\n"+
	"\t   <env-entry>\n" +
    "         <env-entry-name>Logfile</env-entry-name>\n" +
    "         <env-entry-type>java.lang.String</env-entry-type>\n" +
    "         <env-entry-value>StrLogFile</env-entry-value>\n" +
    "      </env-entry>\n" +
	"\t  <!-- Supported log levels: \"FATAL\", \"ERROR\", \"WARN\", \"INFO\", \"DETAIL\", \"DEBUG\"-->\n" +
	"\t   <env-entry>\n" +
    "         <env-entry-name>LogLevel</env-entry-name>\n" +
    "         <env-entry-type>java.lang.String</env-entry-type>\n" +
    "         <env-entry-value>StrLogLevel</env-entry-value>\n" +
    "      </env-entry>\n" +
	"      </session>\n" +
	"    </enterprise-beans>\n" +
	"    </ejb-jar>";		
	
	/**
	 * Unlike SYSTEM_SEP, this reads file.separator on every call, so it reflects any later change
	 * to that system property.
	 */
	public static String getSystemSlash(){
		return System.getProperty("file.separator"); //$NON-NLS-1$
	}
}

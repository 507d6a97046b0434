package com.garbeno.eai.outbound.server;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessService;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.eai.outbound.dispatcher.DispatcherSessionRemote;
import com.garbeno.eai.outbound.util.FaultSiebelPropertySet;
import com.garbeno.integration.util.SiebelTrace;
import com.sun.xml.ws.client.ClientTransportException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.naming.NamingException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Business service that routes an outbound call to a JMS or RMI connector, chosen by the
 * TRANSPORT_TYPE input. One instance keeps its context table, service locator and last error text
 * in fields, so calls on the same instance share that state.
 */
public class EAIOutboundJavaBusSvc extends SiebelBusinessService {
	private DispatcherSessionRemote m_objectRemote = null;
	private Hashtable<String,String> htInitContext = new Hashtable<String,String>();
	private EAIOutboundServiceLocator objServiceLocator = null;
	private String m_logFileName = null;
	private String strErrMsg;
	/**
	 * Static, so the JMS property names loaded once by retrieveProperties are shared by every
	 * instance. Access to it is synchronized on the vector itself.
	 */
	private static Vector<String> m_jmsProperties = new Vector<String>();
		
		/**
		 * Sets up tracing before any call is made. Each instance writes to its own log file,
		 * because a random int is added to the name.
		 */
		public EAIOutboundJavaBusSvc() throws CSSException {
			// the English message catalog gives the texts of this service's errors
			CSSMsgMgr.loadMessages("enu");
			Random rand = new Random();
			strErrMsg = "";
			
			/********************************************
			 * Set up the Logging Object here.  This
			 * is required to dump out errors and traces
			 * generated.  Inputs are directory path
			 * and logging levels.
			 ********************************************/
			String sFile = System.getProperty("EAIOutboundlogFile");
			if ( sFile == null)
				sFile = "EAIOutboundJavaBusinessService";
			// Builds a name such as "<logdir>/EAIOutboundJavaBusinessService_-1234567.log". The
			// random suffix may be negative, and two instances can still collide.
			sFile = getLogPath() + EAIOutboundConstant.SYSTEM_LINE_SEP + sFile+"_"+rand.nextInt()+".log";
						
			String sLevel = System.getProperty("EAIOutboundlogLevel");
			if (sLevel == null) {
				sLevel = "ERROR";
			}
			
			// Every new locator replaces the static JNDI cache held by EAIOutboundServiceLocator,
			// so creating a service instance empties that cache for all instances.
			objServiceLocator = new EAIOutboundServiceLocator();
			
			// SiebelTrace is a shared singleton, so the last instance constructed decides the log
			// file and level for everyone.
			SiebelTrace.getInstance().setLogfile(sFile);
			SiebelTrace.getInstance().setLogLevel(sLevel);
			SiebelTrace.getInstance().trace
				( null, 4, "EAIOutboundJavaBusinessService"," Executing EAI Outbound using CLASSPATH :" + System.getProperty("java.class.path") );

			SiebelTrace.getInstance().trace
			( null, 3, "EAIOutboundJavaBusinessService"," Executing EAI Outbound using log file :" + sFile +" and Log level :" + sLevel );
				
		}
		
		/**
		 * This method returns the complete path of the logs folder.
		 * @return
		 */
		private String getLogPath(){
			// Returns "<user dir>/../log". The directory is created if it is missing. The path is
			// returned even when mkdirs fails, so a later log write may fail instead.
			File file;
			String filePath = null;
			String userDir = EAIOutboundConstant.SYSTEM_USER_DIR;
			String path = userDir
					+ EAIOutboundConstant.SYSTEM_LINE_SEP + ".." + EAIOutboundConstant.SYSTEM_LINE_SEP
					+ "log"; //file path of logs directory
			System.out.println("Path : "+path);
			
			file = new File(path);
			boolean exist = file.exists();  
			if(file.isDirectory() && exist) { //check if directory exist
				filePath = path;
				System.out.println("Log directory exist");
			} else { //if doesn't exist then create new directory.
				System.out.println("Log directory does not exist");
				file = new File(path);
				if(file.mkdirs()){ // create directory.
					System.out.println("Directories: "+ path + " created");
				}
				filePath = path; 
			}
			return filePath;
		}
		
		
	
	
/*
When setting up the invoke-method for the service in Siebel:
   Set the Method Arguments as shown in the following example. Replace the parameter names and default values with values required by your Web service. 
   
		Name   | Data Type        | System Field
		----------------------------------------
		Inputs | Hierarchy Input  | Selected
		
		Outputs| Hierarchy Output | Selected
*/   

   public boolean wrapDoInvokeMethod (String MethodName, SiebelPropertySet Inputs, SiebelPropertySet Outputs) {
		
       SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService"," Executing EAI Outbound using wrapDoInvoke..");
		
		// Lets a caller get a boolean result instead of an exception. On failure the error code
		// and message are put into Outputs.
		try {
       	   doInvokeMethod(MethodName, Inputs, Outputs);
       	   return true;
           }
       catch (SiebelBusinessServiceException ex) {
       	   Outputs.setProperty("exceptionCode",ex.getErrorCode());
       	   Outputs.setProperty("exceptionMessage",ex.getErrorMessage());
       	   return false;
       }
	
   }
  
   /**
    * Moves the JNDI and SSL settings from the input set into htInitContext. Each key it uses is
    * removed from the set it returns, so those keys are not forwarded to the remote side. On the
    * RMI path, throws NullPointerException if EAISSLEnabled is absent.
    */
   private SiebelPropertySet buildInitialContext(SiebelPropertySet rmiInput, boolean bjmsinvoked) {
   // On the JMS path the four connection properties are read and traced but stay in the set, and
   // the locator is not updated. Only the SSL and server-type keys are moved.
   if(bjmsinvoked) {
       	String strConFac = rmiInput.getProperty("CONTEXTFACTORY");
       	SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService"," Context Factory set as :" + strConFac);
       	
       	String strProviderUrl = rmiInput.getProperty("PROVIDER_URL");
       	SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService"," Provider URL set as : " + strProviderUrl);

       	String strSecPrinc = rmiInput.getProperty("SECURITY_PRINCIPAL");
       	SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService"," User Name set as : " + strSecPrinc );

       	String strSecCred = rmiInput.getProperty("SECURITY_CREDENTIALS");;
       	SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService"," Password set as : xxxxxx");
    
        /********************************************
         * Check if SSL is set to TRUE and if it is 
         * set then add additional values to the 
         * Hashtable.
         ********************************************/       
        if ("True".equalsIgnoreCase(rmiInput.getProperty("EAISSLEnabled"))) {
        	UpdateHashTable("EAISSLCertFile",rmiInput);
 			UpdateHashTable("EAISSLKeyFile",rmiInput);
 			UpdateHashTable("EAISSLTrustStore", rmiInput);
 			UpdateHashTable("EAISSLHostVerification", rmiInput);
 			// Now add the password that will be used to open the SSL KeyStore
         
            String strSecKeyPwrd = rmiInput.getProperty("EAISSLTrustStorePass");
            // The truststore password is stored without going through UpdateHashTable, so its
            // value never reaches the trace.
            htInitContext.put("EAISSLTrustStorePass", strSecKeyPwrd);
            rmiInput.removeProperty("EAISSLTrustStorePass");
        }
    	
        // Flag for using IIOP or SSL in RMI/IIOP
        if (rmiInput.propertyExists("EAISSLEnabled"))
        	UpdateHashTable("EAISSLEnabled",rmiInput);
        // Add Server Type to be used in the Outbound 
        UpdateHashTable("EAIOutboundSrvrType",rmiInput);
        
   }
   else {
   String strConFac = rmiInput.getProperty("CONTEXTFACTORY");
   SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService"," Context Factory set as :" + strConFac);
   String strProviderUrl = rmiInput.getProperty("PROVIDER_URL");
   SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService"," Provider URL set as : " + strProviderUrl);

   String strSecPrinc = rmiInput.getProperty("SECURITY_PRINCIPAL");
   SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService"," User Name set as : " + strSecPrinc );

   String strSecCred = rmiInput.getProperty("SECURITY_CREDENTIALS");;
   SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService"," Password set as : xxxxxx");

   /********************************************
    * Check if SSL is set to TRUE and if it is 
    * set then add additional values to the 
    * Hashtable.
    ********************************************/       
   if (rmiInput.getProperty("EAISSLEnabled").equalsIgnoreCase("True")) {
	   UpdateHashTable("EAISSLCertFile",rmiInput);
	   UpdateHashTable("EAISSLKeyFile",rmiInput);
	   UpdateHashTable("EAISSLTrustStore", rmiInput);
	   UpdateHashTable("EAISSLHostVerification", rmiInput);
	   // Now add the password that will be used to open the SSL KeyStore

	   String strSecKeyPwrd = rmiInput.getProperty("EAISSLTrustStorePass");
	   htInitContext.put("EAISSLTrustStorePass", strSecKeyPwrd);
	   rmiInput.removeProperty("EAISSLTrustStorePass");
   }

   // Flag for using IIOP or SSL in RMI/IIOP
   UpdateHashTable("EAISSLEnabled",rmiInput);
   // Add Server Type to be used in the Outbound 
   UpdateHashTable("EAIOutboundSrvrType",rmiInput);

   // These keys are removed only after their values were read above. Removing them first would put
   // nulls into the JNDI environment.
   rmiInput.removeProperty("CONTEXTFACTORY");
   rmiInput.removeProperty("PROVIDER_URL");
   rmiInput.removeProperty("SECURITY_PRINCIPAL");
   rmiInput.removeProperty("SECURITY_CREDENTIALS");

   	   // Hashtable rejects null values, so a missing CONTEXTFACTORY, PROVIDER_URL, principal or
   	   // credential causes a NullPointerException here.
   	   htInitContext.put("java.naming.factory.initial", strConFac);
       htInitContext.put("java.naming.provider.url", strProviderUrl);
       htInitContext.put("java.naming.security.principal", strSecPrinc);
       htInitContext.put("java.naming.security.credentials", strSecCred);
       
       // The locator keeps a reference to this same table, not a copy. Later puts on this instance
       // are therefore visible to the locator.
       objServiceLocator.sethtInitContext(htInitContext);
   }
		return rmiInput;
   }
 
   /**
   doInvokeMethod - This method is the entry point for the Java EAI Outbound 
   Transport.
       * @param MethodName
       * @param RMI_Input
       * @param RMI_Output
       * @throws SiebelBusinessServiceException
       */
   @Override
   public void doInvokeMethod (String MethodName, SiebelPropertySet RMI_Input, SiebelPropertySet RMI_Output) throws SiebelBusinessServiceException {
	   SiebelTrace.getInstance().trace(null, 5, "EAIOutboundJavaBusinessService","Inside EAIOutboundJavaBusSvc::doInvokeMethod");

	   FaultSiebelPropertySet faultPS = new FaultSiebelPropertySet();
	   SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService"," ------------------------------");
	   String strTransType = null;
	   strErrMsg = "";

       // This changes the JVM-wide system property on every call. It does not change readers or
       // writers that have already been created.
       System.setProperty("file.encoding","utf8");
       SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService"," Executing EAI Outbound invoke-method using UTF-8 encoding");

	   //Check which connector to use based on inputs.
	   strTransType = RMI_Input.getProperty("TRANSPORT_TYPE");
	    
	   	try {
	   	    // A missing TRANSPORT_TYPE is reported with a catalog message rather than failing with
	   	    // a NullPointerException below. The value is matched case-insensitively against "JMS"
	   	    // and "RMI".
	   	    if (strTransType == null) {
	   		throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", 
	    			CSSMsgMgr.get(8718490)); 
	    	}
	    		       	    	
           if (strTransType.equalsIgnoreCase("JMS") ) 
           		invokeJMSConnector(MethodName, RMI_Input, RMI_Output);
           else 
        	if (strTransType.equalsIgnoreCase("RMI") ) 
        		invokeRMIConnector(MethodName, RMI_Input, RMI_Output);
        	else //unsupported connector
        	{
        		throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", 
        			CSSMsgMgr.get(8718491)); 
        	}
	    	
	   	}
	   	catch (SiebelBusinessServiceException siebelException) {
	   		
	   		// strErrMsg is an instance field that is reset at the start of each call, so it holds
	   		// only text from this call.
	   		RMI_Output.setProperty("Error", "Exception:"+strErrMsg+" : "+siebelException.getErrorMessage());
	   		SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + siebelException.getErrorMessage());
	   		throw siebelException;
	   	}
	   	catch (Exception ex) {//if any other exception occurred
	        RMI_Output.setProperty("Error", "Exception:"+strErrMsg+" : "+(ex.getMessage() == null ? "": ex.getMessage()));
	        SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + ex.getMessage());
	        // Any unchecked or other exception is wrapped, so callers only ever see
	        // SiebelBusinessServiceException.
	        throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", "Exception occurred while trying to get response from Weblogic Server: "+strErrMsg+" : "+(ex.getMessage() == null ? "": ex.getMessage()));
	   	}
	   	finally {
            // Runs on both success and failure. At level 3 it traces the whole output set,
            // including the Error property.
            SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", "Property values from Output property set"+RMI_Output.toString()+"");
	   	 }
   } // END doInvokeMethod
   
   /**
   InvokeJMSConnector - This method provides the JMS Connectivity to the integration using this Java Business Service. Via this method
   it invokes the JMS Java Business Service and establishes connectivity to the JMS queue. Documents are posted to
   the send queue and the response is received from the receive queue
       * @param RMI_Input
       * @param RMI_Output
       * @throws SiebelBusinessServiceException
       */

	    
   public void invokeJMSConnector(String MethodName, SiebelPropertySet RMI_Input, SiebelPropertySet RMI_Output) throws SiebelBusinessServiceException {
	     //now instantiate and invoke the constructor for JMS Business service and 
	     // invoke the method of the JMS Business service.
   		
   		SiebelPropertySet appOutput = new SiebelPropertySet ();
//  	    	setting up the Siebel JMS Business Service
   		SiebelPropertySet jmsInput = buildInitialContext(RMI_Input, true);
   		// The input is marked for the JMS connector and sent as an ObjectMessage. A synchronous
   		// SendReceive is then made through JMSBusinessService.
   		jmsInput.removeProperty("WebServiceName");
   		jmsInput.setProperty("JMSConnector", "true"); //set the property JMSConnector to true.
   		jmsInput.setProperty("JMSType", "ObjectMessage");
   		// m_logFileName is never assigned in this class, so null is passed here.
   		JMSBusinessService BSsvc = new JMSBusinessService(m_logFileName, SiebelTrace.getInstance().getLogLevel());

   		BSsvc.doInvokeMethod("SendReceive", jmsInput, appOutput);
   	
   		SiebelTrace.getInstance().trace(null, 5, "EAIOutboundJavaBusSvc.invokeJMSConnector" , "Output received from application server " + appOutput.toString()); 
   		buildOutputPropertySet(appOutput, RMI_Output);
   		SiebelTrace.getInstance().trace(null, 5, "EAIOutboundJavaBusSvc.invokeJMSConnector" , "Output to Siebel " + RMI_Output.toString());
   		
   		// Throws a NullPointerException if the JMS reply carries no TimedOut property. The
   		// property is removed before the caller sees the output.
   		String time_out = RMI_Output.getProperty("TimedOut");
   		RMI_Output.removeProperty("TimedOut");
	    	
   		if(time_out.equals("true")){
   			// A timeout is raised as an exception only after the output set has already been
   			// filled.
   			throw new SiebelBusinessServiceException("PROXY_WS_EXCEPTION",CSSMsgMgr.get(8718489));
   		}

   } // END invokeJMSConnector 
  
   /**
   invokeRMIConnector - This method provides the RMI Connectivity to the 
   integration which uses this Java Business Service. It provisions for connecting to Weblogic Server with Web Method name 
   and the remaining input properties.
   
   How it works?
   When the input is fed to Java Business Service and it gets execution, following steps gets execution,
   1. First it will read the property name and property value of Input Hierarchy.
   2. It checks for Weblogic Specific properties like Web End Point, Weblogic JNDI Address and Weblogic Web method Name. If it is not supplied,
   it will throw exception.
   3. Once it gets above specific values, it will place call to Weblogic Server and tries to connect to it using the Weblogic JNDI name given.
   4. Once the connectivity is established, it places call to Weblogic using the invoke method and tries to get response from Weblogic Server 
   using Weblogic Web Method name. 
    
       * @param RMI_Input
       * @param RMI_Output
       * @throws SiebelBusinessServiceException
       */
 
   public void invokeRMIConnector (String MethodName, SiebelPropertySet RMI_Input, SiebelPropertySet RMI_Output) throws SiebelBusinessServiceException {
	   String endPointName = ""; 
	   String remoteJNDIName = "";
	   String methodName = "";
	 
	   FaultSiebelPropertySet faultPS = new FaultSiebelPropertySet();
      try{

       // Prepare to collect and pass the data
       SiebelPropertySet Input = buildInitialContext(RMI_Input,false);
       
       //Checks If Web End Point property has been set. If it is not valid, it
       //will throw the exception. Otherwise, it will get the property value
       //from the Input property set.
       if(Input.propertyExists("EndPointName"))
       endPointName = Input.getProperty("EndPointName");
       // A missing property leaves the value at "", so absent and blank both fail this check in
       // the same way.
       if(endPointName.trim().equals("")){
       	strErrMsg = " Web end Point not set correctly.  Please give correct Web End Point ";
       	SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg);
       	}
       //Removes the End Point property from Input property set if valid End Point is received and
       //displays the value of End Point Name in Traces.
       Input.removeProperty("EndPointName");
       SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " Web end Point Name set as : " + endPointName);

       //Checks  if JNDI property has been set. If it is not valid, it
       //will throw the exception. Otherwise, it will get the property value
       //from the Input property set.
       if(Input.propertyExists("RemoteJNDIName"))
       remoteJNDIName = Input.getProperty("RemoteJNDIName");
       if(remoteJNDIName.trim().isEmpty()){
       	strErrMsg = " Remote JNDI Name not set correctly.  Please give correct JNDI Name ";
      	SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg);
       }
       //Removes the JNDI property from Input property set if valid JNDI Name is received and
       //displays the value of JNDI Name in Traces.
       Input.removeProperty("RemoteJNDIName"); 
       SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " Remote JNDI Name set as : " + remoteJNDIName);
          
       //Checks if Web Method Name property has been set. If it is not valid, it
       //will throw the exception. Otherwise, it will get the property value from the input property set.
       if(Input.propertyExists("WebMethodName"))
       methodName = Input.getProperty("WebMethodName");
       if(methodName.trim().isEmpty()){
       	strErrMsg = " Web Method Name not set correctly.  Please give correct Web Method ";
       	SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg);
       }
       //Removes the Web Method Name property from Input property set if valid Web Method is received
       //and displays the value of Web Method Name in Traces.
       Input.removeProperty("WebMethodName");
       SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " Web Method Name set as : " + methodName);
       
       //Removes Java Connector specific properties from Input property set.
       Input.removeProperty("ConnectionFactory");
       Input.removeProperty("SendQueue");
       Input.removeProperty("ReceiveQueue");
       Input.removeProperty("ReceiveTimeout");
       Input.removeProperty("TRANSPORT_TYPE");
       Input.removeProperty("WebServiceName");

       SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService", "Property values from Input property set are : "+Input.toString());
             
       //Place call to Weblogic Server using Weblogic JNDI Name and get the Stub(Remote Object) 
       //which will be used for further connectivity with Weblogic Server in this method.
       if(objServiceLocator.getcacheContext().containsKey(remoteJNDIName)){
    	   m_objectRemote = objServiceLocator.getcacheContext().get(remoteJNDIName);
    	   SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService"," Got DispatcherSessionRemote from cache Object.");
       }
       else{
           // A ClassCastException here is caught by the generic handler below and reported as a
           // Weblogic error.
           m_objectRemote = (DispatcherSessionRemote) objServiceLocator.getinitialContext().lookup(remoteJNDIName);
    	   objServiceLocator.getcacheContext().put(remoteJNDIName, m_objectRemote);
    	   SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService"," Got DispatcherSessionRemote from Weblogic JNDI Context.");
       }
	     
	    
       //Use the stub(m_objectRemote) to place call to weblogic using invoke method to 
       //get response from WebLogic Server.
       SiebelPropertySet outputPropSet = m_objectRemote.invoke(endPointName,methodName,Input);
       // A null reply leaves RMI_Output unchanged and is not treated as an error.
       if (outputPropSet !=  null) {
		   RMI_Output.copy(outputPropSet);
		}
    	   
   }
   catch (NamingException ne) {//if JNDI Context not found
	   // Each handler stores its message in strErrMsg, writes it to Error, and rethrows it
	   // wrapped. doInvokeMethod then adds strErrMsg to its own message a second time.
	   String strError = faultPS.getStackTrace(ne);
        strErrMsg = " Name could not be resolved while trying to get response from Weblogic Server : ";
   		RMI_Output.setProperty("Error", strErrMsg+strError);
   		SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg+strError);
   		throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
   catch(IllegalArgumentException iae){
   String strError = faultPS.getStackTrace(iae);
   strErrMsg = " IllegalArgumentException occured while trying to get response from Weblogic Server : ";
   	RMI_Output.setProperty("Error", strErrMsg+strError);
   	SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg+strError);
   	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
   catch(TransformerException te){//if Error occured while converting from Element(By making call to Weblogic) to String
   	   String strError = faultPS.getStackTrace(te);
       strErrMsg = " Error while converting Element Data type to String which occurred while trying to get response from Weblogic Server : ";
       RMI_Output.setProperty("Error", strErrMsg+strError);
       	SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg+strError);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
   catch(ParseException pe){//if Error occured while parsing data from String to Date
	   String strError = faultPS.getStackTrace(pe);
       strErrMsg = " Error while parsing String to Date like data Type which occured while trying to get response from Weblogic Server : ";
       RMI_Output.setProperty("Error", strErrMsg+strError);
       SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + strError);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
   catch(ParserConfigurationException ioe){//if Error occured while converting String to Element
	   String strError = faultPS.getStackTrace(ioe);
       strErrMsg = " Error while converting String to Element which occured while trying to get response from Weblogic Server : ";
       RMI_Output.setProperty("Error", strErrMsg+strError);
       SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + strError);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
   catch(SAXException se){//if Error occured while parsing xml
	   String strError = faultPS.getStackTrace(se);
       strErrMsg = " SAXException occured while trying to get response from Weblogic Server : ";
       RMI_Output.setProperty("Error", strErrMsg+strError);
       SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + strError);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
   catch(IOException ioe){//if Error occured while making call using RMI/IIOP
	   String strError = faultPS.getStackTrace(ioe);
       strErrMsg = " IOException occured while trying to get response from Weblogic Server : ";
       RMI_Output.setProperty("Error", strErrMsg+strError);
       SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + strError);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
   catch(DatatypeConfigurationException dte){//if Error occured while converting from String(Input given) to Date(XMLGregorianCalendar)
	   String strError = faultPS.getStackTrace(dte);
       strErrMsg = " Error while converting String to Date (XMLGregorianCalendar) which occured while trying to get response from Weblogic Server : ";
       RMI_Output.setProperty("Error", strErrMsg+strError);
       SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + strError);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
   catch(ClientTransportException cte){
   	   String strError = faultPS.getStackTrace(cte);
   	   strErrMsg = " ClientTransportException occured while trying to get response from Weblogic Server : ";
   	   RMI_Output.setProperty("Error", strErrMsg+strError);
       SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + strError);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
   catch (SiebelBusinessServiceException sbsx) {
	   String strError = faultPS.getStackTrace(sbsx);
       strErrMsg = sbsx.getErrorMessage();
       RMI_Output.setType("Exception");
       RMI_Output.setProperty("exception" , " There has some exception occured due to : " + strErrMsg);
       SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + strError);
	   throw sbsx;
   }
   	   //if Error occurred at any other level
   catch (Exception ex) {
   	   String strError = faultPS.getStackTrace(ex);
	   strErrMsg = " Exception occured while trying to get response from Weblogic Server : ";
   	   RMI_Output.setProperty("Error", strErrMsg+strError);
       SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: " + strError);
       	throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+strError);
   }
	} //END invokeRMIConnector

   /**
    * Copies the JMS reply into the Siebel output, then removes JMS header and provider properties.
    * The enumeration is taken from appOutput, so removing entries from siebelOutput does not
    * disturb it.
    */
   private void buildOutputPropertySet(SiebelPropertySet appOutput, SiebelPropertySet siebelOutput) {
	   Vector<String> erroneousProperties = new Vector<String>();
	   siebelOutput.copy(appOutput);
	   
	   Enumeration<String> enumNames = appOutput.getPropertyNames();
	   SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusSvc.buildOutputPropertySet()", " retrieving properties");
	   retrieveProperties(appOutput, erroneousProperties);
	   SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusSvc.buildOutputPropertySet()", " retrieved properties");
	   
	   while(enumNames.hasMoreElements()) {
		   String name = enumNames.nextElement();
		   
		   if (m_jmsProperties.contains(name)) {
			   siebelOutput.removeProperty(name);
		   } else if (erroneousProperties.contains(name)) {
			   siebelOutput.removeProperty(name);
		   }
	   }
   }
   /**
    * 
    * @param appOutput
    * @param sProperties Vector object that holds property names starting with JMS and SIEBEL_JMS:
    */
   private void retrieveProperties(SiebelPropertySet appOutput, Vector<String> sProperties) {
	   try {
		   String className = "com.garbeno.eai.jms.SiebelJMSProperties";
		   
		   synchronized (m_jmsProperties) {
			   // The list is filled only while it is empty. If the class has no static fields, or
			   // the lookup fails, it is retried on every call.
			   if (m_jmsProperties.size() == 0) {
				   Class clazz = Class.forName(className);
				   Field[] fields = clazz.getDeclaredFields();
				   
				   for (int i = 0; i < fields.length; i++) {
					   Field field = fields[i];
					   
					   if (Modifier.toString(field.getModifiers()).indexOf("static") >= 0) {
						   // For a static field the argument to get is ignored. The cast assumes
						   // every static field is a String, and any other type throws
						   // ClassCastException.
						   m_jmsProperties.add((String)field.get(field));
					   }
				   }
			   }
		   }
		   
		   Enumeration<String> enumNames = appOutput.getPropertyNames();
		   
		   while(enumNames.hasMoreElements()) {
			   String name = enumNames.nextElement();
			   
			   if (name.startsWith("JMS")) {
				   sProperties.add(name);
			   } else if (name.startsWith("SIEBEL_JMS:")) {
				   sProperties.add(name);
			   }
		   }
		   
	   } catch (ClassNotFoundException exp) {
		   SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusSvc.retrieveProperties()", exp.getMessage());
	   } catch (IllegalAccessException exp) {
		   SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusSvc.retrieveProperties()", exp.getMessage());
	   }
   }
   
   /**
    * Moves one key from hV into htInitContext and traces its value. Hashtable.put throws
    * NullPointerException if the property is absent.
    */
   private void UpdateHashTable(String strValue, SiebelPropertySet hV)
   {
   	htInitContext.put(strValue,hV.getProperty(strValue));
   	SiebelTrace.getInstance().trace(null, 4, strValue ,hV.getProperty(strValue));
   	hV.removeProperty(strValue);
       
   }

} // END public class EAIOutboundJavaBusSvc

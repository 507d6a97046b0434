package com.garbeno.integration.deploy.rest;

import com.garbeno.integration.deploy.common.DeploymentConstants;
import com.garbeno.integration.deploy.common.SiebelDeployment;
import com.garbeno.integration.util.SiebelTrace;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 *<p>
 *<b>
 *RestDeployment class extends SiebelDeployment class for REST Deployment tasks.
 *</b>  
 *<br>
 *</p>
 */
public class RestDeployment extends SiebelDeployment{
	/**
	 * Reused across calls; each deploy overwrites the same keys rather than starting from an empty
	 * table.
	 */
	private Hashtable<String, String> hashtable;
	private String securityModel;
	
	public RestDeployment() {
		hashtable = new Hashtable<String, String>();
		securityModel = null;
	}
	
	/**
	 * set security model for each getway profile.
	 * @param securityModel String security model.
	 */
	public void setSecurityModel(String securityModel) {
		this.securityModel = securityModel;
	}
	
	/**
	 * Get security model for each getway profile
	 */
	public String getSecurityModel() {
		return(securityModel);
	}	
	
	private void initParams (String name,
			                 String path, 
			                 String weblogicUserName, 
			                 String weblogicPassword, 
			                 String weblogicUrl,
			                 String weblogicServer) {
		
		hashtable.put("SIEBEL.DEPLOY.NAME", name);
		hashtable.put("SIEBEL.DEPLOY.PATH", path);
		hashtable.put("WEBLOGIC.USER.NAME", weblogicUserName);
		hashtable.put("WEBLOGIC.PASSWORD", weblogicPassword);
		hashtable.put("WEBLOGIC.PROVIDER.URL", weblogicUrl);
		hashtable.put("WEBLOGIC.SERVER.NAME", weblogicServer);		
	}
	
	@Override
	public void init(String cmdArgument, String deployPath, String undeployName) {
		super.init(cmdArgument, deployPath, undeployName);	    
    }
	
	/**
	 * Deploys a new REST Application to the Weblogic application server.
	 *                                       
	 * @param name 
	 * 				Name of the REST Application to be deployed.
	 * @param path 
	 * 				Base path holding the REST war files.
	 * @param weblogicUserName 
	 * 			    Weblogic username, needed for invoking the deploy.
	 * @param weblogicPassword 
	 * 			    Weblogic password
	 * @param weblogicUrl 
	 * 			    Weblogic URL
	 * @param weblogicServer 
	 * 				Weblogic server name.
	 * @return <code>true</code> if the REST Application has been successfully deployed, 
	 * 		   <code>false</code> otherwise.
	 */
	public boolean builddeployREST(String name, String path, String weblogicUserName,
			                       String weblogicPassword, String weblogicUrl,
			                       String weblogicServer) {
		ArrayList<String> targets = null;
		targets = new ArrayList<String>();
		targets.add("deploy_security");
		targets.add("start");
		// The war path is built before validation so the failure trace can show it; a null name
		// yields "null.war" here rather than an exception.
		String deployPath = path+DeploymentConstants.SYSTEM_SEP + "REST" + 
				             DeploymentConstants.SYSTEM_SEP + name + ".war";
		// Every argument except path must be non-null and non-empty; path is not checked and only
		// appears inside deployPath.
		if(name == null || name.equals("") ||
			weblogicUserName == null || weblogicUserName.equals("") ||
			weblogicPassword == null || weblogicPassword.equals("") ||
			weblogicUrl == null || weblogicUrl.equals("") || 
			weblogicServer == null || weblogicServer.equals("")){
			
			// The password is masked in the trace; the other entered values are logged as given.
			SiebelTrace.getInstance().trace(null, 1, "RESTeployment", "Input arguments validation failed for REST Deployment. Some or all the parameters specified are empty. Entered values are : " + 
					" \n REST Application Name : " + name + "\n"+
					"; Source code path : " + deployPath + "\n"+
					"; Weblogic User name : " + weblogicUserName + "\n"+
					"; Weblogic password : xxxxx\n"+
					"; Weblogic URL : " + weblogicUrl + "\n"+
					"; Weblogic Server : " + weblogicServer + "\n"
					);
			return(false);
		}		
		
		init(path, path, null);
		initParams(name, 
			   deployPath, 
			   weblogicUserName,		       
			   weblogicPassword, 
			   weblogicUrl,
			   weblogicServer);
		// Stored after initParams on every call; Hashtable rejects null values, so a missing
		// securityModel fails the deploy.
		if(securityModel == null) {
			SiebelTrace.getInstance().trace(null, 1, "RESTeployment", "REST Deployment requires a security model. Call setSecurityModel before deploying.");
			return(false);
		}
		hashtable.put("SECURITY.MODELFLAG", securityModel);
		
		// Targets run in list order: security deployment first, then start.
		if(!super.executeANTTasks(targets, hashtable))
			return(false);
		
		SiebelTrace.getInstance().trace(null, 3, "RESTeployment", " Deployed successfully REST Application : " + name);
		return(true);		
	}
}

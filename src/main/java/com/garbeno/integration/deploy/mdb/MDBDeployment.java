/*
 * Builds, packages and deploys a message-driven bean by running a fixed series of Ant targets
 * through the inherited executeANTTasks. InitXMLParameters must be called first, because it
 * supplies the descriptor values and the language value that later steps read. buildDeployMDB
 * checks its inputs and runs the build target. It then writes the two EJB descriptors through
 * MDBDescFileCreator, runs the update and clean targets, and finally runs deploy and start. All
 * Ant calls share one property table that each step adds to, so later targets also see every
 * earlier key; the first step that fails stops the sequence and returns false.
 */
package com.garbeno.integration.deploy.mdb;

import com.garbeno.integration.deploy.common.DeploymentConstants;
import com.garbeno.integration.deploy.common.SiebelDeployment;
import com.garbeno.integration.util.SiebelTrace;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * MDB deployment is extending from SiebelDeployment. It will get all parameters
 * for MDB creation. It will fire a ANTTask and pass the parameters.
 * 
 * 
 * @see SiebelDeployment
 * 
 */

public class MDBDeployment extends SiebelDeployment {
	/**
	 * Descriptor values handed to MDBDescFileCreator; this stays null until InitXMLParameters is
	 * called, and while it is null, descriptor creation returns false.
	 */
	private MDBSavedParams m_mdbParams = null;
	/**
	 * Stored under the build's language property; it must be non-null when buildMDB runs, because
	 * Hashtable.put throws NullPointerException on a null value.
	 */
	private String m_siebLang = null;
	/**
	 * Property table passed to every Ant call made by this instance. It is never cleared, so keys
	 * persist between steps, and a second run on the same object overwrites them in place.
	 */
	Hashtable<String, String> hashtable = new Hashtable<String, String>();

	public MDBDeployment() {

	}

	public void InitXMLParameters(MDBSavedParams mdbParams, String siebLang) {
		m_mdbParams = mdbParams;
		m_siebLang = siebLang;
		return;
	}
	
	

	public boolean buildDeployMDB(String mdbName, String mdbPath,
			String siebJarPath, String wlsUserName, String wlsPassword,
			String wlsProviderUrl, String wlsServerName) {

		// Every argument must be non-null and non-empty; otherwise the entered values are traced
		// at level 1 with the password masked, and no Ant target runs.
		if (mdbName == null || mdbName.equals("") || mdbPath == null
				|| mdbPath.equals("") || siebJarPath == null
				|| siebJarPath.equals("") || wlsUserName == null
				|| wlsUserName.equals("") || wlsPassword == null
				|| wlsPassword.equals("") || wlsProviderUrl == null
				|| wlsProviderUrl.equals("") || wlsServerName == null
				|| wlsServerName.equals("") || wlsServerName == null
				|| wlsServerName.equals("")) {

			SiebelTrace
					.getInstance()
					.trace(
								null,
											1,
								"MDBDeployment",
											" RA Deployment required all parameters. Do not leave as null or empty string. Entered values are :  \n"
													+ " MDB name:"
													+ mdbName
													+ "\n"
													+ " ; MDB path:"
													+ mdbPath
													+ "\n"
													+ " ; SiebelMDB jar file path:"
													+ siebJarPath
													+ "\n"
													+ " ; Weblogic User name:"
													+ wlsUserName
													+ "\n"
													+ " ; Weblogic password:xxxxx" + "\n"
													+ " ; Weblogic URL:"
													+ wlsProviderUrl
													+ "\n"
													+ " ; Weblogic Server:"
													+ wlsServerName + "\n");

			return false;
		}
		
		this.trace(3, "MDBDeployment", "Start Build and Deploy Siebel MDB.");

		init(mdbPath, siebJarPath, siebJarPath);
		
		// Descriptors are written only after the build target succeeds. FileOutputStream does not
		// create missing folders, so mdb/<mdbName>/META-INF under mdbPath must exist by that
		// point.
		if (!buildMDB(mdbName, mdbPath, siebJarPath))
			return false;

		// createDeploymentDescriptors
		if (!createDeploymentDescriptors(mdbName, mdbPath))
			return false;

		if (!updateMDBAndClean(mdbName, mdbPath))
			return false;

		// Example: mdbPath /d and mdbName Orders give /d, separator, mdb, separator, Orders, then
		// a literal /SiebelMDB.jar, which is the jar inside the bean's own folder.
		String lsPath = mdbPath + DeploymentConstants.SYSTEM_SEP + "mdb"
				+ DeploymentConstants.SYSTEM_SEP + mdbName + "/SiebelMDB.jar";

		ArrayList<String> lsTasks = new ArrayList<String>();
		lsTasks.add("deploy");
		lsTasks.add("start");

		// Deploy and start read the deploy name, jar path and server credentials added here,
		// together with the build keys left in the table by earlier steps.
		initParams(mdbName, lsPath, wlsUserName,
				wlsPassword, wlsProviderUrl, wlsServerName);

		// Both targets run in one call, in list order: deploy first, then start.
		if (!super.executeANTTasks(lsTasks, hashtable))
			return false;

		this.trace(3, "ResourceAdapterDeployment",
				"Completed Build and deploy Siebel Resource Adapter "
						+ mdbName);

		return true;
	}

	/**
	 * Puts the name and source root again with the same values; the jar root and language keys
	 * added by buildMDB are still present when these targets run.
	 */
	private boolean updateMDBAndClean(String mdbName, String mdbPath) {

		ArrayList<String> lsTasks = new ArrayList<String>();
		lsTasks.add("mdb_update");
		lsTasks.add("metainf_clean");

		hashtable.put("MDB.NAME", mdbName);
		hashtable.put("SIEBEL.SOURCE.ROOT", mdbPath);

		SiebelTrace.getInstance().trace(
																null,
							3,
							"MDBDeployment",
								" MDB Deployment initilize the basic parameters to run ANT task "
										+ " Siebel Deployment path:" + mdbPath
										+ " Siebel MDB Name:" + mdbName);

		if (!super.executeANTTasks(lsTasks, hashtable))
			return false;

		this.trace(3, "MDBDeployment",
				"Completed Build Siebel MDB from ANT task " + mdbName);

		return true;
	}

	/**
	 * Runs the single build target with name, source root, jar path and language in the shared
	 * table; returns false if the Ant call fails.
	 */
	private boolean buildMDB(String mdbName, String mdbPath, String siebJarPath) {

		ArrayList<String> lsTasks = new ArrayList<String>();
		lsTasks.add("mdb_build");

		hashtable.put("MDB.NAME", mdbName);
		hashtable.put("SIEBEL.SOURCE.ROOT", mdbPath);
		hashtable.put("SIEBEL_ROOT", siebJarPath);
		hashtable.put("SIEBEL.LANG", m_siebLang);

		SiebelTrace.getInstance().trace(
																null,
							3,
							"MDBDeployment",
								" MDB Deployment initilize the basic parameters to run ANT task "
										+ " Siebel Jar path:" + siebJarPath
										+ " Siebel Deployment path:" + mdbPath
										+ " Siebel MDB Name:" + mdbName);

		if (!super.executeANTTasks(lsTasks, hashtable))
			return false;

		this.trace(3, "MDBDeployment",
				"Completed Build Siebel MDB from ANT task " + mdbName);

		return true;
	}

	/**
	 * Store the parameters used by the deploy and start ANT tasks
	 * 
	 **/
	private void initParams(String deployName, String deployPath,
			String weblogicUserName, String weblogicPassword,
			String weblogicProviderUrl, String weblogicServerName) {
		hashtable.put("SIEBEL.DEPLOY.NAME", deployName);
		hashtable.put("SIEBEL.DEPLOY.PATH", deployPath);
		hashtable.put("WEBLOGIC.USER.NAME", weblogicUserName);
		hashtable.put("WEBLOGIC.PASSWORD", weblogicPassword);
		hashtable.put("WEBLOGIC.PROVIDER.URL", weblogicProviderUrl);
		hashtable.put("WEBLOGIC.SERVER.NAME", weblogicServerName);
	}

	/**
	 * undeployres undeploy weblogic resource adapter
	 * 
	 **/
	public void undeployresourceAdapter(String deployName, String weblogicUserName,
			String weblogicPassword, String weblogicProviderUrl) {
		// Delegates straight to the superclass; the shared property table is neither used nor
		// changed.
		super.undeploy(deployName, weblogicUserName, weblogicPassword,
				weblogicProviderUrl);
	}

	/**
	 * Create ejb-jar.xml and weblogic-ejb-jar.xml
	 * 
	 **/
	private boolean createDeploymentDescriptors(String mdbName, String mdbPath) {

		// Both descriptors go into mdbPath/mdb/<mdbName>/META-INF, beside the jar path that
		// buildDeployMDB later deploys.
		String ejbJarXmlPath = mdbPath + DeploymentConstants.SYSTEM_SEP
				+ "mdb" + DeploymentConstants.SYSTEM_SEP + mdbName
				+ DeploymentConstants.SYSTEM_SEP + "META-INF"
				+ DeploymentConstants.SYSTEM_SEP + "ejb-jar.xml";

		String WeblogicXmlPath = mdbPath + DeploymentConstants.SYSTEM_SEP
				+ "mdb" + DeploymentConstants.SYSTEM_SEP + mdbName
				+ DeploymentConstants.SYSTEM_SEP + "META-INF"
				+ DeploymentConstants.SYSTEM_SEP + "weblogic-ejb-jar.xml";

		// A new creator is made for each call; if m_mdbParams is null, it holds no values and both
		// Create calls return false.
		MDBDescFileCreator ejbDescFileCreator = new MDBDescFileCreator(
				m_mdbParams);

		if (!ejbDescFileCreator.CreateEJBJarXML(ejbJarXmlPath))
			return false;

		// Runs only if ejb-jar.xml was written, so a failure here can leave that first file on
		// disk without its partner.
		if (!ejbDescFileCreator.CreateWLSEJBJarXML(WeblogicXmlPath))
			return false;

		return true;
	}

	/**
	 * trace message
	 * 
	 **/
	public void trace(int levelStatus, String component, String message) {
		// Passes a null first argument to the trace singleton; this class uses level 1 for errors
		// and level 3 for progress.
		SiebelTrace.getInstance().trace(null, levelStatus, component, message);
	}

}

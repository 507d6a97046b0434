package com.garbeno.integration.deploy.common;

import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

public abstract class SiebelDeployment {

	// Root directory of the deployment source files.
	protected String siebelSourceRoot = null;

	// Root directory of jar files.
	protected String siebelRoot = null;

	// Weblogic server root path.
	protected String weblogicRoot = null;

	private LogManager logManager = null;

	private Handler fileHandler = null;

	private PrintStream old = null, oldErr = null;

	private Logger logger = null;

	private LogOutputStream los = null;

	/*
	 * Default constructor Initilzing log manager and , it is bound to file
	 * handler and set output stream as system.out stream, so output to console
	 * window also posted to log file
	 */
	public SiebelDeployment() {

		// Reset the log manager each time to get the fresh Log for deployment
		// utility tool
		logManager = LogManager.getLogManager();
		logManager.reset();

		try {

			fileHandler = new FileHandler(DeployUtil.getDeployLogFilePath(), true);
		}
		catch (IOException e) {
			SiebelTrace.getInstance().trace(null, 1,
					"OutboundDeploymentUtil", MessageConstants.S_ERR_EMPTY_FILE);
			e.printStackTrace();

		}
		if (fileHandler != null) {
			// Format log records as plain text
			fileHandler.setFormatter(new SimpleFormatter());

			Logger.getLogger("").addHandler(fileHandler);
		}

		// redirect the system out stream to Log
		old = System.out;
		oldErr = System.err;
		if (fileHandler == null) {
			return;
		}

		logger = Logger.getLogger("stdout");
		los = new LogOutputStream(logger, StdOutErrorLevel.STDOUT);
		System.setOut(new PrintStream(los, true));

		logger = Logger.getLogger("stderr");
		los = new LogOutputStream(logger, StdOutErrorLevel.STDERR);

		System.setErr(new PrintStream(los, true));

	}

	/*
	 * Initialize the various deployment utility specific properties.
	 * 
	 * @param siebelSourceRoot : Siebel source deployment directory.A the time
	 * of deploy jar files and deployment descriptors files are extracted from
	 * this path.
	 * 
	 * @param siebelRoot : Siebel root directory .
	 * 
	 * @param weblogicRoot : Root location of wls server.
	 */
	public void init(String siebelSourceRoot, String siebelRoot,
			String weblogicRoot) {

		this.siebelSourceRoot = siebelSourceRoot;
		this.siebelRoot = siebelRoot;
		this.weblogicRoot = weblogicRoot;

		SiebelTrace.getInstance().trace(
				null,
				3,
				"InboundWebServiceDeployment",
				" Initilize Weblogic Root:" + weblogicRoot
						+ "; Siebel Deployment Source Path:" + this.siebelSourceRoot
						+ "; Siebel Jar path:" + this.siebelRoot);
	}

	/**
	 * This method is responsible for executing the ant tasks . It tells project
	 * helper to parse the build.xml and then FireBuild Start . Also set build
	 * file this get the target populated from name passed.
	 * 
	 * @param targets
	 *            : List of targets that need to execute
	 * @param params
	 *            : List of params that need to set prior executing the target
	 * @return: if successfully executes : true else : false
	 */
	public boolean executeANTTasks(ArrayList<String> targets,
			Hashtable<String, String> params) {

		boolean execute = false;
		Project p = null;
		SiebelTrace.getInstance().trace(null, 3,
				SiebelDeployment.class.getSimpleName(),
				"Execute ANT Tasks... ");

		String buildXmlPath = siebelRoot + DeploymentConstants.SYSTEM_SEP
				+ "build.xml";

		SiebelTrace.getInstance().trace(null, 3,
				SiebelDeployment.class.getSimpleName(),
				"Build.XML path : " + buildXmlPath);

		try {
			p = new Project();

			File buildFile = new File(buildXmlPath);
			p.setUserProperty("ant.file", buildFile.getAbsolutePath());

			DefaultLogger console = new DefaultLogger();
			console.setErrorPrintStream(System.err);
			console.setOutputPrintStream(System.out);
			console.setMessageOutputLevel(Project.MSG_INFO);
			p.addBuildListener(console);

			Enumeration<String> e = params.keys();

			while (e.hasMoreElements()) {
				String key = e.nextElement();
				p.setUserProperty(key, params.get(key));
			}

			p.fireBuildStarted();
			p.init();

			ProjectHelper helper = ProjectHelper.getProjectHelper();
			p.addReference("ant.projectHelper", helper);

			helper.parse(p, buildFile);

			for (String name : targets) {
				p.executeTarget(name);
				SiebelTrace.getInstance().trace(null, 3,
						SiebelDeployment.class.getSimpleName(),
						"ANT executed Target:" + name);

			}
			execute = true;
			p.fireBuildFinished(null);

		}
		catch (BuildException e) {

			p.fireBuildFinished(null);

			SiebelTrace.getInstance().trace(
					null,
					1,
					SiebelDeployment.class.getSimpleName(),
					"Exception Occured : " + e.toString());

			e.printStackTrace();

			SiebelTrace.getInstance().trace(null, 1,
					SiebelDeployment.class.getSimpleName(),
					MessageConstants.S_ERR_EXECUTE_ANT_TASK);

			execute = false;
		}

		return execute;
	}

	/**
	 * This method will do the deployment and starts the application
	 * 
	 * @param deplName
	 *            : Deployment Name
	 * @param stageDir
	 *            : Deployment Directory
	 * @param weblogicUserName
	 *            : Weblogic user name
	 * @param weblogicPassword
	 *            : Weblogic password
	 * @param weblogicProviderURL
	 *            : Weblogic Provider URL
	 * @param weblogicServerName
	 *            : Weblogic server name
	 * @return true if the ANT targets ran successfully, else false
	 */
	public boolean deploy(String deplName, String stageDir,
			String weblogicUserName, String weblogicPassword,
			String weblogicProviderURL, String weblogicServerName) {

		boolean execute = true;

		SiebelTrace.getInstance().trace(null, 3,
				SiebelDeployment.class.getSimpleName(),
				"Start deploy and start  " + deplName + " Application");

		ArrayList<String> targets = new ArrayList<String>();
		targets.add("deploy");
		targets.add("start");

		Hashtable<String, String> params = initParams(deplName, stageDir,
				weblogicUserName, weblogicPassword, weblogicProviderURL, weblogicServerName);

		execute = executeANTTasks(targets, params);

		SiebelTrace.getInstance().trace(null, 3,
				SiebelDeployment.class.getSimpleName(),
				"Deployed  " + deplName + " Successfully");

		return execute;
	}

	private Hashtable<String, String> initParams(String deplName, String stageDir,
			String weblogicUserName, String weblogicPassword,
			String weblogicProviderURL, String weblogicServerName) {

		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("SIEBEL.DEPLOY.NAME", deplName);
		params.put("SIEBEL.DEPLOY.PATH", stageDir);
		params.put("WEBLOGIC.USER.NAME", weblogicUserName);
		params.put("WEBLOGIC.PASSWORD", weblogicPassword);
		params.put("WEBLOGIC.PROVIDER.URL", weblogicProviderURL);
		params.put("WEBLOGIC.SERVER.NAME", weblogicServerName);
		return params;
	}

	/**
	 * This method will start the application
	 * 
	 * @param deplName
	 *            : Deployment Name
	 * @param stageDir
	 *            : Deployment Directory
	 * @param weblogicUserName
	 *            : Weblogic user name
	 * @param weblogicPassword
	 *            : Weblogic password
	 * @param weblogicProviderURL
	 *            : Weblogic Provider URL
	 * @param weblogicServerName
	 *            : Weblogic server name
	 * @return true if the ANT target ran successfully, else false
	 */
	public boolean start(String deplName, String stageDir,
			String weblogicUserName, String weblogicPassword,
			String weblogicProviderURL, String weblogicServerName) {

		boolean execute = true;

		SiebelTrace.getInstance().trace(null, 3,
				SiebelDeployment.class.getSimpleName(),
				"Start  " + deplName + " Application");

		ArrayList<String> targets = new ArrayList<String>();
		targets.add("start");

		Hashtable<String, String> params = initParams(deplName, stageDir,
				weblogicUserName, weblogicPassword, weblogicProviderURL, weblogicServerName);

		execute = executeANTTasks(targets, params);

		SiebelTrace.getInstance().trace(null, 3,
				SiebelDeployment.class.getSimpleName(),
				"started  " + deplName + " Successfully");

		return execute;
	}

	/**
	 * This method will undeploy the application specifed
	 * 
	 * @param deplName
	 *            : Deployment Name
	 * @param weblogicUserName
	 *            : Weblogic user name
	 * @param weblogicPassword
	 *            : Weblogic password
	 * @param weblogicProviderURL
	 *            : Weblogic Provider URL
	 * @return true if the ANT target ran successfully, else false
	 */
	public boolean undeploy(String deplName, String weblogicUserName,
			String weblogicPassword, String weblogicProviderURL) {

		Hashtable<String, String> params = new Hashtable<String, String>();
		ArrayList<String> targets = new ArrayList<String>();
		targets.add("undeploy");

		params.put("SIEBEL.DEPLOY.NAME", deplName);
		params.put("WEBLOGIC.USER.NAME", weblogicUserName);
		params.put("WEBLOGIC.PASSWORD", weblogicPassword);
		params.put("WEBLOGIC.PROVIDER.URL", weblogicProviderURL);

		boolean execute = executeANTTasks(targets, params);

		return execute;
	}
}

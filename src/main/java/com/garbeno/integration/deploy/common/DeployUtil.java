/*
 * Locates the jars a WebLogic web-service build needs and, when one is missing, builds the full
 * client jar with Ant. Server jars are found by a substring search of the server library directory
 * under a given home. Module jars are found by the same search of the modules directory one level
 * above the IDE home. The full client jar is named after the running JDK and produced by a target
 * in the deploy directory's build.xml. A log file path is also kept in a static field shared by
 * all callers.
 */
package com.garbeno.integration.deploy.common;

import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.net.URL;

import oracle.ide.Ide;
import oracle.ide.net.URLFactory;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

public class DeployUtil extends SiebelDeployment {

	/**
	 * Null until setDeployLogFilePath is called; being static, one value is shared by every caller
	 * that loads this class.
	 */
	private static String deployLogFilePath=null;
	
	public static void setDeployLogFilePath(String deployLogFilePath){
		DeployUtil.deployLogFilePath = deployLogFilePath;
	}
	
	public static String getDeployLogFilePath(){
		return DeployUtil.deployLogFilePath;
	}
	
	public static String javaxXMLBindjar(){
		return weblogicModulePathJar(DeploymentConstants.JAVAX_XML_BIND,DeploymentConstants.JAVAX_XML_BIND_VERSION);
	}
	
	public static String javaxXMLWSjar(){
		return weblogicModulePathJar(DeploymentConstants.JAVAX_XML_WS, DeploymentConstants.JAVAX_XML_WS_VERSION);
	}
	
	public static String javaxJWSjar(){
		return weblogicModulePathJar(DeploymentConstants.JAVAX_JWS, DeploymentConstants.JAVAX_JWS_VERSION);
	}
	
	public static String wlfullClientjar(String siebelWebServerHome, String deployDir){
		return BuildWlClient(siebelWebServerHome, deployDir);
	}
	
	public static String webservicejar(String siebelWebServerHome){
		return weblogicServerPathJar(siebelWebServerHome,DeploymentConstants.WEBSERVICE);
	}
	
	//Looks in <weblogic root>server/lib for a file whose name contains jarName;
	//returns its full path, or null if not found
	private static String weblogicServerPathJar(String siebelWebServerHome, String jarName){
		SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Weblogic Server Jar Path : " + siebelWebServerHome);
		SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Jar Name : " + jarName);
		String jarFullPath = null;
		String jarSubDir = DeploymentConstants.WEBLOGIC_SERVER_DIR;

		// siebelWebServerHome must end with a separator, since nothing is inserted:
		// "/wl/wlserver_10.3/" gives "/wl/wlserver_10.3/server/lib", while without the slash the
		// two names run together.
		String jarDirPath = siebelWebServerHome + jarSubDir;
		File jarDir = new File(jarDirPath);
		
		if(!jarDir.exists()){
			SiebelTrace.getInstance().trace(null, 1, "DeployUtil", jarDirPath + "WebLogic server path doesn't exist.");
			return jarFullPath;
		}
		
		// list() returns every entry, not only jars, and returns null if the path is not a
		// readable directory.
		String[] jarFiles = jarDir.list();
		if(jarFiles==null || jarFiles.length ==0){
			SiebelTrace.getInstance().trace(null, 1, "DeployUtil", jarDirPath + " directory contains no jar files.");
			return jarFullPath;
		}
		
		// Matching is by substring, so "webservices" matches any name containing it; the loop
		// never stops early, so the last match in list order is returned, and File.list leaves
		// that order unspecified.
		for(int i=0; i<jarFiles.length; i++){
			String fileName = jarFiles[i];
			if(fileName.contains(jarName)){
				jarFullPath = jarDirPath + "/" + fileName;
			}
		}
		SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Full jar path : " + jarFullPath);
		return jarFullPath;
	}

	
	//Runs the ant target that builds the wlfullclient jar for the running JDK,
	//unless the jar already exists; returns the jar path
	public static String BuildWlClient(String siebelWebServerHome, String deployDir){
		SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "BuildWlClient from  " + siebelWebServerHome);
		// JDK 1.6 and every later version ("1.8.0_45", "17.0.2") select the JDK 6 target, 1.5
		// selects the JDK 5 target, and older versions build nothing.
		String javaVersion = System.getProperty("java.version");
		File buildFile = null;
		String wlFullClientJavaVersion = null;
		String wlFullClientPath = null;
		if(!javaVersion.startsWith("1.") || javaVersion.compareTo(DeploymentConstants.JDK6_VERSION) >= 0){
			wlFullClientJavaVersion = DeploymentConstants.ANT_BUILD_WLFULLCLIENT_JDK6_TARGET;		
			// JDK 6 and later expect wlfullclient.jar and JDK 5 expects wlfullclient5.jar, both in
			// the server library directory.
			wlFullClientPath = siebelWebServerHome+ DeploymentConstants.WEBLOGIC_SERVER_DIR + "/" + DeploymentConstants.WLFULL_CLIENT +".jar";
			SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Execute target is using JDK 1.6. Target name is : "+ wlFullClientJavaVersion + ". wlfullclient path : " + wlFullClientPath);
			
		}
		else if(javaVersion.contains(DeploymentConstants.JDK5_VERSION)){
			// "1.5.0_22" reaches this test because it sorts before "1.6" in the first one;
			// contains then matches it.
			wlFullClientJavaVersion = DeploymentConstants.ANT_BUILD_WLFULLCLIENT_JDK5_TARGET;
			wlFullClientPath = siebelWebServerHome+ DeploymentConstants.WEBLOGIC_SERVER_DIR + "/" + DeploymentConstants.WLFULL_CLIENT +"5.jar";
			SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Execute target is using JDK 1.5. Target name is : "+ wlFullClientJavaVersion + ". wlfullclient path : " + wlFullClientPath);
			
		}
		else{
			wlFullClientJavaVersion = null;
			wlFullClientPath = null;
			SiebelTrace.getInstance().trace(null, 1, "DeployUtil", "WebLogic JarBuilder Tool can support JDK 1.5 or JDK 1.6 only. "
					+ "Check with Weblogic documentation for build wlfullclient.jar file with less then JDK 1.5 compiler.");
		}
		// An existing jar skips the build, and its path is returned as is; a failing Ant target
		// throws BuildException out of this method.
		if(wlFullClientJavaVersion!=null && !verifywlfullclient(wlFullClientPath)){
			SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Start executing ant target : " + wlFullClientJavaVersion);
			buildFile = new File(deployDir+DeploymentConstants.SYSTEM_SEP+DeploymentConstants.BUILD_XMLFILE);
			Project project = new Project();
			// User properties are set before init and parse so the build file cannot override
			// them; WEBLOGIC.ROOT gives the targets the server home.
			project.setUserProperty("ant.file", buildFile.getAbsolutePath());
			project.setUserProperty("WEBLOGIC.ROOT", siebelWebServerHome);
			project.init();
			ProjectHelper helper = ProjectHelper.getProjectHelper();
			// The helper is registered before parsing because Ant tasks such as import look it up
			// under this reference.
			project.addReference("ant.projectHelper", helper);
			helper.parse(project, buildFile);
			project.executeTarget(wlFullClientJavaVersion);
			SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Finished executing ant target : " + wlFullClientJavaVersion);
		}
		// Returns null only for a JDK older than 1.5.
		return wlFullClientPath;
	}
	
	public static String glassfishRTjar(){
		return weblogicModulePathJar(DeploymentConstants.GLASSFISH_JAXWS_RT,DeploymentConstants.GLASSFISH_JAXWS_RT_VERSION);
	}
	
	//Looks for the module jar in the modules directory next to the Oracle home
	private static String weblogicModulePathJar(String moduleName, String moduleVersion){
		String weblogicModulePath = null;
		String jarFullPath = null;
		String oracleHomePath = Ide.getOracleHomeDirectory(); 
		URL oracleDirURL = URLFactory.newDirURL(oracleHomePath);
		URL wlModuleDirURL = URLFactory.newDirURL(oracleDirURL, "../" + DeploymentConstants.WEBLOGIC_MODULE_DIR);
		weblogicModulePath = wlModuleDirURL.getPath();
		SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Jar path for " +  moduleName + " Version : " + moduleVersion + " : " + weblogicModulePath);
		int fileSep = weblogicModulePath.lastIndexOf("/");
		
		// With no slash, the path cannot be cut back to a directory, so null is returned.
		if(fileSep < 0){
			SiebelTrace.getInstance().trace(null, 1, "DeployUtil", "Invalid weblogic server path.");
			return jarFullPath;
		}
		
		// Cuts at the last slash, so a path like "/ide/jdev/../modules/" becomes
		// "/ide/jdev/../modules", which File accepts with the .. left unresolved.
		String webLogicModuleAbsolute = weblogicModulePath.substring(0, fileSep);
		
		File wlModuleDir = new File(webLogicModuleAbsolute);
		SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Create new file object for : " + webLogicModuleAbsolute);
		
		String[] jarFiles = wlModuleDir.list();
		if(jarFiles==null || jarFiles.length ==0){
			jarFullPath = null;
			SiebelTrace.getInstance().trace(null, 1, "DeployUtil", webLogicModuleAbsolute + " directory contains no jar files.");
			return jarFullPath;
		}
		
		// The module name is matched as a substring and the last match wins; moduleVersion appears
		// only in trace output, so whatever version is present is accepted.
		for(int i=0; i<jarFiles.length; i++){
			String fileName = jarFiles[i];
			if(fileName.contains(moduleName)){
				jarFullPath = webLogicModuleAbsolute + "/" +fileName;
				SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Full path for : " + moduleName + " Version : " + moduleVersion);
			}
		}
		return jarFullPath;
	}
		
	private static boolean verifywlfullclient(String wlFullClientPath){
		SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "Verify wlfullclient : " + wlFullClientPath);
		// Existence alone decides whether BuildWlClient runs the Ant target.
		boolean exists = (new File(wlFullClientPath)).exists();
		if(exists)
		{
			SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "File " + wlFullClientPath + " exists.");
			return true;
		}
		else{
			SiebelTrace.getInstance().trace(null, 3, "DeployUtil", "File " + wlFullClientPath + " does not exist.");
			return false;
		}
	}

	/** Escapes characters that are not allowed as-is in XML element content; null stays null. */
	public static String escapeXml(String value){
		if(value == null)
			return null;
		// Ampersands are replaced first, because doing it later would turn the "&lt;" just
		// produced into "&amp;lt;"; for example "a<b&c" becomes "a&lt;b&amp;c". Quotes are left as
		// they are.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

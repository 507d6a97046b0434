package com.garbeno.integration.deploy.resourceadapter;

import com.garbeno.integration.deploy.common.DeploymentConstants;
import com.garbeno.integration.deploy.common.SiebelDeployment;
import com.garbeno.integration.util.SiebelTrace;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Builds, describes and deploys a resource adapter through ANT targets run by the base class. All
 * ANT properties collect in one table kept across calls, so values set by an earlier step stay
 * visible to later ones.
 */
public class RADeployment extends SiebelDeployment {

    /**
     * Shared by every ANT run of this instance; keys put by the build step are still present when
     * the deploy targets run.
     */
    Hashtable<String, String> antProperties = new Hashtable<String, String>();
    private RAXmlSavedParams m_raXml = null;
    private WebLogicRASavedParams m_wlsRAXml = null;
    /**
     * Stays null until setSecurityModel is called.
     */
    private String securityModel = null;

    public void setSecurityModel(String secModel) {
        securityModel = secModel;
    }

    public String getSecurityModel() {
        return securityModel;
    }

    /**
     * Must be called before builddeployResourceAdapter, since the build reads the language from
     * raParams and the descriptors are written from both objects.
     */
    public void InitXMLParameters(RAXmlSavedParams raParams, WebLogicRASavedParams wlRAParams) {
        m_raXml = raParams;
        m_wlsRAXml = wlRAParams;
    }

    /**
     * This method is the public interface that allows you to build and deploy an Siebel Resource Adapter onto
     * WebLogic Server.
     *
     * @param resourceAdapterName  the name of the Resource Adapter.
     * @param deployPath           the deployment root.
     * @param siebelJarPath        the directory containing the Siebel Jar files.
     * @param user                 the WebLogic user name.
     * @param password             the WebLogic password.
     * @param url                  the WebLogic URL.
     * @param serverName           the WebLogic server to deploy to.
     * @return false if operation failed
     */
    public boolean builddeployResourceAdapter(String resourceAdapterName,
            String deployPath,
            String siebelJarPath,
            String user,
            String password,
            String url,
            String serverName) {
        // Every argument must be non-null and non-empty; the check stops at the first bad value
        // and nothing is built or deployed.
        if (resourceAdapterName == null || resourceAdapterName.equals("") || deployPath == null || deployPath.equals("") || siebelJarPath == null || siebelJarPath.equals("") || user == null || user
                .equals("") || password == null || password.equals("") || url == null || url.equals("") || serverName == null || serverName.equals("")) {
            // The password is masked in this trace; every other argument is logged as given.
            SiebelTrace
                    .getInstance().trace(null, 1, "ResourceAdapterDeployment", " RA Deployment required all parameters. Do not leave as null or empty string. Entered values are :  \n Resource Adapter name : "
                    + resourceAdapterName + "\n" + "; Resource Adapter path : " + deployPath + "\n" + "; Siebel jar file path : " + siebelJarPath + "\n" + "; Weblogic User name : " + user + "\n" + "; Weblogic password : xxxxx\n" + "; Weblogic URL : " + url + "\n" + "; Weblogic Server : " + serverName + "\n"
                    );
            return false;
        }

        if (securityModel == null) {
            trace(1, "ResourceAdapterDeployment", " RA Deployment requires a security model. Call setSecurityModel before deploying.");
            return false;
        }

        trace(3, "ResourceAdapterDeployment", "Start Build and Deploy Siebel ResourceAdapter.");
        init(deployPath, siebelJarPath, null);

        // The build must come first, because the descriptors are written into the directory it
        // produces.
        if (!buildResourceAdapter(resourceAdapterName, deployPath, siebelJarPath)) {
            return false;
        }

        // Write ra.xml and weblogic-ra.xml into the built adapter
        if (!createDeploymentDescriptors(resourceAdapterName, deployPath)) {
            return false;
        }

        // Same folder that createDeploymentDescriptors writes into, without the META-INF part, for
        // example deployPath/resourceadapter/name.
        String archiveDir = deployPath
                + DeploymentConstants.SYSTEM_SEP
                + "resourceadapter"
                + DeploymentConstants.SYSTEM_SEP
                + resourceAdapterName;

        // Deploy the RA, configure its security and start it
        ArrayList<String> targets = new ArrayList<String>();
        // Security is configured before start, in the order the targets are added to the list.
        targets.add("deploy_security");
        targets.add("start");
        initParams(resourceAdapterName, archiveDir, user, password, url, serverName);
        // Hashtable rejects null values; securityModel was checked for null before the build.
        antProperties.put("SECURITY.MODELFLAG", securityModel);

        // The properties from the build step, such as SIEBEL.SOURCE.ROOT, are passed again here
        // along with the deploy values.
        if (!super.executeANTTasks(targets, antProperties)) {
            return false;
        }

        trace(3, "ResourceAdapterDeployment", "Completed Build and deploy Siebel Resource Adapter " + resourceAdapterName);

        return true;
    }

    /**
     * This method initilizes all the parameters
     */
    private void initParams(String resourceAdapterName, String archivePath, String user, String password, String url, String serverName) {

        // Keys must match the property names the ANT targets expect. Hashtable throws on a null
        // value, but the caller has already rejected null arguments.
        antProperties.put("SIEBEL.DEPLOY.NAME", resourceAdapterName);
        antProperties.put("SIEBEL.DEPLOY.PATH", archivePath);
        antProperties.put("WEBLOGIC.USER.NAME", user);
        antProperties.put("WEBLOGIC.PASSWORD", password);
        antProperties.put("WEBLOGIC.PROVIDER.URL", url);
        antProperties.put("WEBLOGIC.SERVER.NAME", serverName);
    }

    /**
     * This method undeploys Siebel Resource Adapter from WebLogic Server.
     *
     * @param resourceAdapterName the name of the Resource Adapter.
     * @param user                the WebLogic user name.
     * @param password            the WebLogic password.
     * @param url                 the WebLogic URL.
     */
    public void undeployresourceAdapter(String resourceAdapterName, String user, String password, String url) {
        // Takes no server name and leaves the shared ANT properties untouched.
        super.undeploy(resourceAdapterName, user, password, url);
    }

    /**
     * This method builds the Siebel Resource Adapter, using the ANT adapter_build task.
     *
     * @param resourceAdapterName  the name of the Resource Adapter.
     * @param sourceRoot           the source root.
     * @param siebelRoot           the Siebel root.
     */
    private boolean buildResourceAdapter(String resourceAdapterName, String sourceRoot, String siebelRoot) {
        ArrayList<String> targets = new ArrayList<String>();
        targets.add("adapter_build");

        antProperties.put("RESOURCE.ADAPTER.NAME", resourceAdapterName);
        antProperties.put("SIEBEL.SOURCE.ROOT", sourceRoot);
        antProperties.put("SIEBEL_ROOT", siebelRoot);
        // Throws if InitXMLParameters was not called first, or if the language was set to null.
        antProperties.put("SIEBEL.LANG", m_raXml.getSiebelLang());
        SiebelTrace.getInstance().trace(null, 3, "ResourceAdapterDeployment", " RA Deployment initilize the basic parameters for run ANT task ; Siebel Jar path : "
                + siebelRoot + "; Siebel Deployment path : " + sourceRoot + "; Siebel Resource Adapter Name : " + resourceAdapterName);

        if (!super.executeANTTasks(targets, antProperties)) {
            return false;
        }

        trace(3, "ResourceAdapterDeployment", "Completed Build Siebel Resource Adapter from ANT task " + resourceAdapterName);

        return true;
    }

    /**
     * Writes ra.xml and then weblogic-ra.xml under resourceadapter/name/META-INF of the source
     * root, and stops at the first one that fails. A failure in the second can leave ra.xml
     * already written.
     */
    private boolean createDeploymentDescriptors(String resourceAdapterName, String sourceRoot) {
        String raXmlPath = sourceRoot
                + DeploymentConstants.SYSTEM_SEP
                + "resourceadapter"
                + DeploymentConstants.SYSTEM_SEP
                + resourceAdapterName
                + DeploymentConstants.SYSTEM_SEP
                + "META-INF"
                + DeploymentConstants.SYSTEM_SEP
                + "ra.xml";
        String wlsRaXmlPath = sourceRoot
                + DeploymentConstants.SYSTEM_SEP
                + "resourceadapter"
                + DeploymentConstants.SYSTEM_SEP
                + resourceAdapterName
                + DeploymentConstants.SYSTEM_SEP
                + "META-INF"
                + DeploymentConstants.SYSTEM_SEP
                + "weblogic-ra.xml";

        XMLFileCreator xmlObj = new XMLFileCreator(m_raXml, m_wlsRAXml);
        if (!xmlObj.CreateRAXml(raXmlPath)) {
            return false;
        }

        if (!xmlObj.CreateWLSRaXml(wlsRaXmlPath)) {
            return false;
        }
        return true;
    }

    /**
    * This is common trace method for RA deployment.
    * @param traceLevel     trace level
    * @param componentName  component name
    * @param traceMessage   trace message
    */
    public void trace(int traceLevel, String componentName, String traceMessage) {
        SiebelTrace.getInstance().trace(null, traceLevel, componentName, traceMessage);
    }
}

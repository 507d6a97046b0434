package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.integration.adapter.SiebelJCAAdapterBase;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import javax.xml.bind.annotation.XmlType;

@XmlType(name           = "EAI_Integration_Object_DeployBusServAdapter",
         namespace      = "com.garbeno.ejb.jca.peai_integration_object_deploy"
         )
public class EAI_Integration_Object_DeployBusServAdapter extends SiebelJCAAdapterBase
{
    public static final String SIEBEL_REPOSITORY = "null";
    public static final String SIEBEL_VERSION = "null";
    /**
     * Creates new <code>EAI_Integration_Object_DeployBusServAdapter</code> object.
     */
    public EAI_Integration_Object_DeployBusServAdapter()
    {
        super();
        // Every constructor sets the same service name; all three methods below invoke that single
        // business service by name.
        setSiebelServiceName("EAI Integration Object Deploy");
    }

    /**
     * Creates new <code>EAI_Integration_Object_DeployBusServAdapter</code> object.
     *
     * @param factory connection configuration
     */
    public EAI_Integration_Object_DeployBusServAdapter(String factory)
    {
        super(factory);
        setSiebelServiceName("EAI Integration Object Deploy");
    }

    /**
     * Creates new <code>EAI_Integration_Object_DeployBusServAdapter</code> object.
     *
     * @param factory connection configuration
     * @param user Siebel User name for authentication.
     * @param passw Password of Siebel User.
     */
    public EAI_Integration_Object_DeployBusServAdapter(String factory,
            String user, String passw)
    {
        super(factory, user, passw);
        setSiebelServiceName("EAI Integration Object Deploy");
    }

    /**
     * Creates new <code>EAI_Integration_Object_DeployBusServAdapter</code> object.
     *
     * @param factory connection configuration
     * @param user Siebel User name for authentication.
     * @param passw Password of Siebel User.
     * @param sess Existing session token.
     */
    public EAI_Integration_Object_DeployBusServAdapter(String factory,
            String user, String passw, String sess)
    {
        super(factory, user, passw, sess);
        setSiebelServiceName("EAI Integration Object Deploy");
    }

    
    /**
     * This method executes business service method DeployXSD.
     *
     * @throws SiebelException if there is some Connector/Method error
     */
	public void mDeployXSD(DeployXSDInput input) throws SiebelException
    {
        // The method name passed to invoke must match the business service method name exactly.
        invoke("DeployXSD", input.toPropertySet());
    }
    /**
     * This method executes business service method GetAllDeployedXSDs.
     *
     * @return GetAllDeployedXSDsOutput         for results.
     * @throws SiebelException if there is some Connector/Method error
     */
	public GetAllDeployedXSDsOutput mGetAllDeployedXSDs() throws SiebelException
    {
        // GetAllDeployedXSDs takes no arguments, so an empty hierarchy is sent as the input.
        SiebelHierarchy input = new SiebelHierarchyImpl();
        
        // The whole reply set is wrapped in the output object, which stores it as a single
        // hierarchy.
        return new GetAllDeployedXSDsOutput(invoke("GetAllDeployedXSDs", input.toPropertySet()));
    }
    /**
     * This method executes business service method UnDeployXSD.
     *
     * @throws SiebelException if there is some Connector/Method error
     */
	public void mUnDeployXSD(UnDeployXSDInput input) throws SiebelException
    {
        invoke("UnDeployXSD", input.toPropertySet());
    }


    /**
     * Type name of the service; it equals the name given to setSiebelServiceName in the
     * constructors.
     */
    public static final String CLASS_PROPERTY               = "EAI Integration Object Deploy";
	public static final boolean USING_LIST = true;

	public static final boolean PS_TYPE_REQUIRED = false;
}

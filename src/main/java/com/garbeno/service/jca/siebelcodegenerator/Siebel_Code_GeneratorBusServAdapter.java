package com.garbeno.service.jca.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.integration.adapter.SiebelJCAAdapterBase;

/**
 * Service Adapter for Siebel Code Generator.
 *
 */
public class Siebel_Code_GeneratorBusServAdapter extends SiebelJCAAdapterBase {

    // Constant definitions
    /**
     * String constant for the Siebel repository name.
     */
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";

    /**
     * String constant for the Siebel repository version.
     */
	public static final String SIEBEL_VERSION = "";

    /**
     * String constant for the Siebel service name.
     */
	public static final String CLASS_PROPERTY = "Siebel Code Generator";

    /**
     * Boolean constant indicating whether or not data was retrieved with a list mode call.
     */
	public static final boolean USING_LIST = true;

    /**
     * Boolean constant indicating whether or not to validate Siebel property set types.
     */
	public static final boolean PS_TYPE_REQUIRED = false;

    // Property definitions
	protected static final String FSIEBEL_CODE_GENERATOR_PROPERTY = "Siebel Code Generator";
	protected static final String FSUPPORTED_LANGUAGES_PROPERTY = "Supported Languages";

    // Constructors for this service adapter
    /**
     * Empty constructor to create a detached instance.  All parameters must be set via property access methods and connection URL must be set via setConnectURL()
     */
    public Siebel_Code_GeneratorBusServAdapter() {
		// Call the base constructor first, then set the service name; every constructor does both
		// so that invoke() targets the "Siebel Code Generator" business service.
		super();
		setSiebelServiceName(CLASS_PROPERTY);
	}
	
    /**
     * Constructor for this service adapter using a Siebel gateway url.
     *
     * @param connectURL Connect URL for the Siebel server environment, e.g. siebel://localhost:2320/siebdev/SCCObjMgr_enu
     */
	public Siebel_Code_GeneratorBusServAdapter(String connectURL) {
		// The base class takes the connect URL; the service name is still set afterwards because
		// the base class does not know which service this adapter wraps.
		super(connectURL);
		setSiebelServiceName(CLASS_PROPERTY);
	}
	
    /**
     * Constructor for this service adapter using Siebel gateway, enterprise, and user information.  Password is left blank; appropriately secured web applications can identify users from the environment.
     *
     * @param gateway Connection to a Siebel gateway server
     * 
     * @param enterprise Siebel enterprise server the user will be logged into
     * 
     * @param userName Login name for a Siebel user on the gateway and enterprise
     */
	public Siebel_Code_GeneratorBusServAdapter(String gateway, String enterprise, String userName) {
		// No password is passed here, so the base class gets only gateway, enterprise and user
		// name.
		super(gateway, enterprise, userName);
		setSiebelServiceName(CLASS_PROPERTY);
	}
	
    
    /**
     * Constructor for this service adapter using Siebel gateway, enterprise, and user information with password.
     *
     * @param gateway Connection to a Siebel gateway server
     * 
     * @param enterprise Siebel enterprise server the user will be logged into
     * 
     * @param userName Login name for a Siebel user on the gateway and enterprise
     * 
     * @param password Password for the provided Siebel credentials
     */
	public Siebel_Code_GeneratorBusServAdapter(String gateway, String enterprise, String userName, String password) {
		// Same as the other constructors, but with a password; the service name must still be set
		// after super().
		super(gateway, enterprise, userName, password);
		setSiebelServiceName(CLASS_PROPERTY);
	}
	
    
	// Property accessors
	public String getfSiebel_Code_Generator() {
		return fSiebel_Code_Generator;
	}
	
	/**
	 * Returns the stored language list, which starts as "Java(JDB)  Java(JCA)" with two spaces
	 * between entries. There is no setter here.
	 */
	public String getfSupported_Languages() {
		return fSupported_Languages;
	}
	

    // CLASS scriptable methods	
	/**
     * Generates REST endpoints code.
     * <p>{@code <method name="GenerateCode">
	<inputargument name="BusObj"  type="REST Business Object" />
	<inputargument name="Details"  type="REST Details Input" />
	<inputargument name="Language"  type="REST Input Language" />
	<inputargument name="Root Path"  type="REST Input Root Path" />
	<outputargument name="Body"  type="REST Body" displayName="Body" />
	<outputargument name="Downloadable Name"  type="REST Downloadable Name" displayName="Downloadable Name" />
	<outputargument name="File Package"  type="REST File Package" displayName="File Package" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException
     */
	public GenerateCodeOutput mGenerateCode(GenerateCodeInput propSet) throws SiebelException
	{
		// The method name string must match the business service method exactly. The input is
		// turned into a property set, and the reply is wrapped in GenerateCodeOutput.
		return new GenerateCodeOutput(invoke("GenerateCode", propSet.toPropertySet()));
	}
	
	/**
     * Gets the available Business Object list for a particular selected language.
     * <p>{@code <method name="GetBusObjList">
	<inputargument name="Input Language"  type="REST Input Language" />
	<outputargument name="BusObj List"  type="REST BusObj List" displayName="BusObj List" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException
     */
	public GetBusObjListOutput mGetBusObjList(GetBusObjListInput propSet) throws SiebelException
	{
		// Same pattern as GenerateCode: the name passed to invoke() must match the service method
		// "GetBusObjList".
		return new GetBusObjListOutput(invoke("GetBusObjList", propSet.toPropertySet()));
	}
	
    // Class variable declarations
    /** Property storage for Siebel_Code_Generator.  */
	protected String fSiebel_Code_Generator = "Y";
	
	/** Property storage for Supported_Languages.  */
	protected String fSupported_Languages = "Java(JDB)  Java(JCA)";
	
}

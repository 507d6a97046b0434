package com.garbeno.service.jdb.siebelcodegenerator;

import com.garbeno.data.SiebelDataBean;
import com.garbeno.data.SiebelException;
import com.garbeno.integration.adapter.SiebelJDBAdapterBase;

/**
 * Typed adapter bound to the "Siebel Code Generator" business service. Every constructor sets that
 * same service name right after the base constructor, so each way of building the adapter targets
 * the same service.
 */
public class Siebel_Code_GeneratorBusServAdapter extends SiebelJDBAdapterBase {

    // Constructors
    public Siebel_Code_GeneratorBusServAdapter() {
        super();
        // Must follow super(); the service name set here is the one later used by invoke.
        this.setSiebelServiceName("Siebel Code Generator");
    }

    public Siebel_Code_GeneratorBusServAdapter(String aCfgFile) {
        super(aCfgFile);
        this.setSiebelServiceName("Siebel Code Generator");
    }

    public Siebel_Code_GeneratorBusServAdapter(String aCfgFile,
                                               String aSiebelServicePrefix,
                                               String aPoolCfgSectionName) {
        super(aCfgFile, aSiebelServicePrefix, aPoolCfgSectionName);
        this.setSiebelServiceName("Siebel Code Generator");
    }

    public Siebel_Code_GeneratorBusServAdapter(String aSiebelServicePrefix,
                                               String aPoolCfgSectionName,
                                               String appletName,
                                               String pmKeyName) {
        super(aSiebelServicePrefix, aPoolCfgSectionName, appletName, pmKeyName);
        this.setSiebelServiceName("Siebel Code Generator");
    }

    public Siebel_Code_GeneratorBusServAdapter(SiebelDataBean aSiebelDataBean) {
        super(aSiebelDataBean);
        this.setSiebelServiceName("Siebel Code Generator");
    }

    public String getfSiebel_Code_Generator() {
        return fSiebel_Code_Generator;
    }

    public String getfSupported_Languages() {
        return fSupported_Languages;
    }

    /**
     * This is the typesafe business service method helper. Same as invoke
     * 'GenerateCode' with parameters specified by the inputs, and return an
     * output that typesafely encapsulates all possible output property values.
     * @param i  The <code>GenerateCodeInput</code> that contains the input parameters.
     * @return <code>GenerateCodeOutput</code> object that contains the return
     *         value and all output parameters.
     * @throws SiebelException if there is an error invoking the service.
     */
    public GenerateCodeOutput mGenerateCode(GenerateCodeInput i)
    throws SiebelException {
        // The method name passed to invoke must match the service's method name exactly. The input
        // object is converted to a property set, and the raw result is wrapped in the typed
        // output.
        return new GenerateCodeOutput(invoke("GenerateCode",
                                             i.toPropertySet()));
    }

    /**
     * This is the typesafe business service method helper. Same as invoke
     * 'GetBusObjList' with parameters specified by the inputs, and return an
     * output that typesafely encapsulates all possible output property values.
     * @param i  The <code>GetBusObjListInput</code> that contains the input parameters.
     * @return <code>GetBusObjListOutput</code> object that contains the return
     *         value and all output parameters.
     * @throws SiebelException if there is an error invoking the service.
     */
    public GetBusObjListOutput mGetBusObjList(GetBusObjListInput i)
    throws SiebelException {
        // Same pattern as mGenerateCode, but with the "GetBusObjList" method name.
        return new GetBusObjListOutput(invoke("GetBusObjList",
                                              i.toPropertySet()));
    }

    /**
     * Default values for the service's user properties. Each one pairs with the property-name
     * constant below it, and the getters return them unchanged.
     */
    protected String fSiebel_Code_Generator = "Y";
    /**
     * A single string that lists both languages separated by spaces; it is not a collection.
     */
    protected String fSupported_Languages = "Java(JDB)  Java(JCA)";

    public final static String SIEBEL_REPOSITORY = "Siebel Repository";
    /**
     * An empty string, so no version is recorded for this service.
     */
    public final static String SIEBEL_VERSION = "";
    public final static String CLASS_PROPERTY = "Siebel Code Generator";
    protected final static String FSIEBEL_CODE_GENERATOR_PROPERTY =
        "Siebel Code Generator";
    protected final static String FSUPPORTED_LANGUAGES_PROPERTY =
        "Supported Languages";
    /**
     * Flags left for the adapter framework to read; nothing in this class uses them.
     */
    public final static boolean USING_LIST = true;
    public final static boolean PS_TYPE_REQUIRED = false;

}

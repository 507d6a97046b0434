package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelDataBean;
import com.garbeno.data.SiebelException;
import com.garbeno.integration.adapter.SiebelJDBAdapterBase;

/**
 * Service Adapter for EAI Siebel Adapter.
 *
 */
public class EAI_Siebel_AdapterBusServAdapter extends SiebelJDBAdapterBase {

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
	public static final String CLASS_PROPERTY = "EAI Siebel Adapter";

    /**
     * Boolean constant indicating whether or not data was retrieved with a list mode call.
     */
	public static final boolean USING_LIST = true;

    /**
     * Boolean constant indicating whether or not to validate Siebel property set types.
     */
	public static final boolean PS_TYPE_REQUIRED = false;

    // Constructors for this service adapter
    /**
     * Empty constructor to create a detached instance.  All parameters must be set via property access methods and connection URL must be set via setConnectURL()
     */
    public EAI_Siebel_AdapterBusServAdapter() {
		// Every constructor sets the service name after super(), so invoke() targets the "EAI
		// Siebel Adapter" business service.
		super();
		setSiebelServiceName(CLASS_PROPERTY);
	}
	
    /**
     * Constructor for this service adapter using a connection URL.
     *
     * @param connectURL Connect URL for the Siebel server environment, e.g. siebel://localhost:2320/siebdev/SCCObjMgr_enu
     */
	public EAI_Siebel_AdapterBusServAdapter(String connectURL) {
		// The connection comes from the URL; the service name is set the same way as in the other
		// constructors.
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
	public EAI_Siebel_AdapterBusServAdapter(String gateway, String enterprise, String userName) {
		// No password is passed in this form.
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
	public EAI_Siebel_AdapterBusServAdapter(String gateway, String enterprise, String userName, String password) {
		// Same as the three-argument form, but with an explicit password.
		super(gateway, enterprise, userName, password);
		setSiebelServiceName(CLASS_PROPERTY);
	}
	
    /**
     * Constructor for this service adapter using a SiebelDataBean.
     *
     * @param dataBean DataBean representing a Siebel business context
     */
	public EAI_Siebel_AdapterBusServAdapter(SiebelDataBean dataBean) {
		// Works through the given data bean's session instead of opening its own connection from
		// URL or credentials.
		super(dataBean);
		setSiebelServiceName(CLASS_PROPERTY);
	}
	

    // CLASS scriptable methods	
	/**
     * The Delete method deletes business objects from the Siebel database. You specify which object to delete using the IntObjectName and SearchSpec input arguments.
     * <p>{@code <method name="Delete">
	<inputargument name="BusObjCacheSize"  type="Integer" />
	<inputargument name="DeleteByUserKey"  type="String" />
	<inputargument name="ErrorOnNonExistingDelete"  type="String" />
	<inputargument name="IntObjectName"  type="String" />
	<inputargument name="MessageId"  type="String" />
	<inputargument name="PrimaryRowId"  type="String" />
	<inputargument name="SearchSpec"  type="String" />
	<inputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
	<inputargument name="StatusObject"  type="Property Set" />
	<outputargument name="ErrorCode"  type="Integer" displayName="Error Code" />
	<outputargument name="ErrorContextIntComp"  type="String" displayName="Error Context Integration Component" />
	<outputargument name="ErrorContextSearchSpec"  type="String" displayName="Error Context Search Specification" />
	<outputargument name="ErrorSymbol"  type="String" displayName="Error Symbol" />
	<outputargument name="OMErrorCode"  type="Integer" displayName="OM Error Code" />
	<outputargument name="OMErrorSymbol"  type="String" displayName="OM Error Symbol" />
	<outputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException
     */
	public DeleteOutput mDelete(DeleteInput propSet) throws SiebelException
	{
		// The method name must match the service method exactly. Null input fields are dropped by
		// toPropertySet, so the service sees them as absent.
		return new DeleteOutput(invoke("Delete", propSet.toPropertySet()));
	}
	
	/**
     * The Execute method runs the query statement specified by the input argument SQLStatement. It then creates an integration object following the format specified by the integration object name (specified by the IntObjectName argument). This enables you to query specific information from the Siebel database, as the Query method does. However, unlike the Query method, it enables you to retrieve information from a field that is not visible in the user interface.
     * <p>{@code <method name="Execute">
	<inputargument name="Bind1"  type="String" />
	<inputargument name="Bind2"  type="String" />
	<inputargument name="Bind3"  type="String" />
	<inputargument name="Bind4"  type="String" />
	<inputargument name="Bind5"  type="String" />
	<inputargument name="CursorByPassFlg"  type="String" />
	<inputargument name="IntObjectName"  type="String" />
	<inputargument name="IntObjectWhere"  type="String" />
	<inputargument name="MessageId"  type="String" />
	<inputargument name="SQLStatement"  type="String" />
	<inputargument name="StatusObject"  type="Property Set" />
	<outputargument name="ErrorCode"  type="Integer" displayName="Error Code" />
	<outputargument name="ErrorContextIntComp"  type="String" displayName="Error Context Integration Component" />
	<outputargument name="ErrorContextSearchSpec"  type="String" displayName="Error Context Search Specification" />
	<outputargument name="ErrorSymbol"  type="String" displayName="Error Symbol" />
	<outputargument name="OMErrorCode"  type="Integer" displayName="OM Error Code" />
	<outputargument name="OMErrorSymbol"  type="String" displayName="OM Error Symbol" />
	<outputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException
     */
	public ExecuteOutput mExecute(ExecuteInput propSet) throws SiebelException
	{
		// Runs "Execute" on the service and wraps the reply in ExecuteOutput.
		return new ExecuteOutput(invoke("Execute", propSet.toPropertySet()));
	}
	
	/**
     * The Insert method inserts new records into the Siebel database.  You specify which business object to insert using the IntObjectName input argument, and which fields to insert using the SiebelMessage property set argument.
     * <p>{@code <method name="Insert">
	<inputargument name="AdapterMode"  type="String" />
	<inputargument name="BusObjCacheSize"  type="Integer" />
	<inputargument name="InsertOutputChild"  type="String" />
	<inputargument name="IntObjectName"  type="String" />
	<inputargument name="LanguageSpecifier"  type="String" />
	<inputargument name="MessageId"  type="String" />
	<inputargument name="RepeatingFieldName"  type="String" />
	<inputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
	<inputargument name="StatusObject"  type="Property Set" />
	<outputargument name="ErrorCode"  type="Integer" displayName="Error Code" />
	<outputargument name="ErrorContextIntComp"  type="String" displayName="Error Context Integration Component" />
	<outputargument name="ErrorContextSearchSpec"  type="String" displayName="Error Context Search Specification" />
	<outputargument name="ErrorSymbol"  type="String" displayName="Error Symbol" />
	<outputargument name="OMErrorCode"  type="Integer" displayName="OM Error Code" />
	<outputargument name="OMErrorSymbol"  type="String" displayName="OM Error Symbol" />
	<outputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException
     */
	public InsertOutput mInsert(InsertInput propSet) throws SiebelException
	{
		// Runs "Insert"; the records to insert travel in the SiebelMessage child of the input.
		return new InsertOutput(invoke("Insert", propSet.toPropertySet()));
	}
	
	/**
     * The Query method is used to select business objects from the Siebel database using a search specification.
     * <p>{@code <method name="Query">
	<inputargument name="Execute Only"  type="String" />
	<inputargument name="IntObjectName"  type="String" />
	<inputargument name="InternalSearchSpec"  type="String" />
	<inputargument name="MessageId"  type="String" />
	<inputargument name="ReqPagingFetchSize"  type="Integer" />
	<inputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
	<inputargument name="StatusObject"  type="Property Set" />
	<inputargument name="UsePageSizeAsLimit"  type="String" />
	<outputargument name="Data Source"  type="String" displayName="Data Source" />
	<outputargument name="ErrorCode"  type="Integer" displayName="Error Code" />
	<outputargument name="ErrorContextIntComp"  type="String" displayName="Error Context Integration Component" />
	<outputargument name="ErrorContextSearchSpec"  type="String" displayName="Error Context Search Specification" />
	<outputargument name="ErrorSymbol"  type="String" displayName="Error Symbol" />
	<outputargument name="OMErrorCode"  type="Integer" displayName="OM Error Code" />
	<outputargument name="OMErrorSymbol"  type="String" displayName="OM Error Symbol" />
	<outputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException
     */
	public QueryOutput mQuery(QueryInput propSet) throws SiebelException
	{
		// Runs "Query" and wraps the reply in QueryOutput.
		return new QueryOutput(invoke("Query", propSet.toPropertySet()));
	}
	
	/**
     * The QueryPage method is used to return records from a business object, one page of records at a time.
     * <p>{@code <method name="QueryPage">
	<inputargument name="AdapterMode"  type="String" />
	<inputargument name="IntObjectName"  type="String" />
	<inputargument name="InternalSearchSpec"  type="String" />
	<inputargument name="LanguageSpecifier"  type="String" />
	<inputargument name="MessageId"  type="String" />
	<inputargument name="PagingHandle"  type="String" />
	<inputargument name="ProceedAfterDisaster"  type="String" />
	<inputargument name="ReqPagingFetchSize"  type="Integer" />
	<inputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
	<inputargument name="StatusObject"  type="Property Set" />
	<outputargument name="ErrorCode"  type="Integer" displayName="Error Code" />
	<outputargument name="ErrorContextIntComp"  type="String" displayName="Error Context Integration Component" />
	<outputargument name="ErrorContextSearchSpec"  type="String" displayName="Error Context Search Specification" />
	<outputargument name="ErrorSymbol"  type="String" displayName="Error Symbol" />
	<outputargument name="LastPage"  type="String" displayName="LastPage" />
	<outputargument name="OMErrorCode"  type="Integer" displayName="OM Error Code" />
	<outputargument name="OMErrorSymbol"  type="String" displayName="OM Error Symbol" />
	<outputargument name="PagingHandle"  type="String" displayName="Paging Handle" />
	<outputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException
     */
	public QueryPageOutput mQueryPage(QueryPageInput propSet) throws SiebelException
	{
		// Runs "QueryPage". To fetch the next page, pass the PagingHandle from the previous output
		// back in.
		return new QueryPageOutput(invoke("QueryPage", propSet.toPropertySet()));
	}
	
	/**
     * The Synchronize method inserts records into the Siebel database if they do not exist, and either replace records or updates records if they do exist.
     * <p>{@code <method name="Synchronize">
	<inputargument name="AdapterActionFlg"  type="Integer" />
	<inputargument name="AdapterMode"  type="String" />
	<inputargument name="BusObjCacheSize"  type="Integer" />
	<inputargument name="IntObjectName"  type="String" />
	<inputargument name="InternalSearchSpec"  type="String" />
	<inputargument name="LanguageSpecifier"  type="String" />
	<inputargument name="MessageId"  type="String" />
	<inputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
	<inputargument name="StatusObject"  type="Property Set" />
	<inputargument name="SyncDateTime"  type="Datetime" />
	<inputargument name="SyncPKList"  type="String" />
	<inputargument name="UpdateOnlyFlg"  type="String" />
	<outputargument name="ErrorCode"  type="Integer" displayName="Error Code" />
	<outputargument name="ErrorContextIntComp"  type="String" displayName="Error Context Integration Component" />
	<outputargument name="ErrorContextSearchSpec"  type="String" displayName="Error Context Search Specification" />
	<outputargument name="ErrorSymbol"  type="String" displayName="Error Symbol" />
	<outputargument name="OMErrorCode"  type="Integer" displayName="OM Error Code" />
	<outputargument name="OMErrorSymbol"  type="String" displayName="OM Error Symbol" />
	<outputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
	<outputargument name="UnprocessedPKList"  type="String" displayName="Unprocessed Primary Key List" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException
     */
	public SynchronizeOutput mSynchronize(SynchronizeInput propSet) throws SiebelException
	{
		// Runs "Synchronize" and wraps the reply in SynchronizeOutput.
		return new SynchronizeOutput(invoke("Synchronize", propSet.toPropertySet()));
	}
	
	/**
     * Update Method of EAI Siebel Adapter Service used to update records in the Siebel database.
     * <p>{@code <method name="Update">
	<inputargument name="AdapterMode"  type="String" />
	<inputargument name="BusObjCacheSize"  type="Integer" />
	<inputargument name="IntObjectName"  type="String" />
	<inputargument name="LanguageSpecifier"  type="String" />
	<inputargument name="MessageId"  type="String" />
	<inputargument name="Output the Rows Updated"  type="String" />
	<inputargument name="OutputIntObjectName"  type="String" />
	<inputargument name="PrimaryRowId"  type="String" />
	<inputargument name="RepeatingFieldName"  type="String" />
	<inputargument name="SourceIntObjectName"  type="String" />
	<inputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
	<inputargument name="SiebelMessage2"  type="Hierarchy" displayName="SiebelMessage" />
	<inputargument name="StatusObject"  type="Property Set" />
	<outputargument name="ErrorCode"  type="Integer" displayName="Error Code" />
	<outputargument name="ErrorContextIntComp"  type="String" displayName="Error Context Integration Component" />
	<outputargument name="ErrorContextSearchSpec"  type="String" displayName="Error Context Search Specification" />
	<outputargument name="ErrorSymbol"  type="String" displayName="Error Symbol" />
	<outputargument name="OMErrorCode"  type="Integer" displayName="OM Error Code" />
	<outputargument name="OMErrorSymbol"  type="String" displayName="OM Error Symbol" />
	<outputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException
     */
	public UpdateOutput mUpdate(UpdateInput propSet) throws SiebelException
	{
		// Runs "Update" and wraps the reply in UpdateOutput.
		return new UpdateOutput(invoke("Update", propSet.toPropertySet()));
	}
	
	/**
     * The Upsert method inserts records into the Siebel database if they do not exist, or updates records if they do exist.
     * <p>{@code <method name="Upsert">
	<inputargument name="AdapterMode"  type="String" />
	<inputargument name="BusObjCacheSize"  type="Integer" />
	<inputargument name="IntObjectName"  type="String" />
	<inputargument name="LanguageSpecifier"  type="String" />
	<inputargument name="MessageId"  type="String" />
	<inputargument name="RepeatingFieldName"  type="String" />
	<inputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
	<inputargument name="StatusObject"  type="Property Set" />
	<outputargument name="ErrorCode"  type="Integer" displayName="Error Code" />
	<outputargument name="ErrorContextIntComp"  type="String" displayName="Error Context Integration Component" />
	<outputargument name="ErrorContextSearchSpec"  type="String" displayName="Error Context Search Specification" />
	<outputargument name="ErrorSymbol"  type="String" displayName="Error Symbol" />
	<outputargument name="OMErrorCode"  type="Integer" displayName="OM Error Code" />
	<outputargument name="OMErrorSymbol"  type="String" displayName="OM Error Symbol" />
	<outputargument name="SiebelMessage"  type="Hierarchy" displayName="SiebelMessage" />
</method>
}</p>
     *
     * @param propSet Input data
     * 
     * @return Output data with properties set
     * 
     * @throws SiebelException  This exception can indicate invocation exceptions, data retrieval or processing errors.
     */
	public UpsertOutput mUpsert(UpsertInput propSet) throws SiebelException
	{
		// Runs "Upsert". Any SiebelException from invoke() passes straight through to the caller;
		// nothing is caught here.
		return new UpsertOutput(invoke("Upsert", propSet.toPropertySet()));
	}

}

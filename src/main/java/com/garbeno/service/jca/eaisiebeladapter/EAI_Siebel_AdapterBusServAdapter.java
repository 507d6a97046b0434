package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.adapter.SiebelJCAAdapterBase;

import javax.xml.bind.annotation.XmlType;

@XmlType(name="EAI_Siebel_AdapterBusServAdapter", namespace="com.garbeno.service.jca.eaisiebeladapter")
/**
 * 
 * This class was generated according to WSDL.
 * This is a wrapper class for business service methods.
 */
public class EAI_Siebel_AdapterBusServAdapter
extends SiebelJCAAdapterBase {

   //siebel repository name
   final public static String SIEBEL_REPOSITORY = "null";
   final public static String SIEBEL_VERSION = "null";
   //siebel business service name
   private static final String CLASS_PROPERTY = "EAI Siebel Adapter";
   //indication of using collection type
   final public static boolean USING_LIST = true;
   //indication of setting type name for each element.
   final public static boolean PS_TYPE_REQUIRED = false;

   /**
    * constructor
    * 
    */
   public EAI_Siebel_AdapterBusServAdapter() {
      super();
      // The service name must be set after the base constructor runs, because it tells invoke
      // which business service to call. Every constructor sets the same name.
      this.setSiebelServiceName(CLASS_PROPERTY);
   }

   /**
    * constructor
    * 
    * @param connName
    */
   public EAI_Siebel_AdapterBusServAdapter(String connName) {
      // The connection name is passed to the base class unchanged. This class does not check it.
      super(connName);
      this.setSiebelServiceName(CLASS_PROPERTY);
   }

   /**
    * constructor
    * 
    * @param userName
    * @param password
    * @param connName
    */
   public EAI_Siebel_AdapterBusServAdapter(String userName, String password,
         String connName) {
      // The credentials go straight to the base class, which handles how they are used.
      super(connName, userName, password);
      this.setSiebelServiceName(CLASS_PROPERTY);
   }

   /**
    * constructor
    * 
    * @param userName
    * @param password
    * @param connName
    * @param siebelUserName
    */
   public EAI_Siebel_AdapterBusServAdapter(String userName, String password,
         String connName, String siebelUserName) {
      // The extra Siebel user name is handed to the base class together with the connection
      // credentials.
      super(connName, userName, password, siebelUserName);
      this.setSiebelServiceName(CLASS_PROPERTY);
   }

   /**
    * call business service method and wait for response
    * 
    * @param dtoInput
    * @return dtoOutput
    * @throws SiebelException
    */
   public DeleteOutput mDelete(DeleteInput dtoInput)
      throws SiebelException {
      // The first argument of invoke is the business service method name and must match it
      // exactly. A null dtoInput throws NullPointerException before any call is made. Any
      // SiebelException from invoke or from decoding the reply reaches the caller.
      return new DeleteOutput(invoke("Delete", dtoInput.toPropertySet()));
   }

   /**
    * call business service method and wait for response
    * 
    * @param dtoInput
    * @return dtoOutput
    * @throws SiebelException
    */
   public ExecuteOutput mExecute(ExecuteInput dtoInput)
      throws SiebelException {
      // The input is converted to a property set, sent to the "Execute" method, and the reply is
      // wrapped in a new output object built from it.
      return new ExecuteOutput(
         invoke("Execute", dtoInput.toPropertySet()));
   }

   /**
    * call business service method and wait for response
    * 
    * @param dtoInput
    * @return dtoOutput
    * @throws SiebelException
    */
   public InsertOutput mInsert(InsertInput dtoInput)
      throws SiebelException {
      return new InsertOutput(invoke("Insert", dtoInput.toPropertySet()));
   }

   /**
    * call business service method and wait for response
    * 
    * @param dtoInput
    * @return dtoOutput
    * @throws SiebelException
    */
   public QueryOutput mQuery(QueryInput dtoInput)
      throws SiebelException {
      return new QueryOutput(invoke("Query", dtoInput.toPropertySet()));
   }

   /**
    * call business service method and wait for response
    * 
    * @param dtoInput
    * @return dtoOutput
    * @throws SiebelException
    */
   public QueryPageOutput mQueryPage(QueryPageInput dtoInput)
      throws SiebelException {
      // The method name sent is "QueryPage". It must match the business service method, not this
      // Java method's name.
      return new QueryPageOutput(invoke("QueryPage", 
            dtoInput.toPropertySet()));
   }

   /**
    * call business service method and wait for response
    * 
    * @param dtoInput
    * @return dtoOutput
    * @throws SiebelException
    */
   public SynchronizeOutput mSynchronize(SynchronizeInput dtoInput)
      throws SiebelException {
      return new SynchronizeOutput(invoke("Synchronize", 
            dtoInput.toPropertySet()));
   }

   /**
    * call business service method and wait for response
    * 
    * @param dtoInput
    * @return dtoOutput
    * @throws SiebelException
    */
   public UpdateOutput mUpdate(UpdateInput dtoInput)
      throws SiebelException {
      return new UpdateOutput(invoke("Update", dtoInput.toPropertySet()));
   }

   /**
    * call business service method and wait for response
    * 
    * @param dtoInput
    * @return dtoOutput
    * @throws SiebelException
    */
   public UpsertOutput mUpsert(UpsertInput dtoInput)
      throws SiebelException {
      return new UpsertOutput(invoke("Upsert", dtoInput.toPropertySet()));
   }

   /**
    * call business service method and wait for response
    * 
    * @param input
    * @return output property set
    * @throws SiebelException
    */
   public SiebelPropertySet mPropagateXSD(SiebelPropertySet input)
      throws SiebelException {
      // This sends the property set as given and returns the reply as a property set. There are no
      // DTO classes on either side. The Java method name differs from the service method it calls,
      // which is "StoreXSD".
      return new SiebelPropertySet(invoke("StoreXSD", input));
   }
}

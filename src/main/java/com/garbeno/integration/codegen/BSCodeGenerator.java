/*
 * Turns a business service description (a BSObject with user properties and methods) into
 * generated Java source. It builds ClassDeclaration models for an adapter class, a wrapper, four
 * session-bean classes, and an input and an output parameter class for each method that has
 * arguments in that direction. It hands each model to a code filter and passes the collected
 * property set to CodeWriter. generateCode drives the run, getBSMethod builds each method and
 * appends its parameter classes to the shared class list, and getBSMethodArgument maps each
 * argument's data type. m_bsObject, m_webserviceName and m_CodeGenerationPath must be set, by a
 * constructor or by the two-argument generateCode, before generation starts.
 */
package com.garbeno.integration.codegen;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.common.BSMethodArgs;
import com.garbeno.integration.common.BSMethodObject;
import com.garbeno.integration.common.BSObject;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.jdeveloper.extension.toolkit.model.util.XSDGenInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class BSCodeGenerator 
{
	//Constants
	public static final String BUSINESS_SERVICE_SUFFIX = "BusServAdapter";
	/**
	 * Suffixes appended to the web service name for the wrapper and bean classes. For a web
	 * service named Bar they give BarWrapper, BarSessionEJBLocal, BarSessionEJBRemote,
	 * BarSessionEJB and BarSessionEJBBean, while the adapter suffix above is appended to the
	 * service name instead. WRAPPER_SUFFIX also serves as the wrapper's class type tag.
	 */
	public static final String WRAPPER_SUFFIX 	= "Wrapper";
	public static final String LOCAL_SUFFIX 	= "SessionEJBLocal";
	public static final String REMOTE_SUFFIX	= "SessionEJBRemote";
	public static final String COMMON_SUFFIX	= "SessionEJB";
	public static final String IMPL_SUFFIX		= "SessionEJBBean";

	/**
	 * Class type tags set on the four session-bean declarations. The output loop matches them
	 * case-insensitively to route a class to EJBCodeFilter and passes the tag on as the generation
	 * kind.
	 */
	public static final String LOCAL_TYPE		= "local";
	public static final String REMOTE_TYPE		= "remote";
	public static final String COMMON_TYPE		= "common";
	public static final String IMPL_TYPE		= "impl";
	
	/**
	 * String is the field type for user properties and the target type for Alias and VARCHAR
	 * arguments. Hierarchy marks a property-set argument, which becomes an IO-typed field only
	 * when it names an integration object.
	 */
	public static final String STRING_TYPE = "String";
	public static final String ALIAS_TYPE = "Alias";
	public static final String VARCHAR_TYPE = "VARCHAR";
	public static final String HIERARCHY_TYPE = "Hierarchy";
	/**
	 * Passed as the fourth Declaration constructor argument for every field and argument built in
	 * this class.
	 */
	public static final String ONLY_ONE = "One";
	/**
	 * Appended to a method name to name its parameter classes, so method Query gives QueryInput
	 * and QueryOutput.
	 */
	public static final String INPUT_PARAMETER_SUFFIX = "Input";
	public static final String OUTPUT_PARAMETER_SUFFIX = "Output";
	
	

    /**
     * Argument data type strings, each in a long and a short spelling. getBSMethodArgument accepts
     * either form of a pair.
     */
    public static final String INTEGRATION_OBJECT_TYPE = "Integration Object";
    public static final String INT_OBJ_TYPE = "INT_OBJ";
    public static final String XSD_HIERARCHY_TYPE = "XSD Hierarchy";
    public static final String XSD_HIER_TYPE = "XSD_HIER";
    public static final String PROPSET_CHILD_TYPE = "PROPSET_CHILD";
      //Arg Type
      public static final String INPUT_ONLY = "Input";
      /**
       * Direction strings are compared case-sensitively with equals. An argument whose direction
       * matches none of these or the short forms below is added to neither parameter class.
       */
      public static final String INPUT_OUTPUT = "Input / Output";
      public static final String OUTPUT_ONLY = "Output";
 
      /**
       * Short direction spellings, handled the same as Input, Input / Output and Output.
       */
      public static final String IN_ONLY = "IN";
	  public static final String IN_OUT = "INOUT";
	  public static final String OUT_ONLY = "OUT";

      /**
       * BLANK clears the class type of parameter classes, which sends them to JCACodeFilter in the
       * output loop. VOID_TYPE is the argument type and return type of methods with no input or
       * output arguments.
       */
      public static final String BLANK = "";
      public static final String VOID_TYPE = "void";


      /**
       * Property names of the output: one list property set holds a child for each generated
       * class, and each child carries these keys.
       */
      public static final String OUTPUT_CODE_LIST_PROPERTY = "OutputCodeGeneratedList";
      public static final String OUTPUT_CODE_PROPERTY = "OutputCodeGenerated";
      public static final String OUTPUT_NAME_PROPERTY = "ObjectName";
      public static final String CODE_PROPERTY = "Code";
      public static final String NAME_PROPERTY = "Name";
      public static final String FILE_NAME_PROPERTY = "FileName";
      public static final String REPOSITORY_PROPERTY = "RepositoryName";
      public static final String VERSION_PROPERTY = "Version";
      public static final String PACKAGE_PROPERTY = "Package";
      public static final String GENERATION_DATE_PROPERTY = "GenerationDate";
      public static final String CODE_GEN_SERV_NAME_PROPERTY = "CodeGenerator";
      public static final String PROGRAM_LANGUAGE_PROPERTY = "Language";
      
      /**
       * Stored under the CodeGenerator key of every generated entry.
       */
      public static final String GENERATE_CODE_BUSINESS_SERVICE_NAME = "Siebel BS Code Generator";
      public static final String BUSINESS_SERVICE = "BUSINESS_SERVICE";
      //Suffix appended to the IO name to get its type name
      public static final String INTEGRATION_OBJECT_SUFFIX = "IO";
      //Workflow Code Generation
      public static final String WORKFLOW_PROCESS_MANAGER = "Workflow Process Manager";
      /**
       * A service with exactly this name switches on workflow mode. In that mode the default value
       * of the ProcessName argument names the adapter class.
       */
      public static final String PROCESS_NAME = "ProcessName";
  
      /**
       * Key under which the wrapper entry stores the handler text from
       * WrapperCodeFilter.generateHandler.
       */
      public static final String HANDLER_XML = "SOAPHandler";

  /**
   * Service being generated. It stays null until a constructor or generateCode(BSObject, String)
   * sets it.
   */
  private BSObject m_bsObject;
  /**
   * Output folder handed to CodeWriter when the run writes its results.
   */
  private String m_CodeGenerationPath;
  /**
   * Prefix for the wrapper and session-bean class names.
   */
  private String m_webserviceName;

  /**
   * Set at the start of each generateCode run from the service name, and read while arguments are
   * mapped.
   */
  private Boolean m_bWorkflowCodeGeneration;
  /**
   * Default value of the ProcessName argument most recently mapped in workflow mode. It is reset
   * to null at the start of each run.
   */
  private String m_WorkflowProcessName;
  
	// backward compatibility with previously generated classes
	private boolean m_bBackwardCompatibilityMode;
	/**
	 * Maps method names to operation names for backward compatibility mode. Every constructor
	 * overwrites this initializer value, and only the seven-argument constructor sets it to
	 * something other than null.
	 */
	private Properties m_operationNames = new Properties(); 
	/**
	 * Set on each method and given to WrapperCodeFilter only in backward compatibility mode, but
	 * always passed to JCACodeFilter.
	 */
	private String m_busSvcNamespace;
	/**
	 * Passed unchanged to JCACodeFilter for the adapter and parameter classes.
	 */
	private String m_intObjName;


	//constructor
  public BSCodeGenerator()
  { 
    // With no service set, generateCode(null, false) on this instance returns false until
    // generateCode(BSObject, String) supplies one.
    this.m_CodeGenerationPath = "";
    this.m_bsObject = null;
    this.m_bWorkflowCodeGeneration = false;
    this.m_WorkflowProcessName = null;
    
    this.m_operationNames = null;
     this.m_busSvcNamespace = null;
     this.m_intObjName = null;
     
    this.m_bBackwardCompatibilityMode = false;
    
    // m_bsObject was set to null just above, so this yields null. The two-argument generateCode
    // later fills the name from the service.
    this.m_webserviceName = (this.m_bsObject != null) ? this.m_bsObject.getBsName() : null;

     SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:BSCodeGenerator", "Created BS Code Generator object");
  }
  /**
   * Builds a generator in normal mode. Operation names, namespace and integration object name stay
   * null.
   */
  public BSCodeGenerator(BSObject in_bsObject,String inputCodeGenerationPath,String webserviceName)
  {
    this.m_bsObject = in_bsObject;
    this.m_CodeGenerationPath = inputCodeGenerationPath;
    this.m_bWorkflowCodeGeneration = false;
    this.m_WorkflowProcessName = null;
    
    this.m_operationNames = null;
     this.m_busSvcNamespace = null;
     this.m_intObjName = null;
     
    this.m_bBackwardCompatibilityMode = false;

    this.m_webserviceName = webserviceName;
    
    SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:BSCodeGenerator", "Created BS Code Generator object");
  }
  
  /**
   * Builds a generator that can run in backward compatibility mode. In that mode argument XML
   * tags, message argument names, mapped operation names and a shared namespace are carried into
   * the generated declarations.
   */
  public BSCodeGenerator(BSObject in_bsObject,String inputCodeGenerationPath,
   boolean bBackwardCompatibilityMode,
    Properties operationNames,
     String busSvcURN,
      String intObjName,
      String webserviceName)
  {
    this.m_bsObject = in_bsObject;
    this.m_CodeGenerationPath = inputCodeGenerationPath;
    this.m_bWorkflowCodeGeneration = false;
    this.m_WorkflowProcessName = null;
       
    this.m_bBackwardCompatibilityMode = bBackwardCompatibilityMode;   
     this.m_operationNames = operationNames;
     this.m_busSvcNamespace = busSvcURN;
     this.m_intObjName = intObjName;

    this.m_webserviceName = webserviceName;
    
    SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:BSCodeGenerator", "Created BS Code Generator object");
  }
  
   /**
    * Turns a raw value into a Java string literal. Backslashes are doubled first so that the
    * backslashes added before quotes are not doubled again; quotes are then escaped and the result
    * is wrapped in quotes. For example, a\b"c becomes "a\\b\"c", outer quotes included.
    */
   private  String EncodeString(String inputString)
  {
    String encodedString = inputString.replace("\\","\\\\");
    encodedString = encodedString.replace("\"","\\\"");
    encodedString = "\"" + encodedString + "\"";

    return encodedString;
  }


  /**
   * Builds every class model, renders each one and writes the result. It returns false when the
   * service or its method vector is null or when writing fails. xsdGenInfo reaches only the
   * QueryByIdInput class, and includeXsdUri adds three extra QueryById inputs.
   */
  public  boolean generateCode(Vector<XSDGenInfo> xsdGenInfo,boolean includeXsdUri)
  {
    Declaration tempUserPropDeclaration = null;
    MethodDeclaration tempMethodDeclaration  = null;
     ClassDeclaration tempBusServClassDeclaration  = null;
     ClassDeclaration tempWrapperClassDeclaration  = null;
     ClassDeclaration tempLocalInterfaceClassDeclaration  = null;
     ClassDeclaration tempRemoteInterfaceClassDeclaration  = null;
     ClassDeclaration tempCommonInterfaceClassDeclaration  = null;
     ClassDeclaration tempImplementationInterfaceClassDeclaration  = null;
    ArrayList classDeclArrayList = null;
    SiebelPropertySet outputCodePropSet = null;
    SiebelPropertySet outputCodeListPropSet = null;
       WrapperCodeFilter wrapperDecoratedCodeGenerator = null;
     EJBCodeFilter ejbDecoratedCodeGenerator = null;
     JCACodeFilter businessServiceDecoratedCodeGenerator = null;


	// var to store code-gen timestamp    
	String codeGenTimeStamp = Calendar.getInstance().getTime().toString();

    // Trace levels in this class: 1 for failures, 3 for progress and 5 for per-item detail.
    SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:generateCode", "Entered BS Code Generation");

    // Without a service there is nothing to name the classes after, so the run stops with a
    // level-1 trace.
    if(m_bsObject == null)
      {
        SiebelTrace.getInstance().trace(null, 1, "BSCodeGenerator:generateCode", CSSMsgMgr.get(8716822));
        return false;
      }
      
      // Workflow state is reset on every run so a process name from an earlier run cannot rename
      // this run's classes. The mode flag must be set before getBSMethod runs, because argument
      // mapping reads it.
      m_bWorkflowCodeGeneration = false;
      m_WorkflowProcessName = null;
      if(m_bsObject.getBsName().equals(WORKFLOW_PROCESS_MANAGER))
      {
        m_bWorkflowCodeGeneration = true;
      }


    SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:generateCode", "Creating classDeclaration objects for Business Service, Wrapper and EJB Beans");
    // The adapter class takes the service name plus BusServAdapter, while the wrapper and bean
    // classes take the web service name. For service Foo and web service Bar this gives
    // FooBusServAdapter and BarWrapper.
    tempBusServClassDeclaration = new ClassDeclaration(m_bsObject.getBsName() + BUSINESS_SERVICE_SUFFIX,
                                                       m_bsObject.getBsName(), AccessRights.PUBLIC_ACCESS);
     tempWrapperClassDeclaration = new ClassDeclaration(m_webserviceName + WRAPPER_SUFFIX,WRAPPER_SUFFIX);
     tempLocalInterfaceClassDeclaration = new ClassDeclaration(m_webserviceName + LOCAL_SUFFIX,
                                                               m_webserviceName, AccessRights.PUBLIC_ACCESS);
     tempRemoteInterfaceClassDeclaration = new ClassDeclaration(m_webserviceName + REMOTE_SUFFIX,
                                                                m_webserviceName, AccessRights.PUBLIC_ACCESS);
     tempCommonInterfaceClassDeclaration = new ClassDeclaration(m_webserviceName + COMMON_SUFFIX,
                                                                m_webserviceName, AccessRights.PUBLIC_ACCESS);
     tempImplementationInterfaceClassDeclaration = new ClassDeclaration(m_webserviceName + IMPL_SUFFIX,
                                                                        m_webserviceName, AccessRights.PUBLIC_ACCESS);
     if(classDeclArrayList == null)
     {
       //create empty arraylist
       classDeclArrayList = new ArrayList();
     }
     // Classes are added in a fixed order: wrapper, local, remote, common, implementation, then
     // adapter. getBSMethod appends parameter classes after them, and the output loop renders
     // entries in that order.
     if(tempWrapperClassDeclaration != null)
     {
		// The Wrapper class delegates to the Business Service adapter class
		tempWrapperClassDeclaration.SetAdapterClassName(m_bsObject.getBsName() + BUSINESS_SERVICE_SUFFIX);
     	// The Wrapper tag is what the output loop matches to choose WrapperCodeFilter.
     	tempWrapperClassDeclaration.SetClassType(WRAPPER_SUFFIX);
     	tempWrapperClassDeclaration.SetComment(m_bsObject.getBsName());
	     if(classDeclArrayList != null)
	     {
	       classDeclArrayList.add(tempWrapperClassDeclaration);
	       SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding Wrapper ClassDeclaration Object to classes ArrayList");
	      }
     }
     
     if(tempLocalInterfaceClassDeclaration != null)
     {
     	tempLocalInterfaceClassDeclaration.SetClassType(LOCAL_TYPE);
     	tempLocalInterfaceClassDeclaration.SetComment(m_bsObject.getBsName());
	     if(classDeclArrayList != null)
	     {
	       classDeclArrayList.add(tempLocalInterfaceClassDeclaration);
	       SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding Local Interface classDeclaration object " +
	       															"for EJB to classes ArrayList");
	      }
     }
     if(tempRemoteInterfaceClassDeclaration != null)
     {
     	tempRemoteInterfaceClassDeclaration.SetClassType(REMOTE_TYPE);
     	tempRemoteInterfaceClassDeclaration.SetComment(m_bsObject.getBsName());
	     if(classDeclArrayList != null)
	     {
	       classDeclArrayList.add(tempRemoteInterfaceClassDeclaration);
	       SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding Rempte Interface classDeclaration object " +
	       															"for EJB to classes ArrayList");
	      }
     }
     if(tempCommonInterfaceClassDeclaration != null)
     {
     	tempCommonInterfaceClassDeclaration.SetClassType(COMMON_TYPE);
     	tempCommonInterfaceClassDeclaration.SetComment(m_bsObject.getBsName());
	     if(classDeclArrayList != null)
	     {
	       classDeclArrayList.add(tempCommonInterfaceClassDeclaration);
	       SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding Common Interface classDeclaration object " +
	       															"for EJB to classes ArrayList");
	      }
     }
     if(tempImplementationInterfaceClassDeclaration != null)
     {
     	// The implementation class is given the service name rather than the adapter class name.
     	// Workflow mode later replaces it with the process name.
     	tempImplementationInterfaceClassDeclaration.SetAdapterClassName(m_bsObject.getBsName());
     	tempImplementationInterfaceClassDeclaration.SetClassType(IMPL_TYPE);
     	tempImplementationInterfaceClassDeclaration.SetComment(m_bsObject.getBsName());
	     if(classDeclArrayList != null)
	     {
	       classDeclArrayList.add(tempImplementationInterfaceClassDeclaration);
	       SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding Implementation Interface classDeclaration object " +
	       															"for EJB to classes ArrayList");
	      }
     }    	

	// mark the Business Service class as the JCA adapter class
	if(tempBusServClassDeclaration != null )
	{
		// Only this class is flagged as the adapter. Its class type BusServAdapter matches none of
		// the wrapper or bean tags, so the output loop renders it with JCACodeFilter.
		tempBusServClassDeclaration.SetAdapterClass(true);
		tempBusServClassDeclaration.SetClassType(BUSINESS_SERVICE_SUFFIX);
		tempBusServClassDeclaration.SetComment(m_bsObject.getBsName());
		if( classDeclArrayList != null)
		{
		 classDeclArrayList.add(tempBusServClassDeclaration);
	       SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding Business Service classDeclaration object " +
	       															"for EJB to classes ArrayList");
		}
	}

    SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:generateCode", "Reading Business Service User Properties");
    // Each user property becomes a public read-only String field on the adapter class, holding the
    // encoded literal. For example, property Mode with value x"y becomes field Mode holding
    // "x\"y".
    java.util.Properties busServUserProps = m_bsObject.getBsUserProps();

    if(busServUserProps != null)
    {
      Enumeration busUserPropKeysEnumeration = busServUserProps.keys();
      while(busUserPropKeysEnumeration.hasMoreElements())
      {
        // Keys come from the Hashtable enumeration, whose order is unspecified, so field order
        // follows it rather than any repository order.
        String userPropKeyName = busUserPropKeysEnumeration.nextElement().toString();
        String userPropKeyValue = busServUserProps.getProperty(userPropKeyName);
        tempUserPropDeclaration = new Declaration(STRING_TYPE,userPropKeyName, userPropKeyName, 
                                                  ONLY_ONE, AccessRights.PUBLIC_ACCESS, AccessVisibility.READ_ONLY);

        if(tempUserPropDeclaration != null && tempBusServClassDeclaration != null)
        {
          tempUserPropDeclaration.SetValue(EncodeString(userPropKeyValue));
          SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding Declaration object for user property \"" + 
                                          userPropKeyName + "\" with value \"" + userPropKeyValue + "\" to Bussiness ClassDeclaration fieldArray.");
          tempBusServClassDeclaration.AddField(tempUserPropDeclaration);

        }
      }
    }
    else
    {
      SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:generateCode", "No Business Service User Properties found");     
    }

    SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:generateCode", "Reading Business Service methods");

    // A null method vector skips rendering and writing, and the run returns false. An empty vector
    // still renders and writes the six fixed classes.
    if(m_bsObject.getBsMethods() != null)
    {
      Vector bsMethodsVect = m_bsObject.getBsMethods();
      // getBSMethod appends parameter classes to classDeclArrayList while this loop walks the
      // service's method vector, so the list being extended is not the one iterated.
      for(int i = 0; i < bsMethodsVect.size();i++)
      {
      	//getBSMethod adds the method's input and output parameter classes to the classDeclaration ArrayList
        tempMethodDeclaration = getBSMethod((BSMethodObject)bsMethodsVect.get(i), classDeclArrayList,includeXsdUri);

     	//back compatibility mode
		if (m_bBackwardCompatibilityMode)
		{
			// In backward compatibility mode the mapped operation name is applied. A method absent
			// from the map gets null from getProperty.
			if(m_operationNames != null)
			tempMethodDeclaration.setOperationName(
			m_operationNames.getProperty(((BSMethodObject)bsMethodsVect.get(i)).getMethodName()));
			
			// The same namespace is set on every method of the service.
			if(m_busSvcNamespace != null)
			tempMethodDeclaration.setTargetNamespace(m_busSvcNamespace);
		}

        // The workflow check sits inside the loop because the process name is known only after
        // getBSMethod has mapped the ProcessName argument. For example, a ProcessName default of
        // OrderFlow renames the adapter to OrderFlowBusServAdapter.
        if(tempMethodDeclaration != null && tempBusServClassDeclaration != null)
        {
        	//Workflow Code Generation
        	if(m_bWorkflowCodeGeneration && m_WorkflowProcessName != null && !m_WorkflowProcessName.isEmpty())
        	{
        		// The wrapper's adapter name and the implementation's adapter name are updated in
        		// step with the adapter class name. Repeating this for later methods sets the same
        		// names again unless the process name changed.
        		tempBusServClassDeclaration.SetClassName(m_WorkflowProcessName + BUSINESS_SERVICE_SUFFIX);
        		tempWrapperClassDeclaration.SetAdapterClassName(m_WorkflowProcessName + BUSINESS_SERVICE_SUFFIX);
        		tempImplementationInterfaceClassDeclaration.SetAdapterClassName(m_WorkflowProcessName);
        		
        	}          
        	
          	tempBusServClassDeclaration.AddMethod(tempMethodDeclaration);
          	SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding MethodDeclaration object for \"" + ((BSMethodObject)bsMethodsVect.get(i)).getMethodName() + "\" method to Business Service ClassDeclaration MethodArray.");
        }

		// The wrapper, common and implementation classes each get their own MethodDeclaration
		// built from the adapter's. The local and remote interface classes receive no methods
		// here.
		MethodDeclaration execWrapMethod = new MethodDeclaration(tempMethodDeclaration);
		MethodDeclaration commIntMethod = new MethodDeclaration(tempMethodDeclaration);
		MethodDeclaration implIntMethod = new MethodDeclaration(tempMethodDeclaration);
		
        if(execWrapMethod != null && tempWrapperClassDeclaration != null)
        {
          tempWrapperClassDeclaration.AddMethod(execWrapMethod);
          SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding MethodDeclaration object for \"" + ((BSMethodObject)bsMethodsVect.get(i)).getMethodName() + "\" method to Wrapper ClassDeclaration MethodArray.");
        }        
        if(commIntMethod != null && tempCommonInterfaceClassDeclaration != null)
        {
          tempCommonInterfaceClassDeclaration.AddMethod(commIntMethod);
          SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding MethodDeclaration object for \"" + ((BSMethodObject)bsMethodsVect.get(i)).getMethodName() + "\" method to Common Interface ClassDeclaration MethodArray.");
        }        
        if(implIntMethod != null && tempImplementationInterfaceClassDeclaration != null)
        {
          tempImplementationInterfaceClassDeclaration.AddMethod(implIntMethod);
          SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:generateCode", "Adding MethodDeclaration object for \"" + ((BSMethodObject)bsMethodsVect.get(i)).getMethodName() + "\" method to Implementation Interface ClassDeclaration MethodArray.");
        }

      }
      if(classDeclArrayList == null)
      {
        SiebelTrace.getInstance().trace(null, 1, "BSCodeGenerator:generateCode", CSSMsgMgr.get(8716810));
        return false;
      }
      //Start Generating Code for Business Service and Stub
      outputCodeListPropSet = new SiebelPropertySet(OUTPUT_CODE_LIST_PROPERTY);

      if(outputCodeListPropSet != null && classDeclArrayList != null)
      {
        // Dispatch is by class type. Wrapper goes to WrapperCodeFilter, the four bean tags go to
        // EJBCodeFilter, and anything else (the adapter and every parameter class) goes to
        // JCACodeFilter.
        for(int i =0;i < classDeclArrayList.size();i++)
        {
          ClassDeclaration tempClassDeclaration = (ClassDeclaration)classDeclArrayList.get(i);
          // Every filter receives the web service name as both its second and third arguments.
          String serviceName  = m_webserviceName;
         if(tempClassDeclaration.GetClassType().equalsIgnoreCase(WRAPPER_SUFFIX))
         {
         	// Only backward compatibility mode passes the namespace to the wrapper filter.
         	SiebelPropertySet wrapperCodePropSet = null;
          //Wrapper code specific filter
          if(m_bBackwardCompatibilityMode)
          wrapperDecoratedCodeGenerator = new WrapperCodeFilter(tempClassDeclaration, m_busSvcNamespace);
          else
         	wrapperDecoratedCodeGenerator = new WrapperCodeFilter(tempClassDeclaration);
		
          if(wrapperDecoratedCodeGenerator == null)
          {
            SiebelTrace.getInstance().trace(null, 1, "BSCodeGenerator:generateCode", CSSMsgMgr.get(8716824));
            return false;
          }
          SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:generateCode", "Generating Wrapper code");

          wrapperCodePropSet = new SiebelPropertySet(OUTPUT_CODE_PROPERTY);

          if(wrapperCodePropSet != null && wrapperDecoratedCodeGenerator != null)
          {
              // ObjectName is the service name on every entry, while Name and FileName come from
              // the class, for example BarWrapper and BarWrapper.java.
              wrapperCodePropSet.setProperty(OUTPUT_NAME_PROPERTY,m_bsObject.getBsName());
              wrapperCodePropSet.setProperty(CODE_PROPERTY,
                                             wrapperDecoratedCodeGenerator.GenerateCode(WRAPPER_SUFFIX,serviceName,
                                                                                        serviceName));
              wrapperCodePropSet.setProperty(NAME_PROPERTY,tempClassDeclaration.GetClassName());
              wrapperCodePropSet.setProperty(FILE_NAME_PROPERTY,tempClassDeclaration.GetClassName() + ".java");
              wrapperCodePropSet.setProperty(PACKAGE_PROPERTY,tempClassDeclaration.GetNamespace());

	      	  // Every entry shares the one timestamp taken at the start of the run.
	      	  wrapperCodePropSet.setProperty(GENERATION_DATE_PROPERTY, codeGenTimeStamp);
              	
              // Unlike the other entries, the wrapper entry also stores handler text, built with
              // the compatibility flag.
              wrapperCodePropSet.setProperty(CODE_GEN_SERV_NAME_PROPERTY,GENERATE_CODE_BUSINESS_SERVICE_NAME);

              //Program Language
              wrapperCodePropSet.setProperty(PROGRAM_LANGUAGE_PROPERTY,"JCA");
              // SOAP Handlers
              wrapperCodePropSet.setProperty(HANDLER_XML,wrapperDecoratedCodeGenerator.generateHandler(m_bBackwardCompatibilityMode));

            //Wrapper Code Generation Changes
            outputCodePropSet = wrapperCodePropSet;
            // outputCodePropSet holds only the latest child; the list set is what accumulates
            // them.
            outputCodeListPropSet.addChild(outputCodePropSet);
            
          }
         }
         else if (tempClassDeclaration.GetClassType().equalsIgnoreCase(LOCAL_TYPE) || 
         			tempClassDeclaration.GetClassType().equalsIgnoreCase(REMOTE_TYPE) ||
         			tempClassDeclaration.GetClassType().equalsIgnoreCase(COMMON_TYPE) ||
         			tempClassDeclaration.GetClassType().equalsIgnoreCase(IMPL_TYPE) )
         {
         	// The bean's class type is passed as the generation kind, so one filter renders the
         	// local, remote, common and implementation forms.
         	SiebelPropertySet ejbCodePropSet = null;
         			
           // EJB bean code generation
           ejbDecoratedCodeGenerator = new EJBCodeFilter(tempClassDeclaration);
                if(ejbDecoratedCodeGenerator == null)
      		  {
        	      SiebelTrace.getInstance().trace(null, 1, "BSCodeGenerator:generateCode", CSSMsgMgr.get(8716825));
          	        return false;
              	}
           SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:generateCode", "Generating EJB code");
       		ejbCodePropSet = new SiebelPropertySet(OUTPUT_CODE_PROPERTY);
              	if(ejbCodePropSet != null && ejbDecoratedCodeGenerator != null)
              	{
                  	ejbCodePropSet.setProperty(OUTPUT_NAME_PROPERTY,m_bsObject.getBsName());
                  	ejbCodePropSet.setProperty(CODE_PROPERTY,
                   	ejbDecoratedCodeGenerator.GenerateCode(tempClassDeclaration.GetClassType(),serviceName,
                                                          serviceName));
                  	ejbCodePropSet.setProperty(NAME_PROPERTY,tempClassDeclaration.GetClassName());
                  	ejbCodePropSet.setProperty(FILE_NAME_PROPERTY,tempClassDeclaration.GetClassName() + ".java");
                  	ejbCodePropSet.setProperty(PACKAGE_PROPERTY,tempClassDeclaration.GetNamespace());

				  	ejbCodePropSet.setProperty(GENERATION_DATE_PROPERTY, codeGenTimeStamp);
                  		
                  	ejbCodePropSet.setProperty(CODE_GEN_SERV_NAME_PROPERTY,GENERATE_CODE_BUSINESS_SERVICE_NAME);
		          	//Program Language
		            ejbCodePropSet.setProperty(PROGRAM_LANGUAGE_PROPERTY,"JCA");

	             	outputCodePropSet = ejbCodePropSet;
                  	outputCodeListPropSet.addChild(outputCodePropSet);
              	}
         }
         else
         {
          	// The adapter and all parameter classes are rendered with the BS kind. Each gets the
          	// compatibility flag, the namespace and the integration object name.
          	SiebelPropertySet busPSCodePropSet = null;
          businessServiceDecoratedCodeGenerator =
          new JCACodeFilter(tempClassDeclaration, m_bBackwardCompatibilityMode, "BS", m_busSvcNamespace, m_intObjName);
                if(businessServiceDecoratedCodeGenerator == null)
          {
            SiebelTrace.getInstance().trace(null, 1, "BSCodeGenerator:generateCode", CSSMsgMgr.get(8716809));
            return false;
          }
          SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:generateCode", "Generating Business Service code.");
		  busPSCodePropSet = new SiebelPropertySet(OUTPUT_CODE_PROPERTY);
          if(busPSCodePropSet != null && businessServiceDecoratedCodeGenerator != null)
          {

			Vector xsdGenInfoArray = null;
			// Only the class named exactly QueryByIdInput receives the XSD generation info, read
			// from the m_className field directly. Every other class passes null.
			if(tempClassDeclaration.m_className.equals("QueryByIdInput"))
			{
				xsdGenInfoArray = xsdGenInfo;
			}

            busPSCodePropSet.setProperty(OUTPUT_NAME_PROPERTY,m_bsObject.getBsName());

                  busPSCodePropSet.setProperty(CODE_PROPERTY,
                                               businessServiceDecoratedCodeGenerator.GenerateCode(BUSINESS_SERVICE, serviceName,
                                                                                                  serviceName, xsdGenInfoArray));

            busPSCodePropSet.setProperty(NAME_PROPERTY,tempClassDeclaration.GetClassName());
            busPSCodePropSet.setProperty(FILE_NAME_PROPERTY,tempClassDeclaration.GetClassName() + ".java");
            busPSCodePropSet.setProperty(PACKAGE_PROPERTY,tempClassDeclaration.GetNamespace());
			
			busPSCodePropSet.setProperty(GENERATION_DATE_PROPERTY, codeGenTimeStamp);
			
            busPSCodePropSet.setProperty(CODE_GEN_SERV_NAME_PROPERTY,GENERATE_CODE_BUSINESS_SERVICE_NAME);
          //Program Language
          busPSCodePropSet.setProperty(PROGRAM_LANGUAGE_PROPERTY,"JCA");

                  outputCodePropSet = busPSCodePropSet;
            outputCodeListPropSet.addChild(outputCodePropSet);

          }
         }
      }
    }


      //Start Writing the Code to disk
      if(outputCodeListPropSet != null)
      {
      // Writing happens only after every class has rendered, so an exception while rendering
      // leaves nothing written.
      CodeWriter  codeWriter = new CodeWriter(m_CodeGenerationPath);

    	  if(codeWriter == null)
    	  {
        	SiebelTrace.getInstance().trace(null, 1, "BSCodeGenerator:generateCode", CSSMsgMgr.get(8716807));
          	return false;
      	  }

      	  // A false result from WriteCode fails the run with a level-1 trace.
      	  if(!codeWriter.WriteCode(outputCodeListPropSet))
      	  {
        	SiebelTrace.getInstance().trace(null, 1, "BSCodeGenerator:generateCode", CSSMsgMgr.get(8716808));
          	return false;
      	  }
      }
      return true;
    }
    else
    {
      // Reached when the service's method vector is null; nothing is rendered or written.
      SiebelTrace.getInstance().trace(null, 1, "BSCodeGenerator:generateCode", CSSMsgMgr.get(8716823));
      return false;
    }
  }

  /**
   * Builds the model for one service method and appends its input and/or output parameter classes
   * to inList. The method gets an argument typed <Method>Input and a return type <Method>Output
   * when those classes have fields, and void otherwise. For example, method Query with one Input
   * and one Output argument yields argument QueryInput, return type QueryOutput and two new
   * classes in inList.
   */
  private  MethodDeclaration getBSMethod(BSMethodObject inputBSMethodObject, ArrayList<ClassDeclaration> inList, boolean includeXsdUri)
  {
    Declaration tempReturnTypeDeclaration = null;
    MethodDeclaration tempMethodDeclaration  = null;
     ClassDeclaration tempInputParamDeclaration  = null;
     ClassDeclaration tempOutputParamDeclaration  = null;
    boolean hasInputArgs = false;
    boolean hasOutputArgs = false;
    SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:getBSMethod", "Processing method - " + inputBSMethodObject.getMethodName());

    //Create Method object

    tempMethodDeclaration = new MethodDeclaration(inputBSMethodObject.getMethodName(),
                                                  inputBSMethodObject.getMethodName(), AccessRights.PUBLIC_ACCESS);

    // Both parameter classes are created up front, but each reaches inList only if at least one
    // argument lands in it.
    tempInputParamDeclaration = new ClassDeclaration(inputBSMethodObject.getMethodName()+ INPUT_PARAMETER_SUFFIX,
                                                     inputBSMethodObject.getMethodName()+ INPUT_PARAMETER_SUFFIX, AccessRights.PUBLIC_ACCESS);

    tempOutputParamDeclaration = new ClassDeclaration(inputBSMethodObject.getMethodName()+ OUTPUT_PARAMETER_SUFFIX,
                                                      inputBSMethodObject.getMethodName()+ OUTPUT_PARAMETER_SUFFIX, AccessRights.PUBLIC_ACCESS);


    if(tempMethodDeclaration != null)
    {
      tempMethodDeclaration.SetComment(inputBSMethodObject.getMethodName());
    }

    SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:getBSMethod", "Processin Input and output Arguments for method - " + inputBSMethodObject.getMethodName());

    //Create Argument objects and add to parent Method object's argument arraylist

    if(inputBSMethodObject.getArgs() != null)
    {
      // The extra QueryById arguments below are appended to this vector before the loop, so the
      // loop maps them like any other argument.
      Vector inputMethodArgs = inputBSMethodObject.getArgs();
      Declaration tempArgument = null;

	  
			// With includeXsdUri, a method named exactly QueryById gets three String inputs
			// appended: XsdUri, OutputIntObjectName and XSDContent. getBSMethodArgument makes
			// these private fields.
			if(includeXsdUri)
			{
				if(inputBSMethodObject.getMethodName().equals("QueryById"))
				{
					BSMethodArgs tempBSMethodArgs = new BSMethodArgs("XsdUri",null,INPUT_ONLY,STRING_TYPE,null);
					BSMethodArgs tempBSMethodOutputTypeArgs = new BSMethodArgs("OutputIntObjectName",null,INPUT_ONLY,STRING_TYPE,null);
	  			    BSMethodArgs tempBSMethodArgs1 = new BSMethodArgs("XSDContent",null,INPUT_ONLY,STRING_TYPE,null);
		            inputMethodArgs.add(tempBSMethodArgs);
			        inputMethodArgs.add(tempBSMethodOutputTypeArgs);
				    inputMethodArgs.add(tempBSMethodArgs1);
				}
			}
      
      // Each argument is mapped once. Input, IN, Input / Output and INOUT place it in the input
      // class; Output, OUT, Input / Output and INOUT place it in the output class. An in/out
      // argument therefore shares one Declaration between both classes.
      for(int argsCounter = 0; argsCounter < inputMethodArgs.size() ;argsCounter++)
      {
          tempArgument = getBSMethodArgument((BSMethodArgs)inputMethodArgs.get(argsCounter) ,inputBSMethodObject.getMethodName());

          if(tempArgument != null)
          {
            //Add Argument to parent method and input/Output parameter ClassDeclaration Objects
           if(((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgType().equals(INPUT_ONLY) || ((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgType().equals(INPUT_OUTPUT) || ((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgType().equals(IN_ONLY)||((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgType().equals(IN_OUT))
            {
              if(tempInputParamDeclaration != null)
              {
                // The blank class type set here later routes the class to JCACodeFilter.
                tempInputParamDeclaration.SetComment(m_bsObject.getBsName() + " input parameter ");
                tempInputParamDeclaration.SetClassType(BLANK);

                tempInputParamDeclaration.AddField(tempArgument);
                hasInputArgs = true;
                SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:getBSMethod", "Adding Argument Declaration object " +
                                                "for \"" + ((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgName() + "\" " +
                                                "to method Input Parameter ClassDeclaration fieldArray");
              }
            }

			if(((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgType().equals(OUTPUT_ONLY) || ((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgType().equals(INPUT_OUTPUT) || ((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgType().equals(OUT_ONLY) || ((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgType().equals(IN_OUT))
            {
              if(tempOutputParamDeclaration != null)
              {
                tempOutputParamDeclaration.SetComment(m_bsObject.getBsName() + " input parameter ");
                tempOutputParamDeclaration.SetClassType(BLANK);

                tempOutputParamDeclaration.AddField(tempArgument);
                hasOutputArgs = true;
                SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:getBSMethod", "Adding Argument Declaration object " +
                                                "for \"" + ((BSMethodArgs)inputMethodArgs.get(argsCounter)).getArgName() + "\" " +
                                                "to method Output Parameter ClassDeclaration fieldArray");
              }
            }
          }
      }
    }
    else
    {
      SiebelTrace.getInstance().trace(null, 3, "BSCodeGenerator:getBSMethod", "No Input and output Arguments defined for method");
    }
    //Add void type arguments and set return types for method Objects
    if(hasInputArgs)
    {
      // The input class is passed as a single argument typed by its class name, for example
      // QueryInput.
      tempReturnTypeDeclaration = new Declaration(inputBSMethodObject.getMethodName()+ INPUT_PARAMETER_SUFFIX,
                                                  inputBSMethodObject.getMethodName()+ INPUT_PARAMETER_SUFFIX, BLANK, ONLY_ONE, AccessRights.PUBLIC_ACCESS);

      if(tempMethodDeclaration != null && tempReturnTypeDeclaration != null && inList != null)
      {
        tempMethodDeclaration.AddArgument(tempReturnTypeDeclaration);
        // For each method the input class is added before the output class, so they render in that
        // order after the fixed classes.
        inList.add(tempInputParamDeclaration);
    SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:getBSMethod", "Adding Input Parameter ClassDeclaration " +
                                                    "type's Declaration Object to the \"" + inputBSMethodObject.getMethodName() +
                                                    "\"  MethodDeclaration object's argument array");

        SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:getBSMethod", "Adding Input Parameter ClassDeclaration Object to the classes Array List");
      }
    }
    else
    {
      // Without inputs, the method gets one void-typed argument rather than none.
      tempReturnTypeDeclaration = new Declaration(VOID_TYPE, VOID_TYPE, BLANK, ONLY_ONE, AccessRights.PUBLIC_ACCESS);
      
      if(tempMethodDeclaration != null && tempReturnTypeDeclaration != null)
      {
        tempMethodDeclaration.AddArgument(tempReturnTypeDeclaration);
        SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:getBSMethod", "Adding void type input Argument Declaration object to " +
                                                "MethodDeclaration argument array");
      }
    }

     if(hasOutputArgs)
    {
      // Uses the name stored in the method declaration, which was built from the same method name.
      tempReturnTypeDeclaration = new Declaration(tempMethodDeclaration.GetMethodName()+ OUTPUT_PARAMETER_SUFFIX,
                                                  tempMethodDeclaration.GetMethodName()+ OUTPUT_PARAMETER_SUFFIX, BLANK, ONLY_ONE, AccessRights.PUBLIC_ACCESS);

      if(tempMethodDeclaration != null && tempReturnTypeDeclaration != null && inList != null)
      {
        tempMethodDeclaration.SetReturnType(tempReturnTypeDeclaration);
        inList.add(tempOutputParamDeclaration);
        SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:getBSMethod", "Adding Output Parameter ClassDeclaration " +
                                                    "type's Declaration Object to the \"" + inputBSMethodObject.getMethodName() +
                                                    "\" MethodDeclaration object's argument array");

        SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:getBSMethod", "Adding Output Parameter ClassDeclaration Object to the classes Array List");
      }
    }
    else
    {
    	// Without outputs, the return type is void.
    	tempReturnTypeDeclaration = new Declaration(VOID_TYPE, VOID_TYPE, BLANK, ONLY_ONE, AccessRights.PUBLIC_ACCESS);

        if(tempMethodDeclaration != null && tempReturnTypeDeclaration != null)
        {
          tempMethodDeclaration.SetReturnType(tempReturnTypeDeclaration);
          SiebelTrace.getInstance().trace(null, 5, "BSCodeGenerator:getBSMethod", "Adding void type output Argument Declaration object to " +
                                                "MethodDeclaration argument array");
        }
    }

    return tempMethodDeclaration;
  }

  /**
   * Maps one argument to a field Declaration in stages: access level from the name, optional
   * compatibility names, workflow ProcessName handling, then a type chosen by data type. Data
   * types matching none of the listed strings keep their given type, so Number stays Number.
   */
  private  Declaration getBSMethodArgument(BSMethodArgs inputEIMethodArg, String MethodName)
  {
    Declaration tempArgument = null;
    // the extra QueryById arguments are private
     if(MethodName.equals("QueryById") &&(inputEIMethodArg.getArgName().equals("XsdUri") || inputEIMethodArg.getArgName().equals("OutputIntObjectName") ||  inputEIMethodArg.getArgName().equals("XSDContent")))
	{
	    // These three names become private only on QueryById; on other methods they stay public.
	    tempArgument = new Declaration(inputEIMethodArg.getArgDataType(), inputEIMethodArg.getArgName(), inputEIMethodArg.getArgName(), ONLY_ONE, AccessRights.PRIVATE_ACCESS);
	}
	else
	{
      tempArgument = new Declaration(inputEIMethodArg.getArgDataType(), inputEIMethodArg.getArgName(), inputEIMethodArg.getArgName(), ONLY_ONE, AccessRights.PUBLIC_ACCESS);
     }
     // Compatibility mode copies the XML tag and the integration object name onto the field when
     // they are present.
     if(m_bBackwardCompatibilityMode)
     {
		if(inputEIMethodArg.getXmlTag() != null)
    		tempArgument.setXmlTagName(inputEIMethodArg.getXmlTag());
    
    	if(inputEIMethodArg.getIntObjName() != null)
    		tempArgument.setSiebMsgArgName(inputEIMethodArg.getIntObjName());
     }

    if(tempArgument != null)
    {
        // In workflow mode the ProcessName argument becomes a private field preset to its default
        // value in double quotes. The default is also recorded so generateCode can rename the
        // adapter class, and a later ProcessName argument overwrites it.
        if(inputEIMethodArg.getArgName().equals(PROCESS_NAME) && m_bWorkflowCodeGeneration && tempArgument != null)
        {
          //Quote the String type value of the declaration object 
          tempArgument.SetValue("\"" +inputEIMethodArg.getDefaultString()+ "\"" );
          m_WorkflowProcessName = inputEIMethodArg.getDefaultString();
          tempArgument.SetAccess(AccessRights.PRIVATE_ACCESS);
        }
        // Integration objects become complex list fields typed by the object name plus IO, so
        // AccountAttOrderAtt gives AccountAttOrderAttIO.
        if(inputEIMethodArg.getArgDataType().equals(INTEGRATION_OBJECT_TYPE) || inputEIMethodArg.getArgDataType().equals(INT_OBJ_TYPE))
        {
          tempArgument.SetComplexType(true);
          tempArgument.setImportPkgName(inputEIMethodArg.getIntObjName());
          tempArgument.SetType(inputEIMethodArg.getIntObjName() + INTEGRATION_OBJECT_SUFFIX);
          tempArgument.setBListOf(true);
	  	  tempArgument.setBSiebMsgArg(true);
        }
        else if(inputEIMethodArg.getArgDataType().equals(XSD_HIERARCHY_TYPE) || inputEIMethodArg.getArgDataType().equals(XSD_HIER_TYPE))
        {
          // XSD hierarchy fields are typed by prefix, method name and argument name, so service
          // Foo, method Run and argument Doc give FooRunDoc. In workflow mode the prefix is the
          // process name recorded so far, which reflects ProcessName only if that argument came
          // earlier in the list.
          tempArgument.SetComplexType(true);
          tempArgument.setImportPkgName(inputEIMethodArg.getIntObjName());
          if(m_bWorkflowCodeGeneration)
          {
  	          tempArgument.SetType(m_WorkflowProcessName + MethodName + inputEIMethodArg.getArgName());
          }
          else
          {
  	          tempArgument.SetType(m_bsObject.getBsName() + MethodName + inputEIMethodArg.getArgName());
          }
        }
        else if(inputEIMethodArg.getArgDataType().equals(HIERARCHY_TYPE) || inputEIMethodArg.getArgDataType().equals(PROPSET_CHILD_TYPE))
        {
          // A Hierarchy or PROPSET_CHILD argument without an integration object name keeps its
          // original type and stays a simple field.
          if(inputEIMethodArg.getIntObjName() != null)
          {
            tempArgument.SetComplexType(true);
            tempArgument.setImportPkgName(inputEIMethodArg.getIntObjName());
            tempArgument.SetType(inputEIMethodArg.getIntObjName() + INTEGRATION_OBJECT_SUFFIX);
            tempArgument.setBListOf(true);
	        tempArgument.setBSiebMsgArg(true);
          }
        }
        else if(inputEIMethodArg.getArgDataType().equals(ALIAS_TYPE) || inputEIMethodArg.getArgDataType().equals(VARCHAR_TYPE))
        {
          // Alias and VARCHAR arguments map to String.
          tempArgument.SetType(STRING_TYPE);
        }
    }

    return tempArgument;
  }

  /**
   * Supplies the service and path after construction. A web service name already set is kept,
   * otherwise the service name is used. Generation then runs with no XSD info and no extra
   * QueryById arguments.
   */
  public  boolean generateCode(BSObject inputBSObject, String inputCodeGenerationPath)
  {
    m_bsObject = inputBSObject;
    m_CodeGenerationPath = inputCodeGenerationPath;
    if (m_webserviceName == null)
      m_webserviceName = inputBSObject.getBsName();
    return generateCode(null,false);
  }
  
  /**
   * Forwards to the shared trace singleton with the same null first argument used by every call in
   * this class.
   */
  public void trace(int level , String methodName , String message)
  {
    SiebelTrace.getInstance().trace(null, level, methodName , message);
  }

/**
 * Sample run: one workflow method, RunProcess, with a ProcessName default and two integration
 * object arguments. It uses backward compatibility mode with RunProcess mapped to runProcessY, and
 * writes under the folder the system property codegen.out names (default: the temp folder).
 */
public static void main(String[] args) {
    Vector initParams = null;
    BSMethodArgs busMethodArgument = null;
    Vector methodsVect = null;
  
    initParams = new Vector();
    // In workflow mode this default, not the service name, names the adapter class, giving
    // WorkflowCodeGen-Test4BusServAdapter.
    busMethodArgument = new BSMethodArgs("ProcessName","42-INM-XEZ4",INPUT_ONLY,STRING_TYPE,"");
    busMethodArgument.setDefaultString("WorkflowCodeGen-Test4");
    
    initParams.add(busMethodArgument);
    busMethodArgument = new BSMethodArgs("Error Code","42-HD20G","In/Out","String","");
    initParams.add(busMethodArgument);
    busMethodArgument = new BSMethodArgs("Error Message","42-HD20H","In/Out","String","");
    initParams.add(busMethodArgument);
    busMethodArgument = new BSMethodArgs("Object Id","42-HD20I","In/Out","String","");
    initParams.add(busMethodArgument);
    busMethodArgument = new BSMethodArgs("Process Instance Id","42-HD20K","In/Out","String","");
    initParams.add(busMethodArgument);
    busMethodArgument = new BSMethodArgs("Siebel Operation Object Id","42-HD20L","In/Out","String","");
    initParams.add(busMethodArgument);
    busMethodArgument = new BSMethodArgs("PageSize","42-HD20J","In","Number","");
    initParams.add(busMethodArgument);
    busMethodArgument = new BSMethodArgs("StartRowNum","42-HD20O","In","Number","");
    initParams.add(busMethodArgument);
    busMethodArgument = new BSMethodArgs("ViewMode","42-HD20P","In","String","");
    initParams.add(busMethodArgument);

    // Integration object argument typed AccountAttOrderAttIO. Its XML tag is copied onto the field
    // because the sample runs in compatibility mode.
    busMethodArgument = new BSMethodArgs("IO","42-HD20M","In",INTEGRATION_OBJECT_TYPE,"");
    busMethodArgument.setIntObjName("AccountAttOrderAtt");
    busMethodArgument.setXmlTag("ListOfAccountattorderatt");
    initParams.add(busMethodArgument);

    busMethodArgument = new BSMethodArgs("IO2","42-HD20N","In/Out",INTEGRATION_OBJECT_TYPE,"");
    busMethodArgument.setIntObjName("AccountAttOrderAttCopy");
    busMethodArgument.setXmlTag("ListOfAccountattorderattCopy");
    initParams.add(busMethodArgument);

    methodsVect = new Vector();
    methodsVect.add(new BSMethodObject("RunProcess","42-INM-X7W",initParams));
    // The service name equals WORKFLOW_PROCESS_MANAGER, which turns on workflow mode.
    BSObject businessObject = new BSObject(WORKFLOW_PROCESS_MANAGER,"42-INM-X5B1", methodsVect);

	    BSCodeGenerator busCodeGen;
		Properties operationNames = new Properties();
		// Maps RunProcess to runProcessY as the generated operation name.
		operationNames.setProperty("RunProcess","runProcessY");

    // The web service name sets the wrapper and bean class names, for example
    // WorkflowCodeGen-Test4Wrapper.
    busCodeGen = new BSCodeGenerator(businessObject, System.getProperty("codegen.out", System.getProperty("java.io.tmpdir")), true, operationNames,"http://codegen.example/CustomUI", "AccountAttOrderAttCopy",
                "WorkflowCodeGen-Test4");

    // Passes no XSD info and adds no QueryById arguments; the boolean result is ignored.
    busCodeGen.generateCode(null,false);


  }

 }

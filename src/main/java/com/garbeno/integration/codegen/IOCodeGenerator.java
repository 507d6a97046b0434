/*
 * Turns one integration object and its components into class declarations and writes them out as
 * generated Java source. One of the generateCode overloads stores its inputs in instance fields,
 * or a constructor does so beforehand, and the no-argument generateCode then does the work. It
 * makes one IO class for the single root component through CreateSiebelMessageClass and one IC
 * class per tagged component, whose fields come from GetFields. It then nests each child class
 * under its parent by matching names, adds a Document class when an attachment field was seen,
 * renders every class through JCACodeFilter into a property set, and hands the whole set to
 * CodeWriter. GetFields and generateCode share the m_hasAttachment flag, so the flag is only
 * meaningful after the component loop has finished.
 */
package com.garbeno.integration.codegen;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.common.XSDCompField;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.xsdcreator.DBProperties;
import com.garbeno.integration.xsdcreator.SiebelDBTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

/**
 * Every run reads and overwrites the instance fields below, so two runs on one instance at the
 * same time would share that state; run generations one after another.
 */
public class IOCodeGenerator
{
    	//Constants

	    public static final String SIEBEL_MESSAGE = "SiebelMessage";
	    /**
	     * Appended to the base object name to name the IO class, used as that class's type, and
	     * passed to every JCACodeFilter.
	     */
	    public static final String INTEGRATION_OBJECT_SUFFIX			= "IO";
        /**
         * Appended to each component's XML tag to name its class, and used as the class type of
         * component classes and of the Document class.
         */
        public static final String INTEGRATION_COMPONENT_SUFFIX			= "IC";
        public static final String STRING_TYPE							= "String";
        public static final String BLANK								= "";
        /**
         * GetFields gives a required field ONLY_ONE and every other field ZERO_OR_ONE, resetting
         * to ZERO_OR_ONE for each field.
         */
        public static final String ZERO_OR_ONE							= "Zero or One";
        public static final String ONE_OR_MORE							= "One or More";
        public static final String ONLY_ONE							= "One";

        /**
         * Name of the parent property set; generateCode adds one child set named
         * OUTPUT_CODE_PROPERTY for each generated class and passes the parent to CodeWriter.
         */
        public static final String OUTPUT_CODE_LIST_PROPERTY      		= "OutputCodeGeneratedList";
        public static final String OUTPUT_CODE_PROPERTY           		= "OutputCodeGenerated";
        /**
         * Passed as the first argument of JCACodeFilter.GenerateCode for every class.
         */
        public static final String XML_SCHEMA                           = "XML_SCHEMA";
	/**
	 * Stored under CODE_GEN_SERV_NAME_PROPERTY on every generated entry.
	 */
	public static final String GENERATE_CODE_BUSINESS_SERVICE_NAME  =
                                          "Siebel XSD Code Generator";
        /**
         * generateCode fills ObjectName, Code, Name, FileName, Package, GenerationDate,
         * CodeGenerator and Language on each child property set.
         */
        public static final String OUTPUT_NAME_PROPERTY           = "ObjectName";
        public static final String CODE_PROPERTY                  = "Code";
        public static final String NAME_PROPERTY                  = "Name";
        public static final String FILE_NAME_PROPERTY             = "FileName";
        public static final String REPOSITORY_PROPERTY            = "RepositoryName";
        public static final String VERSION_PROPERTY               = "Version";
        public static final String PACKAGE_PROPERTY               = "Package";
        public static final String GENERATION_DATE_PROPERTY       = "GenerationDate";
        public static final String CODE_GEN_SERV_NAME_PROPERTY    =
                                          "CodeGenerator";
        public static final String PROGRAM_LANGUAGE_PROPERTY      = "Language";

	    //Variable Declaration
	    private XSDObject	m_IOObject;
	    /**
	     * Output directory handed to CodeWriter once all classes are rendered.
	     */
	    private String		m_CodeGenerationPath;
        /**
         * Passed as the business service argument of GenerateCode for every class.
         */
        private String      m_bsName;
        /**
         * Set by GetFields when any field has the attachment data type; reset at the start of
         * each generation run.
         */
        private boolean     m_hasAttachment = false;
        /**
         * When true, child links get the list-of form plus a back field on the child, and the
         * Document attachment class is not generated.
         */
        private boolean     m_bBackwardCompatibilityMode;
        /**
         * Passed unchanged to every JCACodeFilter.
         */
        private String      m_busSvcNamespace;
        /**
         * Stays null after the first two constructors unless the six-argument generateCode sets
         * it; the value reaches JCACodeFilter as given.
         */
        private String      m_intObjName;


        //Constructor(s)

	    /**
	     * The Default Constructor
	     */
	    public IOCodeGenerator()
	    {
	    	// With no object set, a later call to the no-argument generateCode returns false at
	    	// its first check.
	    	m_IOObject						= null;
	    	m_CodeGenerationPath			= BLANK;
            m_bsName                        = BLANK;
            m_bBackwardCompatibilityMode    = false;
            m_busSvcNamespace               = BLANK;
            m_intObjName                    = null;
	    	SiebelTrace.getInstance().trace(null, 3, "IOCodeGenerator:IOCodeGenerator",
				  "Created IO Code Generator object");
	    }

	    /**
	     * The Constructor
	     * @param XSDObj - The XSDObject whose code has to be generated
	     * @param path - The path where the code files are to be written
	     * @param bsName - The business service name
	     */
	    public IOCodeGenerator(XSDObject XSDObj, String path, String bsName)
	    {
	    	// Backward compatibility starts off, the namespace blank and the object name null; the
	    	// three-argument generateCode keeps these values.
	    	m_IOObject						= XSDObj;
	    	m_CodeGenerationPath			= path;
            m_bsName                        = bsName;
            m_bBackwardCompatibilityMode    = false;
            m_busSvcNamespace               = BLANK;
            m_intObjName                    = null;
	    	SiebelTrace.getInstance().trace(null, 3, "IOCodeGenerator:IOCodeGenerator",
				  "Created IO Code Generator object");
	    }

        /**
         * The Constructor
         * @param XSDObj - The XSDObject whose code has to be generated
         * @param path - The path where the code files are to be written
         * @param bsName - The business service name
         * @param bBackwardCompatibilityMode - Whether to generate backward compatible code
         * @param busSvcNamespace - The business service namespace
         * @param intObjName - The integration object name
         */
	    public IOCodeGenerator( XSDObject XSDObj,
                                String path,
                                String bsName,
                                boolean bBackwardCompatibilityMode,
                                String busSvcNamespace,
                                String intObjName)
	    {
	    	// Sets every field the no-argument generateCode reads, so generateCode() can be called
	    	// directly afterwards, as main does.
	    	m_IOObject						= XSDObj;
	    	m_CodeGenerationPath			= path;
            m_bBackwardCompatibilityMode    = bBackwardCompatibilityMode;
            m_busSvcNamespace               = busSvcNamespace;
            m_intObjName                    = intObjName;
            m_bsName                        = bsName;
	    	SiebelTrace.getInstance().trace(null, 3, "IOCodeGenerator:IOCodeGenerator",
				  "Created IO Code Generator object");
	    }

        /**
         * Initializes the variables and generates the code
         * @param XSDObj - The XSDObject whose code has to be generated
         * @param path - The path where the code files are to be written
         * @param bsName - The business service name
         * @param bBackwardCompatibilityMode - Whether to generate backward compatible code
         * @param busSvcNamespace - The business service namespace
         * @param intObjName - The integration object name
         */
        public boolean generateCode(XSDObject XSDObj,
                                    String path,
                                    String bsName,
                                    boolean bBackwardCompatibilityMode,
                                    String busSvcNamespace,
                                    String intObjName)
	    {
	    	// Overwrites all six inputs before delegating, so nothing from an earlier run or
	    	// constructor survives except m_hasAttachment, which generateCode resets itself.
	    	m_IOObject						= XSDObj;
	    	m_CodeGenerationPath			= path;
            m_bBackwardCompatibilityMode    = bBackwardCompatibilityMode;
            m_busSvcNamespace               = busSvcNamespace;
            m_intObjName                    = intObjName;
            m_bsName                        = bsName;
	    return  generateCode();
	    }


       /**
	     * The Method to be called externally. Must
	     * Initialize variables before invoking GenerateCode()
	     * @param XSDObj - The XSDObject whose code has to be generated
	     * @param path - The path where the code files are to be written
	     * @param bsName - The business service name
	     */
	    public boolean generateCode(XSDObject XSDObj, String path, String bsName)
	    {
	    	// Only the object, path and service name change; backward compatibility, namespace and
	    	// object name keep whatever the constructor or an earlier call left.
	    	m_IOObject						= XSDObj;
	    	m_CodeGenerationPath			= path;
            m_bsName                        = bsName;
	    return  generateCode();
	    }


         /**
          * Sends to the shared SiebelTrace with a null first argument; in this class level 1 marks
          * most failure returns, 3 marks progress and 5 marks per-object detail.
          */
         public void trace(int level, String location, String message)
        {
            // Trace the messages
            SiebelTrace trace = SiebelTrace.getInstance();
            trace.trace(null, level, location, message);
        }

    	/*
	     * Main method for initiating code generation
	     *
	     */
	    public boolean generateCode()
	    {

	    	// Vector of components from m_IOObject, walked once to build one class declaration per
	    	// tagged component.
	    	Vector vComponents      			    = null;

	    	XSDComponent xsdComponent           	= null;

	    	String componentName                	= BLANK;
	    	String parentName                      	= BLANK;
	    	String propertyName                    	= BLANK;
	    	// Local copy of m_intObjName handed to each JCACodeFilter created for this run.
	    	String intObjName                       = m_intObjName;
	    	// The current date and time, used as GenerationDate for every file of this run.
	    	String curTimeStamp = Calendar.getInstance().getTime().toString();
	    	// Set by the first component with no parent; a second such component makes the run
	    	// fail.
	    	boolean rootComponentFound            	= false;
	    	boolean codeGenerated                  	= false;

	    	// Holds every class to generate, in the order created: each component's class in
	    	// vector order, with the IO class just before the root's class and the Document class
	    	// last.
	    	ArrayList<ClassDeclaration> classesList   	= null;
	    	ArrayList<Declaration> fieldArray         	= null;

	    	ClassDeclaration classDec   	    	= null;
	    	Declaration dec               	= null;

	    	// Retrieve all integration components of the integration object
	    	m_hasAttachment = false;
	    	trace(3, "IOCodeGenerator:generateCode",
										"Entered IO Code Generation");
	    	// Checked before any work, so a missing object writes nothing and returns false.
	    	if(m_IOObject == null)
	        {
                trace(1,
                             "IOCodeGenerator:generateCode",
                             CSSMsgMgr.get(8716820));
	        	return false;
	    	}
	    	trace(3, "IOCodeGenerator:generateCode",
				  "Reading Integration Components.");
	        // A null vector ends the run with false; an empty one leaves classesList null and
	        // fails at the later null check.
	        vComponents 		                    = m_IOObject.getXsdComponents();
	        if(vComponents == null)
	        {
	        	trace(3,
                      "BSCodeGenerator:generateCode",
                      "No Integration components found");

	        	return false;
	    	}
	        else
	        {
	        	// The vector order fixes the order of classesList and so the order in which
	        	// parents receive child fields and in which files are generated.
	        	for(int i=0; i<vComponents.size(); i++)
	        	{
	        		xsdComponent	= (XSDComponent)vComponents.get(i);
	            	componentName               = xsdComponent.getXmlTag();
	            	propertyName                = xsdComponent.getXcName();
	            	// The parent name is matched later against other classes' property names to
	            	// link children to parents.
	            	parentName                  = xsdComponent.getParentXCName();

	            	// Skip components without an XML tag
	            	if(componentName == null || componentName.equals(BLANK))
	            	{
	            		// A component without an XML tag gets no class, so it is neither generated
	            		// nor linked as a parent or child.
	            		continue;
	            	}

	            	trace(3,
	                      "IOCodeGenerator:generateCode",
                          "Processing Integration Component - \"" +
                           componentName +
                           "\"");

	            	// A null or blank parent name marks the root component.
	            	if(parentName == null || parentName.equals(BLANK))
	            	{
	            		// Returning here writes nothing, since all code is written only after
	            		// every class is built.
	            		if(rootComponentFound == true)
	            		{
	            			// Only one Root component can exist
                            trace(1,
                                         "IOCodeGenerator:generateCode",
                                         CSSMsgMgr.get(8716821));

	            			return false;
	            		}
	            		rootComponentFound 	= true;

                        trace(3,
                                     "IOCodeGenerator:generateCode",
                                     "Integration component \"" + componentName +
                                       "\" is a Root Integration component." +
                                       " Creating ClassDeclaration object for " +
                                       "Integration Object \"" +  m_IOObject.getBaseXOName() + "\"");
	            		// The IO class is created only for the root, using the root's tag and
	            		// cardinality, and lands in classesList just before the root's own IC
	            		// class.
	            		classDec 		= CreateSiebelMessageClass( componentName,
                                                                    xsdComponent.getCardinality());

	            		if(classDec != null)
	            		{
	            			if(classesList == null)
	            			{
	    						classesList = new ArrayList<ClassDeclaration>();
	            			}

	            			if(classesList != null && classDec != null)
	            			{
	            				classesList.add(classDec);
                                trace(5,
                                             "IOCodeGenerator:generateCode",
                                             "Adding Integration Object ClassDeclaration object to classes ArrayList");
	            			}
	            		}
	            	}

	            	/*
	            	 * Create the class declaration for the Integration Component
	            	 */

		    		 ClassDeclaration icClass  	= new ClassDeclaration( componentName + INTEGRATION_COMPONENT_SUFFIX,
		    		  							            	propertyName,
		    		  							            	AccessRights.PUBLIC_ACCESS);

		    		 // The class name is the XML tag plus "IC", so tag "Account" gives
		    		 // "AccountIC", while the property name is the component name used for parent
		    		 // matching.
		    		 icClass.SetCardinality(xsdComponent.getCardinality());

                     icClass.SetComment(componentName);

		    		 // The component's parent name, compared in the linking loop with each class's
		    		 // property name.
		    		 icClass.SetParent(xsdComponent.getParentXCName());

		    		 icClass.SetClassType(INTEGRATION_COMPONENT_SUFFIX);

		    		 // May set m_hasAttachment as a side effect while reading this component's
		    		 // fields.
		    		 fieldArray 		= GetFields(xsdComponent);

		    		 // Add the list of fields to this integration component
		    		 if(fieldArray != null)
		    		 {
		    			 // fieldArray is null only when the component has no field vector; then no
		    			 // fields are set on the class here.
		    			 icClass.SetFields(fieldArray);

                        trace(5,
                                     "IOCodeGenerator:generateCode",
                                     "Adding Integration Component Fields fieldArray to \"" +
                                      componentName + "\" ClassDeclaration Object");
		    		 }

		    		 // Add the Integration Component Class Declaration to the classes array

                     if(classesList == null)
                     {
                     	// Created lazily, so it stays null when no component had an XML tag.
                     	classesList 	= new ArrayList<ClassDeclaration>();
                     }
                     if(classesList != null)
                     {
                    	 classesList.add(icClass);
                         trace(5,
                                      "IOCodeGenerator:generateCode",
                                     "Adding Integration Component \"" +
                                     componentName +
                                     "\" ClassDeclaration Object to classes ArrayList");
                     }

	        	}

	      	/*
	       	 * Now add the child classes to their
	       	 * parent classes. Usually this is
	       	 * only necessary for Integration
	       	 * Components
	       	 *
	       	 */

        	if(classesList == null)
            {
                // Reached when no component produced a class, that is every tag was null or blank
                // or the vector was empty.
                trace(1,
                             "IOCodeGenerator:generateCode",
                             CSSMsgMgr.get(8716810));

             	return false;
             }
             else
        	 {

            	trace(3,
                            "IOCodeGenerator:generateCode",
                            "Adding Child Integration Components Declaration oject to the Parent Integration components " +
                            "ClassDeclaration object");

                // Loop through the vector of Parent Integration component
            	for(int p = 0; p < classesList.size(); p++)
            	{
            	    // Each class is tried as a parent against every class in the list, so linking
            	    // costs the square of the class count.
            	    ClassDeclaration parentClass_i 		= (ClassDeclaration) classesList.get(p);
            		// A child links to this class when the child's parent name equals this
            		// property name; for example a component whose parent name is "Account" links
            		// under the class whose property name is "Account".
            		String parentUnqualName                 = parentClass_i.GetPropertyName();

                     // For each Integration component
                     // Loop through the entire vector again, to find the children
                     for(int c=0; c<classesList.size(); c++)
                         {
                         	ClassDeclaration childClass_j 	= (ClassDeclaration) classesList.get(c);

                         	/*
                         	 * For the children discovered above
                         	 * Create Field Declaration objects and add them to the
                         	 * parent Integration Components
                         	 */

                         	Declaration childAsField 	= null;
                             String childName			= childClass_j.GetClassName();
                         	// The root IC class has a blank parent, so nothing links it here; the
                         	// IO class reaches it through the field CreateSiebelMessageClass
                         	// added.
                         	if( parentUnqualName.equals(childClass_j.GetParent()))
                         	{
                         		// This is a container like LIST OF
                         		if(m_bBackwardCompatibilityMode)
                         		{
                                     // Backward compatibility form: a field typed by the cleaned
                                     // child class name, with a BLANK XML style argument and the
                                     // ListOf flag set.
                                     childAsField = new Declaration( beautifyName(childName),
                                                                     childName,
                                                                     childClass_j.GetPropertyName(),
                                                                     childClass_j.GetCardinality(),
                                                                     BLANK,
                                                                     AccessRights.PUBLIC_ACCESS);
                                     childAsField.setBListOf(true);
                         		}
                         		else
                                {
                                    // Normal form, built with the five-argument constructor and no
                                    // XML style argument.
                                    childAsField = new Declaration( beautifyName(childName),
                                                                    childName,
                                                                    childClass_j.GetPropertyName(),
                                                                    childClass_j.GetCardinality(),
                                                                    AccessRights.PUBLIC_ACCESS);
                                }
               				    if(childAsField != null)
               				    {
               				    	// Marks the field as referring to a component class before
               				    	// appending it to the parent's fields, after any fields
               				    	// GetFields produced.
               				    	childAsField.SetIntCompType(true);
               				    	parentClass_i.AddField(childAsField);
                               		// In backward compatibility mode the child also gets a
                               		// separate Declaration pointing to itself, with
                               		// setBToBeAdded(false), and the child class is flagged with
                               		// setBModifyToFromPS(true); a new object is built so these
                               		// flags do not touch the parent's field.
                               		if(m_bBackwardCompatibilityMode)
                                    {
                                        // Add as Child for function call
                                        childAsField = new Declaration(
                                            beautifyName(childName),
                                            childName,
                                            childClass_j.GetPropertyName(),
                                            childClass_j.GetCardinality(),
                                            AccessRights.PUBLIC_ACCESS);

                                        if (childAsField != null)
                                        {
                                            childAsField.SetIntCompType(true);
                                            childAsField.setBToBeAdded(false);
                                            childClass_j.AddField(childAsField);
                                            childClass_j.setBModifyToFromPS(true);
                                        }
                                    }
	              				    trace(5,
	              				    		"IOCodeGenerator:generateCode",
	                          	        	"Adding \"" + childClass_j.GetClassName() +
	                                   	    "\" Declaration Object to \"" + parentUnqualName
	                                   	  + "\" ClassDeclaration object");
               				    }
                     		}
                         }

            	}

            	/*
            	 * Check for detected Attachments and create
            	 * the document and attachments
            	 */

            	if (m_hasAttachment && !m_bBackwardCompatibilityMode)
            	{
                    // classDec still holds the IO class from the root step, since the component
                    // loop assigns it nowhere else, so this step expects that a root was found.
                    fieldArray              = classDec.GetFieldArray();

                    // The Document field has cardinality "Zero or More" and is flagged as document
                    // content and as a component type.
                    dec                     = new Declaration(
                                                    "Document",
                                                    "Document",
                                                    "Document",
                                                    "Zero or More",
                                                    "Element",
                                                    AccessRights.PUBLIC_ACCESS);
                    if (dec != null)
                    {
                        dec.setDoc_Content(true);
                        dec.SetIntCompType(true);
                    }
                    // Adds the Document field to the field list of the IO class.
                    fieldArray.add(dec);

                    // The separate Document class that the Document field refers to, appended last
                    // to classesList so it is rendered after all component classes.
                    classDec                = new ClassDeclaration(
                                                    "Document",
                                                    "Document",
                                                    AccessRights.PUBLIC_ACCESS);
                    // A fresh list, so the Document class does not share the IO class's field
                    // list.
                    fieldArray              = new ArrayList<Declaration>();
                    if (classDec != null)
                    {
                        // Create the Declarations

                        dec                 = new Declaration(
                                                    "string",
                                                    "TimedOut",
                                                    "TimedOut",
                                                    ZERO_OR_ONE,
                                                    "Element",
                                                    AccessRights.PUBLIC_ACCESS);

                        Declaration dec_1                 = new Declaration(
                                                    "string",
                                                    "EndOfData",
                                                    "EndOfData",
                                                    ZERO_OR_ONE,
                                                    "Element",
                                                    AccessRights.PUBLIC_ACCESS);

                        Declaration dec_2                 = new Declaration(
                                                    "string",
                                                    "AttachmentIsTextData",
                                                    "AttachmentIsTextData",
                                                    ZERO_OR_ONE,
                                                    "Element",
                                                    AccessRights.PUBLIC_ACCESS);

                        Declaration dec_3                 = new Declaration(
                                                    "string",
                                                    "ContentId",
                                                    "ContentId",
                                                    ZERO_OR_ONE,
                                                    "Element",
                                                    AccessRights.PUBLIC_ACCESS);

                        Declaration dec_4                 = new Declaration(
                                                    "string",
                                                    "Extension",
                                                    "Extension",
                                                    ZERO_OR_ONE,
                                                    "Element",
                                                    AccessRights.PUBLIC_ACCESS);

                         // DataHandler is the only non-string type among the Document fields.
                         Declaration dec_5                 = new Declaration(
                                                        "DataHandler",
                                                        "DocumentContent",
                                                        "DocumentContent",
                                                        ZERO_OR_ONE,
                                                        "Element",
                                                        AccessRights.PUBLIC_ACCESS);
                         // Add the Declarations
                         // created to fieldArray

                         fieldArray.add(dec);
                         fieldArray.add(dec_1);
                         fieldArray.add(dec_2);
                         fieldArray.add(dec_3);
                         fieldArray.add(dec_4);
                         fieldArray.add(dec_5);
                         // The Document class gets IC as its class type, the same as component
                         // classes.
                         classDec.SetFields(fieldArray);

                         classDec.SetClassType(INTEGRATION_COMPONENT_SUFFIX);
                    }
                    classesList.add(classDec);

                }
            	/*
            	 * Call the code Generator
            	 *
            	 */

            	SiebelPropertySet outputCodeGeneratedList       	= null;
                SiebelPropertySet outputCodeGeneratedProps      	= null;

                // Collects one child property set per class; nothing is written until every class
                // has been rendered.
                outputCodeGeneratedList	    = new SiebelPropertySet(OUTPUT_CODE_LIST_PROPERTY);
                if(outputCodeGeneratedList != null)
                {
                 	if(classesList != null)
                    {

                     	trace(3,
                                 	"IOCodeGenerator:generateCode",
                                 	"Generating code");

                     	// One JCACodeFilter and one output entry per class, in classesList order.
                     	for(int i = 0; i < classesList.size(); i++)
                     	{
                     		classDec       = (ClassDeclaration) classesList.get(i);

                     		// Every filter gets the same mode, IO suffix, namespace and object
                     		// name; only the class differs.
                     		JCACodeFilter codeFilter =
                                                  new JCACodeFilter(
                                                  classDec,
                                                  m_bBackwardCompatibilityMode,
                                                  INTEGRATION_OBJECT_SUFFIX,
                                                  m_busSvcNamespace,
                                                  intObjName);

                         	if(codeFilter == null)
                         	{
    							trace(1,
                                              "IOCodeGenerator:generateCode",
						                      CSSMsgMgr.get(8716809));
                    			return false;
						    }

                         	// A new property set per class, added to the list only after all its
                         	// properties are filled.
                         	outputCodeGeneratedProps           	    = new SiebelPropertySet(OUTPUT_CODE_PROPERTY);
                         	if((outputCodeGeneratedProps != null) && (codeFilter != null))
                        	{
                         		// ObjectName is the base object name for every entry, not the
                         		// class name.
                         		outputCodeGeneratedProps.setProperty(
                         											OUTPUT_NAME_PROPERTY,
												                    m_IOObject.getBaseXOName());

								// Generating the code for this integration component
                                outputCodeGeneratedProps.setProperty(
                                                            CODE_PROPERTY,
                                                            codeFilter.GenerateCode(
                                                                XML_SCHEMA,
                                                                m_IOObject.getBaseXOName(),
                                                                m_bsName,
                                                                null));
                    			// Name and FileName both come from the class name, so "AccountIC"
                    			// gives the file name "AccountIC.java".
                    			outputCodeGeneratedProps.setProperty(
                                                            NAME_PROPERTY,
                                                            classDec.GetClassName());
                         		outputCodeGeneratedProps.setProperty(
                                                            FILE_NAME_PROPERTY,
                                                            classDec.GetClassName() + ".java");
                         		// The package comes from the class declaration's namespace.
                         		outputCodeGeneratedProps.setProperty(
                                                            PACKAGE_PROPERTY,
                                                            classDec.GetNamespace());
                         		// Every entry of a run gets the same timestamp, taken once at the
                         		// start of generateCode.
                         		outputCodeGeneratedProps.setProperty(
                                                            GENERATION_DATE_PROPERTY,
                                                            curTimeStamp);
                         		outputCodeGeneratedProps.setProperty(
                                                            CODE_GEN_SERV_NAME_PROPERTY,
                                                            GENERATE_CODE_BUSINESS_SERVICE_NAME);
                                // The language property is always "JCA" in this class.
                                outputCodeGeneratedProps.setProperty(
                                                            PROGRAM_LANGUAGE_PROPERTY, "JCA");

						// Add to the child to the parent
							outputCodeGeneratedList.addChild(outputCodeGeneratedProps);
                          	}
                     	}
                    } // classes != null
                } // outputCodeGeneratedList != null
                // All rendered entries reach CodeWriter in one WriteCode call.
                if(outputCodeGeneratedList != null)
                {
				//All the Code has been generated
	          		CodeWriter codeWriter = new CodeWriter(m_CodeGenerationPath);
	          		// The failure branch returns false before WriteCode is called.
	          		if(codeWriter == null)
	        		{
	      						trace(1,
                                          "IOCodeGenerator:generateCode",
					                      CSSMsgMgr.get(8716807));

	        			return false;
				    }
                	// A false result from WriteCode makes the whole run return false.
                	if(!codeWriter.WriteCode(outputCodeGeneratedList))
	          		{
				      	trace(1,
                                     "IOCodeGenerator:generateCode",
				                     CSSMsgMgr.get(8716808));

                		return false;
				    }
	          	}
	        }
	        }
	    	// Reached only when none of the earlier checks returned false.
	    	codeGenerated 		= true;
	    	return codeGenerated;
	    }

	    /**
	     * Builds the field declarations of an
	     * Integration Component
	     * @param parentComponent - The Integration Component
	     * @return The list of field declarations, or null if it has no fields
	     */

	    private ArrayList<Declaration> GetFields(XSDComponent parentComponent)
	    {
	    	// Builds one Declaration per field that has a data type, in the order of the
	    	// component's field vector.
	    	Vector vFields			= null;

	    	Declaration dec                = null;

	    	XSDCompField xsdField        	= null;

        	// Reset for each field below, so a required field's cardinality never carries over to
        	// the next one.
        	String fieldCardinality         = ZERO_OR_ONE;
	    	String dataType					= BLANK;

	    	ArrayList<Declaration> decList  = null;



	    	trace(3, "IOCodeGenerator:GetFields",
				  "Processing Integration Component Fields");

	    	// A null field vector gives a null result; an existing vector always gives a list,
	    	// which is empty when it holds no fields or only fields with an empty data type.
	    	vFields=  parentComponent.getXcFields();
	    	if(vFields == null)
	    	{
                trace(2,
                             "IOCodeGenerator:getFields",
                             "No Integration Component Fields found");
                // generateCode treats null as no fields and leaves the class's fields unset.
                return null;
	    	}
	    	else
			{
	    		decList = new ArrayList<Declaration>();

	    		for(int j=0; j<vFields.size(); j++)
		    	{
		    		xsdField       	 			= (XSDCompField)vFields.get(j);
		    		dataType					= xsdField.getDataType();
		    		// The reset per field is needed because the variable is shared across
		    		// iterations.
		    		fieldCardinality            = ZERO_OR_ONE;

                    // A required field gets ONLY_ONE ("One"), any other field keeps ZERO_OR_ONE
                    // ("Zero or One").
                    if (xsdField.isRequired())
                    {
                        fieldCardinality        = ONLY_ONE;
                    }

		    		// Skip fields without a data type
		    		if (dataType.length() > 0)
		    		{
			    		// Is this an attachment?
			    		if (dataType.equals("DTYPE_ATTACHMENT"))
			    		{
			    			// The flag is only ever set, never cleared here, so one attachment
			    			// field anywhere in the object makes the run add the Document class.
			    			m_hasAttachment = true;
			    		}

			    		// Form the Java field declaration
                        dec             = new Declaration(
                                              beautifyName(dataType),
                                              xsdField.getXmlTag(),
                                              xsdField.getFieldName(),
                                              fieldCardinality,
                                              xsdField.getXmlStyle(),
                                              AccessRights.PUBLIC_ACCESS);

			    		if(dec != null && decList != null)
			    		{
			    			decList.add(dec);
                            trace(5,
                                         "IOCodeGenerator:getFields",
                            "Adding Declaration object for field " +
                                         "\"" +
                                         xsdField.getXmlTag() +
                                         "\" to fieldArray List ");

			    		}
			    	}
			    }
	    	}
	    	// Callers get null only for a missing field vector, as described above.
	    	return decList;
	    }

    /**
     * The method to create a java class
     * object for the Siebel Message Object
     *
     * @param name - The root Integration Component name
     * @param Card - The cardinality of the root Integration Component
     * @return ClassDeclaration, The Class declaration object
     */
	    private ClassDeclaration CreateSiebelMessageClass(String name, String Card)
	    {
	        ArrayList<Declaration> fields        = null;
	        Declaration dec                      = null;
	        String intObjNameValue               = null;
	        ClassDeclaration intObjClass         = null;

	        // Create the IO class
			intObjClass     = new ClassDeclaration(
			                          m_IOObject.getBaseXOName() +
							          INTEGRATION_OBJECT_SUFFIX,
							          "SiebelMessage",
							          AccessRights.PUBLIC_ACCESS);
	        if(intObjClass != null)
	        {
	            // The parent name starts with SIEBEL_MESSAGE, so the linking loop in generateCode
	            // would only attach this class under a class whose property name is that combined
	            // string.
	            intObjClass.SetParent(SIEBEL_MESSAGE +
                                      m_IOObject.getBaseXOName() +
                                      INTEGRATION_OBJECT_SUFFIX);
	            intObjClass.SetClassType(INTEGRATION_OBJECT_SUFFIX);
	            fields = new ArrayList<Declaration>();
	            if (fields != null)
	            {
	                // IntObjectFormat and MessageId get no value, unlike MessageType,
	                // IntObjectName and OutputIntObjectName below.
	                dec   = new Declaration(
	                            STRING_TYPE,
	                            "IntObjectFormat",
	                            "IntObjectFormat",
	                            BLANK,
	                            AccessRights.PRIVATE_ACCESS);
	                if (dec != null && fields != null)
	                    fields.add(dec);
	                dec   = new Declaration(
	                            STRING_TYPE,
	                            "MessageType",
	                            "MessageType",
	                            BLANK,
	                            AccessRights.PRIVATE_ACCESS);
	                if (dec != null)
	                {
	                    // The value carries its own quotation marks, so it is stored ready to
	                    // appear as a Java string literal.
	                    dec.SetValue("\"Integration Object\"");
	                if (fields != null)
	                    fields.add(dec);
	                }
	                dec   = new Declaration(
	                            STRING_TYPE,
	                            "MessageId",
	                            "MessageId",
	                            BLANK,
	                            AccessRights.PRIVATE_ACCESS);
	                if (dec != null && fields != null)
	                    fields.add(dec);
	                dec   = new Declaration(
	                            STRING_TYPE,
	                            "IntObjectName",
	                            "IntObjectName",
	                            BLANK,
	                            AccessRights.PRIVATE_ACCESS);
	                if (dec != null)
	                {
	                    // IntObjectName and OutputIntObjectName both get the quoted base name, for
	                    // example "\"Account\"" for base name Account.
	                    intObjNameValue =  m_IOObject.getBaseXOName();
	                    dec.SetValue("\"" + intObjNameValue + "\"");
	                    if (fields != null)
	                        fields.add(dec);
	                }
	                dec = new Declaration(
	                            STRING_TYPE,
	                            "OutputIntObjectName",
	                            "OutputIntObjectName",
	                            BLANK,
	                            AccessRights.PRIVATE_ACCESS);
	                if (dec != null)
	                {
	                    intObjNameValue = m_IOObject.getBaseXOName();
	                    dec.SetValue("\"" + intObjNameValue + "\"");
	                    if (fields != null)
	                        fields.add(dec);
	                }

	                // Add the Integration component property here.
	                dec = new Declaration(
	                             beautifyName(name + "IC"),
	                             name,
	                             m_IOObject.getBaseXOName(),
	                             Card,
	                             AccessRights.PUBLIC_ACCESS);
	                // Its type is the root name plus "IC" passed through beautifyName, which
	                // equals the root's IC class name built in generateCode when the tag has no
	                // characters that beautifyName replaces.
	                if (dec != null)
	                {
	                    dec.SetIntCompType(true);
	                    // Records the root's IC class name and flags the field with
	                    // setBSiebMsgArg(true); it is the only field of the IO class so flagged
	                    // here.
	                    dec.SetParentICName(name + "IC");
	                    dec.setBSiebMsgArg(true);
	                    if (fields != null)
	                        fields.add(dec);
	                    }

	                }
	            // The fields are set only when the class exists, and the comment is the base
	            // object name.
	            intObjClass.SetFields(fields);
	            intObjClass.SetComment(m_IOObject.getBaseXOName());
	        }
	        return intObjClass;
	    }

	    /**
	     * Replaces each character of sp with an underscore so a name can serve as a Java
	     * identifier; bo must not be null, as s.equals is called on it.
	     */
	    private String beautifyName(String bo)
	    {
	        char n             = '_';
	        // The characters are space and the punctuation listed; the escapes make backslash,
	        // double quote and single quote part of the set, backslash more than once, which only
	        // repeats the same replacement.
	        String sp          = " -()[]{}+=!@#$%^&*\\\\/?<>,;:\\\"\\'`~|";
	        String s           = bo;

	        // Returned unchanged because its brackets would otherwise become underscores and break
	        // the array type.
	        if (s.equals("byte[]"))
	        {
	            return s;
	        }

	        // Every occurrence of each listed character is replaced, so "List Of(Account)" becomes
	        // "List_Of_Account_"; characters not in sp, such as letters, digits, dots and
	        // underscores, stay.
	        for (int i = 0; i < sp.length(); i++)
	        {
	            char m = sp.charAt(i);
	            s = s.replace(m,n);
	        }
	        return s;
	    }

    /**
     * Loads one integration object from a repository database and generates its code into a
     * directory from system properties.
     */
    public static void main(String[] args)
	    {
          XSDObject busObj = null;
          IOCodeGenerator gen = null;
          // The transaction uses the connection settings filled in below, which must be set before
          // BuildXSDObjectFromIO is called.
          SiebelDBTransaction dbTransaction = new SiebelDBTransaction();
          DBProperties dbprops = new DBProperties();
          // The repository database is named by system properties (repository.url is required).
          dbprops.setUsername(System.getProperty("repository.user", "sadmin"));
          dbprops.setPassword(System.getProperty("repository.password", "<password>"));
          dbprops.setDbConnectString(System.getProperty("repository.url"));
          dbprops.setOraDriver(System.getProperty("repository.driver", "oracle.jdbc.driver.OracleDriver"));
          dbprops.setDatasource("ORA19112");

          dbTransaction.setDbConsts(dbprops);
          // Builds the XSDObject for the named integration object from the repository.
          busObj = (XSDObject) dbTransaction.BuildXSDObjectFromIO(
                               "AccountAttOrderAttCopy");

          // Output goes to the codegen.out property or, without it, the temporary directory, with
          // backward compatibility mode on and the same object name passed as the intObjName.
          gen = new IOCodeGenerator(busObj, System.getProperty("codegen.out", System.getProperty("java.io.tmpdir")),
                              "WorkflowCodeGen-Test4",
                              true,
                              "http://vendor.example/CustomUI",
                              "AccountAttOrderAttCopy");
          // Runs with the fields the six-argument constructor set; failures show only in the trace
          // output, since the returned flag is not read.
          gen.generateCode();

    }
}

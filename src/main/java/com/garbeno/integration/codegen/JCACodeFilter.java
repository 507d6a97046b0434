/*
 * Generates the Java source text of one adapter or data class from a ClassDeclaration and returns
 * it as a single string. GenerateCode first scans the XSD list for one schema to embed and stores
 * three constructor snippets in fields that AddConstructors later splices in. It then appends, in
 * this order, the header, imports, JAXB annotations, class line, constants, constructors, equality
 * and cloning, property-set conversion, accessors, user methods and fields. Each Add* method walks
 * the declaration's field or method list and fills text templates through ADD_FIELD_CODE_BODY or
 * ADD_METHOD_CODE_BODY. The backward compatibility flag switches both the type mapping in
 * BeautifyClassName and the property-set conversion generators.
 */
package com.garbeno.integration.codegen;

import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.jdeveloper.extension.toolkit.model.util.XSDGenInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

/**
 * Extends CodeFilter, whose m_class_declaration and naming helpers (BeautifyVariableName,
 * BeautifyNamespace, AccessToString, StringArrayToString) the generators here read;
 * BeautifyClassName is the one helper this class overrides.
 */
public class JCACodeFilter extends CodeFilter
{
    /**
     * Value of codegenType that selects the local package prefix in GenerateCode. For class type
     * IC it also makes the generated PS_TYPE_REQUIRED true. It is compared case-insensitively.
     */
    public static final String XML_SCHEMA            = "XML_SCHEMA";
    /**
     * Value of codegenType that selects the service package prefix; any other value, besides
     * XML_SCHEMA, leaves the prefix empty.
     */
    public static final String BUSINESS_SERVICE      = "BUSINESS_SERVICE";
    /**
     * Chunk length AddFields uses to split a long initializer value into several constants,
     * matching the limit Java places on a single string constant.
     */
    public static final int    JAVA_SUPPORTED_STRING_CONSTANT_LENGTH = 65535;
    
    /**
     * When true, BeautifyClassName maps most repository types to String and GenerateCode emits the
     * backward compatible toPropertySet/fromPropertySet pair. It also turns on namespace selection
     * for the JAXB annotations in AddAccessMethods and AddFields.
     */
    private boolean m_backwardCompatibilityMode = false;
    /**
     * Module kind compared against "BS" and "IO" when choosing annotation namespaces in backward
     * compatibility mode; null or any other value leaves the namespace empty.
     */
    private String	m_module				    = null;
    /**
     * Namespace given to fields that are not message arguments when m_module is "BS".
     */
    private String  m_busSvcNamespace           = "";
    /**
     * Integration object name appended to the fixed namespace prefix when m_module is "IO".
     */
    private String  m_intObjName                = null;
    
    /**
     * XSD descriptors passed to the latest GenerateCode call; within this class only that method
     * reads them.
     */
    private Vector<XSDGenInfo>  vXsdInfo        = null;
    /**
     * Constructor snippet that assigns fXsdUri. It is spliced into the generated constructors at
     * __FXSDURI__ and is empty when no schema applies.
     */
    private String m_ffXsdUri					= null;
    /**
     * Constructor snippet that assigns fOutputIntObjectName; it carries the same bare file name as
     * m_ffXsdUri.
     */
    private String m_ffOutputIntObjectName	    = null;
    /**
     * Constructor snippet that assigns fXSDContent the whole escaped schema text as one string
     * literal.
     */
    private String m_ffXSDContent 				= null;
    
    /** 
     * \brief default constructor
     **/
    public JCACodeFilter()
    {
        // Leaves the three snippet fields null. GenerateCode assigns them only when the XSD list
        // is null or empty, or when it finds a schema to embed.
        m_backwardCompatibilityMode = false;
        m_module                    = null;
        m_busSvcNamespace           = "";
        m_intObjName                = null;
    }

    /** 
     * \brief constructor
     * @param classdeclaration
     **/
    public JCACodeFilter(ClassDeclaration classdeclaration)
    {
        // Passes the declaration to the base filter, which keeps it as m_class_declaration; the
        // snippet fields stay null, as in the default constructor.
        super(classdeclaration);
        m_backwardCompatibilityMode = false;
        m_module                    = null;
        m_busSvcNamespace           = "";
        m_intObjName                = null;
    }
    
    /** 
     * \brief constructor
     * @param classdeclaration
     * @param backwardCompatibilityMode
     * @param module
     * @param busSvcNamespace
     * @param intObjName
     **/
    public JCACodeFilter(ClassDeclaration classdeclaration, boolean backwardCompatibilityMode, String module,
                         String busSvcNamespace, String intObjName)
    {
        // Among the three constructors, only this one sets the snippet fields to empty strings up
        // front, so AddConstructors has text to substitute even when GenerateCode's scan embeds no
        // schema.
        super(classdeclaration);
        m_backwardCompatibilityMode = backwardCompatibilityMode;
        m_module                    = module;
        m_busSvcNamespace           = busSvcNamespace;
        m_intObjName                = intObjName;
        m_ffXsdUri                  = "";              
        m_ffOutputIntObjectName     = "";   
        m_ffXSDContent              = "";  
        
    }
    
    /**
     * 	This method generates the code from the class declaration.
     *
     * 	@return generated java source
     **/
    public String GenerateCode(String codegenType, String repository, String packageName, Vector<XSDGenInfo> vXsdInfo) 
    {
    	// Accumulates the whole generated source; each section below is appended in the order it
    	// must appear in the Java file.
    	String     code        = ""; 
		String     xsdContent  = "";
	    // Current local time, formatted further down into the generation stamp in the header.
	    Calendar   date		   = Calendar.getInstance(); 
	    
	    // Saved on the instance; within this class only this method reads it.
	    this.vXsdInfo = vXsdInfo;
		
	    // A null or empty list is the only path that resets all three snippets to empty. With a
	    // non-empty list, the snippets keep their earlier values unless an entry matches below.
	    if((this.vXsdInfo != null) && (this.vXsdInfo.size() != 0))
		{
			// Entries are checked in order. The first existing schema whose file name contains
			// QueryById, or that is flagged single, is embedded and the scan stops. An empty name
			// or a missing file aborts the whole generation, even when a later entry would have
			// matched.
			for(int fileCount = 0; fileCount < this.vXsdInfo.size(); fileCount++)
			{
			   	XSDGenInfo xsdgeninfo = new XSDGenInfo();
			   	xsdgeninfo = this.vXsdInfo.get(fileCount);

		   		// getXsdURL is used as a plain file-system path for java.io.File, not as a URL.
		   		String xsdFileName = xsdgeninfo.getXsdURL();

		   		if((xsdFileName != null) && (!xsdFileName.equals("")))
		   		{
		   			File siebXmlSchemaFile   = new File(xsdFileName);
		   			// Existence is checked before reading, so a missing file is traced at level 1
		   			// and yields an empty result instead of an IOException.
		   			if(siebXmlSchemaFile.exists())
					{
		   	    		// The name test is case-sensitive and matches QueryById anywhere in the
		   	    		// file name. An entry that fails both tests is skipped with no effect, and
		   	    		// the loop moves on.
		   	    		if( (siebXmlSchemaFile.getName().contains("QueryById")) || (xsdgeninfo.isSingleXSD()) )
		   	    		{
		   	   	    		// toURI gives a file: URI with forward slashes, so getFileName can cut
		   	   	    		// at the last "/" on any platform. Both fXsdUri and
		   	   	    		// fOutputIntObjectName receive that bare name: a/b/Q.xsd yields
		   	   	    		// "Q.xsd".
		   	   	    		m_ffXsdUri                  = "\n    fXsdUri = \"" + this.getFileName(siebXmlSchemaFile.toURI().toString()) + "\"; ";              
		   		    		m_ffOutputIntObjectName     = "\n    fOutputIntObjectName = \"" + this.getFileName(siebXmlSchemaFile.toURI().toString()) + "\"; "; 
					
		   		    		try
		   		    		{
		   		    			// readFileAsString returns the file joined into one line with
		   		    			// backslashes and quotes escaped. That is what lets the text sit
		   		    			// between the quotes of the fXSDContent literal.
		   		    			xsdContent 	 = readFileAsString(siebXmlSchemaFile.toURI().toString());
		   		    			m_ffXSDContent = "\n    fXSDContent = \"" + xsdContent + "\"; "; 
		   					}
		   		    		catch (IOException ioe)
		   					{
		   		    			// Traced at level 1, the same level the other abort paths below
		   		    			// use.
		   		    			this.trace(1, "JCACodeFilter:GenerateCode", "Could not get the xsd file contents from " + xsdFileName + "  Exception is : " + ioe.getMessage());
		   						// On a read failure the error is traced and generation returns an empty string.
		   						// m_ffXsdUri and m_ffOutputIntObjectName have already been set,
		   						// but m_ffXSDContent has not.
		   						return "";
		   					}
		   					// Stops after the first embedded schema, so later entries are not
		   					// checked for a valid name or an existing file.
		   					break;
		   	    		}
					}
					else
					{
						// A listed file that does not exist ends generation with an empty string,
						// so callers must treat "" as failure.
						this.trace(1, "JCACodeFilter:GenerateCode", "the file " + xsdFileName + " does not exist");
						return "";
					}
	    		}
		   		else
		   		{
		    		// Reached for a null or empty getXsdURL; like a missing file, it ends
		    		// generation with an empty string.
		    		this.trace(1, "JCACodeFilter:GenerateCode", "The xsd file name passed is not valid");
		    		return "";
		    	}
			}
		}
		else
		{
	    	// Traced at level 3 because an absent XSD list is an expected case; generation
	    	// continues with empty snippets.
	    	this.trace(3, "JCACodeFilter:GenerateCode", "There is no argument of type XSD to generate code.");
	    	m_ffXsdUri                  = "";              
    		m_ffOutputIntObjectName     = "";    
    		m_ffXSDContent			    = "";      
		}
        	  
	    // Builds the stamp as year-month-day hour:minute:second with no zero padding.
	    // Calendar.MONTH is zero-based, so one is added: index 0 prints as 1. The leading unary
	    // plus keeps the first operand an int until the concatenation with "-" turns the
	    // expression into a String.
	    String   genDate    = + date.get(Calendar.YEAR) 
			                + "-" + (date.get(Calendar.MONTH) + 1)
			                + "-" + date.get(Calendar.DAY_OF_MONTH)
            				+ " " + date.get(Calendar.HOUR_OF_DAY)
			                + ":" + date.get(Calendar.MINUTE)
			                + ":" + date.get(Calendar.SECOND);
		
        // Lists that later form the extends and implements clauses. Names added just below come
        // after any entries these lists already hold.
        ArrayList   interfaces  = m_class_declaration.GetInterfaceArray();
        ArrayList   inheritance = m_class_declaration.GetInheritanceArray();
        String      pkgPrefix   = ""; 
        String      stemp; 

        // codegenType must be non-null here, and it is read again below to decide
        // PS_TYPE_REQUIRED.
        if(codegenType.equalsIgnoreCase(JCACodeFilter.XML_SCHEMA))
         pkgPrefix = "com.garbeno.local.p";
        else if(codegenType.equalsIgnoreCase(JCACodeFilter.BUSINESS_SERVICE))
         pkgPrefix = "com.garbeno.service.jca.p";
        
        // Adapter classes extend SiebelJCAAdapterBase and receive constants, constructors,
        // accessors, user methods and fields, but no hashCode, equals, clone or conversion
        // methods. Data classes implement Serializable, Cloneable and SiebelHierarchy and receive
        // all of those.
        if(m_class_declaration.IsAdapterClass()) 
        {
          inheritance.add("SiebelJCAAdapterBase");
        }/* if */
        else {
          interfaces.add("Serializable");
          interfaces.add("Cloneable");
          interfaces.add("SiebelHierarchy");
        }/* if-else */
       
        /* package and header */
        stemp = "package __PACKAGE____package__;\n" +
                "\n" +
                "\n" +
                "/* \n" +
                " * -- AUTOMATICALLY GENERATED FROM SIEBEL TOOLS -- \n" +
                " * Copyright (C) 2000, Siebel Systems Incorporated, All rights reserved. \n" +
                " * \n" +
                " * MODIFICATION OR EXTENSION OF THIS CODE SHALL VOID ANY APPLICABLE \n" +
                " * WARRANTIES AND MAINTENANCE SUPPORT.\n" +
                " * \n" +
                " * Generated from Siebel Java (JCA) Code Generator \n" +
                " * Repository        : __repository__ \n" +
                " * Generated Date    : __date__" +
                " */\n\n";
                
        // The header still holds the __PACKAGE__, __package__, __repository__ and __date__
        // placeholders; they are filled in only after the class comment is appended.
        code += stemp;
        
        /* imports/referenced by parameters/returntypes */
        stemp = "\n" +
                " /* import classes we need. */  \n" +
                "import java.io.Serializable;  \n" +
                "import java.util.ArrayList; \n" +
                "import java.util.Enumeration; \n" +
                "\n" +
                "import com.garbeno.data.SiebelException; \n" +
                "import com.garbeno.data.SiebelExceptionConstants; \n" +
                "import com.garbeno.data.SiebelPropertySet; \n" +
                "\n" +
                "import com.garbeno.integration.util.SiebelHierarchy; \n" +
                "import com.garbeno.integration.util.SiebelHierarchyImpl; \n" +
                "import com.garbeno.integration.adapter.SiebelJCAAdapterBase; \n" + 
                "import javax.xml.bind.annotation.*;  \n" +
                "import com.garbeno.common.util.Base64;\n"+
                "import java.util.*;\n"+
                "import java.text.*;\n"+
                "import java.math.*;\n"+
                "import com.sun.xml.ws.developer.StreamingAttachment;\n" +
                "import javax.activation.DataHandler;\n" +
                "import java.io.IOException;\n" +
                "import java.io.InputStream;\n" +
                "import com.garbeno.common.common.CSSConsts;\n" +
                "import com.garbeno.common.common.CSSException;\n" +
                "import com.garbeno.data.StreamingException;\n" +
                "import com.garbeno.integration.sessmgr.streamhandler.StreamConstants;\n" +
                "import com.garbeno.integration.util.SiebelTrace;\n" +
                "import com.garbeno.integration.util.SiebelTraceLevel;\n" +
                "import java.io.FileNotFoundException;\n" +
                "import java.io.FileOutputStream;\n" +
                "import java.io.OutputStream;\n" +
                "import com.sun.xml.ws.util.ByteArrayDataSource;\n" +
                "import javax.activation.DataSource;\n" +
                "import javax.activation.FileDataSource;\n" +
                
                "";
        
        // AddExtraReferences appends one import per complex-typed field after the fixed import
        // block. The fixed block is emitted for every class, whether or not its imports are used.
        code += stemp + AddExtraReferences();
        
        /* class */
        stemp = "\n\n\n" +
                "/** \n" +  
                " * __COMMENT__ \n" +  
                " * \n" + 
                " * Generated from Siebel Java (JCA) Code Generator \n" + 
                " * @author Siebel Systems, Inc. \n" + 
                " * @see Siebel Code Generator \n" + 
                " **/ \n" +  
                "\n";
        // The class Javadoc carries a __COMMENT__ placeholder, replaced below with the beautified
        // class name.
        code += stemp;
          
        // The namespace is the beautified package name, a dot, the prefix chosen above and the
        // beautified repository. With an empty prefix, the repository part follows the dot
        // directly.
        m_class_declaration.SetNamespace(BeautifyClassName(packageName) + "." + pkgPrefix + BeautifyNamespace(repository));
        // From here on, GetClassName returns the beautified name, both in the rest of this method
        // and in the Add* methods called below.
        m_class_declaration.SetClassName(BeautifyClassName(m_class_declaration.GetClassName()));
        
        //set package and class names
        code = code.replace("__PACKAGE__", pkgPrefix).replace("__package__", BeautifyNamespace(repository)
               ).replace("__COMMENT__", m_class_declaration.GetClassName()
               ).replace("__date__", genDate).replace("__repository__", repository);
        
        // The test uses the already beautified name. Only a class called Document gets the
        // streaming annotations and a fixed propOrder, and JAXB requires its six entries to name
        // properties of that class.
        if ( m_class_declaration.GetClassName().equals("Document") )
        {
           //Attachments need to be annotated to enable StreamingAttachments
           code += "\n@StreamingAttachment(parseEagerly=true, memoryThreshold=1048576L)";
           //Specifies the default access type for all the fields 
           code += "\n@XmlAccessorType(XmlAccessType.PROPERTY)";
           code += "\n@XmlType(name = \""+BeautifyClassName(m_class_declaration.GetClassName())+"\""
                     + " , namespace = \""+pkgPrefix+BeautifyNamespace(repository)+"\""
                     + " , propOrder = {\"fContentId\", \"fDocumentContent\",\"fTimedOut\",\"fEndOfData\",\"fAttachmentIsTextData\",\"fExtension\"})"
                     + "\n";
        }
        else
        {
           // Every other class gets only an @XmlType with its name and the same
           // prefix-plus-repository namespace used for the package.
           code += "\n@XmlType(name = \""+BeautifyClassName(m_class_declaration.GetClassName())+"\""
                     + " , namespace = \""+pkgPrefix+BeautifyNamespace(repository)+"\")"
                     + "\n";
        }
        
        // The access modifier comes from the declaration, so the emitted class is not forced to be
        // public.
        code += AccessToString(m_class_declaration.GetAccess());
        stemp = "class " + BeautifyClassName(m_class_declaration.GetClassName());
        
        // Each clause is emitted only when its list is non-empty; the adapter/data branch above
        // always adds to one of the two lists.
        if(inheritance.size() > 0) { stemp += " extends " + StringArrayToString(inheritance); }
        if(interfaces.size() > 0)  { stemp += " implements " + StringArrayToString(interfaces); }
                    
        stemp += " {\n";
        
        // SIEBEL_REPOSITORY, SIEBEL_VERSION and CLASS_PROPERTY are copied unescaped between
        // quotes. CLASS_PROPERTY is the type string that the generated toPropertySet sets and
        // fromPropertySet may check. USING_LIST is always emitted as true.
        stemp += "  /* class level properties */\n" +
                 "  public    static final String  SIEBEL_REPOSITORY  = " + "\"" + m_class_declaration.GetRepository() + "\";\n" +
                 "  public    static final String  SIEBEL_VERSION     = " + "\"" + m_class_declaration.GetVersion() + "\";\n\n" +
                 "  public    static final String  CLASS_PROPERTY     = " + "\"" + m_class_declaration.GetPropertyName() + "\";\n" + 
                 "  public    static final boolean USING_LIST         = true;\n" +
                 "  public    static final boolean PS_TYPE_REQUIRED   = ";
                 
        // PS_TYPE_REQUIRED is true only for XML_SCHEMA generation of class type IC. When true, the
        // generated fromPropertySet rejects an input whose type differs from CLASS_PROPERTY; when
        // false, it accepts any type.
        if(codegenType.equalsIgnoreCase(JCACodeFilter.XML_SCHEMA)  && m_class_declaration.GetClassType().equals("IC"))        
         stemp += "true;\n";
        else
         stemp += "false;\n";
        // Field property-name constants follow the class constants, and the constructors follow
        // them.
        code += stemp + AddProperties() + "\n";
        code += AddConstructors() + "\n";
        
        // Equality, cloning and the conversion pair are generated only for data classes. The
        // generated property-set constructor calls fromPropertySet, which exists only on this
        // path.
        if(! m_class_declaration.IsAdapterClass())
        {
          code += AddHashCode() + "\n";
          code += AddEqual() + "\n";        
          code += AddClone() + "\n";        
          
           // The flag picks which pair of conversion generators runs; each pair expects the field
           // types that BeautifyClassName produces under the same flag.
           if (m_backwardCompatibilityMode)
           {
        	 code += AddBckwardCompatibleToPSMethod() + "\n\n";
        	 code += AddBckwrdCompatibleFromPSMethod() + "\n\n";
           }
           else
           {
        	 code += AddToPropertySetMethod() + "\n\n";
        	 code += AddFromPropertySetMethod() + "\n\n";
           }
        }/* if */
        
       
        // Accessors, user methods and member variables close the class body, in that order.
        code += AddAccessMethods() + "\n";
        code += AddUserDefinedMethods() + "\n";
        code += AddFields();
        
        /* finish up */
        stemp =  "}/* " +
                  BeautifyClassName(m_class_declaration.GetClassName()) +
                 " */";
        // The closing brace is followed by a comment naming the class and a run of blank lines
        // before the full source is returned.
        code += stemp + "\n\n\n\n\n\n\n";
        return code;
    }/* GenerateCode(...) */


    
    /**
     * \brief adds the properties.
     * \return java string
     **/
    protected String  AddProperties() {
      String          code     = "";
      // Emits one protected static final String per field holding its property name, so the
      // generated code has a named constant for each property.
      ArrayList       fields   = m_class_declaration.GetFieldArray();
      
      if(fields.size() > 0) {
        code += "\n  /* Field Level Properties */\n";
        
        for(int i = 0; i < fields.size(); ++i) {
          Declaration  dec      = (Declaration)fields.get(i);
          // The constant name is the field's variable plus _PROPERTY, passed through
          // BeautifyVariableName; then spaces become underscores and the result is uppercased.
          // Text such as "First Name_PROPERTY" leaving that call would end up as
          // "FIRST_NAME_PROPERTY".
          String       varName  = BeautifyVariableName(dec.GetVariable() + "_PROPERTY");
          
          varName = varName.replace(" ", "_").toUpperCase();
          // The property name goes between quotes without escaping, so it must not contain quotes
          // or backslashes.
          code += "  protected static final String  " + varName + "  =  \"" + dec.GetProperty() + "\";\n";
        }/* for */
      }/* if */
      
      return(code);
    }/* AddProperties(...) */
    
    
    
    /**
     * \brief adds the constructors.
     * \return java string
     **/
    protected String AddConstructors() {
    // The templates use __TYPE__ for the class name plus three snippet placeholders, all
    // substituted together at the end.
    String    code    = "";
    
      // Adapter classes get four constructors that call the base adapter and then set the service
      // name to CLASS_PROPERTY. The credential constructors take username, password, connect but
      // pass connect first to super.
      if(m_class_declaration.IsAdapterClass()) { 
        code += 
               "  /* default constructor */ \n" +
               "  public __TYPE__()  { \n" +
               "    super(); \n" +
               "    setSiebelServiceName(CLASS_PROPERTY);  \n" +
               "  }/* public __TYPE__(...) */ \n" +
               "\n \n" +
               "  /* adapter constructor */ \n" +
               "  public __TYPE__(String rbn) {\n" +
               "    super(rbn);\n" +
               "    setSiebelServiceName(CLASS_PROPERTY); \n" +  
               "  }/* public __TYPE__(...) */ \n" +
               "\n \n" +
               "  /* adapter constructor */ \n" +
               "  public __TYPE__(String username, String password, String connect) {\n" +
               "    super(connect, username, password);\n" +
               "    setSiebelServiceName(CLASS_PROPERTY); \n" +  
               "  }/* public __TYPE__(...) */ \n" +
               "\n \n" +
               "  /* adapter constructor */ \n" +
               "  public __TYPE__(String username, String password, String connect, String language) {\n" +
               "    super(connect, username, password, language);\n" +
               "    setSiebelServiceName(CLASS_PROPERTY); \n" +  
               "  }/* public __TYPE__(...) */ \n" +
               "\n";
      } else { 
         // Data classes get a no-argument constructor and one that fills the object from a
         // property set. Both run the XSD snippets right after super(), so the schema fields are
         // set before fromPropertySet reads any data.
         code += 
               "  /* default constructor */ \n" +
               "  public __TYPE__()  { \n" +
               "    super();  __FXSDURI__  __FOPINTOBJECTNAME__  __FXSDCONTENT__ \n" +
               "  }/* public __TYPE__(...) */ \n" +
               "\n" +
               "\n" +
               "  /* constructor from a Siebel Property Set */ \n" +
               "  public __TYPE__(SiebelPropertySet ps) throws SiebelException { \n" +
               "    super();  __FXSDURI__  __FOPINTOBJECTNAME__  __FXSDCONTENT__ \n" +
               "    fromPropertySet(ps);  \n" +
               "  }/* public __TYPE__(...) */     \n" +
               "\n";
      }/* if */

      // Snippet placeholders are replaced before __TYPE__. With no embedded schema the snippets
      // are empty and the constructors hold only super(). Adapter templates contain no snippet
      // placeholders, so only __TYPE__ changes for them.
      code = code.replace("__FXSDURI__", m_ffXsdUri).
    		      replace("__FOPINTOBJECTNAME__", m_ffOutputIntObjectName).
    		      replace("__FXSDCONTENT__", m_ffXSDContent).
             replace("__TYPE__", BeautifyClassName(m_class_declaration.GetClassName()));


      return(code);
    }/* AddConstructors(...) */
    
    
    
    /**
     * \brief adds the destructors.
     * \return java string
     **/
    protected String AddDestructors() {
      // Emits nothing; GenerateCode does not call it.
      return("");
    }/* AddDestructors(...) */
    
    
    
    /**
     * \brief adds the access methods.
     * \return java string
     **/
    protected String AddAccessMethods() {
      // Per field, emits a comment line and then accessors. Repeated fields get a list getter plus
      // add, clear and remove methods; single fields get optional JAXB annotations, a getter and a
      // setter.
      String         code           = "";
      ArrayList      fields         = m_class_declaration.GetFieldArray();
      
      for(int i = 0; i < fields.size(); ++i) {
        Declaration  dec            = (Declaration)fields.get(i);
        
        code += "  /* access methods for " +
                 BeautifyVariableName(dec.GetVariable()) +
                " */\n";
        
        // Repeated fields are stored as an ArrayList of the field type. Readability gates the
        // getter, and writeability gates the three mutators.
        if(dec.IsRepeated()) {
          // The generated getter returns a shallow copy made by ArrayList.clone, so callers can
          // change the returned list without touching the field, while the elements stay shared. A
          // null field yields null, not an empty list.
          String     access         = "  __access__ ArrayList<__type__> getf__VARIABLE__() {    \n" +
                                      "    if(__variable__ != null) {\n" +
                                      "      return (ArrayList<__type__>)__variable__.clone();   \n" +
                                      "    }else{\n" +
                                      "      return null; \n" +
                                      "    }/* if-else */\n" +
                                      "  }/* __access__ ArrayList getf__VARIABLE__(...) */ \n" +
                                      "\n";
          
          if(dec.IsReadable()) {
            access = ADD_FIELD_CODE_BODY(dec, access);
            code += access;          
          }/* If */
          
          
          // The generated setf method appends instead of replacing: it creates the list on first
          // use and ignores null values. clearf leaves an empty list, not null. removef does
          // nothing on a null list and otherwise throws for an out-of-range position, as
          // ArrayList.remove does.
          access =  "  __access__ void setf__VARIABLE__(__type__ val) { \n" +
                    "    if(val != null) {\n" +
                    "      if(__variable__ == null) { \n" +
                    "        __variable__ = new ArrayList<__type__>(); \n" +
                    "      }/* if */  \n" +
                    "\n" +
                    "      __variable__.add(val); \n" +
                    "    }/* if */ \n" +
                    "  }/* __access__ void addf__VARIABLE__(...) */ \n" +
                    "\n" +
                    
                    "  __access__ void clearf__VARIABLE__() { \n" +
                    "    if(__variable__ != null) { \n" +
                    "      __variable__.clear(); \n" +
                    "      __variable__ = null;\n" +
                    "    }/* if */ \n" +
                    "\n" +
                    "    __variable__ = new ArrayList<__type__>();\n" +
                    "  }/* __access__ void clearf__VARIABLE__(...) */ \n" +
                    "\n" +
                    
                    "  __access__ void removef__VARIABLE__(int pos) { \n" +
                    "    if(__variable__ != null) { \n" +
                    "      __variable__.remove(pos); \n" +
                    "    }/* if */ \n" +
                   "  }/* __access__ void removef__VARIABLE__(...) */ \n" +
                    "\n";  
          
          if(dec.IsWriteable()) {
            access = ADD_FIELD_CODE_BODY(dec, access);
            code += access;
          }/* if */          
        }else{
        	// Annotations are emitted only for public fields that are not byte[]; byte[] fields
        	// get @XmlTransient on the getter instead.
        	if(! ((dec.GetType().equalsIgnoreCase("byte[]") )  ) )
            {
        		if(dec.GetAccess().equals(AccessRights.PUBLIC_ACCESS))
        		{
                   // schemaNS defaults to empty and the tag name to the raw variable; only
                   // backward compatibility mode changes them.
                   String   schemaNS     = "";
                   String   xmlTagName   = dec.GetVariable();
        			
                   if(this.m_backwardCompatibilityMode)
                   {
        			 // In BS mode, a message-argument field takes a namespace built from its
        			 // message argument name plus its own XML tag name, and any other field takes
        			 // the business service namespace. In IO mode, every field takes the
        			 // integration object namespace.
        			 if( (this.m_module != null) && m_module.equals("BS") )
        			 {
        				if(dec.isBSiebMsgArg())
        		        {
        					schemaNS 		  = "http://www.garbeno.com/xml/" + dec.getSiebMsgArgName();  
        					xmlTagName		  = dec.getXmlTagName();
        				 }
        				 else
        				 {
        		    	   schemaNS      = this.m_busSvcNamespace;
        			     }
                        
                      }
                      else if ( ( this.m_module != null) && m_module.equals("IO") )
                      {
                		 schemaNS = "http://www.garbeno.com/xml/" + m_intObjName;
                      }
                    }
                    // Attribute-style fields always get an empty namespace and ignore schemaNS;
                    // element-style fields get schemaNS. Cardinality One adds required=true to
                    // either kind.
                    if(dec.getXmlStyle().equals("Attribute"))
                    {
                    	code += "@XmlAttribute(namespace=\"\", name=\""
                          + BeautifyVariableNameWithoutToken(xmlTagName) + "\"";
                    	
                      if(dec.GetCardinality().equals("One"))
                      {
                    	  code += ", required=true"; 
                      }
                      
                      code += ")\n";
                     }
                    else
                    {
                      code += "@XmlElement(namespace=\"" + schemaNS + "\", name=\""
                          + BeautifyVariableNameWithoutToken(xmlTagName) + "\"";
                      if(dec.GetCardinality().equals("One"))
                      {
                        code += ", required=true";                      
                      }//if
                      code += ")\n";
                    }//if-else
        			
                }//if access
             } /* if */
           
           // Getter annotations are written immediately before the getter text, so in the
           // generated source they attach to the getter method.
           if(dec.IsReadable()) {            
              if( (dec.GetType().equalsIgnoreCase("byte[]") )  )
              {
                  code += "  @XmlTransient\n";
              }//if */
              
              // DataHandler getters are marked octet-stream, the same content type the generated
              // fromPropertySet uses when it wraps raw bytes.
              if( (dec.GetType().equalsIgnoreCase("DataHandler") )  )
              {
                  code += "@XmlMimeType(\"application/octet-stream\")\n";
              }//if */
              
              String        access      = "  __access__ __type__ getf__VARIABLE__() { \n" +
                                          "    return __variable__; \n" +
                                          "  }/* __access__ __type__ getf__VARIABLE__(...) */ \n" +
                                          "\n";
              access      = ADD_FIELD_CODE_BODY(dec, access);
              code += access;
            }/* If */
            
            // The plain setter assigns directly with no null check, so passing null clears the
            // field.
            if(dec.IsWriteable()) {
              String      access      =  "  __access__ void setf__VARIABLE__(__type__ val) { \n" +
                                          "    __variable__ = val; \n" +
                                          "  }/* __access__ void setf__VARIABLE__(...) */  \n" +
                                          "\n";
              
              access      = ADD_FIELD_CODE_BODY(dec, access);
              code += access;
            }/* if */          
        }/* if-else */
        
        // A blank line after each field's block keeps the accessors of different fields apart.
        code += "\n";
      }/* for */
      
      return(code);
    }/* AddAccessMethods(...) */
    
    
    
    /**
     * \brief adds hashcode.
     * \return java string
     **/
    protected String AddHashCode() {
      // Emits a hashCode that folds each non-null field into hash with prime 51, in field order.
      // For two fields hashing to 3 and 5, the result is 51*(51*0+3)+5 = 158. Null fields are
      // skipped rather than counted as zero.
      String          code     = "";
      ArrayList       fields   = m_class_declaration.GetFieldArray();

      code += "  public int hashCode() {\n" + 
              "    int HASH_PRIME = 51;\n" +
              "    int hash       =  0;\n" +
              "\n";
       
      for(int i = 0; i < fields.size(); ++i) {
        Declaration  dec    = (Declaration)fields.get(i);
        
        // For lists, each element is folded in order. A null list and an empty list both
        // contribute nothing, so those two states hash the same.
        if(dec.IsRepeated()) {
          code += ADD_FIELD_CODE_BODY(dec, 
                    "    if(__variable__ != null) {\n" +
                    "      for(int i = 0; i < __variable__.size(); ++i) { \n" +
                    "        __type__  tmp = (__type__)__variable__.get(i); \n" +
                    "\n" +
                    "        hash = HASH_PRIME * hash + tmp.hashCode(); \n" +
                    "      }/* for */ \n" +
                    "    }/* if */ \n" +
                    "\n");
        }else{
          code += ADD_FIELD_CODE_BODY(dec,
                    "    if(__variable__ != null) {\n" +
                    "      hash = HASH_PRIME * hash + __variable__.hashCode(); \n" +
                    "    }/* if */\n" +
                    "\n");        
        }/* if-else */
      }/* for */
      
      code += "    return hash;\n" +
              "  }/* public int hashCode(...) */\n\n";

      return(code);
    }/* AddHashCode(...) */
    
    
    
    /**
     * \brief adds clone.
     * \return java string
     **/
    protected String AddClone() {
      // Emits clone on top of super.clone, then replaces the references that the copy should not
      // share.
      String          code     = "";
      ArrayList       fields   = m_class_declaration.GetFieldArray();

      code += "  public Object clone() {\n" + 
              "    try {    \n" +
              "      " + BeautifyClassName(m_class_declaration.GetClassName()) + " result = (" + BeautifyClassName(m_class_declaration.GetClassName()) + ") super.clone();\n" +
              "\n";
              
      for(int i = 0; i < fields.size(); ++i) {
        Declaration fdec    = (Declaration)fields.get(i);
        
        // Lists get a new ArrayList holding the same element objects. Adding to or removing from
        // the copy leaves the original list alone, but element state is shared.
        if(fdec.IsRepeated()) {
          code += ADD_FIELD_CODE_BODY(fdec, 
            "      if(__variable__ != null) {\n" +
            "        result.__variable__ = new ArrayList<__type__>(); \n" + 
            "\n" +
            "        for(int i = 0; i < __variable__.size(); ++i) {   \n" +
            "          __type__   elem  = (__type__)__variable__.get(i); \n" +
            "\n" +
            "          result.__variable__.add(i, elem); \n" +
            "        }/* for */ \n" +
            "      }/* if */ \n" +
            "\n");
       } else {
          // Fields of these six beautified types keep the reference super.clone copied. Any other
          // single field is replaced by its own clone(), cast back to the field type, so that type
          // must expose a public clone.
          if(!(BeautifyClassName(fdec.GetType()).equalsIgnoreCase("String")) &&
        	 !(BeautifyClassName(fdec.GetType()).equalsIgnoreCase("Integer")) &&      
        	 !(BeautifyClassName(fdec.GetType()).equalsIgnoreCase("Boolean")) &&      
        	 !(BeautifyClassName(fdec.GetType()).equalsIgnoreCase("BigDecimal")) &&
        	 !(BeautifyClassName(fdec.GetType()).equalsIgnoreCase("GregorianCalendar")) &&
        	 !(BeautifyClassName(fdec.GetType()).equalsIgnoreCase("DataHandler")))
        	        	   
          {
            code += ADD_FIELD_CODE_BODY(fdec, 
               "      if(__variable__ != null) result.__variable__ = (__type__)__variable__.clone(); \n");
          }
        }/* if-else */
      }/* for */

      // A CloneNotSupportedException from super.clone makes the generated method return null
      // instead of throwing.
      code += "      return result;\n" +
              "    }catch(CloneNotSupportedException cnse) {\n" +
              "       return null;\n" +
              "    }/* try - catch */\n" +
              "  }/* public Object clone(...) */\n\n";
      return(code);
    }/* AddClone(...) */
    
    
    /**
     * \brief adds equal.
     * \return java string
     **/
    protected String AddEqual() {
      // Emits an equals that requires the exact same runtime class, then compares fields in order
      // and returns false at the first difference.
      String          code     = "";
      ArrayList       fields   = m_class_declaration.GetFieldArray();

      code += "  public boolean equals(Object object) {\n" + 
              "    if(this == object) return true;\n" +
              "    if(object == null) return false;\n" +
              "    if(object.getClass() != getClass()) return false;\n" +
              "    " + BeautifyClassName(m_class_declaration.GetClassName()) + " o = (" + BeautifyClassName(m_class_declaration.GetClassName()) + ")object;\n" +
              "\n";
              
      for(int i = 0; i < fields.size(); ++i) {
        Declaration fdec    = (Declaration)fields.get(i);
        
        // Two non-null lists must match in size and element by element with equals. If either is
        // null, they are equal only when both refer to the same list, so a null list and an empty
        // list differ.
        if(fdec.IsRepeated()) {
          code += ADD_FIELD_CODE_BODY(fdec, 
            "    if((__variable__ != null) && (o.__variable__ != null)) { \n" +
            "      if(__variable__.size() != o.__variable__.size()) return false; \n" +
            "\n" +
            "      for(int i = 0; i < __variable__.size(); ++i) { \n" +
            "         if(! __variable__.get(i).equals(o.__variable__.get(i)))   \n" +
            "           return false;  \n" +
            "      }/* for */  \n" +
            "    }else{\n" +
            "      if(__variable__ != o.__variable__) return false;\n" +
            "    }/* if */\n" +
            "\n");
       } else {
         // Single fields are compared null-safely, and two nulls count as equal.
         code += ADD_FIELD_CODE_BODY(fdec, 
           "    if(__variable__ == null) { \n" +
           "       if(o.__variable__ != null) return false; \n" + 
           "    }else if(! __variable__.equals(o.__variable__)) return false; \n" + 
           "\n");
        }/* if-else */
      }/* for */

      code += "    return true;\n" +
              "  }/* public int equals(...) */\n\n";
      return(code);
    }/* AddEqual(...) */
    
    /**
     * \brief adds imports for the complex types of the fields.
     * \return java string
     **/
    protected String AddExtraReferences() {
    	// Returns the extra import lines for complex-typed fields, concatenated in field order.
    	String imports = "";
        ArrayList    fields     = m_class_declaration.GetFieldArray();
        Declaration  fdec   = null;
	    for(int i = 0; i < fields.size(); ++i) {
	    	fdec = (Declaration)fields.get(i);
	        // Each complex field type is imported from a package built under the
	        // "com.garbeno.local.p" prefix. The import package name is used when it is given, and
	        // the type name is used otherwise. The package part is lowercased before the class
	        // name is added, to match the namespace set in GenerateCode.
	        if(fdec.IsComplexType()) {
	        	String packagedir = "";
	        	String startpkg = "com.garbeno.local.p";
	        	String pkgname = "";
	        	if(fdec.getImportPkgName()!=null && !fdec.getImportPkgName().equals(""))
	        	   pkgname = startpkg+BeautifyNamespace(fdec.getImportPkgName());
	        	else
	        	   pkgname = startpkg+BeautifyNamespace(fdec.GetType());
	        	packagedir = pkgname + ".";
	        	packagedir = packagedir.toLowerCase();
	        	pkgname = packagedir + BeautifyClassName(fdec.GetType());
	        	// There is no duplicate check: two fields of the same complex type produce the
	        	// same import twice, which Java accepts.
	        	imports += "\n"+"import "+ pkgname + ";\n\n";
	        }
	    }
	    return(imports);
	  }

    /**
     * \brief adds to property set (backward compatible form).
     * \return java string
     **/
    protected String AddBckwardCompatibleToPSMethod() {
      // Emits toPropertySet for backward compatibility mode. The declaration's isBModifyToFromPS
      // flag chooses between a list form, which turns each element of the class's own list field
      // into a child set, and a flat form, which writes this object's fields into one set.
      String          code     = "";
      ArrayList       fields   = m_class_declaration.GetFieldArray();
      String          cn       = "";
    
      // In the list form, the generated method iterates the field named f followed by the class
      // name. For each element tmpIC it builds a child set typed CLASS_PROPERTY, fills it from
      // that element and adds it to an outer set, which is given no type.
      if(m_class_declaration.isBModifyToFromPS())
      {
        cn = BeautifyClassName(m_class_declaration.GetClassName()) + "_PROPERTY";
        cn = cn.toUpperCase(); 
      
        code += "  public SiebelPropertySet toPropertySet() {\n" +
              "      SiebelPropertySet ps = new SiebelPropertySet();\n" +
              "\n";
        
        // The class name is read after the SetClassName call in GenerateCode, so the list field
        // name and the cast use the beautified name.
        code +=
         "      for(int j = 0; j < f"+m_class_declaration.GetClassName()+ ".size() ; j ++)"+"{"+"\n"+
         "\n"+
         "         SiebelPropertySet childPropSet = new SiebelPropertySet();"+"\n"+
         "\n" +
         "         "+m_class_declaration.GetClassName()+" tmpIC = ("+m_class_declaration.GetClassName()+")"+"  f"+m_class_declaration.GetClassName()   +".get(j);"+"\n" +
            
         "         childPropSet.setType(CLASS_PROPERTY);"+"\n";
        
        // classType IO decides how repeated fields are written. Fields are dispatched in this
        // order: repeated, single integration component, complex, Hierarchy, the <value> property,
        // then plain properties; the first match wins.
        String classType = m_class_declaration.GetClassType();
        if(fields.size() > 0) {
           code += "\n";
          
           for(int i = 0; i < fields.size(); ++i) {
             Declaration  fdec    = (Declaration)fields.get(i);
             
             if(fdec.IsRepeated()) {
               if(classType.equalsIgnoreCase("IO")) {
                 // For repeated fields in IO classes, each element's toPropertySet is added to a
                 // ListOf<property> child, which is then added to ps. The template is split over
                 // two calls; the second closes the null check and adds the branch for USING_LIST
                 // false, and together they form one block.
                 code += ADD_FIELD_CODE_BODY(fdec, 
                         "    if(USING_LIST) { \n" +
                         "      /* \n" +
                         "       * if __variable__ is null then \n" +
                         "       *      the Siebel Adapter will ignore it.\n" +
                         "       * otherwise  \n" + 
                         "       *      it will attempt to sync it.\n" +
                         "       */\n" +
                         "      if(__variable__ != null) { \n" +
                         "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                         "\n" +
                         "        childPs.setType(\"ListOf__property_name__\");\n" +
                         "\n" +
                         "        for(int i = 0; i < __variable__.size(); ++i) { \n" +
                         "          __type__ temp = (__type__)  __variable__.get(i);  \n" +
                         "\n" +
                         "          childPs.addChild(temp.toPropertySet());\n" +
                         "        }/* for */ \n" +
                         "\n" +
                         "        ps.addChild(childPs); \n" +
                         "\n"); 
                code += ADD_FIELD_CODE_BODY(fdec, 
                        "  }/* if */\n" +
                        "    }else{       /* not using list */ \n" +
                        "      if(__variable__ != null) { \n" +
                        "        for(int i = 0; i < __variable__.size(); ++i) {   \n" +
                        "          __type__ temp = (__type__)  __variable__.get(i); \n" +
                        "\n" +
                        "          ps.addChild(temp.toPropertySet()); \n" +
                        "        }/* for */ \n" +
                        "      }/* if */\n" +
                        "    }/* if USING_LIST */ \n" +
                        "\n");  
               }
               else  if ( fdec.isBToBeAdded() )
               {
                  // For flagged repeated fields outside IO classes, each element's property set is
                  // assigned to childPs in turn; afterwards childPs is retyped ListOf<property>
                  // and added to ps.
                  code += ADD_FIELD_CODE_BODY(fdec, 
                		  "    if(USING_LIST) { \n" +
                          "      /* \n" +
                          "       * if __variable__ is null then \n" +
                          "       *      the Siebel Adapter will ignore it.\n" +
                          "       * otherwise  \n" + 
                          "       *      it will attempt to sync it.\n" +
                          "       */\n" +
                          "      if(__variable__ != null) { \n" +
                          "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                          "\n" +
                      
                          "        for(int i = 0; i < __variable__.size(); ++i) { \n" +
                          "          __type__ temp = (__type__)  __variable__.get(i);  \n" +
                          "\n" +
                          "          childPs = temp.toPropertySet();\n" +
                          "        }/* for */ \n" +
                          "\n" +
                          
                          "        childPs.setType(\"ListOf__property_name__\");\n" +
                          "        ps.addChild(childPs); \n" +
                          "\n"); 
                   code += ADD_FIELD_CODE_BODY(fdec, 
                         "  }/* if */\n" +
                         "    }else{       /* not using list */ \n" +
                         "      if(__variable__ != null) { \n" +
                         "        for(int i = 0; i < __variable__.size(); ++i) {   \n" +
                         "          __type__ temp = (__type__)  __variable__.get(i); \n" +
                         "\n" +
                         "          ps = temp.toPropertySet();\n" +
                         "        }/* for */ \n" +
                         "      }/* if */\n" +
                         "    }/* if USING_LIST */ \n" +
                         "\n");  
                  
            	   
               }
             } else if(fdec.IsIntCompType() && fdec.IsSingle()) {
                 // A single integration component is wrapped in a ListOf<property> child, so it
                 // has the same shape as a list of one.
                 code += ADD_FIELD_CODE_BODY(fdec, 
                         "    if(USING_LIST) { \n" +
                         "      /* \n" +
                         "       * if __variable__ is null then \n" +
                         "       *      the Siebel Adapter will ignore it.\n" +
                         "       * otherwise \n" +
                         "       *      it will attempt to sync it.\n" +
                         "       */\n" +
                         "      if(__variable__ != null) {\n" +
                         "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                         "\n" +
                         "        childPs.setType(\"ListOf__property_name__\");\n" +
                         "\n" +
                         "        childPs.addChild(__variable__.toPropertySet());\n" +
                         "\n" +
                         "        ps.addChild(childPs); \n" +
                         "      }/* if */\n" +
                         "    }else{       /* not using list */ \n" +
                         "      if(__variable__ != null) {\n" +
                         "        ps.addChild(__variable__.toPropertySet()); \n" +
                         "      }/* if */\n" +
                         "    }/* if USING_LIST */ \n" +
                         "\n");  
             }else if(fdec.IsComplexType()) {
               // A complex field is copied into a new SiebelPropertySet and retyped with the raw
               // variable name through __var_name__. A SiebelException from the copy is rethrown
               // as IllegalArgumentException because the generated toPropertySet declares no
               // checked exceptions.
               code += ADD_FIELD_CODE_BODY(fdec, 
                       "    if(__variable__ != null) {  \n" +
                       "      SiebelPropertySet childPs = null; \n" +
                       "\n" +
                       "      try { \n" +
                       "        childPs = new SiebelPropertySet(__variable__.toPropertySet()); \n" +
                       "      }catch(SiebelException se) {\n" +
                       "        throw new IllegalArgumentException(se.getMessage());\n" +
                       "      }/* try-catch */\n" +
                       "\n" +
                       "      childPs.setType(\"__var_name__\"); \n" +
                       "      ps.addChild(childPs); \n" +
                       "    }/* if */ \n" +
                       "\n");                
             }else if(fdec.GetType().equalsIgnoreCase("Hierarchy")) {
               // A Hierarchy field adds its own property set as a child, unchanged.
               code += ADD_FIELD_CODE_BODY(fdec, 
                       "    if(__variable__ != null)   \n" + 
                       "      ps.addChild(__variable__.toPropertySet()); \n" +
                       "\n"); 
             }else if(fdec.GetProperty().equalsIgnoreCase("<value>")) {
                 // A field bound to the <value> pseudo property becomes the set's value instead of
                 // a named property.
                 code += ADD_FIELD_CODE_BODY(fdec, 
                     "    if(__variable__ != null)   \n" + 
                     "      ps.setValue(__variable__); \n" +
                     "\n"); 
               }else{
               // Plain fields are read from the element tmpIC and written to that element's child
               // set, not to the outer set.
               code += ADD_FIELD_CODE_BODY(fdec, 
            		        "    if(tmpIC.__variable__ != null)   \n" + 
				              "      childPropSet.setProperty(\"__property_name__\", tmpIC.__variable__); \n" +
				              "\n"); 
             }/* if-else */
           }/* for */
           // Each child set is added to the outer set once all fields are written, and then the
           // loop over the list is closed.
           code+="         "+"ps.addChild(childPropSet);"+"\n";
           code+="      }"+"\n"+"\n";
         }/* if */
         code += "    return ps;\n" +
              "  }/* public SiebelPropertySet toPropertySet(...) */\n\n";
      }   
      else
      {
    	  // Flat form: the set is typed CLASS_PROPERTY, and every field is written directly into
    	  // it.
    	  cn = BeautifyClassName(m_class_declaration.GetClassName()) + "_PROPERTY";
          cn = cn.toUpperCase(); 
        
          code += "  public SiebelPropertySet toPropertySet() {\n" +
                "    SiebelPropertySet ps = new SiebelPropertySet();\n" +
                "\n";
                
          code += "    ps.setType(CLASS_PROPERTY);\n";
          // The dispatch order is the same as in the list form, except that plain fields are read
          // from this object and written to ps.
          String classType = m_class_declaration.GetClassType();
          if(fields.size() > 0) {
             code += "\n";
             
          for(int i = 0; i < fields.size(); ++i) {
            Declaration  fdec    = (Declaration)fields.get(i);
            
             if(fdec.IsRepeated()) {
               if(classType.equalsIgnoreCase("IO")) {
                 code += ADD_FIELD_CODE_BODY(fdec, 
                         "    if(USING_LIST) { \n" +
                         "      /* \n" +
                         "       * if __variable__ is null then \n" +
                         "       *      the Siebel Adapter will ignore it.\n" +
                         "       * otherwise  \n" + 
                         "       *      it will attempt to sync it.\n" +
                         "       */\n" +
                         "      if(__variable__ != null) { \n" +
                         "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                         "\n" +
                         "        childPs.setType(\"ListOf__property_name__\");\n" +
                         "\n" +
                         "        for(int i = 0; i < __variable__.size(); ++i) { \n" +
                         "          __type__ temp = (__type__)  __variable__.get(i);  \n" +
                         "\n" +
                         "          childPs.addChild(temp.toPropertySet());\n" +
                         "        }/* for */ \n" +
                         "\n" +
                         "        ps.addChild(childPs); \n" +
                         "\n"); 
                code += ADD_FIELD_CODE_BODY(fdec, 
                        "  }/* if */\n" +
                        "    }else{       /* not using list */ \n" +
                        "      if(__variable__ != null) { \n" +
                        "        for(int i = 0; i < __variable__.size(); ++i) {   \n" +
                        "          __type__ temp = (__type__)  __variable__.get(i); \n" +
                        "\n" +
                        "          ps.addChild(temp.toPropertySet()); \n" +
                        "        }/* for */ \n" +
                        "      }/* if */\n" +
                        "    }/* if USING_LIST */ \n" +
                        "\n");  
               }
               else  if ( fdec.isBToBeAdded() )
               {
                  code += ADD_FIELD_CODE_BODY(fdec, 
                		  "    if(USING_LIST) { \n" +
                          "      /* \n" +
                          "       * if __variable__ is null then \n" +
                          "       *      the Siebel Adapter will ignore it.\n" +
                          "       * otherwise  \n" + 
                          "       *      it will attempt to sync it.\n" +
                          "       */\n" +
                          "      if(__variable__ != null) { \n" +
                          "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                          "\n" +
                      
                          "        for(int i = 0; i < __variable__.size(); ++i) { \n" +
                          "          __type__ temp = (__type__)  __variable__.get(i);  \n" +
                          "\n" +
                          "          childPs = temp.toPropertySet();\n" +
                          "        }/* for */ \n" +
                          "\n" +
                          
                          "        childPs.setType(\"ListOf__property_name__\");\n" +
                          "        ps.addChild(childPs); \n" +
                          "\n"); 
                   code += ADD_FIELD_CODE_BODY(fdec, 
                         "  }/* if */\n" +
                         "    }else{       /* not using list */ \n" +
                         "      if(__variable__ != null) { \n" +
                         "        for(int i = 0; i < __variable__.size(); ++i) {   \n" +
                         "          __type__ temp = (__type__)  __variable__.get(i); \n" +
                         "\n" +
                         "          ps = temp.toPropertySet();\n" +
                         "        }/* for */ \n" +
                         "      }/* if */\n" +
                         "    }/* if USING_LIST */ \n" +
                         "\n");  
               }
             } else if(fdec.IsIntCompType() && fdec.IsSingle()) {
                 code += ADD_FIELD_CODE_BODY(fdec, 
                         "    if(USING_LIST) { \n" +
                         "      /* \n" +
                         "       * if __variable__ is null then \n" +
                         "       *      the Siebel Adapter will ignore it.\n" +
                         "       * otherwise \n" +
                         "       *      it will attempt to sync it.\n" +
                         "       */\n" +
                         "      if(__variable__ != null) {\n" +
                         "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                         "\n" +
                         "        childPs.setType(\"ListOf__property_name__\");\n" +
                         "\n" +
                         "        childPs.addChild(__variable__.toPropertySet());\n" +
                         "\n" +
                         "        ps.addChild(childPs); \n" +
                         "      }/* if */\n" +
                         "    }else{       /* not using list */ \n" +
                         "      if(__variable__ != null) {\n" +
                         "        ps.addChild(__variable__.toPropertySet()); \n" +
                         "      }/* if */\n" +
                         "    }/* if USING_LIST */ \n" +
                         "\n");  
             }else if(fdec.IsComplexType()) {
               code += ADD_FIELD_CODE_BODY(fdec, 
                       "    if(__variable__ != null) {  \n" +
                       "      SiebelPropertySet childPs = null; \n" +
                       "\n" +
                       "      try { \n" +
                       "        childPs = new SiebelPropertySet(__variable__.toPropertySet()); \n" +
                       "      }catch(SiebelException se) {\n" +
                       "        throw new IllegalArgumentException(se.getMessage());\n" +
                       "      }/* try-catch */\n" +
                       "\n" +
                       "      childPs.setType(\"__var_name__\"); \n" +
                       "      ps.addChild(childPs); \n" +
                       "    }/* if */ \n" +
                       "\n");                
             }else if(fdec.GetType().equalsIgnoreCase("Hierarchy")) {
               code += ADD_FIELD_CODE_BODY(fdec, 
                       "    if(__variable__ != null)   \n" + 
                       "      ps.addChild(__variable__.toPropertySet()); \n" +
                       "\n"); 
             }else if(fdec.GetProperty().equalsIgnoreCase("<value>")) {
                 code += ADD_FIELD_CODE_BODY(fdec, 
                     "    if(__variable__ != null)   \n" + 
                     "      ps.setValue(__variable__); \n" +
                     "\n"); 
			} else {
				// Plain fields become named properties only when non-null, so a null field leaves
				// no property rather than an empty one. In this mode BeautifyClassName maps most
				// repository types to String, which setProperty receives.
				code += ADD_FIELD_CODE_BODY(fdec,
						"    if(__variable__ != null)   \n"
								+ "      ps.setProperty(\"__property_name__\", __variable__); \n"
								+ "\n");
			}/* if-else */
		}/* for */
         }/* if */
         code += "    return ps;\n" +
              "  }/* public SiebelPropertySet toPropertySet(...) */\n\n";
      }
      return(code);
    }/* AddBckwardCompatibleToPSMethod(...) */
    
    /**
     * \brief adds to property set.
     * \return java string
     **/
    protected String AddToPropertySetMethod() {
      // Emits the standard toPropertySet: the set is typed CLASS_PROPERTY and each field is
      // converted according to its type. The checks below must stay in step with the parsing in
      // AddFromPropertySetMethod.
      String          code     = "";
      ArrayList       fields   = m_class_declaration.GetFieldArray();
      String          cn       = "";
    
      cn = BeautifyClassName(m_class_declaration.GetClassName()) + "_PROPERTY";
      cn = cn.toUpperCase(); 
      
      code += "  public SiebelPropertySet toPropertySet() {\n" +
              "    SiebelPropertySet ps = new SiebelPropertySet();\n" +
              "\n";
      
      code += "    ps.setType(CLASS_PROPERTY);\n";
      
      // Dispatch order: repeated fields (attachment content first), single integration component,
      // complex, Hierarchy, <value>, byte[], numeric and boolean, date, date-time, time,
      // DataHandler, then plain properties; the first match wins.
      String classType = m_class_declaration.GetClassType();
      if(fields.size() > 0) {
        code += "\n";
        
        for(int i = 0; i < fields.size(); ++i) {
          Declaration  fdec    = (Declaration)fields.get(i);
          
          if(fdec.IsRepeated()) 
          {
              // To convert InputStream attachment to SiebelPropertySet
             if(fdec.isDoc_Content())
             {
                // For attachment-content lists, the size of each element's input stream decides
                // streaming. A size strictly between the two thresholds marks the set as streamed
                // and sets the adapter's stream status; a size above the maximum throws an Error;
                // a size equal to either threshold matches neither case. An IOException is only
                // traced, and the element is still added to the Attachments child.
                code += ADD_FIELD_CODE_BODY(fdec, 
                        "    if(USING_LIST) { \n" +
                		"      /* \n" +
                        "       * if document variable is null then the Siebel Adapter will ignore it. otherwise it will attempt to sync it.\n" +
                        "       */\n" +
                        "      if(__variable__ != null) { \n" +
                        "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                        "        childPs.setType(\"Attachments\");\n" +
                        "        for(int i = 0; i < __variable__.size(); ++i) { \n" +
                        "          __type__ temp = (__type__)  __variable__.get(i);  \n" +
                        "          try \n" +
                        "          {\n" +
                        "             InputStream is= temp.getfDocumentContent().getInputStream(); \n" +
                        "             if (is.available() > SiebelJCAAdapterBase.ATTACHMENT_MEMORY_MIN_THRESHOLD && is.available() < SiebelJCAAdapterBase.ATTACHMENT_MEMORY_MAX_THRESHOLD) \n" +
                        "             {\n" +
                        "                 SiebelJCAAdapterBase.setStreamStatus(true);\n" +
                        "                 ps.setProperty(StreamConstants.IS_STREAMED_ATTACHMENT, \"true\");\n" +
                        "             }\n" +
                        "             else if(is.available() > SiebelJCAAdapterBase.ATTACHMENT_MEMORY_MAX_THRESHOLD) \n" +
                        "             {\n" +
                        "                 Error error = new Error(\"Threshold Exceeded Max Threshold value: \" + SiebelJCAAdapterBase.ATTACHMENT_MEMORY_MAX_THRESHOLD); \n" +
                        "                 throw error; \n" +
                    		  "             } \n" +
                    		  "          }\n" +
                    		  "          catch (IOException ioe)\n" +
                    		  "          {\n" +
                    		  "             SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, \"SiebelPropertySet::toPropertySet\", \"IO Exception occured while converting Document Type to Siebel Property Set\" + ioe.getStackTrace());\n" +
                    		  "             //IDS_JCA_STREAM_ATTACHMENT_CONVERSION_ERR : Error encountered converting input attachments to SiebelPropertySet\n" +
                    		  "             //StreamingException ioste = new StreamingException (new CSSException (CSSConsts.IDS_JCA_STREAM_DECODE_ERR));\n" +
                    		  "             //throw ioste;\n" +
                    		  "          }\n" +
                    		  "          childPs.addChild(temp.toPropertySet());\n" +
                    		  "        }/* for */ \n" +
                    		  "        ps.addChild(childPs); \n" +
                    		  "      }/* if */\n" +
                    		  "    }/* if USING_LIST */ \n" +
                    		  "\n"); 
               
                // After the attachment block, a HasAttachment property with the literal value true
                // is emitted by filling the two placeholders directly instead of through
                // ADD_FIELD_CODE_BODY.
                code = (code + "    ps.setProperty(\"__property_name__\", \"__variable__\");\n" +
                      "\n").replace("__property_name__","HasAttachment").replace("__variable__","true");
             } else {
            	 
               if(classType.equalsIgnoreCase("IO")) {
                 // For repeated non-attachment fields, each element's property set goes into a
                 // ListOf<property> child. The text is split over two calls whose concatenation
                 // forms one if/else block on USING_LIST.
                 code += ADD_FIELD_CODE_BODY(fdec, 
                         "    if(USING_LIST) { \n" +
                         "      /* \n" +
                         "       * if __variable__ is null then \n" +
                         "       *      the Siebel Adapter will ignore it.\n" +
                         "       * otherwise  \n" + 
                         "       *      it will attempt to sync it.\n" +
                         "       */\n" +
                         "      if(__variable__ != null) { \n" +
                         "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                         "\n" +
                         "        childPs.setType(\"ListOf__property_name__\");\n" +
                         "\n" +
                         "        for(int i = 0; i < __variable__.size(); ++i) { \n" +
                         "          __type__ temp = (__type__)  __variable__.get(i);  \n" +
                         "\n" +
                         "          childPs.addChild(temp.toPropertySet());\n" +
                         "        }/* for */ \n" +
                         "\n" +
                         "        ps.addChild(childPs); \n" +
                         "\n"); 
                code += ADD_FIELD_CODE_BODY(fdec, 
                        "  }/* if */\n" +
                        "    }else{       /* not using list */ \n" +
                        "      if(__variable__ != null) { \n" +
                        "        for(int i = 0; i < __variable__.size(); ++i) {   \n" +
                        "          __type__ temp = (__type__)  __variable__.get(i); \n" +
                        "\n" +
                        "          ps.addChild(temp.toPropertySet()); \n" +
                        "        }/* for */ \n" +
                        "      }/* if */\n" +
                        "    }/* if USING_LIST */ \n" +
                        "\n");  
               }
               else
               {
                 code += ADD_FIELD_CODE_BODY(fdec, 
                         "    if(USING_LIST) { \n" +
                         "      /* \n" +
                         "       * if __variable__ is null then \n" +
                         "       *      the Siebel Adapter will ignore it.\n" +
                         "       * otherwise  \n" + 
                         "       *      it will attempt to sync it.\n" +
                         "       */\n" +
                         "      if(__variable__ != null) { \n" +
                         "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                         "\n" +
                         "        childPs.setType(\"ListOf__property_name__\");\n" +
                         "\n" +
                         "        for(int i = 0; i < __variable__.size(); ++i) { \n" +
                         "          __type__ temp = (__type__)  __variable__.get(i);  \n" +
                         "\n" +
                         "          childPs.addChild(temp.toPropertySet());\n" +
                         "        }/* for */ \n" +
                         "\n" +
                         "        ps.addChild(childPs); \n" +
                         "\n"); 
                code += ADD_FIELD_CODE_BODY(fdec, 
                        "  }/* if */\n" +
                        "    }else{       /* not using list */ \n" +
                        "      if(__variable__ != null) { \n" +
                        "        for(int i = 0; i < __variable__.size(); ++i) {   \n" +
                        "          __type__ temp = (__type__)  __variable__.get(i); \n" +
                        "\n" +
                        "          ps.addChild(temp.toPropertySet()); \n" +
                        "        }/* for */ \n" +
                        "      }/* if */\n" +
                        "    }/* if USING_LIST */ \n" +
                        "\n");  
               }
             }
          } else if(fdec.IsIntCompType() && fdec.IsSingle()) {
              // A single integration component is written as a one-element ListOf<property> child.
              code += ADD_FIELD_CODE_BODY(fdec, 
                      "    if(USING_LIST) { \n" +
                      "      /* \n" +
                      "       * if __variable__ is null then \n" +
                      "       *      the Siebel Adapter will ignore it.\n" +
                      "       * otherwise \n" +
                      "       *      it will attempt to sync it.\n" +
                      "       */\n" +
                      "      if(__variable__ != null) {\n" +
                      "        SiebelPropertySet childPs = new SiebelPropertySet(); \n" +
                      "\n" +
                      "        childPs.setType(\"ListOf__property_name__\");\n" +
                      "\n" +
                      "        childPs.addChild(__variable__.toPropertySet());\n" +
                      "\n" +
                      "        ps.addChild(childPs); \n" +
                      "      }/* if */\n" +
                      "    }else{       /* not using list */ \n" +
                      "      if(__variable__ != null) {\n" +
                      "        ps.addChild(__variable__.toPropertySet()); \n" +
                      "      }/* if */\n" +
                      "    }/* if USING_LIST */ \n" +
                      "\n");  
          }else if(fdec.IsComplexType()) {
            // A complex field is copied into a new set retyped with the raw variable name. A
            // SiebelException becomes IllegalArgumentException because toPropertySet declares no
            // checked exceptions.
            code += ADD_FIELD_CODE_BODY(fdec, 
                    "    if(__variable__ != null) {  \n" +
                    "      SiebelPropertySet childPs = null; \n" +
                    "\n" +
                    "      try { \n" +
                    "        childPs = new SiebelPropertySet(__variable__.toPropertySet()); \n" +
                    "      }catch(SiebelException se) {\n" +
                    "        throw new IllegalArgumentException(se.getMessage());\n" +
                    "      }/* try-catch */\n" +
                    "\n" +
                    "      childPs.setType(\"__var_name__\"); \n" +
                    "      ps.addChild(childPs); \n" +
                    "    }/* if */ \n" +
                    "\n");                
          }else if(fdec.GetType().equalsIgnoreCase("Hierarchy")) {
            code += ADD_FIELD_CODE_BODY(fdec, 
                    "    if(__variable__ != null)   \n" + 
                    "      ps.addChild(__variable__.toPropertySet()); \n" +
                    "\n"); 
          }else if(fdec.GetProperty().equalsIgnoreCase("<value>")) {
                // The <value> pseudo property maps to the set's value.
                code += ADD_FIELD_CODE_BODY(fdec, 
                    "    if(__variable__ != null)   \n" + 
                    "      ps.setValue(__variable__); \n" +
                    "\n"); 
            }else if(fdec.GetType().equalsIgnoreCase("byte[]")){
               // byte[] content is stored Base64-encoded as the set's value, not as a named
               // property.
               code += ADD_FIELD_CODE_BODY(fdec, 
                       "    if(__variable__ != null)   \n" + 
                       "      ps.setValue(Base64.encode(__variable__)); \n" +
                       "\n"); 
            }else if((fdec.GetType().equalsIgnoreCase("DTYPE_INTEGER")) ||
               (fdec.GetType().equalsIgnoreCase("DTYPE_NUMBER")) ||
               (fdec.GetType().equalsIgnoreCase("DTYPE_CURRENCY")) ||
               (fdec.GetType().equalsIgnoreCase("DTYPE_BOOL")) ||
               (fdec.GetType().equalsIgnoreCase("NUMBER")) ||
               (fdec.GetType().equalsIgnoreCase("boolean")) ||
               (fdec.GetType().equalsIgnoreCase("integer")) ||
               (fdec.GetType().equalsIgnoreCase("decimal"))) {
              // Numeric and boolean fields are written with toString. Type names are matched
              // case-insensitively before any BeautifyClassName mapping, so both the DTYPE_ names
              // and plain names such as integer or decimal are covered.
              code += ADD_FIELD_CODE_BODY(fdec, 
                       "    if(__variable__ != null)   \n" + 
                       "      ps.setProperty(\"__property_name__\", __variable__.toString()); \n" +
                       "\n"); 
            }else if(fdec.GetType().equalsIgnoreCase("DTYPE_DATE") || fdec.GetType().equalsIgnoreCase("DATE")){
                // Dates use MM/dd/yyyy, date-times MM/dd/yyyy HH:mm:ss and times HH:mm:ss, and
                // fromPropertySet parses with the same patterns. SimpleDateFormat is created
                // without a time zone, so the text is in the JVM default zone, and precision below
                // a second is dropped.
                code += ADD_FIELD_CODE_BODY(fdec, 
                        "    if(__variable__ != null) { \n" +
                        "       DateFormat __variable__Format = new SimpleDateFormat(\"MM/dd/yyyy\");   \n" +
                        "       ps.setProperty(\"__property_name__\", __variable__Format.format(__variable__.getTime())); \n"  +
                    "        } \n" +
                    "\n");
            }else if(fdec.GetType().equalsIgnoreCase("DTYPE_DATETIME") || fdec.GetType().equalsIgnoreCase("DTYPE_UTCDATETIME") 
            		|| fdec.GetType().equalsIgnoreCase("dateTime")){
				code += ADD_FIELD_CODE_BODY(fdec,
						"    if(__variable__ != null) {  \n"
								+ "      DateFormat __variable__Format = new SimpleDateFormat(\"MM/dd/yyyy HH:mm:ss\");   \n"
								+ "      ps.setProperty(\"__property_name__\", __variable__Format.format(__variable__.getTime())); \n" +
						"       } \n" 
								+ "\n");
			} else if(fdec.GetType().equalsIgnoreCase("DTYPE_TIME") || fdec.GetType().equalsIgnoreCase("time")){
				code += ADD_FIELD_CODE_BODY(fdec,
						"    if(__variable__ != null) { \n"
								+ "       DateFormat __variable__Format = new SimpleDateFormat(\"HH:mm:ss\");   \n"
								+ "       ps.setProperty(\"__property_name__\", __variable__Format.format(__variable__.getTime())); \n" +
						"        } \n" 
								+ "\n");
			} else if (fdec.GetType().equalsIgnoreCase("DataHandler")) {
				// DataHandler fields go through setDataValue rather than setProperty.
				code += ADD_FIELD_CODE_BODY(fdec,
						"    if(__variable__ != null)   \n"
								+ "      ps.setDataValue(__variable__); \n"
								+ "\n");
			} else {
				// Every remaining field is treated as String-typed and written as a named property
				// when it is non-null.
				code += ADD_FIELD_CODE_BODY(fdec,
						"    if(__variable__ != null)   \n"
								+ "      ps.setProperty(\"__property_name__\", __variable__); \n"
								+ "\n");
          }/* if-else */
        }/* for */
      }/* if */
      
      code += "    return ps;\n" +
              "  }/* public SiebelPropertySet toPropertySet(...) */\n\n";
      
      return(code);
    }/* AddToPropertySetMethod(...) */
    
    /**
     * \brief adds from property set (backward compatible form).
     * \return java string
     **/
    protected String AddBckwrdCompatibleFromPSMethod() {
    	   // Emits fromPropertySet for backward compatibility mode, in a list form or a flat form
    	   // chosen by isBModifyToFromPS, matching AddBckwardCompatibleToPSMethod.
    	   String         code     = "";
    	   ArrayList      fields   = m_class_declaration.GetFieldArray();
    	   String         cn       = "";
    	   boolean        islist   = false;
    	   // Error thrown when the input type check fails: __MODULE__ becomes 1000 and the error
    	   // number is 100, while cardinality errors use 101.
    	   String         serror   = "      SiebelException se = new SiebelException(__MODULE__, 100);  \n" +
                                   "      se.setDetailMessage(\"Input PropertySet is not of type [\" + \n" +
                                   "                            CLASS_PROPERTY + \"]\");   \n" +
                                   "      throw se; \n";
    	   
    	   cn = "1000";
    	   serror = serror.replace("__MODULE__", cn);
    	   
    	   if(m_class_declaration.isBModifyToFromPS())
    	   {
    		   // List form: each child of the incoming set is treated as one element. A fresh
    		   // instance temp is created per child, and its fields are filled from that child.
    		   code += "  public void fromPropertySet(SiebelPropertySet propSet) throws SiebelException {\n";
               
    		   code+="      for(int k=0 ; k < propSet.getChildCount() ; k++)"+"\n";
    		   code+="      {"+"\n";
    		   code+="          SiebelPropertySet ps = propSet.getChild(k);"+"\n";
    		   code+="          ";
    		   code+= m_class_declaration.GetClassName()+" temp = "+"new " +m_class_declaration.GetClassName() +"();"+"\n";
    		   
    		   // The type check runs once per child; when PS_TYPE_REQUIRED is true, a child of
    		   // another type throws.
    		   code += "          if((! PS_TYPE_REQUIRED) || (ps.getType().equals(CLASS_PROPERTY))) { \n" +
                       "\n";    
    		   
    		   String        classType = m_class_declaration.GetClassType();
    		   for(int i = 0; i < fields.size(); ++i) {
    		     Declaration dec = (Declaration)fields.get(i);
    	        
    		     // Lists and single integration components are not read in this first pass. When
    		     // flagged to be added, the field is set to null here and filled in the child loop
    		     // below; islist records that this loop is needed.
    		     if( (dec.IsRepeated()) || (dec.IsIntCompType() && dec.IsSingle()) ) {
    		        if(dec.isBToBeAdded()) {
    		           code += "            " + BeautifyVariableName(dec.GetVariable()) + " = null;\n";
    		        }
    		        islist = true;
    		     }
    		     else if (dec.IsComplexType()) 
    		     {
    		        // A complex field is built from each child whose type equals its property
    		        // name; when several match, the last one wins.
    		        code += "      for(int i = 0; i < ps.getChildCount(); i++) {\n";
    		        code += "        if(ps.getChild(i).getType().equals(\"" + dec.GetProperty() + "\")) {\n";
    		        code += "          " + BeautifyVariableName(dec.GetVariable());
    		        code += " = new ";
    		        code += BeautifyClassName(dec.GetType());
    		        code += "(ps.getChild(i));\n";
    		        code += "        }/* if */\n";
    		        code += "      }/* for */\n";
    		     }
    		     else if(dec.GetType().equalsIgnoreCase("Hierarchy")) {
    		        // A Hierarchy field is wrapped in SiebelHierarchyImpl built from the matching
    		        // child, and again the last match wins.
    		        code += "      for(int i = 0; i < ps.getChildCount(); i++) {\n";
    		        code += "        if(ps.getChild(i).getType().equals(\"" + dec.GetProperty() + "\")) {\n";
    		        code += "          " + BeautifyVariableName(dec.GetVariable());
    		        code += " = new SiebelHierarchyImpl(ps.getChild(i));\n";
    		        code += "        }/* if */\n";
    		        code += "      }/* for */\n";
    		     }
    		     else if(dec.GetProperty().equalsIgnoreCase("<value>")) {
    		        // Fields bound to <value> take the child's value.
    		        code += "            temp." + BeautifyVariableName(dec.GetVariable()) + " = ps.getValue();\n";
    		     }
    		     else if (dec.isBToBeAdded())
    		     {
    		        // Other fields are copied only when flagged to be added; unflagged plain
    		        // fields are left untouched.
    		        code += "            "+
    		    		"temp."+ BeautifyVariableName(dec.GetVariable()) + " = "+ "ps.getProperty(\"" + dec.GetProperty() + "\");"+"\n";
    		     }
    		   }/* for */
    		   
    	   code += "\n";
    	   // The child loop is built separately and appended only when at least one field produced
    	   // code for it, so no empty loop is emitted.
    	   if(islist) {
    	        String    loop = "";
                boolean   added = false;
                loop += "      for(int i = 0; i < ps.getChildCount(); ++i) {\n";
                loop += "        SiebelPropertySet  childPs = ps.getChild(i);\n\n";
    	        for(int i = 0; i < fields.size(); ++i) {
    	          Declaration dec = (Declaration)fields.get(i);
    		      if((dec.IsRepeated()) && (dec.isBToBeAdded())) 
    	          {
    		        added = true;
    		        // A flagged repeated field builds one element from its ListOf<property> child
    		        // as a whole and appends it with setf, which in the generated class adds to
    		        // the list.
    		        loop += ADD_FIELD_CODE_BODY(dec, 
    		        		"        if(USING_LIST) {  \n" +
                            "          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n" +
                            "              __type__ tmp = new __type__(childPs); \n" +
                            "\n" +
                            "              setf__VARIABLE__(tmp);\n" +
                            "          }/* if */  \n" +
                            "        }else{   /* not using list */ \n" +
                            "          if(childPs.getType().equals(\"__property_name__\")) { \n" +
                            "              __type__ tmp = new __type__(childPs);    \n" +
                            "\n" +
                            "              setf__VARIABLE__(tmp);\n" +
                            "          }/* if */ \n" +
                            "        }/* if */  \n" +
                            "\n"); 
    
    		      } else if((dec.IsIntCompType()) && (dec.IsSingle())) {
    		        added = true;
    		        // A single integration component accepts at most one element, and a second one
    		        // throws error 101 with a cardinality message. The template is split so that
    		        // the else branch follows the closing brace directly.
    		        loop += ADD_FIELD_CODE_BODY(dec, 
    		        		"        if(USING_LIST) {  \n" +
                            "          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n" +
                            "            for(int j = 0; j < childPs.getChildCount(); ++j){   \n" +
                            "              if (__variable__ != null) { \n" +
                            "                SiebelException se = new SiebelException(1000, 101); \n" +
                            "                se.setDetailMessage(\"Cardinality constraint violated for [__property_name__]\");   \n" +
                            "                throw se; \n" +
                            "              } \n" +
                            "              __variable__ = new __type__(childPs.getChild(j)); \n" +
                            "            }/* for */ \n" +
                            "          }/* if */  \n" +
                            "        }");
    
                    loop += ADD_FIELD_CODE_BODY(dec, 
                             "else{   /* not using list */ \n" +
                             "          if(childPs.getType().equals(\"__property_name__\")) { \n" +
                             "            if (__variable__ != null) { \n" +
                             "              SiebelException se = new SiebelException(1000, 101); \n" +
                             "              se.setDetailMessage(\"Cardinality constraint violated for [__property_name__]\");   \n" +
                             "              throw se; \n" +
                             "            } \n" +
                             "            __variable__ = new __type__(childPs); \n" +
                             "          }/* if */ \n" +
                             "        }/* if */  \n" +
                             "\n"); 
                    
                  }
                }/* for */
                 
                loop += "      }/* for */\n";
                if(added) code += loop;
                
                // Appends temp to this object's own list field through setf plus the class name;
                // this line is emitted only when islist is true.
                code += "            "+"setf"+m_class_declaration.GetClassName()+"(temp);"+"\n"+"\n";
              }/* if */
              
              // Closes the type check with an else branch that throws serror, then closes the loop
              // over children and the method.
              code += "    } \n";
              code += "    else {\n";
              code += serror;
              code += "    }/* if */\n";
              code += "     }"+"\n"+"\n";
              code += "}/* public void fromPropertySet(...) */\n\n";
    	   }
    	   else
    	   {
    		   // Flat form: this object's fields are read from the incoming set itself.
    		   code += "  public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {\n";
    		   code += "    if((! PS_TYPE_REQUIRED) || (ps.getType().equals(CLASS_PROPERTY))) {\n";
    		   
    		   String        classType = m_class_declaration.GetClassType();
    		   for(int i = 0; i < fields.size(); ++i) {
    		     Declaration dec = (Declaration)fields.get(i);
    	        
    		     // As in the list form, list-like fields are reset to null only when flagged to be
    		     // added.
    		     if( (dec.IsRepeated()) || (dec.IsIntCompType() && dec.IsSingle()) ) {
    		        if(dec.isBToBeAdded()) {
    		           code += "      " + BeautifyVariableName(dec.GetVariable()) + " = null;\n";
    		        }
    		        islist = true;
    		     }
    		     else if (dec.IsComplexType()) 
    		     {
    		        code += "      for(int i = 0; i < ps.getChildCount(); i++) {\n";
    		        code += "        if(ps.getChild(i).getType().equals(\"" + dec.GetProperty() + "\")) {\n";
    		        code += "          " + BeautifyVariableName(dec.GetVariable());
    		        code += " = new ";
    		        code += BeautifyClassName(dec.GetType());
    		        code += "(ps.getChild(i));\n";
    		        code += "        }/* if */\n";
    		        code += "      }/* for */\n";
    		     }
    		     else if(dec.GetType().equalsIgnoreCase("Hierarchy")) {
    		        code += "      for(int i = 0; i < ps.getChildCount(); i++) {\n";
    		        code += "        if(ps.getChild(i).getType().equals(\"" + dec.GetProperty() + "\")) {\n";
    		        code += "          " + BeautifyVariableName(dec.GetVariable());
    		        code += " = new SiebelHierarchyImpl(ps.getChild(i));\n";
    		        code += "        }/* if */\n";
    		        code += "      }/* for */\n";
    		     }
    		     else if(dec.GetProperty().equalsIgnoreCase("<value>")) {
    		        code += "            " + BeautifyVariableName(dec.GetVariable()) + " = ps.getValue();\n";
    		     }
    		     else if (dec.isBToBeAdded())
    		     {
    		        code += "            " + BeautifyVariableName(dec.GetVariable()) + " = ps.getProperty(\"" + dec.GetProperty() + "\");\n";
    		     }
    		   }/* for */
    		   
    		   code += "\n";
    		   if(islist) {
    		     code += "      for(int i = 0; i < ps.getChildCount(); ++i) {\n";
    		     code += "        SiebelPropertySet  childPs = ps.getChild(i);\n\n";
    		     for(int i = 0; i < fields.size(); ++i) {
    		       Declaration dec = (Declaration)fields.get(i);
    		       if(dec.IsRepeated()) {
    		         // Message-argument lists expect a ListOf<property> child and build one
    		         // element per grandchild; other flagged lists build a single element from the
    		         // ListOf child itself.
    		         if(dec.isBToBeAdded() && dec.isBSiebMsgArg()) {
    		           code += ADD_FIELD_CODE_BODY(dec, 
    		                   "        if(USING_LIST) {  \n" +
    		                   "          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n" +
    		                   "            for(int j = 0; j < childPs.getChildCount(); ++j){   \n" +
    		                   "              __type__ tmp = new __type__(childPs.getChild(j)); \n" +
    		                   "\n" +
    		                   "              setf__VARIABLE__(tmp);\n" +
    		                   "            }/* for */ \n" +
    		                   "          }/* if */  \n" +
    		                   "        }else{   /* not using list */ \n" +
    		                   "          if(childPs.getType().equals(\"__property_name__\")) { \n" +
    		                   "              __type__ tmp = new __type__(childPs);    \n" +
    		                   "\n" +
    		                   "              setf__VARIABLE__(tmp);\n" +
    		                   "          }/* if */ \n" +
    		                   "        }/* if */  \n" +
    		                   "\n"); 
    		         } else if(dec.isBToBeAdded() && !dec.isBSiebMsgArg()) {
    		           code += ADD_FIELD_CODE_BODY(dec, 
    		                   "        if(USING_LIST) {  \n" +
    		                   "          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n" +
    		                   "              __type__ tmp = new __type__(childPs); \n" +
    		                   "\n" +
    		                   "              setf__VARIABLE__(tmp);\n" +
    		                   "          }/* if */  \n" +
    		                   "        }else{   /* not using list */ \n" +
    		                   "          if(childPs.getType().equals(\"__property_name__\")) { \n" +
    		                   "              __type__ tmp = new __type__(childPs);    \n" +
    		                   "\n" +
    		                   "              setf__VARIABLE__(tmp);\n" +
    		                   "          }/* if */ \n" +
    		                   "        }/* if */  \n" +
    		                   "\n"); 
    		         }
    		       } else if((dec.IsIntCompType()) && (dec.IsSingle())) {
    		         // Single integration components follow the same at-most-one rule as in the
    		         // list form.
    		         code += ADD_FIELD_CODE_BODY(dec, 
    		                 "        if(USING_LIST) {  \n" +
    		                 "          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n" +
    		                 "            for(int j = 0; j < childPs.getChildCount(); ++j){   \n" +
    		                 "              if (__variable__ != null) { \n" +
    		                 "                SiebelException se = new SiebelException(1000, 101); \n" +
    		                 "                se.setDetailMessage(\"Cardinality constraint violated for [__property_name__]\");   \n" +
    		                 "                throw se; \n" +
    		                 "              } \n" +
    		                 "              __variable__ = new __type__(childPs.getChild(j)); \n" +
    		                 "            }/* for */ \n" +
    		                 "          }/* if */  \n" +
    		                 "        }");
    		         code += ADD_FIELD_CODE_BODY(dec, 
    		                 "else{   /* not using list */ \n" +
    		                 "          if(childPs.getType().equals(\"__property_name__\")) { \n" +
    		                 "            if (__variable__ != null) { \n" +
    		                 "              SiebelException se = new SiebelException(1000, 101); \n" +
    		                 "              se.setDetailMessage(\"Cardinality constraint violated for [__property_name__]\");   \n" +
    		                 "              throw se; \n" +
    		                 "            } \n" +
    		                 "            __variable__ = new __type__(childPs); \n" +
    		                 "          }/* if */ \n" +
    		                 "        }/* if */  \n" +
    		                 "\n"); 
    		       }
    		     }/* for */
    		     code += "      }/* for */\n";
    		   }/* if */
    		   
    		   code += "    } \n";
    		   code += "    else {\n";
    		   code += serror;
    		   code += "    }/* if */\n  }/* public void fromPropertySet(...) */\n\n";
    	   }/* if-else */
    	   return(code);
    }/* AddBckwrdCompatibleFromPSMethod(...) */
    
    
    /**
     * \brief adds from property set.
     * \return java string
     **/
    protected String AddFromPropertySetMethod() {
      // Emits the standard fromPropertySet, the inverse of AddToPropertySetMethod. A first pass
      // reads scalar and nested fields from the set, and then a loop over children fills lists and
      // single integration components.
      String         code     = "";
      ArrayList      fields   = m_class_declaration.GetFieldArray();
      String         cn       = "";
      boolean        islist   = false;
      String         serror   = "      SiebelException se = new SiebelException(__MODULE__, 100);  \n" +
                                "      se.setDetailMessage(\"Input PropertySet is not of type [\" + \n" +
                                "                            CLASS_PROPERTY + \"]\");   \n" +
                                "      throw se; \n";
      

      // A type mismatch raises error 1000/100.
      cn = "1000";
      serror = serror.replace("__MODULE__", cn);

      code += "  public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {\n";
      // When PS_TYPE_REQUIRED is false, any set is accepted; otherwise a set of another type goes
      // to the else branch and throws.
      code += "    if((! PS_TYPE_REQUIRED) || (ps.getType().equals(CLASS_PROPERTY))) {\n";
      
      String        classType = m_class_declaration.GetClassType();
      for(int i = 0; i < fields.size(); ++i) {
        Declaration dec = (Declaration)fields.get(i);
        
        // Lists and single integration components are always reset to null here, so repeated calls
        // do not pile up elements from earlier sets, and the cardinality check for single
        // components starts from an empty field.
        if( (dec.IsRepeated()) || (dec.IsIntCompType() && dec.IsSingle()) ) {
           code += "      " + BeautifyVariableName(dec.GetVariable()) + " = null;\n";
           islist = true;
        }
        else if (dec.IsComplexType()) 
        {
           // A complex field is built from the last child whose type equals the property name;
           // with no match, the field keeps its previous value.
           code += "      for(int i = 0; i < ps.getChildCount(); i++) {\n";
           code += "        if(ps.getChild(i).getType().equals(\"" + dec.GetProperty() + "\")) {\n";
           code += "          " + BeautifyVariableName(dec.GetVariable());
           code += " = new ";
           code += BeautifyClassName(dec.GetType());
           code += "(ps.getChild(i));\n";
           code += "        }/* if */\n";
           code += "      }/* for */\n";
        }
        else if(dec.GetType().equalsIgnoreCase("Hierarchy")) {
           code += "      for(int i = 0; i < ps.getChildCount(); i++) {\n";
           code += "        if(ps.getChild(i).getType().equals(\"" + dec.GetProperty() + "\")) {\n";
           code += "          " + BeautifyVariableName(dec.GetVariable());
           code += " = new SiebelHierarchyImpl(ps.getChild(i));\n";
           code += "        }/* if */\n";
           code += "      }/* for */\n";
        }
        else if(dec.GetProperty().equalsIgnoreCase("<value>")) {
           // <value> fields take the set's value.
           code += "      " + BeautifyVariableName(dec.GetVariable()) + " = ps.getValue();\n";
        }else if(dec.GetType().equalsIgnoreCase("byte[]")) {
            // byte[] fields take the set's byte value directly.
            code += ADD_FIELD_CODE_BODY(dec, "      __variable__ = ps.getByteValue();\n"); 
        }else if((dec.GetType().equalsIgnoreCase("DTYPE_INTEGER")) ||
                (dec.GetType().equalsIgnoreCase("integer"))) {
               // Integers are parsed with Integer.parseInt only when the property is present and
               // non-empty; otherwise the field is set to null. A non-numeric value makes the
               // generated method throw NumberFormatException.
               code += ADD_FIELD_CODE_BODY(dec, 
                       "\n" +
            	       "      if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n" + 
            	       "          __variable__ = Integer.parseInt(ps.getProperty(\"__property_name__\"));\n" +
            	       "      else \n" +
            	       "          __variable__  = null;\n" +
                       "\n"); 
        }else if((dec.GetType().equalsIgnoreCase("DTYPE_NUMBER")) ||
               (dec.GetType().equalsIgnoreCase("DTYPE_CURRENCY")) ||
               (dec.GetType().equalsIgnoreCase("NUMBER")) ||
               (dec.GetType().equalsIgnoreCase("decimal"))) {
              // Decimal types become BigDecimal under the same present-and-non-empty rule; a
              // malformed value throws NumberFormatException.
              code += ADD_FIELD_CODE_BODY(dec, 
                       "\n" +
            	       "      if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n" + 
            	       "          __variable__ = new BigDecimal(ps.getProperty(\"__property_name__\"));\n" +
            	       "      else \n" +
            	       "          __variable__  = null;\n" +
                       "\n");
        }else if((dec.GetType().equalsIgnoreCase("DTYPE_BOOL")) ||
                (dec.GetType().equalsIgnoreCase("boolean"))){
                  // Booleans are true only for the exact strings Y or true. A missing or empty
                  // value, or any other value such as TRUE, gives false rather than null.
                  code += ADD_FIELD_CODE_BODY(dec, 
                          "\n" +
            		      "      if( (ps.getProperty(\"__property_name__\") != null ) && (ps.getProperty(\"__property_name__\").equals(\"Y\") || ps.getProperty(\"__property_name__\").equals(\"true\")) )\n" + 
            		      "         __variable__ = true;\n" +
            		      "      else\n" +
            		      "         __variable__  = false;\n" +
                          "\n");
        }else if((dec.GetType().equalsIgnoreCase("DTYPE_DATE")) || 
                        (dec.GetType().equalsIgnoreCase("DATE"))){
                 // Parsing runs only for a present, non-empty property, so a missing one leaves
                 // the field unchanged. Any parse exception is rethrown as a SiebelException
                 // carrying its message.
                 code += ADD_FIELD_CODE_BODY(dec, 
                        "\n" +
            		        "\n" +
                        "        try \n" +
                        "        {\n" +
                        "           DateFormat  __variable__Format = new SimpleDateFormat(\"MM/dd/yyyy\");\n" +
                        "           if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n" +
                        "           {\n" +
                        "               __variable__ = new GregorianCalendar();\n" +
                        "               __variable__.setTime(__variable__Format.parse(ps.getProperty(\"__property_name__\")));\n" +
                        "           }\n" +
                        "        }\n" +
                        "        catch(Exception e)\n" +
                        "        {\n" +
                        "            SiebelException ex = new SiebelException();\n" +
                        "            ex.setDetailMessage(e.getMessage());\n" +
                        "            throw ex;\n" +
                        "        }\n" +
                        "\n" +
                        "\n"); 
        }else if((dec.GetType().equalsIgnoreCase("DTYPE_DATETIME")) ||
                (dec.GetType().equalsIgnoreCase("DTYPE_UTCDATETIME")) ||
                (dec.GetType().equalsIgnoreCase("dateTime"))) {
                 // Date-times use the MM/dd/yyyy HH:mm:ss pattern that toPropertySet writes, with
                 // the same rules for missing values and errors.
                 code += ADD_FIELD_CODE_BODY(dec, 
                        "\n" +
                        "\n" +
                        "        try \n" +
                        "        {\n" +
            		        "           DateFormat  __variable__Format = new SimpleDateFormat(\"MM/dd/yyyy HH:mm:ss\");\n" +
                        "           if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n" +
                        "           {\n" +
                        "               __variable__ = new GregorianCalendar();\n" +
                        "               __variable__.setTime(__variable__Format.parse(ps.getProperty(\"__property_name__\")));\n" +
                        "           }\n" +
                        "        }\n" +
                        "        catch(Exception e)\n" +
                        "        {\n" +
                        "            SiebelException ex = new SiebelException();\n" +
                        "            ex.setDetailMessage(e.getMessage());\n" +
                        "            throw ex;\n" +
                        "        }\n" +
                        "\n" +
                        "\n"); 
        }else if((dec.GetType().equalsIgnoreCase("DTYPE_TIME")) || 
                        (dec.GetType().equalsIgnoreCase("time"))){
                 // Times use HH:mm:ss under the same rules.
                 code += ADD_FIELD_CODE_BODY(dec, 
                        "\n" +
            		        "\n" +
                        "        try \n" +
                        "        {\n" +
                        "           DateFormat  __variable__Format = new SimpleDateFormat(\"HH:mm:ss\");\n" +
                        "           if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n" +
                        "           {\n" +
                        "               __variable__ = new GregorianCalendar();\n" +
                        "               __variable__.setTime(__variable__Format.parse(ps.getProperty(\"__property_name__\")));\n" +
                        "           }\n" +
                        "        }\n" +
                        "        catch(Exception e)\n" +
                        "        {\n" +
                        "            SiebelException ex = new SiebelException();\n" +
                        "            ex.setDetailMessage(e.getMessage());\n" +
                        "            throw ex;\n" +
                        "        }\n" +
                        "\n" +
                        "\n"); 
        }else if(dec.GetType().equalsIgnoreCase("DataHandler")){
                     // The value is read from the file reference when the set holds one; otherwise
                     // the byte value is wrapped as octet-stream. The generated code always
                     // assigns fDocumentContent by name, not the placeholder variable.
                     code += ADD_FIELD_CODE_BODY(dec,
                    		 "\n"+
                    		 "      if (ps.isFileReference())\n" +
                    		 "      {\n"+
                    		 "          String fName = ps.getFileReference();\n"+
                    		 "          DataSource fileSource = new FileDataSource(fName);\n"+
                    		 "          fDocumentContent = new DataHandler(fileSource);\n"+
                    		 "      }\n"+
                    		 "      else\n"+
                    		 "      {\n"+
                    		 "          byte[] byteValue   = ps.getByteValue();\n"+
                    		 "          String contentType = \"application/octet-stream\";\n"+
                    		 "          DataSource byteArraySource = new ByteArrayDataSource(byteValue, contentType);\n"+
                    		 "          fDocumentContent = new DataHandler(byteArraySource);\n"+
                    		 "      }\n"
                     );
        }else {
               // All remaining fields are copied as string properties, taking whatever getProperty
               // returns for that name.
               code += "      " + BeautifyVariableName(dec.GetVariable()) + " = ps.getProperty(\"" + dec.GetProperty() + "\");\n";
        }/* if-else */
      }/* for */
      
        code += "\n";
        if(islist) {
          String    loop = "";
          boolean   added = false;
          loop += "      for(int i = 0; i < ps.getChildCount(); ++i) {\n";
          loop += "        SiebelPropertySet  childPs = ps.getChild(i);\n\n";
          for(int i = 0; i < fields.size(); ++i) {
            Declaration dec = (Declaration)fields.get(i);
            if(dec.IsRepeated()) 
            {
               // Attachment lists are read only from a child typed Attachments, and each
               // grandchild is appended through setfDocument. This template has no branch for
               // USING_LIST false.
               if(dec.isDoc_Content())
               {
                  added = true;
                  loop += ADD_FIELD_CODE_BODY(dec, 
                          "        if(USING_LIST) {  \n" +
                          "          if(childPs.getType().equals(\"Attachments\")) { \n" +
                          "            for(int j = 0; j < childPs.getChildCount(); ++j){   \n" +
                          "              __type__ tmp = new __type__(childPs.getChild(j)); \n" +
                          "              setfDocument(tmp);\n" +
                          "            }/* for */ \n" +
                          "          }/* if */  \n" +
                          "        }"); 
               }
               else
               {
               added = true;
                  // Other lists turn each grandchild of their ListOf<property> child into an
                  // element appended through setf.
                  loop += ADD_FIELD_CODE_BODY(dec, 
                          "        if(USING_LIST) {  \n" +
                          "          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n" +
                          "            for(int j = 0; j < childPs.getChildCount(); ++j){   \n" +
                          "              __type__ tmp = new __type__(childPs.getChild(j)); \n" +
                          "\n" +
                          "              setf__VARIABLE__(tmp);\n" +
                          "            }/* for */ \n" +
                          "          }/* if */  \n" +
                          "        }else{   /* not using list */ \n" +
                          "          if(childPs.getType().equals(\"__property_name__\")) { \n" +
                          "              __type__ tmp = new __type__(childPs);    \n" +
                          "\n" +
                          "              setf__VARIABLE__(tmp);\n" +
                          "          }/* if */ \n" +
                          "        }/* if */  \n" +
                          "\n"); 
               }
            }
            else if((dec.IsIntCompType()) && (dec.IsSingle())) {
              added = true;
              // A single integration component accepts one element and throws error 101 on a
              // second; the check relies on the null reset from the first pass.
              loop += ADD_FIELD_CODE_BODY(dec, 
                      "        if(USING_LIST) {  \n" +
                      "          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n" +
                      "            for(int j = 0; j < childPs.getChildCount(); ++j){   \n" +
                      "              if (__variable__ != null) { \n" +
                      "                SiebelException se = new SiebelException(1000, 101); \n" +
                      "                se.setDetailMessage(\"Cardinality constraint violated for [__property_name__]\");   \n" +
                      "                throw se; \n" +
                      "              } \n" +
                      "              __variable__ = new __type__(childPs.getChild(j)); \n" +
                      "            }/* for */ \n" +
                      "          }/* if */  \n" +
                      "        }");

              loop += ADD_FIELD_CODE_BODY(dec, 
                      "else{   /* not using list */ \n" +
                      "          if(childPs.getType().equals(\"__property_name__\")) { \n" +
                      "            if (__variable__ != null) { \n" +
                      "              SiebelException se = new SiebelException(1000, 101); \n" +
                      "              se.setDetailMessage(\"Cardinality constraint violated for [__property_name__]\");   \n" +
                      "              throw se; \n" +
                      "            } \n" +
                      "            __variable__ = new __type__(childPs); \n" +
                      "          }/* if */ \n" +
                      "        }/* if */  \n" +
                      "\n"); 
              
            }
          }/* for */
           
          loop += "      }/* for */\n";
          if(added) code += loop;
        }/* if */
        
        // The else branch throws the type-mismatch SiebelException built above.
        code += "    } \n";
        code += "    else {\n";
        code += serror;
    
    code += "    }/* if */\n  }/* public void fromPropertySet(...) */\n\n";
    return(code);
  }/* AddFromPropertySetMethod(...) */
    
 
    
    /**
     * \brief adds the user defined methods.
     * \return java string
     **/
    protected String AddUserDefinedMethods() {
      // Emits one wrapper per declared method; the wrapper calls invoke with the method's property
      // name and the input's property set.
      String          code     = "";
      ArrayList       methods  = m_class_declaration.GetMethodArray();
      
      for(int i = 0; i < methods.size(); ++i) { 
        MethodDeclaration             mdec               = (MethodDeclaration)methods.get(i);
        
        ArrayList     mparam  = mdec.GetArgumentArray();
        String        param   = "void";
        
        // Only the first argument is inspected. Its variable, or "void" when there are no
        // arguments, decides whether a placeholder input is declared.
        if(mparam.size() > 0) {
          param = ((Declaration)mparam.get(0)).GetVariable();
        }/* if */
        
        // Void methods discard invoke's result. Others pass the result to the return type's
        // constructor, so that type needs a constructor accepting it.
        if(mdec.GetReturnType().GetType().equalsIgnoreCase("void")) {
          /* no output parameter */
          code += ADD_METHOD_CODE_BODY(mdec, param, 
                  "  /* __comment__ */ \n" + 
                  "  __access__ __METHOD__ {  \n" + 
                  "    __FAKE_INPUT_PARAM__ \n" + 
                  "    invoke(\"__property_name__\", input.toPropertySet()); \n" +
                  "  }/* __access__ void __method__(...) */ \n" +
                  "\n");
        }else{
          /* output parameter */
          code += ADD_METHOD_CODE_BODY(mdec, param,
                  "  /* __comment__ */  \n" + 
                  "  __access__ __METHOD__ {     \n" + 
                  "    __FAKE_INPUT_PARAM__ \n" + 
                  "    return (new __type__(invoke(\"__property_name__\", input.toPropertySet()))); \n" +
                  "  }/* __access__ __type__ __method__(...) */   \n" +
                  "\n");
        }/* if-else */
      }/* for */
      
      return(code);
    }/* AddUserDefinedMethods(...) */
    
    
    
    /**
     * \brief get user defined method prototypes
     * \return java string
     **/
    protected String GetUserDefinedMethodDeclaration(MethodDeclaration node) { 
      // Builds the signature text from the beautified return type and method name. Each argument's
      // variable serves as the parameter type, and the parameter is always named input.
      String          code     = ""; 
      ArrayList       params   = node.GetArgumentArray(); 
      code += BeautifyClassName(node.GetReturnType().GetType()); 
      code += " "; 
      code += BeautifyMethodName(node.GetMethodName()); 
      code += "( "; 
       
      for(int i = 0; i < params.size(); ++i) 
      { 
        Declaration argument = (Declaration)params.get(i); 
        if(i > 0) { code += ", "; } 
        // A void argument adds no parameter, leaving an empty list such as "Result Name(  ) throws
        // SiebelException ".
        if(! argument.GetVariable().equalsIgnoreCase("void")) 
         code += BeautifyClassName(argument.GetVariable()) + "  input"; 
      }/* for */ 
       
      // Every wrapper declares SiebelException.
      code += " ) throws SiebelException ";
      return(code); 
    }/* GetUserDefinedMethodDeclaration(...) */
    
    
    
    /**
     * \brief adds the fields.
     * \return java string
     **/
    protected String AddFields() {
    		 // Emits the member declarations after all methods; list fields, fields with an
    		 // initial value and plain fields each take a separate path.
    		 String         code       = "";
         ArrayList      fields     = m_class_declaration.GetFieldArray();
         
         if(fields.size() > 0) {
           code += "  /* member variables */\n";
           
           for(int i = 0; i < fields.size(); ++i) {
              Declaration  field       = (Declaration)fields.get(i);
        	  if(field.IsRepeated()) 
              {
        		if(field.GetAccess().equals(AccessRights.PUBLIC_ACCESS))
        		{
        		   String  schemaNS       = "";
        		   String  xmlTagName     = field.GetVariable();
        		   // Integration component names ending in IC drop that suffix for the XML name
        		   // only. "ContactIC" has length 9 and its last IC at index 7, so 9-2 == 7 and
        		   // the tag becomes "Contact", while the Java field keeps the suffix.
        		   if(xmlTagName.length() - 2 == xmlTagName.lastIndexOf("IC")
                           && (field.IsIntCompType()) )
                   {
                      xmlTagName = xmlTagName.substring(0,xmlTagName.length() - 2);
                   }
        		   if(this.m_backwardCompatibilityMode)
        		   {
        			 // ListOf is prefixed before the BS check, so a message-argument field's own
        			 // tag name replaces the prefixed name.
        			 if(field.isBListOf())
            		 {
            		    xmlTagName = "ListOf" + xmlTagName; 
            		 }
                      
        			 if( (this.m_module != null) && m_module.equals("BS") )
        			 {
        				if(field.isBSiebMsgArg())
        			    {
        			     schemaNS        = "http://www.garbeno.com/xml/" + field.getSiebMsgArgName();
 					     xmlTagName	     = field.getXmlTagName();
                        }
                        else
                        {
        				 schemaNS    = this.m_busSvcNamespace;
        				}
               			}
        			 else if ( ( this.m_module != null) && m_module.equals("IO") )
        			 {
        				 schemaNS  = "http://www.garbeno.com/xml/" + this.m_intObjName;			
        			 }
        		   }
                    // List fields are nillable elements, which lets JAXB represent a null entry
                    // with xsi:nil.
                    code += "  @XmlElement(nillable = true , namespace = \"" 
                                      + schemaNS
                                      + "\" , name = \"" 
                                      + BeautifyVariableNameWithoutToken(xmlTagName) 
                                      + "\")\n";
                }
        	     
                // Lists start out null, and the generated setf creates them on the first add.
                code += "  protected ArrayList <" + field.GetType() + ">  " + BeautifyVariableName(field.GetVariable()) + " = null;\n";
              }/* if */
              else if((field.GetValue() != null) && (! field.GetValue().equals(""))) 
              {
                    // The initial value is emitted verbatim as the initializer, so it must already
                    // be a Java expression such as a quoted literal.
                    if(field.GetType().equalsIgnoreCase("byte[]"))
                    {
                        code += "  @XmlMimeType(\"application/octet-stream\")\n";
                    }
                /* 
                 * if the length of the string constant is greater than
                 * that supported by java max length of a constant (65535)
                 * then split the string in to mulitple constant strings
                 * and assign the aggregate to the field.
                 */
                if(field.GetValue().length() > JAVA_SUPPORTED_STRING_CONSTANT_LENGTH)
                {
                    String strValue       = field.GetValue();
                    int subStrStart       = 0;
                    int subStrEnd         = JAVA_SUPPORTED_STRING_CONSTANT_LENGTH;
                    int constantSuffixNum = 0;
                    int remainder         = 0; 
                    // totalConstantNum counts whole chunks: for a value of 140000 characters it is
                    // 140000/65535 = 2, and the loop produces three constants.
                    int totalConstantNum  = field.GetValue().length()/JAVA_SUPPORTED_STRING_CONSTANT_LENGTH;
                    
                    while(true)
                    {
                        if(subStrStart >= strValue.length())
                           break;
                        
                        // do not split an escape sequence
                        if(strValue.charAt(subStrEnd-1)=='\\')
                           subStrEnd--;
                        
                        String subStrValue = strValue.substring(subStrStart, subStrEnd); 
                        code  += "  protected " + BeautifyClassName(field.GetType()) + " " + BeautifyVariableName(field.GetVariable()) + constantSuffixNum ;
                        // The value carries its own opening and closing quotes. Constant 0 keeps
                        // the opening quote and gets a closing one added, middle constants get
                        // both added, and the last keeps the original closing quote and gets only
                        // an opening one. For 140000 characters: part 0 covers 0..65535 with total
                        // 2, part 1 covers 65535..131070 with total 1, part 2 covers
                        // 131070..140000 with total 0.
                        if(constantSuffixNum==0)
                          code += " = " + subStrValue + "\";\n";
                        else if(totalConstantNum > 0)
                          code += " = \"" +subStrValue + "\";\n";
                        else
                          code += " = \"" +subStrValue + ";\n";
                        
                        totalConstantNum--;
                        constantSuffixNum++;
                        subStrStart =  subStrEnd; 

                        // The next end is measured from where this chunk stopped, so a chunk
                        // shortened because of a backslash shifts every later boundary by one.
                        remainder = strValue.length() - subStrEnd;
                        if(remainder < JAVA_SUPPORTED_STRING_CONSTANT_LENGTH)
                           subStrEnd += remainder; 
                        else
                           subStrEnd += JAVA_SUPPORTED_STRING_CONSTANT_LENGTH;
                        
                    }//while
                    
                    // The field itself is declared last as the sum of the constants in order, for
                    // example name0 + name1 + name2 for three parts.
                    code  += "  protected " + BeautifyClassName(field.GetType()) + "  " + BeautifyVariableName(field.GetVariable()) + " = ";
                    for(int part=0; part<constantSuffixNum;part++)
                    {
                        if(part>0)
                           code += " + "; 
                        code += BeautifyVariableName(field.GetVariable())+ part; 
                    }
                    code += ";\n";
                } 
                /*
                 * if the string constant is within the supported limit
                 * use the normal behavior
                 */
                else 
                   code += "  protected " + BeautifyClassName(field.GetType()) + "  " + BeautifyVariableName(field.GetVariable()) + " = " + field.GetValue() + ";\n";
              } else {
                 // Fields without a value start as null. Public byte[] fields get an element
                 // annotation with an empty namespace plus the octet-stream MIME type.
                 if(field.GetType().equalsIgnoreCase("byte[]"))
                  {	
              		if(field.GetAccess().equals(AccessRights.PUBLIC_ACCESS))
              		{
                   code += "@XmlElement(namespace=\"\", name=\""
                   + BeautifyVariableNameWithoutToken(field.GetVariable()) + "\")\n";
                   }
                   code += "  @XmlMimeType(\"application/octet-stream\")\n";
                  }
                
                code += "  protected " + BeautifyClassName(field.GetType()) + "  " + BeautifyVariableName(field.GetVariable()) + " = null;\n";
              }/* if-else */
           }/* for */
         }/* if */
      
      return(code);
    }/* AddFields(...) */
    
    
    
    /**
     * \brief maps Siebel data types to java class names.
     * \return java string
     **/
    @Override
    protected String BeautifyClassName(String classname) 
    {
      // Starts from the base class result and maps type names case-insensitively; only the
      // DATATYPE_ prefix test is case-sensitive.
      String     name          = super.BeautifyClassName(classname);
      // Standard mode maps to typed Java classes: DTYPE_INTEGER becomes Integer, DTYPE_NUMBER and
      // DTYPE_CURRENCY become BigDecimal, and every date and time kind becomes GregorianCalendar.
      // The standard conversion methods format and parse exactly these types.
      if(!m_backwardCompatibilityMode)
      {
    	  if(name.equalsIgnoreCase("Hierarchy")) {
    	        name = "SiebelHierarchy";
    	      }
    	      else if(name.equalsIgnoreCase("Void")) {
    	        name = "void";
    	      }
    	      else if(name.equalsIgnoreCase("DATE")) {
    	        name = "GregorianCalendar";
    	      }
    	      else if(name.equalsIgnoreCase("NUMBER")) {
    	        name = "BigDecimal";
    	      }else if(name.equalsIgnoreCase("STRING")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_ATTACHMENT")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_CURRENCY")) {
    	        name = "BigDecimal";
    	      }else if(name.equalsIgnoreCase("DTYPE_DATETIME")) {
    	    	name = "GregorianCalendar";
    	      }else if(name.equalsIgnoreCase("DTYPE_DATE")) {
    	        name = "GregorianCalendar";
    	      }else if(name.equalsIgnoreCase("DTYPE_UTCDATETIME")) {
    	        name = "GregorianCalendar";
    	      }else if(name.equalsIgnoreCase("DTYPE_NOTE")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_PHONE")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_TEXT")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_ID")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_INTEGER")) {
    	    	name = "Integer";
    	      }else if(name.equalsIgnoreCase("DTYPE_NUMBER")) {
    	        name = "BigDecimal";
    	      }else if(name.equalsIgnoreCase("DTYPE_BOOL")) {
    	        name = "Boolean";
    	      }else if(name.equalsIgnoreCase("DTYPE_TIME")) {
  	        	name = "GregorianCalendar";
  	          }else if(name.startsWith("DATATYPE_")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("dateTime")){
    	        name = "GregorianCalendar";
    	      }
    	      else if(name.equalsIgnoreCase("date")){
    	        name = "GregorianCalendar";
    	      }
    	      else if (name.equalsIgnoreCase("time"))
    	      {
    	    	  name = "GregorianCalendar";
    	      }
    	      else if(name.equalsIgnoreCase("boolean")){
    	        name = "Boolean";
    	      }else if(name.equalsIgnoreCase("integer")) {
    	    	name = "Integer";
    	      }else if(name.equalsIgnoreCase("decimal")) {
    	    	name = "BigDecimal";
    	      }
      }//if
      else if(m_backwardCompatibilityMode)
      {
    	  // Backward compatibility mode maps every listed repository type except Hierarchy and
    	  // Void to String, so DTYPE_INTEGER becomes String here. Names such as dateTime or
    	  // integer are left as the base class returned them.
    	  if(name.equalsIgnoreCase("Hierarchy")) {
    	        name = "SiebelHierarchy";
    	      }
    	      else if(name.equalsIgnoreCase("Void")) {
    	        name = "void";
    	      }
    	      else if(name.equalsIgnoreCase("DATE")) {
    	        name = "String";
    	      }
    	      else if(name.equalsIgnoreCase("NUMBER")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("STRING")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_ATTACHMENT")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_CURRENCY")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_DATETIME")) {
    	    	name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_DATE")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_UTCDATETIME")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_NOTE")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_PHONE")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_TEXT")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_ID")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_INTEGER")) {
    	    	name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_NUMBER")) {
    	    	name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_BOOL")) {
    	        name = "String";
    	      }else if(name.equalsIgnoreCase("DTYPE_TIME")) {
  	        	name = "String";
  	          }else if(name.startsWith("DATATYPE_")) {
    	        name = "String";
    	      }
      }//elseif
      
      return(name);
    }/* BeautifyClassName(...)  */
    
    

    /**
     * \brief adds declaration body.
     * \param dec
     * \param body
     * \return java string
     **/
    protected String ADD_FIELD_CODE_BODY(Declaration dec, String body) {
      // Replacements run in this fixed order over the whole template. __var_name__ gets the raw
      // variable, used as a property set type; __variable__ gets the beautified variable name;
      // __VARIABLE__ gets the variable passed through BeautifyClassName, as in getf__VARIABLE__.
      body = body.replace("__var_name__", dec.GetVariable());
      body = body.replace("__type__",     BeautifyClassName(dec.GetType()));
      body = body.replace("__variable__", BeautifyVariableName(dec.GetVariable()));
      // Token matching is case-sensitive, so __variable__ and __VARIABLE__, and __type__ and
      // __TYPE__, are filled independently.
      body = body.replace("__VARIABLE__", BeautifyClassName(dec.GetVariable()));
      // __TYPE__ is the generated class's own name, not the field type.
      body = body.replace("__TYPE__",     BeautifyClassName(m_class_declaration.GetClassName()));
      // Later replacements also scan text inserted by earlier ones, so a property name containing
      // __access__ would be rewritten by the next line.
      body = body.replace("__property_name__",  dec.GetProperty());
      body = body.replace("__access__",   AccessToString(dec.GetAccess()));
      return(body);
    }/* ADD_FIELD_CODE_BODY(...) */
    
    
    
    /**
     * \brief add method body.
     * \param dec
     * \param parameter
     * \param body
     * \return java string
     **/
    protected String ADD_METHOD_CODE_BODY(MethodDeclaration dec, String parameter, String body) {
      // A void or missing first argument is replaced by a local SiebelHierarchy named input, so
      // the shared template can always call input.toPropertySet(); otherwise input is the real
      // parameter from the signature.
      if(parameter.equalsIgnoreCase("void")) {
        body = body.replace("__FAKE_INPUT_PARAM__", 
               "SiebelHierarchy    input              = new SiebelHierarchyImpl();");
      }else { 
        body = body.replace("__FAKE_INPUT_PARAM__", ""); 
      }/* if-else */
      
      body = body.replace("__type__", BeautifyClassName(dec.GetReturnType().GetType()));
      // __METHOD__ expands to the whole signature from GetUserDefinedMethodDeclaration. It is
      // replaced before the lowercase __method__ used in the closing comment.
      body = body.replace("__METHOD__",  GetUserDefinedMethodDeclaration(dec));
      body = body.replace("__method__",  BeautifyMethodName(dec.GetMethodName()));
      // The declaration's comment is placed inside a block comment as it stands.
      body = body.replace("__comment__", dec.GetComment());
      body = body.replace("__output__",  BeautifyMethodName(dec.GetReturnType().GetType()));
      body = body.replace("__property_name__",  dec.GetProperty());
      body = body.replace("__access__",   AccessToString(dec.GetAccess()));
      
      return(body);
    }/* ADD_METHOD_CODE_BODY(...) */
    
    
    /**
     * Forwards to the shared trace instance with a null first argument. This class uses level 1
     * for aborted generation and level 3 for the absent-XSD notice.
     */
    public void trace(int level, String methodName, String message)
    {
      SiebelTrace     trace    = SiebelTrace.getInstance();
      trace.trace(null, level, methodName, message);
    }
    
    /**
     * Reads the resource named by a URI string and returns it as one escaped line.
     */
    private String readFileAsString(String fileName) throws java.io.IOException
    {
      String fileContents = "";
  
      // The argument must be a URI string, such as the file: form that File.toURI produces. A
      // plain path fails with MalformedURLException, which is an IOException and so reaches the
      // caller's catch.
      final URL  url       = new URL(fileName);
      String     siysline  = "";
      
      // InputStreamReader is built without a charset, so the file is decoded with the platform
      // default charset.
      final BufferedReader inputStream = new BufferedReader(new InputStreamReader(url.openStream()));
              
        
      // readLine drops the line terminators, and lines are joined with no separator, giving one
      // line that can sit inside a Java string literal. Adjacent lines run together: "<a>" and
      // "<b/>" become "<a><b/>".
      while ((siysline = inputStream.readLine()) != null) {
      	fileContents += siysline;
      }
      inputStream.close();
      
      // escape backslashes and quotes so the content can be embedded in a java string literal
      fileContents = fileContents.replace("\\", "\\\\").replace("\"", "\\\"");
      
      // Backslashes are escaped before quotes; otherwise the backslashes added for quotes would be
      // doubled again. So a"b\c becomes a\"b\\c.
      return fileContents;
    }
    
    /**
     * Returns the text after the last slash, or the whole input when there is none.
     * "file:/x/y/S.xsd" gives "S.xsd", and a trailing slash gives an empty string.
     */
    private String getFileName(String inputFileName)
    {
      String fileName = "";
      int i = inputFileName.lastIndexOf("/");
      if(i == -1)
      {
    	fileName = inputFileName;
      }
      else
      {
          fileName = inputFileName.substring(i + 1);
      }
      return fileName;
    }
}/* class JCACodeFilter */

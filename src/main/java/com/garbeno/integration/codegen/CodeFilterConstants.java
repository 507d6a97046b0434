/*
 * Holds the source-text templates from which Java classes are generated. They cover data classes
 * built on SiebelPropertySet with accessors, equals, hashCode, clone and property-set conversion,
 * adapter constructors and invoke-based methods, JAX-WS wrapper classes with an initialize method,
 * stateless EJB beans with their interface declarations, and a handler-chain XML document. Each
 * template carries marker tokens such as __TYPE__, __variable__ and __property_name__, which must
 * be replaced before the text compiles. Several templates are halves: one opens braces that the
 * next closes, so they are emitted back to back. The fragments use names they never declare, such
 * as ps, childPs, USING_LIST and CLASS_PROPERTY, which the enclosing generated class must supply.
 */
package com.garbeno.integration.codegen;

/**
 * Only public static final String constants built from literals, so each one is a compile-time
 * constant and the class holds no instance state. Java inlines such constants into any class that
 * refers to them when that class is compiled. After editing a template, every user must be
 * recompiled, or it keeps emitting the old text. Template text is ordinary Java source written
 * inside string literals, with embedded quotes escaped by a backslash and line breaks written as
 * escape sequences. A missed escape shows up as a compile error in this class, while a wrong brace
 * or semicolon inside a literal only shows up when the generated code compiles.
 */
public class CodeFilterConstants {

	/* package prefix for a Siebel IO dataclass */
  public static final String INTOBJ_PACKAGE_PREFIX = "com.garbeno.local.p";
  /**
   * Like INTOBJ_PACKAGE_PREFIX above, this prefix ends in a bare p. Appending a package token
   * therefore gives a name such as com.garbeno.service.jca.pabc for a token of abc.
   * IMP_STATE_CONST spells out the same shape, with __package__ directly after the p.
   * CLASS_DECLARATION_TEMPLATE writes __PACKAGE__ immediately followed by __package__, which fits
   * a prefix of this form followed by the token. Adding a trailing dot here would change every
   * package name built this way.
   */
  public static final String BUSSERV_PACKAGE_PREFIX = "com.garbeno.service.jca.p";
  /**
   * Concatenated without quotes into both FROM_PROPERTY_SET_NON_VECTOR templates, so the emitted
   * line reads new SiebelException(1000, 101), with 1000 as a numeric literal rather than a
   * string. Because this is a compile-time constant, the concatenation is folded when this class
   * is compiled, and those templates hold the digits directly. The value must stay text that is a
   * valid Java argument in that position; letters or quotes here would break every generated
   * cardinality check. INCORRECT_INPUT_TYPE does not use it and passes __MODULE__ instead.
   */
  public static final String FROM_PROPERTY_SET_ERROR = "1000";
	
	//
	// This is our template for generating a specialized
	// constructor for the Wrapper Class when it is of type
	// Siebel Business Service.
	//
	public static final String ADAPTER_CONSTRUCTOR_DECLARATION_TEMPLATE =
	  "  /* default constructor */ \n"+
	  "  public __TYPE__()  { \n"+
		"    super(); \n"+
		"    setSiebelServiceName(CLASS_PROPERTY);  \n"+
		"  }/* public __TYPE__(...) */ \n\n "  +
		"\n" +
		"  /* adapter constructor */ \n"+
		"  public __TYPE__(String rbn) {\n"+
		"    super(rbn);\n"+
		"    setSiebelServiceName(CLASS_PROPERTY); \n"+
	  "  }/* public __TYPE__(...) */ \n\n "  +
	  "\n"+
		"  /* adapter constructor */ \n"+
	  "  public __TYPE__(String username, String password, String connect) {\n"+
		"    super(username, password, connect);\n"+
		"    setSiebelServiceName(CLASS_PROPERTY); \n"+
		"  }/* public __TYPE__(...) */ \n\n "+
		"\n" +
		"  /* adapter constructor */ \n"+
		"  public __TYPE__(String username, String password, String connect, String language) {\n"+
		"    super(username, password, connect, language);\n"+
		"    setSiebelServiceName(CLASS_PROPERTY); \n"+
	  "  }/* public __TYPE__(...) */ \n\n" ;

	//
	// This is our template for generating a specialized
	// constructor for the Wrapper Class when it is of type
	// Siebel Integration Object.
	//
	public static final String NON_ADAPTER_CONSTRUCTOR_DECLARATION_TEMPLATE =
	  "  /* default constructor */ \n"+
	  "  public __TYPE__()  { \n"+
		"    super(); "+
			" __FXSDURI__ "+
			" __FOPINTOBJECTNAME__ "+
			" __FXSDCONTENT__ \n"+
		"  }/* public __TYPE__(...) */ \n\n"    +
		"\n" +
		"  /* constructor from a Siebel Property Set */ \n"+
		"  public __TYPE__(SiebelPropertySet ps) throws SiebelException { \n"+
		"    super(); "+
					" __FXSDURI__ "+
					" __FOPINTOBJECTNAME__ "+
					" __FXSDCONTENT__ \n"+
		"    fromPropertySet(ps);  \n"+
	  "  }/* public __TYPE__(...) */     \n\n" ;
		
	//
	// This is our template for generating a method for a
	// non-scalar variable.  For e.g., arrays.
	//
	public static final String READ_ACCESS_VECTOR_METHOD_TEMPLATE =
	  "  __access__ ArrayList<__type__> getf__VARIABLE__() {    \n"+
		"    if(__variable__ != null) {\n"+
		"      return (ArrayList<__type__>)__variable__.clone();   \n"+
		"    }else{\n" +
		"      return null; \n" +
		"    }/* if-else */\n" +
		"  }/* __access__ ArrayList getf__VARIABLE__(...) */ \n\n";

	//
	// This is our template for generating a method for a
	// non-scalar variable.  For e.g., arrays.
	//
	public static final String WRITE_ACCESS_VECTOR_METHOD_TEMPLATE =
	  "  __access__ void setf__VARIABLE__(__type__ val) { \n"+
		"    if(val != null) {\n"+
		"      if(__variable__ == null) { \n"+
		"        __variable__ = new ArrayList<__type__>(); \n"+
		"      }/* if */  \n\n"+
		"      __variable__.add(val); \n"+
		"    }/* if */ \n"+
		"  }/* __access__ void addf__VARIABLE__(...) */ \n\n"+

		"  __access__ void clearf__VARIABLE__() { \n"+
		"    if(__variable__ != null) { \n"+
		"      __variable__.clear(); \n"+
		"      __variable__ = null;\n" +
		"    }/* if */ \n\n" +
		"    __variable__ = new ArrayList<__type__>();\n"+
		"  }/* __access__ void clearf__VARIABLE__(...) */ \n\n"+

		"  __access__ void removef__VARIABLE__(int pos) { "+
		"\n    if(__variable__ != null) { \n"+
		"      __variable__.remove(pos); \n"+
		"    }/* if */ \n"+
		"  }/* __access__ void removef__VARIABLE__(...) */ \n\n";

	//
	// This is our template for generating a specific
	// read access method.
	//
	public static final String READ_ACCESS_SINGLE_METHOD_TEMPLATE =
	  "  __access__ __type__ getf__VARIABLE__() { \n"+
	  "    return __variable__; \n"+
		"  }/* __access__ __type__ getf__VARIABLE__(...) */ \n\n";

	//
	// This is our template for generating a specific
	// write access method.
	//
	public static final String WRITE_ACCESS_SINGLE_METHOD_TEMPLATE =
	  "  __access__ void setf__VARIABLE__(__type__ val) { \n"+
	  "    __variable__ = val; \n"+
		"  }/* __access__ void setf__VARIABLE__(...) */  \n\n";

	//
	// This is our template for generating a hashCode method for an
	// ArrayList field.
	//
	public static final String HASH_CODE_VECTOR_FIELD_TEMPLATE =
		"    if(__variable__ != null) {\n"+
		"      for(int i = 0; i < __variable__.size(); ++i) { "+
		"\n        __type__  tmp = (__type__)__variable__.get(i); \n"+
		"\n        hash = HASH_PRIME * hash + tmp.hashCode(); \n"+
		"      }/* for */ \n"+
		"    }/* if */ \n\n";

	//
	// This is our template for generating a hashCode method for a scalar field.
	//
	public static final String HASH_CODE_SINGLE_FIELD_TEMPLATE =
		"    if(__variable__ != null) {\n"+
		"      hash = HASH_PRIME * hash + __variable__.hashCode(); \n"+
		"    }/* if */\n\n";

	//
	// This is our template for generating a Clone method for an
	// ArrayList field.
	//
	public static final String CLONE_VECTOR_FIELD_TEMPLATE =
		"      if(__variable__ != null) {\n"+
		"        result.__variable__ = new ArrayList<__type__>(); \n\n"+
		"        for(int i = 0; i < __variable__.size(); ++i) {   \n"+
		"          __type__   elem  = (__type__)__variable__.get(i); \n\n"+
		"          result.__variable__.add(i, elem); \n"+
		"        }/* for */ \n"+
		"      }/* if */ \n\n";

	//
	// This is our template for generating a Clone method for a scalar field.
	//
	public static final String CLONE_SINGLE_FIELD_TEMPLATE =
		"      if(__variable__ != null) result.__variable__ = (__type__)__variable__.clone(); \n" ;

	//
	// This is our template for generating an equal method for an
	// ArrayList field.
	//
	public static final String EQUAL_VECTOR_FIELD_TEMPLATE =
		"    if((__variable__ != null) && (o.__variable__ != null)) { \n"+
		"      if(__variable__.size() != o.__variable__.size()) return false; \n\n"+
		"      for(int i = 0; i < __variable__.size(); ++i) { \n"+
    "         if(! __variable__.get(i).equals(o.__variable__.get(i)))   \n"+
		"           return false;  \n"+
		"      }/* for */  \n" +
		"    }else{\n"+
		"      if(__variable__ != o.__variable__) return false;\n"+
		"    }/* if */\n\n";

	//
	// This is our template for generating an equal method for a scalar field.
	//
	public static final String EQUAL_SINGLE_FIELD_TEMPLATE =
		"    if(__variable__ == null) { \n"+
		"       if(o.__variable__ != null) return false; \n" +
		"    }else if(! __variable__.equals(o.__variable__)) return false; \n\n" ;

	//
	//This is our template for generating a void method that is
	// available directly from the WrapperClass.
	//
	public static final String VOID_USER_DEFINED_METHOD_TEMPLATE = 
	  "  /* __comment__ */ \n"+
	  "  __access__ __METHOD__ {  \n"+
	  "    __FAKE_INPUT_PARAM__ \n" +
		"    invoke(\"__property_name__\", input.toPropertySet()); \n" +
	  "  }/* __access__ void __method__(...) */ \n\n";
	  
	//
	//This is our template for generating a method that is
	// available directly from the WrapperClass.
	//
	public static final String USER_DEFINED_METHOD_TEMPLATE =
	  "  /* __comment__ */  \n"+
	  "  __access__ __METHOD__ {     \n"+
	  "    __FAKE_INPUT_PARAM__ \n" +
		"    return (new __type__(invoke(\"__property_name__\", input.toPropertySet()))); \n"+
	  "  }/* __access__ __type__ __method__(...) */   \n\n";
	  
	//
	// This is our template for generating a ToPropertySet method for a
	// non-scalar field.
	// 

	public static final String TO_PROPERTY_SET_VECTOR_FIELD_TEMPLATE =
		"    if(USING_LIST) { " +
		"\n      /* " +
		"\n       * if __variable__ is null then "+
		"\n       *      the Siebel Adapter will ignore it." +
		"\n       * otherwise  "+
		"\n       *      it will attempt to sync it." +
		"\n       */" +
		"\n      if(__variable__ != null) { \n"+
		"        SiebelPropertySet childPs = new SiebelPropertySet(); \n\n"+
		"        childPs.setType(\"ListOf__property_name__\");\n\n"+
		"        for(int i = 0; i < __variable__.size(); ++i) { \n"+
		"          __type__ temp = (__type__)  __variable__.get(i);  \n\n"+
		"          childPs.addChild(temp.toPropertySet());\n"+
		"        }/* for */ \n\n"+
		"        ps.addChild(childPs); \n\n";

	/**
	 * Second half of TO_PROPERTY_SET_VECTOR_FIELD_TEMPLATE, which stops with two blocks open:
	 * if(USING_LIST) and the null check on __variable__. The leading brace here closes the null
	 * check and the else closes the USING_LIST block. The two halves must therefore be emitted in
	 * that order, with their tokens filled the same way. Any text placed between them lands inside
	 * the null check, after ps.addChild. In the else branch, each element's set is added straight
	 * to ps with no ListOf wrapper. With two elements, list mode gives ps one ListOf child holding
	 * two children; the other mode gives ps two direct children.
	 */
	public static final String TO_PROPERTY_SET_VECTOR_FIELD_TEMPLATE_EXT = 
		"  }/* if */\n"+
		"    }else{       /* not using list */ \n"+
		"      if(__variable__ != null) { \n"+
		"        for(int i = 0; i < __variable__.size(); ++i) {   \n"+
		"          __type__ temp = (__type__)  __variable__.get(i); \n\n"+
		"          ps.addChild(temp.toPropertySet()); \n"+
		"        }/* for */ \n"+
		"      }/* if */\n"+
		"    }/* if USING_LIST */ \n\n";

  //Backward compatible code .....

	public static final String TO_PROPERTY_SET_VECTOR_FIELD_TEMPLATE_BWCOMP =
		"    if(USING_LIST) { " +
		"\n      /* " +
		"\n       * if __variable__ is null then "+
		"\n       *      the Siebel Adapter will ignore it." +
		"\n       * otherwise  "+
		"\n       *      it will attempt to sync it." +
		"\n       */" +
		"\n      if(__variable__ != null) { \n"+
		"        SiebelPropertySet childPs = new SiebelPropertySet(); \n\n"+
		"        for(int i = 0; i < __variable__.size(); ++i) { \n"+
		"          __type__ temp = (__type__)  __variable__.get(i);  \n\n"+
		"          childPs = temp.toPropertySet();\n"+
		"        }/* for */ \n\n"+
		"        childPs.setType(\"ListOf__property_name__\");\n" +
		"        ps.addChild(childPs); \n\n";

	/**
	 * Closing half paired with TO_PROPERTY_SET_VECTOR_FIELD_TEMPLATE_BWCOMP. Like the other EXT
	 * template, it first closes the null check and then the USING_LIST block, so it must follow
	 * that template directly. Its else branch assigns ps to each element's property set instead of
	 * calling addChild. This matches how the BWCOMP first half assigns childPs inside its loop.
	 * Because ps is reassigned, it must be a variable the generated method can assign to, not a
	 * final parameter. A null or empty list skips the loop and leaves ps as it was.
	 */
	public static final String TO_PROPERTY_SET_VECTOR_FIELD_TEMPLATE_EXT_BWCOMP = 
		"  }/* if */\n"+
		"    }else{       /* not using list */ \n"+
		"      if(__variable__ != null) { \n"+
		"        for(int i = 0; i < __variable__.size(); ++i) {   \n"+
		"          __type__ temp = (__type__)  __variable__.get(i); \n\n"+
		"          ps = temp.toPropertySet();\n"+
		"        }/* for */ \n"+
		"      }/* if */\n"+
		"    }/* if USING_LIST */ \n\n";


	//Backward compatible code .....

	//
	// This is our template for generating a ToPropertySet method for 
	// Attachments.
	// 

	public static final String TO_PROPERTY_SET_VECTOR_FIELD_TEMPLATE_ATTACHMENT =
		"    if(USING_LIST) { " +
		"\n      /* " +
		"\n       * if document variable is null then the Siebel Adapter will ignore it. otherwise it will attempt to sync it."+
		"\n       */" +

		"\n      if(__variable__ != null) { \n"+
		"        SiebelPropertySet childPs = new SiebelPropertySet(); \n"+
		"        childPs.setType(\"Attachments\");\n"+
		"        for(int i = 0; i < __variable__.size(); ++i) { \n"+
		"          __type__ temp = (__type__)  __variable__.get(i);  \n"+
		"          try \n"+
		"          {\n"+
		"             InputStream is= temp.getfDocumentContent().getInputStream(); \n" +
    "             if (is.available() > SiebelJCAAdapterBase.ATTACHMENT_MEMORY_MIN_THRESHOLD && is.available() < SiebelJCAAdapterBase.ATTACHMENT_MEMORY_MAX_THRESHOLD) \n"+
    "             {\n"+
    "                 SiebelJCAAdapterBase.setStreamStatus(true);\n"+
    "                 ps.setProperty(StreamConstants.IS_STREAMED_ATTACHMENT, \"true\");\n"+
    "             }\n" +
    "             else if(is.available() > SiebelJCAAdapterBase.ATTACHMENT_MEMORY_MAX_THRESHOLD) \n"+
    "             {\n"+
    "                 Error error = new Error(\"Threshold Exceeded Max Threshold value: \" + SiebelJCAAdapterBase.ATTACHMENT_MEMORY_MAX_THRESHOLD); \n" +
    "                 is.close(); \n" +
    "                 throw error; \n" +
    "             } \n"+
    "             is.close(); \n"+
    "          }\n"+
    "          catch (IOException ioe)\n"+
    "          {\n"+
    "             SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, \"SiebelPropertySet::toPropertySet\", \"IO Exception occured while converting Document Type to Siebel Property Set\" + ioe.getStackTrace());\n"+
    "             //IDS_JCA_STREAM_ATTACHMENT_CONVERSION_ERR : Error encountered converting input attachments to SiebelPropertySet\n"+
    "             //StreamingException ioste = new StreamingException (new CSSException (CSSConsts.IDS_JCA_STREAM_DECODE_ERR));\n"+
    "             //throw ioste;\n"+
    "          }\n"+
		"          childPs.addChild(temp.toPropertySet());\n"+
		"        }/* for */ \n"+
		"        ps.addChild(childPs); \n"+
		"      }/* if */\n"+
		"    }/* if USING_LIST */ \n\n";
		
	//
	// This is our template for generating a ToPropertySet method for a
	// non-vector field.
	// 

	public static final String TO_PROPERTY_SET_NON_VECTOR_FIELD_TEMPLATE =
		"    if(USING_LIST) { \n"+
		"      /* \n"+
		"       * if __variable__ is null then \n"+
		"       *      the Siebel Adapter will ignore it.\n"+
		"       * otherwise \n"+
		"       *      it will attempt to sync it.\n"+
		"       */\n"+
		"      if(__variable__ != null) {\n"+
		"        SiebelPropertySet childPs = new SiebelPropertySet(); \n\n"+
		"        childPs.setType(\"ListOf__property_name__\");\n\n"+
		"        childPs.addChild(__variable__.toPropertySet());\n\n"+
		"        ps.addChild(childPs); \n"+
		"      }/* if */\n"+
		"    }else{       /* not using list */ \n"+
		"      if(__variable__ != null) {\n"+
		"        ps.addChild(__variable__.toPropertySet()); \n"+
		"      }/* if */\n"+
		"    }/* if USING_LIST */ \n\n";

	//
	// This is our template for generating toPropertySet() logic for an
	// Integration Object based Complex Data Type Field.
	//
	public static final String TO_PROPERTY_SET_COMPLEX_TYPE_FIELD_TEMPLATE =
	  "    if(__variable__ != null) {  \n"+
		"      SiebelPropertySet childPs = null; \n\n"+
		"      try { \n"+
	  "        childPs = new SiebelPropertySet(__variable__.toPropertySet()); \n"+
		"      }catch(SiebelException se) {\n" +
	  "        throw new IllegalArgumentException(se.getMessage());\n" +
		"      }/* try-catch */\n" +
		"\n"+
	  "      childPs.setType(\"__var_name__\"); \n"+
	  "      ps.addChild(childPs); \n"+
		"    }/* if */ \n\n" ;

	//
	// This is our template for generating a ToPropertySet method for a
	// hierarchical field.
	//
	public static final String TO_PROPERTY_SET_HIERARCHY_FIELD_TEMPLATE =
		"    if(__variable__ != null)   \n"               +
		"      ps.addChild(__variable__.toPropertySet()); \n\n" ;
	
	//
	// This is our template for generating a ToPropertySet method for a
	// String scalar field.
	//
	public static final String TO_PROPERTY_SET_VALUE_FIELD_TEMPLATE =
	  "    if(__variable__ != null)   \n" +
		"      ps.setValue(__variable__); \n\n" ;

	//
	// This is our template for generating a ToPropertySet method for a
	// attachment  scalar field.
	//
	public static final String TO_PROPERTY_SET_SINGLE_FIELD_TEMPLATE_ATTACHMENT =
	  "    if(__variable__ != null)   \n" +
		"      ps.setValue(Base64.encode(__variable__)); \n\n" ;


	//
	// This is our template for generating a ToPropertySet method for a
	// scalar field.
	//
	public static final String TO_PROPERTY_SET_SINGLE_FIELD_TEMPLATE =
	  "    if(__variable__ != null)   \n" +
		"      ps.setProperty(\"__property_name__\", __variable__); \n\n" ;
	
	//
	// This is our template for generating a ToPropertySet method for a
	// DataHandler field.
	//
	public static final String TO_PROPERTY_SET_SINGLE_DATAHANDLER_FIELD_TEMPLATE =
	  "    if(__variable__ != null)   \n" +
		"      ps.setDataValue(__variable__); \n\n" ;

	//
	//Backward compatible code .....
	//
	public static final String TO_PROPERTY_SET_SINGLE_FIELD_TEMPLATE_BWCOMP =
	  "    if(tmpIC.__variable__ != null)   \n" +
		"      childPropSet.setProperty(\"__property_name__\", tmpIC.__variable__); \n\n" ;

	//
	// This is our template for generating a ToPropertySet method for a
	// java.util.Calendar field.
	//
	public static final String TO_PROPERTY_SET_DATE_FIELD_TEMPLATE =
	  "    if(__variable__ != null) { \n" +
		"       DateFormat __variable__Format = new SimpleDateFormat(\"MM/dd/yyyy\");   \n" +
		"       ps.setProperty(\"__property_name__\", __variable__Format.format(__variable__.getTime())); \n" +
				"        } \n\n" ;

	//
	// This is our template for generating a ToPropertySet method for a
	// java.util.Calendar field.
	//
	public static final String TO_PROPERTY_SET_TIME_FIELD_TEMPLATE =
	  "    if(__variable__ != null) { \n" +
		"       DateFormat __variable__Format = new SimpleDateFormat(\"HH:mm:ss\");   \n" +
		"       ps.setProperty(\"__property_name__\", __variable__Format.format(__variable__.getTime())); \n" +
				"        } \n\n" ;

	//
	// This is our template for generating a ToPropertySet method for a
	// java.util.Calendar field.
	//
	public static final String TO_PROPERTY_SET_DATETIME_FIELD_TEMPLATE =
	  "    if(__variable__ != null) {  \n" +
		"      DateFormat __variable__Format = new SimpleDateFormat(\"MM/dd/yyyy HH:mm:ss\");   \n" +
		"      ps.setProperty(\"__property_name__\", __variable__Format.format(__variable__.getTime())); \n" +
				"       } \n\n" ;

	//
	// This is our template for generating a ToPropertySet method for a
	// Object scalar field.
	//
	public static final String TO_PROPERTY_SET_OBJECT_FIELD_TEMPLATE =
	  "    if(__variable__ != null)   \n" +
		"      ps.setProperty(\"__property_name__\", __variable__.toString()); \n\n" ;
	
	//
	// This is our template for generating a FromPropertySet method for an
	// invalid input type.
	//
	public static final String INCORRECT_INPUT_TYPE =
	  "      SiebelException se = new SiebelException(__MODULE__, 100);  \n"+
		"      se.setDetailMessage(\"Input PropertySet is not of type [\" + \n"+
		"                            CLASS_PROPERTY + \"]\");   \n"+
		"      throw se; \n";

	//
	// This is our template for generating a FromPropertySet method for a
	// int scalar field.
	//

        public static final String FROM_PROPERTY_SET_INT_OBJECT_FIELD_TEMPLATE =
        "\n      if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n"  +
        "          __variable__ = Integer.parseInt(ps.getProperty(\"__property_name__\"));\n"  +
        "      else \n" +
        "          __variable__  = null;\n\n";



	//
	// This is our template for generating a FromPropertySet method for a
	// Object scalar field.
	//

	public static final String FROM_PROPERTY_SET_OBJECT_FIELD_TEMPLATE =
	"\n      if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n"  +
        "          __variable__ = new BigDecimal(ps.getProperty(\"__property_name__\"));\n"  +
        "      else \n" +
        "          __variable__  = null;\n\n";
	//
	// This is our template for generating a FromPropertySet method for a
	// Object scalar field with bool data type.
	//
	public static final String FROM_PROPERTY_SET_BOOL_OBJECT_FIELD_TEMPLATE =
	"\n      if( (ps.getProperty(\"__property_name__\") != null ) && (ps.getProperty(\"__property_name__\").equals(\"Y\")) )\n"  +
        "         __variable__ = true;\n"  +
          "      else\n" +
          "         __variable__  = false;\n\n";

        /**
         * Generated code turns a MM/dd/yyyy property into a new GregorianCalendar, using the same
         * pattern TO_PROPERTY_SET_DATE_FIELD_TEMPLATE writes, so a round trip keeps only the day
         * and drops the time of day. A null or empty property leaves __variable__ unchanged,
         * unlike the Integer and BigDecimal templates, which set it to null. A new
         * SimpleDateFormat is built on every call, so no formatter is shared between threads.
         * SimpleDateFormat is lenient by default, so a month of 13 rolls into the next year
         * instead of failing. Any exception, including ParseException, becomes a SiebelException
         * carrying only the original message.
         */
        public static final String FROM_PROPERTY_SET_DATE_FIELD_TEMPLATE =
        "\n\n        try \n"   +
          "        {\n"   +
          "           DateFormat  __variable__Format = new SimpleDateFormat(\"MM/dd/yyyy\");\n"   +
          "           if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n" +
          "           {\n"   +
          "               __variable__ = new GregorianCalendar();" +
          "\n               __variable__.setTime(__variable__Format.parse(ps.getProperty(\"__property_name__\")));\n" +
          "           }\n"   +
          "        }\n" +
          "        catch(Exception e)\n" +
          "        {\n" +
          "            SiebelException ex = new SiebelException();\n" +
          "            ex.setDetailMessage(e.getMessage());\n" +
          "            throw ex;\n" +
          "        }\n\n\n" ;


        /**
         * Same flow as the date template, using the MM/dd/yyyy HH:mm:ss pattern of
         * TO_PROPERTY_SET_DATETIME_FIELD_TEMPLATE. HH is the 0 to 23 hour, so no AM or PM marker
         * is read. DateFormat.parse(String) need not consume the whole text, but it must match the
         * full pattern from the start. A value holding only the date part therefore raises
         * ParseException and surfaces as a SiebelException, while trailing text after the seconds
         * is ignored. The field is assigned a new calendar before parse runs. A failed parse thus
         * leaves __variable__ holding a calendar set to the current time.
         */
        public static final String FROM_PROPERTY_SET_DATETIME_FIELD_TEMPLATE =
        "\n\n        try \n"   +
          "        {\n"   +
          "           DateFormat  __variable__Format = new SimpleDateFormat(\"MM/dd/yyyy HH:mm:ss\");\n"   +
          "           if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n" +
          "           {\n"   +
          "               __variable__ = new GregorianCalendar();" +
          "\n               __variable__.setTime(__variable__Format.parse(ps.getProperty(\"__property_name__\")));\n" +
          "           }\n"   +
          "        }\n" +
          "        catch(Exception e)\n" +
          "        {\n" +
          "            SiebelException ex = new SiebelException();\n" +
          "            ex.setDetailMessage(e.getMessage());\n" +
          "            throw ex;\n" +
          "        }\n\n\n" ;


         /**
          * Same flow again, using the HH:mm:ss pattern of TO_PROPERTY_SET_TIME_FIELD_TEMPLATE. The
          * parsed Date carries only hours, minutes and seconds. The day, month and year in the
          * resulting calendar therefore come from the parser's defaults, not from the current day,
          * so code reading these fields should compare time fields only. As with the other two
          * calendar templates, an absent or empty property is skipped and leaves the field
          * unchanged. Any parse failure is rethrown as a SiebelException with the original
          * exception's message.
          */
         public static final String FROM_PROPERTY_SET_TIME_FIELD_TEMPLATE =
        "\n\n        try \n"   +
          "        {\n"   +
          "           DateFormat  __variable__Format = new SimpleDateFormat(\"HH:mm:ss\");\n"   +
          "           if( (ps.getProperty(\"__property_name__\") != null ) && (! ps.getProperty(\"__property_name__\").equals(\"\")) )\n" +
          "           {\n"   +
          "               __variable__ = new GregorianCalendar();" +
          "\n               __variable__.setTime(__variable__Format.parse(ps.getProperty(\"__property_name__\")));\n" +
          "           }\n"   +
          "        }\n" +
          "        catch(Exception e)\n" +
          "        {\n" +
          "            SiebelException ex = new SiebelException();\n" +
          "            ex.setDetailMessage(e.getMessage());\n" +
          "            throw ex;\n" +
          "        }\n\n\n" ;

	// Reads the document content either from a file reference or from the raw bytes.
	public static final String FROM_PROPERTY_SET_DATAHANDLER_FILED_TEMPLATE =
            "\n"   +
            "      if (ps.isFileReference())\n" +
            "      {\n"  +
            "          String fName = ps.getFileReference();\n" +
            "          DataSource fileSource = new FileDataSource(fName);\n" +
            "          fDocumentContent = new DataHandler(fileSource);\n" +
            "      }\n" +
            "      else\n" +
            "      {\n" +
            "          byte[] byteValue   = ps.getByteValue();\n" +
            "          String contentType = \"application/octet-stream\";\n" +
            "          DataSource byteArraySource = new ByteArrayDataSource(byteValue, contentType);\n" +
            "          fDocumentContent = new DataHandler(byteArraySource);\n" +
            "      }\n" ;

    // This is our template for generating a FromPropertySet method for a
    // vector field. (Attachment)
    //
    public static final String FROM_PROPERTY_SET_VECTOR_FIELD_TEMPLATE_ATTACHMENT =
            "        if(USING_LIST) {  \n"+
                    "          if(childPs.getType().equals(\"Attachments\")) { \n"+
                    "            for(int j = 0; j < childPs.getChildCount(); ++j){   \n"+
                    "              __type__ tmp = new __type__(childPs.getChild(j)); \n" +
                    "              setfDocument(tmp);\n"+
                    "            }/* for */ \n"+
                    "          }/* if */  \n" +
					"        }" ;

    //
    // This is our template for generating a FromPropertySet method for a
    // non-vector attachment  scalar field.
    //
    public static final String FROM_PROPERTY_SET_SINGLE_FIELD_TEMPLATE_ATTACHMENT =
            "      __variable__ = ps.getByteValue();\n" ;

	// This is our template for generating a FromPropertySet method for a
	// vector field.
	//
	public static final String FROM_PROPERTY_SET_VECTOR_FIELD_TEMPLATE =
		"        if(USING_LIST) {  \n"+
		"          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n"+
		"            for(int j = 0; j < childPs.getChildCount(); ++j){   \n"+
		"              __type__ tmp = new __type__(childPs.getChild(j)); \n\n"+
	  "              setf__VARIABLE__(tmp);\n"+
		"            }/* for */ \n"+
		"          }/* if */  \n"+
		"        }else{   /* not using list */ \n"+
		"          if(childPs.getType().equals(\"__property_name__\")) { \n"+
		"              __type__ tmp = new __type__(childPs);    \n\n"+
	  "              setf__VARIABLE__(tmp);\n"+
		"          }/* if */ \n"+
		"        }/* if */  \n\n";

  //Backward compatible code .....

	public static final String FROM_PROPERTY_SET_VECTOR_FIELD_TEMPLATE_BWCOMP =
		"        if(USING_LIST) {  \n"+
		"          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n"+
		"              __type__ tmp = new __type__(childPs); \n\n"+
	    "              setf__VARIABLE__(tmp);\n"+
		"          }/* if */  \n"+
		"        }else{   /* not using list */ \n"+
		"          if(childPs.getType().equals(\"__property_name__\")) { \n"+
		"              __type__ tmp = new __type__(childPs);    \n\n"+
		"              setf__VARIABLE__(tmp);\n"+
		"          }/* if */ \n"+
	    "        }/* if */  \n\n";

	//
	// This is our template for generating a FromPropertySet method for a
	// non-vector field.
	//
	public static final String FROM_PROPERTY_SET_NON_VECTOR_1_FIELD_TEMPLATE =
    "        if(USING_LIST) {  \n"+
    "          if(childPs.getType().equals(\"ListOf__property_name__\")) { \n"+
    "            for(int j = 0; j < childPs.getChildCount(); ++j){   \n"+
    "              if (__variable__ != null) { \n"+
    "                SiebelException se = new SiebelException(" + FROM_PROPERTY_SET_ERROR + ", 101); \n"+
    "                se.setDetailMessage(\"Cardinality constraint violated for [__property_name__]\");   \n"+
    "                throw se; \n"+
    "              } \n" +
    "              __variable__ = new __type__(childPs.getChild(j)); \n"+
    "            }/* for */ \n"+
    "          }/* if */  \n"+
		"        }";

   /**
    * Second half of the single-child reader. It opens with else, so it must be appended straight
    * after FROM_PROPERTY_SET_NON_VECTOR_1_FIELD_TEMPLATE, whose text ends with the closing brace
    * of if(USING_LIST). Both halves allow at most one child: a matching child met while
    * __variable__ is already non-null throws SiebelException(1000, 101), so __variable__ must be
    * null when reading starts. For example, in list mode a ListOf child with two children sets the
    * field from the first and throws on the second. Without the list wrapper, a child whose type
    * equals the property name is read whole. childPs must already be in scope.
    */
   public static final String FROM_PROPERTY_SET_NON_VECTOR_2_FIELD_TEMPLATE =
    "else{   /* not using list */ \n"+
    "          if(childPs.getType().equals(\"__property_name__\")) { \n"+
    "            if (__variable__ != null) { \n"+
    "              SiebelException se = new SiebelException(" + FROM_PROPERTY_SET_ERROR + ", 101); \n"+
    "              se.setDetailMessage(\"Cardinality constraint violated for [__property_name__]\");   \n"+
    "              throw se; \n"+
    "            } \n" +
    "            __variable__ = new __type__(childPs); \n"+
    "          }/* if */ \n"+
    "        }/* if */  \n\n";

	//
	// This is our template for generating a Java source file's
	// class definition.
	//
	public static final String CLASS_DECLARATION_TEMPLATE =
	  "package __PACKAGE____package__;\n\n\n"+
		"/* \n"+
		" * -- AUTOMATICALLY GENERATED FROM SIEBEL TOOLS -- \n"+
		" * Copyright (C) 2000, Example Vendor Ltd, All rights reserved. \n"+
		" * \n"+
		" * MODIFICATION OR EXTENSION OF THIS CODE SHALL VOID ANY APPLICABLE \n"+
		" * WARRANTIES AND MAINTENANCE SUPPORT.\n"+
		" * \n"+
		" * Generated from Siebel Java (JCA) Code Generator \n" +
		" * Repository        : __repository__ \n" +
		" * Generated Date    : __date__ */\n\n" ;

	//
	// This is our template for generating a Java source file's
	// class import statement.
	//
	public static final String JCA_IMPORT_TEMPLATE =
		"\n /* import classes we need. */  \n" +
		"import java.io.Serializable;  \n" +
		"import java.util.ArrayList; \n" +
		"import java.util.Enumeration; \n\n" +
		"import com.garbeno.data.SiebelException; \n" +
		"import com.garbeno.data.SiebelExceptionConstants; \n" +
		"import com.garbeno.data.SiebelPropertySet; \n\n" +
		"import com.garbeno.integration.util.SiebelHierarchy; \n" +
		"import com.garbeno.integration.util.SiebelHierarchyImpl; \n" +
		"import com.garbeno.integration.adapter.SiebelJCAAdapterBase; \n" +
		"import javax.xml.bind.annotation.*;  \n" +
		"import com.garbeno.common.util.Base64;\n" +
		"import java.util.*;\n" +
		"import java.text.*;\n" +
		"import java.math.*;\n" +
		"import com.sun.xml.ws.developer.StreamingAttachment;\n" +
		"import javax.activation.DataHandler;\n" +
		"import java.io.IOException;\n" +
		"import java.io.InputStream;\n" +
		"import com.garbeno.common.common.CSSConsts;\n" +
		"import com.garbeno.common.common.CSSException;\n" +
		"import com.garbeno.data.StreamingException;\n" +
		"import com.garbeno.integration.sessmgr.streamhandler.StreamConstants;\n"+
		"import com.garbeno.integration.util.SiebelTrace;\n" +
    "import com.garbeno.integration.util.SiebelTraceLevel;\n" +
		"import java.io.FileNotFoundException;\n" +
		"import java.io.FileOutputStream;\n" +
		"import java.io.OutputStream;\n" +
		"import com.sun.xml.ws.util.ByteArrayDataSource;\n" +
		"import javax.activation.DataSource;\n" +
		"import javax.activation.FileDataSource;\n";

	//
	// This is our template for generating a Java source file's
	// top level separator comment.
	//
	public static final String CLASS_COMMENT_TEMPLATE =
		"\n\n\n/** \n * __COMMENT__ \n * \n"+
		" * Generated from Siebel Java (JCA) Code Generator \n" +
		" * @author Example Vendor Ltd \n" +
		" * @see Siebel Code Generator \n **/ \n\n" ;

	//
	// This is our template for generating a Java source file's
	// constructor.
	//
	public static final String CONSTRUCTOR_DECLARATION_TEMPLATE =
		" \n    /* default constructor */ \n"+
		"    public __TYPE__() \n    { \n    }/* public __TYPE__(...) */ \n\n\n";


    //This is our template to generate the initialize method definition

      public static final String WRAPPER_INITIALIZE_METHOD_DECLARATION =
    "\n    \n    /* This method will create appropriate instance of SiebelNoTxConnectionFactory depending upon whether it is Managed environemnt\n"+
    "     * setup or Non-Managed environment setup. If it is Managed environment then the connection factory instance is obtained by\n" +
    "     * looking up the JNDI Object deployed on the WebLogic Server. If it is a Non-Managed environment, then it will create\n" +
    "     * a new instance of SiebelNoTxConnectionFactory\n"+
    "     * */\n"+
    "    private void initialize(__AdptName__ __AdptInst__) {\n"+
    "        boolean bManaged = false;\n"+
    "        SiebelConnectionFactory m_cf = null;\n" +
    "        String jndi = __AdptInst__.getResourceReferenceName();\n" +
    "        \n\n"+
    "        if (jndi != null)   \n" +
    "              bManaged = true; \n"+
    "    \n"+
    "        if(bManaged)  \n"+
    "        { \n"+

    "            try   \n"+
    "            {   \n"+
    "                __AdptInst__.lookUp(\"java:comp/env/\"+jndi);  \n"+
    "            }   \n"+
    "            catch(NamingException ne) \n"+
    "            {\n"+
    "                SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, null, \"Exception : \"+ ne.getMessage()); \n"+
    "            }\n"+
    "        }  \n"+
    "        else   \n" +
    "        {  \n"+
    "            __AdptInst__.setUserProperties(\"siebel.properties\"); \n"+
    "            __AdptInst__.setSiebelServiceName(__AdptName__.CLASS_PROPERTY); \n"+
    "            m_cf = new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory()); \n"+
    "            __AdptInst__.setConnectionFactory(m_cf); \n"+
    "        }   \n"+
    "    } /* End of initialize() */\n    \n" ;


	//
	//This is our template for Web Service Annotation in Wrapper class
	public static final String WEBSERVICE_ANNOTATION =
    "@WebService(name=\"__SERVICE__PortType\", serviceName=\"__SERVICE__Service\", targetNamespace=\"__TARGET__NS__\", portName = \"__SERVICE__PortTypePort\")  \n"+
    " @SOAPBinding(style=SOAPBinding.Style.DOCUMENT,  use=SOAPBinding.Use.LITERAL, parameterStyle=SOAPBinding.ParameterStyle.WRAPPED) \n"+
    "@HandlerChain(file = \"handlers.xml\") \n"+
    "@MTOM\n" ;

	//
	//This is our template for Creating the Wrapper class
	public static final String WRAPPER_CLASS_TEMPLATE =
	"\npublic class __TYPE__ { \n" +
    "     @Resource \n" +
    "     WebServiceContext context;\n" +
    "     private static ThreadLocal<WebServiceContext> tlContext =   new ThreadLocal<WebServiceContext>() ;\n " +
    "\n" ;
	
	//This is our template for generating a void method definition
	//available directly from the WrapperClass.
	public static final String VOID_METHOD_DEFINITION_TEMPLATE =
    "\n\n    /* __comment__ */\n\n"  +
    "    @WebMethod(operationName = \"__OPERATION__NAME__INPUT__\")\n"+
    "    @WebResult(name = \"__OPERATION__NAME__OUTPUT__\", targetNamespace = \"__TARGET__NS__\")\n"+
    "    __access__ __RETURN__ __METHOD__(@WebParam(name = \"__OPERATION__NAME__INPUT__\" , targetNamespace = \"__TARGET__NS__\")\n"+
    "        __INPUT__NAME__  input )  throws SiebelException \n"  +
	  "    {\n"+
    "        __AdptName__ __AdptInst__ = new __AdptName__ ();\n"+
    "        JCACommon jcaCommon = new JCACommon();\n"+
    "        WebServiceContext wsContext = null;\n"+
    "        initialize(__AdptInst__);\n"+
    "        {\n"+
    "            tlContext.set(context);\n"+
    "            wsContext = tlContext.get();\n"+
    "            jcaCommon.readSoapHeader(__AdptInst__ , jcaCommon , wsContext);\n"+
    "        }\n"+
    "        try  \n" +
    "        { \n"+
		"            __AdptInst__.__method__(input);\n\n"  +
    "           {\n"+
    "               wsContext = tlContext.get();\n"+
    "               jcaCommon.SetSessionContext(__AdptInst__ , wsContext); \n"+
    "           }\n" +
    "         \n"+
    "       } \n" +
    "       catch(SiebelException se) \n"+
    "        { \n"+
    "           SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, \"__method__\", \"Exception : \"+ se.getDetailedMessage()); \n"+
    "           throw se; \n"+
    "        }\n"  +
	  "   }\n    \n    \n" ;

	//This is our template for generating a method definition
	//available directly from the WrapperClass.
	public static final String METHOD_DEFINITION_TEMPLATE =
    "\n\n    /* __comment__ */\n\n"  +
    "    @WebMethod(operationName = \"__OPERATION__NAME__INPUT__\")\n"+
    "    @WebResult(name = \"__OPERATION__NAME__OUTPUT__\", targetNamespace = \"__TARGET__NS__\")\n"+
    "    __access__ __RETURN__ __METHOD__(@WebParam(name = \"__OPERATION__NAME__INPUT__\" , targetNamespace = \"__TARGET__NS__\")\n"+
    "        __INPUT__NAME__  input )  throws SiebelException \n"  +
	  "    {\n"+
    "        __AdptName__ __AdptInst__ = new __AdptName__ ();\n"+
    "        JCACommon jcaCommon = new JCACommon();\n"+
    "        WebServiceContext wsContext = null;\n"+
    "        initialize(__AdptInst__);\n"+
    "        {\n"+
    "            tlContext.set(context);\n"+
    "            wsContext = tlContext.get();\n"+
    "            jcaCommon.readSoapHeader(__AdptInst__ , jcaCommon , wsContext);\n"+
    "        }\n"+
    "        __output__ output = new __output__ (); \n"+
    "        try  \n" +
    "        { \n"+
		"            output = __AdptInst__.__method__(input);\n\n"  +
    "           {\n"+
    "               wsContext = tlContext.get();\n"+
    "               jcaCommon.SetSessionContext(__AdptInst__ , wsContext); \n"+
    "           }\n" +
    "         \n"+
    "       } \n" +
    "       catch(SiebelException se) \n"+
    "        { \n"+
    "           SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, \"__method__\", \"Exception : \"+ se.getDetailedMessage()); \n"+
    "           throw se; \n"+
    "        }\n"  +
    "        return output; \n"  +
	  "   }\n    \n    \n" ;

	//Here we have the template for generating Wrapper class import statements
	public static final String WRAPPER_IMPORT_TEMPLATE =
    "\n /* import classes we need. */ \n"  +
      "import javax.jws.WebMethod;  \n"  +
      "import javax.jws.WebParam; \n"  +
      "import javax.jws.WebService; \n"  +
      "import javax.xml.ws.*; \n \n"  +
      "import javax.jws.soap.SOAPBinding; \n"  +
      "import javax.naming.NamingException; \n"  +
      "import com.garbeno.data.SiebelException; \n"  +
      "import com.garbeno.integration.jca.cci.SiebelConnectionFactory; \n"  +
      "import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory; \n"  +
      "import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory; \n"  +
      "import com.garbeno.integration.util.JCACommon; \n"  +
      "import com.garbeno.integration.util.SiebelTrace; \n"  +
			"import com.garbeno.integration.util.SiebelTraceLevel;\n" +
      "import com.sun.xml.ws.api.message.Header; \n"  +
      "import com.sun.xml.ws.api.message.HeaderList; \n"  +
      "import com.sun.xml.ws.developer.JAXWSProperties; \n"  +
      "import javax.jws.HandlerChain; \n" +
      "import javax.annotation.Resource; \n" +
      "import javax.xml.ws.soap.MTOM; \n" +
      "import javax.jws.WebResult;\n" +
      "import javax.xml.ws.handler.MessageContext; " ;

    // handler chain configuration written next to the generated wrapper
    public static final String HANDLERS_XML = 
        "<handler-chains xmlns=\"http://java.sun.com/xml/ns/javaee\">\n" +
        "   <handler-chain>\n"  +
        "      <service-name-pattern xmlns:ns1=\"TARGETNS\">ns1:BSNAMEService</service-name-pattern>\n" +
        "      <handler>\n" +
        "         <handler-name>WLS</handler-name>\n"  +
        "         <handler-class>com.garbeno.integration.util.SessionTokenHandler</handler-class>\n"  +
        "         <soap-role>COMPATIBILITYMODE</soap-role>\n"  +
        "      </handler>\n"  +
        "   </handler-chain>\n"  +
        "</handler-chains>\n" ;

    /**
     * Import prefix for a class in a generated service package. The __package__ token follows the
     * p, as with BUSSERV_PACKAGE_PREFIX, and the string ends with a dot and no semicolon. It
     * becomes a valid import statement only after a class name and a semicolon are appended. For a
     * package token of abc and a class named X, the complete line is import
     * com.garbeno.service.jca.pabc.X; and leaving off the semicolon makes the generated file fail
     * to compile.
     */
    public static final String IMP_STATE_CONST = "import com.garbeno.service.jca.p__package__." ;
    /**
     * Imports JCASessionProperties, the type of the extra parameter in the second form of
     * METHOD_DECL_TEMPLATE and in the two-argument overloads of both method-body templates. Unlike
     * LOCAL_IMPORT and REMOTE_IMPORT, it ends in a space rather than a line break. Anything
     * emitted after it continues on the same line, which Java accepts for import statements but
     * which makes the generated source harder to read.
     */
    public static final String COMMON_IMPORT = "import com.garbeno.integration.util.JCASessionProperties; " ;
    public static final String LOCAL_IMPORT = "import javax.ejb.Local; \n"  ;
    public static final String REMOTE_IMPORT = "import javax.ejb.Remote; \n"  ;
    /**
     * Declares each operation twice: once with only __INARG__, and once with JCASessionProperties
     * appended. The semicolon after each parameter list makes these declarations without bodies,
     * as in an interface. They match the two overloads in VOID_METHOD_DEFN_TEMPLATE and
     * NONVOID_METHOD_DEFN_TEMPLATE, so __ACCESS__, __OUTARG__ and __METHOD__ must be filled
     * identically in both places. __INARG__ must be non-empty; with no argument, the second form
     * reads (, JCASessionProperties objJCASessionProperties), which does not compile. The leading
     * line break and the space between the two forms keep them apart when several operations are
     * concatenated.
     */
    public static final String METHOD_DECL_TEMPLATE = "\n __ACCESS__ __OUTARG__ __METHOD__(__INARG__); \n __ACCESS__ __OUTARG__ __METHOD__(__INARG__, JCASessionProperties objJCASessionProperties);" ;
    // EJB bean method bodies: overload without session properties delegates to the one with them
    public static final String VOID_METHOD_DEFN_TEMPLATE =
    "__ACCESS__ void __METHOD__(__INARG__) {  \n"+
    "       __METHOD__(__INPARMARG__, null); \n } \n\n\n"+
    " __ACCESS__  void __METHOD__( __INARG__, JCASessionProperties objJCASessionProperties) {  \n\n"+
    "     __BSNAME__BusServAdapter obj__BSNAME__BusServAdapter = new __BSNAME__BusServAdapter(); \n" +
    "       String sessionUserName = null; \n"+
    "       String sessionPassword=null; \n"   +
    "       String jndiName = obj__BSNAME__BusServAdapter.getResourceReferenceName(); \n" +
    "       if( jndiName !=null) \n"  +
    "       { \n\n"+
    "       try{  \n" +
    "                obj__BSNAME__BusServAdapter.lookUp(\"java:comp/env/\" + jndiName); \n"   +
    "                SiebelTrace.getInstance().trace( null, SiebelTraceLevel.LOG_DETAIL,\"__EJBNAME__SessionEJBBean:__METHOD__ \", \n"  +
    "                \"__BSNAME__BusServAdapter is using\" + jndiName +\" JNDI Name for Managed Connection.\");  \n" +
    "              } catch (NamingException e) { \n"  +
    "                SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR,\"__EJBNAME__SessionEJBBean:__METHOD__ \" \n" +
    "                ,\"Exception : \"+e.getExplanation());  \n" +
    "               } \n"  +
    "      }      \n\n"+
    "     else  {  \n"+
    "\t     obj__BSNAME__BusServAdapter = new __BSNAME__BusServAdapter(\"siebel.properties\");  \n" +
    "             SiebelNoTxConnectionFactory nocf = new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory());  \n" +
    "             obj__BSNAME__BusServAdapter.setConnectionFactory(nocf);  \n"+
    "             SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DETAIL,\"__EJBNAME__SessionEJBBean:__METHOD__ \", \"__BSNAME__BusServAdapter is using siebel.properties  for Non-Managed Connection.\");  \n" +
    "        }  \n"+
    "       if(objJCASessionProperties != null) \n"+
    "       { \n\n"+
    "        sessionUserName = objJCASessionProperties.getSessionUserName();  \n"+
    "        sessionPassword = objJCASessionProperties.getSessionPassword();  \n\n" +
    "        if(sessionUserName == null || sessionUserName.isEmpty() || sessionUserName==\"\") \n"+
    "          throw(new IllegalArgumentException(\"Input not a valid : \" + sessionUserName)); \n"+
    "        else \n"+
    "         obj__BSNAME__BusServAdapter.setSessionUserName(sessionUserName); \n \n" +
    "        if(sessionPassword == null || sessionPassword.isEmpty() || sessionPassword==\"\") \n"+
    "         throw(new IllegalArgumentException(\"Input not a valid : \" + sessionPassword));  \n"+
    "        else  \n"+
    "          obj__BSNAME__BusServAdapter.setSessionPassword(sessionPassword);  \n"+
    "      } \n"+
    "      obj__BSNAME__BusServAdapter.hasAttachment(__status__); \n"+
		"\t\ttry {  \n" +
    "             obj__BSNAME__BusServAdapter.m__METHOD__(__INPARMARG__); \n"+
    "         } catch (SiebelException e) { \n"  +
    "           SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR,\"__EJBNAME__SessionEJBBean:__METHOD__ \",\"Exception : \"+ e.getDetailedMessage());  \n"  +
    "           throw new RuntimeException(e); \n"  +
    "         } \n" +
    "  } " ;
    /**
     * Like the void form, the one-argument overload delegates with null session properties, and
     * null skips the session user and password checks. When properties are given, a null or empty
     * user name or password throws IllegalArgumentException before any call is made. A non-null
     * resource reference name selects the JNDI lookup under java:comp/env/; a NamingException
     * there is only traced. Otherwise the code builds a non-managed adapter from
     * siebel.properties. A SiebelException from the adapter call is traced and rethrown wrapped
     * in a RuntimeException.
     */
    public static final String NONVOID_METHOD_DEFN_TEMPLATE =
    "__ACCESS__ __OUTARG__ __METHOD__(__INARG__) {  \n"+
    "      return __METHOD__(__INPARMARG__, null); \n } \n\n\n"+
    " __ACCESS__  __OUTARG__ __METHOD__( __INARG__, JCASessionProperties objJCASessionProperties) {  \n\n"+
    "     __BSNAME__BusServAdapter obj__BSNAME__BusServAdapter = new __BSNAME__BusServAdapter(); \n" +
    "       __OUTARG__ obj__OUTARG__ = new __OUTARG__(); \n" +
    "       String sessionUserName = null; \n"+
    "       String sessionPassword=null; \n"   +
    "       String jndiName = obj__BSNAME__BusServAdapter.getResourceReferenceName(); \n" +
    "       if( jndiName !=null) \n"  +
    "       { \n\n"+
    "       try{  \n" +
    "                obj__BSNAME__BusServAdapter.lookUp(\"java:comp/env/\" + jndiName); \n"   +
    "                SiebelTrace.getInstance().trace( null, SiebelTraceLevel.LOG_DETAIL,\"__EJBNAME__SessionEJBBean:__METHOD__ \", \n"  +
    "                \"__BSNAME__BusServAdapter is using\" + jndiName +\" JNDI Name for Managed Connection.\");  \n" +
    "              } catch (NamingException e) { \n"  +
    "                SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR,\"__EJBNAME__SessionEJBBean:__METHOD__ \" \n" +
    "                ,\"Exception : \"+e.getExplanation());  \n" +
    "               } \n"  +
    "      }      \n\n"+
    "     else  {  \n"+
    "\t     obj__BSNAME__BusServAdapter = new __BSNAME__BusServAdapter(\"siebel.properties\");  \n" +
    "             SiebelNoTxConnectionFactory nocf = new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory()); \n"+
    "             obj__BSNAME__BusServAdapter.setConnectionFactory(nocf);  \n"+
    "             SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DETAIL,\"__EJBNAME__SessionEJBBean:__METHOD__ \", \"__BSNAME__BusServAdapter is using siebel.properties  for Non-Managed Connection.\");  \n" +
    "        }  \n"+
    "       if(objJCASessionProperties != null) \n"+
    "       { \n\n"+
    "        sessionUserName = objJCASessionProperties.getSessionUserName();  \n"+
    "        sessionPassword = objJCASessionProperties.getSessionPassword();  \n\n" +
    "        if(sessionUserName == null || sessionUserName.isEmpty() || sessionUserName==\"\") \n"+
    "          throw(new IllegalArgumentException(\"Input not a valid : \" + sessionUserName)); \n"+
    "        else \n"+
    "         obj__BSNAME__BusServAdapter.setSessionUserName(sessionUserName); \n \n" +
    "        if(sessionPassword == null || sessionPassword.isEmpty() || sessionPassword==\"\") \n"+
    "         throw(new IllegalArgumentException(\"Input not a valid : \" + sessionPassword));  \n"+
    "        else  \n"+
    "          obj__BSNAME__BusServAdapter.setSessionPassword(sessionPassword);  \n"+
    "      } \n"+
    "      obj__BSNAME__BusServAdapter.hasAttachment(__status__); \n"+
    "      try {  \n" +
    "             obj__OUTARG__=obj__BSNAME__BusServAdapter.m__METHOD__(__INPARMARG__); \n"+
    "         } catch (SiebelException e) { \n"  +
    "           SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR,\"__EJBNAME__SessionEJBBean:__METHOD__ \",\"Exception : \"+ e.getDetailedMessage());  \n"  +
    "           throw new RuntimeException(e); \n"  +
    "         } \n" +
    " \n"+
    "        return obj__OUTARG__; \n" +
    "  } " ;
      /**
       * Makes the generated bean a stateless session EJB implementing the interfaces
       * __EJBNAME__SessionEJBRemote and __EJBNAME__SessionEJBLocal. The same __EJBNAME__ token
       * appears in the trace labels __EJBNAME__SessionEJBBean:__METHOD__ inside the method-body
       * templates. One value must therefore fill every occurrence, so the labels and the interface
       * names agree. The annotations need javax.ejb.Stateless, Remote and Local, all of which
       * IMPL_IMPORT lists. The two trailing line breaks leave a blank line before the class
       * declaration that follows.
       */
      public static final String IMPL_ANNOTATIONS =
"@Stateless \n"+
"@Remote(__EJBNAME__SessionEJBRemote.class) \n"+
"@Local(__EJBNAME__SessionEJBLocal.class) \n\n";
/**
 * Imports the types that the VOID_METHOD_DEFN_TEMPLATE and NONVOID_METHOD_DEFN_TEMPLATE bodies use
 * directly. These are SiebelException for the catch around the adapter call, the two
 * no-transaction factory classes for the non-managed path, NamingException for the JNDI lookup,
 * JCASessionProperties for the second overload, and SiebelTrace with SiebelTraceLevel for logging,
 * plus the EJB annotations. The __BSNAME__BusServAdapter class is not listed and must be imported
 * separately if it sits in another package. Java ignores the leading spaces on later lines, and
 * the final import has no line break after its semicolon.
 */
public static final String IMPL_IMPORT =
"import com.garbeno.data.SiebelException; \n"+
" import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory; \n"+
" import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory; \n"+
" import java.io.Serializable; \n"+
" import javax.ejb.Local; \n"+
" import javax.ejb.Remote; \n"+
" import com.garbeno.integration.util.JCASessionProperties; \n"+
" import com.garbeno.integration.util.SiebelTrace; \n"  +
" import com.garbeno.integration.util.SiebelTraceLevel; \n"+
" import javax.ejb.Stateless; \n"+
" import javax.naming.NamingException;  " ;

    /**
     * Package prefix for generated EJB classes, ending in a bare p like INTOBJ_PACKAGE_PREFIX and
     * BUSSERV_PACKAGE_PREFIX. Appending a package token of abc yields com.garbeno.ejb.jca.pabc.
     * Because the three prefixes share one shape, a single token value gives matching package
     * names under each of them.
     */
    public static final String EJB_PACKAGE_PREFIX = "com.garbeno.ejb.jca.p";
    /**
     * Holds only a header comment and the __IMPORT__ token, so the whole import block of a
     * generated EJB source is supplied as one value. That value could be built from strings such
     * as IMPL_IMPORT, LOCAL_IMPORT, REMOTE_IMPORT and COMMON_IMPORT. Whatever replaces the token
     * is written as is, so it must already consist of complete import statements, each ending in a
     * semicolon.
     */
    public static final String EJB_IMPORT_TEMPLATE = "\n /* import classes we need. */ \n" +
     "__IMPORT__" ;
     /**
      * Writes a fixed property. __variable__ sits inside the quotes, so its replacement becomes
      * the string value itself rather than a field read, as it is in
      * TO_PROPERTY_SET_SINGLE_FIELD_TEMPLATE. If __variable__ is replaced by true and
      * __property_name__ by a name N, the generated line sets property N to the string true. There
      * is no null check, because nothing is read at run time; the line runs wherever it is
      * emitted. The replacement text must not contain an unescaped quote.
      */
     public static final String TO_PROPERTY_SET_ATTACHMENT_STATUS_FIELD =
    "    ps.setProperty(\"__property_name__\", \"__variable__\");\n\n";

}

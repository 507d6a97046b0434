/*
 * Generates Java source text for session-bean artefacts from a class declaration. GenerateCode
 * builds a shared header, then appends either an interface (local, remote or common) or a
 * stateless bean implementation, and last resolves the package placeholder. Text is built by
 * concatenation with double-underscore placeholders that are filled in a fixed order, some only
 * after later steps have added more text containing them. ReadMethodDecl walks the class's
 * methods, emits templates per method and records type names in m_impStateArray, which
 * DynamicImports turns into import lines, so ReadMethodDecl must run first. GenerateCode also
 * writes the beautified namespace and class name back into the shared class declaration.
 */
package com.garbeno.integration.codegen;

import java.util.ArrayList;
import java.util.Calendar;

public class EJBCodeFilter extends CodeFilter
{
	// constants
	public static final String IMPL_TYPE = "impl";
	public static final String COMMON_TYPE = "common";
	public static final String DECL_TYPE = "decl";
	public static final String VOID_TYPE = "void";
	public static final String LOCAL_TYPE = "local";
	public static final String REMOTE_TYPE = "remote";
	/**
	 * Type names recorded by ReadMethodDecl from first arguments and non-void return types. In
	 * this class entries are only appended, so names from every ReadMethodDecl call on the same
	 * instance reach each later DynamicImports call.
	 */
	private ArrayList<String> m_impStateArray = new ArrayList<>();
	
	//---------------------------------------------------------
	// constructors
	public EJBCodeFilter ( ClassDeclaration classDeclaration)
	{
		super(classDeclaration);
	}

	/**
	 * Leaves m_class_declaration as CodeFilter's no-argument constructor sets it; GenerateCode and
	 * the generators below dereference it.
	 */
	public EJBCodeFilter ()
	{
	}
	
	public String GenerateCode ( String sCodeType, 
						    	 String sNamesp, 
						    	 String sTargetLocation) 
	{

		// Fixed package prefix whose trailing p is followed directly by the beautified namespace;
		// for example, a namespace that beautifies to Acct yields com.garbeno.ejb.jca.pAcct.
		String sDirectory =  "com.garbeno.ejb.jca.p";
		// Local time of generation, taken as text from Date.toString and placed in the header, so
		// the output differs between runs made at different times.
		String strToday = Calendar.getInstance().getTime().toString();
		
		// The package line joins two placeholders: __PACKAGE__ is filled a few lines below and
		// __package__ only at the end of GenerateCode, while __IMPORT__ is filled by
		// GenerateInterface or GenerateImpl.
		String sBaseText =
				"package __PACKAGE____package__;"
				
				+ "\n\n\n"
				
				+ "/* \n"
				+ " * -- AUTOMATICALLY GENERATED FROM SIEBEL TOOLS -- \n"
				+ " * Copyright (C) 2000, Acme Software Corp., All rights reserved. \n * \n"
				+ " * MODIFICATION OR EXTENSION OF THIS CODE SHALL VOID ANY APPLICABLE \n"
				+ " * WARRANTIES AND MAINTENANCE SUPPORT.\n"
				+ " * \n"
				+ " * Generated from Siebel Java (JCA) Code Generator \n"
				+ " * Repository        : __repository__ \n"
				+ " * Generated Date    : __date__ */"
				
				+ "\n"
				
				+ "\n"
				
				+ "\n /* import classes we need. */ \n"
				+ " __IMPORT__"
				
				+ "\n\n\n"
				
				+ "/** \n"
				+ " * __COMMENT__ \n"
				+ " * \n"
				+ " * Generated from Siebel Java (JCA) Code Generator \n"
				+ " * @author Acme Software Corp. \n"
				+ " * @see Siebel Code Generator \n"
				+ " **/ \n"
			    + "\n";
		
		sBaseText = sBaseText.replace("__COMMENT__",m_class_declaration.GetComment());
		sBaseText = sBaseText.replace("__date__",strToday);
		sBaseText = sBaseText.replace("__repository__",sTargetLocation);
		// Stores the target location, the fixed prefix and the namespace joined together on the
		// declaration itself; for example, a location that beautifies to Repo and a namespace that
		// beautifies to Acct give Repo.com.garbeno.ejb.jca.pAcct. This method does not read the
		// value back.
		m_class_declaration.SetNamespace(BeautifyClassName(sTargetLocation)+"."+sDirectory+ BeautifyNamespace(sNamesp));
		
		// Written back so GenerateInterface, GenerateImpl and any later user of the declaration
		// see the beautified class name.
		m_class_declaration.SetClassName(BeautifyClassName(m_class_declaration.GetClassName()));
		sBaseText = sBaseText.replace("__PACKAGE__",sDirectory);
		// can be interface or implementation
		if (sCodeType.equalsIgnoreCase(LOCAL_TYPE) || sCodeType.equalsIgnoreCase(REMOTE_TYPE)
				|| sCodeType.equalsIgnoreCase(COMMON_TYPE))
			sBaseText = GenerateInterface(sCodeType, sBaseText);

		// The interface and implementation branches do not overlap; any sCodeType other than the
		// four accepted names appends no body to the header.
		if (sCodeType.equalsIgnoreCase(IMPL_TYPE))
			sBaseText = GenerateImpl(sBaseText);

		// Runs last because DynamicImports emits lines containing p__package__; resolving the
		// placeholder after the body exists fills both the package line and those import lines.
		sBaseText = sBaseText.replace("__package__",(String) BeautifyNamespace(sNamesp));
	
		return ( sBaseText );				   
	}
/**
 * Emits one import line per recorded type name, each under the same generated package prefix,
 * whose __package__ GenerateCode fills later. For IMPL_TYPE an extra import names the adapter
 * class through __BSNAME__, which GenerateImpl replaces afterwards. With nothing recorded and a
 * type other than impl, the result is empty.
 */
private String DynamicImports(String sType) {
		
		String sImportStatement = "";
		
		for(int i =0; i< m_impStateArray.size();i++)
		{
			sImportStatement+= "\n ";
			sImportStatement += "import com.garbeno.service.jca.p__package__.";
			sImportStatement+= (String)(BeautifyClassName((String)this.m_impStateArray.get(i)));
			sImportStatement+= ";";
			
		}
		if(sType.equalsIgnoreCase(IMPL_TYPE))
		{
			sImportStatement+= "\n ";
			sImportStatement += "import com.garbeno.service.jca.p__package__.";
			sImportStatement+= "__BSNAME__BusServAdapter";
			sImportStatement+= ";";
			
		}
	return sImportStatement;	
	}
	/**
	 * LOCAL and REMOTE produce an annotated, empty interface that extends the beautified property
	 * name followed by SessionEJB, for example AccountSessionEJB. COMMON produces an interface
	 * with no annotation and no extends clause, whose body holds two declarations for each method.
	 */
	private String GenerateInterface(String sType, String sText)
	{
		String sExtendClass 	= "";
		String sEJBInterfaces 	= "";
		String sAnnotationLine 	= "";
		
		if (sType.equalsIgnoreCase(LOCAL_TYPE))
		{
			sEJBInterfaces += "import javax.ejb.Local; \n";
			sAnnotationLine += " @Local " + "    ";
			sExtendClass += BeautifyClassName(m_class_declaration.GetPropertyName()) + "SessionEJB";
			sExtendClass += " ";			
		}
		if (sType.equalsIgnoreCase(REMOTE_TYPE))
		{
			sEJBInterfaces = "import javax.ejb.Remote; \n";
			sAnnotationLine = "@Remote ";
			sExtendClass += BeautifyClassName(m_class_declaration.GetPropertyName())  + "SessionEJB";
			sExtendClass += " ";
			
		}
		
		sText += sAnnotationLine;
		sText += "\n" + AccessToString(m_class_declaration.GetAccess() );
		sText += " interface " + BeautifyClassName(m_class_declaration.GetClassName());

		if ((sExtendClass != null) && (!sExtendClass.equals(""))) 
		{
			sText += " extends " + sExtendClass ;
		}
		sText += "{ \n";
		if(sType.equalsIgnoreCase(COMMON_TYPE))
		{
			// Reading the method declarations fills m_impStateArray, which is why this comes
			// before the DynamicImports call below.
			sText += this.ReadMethodDecl(DECL_TYPE);

			// Plain assignment, so for the common interface the import text comes only from this
			// line and DynamicImports.
			sEJBInterfaces = "import com.garbeno.integration.util.JCASessionProperties; ";
			sEJBInterfaces += DynamicImports(sType);
			
		}
		// __IMPORT__ sits in the header, so it is replaced across the whole text after the body
		// has been added.
		sText = sText.replace("__IMPORT__",sEJBInterfaces);
		sText += " \n }";
		
		return ( sText );
	}

	// ----------------------------------------------------------------
	// build method declarations or implementations from the class methods
	
	private String ReadMethodDecl( String sType)
	{
		String sMethodDecl = "";
		String sAuxArg1 = "";
		String sAuxArg2 = "";
		// Each method contributes text in the order of the declaration's method list: two
		// interface declarations for DECL_TYPE, two method bodies for IMPL_TYPE, and for any other
		// sType only the separator, although type names are still recorded.
		ArrayList arrayMeths = m_class_declaration.GetMethodArray();

		// iterate thru' all the methods
		for ( int iMIndex=0; iMIndex < arrayMeths.size(); iMIndex++ )
		{
			
			MethodDeclaration meth = (MethodDeclaration)arrayMeths.get(iMIndex);

			ArrayList arrayArgs = meth.GetArgumentArray();
			
			String	  sPrmVar = "";
			// Reset for each method so that a method without a usable argument does not inherit
			// the previous method's parameter.
			sAuxArg1 = "";
			sAuxArg2 = "";
			
			String sMName = BeautifyClassName(meth.GetMethodName());
			
			// IF method has arguments ...
			
			if (arrayArgs.size() > 0)
			{
				// Only the first argument is read. Its beautified variable name serves as the
				// parameter type and, prefixed with obj, as the parameter name; a variable that
				// beautifies to Account gives the parameter Account objAccount and the forwarded
				// value objAccount. A first argument named void, in any letter case, leaves both
				// empty, so the method takes no parameter.
				Declaration arg = (Declaration )arrayArgs.get(0);
				sPrmVar = BeautifyClassName(arg.GetVariable());
				if(!sPrmVar.equalsIgnoreCase("void"))
				{	
					m_impStateArray.add(sPrmVar);
					sAuxArg1 = sPrmVar + " " + "obj"+sPrmVar;
					sAuxArg2 = "obj"+sPrmVar;
				
				}
				
			}

			// return arguments..
			String sReturnType = BeautifyClassName(meth.GetReturnType().GetType());

			// A non-void return type is recorded for import in the same way; a void return type is
			// not recorded.
			if(!sReturnType.equalsIgnoreCase("void"))
				m_impStateArray.add(sReturnType);
			
			// interface method declarations
			if (sType.equalsIgnoreCase(DECL_TYPE))
			{
				// With no parameter, REPLACE_TEMPLATE removes the placeholder together with its
				// comma, so for a method Query returning Account the second line reads Account
				// Query( JCASessionProperties objJCASessionProperties) with no stray comma.
				String sTemplate = "\n __ACCESS__ __OUTARG__ __METHOD__(__INARG__); \n" 
							     + " __ACCESS__ __OUTARG__ __METHOD__(__INARG__, JCASessionProperties objJCASessionProperties);" ;
				sMethodDecl += REPLACE_TEMPLATE(sTemplate, sMName, sReturnType, sAuxArg1,sAuxArg2, meth);
			}
			else if(sType.equalsIgnoreCase(IMPL_TYPE))
			{
				// The beautified return type decides the template; a void result uses the body
				// that neither creates nor returns a result object.
				if(sReturnType.equalsIgnoreCase(VOID_TYPE))
				{
				// The generated body uses a managed connection looked up by JNDI when the adapter
				// reports a resource reference name, and otherwise a non-managed connection
				// configured from siebel.properties. When properties are passed, a null or empty
				// user name or password raises IllegalArgumentException. Adapter exceptions are
				// traced and rethrown wrapped in a RuntimeException.
				String sTemplate =  
									"__ACCESS__ void __METHOD__(__INARG__) {  \n" +
									"       __METHOD__(__INPARMARG__, null); \n }" +

									"" + " \n\n\n" +
                                    
									"" + " __ACCESS__  void __METHOD__( __INARG__, JCASessionProperties objJCASessionProperties) {  \n\n" +
                                    
									"     __BSNAME__BusServAdapter obj__BSNAME__BusServAdapter = new __BSNAME__BusServAdapter(); \n" +
									"       String sessionUserName = null; \n" +
									"       String sessionPassword=null; \n" +                                      
	                                "       String jndiName = obj__BSNAME__BusServAdapter.getResourceReferenceName(); \n" +
		                                  
	                                "       if( jndiName !=null) \n" +
	                                "       { \n\n" +
	                                "       try{  \n" +
	                                "                obj__BSNAME__BusServAdapter.lookUp(\"java:comp/env/\" + jndiName); \n" +
	                                "                SiebelTrace.getInstance().trace( null, SiebelTraceLevel.LOG_DETAIL,\"__EJBNAME__SessionEJBBean:__METHOD__ \"," +
	                                " \n" +
	                                "                \"__BSNAME__BusServAdapter is using\" + jndiName +\" JNDI Name for Managed Connection.\");  \n" +
	                                "              } catch (NamingException e) { \n" +
	                                "                SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR," +
	                                "\"__EJBNAME__SessionEJBBean:__METHOD__ \"" +
	                                " \n" +
	                                "                ,\"Exception : \"+e.getExplanation());  \n" +
	                                "               }" + 
	                                " \n" +
	                                "      }      \n\n" +
	                                
	                                "     else  {  \n" +
	                                "\t     obj__BSNAME__BusServAdapter = new __BSNAME__BusServAdapter(\"siebel.properties\");  \n" +
	                                "             SiebelNoTxConnectionFactory nocf = new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory());  \n" +
	                                "             obj__BSNAME__BusServAdapter.setConnectionFactory(nocf);  \n" +
	                               "             SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DETAIL,\"__EJBNAME__SessionEJBBean:__METHOD__ \"," +
	                               " \"__BSNAME__BusServAdapter is using siebel.properties  for Non-Managed Connection.\");  \n" +
	                                "        }  \n" +
		                            "       if(objJCASessionProperties != null) \n" +
		                            "       { \n\n" +
		                            "        sessionUserName = objJCASessionProperties.getSessionUserName();  \n" +
	                                "        sessionPassword = objJCASessionProperties.getSessionPassword();  \n\n" +
		                            "        if(sessionUserName == null || sessionUserName.isEmpty() || sessionUserName==\"\") " +
		                            "\n" + 
		                            "          throw(new IllegalArgumentException(\"Input not a valid : \" + sessionUserName)); \n" +
	                                "        else \n" +
	                                "         obj__BSNAME__BusServAdapter.setSessionUserName(sessionUserName); \n" +
	                                " \n" 
	                                 + 
		                            "        if(sessionPassword == null || sessionPassword.isEmpty() || sessionPassword==\"\") \n" +
	                                "         throw(new IllegalArgumentException(\"Input not a valid : \" + sessionPassword));  \n" + 
	                                "        else  \n" +
	                                "          obj__BSNAME__BusServAdapter.setSessionPassword(sessionPassword);  \n"
		                            +
		                            "      } \n" +
		                            "      obj__BSNAME__BusServAdapter.hasAttachment(__status__); \n" +
		                            "\t\t"+
	                                "try {  \n" + 
			                          "             obj__BSNAME__BusServAdapter.m__METHOD__(__INPARMARG__); \n"+
			                        "         } catch (SiebelException e) { \n"+
			                           "           SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR,\"__EJBNAME__SessionEJBBean:__METHOD__ \",\"Exception : \"+ e.getDetailedMessage());  \n" +
			                           "           throw new RuntimeException(e); \n" +
			                           "         } \n"
				                    + 
	                                "  } ";
				
	                            // __BSNAME__ and __EJBNAME__ remain in this text until
	                            // GenerateImpl fills them after this method returns. The adapter
	                            // call is m followed by the method name, so Query calls mQuery.
	                            sMethodDecl += REPLACE_TEMPLATE(sTemplate, sMName, sReturnType, sAuxArg1,sAuxArg2, meth);
				
				}
				else
				{
					
					// new __OUTARG__() requires the return type to have an accessible no-argument
					// constructor.
					String sTemplate =  "__ACCESS__ __OUTARG__ __METHOD__(__INARG__) {  \n" +
		                               "      return __METHOD__(__INPARMARG__, null); \n }" +

		                               "" + " \n\n\n" +
	                                    
		                                "" + " __ACCESS__  __OUTARG__ __METHOD__( __INARG__, JCASessionProperties objJCASessionProperties) {  \n\n" +
	                                    
		                                "     __BSNAME__BusServAdapter obj__BSNAME__BusServAdapter = new __BSNAME__BusServAdapter(); \n" +
		                                "       __OUTARG__ obj__OUTARG__ = new __OUTARG__(); \n" +
	                                    "       String sessionUserName = null; \n" +
		                                "       String sessionPassword=null; \n" +                                      
		                                "       String jndiName = obj__BSNAME__BusServAdapter.getResourceReferenceName(); \n" +
			                                  
		                                "       if( jndiName !=null) \n" +
		                                "       { \n\n" +
		                                "       try{  \n" +
		                                "                obj__BSNAME__BusServAdapter.lookUp(\"java:comp/env/\" + jndiName); \n" +
		                                "                SiebelTrace.getInstance().trace( null, SiebelTraceLevel.LOG_DETAIL,\"__EJBNAME__SessionEJBBean:__METHOD__ \"," +
		                                " \n" +
		                                "                \"__BSNAME__BusServAdapter is using\" + jndiName +\" JNDI Name for Managed Connection.\");  \n" +
		                                "              } catch (NamingException e) { \n" +
		                                "                SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR," +
		                                "\"__EJBNAME__SessionEJBBean:__METHOD__ \"" +
		                                " \n" +
		                                "                ,\"Exception : \"+e.getExplanation());  \n" +
		                                "               }" + 
		                                " \n" +
		                                "      }      \n\n" +
		                                
		                                "     else  {  \n" +
		                                "\t     obj__BSNAME__BusServAdapter = new __BSNAME__BusServAdapter(\"siebel.properties\");  \n" +
		                                "             SiebelNoTxConnectionFactory nocf = new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory()); \n" +
		                                "             obj__BSNAME__BusServAdapter.setConnectionFactory(nocf);  \n" +
		                               "             SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DETAIL,\"__EJBNAME__SessionEJBBean:__METHOD__ \"," +
		                               " \"__BSNAME__BusServAdapter is using siebel.properties  for Non-Managed Connection.\");  \n" +
		                                "        }  \n" + 
			                            "       if(objJCASessionProperties != null) \n" +
			                            "       { \n\n" +
			                            "        sessionUserName = objJCASessionProperties.getSessionUserName();  \n" +
		                                "        sessionPassword = objJCASessionProperties.getSessionPassword();  \n\n" +
				                            "        if(sessionUserName == null || sessionUserName.isEmpty() || sessionUserName==\"\") " +
				                            "\n" + 
				                            "          throw(new IllegalArgumentException(\"Input not a valid : \" + sessionUserName)); \n" +
		                                "        else \n" +
		                                "         obj__BSNAME__BusServAdapter.setSessionUserName(sessionUserName); \n"
		                                 + " \n"+
			                            "        if(sessionPassword == null || sessionPassword.isEmpty() || sessionPassword==\"\") \n" +
		                                "         throw(new IllegalArgumentException(\"Input not a valid : \" + sessionPassword));  \n" + 
		                                "        else  \n" +
		                                "          obj__BSNAME__BusServAdapter.setSessionPassword(sessionPassword);  \n"
			                            +
			                            "      } \n" +
			                            "      obj__BSNAME__BusServAdapter.hasAttachment(__status__); \n" +
		                                "      try {  \n" + 
				                                "             obj__OUTARG__=obj__BSNAME__BusServAdapter.m__METHOD__(__INPARMARG__); \n"+
				                        "         } catch (SiebelException e) { \n"+
				                           "           SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR,\"__EJBNAME__SessionEJBBean:__METHOD__ \",\"Exception : \"+ e.getDetailedMessage());  \n" +
				                           "           throw new RuntimeException(e); \n" +
				                           "         } \n" +
			                            " "
					                    + "\n"+
		                                "        return obj__OUTARG__; \n"
		                                + "  } ";
					
		                            // Same structure as the void body, except that the result
		                            // object is created first, overwritten with the adapter's
		                            // return value and then returned; the one-argument overload
		                            // returns the two-argument call made with null properties.
		                            sMethodDecl += REPLACE_TEMPLATE(sTemplate, sMName, sReturnType, sAuxArg1,sAuxArg2, meth);
					
				}
			}
			// Appended after every method whatever sType is, so an unrecognised type still yields
			// one separator per method.
			sMethodDecl += " \n\n";
		}
		
		return ( sMethodDecl );
	}
		
	// Generic: replaces template fields with declarations ..
	private String REPLACE_TEMPLATE( String sTemplate, String sMethodName, 
			String sOutArg, String sInArg, String sInParmArg, MethodDeclaration meth)
	{
		
		// __METHOD__ is filled first, so the m__METHOD__ adapter call in the implementation
		// templates becomes m plus the method name.
		String sAux = sTemplate.replace("__METHOD__", sMethodName);
		sAux = sAux.replace("__ACCESS__", AccessToString(meth.GetAccess()));
		sAux = sAux.replace("__OUTARG__", sOutArg);
		// The attachment status text is inserted verbatim as the argument of hasAttachment in the
		// implementation templates; the declaration template has no __status__.
		sAux = sAux.replace("__status__", meth.GetAttachmentStatus());
		
		// For an empty argument the placeholder is removed together with the comma after it, then
		// any bare occurrence left is removed; (__INARG__, JCASessionProperties p) becomes (
		// JCASessionProperties p) and (__INARG__) becomes ().
		if (sInArg == null || sInArg.equals(""))
		{
			sAux = sAux.replace("__INARG__,", sInArg);
			sAux = sAux.replace("__INARG__", sInArg);
			
		}
		else
		{
			sAux = sAux.replace("__INARG__", sInArg);
			
		}
		// The forwarded value is handled the same way, so __METHOD__(__INPARMARG__, null) becomes
		// __METHOD__( null) when the method has no parameter.
		if (sInParmArg == null || sInParmArg.equals(""))
		{
			sAux = sAux.replace("__INPARMARG__,", sInParmArg);
			sAux = sAux.replace("__INPARMARG__", sInParmArg);
			
		}
		else
		{
			sAux = sAux.replace("__INPARMARG__", sInParmArg);
			
		}

		return ( sAux );
	}

	private String GenerateImpl(String sText)
	{
		// __BSNAME__ is filled from the adapter class name and __EJBNAME__ from the property name;
		// if these beautify to Acct and Account, the adapter type is AcctBusServAdapter and the
		// bean names AccountSessionEJBRemote and AccountSessionEJBLocal.
		String sEJBName = BeautifyClassName(m_class_declaration.GetAdapterClassName());
		String pEJBName = BeautifyClassName(m_class_declaration.GetPropertyName());
		sText += "@Stateless \n"							
               + "@Remote(__EJBNAME__SessionEJBRemote.class) \n"
               + "@Local(__EJBNAME__SessionEJBLocal.class) \n\n";
		
		// Fills the annotation lines now; the method bodies appended later also contain
		// __EJBNAME__, which is why it is replaced again near the end.
		sText = sText.replace("__EJBNAME__", pEJBName);
		
		sText += "\n" + AccessToString(m_class_declaration.GetAccess() );
		sText += " class " + BeautifyClassName(m_class_declaration.GetClassName());
				
		sText += " implements ";
		sText += pEJBName + "SessionEJBRemote, ";
		// Serializable is resolved through the java.io.Serializable entry in the fixed import list
		// below.
		sText += pEJBName + "SessionEJBLocal, " + "Serializable";
		sText += "{ \n \n ";
		// The method bodies are appended before any class-level placeholder inside them is
		// resolved.
		sText += ReadMethodDecl(IMPL_TYPE);
		// imports depend on the types collected while reading the methods
		sText = sText.replace("__IMPORT__",(String)"import com.garbeno.data.SiebelException; \n "
				                                 + "import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory; \n "
				                                 + "import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory; \n "
												 + "import java.io.Serializable; \n "
												 + "import javax.ejb.Local; \n "
												 + "import javax.ejb.Remote; \n "
												 + "import com.garbeno.integration.util.JCASessionProperties; \n "
												 + "import com.garbeno.integration.util.SiebelTrace; \n "
												 + "import com.garbeno.integration.util.SiebelTraceLevel; \n "
												 + "import javax.ejb.Stateless; \n " 
												 + "import javax.naming.NamingException;  "
												 + DynamicImports(IMPL_TYPE));
		// Must follow the import replacement, because DynamicImports(IMPL_TYPE) adds an adapter
		// import that contains __BSNAME__.
		sText = sText.replace("__BSNAME__", sEJBName);
		// Second pass for the __EJBNAME__ occurrences inside the method bodies, which did not
		// exist when the annotations were filled.
		sText = sText.replace("__EJBNAME__", pEJBName);
		sText += "\n }";
		
		return ( sText );
	}

}

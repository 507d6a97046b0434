package com.garbeno.integration.codegen.outbound.wrappergen;

import com.garbeno.integration.util.SiebelTrace;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import javax.jws.WebResult;
import javax.xml.ws.ResponseWrapper;

final public class OutboundWrapperGen
{
    private	Class[]														clsarrParamType				= null;

    private Hashtable<Class, Vector<Class>>             				htPxyClasses;

	private int iSiebelErr;

	private String strErrAtMeth;
	private String strErrMsg;

	private String strPriTypeValue;

	private String strResWraCls;
	private String strWebResAnn;

	private Class<?>													clsRetRes									= null;

	private Hashtable<String, String> 									htProxyClsObj; 
	private Hashtable<String, String>									htProxyEnum;
	private Hashtable<Field, String>                                 	htFldMapWithXmlEle;
	private Hashtable<Field, String>                                 	htResWraFldXMLMap;
	private Hashtable<Field, Method>                                 	htFldMapWithGetMth							= null;

	private PrintWriter													pwPriObj									= null;
	private ProxyMthParaMap												objProMthParaMap;

	private ResponseWrapper												annPxyMthResWra;
	private WebResult													annPxyMthWebRes;

	private Vector<String>												vecProWPName;

    /**
     * Prints the argument list for the call of the given proxy method and records
     * the response wrapper fields that map to its parameters.
     * @param pmPxyMetInd the proxy method
     * @return 0 on success, 1 if a parameter has no WebParam name
     */
	private int printProMthParams ( Method pmPxyMetInd )
	{
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printProMthParams");


		String strRetValue = "";

		annPxyMthResWra = pmPxyMetInd.getAnnotation(ResponseWrapper.class);
		if (annPxyMthResWra != null)
		{
			// An empty className leaves strResWraCls unchanged, so Class.forName resolves whatever
			// name an earlier call stored.
			if (! annPxyMthResWra.className().isEmpty() )
			strResWraCls = annPxyMthResWra.className();
		
			// A failed load only records strErrMsg. clsRetRes keeps its previous value, and the
			// argument list is still printed.
			try
        	{
				clsRetRes = Class.forName(strResWraCls);
        	}
            catch (ClassNotFoundException exeCls)
            {
           		strErrMsg = " Class file could not be initialized.  : " + strResWraCls + "\n" + exeCls.getMessage();
           	}
        	catch (ExceptionInInitializerError exeCls)
        	{
               	strErrMsg = " Class file could not be initialized.  : " + strResWraCls + "\n" + exeCls.getMessage();
            }
        	catch (LinkageError exeCls)
        	{
               	strErrMsg = " Class file could not be initialized.  : " + strResWraCls + "\n" + exeCls.getMessage();
            }

			annPxyMthWebRes = pmPxyMetInd.getAnnotation(WebResult.class);
			// partName is preferred over name. If both are empty, or there is no WebResult, the
			// part is called "return".
			if (annPxyMthWebRes != null && ! annPxyMthWebRes.partName().isEmpty() )
				strWebResAnn = annPxyMthWebRes.partName();
			else
				strWebResAnn = annPxyMthWebRes!= null ?annPxyMthWebRes.name():"";

			// Still if the return value is empty then it is "return" 
			
			if ( strWebResAnn.isEmpty() )
				strWebResAnn = "return";
		}

		// Parameters bound to a proxy object are passed as this.<field>. The others are passed as
		// the param_ locals declared by printPxyNonCompParam. A comma follows every argument
		// except the last.
		for (int iParCnt = 0; iParCnt < clsarrParamType.length; iParCnt++)
		{
			if (htProxyClsObj.containsKey(clsarrParamType[iParCnt].getName()))
			{
				pwPriObj.print("this." + htProxyClsObj.get(clsarrParamType[iParCnt].getName()) + (iParCnt + 1 != clsarrParamType.length ? "," : ""));
			}
			else
			{
				String strWebParamName;
				try
				{
					// Vector.get throws ArrayIndexOutOfBoundsException when there are fewer
					// WebParam names than parameters. The error fields are set and 1 is returned,
					// leaving the argument list partly printed.
					strWebParamName = vecProWPName.get(iParCnt);
				}
				catch (ArrayIndexOutOfBoundsException excPar)
				{
					iSiebelErr = 1;
					strErrAtMeth = "GeneratedWrapper";
					strErrMsg = " Proxy parameter given does not have a WebParam.name or WebParam.partName .";
					return 1;
				}

				if (clsRetRes != null )
				{
					// getFieldMethods fills htFldMapWithGetMth, so it is cleared first to keep
					// getter entries from an earlier wrapper class out of it.
					htFldMapWithGetMth.clear();
					getFieldMethods(clsRetRes.getDeclaredMethods(), clsRetRes.getDeclaredFields(), "get");
					

					for (Field fldResPara : clsRetRes.getDeclaredFields())
					{
						// htFldMapWithXmlEle must hold an entry for every declared field of the
						// response wrapper.
						if (htFldMapWithXmlEle.get(fldResPara).equals(strWebParamName))
						{
							// A Holder argument's result is read through its value field. The
							// ".value " suffix makes the mapped expression param_X.value rather
							// than the holder itself.
							htResWraFldXMLMap.put(fldResPara, BeautifyClassName(strWebParamName) + ( clsarrParamType[iParCnt].toString().contains("javax.xml.ws.Holder") ? ".value ": "" ));
						}
					}
				}

				pwPriObj.print("param_" + BeautifyClassName(strWebParamName)  + (iParCnt + 1 != clsarrParamType.length ? "," : ""));
			}
		}
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printProMthParams");
		return 0;
	}
	
	
	/**
	 * <br>getAccessibleFields.</br>
	 * Collects the public and protected fields (and the private ones too if requested)
	 * of the class and of its proxy superclasses.
	 * @param pcsPxyClsObj the proxy class
	 * @param blFilOptional whether private fields are included
	 * @return the collected fields
	*/
	private Field[] getAccessibleFields ( Class pcsPxyClsObj, boolean blFilOptional)
	{
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.getAccessibleFields");

		Field[] athmPxyFields = pcsPxyClsObj.getDeclaredFields();
     	List<Field> lstPxyFldInd  = new ArrayList<Field>();
		for (Field fldInd : athmPxyFields)
		{
			// Modifiers are compared with ==, so a field is kept only when its modifier set is
			// exactly PUBLIC, PROTECTED or PRIVATE. A field such as public static or private final
			// has extra bits and is skipped.
			if (fldInd.getModifiers() == Modifier.PUBLIC || fldInd.getModifiers() == Modifier.PROTECTED ||
				(blFilOptional && fldInd.getModifiers() ==  Modifier.PRIVATE))
				lstPxyFldInd.add(fldInd);
		}
		

		// Recursion climbs only through superclasses that are keys of htPxyClasses, so it stops at
		// the first non-proxy ancestor. Inherited fields are appended after the class's own
		// fields.
		if (htPxyClasses.containsKey(pcsPxyClsObj.getSuperclass()))
		{
			Field[] athmParPxyFields = getAccessibleFields(pcsPxyClsObj.getSuperclass(),blFilOptional);
			for (Field fldInd : athmParPxyFields)
				lstPxyFldInd.add(fldInd);
		}
		
		Field[] atmAccFields = new Field[lstPxyFldInd.size()];
		lstPxyFldInd.toArray(atmAccFields);

        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.getAccessibleFields");

		return atmAccFields;
	}

	/**
	 * <br>printPxyNonCompParam</br>
	 * method will loop thro the proxy non-compound parameter
	 * and will create the variable declarations required for those parameters.
	 * @return 0 on success, 1 if a holder type could not be resolved
	*/
	private int printPxyNonCompParam( )

	{
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printPxyNonCompParam");

		String strProNameXML	= "";
		String strType			= "";

		String strParaName = "";
		Class clsParaType;

		Enumeration eOthParaname = objProMthParaMap.htOther.keys();
		while (  eOthParaname.hasMoreElements() )
		{
			strParaName = (String) eOthParaname.nextElement();
			clsParaType =  objProMthParaMap.htOther.get(strParaName);


			strType = clsParaType.getName();

			PrintLineWithIndent(clsParaType.getName() + " param_" + BeautifyClassName(strParaName) + " = null;");

			// For Object parameters the XML hierarchy property is read as a DOM Element first. The
			// plain property check is emitted after it, so when both properties exist the plain
			// one wins.
			if (clsParaType.equals(Object.class ) )
			{
				PrintLineWithIndent("if (obj.propertyExists(\"sfe_XMLHierarchy_" + strParaName + "\"))");
				PrintLineWithIndent( "param_" + BeautifyClassName(strParaName) + " = (" + strType + ")CastToObject(org.w3c.dom.Element.class , " + 
						"obj.getProperty(\"sfe_XMLHierarchy_" + strParaName + "\"), null )" +
					".objOutputValue;");

			}
		
			PrintLineWithIndent("if (obj.propertyExists(\"" + strParaName  + "\"))");
			PrintLineWithIndent(
					"param_" + BeautifyClassName(strParaName)  + " = (" + strType + ")CastToObject(" + strType + ".class,obj.getProperty(\"" + strParaName + "\"), null )" +
					".objOutputValue;");

			strProNameXML = "";
		
			SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "OTHER  " + strParaName + " : " + clsParaType.getName());
			
		}

		Enumeration eHldOthPara = objProMthParaMap.htHldOther.keys();
		
		while (  eHldOthPara.hasMoreElements() )
		{
			strParaName = (String) eHldOthPara.nextElement();

			Type typGetGenTyp = objProMthParaMap.htHldOther.get(strParaName);
			
			strType = getParameterizedType(typGetGenTyp);
			// getParameterizedType signals failure with the string "1" instead of a type name.
			if (strType.equals("1") )
				return 1;
			
			PrintLineWithIndent(typGetGenTyp.toString() + " param_" + BeautifyClassName(strParaName) + " = null;");

			PrintLineWithIndent("if (obj.propertyExists(" + "\"" + strParaName  + "\"" + "))");

			// Holders of enum types are cast through java.lang.Enum
			if ( htProxyEnum.containsKey(strType.replaceAll("[$]", ".")) )
		              PrintLineWithIndent(
		                      "param_" + BeautifyClassName(strParaName) + " = new Holder( ("+ strType.replaceAll("[$]", ".") + ")CastToObject(java.lang.Enum.class,obj.getProperty(\"" + strParaName + "\"),"  + strType.replaceAll("[$]", ".")
		                      + ".class )" +
		                  ".objOutputValue);");
		        else
		        {
		              PrintLineWithIndent(
		                      "param_" + BeautifyClassName(strParaName)  + " = new Holder( (" + strType.replaceAll("[$]", ".") + ")CastToObject(" + strType.replaceAll("[$]", ".") + ".class,obj.getProperty(\"" + strParaName + "\"), null )" +
		                  ".objOutputValue);");
		              // For a Holder of Object the sfe_XMLHierarchy_ read is emitted after the
		              // plain read, so here the XML hierarchy value overrides the plain one.
		              if ( typGetGenTyp.toString().contains("java.lang.Object")) {
		                      PrintLineWithIndent("if (obj.propertyExists(\"sfe_XMLHierarchy_" + strParaName + "\"))");
		                      PrintLineWithIndent( "param_" + BeautifyClassName(strParaName) + " = new Holder( (" +  strType.replaceAll("[$]", ".") +  ")CastToObject(org.w3c.dom.Element.class," + 
		                      "obj.getProperty(\"sfe_XMLHierarchy_" + strParaName + "\"), null)" +
		                              ".objOutputValue);");

		              }
		        }
		        
		              strProNameXML = "";

			SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "HLDOTHER  " + strParaName + " : " +  typGetGenTyp.toString());

		}

		Enumeration eEnumPara = objProMthParaMap.htEnum.keys();
		
		while (  eEnumPara.hasMoreElements() )
		{
			strParaName = (String) eEnumPara.nextElement();
			clsParaType = objProMthParaMap.htEnum.get(strParaName);

			strType = clsParaType.getName();

			PrintLineWithIndent(clsParaType.getName() + " param_" + BeautifyClassName(strParaName) + " = null;");

			PrintLineWithIndent("if (obj.propertyExists(" + "\"" + strParaName  + "\"" + ")){");
			PrintLineWithIndent("try{" );
			// Enum parameters are converted with the enum's fromValue. An unknown value is
			// rethrown as IllegalArgumentException naming the property and the enum's simple name.
			PrintLineWithIndent("param_" + BeautifyClassName(strParaName) + " = " + clsParaType.getName() +".fromValue(obj.getProperty(\"" +  strParaName + "\"));");
			PrintLineWithIndent("}catch(IllegalArgumentException exeIllArgExce){");
			PrintLineWithIndent("throw new IllegalArgumentException( " + " CSSMsgMgr.get(CSSConsts.IDS_WRAPPER_ERR_PROP)" + " + \"  : " + strParaName  + " : " + clsParaType.getSimpleName() + " \");" );
			PrintLineWithIndent("}");
			PrintLineWithIndent("}");

			strProNameXML = "";

			SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "ENUM  " + strParaName + " : " + clsParaType.getName());

		}

		Enumeration ePrimiPara = objProMthParaMap.htPri.keys();
		
		while (  ePrimiPara.hasMoreElements() )
		{
			strParaName = (String) ePrimiPara.nextElement();
			clsParaType =  objProMthParaMap.htPri.get(strParaName);

			strType = (ConvertyPrimitiveType(clsParaType)).getSimpleName();

			// Primitive locals start at strPriTypeValue, not null, because a primitive cannot be
			// null. The cast uses the wrapper type from ConvertyPrimitiveType, and unboxing
			// assigns it to the primitive.
			PrintLineWithIndent(clsParaType.getName() + " param_" + BeautifyClassName(strParaName) + " = " + strPriTypeValue + ";");

			PrintLineWithIndent("if ("  +  "obj.propertyExists(\"" + strParaName  + "\"))");

			PrintLineWithIndent(
					"param_" + BeautifyClassName(strParaName)  + " = (" + strType + ")CastToObject(" + strType +".class,obj.getProperty(\"" + strParaName + "\"), null )" +
					".objOutputValue;");

			strProNameXML = "";
		
			SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "PRI  " + strParaName + " : " + clsParaType.getName());

		}

		Enumeration eByteArrPara = objProMthParaMap.htByteArr.keys();
		
		while (  eByteArrPara.hasMoreElements() )
		{
			strParaName = (String) eByteArrPara.nextElement();
			clsParaType =  objProMthParaMap.htByteArr.get(strParaName);

			PrintLineWithIndent(clsParaType.getSimpleName() + " param_" + BeautifyClassName(strParaName) + " = null;");
			PrintLineWithIndent("if (obj.propertyExists("+ "\"" + strParaName + "\"" + ")){");
			// Byte array properties arrive as Base64 text and are decoded before assignment.
			PrintLineWithIndent(clsParaType.getSimpleName() + " " + "byarr_" + BeautifyClassName(strParaName) + " = Base64.decode(obj.getProperty(\"" + strParaName + "\"));");
			PrintLineWithIndent("param_" + BeautifyClassName(strParaName) + " = " + "byarr_" + BeautifyClassName(strParaName) + ";");
			PrintLineWithIndent("}");
			SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "BYTEARR  " + strParaName + " : " + clsParaType.getName());

		}	

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printPxyNonCompParam");

		return 0;
	}


	/**
	 * <br>prepareXmlNameforLst.</br>
	 * @param strName the element name
	 * @return the "ListOf" name with each underscore escaped as "_und"
	*/
	private String prepareXmlNameforLst(String strName)
	{		
		// Each underscore becomes "_und" so the name can be told apart from the ListOf prefix. For
		// example "a_b" gives "ListOfa_undb".
		String strReturn = strName.replaceAll("[_]", "_und");
		return "ListOf"+strReturn;
	}

}

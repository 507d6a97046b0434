package com.garbeno.integration.codegen.outbound.wrappergen;

import com.garbeno.integration.util.SiebelTrace;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.GenericSignatureFormatError;
import java.lang.reflect.MalformedParameterizedTypeException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.jws.WebParam;

public final class OutboundWrapperGen {

	private boolean isHolder = false;
	private boolean isCollection = false;
	private boolean isJAXBEle = false;
	private int iSiebelErr;

	private String strErrMsg;
	private String strErrAtMeth;

	// web param names of the parameters of the current proxy method
	private Vector<String> vecProWPName;
	private int iComCount;

	 boolean isCOMP = false;

	private Class clsWebSer = null;

	private Class clsarrParamType[] = null;

	private Hashtable<String, String> htProxyClsObj;
	private Hashtable<String, String> htWSClsObj;
	private Hashtable<String, String> htProxyEnum;

	private HashSet hsJavaPriType;

	private PrintWriter pwPriObj = null;

	private ProxyMthParaMap objProMthParaMap;

	// map the class fields to the corresponding set methods
	private Hashtable<Field, Method> htFldMapWithSetMth = null;

	// map the class fields to the corresponding get methods
	private Hashtable<Field, Method> htFldMapWithGetMth = null;


	/**
	 * Matching ignores case and takes the first method in clsCompMth whose name fits. For "get", a
	 * method named "is"+field wins over "get"+field only when it comes first in the array. For
	 * "set", only "set"+field is tried. MethEnd must be exactly "set" or "get"; any other value
	 * maps nothing and returns false.
	 */
	@SuppressWarnings("unchecked")
	private boolean MatchGetOrSetMth(Method[] clsCompMth, Field fldWsObj,
			String MethEnd, String strFldName) {

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper");

		for (int jj = 0; jj < clsCompMth.length; jj++) {
			if (MethEnd.equals("set")
					&& clsCompMth[jj].getName().equalsIgnoreCase(
							"set" + strFldName)) {
				// htFldMapWithSetMth must be created before this call; nothing here sets it up.
				htFldMapWithSetMth.put(fldWsObj, clsCompMth[jj]);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", fldWsObj.getName()
						+ " : " + clsCompMth[jj].getName());
				return true;
			}else if (MethEnd.equals("get")
					&& clsCompMth[jj].getName().equalsIgnoreCase(
							"is"+strFldName)) {
				htFldMapWithGetMth.put(fldWsObj, clsCompMth[jj]);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", fldWsObj.getName()
						+ " : " + clsCompMth[jj].getName());
				return true;
			} else if (MethEnd.equals("get")
					&& clsCompMth[jj].getName().equalsIgnoreCase(
							"get" + strFldName)) {
				htFldMapWithGetMth.put(fldWsObj, clsCompMth[jj]);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", fldWsObj.getName()
						+ " : " + clsCompMth[jj].getName());
				return true;
			}
		}
		SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "GeneratedWrapper.MatchGetOrSetMth = false");

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.MatchGetOrSetMth");
		return false;
	}

	/**
	 * These are the toString forms of primitive types and of byte arrays. getDataType compares the
	 * full string, so for example "int" matches but "class java.lang.Integer" does not.
	 */
	private static HashSet setJavaPriTyp() {
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.HashSet setJavaPriTyp");

		// The initial capacity of 8 is only a sizing hint. The set grows to hold all ten entries.
		HashSet hsPriTyp = new HashSet(8);
		hsPriTyp.add("byte");
		hsPriTyp.add("int");
		hsPriTyp.add("boolean");
		hsPriTyp.add("double");
		hsPriTyp.add("char");
		hsPriTyp.add("float");
		hsPriTyp.add("long");
		hsPriTyp.add("short");
		hsPriTyp.add("class [B");
		hsPriTyp.add("byte[]");

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.HashSet setJavaPriTyp");
		return hsPriTyp;
	}

	/**
	 * This classifies each parameter of proxyMethod into the matching table of objProMthParaMap,
	 * keyed by its web param name. It returns 0 on success and 1 on failure, with iSiebelErr,
	 * strErrAtMeth and strErrMsg set. clsarrParamType and the list from getProParamNames are read
	 * by the same index as the generic parameter types, so all three must line up one to one.
	 */
	@SuppressWarnings("unchecked")
	private int setCountForDataTypes(Method proxyMethod) {
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.setCountForDataTypes");

		Type[] paramTypes = null;

		// iComCount is reset for each method and counts only plain COMP parameters. isCOMP is
		// never reset here, so once set it stays true across later methods.
		iComCount = 0;
		boolean isError = false;
		WebParam webParam = null;
		String strparametername = null;

		try {
			paramTypes = proxyMethod.getGenericParameterTypes();

		} catch (GenericSignatureFormatError genexe) {
			iSiebelErr = 1;
			strErrAtMeth = "GeneratedWrapper";
			strErrMsg = " the generic method signature does not conform to the format specified in the JVM Specification.  \n "
					+ proxyMethod.toGenericString();
			return 1;
		} catch (TypeNotPresentException typenotpresentexc) {
			iSiebelErr = 1;
			strErrAtMeth = "GeneratedWrapper";
			strErrMsg = " Any of the parameter types of the underlying method refers to a non-existent type declaration.  \n "
					+ proxyMethod.toGenericString();
			return 1;
		}

		catch (MalformedParameterizedTypeException typenotpresentexc) {
			iSiebelErr = 1;
			strErrAtMeth = "GeneratedWrapper";
			strErrMsg = " Any of the underlying method parameter types refer to a parameterized type that cannot be instantiated for any reason.  \n "
					+ proxyMethod.toGenericString();
			return 1;
		}
		
		// vecProWPName is cleared per method. It only gets names that came out non-null, in
		// parameter order.
		vecProWPName.clear();
		ArrayList<WebParam> lstProParams = getProParamNames(proxyMethod);
		for (int count = 0; count < paramTypes.length; count++) {
			SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper",  "Proxy Method : "
					+ proxyMethod.toGenericString()
					+ " Proxy Parameter : "
					+ paramTypes[count].toString());

			switch (getDataType(paramTypes[count])) {
			case COMP:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, true);
				// COMP, OTHER, PRIMITIVE, BYTEARR and ENUM store the raw Class from
				// clsarrParamType. Holder, list and JAXB kinds store the generic Type, so their
				// type arguments stay readable later.
				objProMthParaMap.htComp.put(strparametername,
						clsarrParamType[count]);
				iComCount++;
				isCOMP = true;
				break;
			case LSTCOMP:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, true);
				objProMthParaMap.htLstComp.put(strparametername,
						paramTypes[count]);
				isCOMP = true;
				break;
			case HLDLSTCOMP:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, true);
				objProMthParaMap.htHldLstComp.put(strparametername,
						paramTypes[count]);
				isCOMP = true;
				break;
			case HLDCOMP:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, true);
				objProMthParaMap.htHldComp.put(strparametername,
						paramTypes[count]);
				isCOMP = true;
				break;
			case OTHER:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, false);
				objProMthParaMap.htOther.put(strparametername,
						clsarrParamType[count]);

				break;
			case HLDOTHER:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, false);
				objProMthParaMap.htHldOther.put(strparametername,
						paramTypes[count]);

				break;
			case PRIMITIVE:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, false);

				objProMthParaMap.htPri.put(strparametername,
						clsarrParamType[count]);
				break;
			case BYTEARR:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, false);

				objProMthParaMap.htByteArr.put(strparametername,
						clsarrParamType[count]);
				break;
			case ENUM:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, true);
				objProMthParaMap.htEnum.put(strparametername,
						clsarrParamType[count]);
				break;
			case JAXBCOMP:				
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, true);
				objProMthParaMap.htJaxbComp.put(strparametername,
						paramTypes[count]);
				break;
			case JAXBOTHER:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, false);
				objProMthParaMap.htJaxbOther.put(strparametername,
						paramTypes[count]);
				break;
				
			case LSTJAXBCOMP:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, true);
				objProMthParaMap.htLstJaxbComp.put(strparametername,
						paramTypes[count]);
				isCOMP = true;
				break;
			case LSTOTHER:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, false);
				objProMthParaMap.htLstOther.put(strparametername,
						paramTypes[count]);
				isCOMP = true;
				break;
			case LSTJAXBOTHER:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, false);
				// LSTJAXBOTHER goes into htLstOther, the same table as LSTOTHER, so the two kinds
				// cannot be told apart afterwards.
				objProMthParaMap.htLstOther.put(strparametername,
						paramTypes[count]);
				isCOMP = true;
				break;
			case HLDLSTOTHER:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, false);
				objProMthParaMap.htHldLstOther.put(strparametername,
						paramTypes[count]);
				isCOMP = true;
				break;
			// Only NOTHANDLED reaches this branch. The name is still added below, and then the
			// method returns 1.
			default:
				isError = true;
				break;
			}
			
			if(strparametername != null)
				vecProWPName.add(strparametername);
			
			// The name is reset so that a failed lookup in the next iteration is not taken for
			// this one.
			strparametername = null;
			if (isError) {
				// the error details are already set by getDataType
				return 1;
			}
		}
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.setCountForDataTypes");
		return 0;
	}

	/**
	 * This depends on the flags isHolder, isCollection and isJAXBEle, which iscollectiontype is
	 * expected to set. Each branch that returns clears the flags it used, so they do not leak into
	 * the next parameter. The ENUM and OTHER paths and the error paths leave them set.
	 */
	private DataTypes getDataType(Type type) {
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.getDataType");

		SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", type.toString());

		// primitive types and byte arrays are listed in hsJavaPriType
		if (!hsJavaPriType.contains(type.toString())) {
			// type.toString() of a Class reads "class a.b.C", so dropping the first six characters
			// gives the binary name used as the key in htProxyClsObj. An interface prints as
			// "interface ...", so it would be cut in the wrong place and would never match.
			if (!htProxyClsObj.containsKey(type.toString().substring(6))) {
				// check if the datatype is a collection type
				if (iscollectiontype(type)) {

					if (type instanceof ParameterizedType) {

						// The flag combinations map as follows: holder alone gives HLDCOMP,
						// collection alone gives LSTCOMP, and both give HLDLSTCOMP. JAXB with a
						// collection gives LSTJAXBCOMP, and JAXB alone gives JAXBCOMP. Holder
						// together with JAXB falls through to the error.
						if (isHolder && !isCollection && !isJAXBEle) {
							isHolder = false;
							SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.HLDCOMP.toString());
							return DataTypes.HLDCOMP;
						} else if (isCollection && !isHolder && !isJAXBEle) {							
							isCollection = false;
							SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.LSTCOMP.toString());
							return DataTypes.LSTCOMP;
						} else if (isCollection && isHolder && !isJAXBEle) {
							isHolder = false;
							isCollection = false;
							SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.HLDLSTCOMP.toString());
							return DataTypes.HLDLSTCOMP;
						}
						
						
						//jaxb pieces
						else if (isCollection && !isHolder && isJAXBEle) {
						isCollection = false;
						isJAXBEle = false;
						SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.LSTJAXBCOMP.toString());
						return DataTypes.LSTJAXBCOMP;
						}else if(!isCollection && !isHolder && isJAXBEle) {
						isJAXBEle = false;
						SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.JAXBCOMP.toString());
						return DataTypes.JAXBCOMP;
						}
						
						else {
							iSiebelErr = 1;
							strErrAtMeth = "GeneratedWrapper";
							strErrMsg = " Data type not handled or Unexpected. "
									+ type.toString();
							return DataTypes.NOTHANDLED;
						}

					} else {
						iSiebelErr = 1;
						strErrAtMeth = "GeneratedWrapper";
						strErrMsg = " Data type not handled or Unexpected. "
								+ type.toString();
						return DataTypes.NOTHANDLED;
					}
				} else { // if not a collection type then can be enum d types,
							// holder d types
					// and non collection based complex d types

					// if enum
					if (htProxyEnum.containsKey(type.toString()
							.substring(6))) {
						SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.ENUM.toString());
						return DataTypes.ENUM;
					}

					// if holder data type
					if (isHolder && !isCollection && !isJAXBEle) {
						isHolder = false;
						SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.HLDOTHER.toString());
						return DataTypes.HLDOTHER;
					} else if (isCollection && !isHolder && !isJAXBEle) {
						isCollection = false;
						SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.LSTOTHER.toString());
						return DataTypes.LSTOTHER;
					} else if (isCollection && isHolder && !isJAXBEle) {
						isHolder = false;
						isCollection = false;
						SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.HLDLSTOTHER.toString());
						return DataTypes.HLDLSTOTHER;
					}
					
					
					//jaxb pieces
					else if (!isCollection && !isHolder && isJAXBEle) {
					isJAXBEle = false;
					SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.JAXBOTHER.toString());
					return DataTypes.JAXBOTHER;
					}else if(isCollection && !isHolder && isJAXBEle) {
					isJAXBEle = false;
					isCollection = false;
					SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.LSTJAXBOTHER.toString());
					return DataTypes.LSTJAXBOTHER;
					}
					
					else
						// otherwise non collection based complex data types
						// that are
						// not of type holder
						// or jaxbelement
						SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.OTHER.toString());
						return DataTypes.OTHER;

				}
			}

			// the type is one of the proxy classes, i.e. a complex data
			// type defined in the wsdl file
			else{
				SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.COMP.toString());
				return DataTypes.COMP;
			}

		}

		// byte arrays show up either as "class [B" or as "byte[]"
		if (type.toString().contains("class [B")) {
			SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.BYTEARR.toString());
			return DataTypes.BYTEARR;
		} else if (type.toString().contains("byte[]")) {
			SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.BYTEARR.toString());
			return DataTypes.BYTEARR;
		} else {
			SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed  Data Type : " + DataTypes.PRIMITIVE.toString());
			return DataTypes.PRIMITIVE;
		}
	}

	/**
	 * this method is used to print the package and import statements that will
	 * be needed in the generated wrapper class - import statements to handle
	 * Siebel errors, for tracing, for converting Siebel data types to Java data
	 * types, for the exceptions thrown, and for the web service and enum classes
	 * of the proxy.
	 */
	private void printimportstatements() {

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printimportstatements");

		String strToken = null;

		PrintLineWithIndent("package com.garbeno.eai.outbound.wrapper;");
		pwPriObj.println("");

		// to handle siebel errors
		PrintLineWithIndent("import com.garbeno.common.common.CSSConsts;");
		PrintLineWithIndent("import com.garbeno.common.common.CSSMsgMgr;");
		PrintLineWithIndent("import com.garbeno.data.SiebelPropertySet;");

		PrintLineWithIndent("import com.garbeno.common.util.Base64;");

		// for trace mechanism
		PrintLineWithIndent("import com.garbeno.integration.util.SiebelTrace;");
		PrintLineWithIndent("import com.garbeno.integration.util.SiebelTraceLevel;");

		PrintLineWithIndent("import com.garbeno.integration.codegen.common.CodegenConstants;");

		PrintLineWithIndent("import com.garbeno.eai.outbound.util.SiebelConvertDataType;");
		PrintLineWithIndent("import com.garbeno.eai.outbound.util.FaultSiebelPropertySet;");
		PrintLineWithIndent("import com.garbeno.eai.outbound.util.StructForCast;");
		
		// exceptions
		PrintLineWithIndent("import javax.xml.soap.SOAPException;");
		PrintLineWithIndent("import javax.xml.transform.TransformerException;");
		PrintLineWithIndent("import java.text.ParseException;");
		PrintLineWithIndent("import javax.xml.datatype.DatatypeConfigurationException;");
		PrintLineWithIndent("import java.io.IOException;");
		PrintLineWithIndent("import com.sun.xml.ws.client.ClientTransportException;");
		PrintLineWithIndent("import java.lang.Exception;");
		PrintLineWithIndent("import javax.xml.parsers.ParserConfigurationException;");
		PrintLineWithIndent("import org.xml.sax.SAXException;");

		PrintLineWithIndent("import com.sun.xml.ws.client.*;");
		
		PrintLineWithIndent("import javax.xml.ws.WebServiceRef;");
		
		//for dates
		PrintLineWithIndent("import javax.xml.datatype.XMLGregorianCalendar;");
	
		PrintLineWithIndent("import java.util.*;");

		PrintLineWithIndent("import java.lang.*;");
		
		PrintLineWithIndent("import javax.xml.ws.Holder;");

		PrintLineWithIndent("import java.math.BigDecimal;");

		

		// web service classes
		Enumeration enumKeys = htWSClsObj.keys();

		while (enumKeys.hasMoreElements()) {
			strToken = enumKeys.nextElement().toString();

			// A "$" in a nested class's binary name becomes "." so the import is valid source, for
			// example "a.Outer$Inner" becomes "a.Outer.Inner". Hashtable key order is not fixed,
			// so the order of the imports can change from run to run.
			PrintLineWithIndent("import " + strToken.replaceAll("[$]", ".") + ";");
			pwPriObj.flush();
		}

		//import enum values as well
		enumKeys = htProxyEnum.keys();

		while (enumKeys.hasMoreElements()) {
			strToken = enumKeys.nextElement().toString();

			PrintLineWithIndent("import " + strToken.replaceAll("[$]", ".") + ";");
			pwPriObj.flush();
		}

		pwPriObj.println("");

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printimportstatements");
	}

	/**
	 * print the global variables of the wrapper class the global variables
	 * include the objects of the proxy and web service classes along with the
	 * helper objects for faults and data type conversion
	 * 
	 */
	private void printglobalvariables() {

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printglobalvariables");

		// Both tables are walked in Hashtable key order. Each entry maps a class name to the field
		// name to declare for it.
		Enumeration enumKeys = htProxyClsObj.keys();
		Enumeration enumWsClasses = htWSClsObj.keys();

		// proxy classes
		while (enumKeys.hasMoreElements()) {
			String strClass = enumKeys.nextElement().toString();
			String strObj = htProxyClsObj.get(strClass);

			String strAnno = "";
			// anno i.e. annotation

			PrintLineWithIndent(strAnno + "private "
					+ strClass.replaceAll("[$]", ".") + " " + strObj + ";");
			pwPriObj.flush();

		}

		while (enumWsClasses.hasMoreElements()) {
			String strClass = enumWsClasses.nextElement().toString();
			String strObj = htWSClsObj.get(strClass);
			

			// Only the field whose name ends with the web service class name gets @WebServiceRef.
			// The "$" characters are left untouched in this loop, unlike the proxy loop above.
			// clsWebSer must be set before this runs, or the call fails.
			if(strObj.endsWith(clsWebSer.getName())){
				PrintLineWithIndent("@WebServiceRef");
				PrintLineWithIndent("private " + strClass + " " + strObj
						+ ";");
			} else {
				PrintLineWithIndent("private " + strClass + " " + strObj
						+ ";");
			}
			pwPriObj.flush();

		}
		
		//create the thrown exceptions
		PrintLineWithIndent("StructForCast objStructForCastOut = null;");
		PrintLineWithIndent("Throwable thrExceHandle = null;");
		PrintLineWithIndent("SiebelConvertDataType convert = new SiebelConvertDataType();");
		PrintLineWithIndent("private FaultSiebelPropertySet objFaultSiebelPropertySet = new FaultSiebelPropertySet();");
	
		pwPriObj.println("");

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printglobalvariables");
	}

	/**
	 * The pattern matches a literal period, because inside brackets "." is not a wildcard. The
	 * Matcher is returned unused so that the caller can find the separators in strClass.
	 */
	private Matcher getPeriodMch(String strClass) {
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.getPeriodMch");

		Pattern patPer = null;
		Matcher matPer = null;

		patPer = Pattern.compile("[.]");
		matPer = patPer.matcher(strClass);

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.getPeriodMch");
		return matPer;
	}

}

package com.garbeno.integration.codegen.outbound.wrappergen;
import com.garbeno.integration.util.SiebelTrace;
import java.io.PrintWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.WebEndpoint;

public final class OutboundWrapperGen
{
	private int iComCount;
	private Class clsProxy = null, clsWebSer = null;
	private Class[] clsarrParamType = null;
	private Method mthWSMeth = null;
	private Hashtable<String, String> htProxyClsObj, htWSClsObj;
	private Hashtable<String, String> htWebFault;
	private Hashtable<Field, String> htFldMapWithXmlEle;
	private PrintWriter pwPriObj = null;
	private List<String> lstEnumChiDec, lstEnumProDec;
	private boolean bStyle = false;
	private ProxyMthParaMap objProMthParaMap;
	private String strMethodName = null;

	private int printWrapper(WebEndpoint objWepSer)
	{
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printWrapper");

		Method[] arrMethOnPro;
		String strWSObj = "", strProObj = "", strProxyMethod = "";

		ArrayList<String> lstInvokeMethod = new ArrayList<String>();
	
		set_hsJavaUtil();

		printCopyRights();
		printimportstatements();
		PrintLineWithIndent("public class _" + objWepSer.name() + " implements DispatcherWrapperFactoryMethod{");
		pwPriObj.println("");

		// These global variables are used across the functions
		printglobalvariables();
		// These are the two generic objects used in accessing the proxy method
		strWSObj = htWSClsObj.get(clsWebSer.getName());
		strProObj = htWSClsObj.get(clsProxy.getName());

		// for each method in the proxy class prepare the wrapper
		arrMethOnPro = clsProxy.getDeclaredMethods();
		for(int idx = 0;idx < arrMethOnPro.length;idx++)
		{
			// A fresh map per proxy method, so the parameter classification of one method never
			// leaks into the next.
			objProMthParaMap = new ProxyMthParaMap();

			clsarrParamType = arrMethOnPro[idx].getParameterTypes();
			bStyle = setStyle(clsProxy, arrMethOnPro[idx]);

			// Uses the WebMethod operationName when it is non-empty, otherwise the Java method
			// name. getAnnotation returns null for a method without WebMethod, so every declared
			// proxy method is expected to carry it.
			strMethodName = ((arrMethOnPro[idx].getAnnotation(WebMethod.class)).operationName().isEmpty())
				             ? arrMethOnPro[idx].getName()
				             : (arrMethOnPro[idx].getAnnotation(WebMethod.class)).operationName();
			// Names are collected before any failure check, so an early return leaves this list
			// partly filled; printInvokeMethod only runs after every method succeeds.
			lstInvokeMethod.add(strMethodName);
			// Classify the arguments of proxy method and print its declaration
			if(setCountForDataTypes(arrMethOnPro[idx]) != 0)
			{
				return 1;
			}
			
			// A proxy method with exactly one parameter that is not a RequestWrapper class gets a
			// generated method taking the child set spsIP, which is wrapped under a fresh parent
			// set "obj". The parameter-reading code that follows then works on "obj" in both
			// branches.
			if(	  (iComCount == 1 && clsarrParamType.length == 1 && !isRequestWrapper(arrMethOnPro[idx])) ||
				  (objProMthParaMap.htHldLstOther.size() == 1 && clsarrParamType.length == 1 && !isRequestWrapper(arrMethOnPro[idx])) ||
				  (objProMthParaMap.htLstOther.size() == 1 && clsarrParamType.length == 1 && !isRequestWrapper(arrMethOnPro[idx])) ||
				  (objProMthParaMap.htLstComp.size() == 1 && clsarrParamType.length == 1 && !isRequestWrapper(arrMethOnPro[idx])) ||
				  (objProMthParaMap.htHldComp.size() == 1 && clsarrParamType.length == 1 && !isRequestWrapper(arrMethOnPro[idx])) ||
				  (objProMthParaMap.htHldLstComp.size() == 1 && clsarrParamType.length == 1 && !isRequestWrapper(arrMethOnPro[idx])))
			{
				PrintLineWithIndent("public SiebelPropertySet " + strMethodName +
									"(SiebelPropertySet spsIP)  throws DatatypeConfigurationException , " +
									"IllegalArgumentException, TransformerException,ParseException, ParserConfigurationException, SAXException, IOException, ClientTransportException , Exception{");
				PrintLineWithIndent("SiebelPropertySet obj = new SiebelPropertySet();");
				PrintLineWithIndent("obj.addChild(spsIP);");
			}
			else
			{
				PrintLineWithIndent("public SiebelPropertySet " + strMethodName +
									"(SiebelPropertySet obj)  throws DatatypeConfigurationException , " +
									"IllegalArgumentException, TransformerException, ParseException, ParserConfigurationException, SAXException, IOException, ClientTransportException, Exception{");
			}

			PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, " +
			"CodegenConstants.OUTBOUNDWRAPGEN" + " , " + "\" Starting to set proxy params using Siebel Property Set \");");

			PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DEBUG, " +
			"CodegenConstants.OUTBOUNDWRAPGEN" + " , " + "\" Starting to set proxy params using \\n " +
			"Siebel Property Set : \" + obj.toString());");

			PrintLineWithIndent("long start = System.currentTimeMillis();");
			// Built per method but only printed by printPxyRetType, so the service and proxy
			// objects are created inside each generated method.
			String strWSObjDecl = strWSObj + "= new " + clsWebSer.getName() + "();";
			String strProObjDecl = clsProxy.getName() + " " + strProObj + " = " + strWSObj + "." + mthWSMeth.getName() + "();";

			if(printPxyNonCompParam() == 1)
			{
				return 1;
			}

			// The enumeration prefix uses the Java method name, not the operation name, so two
			// operations sharing a Java name would share the prefix.
			if(printPxyCompParam("enm_" + arrMethOnPro[idx].getName()) == 1)
			{
				return 1;
			}			

			if(printPxyRetType(arrMethOnPro[idx], strWSObjDecl, strProObjDecl) != 0)
			{
				return 1;
			}
		}

		pwPriObj.println("");
		// Hashtable key order is unspecified, so the order of the generated conversion methods may
		// differ between runs.
		for(Enumeration<String> objEnu = htProxyClsObj.keys(); objEnu.hasMoreElements();)
		{
			strProxyMethod = objEnu.nextElement();
			if(printToPropSet(strProxyMethod, htProxyClsObj.get(strProxyMethod)) != 0)
			{
				return 1;
			}
			//WebFault
			if(!htWebFault.containsKey(strProxyMethod))
			{
				if(printFromPropSet(strProxyMethod, htProxyClsObj.get(strProxyMethod)) != 0)
				{
					return 1;
				}
			}
		}

		printCastToString();
		printCastToObject();
		pwPriObj.println("");

		printInvokeMethod(lstInvokeMethod);

		pwPriObj.println("");

		// Print the enumeration data type declaration used by rest of the function
		//PRINT BOTH LISTS
		for(int idx = 0; idx < lstEnumChiDec.size();idx++)
		{
			PrintLineWithIndent(lstEnumChiDec.get(idx));
		}
		for(int idx = 0; idx < lstEnumProDec.size();idx++)
		{
			PrintLineWithIndent(lstEnumProDec.get(idx));
		}

		pwPriObj.println("");
		PrintLineWithIndent("}");

		// Closing the writer here means printWrapper can write one wrapper per writer; a second
		// call would need a new pwPriObj.
		pwPriObj.close();

		lstEnumProDec.clear();
		lstEnumChiDec.clear();

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printWrapper");

		return 0;
	}

	/**
	 * True only when a RequestWrapper annotation is present and names a non-empty className.
	 */
	private boolean isRequestWrapper(Method mthPro)
	{	
		RequestWrapper objRequest = null;

		objRequest = mthPro.getAnnotation(RequestWrapper.class);
		if(objRequest == null)
		{
			return false;
		}
		else
		{
			if(objRequest.className().isEmpty())
			{
				return false;
			}
		}
		
		return true;
	}

	// Prints the generated invoke method that dispatches to the wrapper method of the given name
	private void printInvokeMethod(ArrayList<String> lstInvokeMethod)
	{
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printInvokeMethod");
		// The HashSet drops duplicate operation names, such as overloads that share an
		// operationName, so each name gets a single dispatch branch. Sorting then gives a stable
		// order.
		HashSet<String> objHashSet = new HashSet<String>(lstInvokeMethod);//Arraylist content copy to Hashset
		ArrayList<String> lstInvokeMethodOrderByABC = new ArrayList<String>(objHashSet);//HashSet content copy to Arraylist
		Collections.sort(lstInvokeMethodOrderByABC);
		PrintLineWithIndent("public SiebelPropertySet invoke(String methodName, SiebelPropertySet obj)  throws IllegalArgumentException, TransformerException, ParseException, ParserConfigurationException, SAXException, IOException , DatatypeConfigurationException, ClientTransportException, Exception{");
		PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, " +
			"CodegenConstants.OUTBOUNDWRAPGEN" + " , " + "\" Invoking wrapper method \" + methodName);");
		boolean bFirstTime = true;
		PrintLineWithIndent("SiebelPropertySet returnSPS;");
		// With an empty list no "if" is printed, so the generated "else" would stand alone and the
		// output would not compile.
		for(String mName : lstInvokeMethodOrderByABC){
			if(bFirstTime)
			{
				PrintLineWithIndent("if(methodName.equals(\"" + mName + "\")){");
				bFirstTime = false;
			}
			else
			{
				PrintLineWithIndent("else if(methodName.equals(\"" + mName + "\")){");
			}
			PrintLineWithIndent("returnSPS = " + mName + "(obj);");
			PrintLineWithIndent("}");
		}
		// An unknown method name throws IllegalArgumentException in the generated code; returnSPS
		// is assigned on every other path.
		PrintLineWithIndent("else{");
		PrintLineWithIndent("throw new IllegalArgumentException(\"Method name not found.\");");
		PrintLineWithIndent("}");
		PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, " +
		"CodegenConstants.OUTBOUNDWRAPGEN" + " , " + "\" Completed proxy method \" + methodName  + \" inovke successfully \");");
		PrintLineWithIndent("return returnSPS;");
		PrintLineWithIndent("}");
		
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printInvokeMethod");
	}

	/*Get the WebParam name.
	 * Returns WebParam.partName() when it is not empty, unless the service is Style.DOCUMENT with
	 * SOAPBinding.ParameterStyle.BARE and bInterface is set; otherwise returns WebParam.name().*/
	private String getWebParamName(WebParam objWebParam, boolean bInterface)
	{
		// getName() or partName()
		bInterface = (bInterface && bStyle)? true : false;

		return ((!objWebParam.partName().isEmpty()) && (!bInterface))
				? objWebParam.partName()
				: objWebParam.name();
	}

	// Check if SOAPBinding.Style is DOCUMENT and SOAPBinding.parameterStyle is BARE
	private boolean setStyle(Class<?> clsProxy, Method mthPro)
    {
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Check if Web Service SOAPBinding.Style is DOCUMENT and SOAPBinding.parameterStyle is BARE");

		boolean bBare = false, bDocument = false;
		SOAPBinding objSB = null;

		// A method-level SOAPBinding overrides the class-level one; with neither present the
		// result is false.
		objSB = mthPro.getAnnotation(SOAPBinding.class);

		if(objSB == null)
			objSB = clsProxy.getAnnotation(SOAPBinding.class);

		if(objSB != null)
		{
			if(objSB.parameterStyle().equals(SOAPBinding.ParameterStyle.BARE))
			{
				SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", "Found Web Service SOAPBinding.parameterStyle is BARE");
				bBare = true;
			}

			if(objSB.style().equals(SOAPBinding.Style.DOCUMENT))
			{
				SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", "Found Web Service SOAPBinding.Style is DOCUMENT");
				bDocument = true;
			}
		}

		if(bDocument && bBare)
		{
			SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", "Found Web Service SOAPBinding.Style is DOCUMENT and SOAPBinding.parameterStyle is BARE");
			return true;
		}

		return false;
	}

	// Collects the WebParam annotations of the proxy method's parameters
	private ArrayList<WebParam> getProParamNames(Method mthMet)
	{
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Collect and add to ArrayList proxy method's WebParam objects");

		Annotation[][] annParam;
		ArrayList<WebParam> lstParNam = new ArrayList<WebParam>();

		annParam = mthMet.getParameterAnnotations();
		for(int i = 0; i < annParam.length;i++)
		{
			for(int j = 0; j < annParam[i].length;j++)
			{
			   	// Annotations are matched by type name, so each parameter contributes at most its
			   	// WebParam entry, and unannotated parameters are skipped. List indexes then stop
			   	// lining up with parameter positions.
			   	if(annParam[i][j].annotationType().getName().equalsIgnoreCase("javax.jws.WebParam"))
			   	{
				   	// add all annotations which has WebParam
			   		lstParNam.add((WebParam) annParam[i][j]);
			   	}
			}
		}

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.getProParamNames");

		return lstParNam;
	}

	private void printCopyRights()
	{
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printCopyRights");

		// The pattern gives an RFC 822 style stamp, for example "Tue, 3 Jun 2008 11:05:30 -0700".
		DateFormat objSmpDft = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");		// RFC 822

		PrintLineWithIndent("/* ");
		pwPriObj.println("");
		PrintLineWithIndent(" * -- AUTOMATICALLY GENERATED FROM UI WRAPPER GENERATOR -- ");
		pwPriObj.println("");
		PrintLineWithIndent(" * Copyright (C) 2000, Example Software Company, All rights reserved. ");
		pwPriObj.println("");
		PrintLineWithIndent(" * ");
		pwPriObj.println("");
		PrintLineWithIndent(" * MODIFICATION OR EXTENSION OF THIS CODE SHALL VOID ANY APPLICABLE ");
		pwPriObj.println("");
		PrintLineWithIndent(" * WARRANTIES AND MAINTENANCE SUPPORT.");
		pwPriObj.println("");
		PrintLineWithIndent(" * ");
		pwPriObj.println("");
		PrintLineWithIndent(" * Generated from Siebel Java (JCA) Code Generator ");
		pwPriObj.println("");
		PrintLineWithIndent(" * Repository        : Siebel Repository ");
		pwPriObj.println("");
		PrintLineWithIndent(" * Generated Date    : " + objSmpDft.format(new GregorianCalendar().getTime()));
		pwPriObj.println("");
		PrintLineWithIndent(" */");

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printCopyRights");
	}

	private void printCastToObject()
	{
                // The trace text names CastToString although this prints CastToObject; match
                // traces by content, not by label.
                SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printCastToString");
		PrintLineWithIndent("public StructForCast CastToObject(Class propertyclass, Object property , Class enumClass)throws IllegalArgumentException,ParseException,\n  DatatypeConfigurationException,ParserConfigurationException, SAXException, IOException , TransformerException{");

		//Added Trace
	    PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, " +
		"CodegenConstants.OUTBOUNDWRAPGEN" + " , " + "CSSMsgMgr.get(CSSConsts.IDS_WRAPER_INFO_ENT) +  \"\\n Class : \" + propertyclass +   " +
						"\"\\n Property : \" + property );");


		PrintLineWithIndent("StructForCast objStrutForCast = new StructForCast();");
		// endsWith on the class name treats String as a pass-through; every other type goes
		// through convert.ConvertDataType with the value cast to String.
		PrintLineWithIndent("if(propertyclass.getName().endsWith(\"java.lang.String\")){");
		PrintLineWithIndent("objStrutForCast.objOutputValue = property;");
		PrintLineWithIndent("return objStrutForCast;");
		PrintLineWithIndent("}");
		PrintLineWithIndent("else{");
		PrintLineWithIndent("objStrutForCast.clsFromStrToObj = propertyclass;");
		PrintLineWithIndent("objStrutForCast.strInputValue = (String)property;");
		PrintLineWithIndent("objStrutForCast.clsEnumType = enumClass;");
		PrintLineWithIndent("return convert.ConvertDataType(objStrutForCast);");
		PrintLineWithIndent("}");
		PrintLineWithIndent("}");
                SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printCastToString");
	}

	private void printCastToString()
	{
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printCastToObject");
		PrintLineWithIndent("public StructForCast CastToString(Class propertyclass, Object property , Class enumClass)throws IllegalArgumentException,ParseException,\n  DatatypeConfigurationException,ParserConfigurationException, SAXException, IOException , TransformerException{");

		//Added Trace
	    	PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, " +
		"CodegenConstants.OUTBOUNDWRAPGEN" + " , " + "CSSMsgMgr.get(CSSConsts.IDS_WRAPER_INFO_ENT) +  \"\\n Class : \" + propertyclass +   " +
						"\"\\n Property : \" + property );");
		PrintLineWithIndent("StructForCast objStrutForCast = new StructForCast();");
		// The generated code resets objStructForCastOut, a member expected in the generated class,
		// before each conversion.
		PrintLineWithIndent("objStructForCastOut = null;");
		PrintLineWithIndent("if(propertyclass.getName().endsWith(\"java.lang.String\")){");
		PrintLineWithIndent("objStrutForCast.strOutputValue = (String)property;");
		PrintLineWithIndent("return objStrutForCast;");
		PrintLineWithIndent("}");
		PrintLineWithIndent("else{");
		PrintLineWithIndent("objStrutForCast.isCastToObj = false;");
        PrintLineWithIndent("objStrutForCast.clsToStrFromObj = propertyclass;;");
		PrintLineWithIndent("objStrutForCast.objInputValue = property;");
		PrintLineWithIndent("objStrutForCast.clsEnumType = enumClass;");
		PrintLineWithIndent("return convert.ConvertDataType(objStrutForCast);");
		PrintLineWithIndent("}");
		PrintLineWithIndent("}");
	    SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printCastToObject");
	}


	private void getFieldMethods(Method[] arrMethOnPro, Field[] arrFld, String strFldNameMet)
	{
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.getFieldMethods");

		boolean bMethodFound = false;

		String strFldNameMetTmp = strFldNameMet;
		String strXmlEleName = "";
		// The map is shared and rebuilt on every call, so a result is valid only until the next
		// getFieldMethods call.
		htFldMapWithXmlEle.clear();

		for(int iFld = 0;iFld < arrFld.length;iFld++)
		{
			// Check for match directly
			bMethodFound = MatchGetOrSetMth(arrMethOnPro, arrFld[iFld], strFldNameMetTmp, arrFld[iFld].getName());

			Annotation[] anarrFld = arrFld[iFld].getDeclaredAnnotations();
			for(int iFldAnt = 0; iFldAnt < anarrFld.length; iFldAnt++)
			{
				if(anarrFld[iFldAnt].annotationType().getName().endsWith("XmlElement"))
				{
					XmlElement objXmlAnn = (XmlElement) anarrFld[iFldAnt];
					strXmlEleName = objXmlAnn.name();
					// JAXB uses "##default" when no name is given; it is treated as no explicit
					// name.
					if(strXmlEleName.endsWith("##default"))
						strXmlEleName = "";
					
					// These are reference comparisons. They work only because strXmlEleName is set
					// from the "" literal, and a name() returning an equal but separate empty
					// string would still count as non-empty.
					if(strXmlEleName != "")
					{
						htFldMapWithXmlEle.put(arrFld[iFld], strXmlEleName);
						SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", arrFld[iFld].getName() + " : " + strXmlEleName);
						
						if(!bMethodFound)
							bMethodFound = MatchGetOrSetMth(arrMethOnPro, arrFld[iFld], strFldNameMetTmp, strXmlEleName);
					}
				}
			}
			
			for(int iFldAnt = 0; iFldAnt < anarrFld.length; iFldAnt++){
				if(anarrFld[iFldAnt].annotationType().getName().endsWith("XmlAttribute"))
				{
					// Precedence is XmlElement, then XmlAttribute, then XmlElementRef. A later
					// annotation is skipped once an earlier one supplied a name.
					if(!(strXmlEleName == ""))
						continue;
					XmlAttribute objXmlAnn = (XmlAttribute) anarrFld[iFldAnt];
					strXmlEleName = objXmlAnn.name();
					if(strXmlEleName.endsWith("##default")){
						strXmlEleName = "";
					}
					if(strXmlEleName != "")
					{
						htFldMapWithXmlEle.put(arrFld[iFld], strXmlEleName);
						SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", arrFld[iFld].getName() + " : " + strXmlEleName);
						
						if(!bMethodFound)
							bMethodFound = MatchGetOrSetMth(arrMethOnPro, arrFld[iFld], strFldNameMetTmp, strXmlEleName);
					}
					else
						htFldMapWithXmlEle.put(arrFld[iFld], arrFld[iFld].getName());
				}
			}
			
			for(int iFldAnt = 0; iFldAnt < anarrFld.length; iFldAnt++){
				if(anarrFld[iFldAnt].annotationType().getName().endsWith("XmlElementRef"))
				{
					if(!(strXmlEleName == ""))
						continue;
					XmlElementRef objXmlAnn = (XmlElementRef) anarrFld[iFldAnt];
					strXmlEleName = objXmlAnn.name();
					if(strXmlEleName.endsWith("##default")){
						strXmlEleName = "";
					}
					if(strXmlEleName != "")
					{
						htFldMapWithXmlEle.put(arrFld[iFld], strXmlEleName);
						SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", arrFld[iFld].getName() + " : " + strXmlEleName);
						
						if(!bMethodFound)
							bMethodFound = MatchGetOrSetMth(arrMethOnPro, arrFld[iFld], strFldNameMetTmp, strXmlEleName);
					}
					else
						htFldMapWithXmlEle.put(arrFld[iFld], arrFld[iFld].getName());
				}
			}

			// A field with no named annotation maps to its own name, so every field gets an entry.
			if(strXmlEleName == ""){
				htFldMapWithXmlEle.put(arrFld[iFld], arrFld[iFld].getName());
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", arrFld[iFld].getName() + " : " + arrFld[iFld].getName());
			}
			
			if(!bMethodFound)
			{
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", " Could not find asked for method for given field.  " + strFldNameMetTmp + " Method : " + arrFld[iFld].getName());
			}

			// The name is reset so the next field starts with no inherited XML name.
			strXmlEleName = "";
		}

		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper");
	}

}

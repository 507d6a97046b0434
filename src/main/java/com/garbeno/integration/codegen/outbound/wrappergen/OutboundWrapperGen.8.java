package com.garbeno.integration.codegen.outbound.wrappergen;

import com.garbeno.integration.util.SiebelTrace;
import java.io.PrintWriter;
import java.lang.reflect.GenericSignatureFormatError;
import java.lang.reflect.MalformedParameterizedTypeException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Hashtable;

public final class OutboundWrapperGen{

    private Class clsProxy=null;
    private String strErrMsg;
    private String strErrAtMeth;
    private int iSiebelErr;
    private Hashtable<String, String> htProxyClsObj;
    private Hashtable<String, String> htWSClsObj;
    private String strWhichCompType;
	private Hashtable<String, String> htProxyEnum;
    private String strWebResAnn;
    private PrintWriter pwPriObj=null;

	/**
	 * Writes the generated call to the proxy method and the code that copies its
	 * return value into returnSPS, chosen by the return type.
	 * Returns 1 on error, 0 otherwise.
	 */
	private int printPxyRetType(Method methObj , String strEndElement , String strArrayIndent) {			
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printPxyRetType");
		// iSiebelErr and strErrAtMeth are set on entry, before any check, so every early return of
		// 1 leaves both fields describing this method.
		iSiebelErr=1;
		strErrAtMeth="GeneratedWrapper";			
		
		boolean blToContinue = false;
		String strParMthParams = "";
		
		Class ClsMthType=methObj.getReturnType(); 
		
		Type GnrcMthType= null;
		
		try{
			GnrcMthType= methObj.getGenericReturnType();
		}catch(GenericSignatureFormatError e){
			strErrMsg=" the generic method signature does not conform to the format specified in the JVM Specification.  \n "+methObj.toGenericString();
			return 1;
		}catch(TypeNotPresentException e){
			strErrMsg=" Any of the parameter types of the underlying method refers to a non-existent type declaration.  \n "+methObj.toGenericString();
			return 1;
		}catch(MalformedParameterizedTypeException e){
			strErrMsg=" Any of the underlying method parameter types refer to a parameterized type that cannot be instantiated for any reason.  \n "+methObj.toGenericString();
			return 1;
		}   
		
		DataTypes enDataTypes=null;
		String strComSPSTag="";
		String tempSPSName=htWSClsObj.get(clsProxy.getName());
		PrintLineWithIndent("SiebelPropertySet returnSPS = null;");
		PrintLineWithIndent("boolean flag = false;");
		PrintLineWithIndent("try {");
		PrintLineWithIndent(strEndElement);
		PrintLineWithIndent(strArrayIndent);
		
		
		String strReturnType = getParameterizedType(GnrcMthType);
		// getParameterizedType signals failure with the string "1" rather than a type name.
		if(strReturnType.equals("1")) return 1;
		
		// This test matches on the text of the generic type, so any return type whose name
		// contains "void" takes this branch. It is the only path that returns 0 before the switch
		// and that closes the try block on its own.
		if(GnrcMthType.toString().contains("void")){
			PrintWithIndent(tempSPSName+"."+methObj.getName()+"(");
			if (printProMthParams(methObj)==1) return 1;
			pwPriObj.println(");");
			
			// With a void method there is no value to pass, so isResWrapper gets an empty name and
			// its result is not used.
			isResWrapper(methObj,"");
			manuplateandprintExceptions(methObj);
			PrintLineWithIndent("return returnSPS;");
			PrintLineWithIndent("}");
			
			SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "ReturnType = VOID");	
			return 0;
		}

		
		enDataTypes=getDataType(GnrcMthType);		
		
		// Every case prints the proxy call, the copy of the value into returnSPS (unless
		// isResWrapper has written it), and the exception handling. The try block opened above is
		// closed after the switch, so each case has to end with break rather than return.
		switch(enDataTypes){
		case OTHER:
		case PRIMITIVE:
				PrintWithIndent(ClsMthType.getName()+" returnValue"+ " = "+tempSPSName+"."+methObj.getName()+"(");
				if (printProMthParams(methObj)==1) return 1;
				// The generated statement is opened with PrintWithIndent and finished by printing
				// the parameter list and ");" straight to pwPriObj, so the call stays on one line.
				// If printProMthParams fails, the statement is left unterminated and 1 is returned
				// at once.
				pwPriObj.println(");");
				
				if(!isResWrapper(methObj, "returnValue")){
					// Primitive return types are cast through their wrapper class, because
					// CastToString takes a Class reference.
					PrintLineWithIndent("objStructForCastOut = CastToString("+((ClsMthType.isPrimitive())?ConvertyPrimitiveType(ClsMthType).getSimpleName():ClsMthType.getName())+".class , returnValue , null);");
					
					// Only a return declared as java.lang.Object prefixes the property name with
					// the runtime XML hierarchy from CastToString. Every other type uses the
					// annotation name alone.
					if(enDataTypes.equals(DataTypes.OTHER) && ClsMthType.getName().contains("java.lang.Object")){			
						PrintLineWithIndent("returnSPS.setProperty((String)objStructForCastOut.strXMLHierarchy + "+ "\""+strWebResAnn+"\",objStructForCastOut.strOutputValue);");
					}else PrintLineWithIndent("returnSPS.setProperty("+ "\""+strWebResAnn+"\",objStructForCastOut.strOutputValue);");
				}
				
				manuplateandprintExceptions(methObj);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", enDataTypes.toString());
			break;

		case BYTEARR:
				PrintWithIndent(ClsMthType.getSimpleName()+" returnValue"+ " = "+tempSPSName+"."+methObj.getName()+"(");
				if (printProMthParams(methObj)==1) return 1;
				pwPriObj.println(");");
				if(!isResWrapper(methObj, "returnValue")){
					PrintLineWithIndent("returnSPS.setProperty("+ "\""+strWebResAnn+"\",Base64.encode(returnValue));");
				}
				manuplateandprintExceptions(methObj);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", enDataTypes.toString());
			break;	
			
		case ENUM:
				PrintWithIndent(ClsMthType.getName()+" returnValue"+ " = "+tempSPSName+"."+methObj.getName()+"(");
				if (printProMthParams(methObj)==1) return 1;
				pwPriObj.println(");");
				if(!isResWrapper(methObj, "returnValue")){
					PrintLineWithIndent("returnSPS.setProperty("+ "\""+strWebResAnn+"\",returnValue.value());");
				}
				
				manuplateandprintExceptions(methObj);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", enDataTypes.toString());
			break;
			

		// The result is kept in a field of the generated wrapper, named through htProxyClsObj. The
		// exception handling is printed before the "flag == false" guard, so ToPropertySet runs
		// only if the generated handlers leave flag false.
		case COMP:			
				strComSPSTag = strWebResAnn;
				PrintWithIndent("this."+(htProxyClsObj.get(ClsMthType.getName()))+" = "+tempSPSName+"."+methObj.getName()+"(");	
				if (printProMthParams(methObj)==1) return 1;
				pwPriObj.println(");");
				
				manuplateandprintExceptions(methObj);
				PrintLineWithIndent("if (flag == false){");
				if(!isResWrapper(methObj,"this."+(htProxyClsObj.get(ClsMthType.getName())))){
					PrintLineWithIndent("return ToPropertySet(this."+(htProxyClsObj.get(ClsMthType.getName()))+", "+ "\""+strComSPSTag+"\");");	
				}
				PrintLineWithIndent("}");
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", enDataTypes.toString());
			break;

		case HLDCOMP:
				strComSPSTag = strWebResAnn;
				
				// Holder types are declared with their full generic type text, and the payload is
				// read through .value.
				PrintWithIndent(GnrcMthType.toString()+" returnVal = "+tempSPSName+"."+methObj.getName()+"(");
				if (printProMthParams(methObj)==1) return 1;
				pwPriObj.println(");");
				
				if(!isResWrapper(methObj,"returnVal.value")){
					PrintLineWithIndent("this."+(htProxyClsObj.get(strReturnType)+"= returnVal.value;"));
					PrintLineWithIndent("if (flag == false)");
					PrintLineWithIndent("return ToPropertySet(this."+(htProxyClsObj.get(strReturnType))+", "+ "\""+strComSPSTag+"\");");		
				} 
				manuplateandprintExceptions(methObj);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", enDataTypes.toString());
			break;
			
		case LSTCOMP:
				strComSPSTag = strWebResAnn;
				PrintWithIndent(GnrcMthType.toString()+" returnVal = "+tempSPSName+"."+methObj.getName()+"(");
				if (printProMthParams(methObj)==1) return 1;
				pwPriObj.println(");");
				
				if(!isResWrapper(methObj, "returnVal")){
					PrintLineWithIndent("for(int t=0;t<returnVal.size();t++){");
					PrintLineWithIndent("this."+(htProxyClsObj.get(strReturnType)+" = returnVal.get(t);"));
					PrintLineWithIndent("returnSPS.addChild(ToPropertySet(this."+(htProxyClsObj.get(strReturnType))+", "+ "\""+strComSPSTag+"\"));");
					PrintLineWithIndent("}");
				}
				manuplateandprintExceptions(methObj);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", enDataTypes.toString());	
			break;
			
		case HLDLSTCOMP:
				strComSPSTag = strWebResAnn;
				// A "$" in a nested class name is replaced by "." so the generated source can
				// refer to it. For example, "a.B$C" becomes "a.B.C".
				String strTempProxy=(strReturnType.replaceAll("[$]","."));
				PrintWithIndent(GnrcMthType.toString()+" returnVal = "+tempSPSName+"."+methObj.getName()+"(");
				if (printProMthParams(methObj)==1) return 1;
				pwPriObj.println(");");
				
				if(!isResWrapper(methObj, "returnVal.value")){
					PrintLineWithIndent(strTempProxy+" returnValue = returnVal.value;");
					PrintLineWithIndent("for(int t=0;t<returnValue.size();t++){");
					// Here the element field is looked up by strWhichCompType, not by
					// strReturnType. That field must already be set for this return type when this
					// method runs.
					PrintLineWithIndent("this."+(htProxyClsObj.get(strWhichCompType)+" = returnValue.get(t);"));
					PrintLineWithIndent("returnSPS.addChild(ToPropertySet(this."+(htProxyClsObj.get(strWhichCompType))+", "+ "\""+strComSPSTag+"\"));");
					PrintLineWithIndent("}");
				}
				manuplateandprintExceptions(methObj);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper.printPxyRetType", enDataTypes.toString());
			break;
			
		case LSTOTHER:
				PrintWithIndent(ClsMthType.getName()+" returnList = "+tempSPSName+"."+methObj.getName()+"(");
				if (printProMthParams(methObj)==1) return 1;
				pwPriObj.println(");");
				if(!isResWrapper(methObj, "returnList")){
					PrintLineWithIndent("for(int t=0;t<returnList.size();t++){");
					PrintLineWithIndent("SiebelPropertySet spsLstRet = new SiebelPropertySet();");
					// In the property-set type name each "_" becomes "_und". For example, "my_val"
					// becomes "my_undval". The LSTCOMP and HLDCOMP branches keep the name
					// unchanged.
					PrintLineWithIndent("spsLstRet.setType("+ "\""+strWebResAnn.replaceAll("[_]","_und")+"\");");
					// Enum element types are cast as java.lang.Enum, with the concrete enum class
					// passed as the third argument. Other element types pass null there.
					if(htProxyEnum.containsKey(strReturnType.replaceAll("[$]",".")))
						PrintLineWithIndent("objStructForCastOut = CastToString(java.lang.Enum.class"+" , returnList.get(t) , "+strReturnType.replaceAll("[$]",".")+".class );");
					else PrintLineWithIndent("objStructForCastOut = CastToString("+strReturnType.replaceAll("[$]",".")+".class"+" , returnList.get(t) , null);");
					if(ClsMthType.getName().contains("java.lang.Object"))						
						PrintLineWithIndent("spsLstRet.setProperty(objStructForCastOut.strXMLHierarchy + "+ "\""+strWebResAnn.replaceAll("[_]","_und")+"\",objStructForCastOut.strOutputValue);");
					else PrintLineWithIndent("spsLstRet.setProperty("+ "\""+strWebResAnn.replaceAll("[_]","_und")+"\",objStructForCastOut.strOutputValue);");
					PrintLineWithIndent("returnSPS.addChild(spsLstRet);");
					PrintLineWithIndent("}");
				}
				manuplateandprintExceptions(methObj);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", enDataTypes.toString());	
			break;
		case HLDOTHER:
				PrintWithIndent(ClsMthType.getName()+" returnVal = "+tempSPSName+"."+methObj.getName()+"(");
				if (printProMthParams(methObj)==1) return 1;
				pwPriObj.println(");");
				if(!isResWrapper(methObj, "returnVal.value")){
					PrintLineWithIndent(strReturnType.replaceAll("[$]",".")+" returnValue = returnVal.value;");
					if(htProxyEnum.containsKey(strReturnType.replaceAll("[$]",".")))
						PrintLineWithIndent("objStructForCastOut = CastToString(java.lang.Enum.class"+" , returnValue , "+strReturnType.replaceAll("[$]",".")+".class );");
					else PrintLineWithIndent("objStructForCastOut = CastToString("+strReturnType.replaceAll("[$]",".")+".class"+" , returnValue , null );");
					if(ClsMthType.getName().contains("java.lang.Object"))						
						PrintLineWithIndent("returnSPS.setProperty(objStructForCastOut.strXMLHierarchy + "+ "\""+strWebResAnn+"\",objStructForCastOut.strOutputValue);");
					else PrintLineWithIndent("returnSPS.setProperty("+ "\""+strWebResAnn+"\",objStructForCastOut.strOutputValue);");
				}
				manuplateandprintExceptions(methObj);
				SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", enDataTypes.toString());
			break;
		case HLDLSTOTHER:
			PrintWithIndent(GnrcMthType.toString()+" returnVal = "+tempSPSName+"."+methObj.getName()+"(");
			if (printProMthParams(methObj)==1) return 1;	
			pwPriObj.println(");");
			if(!isResWrapper(methObj, "returnVal.value")){
				PrintLineWithIndent(strReturnType.replaceAll("[$]",".")+" returnValue = returnVal.value;");
				// The element type is the text between the first "<" and the first ">". For
				// example, "java.util.List<a.B$C>" gives "a.B.C". If the text has no brackets,
				// substring throws.
				String strWrpInsObjName = strReturnType.substring(strReturnType.indexOf("<")+1 , strReturnType.indexOf(">")).replaceAll("[$]",".");
				PrintLineWithIndent("for(int t=0;t<returnValue.size();t++){");
				PrintLineWithIndent("SiebelPropertySet spsHldLst = new SiebelPropertySet();");
				PrintLineWithIndent("spsHldLst.setType("+ "\""+strWebResAnn.replaceAll("[_]","_und")+"\");");
				if(htProxyEnum.containsKey(strWrpInsObjName.replaceAll("[$]",".")))
					PrintLineWithIndent("objStructForCastOut = CastToString(java.lang.Enum.class"+" ,("+strWrpInsObjName+") returnValue.get(t) , "+strWrpInsObjName.replaceAll("[$]",".")+".class );");
				else PrintLineWithIndent("objStructForCastOut = CastToString("+strWrpInsObjName+".class"+" , ("+strWrpInsObjName+")returnValue.get(t), null);");
				if(strWrpInsObjName.contains("java.lang.Object"))
					PrintLineWithIndent("spsHldLst.setProperty(objStructForCastOut.strXMLHierarchy + "+ "\""+strWebResAnn.replaceAll("[_]","_und")+"\",objStructForCastOut.strOutputValue);");
				else PrintLineWithIndent("spsHldLst.setProperty("+ "\""+strWebResAnn.replaceAll("[_]","_und")+"\",objStructForCastOut.strOutputValue);");
				PrintLineWithIndent("returnSPS.addChild(spsHldLst);");
				PrintLineWithIndent("}");
			}
			manuplateandprintExceptions(methObj);
			SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", enDataTypes.toString());
			
		break;
		default:
			// An unrecognised kind still gets "return returnSPS;" and the closing brace, so the
			// generated text stays balanced, but the method then reports 1.
			blToContinue=true;
		}
		PrintLineWithIndent("return returnSPS;");
		PrintLineWithIndent("}");			
		// The tag is cleared only on the normal path. Early returns leave it as it was.
		strComSPSTag="";
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printPxyRetType");
		if(blToContinue) return 1;
			return 0;
	}
}

package com.garbeno.integration.codegen.outbound.wrappergen;

import com.garbeno.integration.util.SiebelTrace;
import java.lang.reflect.Field;
import java.lang.reflect.GenericSignatureFormatError;
import java.lang.reflect.MalformedParameterizedTypeException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.ws.ResponseWrapper;

public final class OutboundWrapperGen {

	private String strErrMsg;
	private String strErrAtMeth;
	private int iSiebelErr;
	private ResponseWrapper annPxyMthResWra;
	private String strWebResAnn;
	private boolean isHolder;
	private boolean isCollection;
	private String strResWraCls;
	private String strWhichCompType;
	private Hashtable<String, String> htProxyClsObj;
	private Hashtable<String, Class<?>> htProxyClsCls;
	private Hashtable<Field, Method> htFldMapWithSetMth;
	private Hashtable<Field, Method> htFldMapWithGetMth;
	private Hashtable<Field, String> htFldMapWithXmlEle;
	private Hashtable<Field, String> htResWraFldXMLMap;
	private Class<?> clsRetRes;
	private Hashtable<String, Hashtable> htObjFacMap;

	/**
	 * Emits the code that fills the response wrapper from the accessible
	 * fields of the response class and converts it to a property set.
	 * 
	 * @return true if any field was mapped
	 * @param meth
	 * @param strJaxRetType
	 */
	private boolean isResWrapper(Method meth, String strJaxRetType) {
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.isResponseWrapper");
		boolean isResWrapperReturn = false;
		Field[] arrFields;
		boolean isObjFacInitialized = false;
		String strObjValueBridge = "";
		// Without a ResponseWrapper annotation nothing is emitted and false is returned, so the
		// caller must produce the return path itself.
		if (annPxyMthResWra == null) {
			return isResWrapperReturn;
		}
		iSiebelErr = 1;
		strErrAtMeth = "GeneratedWrapper";
		arrFields = getAccessibleFields(clsRetRes, false);
		// The set and get maps are shared across calls, so they are cleared and refilled for this
		// response class before any lookup by field.
		htFldMapWithSetMth.clear();
		getFieldMethods(clsRetRes.getMethods(), arrFields, "set");
		htFldMapWithGetMth.clear();
		getFieldMethods(clsRetRes.getMethods(), arrFields, "get");
		// The replaceAll turns a nested-class binary name into a source name, e.g. "a.Outer$Inner"
		// becomes "a.Outer.Inner", so the emitted "new" statement compiles.
		PrintLineWithIndent("this."
				+ htProxyClsObj.get(strResWraCls) + " = new " + getSubClsOfAbsCls(strResWraCls).toString().replaceAll("[$]", ".")
				+ "();");
		for (Field fldEach : arrFields) {
			Type res_fld_type;
			// This XML name is the suffix of the generated "param_" local variable that holds this
			// field's value.
			String OriFldName = htResWraFldXMLMap.get(fldEach);
			try {
				res_fld_type = fldEach.getGenericType();
			} catch (java.lang.reflect.GenericSignatureFormatError e) {
				SiebelTrace.getInstance().trace(null,
						1,
						"GeneratedWrapper",
						" the generic method signature does not conform to the format specified "
								+ "in the JVM Specification.  : " + strResWraCls + "." + fldEach.getName() + "\n" + e.getMessage());
				// Returning here leaves any lines already emitted for earlier fields in place, and
				// the ToPropertySet return is not emitted.
				return isResWrapperReturn;
			} catch (TypeNotPresentException e) {
				SiebelTrace.getInstance().trace(null,
						1,
						"GeneratedWrapper",
						" Any of the parameter types of the underlying method "
								+ "refers to a non-existent type declaration.  : " + strResWraCls + "." + fldEach.getName() + "\n"
								+ e.getMessage());
				return isResWrapperReturn;
			} catch (MalformedParameterizedTypeException e) {
				SiebelTrace.getInstance().trace(null,
						1,
						"GeneratedWrapper",
						" Any of the underlying method parameter types refer to a parameterized type that cannot be"
								+ " instantiated for any reason.  : " + strResWraCls + "." + fldEach.getName() + "\n"
								+ e.getMessage());
				return isResWrapperReturn;
			}
			DataTypes dtFieldType = getDataType(res_fld_type);
			switch (dtFieldType) {
			case COMP:
			case HLDCOMP:
				// Only the field that is the web result element and has the proxy method's return
				// type receives the call result directly. Every other field is taken from its own
				// "param_" variable or proxy object.
				if (strWebResAnn.equals(htFldMapWithXmlEle.get(fldEach))
						&& meth.getReturnType()
								.equals(fldEach.getType())) {
					PrintLineWithIndent("this."
							+ htProxyClsObj.get(strResWraCls) + "."
							+ htFldMapWithSetMth.get(fldEach)
									.getName()
							+ "(" + strJaxRetType + ");");
				} else {
					PrintLineWithIndent("this."
							+ htProxyClsObj.get(strResWraCls)
							+ "."
							+ htFldMapWithSetMth.get(fldEach)
									.getName()
							+ "( this."
							+ htProxyClsObj.get(fldEach.getType()
									.getName()) + ");");
				}
				isResWrapperReturn = true;
				SiebelTrace.getInstance().trace(null,
						4,
						"GeneratedWrapper",
						(dtFieldType.toString() + " : " + res_fld_type.toString()));
				break;
			case LSTCOMP:
			case HLDLSTCOMP:
				// This call sets strWhichCompType, the element type used in the casts emitted
				// below, so it must run before those lines.
				iscollectiontype(res_fld_type);
				if (strWebResAnn.equals(htFldMapWithXmlEle.get(fldEach))
						&& meth.getReturnType()
								.equals(fldEach.getType())) {
					PrintLineWithIndent("for(int iResWrap=0;iResWrap<" + strJaxRetType + ".size();iResWrap++){");
					PrintLineWithIndent("this."
							+ htProxyClsObj.get(strResWraCls) + "."
							+ htFldMapWithGetMth.get(fldEach)
									.getName()
							+ "().add((" + strWhichCompType + ")" + strJaxRetType + ".get(iResWrap));");
					PrintLineWithIndent("}");
				} else {
					PrintLineWithIndent("for(int iResWrap=0;iResWrap < param_" + OriFldName + ".size();iResWrap++){");
					PrintLineWithIndent("this."
							+ htProxyClsObj.get(strResWraCls) + "."
							+ htFldMapWithGetMth.get(fldEach)
									.getName()
							+ "().add((" + strWhichCompType + ")param_" + OriFldName + ".get(iResWrap));");
					PrintLineWithIndent("}");
				}
				isResWrapperReturn = true;
				// These flags are reset so the next collection field starts from a clean state.
				if (isHolder)
					isHolder = false;
				isCollection = false;
				SiebelTrace.getInstance().trace(null,
						4,
						"GeneratedWrapper",
						(dtFieldType.toString() + " : " + res_fld_type.toString()));
				break;
			case OTHER:
			case HLDOTHER:
			case BYTEARR:
			case ENUM:
			case PRIMITIVE:
				if (strWebResAnn.equals(htFldMapWithXmlEle.get(fldEach))
						&& meth.getReturnType()
								.equals(fldEach.getType())) {
					PrintLineWithIndent("this."
							+ htProxyClsObj.get(strResWraCls) + "."
							+ htFldMapWithSetMth.get(fldEach)
									.getName()
							+ "(" + strJaxRetType + ");");
				} else {
					PrintLineWithIndent("this."
							+ htProxyClsObj.get(strResWraCls) + "."
							+ htFldMapWithSetMth.get(fldEach)
									.getName()
							+ "( param_" + OriFldName + ");");
				}
				isResWrapperReturn = true;
				SiebelTrace.getInstance().trace(null,
						4,
						"GeneratedWrapper",
						(dtFieldType.toString() + " : " + res_fld_type.toString()));
				break;
			case JAXBCOMP:
			case JAXBOTHER:
				if (strWebResAnn.equals(htFldMapWithXmlEle.get(fldEach))
								&& meth.getReturnType()
										.equals(fldEach.getType())) {
							PrintLineWithIndent("this."
									+ htProxyClsObj.get(strResWraCls) + "."
									+ htFldMapWithSetMth.get(fldEach)
											.getName()
									+ "(" + strJaxRetType + ");");
						} else {
					String obkey = clsRetRes.getName();
					String complexTypename = "";
					String sfldName = htFldMapWithXmlEle.get(fldEach);
					// element declarations of the ObjectFactory in the response class's package
					Hashtable htMethxmlElement = htObjFacMap
							.get(obkey.substring(0, (obkey.lastIndexOf(".") + 1)) + "ObjectFactory");
					Enumeration<XmlElementDecl> keys  = htMethxmlElement.keys();
					while (keys.hasMoreElements()) {
						XmlElementDecl methKey = keys.nextElement();
						Method mtodDecl = (Method) htMethxmlElement.get(methKey);
						// A declaration matches when its name or substitution head equals the
						// field's element name and its parameter accepts the component type, or
						// when its scope names the declaring or response class and its name
						// matches. The && and || grouping decides this, so keep the parentheses
						// when editing.
						if ((methKey.substitutionHeadName().equals(sfldName) || methKey.name()
								.equals(sfldName))
								&& (htProxyClsCls.get(strWhichCompType)
										.isAssignableFrom(mtodDecl.getParameterTypes()[0]))
								|| ((methKey.scope().getName().contains(fldEach.getDeclaringClass().getName().replaceAll("[$]", ".")))
										&& (methKey.name().equals(sfldName)) || ((methKey.scope().getName()
										.contains(obkey.replaceAll("[$]", ".")))
										&& (methKey.name().equals(sfldName))))) {
							complexTypename = mtodDecl.getParameterTypes()[0].getName();
							if (dtFieldType.equals(DataTypes.BYTEARR))
								complexTypename = mtodDecl.getParameterTypes()[0].getSimpleName();
							else if (dtFieldType.equals(DataTypes.PRIMITIVE))
								complexTypename = mtodDecl.getParameterTypes()[0].getSimpleName();
							else if (dtFieldType.equals(DataTypes.ENUM))
								complexTypename = mtodDecl.getParameterTypes()[0].getSimpleName();
							// The factory local is declared once per generated method. A second
							// declaration of objfactoryObj would not compile.
							if (!isObjFacInitialized) {
								PrintLineWithIndent("" + obkey
										.substring(0, (obkey.lastIndexOf(".") + 1)) + "ObjectFactory objfactoryObj = new " + obkey
										.substring(0, (obkey.lastIndexOf(".") + 1)) + "ObjectFactory();");
								isObjFacInitialized = true;
							}
							strObjValueBridge = "objfactoryObj.";
							// Each matching declaration emits its own setter call, so several
							// matches produce several calls for one field.
							PrintLineWithIndent("this."
									+ htProxyClsObj.get(strResWraCls) + "."
									+ htFldMapWithSetMth.get(fldEach)
											.getName()
									+ "(" + strObjValueBridge + mtodDecl.getName() + "(" + strJaxRetType + "));");
							// The bridge prefix is cleared after each use so it does not leak into
							// later emitted text.
							strObjValueBridge = "";
						}
					}
				}
				isResWrapperReturn = true;
				SiebelTrace.getInstance().trace(null,
						4,
						"GeneratedWrapper",
						(dtFieldType.toString() + " : " + res_fld_type.toString()));
				break;
			case HLDLSTOTHER:
			case LSTOTHER:
				// The cast type is the last type argument of the field's list type. "1" signals a
				// resolution failure.
				String sFinalLstType = getParameterizedType(res_fld_type);
				if (strWebResAnn.equals(htFldMapWithXmlEle.get(fldEach))
						&& meth.getReturnType()
								.equals(fldEach.getType())) {
					PrintLineWithIndent("for(int iLstResWrap=0;iLstResWrap<" + strJaxRetType + ".size();iLstResWrap++){");
					PrintLineWithIndent("this."
							+ htProxyClsObj.get(strResWraCls) + "."
							+ htFldMapWithGetMth.get(fldEach)
									.getName()
							+ "().add((" + sFinalLstType + ")" + strJaxRetType + ".get(iLstResWrap));");
					PrintLineWithIndent("}");
				} else {
					PrintLineWithIndent("for(int iLstResWrap=0;iLstResWrap < param_" + OriFldName + ".size();iLstResWrap++){");
					PrintLineWithIndent("this."
							+ htProxyClsObj.get(strResWraCls) + "."
							+ htFldMapWithGetMth.get(fldEach)
									.getName()
							+ "().add((" + sFinalLstType + ")param_" + OriFldName + ".get(iLstResWrap));");
					PrintLineWithIndent("}");
				}
				isResWrapperReturn = true;
				SiebelTrace.getInstance().trace(null,
						4,
						"GeneratedWrapper",
						(dtFieldType.toString() + " : " + res_fld_type.toString()));
				break;
			default:
			}
		}
		String documentname ="";
		XmlRootElement xmlRoot = clsRetRes.getAnnotation(XmlRootElement.class);
		XmlType xmlType = clsRetRes.getAnnotation(XmlType.class);
		// The document name comes from the ResponseWrapper local name first, then from the
		// XmlRootElement name, then from the XmlType name, and finally from the class's simple
		// name.
		if(!annPxyMthResWra.localName().isEmpty()) {
			  documentname = annPxyMthResWra.localName();
		} else if (!xmlRoot.name().isEmpty()){
			  documentname = xmlRoot.name();
		} else if(!xmlType.name().isEmpty()){
			   documentname = xmlType.name();
		} else {
			  documentname = clsRetRes.getSimpleName();
		}
		// The ToPropertySet return is emitted only when at least one field was mapped.
		if (isResWrapperReturn) {
				PrintLineWithIndent("return ToPropertySet(this."+ htProxyClsObj.get(strResWraCls) + ", \"" + documentname + "\");");	
    	}
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.isResponseWrapper");
		return isResWrapperReturn;
	}

	/**
	 * Returns the name of the last actual type argument of a parameterized
	 * type, an empty string if the type is not parameterized, or "1" if the
	 * type arguments cannot be resolved.
	 * 
	 * @return String
	 * @param res_fld_type
	 */
	private String getParameterizedType(Type res_fld_type) {
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.getParameterizedType");
		iSiebelErr = 1;
		strErrAtMeth = "GeneratedWrapper";
		String strGenLstInnerType = "";
		// A type that is not parameterized yields an empty string.
		if (res_fld_type instanceof ParameterizedType) {
			ParameterizedType t = (ParameterizedType) res_fld_type;
			try {
				for (Type type : t.getActualTypeArguments()) {
					// Type.toString prefixes the name with "class " (6 characters) or "interface "
					// (10 characters). The substring calls strip exactly that prefix. Any other
					// form, such as a nested generic, is kept as it is.
					if (type.toString().startsWith("class"))
						strGenLstInnerType = type.toString().substring(6);
					else if (type.toString().startsWith("interface"))
						strGenLstInnerType = type.toString().substring(10);
					else
						strGenLstInnerType = type.toString();
				}
			} catch (TypeNotPresentException e) {
				strErrMsg = " Any of the parameter types of the underlying method refers to a non-existent type declaration. "
						+ res_fld_type.toString() + "\n" + e.getMessage();
				// "1" is a sentinel value and strErrMsg holds the cause. Callers must check for it
				// before using the result as a type name.
				return "1";
			} catch (MalformedParameterizedTypeException e) {
				strErrMsg = " Any of the underlying method parameter types refer to a parameterized type that cannot be "
						+ "instantiated for any reason. " + res_fld_type.toString() + "\n" + e.getMessage();
				return "1";
			}
		}
		SiebelTrace.getInstance().trace(null,
				3,
				"GeneratedWrapper",
				" Completed GeneratedWrapper.getParameterizedType");
		return strGenLstInnerType;
	}

}

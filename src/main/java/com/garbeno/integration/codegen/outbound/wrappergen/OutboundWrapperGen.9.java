package com.garbeno.integration.codegen.outbound.wrappergen;

import com.garbeno.integration.util.SiebelTrace;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.GenericSignatureFormatError;
import java.lang.reflect.MalformedParameterizedTypeException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Generates Java source for wrapper classes into pwPriObj; results and errors are reported through
 * the output fields rather than exceptions.
 */
public final class OutboundWrapperGen {

	private PrintWriter pwPriObj;
	// output variables
	private int iSiebelErr;
	private String strErrAtMeth;
	private String strErrMsg;
	private String strWhichCompType;
	private List<String> lstEnumChiDec;
	private List<String> lstEnumProDec;

	// supporting hashtable types
	private Hashtable<String, Hashtable> htObjFacMap;
	private Hashtable<String, String> htProxyClsObj;
	private Hashtable<String, Class<?>> htProxyClsCls;
	private Hashtable<String, String> htProxyEnum;
	private Hashtable<Field, String> htFldMapWithXmlEle;
	private Hashtable<Field, Method> htFldMapWithSetMth = null;
	private Hashtable<Field, Method> htFldMapWithGetMth = null;

	/**
	 * Writes the FromPropertySet method that fills a wrapper object from a
	 * Siebel property set.
	 * 
	 * @param iClassName
	 *            name of the wrapped class.
	 * @param varName
	 *            name of the member holding the wrapped object.
	 * @return 0 on success, 1 on error (see strErrMsg)
	 */
	private int printFromPropSet(String iClassName, String varName) {
		// The method makes three passes over the same field array: the first declares child and
		// property enum constants and the child type map, the second emits the switch over child
		// property sets, the third emits the switch over plain properties. All three passes must
		// classify a field the same way, because the case labels written later come from the maps
		// filled in the first pass.
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper",
				" Entered GeneratedWrapper.printFromPropSet");
		// Initializing All Error variables
		iSiebelErr = 1;
		strErrAtMeth = "GeneratedWrapper";

		// Local variables
		String strChildEnum = "private enum enmChi_" + varName + " {";
		String strProEnum = "private enum enmPro_" + varName + " {";
		Class clsLclCls = null;
		Field[] fArrLclFld = null;

		// childenum names Hashtable
		Hashtable<Integer, String> htChdEnum = new Hashtable<Integer, String>();

		// propertyenum names Hashtable
		Hashtable<Integer, String> htProEnum = new Hashtable<Integer, String>();

		// childtype
		Hashtable<Integer, String> htChdTyp = new Hashtable<Integer, String>();
		boolean bChldItrtrCrted = false;
		boolean bProItrtrCrted = false;
		// the child type map is declared only once, before the first child field
		boolean bCldTypeMapPending = true;
		int iErr = 0;

		// A class that cannot be loaded aborts before any output is written, so nothing partial is
		// generated for it.
		try {
			clsLclCls = Class.forName(iClassName);
		} catch (ClassNotFoundException exCls) {
			strErrMsg = " Class file could not be initialized.  : " + iClassName;
			return 1;
		}

		// method to get all the fields of the input class being processed
		fArrLclFld = this.getAccessibleFields(clsLclCls, false);
		Method[] methods = clsLclCls.getMethods();
		// The set and get maps are instance fields shared across calls; they are cleared here so
		// that fields from a previously processed class cannot leak into this one.
		htFldMapWithSetMth.clear();
		getFieldMethods(methods, fArrLclFld, "set");
		htFldMapWithGetMth.clear();
		getFieldMethods(methods, fArrLclFld, "get");

		// Nested class names use '$' in Class.getName(), but Java source needs '.', hence the
		// replaceAll on every class name that is printed.
		PrintLineWithIndent("public void FromPropertySet(" + 
				iClassName.toString().replaceAll("[$]", ".") + " " + varName
				+ ",SiebelPropertySet SPSet) " + 
				"throws IllegalArgumentException"
				+", ParseException"
				+", DatatypeConfigurationException"
				+", TransformerException"
				+",  ParserConfigurationException"
				+", SAXException"
				+", IOException" + " {");
		PrintLineWithIndent("SiebelTrace.getInstance().trace(null, "
				+"SiebelTraceLevel.LOG_INFO, CodegenConstants."
				+"OUTBOUNDWRAPGEN , \" Starting to assign values for "
				+"complex data type " + iClassName
				+ " using Siebel Property Set \");");
		PrintLineWithIndent("SiebelTrace.getInstance().trace(null, "
				+"SiebelTraceLevel.LOG_DEBUG, CodegenConstants."
				+"OUTBOUNDWRAPGEN , \" \\n Input siebel property set :"
				+"\\n \" + SPSet.toString());");
		// creating new object of wrapper class
		PrintLineWithIndent("this."
				+ varName
				+ " = new "
				+ getSubClsOfAbsCls(iClassName).toString().replaceAll("[$]",
						".") + "();");
		// creating a temporary variant variable.
		PrintLineWithIndent("Object temp = null;");

		// loop for all the fields (child) of the input class
		for (int iIndx=0; iIndx < fArrLclFld.length; iIndx++) {
			// getGenericType can throw the three errors below; any of them stops generation with a
			// message that names the class and the field.
			Type tpReturnType = null;
			try {
				tpReturnType = fArrLclFld[iIndx].getGenericType();
			} catch (GenericSignatureFormatError ge) {
				strErrMsg = " the generic method signature does not conform"
						+ " to the format specified in the JVM Specification. "
						+ clsLclCls.getName()
						+ "."
						+ fArrLclFld[iIndx].getName() + "\n" + ge.getMessage();
				return 1;
			} catch (TypeNotPresentException te) {
				strErrMsg = " Any of the parameter types of the underlying"
						+ " method refers to a non-existent type declaration. "
						+ clsLclCls.getName()
						+ "."
						+ fArrLclFld[iIndx].getName() + "\n" + te.getMessage();
				return 1;
			} catch (MalformedParameterizedTypeException me) {
				strErrMsg = " Any of the underlying method parameter types"
						+ " refer to a parameterized type that cannot be"
						+ " instantiated for any reason. "
						+ clsLclCls.getName()
						+ "."
						+ fArrLclFld[iIndx].getName() + "\n" + me.getMessage();
				return 1;
			}
			DataTypes dtDataType = getDataType(tpReturnType);

			// Only the child-bearing kinds listed here need the map; plain properties use
			// PropSPSet instead.
			if (bCldTypeMapPending) {
				if (dtDataType.equals(DataTypes.COMP)
						|| dtDataType.equals(DataTypes.JAXBCOMP)
						|| dtDataType.equals(DataTypes.HLDCOMP)
						|| dtDataType.equals(DataTypes.JAXBOTHER)
						|| dtDataType.equals(DataTypes.LSTJAXBOTHER)
						|| dtDataType.equals(DataTypes.LSTJAXBCOMP)
						|| dtDataType.equals(DataTypes.LSTOTHER)
						|| dtDataType.equals(DataTypes.LSTCOMP)
						|| dtDataType.equals(DataTypes.HLDLSTCOMP)) {
					PrintLineWithIndent("Hashtable<String,String> htCldTypeMapXMLName = new Hashtable<String,String>();");
					bCldTypeMapPending = false;
				}
			}
			switch (dtDataType) {
			// Single complex child: the XML name becomes an enum constant, and the runtime map
			// translates the property set type into that constant name.
			case COMP: {
				String strChildXMLElm = BeautifyClassName(htFldMapWithXmlEle.get(fArrLclFld[iIndx]));
				PrintLineWithIndent("htCldTypeMapXMLName.put(\""+htFldMapWithXmlEle.get(fArrLclFld[iIndx])+"\",\""+strChildXMLElm+"\");");
				strChildEnum = strChildEnum
						+ (strChildEnum.endsWith("{") ? "" : " , ")
						+ strChildXMLElm;
				htChdEnum.put(iIndx, strChildXMLElm);
				bChldItrtrCrted = true;
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}
			case LSTCOMP:
			case HLDLSTCOMP:
			case HLDCOMP: {
				// With @XmlElements and no adapter, each choice gets its own enum constant and map
				// entry. htChdEnum is not filled for that field, so the second pass must take the
				// same branch and print the labels from the annotation again.
				if (fArrLclFld[iIndx].getAnnotation(XmlElements.class) != null
						&& fArrLclFld[iIndx]
								.getAnnotation(XmlJavaTypeAdapter.class) == null) {
					XmlElements xes = fArrLclFld[iIndx]
							.getAnnotation(XmlElements.class);
					for (XmlElement xe : xes.value()) {
						String strTempXMLElm = BeautifyClassName(xe.name());
						PrintLineWithIndent("htCldTypeMapXMLName.put(\""+xe.name()+"\",\""+strTempXMLElm+"\");");
						strChildEnum = strChildEnum
								+ (strChildEnum.endsWith("{") ? "" : " , ")
								+ strTempXMLElm;
					}
				} else {
					String strChildXMLElm = BeautifyClassName(htFldMapWithXmlEle.get(fArrLclFld[iIndx]));
					PrintLineWithIndent("htCldTypeMapXMLName.put(\""+htFldMapWithXmlEle.get(fArrLclFld[iIndx])+"\",\""+strChildXMLElm+"\");");
					strChildEnum = strChildEnum
							+ (strChildEnum.endsWith("{") ? "" : " , ")
							+ strChildXMLElm;
					htChdEnum.put(iIndx, strChildXMLElm);
				}

				// The component type recorded in strWhichCompType during getDataType is kept per
				// field index, because the second pass needs it to look up the proxy object name.
				htChdTyp.put(iIndx, strWhichCompType);
				bChldItrtrCrted = true;
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}
			case OTHER:
			case HLDOTHER:
			case PRIMITIVE:
			case BYTEARR:
			case ENUM:
				// PropSPSet is declared in the generated code only before the first plain
				// property, because a second declaration would not compile.
				if ((bProItrtrCrted == false)) {
					PrintLineWithIndent("SiebelPropertySet PropSPSet = new SiebelPropertySet();");
				}

				if (fArrLclFld[iIndx].getAnnotation(XmlElements.class) != null
						&& fArrLclFld[iIndx]
								.getAnnotation(XmlJavaTypeAdapter.class) == null) {
					XmlElements xes = fArrLclFld[iIndx]
							.getAnnotation(XmlElements.class);
					for (XmlElement xe : xes.value()) {
						String strTempXMLElm = BeautifyClassName(xe.name());
						// A field typed java.lang.Object can also arrive as an XML fragment under
						// the "sfe_XMLHierarchy_" prefix. That value is copied into PropSPSet as
						// well, so the property loop can detect the prefix.
						if (tpReturnType.toString().replaceAll("[$]", ".")
								.contains("java.lang.Object")) {
							PrintLineWithIndent("if(SPSet.getProperty(\""
									+ "sfe_XMLHierarchy_"
									+ xe.name()
									+ "\")!=null)");
							PrintLineWithIndent("PropSPSet.setProperty(\""
									+ "sfe_XMLHierarchy_"
									+ strTempXMLElm
									+ "\","
									+ "SPSet.getProperty(\""
									+ "sfe_XMLHierarchy_"
									+ xe.name()
									+ "\"));");
						}
						// Only properties present on the input set are copied, so a missing
						// property is skipped at runtime and never dispatched.
						PrintLineWithIndent("if(SPSet.getProperty(\""
								+ xe.name() + "\")!=null)");
						PrintLineWithIndent("PropSPSet.setProperty(\""
								+ strTempXMLElm + "\"," + "SPSet.getProperty(\""
								+ xe.name() + "\"));");
						strProEnum = strProEnum
								+ (strProEnum.endsWith("{") ? "" : " , ")
								+ strTempXMLElm;
					}
				} else {
					String strProXMLElm = BeautifyClassName(htFldMapWithXmlEle
							.get(fArrLclFld[iIndx]));
					if (fArrLclFld[iIndx].getGenericType().toString()
							.replaceAll("[$]", ".")
							.contains("java.lang.Object")) {
						PrintLineWithIndent("if(SPSet.getProperty(\""
								+ "sfe_XMLHierarchy_"
								+ htFldMapWithXmlEle.get(fArrLclFld[iIndx])
								+ "\")!=null)");
						PrintLineWithIndent("PropSPSet.setProperty(\""
								+ "sfe_XMLHierarchy_"
								+ strProXMLElm
								+ "\","
								+ "SPSet.getProperty(\""
								+ "sfe_XMLHierarchy_"
								+ htFldMapWithXmlEle.get(fArrLclFld[iIndx])
								+ "\"));");
					}
					PrintLineWithIndent("if(SPSet.getProperty(\""
							+ htFldMapWithXmlEle.get(fArrLclFld[iIndx])
							+ "\")!=null)");
					PrintLineWithIndent("PropSPSet.setProperty(\""
							+ strProXMLElm
							+ "\","
							+ "SPSet.getProperty(\""
							+ htFldMapWithXmlEle.get(fArrLclFld[iIndx])
							+ "\"));");
					strProEnum = strProEnum
							+ (strProEnum.endsWith("{") ? "" : " , ")
							+ strProXMLElm;
					htProEnum.put(iIndx, strProXMLElm);
				}
				// This is set after the first plain field so that later fields do not redeclare
				// PropSPSet.
				bProItrtrCrted = true;
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			case JAXBCOMP: {
				// JAXBElement or any-object fields can map to several element declarations in the
				// package ObjectFactory. Every declaration that matches by name, substitution head
				// or scope becomes its own enum constant.
				if (tpReturnType.toString().contains(
						WrapperGenConstant.JAXBSTR_VALUE)
						|| tpReturnType.toString().contains(
								WrapperGenConstant.ANYOBJ)) {
					String strChildXMLElm = htFldMapWithXmlEle.get(fArrLclFld[iIndx]);
					// The ObjectFactory is looked up in the same package as iClassName. For
					// example, "a.b.Cls" yields "a.b.ObjectFactory". The lookup assumes
					// htObjFacMap holds an entry for that package.
					Hashtable htTemp = htObjFacMap.get(iClassName.substring(0,
							(iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory");
					Enumeration e = htTemp.keys();
					while (e.hasMoreElements()) {
						XmlElementDecl xeElm = (XmlElementDecl) e
								.nextElement();
						Method mSett = (Method) htTemp.get(xeElm);

						if (((xeElm.substitutionHeadName()
								.equals(strChildXMLElm) || xeElm.name()
								.equals(strChildXMLElm))
								&& htProxyClsCls.get(strWhichCompType).isAssignableFrom(
										mSett.getParameterTypes()[0]))
								|| (xeElm
										.scope()
										.getName()
										.contains(
												fArrLclFld[iIndx].getDeclaringClass()
														.getName().replaceAll(
																"[$]", "."))
										&& xeElm.name().equals(strChildXMLElm))
								|| (xeElm
										.scope()
										.getName()
										.contains(iClassName.replaceAll("[$]", ".")) && xeElm
										.name().equals(strChildXMLElm))) {
							String strSubstHeadName = BeautifyClassName(xeElm.name());
							PrintLineWithIndent("htCldTypeMapXMLName.put(\""+xeElm.name()+"\",\""+strSubstHeadName+"\");");
							strChildEnum = strChildEnum
									+ (strChildEnum.endsWith("{") ? "" : " , ")
									+ strSubstHeadName;
						}
					}
				} else {
					String strChildXMLElm = BeautifyClassName(htFldMapWithXmlEle.get(fArrLclFld[iIndx]));
					PrintLineWithIndent("htCldTypeMapXMLName.put(\""+htFldMapWithXmlEle.get(fArrLclFld[iIndx])+"\",\""+strChildXMLElm+"\");");
					strChildEnum = strChildEnum
							+ (strChildEnum.endsWith("{") ? "" : " , ")
							+ strChildXMLElm;
					htChdEnum.put(iIndx, strChildXMLElm);

					htChdTyp.put(iIndx, strWhichCompType);
				}
				bChldItrtrCrted = true;
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}
			case JAXBOTHER:
				if (tpReturnType.toString().contains(
						WrapperGenConstant.ANYOBJ)) {
					String strChildXMLElm = htFldMapWithXmlEle.get(fArrLclFld[iIndx]);
					Hashtable htTemp = htObjFacMap.get(iClassName.substring(0,
							(iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory");
					Enumeration e = htTemp.keys();
					while (e.hasMoreElements()) {
						XmlElementDecl xeElm = (XmlElementDecl) e
								.nextElement();
						Method mSett = (Method) htTemp.get(xeElm);
						if (((xeElm.substitutionHeadName()
								.equals(strChildXMLElm) || xeElm.name()
								.equals(strChildXMLElm))
								&& htProxyClsCls.get(strWhichCompType).isAssignableFrom(
										mSett.getParameterTypes()[0]))
								|| (xeElm
										.scope()
										.getName()
										.contains(
												fArrLclFld[iIndx].getDeclaringClass()
														.getName().replaceAll(
																"[$]", "."))
										&& xeElm.name().equals(strChildXMLElm))
								|| (xeElm
										.scope()
										.getName()
										.contains(iClassName.replaceAll("[$]", ".")) && xeElm
										.name().equals(strChildXMLElm))) {
							String strSubstHeadName = BeautifyClassName(xeElm.name());
							PrintLineWithIndent("htCldTypeMapXMLName.put(\""+ xeElm.name()+ "\",\""+ strSubstHeadName+ "\");");
							
							strChildEnum = strChildEnum
									+ (strChildEnum.endsWith("{") ? "" : " , ")
									+ strSubstHeadName;
						}
					}
					// An any-object JAXB field is dispatched as a child; otherwise it is treated
					// as a simple property through PropSPSet below.
					bChldItrtrCrted = true;
				} else {
					if ((bProItrtrCrted == false)) {
						PrintLineWithIndent("SiebelPropertySet PropSPSet = new SiebelPropertySet();");
					}
					String strProXMLElm = BeautifyClassName(htFldMapWithXmlEle.get(fArrLclFld[iIndx]));
					if (tpReturnType.toString().replaceAll("[$]", ".")
							.contains("java.lang.Object")) {
						PrintLineWithIndent("if(SPSet.getProperty(\""
								+ "sfe_XMLHierarchy_"
								+ htFldMapWithXmlEle.get(fArrLclFld[iIndx])
								+ "\")!=null)");
						PrintLineWithIndent("PropSPSet.setProperty(\""
								+ "sfe_XMLHierarchy_"
								+ strProXMLElm
								+ "\","
								+ "SPSet.getProperty(\""
								+ "sfe_XMLHierarchy_"
								+ htFldMapWithXmlEle.get(fArrLclFld[iIndx])
								+ "\"));");
					}
					PrintLineWithIndent("if(SPSet.getProperty(\""
							+ htFldMapWithXmlEle.get(fArrLclFld[iIndx])
							+ "\")!=null)");
					PrintLineWithIndent("PropSPSet.setProperty(\""
							+ strProXMLElm
							+ "\","
							+ "SPSet.getProperty(\""
							+ htFldMapWithXmlEle.get(fArrLclFld[iIndx])
							+ "\"));");
					strProEnum = strProEnum
							+ (strProEnum.endsWith("{") ? "" : " , ")
							+ strProXMLElm;

					htProEnum.put(iIndx, strProXMLElm);
					bProItrtrCrted = true;
				}
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			case LSTJAXBCOMP:
			case LSTJAXBOTHER:
				if (fArrLclFld[iIndx].getAnnotation(XmlElementRefs.class) != null) {
					XmlElementRefs xers = fArrLclFld[iIndx]
							.getAnnotation(XmlElementRefs.class);
					for (XmlElementRef xer : xers.value()) {
						String strTempXMLElm = BeautifyClassName(xer.name());
						// A list of non-any JAXB simple values is keyed with
						// prepareXmlNameforLst(name), while the other kinds are keyed with the raw
						// element name. The runtime child type must match whichever form is used
						// here.
						if (DataTypes.LSTJAXBOTHER.equals(dtDataType)
								&& !tpReturnType.toString().contains(
										WrapperGenConstant.ANYOBJ)) {
							PrintLineWithIndent("htCldTypeMapXMLName.put(\""+prepareXmlNameforLst(xer.name())+"\",\""+strTempXMLElm+"\");");
						} else {
							PrintLineWithIndent("htCldTypeMapXMLName.put(\""+xer.name()+"\",\""+strTempXMLElm+"\");");
						}
						strChildEnum = strChildEnum
								+ (strChildEnum.endsWith("{") ? "" : " , ")
								+ strTempXMLElm;
					}
				} else if (fArrLclFld[iIndx].getAnnotation(XmlElementRef.class) != null) {
					XmlElementRef xer = fArrLclFld[iIndx]
							.getAnnotation(XmlElementRef.class);
					Hashtable htTemp = htObjFacMap.get(iClassName.substring(0,
							(iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory");
					Enumeration e = htTemp.keys();
					while (e.hasMoreElements()) {
						XmlElementDecl xeElm = (XmlElementDecl) e
								.nextElement();
						Method mSett = (Method) htTemp.get(xeElm);
						if ((xeElm.substitutionHeadName().equals(xer.name()) && mSett.getParameterTypes()[0]
								.getSuperclass().getName().equals(
										strWhichCompType))
								|| (xeElm.name().equals(xer.name()) && mSett
										.getParameterTypes()[0].getName()
										.equals(strWhichCompType))
								|| (xeElm
										.scope()
										.getName()
										.contains(
												fArrLclFld[iIndx].getDeclaringClass()
														.getName()
														.replaceAll("[$]", "."))
										&& xeElm.name().equals(xer.name()) || (xeElm
										.scope()
										.getName()
										.contains(iClassName.replaceAll("[$]",
												".")) && xeElm.name().equals(
										xer.name())))) {
							String strSubstHeadName = BeautifyClassName(xeElm.name());
							if (DataTypes.LSTJAXBOTHER.equals(dtDataType)
									&& !tpReturnType.toString().contains(
											WrapperGenConstant.ANYOBJ)) {
								PrintLineWithIndent("htCldTypeMapXMLName.put(\""+prepareXmlNameforLst(xeElm.name())+"\",\""+strSubstHeadName+"\");");
							} else {
								PrintLineWithIndent("htCldTypeMapXMLName.put(\""+xeElm.name()+"\",\""+strSubstHeadName+"\");");
							}
							strChildEnum = strChildEnum
									+ (strChildEnum.endsWith("{") ? "" : " , ")
									+ strSubstHeadName;
						}
					}
				}
				bChldItrtrCrted = true;
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			case LSTOTHER:
				if (fArrLclFld[iIndx].getAnnotation(XmlElements.class) != null
						&& fArrLclFld[iIndx]
								.getAnnotation(XmlJavaTypeAdapter.class) == null) {
					XmlElements xes = fArrLclFld[iIndx]
							.getAnnotation(XmlElements.class);
					for (XmlElement xe : xes.value()) {
						String strTempXMLElm = BeautifyClassName(xe.name());
						PrintLineWithIndent("htCldTypeMapXMLName.put(\""+prepareXmlNameforLst(xe.name())+"\",\""+strTempXMLElm+"\");");
						strChildEnum = strChildEnum
								+ (strChildEnum.endsWith("{") ? "" : " , ")
								+ strTempXMLElm;
					}
				} else {
					String strChildXMLElm = BeautifyClassName(htFldMapWithXmlEle.get(fArrLclFld[iIndx]));
					PrintLineWithIndent("htCldTypeMapXMLName.put(\""+prepareXmlNameforLst(htFldMapWithXmlEle.get(fArrLclFld[iIndx]))
							+"\",\""+strChildXMLElm+"\");");
					strChildEnum = strChildEnum
							+ (strChildEnum.endsWith("{") ? "" : " , ")
							+ strChildXMLElm;
					htChdEnum.put(iIndx, strChildXMLElm);
				}
				bChldItrtrCrted = true;
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;

			case HLDLSTOTHER:
				strErrMsg = " Data type not handled or Unexpected. ";
				iErr = 1;
				break;
			default:
				iErr = 1;
				break;
			}
			if (iErr == 1) {
				return iErr;
			}
		}

		// Appending " }" before the test makes an enum with no constants end in "{ }", so empty
		// enums are never added to the declaration lists.
		if (!((strChildEnum + " }").endsWith("{ }"))) {
			lstEnumChiDec.add(strChildEnum + " }");
		}
		if (!((strProEnum + " }").endsWith("{ }"))) {
			lstEnumProDec.add(strProEnum + " }");
		}
		// The generated child loop maps each child type through htCldTypeMapXMLName to an enum
		// constant. An unmapped or invalid type throws IllegalArgumentException, wrapping the
		// original cause.
		if (bChldItrtrCrted == true) {
			PrintLineWithIndent("int n = SPSet.getChildCount();");
			PrintLineWithIndent("SiebelPropertySet childSPSet = null;");
			PrintLineWithIndent("for(int t=0;t<n;t++){");
			PrintLineWithIndent("childSPSet = SPSet.getChild(t);");
			PrintLineWithIndent("enmChi_" + varName + " enmChild = null;");
			PrintLineWithIndent("if(htCldTypeMapXMLName.containsKey(childSPSet.getType())){");
			PrintLineWithIndent("try{");
			PrintLineWithIndent("enmChild = enmChi_" + varName + ".valueOf(enmChi_" + varName + ".class" 
					+ " ,htCldTypeMapXMLName.get(childSPSet.getType()));");
			PrintLineWithIndent("}catch(IllegalArgumentException exIllArgExce){");
			PrintLineWithIndent("thrExceHandle = exIllArgExce.fillInStackTrace();");
			PrintLineWithIndent("throw new IllegalArgumentException(\"FromPropertySet("+iClassName + ") : \""
									+ " + CSSMsgMgr.get(CSSConsts.IDS_WRAPPER_ERR_CHILDTYPE)" + " + \" : \""
									+ " + childSPSet.getType(),thrExceHandle);");
			PrintLineWithIndent("}");
			PrintLineWithIndent("switch(enmChild){");
		}
		// Second pass: this emits one switch case per child constant declared in the first pass,
		// in the same field order.
		for (int iIndx=0; iIndx < fArrLclFld.length; iIndx++) {
			Type tpReturnType = fArrLclFld[iIndx].getGenericType();
			String strSubTypes = getParameterizedType(tpReturnType);
			DataTypes dtDataType = getDataType(tpReturnType);
			switch (dtDataType) {
			case COMP: {
				PrintLineWithIndent("case " + htChdEnum.get(iIndx) + " :");
				
				// htProxyClsObj gives the name of the generated member that holds the nested
				// wrapper. FromPropertySet fills that member, and its value is then passed to the
				// setter.
				String strMetSig = htProxyClsObj.get(fArrLclFld[iIndx].getType()
						.getName());
				PrintLineWithIndent("FromPropertySet(" + strMetSig + ",childSPSet);");

				Method mSetClsName = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
				if (mSetClsName != null) {
					PrintWithIndent("this."+varName +"."+ mSetClsName.getName()+ "(");
					printmethodparams(mSetClsName);
					pwPriObj.println(");");
				} else {
					strErrMsg = " Could not find asked for method for given field. "
							+ iClassName
							+ "."
							+ fArrLclFld[iIndx].getName();
					iErr = 1;
				}
				PrintLineWithIndent("break;");
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}

			case LSTCOMP:
				if (fArrLclFld[iIndx].getAnnotation(XmlElements.class) != null
						&& fArrLclFld[iIndx]
								.getAnnotation(XmlJavaTypeAdapter.class) == null) {
					XmlElements xes = fArrLclFld[iIndx]
							.getAnnotation(XmlElements.class);

					for (XmlElement xe : xes.value()) {
						PrintLineWithIndent("case "
								+ BeautifyClassName(xe.name()) + " :");

						String strMetSig;
						// XmlElement$DEFAULT means the annotation gave no type, so the field's
						// component type from strWhichCompType is used instead.
						if (!xe.type().getName()
								.contains("javax.xml.bind.annotation.XmlElement$DEFAULT")) {
							strMetSig = htProxyClsObj
									.get(xe.type().getName());
						} else {
							strMetSig = htProxyClsObj
									.get(strWhichCompType);
						}
						PrintLineWithIndent("FromPropertySet("
								+ strMetSig + ",childSPSet);");
						Method mGetClsName = htFldMapWithGetMth
								.get(fArrLclFld[iIndx]);
						if (mGetClsName != null) {
							PrintWithIndent("this."+varName +"."+ mGetClsName.getName()
									+ "(");
							printmethodparams(mGetClsName);
							// List fields have no setter, so each item is appended to the list
							// returned by the getter.
							pwPriObj.println(").add(this." + strMetSig + ");");
						} else {
							strErrMsg = " Could not find asked for method for given field. "
									+ iClassName
									+ "."
									+ fArrLclFld[iIndx].getName();
							iErr = 1;
						}
						PrintLineWithIndent("break;");
					}
				} else {
					PrintLineWithIndent("case "
							+ htChdEnum.get(iIndx) + " :");
					String strMetSig = htProxyClsObj.get(htChdTyp.get(iIndx));
					PrintLineWithIndent("FromPropertySet("
							+ strMetSig + ",childSPSet);");
					Method mGetClsName = htFldMapWithGetMth.get(fArrLclFld[iIndx]);
					if (mGetClsName != null) {
						PrintWithIndent("this."+varName+"." + mGetClsName.getName()
								+ "(");
						printmethodparams(mGetClsName);
						pwPriObj.println(").add(this." + strMetSig + ");");
					} else {
						strErrMsg = " Could not find asked for method for given field. "
								+ iClassName
								+ "."
								+ fArrLclFld[iIndx].getName();
						iErr = 1;
					}
					PrintLineWithIndent("break;");
				}
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;

			case HLDLSTCOMP:
				if (fArrLclFld[iIndx].getAnnotation(XmlElements.class) != null
						&& fArrLclFld[iIndx]
								.getAnnotation(XmlJavaTypeAdapter.class) == null) {
					XmlElements xes = fArrLclFld[iIndx]
							.getAnnotation(XmlElements.class);

					for (XmlElement xe : xes.value()) {
						PrintLineWithIndent("case "
								+ BeautifyClassName(xe.name()) + " :");

						String strMetSig;
						if (!xe.type().getName()
								.contains("javax.xml.bind.annotation.XmlElement$DEFAULT")) {
							strMetSig = htProxyClsObj
									.get(xe.type().getName());
						} else {
							strMetSig = htProxyClsObj
									.get(strWhichCompType);
						}
						PrintLineWithIndent("FromPropertySet("
								+ strMetSig + ",childSPSet);");
						Method mGetClsName = htFldMapWithGetMth
								.get(fArrLclFld[iIndx]);
						if (mGetClsName != null) {
							PrintWithIndent("this."+varName +"."+ mGetClsName.getName()
									+ "(");
							printmethodparams(mGetClsName);
							// a Holder wraps the list in its value field
							if (mGetClsName.getReturnType().getName().contains("javax.xml.ws.Holder")) {
								pwPriObj.println(").value.add(this." + strMetSig + ");");
							} else {
								pwPriObj.println(").add(this." + strMetSig + ");");
							}
						} else {
							strErrMsg = " Could not find asked for method for given field. "
									+ iClassName
									+ "."
									+ fArrLclFld[iIndx].getName();
							iErr = 1;
						}
					}
				} else {
					PrintLineWithIndent("case "
							+ htChdEnum.get(iIndx) + " :");
					String strMetSig = htProxyClsObj.get(htChdTyp.get(iIndx));
					PrintLineWithIndent("FromPropertySet("
							+ strMetSig + ",childSPSet);");
					Method mGetClsName = htFldMapWithGetMth.get(fArrLclFld[iIndx]);
					if (mGetClsName != null) {
						PrintWithIndent("this."+varName+"." + mGetClsName.getName()
								+ "(");
						printmethodparams(mGetClsName);
						if (mGetClsName.getReturnType().getName().contains("javax.xml.ws.Holder")) {
							pwPriObj.println(").value.add(this." + strMetSig + ");");
						} else {
							pwPriObj.println(").add(this." + strMetSig + ");");
						}
					} else {
						strErrMsg = " Could not find asked for method for given field. "
								+ iClassName
								+ "."
								+ fArrLclFld[iIndx].getName();
						iErr = 1;
					}
				}
				PrintLineWithIndent("break;");
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;

			case HLDCOMP: {
				PrintLineWithIndent("case "
						+ htChdEnum.get(iIndx) + " :");
				String strMetSig = htProxyClsObj.get(htChdTyp.get(iIndx));
				PrintLineWithIndent("FromPropertySet(" + strMetSig + ",childSPSet);");

				Method mSetClsNam = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
				if (mSetClsNam != null) {
					PrintWithIndent("this."+varName+"." + mSetClsNam.getName() + "(");
					printmethodparams(mSetClsNam);
					pwPriObj.println(");");
				} else {
					strErrMsg = " Could not find asked for method for given field. "
							+ iClassName
							+ "."
							+ fArrLclFld[iIndx].getName();
					iErr = 1;
				}
				PrintLineWithIndent("break;");
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}

			case OTHER:
			case HLDOTHER:
			case PRIMITIVE:
			case BYTEARR:
			case ENUM:
				// Plain properties are handled in the third pass. This pass only records that the
				// property switch will be needed.
				bProItrtrCrted = true;
				break;

			case JAXBCOMP:
				// The condition here tests only JAXBSTR_VALUE, while the first pass also accepted
				// ANYOBJ. ANYOBJ fields therefore take the else branch and must have an htChdEnum
				// entry.
				if (tpReturnType.toString().contains(
						WrapperGenConstant.JAXBSTR_VALUE)) {
					String strChildXMLElm = htFldMapWithXmlEle.get(fArrLclFld[iIndx]);
					Hashtable htTemp = htObjFacMap.get(iClassName.substring(0,
							(iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory");
					Enumeration e = htTemp.keys();
					while (e.hasMoreElements()) {
						XmlElementDecl xeElm = (XmlElementDecl) e
								.nextElement();
						Method mSett = (Method) htTemp.get(xeElm);

						if (((xeElm.substitutionHeadName()
								.equals(strChildXMLElm) || xeElm.name()
								.equals(strChildXMLElm))
								&& htProxyClsCls.get(strWhichCompType).isAssignableFrom(
										mSett.getParameterTypes()[0]))
								|| (xeElm
										.scope()
										.getName()
										.contains(
												fArrLclFld[iIndx].getDeclaringClass()
														.getName().replaceAll(
																"[$]", "."))
										&& xeElm.name().equals(strChildXMLElm))
								|| (xeElm
										.scope()
										.getName()
										.contains(iClassName.replaceAll("[$]", ".")) && xeElm
										.name().equals(strChildXMLElm))) {
							String strSubstHeadName = BeautifyClassName(xeElm.name());
							PrintLineWithIndent("case " + strSubstHeadName
									+ " :");

							PrintLineWithIndent("FromPropertySet("
									+ htProxyClsObj.get(mSett
											.getParameterTypes()[0].getName())
									+ ",childSPSet);");

							PrintLineWithIndent(tpReturnType.toString()
									+ " jaxb_" + strSubstHeadName + " = new "
									+ iClassName.substring(0,
											(iClassName.lastIndexOf(".") + 1))
									+ "ObjectFactory" + "()."
									+ mSett.getName() + "(this."
									+ htProxyClsObj.get(mSett.getParameterTypes()[0].getName())
									+ ");");

							Method mSetClsNameForJAXB1 = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
							if (mSetClsNameForJAXB1 != null) {
								PrintLineWithIndent("this."+varName+"."
										+ mSetClsNameForJAXB1.getName()
										+ "(jaxb_" + strSubstHeadName + ");");
							} else {
								strErrMsg = " Could not find asked for method for given field. "
										+ iClassName
										+ "."
										+ fArrLclFld[iIndx].getName();
								iErr = 1;
							}
							PrintLineWithIndent("break;");
						}
					}

				} else {
					PrintLineWithIndent("case "
							+ htChdEnum.get(iIndx) + " :");
					PrintLineWithIndent("FromPropertySet("
							+ htProxyClsObj.get(htChdTyp.get(iIndx))
							+ ",childSPSet);");

					// The factory method is the one whose declaration scope contains the field's
					// declaring class and whose name equals the field's XML element. The last
					// match wins, and mExisMet is dereferenced below without a null check.
					Hashtable htTemp = htObjFacMap.get(iClassName.substring(0,
							(iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory");
					Enumeration eMap = htTemp.keys();
					String strElmntName = htFldMapWithXmlEle.get(fArrLclFld[iIndx]);
					Method mExisMet = null;
					while (eMap.hasMoreElements()) {
						XmlElementDecl xeElm = (XmlElementDecl) eMap
								.nextElement();
						if ((xeElm.scope()
								.getName()
								.contains(
										fArrLclFld[iIndx].getDeclaringClass()
												.getName().replaceAll("[$]",
														".")) && (xeElm
								.name().equals(strElmntName)))) {
							mExisMet = (Method) htTemp.get(xeElm);
						}
					}

					String strSubstHeadName = BeautifyClassName(htFldMapWithXmlEle.get(fArrLclFld[iIndx]));
					PrintLineWithIndent(tpReturnType.toString()
							+ " jaxb_" + strSubstHeadName + " = new "
							+ iClassName.substring(0,
									(iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory" + "()."
							+ mExisMet.getName() + "(this."
							+ htProxyClsObj.get(htChdTyp.get(iIndx)) + ");");
					Method mSetClsNameForJAXB2 = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
					if (mSetClsNameForJAXB2 != null) {
						PrintWithIndent("this."+varName+"." + mSetClsNameForJAXB2.getName()
								+ "(jaxb_" + strSubstHeadName + ");");
					} else {
						strErrMsg = " Could not find asked for method for given field. "
								+ iClassName
								+ "."
								+ fArrLclFld[iIndx].getName();
						iErr = 1;
					}
					PrintLineWithIndent("break;");
				}
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;

			case JAXBOTHER:
				if (tpReturnType.toString().contains(
						WrapperGenConstant.ANYOBJ)) {
					String strChildXMLElm = htFldMapWithXmlEle.get(fArrLclFld[iIndx]);
					Hashtable htTemp = htObjFacMap.get(iClassName.substring(0,
							(iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory");
					Enumeration e = htTemp.keys();
					while (e.hasMoreElements()) {
						XmlElementDecl xeElm = (XmlElementDecl) e
								.nextElement();
						Method mSett = (Method) htTemp.get(xeElm);

						if (((xeElm.substitutionHeadName()
								.equals(strChildXMLElm) || xeElm.name()
								.equals(strChildXMLElm))
								&& htProxyClsCls.get(strWhichCompType).isAssignableFrom(
										mSett.getParameterTypes()[0]))
								|| (xeElm
										.scope()
										.getName()
										.contains(
												fArrLclFld[iIndx].getDeclaringClass()
														.getName().replaceAll(
																"[$]", "."))
										&& xeElm.name().equals(strChildXMLElm))
								|| (xeElm
										.scope()
										.getName()
										.contains(iClassName.replaceAll("[$]", ".")) && xeElm
										.name().equals(strChildXMLElm))) {
							String strSubstHeadName = BeautifyClassName(xeElm
									.name());
							PrintLineWithIndent("case " + strSubstHeadName
									+ " :");
							PrintLineWithIndent("FromPropertySet(this."
									+ htProxyClsObj.get(mSett
											.getParameterTypes()[0].getName())
									+ ",childSPSet);");

							PrintLineWithIndent(tpReturnType.toString()
									+ " jaxb_" + strSubstHeadName + " = new "
									+ iClassName.substring(0,
											(iClassName.lastIndexOf(".") + 1))
									+ "ObjectFactory" + "()."
									+ mSett.getName() + "(this."
									+ htProxyClsObj.get(mSett.getParameterTypes()[0].getName())
									+ ");");

							Method mSetClsNameForJAXB = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
							if (mSetClsNameForJAXB != null) {
								PrintLineWithIndent("this."+varName+"."
										+ mSetClsNameForJAXB.getName()
										+ "(jaxb_" + strSubstHeadName + ");");
							} else {
								strErrMsg = " Could not find asked for method for given field. "
										+ iClassName
										+ "."
										+ fArrLclFld[iIndx].getName();
								iErr = 1;
							}
							PrintLineWithIndent("break;");
						}
					}
				}
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;

			case LSTJAXBCOMP:
			case LSTJAXBOTHER:
				if (fArrLclFld[iIndx].getAnnotation(XmlElementRefs.class) != null) {
					XmlElementRefs xers = fArrLclFld[iIndx]
							.getAnnotation(XmlElementRefs.class);
					for (XmlElementRef xer : xers.value()) {
						String strSubstHeadName = BeautifyClassName(xer
								.name());
						PrintLineWithIndent("case "
								+ strSubstHeadName + " :");
						Hashtable htTemp = htObjFacMap.get(iClassName.substring(0,
								(iClassName.lastIndexOf(".") + 1))
								+ "ObjectFactory");
						Enumeration eObjFac = htTemp.keys();
						while (eObjFac.hasMoreElements()) {
							XmlElementDecl xeElm = (XmlElementDecl) eObjFac
									.nextElement();
							Method mSett = (Method) htTemp.get(xeElm);

							if ((xeElm.substitutionHeadName().equals(
									xer.name()) && mSett.getParameterTypes()[0]
									.getSuperclass().getName().equals(
											strWhichCompType))
									|| (xeElm.name().equals(xer.name()) && mSett
											.getParameterTypes()[0].getName()
											.equals(strWhichCompType))
									|| (xeElm
											.scope()
											.getName()
											.contains(
													fArrLclFld[iIndx]
															.getDeclaringClass()
															.getName().replaceAll(
																	"[$]", "."))
											&& xeElm.name().equals(xer.name()) || (xeElm
											.scope()
											.getName()
											.contains(
													iClassName.replaceAll("[$]", "."))
											&& xeElm.name().equals(xer.name())))) {

								Method mGetClsNam = htFldMapWithGetMth.get(fArrLclFld[iIndx]);

								if (DataTypes.LSTJAXBOTHER.equals(dtDataType)
										&& (!tpReturnType.toString()
												.contains(
														WrapperGenConstant.ANYOBJ))) {
									// The element type is the text between the first '<' and the
									// first '>' of the parameterized type. For example,
									// "java.util.List<java.lang.String>" gives "java.lang.String".
									String strCls = strSubTypes.substring(
											strSubTypes.indexOf("<")+1, 
											strSubTypes.indexOf(">"));

									// Each list item is a grandchild property set, and only items
									// that carry the element property are converted and added.
									PrintLineWithIndent("int "+"iLen"+"_"+strSubstHeadName+" = childSPSet.getChildCount();");
									PrintLineWithIndent("for(int iLstItem"+"=0 ; iLstItem"+ " < iLen"+"_"
											+strSubstHeadName+ " ; iLstItem"+"++){");
									PrintLineWithIndent("SiebelPropertySet sps"+strSubstHeadName+" = childSPSet.getChild(iLstItem"+");");
									PrintLineWithIndent("if (sps"+strSubstHeadName+".propertyExists(\""+xer.name()+"\")){");
									
									// Enum element types are converted through java.lang.Enum,
									// with the target class passed as the third argument.
									if (htProxyEnum.containsKey(strCls
											.replaceAll("[$]", "."))) {
										PrintLineWithIndent(mSett
												.getGenericReturnType().toString()
												+ " jaxb_"
												+ strSubstHeadName
												+ " = new "
												+ iClassName.substring(0,
														(iClassName.lastIndexOf(".") + 1))
												+ "ObjectFactory"
												+ "()."+ mSett.getName() + "((" 
												+ strCls.replaceAll("[$]", ".")
												+ ")CastToObject(java.lang.Enum.class"
												+",sps"+ strSubstHeadName+".getProperty(\""
												+xer.name()+ "\")" +","
												+ strCls.replaceAll("[$]", ".")
												+ ".class  ).objOutputValue);");
									} else {
										PrintLineWithIndent(mSett
												.getGenericReturnType().toString()
												+ " jaxb_"
												+ strSubstHeadName
												+ " = new "
												+ iClassName.substring(0,
														(iClassName.lastIndexOf(".") + 1))
												+ "ObjectFactory"
												+ "()."+ mSett.getName() + "((" 
												+ strCls.replaceAll("[$]", ".")
												+ ")CastToObject("
												+ strCls.replaceAll("[$]", ".")
												+ ".class,sps"
												+ strSubstHeadName+".getProperty(\""
												+xer.name()+ "\")" +", null" + " ).objOutputValue);");
										
										// For Object elements, a present "sfe_XMLHierarchy_"
										// property redeclares jaxb_ as an org.w3c.dom.Element
										// built from the XML fragment.
										if (strCls.replaceAll("[$]", ".").contains("java.lang.Object")){
											PrintLineWithIndent("if (sps"+strSubstHeadName+".propertyExists("+"\""+"sfe_XMLHierarchy_"+xer.name()+"\")"+")");
											PrintLineWithIndent(mSett
													.getGenericReturnType().toString()
													+ " jaxb_"
													+ strSubstHeadName
													+ " = new "
													+ iClassName.substring(0,
															(iClassName.lastIndexOf(".") + 1))
													+ "ObjectFactory"
													+ "()."+ mSett.getName() + "((" 
													+ strCls.replaceAll("[$]", ".")
													+ ")CastToObject(org.w3c.dom.Element.class"
													+", sps"+ strSubstHeadName+".getProperty(\""
													+"sfe_XMLHierarchy_"+xer.name()+ "\")" +", null" +
															" ).objOutputValue);");
										}
									}
									
									if (mGetClsNam != null) {
										PrintLineWithIndent("this."+varName+"."
												+ mGetClsNam.getName() + "().add(jaxb_"+strSubstHeadName+");");
									} else {
										strErrMsg = " Could not find asked for method for given field. "
												+ iClassName
												+ "."
												+ fArrLclFld[iIndx].getName();
										iErr = 1;
									}

									PrintLineWithIndent("}");
									PrintLineWithIndent("}");

								} else {
									String strMetSig = htProxyClsObj.get(mSett
											.getParameterTypes()[0]
											.getName());
									PrintLineWithIndent("FromPropertySet("
											+ strMetSig
											+ ",childSPSet);");
									PrintLineWithIndent(mSett
											.getGenericReturnType()
											.toString()
											+ " jaxb_"
											+ strSubstHeadName
											+ " = new "
											+ iClassName.substring(0,
													(iClassName
															.lastIndexOf(".") + 1))
											+ "ObjectFactory"
											+ "()."
											+ mSett.getName() + "(this."
											+ strMetSig + ");");

									if (mGetClsNam != null) {
										PrintLineWithIndent("this."+varName+"."
												+ mGetClsNam.getName() + "().add(jaxb_"+strSubstHeadName+");");
									} else {
										strErrMsg = " Could not find asked for method for given field. "
												+ iClassName
												+ "."
												+ fArrLclFld[iIndx].getName();
										iErr = 1;
									}

								}
								PrintLineWithIndent("break;");
								// After the first matching factory declaration the element type is
								// cleared and the loop breaks, so each @XmlElementRef gets one
								// case. Unlike the single-ref branch below, it does not continue
								// searching.
								strSubTypes = "";
								break;
							}
						}
					}
				} else if (fArrLclFld[iIndx]
						.getAnnotation(XmlElementRef.class) != null) {
					XmlElementRef xer = fArrLclFld[iIndx]
							.getAnnotation(XmlElementRef.class);
					Hashtable htTemp = htObjFacMap.get(iClassName.substring(0,
							(iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory");
					Enumeration eObjFac = htTemp.keys();
					while (eObjFac.hasMoreElements()) {
						XmlElementDecl xeElm = (XmlElementDecl) eObjFac
								.nextElement();
						Method mSett = (Method) htTemp.get(xeElm);

						if ((xeElm.substitutionHeadName().equals(
								xer.name()) && mSett.getParameterTypes()[0]
								.getSuperclass().getName().equals(
										strWhichCompType))
								|| (xeElm.name().equals(xer.name()) && mSett
										.getParameterTypes()[0].getName()
										.equals(strWhichCompType))
								|| (xeElm
										.scope()
										.getName()
										.contains(
												fArrLclFld[iIndx]
														.getDeclaringClass()
														.getName().replaceAll(
																"[$]", "."))
										&& xeElm.name().equals(xer.name()) || (xeElm
										.scope()
										.getName()
										.contains(
												iClassName.replaceAll("[$]", "."))
										&& xeElm.name().equals(xer.name())))) {
							
							String strSubstHeadName = BeautifyClassName(xeElm.name());
							PrintLineWithIndent("case "
									+ strSubstHeadName + " :");
							
							Method mGetClsNam4 = htFldMapWithGetMth.get(fArrLclFld[iIndx]);
							if (DataTypes.LSTJAXBOTHER.equals(dtDataType)
									&& (!tpReturnType.toString()
											.contains(
													WrapperGenConstant.ANYOBJ))) {
								String strCls = strSubTypes.substring(
										strSubTypes.indexOf("<") + 1, 
										strSubTypes.indexOf(">"));

								PrintLineWithIndent("int "+"iLen"+"_"+strSubstHeadName+" = childSPSet.getChildCount();");
								PrintLineWithIndent("for(int iLstItem"+"=0 ; iLstItem"+ " < iLen"+"_"
										+strSubstHeadName+ " ; iLstItem"+"++){");
								PrintLineWithIndent("SiebelPropertySet sps"+strSubstHeadName+" = childSPSet.getChild(iLstItem"+");");
								PrintLineWithIndent("if (sps"+strSubstHeadName+".propertyExists(\""+xeElm.name()+"\")){");
								
								if (htProxyEnum.containsKey(strCls.replaceAll("[$]", "."))) {
									PrintLineWithIndent(mSett
											.getGenericReturnType().toString()
											+ " jaxb_"
											+ strSubstHeadName
											+ " = new "
											+ iClassName.substring(0,
													(iClassName.lastIndexOf(".") + 1))
											+ "ObjectFactory"
											+ "()."+ mSett.getName() + "((" 
											+ strCls.replaceAll("[$]", ".")
											+ ")CastToObject(java.lang.Enum.class"
											+",sps"+ strSubstHeadName+".getProperty(\""
											+xeElm.name()+ "\")" +","
											+ strCls.replaceAll("[$]", ".")
											+ ".class ).objOutputValue);");
								} else {
									PrintLineWithIndent(mSett
											.getGenericReturnType().toString()
											+ " jaxb_"
											+ strSubstHeadName
											+ " = new "
											+ iClassName.substring(0,
													(iClassName.lastIndexOf(".") + 1))
											+ "ObjectFactory"
											+ "()."+ mSett.getName() + "((" 
											+ strCls.replaceAll("[$]", ".")
											+ ")CastToObject("
											+ strCls.replaceAll("[$]", ".")
											+ ".class,sps"
											+ strSubstHeadName+".getProperty(\""
											+xeElm.name()+ "\")" +", null" +
													" ).objOutputValue);");
									
									if (strCls.replaceAll("[$]", ".").contains("java.lang.Object")){
										PrintLineWithIndent("if (sps"+strSubstHeadName+".propertyExists("+"\""+"sfe_XMLHierarchy_"+xeElm.name()+"\")"+")");
										PrintLineWithIndent(mSett
												.getGenericReturnType().toString()
												+ " jaxb_"
												+ strSubstHeadName
												+ " = new "
												+ iClassName.substring(0,
														(iClassName.lastIndexOf(".") + 1))
												+ "ObjectFactory"
												+ "()."+ mSett.getName() + "((" 
												+ strCls.replaceAll("[$]", ".")
												+ ")CastToObject(org.w3c.dom.Element.class"
												+",sps"+ strSubstHeadName+".getProperty(\""
												+"sfe_XMLHierarchy_"+xeElm.name()+ "\")" +", null" +
														" ).objOutputValue);");
									}
								}
								
								if (mGetClsNam4 != null) {
									PrintWithIndent("this."+varName+"."
											+ mGetClsNam4.getName() + "().add(jaxb_"+strSubstHeadName+");");
								} else {
									strErrMsg = " Could not find asked for method for given field. "
											+ iClassName
											+ "."
											+ fArrLclFld[iIndx].getName();
									iErr = 1;
								}

								PrintLineWithIndent("}");
								PrintLineWithIndent("}");

							} else {
								String strMetSig = htProxyClsObj.get(mSett
										.getParameterTypes()[0]
										.getName());
								PrintLineWithIndent("FromPropertySet("
										+ strMetSig
										+ ",childSPSet);");
								PrintLineWithIndent(mSett
												.getGenericReturnType()
												.toString()
												+ " jaxb_"
												+ strSubstHeadName
												+ " = new "
												+ iClassName.substring(0,
														(iClassName.lastIndexOf(".") + 1))
												+ "ObjectFactory"
												+ "()."
												+ mSett.getName() + "(this."
												+ strMetSig + ");");
								if (mGetClsNam4 != null) {
									PrintWithIndent("this."+varName+"."
											+ mGetClsNam4.getName() + "().add(jaxb_"+strSubstHeadName+");");
								} else {
									strErrMsg = " Could not find asked for method for given field. "
											+ iClassName
											+ "."
											+ fArrLclFld[iIndx].getName();
									iErr = 1;
								}
							}
							PrintLineWithIndent("break;");
							strSubTypes = "";
						}
					}
				}
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;

			case LSTOTHER: {
				String strLstSubTypes = getParameterizedType(tpReturnType);
				// getParameterizedType returns "1" to signal failure. The strErrMsg it sets is
				// kept, and the generation stops.
				if (strLstSubTypes.equals("1")) {
					return 1;
				}
				if (fArrLclFld[iIndx].getAnnotation(XmlElements.class) != null
						&& fArrLclFld[iIndx]
								.getAnnotation(XmlJavaTypeAdapter.class) == null) {
					XmlElements xes = fArrLclFld[iIndx]
							.getAnnotation(XmlElements.class);
					for (XmlElement xe : xes.value()) {
						String strMetSig;
						if (!xe.type().getName().contains(
								"javax.xml.bind.annotation.XmlElement$DEFAULT")) {
							strMetSig = xe.type().isPrimitive() ? ConvertyPrimitiveType(
									xe.type()).getSimpleName()
									: xe.type().getName();
						} else {
							strMetSig = strLstSubTypes;
						}
						
						String strTempXMLElm = BeautifyClassName(xe.name());
						PrintLineWithIndent("case " + strTempXMLElm
								+ " :");
						PrintLineWithIndent("int "+"iLen"+"_"+strTempXMLElm+" = childSPSet.getChildCount();");
						PrintLineWithIndent("for(int iLstItem"+"=0 ; iLstItem"+ " < iLen"+"_"
								+strTempXMLElm+ " ; iLstItem"+"++){");
						PrintLineWithIndent("SiebelPropertySet sps"+strTempXMLElm+" = childSPSet.getChild(iLstItem"+");");
						PrintLineWithIndent("if (sps"+strTempXMLElm+".propertyExists(\""+xe.name()+"\")){");
						
						if (htProxyEnum.containsKey(strLstSubTypes.replaceAll(
								"[$]", "."))) {
							PrintLineWithIndent("temp = CastToObject(java.lang.Enum.class"
									+",sps"+ strTempXMLElm+".getProperty(\""
									+xe.name()+ "\")" +","+ strMetSig.replaceAll("[$]", ".")
									+ ".class ).objOutputValue;");
						} else {
							PrintLineWithIndent("temp = CastToObject("+strMetSig.replaceAll("[$]", ".")+".class"
									+",sps"+ strTempXMLElm+".getProperty(\""
									+xe.name()+ "\")" +", null" + " ).objOutputValue"+  ";");
							if (strMetSig.replaceAll("[$]", ".").contains("java.lang.Object")){
								PrintLineWithIndent("if (sps"+strTempXMLElm+".propertyExists("+"\""+"sfe_XMLHierarchy_"+xe.name()+"\")"+")");
								PrintLineWithIndent("temp = CastToObject(org.w3c.dom.Element.class"
										+",sps"+ strTempXMLElm+".getProperty(\""
										+"sfe_XMLHierarchy_"+xe.name()+ "\")" +", null" + " ).objOutputValue"+  ";");									
							}
						}
						
						Method mGetClsNam5 = htFldMapWithGetMth.get(fArrLclFld[iIndx]);
						if (mGetClsNam5 != null) {
							Class[] claParams = mGetClsNam5.getParameterTypes();
							PrintWithIndent("this."+varName+"."+mGetClsNam5.getName() + "(");
							for (int i = 0; i < claParams.length; i++) {
								// Each getter parameter receives temp cast to that parameter's
								// type. Getters usually take none, which yields "()".
								pwPriObj.print("("+claParams[i].getName() + ((i + 1) != claParams.length ? ")temp," : ")temp"));
							}
							pwPriObj.println(").add((" + strMetSig.replaceAll("[$]", ".") + ")"+ "temp);");
						} else {
							strErrMsg = " Could not find asked for method for given field. "
									+ iClassName
									+ "."
									+ fArrLclFld[iIndx].getName();
							iErr = 1;
						}
						PrintLineWithIndent("temp = null;");
						PrintLineWithIndent("}");
						PrintLineWithIndent("}");
					}

				} else {
					String strTempStrng = BeautifyClassName(htFldMapWithXmlEle.get(fArrLclFld[iIndx]));

					PrintLineWithIndent("case "
							+ htChdEnum.get(iIndx) + " :");

					PrintLineWithIndent("int "+"iLen"+"_"+strTempStrng+" = childSPSet.getChildCount();");
					PrintLineWithIndent("for(int iLstItem"+"=0 ; iLstItem"+ " < iLen"+"_"
							+strTempStrng+ " ; iLstItem"+"++){");
					PrintLineWithIndent("SiebelPropertySet sps"+strTempStrng+" = childSPSet.getChild(iLstItem"+");");
					PrintLineWithIndent("if (sps"+strTempStrng+".propertyExists(\""+htFldMapWithXmlEle.get(fArrLclFld[iIndx])+"\")){");
					if (htProxyEnum.containsKey(strLstSubTypes.replaceAll(
							"[$]", "."))) {
						PrintLineWithIndent("temp = CastToObject(java.lang.Enum.class"
								+",sps"+ strTempStrng+".getProperty(\""
								+htFldMapWithXmlEle.get(fArrLclFld[iIndx])
								+ "\")," + strLstSubTypes.replaceAll("[$]", ".")
								+ ".class ).objOutputValue;");						
					} else {
						PrintLineWithIndent("temp = CastToObject("+strLstSubTypes.replaceAll("[$]", ".")+".class"
								+",sps"+ strTempStrng+".getProperty(\""
								+htFldMapWithXmlEle.get(fArrLclFld[iIndx])
								+ "\")" +", null" + " ).objOutputValue"+  ";");
						if (strLstSubTypes.replaceAll("[$]", ".").contains("java.lang.Object")){
							PrintLineWithIndent("if (sps"+strTempStrng+".propertyExists("+"\""+"sfe_XMLHierarchy_"+htFldMapWithXmlEle.get(fArrLclFld[iIndx])+"\")"+")");
							PrintLineWithIndent("temp = CastToObject(org.w3c.dom.Element.class"
									+",sps"+ strTempStrng+".getProperty(\""
									+"sfe_XMLHierarchy_"+htFldMapWithXmlEle.get(fArrLclFld[iIndx])+ "\")" +", null" + " ).objOutputValue"+  ";");								
						}
					}
					
					Method mGetClsNam5 = htFldMapWithGetMth.get(fArrLclFld[iIndx]);
					if (mGetClsNam5 != null) {
						Class[] claParams = mGetClsNam5.getParameterTypes();
						PrintWithIndent("this."+varName+"."+mGetClsNam5.getName() + "(");
						for (int i = 0; i < claParams.length; i++) {
							pwPriObj.print("("+claParams[i].getName() + ((i + 1) != claParams.length ? ")temp," : ")temp"));
						}
						pwPriObj.println(").add((" + strLstSubTypes.replaceAll("[$]", ".") + ")"+ "temp);");
					} else {
						strErrMsg = " Could not find asked for method for given field. "
								+ iClassName
								+ "."
								+ fArrLclFld[iIndx].getName();
						iErr = 1;
					}
					PrintLineWithIndent("temp = null;");
					PrintLineWithIndent("}");
					PrintLineWithIndent("}");
				}
				PrintLineWithIndent("break;");
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}
			default:
				break;
			}
			if (iErr == 1) {
				return iErr;
			}
		}
		// The default case and the three closing braces end the switch, the outer if and the for
		// loop that were opened before the second pass.
		if (bChldItrtrCrted == true) {
			PrintLineWithIndent("default :");
			PrintLineWithIndent("throw new IllegalArgumentException(\"FromPropertySet("
					+ iClassName + ") \""
					+ " +  CSSMsgMgr.get(CSSConsts.IDS_WRAPPER_ERR_CHILDTYPE)"
					+ "  +  \" : \" + childSPSet.getType());");
			PrintLineWithIndent("}");
			PrintLineWithIndent("}");
			PrintLineWithIndent("}");
		}
		if (bProItrtrCrted == true) {
			// The generated property loop walks PropSPSet until an empty or null name appears.
			// Each name must be a constant of enmPro_, or an IllegalArgumentException is thrown.
			PrintLineWithIndent("temp =PropSPSet.getFirstProperty();");
			PrintLineWithIndent("while(temp!=\"\" && temp != null){");
			PrintLineWithIndent("enmPro_" + varName + " enmProp = null;");
			PrintLineWithIndent("try{");
			PrintLineWithIndent("enmProp = enmPro_" + varName + ".valueOf(enmPro_" 
							+ varName + ".class" + " , (String)temp);");
			PrintLineWithIndent("}catch(IllegalArgumentException exIllArgExce){");
			PrintLineWithIndent("thrExceHandle = exIllArgExce.fillInStackTrace();");
			PrintLineWithIndent("throw new IllegalArgumentException(\"FromPropertySet("
									+ iClassName + ") : \" " + "+ CSSMsgMgr.get("
									+ "CSSConsts.IDS_WRAPPER_ERR_PROP)" + " + \" : \" +temp,thrExceHandle);");
			PrintLineWithIndent("}");
			PrintLineWithIndent("switch(enmProp){");
		}
		for (int iIndx=0; iIndx < fArrLclFld.length; iIndx++) {
			Type tpReturnType = fArrLclFld[iIndx].getGenericType();
			DataTypes dtDataType = getDataType(tpReturnType);

			switch (dtDataType) {
			case OTHER:
			case PRIMITIVE: {
				PrintLineWithIndent("case " + htProEnum.get(iIndx) + " :");
				// The value is read by property name, so the fragment check looks at whether the
				// name itself starts with the hierarchy prefix.
				if (fArrLclFld[iIndx].getType().toString().contains("java.lang.Object")){
					PrintLineWithIndent("if (((String)temp).startsWith(\"sfe_XMLHierarchy_\"))");
					PrintLineWithIndent("temp = CastToObject(org.w3c.dom.Element.class"
							+","+"PropSPSet.getProperty((String)temp), null ).objOutputValue;");								
					PrintLineWithIndent("else");
					// Primitive field types are replaced by their wrapper class name, because
					// CastToObject is called with a class literal and returns an object.
					PrintLineWithIndent("temp = CastToObject("+(fArrLclFld[iIndx].getType().isPrimitive() ? ConvertyPrimitiveType(
							fArrLclFld[iIndx].getType()).getSimpleName() : fArrLclFld[iIndx].getType().getName())+".class"
									+","+"PropSPSet.getProperty((String)temp), null ).objOutputValue"+  ";");
					
				}else{
					PrintLineWithIndent("temp = CastToObject("
							+ (fArrLclFld[iIndx].getType().isPrimitive() ? 
									ConvertyPrimitiveType(fArrLclFld[iIndx].getType()).getSimpleName() 
									: fArrLclFld[iIndx].getType().getName()) 
							+ ".class,PropSPSet.getProperty((String)temp), null ).objOutputValue;");
				}

				Method mSety = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
				if (mSety != null) {
					Class[] claParams = mSety.getParameterTypes();
					PrintWithIndent("this."+varName+"." + mSety.getName() + "(");
					for (int i = 0; i < claParams.length; i++) {
						pwPriObj.print("("
								+ (claParams[i].isPrimitive() ? ConvertyPrimitiveType(
										claParams[i]).getSimpleName() : claParams[i]
										.getName())
								+ (((i + 1) == claParams.length) ? ")temp"
										: ")temp,"));
					}
					pwPriObj.println(");");
				} else {
					strErrMsg = " Could not find asked for method for given field. "
							+ iClassName
							+ "."
							+ fArrLclFld[iIndx].getName();
					iErr = 1;
				}
				PrintLineWithIndent("break;");
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}

			case HLDOTHER: {
				String strSubTypes = getParameterizedType(tpReturnType);
				if (strSubTypes.equals("1")) {
					return 1;
				}
				PrintLineWithIndent("case " + htProEnum.get(iIndx) + " :");
				if (htProxyEnum.containsKey(strSubTypes.replaceAll("[$]", "."))) {
					PrintLineWithIndent("temp = CastToObject(java.lang.Enum.class,PropSPSet.getProperty((String)temp),"
							+ strSubTypes.replaceAll("[$]", ".")
							+ ".class ).objOutputValue;");
				} else if (strSubTypes.toString().contains("java.lang.Object")) {
					PrintLineWithIndent("if (((String)temp).startsWith(\"sfe_XMLHierarchy_\"))");
					PrintLineWithIndent("temp = CastToObject(org.w3c.dom.Element.class,PropSPSet.getProperty((String)temp), null ).objOutputValue;");
					PrintLineWithIndent("else");
					PrintLineWithIndent("temp = CastToObject(" + strSubTypes.replaceAll("[$]", ".")
							+ ".class,PropSPSet.getProperty((String)temp), null ).objOutputValue;");
				} else {
					PrintLineWithIndent("temp = CastToObject(" + strSubTypes.replaceAll("[$]", ".")
							+ ".class,PropSPSet.getProperty((String)temp), null ).objOutputValue;");
				}
				Method mSety = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
				if (mSety != null) {
					Class[] claParams = mSety.getParameterTypes();
					PrintWithIndent("this."+varName+"." + mSety.getName() + "(");
					for (int i = 0; i < claParams.length; i++) {
						// The setter receives a new javax.xml.ws.Holder that wraps the converted
						// value, with the holder's generic type printed from the parameterized
						// type.
						pwPriObj.print("(" + claParams[i].getSimpleName() + "<"
								+ strSubTypes.replaceAll("[$]", ".") + ">"
								+ (((i + 1) != claParams.length)
										? ")new Holder<" + strSubTypes.replaceAll("[$]", ".") + ">(temp),"
										: ")new Holder<" + strSubTypes.replaceAll("[$]", ".") + ">(temp)"));
					}
					pwPriObj.println(");");
				} else {
					strErrMsg = " Could not find asked for method for given field. "
							+ iClassName
							+ "."
							+ fArrLclFld[iIndx].getName();
					iErr = 1;
				}
				PrintLineWithIndent("break;");
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}

			case BYTEARR: {
				PrintLineWithIndent("case " + htProEnum.get(iIndx) + " :");
				PrintLineWithIndent("temp = PropSPSet.getProperty((String)temp);");
				Method mSety = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
				if (mSety != null) {
					Class[] claParams = mSety.getParameterTypes();
					PrintWithIndent("this."+varName +"."+ mSety.getName() + "(");
					for (int j = 0; j < claParams.length; j++) {
						// byte[] properties are carried as Base64 text and decoded before the
						// setter is called.
						pwPriObj.print(((j + 1) == claParams.length) ? "Base64.decode((String)temp)"
								: "Base64.decode((String)temp),");
					}
					pwPriObj.println(");");
				} else {
					strErrMsg = " Could not find asked for method for given field. "
							+ iClassName
							+ "."
							+ fArrLclFld[iIndx].getName();
					iErr = 1;
				}
				PrintLineWithIndent("break;");
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}

			case ENUM: {
				PrintLineWithIndent("case " + htProEnum.get(iIndx) + " :");
				PrintLineWithIndent("temp = PropSPSet.getProperty((String)temp);");
				Method mSety = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
				PrintLineWithIndent("try{");
				// If no setter exists, the "try{" has already been printed with no matching catch.
				// The error return stops generation before that output is used.
				if (mSety != null) {
					Class[] claParams = mSety.getParameterTypes();
					PrintWithIndent("this."+varName +"."+ mSety.getName() + "(");
					for (int j = 0; j < claParams.length; j++) {
						pwPriObj.print(((j + 1) == claParams.length) ? fArrLclFld[iIndx].getType().getName() + ".fromValue((String)temp)"
								: fArrLclFld[iIndx].getType().getName() + ".fromValue((String)temp),");
					}
					pwPriObj.println(");");
					PrintLineWithIndent("}catch(IllegalArgumentException exeIllArgExce){");
					PrintLineWithIndent("throw new IllegalArgumentException(  CSSMsgMgr.get(CSSConsts.IDS_WRAPPER_ERR_PROP) + \" : "
							+ iClassName
							+ "."
							+ fArrLclFld[iIndx].getName()
							+ "\");");
					PrintLineWithIndent("}");
					PrintLineWithIndent("break;");
				} else {
					strErrMsg = " Could not find asked for method for given field. "
							+ iClassName
							+ "."
							+ fArrLclFld[iIndx].getName();
					iErr = 1;
				}
				SiebelTrace.getInstance().trace(null,
						4, "GeneratedWrapper",
						dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				break;
			}

			case JAXBOTHER:
				// Only non-any JAXB simple values are properties; any-object ones were handled as
				// children in the second pass.
				if (!(tpReturnType.toString().contains(
						WrapperGenConstant.ANYOBJ))) {
					String strSubTypes = getParameterizedType(tpReturnType);
					if (strSubTypes.equals("1")) {
						return 1;
					}

					PrintLineWithIndent("case " + htProEnum.get(iIndx) + " :");
					Hashtable htTemp = htObjFacMap.get(iClassName.substring(0,
							(iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory");
					Enumeration e = htTemp.keys();
					Method mExisMet = null;
					String strElmntName = htFldMapWithXmlEle.get(fArrLclFld[iIndx]);
					while (e.hasMoreElements()) {
						XmlElementDecl xeElm = (XmlElementDecl) e.nextElement();
						if ((xeElm
								.scope()
								.getName()
								.contains(
										fArrLclFld[iIndx].getDeclaringClass()
												.getName().replaceAll("[$]",
														".")) && (xeElm
								.name().equals(strElmntName)))) {
							mExisMet = (Method) htTemp.get(xeElm);
						}
					}
					String strSubstHeadName = BeautifyClassName(htFldMapWithXmlEle.get(fArrLclFld[iIndx]));
					if (htProxyEnum.containsKey(strSubTypes.replaceAll("[$]",
							"."))) {
						PrintLineWithIndent("temp = CastToObject(java.lang.Enum.class,PropSPSet.getProperty((String)temp),"
								+ strSubTypes.replaceAll("[$]", ".")
								+ ".class ).objOutputValue;");						
					} else {
						if (strSubTypes.replaceAll("[$]", ".").contains("java.lang.Object")) {
							PrintLineWithIndent("if (((String)temp).startsWith(\"sfe_XMLHierarchy_\"))");
							PrintLineWithIndent("temp = CastToObject(org.w3c.dom.Element.class"
									+ ","+ "PropSPSet.getProperty((String)temp), null ).objOutputValue;");
							PrintLineWithIndent("else");								
							PrintLineWithIndent("temp = CastToObject(" + strSubTypes.replaceAll("[$]", ".")
									+ ".class,PropSPSet.getProperty((String)temp), null ).objOutputValue;");
						} else {
							PrintLineWithIndent("temp = CastToObject("
									+ strSubTypes.replaceAll("[$]", ".")
									+ ".class,PropSPSet.getProperty((String)temp), null ).objOutputValue;");
						}
					}

					PrintLineWithIndent(tpReturnType.toString() + " jaxb_"
							+ strSubstHeadName + " = new "
							+ iClassName.substring(0, (iClassName.lastIndexOf(".") + 1))
							+ "ObjectFactory" + "()." + mExisMet.getName()
							+ "((" + strSubTypes.replaceAll("[$]", ".") + ")"
							+ "temp);");

					Method mSetClsNameForJAXB3 = htFldMapWithSetMth.get(fArrLclFld[iIndx]);
					if (mSetClsNameForJAXB3 != null) {
						PrintLineWithIndent("this."+varName +"."+ mSetClsNameForJAXB3.getName()
								+ "(jaxb_" + strSubstHeadName + ");");
					} else {
						strErrMsg = " Could not find asked for method for given field. "
								+ iClassName
								+ "."
								+ fArrLclFld[iIndx].getName();
						iErr = 1;
					}
					PrintLineWithIndent("break;");
					SiebelTrace.getInstance().trace(null,
							4, "GeneratedWrapper",
							dtDataType.toString() + " : " + iClassName + "." + fArrLclFld[iIndx].getName());
				}
				break;

			default:
				break;
			}
			if (iErr == 1) {
				return iErr;
			}
		}
		if (bProItrtrCrted == true) {
			PrintLineWithIndent("default :");
			PrintLineWithIndent("throw new IllegalArgumentException(\"FromPropertySet("
					+ iClassName + ") : \"" 
					+ " + CSSMsgMgr.get(CSSConsts.IDS_WRAPPER_ERR_PROP)" + "  + \" : \" + temp);");

			PrintLineWithIndent("}");
			// temp is reset before the next name is read, so that the loop test sees only the new
			// property name.
			PrintLineWithIndent("temp = \"\";");
			PrintLineWithIndent("temp = PropSPSet.getNextProperty();");
			PrintLineWithIndent("}");
		}
		
		PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, CodegenConstants.OUTBOUNDWRAPGEN , \" Completed assigning values for "
				+"complex data type "+ iClassName + " from siebel property set \");");	
		PrintLineWithIndent("}");
		
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper",
				" Completed GeneratedWrapper.printFromPropSet");
		// At this point iErr is 0, unless a missing accessor set it to 1 in the last field of a
		// pass.
		return iErr;
	}
}

package com.garbeno.integration.codegen.outbound.wrappergen;

import com.garbeno.integration.util.SiebelTrace;
import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public final class OutboundWrapperGen {
    private String strWhichCompType;
    private String strWhichCollType;
    private List<String> lstEnumChiDec;
    private static Hashtable<String, String> htJavaUtil = null;
    private Hashtable<String, String> htProxyClsObj;
    private Hashtable<String, String> htProxyEnum;

    private boolean isHolder = false;
    private boolean isCollection = false;
    boolean isCOMP = false;
    private ProxyMthParaMap objProMthParaMap;

    /**
     * Emits the body that reads a property set's children into the proxy parameters. It returns 1
     * as soon as getParameterizedType gives "1" for a list or holder type, and 0 otherwise. On an
     * early return, lines already printed stay in the output and isCOMP stays set.
     */
    private int printPxyCompParam(String strExceHandlingName) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printPxyCompParam");
        String strMethodParamEnum = "private enum " + strExceHandlingName + " {";
        Hashtable<String, String> htEnumVal = new Hashtable<String, String>();
        boolean boEnumPres = false;

        // The map is declared only when isCOMP is set. Every loop below still prints put calls
        // into it, so a caller whose map holds any entry must set isCOMP first.
        if (isCOMP)
            PrintLineWithIndent(
                    "Hashtable<String,String> htPxyParaMapWebParam = new Hashtable<String,String>();");

        //LOOP FOR LSTOTHER
        for (Enumeration<String> e = objProMthParaMap.htLstOther.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            // Each constant after the first gets a " , " separator; for example, "enum X {" plus A
            // and B gives "enum X {A , B".
            strMethodParamEnum += (strMethodParamEnum.endsWith("{") ? "" : " , ") +
                    BeautifyClassName(strTempPara);
            // Remembers the enum constant for each parameter, so the case labels printed in the
            // second set of loops match the declared constants.
            htEnumVal.put(strTempPara, BeautifyClassName(strTempPara));

            // List parameters of other types are keyed by prepareXmlNameforLst(name), not the raw
            // name, to match the child type that comes in. The component loops use the raw name.
            PrintLineWithIndent("htPxyParaMapWebParam.put(\"" +
                    prepareXmlNameforLst(strTempPara) + "\", \"" +
                    BeautifyClassName(strTempPara) + "\");");

            Type tmpType = objProMthParaMap.htLstOther.get(strTempPara);
            // Sets strWhichCollType (and the isHolder/isCollection flags) for this type.
            // htJavaUtil uses it to choose the initializer printed below.
            iscollectiontype(tmpType);

            String tmpOutbnd = getParameterizedType(tmpType);
            if (tmpOutbnd.equals("1"))
                return 1;

            PrintLineWithIndent(tmpType.toString() + " param_" +
                    BeautifyClassName(strTempPara) + " = " +
                    htJavaUtil.get(strWhichCollType) + ";");

            boEnumPres = true;

            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "LSTOTHER  " + strTempPara + " : " + BeautifyClassName(strTempPara));
            // reset the flags set by iscollectiontype
            isHolder = false;
            isCollection = false;
        }

        //LOOP FOR COMP
        for (Enumeration<String> e = objProMthParaMap.htComp.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            strMethodParamEnum += (strMethodParamEnum.endsWith("{") ? "" : " , ") +
                    BeautifyClassName(strTempPara);
            htEnumVal.put(strTempPara, BeautifyClassName(strTempPara));
            PrintLineWithIndent("htPxyParaMapWebParam.put(\"" + strTempPara + "\", \"" + BeautifyClassName(strTempPara) + "\");");
            boEnumPres = true;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "COMP  " + strTempPara + " : " + BeautifyClassName(strTempPara));
        }

        //LOOP FOR LSTCOMP
        for (Enumeration<String> e = objProMthParaMap.htLstComp.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();

            strMethodParamEnum += (strMethodParamEnum.endsWith("{") ? "" : " , ") +
                    BeautifyClassName(strTempPara);
            htEnumVal.put(strTempPara, BeautifyClassName(strTempPara));

            PrintLineWithIndent("htPxyParaMapWebParam.put(\"" +
                    strTempPara + "\", \"" +
                    BeautifyClassName(strTempPara) + "\");");

            Type tmpType = objProMthParaMap.htLstComp.get(strTempPara);
            iscollectiontype(tmpType);
            PrintLineWithIndent(tmpType.toString() + " param_" + BeautifyClassName(strTempPara) + " = " +
                    htJavaUtil.get(strWhichCollType) + ";");

            // reset the flags set by iscollectiontype
            isHolder = false;
            isCollection = false;

            boEnumPres = true;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "LSTCOMP  " + strTempPara + " : " + BeautifyClassName(strTempPara));
        }

        //LOOP FOR HLDCOMP
        for (Enumeration<String> e = objProMthParaMap.htHldComp.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            strMethodParamEnum += (strMethodParamEnum.endsWith("{") ? "" : " , ") +
                    BeautifyClassName(strTempPara);
            htEnumVal.put(strTempPara, BeautifyClassName(strTempPara));
            PrintLineWithIndent("htPxyParaMapWebParam.put(\"" + strTempPara + "\", \"" + BeautifyClassName(strTempPara) + "\");");
            Type tmpType = objProMthParaMap.htHldComp.get(strTempPara);
            iscollectiontype(tmpType);
            // A single-component holder starts as null. Its case later assigns a new Holder.
            PrintLineWithIndent(tmpType.toString() + " param_" + BeautifyClassName(strTempPara) + " = null;");
            // reset the flags set by iscollectiontype
            isHolder = false;
            isCollection = false;
            boEnumPres = true;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "HLDCOMP  " + strTempPara + " : " + BeautifyClassName(strTempPara));
        }

        //LOOP FOR HLDLSTCOMP
        for (Enumeration<String> e = objProMthParaMap.htHldLstComp.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            strMethodParamEnum += (strMethodParamEnum.endsWith("{") ? "" : " , ") +
                    BeautifyClassName(strTempPara);
            htEnumVal.put(strTempPara, BeautifyClassName(strTempPara));
            PrintLineWithIndent("htPxyParaMapWebParam.put(\"" +
                    strTempPara + "\", \"" + BeautifyClassName(strTempPara) + "\");");

            Type tmpType = objProMthParaMap.htHldLstComp.get(strTempPara);
            iscollectiontype(tmpType);
            // Holder lists are wrapped in a new instance of the declared type, built around the
            // collection initializer that matches strWhichCollType.
            PrintLineWithIndent(tmpType.toString() + " param_" + BeautifyClassName(strTempPara) + " = new " + tmpType.toString() + "(" + htJavaUtil.get(strWhichCollType) + ");");
            // reset the flags set by iscollectiontype
            isHolder = false;
            isCollection = false;
            boEnumPres = true;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "HLDLSTCOMP  " + strTempPara + " : " + BeautifyClassName(strTempPara));
        }

        //LOOP FOR HLDLSTOTHER
        for (Enumeration<String> e = objProMthParaMap.htHldLstOther.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            strMethodParamEnum += (strMethodParamEnum.endsWith("{") ? "" : " , ") + BeautifyClassName(strTempPara);
            htEnumVal.put(strTempPara, BeautifyClassName(strTempPara));
            PrintLineWithIndent("htPxyParaMapWebParam.put(\"" + prepareXmlNameforLst(strTempPara) + "\", \"" + BeautifyClassName(strTempPara) + "\");");

            Type tmpType = objProMthParaMap.htHldLstOther.get(strTempPara);
            iscollectiontype(tmpType);
            PrintLineWithIndent(tmpType.toString()
                    + " param_" + BeautifyClassName(strTempPara) + " = new " + tmpType.toString() + "(" + htJavaUtil.get(strWhichCollType) + ");");
            // reset the flags set by iscollectiontype
            isHolder = false;
            isCollection = false;
            boEnumPres = true;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "HLDLSTOTHER  " + strTempPara + " : " + BeautifyClassName(strTempPara));
        }

        if (boEnumPres) {
            // An enum is declared only when at least one constant was appended; " }" ending in "{
            // }" means the body is empty.
            if (!(strMethodParamEnum + " }").endsWith("{ }"))
                lstEnumChiDec.add(strMethodParamEnum + " }");

            // Generated code walks each child of obj, maps its type to an enum constant, and
            // switches on it. An unmapped type leaves enmChi null, and the if block is skipped.
            PrintLineWithIndent("int n = obj.getChildCount();");
            PrintLineWithIndent("SiebelPropertySet childSPSet = null;");
            PrintLineWithIndent("for(int t=0;t<n;t++){");
            PrintLineWithIndent("childSPSet = obj.getChild(t);");
            PrintLineWithIndent(strExceHandlingName + " enmChi = null;");
            PrintLineWithIndent("if(htPxyParaMapWebParam.containsKey(childSPSet.getType())){");
            PrintLineWithIndent("try{");
            // Enum.valueOf needs the mapped name to match a constant exactly. So the value put in
            // htPxyParaMapWebParam and the constant in the enum both come from the same
            // BeautifyClassName call.
            PrintLineWithIndent("enmChi = " + strExceHandlingName + ".valueOf(" + strExceHandlingName + ".class , htPxyParaMapWebParam.get(childSPSet.getType()));");
            PrintLineWithIndent("}catch(IllegalArgumentException exIllArgExce){");
            // The IllegalArgumentException is rethrown with the wrapper's child-type message and
            // the original kept as its cause.
            PrintLineWithIndent("thrExceHandle = exIllArgExce.fillInStackTrace();");
            PrintLineWithIndent("throw new IllegalArgumentException(CSSMsgMgr.get(CSSConsts.IDS_WRAPPER_ERR_CHILDTYPE),thrExceHandle);");
            PrintLineWithIndent("}");
            PrintLineWithIndent("switch(enmChi){");
        }

        // switch cases for each child type

        for (Enumeration<String> e = objProMthParaMap.htComp.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            Class<?> tmpType = objProMthParaMap.htComp.get(strTempPara);
            PrintLineWithIndent("case " + htEnumVal.get(strTempPara) + " :");
            // Fills the proxy field named by htProxyClsObj for this component class directly from
            // the child property set.
            PrintLineWithIndent("FromPropertySet(" + htProxyClsObj.get(tmpType.getName()) + ",childSPSet);");
            PrintLineWithIndent("break;");

            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "COMP  " + strTempPara + " : " + tmpType.getName());
        }

        //LOOP FOR LSTOTHER

        String strVectorComp = "";
        for (Enumeration<String> e = objProMthParaMap.htLstOther.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            Type tmpType = objProMthParaMap.htLstOther.get(strTempPara);
            String strItemType = getParameterizedType(tmpType);
            if (strItemType.equals("1"))
                return 1;

            PrintLineWithIndent("case " + htEnumVal.get(strTempPara) + " :");
            PrintLineWithIndent("int iLen_"
                    + BeautifyClassName(strTempPara) + " = childSPSet.getChildCount();");
            PrintLineWithIndent("for(int iLstItem=0 ; iLstItem < iLen_"
                    + BeautifyClassName(strTempPara) + " ; iLstItem++){");
            PrintLineWithIndent("SiebelPropertySet sps" + BeautifyClassName(strTempPara) + " = childSPSet.getChild(iLstItem);");
            // Each list item is a grandchild property set. A value is added only when a property
            // named after the parameter is present.
            PrintLineWithIndent("if (sps" + BeautifyClassName(strTempPara) + ".propertyExists(\"" + strTempPara + "\"))");

            // The "$" in nested class names is turned into "." to get the source form. An enum
            // item type is converted through java.lang.Enum, with the target class passed in.
            if (htProxyEnum.containsKey(strItemType.replaceAll("[$]", "."))) {
                PrintLineWithIndent("param_" + BeautifyClassName(strTempPara)
                        + ".add((" + strItemType.replaceAll("[$]", ".") + ")CastToObject(java.lang.Enum.class,sps"
                        + BeautifyClassName(strTempPara) + ".getProperty(\""
                        + strTempPara + "\")," + strItemType.replaceAll("[$]", ".") + ".class ).objOutputValue);");
            } else {

                PrintLineWithIndent("param_" + BeautifyClassName(strTempPara) + ".add((" + strItemType.replaceAll("[$]", ".") + ")CastToObject(" + strItemType.replaceAll("[$]", ".") + ".class,sps" + BeautifyClassName(strTempPara)
                        + ".getProperty(\"" + strTempPara + "\"), null ).objOutputValue);");
                // For Object-typed lists, an item can also be held as an XML hierarchy under the
                // "sfe_XMLHierarchy_" property. It is converted to an org.w3c.dom.Element and
                // added as well.
                if (tmpType.toString().contains("java.lang.Object")) {
                    PrintLineWithIndent("if (sps" + BeautifyClassName(strTempPara) + ".propertyExists(\"sfe_XMLHierarchy_" + strTempPara + "\"))");
                    PrintLineWithIndent("param_" + BeautifyClassName(strTempPara) + ".add((" + strItemType.replaceAll("[$]", ".") + ")CastToObject(org.w3c.dom.Element.class, sps" + BeautifyClassName(strTempPara)
                            + ".getProperty(\"sfe_XMLHierarchy_" + strTempPara + "\"), null ).objOutputValue);");
                }
            }

            PrintLineWithIndent("}");
            PrintLineWithIndent("break;");
            strVectorComp = "";
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "LSTOTHER  " + strTempPara + " : " + tmpType.toString());
        }

        //LOOP FOR LSTCOMP
        for (Enumeration<String> e = objProMthParaMap.htLstComp.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            Type tmpType = objProMthParaMap.htLstComp.get(strTempPara);
            iscollectiontype(tmpType);

            strVectorComp = getParameterizedType(tmpType);
            if (strVectorComp.equals("1"))
                return 1;

            PrintLineWithIndent("case " + htEnumVal.get(strTempPara) + " :");
            PrintLineWithIndent("FromPropertySet(" + htProxyClsObj.get(strVectorComp) + ",childSPSet);");
            // The component is read into the shared proxy field and then added. The list holds
            // that field's current value, which is the same object each time unless
            // FromPropertySet replaces it.
            PrintLineWithIndent("param_" + BeautifyClassName(strTempPara) + ".add(this." + htProxyClsObj.get(strVectorComp) + ");");
            PrintLineWithIndent("break;");
            strVectorComp = "";
            isCollection = false;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "LSTCOMP  " + strTempPara + " : " + tmpType.toString());
        }

        //LOOP FOR HLDCOMP
        for (Enumeration<String> e = objProMthParaMap.htHldComp.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            Type tmpType = objProMthParaMap.htHldComp.get(strTempPara);
            iscollectiontype(tmpType);

            strVectorComp = getParameterizedType(tmpType);
            if (strVectorComp.equals("1"))
                return 1;

            PrintLineWithIndent("case " + htEnumVal.get(strTempPara) + " :");
            PrintLineWithIndent("FromPropertySet(" + htProxyClsObj.get(strVectorComp) + ",childSPSet);");
            PrintLineWithIndent("param_" + BeautifyClassName(strTempPara) + " = new Holder(" + htProxyClsObj.get(strVectorComp) + ");");
            PrintLineWithIndent("break;");
            strVectorComp = "";
            isHolder = false;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "HLDCOMP  " + strTempPara + " : " + tmpType.toString());
        }

        //LOOP FOR HLDLSTCOMP
        for (Enumeration<String> e = objProMthParaMap.htHldLstComp.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            Type tmpType = objProMthParaMap.htHldLstComp.get(strTempPara);
            iscollectiontype(tmpType);

            // strVectorComp was cleared by the loop before, so the lookup key here comes only from
            // strWhichCompType. If iscollectiontype does not set both flags, htProxyClsObj.get("")
            // is printed.
            if (this.isHolder && this.isCollection)
                strVectorComp = strWhichCompType;

            PrintLineWithIndent("case " + htEnumVal.get(strTempPara) + " :");
            PrintLineWithIndent("FromPropertySet(" + htProxyClsObj.get(strVectorComp) + ",childSPSet);");
            PrintLineWithIndent("param_" + BeautifyClassName(strTempPara) + ".value.add(this." + htProxyClsObj.get(strVectorComp) + ");");
            PrintLineWithIndent("break;");
            strVectorComp = "";
            isHolder = false;
            isCollection = false;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "HLDLSTCOMP  " + strTempPara + " : " + tmpType.toString());
        }

        //LOOP FOR HLDLSTOTHER
        for (Enumeration<String> e = objProMthParaMap.htHldLstOther.keys();
             e.hasMoreElements(); ) {
            String strTempPara = e.nextElement();
            Type tmpType = objProMthParaMap.htHldLstOther.get(strTempPara);
            // getParameterizedType is checked both before and after iscollectiontype. Only the
            // second result is used to pick the item type.
            strVectorComp = getParameterizedType(tmpType);
            if (strVectorComp.equals("1"))
                return 1;

            iscollectiontype(tmpType);

            strVectorComp = getParameterizedType(tmpType);
            if (strVectorComp.equals("1"))
                return 1;

            // Takes the text between the first "<" and the first ">", so "java.util.List<Foo>"
            // gives "Foo". If there is no "<" this becomes substring(0, -1) and throws, so the
            // type must be parameterized.
            strVectorComp = strVectorComp.substring(strVectorComp.indexOf("<") + 1, strVectorComp.indexOf(">"));
            PrintLineWithIndent("case " + htEnumVal.get(strTempPara) + " :");
            PrintLineWithIndent("int iLen_"
                    + BeautifyClassName(strTempPara) + " = childSPSet.getChildCount();");
            PrintLineWithIndent("for(int iLstItem=0 ; iLstItem < iLen_"
                    + BeautifyClassName(strTempPara) + " ; iLstItem++){");
            PrintLineWithIndent("SiebelPropertySet sps" + BeautifyClassName(strTempPara) + " = childSPSet.getChild(iLstItem);");
            PrintLineWithIndent("if (sps" + BeautifyClassName(strTempPara) + ".propertyExists(\"" + strTempPara + "\"))");
            if (htProxyEnum.containsKey(strVectorComp.replaceAll("[$]", "."))) {
                PrintLineWithIndent("param_" + BeautifyClassName(strTempPara)
                        + ".value.add((" + strVectorComp + ")CastToObject(java.lang.Enum.class,sps"
                        + BeautifyClassName(strTempPara) + ".getProperty(\""
                        + strTempPara + "\"), " + strVectorComp + ".class ).objOutputValue);");
            } else {
                PrintLineWithIndent("param_" + BeautifyClassName(strTempPara) + ".value.add((" + strVectorComp + ")CastToObject(" + strVectorComp + ".class,sps" + BeautifyClassName(strTempPara)
                        + ".getProperty(\"" + strTempPara + "\"), null ).objOutputValue);");
                if (tmpType.toString().contains("java.lang.Object")) {
                    PrintLineWithIndent("if (sps" + BeautifyClassName(strTempPara) + ".propertyExists(\"sfe_XMLHierarchy_" + strTempPara + "\"))");
                    PrintLineWithIndent("param_" + BeautifyClassName(strTempPara) + ".value.add((" + strVectorComp + ")CastToObject(org.w3c.dom.Element.class, sps" + BeautifyClassName(strTempPara)
                            + ".getProperty(\"sfe_XMLHierarchy_" + strTempPara + "\"), null ).objOutputValue);");
                }
            }
            PrintLineWithIndent("}");
            PrintLineWithIndent("break;");
            strVectorComp = "";
            isHolder = false;
            isCollection = false;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "HLDLSTOTHER  " + strTempPara + " : " + tmpType.toString());
        }

        // Closes the generated switch, the if, and the for loop opened above. This must stay under
        // the same boEnumPres test, or the braces in the generated code will not match.
        if (boEnumPres) {
            PrintLineWithIndent("default :");
            PrintLineWithIndent("throw new IllegalArgumentException(  CSSMsgMgr.get(CSSConsts.IDS_WRAPPER_ERR_CHILDTYPE) + \" : \" + childSPSet.getType());");
            PrintLineWithIndent("}");
            PrintLineWithIndent("}");
            PrintLineWithIndent("}");
        }
        // Clears isCOMP so the next call does not declare the map unless the caller sets it again.
        isCOMP = false;

        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printPxyCompParam");
        return 0;
    }
}

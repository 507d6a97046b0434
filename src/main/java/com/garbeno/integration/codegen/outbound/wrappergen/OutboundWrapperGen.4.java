package com.garbeno.integration.codegen.outbound.wrappergen;
import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.ws.WebFault;

public final class OutboundWrapperGen {
    private int iSiebelErr;
    private String strErrAtMeth;
    private String strErrMsg;
    private String strPriTypeValue;
    private String strWhichCompType;
    private String strWhichCollType;
    private Vector<Class> vecAbsPxyCls;
    private Class clsWebSer = null;
    private static Hashtable<String, String> htJavaUtil = null;
    private Hashtable<String, Hashtable> htObjFacMap;
    private Hashtable<String, String> htProxyClsObj;
    private Hashtable<String, String> htPxyClsObj;
    private Hashtable<String, Class<?>> htProxyClsCls;
    private Hashtable<Class, Vector<Class>> htPxyClasses;
    private Hashtable<String, String> htWSClsObj;
    private Hashtable<String, String> htProxyEnum;
    private Hashtable<String, String> htWebFault;
    private Hashtable<String, String> htWebFaultName;
    private PrintWriter pwPriObj = null;
    private boolean isHolder = false;
    private boolean isCollection = false;
    private boolean isJAXBEle = false;

    private void printmethodparams(Method publicMethod) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printmethodparams");
        // Printing methods parameters..
        Class[] iTypes;
        iTypes = publicMethod.getParameterTypes();
        for (int j = 0; j < iTypes.length; j++) {
            if (publicMethod.getName().startsWith("get")) {
                pwPriObj.print("this." + htProxyClsObj.get(iTypes[j]
                        .getName()) + ((j + 1 != iTypes.length) ? "," : ""));
            } else if (isHolder && !isCollection) {
                pwPriObj.print("new Holder<" + strWhichCompType + ">(this" + "." + htProxyClsObj.get(
                        strWhichCompType) + ((j + 1 != iTypes.length) ? ")," : ")"));
            } else {
                pwPriObj.print("this." + htProxyClsObj.get(iTypes[j]
                        .getName()) + ((j + 1 != iTypes.length) ? "," : ""));
            }
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printmethodparams");
    }

    private void manuplateandprintExceptions(Method publicMethod) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.manuplateandprintExceptions");
        String strWebFaultClsName = "";
        String strWebFaultField = "";
        java.lang.reflect.Type[] exceptions;
        // Manupulating and printing exceptions..
        Enumeration enumWebExcptClass = htWebFault.keys();
        while (enumWebExcptClass.hasMoreElements()) {
            strWebFaultClsName = (String) enumWebExcptClass.nextElement();
            strWebFaultField = htWebFault.get(strWebFaultClsName);
            exceptions = publicMethod.getGenericExceptionTypes();
            for (java.lang.reflect.Type cls : exceptions) {
                if (cls.toString().contains(strWebFaultClsName.replaceAll(
                        "[$]", ".")) || cls.toString().contains(getSubClsOfAbsCls(
                        strWebFaultClsName).toString().replaceAll("[$]", "."))) {
                    PrintLineWithIndent("}catch (" + getSubClsOfAbsCls(
                            strWebFaultClsName).toString().replaceAll("[$]", ".") + " " + strWebFaultField + ") {");
                    PrintLineWithIndent("this." + strWebFaultField + " = " + strWebFaultField + ";");
                    PrintLineWithIndent("returnSPS = ToPropertySet(this." + strWebFaultField + ", \"" + htWebFaultName.get(
                            strWebFaultField) + "\");");
                }
            }
        }

        PrintLineWithIndent("}catch (javax.xml.ws.soap.SOAPFaultException soapFaultException) {");
        PrintLineWithIndent("flag = true;");
        PrintLineWithIndent("try{");
        PrintLineWithIndent("returnSPS = objFaultSiebelPropertySet.makesoapFaultException(soapFaultException);");
        PrintLineWithIndent("}catch(TransformerException e){");
        PrintLineWithIndent("throw new TransformerException(e.getMessageAndLocation(),e);");
        PrintLineWithIndent("}");
        PrintLineWithIndent("} catch (com.sun.xml.ws.client.ClientTransportException eclientTransportException) {");
        PrintLineWithIndent("flag = true;");
        PrintLineWithIndent("Throwable throwable = eclientTransportException.fillInStackTrace();");
        PrintLineWithIndent(
                "SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, CodegenConstants.OUTBOUNDWRAPGEN , \"ClientTransportException : \" + objFaultSiebelPropertySet.getStackTrace(throwable));");
        PrintLineWithIndent("throw new ClientTransportException(throwable);");
        PrintLineWithIndent("}catch(Exception exception) {");
        PrintLineWithIndent("flag = true;");
        PrintLineWithIndent("Throwable throwable = exception.fillInStackTrace();");
        PrintLineWithIndent(
                "SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, CodegenConstants.OUTBOUNDWRAPGEN ,  objFaultSiebelPropertySet.getStackTrace(throwable));");
        PrintLineWithIndent("throw new Exception(throwable);");
        PrintLineWithIndent("}finally");
        PrintLineWithIndent("{");
        PrintLineWithIndent("long end = System.currentTimeMillis();");
        PrintLineWithIndent(
                "SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DETAIL, CodegenConstants.OUTBOUNDWRAPGEN ,  \" " + publicMethod.getName() + " method Execute Time: \" + (end - start) + \" ms.\");");
        PrintLineWithIndent("}");
        pwPriObj.println("");
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.manuplateandprintExceptions");
    }

    private void printToProSetChldAssign(String pstrChlAssign,
                                         String pstrSPSetCall, String pstrToprintLine) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.printToProSetChldAssign");
        PrintLineWithIndent(pstrToprintLine);
        PrintLineWithIndent("if(this." + pstrChlAssign + " !=null){");
        PrintLineWithIndent(
                "childSPSet = ToPropertySet(this." + pstrChlAssign + ", \"" + pstrSPSetCall + "\");");
        PrintLineWithIndent("if(childSPSet != null){");
        PrintLineWithIndent("SPSet.addChild(childSPSet);");
        PrintLineWithIndent("childSPSet = null;");
        PrintLineWithIndent("}");
        PrintLineWithIndent("}");
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.printToProSetChldAssign");
    }

    private Class ConvertyPrimitiveType(Class pstrConvert) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.ConvertyPrimitiveType");
        if (pstrConvert.toString().equalsIgnoreCase("int")) {
            strPriTypeValue = "0";
            return Integer.class;
        } else if (pstrConvert.toString().equalsIgnoreCase("byte")) {
            strPriTypeValue = "0";
            return Byte.class;
        } else if (pstrConvert.toString().equalsIgnoreCase("short")) {
            strPriTypeValue = "0";
            return Short.class;
        } else if (pstrConvert.toString().equalsIgnoreCase("long")) {
            strPriTypeValue = "0L";
            return Long.class;
        } else if (pstrConvert.toString().equalsIgnoreCase("float")) {
            strPriTypeValue = "0.0f";
            return Float.class;
        } else if (pstrConvert.toString().equalsIgnoreCase("double")) {
            strPriTypeValue = "0.0d";
            return Double.class;
        } else if (pstrConvert.toString().equalsIgnoreCase("boolean")) {
            strPriTypeValue = "false";
            return Boolean.class;
        } else if (pstrConvert.toString().equalsIgnoreCase("char")) {
            strPriTypeValue = "'\\u0000'";
            return Character.class;
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.ConvertyPrimitiveType");
        return null;
    }

    private boolean iscollectiontype(java.lang.reflect.Type publicMethod) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.boolean iscollectiontype");
        String tmpProxyClass = "";
        Enumeration<String> eProxyclasses = null;
        // Java Util Class
        eProxyclasses = htJavaUtil.keys();
        Enumeration<String> eHashtable = null;
        // ProxyClasses
        eHashtable = htProxyClsObj.keys();

        strWhichCollType = "";
        strWhichCompType = "";

        if (publicMethod.toString().contains("javax.xml.ws.Holder")) {
            isHolder = true;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "isHolder");
        }
        if (publicMethod.toString().contains("javax.xml.bind.JAXBElement")) {
            isJAXBEle = true;
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "isJAXBEle");
        }
        // Collecting which collection parent class the method is using
        while (eProxyclasses.hasMoreElements()) {
            strWhichCollType = (String) eProxyclasses.nextElement();
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", strWhichCollType);
            if (publicMethod.toString().contains(strWhichCollType)) {
                isCollection = true;
                SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "isCollection");
                break;
            }
        }

        // Collecting of which component type the collection type method is using.

        while (eHashtable.hasMoreElements()) {
            boolean isXSDTypeOnly = true;
            strWhichCompType = (String) eHashtable.nextElement();
            SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", strWhichCompType);
            if (publicMethod.toString().contains(strWhichCompType)) {
                if (publicMethod.toString().endsWith(strWhichCompType)) {
                    SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", publicMethod.toString());
                    return true;
                }
                tmpProxyClass = publicMethod.toString().substring(publicMethod.toString().indexOf(strWhichCompType) + strWhichCompType.length());
                for (int i = 0; i < tmpProxyClass.length(); i++) {
                    if (Character.isLetter(tmpProxyClass.charAt(i))) {
                        SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", "\n" + publicMethod.toString() + "\n" + strWhichCompType);
                        isXSDTypeOnly = false;
                        break;
                    }
                }
                SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", publicMethod.toString());
                if (isXSDTypeOnly) {
                    return true;
                }
            }
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.boolean iscollectiontype");
        return false;
    }

    // File list and class initialization..
    private int proxyfileslist(File pDirectory, String strpkgName) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.proxyfileslist");
        String tmpProxyClass = "";
        String tmpProxyClassFull = "";
        Class cls;
        Matcher mch = null;
        boolean blDirectory = false;
        Modifier modifier = new Modifier();
        int iAcc = 0;
        try {
            blDirectory = pDirectory.isDirectory();
        } catch (SecurityException e) {
            iSiebelErr = 1;
            strErrAtMeth = "GeneratedWrapper";
            strErrMsg = " Specified folder has security restrictions.  \n" + pDirectory.getAbsolutePath();
            return 1;
        }
        if (blDirectory) {
        } else {
            iSiebelErr = 1;
            strErrAtMeth = "GeneratedWrapper";
            strErrMsg = " Specified folder is not valid. \n" + pDirectory.getAbsolutePath();
            return 1;
        }

        for (File fileEnt : pDirectory.listFiles()) {
            boolean isDir = false;
            if (fileEnt.isFile()) {
                if (fileEnt.getName().endsWith(".class") && !fileEnt.getName().equals("package-info.class") && !fileEnt.getName().equals("ObjectFactory.class")) {
                    // Proxy Classes
                    tmpProxyClass = fileEnt.getName().substring(0, fileEnt.getName().toString().length() - 6);
                    // classes initialization
                    try {
                        cls = Class.forName(strpkgName + tmpProxyClass);
                        SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", strpkgName + tmpProxyClass + " Class file initialized. ");
                    } catch (ClassNotFoundException e) {
                        iSiebelErr = 1;
                        strErrAtMeth = "GeneratedWrapper";
                        strErrMsg = strpkgName + tmpProxyClass + " Class file could not be initialized. " + strpkgName + tmpProxyClass + "\n" + e.getMessage();
                        return 1;
                    } catch (ExceptionInInitializerError e) {
                        iSiebelErr = 1;
                        strErrAtMeth = "GeneratedWrapper";
                        strErrMsg = strpkgName + tmpProxyClass + " Class file could not be initialized. " + strpkgName + tmpProxyClass + "\n" + e.getMessage();
                        return 1;
                    } catch (LinkageError e) {
                        iSiebelErr = 1;
                        strErrAtMeth = "GeneratedWrapper";
                        strErrMsg = strpkgName + tmpProxyClass + " Class file could not be initialized. " + strpkgName + tmpProxyClass + "\n" + e.getMessage();
                        return 1;
                    }

                    mch = getPeriodMch(strpkgName + tmpProxyClass);

                    if (cls.getSuperclass() != null && cls.getSuperclass().getName().equals("javax.xml.ws.Service")) {
                        htWSClsObj.put(strpkgName + tmpProxyClass, mch.replaceAll("_"));
                        clsWebSer = cls;
                        if (getWEP(cls) == 1)
                            return 1;

                        continue;
                    } else if (cls.isInterface()) {

                        htWSClsObj.put(strpkgName + tmpProxyClass, mch.replaceAll("_"));
                    } else if (cls.getSuperclass().getName().contains("java.lang.Enum")) {
                        htProxyEnum.put(strpkgName + tmpProxyClass, mch.replaceAll("_").replaceAll("[$]", "_"));
                    } else {
                        if (Modifier.isPublic(cls.getModifiers()) || Modifier.isProtected(cls.getModifiers())) {
                            htProxyClsObj.put(strpkgName + tmpProxyClass, mch.replaceAll("_").replaceAll(
                                    "[$]", "_"));
                            htPxyClsObj.put((strpkgName + tmpProxyClass).replaceAll("[$]", "."), mch.replaceAll(
                                    "_").replaceAll("[$]", "_"));
                            htProxyClsCls.put(strpkgName + tmpProxyClass, cls);
                            Vector<Class> tmpChilds = new Vector<Class>();
                            htPxyClasses.put(cls, tmpChilds);
                            if (Modifier.isAbstract(cls.getModifiers())) {
                                vecAbsPxyCls.add(cls);
                            }
                            if (cls.getAnnotation(WebFault.class) != null) {
                                htWebFault.put(strpkgName + tmpProxyClass, mch.replaceAll("_").replaceAll(
                                        "[$]", "_"));
                                WebFault tmpGetName = (WebFault) cls.getAnnotation(WebFault.class);
                                htWebFaultName.put(mch.replaceAll("_").replaceAll("[$]", "_"), "".equals(tmpGetName.name()) ? cls.getSimpleName() : tmpGetName.name());
                            }
                        }
                    }
                } else if (fileEnt.getName().endsWith(".class") && fileEnt.getName().equals("ObjectFactory.class")) {
                    // ObjectFactory Class..
                    tmpProxyClass = fileEnt.getName().substring(0, fileEnt.getName().toString().length() - 6);
                    try {
                        cls = Class.forName(strpkgName + tmpProxyClass);
                        SiebelTrace.getInstance().trace(null, 4, "GeneratedWrapper", strpkgName + tmpProxyClass + " Class file initialized. ");
                    } catch (ClassNotFoundException e) {
                        iSiebelErr = 1;
                        strErrAtMeth = "GeneratedWrapper";
                        strErrMsg = strpkgName + tmpProxyClass + " Class file could not be initialized. " + strpkgName + tmpProxyClass + "\n" + e.getMessage();
                        return 1;
                    } catch (ExceptionInInitializerError e) {
                        iSiebelErr = 1;
                        strErrAtMeth = "GeneratedWrapper";
                        strErrMsg = strpkgName + tmpProxyClass + " Class file could not be initialized. " + strpkgName + tmpProxyClass + "\n" + e.getMessage();
                        return 1;
                    } catch (LinkageError e) {
                        iSiebelErr = 1;
                        strErrAtMeth = "GeneratedWrapper";
                        strErrMsg = strpkgName + tmpProxyClass + " Class file could not be initialized. " + strpkgName + tmpProxyClass + "\n" + e.getMessage();
                        return 1;
                    }

                    Method[] lcls = cls.getDeclaredMethods();
                    Hashtable<XmlElementDecl, Method> tmpObjFac = new Hashtable<XmlElementDecl, Method>();
                    for (Method methorObj : lcls) {
                        if (methorObj.getAnnotation(XmlElementDecl.class) != null) {
                            tmpObjFac.put(methorObj.getAnnotation(XmlElementDecl.class), methorObj);
                        }
                    }
                    htObjFacMap.put(cls.getName(), tmpObjFac);
                    tmpObjFac = null;

                }
            } else {
                try {
                    isDir = fileEnt.isDirectory();
                } catch (SecurityException e) {
                    iSiebelErr = 1;
                    strErrAtMeth = "GeneratedWrapper";
                    strErrMsg = " Specified folder has security restrictions.  \n" + fileEnt.getAbsolutePath();
                    return 1;
                }
                if (isDir) {
                    String prePkg = strpkgName;
                    tmpProxyClassFull = (strpkgName != "") ? strpkgName + fileEnt.getName() + "." : fileEnt.getName() + ".";
                    if (proxyfileslist(fileEnt, tmpProxyClassFull) == 1) {
                        iSiebelErr = 1;
                        strErrAtMeth = "GeneratedWrapper";
                        strErrMsg = " Specified folder is not valid. \n" + fileEnt.getAbsolutePath();
                        return 1;
                    }
                    strpkgName = prePkg;
                }
            }
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.proxyfileslist");
        return 0;
    }

    private int getSubClasses() {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.getSubClasses");
        Enumeration<Class> eClss = null;
        eClss = htPxyClasses.keys();
        Hashtable<Class, Vector<Class>> tmpPxyClasses = new Hashtable<Class, Vector<Class>>();
        Class classes = null;
        while (eClss.hasMoreElements()) {
            classes = eClss.nextElement();
            Vector<Class> ltmpPxyClasses = null;
            if (htPxyClasses.containsKey(classes.getSuperclass())) {
                ltmpPxyClasses = htPxyClasses.get(classes.getSuperclass());
                ltmpPxyClasses.add(classes);
                htPxyClasses.put(classes.getSuperclass(), ltmpPxyClasses);
                tmpPxyClasses.put(classes.getSuperclass(), ltmpPxyClasses);
            }
        }
        htPxyClasses.clear();
        htPxyClasses = tmpPxyClasses;
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.getSubClasses");
        return 0;
    }

    private String getSubClsOfAbsCls(String subCls) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.getSubClsOfAbsCls");
        iSiebelErr = 1;
        strErrAtMeth = "GeneratedWrapper";
        int flag = 0;
        Class tmpCls = null;
        try {
            tmpCls = Class.forName(subCls);
        } catch (ClassNotFoundException e) {
            strErrMsg = " Class file could not be initialized.  : " + subCls;
            flag = 1;
        }
        if (!vecAbsPxyCls.contains(tmpCls)) {
            return tmpCls.getName();
        }
        if (htPxyClasses.containsKey(tmpCls)) {
            int i = 0;
            Vector<Class> lPClass = htPxyClasses.get(tmpCls);
            if (i < lPClass.size()) {
                return getSubClsOfAbsCls(lPClass.get(i).getName());
            }
        } else {
            strErrMsg = " This is an abstract class which does not have any SubClass declared to instanciate it. " + tmpCls.getName();
            flag = 1;
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.getSubClsOfAbsCls");
        return Integer.toString(flag);
    }
}

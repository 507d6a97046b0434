package com.garbeno.integration.codegen.outbound.wrappergen;

import com.garbeno.integration.util.SiebelTrace;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public final class OutboundWrapperGen {
    String strIntend ="";
    private List<WSProxyMap> lstWSProxyMap;
    private PrintWriter pwPriObj = null;
    boolean bWasIf = false;
    private ArrayList<String> dispatcherInterface = null;
    private ArrayList<String> dispatcherLocalInterface = null;
    private ArrayList<String> dispatcherRemoteInterface = null;
    private ArrayList<String> dispatcherBean = null;

    private String BeautifyClassName(String str){
        SiebelTrace.getInstance().trace(null,3,"GeneratedWrapper"," Entered GeneratedWrapper.BeautifyClassName");
        // Each character in this string is replaced with '_'. The backslash and quote escapes put
        // repeated characters in it, which does no harm.
        String SpecialChars = " -()[]{}+=!@#$%^&*\\\\/?<>,;:\\\"\\'`~|.";
        String temp = new String();
        temp = str;
        // "byte[]" is returned unchanged and without the "sfe_" prefix. Any other name gets the
        // prefix, for example "my-type.x" becomes "sfe_my_type_x".
        if(str.equals("byte[]"))
            return temp;
        for(int i=0; i<SpecialChars.length(); ++i)
            temp = temp.replace(SpecialChars.charAt(i), '_');

        SiebelTrace.getInstance().trace(null,3,"GeneratedWrapper"," Completed GeneratedWrapper.BeautifyClassName");
        return "sfe_"+temp;
    }

        //Writes the setLogLevel helper method into the generated class
        private void writeLogFunctions(){
            SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper.writeLogFunctions", " Entered GeneratedWrapper.writeLogFunctions");

            // The emitted catch falls back to LOG_ERROR when the level string is rejected, so a
            // bad LogLevel resource never stops invoke.
            PrintLineWithIndent("private void setLogLevel(String logLevel) {");
            PrintLineWithIndent("try{");
            PrintLineWithIndent("SiebelTrace.getInstance().setLogLevel(logLevel);");
            PrintLineWithIndent("}catch (Exception e){");
            PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_WARN, PROXY_DISPATCHER_MODULE_NAME, \" Setting to default log level as exception occured when setting Log level as : \"+ logLevel );");
            PrintLineWithIndent("SiebelTrace.getInstance().setLogLevel(SiebelTraceLevel.LOG_ERROR);");
            PrintLineWithIndent("}");
            PrintLineWithIndent("}");
    
            SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper.writeLogFunctions", " Completed GeneratedWrapper.writeLogFunctions");
        }


    private void writeInvokeMethod(){
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper.writeInvokeMethod", " Entered GeneratedWrapper.writeInvokeMethod");
        
        PrintLineWithIndent("public SiebelPropertySet invoke(String sendpoint, String smethod, SiebelPropertySet spset) " +
                            "throws IllegalArgumentException, TransformerException, ParseException, ParserConfigurationException, " +
                            "SAXException, IOException , DatatypeConfigurationException, " +
                            "ClientTransportException, Exception {");
        PrintLineWithIndent("Throwable throwable = null;");
        PrintLineWithIndent("DispatcherWrapperFactoryMethod obj = null;");
        PrintLineWithIndent("FaultSiebelPropertySet objFltSPSet = null;");
        PrintLineWithIndent("");
        // This if has no brace, so the throw printed next is indented one extra level through
        // bWasIf.
        PrintLineWithIndent("if((sendpoint == null || sendpoint.trim().equals(\"\")) || " +
                            " (smethod == null || smethod.trim().equals(\"\")) || (spset == null))");
        PrintLineWithIndent("throw new IllegalArgumentException( PROXY_DISPATCHER_MODULE_NAME " +
                            "+ \"::invoke method invoked with null arguments. Invoke with " +
                            "proper arguments like webservice Web endpoint, Operation name and Siebel Property Set.\");");

        // The defaults are applied inside the generated invoke, so they are recomputed on every
        // call from the bean's resource fields.
        PrintLineWithIndent("if((strLogLevel == null || strLogLevel.trim().equals(\"\"))){");
        PrintLineWithIndent("strLogLevel = \"ERROR\";");
        PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_WARN, PROXY_DISPATCHER_MODULE_NAME, " +
                            " \" Log level specified is null. Setting default log level.\");");
        PrintLineWithIndent("}");
        // A missing log file is fatal, unlike a missing level or language, which fall back to
        // ERROR and "enu".
        PrintLineWithIndent("if( (strLogFile == null || strLogFile.trim().equals(\"\"))){");
        PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_WARN, PROXY_DISPATCHER_MODULE_NAME, " +
                            " \" Log file path specified is null. Provide proper log file path from client to log Siebel Outbound calls.\");");
        PrintLineWithIndent("throw new IllegalArgumentException( PROXY_DISPATCHER_MODULE_NAME + \" Log file path specified is null. Provide " +
                            "proper log file path from client to log Siebel Outbound calls.\");");
        PrintLineWithIndent("}");
        // The log file is set before the level, so messages written while setting the level go to
        // the configured file.
        PrintLineWithIndent("SiebelTrace.getInstance().setLogfile(strLogFile);");
        PrintLineWithIndent("setLogLevel(strLogLevel);");
        // The fault helper is created before the try, because the catch uses it to format the
        // stack trace.
        PrintLineWithIndent("objFltSPSet = new FaultSiebelPropertySet();");
        PrintLineWithIndent("try{");
        //Localize Messages
        PrintLineWithIndent("if(strLogLanguage == null || strLogLanguage.trim().equals(\"\")){");
        PrintLineWithIndent("strLogLanguage = \"enu\";");
        PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_WARN, PROXY_DISPATCHER_MODULE_NAME, " +
                " \" Locale specified as null. Setting to default locale ENU.\");");
        PrintLineWithIndent("}");
        PrintLineWithIndent("CSSMsgMgr.loadMessages(strLogLanguage);");
        PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DEBUG, PROXY_DISPATCHER_MODULE_NAME, \"Loaded  \"" +
                "+ strLogLanguage +\" locale for messeges.\");");
        PrintLineWithIndent("}catch(Exception e){");
        // Any failure to load messages is rethrown as IllegalArgumentException, so callers see the
        // same type as for bad arguments.
        PrintLineWithIndent("throwable = e.fillInStackTrace();");
        PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, PROXY_DISPATCHER_MODULE_NAME, " +
                            " \" Error loading translatable messages :  \" + objFltSPSet.getStackTrace(throwable) );");
        PrintLineWithIndent("throw new IllegalArgumentException(\"Error loading translatable messages:  \" + objFltSPSet.getStackTrace(throwable));");
        PrintLineWithIndent("}");        
        
        
        // The first endpoint opens the if and each later one adds an else-if. With an empty
        // lstWSProxyMap the "}else{" below has no matching if, and the emitted code does not
        // compile.
        boolean firstTime =true;
        for(WSProxyMap ss : lstWSProxyMap){
            if(firstTime){
                // The endpoint name is inserted as a Java string literal and as a class name "_" +
                // name. It must be a valid identifier and contain no quotes.
                PrintLineWithIndent("if(sendpoint.equals(\""+ ss.wepWSWEP.name() +"\")){");
                PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DETAIL, PROXY_DISPATCHER_MODULE_NAME, " +
                        "\" Initializing outbound wrapper _\"" + " + sendpoint );");
                firstTime =false;
            }
            else{
                PrintLineWithIndent("}else if(sendpoint.equals(\""+ ss.wepWSWEP.name() +"\")){");
                PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DETAIL, PROXY_DISPATCHER_MODULE_NAME, " +
                        "\" Initializing outbound wrapper _\"" + " + sendpoint );");
            }
            // Each endpoint needs a generated class "_<name>" that implements
            // DispatcherWrapperFactoryMethod. writeImportStatements imports it.
            PrintLineWithIndent("obj = new _"+ ss.wepWSWEP.name() +"();");
        }
        PrintLineWithIndent("}else{");
        PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, PROXY_DISPATCHER_MODULE_NAME, " +
                "\"Error occured while initializing outbound wrapper _\"  + sendpoint );");
        PrintLineWithIndent("throw new IllegalArgumentException(\"Error occured while initializing outbound wrapper _\"  + sendpoint );");
        PrintLineWithIndent("}");

        // Every branch above either assigns obj or throws, so this emitted check fails only if a
        // constructor yields null.
        PrintLineWithIndent("if(obj == null){");
        PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, PROXY_DISPATCHER_MODULE_NAME, " +
                "\" Null returned while initializing outbound wrapper _\"  + sendpoint );");
        PrintLineWithIndent("throw new IllegalArgumentException(\" Null returned while initializing outbound wrapper _\"  + sendpoint );");
        PrintLineWithIndent("}");
        PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DETAIL, PROXY_DISPATCHER_MODULE_NAME, " +
                "\"Starting to invoke wrapper _\"+ sendpoint + \"::invoke\");");
        PrintLineWithIndent("return obj.invoke(smethod, spset);");
        PrintLineWithIndent("}");
        PrintLineWithIndent("}");
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper.writeInvokeMethod", " Completed GeneratedWrapper.writeInvokeMethod");
    }

    //Writes down all import statements at the top of each impl class
    private void writeImportStatements(){
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper.writeImportStatements", " Entered GeneratedWrapper.writeImportStatements");

        pwPriObj.println("package com.garbeno.eai.outbound.dispatcher;");
        pwPriObj.println("");
        pwPriObj.println("import javax.ejb.Local;");
        pwPriObj.println("import javax.ejb.Remote;");
        pwPriObj.println("import javax.ejb.Stateless;");
        pwPriObj.println("import javax.annotation.Resource;");
        pwPriObj.println("");
        pwPriObj.println("import java.io.PrintWriter;");
        pwPriObj.println("import java.io.StringWriter;");
        pwPriObj.println("import java.io.Writer;");
        pwPriObj.println("import java.lang.reflect.Method;");
        pwPriObj.println("");
        pwPriObj.println("import com.garbeno.data.SiebelPropertySet;");
        pwPriObj.println("import com.garbeno.integration.util.SiebelTrace;");
        pwPriObj.println("import com.garbeno.integration.util.SiebelTraceLevel;");
        pwPriObj.println("import com.garbeno.integration.adapter.SiebelJCAAdapterBase;");
        pwPriObj.println("import com.garbeno.eai.outbound.util.FaultSiebelPropertySet;");
        pwPriObj.println("import com.garbeno.common.common.CSSConsts;");
        pwPriObj.println("import com.garbeno.common.common.CSSException;");
        pwPriObj.println("import com.garbeno.common.common.CSSMsgMgr;");
        // CSSConsts is imported twice; a single-type import repeated is legal Java, so the
        // generated file still compiles.
        pwPriObj.println("import com.garbeno.common.common.CSSConsts;");
        pwPriObj.println("import java.lang.reflect.InvocationTargetException;");
        pwPriObj.println("import javax.xml.transform.TransformerException;");
        pwPriObj.println("import java.text.ParseException;");
        pwPriObj.println("import javax.xml.datatype.DatatypeConfigurationException;");
        pwPriObj.println("import java.io.IOException;");
        pwPriObj.println("import com.sun.xml.ws.client.ClientTransportException;");
        pwPriObj.println("import java.lang.Exception;");
        pwPriObj.println("import javax.xml.parsers.ParserConfigurationException;");
        pwPriObj.println("import org.xml.sax.SAXException;");
        pwPriObj.println("");
        pwPriObj.println("import com.garbeno.eai.outbound.wrapper.DispatcherWrapperFactoryMethod;");
        pwPriObj.println("");

        // The imports must follow the same lstWSProxyMap order and names as the dispatch chain in
        // writeInvokeMethod.
        for(WSProxyMap ss : lstWSProxyMap){
            pwPriObj.println("import com.garbeno.eai.outbound.wrapper._"+ ss.wepWSWEP.name() +";");
        }
        pwPriObj.println("");

        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper.writeImportStatements", " Completed GeneratedWrapper.writeImportStatements");
    }
    
    private void initDispatcherInterface(){
        //Create interface
        dispatcherInterface.add("package _DISPATCHER_PACKAGE_NAME_;");
        dispatcherInterface.add("");
        dispatcherInterface.add("import com.garbeno.data.SiebelPropertySet;");
        dispatcherInterface.add("import javax.xml.transform.TransformerException;");
        dispatcherInterface.add("import java.text.ParseException;");
        dispatcherInterface.add("import javax.xml.datatype.DatatypeConfigurationException;");
        dispatcherInterface.add("import java.io.IOException;");
        dispatcherInterface.add("import com.sun.xml.ws.client.ClientTransportException;");
        dispatcherInterface.add("import java.lang.Exception;");
        dispatcherInterface.add("import javax.xml.parsers.ParserConfigurationException;");
        dispatcherInterface.add("import org.xml.sax.SAXException;");
        dispatcherInterface.add("");
        dispatcherInterface.add("public interface _DISPATCHER_INTERFACE_NAME_ {");
        dispatcherInterface.add("public SiebelPropertySet invoke(String sendpoint, String smethod, SiebelPropertySet spset) throws IllegalArgumentException, ParseException, DatatypeConfigurationException, TransformerException,  ParserConfigurationException, SAXException, IOException, ClientTransportException, Exception;");
        dispatcherInterface.add("}");

        dispatcherLocalInterface.add("package _DISPATCHER_PACKAGE_NAME_;");
        dispatcherLocalInterface.add("");
        dispatcherLocalInterface.add("import javax.ejb.Local;");
        dispatcherLocalInterface.add("");
        dispatcherLocalInterface.add("@Local");
        dispatcherLocalInterface.add("public interface _DISPATCHER_INTERFACE_LOCAL_NAME_ extends _DISPATCHER_INTERFACE_NAME_{");
        dispatcherLocalInterface.add("}");

        dispatcherRemoteInterface.add("package _DISPATCHER_PACKAGE_NAME_;");
        dispatcherRemoteInterface.add("");
        dispatcherRemoteInterface.add("import javax.ejb.Remote;");
        dispatcherRemoteInterface.add("");
        dispatcherRemoteInterface.add("@Remote");
        dispatcherRemoteInterface.add("public interface _DISPATCHER_INTERFACE_REMOTE_NAME_ extends _DISPATCHER_INTERFACE_NAME_{");
        dispatcherRemoteInterface.add("}");
    }

    private void initDispatcherBean(){
        //add members for init dispatcher bean
        dispatcherBean.add("@Stateless(mappedName = \"_DISPATCHER_BEAN_NAME_\")");
        dispatcherBean.add("@Remote(_DISPATCHER_INTERFACE_REMOTE_NAME_.class)");
        dispatcherBean.add("@Local(_DISPATCHER_INTERFACE_LOCAL_NAME_.class)");
        // The bean implements both the @Remote and the @Local interface, and both extend the same
        // base interface with invoke.
        dispatcherBean.add("public class _DISPATCHER_BEAN_NAME_ implements _DISPATCHER_INTERFACE_REMOTE_NAME_, _DISPATCHER_INTERFACE_LOCAL_NAME_ { ");
        dispatcherBean.add("");
        // These fields are filled by resource injection. Any that are left null are checked at the
        // start of the generated invoke.
        dispatcherBean.add("@Resource(name = \"Logfile\")");
        dispatcherBean.add("String strLogFile = null;");
        dispatcherBean.add("@Resource(name = \"LogLevel\")");
        dispatcherBean.add("String strLogLevel = null;");
        dispatcherBean.add("@Resource(name = \"LogLanguage\")");
        dispatcherBean.add("String strLogLanguage = null;");
        dispatcherBean.add("");
        dispatcherBean.add("private static final String PROXY_DISPATCHER_MODULE_NAME = \"DispatcherSessionBean\";");
        dispatcherBean.add("");
        dispatcherBean.add("public _DISPATCHER_BEAN_NAME_() {");
        dispatcherBean.add("super();");
        dispatcherBean.add("}");
    }

    //Prints generated code without a line break, indenting by its braces and if/else/catch
    private void PrintWithIndent( String strToBePrinted){

        // Every '$' becomes '.', so generated text can never contain '$'; nested class names such
        // as "Outer$Inner" come out as "Outer.Inner".
        strToBePrinted = strToBePrinted.replaceAll("[$]", ".");

        String spc = "    ";
        // These checks look only at the text, so a brace, "catch" or "else" inside a string
        // literal also changes the indent.
        boolean bIsIf = strToBePrinted.startsWith("if");
        boolean bHasOpenParenthese = strToBePrinted.contains("{");
        boolean bHasCloseParenthese = strToBePrinted.contains("}");
        boolean bHasCatch = strToBePrinted.contains("catch");
        boolean bHasElse = strToBePrinted.contains("else");
        boolean bIsPlainElse = strToBePrinted.startsWith("else") && !bHasOpenParenthese && !bHasCloseParenthese;
        // Checked before the single-brace cases, so "}else if(...){" and "}catch(...){" lines take
        // the outdent-then-indent branches below, while "if(...){ ... }" keeps the current indent.
        if(bIsIf && bHasOpenParenthese && bHasCloseParenthese){
            pwPriObj.print(strIntend + strToBePrinted);
        }
        else if(bIsIf && bHasOpenParenthese){
            pwPriObj.print(strIntend + strToBePrinted);
            strIntend += spc;
        }
        else if(bIsIf){
            // An if without a brace makes the next printed line indented one extra level; the flag
            // is cleared after that one line.
            bWasIf = true;
            pwPriObj.print(strIntend + strToBePrinted);
        }
        else if(bIsPlainElse){
            bWasIf = true;
            pwPriObj.println(strIntend + strToBePrinted);
        }
        else if(bWasIf){
            bWasIf = false;
            pwPriObj.print(strIntend + spc + strToBePrinted);
        }
        else if(bHasOpenParenthese && bHasCloseParenthese && bHasCatch){
            // Assumes strIntend is at least four spaces long; an unmatched closing brace at column
            // zero throws StringIndexOutOfBoundsException.
            strIntend = strIntend.substring(4); 
            pwPriObj.print(strIntend + strToBePrinted);
            strIntend += spc; 
        }
        else if(bHasOpenParenthese && bHasCloseParenthese && bHasElse){
            strIntend = strIntend.substring(4); 
            pwPriObj.println(strIntend + strToBePrinted);
            strIntend += spc; 
        }
        else if(bHasOpenParenthese && bHasCloseParenthese)
            pwPriObj.print(strIntend + strToBePrinted);
        else if(bHasOpenParenthese){
            pwPriObj.print(strIntend + strToBePrinted);
            strIntend += spc;
        }
        else if(bHasCloseParenthese){
            // Same precondition: every "}" needs an earlier "{" printed through these methods, or
            // substring(4) throws.
            strIntend = strIntend.substring(4);
            pwPriObj.print(strIntend + strToBePrinted);
        }
        else
            pwPriObj.print(strIntend + strToBePrinted);
    }
    
    //Prints a line of generated code, indenting by its braces and if/else/catch
    private void PrintLineWithIndent(String strToBePrinted){

        // Every '$' becomes '.', so generated text can never contain '$'.
        strToBePrinted = strToBePrinted.replaceAll("[$]", ".");
        
        String spc = "    ";
        // These checks look only at the text, so a brace, "catch" or "else" inside a string
        // literal also changes the indent.
        boolean bIsIf = strToBePrinted.startsWith("if");
        boolean bHasOpenParenthese = strToBePrinted.contains("{");
        boolean bHasCloseParenthese = strToBePrinted.contains("}");
        boolean bHasCatch = strToBePrinted.contains("catch");
        boolean bHasElse = strToBePrinted.contains("else");
        boolean bIsPlainElse = strToBePrinted.startsWith("else") && !bHasOpenParenthese && !bHasCloseParenthese;
        // Checked before the single-brace cases, so an if that both opens and closes a block on
        // one line leaves the indent unchanged.
        if(bIsIf && bHasOpenParenthese && bHasCloseParenthese){
            pwPriObj.println(strIntend + strToBePrinted);
        }
        else if(bIsIf && bHasOpenParenthese){
            pwPriObj.println(strIntend + strToBePrinted);
            strIntend += spc;
        }
        else if(bIsIf){
            // An if without a brace makes the next printed line indented one extra level; the flag
            // is cleared after that one line, so only a single-statement body is handled.
            bWasIf = true;
            pwPriObj.println(strIntend + strToBePrinted);
        }
        else if(bIsPlainElse){
            bWasIf = true;
            pwPriObj.println(strIntend + strToBePrinted);
        }
        else if(bWasIf){
            // This branch comes before the brace checks, so a braced line following a braceless if
            // gets the extra level but never changes strIntend.
            bWasIf = false;
            pwPriObj.println(strIntend + spc + strToBePrinted);
        }
        else if(bHasOpenParenthese && bHasCloseParenthese && bHasCatch){
            strIntend = strIntend.substring(4);
            pwPriObj.println(strIntend + strToBePrinted);
            strIntend += spc;
        }
        else if(bHasOpenParenthese && bHasCloseParenthese && bHasElse){
            strIntend = strIntend.substring(4);
            pwPriObj.println(strIntend + strToBePrinted);
            strIntend += spc;
        }
        else if(bHasOpenParenthese && bHasCloseParenthese)
            pwPriObj.println(strIntend + strToBePrinted);
        else if(bHasOpenParenthese){
            pwPriObj.println(strIntend + strToBePrinted);
            strIntend += spc;
        }
        else if(bHasCloseParenthese){
            // Every closing brace needs an earlier opening brace printed through these methods, or
            // substring(4) throws on a shorter indent.
            strIntend = strIntend.substring(4);
            pwPriObj.println(strIntend + strToBePrinted);
        }
        else
            pwPriObj.println(strIntend + strToBePrinted);

    }
}

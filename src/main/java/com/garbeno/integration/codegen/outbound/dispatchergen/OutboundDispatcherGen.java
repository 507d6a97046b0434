/*
 * Scans a directory tree of compiled classes for JAX-WS service classes, meaning direct subclasses
 * of javax.xml.ws.Service. It collects the names of their @WebEndpoint getter methods and writes
 * four Java sources: a common dispatcher interface, local and remote EJB interfaces that extend
 * it, and a stateless session bean whose invoke method routes by endpoint name to a wrapper class.
 * The constructor fills the template line lists. run() must come before generateDispatcher(),
 * because it sets the output directory and fills the endpoint list that the bean's imports and
 * invoke branches are built from. Every generated file goes through the one shared printWriter
 * field.
 */
package com.garbeno.integration.codegen.outbound.dispatchergen;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.codegen.common.CodegenConstants;
import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.ws.WebEndpoint;

/**
 * Class is to generate the Outbound Dispatcher session bean files.
 */
public class OutboundDispatcherGen {

    /**
     * Points at the most recently opened output file; each call of the private generateDispatcher
     * replaces it.
     */
    private File fileDispatch = null;
    private File filePath = null;
    /**
     * Shared writer, valid from the moment the private generateDispatcher opens a file until it is
     * closed; the bean helper writers depend on it still being open to the bean file.
     */
    private PrintWriter printWriter = null;
    private FileOutputStream fosWrapStream = null;
    /**
     * Template lines for the common interface; placeholder tokens such as
     * _DISPATCHER_INTERFACE_NAME_ are replaced only when written, and empty entries become blank
     * lines.
     */
    private ArrayList<String> dispatcherInterface = new ArrayList<String>();
    private ArrayList<String> dispatcherLocalInterface =
            new ArrayList<String>();
    private ArrayList<String> dispatcherRemoteInterface =
            new ArrayList<String>();
    /**
     * Holds only the bean's header: annotations, class declaration, fields and constructor. The
     * rest of the class body, including its closing brace, is appended by the helper writers.
     */
    private ArrayList<String> dispatcherBean = new ArrayList<String>();
    /**
     * Root of the compiled classes to scan. Files under it are loaded by package-qualified name
     * through Class.forName, so this root has to be on the classpath as well.
     */
    private String strClassDir = null;
    /**
     * Output root for generated sources, assigned by run().
     */
    private String strResultClassDir = null;
    /**
     * Endpoint names in scan order. The list isn't deduplicated, so two services declaring the
     * same name produce repeated imports and repeated if branches.
     */
    private ArrayList<String> webendPoint = new ArrayList<String>();
    private static final String JAVA_EXT = ".java";

    /**
     * Returns the live list, not a copy, so a caller's changes alter what gets generated.
     */
    public ArrayList<String> getwebendPoint() {
        return webendPoint;
    }


    /**
     * Only fills the templates; nothing is scanned or written until run() and generateDispatcher()
     * are called.
     */
    public OutboundDispatcherGen(String strClassDir) {
        this.strClassDir = strClassDir;
        initDispatcherInterface();
        initDispatcherBean();

    }


    /**
     * Expects args[0] as the class root and args[1] as the output root; with fewer than two
     * arguments the array access throws before anything is scanned.
     */
    public static void main(String[] args) {
        SiebelTrace.getInstance().trace(null, 3,
                                        "OutboundDispatcherGenerator",
                                        " Execute Outbound Dispatcher Generator using CLASSPATH:" +
                                        System.getProperty("java.class.path"));
        String strClassDir = args[0];
        String strResultClassDir = args[1];
        OutboundDispatcherGen objDispatcherGen =
            new OutboundDispatcherGen(strClassDir);
        SiebelTrace.getInstance().trace(null, 3,
                                        "OutboundDispatcherGenerator",
                                        " Outbound Dispatcher Generate in " +
                                        strResultClassDir + " location");
        // A failed scan ends the process with status 1 before any source file is written.
        if (objDispatcherGen.run(strResultClassDir) == 1) {
            System.exit(1);
        }

        ArrayList<String> arrlststrWEndPoint =
            objDispatcherGen.getwebendPoint();
        Iterator<String> itrstrWebPoin = arrlststrWEndPoint.iterator();
        // Logs each collected endpoint; with an empty list the bean is still generated, but its
        // invoke can only return the error result.
        while (itrstrWebPoin.hasNext()) {
            String strWebEndpoit = (String)itrstrWebPoin.next();
            SiebelTrace.getInstance().trace(null,
                                            3,
                                            "OutboundDispatcherGenerator",
                                            " Outbound Dispatcher added for  " +
                                            strWebEndpoit + " WebEndPoint");
        }

        //Generate the dispatcher session bean
        objDispatcherGen.generateDispatcher();
    }

    /**
     * Returns 1 on any scan failure and 0 otherwise. webendPoint is never cleared, so calling run
     * twice accumulates names from both scans.
     */
    public int run(String resultclasslocation) {
        strResultClassDir = resultclasslocation;
        // The empty starting prefix lets classes directly under the root load by simple name,
        // while each subdirectory level adds "name." to the prefix.
        if (proxyfileslist(new File(strClassDir), "") == 1) {
            SiebelTrace.getInstance().trace(null, 1,
                                            "OutboundDispatcherGenerator",
                                            CSSMsgMgr.get(8717488));
            return 1;
        }
        return 0;
    }


    //Function to parse the period in the Path of the Generated 
    //InterfaceClass
    private Matcher getPeriodMch(String packageval) {
        // The character class [.] matches a literal period, which an unescaped "." would not;
        // callers replace each match to turn a package name into a path.
        Pattern p = Pattern.compile("[.]");
        return p.matcher(packageval);
    }


    /**
     * Writes a block-comment header stamped with the current time; it is called first for every
     * file, so in the bean the package statement follows it.
     */
    private void writeCopyRights() {
        // The pattern yields a weekday abbreviation, day of month, month name, four-digit year,
        // time of day and zone offset.
        DateFormat fmt = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
        printWriter.println("/* ");
        printWriter.println(" * -- AUTOMATICALLY GENERATED FROM UI WRAPPER GENERATOR -- ");
        printWriter.println(" * Copyright (C) 2000, 2010 Acme Software Ltd, All rights reserved. ");
        printWriter.println(" * ");
        printWriter.println("");
        printWriter.println(" * MODIFICATION OR EXTENSION OF THIS CODE SHALL VOID ANY APPLICABLE ");
        printWriter.println(" * WARRANTIES AND MAINTENANCE SUPPORT.");
        printWriter.println(" * ");
        printWriter.println(" * Generated from Siebel Java (JCA) Code Generator ");
        printWriter.println(" * Repository        : Siebel Repository ");
        printWriter.println(" * Generated Date    : " +
                            fmt.format(new GregorianCalendar().getTime()));
        printWriter.println("");
        printWriter.println("  */");
        printWriter.println("");
    }


    @SuppressWarnings({ "unused", "rawtypes" })
	private int proxyfileslist(File fileName, String strPackage) {
        Matcher objMtchPeriod;
        Class clsProxy;
        final String javaPackageNames = "javax.xml.ws.Service";
        String strPackageName = "";
        String strPackageEndpoint = "";
        int iRetVal = 0;
        //check if directory passed in fileName
        if (fileName.isDirectory()) {
            //check each child element of the directory to see 
            //if it is a file or directory.
            for (File child : fileName.listFiles()) {
                if (child.isFile()) {
                    //element is a file.Check if it is .class file
                    if (child.getName().endsWith(".class") &&
                        !child.getName().equals("package-info.class") &&
                        !child.getName().equals("ObjectFactory.class")) {
                        //Get the class name by removing the file extension 
                        //".class" from the end of the filename.
                        String strClassName =
                            child.getName().substring(0, child.getName().toString().length() -
                                                      6);
                        // Stripping the six characters of ".class" turns "MyService.class" into
                        // "MyService", which is then prefixed, e.g. "a.b.MyService".
                        // Class.forName(String) also runs the class's static initializers.
                        try {
                            //Load the class from its package qualified name
                            clsProxy =
                                    Class.forName(strPackage + strClassName);
                        } catch (ClassNotFoundException e) {
                            System.out.println("ClassNotFoundException:");
                            e.printStackTrace();
                            // One unloadable class aborts the whole scan, leaving the endpoints
                            // collected so far in place.
                            return 1;
                        }

                        objMtchPeriod =
                                getPeriodMch(strPackage + strClassName);
                        //Collect the web endpoints of classes extending javaPackageNames
                        if (clsProxy.getSuperclass() != null &&
                            clsProxy.getSuperclass().getName().equals(javaPackageNames)) {
                            // Reached only when the immediate superclass is exactly
                            // javax.xml.ws.Service; a class extending a subclass of Service is not
                            // matched. getWEP appends that class's endpoint names to webendPoint.
                            iRetVal = getWEP(clsProxy);

                            if (iRetVal == 1) {
                                SiebelTrace.getInstance().trace(null,
                                                                1,
                                                                "OutboundDispatcherGenerator",
                                                                CSSMsgMgr.get(8717488));
                                return 1;
                            }
                        }
                    }
                } else {
                    //child is a directory,Check if the child is a directory
                    if (child.isDirectory()) {
                        // Saves the prefix because the root branch below reassigns strPackage; it
                        // is restored after the recursion.
                        String strTempPkg = strPackage;
                        if (strPackage != "") {
                            iRetVal =
                                    proxyfileslist(child, strPackage + child.getName() +
                                                   ".");
                            if (iRetVal == 1) {
                                SiebelTrace.getInstance().trace(null,
                                                                1,
                                                                "OutboundDispatcherGenerator",
                                                                CSSMsgMgr.get(8717488));
                                return 1;
                            }
                        } else {
                            // At the root the new prefix is just the directory name plus a period,
                            // e.g. "com.".
                            strPackage = child.getName() + ".";
                            iRetVal = proxyfileslist(child, strPackage);
                            if (iRetVal == 1) {
                                SiebelTrace.getInstance().trace(null,
                                                                1,
                                                                "OutboundDispatcherGenerator",
                                                                CSSMsgMgr.get(8717488));
                                return 1;
                            }
                        }
                        // Restores the prefix so the next sibling at this level is not nested
                        // under the directory just visited.
                        strPackage = strTempPkg;
                    }
                }
            }
        } else {
            // A root that is not a directory, including one that doesn't exist, fails at once.
            SiebelTrace.getInstance().trace(null, 1,
                                            "OutboundDispatcherGenerator",
                                            CSSMsgMgr.get(8717489));
            return 1;
        }
        return 0;
    }


    //Get the WebEndpoint
    @SuppressWarnings({ "unused", "rawtypes" })
    private int getWEP(Class clsEndpoint) {
        String strWebEndPoint = null;
        String strGetStarts = "get";
        Annotation[] annotationList = null;
        final String interfaceName = "javax.xml.ws.WebEndpoint";
        //To get all the methods of the class
        for (Method method : clsEndpoint.getDeclaredMethods()) {
            // getAnnotations returns runtime-retained annotations only; @WebEndpoint is retained
            // at runtime, so it shows up here.
            annotationList = method.getAnnotations();
            Class[] argsParams = method.getParameterTypes();
            for (int j = 0; j < annotationList.length; j++) {
                if (annotationList[j].annotationType().getName().endsWith(interfaceName) &&
                    argsParams.length == 0) {
                    if (method.getName().startsWith(strGetStarts)) {
                        // Each endpoint name is later used as the suffix of a generated wrapper
                        // class "_<name>", so the generated bean only compiles if such a wrapper
                        // class exists in com.garbeno.eai.outbound.wrapper.
                        webendPoint.add(((WebEndpoint)annotationList[j]).name());
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Generate the Outbound dispatcher session bean called when dispatching
     */
    public void generateDispatcher() {
        //DispatcherSession Common Interface
        generateDispatcher("DispatcherSession", dispatcherInterface, true);
        // FileOutputStream truncates existing files, so running again replaces earlier output
        // instead of appending to it.
        SiebelTrace.getInstance().trace(null, 3,
                                        "OutboundDispatcherGenerator",
                                        " Generated Outbound Dispatcher Common Interface:OutboundDispatcherGenerator");

        //DispatcherSessionLocal Interface
        generateDispatcher("DispatcherSessionLocal", dispatcherLocalInterface,
                           true);
        SiebelTrace.getInstance().trace(null, 3,
                                        "OutboundDispatcherGenerator",
                                        " Generated Outbound Dispatcher Local Interface:DispatcherSessionLocal");
        //DispatcherSessionRemote
        generateDispatcher("DispatcherSessionRemote",
                           dispatcherRemoteInterface, true);
        SiebelTrace.getInstance().trace(null, 3,
                                        "OutboundDispatcherGenerator",
                                        " Generated Outbound Dispatcher Remote Interface:OutboundDispatcherGenerator");

        //Dispatcher bean


        generateDispatcher("DispatcherSessionBean", dispatcherBean, false);
        // The bean file is still open here because its close flag was false. These three calls
        // append, in order, the log helpers, the stack-trace helper, then invoke together with the
        // class's closing brace.
        writeLogFunctions();
        writeExceptionStackTrace();
        writeInvokeMethod();

        //Close the bean file
        printWriter.close();
        SiebelTrace.getInstance().trace(null, 3,
                                        "OutboundDispatcherGenerator",
                                        " Generated Outbound Dispatcher Implementaion Bean class:OutboundDispatcherGenerator");
    }

    /**
     * Create Outbound dispatcher file and write strings in it
     *
     * @param strFileName - File name to write the strings
     * @param dispatcherStrings - String to write in to file
     * @param close - should close the file writer,true if closed otherwise false
     */
    private void generateDispatcher(String strFileName,
                                    ArrayList<String> dispatcherStrings,
                                    boolean close) {
        String strEachLine = null;
        // The package "com.garbeno.eai.outbound.dispatcher" becomes a subdirectory path by swapping
        // each period for the platform separator; with "/" the result is
        // "/com/garbeno/eai/outbound/dispatcher" under strResultClassDir.
        Matcher objMtchPeriod =
            getPeriodMch("com.garbeno.eai.outbound.dispatcher");
        // quoteReplacement keeps a backslash separator literal; in a replaceAll replacement an
        // unquoted backslash escapes the next character, and a lone one throws.
        String strTempDirVal =
            objMtchPeriod.replaceAll(Matcher.quoteReplacement(CodegenConstants.SYSTEM_SEP));
        strTempDirVal = Matcher.quoteReplacement(CodegenConstants.SYSTEM_SEP + strTempDirVal);
        //Get the file Location
        String strFullPath = strResultClassDir + strTempDirVal;
        try {
            filePath = new File(strFullPath);
            // The mkdirs result is ignored; if the folder cannot be made, opening the stream below
            // throws and generation stops with an unchecked exception wrapping the IOException.
            filePath.mkdirs();
            // Gives, for example, DispatcherSession.java inside the package folder under the
            // output root.
            fileDispatch =
                    new File(strFullPath + CodegenConstants.SYSTEM_SEP +
                             strFileName + JAVA_EXT);
            fosWrapStream = new FileOutputStream(fileDispatch);
            // Only opening the stream can throw IOException here; PrintWriter reports later write
            // failures through checkError rather than by throwing.
            printWriter = new PrintWriter(fosWrapStream);

            writeCopyRights();
            //If its bean name write import statements
            if (strFileName.equalsIgnoreCase("DispatcherSessionBean")) {
                writeImportStatements();
            }
            //Write the arraylist elements to file
            for (int iIndex = 0; iIndex < dispatcherStrings.size();
                 iIndex++) {
                strEachLine = dispatcherStrings.get(iIndex);
                if (strEachLine.equals("")) {
                    printWriter.println("");
                } else {
                    // replaceAll treats each token as a regex, but the tokens hold only letters
                    // and underscores, so they match literally. None is a substring of another, so
                    // the order of these steps doesn't matter. For example, "public interface
                    // _DISPATCHER_INTERFACE_LOCAL_NAME_ extends _DISPATCHER_INTERFACE_NAME_{"
                    // becomes "public interface DispatcherSessionLocal extends
                    // DispatcherSession{".
                    strEachLine =
                            strEachLine.replaceAll("_DISPATCHER_INTERFACE_NAME_",
                                                   "DispatcherSession");
                    strEachLine =
                            strEachLine.replaceAll("_DISPATCHER_PACKAGE_NAME_",
                                                   "com.garbeno.eai.outbound.dispatcher");
                    strEachLine =
                            strEachLine.replaceAll("_DISPATCHER_INTERFACE_LOCAL_NAME_",
                                                   "DispatcherSessionLocal");

                    strEachLine =
                            strEachLine.replaceAll("_DISPATCHER_INTERFACE_REMOTE_NAME_",
                                                   "DispatcherSessionRemote");

                    strEachLine =
                            strEachLine.replaceAll("_DISPATCHER_BEAN_NAME_",
                                                   "DispatcherSessionBean");

                    printWriter.println(strEachLine);
                }
            }
            // The three interfaces pass true here; the bean passes false so that later writers can
            // keep appending to it.
            if (close) {
                printWriter.close();
            }
        } catch (IOException e) {
            // The exception is rethrown unchecked, so a file that cannot be opened stops
            // generation of this file and of any that follow.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    //Function write function which sets and gets the parameters from JCA deployments
    private void writeLogFunctions() {
        // Emits an int overload of setLogLevel that logs and carries on when the trace singleton
        // rejects the level.
        printWriter.println("private void setLogLevel(int logLevel) { ");
        printWriter.println("     try { ");
        printWriter.println("        SiebelTrace.getInstance().setLogLevel(logLevel);");
        printWriter.println("     } catch (Exception e) { ");
        printWriter.println("         SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, ");
        printWriter.println("                                         \"Siebel outbound Dispatcher Bean invoke()\", ");
        printWriter.println("                                         \" Invalid log level specified. Exception \" + ");
        printWriter.println("                                         e.getMessage()); ");
        printWriter.println("     } ");
        printWriter.println(" } ");
        printWriter.println("");
        printWriter.println("");

        // The String overload handles an invalid name differently: it logs it, falls back to the
        // error level, and throws IllegalArgumentException to the caller of the generated code.
        printWriter.println("private void setLogLevel(String logLevel) { ");
        printWriter.println("    try { ");
        printWriter.println("        SiebelTrace.getInstance().setLogLevel(logLevel); ");
        printWriter.println("    } catch (Exception e) { ");
        printWriter.println("        SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, ");
        printWriter.println("                                        \"Siebel outbound Dispatcher Bean invoke()\", ");
        printWriter.println("                                        \" Invalid log level specified. Exception \" + ");
        printWriter.println("                                        e.getMessage()); ");
        printWriter.println("        SiebelTrace.getInstance().setLogLevel(SiebelTraceLevel.LOG_ERROR); ");
        printWriter.println("        throw new IllegalArgumentException(\"logLevel\"); ");
        printWriter.println("    } ");
        printWriter.println("} ");
        printWriter.println("");
        printWriter.println("");

        // setLogFile points the trace singleton at a new file and then logs the change at detail
        // level.
        printWriter.println("private void setLogFile(String fileName) { ");
        printWriter.println("    SiebelTrace.getInstance().setLogfile(fileName); ");
        printWriter.println("    SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DETAIL, ");
        printWriter.println("                                    \"Siebel outbound Dispatcher Bean invoke()\", ");
        printWriter.println("                                    \" Set log file using ejb \" + fileName); ");
        printWriter.println("} ");
        printWriter.println("");
    }


    //Function write stack trace for error handling
    private void writeExceptionStackTrace() {
        // The emitted helper prints a throwable's stack trace into a StringWriter and returns it
        // as text. The Writer, StringWriter and PrintWriter types it uses come from the imports
        // that writeImportStatements writes.
        printWriter.println("private String getStackTrace(Throwable aThrowable) { ");
        printWriter.println("    final Writer result = new StringWriter(); ");
        printWriter.println("    final PrintWriter printWriter = new PrintWriter(result); ");
        printWriter.println("    aThrowable.printStackTrace(printWriter); ");
        printWriter.println("    return result.toString(); ");
        printWriter.println("} ");
        printWriter.println("");
    }


    //Function write invoke algorthim
    private void writeInvokeMethod() {
        // The generated invoke first picks the logging setup. A non-null resource reference name
        // from the adapter keeps the existing log; otherwise the injected Logfile and LogLevel
        // values are applied.
        printWriter.println("public SiebelPropertySet invoke(String sendpoint, String smethod, ");
        printWriter.println("                                SiebelPropertySet spset) { ");
        printWriter.println("    SiebelPropertySet retobj = new SiebelPropertySet(); ");
        printWriter.println("    int iLogLevel = 0; ");
        printWriter.println("    Throwable aThrowable = null; ");
        printWriter.println("    String strPackageEndpoint = ");
        printWriter.println("        \"com.garbeno.eai.outbound.wrapper.\" + \"_\" + sendpoint; ");
        printWriter.println("    String jndiName = ");
        printWriter.println("        objAccountWSBusServAdapter.getResourceReferenceName(); ");
        printWriter.println("   // If Resource adapter deployed already use the same log file ");
        printWriter.println("    if (jndiName != null) { ");
        printWriter.println("        SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, ");
        printWriter.println("                                        \"DispatcherSessionBean\", ");
        printWriter.println("                                        \" Log file is using from Resource Adapter. Log level:\" + ");
        printWriter.println("                                        SiebelTrace.getInstance().getLogLevel()); ");
        printWriter.println("    } else { // If Resource adapter not deployed already, use the EJB deployment dec parameters ");
        printWriter.println("        setLogFile(strLogFile); ");
        printWriter.println("        try { ");
        printWriter.println("            // Try to get Integer format. ");
        // A level such as "5" takes the int path. A name, or a null value, makes parseInt throw
        // NumberFormatException, so it goes to the String overload instead.
        printWriter.println("            iLogLevel = Integer.parseInt(strLogLevel); ");
        printWriter.println("            setLogLevel(iLogLevel); ");
        printWriter.println("        } catch (NumberFormatException e) { ");
        printWriter.println("            SiebelTrace.getInstance().trace(null, ");
        printWriter.println("                                            SiebelTraceLevel.LOG_DETAIL, ");
        printWriter.println("                                            \"DispatcherSessionBean\", ");
        printWriter.println("                                            \" Got exception for parse log level integer. Treat as String. \"); ");
        printWriter.println("            //String format ");
        printWriter.println("            setLogLevel(strLogLevel); ");
        printWriter.println("        } ");
        printWriter.println("        SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, ");
        printWriter.println("                                        \"DispatcherSessionBean\", ");
        printWriter.println("                                        \" Log file is using from ejb. Log File:\" + ");
        printWriter.println("                                        strLogFile + \" Log level:\" + ");
        printWriter.println("                                        strLogLevel); ");
        printWriter.println("    } ");
        // This preset error result is returned when no endpoint branch matches or a wrapper
        // throws.
        printWriter.println("    retobj.setType(\"ERROR\"); ");
        printWriter.println("    retobj.setValue(\"WebEndPointNotFound\"); ");

        printWriter.println("   try{ ");
        // Writes one branch per collected name. For the name Foo it writes
        // if(sendpoint.equals("Foo")){ _Foo obj = new _Foo(); return obj.invoke(smethod, spset);},
        // and the first match returns. With no names the try block is empty.
        for (String strWebEndpoit : webendPoint) {
            printWriter.println("");
            printWriter.println("       if(sendpoint.equals(\"" + strWebEndpoit +
                                "\")){");
            printWriter.println("       _" + strWebEndpoit + " obj = " + "new _" +
                                strWebEndpoit + "();");
            printWriter.println("               return obj.invoke(smethod, spset);");
            printWriter.println("          }");
            printWriter.println("");
        }
        // Exceptions from building or invoking a wrapper are logged with their stack trace and
        // swallowed, so the caller gets the error result instead.
        printWriter.println("       }catch(Exception e){ ");
        printWriter.println("        SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, ");
        printWriter.println("                                        \"DispatcherSessionBean\", ");
        printWriter.println("                                        \" Exception occured. \" + ");
        printWriter.println("                                        getStackTrace(e));");
        printWriter.println("\t\t}");
        printWriter.println("   return (SiebelPropertySet)retobj; ");
        printWriter.println("} ");
        // The second brace closes the bean class left open by its template, so this has to be the
        // last write before the bean file is closed.
        printWriter.println("} ");
    }

    //Function to write the import statements in the Dispathcer session bean
    private void writeImportStatements() {
        // Written literally because the bean template carries no package placeholder line.
        printWriter.println("package com.garbeno.eai.outbound.dispatcher;");
        printWriter.println("");
        printWriter.println("import java.lang.reflect.Method;");
        printWriter.println("");
        printWriter.println("import javax.ejb.Local; ");
        printWriter.println("import javax.ejb.Remote; ");
        printWriter.println("import javax.ejb.Stateless; ");
        printWriter.println("");
        printWriter.println("import java.lang.reflect.InvocationTargetException; ");
        printWriter.println("");
        printWriter.println("import javax.annotation.Resource; ");
        printWriter.println("");
        printWriter.println("import java.io.PrintWriter; ");
        printWriter.println("import java.io.StringWriter; ");
        printWriter.println("import java.io.Writer; ");
        printWriter.println("");
        printWriter.println("import com.garbeno.data.SiebelPropertySet; ");
        printWriter.println("import com.garbeno.integration.util.SiebelTrace; ");
        printWriter.println("import com.garbeno.integration.util.SiebelTraceLevel; ");
        printWriter.println("import com.garbeno.integration.adapter.SiebelJCAAdapterBase;");
        printWriter.println("");
        printWriter.println("");
        // Uses the same list and order as the invoke branches, so each _Name type used in a branch
        // resolves through one of these imports.
        ArrayList<String> arrlststrWEndPoint = getwebendPoint();
        Iterator<String> itrstrWebPoin = arrlststrWEndPoint.iterator();
        while (itrstrWebPoin.hasNext()) {
            String strWebEndpoit = (String)itrstrWebPoin.next();
            printWriter.println("import com.garbeno.eai.outbound.wrapper._" +
                                strWebEndpoit + ";");
        }
        printWriter.println("");
        printWriter.println("");
    }


    //Initializes Dispatcher Interface
    private void initDispatcherInterface() {
        // The interface declares only invoke; the local and remote interfaces below inherit it
        // through "extends".
        dispatcherInterface.add("package _DISPATCHER_PACKAGE_NAME_;");
        dispatcherInterface.add("");
        dispatcherInterface.add("import com.garbeno.data.SiebelPropertySet; ");
        dispatcherInterface.add("");
        dispatcherInterface.add("public interface _DISPATCHER_INTERFACE_NAME_ {");
        dispatcherInterface.add("   public SiebelPropertySet invoke(String " +
                                "sendpoint, String smethod, SiebelPropertySet spset);");
        dispatcherInterface.add("}");

        dispatcherLocalInterface.add("package _DISPATCHER_PACKAGE_NAME_; ");
        dispatcherLocalInterface.add("");
        dispatcherLocalInterface.add("import javax.ejb.Local; ");
        dispatcherLocalInterface.add("");
        dispatcherLocalInterface.add("@Local  ");
        // Two literals are concatenated into one template line, so it is written out as a single
        // source line.
        dispatcherLocalInterface.add("public interface _DISPATCHER_INTERFACE_LOCAL_NAME_ " +
                                     "extends _DISPATCHER_INTERFACE_NAME_{  ");
        dispatcherLocalInterface.add("}  ");

        dispatcherRemoteInterface.add("package _DISPATCHER_PACKAGE_NAME_; ");
        dispatcherRemoteInterface.add("");
        dispatcherRemoteInterface.add("import javax.ejb.Remote; ");
        dispatcherRemoteInterface.add("");
        // The @Remote annotation marks the interface for remote EJB clients, just as @Local does
        // above for local ones.
        dispatcherRemoteInterface.add("@Remote ");
        dispatcherRemoteInterface.add("  public interface _DISPATCHER_INTERFACE_REMOTE_NAME_ extends _DISPATCHER_INTERFACE_NAME_{ ");
        dispatcherRemoteInterface.add("} ");

    }


    //Initialize BEAN
    private void initDispatcherBean() {

        // The placeholder resolves to mappedName "DispatcherSessionBean"; the bean is registered
        // with both the remote and the local interface.
        dispatcherBean.add("@Stateless(mappedName = \"_DISPATCHER_BEAN_NAME_\") ");
        dispatcherBean.add("@Remote(_DISPATCHER_INTERFACE_REMOTE_NAME_.class) ");
        dispatcherBean.add("@Local(_DISPATCHER_INTERFACE_LOCAL_NAME_.class) ");
        dispatcherBean.add("public class _DISPATCHER_BEAN_NAME_ implements _DISPATCHER_INTERFACE_REMOTE_NAME_, ");
        dispatcherBean.add("                                              _DISPATCHER_INTERFACE_LOCAL_NAME_ { ");
        dispatcherBean.add("");
        // One static adapter instance is shared by all bean instances; invoke asks it for the
        // resource reference name to decide which logging setup to use.
        dispatcherBean.add("    private static SiebelJCAAdapterBase objAccountWSBusServAdapter = ");
        dispatcherBean.add("        new SiebelJCAAdapterBase(); ");
        // The container injects these two named resources; invoke reads them only when the adapter
        // has no resource reference name.
        dispatcherBean.add("    @Resource(name = \"Logfile\") ");
        dispatcherBean.add("    String strLogFile = null; ");
        dispatcherBean.add("    @Resource(name = \"LogLevel\") ");
        dispatcherBean.add("    String strLogLevel = null; ");
        dispatcherBean.add("");
        // The last template entry closes only the constructor; the class body stays open for the
        // helper writers.
        dispatcherBean.add("    public _DISPATCHER_BEAN_NAME_() { ");
        dispatcherBean.add("        super(); ");
        dispatcherBean.add("    } ");
    }


}

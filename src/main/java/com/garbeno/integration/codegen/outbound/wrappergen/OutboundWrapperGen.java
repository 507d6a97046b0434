package com.garbeno.integration.codegen.outbound.wrappergen;

import com.garbeno.integration.codegen.common.CodegenConstants;
import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import javax.jws.WebResult;
import javax.xml.ws.ResponseWrapper;
import javax.xml.ws.WebEndpoint;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.ws.RequestWrapper;
import java.lang.reflect.GenericSignatureFormatError;
import java.lang.reflect.MalformedParameterizedTypeException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.regex.Pattern;
import java.lang.reflect.Modifier;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.ws.WebFault;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public final class OutboundWrapperGen {

    private int iComCount;
    private int iSiebelErr;
    String strIntend = "";
    public String strClassDir = "";
    private String strErrAtMeth;
    private String strErrMsg;
    private String strPriTypeValue;
    private String strWhichCompType;
    private String strWhichCollType;
    private String strXmlRootEle;
    private String strResWraCls;
    private String strWebResAnn;
    private List<WSProxyMap> lstWSProxyMap;
    private List<String> lstEnumChiDec;
    private List<String> lstEnumProDec;
    private Vector<String> vecProWPName;
    private Vector<Class> vecAbsPxyCls;
    private Class clsProxy = null;
    private Class clsWebSer = null;
    private Class[] clsarrParamType = null;
    private Class<?> clsRetRes = null;
    private Method mthWSMeth = null;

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
    private Hashtable<Field, String> htFldMapWithXmlEle;
    private Hashtable<Field, String> htResWraFldXMLMap;

    private Hashtable<Field, Method> htFldMapWithSetMth = null;
    private Hashtable<Field, Method> htFldMapWithGetMth = null;

    private HashSet hsJavaPriType;

    private PrintWriter pwPriObj = null;
    private boolean isHolder = false;
    private boolean isCollection = false;
    private boolean isJAXBEle = false;
    private boolean bStyle = false;
    boolean bWasIf = false;
    boolean isCOMP = false;
    private ProxyMthParaMap objProMthParaMap;
    private String strMethodName = null;
    private ResponseWrapper annPxyMthResWra;
    private WebResult annPxyMthWebRes;
    private File fileDispatch = null;
    private File filePath = null;
    private FileOutputStream fosWrapStream = null;
    private ArrayList<String> dispatcherInterface;
    private ArrayList<String> dispatcherLocalInterface;
    private ArrayList<String> dispatcherRemoteInterface;
    private ArrayList<String> dispatcherBean;
    private String strResultClassDir = null;
    private ArrayList<String> webendPoint;
    private boolean bDispatcherFailed = false;

    public void createWrapper(String inputFolder, String outputFolder) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.createWrapper");
        // A blank input folder only logs a message. strClassDir stays empty, and run() then
        // rejects it.
        if ((inputFolder == null || inputFolder.trim().equals(""))) {
            SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", "Input Argument - 1 :  "
                    + "Specified folder is not valid. ");
        } else {
        	SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", "Input Argument - 1 : " + inputFolder);
            strClassDir = inputFolder;
        }
        // A blank output folder leaves strResultClassDir null, and run() then rejects it.
        if ((outputFolder == null || outputFolder.trim().equals(""))) {
            SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", "Input Argument - 2 :  "
                    + "Specified folder is not valid. ");
        } else {
        	SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", "Input Argument - 2 : " + outputFolder);
            strResultClassDir = outputFolder;
        }
        // run() reports failure by returning 1 after filling iSiebelErr, strErrAtMeth and
        // strErrMsg, so those three fields are traced and printed here before the process exits
        // with status 1.
        if (run() == 1) {
            SiebelTrace.getInstance().trace(null, iSiebelErr, strErrAtMeth, strErrMsg);
            System.out.println(strErrAtMeth + " " + strErrMsg);
            System.exit(1);

        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.createWrapper");
        

    }

    /**
     * @param args
     *            the folder holding the proxy classes and the output folder
     */
    public static void main(String[] args) {
        // Both arguments are required: args[0] is the input folder and args[1] is the output
        // folder.
        new OutboundWrapperGen().createWrapper(args[0], args[1]);
    }

    public OutboundWrapperGen() {
        iComCount = 0;
        strPriTypeValue = "";
        strErrAtMeth = "";
        strErrMsg = "";
        strXmlRootEle = "";
        // htJavaUtil is static, but each new instance replaces it with an empty table.
        // set_hsJavaUtil has to run after construction for the table to hold entries.
        htJavaUtil = new Hashtable<>();
        htProxyEnum = new Hashtable<>();
        htWebFault = new Hashtable<>();
        htWebFaultName = new Hashtable<>();
        lstWSProxyMap = new ArrayList<>();
        lstEnumChiDec = new ArrayList<>();
        lstEnumProDec = new ArrayList<>();
        vecProWPName = new Vector<>();
        vecAbsPxyCls = new Vector<>();
        htObjFacMap = new Hashtable<>();
        htProxyClsObj = new Hashtable<>();
        htPxyClsObj = new Hashtable<>();
        htProxyClsCls = new Hashtable<>();
        htWSClsObj = new Hashtable<>();
        htFldMapWithXmlEle = new Hashtable<>();
        htResWraFldXMLMap = new Hashtable<>();
        htFldMapWithSetMth = new Hashtable<>();
        htFldMapWithGetMth = new Hashtable<>();
        htPxyClasses = new Hashtable<>();
        hsJavaPriType = setJavaPriTyp();
        dispatcherInterface = new ArrayList<>();
        dispatcherLocalInterface = new ArrayList<>();
        dispatcherRemoteInterface = new ArrayList<>();
        dispatcherBean = new ArrayList<>();
        webendPoint = new ArrayList<>();
    }

    public int run() {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.run");
        Matcher mhWraPacName = getPeriodMch("com.garbeno.eai.outbound.wrapper");
        if (strClassDir.isEmpty() || strClassDir == null || strResultClassDir == null) {
            // The error fields are always set together right before 1 is returned, and
            // createWrapper reports them.
            iSiebelErr = 1;
            strErrAtMeth = "GeneratedWrapper";
            strErrMsg = " Specified folder is not valid. ";
            return 1;
        }

        // The path is built from the input folder, the separator, the wrapper package with each
        // getPeriodMch match replaced by the separator, and a trailing separator. With an input of
        // "in" on a '/' system this gives "in/com/garbeno/eai/outbound/wrapper/". quoteReplacement
        // keeps a '\' separator from being read as an escape in the replacement string.
        String strCompletePathWrapper = strClassDir + Matcher.quoteReplacement(System.getProperty("file.separator")
                + mhWraPacName.replaceAll(Matcher.quoteReplacement(System.getProperty("file.separator")))
                + System.getProperty("file.separator"));
        File fileWrapper = null;

        Matcher mhDisPacName = getPeriodMch("com.garbeno.eai.outbound.dispatcher");
        // strResultClassDir is the output folder passed as the second argument
        String strCompletePathDispatcer = strResultClassDir + Matcher.quoteReplacement(CodegenConstants.SYSTEM_SEP
                + mhDisPacName.replaceAll(Matcher.quoteReplacement(CodegenConstants.SYSTEM_SEP)));

        File fileDispatcher = new File(strCompletePathDispatcer);
        fileWrapper = new File(strCompletePathWrapper);

        try {
            // mkdirs reports failure only through its return value, which is ignored here. Only a
            // SecurityException turns into an error.
            fileWrapper.mkdirs();
            fileDispatcher.mkdirs();
        } catch (SecurityException e) {
            iSiebelErr = 1;
            strErrAtMeth = "GeneratedWrapper";
            strErrMsg = " Specified folder has security restrictions.  \n" + fileWrapper.getAbsolutePath() + " \n"
                    + e.getMessage();
            return 1;
        }

        // proxyfileslist must fill lstWSProxyMap before the loop below. getSubClasses runs before
        // any wrapper is printed, so subclass data is complete when a wrapper needs it.
        if (proxyfileslist(new File(strClassDir), "") == 1) {
            return 1;
        }

        getSubClasses();

        // Each endpoint sets clsProxy and mthWSMeth before generateWrapper runs, because the
        // wrapper generation reads these fields rather than taking them as arguments. Generation
        // stops at the first endpoint that fails.
        for (int iCou = 0; iCou < lstWSProxyMap.size(); iCou++) {
            clsProxy = ((lstWSProxyMap.get(iCou)).clsProxyClass);
            mthWSMeth = ((lstWSProxyMap.get(iCou)).mthWSMeth);
            clsWebSer = mthWSMeth.getDeclaringClass();
            if (generateWrapper(strCompletePathWrapper, ((lstWSProxyMap.get(iCou)).wepWSWEP)) == 1) {
                return 1;
            }
        }
        // The dispatcher line lists have to be filled before generateDispatcher reads them.
        initDispatcherInterface();
        initDispatcherBean();
        generateDispatcher();
        generateDispatcherWrapperFactory(strCompletePathWrapper);
        if (bDispatcherFailed) {
            return 1;
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.run");
        return 0;
    }

    private void generateDispatcherWrapperFactory(String strPath) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Generating dispatcher file : DispatcherWrapperFactoryMethod ");
        File fileDispatch = null;
        File file = null;
        FileOutputStream fosWrapStream = null;
        try {
            file = new File(strPath);

            // The factory interface is written into the wrapper package folder, next to the
            // generated wrappers, not into the dispatcher output folder.
            fileDispatch = new File(strPath + CodegenConstants.SYSTEM_SEP
                     + "DispatcherWrapperFactoryMethod" + ".java");
                    
            fosWrapStream = new FileOutputStream(fileDispatch);
            pwPriObj = new PrintWriter(fosWrapStream);
            printCopyRights();

            PrintLineWithIndent("package com.garbeno.eai.outbound.wrapper;");
            PrintLineWithIndent("");
            PrintLineWithIndent("import com.garbeno.data.SiebelPropertySet;");
            PrintLineWithIndent("import javax.xml.transform.TransformerException;");
            PrintLineWithIndent("import java.text.ParseException;");
            PrintLineWithIndent("import javax.xml.datatype.DatatypeConfigurationException;");
            PrintLineWithIndent("import java.io.IOException;");
            PrintLineWithIndent("import com.sun.xml.ws.client.ClientTransportException;");
            PrintLineWithIndent("import java.lang.Exception;");
            PrintLineWithIndent("import javax.xml.parsers.ParserConfigurationException;");
            PrintLineWithIndent("import org.xml.sax.SAXException;");
            
            PrintLineWithIndent("");
            PrintLineWithIndent("public interface DispatcherWrapperFactoryMethod {");
            // Every generated wrapper is called through this one method signature: a method name
            // plus a SiebelPropertySet in and a SiebelPropertySet out.
            PrintLineWithIndent("public SiebelPropertySet invoke(String methodName, SiebelPropertySet obj)"
                    + "  throws IllegalArgumentException, TransformerException, ParseException, ParserConfigurationException, SAXException, IOException " 
                    + ", DatatypeConfigurationException, ClientTransportException, Exception;");
            PrintLineWithIndent("");
            PrintLineWithIndent("}");
        } catch (IOException e) {
            e.printStackTrace();
            iSiebelErr = 1;
            strErrAtMeth = "GeneratedWrapper";
            strErrMsg = " An I/O exception has occurred.  \n" + e.getMessage();
            bDispatcherFailed = true;
        } finally {

            // The writer is closed in finally, so the file is released even after an IOException.
            pwPriObj.close();
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed generating dispatcher file : DispatcherWrapperFactoryMethod ");
    }

    public void generateDispatcher() {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Generating Dispatcher files ");

        // The three interface files are closed as soon as they are written. The bean file is left
        // open so writeLogFunctions and writeInvokeMethod can append to the same pwPriObj, and it
        // is closed at the end of this method.
        generateDispatcher("DispatcherSession", dispatcherInterface, true);
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Generated Outbound Dispatcher Common Interface ");

        generateDispatcher("DispatcherSessionLocal", dispatcherLocalInterface, true);
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Generated Outbound Dispatcher Local Interface ");

        generateDispatcher("DispatcherSessionRemote", dispatcherRemoteInterface, true);
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Generated Outbound Dispatcher Remote Interface ");

        generateDispatcher("DispatcherSessionBean", dispatcherBean, false);

        writeLogFunctions();

        writeInvokeMethod();

        // This closes the DispatcherSessionBean writer left open by the last generateDispatcher
        // call. Any new dispatcher written after the bean would take over pwPriObj, and its output
        // would get mixed with the bean's.
        pwPriObj.close();

        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed Generating Dispatcher files ");
    }

    /* 
	 * Writes a dispatcher file from the given lines.
	 * The writer is closed only when isClose is set, so that more content can be appended.
	 * 
	 */
	private void generateDispatcher(String strDispatcherFileName, ArrayList<String> arrLineList, boolean isClose) {
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Generating dispatcher file : " + strDispatcherFileName);

		Matcher mhDisPacName = getPeriodMch("com.garbeno.eai.outbound.dispatcher");
        // This builds the same dispatcher folder that run() creates, under the output folder
        // passed as the second argument.
        String strCompletePathDispatcer = strResultClassDir + Matcher.quoteReplacement(CodegenConstants.SYSTEM_SEP
                + mhDisPacName.replaceAll(Matcher.quoteReplacement(CodegenConstants.SYSTEM_SEP)));
		
		try {
			String strPath = strCompletePathDispatcer;
			filePath = new File(strPath);
    		filePath.mkdirs();

			fileDispatch = new File(strPath + CodegenConstants.SYSTEM_SEP + strDispatcherFileName + ".java");
			fosWrapStream = new FileOutputStream(fileDispatch);

			pwPriObj = new PrintWriter(fosWrapStream);
			printCopyRights();
						
			// Only the bean file gets the import block. The interface files contain just the lines
			// from their lists.
			if (strDispatcherFileName.equalsIgnoreCase("DispatcherSessionBean"))
			{
				writeImportStatements();
			}
			
			// An empty line is printed as-is, with no placeholder substitution.
			for (int i = 0; i < arrLineList.size(); i++) {
				String strLine = arrLineList.get(i);
				if (strLine.equals("")) {
					PrintLineWithIndent("");
				} else {
					// The placeholders contain only letters and underscores, so replaceAll matches
					// them literally even though it takes a regex.
					PrintLineWithIndent(strLine
							.replaceAll("_DISPATCHER_INTERFACE_NAME_", "DispatcherSession")
							.replaceAll("_DISPATCHER_PACKAGE_NAME_", "com.garbeno.eai.outbound.dispatcher")
							.replaceAll("_DISPATCHER_INTERFACE_LOCAL_NAME_", "DispatcherSessionLocal")
							.replaceAll("_DISPATCHER_INTERFACE_REMOTE_NAME_", "DispatcherSessionRemote")
							.replaceAll("_DISPATCHER_BEAN_NAME_", "DispatcherSessionBean"));
				}
			}
			
			if (isClose)
			pwPriObj.close();
		} catch (IOException e) {
			e.printStackTrace();
			iSiebelErr = 1;
			strErrAtMeth = "GeneratedWrapper";
			strErrMsg = " An I/O exception has occurred.  \n" + e.getMessage();
			bDispatcherFailed = true;
		}
			SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed Generating dispatcher file : " + strDispatcherFileName);
		}

	private int getWEP(Class clsProxy) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.getWEP");
        WSProxyMap objWSProxy = null;
        Annotation[] annotations = null;
        Class<?>[] clsarrParamType = null;
        for (final Method mthMethod : clsProxy.getDeclaredMethods()) {
            annotations = mthMethod.getAnnotations();
            clsarrParamType = mthMethod.getParameterTypes();
            for (int iCou = 0; iCou < annotations.length; iCou++) {
                // The annotation is matched by its type name, not by class identity. Only
                // no-argument methods whose names start with "get" count as endpoint getters, and
                // the getter's return type becomes the proxy class to wrap.
                if (annotations[iCou].annotationType().getName().endsWith("javax.xml.ws.WebEndpoint")
                        && clsarrParamType.length == 0 && mthMethod.getName().startsWith("get")) {
                    objWSProxy = new WSProxyMap();
                    objWSProxy.clsProxyClass = mthMethod.getReturnType();
                    objWSProxy.wepWSWEP = (WebEndpoint) annotations[iCou];
                    objWSProxy.mthWSMeth = mthMethod;
                    try {
                        // Entries are appended to the shared lstWSProxyMap, so the list builds up
                        // across every proxy class passed to this method.
                        lstWSProxyMap.add(objWSProxy);
                    } catch (IllegalArgumentException e) {
                        iSiebelErr = 1;
                        strErrAtMeth = "GeneratedWrapper";
                        strErrMsg = " Some property of this element prevents it from being added"
                                + " to Web endpoint list. ";
                        return 1;
                    }
                }
            }
        }
        // The list builds up across calls, so this check fails only when no endpoint has been
        // found in any class so far, not just in this one.
        if (lstWSProxyMap.isEmpty()) {
            iSiebelErr = 1;
            strErrAtMeth = "GeneratedWrapper";
            strErrMsg = " Web endpoint list is empty. ";
            return 1;
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.getWEP");
        return 0;
    }

    /**
     * This maps collection type names, including interfaces and abstract classes, to the source
     * text of a concrete constructor to emit. For example, java.util.List becomes "new
     * ArrayList()" and AbstractSequentialList becomes "new LinkedList()".
     */
    private static void set_hsJavaUtil() {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.set_hsJavaUtil");
        htJavaUtil.put("java.util.Deque", "new ArrayDeque()");
        htJavaUtil.put("java.util.List", "new ArrayList()");
        htJavaUtil.put("java.util.ListIterator", "new ArrayList().listIterator()");
        htJavaUtil.put("java.util.Queue", "new ArrayDeque()");

        htJavaUtil.put("java.util.AbstractCollection", "new ArrayDeque()");
        htJavaUtil.put("java.util.AbstractList", "new ArrayList()");
        htJavaUtil.put("java.util.AbstractSequentialList", "new LinkedList()");
        htJavaUtil.put("java.util.ArrayList", "new ArrayList()");
        htJavaUtil.put("java.util.HashSet", "new HashSet()");
        htJavaUtil.put("java.util.LinkedHashSet", "new LinkedHashSet()");
        htJavaUtil.put("java.util.LinkedList", "new LinkedList()");

        htJavaUtil.put("java.util.TreeSet", "new TreeSet()");
        htJavaUtil.put("java.util.Vector", "new Vector()");

        htJavaUtil.put("java.util.ArrayDeque", "new ArrayDeque()");
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.set_hsJavaUtil");
    }

    private int generateWrapper(String strPath, WebEndpoint wepWep) {
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Entered GeneratedWrapper.generateWrapper");
        File file = null;
        // strPath already ends with a separator, so an endpoint named Foo is written to
        // ".../wrapper/_Foo.java".
        file = new File(strPath + "_" + wepWep.name() + ".java");
        FileOutputStream fosWrapStream = null;

        try {
            fosWrapStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            iSiebelErr = 1;
            strErrAtMeth = "GeneratedWrapper";
            strErrMsg = " The file exists but is a directory rather than a regular file,"
                    + " does not exist but cannot be created, or cannot be opened for any other reason. "
                    + file.getAbsolutePath() + " \n" + e.getMessage();
            return 1;
        } catch (SecurityException e) {
            iSiebelErr = 1;
            strErrAtMeth = "GeneratedWrapper";
            strErrMsg = " Specified folder has security restrictions. " + file.getAbsolutePath() + " \n"
                    + e.getMessage();
            return 1;
        }
        // printWrapper writes through the pwPriObj field, so it has to point at this file's stream
        // before printing starts.
        pwPriObj = new PrintWriter(fosWrapStream);

        if (printWrapper(wepWep) == 1) {
            pwPriObj.close();
            return 1;
        }
        try {
            // Only the underlying stream is closed here.
            fosWrapStream.close();
        } catch (IOException e) {
            iSiebelErr = 1;
            strErrAtMeth = "GeneratedWrapper";
            strErrMsg = " An I/O exception has occurred.  \n" + e.getMessage();
            return 1;
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.generateWrapper");
        return 0;
    }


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
				iSiebelErr = 1;
				strErrAtMeth = "GeneratedWrapper";
				strErrMsg = " Data type not handled or Unexpected. " + paramTypes[count].toString();
				isError = true;
				break;
			case JAXBOTHER:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, false);
				objProMthParaMap.htJaxbOther.put(strparametername,
						paramTypes[count]);
				iSiebelErr = 1;
				strErrAtMeth = "GeneratedWrapper";
				strErrMsg = " Data type not handled or Unexpected. " + paramTypes[count].toString();
				isError = true;
				break;
				
			case LSTJAXBCOMP:
				webParam = lstProParams.get(count);
				strparametername = getWebParamName(webParam, true);
				objProMthParaMap.htLstJaxbComp.put(strparametername,
						paramTypes[count]);
				isCOMP = true;
				iSiebelErr = 1;
				strErrAtMeth = "GeneratedWrapper";
				strErrMsg = " Data type not handled or Unexpected. " + paramTypes[count].toString();
				isError = true;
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
				// the error details are already set by getDataType or by the case above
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
        PrintLineWithIndent("Throwable throwable = eclientTransportException;");
        PrintLineWithIndent(
                "SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_ERROR, CodegenConstants.OUTBOUNDWRAPGEN , \"ClientTransportException : \" + objFaultSiebelPropertySet.getStackTrace(throwable));");
        PrintLineWithIndent("throw new ClientTransportException(throwable);");
        PrintLineWithIndent("}catch(Exception exception) {");
        PrintLineWithIndent("flag = true;");
        PrintLineWithIndent("Throwable throwable = exception;");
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
                        strErrMsg = strErrMsg + " \n" + fileEnt.getAbsolutePath();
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
        int errorCode = 0;
        Class tmpCls = null;
        try {
            tmpCls = Class.forName(subCls);
        } catch (ClassNotFoundException e) {
            strErrMsg = " Class file could not be initialized.  : " + subCls;
            errorCode = 1;
        }
        if (errorCode == 1) {
            return Integer.toString(errorCode);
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
            errorCode = 1;
        }
        SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Completed GeneratedWrapper.getSubClsOfAbsCls");
        return Integer.toString(errorCode);
    }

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
		PrintLineWithIndent("SiebelPropertySet returnSPS = new SiebelPropertySet();");
		PrintLineWithIndent("boolean flag = false;");
		PrintLineWithIndent("try {");
		PrintLineWithIndent(strEndElement);
		PrintLineWithIndent(strArrayIndent);
		
		
		String strReturnType = getParameterizedType(GnrcMthType);
		// getParameterizedType signals failure with the string "1" rather than a type name.
		if(strReturnType.equals("1")) return 1;
		
		// This test matches only the void return type. It is the only path that returns 0 before
		// the switch and that closes the try block on its own.
		if(void.class.equals(ClsMthType)){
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
		String strSubCls = getSubClsOfAbsCls(iClassName);
		if (strSubCls.equals("1")) {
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
				+ strSubCls.replaceAll("[$]",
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
	// Class level variable ends
	
	
	
	//	Generates the ToPropertySet method of the wrapper
	//	String clsNam   	-- Class name
	//	String objRefNam	-- Name of the object reference whose values are read
	private int printToPropSet(String clsNam , String objRefNam) {
		
		SiebelTrace.getInstance().trace(null,3,"GeneratedWrapper"  , " Entered GeneratedWrapper.printToPropSet" ) ;
		Method arrMeth[] ;
		Field arrFld[];
		// iSiebelErr and strErrAtMeth are set before any work starts, so an early return still
		// reports this method as the error source.
		iSiebelErr = 1; 
		strErrAtMeth = "GeneratedWrapper" ;
		// Local outcome. Any field-level failure sets it to 1 and stops the loop after that field.
		int iSiebelErrLcl = 0 ;
		
		Class classMain = null ;		
		// Declared only once per generated method. Emitting the childSPSet declaration a second
		// time would make the generated source fail to compile.
		String strPrmNam = "";

		//	childSPSet is declared only once per generated method
		boolean 	isOnlyChldCrtd	  	= 	true ;
		
		Object 		objGtObj;
		Object 		objGtObjLst;
		Object 		objGtObjHld;

		

		try {
			//		Get Class object for respective class name
			classMain = Class.forName(clsNam);
		} catch (ClassNotFoundException e) {			
			strErrMsg = " Class file could not be initialized.  : " + clsNam ;
			return 1 ;
		}
				
				
			
			
			// Web fault classes take the alternate field set from getAccessibleFields. The boolean
			// flag selects it.
			if ( true ==  htWebFault.containsKey(clsNam)){
				//	If we found that current class file was webfault class then this is already declared as ChildType so complete walking over it. 
				arrFld = getAccessibleFields(classMain,true);				
			}else{
				
				arrFld = getAccessibleFields(classMain,false);
			}
			
			
			//Get multiple methods from current request involved class
			arrMeth = classMain.getMethods(); 
			
			// Must be cleared before getFieldMethods, or getters from the previously processed
			// class would still resolve.
			htFldMapWithGetMth.clear();
			// Only getters whose name uses the "get" prefix are matched to fields. Fields with no
			// match hit the "Could not find asked for method" error branches below.
			getFieldMethods(arrMeth,arrFld,"get");			
			
			// "$" in nested class binary names becomes "." so the name is valid in source. For
			// example, a.B$C is written as a.B.C.
			PrintLineWithIndent("public SiebelPropertySet ToPropertySet(" + 
								clsNam.toString().replaceAll("[$]", ".")  + " "+ objRefNam +", String strXMLEleName) throws IllegalArgumentException," +
												  "ParseException,DatatypeConfigurationException, "+  
												  " ParserConfigurationException, " +
												  "SAXException, IOException , TransformerException{")			
												  ;
			
			PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, " + "CodegenConstants.OUTBOUNDWRAPGEN" + " , \" Started extracting values from complex data type "+ clsNam +" to assign values for Child Type : \" + strXMLEleName);")						;
			PrintLineWithIndent("Object temp = null;")						;
			PrintLineWithIndent("SiebelPropertySet SPSet = new SiebelPropertySet();")						;
			PrintLineWithIndent("SPSet.setType(strXMLEleName);")						;
			
			
			// Fields are emitted in array order, and that order fixes the order of properties and
			// children in the generated set.
			for (int i = 0; i < arrFld.length; i++) {

				// Reset for each field, because the switch cases read it for either a class name
				// or an XML name.
				strPrmNam = null;

				//********************Check PROPERTY Field section
				Type types = null ;
								
				try {					
					// getGenericType keeps type arguments such as List<X> or JAXBElement<X>.
					// getDataType and getParameterizedType need those arguments.
					types = arrFld[i].getGenericType();		
					
				} catch (GenericSignatureFormatError e) {
					strErrMsg = " the generic method signature does not conform to the format specified in the JVM Specification. " + classMain.getName() + "." + arrFld[i].getName() + "\n"+e.getMessage();
					return 1 ;
					
				}catch (TypeNotPresentException e) {
					strErrMsg = " Any of the parameter types of the underlying method " +
							"refers to a non-existent type declaration. " + classMain.getName() + "." + arrFld[i].getName() + "\n"+e.getMessage();
					return 1 ;
					
				}catch (MalformedParameterizedTypeException e) {
					strErrMsg = " Any of the underlying method parameter types refer to a " +
							"parameterized type that cannot be instantiated for any reason. " + classMain.getName() + "." + arrFld[i].getName() + "\n"+e.getMessage();				
					return 1 ;
				}

				
							
				// The classification chooses the code shape emitted below.
				DataTypes dType = getDataType(types) ;
				// The childSPSet declaration is emitted before the first complex-like field only.
				// Later complex fields reuse that same variable.
				if (isOnlyChldCrtd && ((dType.equals(DataTypes.COMP)) || (dType.equals(DataTypes.JAXBCOMP)) || (dType.equals(DataTypes.HLDCOMP)) || (dType.equals(DataTypes.JAXBOTHER)) || (dType.equals(DataTypes.LSTJAXBOTHER)) || (dType.equals(DataTypes.LSTJAXBCOMP)) || (dType.equals(DataTypes.LSTOTHER)) || (dType.equals(DataTypes.LSTCOMP)) || (dType.equals(DataTypes.HLDLSTCOMP)) )){
					//	Since we found complex data type for first time in child, that why we are creating SP Here so declare it only one time per method call context
					PrintLineWithIndent("SiebelPropertySet childSPSet = null;")						;
					isOnlyChldCrtd = false ;
				}
				switch (dType) {
				
					// A direct complex field is copied into the wrapper's member for that type,
					// then handed to printToProSetChldAssign as a child set.
					case COMP:
						
						// This is case when parameter is complex data type.
						//	Complex data type means is newly defined so need to pass for another SP 
						strPrmNam = arrFld[i].getType().getName();
						
						// Class name is translated to the wrapper member name. An unregistered
						// type yields null, and "this.null" is emitted.
						strPrmNam = htProxyClsObj.get(strPrmNam);
						
						objGtObj = htFldMapWithGetMth.get(arrFld[i]);
						if (null != objGtObj ){
							
							//Get values from method
							PrintWithIndent("this."+strPrmNam + " = this."+objRefNam+"."+((Method)objGtObj).getName()+"(");								
																
							printmethodparams((Method)objGtObj)	;
							pwPriObj.println(");") ;
								
							objGtObj = null ;
							
						}else{
							
							strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
							iSiebelErrLcl = 1 ;	
						}
						
						// Runs even when the getter was missing. The error then ends the loop
						// right after this field.
						this.printToProSetChldAssign(strPrmNam,htFldMapWithXmlEle.get(arrFld[i]),"");
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;
					// List of complex type. The emitted code walks the list by index and
					// dispatches each element by its runtime class.
					case LSTCOMP:
						//List of Complex
						strPrmNam = getParameterizedType(types);
						
						// "1" is the error sentinel from getParameterizedType. Any type name equal
						// to "1" is treated as a failure too.
						if (strPrmNam.equals("1")) {
							
							return 1;
						} 
						
						objGtObjLst = htFldMapWithGetMth.get(arrFld[i]);
						if ( null != objGtObjLst ){
							
							//	First we will call get method
							PrintWithIndent(arrFld[i].getType().getName()+" "+arrFld[i].getName()+" = " + "this."+objRefNam+"."+((Method)objGtObjLst).getName()+"(");								
							printmethodparams((Method)objGtObjLst)	;
							pwPriObj.println(");") ;
							
							objGtObjLst = null ;

						}else{
							
							strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
							iSiebelErrLcl = 1 ;	
						}
						//	The list keeps its order so it is walked as it is.
						PrintLineWithIndent("for (int i=0;i<"+ arrFld[i].getName() +".size();i++){")						;
						
						// The per-type branch is taken only when @XmlElements is present without
						// an adapter. An adapter forces the single-type path.
						if ( !(null == arrFld[i].getAnnotation(XmlElements.class))
							&& null == arrFld[i].getAnnotation(XmlJavaTypeAdapter.class)	){

							//	If we get @XmlElements along with XmlJavaTypeAdapter then we need to call default behavior
							//Array of @XmlElement
							for (XmlElement mvar : arrFld[i].getAnnotation(XmlElements.class).value()) {
								
								String strXmlElName = "";
								
								// When @XmlElement.type is the DEFAULT marker, the list's own
								// parameter type is used instead.
								if (!(mvar.type().getName().contains("javax.xml.bind.annotation.XmlElement$DEFAULT"))){
									
									strXmlElName = mvar.type().getName();
								
								}else{
									
									strXmlElName = strPrmNam;
								}
								
								// Each alternative becomes its own isInstance test, so one element
								// can match more than one branch if the types are related.
								PrintLineWithIndent("if(" + strXmlElName.replaceAll("[$]", ".") + ".class.isInstance(" + arrFld[i].getName() +".get(i))){")					;
								//First element in list is getting assigned as it is.							
								PrintLineWithIndent("this."+htProxyClsObj.get(strXmlElName)+" = ("+strXmlElName.replaceAll("[$]", ".")+")"+ arrFld[i].getName()+".get(i);")						;
								this.printToProSetChldAssign(htProxyClsObj.get(strXmlElName),mvar.name(),"");
								PrintLineWithIndent("}")						;
								strXmlElName = "";
								
							}						
							
						}else{
							
							//Single @XmlElement							
							String strCurNam = htProxyClsObj.get(strWhichCompType);
						
							//List of Complex							
							PrintLineWithIndent("this."+strCurNam+" = ("+strWhichCompType+")" + arrFld[i].getName() + ".get(i);")						;
							this.printToProSetChldAssign(strCurNam,htFldMapWithXmlEle.get(arrFld[i]),"");
						}
						PrintLineWithIndent("}")						;
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;
					// A Holder wrapping a list. The list is read through the holder's public
					// "value" field into hldlst_<field>.
					case HLDLSTCOMP:
						//	First get parameterized type from value then we will move over from it.
						strPrmNam = getParameterizedType(types);
						
						if (strPrmNam.equals("1")) {
							
							return 1;
						} 
						
						objGtObjHld = htFldMapWithGetMth.get(arrFld[i]);
						if ( null != objGtObjHld ){
							
							//	First we will call get method
							PrintWithIndent(arrFld[i].getType().getName()+" "+arrFld[i].getName()+" = " + "this."+objRefNam+"."+((Method)objGtObjHld).getName()+"(");								
							printmethodparams((Method)objGtObjHld);
							pwPriObj.println(");");
							
							objGtObjHld = null ;
						}else{
							
							strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
							iSiebelErrLcl = 1 ;	
						}
						PrintLineWithIndent(strPrmNam.replaceAll("[$]", ".")+" hldlst_"+ arrFld[i].getName() +" = "+ arrFld[i].getName() +".value;");
						
						PrintLineWithIndent("for (int i = 0; i<hldlst_"+ arrFld[i].getName() +".size();i++){");
						

						if ( !(null == arrFld[i].getAnnotation(XmlElements.class)) 
								&& null == arrFld[i].getAnnotation(XmlJavaTypeAdapter.class)	){

								//Array of @XmlElement
								for (XmlElement mvar : arrFld[i].getAnnotation(XmlElements.class).value()) {
									
									String strXmlElName = "";
									
									// Unlike the LSTCOMP case, a DEFAULT type leaves strXmlElName
									// empty here, and the emitted code then uses an empty class
									// name.
									if (!(mvar.type().getName().contains("javax.xml.bind.annotation.XmlElement$DEFAULT"))){
										
										strXmlElName = mvar.type().getName();
									
									}									
										
									PrintLineWithIndent("if(" + strXmlElName + ".class.isInstance(hldlst_"+ arrFld[i].getName() +".get(i))){")					;
																	
									PrintLineWithIndent("this."+htProxyClsObj.get(strXmlElName)+" = ("+strXmlElName+")hldlst_"+ arrFld[i].getName() +".get(i);")						;						
									this.printToProSetChldAssign(htProxyClsObj.get(strXmlElName),mvar.name(),"");
									PrintLineWithIndent("}")						;
									
								}						
								
							}else{
							
								//Single @XmlElement									
								String strCurNam = htProxyClsObj.get(strWhichCompType);
																
									//List of Complex							
									PrintLineWithIndent("this."+strCurNam+" = ("+strWhichCompType+")hldlst_" + arrFld[i].getName() + ".get(i);")						;					
									this.printToProSetChldAssign(strCurNam,htFldMapWithXmlEle.get(arrFld[i]),"");

								
							}
						PrintLineWithIndent("}")						;
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;					
					// JAXBElement and Holder of a complex type share this case. The emitted
					// accessor differs: getValue() for JAXBElement and .value for Holder.
					case JAXBCOMP:
					case HLDCOMP:						
						strPrmNam = htFldMapWithXmlEle.get(arrFld[i]);
						// This is case when parameter is complex data type.
						//	Complex data type means is newly defined so need to pass for another SP 

						objGtObjHld = htFldMapWithGetMth.get(arrFld[i]);
						//	First we will call get method
						if ( null != objGtObjHld ){
							
							PrintWithIndent(arrFld[i].getType().getName()+" "+arrFld[i].getName()+" = " + "this."+objRefNam+"."+((Method)objGtObjHld).getName()+"(");								
							printmethodparams((Method)objGtObjHld);							
							pwPriObj.println(");") ;
														
							objGtObjHld = null ;
						}else{
							
							strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
							iSiebelErrLcl = 1 ;	
						}						
						
						
						// For JAXBElement, the ObjectFactory declarations decide which concrete
						// class and element name apply to the value.
						if ((types.toString().contains(WrapperGenConstant.JAXBSTR_VALUE) ) ){									
						
							//	e.g. strReqClsName.substring(0,strReqClsName.lastIndexOf(".")+1) + "ObjectFactory"
							Hashtable<XmlElementDecl,Method> objFacList = (Hashtable)htObjFacMap.get(clsNam.substring(0,clsNam.lastIndexOf(".")+1)+"ObjectFactory");
							// Hashtable enumeration order is unspecified, so the order of the
							// emitted if-blocks can vary from run to run.
							Enumeration<XmlElementDecl> keys = objFacList.keys();
							while (keys.hasMoreElements()){
								
								XmlElementDecl mvarTemp = keys.nextElement();
								
								Method tempMth = objFacList.get(mvarTemp);
								
								//	Match by element name and class, or by scope and element name.
								if ((((mvarTemp.substitutionHeadName().equals(strPrmNam)) || (mvarTemp.name().equals(strPrmNam)) ) && (htProxyClsCls.get(strWhichCompType).isAssignableFrom(
										tempMth.getParameterTypes()[0])))
										|| (mvarTemp.scope().getName().contains(arrFld[i].getDeclaringClass().getName().replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(strPrmNam)))
										|| (mvarTemp.scope().getName().contains(clsNam.replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(strPrmNam))))  {

									String strClsNamTmp = tempMth.getParameterTypes()[0].getName();
										
									if (dType.equals(DataTypes.JAXBCOMP)) {
										
										// In case of JAXBCOMP we need getValue()
										PrintLineWithIndent("if(" + strClsNamTmp + ".class.isInstance(" + arrFld[i].getName()+".getValue())){")						;										
										this.printToProSetChldAssign(htProxyClsObj.get(strClsNamTmp),mvarTemp.name(),"this."+htProxyClsObj.get(strClsNamTmp)+" = ("+strClsNamTmp+")"+ arrFld[i].getName() +".getValue();");
										
									}else{
										
										// In case of Holder we need value
										PrintLineWithIndent("if(" + strClsNamTmp + ".class.isInstance(" + arrFld[i].getName()+".value)){")						;										
										this.printToProSetChldAssign(htProxyClsObj.get(strClsNamTmp),mvarTemp.name(),"this."+htProxyClsObj.get(strClsNamTmp)+" = "+ arrFld[i].getName() +".value;");
										
									}
									
									PrintLineWithIndent("}")						;
								}								
							}
							
						}else{
	
							String strCurNam = htProxyClsObj.get(strWhichCompType);
								
								// Called only for its side effect. It sets isJAXBEle, which
								// decides between getValue() and .value.
								iscollectiontype(types);
								if (isJAXBEle){
									
									printToProSetChldAssign(strCurNam , htFldMapWithXmlEle.get(arrFld[i]) , "this."+strCurNam+" =("+strWhichCompType+") "+ arrFld[i].getName() +".getValue();")						;
	
								} else {
									
									PrintLineWithIndent("this."+strCurNam+" = "+ arrFld[i].getName() +".value;");
									this.printToProSetChldAssign(strCurNam,htFldMapWithXmlEle.get(arrFld[i]),"");
									
								}
							// Both flags are reset here so the next field starts clean.
							isJAXBEle = false ;
							isHolder = false ;
						}
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;
					// List of JAXBElement holding complex values. The element refs are resolved
					// through the ObjectFactory, as in JAXBCOMP.
					case LSTJAXBCOMP:
						//List of Complex
						
						objGtObjLst = htFldMapWithGetMth.get(arrFld[i]);
						if ( null != objGtObjLst ){
							
							//	First we will call get method
							PrintWithIndent(arrFld[i].getType().getName()+" "+ arrFld[i].getName()+" = " + "this."+objRefNam+"."+((Method)objGtObjLst).getName()+"(");								
															
							printmethodparams((Method)objGtObjLst)	;
							pwPriObj.println(");") ;
							
							objGtObjLst = null;
						}else{
							
							strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
							iSiebelErrLcl = 1 ;	
						}	
						// Cleared so no name is left over from an earlier case.
						strPrmNam = null ;
						if (null != arrFld[i].getAnnotation(XmlElementRefs.class)){
							
							PrintLineWithIndent("for (int i=0;i<"+ arrFld[i].getName() +".size();i++){");
							// Each @XmlElementRef is scanned against every factory declaration.
							// That costs refs multiplied by declarations in loop passes, and may
							// emit several if-blocks per ref.
							for (XmlElementRef mvar :arrFld[i].getAnnotation(XmlElementRefs.class).value()) {
								
								Hashtable<XmlElementDecl,Method> objFacList = (Hashtable)htObjFacMap.get(clsNam.substring(0,clsNam.lastIndexOf(".")+1)+"ObjectFactory");
								Enumeration<XmlElementDecl> keys = objFacList.keys();
								while (keys.hasMoreElements()){
									
									XmlElementDecl mvarTemp = keys.nextElement();
									
									Method tempMth = objFacList.get(mvarTemp);

									//	This is checking namespace and element name from ObjectFactory
									if (	(	( mvarTemp.substitutionHeadName().equals(mvar.name()) && (true ==  
											tempMth.getParameterTypes()[0].getSuperclass().getName().equals(strWhichCompType))  )   ||  
											(	mvarTemp.name().equals(mvar.name())  && (tempMth.getParameterTypes()[0].getName().equals(strWhichCompType)  ))    || 											
											(	mvarTemp.scope().getName().contains(arrFld[i].getDeclaringClass().getName().replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(mvar.name())))	||
											(	mvarTemp.scope().getName().contains(clsNam.replaceAll("[$]", "."))
														&& (mvarTemp.name().equals(mvar.name())))			 )) {
										
										String strClsNamTmp = tempMth.getParameterTypes()[0].getName();
											
										PrintLineWithIndent("if(" + strClsNamTmp + ".class.isInstance(((javax.xml.bind.JAXBElement)" + arrFld[i].getName() + ".get(i)).getValue())){");										
										
										this.printToProSetChldAssign(htProxyClsObj.get(strClsNamTmp),mvarTemp.name(),"this."+htProxyClsObj.get(strClsNamTmp)+" = ("+strClsNamTmp+")((javax.xml.bind.JAXBElement)"+ arrFld[i].getName()+".get(i)).getValue();");											
										
										PrintLineWithIndent("}");
									}
									
								}

							}
							PrintLineWithIndent("}");								
							
						}else if (null != arrFld[i].getAnnotation(XmlElementRef.class)){
							
							//	This comes in case of Polymorphism
							XmlElementRef annot = arrFld[i].getAnnotation(XmlElementRef.class);
							
							Hashtable<XmlElementDecl,Method> objFacList = (Hashtable)htObjFacMap.get(clsNam.substring(0,clsNam.lastIndexOf(".")+1)+"ObjectFactory");
							Enumeration<XmlElementDecl> keys = objFacList.keys();
							PrintLineWithIndent("for (int i=0;i<"+ arrFld[i].getName() +".size();i++){");
							while (keys.hasMoreElements()){
								
								XmlElementDecl mvarTemp = keys.nextElement();
								
								Method tempMth = objFacList.get(mvarTemp);
								
								if ((((mvarTemp.substitutionHeadName().equals(annot.name())) || (mvarTemp.name().equals(annot.name()))) && htProxyClsCls.get(strWhichCompType).isAssignableFrom(tempMth.getParameterTypes()[0]))
										|| (mvarTemp.scope().getName().contains(arrFld[i].getDeclaringClass().getName().replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(annot.name())))
										|| (mvarTemp.scope().getName().contains(clsNam.replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(annot.name())))) {
									
									String strClsNamTmp = tempMth.getParameterTypes()[0].getName();
									
									PrintLineWithIndent("if(" + strClsNamTmp + ".class.isInstance(((javax.xml.bind.JAXBElement)" + arrFld[i].getName() + ".get(i)).getValue())){");
									
									this.printToProSetChldAssign(htProxyClsObj.get(strClsNamTmp),mvarTemp.name(),"this."+htProxyClsObj.get(strClsNamTmp)+" = ("+strClsNamTmp+")((javax.xml.bind.JAXBElement)"+ arrFld[i].getName()+".get(i)).getValue();");
									
									PrintLineWithIndent("}");
								}
							}
							PrintLineWithIndent("}")						;
						}
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;
					// List of JAXBElement holding simple values. The local variable gets the
					// "arg_" prefix so it cannot clash with other generated names.
					case LSTJAXBOTHER:
						//List of JAXBElement
						strPrmNam = htFldMapWithXmlEle.get(arrFld[i]);
						
						objGtObjLst = htFldMapWithGetMth.get(arrFld[i]);
						if ( null != objGtObjLst ){
							
							//	First we will call get method
							PrintWithIndent(arrFld[i].getType().getName()+" "+"arg_"+ arrFld[i].getName()+" = this."+objRefNam+"."+((Method)objGtObjLst).getName()+"(");
							
							printmethodparams((Method)objGtObjLst)	;
							pwPriObj.println(");") ;
							
							objGtObjLst = null;
						}else{
							
							strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + "arg_" + arrFld[i].getName() ;
							iSiebelErrLcl = 1 ;	
						}
						// The element-ref branch is the same as in LSTJAXBCOMP. Only the variable
						// name differs.
						if (null != arrFld[i].getAnnotation(XmlElementRefs.class)){
							
							PrintLineWithIndent("for (int i=0;i< arg_"+ arrFld[i].getName() +".size();i++){");
							for (XmlElementRef mvar :arrFld[i].getAnnotation(XmlElementRefs.class).value()) {
								
								Hashtable<XmlElementDecl,Method> objFacList = (Hashtable)htObjFacMap.get(clsNam.substring(0,clsNam.lastIndexOf(".")+1)+"ObjectFactory");
								Enumeration<XmlElementDecl> keys = objFacList.keys();
								while (keys.hasMoreElements()){
									
									XmlElementDecl mvarTemp = keys.nextElement();
									
									Method tempMth = objFacList.get(mvarTemp);
									
									//	This is checking namespace and element name from ObjectFactory
									if (	(	( mvarTemp.substitutionHeadName().equals(mvar.name()) && (true ==  
											tempMth.getParameterTypes()[0].getSuperclass().getName().equals(strWhichCompType))  )   ||  
											(	mvarTemp.name().equals(mvar.name())  && (tempMth.getParameterTypes()[0].getName().equals(strWhichCompType)  ))    || 											
											(	mvarTemp.scope().getName().contains(arrFld[i].getDeclaringClass().getName().replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(mvar.name())))	||
											(	mvarTemp.scope().getName().contains(clsNam.replaceAll("[$]", "."))
														&& (mvarTemp.name().equals(mvar.name())))			 )) {
										
										String strClsNamTmp = tempMth.getParameterTypes()[0].getName();
										
										PrintLineWithIndent("if(" + strClsNamTmp + ".class.isInstance(((javax.xml.bind.JAXBElement) arg_" + arrFld[i].getName() + ".get(i)).getValue())){");
										
										this.printToProSetChldAssign(htProxyClsObj.get(strClsNamTmp),mvarTemp.name(),"this."+htProxyClsObj.get(strClsNamTmp)+" = ("+strClsNamTmp+")((javax.xml.bind.JAXBElement) arg_"+ arrFld[i].getName()+".get(i)).getValue();");
										
										PrintLineWithIndent("}");
									}
								}
							}
							PrintLineWithIndent("}");
							
						}else{
							
							// Assumes @XmlElementRef is present. If it is missing, annot is null
							// and annot.name() throws a NullPointerException.
							XmlElementRef annot = arrFld[i].getAnnotation(XmlElementRef.class);
							
							Hashtable<XmlElementDecl,Method> objFacList = (Hashtable)htObjFacMap.get(clsNam.substring(0,clsNam.lastIndexOf(".")+1)+"ObjectFactory");
							Enumeration<XmlElementDecl> keys = objFacList.keys();
							PrintLineWithIndent("SiebelPropertySet sps_ListOf_"+ BeautifyClassName(annot.name())+ " = new SiebelPropertySet();");
							PrintLineWithIndent("sps_ListOf_" + BeautifyClassName(annot.name()) +".setType(\""+ prepareXmlNameforLst(htFldMapWithXmlEle.get(arrFld[i])) +"\");");
							PrintLineWithIndent("for (int i=0;i<arg_"+ arrFld[i].getName() +".size();i++){");
							// strPrmNam holds the XML element name here, so that name becomes part
							// of a Java identifier in the emitted code.
							PrintLineWithIndent("SiebelPropertySet sps_"+ strPrmNam+ " = new SiebelPropertySet();");
							// Underscores in the element name are escaped as "_und". For example,
							// "a_b" becomes "a_undb".
							PrintLineWithIndent("sps_" + strPrmNam +".setType(\""+ htFldMapWithXmlEle.get(arrFld[i]).replaceAll("[_]", "_und")+ "\");");
							while (keys.hasMoreElements()){
								
								XmlElementDecl mvarTemp = keys.nextElement();
								
								Method tempMth = objFacList.get(mvarTemp);
								
								if ((((mvarTemp.substitutionHeadName().equals(annot.name())) || (mvarTemp.name().equals(annot.name()))) && htProxyClsCls.get(strWhichCompType).isAssignableFrom(tempMth.getParameterTypes()[0]))
										|| (mvarTemp.scope().getName().contains(arrFld[i].getDeclaringClass().getName().replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(annot.name())))
										|| (mvarTemp.scope().getName().contains(clsNam.replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(annot.name())))) {
									
									String strClsNamTmp = tempMth.getParameterTypes()[0].getName();
									
									PrintLineWithIndent("if(" + strClsNamTmp + ".class.isInstance(((javax.xml.bind.JAXBElement)arg_" + arrFld[i].getName() + ".get(i)).getValue())){");
									PrintLineWithIndent("temp = (" + strClsNamTmp + ")((javax.xml.bind.JAXBElement)arg_" + arrFld[i].getName() + ".get(i)).getValue();");
									PrintLineWithIndent("if(temp!=null){");
									
									if (htProxyEnum.containsKey(strClsNamTmp.replaceAll("[$]", "."))) {
										
										PrintLineWithIndent("objStructForCastOut = CastToString(java.lang.Enum.class , temp , " + strClsNamTmp.replaceAll("[$]", ".") + ".class );");
									} else {
										
										PrintLineWithIndent("objStructForCastOut = CastToString(" + strClsNamTmp.replaceAll("[$]", ".") + ".class , temp , null);");
									}
									// Values typed as Object carry their own XML path prefix,
									// strXMLHierarchy, which goes in front of the property name.
									if (strClsNamTmp.replaceAll("[$]", ".").contains("java.lang.Object")) {
										
										PrintLineWithIndent("sps_"+ strPrmNam + ".setProperty(objStructForCastOut.strXMLHierarchy + \"" + htFldMapWithXmlEle.get(arrFld[i])
												+ "\", "+ "objStructForCastOut.strOutputValue);");
									}else{
										PrintLineWithIndent("sps_"+ strPrmNam + ".setProperty(\"" + htFldMapWithXmlEle.get(arrFld[i]) + "\", "+ "objStructForCastOut.strOutputValue);");
									}
									PrintLineWithIndent("sps_ListOf_"+ BeautifyClassName(annot.name()) + ".addChild( sps_"+strPrmNam+");");
									PrintLineWithIndent("}");
									PrintLineWithIndent("}");
									// The list-closing braces and addChild are emitted inside the
									// match. More than one matching declaration would emit
									// unbalanced braces, and the closing brace after the loop then
									// depends on exactly one match.
									PrintLineWithIndent("SPSet.addChild(sps_ListOf_"+ BeautifyClassName(annot.name())+ ");");
									PrintLineWithIndent("temp = null;");
								}
							}
							PrintLineWithIndent("}");
						}
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;
					// Holder of a list of simple values is not supported. Generation of this class
					// stops with an error.
					case HLDLSTOTHER:
						strErrMsg = " Data type not handled or Unexpected. " ;
						iSiebelErrLcl = 1 ;
						break;
					case JAXBOTHER:

						// A JAXBElement whose value is the "any" type is resolved through the
						// ObjectFactory. Every other JAXBElement is converted to a string
						// property.
						if (types.toString().contains(WrapperGenConstant.ANYOBJ) ) {							
						
							strPrmNam = htFldMapWithXmlEle.get(arrFld[i]);
							//	e.g. strReqClsName.substring(0,strReqClsName.lastIndexOf(".")+1) + "ObjectFactory"
							Hashtable<XmlElementDecl,Method> objFacList = (Hashtable)htObjFacMap.get(clsNam.substring(0,clsNam.lastIndexOf(".")+1)+"ObjectFactory");
							Enumeration<XmlElementDecl> keys = objFacList.keys();
							while (keys.hasMoreElements()){
								
								XmlElementDecl mvarTemp = keys.nextElement();
								
								Method tempMth = (Method)objFacList.get(mvarTemp);
								
								//	Match by element name and class, or by scope and element name.
								if ((((mvarTemp.substitutionHeadName().equals(strPrmNam)) || (mvarTemp.name().equals(strPrmNam)) ) && (htProxyClsCls.get(strWhichCompType).isAssignableFrom(
										tempMth.getParameterTypes()[0])))
										|| (mvarTemp.scope().getName().contains(arrFld[i].getDeclaringClass().getName().replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(strPrmNam)))
										|| (mvarTemp.scope().getName().contains(clsNam.replaceAll("[$]", "."))
												&& (mvarTemp.name().equals(strPrmNam)))) {

									// Sets strWhichCompType and isJAXBEle from the factory
									// method's return type. The next lines rely on both.
									iscollectiontype(tempMth.getGenericReturnType());
	
									String strCurNam = htProxyClsObj.get(strWhichCompType);
									
									//	In case of JAXB element we need getValue()
									PrintLineWithIndent("if(" + strWhichCompType + ".class.isInstance(" + arrFld[i].getName() + ".getValue())){");
									printToProSetChldAssign(strCurNam , mvarTemp.name() , "this."+strCurNam+" = ("+strWhichCompType+")"+ arrFld[i].getName() +".getValue();")						;
									PrintLineWithIndent("}");
									
									this.isJAXBEle = false;
								}								
							}
						}else{
							
							strPrmNam = arrFld[i].getType().getName();
							
							objGtObjHld = htFldMapWithGetMth.get(arrFld[i]);
							//	First we will call get method
							if ( null != objGtObjHld ){
								
								PrintWithIndent(strPrmNam + " "+arrFld[i].getName()+" =  this."+objRefNam+"."+((Method)objGtObjHld).getName()+"(");
								printmethodparams((Method)objGtObjHld)	;
								pwPriObj.println(");");
								
								objGtObjHld = null;
							}else{
								
								strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
								iSiebelErrLcl = 1 ;	
							}
							
							//	Type held by the JAXB element
							String strJaxbValTyp = getParameterizedType(types);
							
							if (strJaxbValTyp.equals("1")) {
								
								return 1;
							}
							
							// The emitted code checks the JAXBElement for null before calling
							// getValue(). A null value in a non-null element still reaches
							// CastToString.
							PrintLineWithIndent("if(" + arrFld[i].getName() + "!=null){");
							if (htProxyEnum.containsKey(strJaxbValTyp.replaceAll("[$]", "."))) {
							
								PrintLineWithIndent("objStructForCastOut = CastToString(java.lang.Enum.class ,(" + strJaxbValTyp.replaceAll("[$]", ".") + ")"+ arrFld[i].getName()+
										".getValue()" + ", "+ strJaxbValTyp.replaceAll("[$]", ".") + ".class );");
								
							} else {
									PrintLineWithIndent("objStructForCastOut = CastToString(" + strJaxbValTyp.replaceAll("[$]", ".") + ".class , ("+strJaxbValTyp.replaceAll("[$]", ".") + ")"+arrFld[i].getName() + ".getValue(), null);");
							}
							if (strJaxbValTyp.replaceAll("[$]", ".").contains("java.lang.Object")) {
								
								PrintLineWithIndent("SPSet.setProperty(objStructForCastOut.strXMLHierarchy + \"" + htFldMapWithXmlEle.get(arrFld[i])
										+ "\", "+ "objStructForCastOut.strOutputValue);");
							}else{
								PrintLineWithIndent("SPSet.setProperty(\"" + htFldMapWithXmlEle.get(arrFld[i]) + "\", "+ "objStructForCastOut.strOutputValue);");
							}
								PrintLineWithIndent("}");
					
							PrintLineWithIndent("temp = null;");																							
						}
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;
					// Lists of simple values and Holders share this case. Both read through
					// "temp", and types.toString() decides which path is emitted.
					case LSTOTHER:
					case HLDOTHER:
						
						// BeautifyClassName turns the XML name into something usable in generated
						// identifiers.
						strPrmNam = BeautifyClassName(htFldMapWithXmlEle.get(arrFld[i]));
						String strTmpClsName = arrFld[i].getType().getName() ;
							//Get values from method
							objGtObjHld = htFldMapWithGetMth.get(arrFld[i]);
							if ( null != objGtObjHld ){
								
								PrintWithIndent("temp = ("+strTmpClsName+") this."+objRefNam+"."+(((Method)objGtObjHld).getName())+"(");								
								printmethodparams((Method)objGtObjHld);
								pwPriObj.println(");");
								
								objGtObjHld = null ;
							}else{
								
								strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
								iSiebelErrLcl = 1 ;	
							}
							// The Holder's or the List's type argument. Each element or value is
							// cast to it.
							String strHolderGetRetVal = getParameterizedType(types);
							
							if (strHolderGetRetVal.equals("1")) {
								
								return 1;
							}
							
							PrintLineWithIndent("if(temp!=null){");
							// Start here Holder related things
							if (types.toString().contains("javax.xml.ws.Holder")) {
								
								PrintLineWithIndent(strHolderGetRetVal.replaceAll("[$]", ".")+" arg_"+ strPrmNam +" =("+strHolderGetRetVal.replaceAll("[$]", ".")+") temp.value;");
								
								if (htProxyEnum.containsKey(strHolderGetRetVal.replaceAll("[$]", "."))) {
									
									PrintLineWithIndent("objStructForCastOut = CastToString(java.lang.Enum.class , arg_"+ strPrmNam + "," + strHolderGetRetVal.replaceAll("[$]", ".") + ".class );");
								} else {
									
									PrintLineWithIndent("objStructForCastOut = CastToString(" + strHolderGetRetVal.replaceAll("[$]", ".")+".class , arg_"+ strPrmNam + " , null);");
								}

								if (strHolderGetRetVal.replaceAll("[$]", ".").contains("java.lang.Object")) {
									
									PrintLineWithIndent("SPSet.setProperty(objStructForCastOut.strXMLHierarchy + \"" + htFldMapWithXmlEle.get(arrFld[i])
											+ "\", "+ "objStructForCastOut.strOutputValue);");
								}else{
									PrintLineWithIndent("SPSet.setProperty(\"" + htFldMapWithXmlEle.get(arrFld[i]) + "\", "+ "objStructForCastOut.strOutputValue);");
								}								
								PrintLineWithIndent("}");																
							} else {
							
								// List path: the whole generic type string is used as a source
								// type. It relies on Type.toString() giving valid source, such as
								// "java.util.List<java.lang.String>".
								PrintLineWithIndent(types.toString().replaceAll("[$]", ".") + " arg_"+ strPrmNam +" = (" + types.toString().replaceAll("[$]", ".") + ") temp;");
							PrintLineWithIndent("SiebelPropertySet sps_ListOf_"+ strPrmNam+ " = new SiebelPropertySet();");
							this.PrintLineWithIndent("sps_ListOf_" + strPrmNam +".setType(" + "\""+ prepareXmlNameforLst(htFldMapWithXmlEle.get(arrFld[i])) +"\");");
							PrintLineWithIndent("for (int i = 0; i< (("+ types.toString().replaceAll("[$]", ".") + ")arg_"+ strPrmNam +").size();i++){");
							PrintLineWithIndent("SiebelPropertySet sps_"+ strPrmNam+ " = new SiebelPropertySet();");
							this.PrintLineWithIndent("sps_" + strPrmNam +".setType(" + "\""+ htFldMapWithXmlEle.get(arrFld[i]).replaceAll("[_]", "_und")+ "\");");							
							PrintLineWithIndent("temp =(" + strHolderGetRetVal.replaceAll("[$]", ".")+") ((" + types.toString().replaceAll("[$]", ".") + ")arg_"+strPrmNam+").get(i);");
								// Check for java.lang.Enum
								if (htProxyEnum.containsKey(strHolderGetRetVal.replaceAll("[$]", "."))) {
								
								PrintLineWithIndent("objStructForCastOut = CastToString(java.lang.Enum.class , temp ," + strHolderGetRetVal.replaceAll("[$]", ".") + ".class );");
								} else {
								
								PrintLineWithIndent("objStructForCastOut = CastToString(" + strHolderGetRetVal.replaceAll("[$]", ".") + ".class , temp , null);");
								}
								if (strHolderGetRetVal.replaceAll("[$]", ".").contains("java.lang.Object")) {
									
									PrintLineWithIndent("sps_"+ strPrmNam + ".setProperty(objStructForCastOut.strXMLHierarchy + \"" + htFldMapWithXmlEle.get(arrFld[i])
											+ "\", "+ "objStructForCastOut.strOutputValue);");
								}else{
									PrintLineWithIndent("sps_"+ strPrmNam + ".setProperty(\"" + htFldMapWithXmlEle.get(arrFld[i]) + "\", "+ "objStructForCastOut.strOutputValue);");
								}							
							PrintLineWithIndent("sps_ListOf_"+ strPrmNam + ".addChild( sps_"+strPrmNam+");");
							PrintLineWithIndent("temp = null;");																							
							PrintLineWithIndent("}");
							
							// Following to arrange list of list				
							PrintLineWithIndent("SPSet.addChild( sps_ListOf_"+ strPrmNam+ ");");				

							}											
							PrintLineWithIndent("}");
							// Reset to an empty string instead of null to match the loop-end
							// reset.
							strPrmNam = "" ;
							SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;
					case BYTEARR:		
						//Get values from method
						strPrmNam = arrFld[i].getType().getName();
						objGtObj = htFldMapWithGetMth.get(arrFld[i]);
						if (null != objGtObj ){
							
							// byte[] values are Base64-encoded into a String. A null array is
							// passed to Base64.encode as is.
							PrintWithIndent("temp =  Base64.encode(this."+objRefNam+"."+((Method)objGtObj).getName()+"(");
							printmethodparams((Method)objGtObj);
							// The closing of the call goes through PrintLineWithIndent, not
							// println, so extra indentation is written in the middle of the line.
							PrintLineWithIndent("));");
								
							objGtObj = null ;
							
						}else{
							
							strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
							iSiebelErrLcl = 1 ;	
						}
						PrintLineWithIndent("if(temp!=null){");
						PrintLineWithIndent("SPSet.setProperty(\"" + htFldMapWithXmlEle.get(arrFld[i])+ "\", (String)temp);")						;
						PrintLineWithIndent("temp = null;");
						PrintLineWithIndent("}");
						pwPriObj.println("");
						strPrmNam = null;
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;
					case ENUM:

						strPrmNam = arrFld[i].getType().getName();
						objGtObj = htFldMapWithGetMth.get(arrFld[i]);
						if (null != objGtObj ){
							PrintWithIndent(strPrmNam+" enum_"+arrFld[i].getName()+" = ("+strPrmNam+") this."+objRefNam+"."+((Method)objGtObj).getName()+"(");								
							printmethodparams((Method)objGtObj)	;
							pwPriObj.println(");") ;
							
							objGtObj = null ;
						}else{
							
							strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
							iSiebelErrLcl = 1 ;	
						}
						
						PrintLineWithIndent("if(enum_"+arrFld[i].getName()+"!=null){");
						// The enum's value() gives the XML lexical form, which is what the
						// property stores, not name().
						PrintLineWithIndent("SPSet.setProperty(\""+ htFldMapWithXmlEle.get(arrFld[i])+ "\",(String)"+"enum_"+arrFld[i].getName()+".value());");
						PrintLineWithIndent("}");
						pwPriObj.println("");
						strPrmNam = null;
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;						
						break;
						
					// OTHER falls through into PRIMITIVE. It differs only by the Object check
					// below.
					case OTHER:
						
					case PRIMITIVE:
						
						//When field is primitive type like String.class.
						strPrmNam = arrFld[i].getType().isPrimitive() ?
									((Class) (ConvertyPrimitiveType((Class)arrFld[i].getType()))).getSimpleName()
									: arrFld[i].getType().getName();
						objGtObj = htFldMapWithGetMth.get(arrFld[i]);
						if (null != objGtObj ){
							
							PrintWithIndent("temp = ("+strPrmNam+") this."+objRefNam+"."+(((Method)objGtObj).getName())+"(");
							printmethodparams((Method)objGtObj)	;
							pwPriObj.println(");") ;
							
							objGtObj = null ;
						}else{
							
							strErrMsg = " Could not find asked for method for given field. " +  clsNam + "." + arrFld[i].getName() ;
							iSiebelErrLcl = 1 ;	
						}
						PrintLineWithIndent("if(temp!=null){");
						PrintLineWithIndent("objStructForCastOut = CastToString("+ (arrFld[i].getType().isPrimitive() ?
								((Class) (ConvertyPrimitiveType((Class)arrFld[i].getType()))).getSimpleName()
								: arrFld[i].getType().getName())+".class , temp , null);")						;
						// Only OTHER fields typed as Object get the strXMLHierarchy prefix.
						// Primitive fields never do.
						if (dType.equals(DataTypes.OTHER) && strPrmNam.contains("java.lang.Object")) {
						
						PrintLineWithIndent("SPSet.setProperty(objStructForCastOut.strXMLHierarchy + \"" + htFldMapWithXmlEle.get(arrFld[i])
								+ "\", "+ "objStructForCastOut.strOutputValue);");
						} else {
							PrintLineWithIndent("SPSet.setProperty(\""+htFldMapWithXmlEle.get(arrFld[i])+"\", "+ "objStructForCastOut.strOutputValue);");					
						}
						PrintLineWithIndent("temp = null;");
						PrintLineWithIndent("}");
						pwPriObj.println("");
						strPrmNam = null;
						SiebelTrace.getInstance().trace(null,4,"GeneratedWrapper", dType.toString() +" : " + clsNam + "." + arrFld[i].getName()) ;
						
						break;
					// Any classification with no case here is reported as a failure, though
					// strErrMsg is left unchanged.
					default:
						iSiebelErrLcl = 1 ;
						break;

				}

				dType = null ;
				strPrmNam = "" ;

				// Stops after the first field that fails. The fields that came before it are
				// already written.
				if (iSiebelErrLcl == 1 ){
					
					return iSiebelErrLcl ;
				}
			}	
			
			// close that the wrapper class
	
			PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_INFO, " + "CodegenConstants.OUTBOUNDWRAPGEN" + " , \" Completed assigning values from complex data type "+ clsNam +" to siebel property set : \" + strXMLEleName);")						;
			// The "\\n" in Java source becomes "\n" in the emitted string literal, so the
			// generated trace prints a newline.
			PrintLineWithIndent("SiebelTrace.getInstance().trace(null, SiebelTraceLevel.LOG_DEBUG, " + "CodegenConstants.OUTBOUNDWRAPGEN" + " , strXMLEleName + \" siebel property set :\\n \" + SPSet.toString());")						;

			PrintLineWithIndent("return SPSet ;");						
			PrintLineWithIndent("}");			
			
		SiebelTrace.getInstance().trace(null,3,"GeneratedWrapper" , " Completed GeneratedWrapper.printToPropSet" ) ;		
		return iSiebelErrLcl ;
	
		
	}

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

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
        // A blank output folder leaves strResultClassDir null, and the dispatcher paths are built
        // from it regardless.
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
        if (strClassDir.isEmpty() || strClassDir == null) {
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
            if (generateWrapper(strCompletePathWrapper, ((lstWSProxyMap.get(iCou)).wepWSWEP)) == 1) {
                return 1;
            }
        }
        // The dispatcher line lists have to be filled before generateDispatcher reads them.
        initDispatcherInterface();
        initDispatcherBean();
        generateDispatcher();
        generateDispatcherWrapperFactory(strCompletePathWrapper);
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
}

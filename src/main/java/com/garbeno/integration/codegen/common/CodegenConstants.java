/*
 * Holds fixed strings for the code generator: a module name, the platform file separator, and
 * labels that join a class name, a dot and a method name. The label text after the dot is
 * free-form and is never parsed here. Every label except the separator is a compile-time constant,
 * so the Java compiler copies its value into each class that uses it. After changing one,
 * recompile all classes that read these constants, or they keep the old text.
 */
package com.garbeno.integration.codegen.common;

public class CodegenConstants
{
	/**
	 * A plain module name, without the prefix the method labels below carry.
	 */
	public static final String OUTBOUND_DISPATCHERGEN_MODULE_NAME = "OutboundDispatcherGenerator";
	/**
	 * Read once from the JVM's system properties when this class is first initialized, giving "\"
	 * on Windows and "/" on Unix-like systems. Because it is computed at run time it is not
	 * inlined into callers, and a later System.setProperty call does not change it.
	 */
	public static final String SYSTEM_SEP = System.getProperty("file.separator");
	/**
	 * Shared prefix for every MTH_ label. Each one adds a dot and a name, so MTH_RUN is
	 * "GeneratedWrapper.run" and MTH_GETWEP is "GeneratedWrapper.getWEP".
	 */
	public static final String OUTBOUNDWRAPGEN = "GeneratedWrapper";
	public static final String MTH_CREATEWRAPPER = OUTBOUNDWRAPGEN+".createWrapper";
	/**
	 * The part after the dot may hold more than a bare name. Here it includes modifiers and a
	 * return type, giving "GeneratedWrapper.static void main"; MTH_SETJAVAPRITYP and MTH_ISCOLL
	 * likewise include a return type.
	 */
	public static final String MTH_MAIN = OUTBOUNDWRAPGEN+".static void main";
	public static final String MTH_OUTBOUNDWRAPPERGEN = OUTBOUNDWRAPGEN+".OutboundWrapperGen";
	public static final String MTH_RUN = OUTBOUNDWRAPGEN+".run";
	public static final String MTH_GETWEP = OUTBOUNDWRAPGEN+".getWEP";
	public static final String MTH_SETHSJAVAUTIL = OUTBOUNDWRAPGEN+".set_hsJavaUtil";
	public static final String MTH_GENERATEWRAPPER = OUTBOUNDWRAPGEN+".generateWrapper";
	public static final String MTH_PRINTWRAPPER = OUTBOUNDWRAPGEN+".printWrapper";
	public static final String MTH_PRTINVOKEMTH = OUTBOUNDWRAPGEN+".printInvokeMethod";
	public static final String MTH_GETPROPARAMNAMES = OUTBOUNDWRAPGEN+".getProParamNames";
	public static final String MTH_PRTCOPYRIGHTS = OUTBOUNDWRAPGEN+".printCopyRights";
	public static final String MTH_PRTGETSPSVALUE = OUTBOUNDWRAPGEN+".printgetSPSvalue";
	public static final String MTH_PRTCASTVALUE = OUTBOUNDWRAPGEN+".printCastValue";
	public static final String MTH_PRTGETFIELDSMTH = OUTBOUNDWRAPGEN+".getFieldMethods";
	public static final String MTH_MATHCGETORSETMTH = OUTBOUNDWRAPGEN+".MatchGetOrSetMth";
	public static final String MTH_SETJAVAPRITYP = OUTBOUNDWRAPGEN+".HashSet setJavaPriTyp";
	public static final String MTH_SETCOUNTFORDATATYPE = OUTBOUNDWRAPGEN+".setCountForDataTypes";
	public static final String MTH_GETDATATYPE = OUTBOUNDWRAPGEN+".getDataType";
	public static final String MTH_PRTIMPORTSTA = OUTBOUNDWRAPGEN+".printimportstatements";
	public static final String MTH_PRTGLOVARIA = OUTBOUNDWRAPGEN+".printglobalvariables";
	public static final String MTH_GETPRIODMCH = OUTBOUNDWRAPGEN+".getPeriodMch";
	public static final String MTH_PRTMTHPARAMS = OUTBOUNDWRAPGEN+".printmethodparams";
	public static final String MTH_MANUANDPRTEXCEP = OUTBOUNDWRAPGEN+".manuplateandprintExceptions";
	public static final String MTH_PRTTOPROSETCLDASSIGN = OUTBOUNDWRAPGEN+".printToProSetChldAssign";
	public static final String MTH_CONPRIMITYPE = OUTBOUNDWRAPGEN+".ConvertyPrimitiveType";
	public static final String MTH_ISCOLL = OUTBOUNDWRAPGEN+".boolean iscollectiontype";
	public static final String MTH_PROXYFILELIST = OUTBOUNDWRAPGEN+".proxyfileslist";
	public static final String MTH_GETSUBCLASS = OUTBOUNDWRAPGEN+".getSubClasses";
	public static final String MTH_GETSUBCLSOFABSCLS = OUTBOUNDWRAPGEN+".getSubClsOfAbsCls";
	public static final String MTH_PRTPROMTHPARAM = OUTBOUNDWRAPGEN+".printProMthParams";
	public static final String MTH_SETLOGLEVEL = OUTBOUNDWRAPGEN+".setLogLevel";
	public static final String MTH_SETLOGFILE = OUTBOUNDWRAPGEN+".setLogFile";
	public static final String MTH_GETACCESSFIELDS = OUTBOUNDWRAPGEN+".getAccessibleFields";
	public static final String MTH_PRTPXYNONCOMPPARAM = OUTBOUNDWRAPGEN+".printPxyNonCompParam";
	public static final String MTH_PRTPXYCOMPPARAM = OUTBOUNDWRAPGEN+".printPxyCompParam";
	public static final String MTH_ISRESWRAPPER = OUTBOUNDWRAPGEN+".isResponseWrapper";
	public static final String MTH_PRTPXYRETTYPE = OUTBOUNDWRAPGEN+".printPxyRetType";
	public static final String MTH_PRTFROMPROPSET = OUTBOUNDWRAPGEN+".printFromPropSet";
	public static final String MTH_PRTTOPROPSET = OUTBOUNDWRAPGEN+".printToPropSet";
	public static final String MTH_BEAUTYCLASSNAME = OUTBOUNDWRAPGEN+".BeautifyClassName";
	public static final String MTH_GETPARAMTYPE = OUTBOUNDWRAPGEN+".getParameterizedType";
	public static final String MTH_GENDISP = OUTBOUNDWRAPGEN+".generateDispatcher";
	/**
	 * Carries a parameter list, so its value differs from MTH_GENDISP
	 * ("GeneratedWrapper.generateDispatcher") even though the method name is the same.
	 */
	public static final String MTH_GENDISPWITHARG = OUTBOUNDWRAPGEN+".generateDispatcher(String , ArrayList<String> , boolean)";
	public static final String MTH_WRITEEXCPSTACKTRACE = OUTBOUNDWRAPGEN+".writeExceptionStackTrace";
	public static final String MTH_WRITELOGFUNC = OUTBOUNDWRAPGEN+".writeLogFunctions";
	public static final String MTH_WRITEINVOKEMTH = OUTBOUNDWRAPGEN+".writeInvokeMethod";
	public static final String MTH_WRITEIMPSTATE = OUTBOUNDWRAPGEN+".writeImportStatements";

	public static final String MTH_PRTCASTTOSTR = OUTBOUNDWRAPGEN+".printCastToObject";
	public static final String MTH_PRTCASTTOOBJ = OUTBOUNDWRAPGEN+".printCastToString";

}

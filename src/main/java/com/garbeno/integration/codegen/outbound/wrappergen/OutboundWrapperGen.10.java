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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Generates Java source for outbound wrapper classes by reflecting over JAXB proxy classes and
 * printing code through pwPriObj. Per-run state lives in fields, so one instance must not generate
 * two classes at the same time.
 */
public final class OutboundWrapperGen {

	// Class level variable starts
	private int iSiebelErr ;
	private String strErrAtMeth ;
	private String strErrMsg ;
	private String strWhichCompType ;
	private Hashtable<String,Hashtable> htObjFacMap;
	//Hashtable<String,String> htProxyClsObj	-->	Complex Type Name to its variable name
	//Hashtable<String,Class<?>> htProxyClsCls	-->	Complex Type Name to its class
	//Hashtable<String,String>  htProxyEnum		-->	Enumeration Type Name 
	//Hashtable<String,String>  htWebFault		-->	Webfault classes which need to be treated as child Type as well
	private Hashtable<String,String> 	 		htProxyClsObj ;
	private Hashtable<String,Class<?>> 	 		htProxyClsCls ;
	private Hashtable<String,String>  			htProxyEnum ;
	private Hashtable<String,String>  			htWebFault ;
	/**
	 * Maps each field to the XML element name it is written under in the generated property set.
	 */
	private Hashtable<Field,String> 			htFldMapWithXmlEle;
	/**
	 * Maps each field to its getter. It is cleared and refilled for every class, so entries never
	 * carry over from one class to the next.
	 */
	private Hashtable<Field,Method> 	 		htFldMapWithGetMth =  null;
	private PrintWriter pwPriObj = null ;	
	/**
	 * Set as a side effect of type checks and reset by hand after use. Stale values change which
	 * code is emitted for the next field.
	 */
	private boolean isHolder = false ;
	/**
	 * Set by iscollectiontype. Callers reset it to false after each use, so it reflects only the
	 * most recent check.
	 */
	private boolean isJAXBEle = false ;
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



}

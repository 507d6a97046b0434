package com.garbeno.eai.outbound.util;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.util.Base64;
import com.garbeno.integration.util.SiebelTrace;
import com.sun.org.apache.xerces.internal.dom.ElementNSImpl;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.xml.bind.DatatypeConverter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class converts an input java-object to a string format, which can directly be read by Siebel application. And, from a string
 * value we convert the information to appropriate java-object.
 */
public final class SiebelConvertDataType {

	/**
	 * Keys are matched by exact class, so subclasses are not found; enums match only when
	 * Enum.class itself is passed. BigInteger has no entry, so ConvertDataType rejects it.
	 */
	private HashMap<Class, SiebelSupportData> hm_javaclass;
	/**
	 * Shared instance used only to format stack traces into exception messages.
	 */
	private static FaultSiebelPropertySet objFltSPSet = new FaultSiebelPropertySet();
	/**
	 * Patterns are tried in list order for XMLGregorianCalendar input.
	 */
	private ArrayList<String> alDTFormats = null;
	
	/**
	 * Initialization
	 */
	public SiebelConvertDataType(){
		hm_javaclass = new HashMap<Class, SiebelSupportData>();
		
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Initializing class which converts Data to and From String ");
		
		// Maps the supported Java data types to their conversion kind
		hm_javaclass.put(Boolean.class, SiebelSupportData.BOOLEAN);
		hm_javaclass.put(BigDecimal.class, SiebelSupportData.BIGDECIMAL);
		hm_javaclass.put(Integer.class, SiebelSupportData.INTEGER);
		hm_javaclass.put(GregorianCalendar.class, SiebelSupportData.GREGORIANCALENDAR);
		hm_javaclass.put(XMLGregorianCalendar.class, SiebelSupportData.XMLGREGORIANCALENDAR);
		hm_javaclass.put(Duration.class, SiebelSupportData.DURATION);
		hm_javaclass.put(Double.class, SiebelSupportData.DOUBLE);
		hm_javaclass.put(Short.class, SiebelSupportData.SHORT);
		hm_javaclass.put(Long.class, SiebelSupportData.LONG);
		hm_javaclass.put(Float.class, SiebelSupportData.FLOAT);
		hm_javaclass.put(Byte.class, SiebelSupportData.BYTE);
		hm_javaclass.put(Character.class, SiebelSupportData.CHARACTER);
		hm_javaclass.put(byte[].class, SiebelSupportData.BYTEARRAY);
		hm_javaclass.put(Object.class, SiebelSupportData.OBJECT);
		hm_javaclass.put(QName.class, SiebelSupportData.QNAME);
		hm_javaclass.put(Element.class, SiebelSupportData.ELEMENT);
		hm_javaclass.put(String.class, SiebelSupportData.STRING);
		hm_javaclass.put(Enum.class, SiebelSupportData.ENUM);
		
		//Date Formats
		alDTFormats = new ArrayList<String>();
		// Longest pattern must come first: SimpleDateFormat.parse(String) ignores trailing text,
		// so "MM/dd/yyyy" first would accept a date-time and drop the time.
		alDTFormats.add("MM/dd/yyyy HH:mm:ss");
		alDTFormats.add("MM/dd/yyyy");
		// A time-only string gets the epoch date in the default time zone.
		alDTFormats.add("HH:mm:ss");
		
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Initialized class which converts Data to and From String ");
	}//Constructor-end
		
	/**
     * @param sfc
     * 
     * @throws IllegalArgumentException
     * @throws ParseException
     * @throws DatatypeConfigurationException
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     * @throws TransformerException
     * @return sfc 
     * This method converts Java data to String format and String to java object based on the information provided in StructForCast.
     * 
     * StructForCast variables and the details are...
     * 		1. isCastToObj, if the value is "TRUE" then the call is a request to convert string to object data type, 
     * 						else if it is "FALSE" the call is to convert from object to string data type
     * 
     * 		2. clsFromStrToObj, this variable holds the class information, which we are converting to from String
     * 
     * 		3. clsToStrFromObj, this variable holds the class information, which we are converting from
     * 
     * 		4. strXMLHierarchy, this variable is set to a marker string when the converted object is an XML element.
     * 
     *  	5. objInputValue, this variable contains the value of type Object which we are converting to String format.
     *  
     *  	6. objOutputValue, this variable contains the complete object representation of the string value 
     *  
     *  	7. strInputValue, this variable contains the String value which has to be converted to java-object
     *  
     *  	8. strOutputValue, this variable contains the string representation of the Object value 
     */
	public StructForCast ConvertDataType(StructForCast sfc) throws IllegalArgumentException, ParseException, 
	DatatypeConfigurationException, ParserConfigurationException, SAXException, IOException, TransformerException
	{
		
		Class valueClass;
		SiebelSupportData sfe;
		Object inputValue = null;
		// isCastToObj is a Boolean; null here throws NullPointerException on unboxing.
		if(sfc.isCastToObj) //convert String to objects
		{
			SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Converting data type from : String to : " + sfc.clsFromStrToObj.getSimpleName());
			valueClass = sfc.clsFromStrToObj;
			
			if(hm_javaclass.containsKey(valueClass))
			{
				sfe = hm_javaclass.get(valueClass);
				String str = sfc.strInputValue;
				SiebelTrace.getInstance().trace(null, 5, "GeneratedWrapper", " Converting String value \"" + sfc.strInputValue +"\" to : " + sfc.clsFromStrToObj.getSimpleName());
				sfc = CastToObj(sfe, str, sfc);
			}
			else
			{
				// Only classes registered in the constructor are converted; anything else fails
				// here.
				throw new IllegalArgumentException(valueClass.toString() + " : " + CSSMsgMgr.get(8718306));
			}
			
		}
		else //convert objects to String
		{
			SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Converting data type from : " + sfc.clsToStrFromObj.getSimpleName() + " to : String");
			valueClass = sfc.clsToStrFromObj;
			
			if(hm_javaclass.containsKey(valueClass))
			{
				sfe = hm_javaclass.get(valueClass);
				inputValue = sfc.objInputValue;
				sfc = CastToString(sfe, inputValue, sfc);
			}
			else
			{
				throw new IllegalArgumentException(valueClass.toString() + " : " + CSSMsgMgr.get(8718306));
			}
			
		}
		
		return sfc;
	}
	/**
	 * @param sfe
	 * @param inputValue
	 * @param sfc
	 * @return
	 * @throws IllegalArgumentException
	 * @throws ParseException
	 * @throws DatatypeConfigurationException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 * @throws TransformerException
	 * This method converts java-object to String format.
	 */
	public StructForCast CastToString(SiebelSupportData sfe, Object inputValue, StructForCast sfc) throws IllegalArgumentException, ParseException, 
	DatatypeConfigurationException, ParserConfigurationException, SAXException, IOException, TransformerException
	{
		switch (sfe) {
		case BOOLEAN : {
			// Each cast assumes objInputValue matches the declared class; a mismatch throws
			// ClassCastException.
			sfc.strOutputValue = DatatypeConverter.printBoolean((Boolean)inputValue);
			break;
		}
		case BIGDECIMAL :{
			sfc.strOutputValue = DatatypeConverter.printDecimal((BigDecimal)inputValue);
			break;
		}
		case BIGINTEGER :{
			sfc.strOutputValue = DatatypeConverter.printInteger((BigInteger)inputValue);
			break;
		}
		case INTEGER :{
			sfc.strOutputValue = DatatypeConverter.printInt((Integer)inputValue);
			break;
		}	
		case QNAME :{
			sfc.strOutputValue = ((QName)inputValue).toString();
			break;
		}
		case GREGORIANCALENDAR :{
			// Date.toString format, "EEE MMM dd HH:mm:ss zzz yyyy", in the default time zone.
			sfc.strOutputValue = ((GregorianCalendar)inputValue).getTime().toString();
			break;
		}	
		case XMLGREGORIANCALENDAR :{
			sfc.strOutputValue = ((XMLGregorianCalendar)inputValue).toString();
			break;
		}
		case DURATION :{
			sfc.strOutputValue = ((Duration)inputValue).toString();
			break;
		}
		case DOUBLE :{
			sfc.strOutputValue = DatatypeConverter.printDouble((Double)inputValue);
			break;
		}
		case SHORT :{
			sfc.strOutputValue = DatatypeConverter.printShort((Short)inputValue);
			break;
		}	
		case LONG :{
			sfc.strOutputValue = DatatypeConverter.printLong((Long)inputValue);
			break;
		}
		case FLOAT :{
			sfc.strOutputValue = DatatypeConverter.printFloat((Float)inputValue);
			break;
		}
		case BYTE :{
			sfc.strOutputValue = DatatypeConverter.printByte((Byte)inputValue);
			break;
		}
		case CHARACTER :{
			sfc.strOutputValue = ((Character)inputValue).toString();
			break;
		}	
		case BYTEARRAY :{
			sfc.strOutputValue = Base64.encode((byte[])(byte[])inputValue);
			break;
		}
		case OBJECT :{
			// A value declared as Object but whose runtime class is registered is re-dispatched by
			// that class; clsToStrFromObj is overwritten, so the caller sees the runtime class
			// afterwards.
			if(hm_javaclass.containsKey(sfc.objInputValue.getClass()) && !sfc.objInputValue.getClass().equals(Object.class))
			{
				SiebelConvertDataType sdt = new SiebelConvertDataType();
				sfc.clsToStrFromObj = sfc.objInputValue.getClass();
				sfc = sdt.ConvertDataType(sfc);
			}
			else if(inputValue.getClass().equals(com.sun.org.apache.xerces.internal.dom.ElementNSImpl.class))
			{
				if(((ElementNSImpl)inputValue).getFirstChild() != null)
				{
					sfc.strOutputValue = ((ElementNSImpl)inputValue).getFirstChild().getTextContent();
				}
				else
				{
					throw new IllegalArgumentException(sfc.clsToStrFromObj.toString() + " : " + CSSMsgMgr.get(8718306));
				}
			}
			else
			{
				sfc.strOutputValue = inputValue.toString();
			}
			break;
		}
		case STRING :{
			sfc.strOutputValue = (String)inputValue;
			break;
		}
		case ENUM :{
			try{
				// Reached through ConvertDataType only when the declared class is exactly
				// Enum.class.
				sfc.strOutputValue = ((Enum)inputValue).toString();
			}catch (Exception enumexp) {
				throw new IllegalArgumentException(CSSMsgMgr.get(8718312) + " : " + sfc.clsEnumType.toString() + " = " + inputValue.toString());
			}
			break;
		}
		case ELEMENT :{
			Transformer transformer = null;
			StringWriter stw = new StringWriter();
			try{
				transformer= TransformerFactory.newInstance().newTransformer();
				// Without this the output would begin with an XML declaration.
				transformer.setOutputProperty (OutputKeys.OMIT_XML_DECLARATION, "yes");
				transformer.transform(new DOMSource((Element)inputValue), new StreamResult(stw));
			}catch(TransformerException trnf){
				throw new TransformerException(
						CSSMsgMgr.get(8718312) +" : Element-To-String  : Transformer Exception", trnf.fillInStackTrace());
			}
			sfc.strOutputValue = stw.toString();
			// Only this case sets the marker; it is never reset, so a reused StructForCast keeps
			// it.
			sfc.strXMLHierarchy = "sfe_XMLHierarchy_";
			break;
		}
		default : {
			throw new IllegalArgumentException(sfc.clsToStrFromObj.toString() + " : " + CSSMsgMgr.get(8718306));
		}
		}
		
		// In the re-dispatched OBJECT case this logs the runtime class, not Object.
		SiebelTrace.getInstance().trace(null, 5, "GeneratedWrapper", " Converted data from " + sfc.clsToStrFromObj.getSimpleName() + " value to String value \"" + sfc.strOutputValue +"\"");
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Converted data type from : " + sfc.clsToStrFromObj.getSimpleName() + " to : String");
		
		return sfc;
	}
	/**
     * @param sfc
     * 
     * @throws IllegalArgumentException
     * @throws ParseException
     * @throws DatatypeConfigurationException
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     * @throws TransformerException
     * @return sfc
     * This method converts String to java-object.
     */
	public StructForCast CastToObj(SiebelSupportData sfe, Object inputText, StructForCast sfc) throws IllegalArgumentException, ParseException, DatatypeConfigurationException, ParserConfigurationException, SAXException, IOException, TransformerException
	{
		switch (sfe) {
		case BOOLEAN : {
			sfc.objOutputValue = DatatypeConverter.parseBoolean((String)inputText);
			break;
		}
		case BIGDECIMAL :{
			sfc.objOutputValue = DatatypeConverter.parseDecimal((String)inputText);
			break;
		}
		case BIGINTEGER :{
			sfc.objOutputValue = DatatypeConverter.parseInteger((String)inputText);
			break;
		}
		case INTEGER :{
			sfc.objOutputValue = DatatypeConverter.parseInt((String)inputText);
			break;
		}	
		case QNAME :{
			sfc.objOutputValue = QName.valueOf((String)inputText);
			break;
		}
		case GREGORIANCALENDAR :{
			// The no-argument SimpleDateFormat uses the locale's short date and short time
			// pattern, so a string without a time part fails.
			DateFormat formatter = new SimpleDateFormat();
			GregorianCalendar cal = new GregorianCalendar();
			try{
				cal.setTime(formatter.parse((String)inputText));
			}catch(ParseException pExp)
			{
				// The rethrown exception keeps the original error offset and carries the trace as
				// text in its message.
				Throwable e = pExp.fillInStackTrace();
				throw new ParseException(
						CSSMsgMgr.get(8718309) + " : " +
						objFltSPSet.getStackTrace(e), pExp.getErrorOffset());
			}
			sfc.objOutputValue = cal;
			break;
		}	
		case XMLGREGORIANCALENDAR :{
			XMLGregorianCalendar gCal = null;
			GregorianCalendar grCal = new GregorianCalendar();
			// True only while the current pattern has parsed successfully.
			boolean isConverstionexp = false;
			//Using different formats in order to validate it for a number of patterns.
			/*
			 * ParseException can be thrown, but ideally we catch it and continue. Only if all the formats throw ParseException, at last 
			 * if the format fails then only we stop the call and throw the actual ParseException instead of DatatypeConfigurationException.
			 */
			for(int i = 0; i<alDTFormats.size(); i++)
			{
				SimpleDateFormat sdfrmt = new SimpleDateFormat(alDTFormats.get(i));
				try{ 
					isConverstionexp = true;
					grCal.setTime(sdfrmt.parse((String)inputText)); //validates the string with different formats and if all formats failed then needs to throw error
				}catch(ParseException pExp)
				{
					isConverstionexp = false;
					// Earlier pattern failures are swallowed; only the last pattern's failure is
					// thrown.
					if(i == (alDTFormats.size() -1)) //last format in the list
					{
						Throwable e = pExp.fillInStackTrace();
						throw new ParseException(
								"ParseException : " + CSSMsgMgr.get(8718310) + " : " +
								objFltSPSet.getStackTrace(e), pExp.getErrorOffset());
					}
				}
				if(isConverstionexp){
					
					try {
						// A date-only string fails the first pattern and converts with the second.
						gCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(grCal);
					} catch(DatatypeConfigurationException trnf){
						Throwable e = trnf.fillInStackTrace();
						throw new DatatypeConfigurationException(
								"DatatypeConfigurationException : "+CSSMsgMgr.get(8718310) +" : ", e);
					}
					// Stops at the first pattern that parses.
					break;
				}
			}
			// With three fixed patterns, gCal is always set here unless an exception was thrown
			// above.
			sfc.objOutputValue = gCal;
			break;
		}
		case DURATION :{
			sfc.objOutputValue = DatatypeFactory.newInstance().newDuration((String)inputText);
			break;
		}
		case DOUBLE :{
			sfc.objOutputValue = DatatypeConverter.parseDouble((String)inputText);
			break;
		}
		case SHORT :{
			sfc.objOutputValue = DatatypeConverter.parseShort((String)inputText);
			break;
		}	
		case LONG :{
			sfc.objOutputValue = DatatypeConverter.parseLong((String)inputText);
			break;
		}
		case FLOAT :{
			sfc.objOutputValue = DatatypeConverter.parseFloat((String)inputText);
			break;
		}
		case BYTE :{
			sfc.objOutputValue = DatatypeConverter.parseByte((String)inputText);
			break;
		}
		case CHARACTER :{
			// Only the first character is kept, so "ab" gives 'a'; an empty string throws
			// StringIndexOutOfBoundsException.
			sfc.objOutputValue = new Character((((String)inputText).charAt(0)));
			break;
		}	
		case BYTEARRAY :{
			sfc.objOutputValue = Base64.decode((String)inputText);
			break;
		}
		case OBJECT :{
			sfc.objOutputValue = inputText;
			break;
		}
		case STRING :{
			sfc.objOutputValue = inputText;
			break;
		}
		case ENUM :{
			try{
				// clsEnumType must be set and the text must be the exact, case-sensitive constant
				// name; any failure becomes IllegalArgumentException.
				sfc.objOutputValue = Enum.valueOf(sfc.clsEnumType, (String) inputText);
			}catch (Exception enumexp) {
				throw new IllegalArgumentException(CSSMsgMgr.get(8718312) + " : " + sfc.clsEnumType.toString() + " = " + inputText.toString());
			}
			break;
		}
		case ELEMENT :{
			try{
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				// external entities and DTDs are not resolved
				dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dbFactory.setExpandEntityReferences(false);
				// The factory is not namespace aware, so getLocalName on the parsed nodes returns
				// null.
				sfc.objOutputValue = dbFactory.newDocumentBuilder().
						parse(new InputSource(new StringReader((String)inputText))).getDocumentElement();
			}catch(ParserConfigurationException parsexp){
				parsexp.fillInStackTrace();
				throw new ParserConfigurationException("ParserConfigurationException : " + objFltSPSet.getStackTrace(parsexp));
			}catch(SAXException saxexp){
				saxexp.fillInStackTrace();
				throw new SAXException("SAXException : " + objFltSPSet.getStackTrace(saxexp), saxexp);
			}catch(IOException ioexp){
				Throwable e = ioexp.fillInStackTrace();
				// Callers see an IOException here as DatatypeConfigurationException.
				throw new DatatypeConfigurationException("IOException : " + objFltSPSet.getStackTrace(e), e);
			}
			break;
		}
		
		default : {
			throw new IllegalArgumentException(sfc.clsFromStrToObj.toString() + " : " + CSSMsgMgr.get(8718306));
		}
		}
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Converted data type from : String to : " + sfc.clsFromStrToObj.getSimpleName());
		return sfc;
	}
}

/*
 * Reads the session user name, password, session type and token from a JAX-WS request's SOAP
 * headers into four fields, then copies them to a SiebelJCAAdapterBase. readSoapHeader parses a
 * WS-Security Security header with readStandardSoapHeader when one exists; otherwise it reads
 * Siebel-namespace headers through readSiebelSoapHeaders. Both paths reset the fields to empty
 * strings first, so an empty string means the value was not supplied and reaches the adapter as
 * null.
 */
package com.garbeno.integration.adapter;

import com.garbeno.integration.util.SiebelTrace;
import com.sun.xml.ws.api.message.Header;
import com.sun.xml.ws.api.message.HeaderList;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

public class JCACommon
{
    public static final String USER_NAME = "Username";
    public static final String PASS_WORD = "Password";
    public static final String SESSION_TYPE = "SessionType";
    public static final String SESSION_TOKEN = "SessionToken";
    /**
     * Placeholder put into a header map when an element starts; appendHeaderText replaces it with
     * the first text piece instead of appending to it.
     */
    public static final String EMPTY_STRING = "empty";
    public static final String USERNAME_TOKEN = "UsernameToken";
    public static final String PASSWORD_TEXT  = "PasswordText";
    public static final String SIEBEL_NS = "http://garbeno.com/webservices";
    public static final String STANDARD_NS  = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    public static final String SECURITY_TAG  = "Security";
    public static final String KEY_SESSIONTOKEN      = "SessToken";
    public static final String SIEBEL_HEADER = "siebel-header";
    
    /**
     * These fields stay null until ResetSessionParameters or a setter runs; readSoapHeader calls
     * equals on each getter's result, so both of its paths reset them first.
     */
    private String m_UserName  = null;
    private String m_Password  = null;
    private String m_SessionType  = null;
    private String m_SessionToken  = null;

    public JCACommon()
    {
    }

    /**
     * Keeps the local name of the last started element in type and stores trimmed text only when
     * that name is one of the four credential names, ignoring text under any other element; it
     * does not reset the fields itself.
     */
    public  void readStandardSoapHeader (Header baseHeader)
    {
    	Map<String, String> headerVal = null;
        String type = null;
        String value = null;
        String name = null;
        String nonEmpty = "";
        String empty = "\n";
        // Once a whitespace-only text piece is seen under Username or Password, the flag stays set
        // for the rest of this call, and later text for that element is dropped.
        boolean unameEmpty = false;
        boolean passEmpty = false;
        try
        {
            XMLStreamReader headerXml = baseHeader.readHeader();
        	while (headerXml.hasNext())
        	{
        		if (headerXml.getEventType() == XMLStreamConstants.START_ELEMENT)
        		{
	        		   type = headerXml.getLocalName();
	        		   if(type.equals(USER_NAME) || type.equals(PASS_WORD)||type.equals(SESSION_TYPE) ||type.equals(SESSION_TOKEN) )
	        		   {
	        			    // The map is created only when a credential element starts, so while
	        			    // it is null all text is skipped.
	        			    if(null == headerVal)
	        			    	headerVal = new HashMap<String, String>();
	        				headerVal.put(type, EMPTY_STRING);
	        		   }
        		}
        		if(headerXml.getEventType() == XMLStreamConstants.CHARACTERS)
        		{
        			  int headerTextStart = headerXml.getTextStart();
        			  int headerTextLength =headerXml.getTextLength();
        			  value = new String(headerXml.getTextCharacters(), headerTextStart, headerTextLength);
        			  if(value.trim().isEmpty() && type.equals(USER_NAME))
        				  unameEmpty = true;
        			  else
        				  if(value.trim().isEmpty() && type.equals(PASS_WORD))
        					  passEmpty = true;
        			  String temp = value.trim();
        			  if(null != headerVal && !temp.equals(nonEmpty) && !temp.equals(empty))
        			  {
        				  if(type.equals(USER_NAME) && !unameEmpty)
        				  {
        					  // The setter receives the text joined so far, so the field always
        					  // holds the value read up to the current piece, and the last piece
        					  // leaves it complete.
        					  appendHeaderText(headerVal, USER_NAME, temp);
        					  this.setSessionUserName(headerVal.get(USER_NAME));
        				  }
        				  else if(type.equals(PASS_WORD) && !passEmpty)
        				  {
        					  appendHeaderText(headerVal, PASS_WORD, temp);
        					  this.setSessionPassword(headerVal.get(PASS_WORD));
        				  }
        				  else if(type.equals(SESSION_TYPE))
        				  {
        					  appendHeaderText(headerVal, SESSION_TYPE, temp);
        					  this.setSessionType(headerVal.get(SESSION_TYPE));
        				  }
        				  else if(type.equals(SESSION_TOKEN))
        				  {
        					  appendHeaderText(headerVal, SESSION_TOKEN, temp);
        					  this.setSessionToken(headerVal.get(SESSION_TOKEN));
        				  }
        			  }
        		}
        		headerXml.next();
        	}
        }
        catch (XMLStreamException xse)
        {
        	// A parse error is traced at level 1 and not rethrown, so the fields keep whatever was
        	// read before the error.
        	SiebelTrace.getInstance().trace(null, 1, "readStandardSoapHeader", "Exception : " + xse.getMessage());
        }
    }
    
    // Extract Siebel's specific SOAP headers
    public void readSiebelSoapHeaders (HeaderList hlSoapHeaders)
    {
        // Resetting first means that a value with no matching header stays an empty string, and
        // the session type becomes "None".
        ResetSessionParameters();
        Header soapHeader;
        // Each header's local name is looked up again in SIEBEL_NS, so headers from other
        // namespaces find nothing and are skipped.
        for(int i = 0; i < hlSoapHeaders.size(); i++)
        {
        	soapHeader = hlSoapHeaders.get(i);
        	String siebelHeaderName = soapHeader.getLocalPart();
        	readSiebelSoapHeader(hlSoapHeaders,siebelHeaderName);
        }
    }
    
    // Extract header elements content
    public void readSiebelSoapHeader (HeaderList hlSoapHeaders, String soapFieldName)
    {
    	Map<String, String> headerVal = null;
        String type = null;
        String value = null;
        // The true argument marks the found header as understood; when no header with this name
        // exists, the fields are left unchanged.
        Header soapHeaderList = hlSoapHeaders.get(SIEBEL_NS,soapFieldName,true);
        if (null == soapHeaderList)
        	return;
        try
        {
            XMLStreamReader headerXml = soapHeaderList.readHeader();
        	while (headerXml.hasNext())
        	{
        		if (headerXml.getEventType() == XMLStreamConstants.START_ELEMENT)
        		{
	        		   type = headerXml.getLocalName();
	        		   if(type.equals(soapFieldName))
	        		   {
	        			    if(null == headerVal)
	        			    	headerVal = new HashMap<String, String>();
	        				headerVal.put(type, EMPTY_STRING);
	        		   }
        		}
        		if(headerXml.getEventType() == XMLStreamConstants.CHARACTERS)
        		{
        			  int headerTextStart = headerXml.getTextStart();
        			  int headerTextLength =headerXml.getTextLength();
        			  value = new String(headerXml.getTextCharacters(), headerTextStart, headerTextLength);
          			  if(type.equals(soapFieldName))
          			  {
          				  appendHeaderText(headerVal, soapFieldName, value);
          				  if (type.equals(USERNAME_TOKEN))
          					  this.setSessionUserName(headerVal.get(USERNAME_TOKEN));
          				  else if (type.equals(PASSWORD_TEXT))
          					  this.setSessionPassword(headerVal.get(PASSWORD_TEXT));
          				  else if (type.equals(SESSION_TYPE))
          					  this.setSessionType(headerVal.get(SESSION_TYPE));
          				  else if (type.equals(SESSION_TOKEN))
          					  this.setSessionToken(headerVal.get(SESSION_TOKEN));
         	  	      }
        		}
        		headerXml.next();
        	}
        }
        catch (XMLStreamException xse)
        {
        	SiebelTrace.getInstance().trace(null, 1, "readSiebelSoapHeader", "Exception : " + xse.getMessage());
        }
    }

    /**
     * Puts a header's text under its key, or adds it to the text already read there, as a
     * parser may give one text in several pieces.
     */
    private static void appendHeaderText(Map<String, String> headerVal, String key, String text)
    {
        // The key must already be in the map, which happens when its element starts; for the
        // pieces "ab" and then "cd", the value goes from the placeholder to "ab" to "abcd".
        headerVal.put(key, headerVal.get(key).equals(EMPTY_STRING) ? text : headerVal.get(key) + text);
    }

    /**
     * Reads the session parameters from the SOAP headers (standard security
     * header if present, Siebel headers otherwise) and copies them to the adapter.
     * @param jcaAdapter
     * @param commAck
     * @param wsContext
     */
    public void readSoapHeader (SiebelJCAAdapterBase jcaAdapter, JCACommon commAck, WebServiceContext wsContext)
    {
    	// The header list comes from the current message context, so this must run while a request
    	// is being handled.
    	HeaderList hlSoapHeaders = (HeaderList)wsContext.getMessageContext().get("com.sun.xml.ws.api.message.HeaderList");
        Header soapHeaderList = hlSoapHeaders.get(STANDARD_NS,SECURITY_TAG,true);
        if (null != soapHeaderList)
        {
        	// readStandardSoapHeader does not reset, so any earlier values on commAck are cleared
        	// here; values are read into commAck, not into this instance.
        	commAck.ResetSessionParameters();
        	for (int i = 0; i < hlSoapHeaders.size(); i++)
        		commAck.readStandardSoapHeader(soapHeaderList);
        }
        else
        	commAck.readSiebelSoapHeaders(hlSoapHeaders);

        // Copy commAck parameters to SiebelJCAAdapterBase
        if(commAck.getSessionUserName().equals(""))
        	jcaAdapter.setSessionUserName(null);
        else
        	jcaAdapter.setSessionUserName(commAck.getSessionUserName());
        if(commAck.getSessionPassword().equals(""))
        	jcaAdapter.setSessionPassword(null);
        else
        	jcaAdapter.setSessionPassword(commAck.getSessionPassword());
        // The session type is never empty here, because setSessionType turns "" into "None"; a
        // request without one therefore passes "None" to the adapter rather than null.
        if(commAck.getSessionType().equals(""))
        	jcaAdapter.setSessionType(null);
        else
        	jcaAdapter.setSessionType(commAck.getSessionType());
        if(commAck.getSessionToken().equals(""))
        	jcaAdapter.setSessionToken(null);
        else
        	jcaAdapter.setSessionToken(commAck.getSessionToken());
    }
    
    /**
     * Puts the adapter's current token, which may be null, into the message context under the same
     * name as KEY_SESSIONTOKEN.
     */
    public void SetSessionContext (SiebelJCAAdapterBase jcaAdapter, WebServiceContext wsContext){
    	MessageContext msCtxt = wsContext.getMessageContext() ;
    	msCtxt.put("SessToken",jcaAdapter.getSessionToken());
    }
    
    /**
     * Goes through the setters, so the session type ends as "None" rather than empty.
     */
    public void ResetSessionParameters()
    {
    	setSessionUserName("");
    	setSessionPassword("");
    	setSessionType("");
    	setSessionToken("");
    }

    public void setSessionUserName(String name)
    {
    	m_UserName = name;
    }
    public String getSessionUserName()
    {
    	return m_UserName;
    }
    public void setSessionPassword(String name)
    {
    	m_Password = name;
    }
    public String getSessionPassword()
    {
    	return m_Password;
    }
    /**
     * Stores "None" for null, empty or any case of "None". Stateless, Stateful and
     * ServerDetermined are kept in the case given, so "stateless" stays "stateless", and anything
     * else is traced at level 3 and becomes "None".
     */
    public void setSessionType(String name)
    {
        if (name == null || name.equalsIgnoreCase("None") || name.equals(""))
        {
        	m_SessionType  = "None";
        }
        else if (name.equalsIgnoreCase("None") ||
                 name.equalsIgnoreCase("Stateless") ||
                 name.equalsIgnoreCase("Stateful") ||
                 name.equalsIgnoreCase("ServerDetermined"))
        {
        	m_SessionType = name;
        }
        else
        {
               SiebelTrace.getInstance().trace(null, 3, "JCACommon.setSessionType", "Invalid Session Type \"" + name + "\". Defaulting it to \"None\".");
               m_SessionType = "None";
        }
    }
    public String getSessionType()
    {
    	return m_SessionType;
    }
    public void setSessionToken(String name)
    {
    	m_SessionToken = name;
    }
    public String getSessionToken()
    {
    	return m_SessionToken;
    }
}

package com.garbeno.integration.util;

import com.garbeno.integration.adapter.SiebelJCAAdapterBase;
import com.sun.xml.ws.api.message.Header;
import com.sun.xml.ws.api.message.HeaderList;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.ws.WebServiceContext;

public class JCACommon {
	public static final String USER_NAME = "Username"; 
	public static final String PASS_WORD = "Password";	
	public static final String SESSION_TYPE = "SessionType";
	public static final String SESSION_TOKEN = "SessionToken";
	/**
	 * Marker meaning "element seen, no text yet"; a real header value equal to this word would be
	 * taken as not yet filled.
	 */
	public static final String EMPTY_STRING = "empty";
	public static final String USERNAME_TOKEN ="UsernameToken"; 
	public static final String PASSWORD_TEXT = "PasswordText" ;
	public static final String SIEBEL_NS = "http://garbeno.com/webservices";
	public static final String STANDARD_NS
	        = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
	public static final String SECURITY_TAG = "Security";
	public static final String KEY_SESSIONTOKEN = "SessToken";
	public static final String SIEBEL_HEADER = "siebel-header";	
	
	private String m_UserName = null;
	private String m_Password = null;
	private String m_SessionType = null;
	private String m_SessionToken = null;

     /**
 	 * Reads and processes soap request headers when standard WSS username token 
	 * profile is used. 
	 * @param header Soap header element.
	 * 
	 */
	public void readStandardSoapHeader(Header header) {		
		Map<String,String> authParams = null;
		XMLStreamReader xmlStreamReader = null;
		String elemName = null;
		// Set when the Username or Password element carries only whitespace, so that element is
		// never given a value and keeps the marker.
		boolean blank_Uname = false;
		boolean blank_Psd = false;
		
		try {
			xmlStreamReader = header.readHeader();	
		    while (xmlStreamReader.hasNext()) {
		      if(xmlStreamReader.getEventType()
		             == XMLStreamReader.START_ELEMENT) {
		        // elemName keeps the last start tag seen, so character events are matched to the
		        // most recently opened element.
		        elemName =  xmlStreamReader.getLocalName();
		        if (elemName.equals(USER_NAME) ||
		            elemName.equals(PASS_WORD) ||
		            elemName.equals(SESSION_TYPE) ||
		            elemName.equals(SESSION_TOKEN) ) {
		          if (authParams == null)
		        	  authParams = new HashMap<String,String>();
		          authParams.put(elemName, JCACommon.EMPTY_STRING);
		        }
		      }
		      if(xmlStreamReader.getEventType()
		             == XMLStreamReader.CHARACTERS) {
		        int eventStart = xmlStreamReader.getTextStart();
		        int eventLength = xmlStreamReader.getTextLength ();
		        String strValue = new String (xmlStreamReader.getTextCharacters(),
		                                 eventStart, eventLength);
                // If text arrives before any start element, elemName is still null and this call
                // throws NullPointerException.
                if (strValue.trim().isEmpty() &&
	            	elemName.equals(USER_NAME)) {	    
		          blank_Uname = true;
		        }
                else if (strValue.trim().isEmpty() &&
	            	elemName.equals(PASS_WORD)) {	    
		          blank_Psd = true;
		        }
                strValue = strValue.trim();
		        // Comparing a String with a Character is never true; only the empty check after
		        // trimming skips whitespace-only text.
		        if (strValue.equals("") ||  strValue.equals('\n'))               
		          ;
		        else 
		        if (elemName.equals(USER_NAME) && authParams.get(USER_NAME) != null &&
		            blank_Uname == false) {
		          appendHeaderText(authParams, USER_NAME, strValue);
				  setSessionUserName(authParams.get(USER_NAME));					
		        } 
		        else 
		        if (elemName.equals(PASS_WORD) && authParams.get(PASS_WORD) != null &&
			            blank_Psd == false ) {
			      appendHeaderText(authParams, PASS_WORD, strValue);
				  setSessionPassword(authParams.get(PASS_WORD));
		        }
		        else 
		        if (elemName.equals(SESSION_TYPE) && authParams.get(SESSION_TYPE) != null) {
		          appendHeaderText(authParams, SESSION_TYPE, strValue);
				  setSessionType(authParams.get(SESSION_TYPE));					
		        }
		        else 
		        if (elemName.equals(SESSION_TOKEN) && authParams.get(SESSION_TOKEN) != null) {
		          appendHeaderText(authParams, SESSION_TOKEN, strValue);
				  setSessionToken(authParams.get(SESSION_TOKEN));		
		        }
		      }
		      xmlStreamReader.next();
		    }
		} catch (XMLStreamException e) {
		   	 SiebelTrace.getInstance().trace
		 			(null, 1, "readStandardSoapHeader", 
		 				"Exception : " + e.getMessage());
		}
	}	
		
	    /**
	     * Reads and processes soap request headers for all siebel headers
	     * @param headerList Header List that containes session elements userName, 
	     * password and/or session token, session type.
	     */
	    public void readSiebelSoapHeaders(HeaderList headerList)
	    {
	        // All four values start as empty strings so readSoapHeader can map absent headers to
	        // null.
	        ResetSessionParameters();               
	    	for(int i = 0; i<headerList.size(); i++){	      
	         // Each header is looked up again by local name in the Siebel namespace; headers from
	         // other namespaces are skipped.
	         if (SIEBEL_NS.equals(headerList.get(i).getNamespaceURI()))
	         readSiebelSoapHeader(headerList, headerList.get(i).getLocalPart());
	          }
	    } 
	    /**
	     * Reads and processes soap request headers for siebel session elements: 
		 * userName, password and/or session token, session type.
		 * @param headerList Header List that containes session elements userName, 
		 * password and/or session token, session type.
		 * @param localPartName Local part name, like sessionTok. 
	     */
	    public void readSiebelSoapHeader(HeaderList headerList, String localPartName)
	    {
			Map<String,String> authParams = null;
	        Header header 
	        = headerList.get(SIEBEL_NS, localPartName, true);
	    	XMLStreamReader xmlStreamReader = null;
	    	String elemName = null;

			try {
				xmlStreamReader = header.readHeader();	
			    while (xmlStreamReader.hasNext()) {
			      if(xmlStreamReader.getEventType()
			             == XMLStreamReader.START_ELEMENT) {
			        elemName =  xmlStreamReader.getLocalName();
			        if (elemName.equals(localPartName) ) {
			          if (authParams == null)
			        	  authParams = new HashMap<String,String>();
			          authParams.put(elemName, JCACommon.EMPTY_STRING);
			        }
			      }
			      if(xmlStreamReader.getEventType()
			             == XMLStreamReader.CHARACTERS) {
			        int eventStart = xmlStreamReader.getTextStart();
			        int eventLength = xmlStreamReader.getTextLength ();
			        String strValue = new String (xmlStreamReader.getTextCharacters(),
			                                 eventStart, eventLength);
				        // Text events of the element are joined, so split text is kept whole.
				        if (elemName.equals(localPartName)) {
				          appendHeaderText(authParams, localPartName, strValue);
						  // Only UsernameToken, PasswordText, SessionType and SessionToken reach
						  // the session fields; other Siebel headers are read but discarded.
						  if (elemName.equals(USERNAME_TOKEN)) {
						    setSessionUserName(authParams.get(USERNAME_TOKEN));
							}
						else 
						if (elemName.equals(PASSWORD_TEXT)) {
						    setSessionPassword(authParams.get(PASSWORD_TEXT));
						}
						else
						if(elemName.equals(SESSION_TYPE)) {
						  setSessionType(authParams.get(SESSION_TYPE));
						}
						else 
						if (elemName.equals(SESSION_TOKEN)) {
						    setSessionToken(authParams.get(SESSION_TOKEN));			        
						}
			        }
			      }
			      //Advance to next element
			      xmlStreamReader.next();
			    }

			} catch (XMLStreamException e) {
				 SiebelTrace.getInstance().trace
				 			(null, 1, "readSiebelSoapHeader", 
				 				"Exception : " + e.getMessage());
			}
	    }

	    /**
	     * Puts a header's text under its key, or adds it to the text already read there, as a
	     * parser may give one text in several pieces.
	     */
	    private static void appendHeaderText(Map<String, String> authParams, String key, String text) {
	        authParams.put(key, authParams.get(key).equals(JCACommon.EMPTY_STRING) ? text : authParams.get(key) + text);
	    }
	    
	    /**
	     * Read Soap Header and initialize base class.
	     * @param base Adapter class 
	     * @param jcomBase Base Adapter common class 
		 * @param ctx web service context.
	     * 
	     */
   public void readSoapHeader(SiebelJCAAdapterBase base, JCACommon jcomBase, WebServiceContext ctx) {
	    HeaderList headerList = (HeaderList)ctx.getMessageContext().get("com.sun.xml.ws.api.message.HeaderList");
        // A WS-Security header takes precedence; Siebel-specific headers are read only when it is
        // absent.
        Header header = headerList.get(JCACommon.STANDARD_NS, JCACommon.SECURITY_TAG, true);
        
	    if (header != null) {	    
	    	jcomBase.ResetSessionParameters();
			
	      // The same security header is parsed once per header in the list; repeated passes refill
	      // the same fields.
	      for(int i = 0; i<headerList.size(); i++){	      
	          jcomBase.readStandardSoapHeader(header);
	      }
	    } else {		    	
	      jcomBase.readSiebelSoapHeaders(headerList); 
	    }		
			
		// Empty means not supplied and is passed on as null; these calls assume
		// ResetSessionParameters ran so none of the getters return null.
		if (jcomBase.getSessionUserName().equals(""))
			base.setSessionUserName(null);
		else
			base.setSessionUserName(jcomBase.getSessionUserName());
		
		if (jcomBase.getSessionPassword().equals(""))
			base.setSessionPassword(null);
		else
			base.setSessionPassword(jcomBase.getSessionPassword());
		
		if (jcomBase.getSessionType().equals(""))
			base.setSessionType(null);
		else
			base.setSessionType(jcomBase.getSessionType());
		
		if (jcomBase.getSessionToken().equals(""))
			base.setSessionToken(null);
		else
			base.setSessionToken(jcomBase.getSessionToken());		

      }
      
     /**
      *Set the session token in the context.
      * @param  base Adapter class.
      * @param ctx web service context.
      */
     public void SetSessionContext(SiebelJCAAdapterBase base, WebServiceContext ctx) {
        //Set session token in the context.
		  ctx.getMessageContext().put(JCACommon.KEY_SESSIONTOKEN, base.getSessionToken());
	  } 
	 
	/**
	 * Reset session parameter.
	 */			    
  	public void ResetSessionParameters() {
    	setSessionUserName("");
    	setSessionPassword("");
    	setSessionType("");	
    	setSessionToken("");
	} 
  	
	/**
	 * Set session user name.
	 * @param username session user name.
	 */  	
  	public void setSessionUserName(String username) {
  		m_UserName = username;
  	}
  	
	/**
	 * Return session user name.
	 * @return session user name.
	 */  			
  	public String getSessionUserName() {
  		return m_UserName;
  	}
  	
	/**
	 * Set session password.
	 * @param password session password.
	 */    	
  	public void setSessionPassword(String password) {
  		m_Password = password;
  	}
  	
	/**
	 * Return session password.
	 * @return session password.
	 */  			  	
  	public String getSessionPassword() {
  		return m_Password;
  	}
  	
	/**
	 * Set session type.
	 * @param sessionType session type
	 */    	  	
  	public void setSessionType(String sessionType) {
  		m_SessionType= sessionType;
  	}
  	
	/**
	 * Return session type.
	 * @return session type.
	 */  			  	
  	public String getSessionType() {
  		return m_SessionType;
  	}   
  	
	/**
	 * Set session token.
	 * @param  sessionToken session token.
	 */    	    	
  	public void setSessionToken(String sessionToken) {
  		 m_SessionToken = sessionToken;
  	}
  	
	/**
	 * Return Session token.
	 * @return Session token.
	 */  			    	
  	public String getSessionToken() {
  		return m_SessionToken;
  	}  	
}

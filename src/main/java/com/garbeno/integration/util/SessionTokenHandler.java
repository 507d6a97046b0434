/*
 * Rewrites SOAP messages and faults passing through a JAX-WS handler chain, and the changes depend
 * on whether the message context roles include "SiebelEAI" and on the message direction. For
 * SiebelEAI responses, handleMessage unwraps the body, strips or renames namespace prefixes
 * through traverse and traverseSibling, and switches envelope and body to the SOAP-ENV prefix. For
 * SiebelEAI requests, it wraps the body's first element in a shallow copy of itself. The session
 * token is read from the context key that JCACommon.SetSessionContext fills and is added as a
 * header on outbound messages. handleFault parses ErrMsg blocks from the fault detail text, either
 * rebuilding the whole fault (SiebelEAI) or only replacing its fault string (other callers).
 */
package com.garbeno.integration.util;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.w3c.dom.Node;

/**
 *<p>
 *<b>
 * Handler class takes care of adding the SOAP headers to adapter response. 
 *</b>
 *</p>
 */
public class SessionTokenHandler implements SOAPHandler<SOAPMessageContext> {
	
	
     /**
      *Constructor of class for SessionTokenHandler.
      */
	public SessionTokenHandler() {
	}
	
	/**
	 * Gets the header blocks that can be processed by this SOAPHandler instance.
	 * @return Set of header blocks 
	 */
	@Override
	public Set<QName> getHeaders() {
		// Returns an empty set, so the handler claims no header blocks as understood by it.
		return Collections.emptySet();
	}
	
	/**
	 * Handles a message for the registered endpoint.
	 * @param messageContext message context that can be accessed to look at true inbound request and true outbound-response 
	 * @return boolean continue processing other handlers along the chain
	 */
	@Override
	public boolean handleMessage(SOAPMessageContext messageContext ) 
	{
		// JAX-WS sets this property to true for responses leaving the endpoint and false for
		// incoming requests, and every branch below tests it.
		boolean outbound = ((Boolean)messageContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)).booleanValue();
		boolean isSiebelEai = false;
		SOAPMessage msg = null;
		// The "SiebelEAI" role decides the rewriting mode; null roles count as not SiebelEAI.
		Set roles = messageContext.getRoles();
		if (roles != null && roles.contains("SiebelEAI")) {
			isSiebelEai = true;
		}
		try 
		{
			//Add header information to response. 
			if (isSiebelEai && outbound)
			{
				SOAPBody body = messageContext.getMessage().getSOAPBody();
				
				SOAPElement bodyElement = null;
				SOAPElement sibling = null;
				SOAPElement firstChildOfSibling = null;			
				String defaultNS = null;
				
				//Remove extraneous XML statements between body element and business component.
		   	    bodyElement = (SOAPElement) body.getFirstChild().getFirstChild();
		   	    // The body's grandchild is saved before the body is emptied and then re-added as
		   	    // its only child, so Body > Wrapper > Component becomes Body > Component.
		   	    body.removeContents();
		   	    body.addChildElement(bodyElement);  
		   	    // Walks the direct children of that element; each simple child gets the "ns"
		   	    // prefix and each complex child has its descendants renamed through traverse.
		   	    firstChildOfSibling = (SOAPElement) body.getFirstChild().getFirstChild();
		   	    
		   	    //Ensure to use namespace prefix instead of default.
		        while (firstChildOfSibling != null) {
		          //If the child has a text node, it is not an complex element
		          if (firstChildOfSibling.getFirstChild() != null &&
		              firstChildOfSibling.getFirstChild().getNodeType() 
	              	 == Node.TEXT_NODE) {
		            // The next sibling is taken before the prefix change, so the walk continues
		            // from the current position in the tree.
		            sibling = (SOAPElement) firstChildOfSibling.getNextSibling();
		            firstChildOfSibling.removeNamespaceDeclaration
		                         (firstChildOfSibling.getPrefix());
		            // A child whose first node is text counts as a simple element: its own prefix
		            // declaration is removed and it gets the prefix "ns".
		            firstChildOfSibling.setPrefix("ns");
		          } else { //Complex element, traverse recursively.
		        	 // Complex child: descendants lose their namespaces in traverse, then the
		        	 // child keeps its namespace URI but gets an empty prefix through the new
		        	 // QName.
		        	 traverse(firstChildOfSibling);
		            QName tempQName = null;
		            defaultNS = null;
		            if (firstChildOfSibling != null) {
		              defaultNS = firstChildOfSibling.getElementQName().getNamespaceURI();
		              firstChildOfSibling.removeNamespaceDeclaration
		                 (firstChildOfSibling.getPrefix()); 
		              tempQName =  new QName(defaultNS,
		                          firstChildOfSibling.getElementQName().getLocalPart(), "");
		              firstChildOfSibling.setElementQName(tempQName);               
		            }            
		            sibling = (SOAPElement) firstChildOfSibling.getNextSibling();
		          }
		          firstChildOfSibling = sibling;
		        }           
			      
				//Remove body wrapper elements around soap body
		        QName tempQName = null;
		        // After the walk, the body's first element keeps its namespace URI and is renamed
		        // with the prefix "ns".
		        bodyElement = (SOAPElement) body.getFirstChild();	        
		        defaultNS = bodyElement.getElementQName().getNamespaceURI();
		        bodyElement.removeNamespaceDeclaration(bodyElement.getPrefix());
		        tempQName = new QName(defaultNS, bodyElement.getLocalName(), "ns");		        		        
		        bodyElement.setElementQName(tempQName);
		        
				//Replacing soap prefixes
				msg = messageContext.getMessage();
				msg.getSOAPBody().setPrefix("SOAP-ENV");	
				SOAPPart sp = msg.getSOAPPart( );
				SOAPEnvelope se = sp.getEnvelope( );			
				se.addNamespaceDeclaration("xsi", "http://www.w3.org/2001/XMLSchema-instance");
			    se.addNamespaceDeclaration("xsd", "http://www.w3.org/2001/XMLSchema");				
				se.setPrefix("SOAP-ENV");					
				se.removeNamespaceDeclaration("S");		
				// The token comes from the message context, where JCACommon.SetSessionContext
				// stores it under KEY_SESSIONTOKEN; null or "" means no token header is added.
				String sessionToken = (String) messageContext.get(JCACommon.KEY_SESSIONTOKEN); 
				SOAPPart soapPart = messageContext.getMessage().getSOAPPart();
				 
				SOAPEnvelope env = soapPart.getEnvelope();
				if (sessionToken != null && !sessionToken.equals("")) { 
					Name name = env.createName (JCACommon.SESSION_TOKEN, JCACommon.SIEBEL_HEADER , JCACommon.SIEBEL_NS);
					env.getHeader().addHeaderElement(name).addTextNode(sessionToken);					
					env.getHeader().setPrefix("SOAP-ENV");
				} else {
					// With no token, the whole Header element is detached so the response carries
					// no empty header.
					env.getHeader().detachNode(); //Do not include empty header elements  			  				
				}			
				// The envelope and body prefix steps run again here on the message fetched anew,
				// after the header step.
				msg = messageContext.getMessage();
				msg.getSOAPBody().setPrefix("SOAP-ENV");	
				sp = msg.getSOAPPart( );
				se = sp.getEnvelope( );	
				se.addNamespaceDeclaration("xsi", "http://www.w3.org/2001/XMLSchema-instance");
			    se.addNamespaceDeclaration("xsd", "http://www.w3.org/2001/XMLSchema");		    				
				se.setPrefix("SOAP-ENV");
				se.removeNamespaceDeclaration("S");
			}
						
			// For callers without the SiebelEAI role the body is left as is and only the token
			// header is added; the header is not detached when there is no token.
			if (!isSiebelEai && outbound)
			{
				String sessionToken = (String) messageContext.get(JCACommon.KEY_SESSIONTOKEN); 
				SOAPEnvelope env = messageContext.getMessage().getSOAPPart().getEnvelope();
				if (sessionToken != null && !sessionToken.equals("")) { 
					Name name = env.createName (JCACommon.SESSION_TOKEN, JCACommon.SIEBEL_HEADER , JCACommon.SIEBEL_NS);
					env.getHeader().addHeaderElement(name).addTextNode(sessionToken);
					env.getHeader().setPrefix("SOAP-ENV");
				}
			}
			if (isSiebelEai && !outbound)
			{
				//Wrap the request body in a shallow copy of its own first element.
				SOAPElement newRequestElement = null;				
				SOAPElement bodyElement = null;

				SOAPBody body = messageContext.getMessage().getSOAPBody();
		   	    bodyElement = (SOAPElement) body.getFirstChild();
		   	    // cloneNode(false) copies the element and its attributes but not its children, so
		   	    // the clone is emptied and the original is placed under it: Body > Req becomes
		   	    // Body > Req > Req.
		   	    newRequestElement = (SOAPElement) body.getFirstChild().cloneNode(false) ;	//Copies attributes.
		   	    
		   	    newRequestElement.removeContents();
		   	    newRequestElement.addChildElement(bodyElement);
		   	    
		        body.removeContents();     
		        body.addChildElement(newRequestElement);
			}
		} catch (SOAPException e) 
		{
		   	 SiebelTrace.getInstance().trace
		 			(null, 1, "handleMessage", 
		 				"Exception : " + e.getMessage());
		}
		// Returns true even after a traced SOAPException, so the other handlers in the chain still
		// run.
		return true;				
	  }
	
	     /**
	      * Processes the SOAP Message and removes any extraneous siebel xml.
	      * Strips the namespace from the element names.
	      */
		private void traverse(SOAPElement soapElement) {
			SOAPElement nextClildElement = null;
			QName elemName = null;
			try {
				// If the first child is an element, the chain that starts at its next sibling is
				// processed and then the first child's name is stripped. Otherwise the element's
				// siblings are walked and the element itself is stripped. In both cases
				// traverseSibling runs on this element once more at the end.
				if (soapElement != null &&
				    soapElement.getNodeType() != Node.TEXT_NODE) {
				    Object defaultNS = null;
					if (soapElement.getFirstChild() != null &&
					   soapElement.getFirstChild().getNodeType() != Node.TEXT_NODE)
					{
						nextClildElement = (SOAPElement) soapElement.getFirstChild();
						traverse((SOAPElement)nextClildElement.getNextSibling());
						// A QName built from the local name only has an empty namespace and
						// prefix, so the element leaves its namespace.
						elemName =  new QName(nextClildElement.getLocalName());
						nextClildElement.setElementQName(elemName);
					}
					else {
						traverseSibling(soapElement);
						elemName =  new QName(soapElement.getLocalName());
						soapElement.setElementQName(elemName);    
					}
				}
				else {
					if (soapElement != null) {
						elemName =  new QName(soapElement.getLocalName());
						soapElement.setElementQName(elemName );
					}
				}
				traverseSibling(soapElement);
			} catch (SOAPException e) {
			   	 SiebelTrace.getInstance().trace
			 			(null, 1, "traverseSibling", 
			 				"Exception : " + e.getMessage());
			}
		  }	

	     /**
	      * Processes the SOAP Message and removes any extraneous siebel xml.
	      * Strips the namespace from the element names of the siblings. 
	      */		
		private void traverseSibling(SOAPElement siblingElement) {
			SOAPElement nextClildElement = null;
			SOAPElement sibling = null;
			QName elemName = null;
			try {
				// Null marks the end of a sibling chain and ends the recursion.
				if (siblingElement == null)
					return;
				if (siblingElement.getFirstChild() != null &&
				    siblingElement.getFirstChild().getNodeType() 
				     != Node.TEXT_NODE) {
					nextClildElement = (SOAPElement)
					  siblingElement.getFirstChild();
					traverse(nextClildElement);
				}
				// For each later sibling, its first element child and then the sibling itself are
				// renamed to bare local names.
				sibling = (SOAPElement) siblingElement.getNextSibling();	
				//Position of the current sibling after siblingElement
				int siblingCount = 1;				
				while (sibling != null ) {
					if (sibling.getFirstChild() != null &&
					sibling.getFirstChild().getNodeType() != Node.TEXT_NODE) {
						traverse((SOAPElement) sibling.getFirstChild());
						elemName =  new QName(((SOAPElement)sibling.getFirstChild()).
							   getElementQName().getLocalPart());
						((SOAPElement)sibling.getFirstChild()).setElementQName(elemName );
					}
					elemName =  new QName(sibling.getElementQName().getLocalPart());
					sibling.setElementQName(elemName );  
					siblingCount++;
					// The next sibling is found again by stepping siblingCount times from
					// siblingElement; for example, siblingCount 2 gives the second sibling after
					// siblingElement.
					sibling = siblingElement;
					//get sibling
					for (int i = 0; i < siblingCount; i++)
					  sibling = (SOAPElement) sibling.getNextSibling();
				}
			} catch (SOAPException e) {
			   	 SiebelTrace.getInstance().trace
			 			(null, 1, "traverse", 
			 				"Exception : " + e.getMessage());
			}
		}
		
	
	/**
	 * Walks three first-child steps below the fault detail, for example detail > a > b > text, and
	 * returns that node's value; a missing or shallower detail returns null.
	 */
	private String faultDetailText(SOAPFault fault) {
		Node node = fault.getDetail();
		for (int i = 0; i < 3 && node != null; i++)
			node = node.getFirstChild();
		return node == null ? null : node.getNodeValue();
	}

	/** Returns <code>true</code> to continue processing.
	 * @param messageContext MessageContext
	 * @return boolean true default.
	 */
	@Override
	public boolean handleFault( SOAPMessageContext messageContext ) {
		// Fault handling uses the same direction and role tests as handleMessage.
		Boolean outbound = (Boolean) messageContext.get (
				MessageContext.MESSAGE_OUTBOUND_PROPERTY);					
		
		SOAPMessage msg = messageContext.getMessage( );
		SOAPPart sp = msg.getSOAPPart( );
		String outStart = "<ErrMsg>";
		String[] outError = null;
		String [] soapError = null;
		String strMSg = "";
		String errorCode = "";
		String errorSymbol = "";
		boolean isSiebelEai = false;
		Set roles = messageContext.getRoles();
		if (roles != null && roles.contains("SiebelEAI")) {
			isSiebelEai = true;
		}	    
		try {
			//Process fault message. 
			if (isSiebelEai && outbound) {
				SOAPEnvelope se = sp.getEnvelope( );
				//Remove details exception field. 
				if (msg.getSOAPBody().getFault() != null) {
					// Reads the text node three levels below the fault detail; a missing or
					// shallower detail yields null.
					String strSOAPMsg = faultDetailText(msg.getSOAPBody().getFault());
					if (strSOAPMsg != null) {
						// Example with detail text "x<ErrMsg>Bad (SBL-EAI-1).</ErrMsg>": the split
						// gives ["x", "Bad (SBL-EAI-1).</ErrMsg>"]. Part 0 has no closing tag and
						// is skipped. Part 1 gives strMSg "Bad (SBL-EAI-1).", and errorCode
						// becomes "SBL-EAI-1" followed by the spaces that replace ')' and '.'.
						soapError = strSOAPMsg.split(outStart);
						// When more than one block is found, each part is scanned. When there is
						// no ErrMsg marker at all, the whole detail text becomes the message.
						if (soapError != null && soapError.length > 1)
						  for (int i = 0; i < soapError.length; i++) {
							outError = null;
							if (soapError[i].indexOf("</ErrMsg") >= 0)
							  outError = soapError[i].split("</ErrMsg");
							if (outError == null || outError.length <= 0)
							  continue;
							if (strMSg.equals(""))
							  strMSg = outError[0];
							// The error code is taken only from the first message kept in strMSg,
							// starting at its "SBL-EAI" text.
							if (errorCode.equals("") && strMSg.indexOf("SBL-EAI") >= 0 ) {
							 errorCode = strMSg.substring(strMSg.indexOf("SBL-EAI"));
							 if (errorCode.indexOf(")") >= 0)
							   errorCode = errorCode.replace(')',' ');
							 if (errorCode.indexOf(".") >= 0)
							   errorCode = errorCode.replace('.',' ');
							}
							// The error symbol is the first block without "SBL-EAI"; text
							// containing "No error strings" resets it to "" so a later block can
							// fill it.
							if (errorSymbol.equals("") && outError[0].indexOf("SBL-EAI") < 0 ) {
							 errorSymbol = outError[0];
							 if (errorSymbol.indexOf("No error strings") >= 0)
							   errorSymbol = "";
							}
						  }
						else
						if (soapError.length == 1)
						  strMSg = strSOAPMsg;
					}
				}	//End of msg
				// The original fault is detached and replaced, so any detail it carried is dropped
				// from the response.
				se.setPrefix("SOAP-ENV");
				se.removeNamespaceDeclaration("S");
				//Replace prefix
				msg.getSOAPBody().getFault().detachNode();
				SOAPBody body = msg.getSOAPBody();			
				body.removeNamespaceDeclaration("S");
				body.setPrefix("SOAP-ENV");
				// The new fault string is strMSg, which stays "" when no detail text was found.
				SOAPFault newFault = body.addFault();								
				newFault.setFaultString(strMSg);
				//Creates the child nodes. 
				Detail detail = newFault.addDetail();				
				// The detail nests siebdetail > logfilename > errorstack > error > errorcode,
				// errorsymbol and errormsg, all using the "siebelf" prefix declared on siebdetail.
				SOAPElement siebdetail = detail.addChildElement
							("siebdetail", "siebelf", "http://www.garbeno.com/ws/fault");
				SOAPElement logfilename = siebdetail.addChildElement
						 ("logfilename", "siebelf");
				SOAPElement errorstack  = logfilename.addChildElement
						 ("errorstack", "siebelf");
				SOAPElement error = errorstack.addChildElement
						 ("error", "siebelf");
				error.addChildElement
						 ("errorcode", "siebelf").addTextNode(errorCode);
				error.addChildElement
						 ("errorsymbol", "siebelf").addTextNode(errorSymbol);
				error.addChildElement
						 ("errormsg", "siebelf").addTextNode(strMSg);
			}
			
			// Other callers keep their original fault, and only its fault string is replaced by
			// the text of the first ErrMsg block.
			if (!isSiebelEai && outbound) {
				SOAPEnvelope se = sp.getEnvelope( );
				if (msg.getSOAPBody().getFault() != null) {
					String strSOAPMsg = faultDetailText(msg.getSOAPBody().getFault());
					if (strSOAPMsg != null) {
						soapError = strSOAPMsg.split(outStart);
						if (soapError != null && soapError.length > 1) {
							// Non-EAI callers keep the original fault; only the fault string is
							// replaced with the first ErrMsg block.
							outError = soapError[1].split("</ErrMsg");
							if (outError != null && outError.length > 0) {
								msg.getSOAPBody().getFault().setFaultString(outError[0]);
							}
						}
					}
				}
			}
		} catch (SOAPException e) {
		   	 SiebelTrace.getInstance().trace
		 			(null, 1, "handleFault", 
		 				"Exception : " + e.getMessage());
		 	// Returning false from handleFault stops fault processing by the handlers after this
		 	// one in the chain.
		 	return false;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see javax.xml.ws.handler.Handler#close(javax.xml.ws.handler.MessageContext)
	 */
	@Override
	public void close( MessageContext messageContext ) 
	{
	}
	
}

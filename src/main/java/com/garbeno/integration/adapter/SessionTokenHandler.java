/*
 * Implements a JAX-WS SOAP handler that adds a session token header to outbound messages and, when
 * the context's roles include a particular compatibility role, rewrites outbound responses and
 * faults into a different prefix and namespace layout. handleMessage reads the direction flag and
 * the roles set from the message context; inbound messages only have their WSDL service, port and
 * operation names logged. For outbound messages in compatibility mode, it strips prefixes from
 * body elements through the mutually recursive traverse and traverseSibling, renames the envelope
 * and body prefixes, and adds or removes the token header. It then re-serializes the message
 * through findAndReplaceEmptyNS to drop empty default namespace declarations. handleFault rebuilds
 * outbound fault bodies from error text held in the fault detail, and every step reports through
 * the shared trace singleton.
 */
package com.garbeno.integration.adapter;

import com.garbeno.integration.util.SiebelTrace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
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
 * Holds no fields, so every decision is made per call from the SOAPMessageContext and the message
 * it carries.
 */
public class SessionTokenHandler 
implements SOAPHandler<SOAPMessageContext> {

	
	/**
	 * Get header information
	 * 
	 *  @return A collection of XML QName structures
	 */
	public Set<QName> getHeaders() {
		
		// No header QNames are claimed, so the runtime does not count any mustUnderstand header as
		// processed by this handler.
		return Collections.emptySet();
		
	}

	/**
	 * Handle SOAP message for both request and response
	 * 
	 * @param ctx
	 */
	public boolean handleMessage(SOAPMessageContext ctx) {		

		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Executing SessionTokenHandler::handleMessage...");
		
		// get the message from context
		SOAPMessage soapMsg = ctx.getMessage();
		
		// The whole message is serialized for the dump only at trace level 5, so lower levels skip
		// that extra write of the message.
		if (SiebelTrace.getInstance().getLogLevel() == 5)
		{
		      logSOAPMessage(soapMsg);
		}
		
		// outbound?
		Boolean outbound = (Boolean) ctx.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        // Together with the outbound flag, this picks one of four cases below: outbound
        // compatibility, outbound standard, inbound compatibility (trace only), and inbound
        // standard (no branch).
        boolean backcompat = false;
		Set<String> roles =  (Set<String>)ctx.getRoles();

		//adding a back compatibility role
		if (roles != null && roles.contains("SiebelEAI")) 
		{	
		   backcompat = true;
		   SiebelTrace.getInstance().trace(null, 5, "SSessionTokenHandler.handleMessage()", "Backward compatibility mode set.");
		}
		
		// Only SOAPException is caught here; it is logged at level 1 and the method still returns
		// true.
		try
		{
	   		// Extract the WSDL meta data, if any, from the property and set accordingly 
			if (!outbound)
			{
		   		// For inbound messages the runtime's WSDL metadata is read from the context and
		   		// only written to the trace; nothing in the message is changed.
		   		QName serviceQName = (QName)ctx.get(MessageContext.WSDL_SERVICE);
		   		SiebelTrace.getInstance().trace(null, 3, "SessionTokenHandler.handleMessage()", "Executing WSDL Service Name: " + serviceQName.getLocalPart());
		   		
		   		QName portQName = (QName)ctx.get(MessageContext.WSDL_PORT);
		   		SiebelTrace.getInstance().trace(null, 3, "SessionTokenHandler.handleMessage()", "Executing WSDL Service Port: " + portQName.getLocalPart());
		   		
		   		QName operationQName = (QName)ctx.get(MessageContext.WSDL_OPERATION);
		   		SiebelTrace.getInstance().trace(null, 3, "SessionTokenHandler.handleMessage()", "Executing WSDL Operation: " + operationQName.getLocalPart());
			}


		   	// Backward compatibility: if a request message is received of BC SOAP format then 
		   	// put out the namespace mapping in the response
		   		   
		   	if (backcompat && outbound)
		   	{	
		   		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Executing response request in backward compatibility mode...");
		   	
				//get the response object
				SOAPBody soapRequest = ctx.getMessage().getSOAPBody();
				// The walk starts at the grandchild of the body: the body's first child is the
				// wrapper element, which is renamed separately afterwards, and its children are
				// visited in document order.
				SOAPElement soapElem = (SOAPElement) soapRequest.getFirstChild().getFirstChild();
				   	
				while (soapElem != null) {           
					
					//elements holding text get the "ns" prefix,
					//other elements are traversed and lose their prefix
					
					if ( soapElem.getFirstChild() != null && soapElem.getFirstChild().getNodeType() == Node.TEXT_NODE )
		            {
						// The next sibling is captured before the element is renamed so the loop
						// continues from the original sibling chain.
						SOAPElement siblingElement = (SOAPElement) soapElem.getNextSibling();
						// A leaf element whose first child is text keeps its namespace URI but has
						// its prefix declaration removed and its prefix set to "ns".
						soapElem.removeNamespaceDeclaration( soapElem.getPrefix()  );
						soapElem.setPrefix("ns");			
						soapElem = siblingElement; 
					}
					else
					{
						// Elements with element children are first walked recursively so their
						// descendants get unqualified names; the element itself then keeps its
						// namespace URI with an empty prefix, making that URI its default
						// namespace.
						traverse(soapElem);
						if (soapElem != null)
						{
							String ns    =  soapElem.getElementQName().getNamespaceURI();
							soapElem.removeNamespaceDeclaration( soapElem.getPrefix()  );
							soapElem.setElementQName( new QName(ns,  soapElem.getElementQName().getLocalPart(), ""));   //remove the prefix 
						}
						
						soapElem = (SOAPElement) soapElem.getNextSibling();
					}
				}
				   		
				// OK, for the SiebelMessage, we need to change its namespace
				SOAPElement soapElem1 = (SOAPElement) soapRequest.getFirstChild();
				String ns    =  soapElem1.getElementQName().getNamespaceURI();
				soapElem1.removeNamespaceDeclaration( soapElem1.getPrefix()  );
				// The wrapper element keeps its namespace URI but is renamed with the "ns" prefix;
				// for example, an element a:Msg in namespace U becomes ns:Msg in U.
				soapElem1.setElementQName( new QName(ns,  soapElem1.getLocalName(), "ns"));  //use the ns prefix
				  		  
				//get the message
				SOAPMessage message = ctx.getMessage();
						
				//replace the body prefix
				message.getSOAPBody().setPrefix("SOAP-ENV");
						  		
				//SOAP Envelope
				SOAPEnvelope envelopeElement = message.getSOAPPart().getEnvelope();
						   		    
				//Add namespace definations in the SOAP Envelope of the SOAP Response
				envelopeElement.addNamespaceDeclaration("xsi", "http://www.w3.org/2001/XMLSchema-instance");
				// The envelope gains xsi and xsd declarations and the SOAP-ENV prefix, and the
				// declaration for the "S" prefix is removed.
				envelopeElement.addNamespaceDeclaration("xsd", "http://www.w3.org/2001/XMLSchema");
				envelopeElement.setPrefix("SOAP-ENV");
				envelopeElement.removeNamespaceDeclaration("S");
				   		  
				// Add the SessionToken to the header
				String token = (String) ctx.get("SessToken");
					   		 
				SOAPEnvelope envelope = ctx.getMessage().getSOAPPart().getEnvelope();
				// In this branch a null or empty token removes the whole Header element, whereas
				// the standard branch below leaves the header untouched in that case.
				if(token != null && !token.equals("")){
					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Updating session token header and its value in the soap response header.");
					// The token goes into a SessionToken header element with the siebel-header
					// prefix in a fixed namespace, added as its text content.
					Name sessionTokenHeaderName = envelope.createName("SessionToken", "siebel-header", "http://garbeno.com/webservices");
					envelope.getHeader().addHeaderElement(sessionTokenHeaderName).addTextNode(token);
					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Session token value set.");
					envelope.getHeader().setPrefix("SOAP-ENV");
					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Updated session token header and its value in the soap response header.");
				}
				else{
					envelope.getHeader().detachNode();
				}
				   		  
			 	//on response message, the prefix changes
				SOAPMessage msg = ctx.getMessage();
						
				// The body and envelope prefix and declaration steps are run again on the message
				// as the context currently returns it.
				msg.getSOAPBody().setPrefix("SOAP-ENV");
						  		
				//SOAP Envelope
				SOAPEnvelope soapEnvelope = msg.getSOAPPart().getEnvelope();
						   		
		   		//Add namespace definations in the SOAP Envelope of the SOAP Response
				soapEnvelope.addNamespaceDeclaration("xsi", "http://www.w3.org/2001/XMLSchema-instance");
				soapEnvelope.addNamespaceDeclaration("xsd", "http://www.w3.org/2001/XMLSchema");
				soapEnvelope.setPrefix("SOAP-ENV");
				soapEnvelope.removeNamespaceDeclaration("S");
				   		
				SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Executed response request in backward compatibility mode.");
		   	}
		   	
		   	// For new NS standard pass it through

		   	if (!backcompat && outbound)
		   	{
		   		
		   		// In standard mode only the token header is added; body elements keep their
		   		// prefixes and namespaces.
		   		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Executing response request.");
		   		
			   	// Add the SessionToken to the header
				String token = (String) ctx.get("SessToken");
			   		 
				SOAPEnvelope envelope = ctx.getMessage().getSOAPPart().getEnvelope();
				if(token != null && !token.equals("")){
					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Updating session token header and its value in the soap response header...");
					Name sessionTokenHeaderName = envelope.createName("SessionToken", "siebel-header", "http://garbeno.com/webservices");
					envelope.getHeader().addHeaderElement(sessionTokenHeaderName).addTextNode(token);
					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Session token value set.");
					envelope.getHeader().setPrefix("SOAP-ENV");
					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Updated session token header and its value in the soap response header.");
				}

			   	SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Executed response request.");  	
		   		
		   	}
		   	
		   	// Inbound compatibility messages are only traced; no change is made to the request.
		   	if (backcompat && ! outbound)
		   	{
		   		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Executing request in backward compatibility mode...");
		   		
		   		
		   		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Executed request in backward compatibility mode.");

		   	}
		   	
		   	// This runs after every other outbound compatibility edit so the re-serialized copy
		   	// includes the header and prefix changes; only a non-null result replaces the context
		   	// message, so on failure the edited original stays in place.
		   	if (backcompat && outbound)
		   	{	
		   		// Get stream and scan for empty NS not resolved by the parser
				 SOAPMessage soapMshg = findAndReplaceEmptyNS(ctx.getMessage());
				 
				 if ( soapMshg != null)
				 {
					 ctx.setMessage(soapMshg);
				 }
		   	}
		   	
		}
		catch (SOAPException e)
		{
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.handleMessage()", "Exception : " + e.getMessage());
		}
		
		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Executed SessionTokenHandler::handleMessage.");
		
		// Always returning true lets the handler chain continue, even after a logged exception.
		return true;
		
	}

	/**
	 * Serializes the message, removes every literal xmlns="" occurrence from the text, and parses
	 * the result into a new message with empty MIME headers. Messages under 30 MB are handled as
	 * one in-memory string; larger ones are copied through two temporary files and processed in
	 * character chunks. Any exception is logged and null is returned.
	 */
	public SOAPMessage findAndReplaceEmptyNS(SOAPMessage soapMsg) {

		ByteArrayOutputStream bos = null;
		FileInputStream is = null;
		// The literal is 8 characters long, which is why 8 characters are held back between chunks
		// below; it contains no regular-expression metacharacters, so replaceAll and replace both
		// match it literally.
		String empty = "xmlns=\"\"";
		Long chunkSize = null, startPos = null, fcsize= null ;
		File response = null, chunkResp = null;
		FileOutputStream fos = null;
		FileReader fr = null;
		BufferedReader br = null;
		FileWriter fw = null;
		BufferedWriter bw = null;
		SOAPMessage soapOMsg = null;
		// Each read asks for at most 102400 characters.
		int charChunkSize = 100*1024;
		//Set chunk size to 30MB
		int streamChunkSize = 30*1024*1024;
		String key = "";
		String chunk = "";
		try {
			bos = new ByteArrayOutputStream();
			soapMsg.writeTo(bos);
				// The threshold is 31457280 bytes of the serialized message; a message of exactly
				// that size takes the file path.
				if(Integer.valueOf(bos.size()) >= streamChunkSize)
				{
					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.findAndReplaceEmptyNS()", "Soap message greater than 30 MB, so need to chunk soap message");
					// The temp file suffix carries the current thread id; a second file receives
					// the rewritten text.
					response = File.createTempFile("streamResponse_", ""+Thread.currentThread().getId()+".tmp");
					String filePath = response.getAbsolutePath();
				    fos = new FileOutputStream(response);
				   
				    // The message is serialized a second time, this time into the first temp file,
				    // which is then read back as UTF-8.
				    soapMsg.writeTo(fos);
				    fos.flush();
				    fos.close();
				    
					fr = new FileReader(response, Charset.forName("UTF-8"));
					br = new BufferedReader(fr);
					chunkResp = File.createTempFile("chunkResponse_", ""+Thread.currentThread().getId()+".tmp");
					String cfilePath = chunkResp.getAbsolutePath();
					fw = new FileWriter(chunkResp, Charset.forName("UTF-8"));
					bw = new BufferedWriter(fw);
				
					// fcsize is the file length in bytes and drives both the first read size and
					// the position bookkeeping below.
					fcsize = response.length();
					//Check whether the file size is greater than chunk size
					if(fcsize.longValue() > charChunkSize)
					{    
						 chunkSize = new Long(charChunkSize);
					}
					else
					{
						 chunkSize = new Long(fcsize.longValue()); 
					}
					
					//Create a char array using chunk size as allocated memory
					char []cbuf = new char[chunkSize.intValue()];				
					//Set the start position to the chunk size
					startPos = new Long(charChunkSize);
					int n;
					// The loop continues until read reports end of stream or the computed next
					// chunk size reaches zero.
					while((n = br.read(cbuf, 0, chunkSize.intValue())) != -1)
					{
							// Only the n chars actually read are copied from cbuf, so a short
							// read never passes leftover chars from an earlier read into the
							// output. The buffer is resized to the expected remainder.
							chunk = key + String.copyValueOf(cbuf, 0, n);
							// The carried-over tail from the previous chunk is prepended before
							// replacing, so an occurrence split across two reads is rejoined and
							// removed.
							chunk = chunk.replaceAll(empty, "");
							int len = chunk.length();
							key = "";
							
							//This part of code is to check whether an occurance of empty ns is being split into two chunks.
							if(chunkSize.longValue() == charChunkSize && startPos < fcsize)
							{
								// Math.max keeps substring in range when the chunk is shorter than
								// 8 characters after replacement.
								key = chunk.substring(Math.max(0, len-8), len);
								chunk = chunk.substring(0, len-key.length());
							}
							
							bw.append(chunk);
							// The next request is a full chunk if another full chunk fits before
							// fcsize; otherwise it is the remaining count, fcsize minus startPos.
							chunkSize = (startPos.longValue()+charChunkSize) < fcsize.longValue() ? chunkSize.longValue() : (fcsize.longValue() - startPos.longValue());
							startPos = startPos + chunkSize;
							if( !(chunkSize.longValue() == 0))
							       	cbuf = new char[chunkSize.intValue()] ;
							else
									break;
					}
					
				    // Whatever tail is still held after the last read is written out so no
				    // characters are lost.
				    bw.append(key);
				    fw.flush();
				    bw.flush();
				    bw.close();
				    fw.close();
				    br.close();
				    fr.close();
		
					is = new FileInputStream(chunkResp);
					// The rewritten temp file is parsed into the replacement message before the
					// stream is closed.
					soapOMsg = MessageFactory.newInstance().createMessage(new MimeHeaders(), is);
					is.close();
					
					//Delete response and chunk Response files from temp storage
					File f1 = new File(filePath);
					// The temp files are deleted here on success; the finally block deletes them
					// again so they are also removed when an exception stops the method early.
					f1.delete();
					File f2 = new File(cfilePath);
					f2.delete();
				}
				else
				{	
					//No memory problem with string and parsing as soap message
					String msgString = new String( bos.toByteArray(), Charset.forName("UTF-8"));
					// Small messages are decoded as UTF-8, stripped of the literal in one pass,
					// and re-encoded as UTF-8 for parsing.
					msgString = msgString.replace(empty, "");
			 
					soapOMsg = MessageFactory.newInstance().createMessage(new MimeHeaders(),  new ByteArrayInputStream(msgString.getBytes(Charset.forName("UTF-8"))));
				}
		} catch (SOAPException e) {
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.findAndReplaceEmptyNS()", "SOAP Exception : " + e.getMessage());
		} catch (IOException e) {
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.findAndReplaceEmptyNS()", "IO Exception : " + e.getMessage());
		} catch (Exception e) {
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.findAndReplaceEmptyNS()", "Exception : " + e.getMessage());
		}
		finally{
			// Closes whichever streams are still non-null; streams already closed above are closed
			// a second time here.
			try
			{
				//Close all the file handles which may be open
				if(fos != null)
					fos.close();
				if(is != null)
					is.close();
				
				if(br != null)
					br.close();
				
				if(fw != null)
					fw.close();
				
				if(bw != null)
					bw.close();
				
				if(fr != null)
					fr.close();
								
			}
			catch(IOException ie)
			{
				SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.findAndReplaceEmptyNS()", "IO Exception : " + ie.getMessage());
			}
			//Delete response and chunk Response files from temp storage
			if(response != null)
				response.delete();
			if(chunkResp != null)
				chunkResp.delete();
		}
		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.findAndReplaceEmptyNS()", "Executed empty namespace quote replacement");

		// Returns null whenever one of the catch blocks above ran before the message was built.
		return soapOMsg;

	}
	/**
	 *  traverse the soap element and its siblings, removing the namespace
	 *  from the SOAPElements found.
	*/
	private void traverse(SOAPElement node) {
		 
		// Renames elements to a QName built from only the local name, which drops both prefix and
		// namespace URI. Under a parent that has a default namespace from the code above,
		// serialization can then emit the xmlns="" text that findAndReplaceEmptyNS removes.
		try {
			if ( node != null && node.getNodeType() != Node.TEXT_NODE )
			{
				// When the first child is an element, the recursion goes to that child's next
				// sibling before renaming the child itself; otherwise the node's siblings are
				// walked and the node itself is renamed.
				if ( node.getFirstChild() != null && node.getFirstChild().getNodeType() != Node.TEXT_NODE )
				{
					SOAPElement tempNode = (SOAPElement) node.getFirstChild();
					traverse( (SOAPElement) tempNode.getNextSibling() );
					QName newqname =  new QName(tempNode.getLocalName());
					tempNode.setElementQName(newqname);
				}
	            else           
	            {			
	            	traverseSibling( node) ;
					QName newqname =  new QName(node.getLocalName());
					node.setElementQName(newqname);
				}
			}
			else
			{
				 if (node != null)
				 {
						QName newqname = new QName(node.getLocalName());
						node.setElementQName(newqname);
				 }
			              
			}
			// Every call ends by walking the node's siblings, so the same elements can be visited
			// and renamed more than once; renaming to the same local name again leaves the name as
			// it was.
			traverseSibling(node) ;

		} catch (SOAPException e) {
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.traverseSibling()", "Exception : " + e.getMessage());
		}
		
	}
	
	private void traverseSibling(SOAPElement node) {  
		
		 try {
		     // Descends into the node's first element child, then walks the following siblings,
		     // renaming each one and its first element child.
		     if ( node != null ) 
		     {	
					if ( node.getFirstChild() != null && node.getFirstChild().getNodeType() != Node.TEXT_NODE )
					{ 
						traverse( (SOAPElement) node.getFirstChild() );
					}   
			
					SOAPElement sibling = (SOAPElement) node.getNextSibling();
					int cnt = 1;
					
					while ( sibling  != null )
					{
						if ( sibling.getFirstChild() != null && sibling.getFirstChild().getNodeType() != Node.TEXT_NODE )
						{
							traverse( (SOAPElement) sibling.getFirstChild() );
				          		QName nqname = new QName(((SOAPElement) sibling.getFirstChild()).getElementQName().getLocalPart());
						        ((SOAPElement) sibling.getFirstChild()).setElementQName(nqname);
						}
						
						QName qname = new QName(sibling.getElementQName().getLocalPart());
						sibling.setElementQName(qname);
						cnt += 1;
						// Each next sibling is found by stepping cnt times from the starting node
						// instead of from the current sibling; for example, with cnt at 2 the loop
						// lands on node.next.next, the third element.
						sibling = node;

						for(int i=0; i<cnt; i+=1)
							sibling = (SOAPElement) sibling.getNextSibling();
			          
						
					}

				}
			}catch (SOAPException e) {
	
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.traverse()", "Exception: " + e.getMessage());
		}

		
	} 
	
	/**
	 * Handler to catch errors
	 * 
	 * @param ctx
	 * @return
	 */
	public boolean handleFault(SOAPMessageContext ctx) {
		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleFault()", "Executing SessionTokenHandler::handleFault...");		

		// outbound?
		Boolean outbound = (Boolean) ctx.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
		SOAPMessage soapMsg = ctx.getMessage();
		SOAPPart soapPart = soapMsg.getSOAPPart();
        SOAPEnvelope soapEnv = null;
		String faultString = ""; String errorcode = ""; String errorsymbol = ""; 

		// Compatibility mode is decided by the same role check as in handleMessage.
		boolean backcompat = false;
		Set<String> roles =  (Set<String>)ctx.getRoles();

		//adding a back compatibility role
		if (roles != null && roles.contains("SiebelEAI")) {	
		   backcompat = true;
		} 

		try {

	      // Handle out bound responses to the request


			if (backcompat && outbound) 
		   	{
				soapEnv = soapPart.getEnvelope();	   			
		   		
		        if ( soapMsg.getSOAPBody().getFault() != null )
		        {
		        	SOAPFault soapFault = null;
			        		
			      	 soapFault = soapMsg.getSOAPBody().getFault();
		        	 
			      	 // Without a detail element the existing fault string is used as is.
			      	 if (soapFault.hasDetail() == false)
			      	 {
				      	 faultString = soapFault.getFaultString();
			      	 }
			      	 else 
			      	 {
			      		 // detail is present
			      		
				      	  Detail detail = null;
				      	  Node node = null, detailMsg = null;
				      	  // The error text is taken from the node value of the detail's first
				      	  // grandchild, so it only exists when that node holds text, such as
				      	  // escaped markup with ErrMsg tags.
				      	  detail = soapFault != null ? soapFault.getDetail() : null ;
				      	  node = detail != null ? detail.getFirstChild() : null;
				      	  detailMsg = node != null ? node.getFirstChild() : null;
				      	  String details = detailMsg != null ?detailMsg.getNodeValue() : null ;

				      	  // split on error messages
			      		if(details != null)
			      		 {
				      		  // For example, "x<ErrMsg>First</ErrMsg>y<ErrMsg>Second</ErrMsg>"
				      		  // splits into "x", "First</ErrMsg>y" and "Second</ErrMsg>". The
				      		  // first piece has no closing tag and is skipped, and faultString
				      		  // becomes "First". The loop runs only when at least one opening tag
				      		  // was found.
				      		  String[] tokens = details.split("<ErrMsg>");
				      		  
				      		  for (int i = 0 ; i < tokens.length && tokens.length > 1; i += 1)
				      		  {
				      			 String[] tokens1 = null;
				      			 
				      			 if (tokens[i].indexOf("</ErrMsg") >= 0)
				      			 {
				      				tokens1 = tokens[i].split("</ErrMsg");
				      			 }
				      			 
				      			 if (tokens1 != null && tokens1.length > 0 )
				      			 {
				      				 if (faultString.equals("") )
					      			 {
				      					 faultString = tokens1[0];
					      			 }
				      				 
				      				 
				      				 if (errorcode.equals("") &&
				      					 faultString.indexOf("SBL-EAI") >= 0 )
				      				 {
				      					// The error code is the part of the fault string from the
				      					// fixed code marker to the end, with each ')' and '.'
				      					// turned into a space, so its length stays the same.
				      					errorcode = faultString.substring(faultString.indexOf("SBL-EAI"));
				      					
				      					if (errorcode.indexOf(")") >= 0)
				      					{
				      						errorcode = errorcode.replace(')', ' ');
				      					}
				      					if (errorcode.indexOf(".") >= 0)
				      					{
				      						errorcode = errorcode.replace('.', ' ');
				      					}

				      				 }

				      				 // The error symbol is the first message without the code
				      				 // marker; a message containing "No error strings" is blanked,
				      				 // so a later message can still fill it.
				      				 if (errorsymbol.equals("") 
				      						 && tokens1[0].indexOf("SBL-EAI") < 0)
				      				 {
				      					 errorsymbol = tokens1[0];

				      					 if (errorsymbol.indexOf("No error strings") >= 0) 
				      					 {
				      						errorsymbol = "" ;
				      					 }
				      				 }
				      				 
				      			 } // end  if (tokens1 != null
				      			 
				      			 
				      		  } // end for
				      		  
				      		  // If the details contain no opening tag, the whole detail text
				      		  // becomes the fault string.
				      		  if (tokens.length == 1) 
				      		  {
				      			faultString = details;
				      		  }
			      		 }
			      	 } // end if
			      	 
				 SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.handleFault()", 
				      		 "Fault String: " + faultString );
		        }
		        
		        // Prefix changes are made before the original fault is detached and a new one is
		        // added, and they run whether or not a fault was found.
		        soapEnv.setPrefix("SOAP-ENV");
		        soapEnv.removeNamespaceDeclaration("S");
		        
		        // remove the natural fault section in the body
	      		soapMsg.getSOAPBody().getFault().detachNode();
		        
		        // add eai exception schema information
		        SOAPBody soapBody = soapMsg.getSOAPBody();
		        soapBody.removeNamespaceDeclaration("S");
		        soapBody.setPrefix("SOAP-ENV");
		         
		  		
		        // The new fault uses the extracted fault string and a nested detail chain whose
		        // innermost error element holds errorcode, errorsymbol and errormsg text children
		        // under a fixed prefix and namespace.
		        SOAPFault fault = soapBody.addFault();
		        fault.setFaultString(faultString);

		        Detail detail = fault.addDetail();
		        SOAPElement siebdetailElement = detail.addChildElement("siebdetail", "siebelf", "http://www.garbeno.com/ws/fault");
		        SOAPElement logfilenameElement = siebdetailElement.addChildElement("logfilename", "siebelf");
		        SOAPElement errorstackElement = logfilenameElement.addChildElement("errorstack", "siebelf");
		        SOAPElement errorElement = errorstackElement.addChildElement("error", "siebelf");
		        		        
		        SOAPElement errCode = errorElement.addChildElement("errorcode", "siebelf");
		        errCode.addTextNode(errorcode);
		        
		        SOAPElement errSymbol = errorElement.addChildElement("errorsymbol", "siebelf");
		        errSymbol.addTextNode(errorsymbol);
		        
		        SOAPElement errMsg = errorElement.addChildElement("errormsg", "siebelf");
		        errMsg.addTextNode(faultString);
		        
			} 
			
			else if (backcompat == false && outbound) 
		   	{   
				soapEnv = soapPart.getEnvelope();
				
		      if ( soapMsg.getSOAPBody().getFault() != null )
		      {
		      	 SOAPFault soapFault = null;
		      	 
		      	 soapFault = soapMsg.getSOAPBody().getFault();
		      	 
		      	 if (soapFault.hasDetail() == false)
		      	 {
			      	 faultString = soapFault.getFaultString();
		      	 }
		      	 else 
		      	 {
		      		// detail is present
		      		
			      	  Detail detail = null;
			      	  Node node = null, detailMsg = null;
			      	  detail = soapFault != null ? soapFault.getDetail() : null ;
			      	  node = detail != null ? detail.getFirstChild() : null;
			      	  detailMsg = node != null ? node.getFirstChild() : null;
			      	  String details = detailMsg != null ?detailMsg.getNodeValue() : null ;
			      	  
			      	  // extract error message from the detail section into the fault string
		      		if(details != null)
		      		 {
			      		  String[] tokens = details.split("<ErrMsg>");
			      		  if (tokens != null && tokens.length > 1 )
				      		  {
				      			 String[] tokens1 = tokens[1].split("</ErrMsg");
				      			 if (tokens1 != null && tokens1.length > 0 )
				      			 {
				      				  soapFault.setFaultString(tokens1[0]);
				      				  
					      			  SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.handleFault()", 
					      				"Fault String: " + tokens1[0] );
				      			 } // end if (tokens1 != null
		
				      		  } // end if (tokens.length >
		
		      		 }
		      	 } // end if
		      }
		        
		  		// Add the SessionToken to the header
				String token = (String) ctx.get("SessToken");
					   		 
				// As in handleMessage, the token header is added only for a non-empty token, and
				// nothing is removed otherwise.
				if (token != null && !token.equals("")) {
					Name sessionTokenHeaderName = soapEnv.createName("SessionToken", "siebel-header", "http://garbeno.com/webservices");
					soapEnv.getHeader().addHeaderElement(sessionTokenHeaderName).addTextNode(token);

					soapEnv.getHeader().setPrefix("SOAP-ENV");

				}
			}
		  	
		}
		catch (SOAPException e) {
			
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.handleFault()", "Exception: " + e.getMessage());


			// Returning false on a SOAPException stops further fault processing in the handler
			// chain, unlike handleMessage, which always returns true.
			return false;
		}  		
			
		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleFault()", "Executed SessionTokenHandler::handleFault.");
		
		return true;
		
	}

	/**
	 * Close the handler 
	 * @param ctx
	 */
	public void close(MessageContext ctx) {		
		
	}

    /**
     * This method supports debug of the current SOAP message.
     *
     * @param pSOAPMsgParam The current SOAP message.
     */
    private void logSOAPMessage(SOAPMessage pSOAPMsgParam)
    {
        // Any failure while dumping the message is swallowed, so trace logging never interrupts
        // message handling.
        try {
            // Dump the whole SOAP message.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            pSOAPMsgParam.writeTo(os);
            // The dump decodes the serialized bytes as UTF-8 before writing them to the trace.
            String soapMsg = os.toString("UTF-8");
            SiebelTrace.getInstance().trace(null, 5,
                                    "SessionTokenHandler.handleMessage()", "SOAP Message : \n" + soapMsg);
        }
        catch (Exception exp)
        {
        }
    }
}

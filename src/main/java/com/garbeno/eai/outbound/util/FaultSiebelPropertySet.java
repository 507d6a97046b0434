/*
 * Turns a JAX-WS SOAPFaultException into a tree of property sets typed "SOAPFaultException",
 * mapping null fault fields to "". The fault's namespace URI picks the fields: the SOAP 1.1
 * envelope namespace yields faultstring and faultactor, and any other yields localname, reason
 * texts, node and role. The fault detail becomes a child set typed "Detail", where nested entries
 * are walked recursively by GetHeaderChildNodes and flat entries become name/text properties.
 * getStackTrace separately renders a throwable's trace as text.
 */
package com.garbeno.eai.outbound.util;

import com.garbeno.data.SiebelPropertySet;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.soap.Detail;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.transform.TransformerException;
import javax.xml.ws.soap.SOAPFaultException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FaultSiebelPropertySet
{
	/**
	 * Prints the stack trace into an in-memory writer and returns the collected text, the same
	 * text printStackTrace writes to a stream.
	 */
	public String getStackTrace(final Throwable throwable) 
    {
         final StringWriter sw = new StringWriter();
         final PrintWriter pw = new PrintWriter(sw, true);
         throwable.printStackTrace(pw);
         return sw.getBuffer().toString();
    }
	
	public SiebelPropertySet makesoapFaultException(SOAPFaultException faultException) throws TransformerException
	{
	   SiebelPropertySet soapSPS = new SiebelPropertySet();
	   soapSPS.setType("SOAPFaultException");
	   // A null exception yields a set that carries only its type, with no properties or children.
	   if (faultException != null)
	   {
		   SOAPFault fault = faultException.getFault();
		   String detailString = "";
		   
	       String namespace = fault.getNamespaceURI();
	       String namespaceValue = namespace != null ? namespace : "";
	       soapSPS.setProperty("namespace", namespaceValue);
	       
	       String faultCode = fault.getFaultCode();
	       String faultCodeValue = faultCode != null ? faultCode : "";
	       soapSPS.setProperty("faultcode", faultCodeValue);
	       
	       // SOAPConstants.URI_NS_SOAP_ENVELOPE is the SOAP 1.1 envelope namespace; every other
	       // namespace, including an empty one, takes the else branch.
	       if(namespaceValue != null && (namespaceValue.equals(SOAPConstants.URI_NS_SOAP_ENVELOPE)))
	       {
	    	   String faultString = fault.getFaultString();
	    	   String faultStringValue = faultString != null ? faultString : "";
	    	   soapSPS.setProperty("faultstring", faultStringValue);
	    	   
	           String faultActor = fault.getFaultActor();
	           String faultActorValue = faultActor != null ? faultActor : "";
	           soapSPS.setProperty("faultactor", faultActorValue);
	       }
	       else
	       {
	    	   String localname = fault.getLocalName();
	           String localnameValue = localname != null ? localname : "";
	           soapSPS.setProperty("localname", localnameValue);
	           
	           try
	           { 
	        	   Iterator<?> iterator = fault.getFaultReasonTexts();
	        	   while(iterator.hasNext()) {
	                    Object obj = iterator.next();
	                    // Each reason text is followed by one space, so texts "A" and "B" give "A
	                    // B ", and no texts give "".
	                    detailString += obj + " ";
	        	   }
	           } catch(SOAPException soapExc) {
	        	   // A SOAPException replaces any text collected so far with this message, and the
	        	   // remaining properties are still set.
	        	   detailString = "Not able to create fault reason text " + soapExc.getMessage();
	           }
	           soapSPS.setProperty("faultreasontexts", detailString);
	           
	           String faultNode = fault.getFaultNode();
	           String faultNodeValue = faultNode != null ? faultNode : "";
	           soapSPS.setProperty("faultnode", faultNodeValue);
	           
		       String faultRole = fault.getFaultRole();
		       String faultRoleValue = faultRole != null ? faultRole : "";
		       soapSPS.setProperty("faultrole", faultRoleValue);
	       }
	       
           
           detailString = "";
	       if(fault.hasDetail())
           {
	    	  Detail fltDetail = fault.getDetail();
	    	  SiebelPropertySet fltDetailSPS = new SiebelPropertySet();
	    	  fltDetailSPS.setType("Detail");
	    	  
	    	  Iterator<?> faultDetails = (Iterator<?>)fltDetail.getDetailEntries();
	    	  while(faultDetails.hasNext())
	    	  {
		    	  Node node = (Node)faultDetails.next();
		    	  int cnt = 0;
		    	  // The test looks at the children of the entry's first child, not of the entry
		    	  // itself. For <e><x><y/></x></e>, first child x has one child, so e is walked
		    	  // recursively; <e>text</e> has a childless text first child and becomes property
		    	  // e=text.
		    	  if(node.hasChildNodes()){
			    	  Node firstChild = node.getFirstChild();
			    	  NodeList nodeList = firstChild.getChildNodes();
			    	  cnt = nodeList.getLength();
		    	  }
		    	  if(cnt > 0)
		    	  {
		    		  fltDetailSPS.addChild(GetHeaderChildNodes(node));
		    	  }
		    	  else
		    	  {
		    		  String fltNodeName = node.getLocalName();
		    		  String fltNodeVal = node.getTextContent();
		    		  fltDetailSPS.setProperty(fltNodeName, fltNodeVal);
		    	  }
	    	  }
	    	  soapSPS.addChild(fltDetailSPS);
	       }
	       
		   
	   }
	   return soapSPS;
	}
	
	/**
	 * Recursively maps a node to a set typed by its local name; children whose first child has
	 * children recurse, the other elements become name/text properties.
	 */
	public SiebelPropertySet GetHeaderChildNodes(Node headerNode)
	{
		SiebelPropertySet sps1 = new SiebelPropertySet();
		String headerNodeName = headerNode.getLocalName();
		sps1.setType(headerNodeName);
		NodeList fltDetailsChild =  headerNode.getChildNodes();
		for(int i=0; i < fltDetailsChild.getLength(); ++i)
	   	  {
	   		  Node fltDetailNode = fltDetailsChild.item(i);
	   		  Node firstChildNode1 = fltDetailNode.getFirstChild();
			  // Leaf nodes have no first child; the null checks make their count 0 so they fall
			  // through to the property branch.
			  NodeList nodeList1 = firstChildNode1 != null ? firstChildNode1.getChildNodes() : null;
			  int cnt1 = nodeList1 != null ? nodeList1.getLength() : 0;
			  if(cnt1 > 0)
			  {
				  sps1.addChild(GetHeaderChildNodes(fltDetailsChild.item(i)));
			  }
			  else if (fltDetailNode.getNodeType() == Node.ELEMENT_NODE)
			  {
			      String fltDetailNodeName = fltDetailNode.getLocalName();
	   	          String fltDetailNodeValue = fltDetailNode.getTextContent();
	   	          sps1.setProperty(fltDetailNodeName, fltDetailNodeValue);
			  }
	   	  }
		
		return sps1;
	}
	
}

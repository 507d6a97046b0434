package com.garbeno.eai.outbound.dispatcher;

import com.garbeno.data.SiebelPropertySet;
import javax.xml.transform.TransformerException;
import java.text.ParseException;
import javax.xml.datatype.DatatypeConfigurationException;
import java.io.IOException;
import com.sun.xml.ws.client.ClientTransportException;
import java.lang.Exception;
import javax.xml.parsers.ParserConfigurationException;
import org.xml.sax.SAXException;

/**
 * The outbound dispatcher: calls the web method of the given end point with the input property set
 * and returns its output (or the fault) as a property set. The generated dispatcher bean implements
 * it through DispatcherSessionLocal and DispatcherSessionRemote.
 */
public interface DispatcherSession {
public SiebelPropertySet invoke(String sendpoint, String smethod, SiebelPropertySet spset) throws IllegalArgumentException, ParseException, DatatypeConfigurationException, TransformerException,  ParserConfigurationException, SAXException, IOException, ClientTransportException, Exception;
}

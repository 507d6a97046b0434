/*
 * Checks how session headers in a SOAP request reach the adapter and how the response gets the
 * token. request parses an envelope from header XML, wraps each header element in a JAX-WS
 * HeaderList and stores the list under the key that readSoapHeader reads. Two header styles are
 * covered: plain elements in the garbeno webservices namespace, and a WS-Security block. Each
 * fills the JCACommon session fields and, when a token is present, the adapter's token. The first
 * test also writes a token back into an outbound message.
 */
package com.garbeno.integration.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.junit.jupiter.api.Test;

import com.sun.xml.ws.api.message.HeaderList;
import com.sun.xml.ws.api.message.Headers;

/** Session headers of a SOAP request reach the adapter; the response carries the token. */
class SoapSessionHeadersTest {

	static SoapTestContext request(String headers) throws Exception {
		String xml = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Header>" + headers
				+ "</S:Header><S:Body><Query xmlns=\"http://garbeno.com/webservices\"/></S:Body></S:Envelope>";
		SOAPMessage msg = MessageFactory.newInstance().createMessage(new MimeHeaders(),
				new ByteArrayInputStream(xml.getBytes("UTF-8")));
		HeaderList list = new HeaderList();
		// The headers are copied one by one into the list, which is the form readSoapHeader reads
		// them in.
		for (Iterator<?> it = msg.getSOAPHeader().examineAllHeaderElements(); it.hasNext();)
			list.add(Headers.create((SOAPHeaderElement) it.next()));
		SoapTestContext ctx = new SoapTestContext(msg, false);
		// The context key is the HeaderList class name, given as a plain string.
		ctx.put("com.sun.xml.ws.api.message.HeaderList", list);
		return ctx;
	}

	@Test
	void siebelHeadersGiveTheSessionAndTheResponseGetsTheToken() throws Exception {
		String ns = " xmlns=\"http://garbeno.com/webservices\"";
		// The WS-Addressing To header is unrelated, and reading must skip it.
		SoapTestContext ctx = request("<To xmlns=\"http://www.w3.org/2005/08/addressing\">x</To><UsernameToken" + ns + ">SADMIN</UsernameToken><PasswordText" + ns
				+ ">secret</PasswordText><SessionType" + ns + ">Stateless</SessionType>");
		SiebelJCAAdapterBase adapter = new SiebelJCAAdapterBase();
		// The first test uses the JCACommon from the util package; the second uses the one in this
		// package.
		com.garbeno.integration.util.JCACommon common = new com.garbeno.integration.util.JCACommon();
		common.readSoapHeader(adapter, common, ctx);
		assertEquals("SADMIN", common.getSessionUserName());
		assertEquals("secret", common.getSessionPassword());
		assertEquals("Stateless", common.getSessionType());
		// No SessionToken header was sent, so the adapter's token stays null.
		assertEquals(null, adapter.getSessionToken());

		adapter.setSessionToken("T0K3N");
		// Copies the adapter's token into the context. Setting the outbound flag afterwards makes
		// the util SessionTokenHandler write it as the SessionToken header.
		common.SetSessionContext(adapter, ctx);
		ctx.put(SoapTestContext.MESSAGE_OUTBOUND_PROPERTY, true);
		assertTrue(new com.garbeno.integration.util.SessionTokenHandler().handleMessage(ctx));
		assertEquals("T0K3N", ctx.getMessage().getSOAPHeader().getElementsByTagNameNS(
				"http://garbeno.com/webservices", "SessionToken").item(0).getTextContent());
	}

	@Test
	void wsSecurityHeaderGivesTheSession() throws Exception {
		String wsse = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
		String wsu = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
		// Inside the Security block, SessionType and SessionToken have no namespace, while the
		// user name and password come from wsse:UsernameToken.
		SoapTestContext ctx = request("<wsse:Security xmlns:wsse=\"" + wsse + "\"><wsu:Timestamp xmlns:wsu=\"" + wsu
				+ "\"><wsu:Created>2024-01-01T00:00:00Z</wsu:Created></wsu:Timestamp><wsse:UsernameToken>"
				+ "<wsse:Username>SADMIN</wsse:Username><wsse:Password>secret</wsse:Password></wsse:UsernameToken>"
				+ "<SessionType>Stateful</SessionType><SessionToken>abc</SessionToken></wsse:Security>");
		SiebelJCAAdapterBase adapter = new SiebelJCAAdapterBase();
		JCACommon common = new JCACommon();
		common.readSoapHeader(adapter, common, ctx);
		assertEquals("SADMIN", common.getSessionUserName());
		assertEquals("secret", common.getSessionPassword());
		assertEquals("Stateful", common.getSessionType());
		// In this style the token comes from the Security block and is stored on the adapter.
		assertEquals("abc", adapter.getSessionToken());
	}
}

/*
 * Builds a SOAP fault whose detail entry holds two ErrMsg texts and runs
 * SessionTokenHandler.handleFault on it through SoapTestContext. The first test marks the caller
 * as "SiebelEAI" and expects the fault rebuilt under the SOAP-ENV prefix, with the error code and
 * symbol split out. The second test expects the fault string replaced by the first message and the
 * context's session token written into the header. text serializes the message so the tests can
 * check prefixes and elements as written.
 */
package com.garbeno.integration.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.junit.jupiter.api.Test;

class SessionTokenHandlerFaultTest {

	static SOAPMessage faultMessage() throws Exception {
		SOAPMessage msg = MessageFactory.newInstance().createMessage();
		SOAPFault fault = msg.getSOAPBody().addFault();
		fault.setFaultString("internal");
		// The ErrMsg elements go in as a text node, so they are escaped characters; the handler
		// has to split that text itself.
		fault.addDetail().addDetailEntry(msg.getSOAPPart().getEnvelope().createName("exception"))
				.addTextNode("<ErrMsg>Error invoking service (SBL-EAI-04451).</ErrMsg><ErrMsg>Unknown method</ErrMsg>");
		return msg;
	}

	static String text(SOAPMessage msg) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		msg.writeTo(out);
		// The serialized message is decoded as UTF-8.
		return out.toString("UTF-8");
	}

	/** A fault for a back-compatible caller is rebuilt in the EAI layout under the SOAP-ENV prefix. */
	@Test
	void faultIsRewrittenForEaiCallers() throws Exception {
		// The extra "SiebelEAI" argument is the only difference from the context in the second
		// test.
		SoapTestContext ctx = new SoapTestContext(faultMessage(), true, "SiebelEAI");
		// handleFault returns true, so handler processing continues with the rewritten message.
		assertTrue(new SessionTokenHandler().handleFault(ctx));
		String out = text(ctx.getMessage());
		assertTrue(out.startsWith("<SOAP-ENV:Envelope"), out);
		SOAPFault fault = ctx.getMessage().getSOAPBody().getFault();
		assertEquals("Error invoking service (SBL-EAI-04451).", fault.getFaultString());
		// The code is taken from the parentheses of the first message and written with two
		// trailing spaces; the match is exact, spaces included. The second message becomes
		// errorsymbol.
		assertTrue(out.contains("<siebelf:errorcode>SBL-EAI-04451  </siebelf:errorcode>"), out);
		assertTrue(out.contains("<siebelf:errorsymbol>Unknown method</siebelf:errorsymbol>"), out);
	}

	/** Other callers keep their fault; its string becomes the first error message. */
	@Test
	void faultStringIsTheFirstErrorForOtherCallers() throws Exception {
		SoapTestContext ctx = new SoapTestContext(faultMessage(), true);
		// The token placed under "SessToken" is the one expected in the response's SessionToken
		// header.
		ctx.put("SessToken", "tok");
		assertTrue(new SessionTokenHandler().handleFault(ctx));
		assertEquals("Error invoking service (SBL-EAI-04451).", ctx.getMessage().getSOAPBody().getFault().getFaultString());
		assertTrue(text(ctx.getMessage()).contains(">tok</siebel-header:SessionToken>"));
	}
}

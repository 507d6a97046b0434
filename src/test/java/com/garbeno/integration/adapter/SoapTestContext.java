/*
 * Gives handler tests one object that is both the SOAP message context a handler gets and the web
 * service context an endpoint is injected with, so both views share one property map and one
 * message. Properties live in the inherited HashMap; the constructor seeds only the direction
 * flag, and setMessage replaces the message that later getMessage calls return.
 */
package com.garbeno.integration.adapter;

import java.security.Principal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.w3c.dom.Element;

/**
 * The container's part for the handler tests: a SOAP message context over one message, which
 * also serves as the web service context of the endpoint.
 */
class SoapTestContext extends HashMap<String, Object> implements SOAPMessageContext, WebServiceContext {
	private SOAPMessage m_message;
	private final Set<String> m_roles;

	SoapTestContext(SOAPMessage message, boolean outbound, String... roles) {
		m_message = message;
		// Set.of makes the roles immutable and throws on a duplicate or null role, so callers must
		// pass distinct non-null names; passing none gives an empty set.
		m_roles = Set.of(roles);
		// Handlers read this flag to tell a request from a response; autoboxing stores it as a
		// Boolean.
		put(MESSAGE_OUTBOUND_PROPERTY, outbound);
	}

	public SOAPMessage getMessage() { return m_message; }
	public void setMessage(SOAPMessage message) { m_message = message; }
	public Object[] getHeaders(QName header, JAXBContext context, boolean allRoles) { return new Object[0]; }
	public Set<String> getRoles() { return m_roles; }
	/**
	 * Scopes are not tracked: setScope does nothing and every property reports application scope.
	 */
	public void setScope(String name, Scope scope) { }
	public Scope getScope(String name) { return Scope.APPLICATION; }

	/**
	 * Returns itself, so the endpoint sees the same properties and message the handlers changed.
	 */
	public MessageContext getMessageContext() { return this; }
	/**
	 * No caller is authenticated: there is no principal and no role matches, whatever roles the
	 * constructor got.
	 */
	public Principal getUserPrincipal() { return null; }
	public boolean isUserInRole(String role) { return false; }
	public EndpointReference getEndpointReference(Element... referenceParameters) { return null; }
	public <T extends EndpointReference> T getEndpointReference(Class<T> clazz, Element... referenceParameters) { return null; }
}

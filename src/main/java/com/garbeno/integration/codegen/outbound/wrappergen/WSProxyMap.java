/*
 * Bundles a proxy class, its WebEndpoint annotation and a reflected method as three public fields
 * that all start null.
 */
package com.garbeno.integration.codegen.outbound.wrappergen;

import java.lang.reflect.Method;

import javax.xml.ws.WebEndpoint;

public class WSProxyMap {

	public Class clsProxyClass;
	public WebEndpoint wepWSWEP;
	public Method mthWSMeth;

}

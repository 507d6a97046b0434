/*
 * Groups fourteen public tables under one object, each mapping a String key to either a raw Class
 * or a reflective Type, one table per category. Nothing in this class fills or reads them. Callers
 * reach the fields directly, so every table is created empty with the object and can be shared or
 * replaced by any holder of the reference.
 */
package com.garbeno.integration.codegen.outbound.wrappergen;

import java.lang.reflect.Type;
import java.util.Hashtable;

public class ProxyMthParaMap {

	/**
	 * The five Class-valued tables hold plain classes. Because these are Hashtables, a put with a
	 * null key or a null value throws NullPointerException.
	 */
	public Hashtable<String, Class> htComp = new Hashtable<String, Class>();
	public Hashtable<String, Class> htOther = new Hashtable<String, Class>();
	/**
	 * The Type-valued tables can also hold parameterized or other generic types, which a Class
	 * cannot represent.
	 */
	public Hashtable<String, Type> htLstOther = new Hashtable<String, Type>();
	public Hashtable<String, Type> htHldOther = new Hashtable<String, Type>();
	public Hashtable<String, Type> htLstComp = new Hashtable<String, Type>();
	public Hashtable<String, Type> htHldComp = new Hashtable<String, Type>();
	public Hashtable<String, Type> htHldLstComp = new Hashtable<String, Type>();
	public Hashtable<String, Type> htHldLstOther = new Hashtable<String, Type>();
	public Hashtable<String, Class> htPri = new Hashtable<String, Class>();
	public Hashtable<String, Class> htByteArr = new Hashtable<String, Class>();
	public Hashtable<String, Class> htEnum = new Hashtable<String, Class>();
	public Hashtable<String, Type> htJaxbOther = new Hashtable<String, Type>();
	public Hashtable<String, Type> htJaxbComp = new Hashtable<String, Type>();
	public Hashtable<String, Type> htLstJaxbComp = new Hashtable<String, Type>();

}

/*
 * Abstract holder for a reply string, which subclasses set and read.
 */
package com.garbeno.opcgw.utils;

public abstract class Response {

	protected String m_strresp;

	public Response(){
		m_strresp = null;

	}
	public abstract void setAsString(String str);
	public abstract String getAsString();
}

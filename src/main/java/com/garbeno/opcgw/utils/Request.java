package com.garbeno.opcgw.utils;

/**
 * Base for messages sent over a Session. Subclasses hold the text in m_strReq.
 */
public abstract class Request {

	protected  String m_strReq;

	public Request(){

		m_strReq =null;
	}
	public  abstract String getAsString();	 // to convert the message into string format
	public abstract void SetString(String msg);	
}

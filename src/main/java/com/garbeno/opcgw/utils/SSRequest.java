/*
 * Request that stores the message string and returns it unchanged.
 */
package com.garbeno.opcgw.utils;

public class SSRequest extends Request {

	@Override
	public String getAsString() {
		return m_strReq;
	}

	@Override
	public void SetString(String msg) {
		m_strReq = msg;

	}

}

/*
 * Response that stores the reply string and returns it unchanged.
 */
package com.garbeno.opcgw.utils;

public class SSResponse extends Response {

	@Override
	public void setAsString(String str) {
		m_strresp = str;
	}

	@Override
	public String getAsString() {
		return m_strresp;
	}

}

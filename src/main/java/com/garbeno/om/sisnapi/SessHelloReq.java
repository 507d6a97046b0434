/*
 * Builds the session Hello request of type 1101: the common request fields from
 * Request.startRequest, then the version and timeout ints.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* Constructs and serializes the session Hello request.
* The routine extends Request.
*
*/

public class SessHelloReq extends Request
{
	private int m_version;
	private int m_timeout;

	public int getVersion()
	{
		return m_version;
	}

	public void setVersion(int i)
	{
		m_version = i;
	}

	public int getTimeout()
	{
		return m_timeout;
	}

	public void setTimeout(int i)
	{
		m_timeout = i;
	}

	public SessHelloReq(int version, int timeout) throws CSSException
	{
		m_version = version;
		m_timeout = timeout;
		setRequestType(1101);
	}

	public void startRequest() throws CSSException
	{
		// Order matters: the common fields come first, then the version, then the timeout.
		super.startRequest();
		writeInt(m_version);
		writeInt(m_timeout);
	}
}

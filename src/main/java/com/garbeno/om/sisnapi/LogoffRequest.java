package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* The Logoff request; the flag asks the server to end the session's
* object manager work as well.
*
*/

public class LogoffRequest extends Request
{
	private boolean m_bEndSession;

	public LogoffRequest(boolean bEndSession)
	{
		m_bEndSession = bEndSession;
		setRequestType(103);
	}

	public void startRequest() throws CSSException
	{
		super.startRequest();
		writeBool(m_bEndSession);
	}
}

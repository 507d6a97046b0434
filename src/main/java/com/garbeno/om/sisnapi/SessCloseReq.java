package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* This class sends the connection close request to the SISNAPI server.
* It extends Request.
*
*/

public class SessCloseReq extends Request
{
	public SessCloseReq()
	{
		// Uses 1102, which getRequestTypeName maps to SSMClose.
		setRequestType(1102);
	}

	public void startRequest() throws CSSException
	{
		// Writes only the common request fields; a close carries no extra data.
		super.startRequest();
	}
}

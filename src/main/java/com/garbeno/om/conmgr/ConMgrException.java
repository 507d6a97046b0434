package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;

/**
 * An error of the connection manager: opening, using or losing a connection
 * to the server.
 */
public class ConMgrException extends CSSException
{
	public ConMgrException(int errCode)
	{
		super(errCode);
	}

	public ConMgrException(int errCode, String errMsg)
	{
		super(errCode, errMsg);
	}

	/**
	 * The cause's text becomes the message parameter; a CSSException cause
	 * also adds its own errors after this one.
	 */
	public ConMgrException(int errCode, Exception e)
	{
		super(errCode, e == null ? null
			: (e instanceof CSSException ? ((CSSException)e).getErrorMessage() : e.toString()));
		if(e instanceof CSSException)
			addErrorMsg((CSSException)e);
		else if(e != null)
			initCause(e);
	}
}

package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* An object manager RPC: the method code (APIConsts.RPCCode), the type and
* id of the object it is called on, and its arguments.
*
*/

public class OMRPCRequest extends Request
{
	private int m_method;
	private int m_objectType;
	private int m_objectId;
	private ArgList m_args;

	public OMRPCRequest(int method, int objectType, int objectId, ArgList args)
	{
		m_method = method;
		m_objectType = objectType;
		m_objectId = objectId;
		m_args = args;
		setRequestType(401);
	}

	public void startRequest() throws CSSException
	{
		super.startRequest();
		writeInt(m_method);
		writeInt(m_objectType);
		writeInt(m_objectId);
		// a null list goes as an empty one
		writeDataBlock(m_args);
	}
}

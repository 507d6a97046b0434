package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* This class is a generic representation of a SISNAPI request.
* It is abstract and is designed to be extended by specific request
* classes.  It allows you to start the request.
*
*/


public abstract class Request extends Packet
{
	protected int m_requestType = 0;
	protected int m_whiteListedMthd = 0;

	public int getRequestType()
	{
		return m_requestType;
	}

	public void setRequestType(int i)
	{
		m_requestType = i;
	}

	public int getWhiteListedMethod()
	{
		return m_whiteListedMthd;
	}

	public void SetWhiteListedMethod(int i)
	{
		m_whiteListedMthd = i;
	}

	public boolean isValidType(int type)
	{
		// Only these request codes, which match the names in getRequestTypeName, may be started.
		if(type != 101 &&
			type != 102 &&
			type != 103 &&
			type != 401 &&
			type != 602 &&
			type != 1101 &&
			type != 1102)
			return false;
		else
			return true;
	}


	//	This method will be called by the extending classes so that the pieces
	//	of data that are common to ALL requests can be written.
	//
	//	First it calls the 'startPacket' method of the Packet superclass.
	//	Then it writes the request type code.
	//	Then it writes the session ID.
	//	It then writes the sequence number for this connection.
	//	And then a whitelisted method number, 0 by default


	public void startRequest() throws CSSException
	{
		// Validated before any bytes are written, so a bad type leaves the packet untouched.
		if(!isValidType(m_requestType))
			throw new CSSException(8716695);
		// Request fields follow the 60-byte packet header in this fixed order.
		startPacket(1);
		writeInt(m_requestType);
		writeInt(getSessionId());
		writeInt(getSequence());
		writeInt(m_whiteListedMthd);
	}

	public String getRequestTypeName()
	{
		switch(m_requestType)
		{
		case 101:	return "Hello";
		case 102:	return "Logon";
		case 103:	return "Logoff";
		case 401:	return "OMRPC";
		case 602: return "NSReadKey";
		case 1101: return "SSMHello";
		case 1102: return "SSMClose";
		default: return "Unknown";
		}
	}

	public String toString()
	{
		return getRequestTypeName() + " Request";
	}
}

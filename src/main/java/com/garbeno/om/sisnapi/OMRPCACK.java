package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.SiebelErrorMsg;

/**
* The reply to an object manager RPC: the output arguments, then the list
* of errors the call raised, laid out as SISNotify reads its error list.
*
*/

public class OMRPCACK extends ACK
{
	private ArgList m_argList = new ArgList();
	private SiebelErrorMsg[] m_errors = null;

	public OMRPCACK(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		m_transCode = transCode;
		takePacketData(packetData, startingOfst, length);
		readHeader();
		readDataBlock(m_argList);
		m_errors = SISNotify.readErrors(this);
	}

	public ArgList getArgList()
	{
		return m_argList;
	}

	public int getErrorCount()
	{
		if(m_errors == null)
			return 0;
		else
			return m_errors.length;
	}

	public CSSException getError(int i)
	{
		return new CSSException(m_errors[i].getErrorCode(), m_errors[i].getErrorMsg(), true);
	}
}

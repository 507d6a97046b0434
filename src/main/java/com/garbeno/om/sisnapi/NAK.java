package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.SiebelErrorMsg;

/**
* A negative acknowledgement: the request was refused. It carries the list
* of errors, laid out as SISNotify reads its error list.
*
*/

public class NAK extends Packet
{
	private SiebelErrorMsg[] m_errors = null;

	public NAK(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		setTransCode(transCode);
		takePacketData(packetData, startingOfst, length);
		readHeader();
		m_errors = SISNotify.readErrors(this);
	}

	public int getErrorCount()
	{
		if(m_errors == null)
			return 0;
		else
			return m_errors.length;
	}

	public SiebelErrorMsg getError(int i)
	{
		return m_errors[i];
	}

	public String toString()
	{
		return "NAK";
	}
}

package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* The ACK of a Logon request; it carries no data beyond the ACK header.
*
*/

public class LogonACK extends ACK
{
	public LogonACK(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		m_transCode = transCode;
		takePacketData(packetData, startingOfst, length);
		readHeader();
	}
}

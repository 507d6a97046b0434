package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* The ACK of a Logoff request; it carries no data beyond the ACK header.
*
*/

public class LogoffACK extends ACK
{
	public LogoffACK(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		m_transCode = transCode;
		takePacketData(packetData, startingOfst, length);
		readHeader();
	}
}

package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* The ACK of a read-key request to the session directory.
*
*/

public class NSReadKeyACK extends ACK
{
	public NSReadKeyACK(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		m_transCode = transCode;
		takePacketData(packetData, startingOfst, length);
		readHeader();
	}
}

package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* The ACK of a read-key request to the session directory: the value of the key.
*
*/

public class NSReadKeyACK extends ACK
{
	private String m_value;

	public NSReadKeyACK(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		m_transCode = transCode;
		takePacketData(packetData, startingOfst, length);
		readHeader();
		m_value = readString();
	}

	public String getValue()
	{
		return m_value;
	}
}

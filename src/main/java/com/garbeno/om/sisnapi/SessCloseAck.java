/*
 * Decodes the reply to a session close request: it sets the string encoding, wraps the received
 * bytes, and reads and validates the common header; no fields after the header are read.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* This class performs the ACK for the Connection close operation.
*
*/

public class SessCloseAck extends ACK
{
	public SessCloseAck(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		decode(packetData, startingOfst, length, transCode);
	}

	public void decode(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		m_transCode = transCode;
		takePacketData(packetData, startingOfst, length);
		readHeader();
		if(getRequestType() != 1101) {}
	}
}

package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* This class receives the ACK data for the connection Hello request:
* the string translation code, the multiplexing limits and the session key
* encrypted with the client's public key (null when not encrypting).
* The connection id is the session id of the packet header.
*
*/

public class HelloACK extends ACK
{
	private int m_helloTransCode;
	private int m_muxSession;
	private int m_muxConn;
	private int m_minSvcProc;
	private byte m_serverKey[];

	public HelloACK(byte packetData[], int startingOfst, int length) throws CSSException
	{
		takePacketData(packetData, startingOfst, length);
		readHeader();
		m_helloTransCode = readInt();
		m_muxSession = readInt();
		m_muxConn = readInt();
		m_minSvcProc = readInt();
		m_serverKey = readBytes();
	}

	public int getTransCode()
	{
		return m_helloTransCode;
	}

	public int getMuxSession()
	{
		return m_muxSession;
	}

	public int getMuxConn()
	{
		return m_muxConn;
	}

	public int getMinSvcProc()
	{
		return m_minSvcProc;
	}

	public byte[] getServerKey()
	{
		return m_serverKey;
	}
}

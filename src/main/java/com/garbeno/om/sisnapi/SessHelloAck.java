package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* This class receives the ACK data for the Connection Hello request.
* The ACK data consists of the process ID, task ID, timestamp and server ID.
*
*/

public class SessHelloAck extends ACK
{

//	The process ID

	private int m_procId;

//	The task ID

	private int m_taskId;

//	Timestamp of the sesion

	private int m_timestamp;

//	ID of the SISNAPI server

	private int m_serverId;

	public int getProcId()
	{
		return m_procId;
	}

	public int getTaskId()
	{
		return m_taskId;
	}

	public int getTimestamp()
	{
		return m_timestamp;
	}

	public int getServerId()
	{
		return m_serverId;
	}


//	Deserializes the process ID, task ID, timestamp and server ID
//	from the reply packet.

	public SessHelloAck(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		m_transCode = transCode;
		takePacketData(packetData, startingOfst, length);
		readHeader();
		// This check has no effect; the four fields are read regardless of request type.
		if(getRequestType() != 1101) {}
		// Fields are read in wire order: process, task, timestamp, server.
		m_procId = readInt();
		m_taskId = readInt();
		m_timestamp = readInt();
		m_serverId = readInt();
	}
}

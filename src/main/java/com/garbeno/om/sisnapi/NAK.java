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
		m_errors = readErrors(this);
	}

	//	A count, then each error as a leading int, the code, the text and a
	//	trailing int; entries arrive last first.  A count of 0 or less gives null.

	static SiebelErrorMsg[] readErrors(Packet packet) throws CSSException
	{
		int errcount = packet.readInt();
		if(errcount <= 0)
			return null;
		int remaining = packet.getPacketData().length - (packet.getStartingOfst() + packet.getLength());
		if(errcount > remaining / 16)
			throw new CSSException(8716697);
		SiebelErrorMsg[] errors = new SiebelErrorMsg[errcount];
		for(int i = errcount - 1; i >= 0; i--) {
			packet.readInt();
			errors[i] = new SiebelErrorMsg(packet.readInt(), packet.readString(), true);
			packet.readInt();
		}
		return errors;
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

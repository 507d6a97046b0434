package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.SiebelErrorMsg;

/**
* This class implements a notification message sent by the SISNAPI server
*
*/


public class SISNotify extends Packet
{
	private int    m_notifyCode = 0;
	private String m_detailString = null;
	private int    m_notifySubType = 0;
	private SiebelErrorMsg[] m_errors = null;

	 
	public SISNotify(byte packetData[], int startingOfst, int length, int transCode) throws CSSException
	{
		setTransCode(transCode);
		takePacketData(packetData, startingOfst, length);
		readHeader();
		m_notifyCode = readInt();
		m_detailString = readString();
		// The subtype is optional; a packet ending after the detail string yields no error list.
		try {
			m_notifySubType = readInt();
		} catch(CSSException e) {
			return;
		}
		switch(m_notifySubType) {
		case 2:	//	error list follows
			m_errors = readErrors(this);
			break;
		default:
			break;
		}
	}

	//	A count, then each error as a leading int, the code, the text and a
	//	trailing int; NAK and OMRPCACK carry their errors laid out the same way.

	static SiebelErrorMsg[] readErrors(Packet packet) throws CSSException
	{
		int errcount = packet.readInt();
		if(errcount <= 0)
			return null;
		//	each error entry takes at least four 4-byte fields
		int remaining = packet.getPacketData().length - (packet.getStartingOfst() + packet.getLength());
		// Caps the count by the bytes left, so a huge count cannot force a huge
		// allocation.
		if(errcount > remaining / 16)
			throw new CSSException(8716697);
		SiebelErrorMsg[] errors = new SiebelErrorMsg[errcount];
		// Entries arrive in reverse order and are stored from the last index down; each
		// has a leading and trailing int that are skipped.
		for(int i = errcount - 1; i >= 0; i--) {
			packet.readInt();
			errors[i] = new SiebelErrorMsg(packet.readInt(), packet.readString(), true);
			packet.readInt();
		}
		return errors;
	}

	public int getNotifyCode()
	{
		return m_notifyCode;
	}

	public String getDetailString()
	{
		return m_detailString;
	}

	public String toString()
	{
		return "SISNAPI Notification: "+(m_detailString == null ? "" : m_detailString);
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
		// Throws if there are no errors, since the array is then null.
		return m_errors[i];
	}
}

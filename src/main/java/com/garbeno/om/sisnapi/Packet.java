/*
 * Holds a byte buffer for one SISNAPI packet and a cursor into it, and is used both to build
 * outgoing packets and to parse received ones. A subclass building a request calls startPacket,
 * appends fields with the write methods, then calls finishPacket to patch in the payload length. A
 * subclass parsing a reply hands over bytes with takePacketData or copyPacketData, then calls
 * readHeader, then the read methods. Ints are 4-byte big-endian, strings and byte arrays are a
 * 4-byte length followed by the bytes, and the write side grows the buffer on demand.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

import java.io.UnsupportedEncodingException;

/**
* This class provides access to data on an array of bytes representing a packet.
* It has methods to read and write values from and to packets.
* It is abstract and it is intended to be extended by classes that
* provide access to specific packet types.
*
*/


public abstract class Packet
{
	private byte m_data[];
	private int m_offset;
	/**
	 * m_offset is the cursor for the next read or write; m_startingOfst is where this packet
	 * begins in m_data, which may be partway into a larger array.
	 */
	private int m_startingOfst;
	private int m_msgType;
	private int m_sequence;
	private int m_sessionId = 0;
	private int trailerLen;
	private int trailerOffset;

	//	String encoding: 1 = locale default, 2 = ASCII, 3 = big-endian Unicode, 4 = UTF-8
	protected int m_transCode = 1;

	protected Packet()
	{
		m_startingOfst = 0;
		m_offset = 0;
		m_msgType = 0;
	}

	//	This method is called from the constructors of the classes that extend it.

	protected void takePacketData(byte data[], int offset, int length) throws CSSException
	{
		// The array is kept, not copied, so reads see any later change the caller makes to it; a
		// negative offset, an empty array or a range running past the end is rejected.
		if(offset < 0 || data.length <= 0 || (offset + length) > data.length)
			throw new CSSException(8716698);
		m_data = data;
		m_startingOfst = offset;
		m_offset = offset;
	}

	//	Copies the given bytes into a new packet buffer.

	protected void copyPacketData(byte data[], int offset, int length) throws CSSException
	{
		if(length <= 0)
			throw new CSSException(8716698);
		// Unlike takePacketData, the bytes are copied, so the packet starts at index 0 of its own
		// array; a bad offset makes System.arraycopy throw IndexOutOfBoundsException.
		m_data = new byte[length];
		System.arraycopy(data, offset, m_data, 0, length);
		m_startingOfst = 0;
		m_offset = 0;
	}

	public int getMessageType()
	{
		return m_msgType;
	}

	public int getLength()
	{
		// Counts bytes read or written since the packet's start, not the size of the array.
		return m_offset - m_startingOfst;
	}

	public byte[] getPacketData()
	{
		return m_data;
	}

	public int getStartingOfst()
	{
		return m_startingOfst;
	}

	public int getSequence()
	{
		return m_sequence;
	}

	public void setSequence(int seq)
	{
		m_sequence = seq;
	}

	public int getSessionId()
	{
		return m_sessionId;
	}

	public void setSessionId(int sessId)
	{
		m_sessionId = sessId;
	}

	public int getTrailerLen()
	{
		return trailerLen;
	}

	public int getTrailerOffset()
	{
		return trailerOffset;
	}

	//	Reads the header of a packet received from the SISNAPI server.

	protected void readHeader() throws CSSException
	{
		//	01-04
		m_sequence = readInt();
		//	05-08
		m_sessionId = readInt();
		//	09-12 (task ID, ignored)
		readInt();
		//	13-16
		trailerOffset = readInt();
		//	17-20
		trailerLen = readInt();
		m_offset += 16;	//	21-36
		//	37-40
		m_msgType = readInt();
		//	41-44
		int fragLen = readInt();
		//	45-48
		int payLoadLen = readInt();
		// Only message types 1 to 5 are accepted, the fragment length must be 12, and the declared
		// payload must fit in the array after the starting offset.
		if(m_msgType < 1 ||
			m_msgType > 5)
			throw new CSSException(8716696);
		if(fragLen != 12)
			throw new CSSException(8716698);
		if((fragLen + payLoadLen + m_startingOfst) > m_data.length)
			throw new CSSException(8716698);
	}

	public boolean setTaskId(int taskId)
	{
		// Only a packet whose header is already written, with the cursor past byte 48, is patched;
		// 16 and 4 are absolute indexes into m_data, and the finally block restores the cursor
		// even if a write fails.
		if(m_offset > 48) {
			int offset = m_offset;
			try {
				m_offset = 16;
				writeInt(taskId);
				m_offset = 4;
				writeInt(-1);
			} finally {
				m_offset = offset;
			}
			return true;
		}
		else
			return false;
	}

	//	These methods are used by the subclasses to construct their packets.

	protected void startPacket(int msgType) throws CSSException
	{
		if(msgType != 1)
			throw new CSSException(8716694);
		// Only type 1 is accepted; the header is 15 ints (60 bytes) from index 0, and bytes 57-60
		// hold a 0 that finishPacket later replaces.
		m_msgType = msgType;
		m_startingOfst = 0;
		m_offset = 0;
		//	01-04
		writeInt(0);
		//	05-08
		writeInt(0);
		//	09-12
		writeInt(1);
		//	13-16
		writeInt(0);
		//	17-20
		writeInt(0);
		//	21-24
		writeInt(msgType);
		//	25-28
		writeInt(0);
		//	29-32
		writeInt(0);
		//	33-36
		writeInt(0);
		//	37-40
		writeInt(0);
		//	41-44
		writeInt(0);
		//	45-48
		writeInt(0);
		//	49-52
		writeInt(m_msgType);
		//	53-56
		writeInt(12);
		//	57-60
		writeInt(0);
	}

	protected void finishPacket() throws CSSException
	{
		if((m_offset - m_startingOfst) < 12) {
			throw new CSSException(8716689);
		}
		int savedOffset = m_offset;
		int packetLen = m_offset - m_startingOfst;
		// The payload excludes the 60-byte header and is stored at index 56; for example, a
		// 100-byte packet records 40, and the cursor is restored so later writes continue at the
		// end.
		int payloadLen = packetLen - 60;
		m_offset = m_startingOfst + 56;
		try {
			writeInt(payloadLen);
		} finally {
			m_offset = savedOffset;
		}
	}

	protected int readInt() throws CSSException
	{
		if((m_offset + 4) > m_data.length) {
			throw new CSSException(8716697);
		}
		// The first byte stays signed because its extra sign bits are shifted out, while the other
		// three are lifted to 0-255; for bytes 00 00 01 FF, b3 goes from -1 to 255, giving 511.
		int b0 = m_data[m_offset++];
		int b1 =(int)m_data[m_offset++];
		if(b1 < 0)	b1 += 256;
		int b2 =(int)m_data[m_offset++];
		if(b2 < 0)	b2 += 256;
		int b3 =(int)m_data[m_offset++];
		if(b3 < 0)	b3 += 256;
		return(b0 << 24) |(b1 << 16) |(b2 << 8) | b3;
	}

	protected boolean readBool() throws CSSException
	{
		int value = readInt();
		return value != 0;
	}

	public void setTransCode(int code)
	{
		m_transCode = code;
	}

	public int getTransCode() 
	{
		return m_transCode;
	}

	protected String readString() throws CSSException
	{
		// A zero length yields null, so with codes 1, 2 and 4 an empty string written by
		// writeString reads back as null.
		byte data[] = readBytes();
		if(data == null)
			return null;
		java.lang.String value = null;
		switch(m_transCode){
		case 1:
			value = new String(data);
			break;
		case 2:
			try{
			value = new String(data, "ASCII");
			} catch(UnsupportedEncodingException uee){	
				throw new CSSException(65535, uee.getMessage());
			}
			break;
		case 3:
			try{
			value = new String(data, "UnicodeBig");
			} catch(UnsupportedEncodingException uee){	
				throw new CSSException(65535, uee.getMessage());
			}
			break;
		case 4:
			try{
			value = new String(data, "UTF8");
			} catch(UnsupportedEncodingException uee){	
				throw new CSSException(65535, uee.getMessage());
			}
			break;
		default:
			throw new CSSException(8716623);
		}
		// One trailing NUL character is dropped, which removes the two-byte terminator that
		// writeString adds for code 3.
		if(value != null &&
			value.endsWith("\0"))
			value = value.substring(0, value.length() - 1);
		return value;
	}

	protected byte[] readBytes() throws CSSException
	{
		int len = readInt();
		// A zero or negative length returns null and moves the cursor only past the length field.
		if(m_offset + len > m_data.length)
			throw new CSSException(8716697);
		byte value[] = null;
		if(len > 0) {
			value = new byte[len];
			System.arraycopy(m_data, m_offset, value, 0, len);
			m_offset += len;
		}
		return value;
	}

	protected void writeInt(int value)
	{
		extend(4);
		m_data[m_offset++] =(byte)(value >>> 24);
		m_data[m_offset++] =(byte)(value >>> 16);
		m_data[m_offset++] =(byte)(value >>> 8);
		m_data[m_offset++] =(byte)value;
	}

	protected void writeBool(boolean value)
	{
		writeInt(value ? 1 : 0);
	}

	protected void writeString(String str) throws CSSException
	{
		byte data[] = null;
		if(str == null) {
			writeBytes(data);
			return;
		}
		switch(m_transCode) {
		case 1:
			data = str.getBytes();
			break;
		case 2:
			try{
			data = str.getBytes("ASCII");
			} catch(UnsupportedEncodingException uee) {
				throw new CSSException(65535, uee.getMessage());
			}
			break;
		case 3:
			try{
			// Code 3 encodes without a byte-order mark and appends two zero bytes as a terminator.
			byte tmp[] = str.getBytes("UnicodeBigUnmarked");
			data = new byte[tmp.length + 2];
			System.arraycopy(tmp, 0, data, 0, tmp.length);
			data[data.length-1] = 0;
			data[data.length-2] = 0;
			} catch(UnsupportedEncodingException uee) {
				throw new CSSException(-1, uee.getMessage());
			}
			break;
		case 4:
			try{
			data = str.getBytes("UTF8");
			} catch(UnsupportedEncodingException uee) {
				throw new CSSException(65535, uee.getMessage());
			}
			break;
		default:
			throw new CSSException(8716623);
		}
		writeBytes(data);
	}

	protected void writeBytes(byte bytes[])
	{
		int len = 0;
		if(bytes != null)
			len = bytes.length;
		// Room for the length field and the bytes is reserved at once; a null or empty array
		// writes only a length of 0.
		extend(4 + len);
		writeInt(len);
		if(len > 0)
		{
			System.arraycopy(bytes, 0, m_data, m_offset, len);
			m_offset += len;
		}
	}

	private void extend(int increment)
	{
		// The first write allocates 1024 bytes, doubling until the request fits; for example, a
		// request of 3000 bytes gives 4096.
		if(m_data == null) {
			int allocLen = 1024;
			while(allocLen < increment)	allocLen *= 2;
			m_data = new byte[allocLen];
			m_startingOfst = 0;
			m_offset = 0;
		}
		else {
			int targetLen = m_offset + increment;
			// The array doubles until the space after the cursor fits the request, and only the
			// bytes before the cursor are copied; for example, length 1024 with the cursor at 1020
			// and 8 more bytes gives 2048.
			if(targetLen > m_data.length) {
				int newLen = m_data.length * 2;
				while((newLen - m_offset) < increment)	newLen *= 2;
				byte buf[] = new byte[newLen];
				System.arraycopy(m_data, 0, buf, 0, m_offset);
				m_data = buf;
			}
		}
	}

	public void readDataBlock(IDataBlock block) throws CSSException
	{
		block.getDecoded(this);
	}

	public void writeDataBlock(IDataBlock block) throws CSSException
	{
		// A null block is written as a single int 0.
		if(block == null)
			writeInt(0);
		else
			block.addEncoded(this);
	}
}

/*
 * Holds a name, a type and an id, and writes them to or reads them from a Packet in that order: a
 * length-prefixed string, then two big-endian ints. getDecoded must read the fields in the same
 * order that addEncoded writes them.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* This class encapsulates an OBJECT Spec block, thereby allowing you to serialize
* and deserialize Object request messages.
*
*/


public class ObjectSpec implements IDataBlock
{
	private String m_name;
	private int m_type;
	private int m_id;


	public ObjectSpec()
	{
		m_name = null;
		m_type = 0;
		m_id = 0;
	}

	public ObjectSpec(String name, int type, int id)
	{
		m_name = name;
		m_type = type;
		m_id = id;
	}

	public String getName()
	{
		return m_name;
	}

	public int getType()
	{
		return m_type;
	}

	public int getId()
	{
		return m_id;
	}

	public void addEncoded(Packet packet) throws CSSException
	{
		packet.writeString(m_name);
		packet.writeInt(m_type);
		packet.writeInt(m_id);
	}

	public void getDecoded(Packet packet) throws CSSException
	{
		m_name = packet.readString();
		m_type = packet.readInt();
		m_id = packet.readInt();
	}
}

package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* One notification of a business component's change, as the server sends
* it in the "notifyList" of an RPC reply: the notifier id, the type
* (APIConsts.NotifyType), the business component id, the active row, the
* notifier's row window (first row, current row, size), a row index, an int
* value, two flags, a field name, a list of values, a list of fields in
* error and a list of new field definitions; each list goes as a count
* and its elements. *
*/

public class NotifySpec implements IDataBlock
{
	private int m_notifyId;
	private int m_notifyType;
	private int m_busCompId;
	private int m_activeRow;
	private int m_begRow;
	private int m_currRow;
	private int m_size;
	private int m_index;
	private int m_intVal;
	private boolean m_bFlag1;
	private boolean m_bFlag2;
	private String m_fieldName;
	private String m_valueList[];
	private String m_errorFieldList[];
	private FieldSpec m_fieldList[];

	public NotifySpec()
	{
	}

	public int getNotifyId()
	{
		return m_notifyId;
	}

	public int getNotifyType()
	{
		return m_notifyType;
	}

	public int getBusCompId()
	{
		return m_busCompId;
	}

	public int getActiveRow()
	{
		return m_activeRow;
	}

	public int getBegRow()
	{
		return m_begRow;
	}

	public int getCurrRow()
	{
		return m_currRow;
	}

	public int getSize()
	{
		return m_size;
	}

	public int getIndex()
	{
		return m_index;
	}

	public int getIntVal()
	{
		return m_intVal;
	}

	public boolean getBFlag1()
	{
		return m_bFlag1;
	}

	public boolean getBFlag2()
	{
		return m_bFlag2;
	}

	public String getFieldName()
	{
		return m_fieldName;
	}

	public String[] getValueList()
	{
		return m_valueList;
	}

	public String[] getErrorFieldList()
	{
		return m_errorFieldList;
	}

	public FieldSpec[] getFieldList()
	{
		return m_fieldList;
	}

	public void addEncoded(Packet packet) throws CSSException
	{
		packet.writeInt(m_notifyId);
		packet.writeInt(m_notifyType);
		packet.writeInt(m_busCompId);
		packet.writeInt(m_activeRow);
		packet.writeInt(m_begRow);
		packet.writeInt(m_currRow);
		packet.writeInt(m_size);
		packet.writeInt(m_index);
		packet.writeInt(m_intVal);
		packet.writeBool(m_bFlag1);
		packet.writeBool(m_bFlag2);
		packet.writeString(m_fieldName);
		writeValues(packet, m_valueList);
		writeValues(packet, m_errorFieldList);
		int len = m_fieldList == null ? 0 : m_fieldList.length;
		packet.writeInt(len);
		for(int i = 0; i < len; i++)
			packet.writeDataBlock(m_fieldList[i]);
	}

	private static void writeValues(Packet packet, String values[]) throws CSSException
	{
		int len = values == null ? 0 : values.length;
		packet.writeInt(len);
		for(int i = 0; i < len; i++)
			packet.writeString(values[i]);
	}

	public void getDecoded(Packet packet) throws CSSException
	{
		m_notifyId = packet.readInt();
		m_notifyType = packet.readInt();
		m_busCompId = packet.readInt();
		m_activeRow = packet.readInt();
		m_begRow = packet.readInt();
		m_currRow = packet.readInt();
		m_size = packet.readInt();
		m_index = packet.readInt();
		m_intVal = packet.readInt();
		m_bFlag1 = packet.readBool();
		m_bFlag2 = packet.readBool();
		m_fieldName = packet.readString();
		m_valueList = readValues(packet);
		m_errorFieldList = readValues(packet);
		int len = packet.readInt();
		if(len < 0)
			throw new ArgException(com.garbeno.common.common.CSSMsgMgr.get(8716693, Integer.toString(len)));
		m_fieldList = new FieldSpec[len];
		for(int i = 0; i < len; i++) {
			m_fieldList[i] = new FieldSpec();
			packet.readDataBlock(m_fieldList[i]);
		}
	}

	private static String[] readValues(Packet packet) throws CSSException
	{
		int len = packet.readInt();
		if(len < 0)
			throw new ArgException(com.garbeno.common.common.CSSMsgMgr.get(8716693, Integer.toString(len)));
		String values[] = new String[len];
		for(int i = 0; i < len; i++)
			values[i] = packet.readString();
		return values;
	}
}

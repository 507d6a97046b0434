package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* The definition of one business component field as the server sends it:
* name, display name, data type (the codes CSSField tests), text length,
* scale, the required, multi-valued and case-insensitive flags, and for
* currency fields the names of the currency code and exchange date fields.
*
*/

public class FieldSpec implements IDataBlock
{
	private String m_name;
	private String m_displayName;
	private int m_dataType;
	private int m_textLength;
	private int m_scale;
	private boolean m_bRequired;
	private boolean m_bMultiValued;
	private boolean m_bCaseInsensitive;
	private String m_currCodeFieldName;
	private String m_exchDateFieldName;

	public FieldSpec()
	{
	}

	public String getName()
	{
		return m_name;
	}

	public String getDisplayName()
	{
		return m_displayName;
	}

	public int getDataType()
	{
		return m_dataType;
	}

	public int getTextLength()
	{
		return m_textLength;
	}

	public int getScale()
	{
		return m_scale;
	}

	public boolean isRequired()
	{
		return m_bRequired;
	}

	public boolean isMultiValued()
	{
		return m_bMultiValued;
	}

	public boolean isCaseInsensitive()
	{
		return m_bCaseInsensitive;
	}

	public String getCurrCodeFieldName()
	{
		return m_currCodeFieldName;
	}

	public String getExchDateFieldName()
	{
		return m_exchDateFieldName;
	}

	public void addEncoded(Packet packet) throws CSSException
	{
		packet.writeString(m_name);
		packet.writeString(m_displayName);
		packet.writeInt(m_dataType);
		packet.writeInt(m_textLength);
		packet.writeInt(m_scale);
		packet.writeBool(m_bRequired);
		packet.writeBool(m_bMultiValued);
		packet.writeBool(m_bCaseInsensitive);
		packet.writeString(m_currCodeFieldName);
		packet.writeString(m_exchDateFieldName);
	}

	public void getDecoded(Packet packet) throws CSSException
	{
		m_name = packet.readString();
		m_displayName = packet.readString();
		m_dataType = packet.readInt();
		m_textLength = packet.readInt();
		m_scale = packet.readInt();
		m_bRequired = packet.readBool();
		m_bMultiValued = packet.readBool();
		m_bCaseInsensitive = packet.readBool();
		m_currCodeFieldName = packet.readString();
		m_exchDateFieldName = packet.readString();
	}
}

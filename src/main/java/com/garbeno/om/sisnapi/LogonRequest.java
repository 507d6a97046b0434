package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* The Logon request: user name and password of the session, with the
* translation type, the anonymous flag, the protocol and logon option
* numbers and the client's extra information and type.
*
*/

public class LogonRequest extends Request
{
	private String m_sessKey;
	private String m_userName;
	private String m_password;
	private int m_translation;
	private boolean m_bAnonymous;
	private int m_protocol;
	private int m_logonOption;
	private String m_extraInfo;
	private String m_clientType;

	public LogonRequest(String sessKey, String userName, String password, int translation,
		boolean bAnonymous, int protocol, int logonOption, String extraInfo, String clientType)
	{
		m_sessKey = sessKey;
		m_userName = userName;
		m_password = password;
		m_translation = translation;
		m_bAnonymous = bAnonymous;
		m_protocol = protocol;
		m_logonOption = logonOption;
		m_extraInfo = extraInfo;
		m_clientType = clientType;
		setRequestType(102);
	}

	public void startRequest() throws CSSException
	{
		super.startRequest();
		writeString(m_sessKey);
		writeString(m_userName);
		writeString(m_password);
		writeInt(m_translation);
		writeBool(m_bAnonymous);
		writeInt(m_protocol);
		writeInt(m_logonOption);
		writeString(m_extraInfo);
		writeString(m_clientType);
	}
}

package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* The connection Hello request: the client's version, capabilities,
* encryption and compression types and, when encrypting, its public key.
*
*/

public class HelloRequest extends Request
{
	private int m_version;
	private int m_capex;
	private int m_encryption;
	private int m_compression;
	private byte m_publicKey[];

	public HelloRequest(int version, int capex, int encryption, int compression, byte publicKey[])
	{
		m_version = version;
		m_capex = capex;
		m_encryption = encryption;
		m_compression = compression;
		m_publicKey = publicKey;
		setRequestType(101);
	}

	public void startRequest() throws CSSException
	{
		super.startRequest();
		writeInt(m_version);
		writeInt(m_capex);
		writeInt(m_encryption);
		writeInt(m_compression);
		writeBytes(m_publicKey);
	}
}

package com.garbeno.om.conmgr;

/**
 * Host and port of a server.
 */
public class ConnectInfo
{
	private String m_host;
	private int m_port;

	public ConnectInfo(String host, int port)
	{
		m_host = host;
		m_port = port;
	}

	public String getHost()
	{
		return m_host;
	}

	public int getPort()
	{
		return m_port;
	}
}

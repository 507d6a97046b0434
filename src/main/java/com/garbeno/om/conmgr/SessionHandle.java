package com.garbeno.om.conmgr;

import java.util.StringTokenizer;

/**
 * Names a session on a server: the connect string it was opened with,
 * followed by "/!" and the server id, process id and task id (hex) that the
 * session Hello gave, e.g. "siebel://host:2321/ent/comp/!1.3e8.7".
 * The string is the session id handed to callers; it carries all that is
 * needed to reach the session again (attach).
 */
public class SessionHandle
{
	private String m_handle;
	private String m_poolKey;
	private int m_taskId;

	public SessionHandle(String handle) throws ConMgrException
	{
		if(handle == null)
			throw new ConMgrException(8716494, handle);
		m_handle = handle.trim();
		int i = m_handle.indexOf(SISString._SHANDLE_DELIM_STR);
		if(i < 0)
			throw new ConMgrException(8716494, handle);
		StringTokenizer stok = new StringTokenizer(m_handle.substring(i + 1), SISString._SH_TOKEN_DELIM_STR);
		if(stok.countTokens() != 3)
			throw new ConMgrException(8716494, handle);
		stok.nextToken();
		stok.nextToken();
		try {
			m_taskId = (int)Long.parseLong(stok.nextToken(), 16);
		} catch(NumberFormatException e) {
			throw new ConMgrException(8716494, handle);
		}
		if(i > 0 && m_handle.charAt(i - 1) == SISString._SHANDLE_SLASH_STR.charAt(0))
			i--;
		m_poolKey = m_handle.substring(0, i).toLowerCase();
	}

	static SessionHandle create(String connect, int serverId, int procId, int taskId) throws ConMgrException
	{
		return new SessionHandle(connect.trim() + SISString._SHANDLE_SLASH_STR + SISString._SHANDLE_DELIM_STR
			+ Integer.toHexString(serverId) + SISString._SH_TOKEN_DELIM_STR
			+ Integer.toHexString(procId) + SISString._SH_TOKEN_DELIM_STR
			+ Integer.toHexString(taskId));
	}

	/**
	 * The task id of the session on its server.
	 */
	public int getTaskId()
	{
		return m_taskId;
	}

	/**
	 * The destination of the session: its connect string, lower case; the
	 * sessions of one destination share its connection pool.
	 */
	public String toPoolKey()
	{
		return m_poolKey;
	}

	public String toString()
	{
		return m_handle;
	}
}

package com.garbeno.om.conmgr;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A virtual host name standing for several servers, used by a connect
 * string that names a host without a port. The servers are handed out in
 * turn; a session handle's server id finds its server again.
 *
 * ConnectionManager.InitVirtualServer takes the definitions as
 * "name=sid:host:port;sid:host:port ..." with the virtual hosts separated
 * by blanks or commas.
 */
public class VirtualServer
{
	private static Hashtable s_servers = new Hashtable();

	private String m_name;
	private Vector m_sids = new Vector();
	private Vector m_infos = new Vector();
	private int m_next = 0;

	private VirtualServer(String name)
	{
		m_name = name;
	}

	static synchronized void init(String definitions)
	{
		s_servers.clear();
		if(definitions == null)
			return;
		StringTokenizer hosts = new StringTokenizer(definitions, " ,\t\r\n");
		while(hosts.hasMoreTokens()) {
			String host = hosts.nextToken();
			int eq = host.indexOf('=');
			if(eq <= 0)
				continue;
			VirtualServer vs = new VirtualServer(host.substring(0, eq).toLowerCase());
			StringTokenizer servers = new StringTokenizer(host.substring(eq + 1), ";");
			while(servers.hasMoreTokens()) {
				String[] parts = servers.nextToken().split(":");
				if(parts.length != 3)
					continue;
				vs.m_sids.addElement(parts[0].toLowerCase());
				vs.m_infos.addElement(new ConnectInfo(parts[1], Integer.parseInt(parts[2].trim())));
			}
			if(!vs.m_infos.isEmpty())
				s_servers.put(vs.m_name, vs);
		}
	}

	public static boolean isValid(String host)
	{
		return host != null && s_servers.containsKey(host.toLowerCase());
	}

	public static VirtualServer getVirtualServer(String host) throws ConMgrException
	{
		VirtualServer vs = host == null ? null : (VirtualServer)s_servers.get(host.toLowerCase());
		if(vs == null)
			throw new ConMgrException(8716494, host);
		return vs;
	}

	public synchronized ConnectInfo getNextServer()
	{
		ConnectInfo ci = (ConnectInfo)m_infos.elementAt(m_next);
		m_next = (m_next + 1) % m_infos.size();
		return ci;
	}

	/**
	 * The server after the given one, to try when that one failed.
	 */
	public synchronized ConnectInfo getNextServer(ConnectInfo current)
	{
		for(int i = 0; i < m_infos.size(); i++) {
			ConnectInfo ci = (ConnectInfo)m_infos.elementAt(i);
			if(ci.getHost().equalsIgnoreCase(current.getHost()) && ci.getPort() == current.getPort())
				return (ConnectInfo)m_infos.elementAt((i + 1) % m_infos.size());
		}
		return getNextServer();
	}

	public ConnectInfo getConnectInfo(String sid) throws ConMgrException
	{
		int i = m_sids.indexOf(sid.toLowerCase());
		if(i < 0)
			throw new ConMgrException(8716494, m_name + "!" + sid);
		return (ConnectInfo)m_infos.elementAt(i);
	}
}

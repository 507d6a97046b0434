package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;

import java.io.IOException;
import java.util.Vector;

/**
 * The connections to one destination. A connection is lent to one sender
 * while it writes its request and is free again once written (responses
 * are matched by sequence, so many sessions share a connection). Up to the
 * pool size connections are opened; a failed connection leaves the pool.
 */
public class ConnectionPool
{
	private SISString m_sis;
	private int m_maxSize;
	private Vector m_all = new Vector();
	private Vector m_free = new Vector();

	public ConnectionPool(SISString sis, int maxSize)
	{
		m_sis = sis;
		m_maxSize = maxSize < 1 ? 1 : maxSize;
	}

	/**
	 * Takes a free connection, opening a new one while the pool is not full,
	 * else waits for one to be set free.
	 */
	public synchronized Connection getConnection() throws IOException, CSSException
	{
		while(true) {
			while(!m_free.isEmpty()) {
				Connection con = (Connection)m_free.remove(0);
				if(!con.isShuttingDown())
					return con;
				m_all.removeElement(con);
			}
			if(m_all.size() < m_maxSize) {
				Connection con = new Connection(m_sis);
				con.setPool(this);
				m_all.addElement(con);
				return con;
			}
			try {
				wait(Connection.WAIT_INTERVAL);
			} catch(InterruptedException e) {
				throw new ConMgrException(8716600, e);
			}
		}
	}

	public synchronized void setFree(Connection con)
	{
		if(m_all.contains(con) && !m_free.contains(con))
			m_free.addElement(con);
		notifyAll();
	}

	public synchronized void fail(Connection con)
	{
		m_all.removeElement(con);
		m_free.removeElement(con);
		notifyAll();
	}

	public synchronized void setMaxSize(int maxSize)
	{
		m_maxSize = maxSize < 1 ? 1 : maxSize;
	}
}

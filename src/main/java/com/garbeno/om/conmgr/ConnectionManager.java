package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.sisnapi.ACK;
import com.garbeno.om.sisnapi.APIConsts;
import com.garbeno.om.sisnapi.Request;
import com.garbeno.om.sisnapi.SessHelloAck;
import com.garbeno.om.sisnapi.SessHelloReq;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Opens sessions on servers and sends their requests. Sessions to one
 * destination (connect string) share a pool of connections; a session is
 * named by its SessionHandle, whose string form is the session id.
 */
public class ConnectionManager
{
	/**
	 * System property choosing the crypto of encrypted connections: JCECrypt
	 * (javax.crypto) unless it is "false", then RSACrypt (the JSAFE toolkit).
	 */
	public static final String JCE_PROPERTY = "com.garbeno.conmgr.jce";

	private static Hashtable s_pools = new Hashtable();
	private static int s_sessionTimeout = 0;	// seconds, 0: the server's own
	private static int s_poolSize = 1;
	private static ThreadGroup s_threadGroup = new ThreadGroup("ConnectionManager");

	private ConnectionManager()
	{
	}

	/**
	 * Opens a new session (session Hello) on the server of the connect string.
	 */
	public static SessionHandle open(String connect) throws CSSException
	{
		SISString sis = new SISString(connect);
		if(!sis.verifySpec())
			throw new ConMgrException(8716494, connect);
		ConnectionPool pool = getPool(connect.trim().toLowerCase(), sis);
		Transaction tx = new Transaction();
		tx.setRequest(new SessHelloReq(APIConsts.ProtocolVersion, s_sessionTimeout));
		SessHelloAck ack = (SessHelloAck)send(pool, tx, 0);
		return SessionHandle.create(connect, ack.getServerId(), ack.getProcId(), ack.getTaskId());
	}

	/**
	 * Sends the transaction's request in the session and returns the ACK.
	 */
	public static ACK send(SessionHandle handle, Transaction tx) throws CSSException
	{
		ConnectionPool pool = (ConnectionPool)s_pools.get(handle.toPoolKey());
		if(pool == null)
			pool = getPool(handle.toPoolKey(), new SISString(handle));
		return send(pool, tx, handle.getTaskId());
	}

	public static ACK send(String sessionId, Transaction tx) throws CSSException
	{
		return send(new SessionHandle(sessionId), tx);
	}

	private static ACK send(ConnectionPool pool, Transaction tx, int taskId) throws CSSException
	{
		Connection con;
		try {
			con = pool.getConnection();
		} catch(IOException e) {
			throw new ConMgrException(8716590, e);
		}
		Request request = tx.getRequest();
		if(request != null)
			request.setSessionId(taskId);
		try {
			return con.send(tx);
		} finally {
			// the connection frees itself once the request is written, but not when the
			// request fails to build
			pool.setFree(con);
		}
	}

	private static synchronized ConnectionPool getPool(String key, SISString sis)
	{
		ConnectionPool pool = (ConnectionPool)s_pools.get(key);
		if(pool == null) {
			pool = new ConnectionPool(sis, s_poolSize);
			s_pools.put(key, pool);
		}
		return pool;
	}

	public static boolean isJCE()
	{
		return !"false".equalsIgnoreCase(System.getProperty(JCE_PROPERTY));
	}

	public static ThreadGroup getThreadGroup()
	{
		return s_threadGroup;
	}

	/**
	 * Time-out in seconds asked for the sessions opened from now on.
	 */
	public static void setSessionTimeout(int seconds)
	{
		s_sessionTimeout = seconds;
	}

	/**
	 * Connections per destination.
	 */
	public static synchronized void setPoolSize(int size)
	{
		s_poolSize = size;
		for(Enumeration e = s_pools.elements(); e.hasMoreElements();)
			((ConnectionPool)e.nextElement()).setMaxSize(size);
	}

	/**
	 * Defines the virtual hosts, see VirtualServer.
	 */
	public static void InitVirtualServer(String virtualHosts)
	{
		VirtualServer.init(virtualHosts);
	}
}

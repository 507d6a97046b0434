package com.garbeno.opcgw.utils;

/**
 * The one ZooKeeper connection of the process, shared by every ZKConfigOperations.
 */
public class ConnectionManager extends ZKConnection {
	private static ConnectionManager m_Instance = null;

	private ConnectionManager() {
		super();
	}

	public static synchronized ConnectionManager getInstance() {
		if (m_Instance == null)
			m_Instance = new ConnectionManager();
		return m_Instance;
	}
}

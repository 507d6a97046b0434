/*
 * Holds one ZooKeeper session and the credentials used to open it. connect saves the credentials,
 * creates the handle with a ZKConnectionWatcher and blocks for up to 180 seconds on a latch that
 * the watcher releases once the session is connected. The watcher sets the connected status; if it
 * is still false after the wait, the handle is closed and IOException is thrown. reConnect opens a
 * new handle with the saved credentials after close has cleared the old one.
 */
package com.garbeno.opcgw.utils;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.ZooKeeper;

public class ZKConnection {

	private ZooKeeper m_ZKHandle;
	private String m_ZKServer;
	private String m_UserName;
	private String m_UserPassword;
	/**
	 * The watcher counts this latch down when the session is connected.
	 */
	private CountDownLatch connectedSignal = new CountDownLatch(1);

	private Boolean m_ConnectedStatus = false;

	public ZKConnection() {
		m_ConnectedStatus = false;
	}

	public void connect(String connectString, String userName, String userPassword)
			throws IOException, InterruptedException {
		// When a handle already exists, connect does nothing.
		if( m_ZKHandle == null ) {
			if(connectString == null || connectString.isEmpty() || userName == null || userName.isEmpty() ||
					userPassword == null || userPassword.isEmpty())
				throw new IOException();
			m_ZKServer = connectString;
			m_UserName = userName;
			m_UserPassword = userPassword;
			// 3000000 is the session timeout asked for, in milliseconds.
			m_ZKHandle = new ZooKeeper(m_ZKServer, 3000000, new ZKConnectionWatcher(connectedSignal, this));
			// The await result is not used; the connected status, set under this object's lock,
			// decides success.
			connectedSignal.await(180, TimeUnit.SECONDS);
			synchronized(this) {
				if(!m_ConnectedStatus) {
					// A failed attempt closes and clears the handle, so a later connect or
					// reConnect can start over.
					close();
					throw new IOException();
				}
			}
		}


	}

	public synchronized void addZkAuth() {
		// Digest authentication uses "user:password" built from the saved credentials.
		String authInfo = String.format("%s:%s", m_UserName, m_UserPassword);
		String scheme = new String("digest");
		m_ZKHandle.addAuthInfo(scheme, authInfo.getBytes());
	}

	public void reConnect() throws IOException, InterruptedException {

		// Runs only after close has set the handle to null, for example after the watcher handles
		// session expiry.
		if( m_ZKHandle == null ) {
			if(m_ZKServer == null || m_ZKServer.isEmpty() || m_UserName == null || m_UserName.isEmpty() ||
					m_UserPassword == null || m_UserPassword.isEmpty())
				throw new IOException();
			// A fresh latch and status are used for each new handle, so this await waits for
			// that handle's connection.
			connectedSignal = new CountDownLatch(1);
			setStatus(false);
			m_ZKHandle = new ZooKeeper(m_ZKServer, 3000000, new ZKConnectionWatcher(connectedSignal, this));
			connectedSignal.await(180, TimeUnit.SECONDS);
			synchronized(this) {
				if(!m_ConnectedStatus) {
					close();
					throw new IOException();
				}
			}
		}

	}

	public synchronized Boolean getStatus() {
		return m_ConnectedStatus;
	}

	public ZooKeeper getConnection() {
		return m_ZKHandle;
	}

	public String getServer() {
		return m_ZKServer;
	}

	public void close() {
		try {
			if (m_ZKHandle != null)
				m_ZKHandle.close();
			m_ZKHandle = null;
		} catch (InterruptedException e) {

		} finally {
			// The finally block clears the handle even when close is interrupted.
			m_ZKHandle = null;
		}
	}

	public synchronized void setStatus(Boolean b) {
		m_ConnectedStatus = b;
		return;
	}
}

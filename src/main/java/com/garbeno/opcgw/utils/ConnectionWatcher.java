package com.garbeno.opcgw.utils;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;

/**
 * Session watcher of RegCallBckNtfy: on connect it marks the connection up; on expiry it
 * rebuilds the session and sets the registered watches again.
 */
class ConnectionWatcher implements Watcher {
	private CountDownLatch connectedSignal;
	private RegCallBckNtfy m_RegCallBck;

	ConnectionWatcher(CountDownLatch cs, RegCallBckNtfy rcb) {
		connectedSignal = cs;
		m_RegCallBck = rcb;
	}

	public void process(WatchedEvent event) {
		if (event.getState() == Watcher.Event.KeeperState.SyncConnected) {
			// RegCallBckNtfy.connect adds the digest auth itself once the latch is released.
			m_RegCallBck.setStatus(true);
			connectedSignal.countDown();
		} else if (event.getState() == Watcher.Event.KeeperState.Expired) {
			m_RegCallBck.setStatus(false);
			m_RegCallBck.close();
			try {
				// The new session has none of the old watches; they are set again, else the
				// client is told that every registration is gone.
				if (m_RegCallBck.reConnect())
					m_RegCallBck.reRegisterCallback();
				else
					m_RegCallBck.ResetAll();
			} catch (ConfigNodeNotExists | IOException | InterruptedException e) {
				m_RegCallBck.ResetAll();
			}
		}
	}
}

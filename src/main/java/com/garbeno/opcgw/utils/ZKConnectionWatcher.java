/*
 * Reacts to ZooKeeper session state changes for one ZKConnection. On SyncConnected it adds digest
 * authentication, sets the status to connected and releases the waiting connect call. On Expired
 * it sets the status to disconnected, closes the old handle and calls reConnect on the event
 * thread.
 */
package com.garbeno.opcgw.utils;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;

class ZKConnectionWatcher implements Watcher {
	private CountDownLatch connectedSignal;
	private ZKConnection m_ZKConn;

	ZKConnectionWatcher(CountDownLatch cs, ZKConnection zkc) {
		connectedSignal = cs;
		m_ZKConn = zkc;
	}

	public void process(WatchedEvent event) {
		if (event.getState() == Watcher.Event.KeeperState.SyncConnected) {
			// Authentication is added before the status is set to true, so callers who see a
			// connected status already have credentials on the session.
			m_ZKConn.addZkAuth();
			m_ZKConn.setStatus(true);
			connectedSignal.countDown();
		} else if (event.getState() == Watcher.Event.KeeperState.Expired){
			m_ZKConn.setStatus(false);
			m_ZKConn.close();
			try {
				// Reconnection failures are reported; the status stays false.
				m_ZKConn.reConnect();
			} catch (IOException | InterruptedException e) {
				if (e instanceof InterruptedException) {
					// The interrupt flag is set again so that code further up can still see the
					// interruption.
					Thread.currentThread().interrupt();
				}
				e.printStackTrace();
			}
		}
	}
}

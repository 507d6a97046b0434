package com.garbeno.opcgw.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import cgregistry.CGRegistryServer;

/** Configuration nodes and watches against an embedded ZooKeeper and the registry stand-in. */
class ZKConfigTest {
	static ServerCnxnFactory zkFactory;
	static CGRegistryServer registry;
	static String zkConnect;

	@BeforeAll
	static void startHosts() throws Exception {
		File dir = Files.createTempDirectory("zk").toFile();
		// Port 0 picks a free port, and 20 is ZooKeeper's per-client connection limit.
		zkFactory = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 20);
		// The temporary folder holds both snapshots and logs, with a 2000 ms tick.
		zkFactory.startup(new ZooKeeperServer(dir, dir, 2000));
		zkConnect = "127.0.0.1:" + zkFactory.getLocalPort();
		// The registry hands out this connect string together with the user "gw" and the password
		// "secret".
		registry = new CGRegistryServer(0, zkConnect, "gw", "secret");
		System.setProperty("cg.registry.url", registry.getBaseUrl());
	}

	@AfterAll
	static void stopHosts() {
		ConnectionManager.getInstance().close();
		registry.stop();
		zkFactory.shutdown();
	}

	@Test
	void configNodesCrudWithDigestAcl() throws Exception {
		ConfigOperation ops = new ZKConfigOperations();
		ops.create("/cfg", "root");
		ops.create("/cfg/a", "1");
		ops.update("/cfg/a", "2");
		assertEquals("2", ops.read("/cfg/a"));
		assertEquals(List.of("a"), ops.getChildren("/cfg"));
		assertTrue(ops.exists("/cfg/a"));

		// A client without the digest login may not read the node.
		ZooKeeper anon = new ZooKeeper(zkConnect, 5000, e -> { });
		// The no-op watcher ignores connection events. close runs in finally so a failed assertion
		// does not leave the session open.
		try {
			assertThrows(KeeperException.NoAuthException.class, () -> anon.getData("/cfg/a", false, null));
		} finally {
			anon.close();
		}

		// /cfg still has the child /cfg/a here, so a successful delete shows the whole subtree is
		// removed.
		ops.delete("/cfg");
		assertFalse(ops.exists("/cfg"));
	}

	@Test
	void errorsMapToConfigExceptions() throws Exception {
		ConfigOperation ops = new ZKConfigOperations();
		ops.create("/dup", "x");
		// ZooKeeper's node-exists and no-node failures surface as ConfigNodeExists and
		// ConfigNodeNotExists for every operation.
		assertThrows(ConfigNodeExists.class, () -> ops.create("/dup", "y"));
		assertThrows(ConfigNodeNotExists.class, () -> ops.read("/none"));
		assertThrows(ConfigNodeNotExists.class, () -> ops.update("/none", "y"));
		assertThrows(ConfigNodeNotExists.class, () -> ops.getChildren("/none"));
		assertThrows(ConfigNodeNotExists.class, () -> ops.delete("/none"));
		ops.delete("/dup");
	}

	@Test
	void watchesNotifyNodeChildrenAndTree() throws Exception {
		ConfigOperation ops = new ZKConfigOperations();
		LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();
		// Each event is queued as "EVENT path". poll returns null after 10 s, so a missing event
		// fails the assertEquals instead of hanging.
		RegCallBckNtfy ntfy = new RegCallBckNtfy(registry.getBaseUrl(), (p, e) -> events.add(e + " " + p));
		try {
			ops.create("/w", "0");
			ntfy.registerCallback("/w");
			ops.update("/w", "1");
			assertEquals("EVENT_CHANGE_DATA /w", events.poll(10, TimeUnit.SECONDS));
			ops.create("/w/c", "");
			// The same watch on /w reports child creation as well as the data change.
			assertEquals("EVENT_CHANGE_CHILDREN /w", events.poll(10, TimeUnit.SECONDS));

			ops.create("/t", "");
			ops.create("/t/x", "");
			ntfy.registerCallbackTree("/t");
			ops.create("/t/x/y", "");
			// Under a tree watch, a new grandchild appears as a children change of its parent
			// /t/x.
			assertEquals("EVENT_CHANGE_CHILDREN /t/x", events.poll(10, TimeUnit.SECONDS));
			// The new node under the tree is watched too.
			ops.update("/t/x/y", "1");
			assertEquals("EVENT_CHANGE_DATA /t/x/y", events.poll(10, TimeUnit.SECONDS));
			// A tree whose name only starts with the first tree's name is watched as well.
			ops.create("/tx", "");
			ops.create("/tx/a", "");
			ntfy.registerCallbackTree("/tx");
			ops.update("/tx/a", "1");
			assertEquals("EVENT_CHANGE_DATA /tx/a", events.poll(10, TimeUnit.SECONDS));

			ops.delete("/w/c");
			// The /w watch is still active after two earlier events, so it keeps firing after each
			// one.
			assertEquals("EVENT_CHANGE_CHILDREN /w", events.poll(10, TimeUnit.SECONDS));
			ops.delete("/w");
			assertEquals("EVENT_DELETE /w", events.poll(10, TimeUnit.SECONDS));
			// No event is awaited for these deletes; anything they trigger simply stays in the
			// queue.
			ops.delete("/t");
			ops.delete("/tx");
		} finally {
			ntfy.close();
		}
	}
}

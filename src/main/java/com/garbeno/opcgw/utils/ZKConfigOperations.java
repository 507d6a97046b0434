/*
 * Provides create, read, update, delete, list and exists operations on ZooKeeper nodes through the
 * shared ConnectionManager. The constructor looks up the connect string and credentials in the
 * registry and connects once. Each operation turns ZooKeeper error codes into the matching config
 * exceptions and most other failures into IOException. An interrupted call is also reported as
 * IOException.
 */
package com.garbeno.opcgw.utils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.data.ACL;

public class ZKConfigOperations implements ConfigOperation {
	ConnectionManager con;

	public ZKConfigOperations() throws IOException, InterruptedException {
		con = ConnectionManager.getInstance();
		RegistryConnectInfo cl = new CloudGatewayRegistry()
				.getCGRegistryConnectString();
		// A missing registry entry or an empty connect string stops construction with IOException.
		if (cl == null) {
			throw new IOException();
		} else {
			String connectString = cl.getConnectString();
			String userName = cl.getUserName();
			String userPassword = cl.getUserPassword();
			if(connectString == null || connectString.isEmpty()) {
				throw new IOException();
			} else {
					con.connect(connectString, userName, userPassword);
				}
		}
	}

	@Override
	public void create(String path, String data)
			throws IOException, ConfigException, ConfigNodeExists {
		try {
			// The AUTH_IDS ACL gives full permissions only to the identities authenticated on the
			// creating session, which here is the digest user added by ZKConnection.
			List<ACL> acl = Collections.singletonList(new ACL(
					ZooDefs.Perms.ALL, ZooDefs.Ids.AUTH_IDS));
			// The node is persistent, so it stays after the session ends; the data is stored using
			// the platform's default charset.
			con.getConnection().create(path, data.getBytes(), acl,
					CreateMode.PERSISTENT);
		} catch (KeeperException e) {
			if (e.code() == KeeperException.Code.NODEEXISTS) {
				throw new ConfigNodeExists();
			} else {
				throw new IOException();
			}
		} catch (InterruptedException e) {
			throw new IOException();
		}
	}

	@Override
	public String read(String path)
			throws IOException, ConfigException, ConfigNodeNotExists {
		byte[] data;
		try {
			// No watch is set and no Stat is requested; the bytes are decoded with the default
			// charset, matching create.
			data = con.getConnection().getData(path, false, null);
		} catch (KeeperException e) {
			if (e.code() == KeeperException.Code.NONODE) {
				throw new ConfigNodeNotExists();
			} else {
				throw new IOException();
			}
		} catch (InterruptedException e) {
			throw new IOException();
		}
		return new String(data);
	}

	@Override
	public void update(String path, String data)
			throws IOException, ConfigException, ConfigNodeNotExists {
		try {
			// Version -1 matches any node version, so the data is overwritten without a version
			// check.
			con.getConnection().setData(path, data.getBytes(), -1);
		} catch (KeeperException e) {
			if (e.code() == KeeperException.Code.NONODE) {
				throw new ConfigNodeNotExists();
			} else if (e.code() == KeeperException.Code.BADVERSION) {
				throw new ConfigBadVersion();
			} else {
				throw new IOException();
			}
		} catch (InterruptedException e) {
			throw new IOException();
		}
	}

	@Override
	public void delete(String path)
			throws IOException, ConfigException, ConfigNodeNotExists,
			ConfigBadVersion, ConfigNotEmpty {
		List<String> children = null;
		try {
			// Deletion is depth-first: for /a with child /a/b, delete("/a/b") runs before /a
			// itself is removed, because ZooKeeper refuses to delete a node that has children.
			children = getChildren(path);
			if(children == null) {
				con.getConnection().delete(path, -1);
			}
			else {
				for (String node : children)
					delete(path + "/" + node);
				con.getConnection().delete(path, -1);
			}
		} catch (KeeperException e) {
			if (e.code() == KeeperException.Code.NONODE) {
				throw new ConfigNodeNotExists();
			} else if (e.code() == KeeperException.Code.BADVERSION) {
				throw new ConfigBadVersion();
			} else if(e.code() == KeeperException.Code.NOTEMPTY) {
				throw new ConfigNotEmpty();
			} else {
				throw new IOException();
			}
		} catch (InterruptedException e) {
			throw new IOException();
		}
	}

	@Override
	public List<String> getChildren(String path)
	throws IOException, ConfigException, ConfigNodeNotExists {
List<String> childlist = null;
try {
	childlist = con.getConnection()
			.getChildren(path, false);
} catch (KeeperException e) {
	if (e.code() == KeeperException.Code.NONODE) {
		throw new ConfigNodeNotExists();
	} else {
		// Unlike the other operations, error codes other than NONODE are reported here as
		// ConfigException.
		throw new ConfigException();
	}
} catch (InterruptedException e) {
	throw new IOException();
}
return childlist;
}

@Override
public Boolean exists(String path) throws IOException, ConfigException, ConfigNodeNotExists
{
try {
	// Passing true also registers a watch on this path with the session's default watcher.
	if(con.getConnection().exists(path, true) == null)
		return false;
} catch (KeeperException e) {
	throw new ConfigException();
} catch (InterruptedException e) {
	throw new IOException();
}
return true;
}

}

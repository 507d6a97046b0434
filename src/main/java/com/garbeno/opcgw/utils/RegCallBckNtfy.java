/*
 * Keeps ZooKeeper watches on configuration nodes and turns each watch event into a call on a
 * ConfigNotify object. The constructor fetches a connect string, user name and password as JSON
 * from a base URL, then connects with digest credentials. Register methods set watches and record
 * paths in four maps, which are written under the object's lock. ZooKeeper watches fire once, so
 * the watcher sets each changed node's watch again before notifying. reRegisterCallback sets all
 * of them again after a new session.
 */
package com.garbeno.opcgw.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.MediaType;

import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.filter.LoggingFilter;

public class RegCallBckNtfy {
	/**
	 * Null before connect and after close; the register methods throw IOException while it is
	 * null.
	 */
	private ZooKeeper m_ZKHandle;
	/**
	 * Read by connect and reConnect after their wait; written only by the constructor, reConnect
	 * and setStatus.
	 */
	private Boolean m_ConnectStatus= false;
	private String m_ZKServer;
	private String m_UserName;
	private String m_UserPassword;

	private CountDownLatch m_ConnectedSignal = new CountDownLatch(1);
	/**
	 * Paths watched for both data and children. In all four maps the value is always 1, so only
	 * the keys matter.
	 */
	private HashMap<String, Integer> regCallbackList = new HashMap<String, Integer>();
	private HashMap<String,Integer> regCallbackNodeList = new HashMap<String,Integer>();
	private HashMap<String,Integer> regCallbackChildrenList = new HashMap<String,Integer>();
	/**
	 * Tree roots; the watcher registers new children of nodes whose path starts with one of these
	 * keys.
	 */
	private HashMap<String,Integer> regCallbackTreeList = new HashMap<String,Integer>();
	private ConfigNotify m_NotifyObj;

	private static  final String HTTP = "http://";
	private static final String HTTPS = "https://";
	private static final String CGREGINFO = "/deployments/cg-cluster/cgregistoryconnectstring";
	public static final String AUTH_HEADER = "Authorization";
	public static final String BASIC_AUTH_VAL_PREFIX = "Basic";	
	/**
	 * One watcher for every getData and getChildren call; every event except type None reaches
	 * m_NotifyObj.process.
	 */
	Watcher myWatcher = new Watcher() {
		public void process(WatchedEvent event) {
			// Only type None keeps this value, and it is never passed on, because every other case
			// assigns evt.
			ConfigNotify.ConfigEvent evt= ConfigNotify.ConfigEvent.EVENT_CHANGE_CHILDREN;
			switch (event.getType()) {
			case NodeDataChanged:
				evt = ConfigNotify.ConfigEvent.EVENT_CHANGE_DATA;
				try {
					// Sets the data watch again, since a ZooKeeper watch fires once; if that
					// fails, the event becomes EVENT_RESET.
					m_ZKHandle.getData(event.getPath(), myWatcher , null);
				} catch (KeeperException e) {
					evt = ConfigNotify.ConfigEvent.EVENT_RESET;
				} catch (InterruptedException e) {
					evt = ConfigNotify.ConfigEvent.EVENT_RESET;
				}
				break;
			case NodeChildrenChanged:
				evt = ConfigNotify.ConfigEvent.EVENT_CHANGE_CHILDREN;
				try {
					String p = event.getPath();
					m_ZKHandle.getChildren(p, myWatcher, null);

					HashMap<String,Integer> trees;
					synchronized(RegCallBckNtfy.this) {
						// Copied under the lock so other threads can add or remove roots while the
						// loop runs.
						trees = new HashMap<String,Integer>(regCallbackTreeList);
					}
					for(Map.Entry<String,Integer> entry : trees.entrySet()) {

						// A plain prefix test: for root "/cfg", a change at "/cfg/a" matches.
						if (p.startsWith(entry.getKey())) {

							try {
								List<String> children = null;
								// registerCallback skips paths it already holds, so only new
								// children get data and children watches.
								children = m_ZKHandle.getChildren(p, myWatcher);
								for(String iter : children) {
									try {
										// Joins with one slash: "/cfg" and "x" give "/cfg/x", and
										// "/" and "x" give "/x". Children that fail are skipped.
										registerCallback((p.endsWith("/") ? p : p + "/") + iter);
									} catch (ConfigNodeNotExists e) {
										continue;
									} catch (IOException e) {
										continue;
									}

								}

							} catch (KeeperException e) {

							} catch (InterruptedException e) {

							}


							// Stops at the first matching root so the children are registered only
							// once.
							break;
						}
					}
				} catch (KeeperException e) {
					evt = ConfigNotify.ConfigEvent.EVENT_RESET;
					removeFromList(event.getPath());
				} catch (InterruptedException e) {
					evt = ConfigNotify.ConfigEvent.EVENT_RESET;
					removeFromList(event.getPath());
				}
				break;
			case NodeDeleted:
				// Dropped from the maps so that a later register call for the same path is not
				// skipped by containsKey.
				evt = ConfigNotify.ConfigEvent.EVENT_DELETE;
				removeFromList(event.getPath());
				break;
			case None:
				break;
			default:
				evt = ConfigNotify.ConfigEvent.EVENT_SPURIOUS;
				break;
			}			
			// Type None carries session state, not a node change, so it is not passed on.
			if (event.getType() != Watcher.Event.EventType.None)
				m_NotifyObj.process(event.getPath(), evt);
		}
	};

	/**
	 * Reads the registry details and connects before storing notifyObj. An empty URL, empty
	 * details or a failed connect throws IOException.
	 */
	public RegCallBckNtfy(String baseUrl, ConfigNotify notifyObj) throws IOException,
	InterruptedException {
		if(baseUrl==null || baseUrl.isEmpty())	{
			throw new IOException();
		}
		RegistryConnectInfo regInfo = ReadRegistryInfo(baseUrl);
		if(regInfo==null || regInfo.isEmpty()) {
			throw new IOException();
		}

		if(false == connect(regInfo.getConnectString(),regInfo.getUserName(),regInfo.getUserPassword()) ) {
			throw new IOException();
		}
		m_NotifyObj = notifyObj;
		m_ConnectStatus = false;
	}
	public static RegistryConnectInfo ReadRegistryInfo(String baseUrl) throws IOException,
	InterruptedException {

		RegistryConnectInfo regInfo = new RegistryConnectInfo();
		javax.ws.rs.core.Response response=null;
		String respString;
		if(baseUrl==null || baseUrl.isEmpty())	{
			throw new IOException();
		}
		response = cgGet(new StringBuffer(baseUrl).append(CGREGINFO).toString());
		if(response.getStatus()!=200) {
			throw new IOException();
		}

		respString = response.readEntity(String.class);
		RegistryConnectInfo connectInfo = new RegistryConnectInfo();
		JSONObject jsonObject=null;
		try {
			jsonObject=new JSONObject(respString);

			connectInfo.setConnectString(jsonObject.getString("connectString"));
			connectInfo.setUserName(jsonObject.getString("userName"));
			connectInfo.setUserPassword(jsonObject.getString("userPassword"));
		} catch (JSONException e1) {
			throw new IOException();
		}
		return connectInfo;
	}

	private static javax.ws.rs.core.Response cgGet(final String url) throws IOException  {
		Client client = null;
		String keyStorePath = null;
		String keyStorePassword = null;
		SSLContext sslContext = null;
		KeyStore keyStore = null;
		KeyManagerFactory kmf=null;
		TrustManagerFactory tmf=null;

		if(url.contains(HTTPS)) {
			keyStorePath = System.getProperty("javax.net.ssl.keyStore");
			keyStorePassword= System.getProperty("javax.net.ssl.keyStorePassword");

			if(keyStorePath==null || keyStorePath.isEmpty() || keyStorePassword==null || keyStorePassword.isEmpty()) {
				throw new IOException();
			}
			try {	
				keyStore = KeyStore.getInstance("JKS");
				try (FileInputStream keyStoreStream = new FileInputStream(keyStorePath)) {
					keyStore.load(keyStoreStream,keyStorePassword.toCharArray());
				}

				kmf = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
				tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );

				kmf.init(keyStore, keyStorePassword.toCharArray());
				tmf.init(keyStore);

				sslContext=SSLContext.getInstance( "TLS" );
				sslContext.init( kmf.getKeyManagers(), tmf.getTrustManagers(), null );
			} catch (NoSuchAlgorithmException | CertificateException | IOException | UnrecoverableKeyException
					| KeyManagementException | KeyStoreException e) {
				// Every setup failure becomes a plain IOException, and the cause is not kept.
				throw new IOException();
			}
			if(sslContext != null)
				client = ClientBuilder.newBuilder().sslContext(sslContext).build();

		} else {

			client = ClientBuilder.newClient(new ClientConfig().register(LoggingFilter.class));  
		}

		return client.target(url).request(MediaType.APPLICATION_JSON).get();
	}


	/**
	 * Sets a data watch and a children watch on p, then records it; a path already recorded
	 * returns at once. NONODE gives ConfigNodeNotExists, and other ZooKeeper errors or an
	 * interrupt give IOException.
	 */
	public void registerCallback(String p) throws ConfigNodeNotExists, IOException {
		if (m_ZKHandle == null){		
			throw new IOException();
		}



		if (! regCallbackList.containsKey(p)) {
			try {

				m_ZKHandle.getData(p, myWatcher, null);
				m_ZKHandle.getChildren(p, myWatcher);


				synchronized(this) {
					regCallbackList.put(p,1);
				}


			} catch (KeeperException e) {
				if (e.code() == KeeperException.Code.NONODE)
					throw new ConfigNodeNotExists();
				throw new IOException();

			} catch (InterruptedException e) {
				throw new IOException();
			}	
		}
	}

	/**
	 * Works as registerCallback does, but sets only a data watch and records the path in
	 * regCallbackNodeList.
	 */
	public void registerCallbackNode(String p) throws ConfigNodeNotExists, IOException {
		if (m_ZKHandle == null){		
			throw new IOException();
		}



		if (! regCallbackNodeList.containsKey(p)) {
			try {

				m_ZKHandle.getData(p, myWatcher, null);

				synchronized(this) {
					regCallbackNodeList.put(p,1);
				}


			} catch (KeeperException e) {
				if (e.code() == KeeperException.Code.NONODE)
					throw new ConfigNodeNotExists();
				throw new IOException();

			} catch (InterruptedException e) {
				throw new IOException();
			}	
		}
	}

	/**
	 * Works as registerCallback does, but sets only a children watch and records the path in
	 * regCallbackChildrenList.
	 */
	public void registerCallbackChildren(String p) throws ConfigNodeNotExists, IOException {
		if (m_ZKHandle == null){		
			throw new IOException();
		}



		if (! regCallbackChildrenList.containsKey(p)) {
			try {

				m_ZKHandle.getChildren(p, myWatcher);

				synchronized(this) {
					regCallbackChildrenList.put(p,1);
				}


			} catch (KeeperException e) {
				if (e.code() == KeeperException.Code.NONODE)
					throw new ConfigNodeNotExists();
				throw new IOException();

			} catch (InterruptedException e) {
				throw new IOException();
			}	
		}
	}

	/**
	 * Records p as a root unless an existing root covers it, then registers every node below p.
	 * Recording before the walk makes a concurrent call return early. If any step throws, finally
	 * removes the root so a later call can retry.
	 */
	public void registerCallbackTree(String p) throws ConfigNodeNotExists, IOException {
		if (m_ZKHandle == null){		
			throw new IOException();
		}
		if (p.isEmpty()){		
			throw new IOException();
		}

		// does this node already covered 
		synchronized(this) {
			for(Map.Entry<String,Integer> entry : regCallbackTreeList.entrySet()) {

				// A path is covered only by a root that it equals or lies below, so "/a/bc" is not
				// covered by "/a/b".
				String root = entry.getKey();
				if (p.equals(root) || p.startsWith(root.endsWith("/") ? root : root + "/")) {
					// already coverd can return
					return;
				}
			}

			regCallbackTreeList.put(p,1);
		}

		Queue<String> nodes = new LinkedList<String>();
		boolean done = false;
		try {
			// Walks breadth-first and sets a children watch on each node it lists.
			getChildTree(p,nodes);

			for(String iter : nodes) {
				registerCallback(iter);
			}
			done = true;
		} finally {
			if (!done) {
				synchronized(this) {
					regCallbackTreeList.remove(p);
				}
			}
		}

	}

	/**
	 * Opens a session only when none exists; otherwise it returns the current status. If the
	 * status is still false after up to 180 seconds, it closes the handle and throws IOException.
	 * Otherwise it adds the digest credentials "user:password".
	 */
	public boolean connect(String s, String uName, String userPwd) throws IOException,InterruptedException {
		if (m_ZKHandle == null) {

			if(s==null || s.isEmpty() || uName==null || uName.isEmpty() || userPwd==null || userPwd.isEmpty()) {
				throw new IOException();
			}
			m_ZKServer = s;
			m_UserName = uName;
			m_UserPassword = userPwd;
			m_ZKHandle = new ZooKeeper(s, 3000000, new ConnectionWatcher(m_ConnectedSignal,this));
			// The latch has a count of one; reConnect replaces it before it waits again.
			m_ConnectedSignal.await(180, TimeUnit.SECONDS);
			if(m_ConnectStatus==false) {
				close();
				throw new IOException();
			}

			String userNPasswd = String.format("%s:%s", m_UserName,m_UserPassword);

			String scheme = new String("digest");

			m_ZKHandle.addAuthInfo(scheme,userNPasswd.getBytes());
		}
		return m_ConnectStatus;

	}
	/**
	 * Opens a new session from the stored server and credentials, but only when the handle is
	 * null. Unlike connect, a failed wait closes the handle and returns false instead of throwing.
	 */
	public boolean reConnect() throws IOException,InterruptedException {

		if (m_ZKHandle == null) {
			if( m_ZKServer==null || m_ZKServer.isEmpty() || m_UserName==null || m_UserName.isEmpty() || m_UserPassword==null || m_UserPassword.isEmpty() ) {
				throw new IOException();
			}
			m_ConnectStatus = false;
			m_ConnectedSignal = new CountDownLatch(1);
			m_ZKHandle = new ZooKeeper(m_ZKServer, 3000000, new ConnectionWatcher(m_ConnectedSignal,this));
			m_ConnectedSignal.await(180, TimeUnit.SECONDS);
			if(m_ConnectStatus==true) {
				String userNPasswd = String.format("%s:%s", m_UserName,m_UserPassword);

				String scheme = new String("digest");

				m_ZKHandle.addAuthInfo(scheme,userNPasswd.getBytes());
			}
			else
				close();
		}

		return m_ConnectStatus;
	}
	/**
	 * Drops the handle even when closing is interrupted, and the interrupt is swallowed, so a
	 * later connect or reConnect can start afresh.
	 */
	public void close() {
		try {
			if(m_ZKHandle != null)
				m_ZKHandle.close();
			m_ZKHandle = null;
		} 
		catch (InterruptedException e) {
		}
		finally
		{
			m_ZKHandle = null;		
		}
	}
	public String getServer() {
		return m_ZKServer;
	}

	/**
	 * Clears only the local record; watches already set stay with ZooKeeper until they fire.
	 * m_NotifyObj then gets the path "All" with EVENT_RESET_ALL.
	 */
	public void ResetAll() {
		synchronized(this) {
			regCallbackList.clear();
			regCallbackNodeList.clear();
			regCallbackChildrenList.clear();
			regCallbackTreeList.clear();
		}
		m_NotifyObj.process("All", ConfigNotify.ConfigEvent.EVENT_RESET_ALL);
	}

	/**
	 * Restores the watches after a new session. Tree roots need no separate pass, because their
	 * nodes are already held in regCallbackList. A missing node is skipped, and
	 * ConfigNodeNotExists is raised once the pass ends.
	 */
	public synchronized void reRegisterCallback() throws ConfigNodeNotExists, IOException {
		if (m_ZKHandle == null){		
			throw new IOException();
		}

		String p;
		boolean missing = false;
		Iterator<Map.Entry<String,Integer>> iter = regCallbackList.entrySet().iterator();
		while (iter.hasNext ()) {
			p = iter.next().getKey();
			try {

				m_ZKHandle.getData(p, myWatcher, null);
				m_ZKHandle.getChildren(p, myWatcher);

			} catch (KeeperException e) {
				if (e.code() == KeeperException.Code.NONODE) {
					// The missing path stays in its map.
					missing = true;
					continue;
				}
				// Any other error ends the pass at once, which leaves the later paths without
				// watches.
				throw new IOException();

			} catch (InterruptedException e) {
				throw new IOException();
			}

		}
		iter = regCallbackNodeList.entrySet().iterator();
		while (iter.hasNext ()) {
			p = iter.next().getKey();
			try {

				m_ZKHandle.getData(p, myWatcher, null);

			} catch (KeeperException e) {
				if (e.code() == KeeperException.Code.NONODE) {
					missing = true;
					continue;
				}
				throw new IOException();

			} catch (InterruptedException e) {
				throw new IOException();
			}

		}

		iter = regCallbackChildrenList.entrySet().iterator();
		while (iter.hasNext ()) {
			p = iter.next().getKey();
			try {

				m_ZKHandle.getChildren(p, myWatcher);
			} catch (KeeperException e) {
				if (e.code() == KeeperException.Code.NONODE) {
					missing = true;
					continue;
				}
				throw new IOException();

			} catch (InterruptedException e) {
				throw new IOException();
			}		
		}
		if (missing)
			throw new ConfigNodeNotExists();

	}

	/**
	 * Appends p and every node below it to list in breadth-first order. If "/a" lists children "b"
	 * then "c", and "/a/b" lists "d", list gets "/a", "/a/b", "/a/c", "/a/b/d". A node whose
	 * children cannot be read stays in list, but its subtree is skipped.
	 */
	private void getChildTree(String p, Queue<String> list) throws ConfigNodeNotExists, IOException {
		if (m_ZKHandle == null){		
			throw new IOException();
		}
		if (p.isEmpty()){		
			throw new IOException();
		}

		Queue<String> BFS_Q = new LinkedList<String>();
		String s;

		BFS_Q.add(p);
		while( ! BFS_Q.isEmpty() ) {

			s = BFS_Q.remove();		
			list.add(s);

			// check for children of s
			try {

				List<String> children;

				children = m_ZKHandle.getChildren(s, myWatcher);			
				for(String iter : children) {	

					BFS_Q.add((s.endsWith("/") ? s : s + "/") + iter);

				}

			} catch (KeeperException e) {

			} catch (InterruptedException e) {
			}		

		}

	}	
	/**
	 * Removes only the exact path from all four maps; paths below it keep their entries.
	 */
	public void removeFromList(String path) {
		synchronized(this) {
			regCallbackList.remove(path);
			regCallbackNodeList.remove(path);
			regCallbackChildrenList.remove(path);
			regCallbackTreeList.remove(path);
		}

	}
	public void setStatus(Boolean status) {
		m_ConnectStatus= status;
	}
}

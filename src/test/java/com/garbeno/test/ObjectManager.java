package com.garbeno.test;

import java.io.File;

import objmgr.ObjMgrServer;

/** Starts the stand-in object-manager server once, on a free port, and gives its connect string. */
public class ObjectManager {
	private static ObjMgrServer s_server;

	public static synchronized String connectString() {
		try {
			if (s_server == null)
				s_server = new ObjMgrServer(0, new File("stubs/objmgr/objmgr.data")).start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return "siebel://127.0.0.1:" + s_server.getPort() + "/ent/EAIObjMgr_enu";
	}
}

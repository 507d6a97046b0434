/*
 * Abstract server session: open is given a StringBuilder for the session id, sendReceive exchanges
 * a Request for a Response, and close ends it.
 */
package com.garbeno.opcgw.utils;

public abstract class Session {
	
	public abstract void open(String hostName, String user, String passwd,
			String lang, StringBuilder sessId) throws SrvrAdminConnectException;
	
	
	public abstract void close();

	public abstract void sendReceive(Request request, Response response)
			throws SrvrAdminIOException;

}

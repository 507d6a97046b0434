/*
 * ServerAdminException subtype that Session.open declares for a failed connection.
 */
package com.garbeno.opcgw.utils;

public class SrvrAdminConnectException extends ServerAdminException {

	public SrvrAdminConnectException() {
		super();
	}

	public SrvrAdminConnectException(int errorNum) {
		super(errorNum);
	}
}

/*
 * ServerAdminException subtype that Session.sendReceive declares for a failed exchange.
 */
package com.garbeno.opcgw.utils;

public class SrvrAdminIOException extends ServerAdminException {

	public SrvrAdminIOException() {
		super();
	}

	public SrvrAdminIOException(int errorNum) {
		super(errorNum);
	}
}

/*
 * Base CSSException for server administration errors, with or without an error number.
 */
package com.garbeno.opcgw.utils;

import com.garbeno.common.common.CSSException;

public class ServerAdminException extends CSSException {

	public ServerAdminException() {
		super();
	}

	public ServerAdminException(int errorNum) {
		super(errorNum);
	}
}

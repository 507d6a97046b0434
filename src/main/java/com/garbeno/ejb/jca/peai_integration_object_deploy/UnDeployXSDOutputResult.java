/*
 * Serializable result holding only a session token, which stays null until it is set.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import java.io.Serializable;

public class UnDeployXSDOutputResult implements Serializable, Cloneable {

	public String getfSessionToken() {
		return fSessionToken;
	}

	public void setfSessionToken(String fSessionToken) {
		this.fSessionToken = fSessionToken;
	}

	private String fSessionToken = null;

}

/*
 * Serializable result holder that pairs a session token with a GetAllDeployedXSDsOutput. Both
 * fields start as null and are set and read only through the plain getter and setter pairs.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import java.io.Serializable;

public class GetAllDeployedXSDsOutputResult implements Serializable,
		Cloneable {

	public String getfSessionToken() {
		return fSessionToken;
	}

	public void setfSessionToken(String fSessionToken) {
		this.fSessionToken = fSessionToken;
	}

	public GetAllDeployedXSDsOutput getfGetAllDeployedXSDsOutput() {
		return fGetAllDeployedXSDsOutput;
	}

	public void setfGetAllDeployedXSDsOutput(
			GetAllDeployedXSDsOutput fGetAllDeployedXSDsOutput) {
		this.fGetAllDeployedXSDsOutput = fGetAllDeployedXSDsOutput;
	}

	private String fSessionToken = null;

	private GetAllDeployedXSDsOutput fGetAllDeployedXSDsOutput = null;

}

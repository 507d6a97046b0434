package com.garbeno.ejb.jca.peai_integration_object_deploy;

import java.io.Serializable;

/*
 * The Session Bean Outputs: This Class is used to return the Session Token.
 */

public class DeployXSDOutputResult implements Serializable, Cloneable
{
    /**
     * Session token that the bean copies back from the adapter after the call, so the caller can
     * reuse the session.
     */
    private String fSessionToken = null;

    public String getfSessionToken()
    {
        return fSessionToken;
    }

    public void setfSessionToken(String fSessionToken)
    {
        this.fSessionToken = fSessionToken;
    }
}

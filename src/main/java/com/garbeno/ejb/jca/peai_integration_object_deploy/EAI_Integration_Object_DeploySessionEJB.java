/*
 * Contract shared by the local and remote views of the deploy session bean. It has three
 * operations, each in two overloads; one overload also takes JCASessionProperties, which supply
 * the user name, password, session token and session type for that call. Each result carries the
 * session token held after the call.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.integration.util.JCASessionProperties;

import javax.naming.NamingException;

public interface EAI_Integration_Object_DeploySessionEJB 
{

    public DeployXSDOutputResult DeployXSD (DeployXSDInput input) throws SiebelException, NamingException;

    public DeployXSDOutputResult DeployXSD (DeployXSDInput input, JCASessionProperties props) throws SiebelException, NamingException;

    public GetAllDeployedXSDsOutputResult GetAllDeployedXSDs () throws SiebelException, NamingException;

    public GetAllDeployedXSDsOutputResult GetAllDeployedXSDs (JCASessionProperties props) throws SiebelException, NamingException;

    public UnDeployXSDOutputResult UnDeployXSD (UnDeployXSDInput input) throws SiebelException, NamingException;

    public UnDeployXSDOutputResult UnDeployXSD (UnDeployXSDInput input, JCASessionProperties props) throws SiebelException, NamingException;

}

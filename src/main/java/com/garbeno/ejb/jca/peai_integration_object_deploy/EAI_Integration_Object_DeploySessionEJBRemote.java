/*
 * Remote view of the deploy session bean; it adds no methods.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import javax.ejb.Remote;

@Remote
public interface EAI_Integration_Object_DeploySessionEJBRemote extends EAI_Integration_Object_DeploySessionEJB
{
}

/*
 * Local view of the deploy session bean; it adds no methods.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import javax.ejb.Local;

@Local
public interface EAI_Integration_Object_DeploySessionEJBLocal extends EAI_Integration_Object_DeploySessionEJB
{
}

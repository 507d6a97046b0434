/*
 * Exposes the DispatcherSession contract unchanged as an EJB remote business interface for
 * out-of-process callers.
 */
package com.garbeno.eai.outbound.dispatcher;

import javax.ejb.Remote;

@Remote
public interface DispatcherSessionRemote extends DispatcherSession
{

}

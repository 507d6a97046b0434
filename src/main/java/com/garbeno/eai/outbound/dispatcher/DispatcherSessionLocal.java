/*
 * Exposes the DispatcherSession contract unchanged as an EJB local business interface for
 * same-container callers.
 */
package com.garbeno.eai.outbound.dispatcher;

import javax.ejb.Local;

@Local
public interface DispatcherSessionLocal extends DispatcherSession
{

}

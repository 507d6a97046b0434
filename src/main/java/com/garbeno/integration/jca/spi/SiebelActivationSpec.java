package com.garbeno.integration.jca.spi;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;

/**
 * Siebel implementation of a JCA activation spec.
 */
public class SiebelActivationSpec
  implements ActivationSpec, Serializable
{
  /**
   * The current resource adapter associated with this actiavtion spec.
   */
  private ResourceAdapter m_resourceAdapter = null;

  /**
   * Validate the current activation spec configuration.
   * 
   * @throws InvalidPropertyException
   */
  public void validate() 
    throws InvalidPropertyException
  {
  }
  
  /**
   * Associate a resource adapter with this activation spec.  This is
   * called by the application server when configuring this ActivationSpec.
   * 
   * @param inResourceAdapter
   *            the resource adapter to associate.
   * @throws ResourceException
   *             generic exception.
   */
  public void setResourceAdapter(ResourceAdapter inResourceAdapter)
    throws ResourceException
  {
    // The adapter is kept as given; this class does not check its type or null.
    m_resourceAdapter = inResourceAdapter;
  }

  /**
   * Return the associated resource adapter.
   * 
   * @return ResourceAdapter the associated resource adapter instance.
   */
  public ResourceAdapter getResourceAdapter()
  {
    return m_resourceAdapter;
  }
}

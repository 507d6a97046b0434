package com.garbeno.data;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.om.CSSIService;

  /**
   Wraps a Siebel business service object.
  */

public class SiebelService 
{
	/**
	 * Service object.
	 */
	private CSSIService m_iServiceObj = null;

	/**
	 * A null service is accepted; most methods then return null, false, or do nothing.
	 */
	public SiebelService(CSSIService aService) 
	{
		m_iServiceObj = aService;
	}

	public SiebelService()
	{
	}

	/**
	 * Gets the first property in the list of properties.
	 * @return String the first property name
	 */
	public String getFirstProperty() throws SiebelException
	{
		try
		{
			if (m_iServiceObj != null)
			{
				return m_iServiceObj.getFirstProperty();
			}
			else
			{
				// With no service object this returns null, not an exception.
				return null;
			}
		}
		catch (CSSException sEx)
		{
			throw new SiebelException(sEx);
		}
	}

	/**
	   Gets the next property in the list of object properties.
	   @return String the Next property name
	*/

	public String getNextProperty() throws SiebelException
	{
		try
		{
			if (m_iServiceObj != null)
			{
				return m_iServiceObj.getNextProperty();
			}
			else
			{
				return null;
			}
		}
		catch (CSSException sEx)
		{
			throw new SiebelException(sEx);
		}
	}

	/**
	   Returns a <b>String Type</b> that corresponds to the property name specified in the <i>propName</i> 
	   parameter. Returns <i>null</i> if there is no service object.
	   @param propName The property name.
	   @return String the String corresponding to the property name.
	*/

	public String getProperty(String propName)  throws SiebelException
	{
		if (propName == null)
		{
			// Argument checks run before the service-object check, so a null name throws even when
			// no service is wrapped.
			throw new SiebelException(new CSSException(8716496, "Property Name"));
		}

		try
		{
			if (m_iServiceObj != null)
			{
				return m_iServiceObj.getProperty(propName);
			}
			else
			{
				return null;
			}
		}
		catch (CSSException sEx)
		{
			throw new SiebelException(sEx);
		}
	}

	/**
	 * Gets the name of the service object.
	 * @return String the service name
	 */
	public String getName()
	{
		if (m_iServiceObj != null)
		{
			return m_iServiceObj.getName();
		}
		else
		{
			return null;
		}
	}

	/**
	   Invokes the service method specified in <i>methodName</i>.
	   @param methodName Name of the service method.
	   @param inPropSet Object with method input arguments.
	   @param outPropSet Object with method output arguments.
	*/

	public boolean invokeMethod(String methodName, SiebelPropertySet inPropSet, SiebelPropertySet outPropSet) throws SiebelException
	{
		// All three arguments are checked before the call so a null surfaces as a SiebelException.
		if (methodName == null)
		{
			throw new SiebelException(new CSSException(8716496, "Method Name"));
		}
		if (inPropSet == null)
		{
			throw new SiebelException(new CSSException(8716496, "Input Property Set"));
		}
		if (outPropSet == null)
		{
			throw new SiebelException(new CSSException(8716496, "Output Property Set"));
		}
		try
		{
			// Unlike the other methods, this one has no null check on the service, so a
			// service-less instance fails here.
			m_iServiceObj.invokeMethod(methodName, inPropSet.getUnderlyingObject(), outPropSet.getUnderlyingObject());
			// The result is always true on return; any failure is raised as an exception instead.
			return true;
		}
		catch (CSSException sEx)
		{
			throw new SiebelException(sEx);
		}
	}

	/**
	 * Returns true or false to indicate if a given property already exists.
	 * @param propName The property name
	 * @return boolean boolean result; if True result contains property name.
	 */
	public boolean propertyExists(String propName)  throws SiebelException
	{
		if (propName == null)
		{
			throw new SiebelException(new CSSException(8716496, "Property Name"));
		}
		try
		{
			if (m_iServiceObj != null)
			{
				return m_iServiceObj.propertyExists(propName);
			}
			else
			{
				return false;
			}
		}
		catch (CSSException sEx)
		{
			throw new SiebelException(sEx);
		}
	}
	
	/**
	 * Release the service object.
	 */
	public void release()
	{
		// Release may be called on a service-less instance without effect; the reference is kept
		// afterwards.
		if (m_iServiceObj != null)
		{
			m_iServiceObj.release();
		}
	}

	/**
	 * Remove a property from the service object.
	 * @param propName The property name to be removed.
	 */
	public void removeProperty(String propName)  throws SiebelException
	{
		if (propName == null)
		{
			throw new SiebelException(new CSSException(8716496, "Property Name"));
		}
		try
		{
			if (m_iServiceObj != null)
			{
				m_iServiceObj.removeProperty(propName);
			}
		}
		catch (CSSException sEx)
		{
			throw new SiebelException(sEx);
		}
	}

	/**
	  Sets the property value for a given property name for the Siebel Business Service.
	  @param name - property name
	  @param value - value of the property
	*/

	public void setProperty(String name, String value) throws SiebelException
	{
		if (name == null)
		{
			throw new SiebelException(new CSSException(8716496, "Property Name"));
		}
		// A null value is rejected rather than being passed on to clear the property.
		if (value == null)
		{
			throw new SiebelException(new CSSException(8716496, "Property Value"));
		}
		try
		{
			if (m_iServiceObj != null)
			{
				// Without a service object the property is silently dropped.
				m_iServiceObj.setProperty(name, value);
			}
		}
		catch (CSSException sEx)
		{
			throw new SiebelException(sEx);
		}
	}
}

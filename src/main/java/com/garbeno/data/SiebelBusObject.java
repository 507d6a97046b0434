package com.garbeno.data;

import com.garbeno.common.common.CSSException;

/**
 * A business object encapsulates the logical relationship among a set of
 * related business components.
 */

public class SiebelBusObject
{
    /**
     * This is a reference to a low level CSSIBusObj object. All methods are
     * passed through to the implementation object.
     */

    private com.garbeno.om.om.CSSIBusObj m_iBusObj = null;

    /**
     * Constructor
     */

    public SiebelBusObject()
    {
    }

    /**
     * Constructor
     */

    public SiebelBusObject(com.garbeno.om.om.CSSIBusObj busObj)
    {
        m_iBusObj = busObj;
    }

    /**
     * Return a business component object of this business object.
     *
     * @param busCompName The name of the Business Component you want to reference.
     * @return The business component object.
     */

    public SiebelBusComp getBusComp(String busCompName)
        throws SiebelException
    {
        // Tracks whether the component existed before this call, so active fields are reset only
        // the first time.
        boolean isBCLoaded = false;

        if (busCompName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Business Component Name"));
        }

        try
        {
            // Whether the component was already loaded must be checked before getBusComp, since
            // that call loads it.
            if (m_iBusObj.isBusCompLoaded(busCompName) != null)
            {
                isBCLoaded = true;
            }

            com.garbeno.om.om.CSSIBusComp temp =
                m_iBusObj.getBusComp(busCompName);
            // ret is never null after construction, so the ret check in the next condition always
            // passes.
            SiebelBusComp ret = new SiebelBusComp(temp);

            // A freshly loaded business component starts with no active fields
            if (ret != null && (! isBCLoaded))
            {
                // Deactivation runs on the raw object, not through the wrapper; a component
                // fetched again keeps its activated fields.
                temp.deactivateFields();
            }

            return ret;
        }

        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Return the name of this business object.
     *
     * @return The name of the business object.
     */

    public String name()
    {
        return m_iBusObj.getName();
    }

    /**
     * Releases the underlying implementation object, if any. This method is
     * not part of the defined business object interface and should be used
     * with caution.
     */

    public void release()
    {
        // Safe to call when no object was ever attached.
        if (m_iBusObj != null)
            m_iBusObj.release();
    }
}

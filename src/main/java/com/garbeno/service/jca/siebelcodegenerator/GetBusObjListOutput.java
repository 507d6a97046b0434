/*
 * Wraps one optional nested hierarchy, the business-object list, and moves it to and from a
 * SiebelPropertySet as that set's child. It has no string properties. equals, hashCode and clone
 * each work on that one field, and clone copies the nested hierarchy rather than sharing it.
 */
package com.garbeno.service.jca.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class GetBusObjListOutput implements Serializable,Cloneable,SiebelHierarchy
{
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";
    /**
     * This is stamped as the type of every set toPropertySet builds, but incoming sets are not
     * checked against it.
     */
    public static final String CLASS_PROPERTY = "GetBusObjListOutput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    protected static final String FOUTPUTBUSINESSOBJECTLIST_PROPERTY = "OutputBusinessObjectList";

    public GetBusObjListOutput()
    {

    }

    public GetBusObjListOutput(SiebelPropertySet ps)
            throws SiebelException
            {
        fromPropertySet(ps);
            }

    /**
     * With a single field the hash is just the list's hash, or 0 when the list is null.
     */
    public int hashCode()
    {
        int hash = 51;
        int h = 0;
        if(fOutputBusinessObjectList!=null)
            h = h*hash + fOutputBusinessObjectList.hashCode();
        return h;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        if(obj.getClass()!=getClass())
            return false;
        GetBusObjListOutput casted = (GetBusObjListOutput)obj;
        if(fOutputBusinessObjectList==null)
        {
            if (casted.fOutputBusinessObjectList != null)
                return false;
        }
        else if(!fOutputBusinessObjectList.equals(casted.fOutputBusinessObjectList))
            return false;
        return true;
    }


    public Object clone()
    {
        try
        {
            GetBusObjListOutput cloned = (GetBusObjListOutput)super.clone();
            // The copy gets its own clone of the list, so a change on one side does not show on
            // the other.
            if(fOutputBusinessObjectList!=null)
                cloned.fOutputBusinessObjectList = (SiebelHierarchy)fOutputBusinessObjectList.clone();
            return cloned;
        }
        catch (CloneNotSupportedException ex)
        {
            return null;
        }
    }

    /**
     * With no list, the result is an empty set that carries only the type GetBusObjListOutput.
     */
    public SiebelPropertySet toPropertySet()
    {
        SiebelPropertySet ps = new SiebelPropertySet();
        ps.setType(CLASS_PROPERTY);
        if(fOutputBusinessObjectList!=null)
            ps.addChild(fOutputBusinessObjectList.toPropertySet());
        return ps;
    }

    public void fromPropertySet(SiebelPropertySet ps)
            throws SiebelException
            {
        // No reset happens before the scan, so a reused instance keeps its old list when ps has no
        // OutputBusinessObjectList child. With several matching children, the last one wins.
        for(int i = 0; i<ps.getChildCount(); i++)
        {
            if(ps.getChild(i).getType().equals(FOUTPUTBUSINESSOBJECTLIST_PROPERTY))
            {
                fOutputBusinessObjectList = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
            }


    /**
     * This returns the live list object, not a copy.
     */
    public SiebelHierarchy getfOutputBusinessObjectList()
    {
        return fOutputBusinessObjectList;
    }

    public void setfOutputBusinessObjectList(SiebelHierarchy fOutputBusinessObjectList)
    {
        this.fOutputBusinessObjectList = fOutputBusinessObjectList;
    }

    protected SiebelHierarchy fOutputBusinessObjectList = null;
}

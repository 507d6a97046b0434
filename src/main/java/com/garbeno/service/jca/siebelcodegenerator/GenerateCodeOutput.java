/*
 * Wraps one optional nested hierarchy, the generated-code list, and moves it to and from a
 * SiebelPropertySet as that set's child. No string properties are involved. equals, hashCode and
 * clone all work on that single field, and clone copies the nested hierarchy rather than sharing
 * it.
 */
package com.garbeno.service.jca.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class GenerateCodeOutput implements Serializable,Cloneable,SiebelHierarchy
{
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";
    /**
     * This is written as the type of the outgoing set and is not checked when a set is read.
     */
    public static final String CLASS_PROPERTY = "GenerateCodeOutput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    protected static final String FOUTPUTCODEGENERATEDLIST_PROPERTY = "OutputCodeGeneratedList";

    public GenerateCodeOutput()
    {

    }

    public GenerateCodeOutput(SiebelPropertySet ps)
            throws SiebelException
            {
        fromPropertySet(ps);
            }

    /**
     * With one field the result is 0*51 plus the list's hash, which is simply the list's hash, or
     * 0 when the list is null.
     */
    public int hashCode()
    {
        int hash = 51;
        int h = 0;
        if(fOutputCodeGeneratedList!=null)
            h = h*hash + fOutputCodeGeneratedList.hashCode();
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
        GenerateCodeOutput casted = (GenerateCodeOutput)obj;
        if(fOutputCodeGeneratedList==null)
        {
            if (casted.fOutputCodeGeneratedList != null)
                return false;
        }
        else if(!fOutputCodeGeneratedList.equals(casted.fOutputCodeGeneratedList))
            return false;
        return true;
    }


    public Object clone()
    {
        try
        {
            GenerateCodeOutput cloned = (GenerateCodeOutput)super.clone();
            // The list is cloned so the copy can be changed without affecting the original.
            if(fOutputCodeGeneratedList!=null)
                cloned.fOutputCodeGeneratedList = (SiebelHierarchy)fOutputCodeGeneratedList.clone();
            return cloned;
        }
        catch (CloneNotSupportedException ex)
        {
            return null;
        }
    }

    /**
     * If the list is null, the result is an empty set of type GenerateCodeOutput with no children.
     */
    public SiebelPropertySet toPropertySet()
    {
        SiebelPropertySet ps = new SiebelPropertySet();
        ps.setType(CLASS_PROPERTY);
        if(fOutputCodeGeneratedList!=null)
            ps.addChild(fOutputCodeGeneratedList.toPropertySet());
        return ps;
    }

    public void fromPropertySet(SiebelPropertySet ps)
            throws SiebelException
            {
        // The field is not reset before the scan, so when ps has no OutputCodeGeneratedList child
        // any earlier value stays. When several children match, the last one wins.
        for(int i = 0; i<ps.getChildCount(); i++)
        {
            if(ps.getChild(i).getType().equals(FOUTPUTCODEGENERATEDLIST_PROPERTY))
            {
                fOutputCodeGeneratedList = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
            }


    /**
     * This returns the live nested object; changes made through it change this instance.
     */
    public SiebelHierarchy getfOutputCodeGeneratedList()
    {
        return fOutputCodeGeneratedList;
    }

    public void setfOutputCodeGeneratedList(SiebelHierarchy fOutputCodeGeneratedList)
    {
        this.fOutputCodeGeneratedList = fOutputCodeGeneratedList;
    }

    protected SiebelHierarchy fOutputCodeGeneratedList = null;
}

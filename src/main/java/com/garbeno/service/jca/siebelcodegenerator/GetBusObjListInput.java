/*
 * Carries two optional string parameters, business component type and repository name, to and from
 * a SiebelPropertySet. toPropertySet writes the non-null ones as named properties under the type
 * GetBusObjListInput, and fromPropertySet reads both back. equals and hashCode compare the two
 * fields, and clone shares the immutable strings.
 */
package com.garbeno.service.jca.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

public class GetBusObjListInput implements Serializable,Cloneable,SiebelHierarchy
{
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";
    public static final String CLASS_PROPERTY = "GetBusObjListInput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    /**
     * These key names are used when writing and when reading, so they must stay in step with the
     * data exchanged.
     */
    protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";
    protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";

    public GetBusObjListInput()
    {

    }

    /**
     * Fills both fields from ps through fromPropertySet; any SiebelException escapes the
     * constructor.
     */
    public GetBusObjListInput(SiebelPropertySet ps)
            throws SiebelException
            {
        fromPropertySet(ps);
            }

    /**
     * For example, fBusinessComponentType "a" (97) and fRepositoryName "b" (98) give 97*51+98 =
     * 5045. A null field is skipped, so with only fRepositoryName "b" set the result is 98.
     */
    public int hashCode()
    {
        int hash = 51;
        int h = 0;
        if(fBusinessComponentType!=null)
            h = h*hash + fBusinessComponentType.hashCode();
        if(fRepositoryName!=null)
            h = h*hash + fRepositoryName.hashCode();
        return h;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        // Only the exact class matches, and then both fields are compared null-safely, with null
        // equal only to null.
        if(obj.getClass()!=getClass())
            return false;
        GetBusObjListInput casted = (GetBusObjListInput)obj;
        if(fBusinessComponentType==null)
        {
            if (casted.fBusinessComponentType != null)
                return false;
        }
        else if(!fBusinessComponentType.equals(casted.fBusinessComponentType))
            return false;
        if(fRepositoryName==null)
        {
            if (casted.fRepositoryName != null)
                return false;
        }
        else if(!fRepositoryName.equals(casted.fRepositoryName))
            return false;
        return true;
    }


    public Object clone()
    {
        try
        {
            // Both fields are immutable Strings, so the shallow copy from super.clone needs no
            // further work.
            GetBusObjListInput cloned = (GetBusObjListInput)super.clone();
            return cloned;
        }
        catch (CloneNotSupportedException ex)
        {
            return null;
        }
    }

    public SiebelPropertySet toPropertySet()
    {
        SiebelPropertySet ps = new SiebelPropertySet();
        ps.setType(CLASS_PROPERTY);
        // A null field is omitted from the set instead of being written as an empty value.
        if(fBusinessComponentType!=null)
            ps.setProperty(FBUSINESSCOMPONENTTYPE_PROPERTY, fBusinessComponentType);
        if(fRepositoryName!=null)
            ps.setProperty(FREPOSITORYNAME_PROPERTY, fRepositoryName);
        return ps;
    }

    public void fromPropertySet(SiebelPropertySet ps)
            throws SiebelException
            {
        // Both fields are overwritten on every call, including when ps lacks the property.
        fBusinessComponentType = ps.getProperty(FBUSINESSCOMPONENTTYPE_PROPERTY);
        fRepositoryName = ps.getProperty(FREPOSITORYNAME_PROPERTY);

            }


    public String getfBusinessComponentType()
    {
        return fBusinessComponentType;
    }

    public void setfBusinessComponentType(String fBusinessComponentType)
    {
        this.fBusinessComponentType = fBusinessComponentType;
    }

    public String getfRepositoryName()
    {
        return fRepositoryName;
    }

    public void setfRepositoryName(String fRepositoryName)
    {
        this.fRepositoryName = fRepositoryName;
    }

    /**
     * Both fields start as null, which toPropertySet treats as absent.
     */
    protected String fBusinessComponentType = null;
    protected String fRepositoryName = null;
}

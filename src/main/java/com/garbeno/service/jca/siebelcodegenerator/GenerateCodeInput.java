/*
 * Carries four optional string parameters, business component type, language, name and repository
 * name, to and from a SiebelPropertySet. toPropertySet writes the non-null ones as named
 * properties under the type GenerateCodeInput, and fromPropertySet reads all four back. equals and
 * hashCode cover the same four fields. Because every field is a String, clone can share the
 * references.
 */
package com.garbeno.service.jca.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

public class GenerateCodeInput implements Serializable,Cloneable,SiebelHierarchy
{
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";
    /**
     * toPropertySet uses this as the set's type; fromPropertySet does not check it on input.
     */
    public static final String CLASS_PROPERTY = "GenerateCodeInput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    /**
     * These keys are used for both writing and reading, so a renamed key no longer round-trips
     * with existing data.
     */
    protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";
    protected static final String FLANGUAGE_PROPERTY = "Language";
    protected static final String FNAME_PROPERTY = "Name";
    protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";

    public GenerateCodeInput()
    {

    }

    /**
     * Delegates to fromPropertySet, so a SiebelException from reading ps propagates to the caller.
     */
    public GenerateCodeInput(SiebelPropertySet ps)
            throws SiebelException
            {
        fromPropertySet(ps);
            }

    /**
     * Folds the non-null fields in order as h*51 plus the field's hash and skips nulls. For
     * example, fName "a" (97) and fRepositoryName "b" (98), with the others null, give 97*51+98 =
     * 5045.
     */
    public int hashCode()
    {
        int hash = 51;
        int h = 0;
        if(fBusinessComponentType!=null)
            h = h*hash + fBusinessComponentType.hashCode();
        if(fLanguage!=null)
            h = h*hash + fLanguage.hashCode();
        if(fName!=null)
            h = h*hash + fName.hashCode();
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
        // Requires the exact same class, so subclasses never compare equal. Each field is then
        // compared null-safely.
        if(obj.getClass()!=getClass())
            return false;
        GenerateCodeInput casted = (GenerateCodeInput)obj;
        if(fBusinessComponentType==null)
        {
            if (casted.fBusinessComponentType != null)
                return false;
        }
        else if(!fBusinessComponentType.equals(casted.fBusinessComponentType))
            return false;
        if(fLanguage==null)
        {
            if (casted.fLanguage != null)
                return false;
        }
        else if(!fLanguage.equals(casted.fLanguage))
            return false;
        if(fName==null)
        {
            if (casted.fName != null)
                return false;
        }
        else if(!fName.equals(casted.fName))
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
            // A shallow copy is enough because every field is an immutable String. The catch below
            // is not reached, since the class implements Cloneable.
            GenerateCodeInput cloned = (GenerateCodeInput)super.clone();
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
        // Null fields are skipped, so an unset field leaves no property behind.
        if(fBusinessComponentType!=null)
            ps.setProperty(FBUSINESSCOMPONENTTYPE_PROPERTY, fBusinessComponentType);
        if(fLanguage!=null)
            ps.setProperty(FLANGUAGE_PROPERTY, fLanguage);
        if(fName!=null)
            ps.setProperty(FNAME_PROPERTY, fName);
        if(fRepositoryName!=null)
            ps.setProperty(FREPOSITORYNAME_PROPERTY, fRepositoryName);
        return ps;
    }

    public void fromPropertySet(SiebelPropertySet ps)
            throws SiebelException
            {
        // All four fields are overwritten, so a field whose property is missing from ps takes
        // whatever getProperty returns for an absent name.
        fBusinessComponentType = ps.getProperty(FBUSINESSCOMPONENTTYPE_PROPERTY);
        fLanguage = ps.getProperty(FLANGUAGE_PROPERTY);
        fName = ps.getProperty(FNAME_PROPERTY);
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

    public String getfLanguage()
    {
        return fLanguage;
    }

    public void setfLanguage(String fLanguage)
    {
        this.fLanguage = fLanguage;
    }

    public String getfName()
    {
        return fName;
    }

    public void setfName(String fName)
    {
        this.fName = fName;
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
     * Every field starts as null, which means not sent.
     */
    protected String fBusinessComponentType = null;
    protected String fLanguage = null;
    protected String fName = null;
    protected String fRepositoryName = null;
}

/*
 * Holds the outcome of an upsert call: seven optional strings, error codes and context plus a
 * primary row id, and one optional nested hierarchy. It converts both ways to a SiebelPropertySet.
 * toPropertySet writes each non-null string as a named property and the nested hierarchy as a
 * child. fromPropertySet reads the same names back and rebuilds the child by its type. equals and
 * hashCode cover all eight fields, and clone copies the nested hierarchy as well. JAXB annotations
 * on the getters map each field to an XML element with no namespace.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace="com.garbeno.service.jca.eaisiebeladapter", name="UpsertOutput")
public class UpsertOutput implements Serializable,Cloneable,SiebelHierarchy
{
    /**
     * Both constants are the four-letter text "null", not a null reference, so code reading them
     * gets a non-null string.
     */
    public static final String SIEBEL_REPOSITORY = "null";
    public static final String SIEBEL_VERSION = "null";
    /**
     * toPropertySet stamps this as the type of every set it builds. fromPropertySet never checks
     * the incoming type, so a set of any type is accepted.
     */
    public static final String CLASS_PROPERTY = "UpsertOutput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    /**
     * These names are the property keys in both directions, so renaming one breaks round trips
     * with data written under the old key. The SiebelMessage name is matched against a child's
     * type, not read as a property.
     */
    protected static final String FERRORCODE_PROPERTY = "ErrorCode";
    protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
    protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
    protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
    protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
    protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

    public UpsertOutput()
    {

    }

    /**
     * Fills every field through fromPropertySet, so any SiebelException raised while reading ps
     * escapes from the constructor.
     */
    public UpsertOutput(SiebelPropertySet ps)
            throws SiebelException
            {
        fromPropertySet(ps);
            }

    /**
     * Starts at 0 and, for each non-null field in declaration order, multiplies by 51 and then
     * adds that field's hash; null fields are skipped. For example, fErrorCode "1" (hash 49) and
     * fErrorSymbol "2" (hash 50), with all else null, give 49*51+50 = 2549. Int overflow wraps
     * silently.
     */
    public int hashCode()
    {
        int hash = 51;
        int h = 0;
        if(fErrorCode!=null)
            h = h*hash + fErrorCode.hashCode();
        if(fErrorContextIntComp!=null)
            h = h*hash + fErrorContextIntComp.hashCode();
        if(fErrorContextSearchSpec!=null)
            h = h*hash + fErrorContextSearchSpec.hashCode();
        if(fErrorSymbol!=null)
            h = h*hash + fErrorSymbol.hashCode();
        if(fOMErrorCode!=null)
            h = h*hash + fOMErrorCode.hashCode();
        if(fOMErrorSymbol!=null)
            h = h*hash + fOMErrorSymbol.hashCode();
        if(fPrimaryRowId!=null)
            h = h*hash + fPrimaryRowId.hashCode();
        if(fSiebelMessage!=null)
            h = h*hash + fSiebelMessage.hashCode();
        return h;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        // The exact class must match, so an instance of a subclass never equals an UpsertOutput,
        // which keeps equals symmetric.
        if(obj.getClass()!=getClass())
            return false;
        // Each field below must match. Null equals only null; otherwise String.equals is used, or
        // the hierarchy's own equals for fSiebelMessage.
        UpsertOutput casted = (UpsertOutput)obj;
        if(fErrorCode==null)
        {
            if (casted.fErrorCode != null)
                return false;
        }
        else if(!fErrorCode.equals(casted.fErrorCode))
            return false;
        if(fErrorContextIntComp==null)
        {
            if (casted.fErrorContextIntComp != null)
                return false;
        }
        else if(!fErrorContextIntComp.equals(casted.fErrorContextIntComp))
            return false;
        if(fErrorContextSearchSpec==null)
        {
            if (casted.fErrorContextSearchSpec != null)
                return false;
        }
        else if(!fErrorContextSearchSpec.equals(casted.fErrorContextSearchSpec))
            return false;
        if(fErrorSymbol==null)
        {
            if (casted.fErrorSymbol != null)
                return false;
        }
        else if(!fErrorSymbol.equals(casted.fErrorSymbol))
            return false;
        if(fOMErrorCode==null)
        {
            if (casted.fOMErrorCode != null)
                return false;
        }
        else if(!fOMErrorCode.equals(casted.fOMErrorCode))
            return false;
        if(fOMErrorSymbol==null)
        {
            if (casted.fOMErrorSymbol != null)
                return false;
        }
        else if(!fOMErrorSymbol.equals(casted.fOMErrorSymbol))
            return false;
        if(fPrimaryRowId==null)
        {
            if (casted.fPrimaryRowId != null)
                return false;
        }
        else if(!fPrimaryRowId.equals(casted.fPrimaryRowId))
            return false;
        if(fSiebelMessage==null)
        {
            if (casted.fSiebelMessage != null)
                return false;
        }
        else if(!fSiebelMessage.equals(casted.fSiebelMessage))
            return false;
        return true;
    }


    public Object clone()
    {
        try
        {
            // super.clone copies every field reference; sharing the strings is harmless because
            // they are immutable.
            UpsertOutput cloned = (UpsertOutput)super.clone();
            // The nested hierarchy is cloned separately so the copy and the original do not share
            // one mutable message.
            if(fSiebelMessage!=null)
                cloned.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();
            return cloned;
        }
        catch (CloneNotSupportedException ex)
        {
            // The class implements Cloneable, so Object.clone does not throw here and this null
            // return is not reached.
            return null;
        }
    }

    public SiebelPropertySet toPropertySet()
    {
        // Each call builds a fresh set, so later changes to it do not reach this object.
        SiebelPropertySet ps = new SiebelPropertySet();
        ps.setType(CLASS_PROPERTY);
        // Null fields are left out entirely rather than written as empty values, which
        // fromPropertySet then reads back as absent.
        if(fErrorCode!=null)
            ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
        if(fErrorContextIntComp!=null)
            ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
        if(fErrorContextSearchSpec!=null)
            ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
        if(fErrorSymbol!=null)
            ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
        if(fOMErrorCode!=null)
            ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
        if(fOMErrorSymbol!=null)
            ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
        if(fPrimaryRowId!=null)
            ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
        // The message goes in as a child whose content comes from the nested object's own
        // toPropertySet.
        if(fSiebelMessage!=null)
            ps.addChild(fSiebelMessage.toPropertySet());
        return ps;
    }

    /**
     * Overwrites every string field from ps, even ones ps lacks, and sets fSiebelMessage
     * to null when no matching child is present.
     */
    public void fromPropertySet(SiebelPropertySet ps)
            throws SiebelException
            {
        // The values are stored as getProperty returns them, with no trimming or validation.
        fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
        fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
        fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
        fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
        fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);

        // This reset runs before the scan so that a message from an earlier call cannot survive
        // when ps has no matching child.
        fSiebelMessage = null;
        // Every child is checked and each match overwrites the previous one, so with several
        // SiebelMessage children the last one wins.
        for(int i = 0; i<ps.getChildCount(); i++)
        {
            if(ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
            {
                fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
            }

    @XmlElement(namespace="",name="ErrorCode")
    public String getfErrorCode()
    {
        return fErrorCode;
    }

    public void setfErrorCode(String fErrorCode)
    {
        this.fErrorCode = fErrorCode;
    }

    @XmlElement(namespace="",name="ErrorContextIntComp")
    public String getfErrorContextIntComp()
    {
        return fErrorContextIntComp;
    }

    public void setfErrorContextIntComp(String fErrorContextIntComp)
    {
        this.fErrorContextIntComp = fErrorContextIntComp;
    }

    @XmlElement(namespace="",name="ErrorContextSearchSpec")
    public String getfErrorContextSearchSpec()
    {
        return fErrorContextSearchSpec;
    }

    public void setfErrorContextSearchSpec(String fErrorContextSearchSpec)
    {
        this.fErrorContextSearchSpec = fErrorContextSearchSpec;
    }

    @XmlElement(namespace="",name="ErrorSymbol")
    public String getfErrorSymbol()
    {
        return fErrorSymbol;
    }

    public void setfErrorSymbol(String fErrorSymbol)
    {
        this.fErrorSymbol = fErrorSymbol;
    }

    @XmlElement(namespace="",name="OMErrorCode")
    public String getfOMErrorCode()
    {
        return fOMErrorCode;
    }

    public void setfOMErrorCode(String fOMErrorCode)
    {
        this.fOMErrorCode = fOMErrorCode;
    }

    @XmlElement(namespace="",name="OMErrorSymbol")
    public String getfOMErrorSymbol()
    {
        return fOMErrorSymbol;
    }

    public void setfOMErrorSymbol(String fOMErrorSymbol)
    {
        this.fOMErrorSymbol = fOMErrorSymbol;
    }

    @XmlElement(namespace="",name="PrimaryRowId")
    public String getfPrimaryRowId()
    {
        return fPrimaryRowId;
    }

    public void setfPrimaryRowId(String fPrimaryRowId)
    {
        this.fPrimaryRowId = fPrimaryRowId;
    }

    /**
     * This returns the live nested object, so changes a caller makes to it also change this
     * instance.
     */
    @XmlElement(namespace="",name="SiebelMessage")
    public SiebelHierarchy getfSiebelMessage()
    {
        return fSiebelMessage;
    }

    public void setfSiebelMessage(SiebelHierarchy fSiebelMessage)
    {
        this.fSiebelMessage = fSiebelMessage;
    }

    /**
     * Every field starts as null, which toPropertySet treats as absent.
     */
    protected String fErrorCode = null;
    protected String fErrorContextIntComp = null;
    protected String fErrorContextSearchSpec = null;
    protected String fErrorSymbol = null;
    protected String fOMErrorCode = null;
    protected String fOMErrorSymbol = null;
    protected String fPrimaryRowId = null;
    protected SiebelHierarchy fSiebelMessage = null;
}

/*
 * Holds the result of a synchronize call as seven string fields (error details and a primary row
 * id) plus one nested SiebelHierarchy, and converts it to and from a SiebelPropertySet.
 * toPropertySet writes each non-null string as a named property and adds the hierarchy as a child
 * set. fromPropertySet reads the same keys and rebuilds the hierarchy from a child typed
 * "SiebelMessage". The property-set constructor runs fromPropertySet, so both ways of loading
 * agree. equals and hashCode cover all eight fields, and clone gives the copy its own clone of the
 * hierarchy.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * Implementing SiebelHierarchy lets an instance be used wherever that interface is expected,
 * including as a child of another hierarchy.
 */
public class SynchronizeOutput  implements Serializable, Cloneable, SiebelHierarchy {

    // ----- static data -----
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";

    /**
     * Type stamped on sets built by toPropertySet; fromPropertySet accepts input of any type
     * without checking it.
     */
    public static final String CLASS_PROPERTY = "SynchronizeOutput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;

    /**
     * Both conversion directions use these keys, so a value written under a name is read back
     * under the same name.
     */
    protected static final String FERRORCODE_PROPERTY = "ErrorCode";
    protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
    protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
    protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
    protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
    protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
    /**
     * Compared with child types, not property names, because the nested hierarchy is carried as a
     * child set.
     */
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";


    // ----- constructors -----

    /**
      * Default constructor
    **/

    public SynchronizeOutput() {
    };

    /**
      * Convert from PropertySet format constructor
    **/

    public SynchronizeOutput(SiebelPropertySet ps) throws SiebelException {
        // A SiebelException raised while reading propagates out, so no partly filled instance is
        // returned.
        fromPropertySet(ps);
    }

    // ----- other methods -----

    /**
     * Return Java class hashCode
    **/

    public int hashCode() {

        // Each non-null field is folded in declaration order as hash = 51 * hash + field hash, and
        // int overflow wraps. Example: with only fErrorCode = "A" (65) and fPrimaryRowId = "B"
        // (66) set, the result is 51 * 65 + 66 = 3381.
        final int PRIME = 51;
        int hash = 0;

        // Null fields contribute nothing, so objects holding "A" in different fields can share a
        // hash; equals still separates them.
        if(fErrorCode != null)
            hash = PRIME * hash + fErrorCode.hashCode();
        if(fErrorContextIntComp != null)
            hash = PRIME * hash + fErrorContextIntComp.hashCode();
        if(fErrorContextSearchSpec != null)
            hash = PRIME * hash + fErrorContextSearchSpec.hashCode();
        if(fErrorSymbol != null)
            hash = PRIME * hash + fErrorSymbol.hashCode();
        if(fOMErrorCode != null)
            hash = PRIME * hash + fOMErrorCode.hashCode();
        if(fOMErrorSymbol != null)
            hash = PRIME * hash + fOMErrorSymbol.hashCode();
        if(fPrimaryRowId != null)
            hash = PRIME * hash + fPrimaryRowId.hashCode();
        if(fSiebelMessage != null)
            hash = PRIME * hash + fSiebelMessage.hashCode();
        return hash;
    }

    /**
     * Return Java class equals value
    **/

    public boolean equals(
        Object obj) {

        // Self check
        if (this == obj)
            return true;

        // Null check
        if (obj == null)
            return false;

        // Class check
        if (obj.getClass() != getClass())
            return false;

        // Other field checks

        SynchronizeOutput loc = (SynchronizeOutput) obj;

        // Each field is compared null-safely: two nulls match, a single null does not, and
        // otherwise String.equals decides. These are the same eight fields that hashCode uses.
        if (fErrorCode == null) {
            if (loc.fErrorCode != null)
                return false;
        } else if (!fErrorCode.equals(loc.fErrorCode))
            return false;

        if (fErrorContextIntComp == null) {
            if (loc.fErrorContextIntComp != null)
                return false;
        } else if (!fErrorContextIntComp.equals(loc.fErrorContextIntComp))
            return false;

        if (fErrorContextSearchSpec == null) {
            if (loc.fErrorContextSearchSpec != null)
                return false;
        } else if (!fErrorContextSearchSpec.equals(loc.fErrorContextSearchSpec))
            return false;

        if (fErrorSymbol == null) {
            if (loc.fErrorSymbol != null)
                return false;
        } else if (!fErrorSymbol.equals(loc.fErrorSymbol))
            return false;

        if (fOMErrorCode == null) {
            if (loc.fOMErrorCode != null)
                return false;
        } else if (!fOMErrorCode.equals(loc.fOMErrorCode))
            return false;

        if (fOMErrorSymbol == null) {
            if (loc.fOMErrorSymbol != null)
                return false;
        } else if (!fOMErrorSymbol.equals(loc.fOMErrorSymbol))
            return false;

        if (fPrimaryRowId == null) {
            if (loc.fPrimaryRowId != null)
                return false;
        } else if (!fPrimaryRowId.equals(loc.fPrimaryRowId))
            return false;

        // The nested hierarchy is compared through its own equals, so the depth of this check
        // depends on the implementation held.
        if (fSiebelMessage == null) {
            if (loc.fSiebelMessage != null)
                return false;
        } else if (!fSiebelMessage.equals(loc.fSiebelMessage))
            return false;

       return true;
    }

    /**
     * Implement the clone() method for Cloneable
    **/

    public Object clone() {

        SynchronizeOutput loc = null;

        try {
            // Object.clone copies every field by reference. This class implements Cloneable, so
            // super.clone does not throw here.
            loc = (SynchronizeOutput) super.clone();

            // Only the hierarchy is replaced by its clone; the String fields stay shared, since
            // strings are immutable.
            if (fSiebelMessage != null)
                loc.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();

            return loc;

        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    /**
     * Convert to a property set
    **/

    public SiebelPropertySet toPropertySet() {

        // A new set is built on each call, and null fields are left out, so only keys with values
        // appear.
        SiebelPropertySet outPS = new SiebelPropertySet();

        outPS.setType(CLASS_PROPERTY);

        if (fErrorCode != null)
            outPS.setProperty(FERRORCODE_PROPERTY, fErrorCode);
        if (fErrorContextIntComp != null)
            outPS.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
        if (fErrorContextSearchSpec != null)
            outPS.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
        if (fErrorSymbol != null)
            outPS.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
        if (fOMErrorCode != null)
            outPS.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
        if (fOMErrorSymbol != null)
            outPS.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
        if (fPrimaryRowId != null)
            outPS.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);

        // The child's type is set by the hierarchy's own toPropertySet. It is read back only if
        // that type is "SiebelMessage"; otherwise the hierarchy is lost on a round trip.
        if (fSiebelMessage != null)
            outPS.addChild(((SiebelHierarchy) fSiebelMessage).toPropertySet());

        return outPS;
    }

    /**
     * Convert from property set
    **/

    public void fromPropertySet(SiebelPropertySet inPS) throws SiebelException {

        String proptype;

        // Every string field is overwritten with getProperty's result for its key, so nothing from
        // an earlier load survives.
        fErrorCode = inPS.getProperty(FERRORCODE_PROPERTY);
        fErrorContextIntComp = inPS.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        fErrorContextSearchSpec = inPS.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        fErrorSymbol = inPS.getProperty(FERRORSYMBOL_PROPERTY);
        fOMErrorCode = inPS.getProperty(FOMERRORCODE_PROPERTY);
        fOMErrorSymbol = inPS.getProperty(FOMERRORSYMBOL_PROPERTY);
        fPrimaryRowId = inPS.getProperty(FPRIMARYROWID_PROPERTY);

        // Reset before scanning so that an older hierarchy is not kept when the input lacks a
        // matching child.
        fSiebelMessage = null;
        // Children of other types are ignored. If several are "SiebelMessage", the last one wins,
        // and if none is, it is null.
        for (int cnt = 0; cnt < inPS.getChildCount(); cnt++) {

            proptype = inPS.getChild(cnt).getType();

            if (proptype.equals(FSIEBELMESSAGE_PROPERTY)) {
                // Keeps a new SiebelHierarchyImpl wrapping the child rather than the child set
                // itself.
                fSiebelMessage = new SiebelHierarchyImpl(inPS.getChild(cnt));
                continue;
            }
        }
    }

    // ----- accessor methods -----

    public String getfErrorCode() {
        return fErrorCode;
    }

    public void setfErrorCode(String errorCode) {
        fErrorCode = errorCode;
    }

    public String getfErrorContextIntComp() {
        return fErrorContextIntComp;
    }

    public void setfErrorContextIntComp(String errorContextIntComp) {
        fErrorContextIntComp = errorContextIntComp;
    }

    public String getfErrorContextSearchSpec() {
        return fErrorContextSearchSpec;
    }

    public void setfErrorContextSearchSpec(String errorContextSearchSpec) {
        fErrorContextSearchSpec = errorContextSearchSpec;
    }

    public String getfErrorSymbol() {
        return fErrorSymbol;
    }

    public void setfErrorSymbol(String errorSymbol) {
        fErrorSymbol = errorSymbol;
    }

    public String getfOMErrorCode() {
        return fOMErrorCode;
    }

    public void setfOMErrorCode(String omErrorCode) {
        fOMErrorCode = omErrorCode;
    }

    public String getfOMErrorSymbol() {
        return fOMErrorSymbol;
    }

    public void setfOMErrorSymbol(String omErrorSymbol) {
        fOMErrorSymbol = omErrorSymbol;
    }

    public String getfPrimaryRowId() {
        return fPrimaryRowId;
    }

    public void setfPrimaryRowId(String primaryRowId) {
        fPrimaryRowId = primaryRowId;
    }

    public SiebelHierarchy getfSiebelMessage() {
        // Returns the stored reference, not a copy, so changes made through it show up in this
        // object and in its next toPropertySet output.
        return (SiebelHierarchy)fSiebelMessage;
    }

    public void setfSiebelMessage(SiebelHierarchy siebelMessage) {
        // Stores the reference as given; null makes toPropertySet add no child.
        fSiebelMessage = siebelMessage;
    }

    // ----- data -----

    protected String fErrorCode = null;
    protected String fErrorContextIntComp = null;
    protected String fErrorContextSearchSpec = null;
    protected String fErrorSymbol = null;
    protected String fOMErrorCode = null;
    protected String fOMErrorSymbol = null;
    protected String fPrimaryRowId = null;
    /**
     * Declared as the interface: fromPropertySet stores a SiebelHierarchyImpl here, while the
     * setter takes any implementation.
     */
    protected SiebelHierarchy fSiebelMessage = null;

}

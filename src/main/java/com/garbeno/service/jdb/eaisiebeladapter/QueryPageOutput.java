/*
 * Holds the result of a paged query as eight string fields plus one nested SiebelHierarchy, and
 * converts it to and from a SiebelPropertySet. toPropertySet writes each non-null string as a
 * named property and adds the nested hierarchy as a child set. fromPropertySet reads the same
 * names back and rebuilds the hierarchy from a child typed "SiebelMessage". The property-set
 * constructor just runs fromPropertySet, so both ways of loading fill the fields alike. equals and
 * hashCode cover the same nine fields, and clone calls clone on the nested hierarchy instead of
 * sharing its reference.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * Implementing SiebelHierarchy itself lets an instance stand wherever that interface is expected,
 * including as the nested child of another hierarchy.
 */
public class QueryPageOutput implements Serializable, Cloneable, SiebelHierarchy{

    // ----- static data -----
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";

    /**
     * Type stamped on every set built by toPropertySet; fromPropertySet never checks the type of
     * its input, so a set of any type is accepted and read by key.
     */
    public static final String CLASS_PROPERTY = "QueryPageOutput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;

    /**
     * toPropertySet and fromPropertySet share these keys, so a value written under one name is
     * read back under the same name; renaming one changes both directions at once.
     */
    protected static final String FERRORCODE_PROPERTY = "ErrorCode";
    protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
    protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
    protected static final String FLASTPAGE_PROPERTY = "LastPage";
    protected static final String FNUMOUTPUTOBJECTS_PROPERTY = "NumOutputObjects";
    protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
    protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
    /**
     * Unlike the other keys, this one is matched against child types, not property names, because
     * the nested hierarchy travels as a child set.
     */
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";


    // ----- constructors -----

    /**
      * Default constructor
    **/


    public QueryPageOutput() {

    };

    /**
      * Convert from PropertySet format constructor
    **/

    public QueryPageOutput(SiebelPropertySet ps) throws SiebelException {

        // A SiebelException thrown while reading propagates out of the constructor, so the caller
        // never receives a partly loaded instance.
        fromPropertySet(ps);
    }

    // ----- other methods -----

    /**
     * Return Java class hashCode
    **/

    public int hashCode() {

        // Each non-null field is folded in declaration order as hash = 51 * hash + field hash, and
        // int overflow simply wraps. Example: with only fErrorCode = "A" (hash 65) and fLastPage =
        // "B" (hash 66) set, the result is 51 * 65 + 66 = 3381.
        final int PRIME = 51;
        int hash = 0;

        // Null fields add nothing, so an object with only fErrorCode "A" and one with only
        // fLastPage "A" both hash to 65; equals still tells them apart.
        if(fErrorCode != null)
            hash = PRIME * hash + fErrorCode.hashCode();
        if(fErrorContextIntComp != null)
            hash = PRIME * hash + fErrorContextIntComp.hashCode();
        if(fErrorContextSearchSpec != null)
            hash = PRIME * hash + fErrorContextSearchSpec.hashCode();
        if(fErrorSymbol != null)
            hash = PRIME * hash + fErrorSymbol.hashCode();
        if(fLastPage != null)
            hash = PRIME * hash + fLastPage.hashCode();
        if(fNumOutputObjects != null)
            hash = PRIME * hash + fNumOutputObjects.hashCode();
        if(fOMErrorCode != null)
            hash = PRIME * hash + fOMErrorCode.hashCode();
        if(fOMErrorSymbol != null)
            hash = PRIME * hash + fOMErrorSymbol.hashCode();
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

        QueryPageOutput loc = (QueryPageOutput) obj;

        // Each field is compared null-safely: two nulls count as equal, a single null does not,
        // and otherwise String.equals decides. These are the same nine fields that hashCode uses,
        // so equal objects always hash alike.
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

        if (fLastPage == null) {
            if (loc.fLastPage != null)
                return false;
        } else if (!fLastPage.equals(loc.fLastPage))
            return false;

        if (fNumOutputObjects == null) {
            if (loc.fNumOutputObjects != null)
                return false;
        } else if (!fNumOutputObjects.equals(loc.fNumOutputObjects))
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

        // The nested hierarchy is compared through its own equals, so how deep this comparison
        // goes depends on the SiebelHierarchy implementation held here.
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

        QueryPageOutput loc = null;

        try {
            // Object.clone copies every field by reference. The class implements Cloneable, so
            // super.clone does not throw here.
            loc = (QueryPageOutput) super.clone();

            // Only the nested hierarchy is replaced by its own clone; the String fields stay
            // shared, since strings are immutable.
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

        // A new set is built on every call. Null fields are left out instead of being written as
        // empty properties, so the output only carries keys that have values.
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
        if (fLastPage != null)
            outPS.setProperty(FLASTPAGE_PROPERTY, fLastPage);
        if (fNumOutputObjects != null)
            outPS.setProperty(FNUMOUTPUTOBJECTS_PROPERTY, fNumOutputObjects);
        if (fOMErrorCode != null)
            outPS.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
        if (fOMErrorSymbol != null)
            outPS.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
        // The child's type comes from the hierarchy's own toPropertySet. fromPropertySet picks the
        // child up again only if that type is "SiebelMessage"; otherwise the hierarchy is dropped
        // on a round trip.
        if (fSiebelMessage != null)
            outPS.addChild(((SiebelHierarchy) fSiebelMessage).toPropertySet());

        return outPS;
    }

    /**
     * Convert from property set
    **/

    public void fromPropertySet(
            SiebelPropertySet inPS) throws SiebelException {

        String proptype;

        // Every string field is overwritten with whatever getProperty returns for its key, so no
        // value from an earlier state survives a reload.
        fErrorCode = inPS.getProperty(FERRORCODE_PROPERTY);
        fErrorContextIntComp = inPS.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        fErrorContextSearchSpec = inPS.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        fErrorSymbol = inPS.getProperty(FERRORSYMBOL_PROPERTY);
        fLastPage = inPS.getProperty(FLASTPAGE_PROPERTY);
        fNumOutputObjects = inPS.getProperty(FNUMOUTPUTOBJECTS_PROPERTY);
        fOMErrorCode = inPS.getProperty(FOMERRORCODE_PROPERTY);
        fOMErrorSymbol = inPS.getProperty(FOMERRORSYMBOL_PROPERTY);

        // Cleared before the scan so that an input with no "SiebelMessage" child leaves this null
        // instead of keeping an older hierarchy.
        fSiebelMessage = null;
        // All children are scanned and other types are skipped. If several children match, each
        // one replaces the previous, so the last one wins.
        for (int cnt = 0; cnt < inPS.getChildCount(); cnt++) {

            proptype = inPS.getChild(cnt).getType();

            if (proptype.equals(FSIEBELMESSAGE_PROPERTY)) {
                // The child is wrapped in a new SiebelHierarchyImpl instead of keeping the
                // SiebelPropertySet itself.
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

    public String getfLastPage() {
        return fLastPage;
    }

    public void setfLastPage(String lastPage) {
        fLastPage = lastPage;
    }

    public String getfNumOutputObjects() {
        return fNumOutputObjects;
    }

    public void setfNumOutputObjects(String numOutputObjects) {
        fNumOutputObjects = numOutputObjects;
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

    /**
     * Returns the stored reference, not a copy, so changes made through it alter this object and
     * its next toPropertySet output.
     */
    public SiebelHierarchy getfSiebelMessage() {
        return (SiebelHierarchy) fSiebelMessage;
    }

    /**
     * Stores the caller's reference as it is; passing null removes the child from later
     * toPropertySet output.
     */
    public void setfSiebelMessage(SiebelHierarchy siebelMessage) {
        fSiebelMessage = siebelMessage;
    }

    // ----- data -----

    protected String fErrorCode = null;
    protected String fErrorContextIntComp = null;
    protected String fErrorContextSearchSpec = null;
    protected String fErrorSymbol = null;
    protected String fLastPage = null;
    protected String fNumOutputObjects = null;
    protected String fOMErrorCode = null;
    protected String fOMErrorSymbol = null;
    /**
     * Declared as the interface: fromPropertySet fills it with a SiebelHierarchyImpl, while the
     * setter accepts any implementation.
     */
    protected SiebelHierarchy fSiebelMessage = null;

}

/*
 * Carries the input of a synchronize call as three string fields and one nested SiebelHierarchy,
 * and converts it to and from a SiebelPropertySet. toPropertySet writes the strings that are set
 * as named properties and adds the hierarchy as a child. fromPropertySet reads the same keys and
 * rebuilds the hierarchy from a child typed "SiebelMessage", and the property-set constructor
 * delegates to it. equals and hashCode cover all four fields, and clone gives the copy its own
 * clone of the hierarchy.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class SynchronizeInput implements Serializable, Cloneable, SiebelHierarchy{

    // ----- static data -----
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";

    /**
     * Type given to outgoing sets; incoming sets are read by key without any check of their type.
     */
    public static final String CLASS_PROPERTY = "SynchronizeInput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;

    protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
    protected static final String FMESSAGEID_PROPERTY = "MessageId";
    /**
     * Matched against child types rather than property names, since the nested hierarchy travels
     * as a child set.
     */
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
    protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";


    // ----- constructors -----

    /**
      * Default constructor
    **/

    public SynchronizeInput() {
    };

    /**
      * Convert from PropertySet format constructor
    **/

    public SynchronizeInput(SiebelPropertySet ps) throws SiebelException {

        // Any SiebelException from reading propagates, so construction fails as a whole.
        fromPropertySet(ps);
    }

    // ----- other methods -----

    /**
     * Return Java class hashCode
    **/

    public int hashCode() {

        // Each non-null field is folded in declaration order as hash = 51 * hash + field hash, and
        // nulls are skipped. Example: with only fMessageId = "A" (65) and fStatusObject = "B" (66)
        // set, the result is 51 * 65 + 66 = 3381.
        final int PRIME = 51;
        int hash = 0;

        if(fBusObjCacheSize != null)
            hash = PRIME * hash + fBusObjCacheSize.hashCode();
        if(fMessageId != null)
            hash = PRIME * hash + fMessageId.hashCode();
        if(fSiebelMessage != null)
            hash = PRIME * hash + fSiebelMessage.hashCode();
        if(fStatusObject != null)
            hash = PRIME * hash + fStatusObject.hashCode();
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

        SynchronizeInput input = (SynchronizeInput) obj;

        // Null-safe comparison over the same four fields that hashCode uses, so equal objects
        // always hash alike.
        if (fBusObjCacheSize == null) {
            if (input.fBusObjCacheSize != null)
                return false;
        } else if (!fBusObjCacheSize.equals(input.fBusObjCacheSize))
            return false;

        if (fMessageId == null) {
            if (input.fMessageId != null)
                return false;
        } else if (!fMessageId.equals(input.fMessageId))
            return false;

        // The nested hierarchy decides equality through its own equals.
        if (fSiebelMessage == null) {
            if (input.fSiebelMessage != null)
                return false;
        } else if (!fSiebelMessage.equals(input.fSiebelMessage))
            return false;

        if (fStatusObject == null) {
            if (input.fStatusObject != null)
                return false;
        } else if (!fStatusObject.equals(input.fStatusObject))
            return false;


        return true;

    }

    /**
     * Implement the clone() method for Cloneable
    **/

    public Object clone() {

        SynchronizeInput loc = null;

        try {
            // Object.clone copies all fields by reference. Cloneable is implemented, so
            // super.clone does not throw here.
            loc = (SynchronizeInput) super.clone();

            // Only the hierarchy gets its own clone; the immutable strings stay shared.
            if (fSiebelMessage != null)
                loc.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();

            return loc;

        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    /**
     * Convert to a property set
    **/

    public SiebelPropertySet toPropertySet() {

        // A new set is built per call, and null fields are omitted rather than written.
        SiebelPropertySet outPS = new SiebelPropertySet();

        outPS.setType(CLASS_PROPERTY);

        if (fBusObjCacheSize != null)
            outPS.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);
        if (fMessageId != null)
            outPS.setProperty(FMESSAGEID_PROPERTY, fMessageId);
        // The child's type is whatever the hierarchy's toPropertySet sets. Only a child typed
        // "SiebelMessage" is read back by fromPropertySet.
        if (fSiebelMessage != null)
            outPS.addChild(((SiebelHierarchy)fSiebelMessage).toPropertySet());
        if (fStatusObject != null)
            outPS.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);

        return outPS;
    }

    /**
     * Convert from property set
    **/

    public void fromPropertySet(
            SiebelPropertySet inPS) throws SiebelException {

        String proptype;

        // Each string field is overwritten with getProperty's result for its key, discarding
        // earlier values.
        fBusObjCacheSize = inPS.getProperty(FBUSOBJCACHESIZE_PROPERTY);
        fMessageId = inPS.getProperty(FMESSAGEID_PROPERTY);

        // Reset before the scan so that a hierarchy from an earlier load is not kept.
        fSiebelMessage = null;
        // Only children of type "SiebelMessage" are read, and the last one wins. If none exists,
        // fSiebelMessage is null.
        for (int cnt = 0; cnt < inPS.getChildCount(); cnt++) {

            proptype = inPS.getChild(cnt).getType();

            if (proptype.equals(FSIEBELMESSAGE_PROPERTY)) {
                // Keeps a new SiebelHierarchyImpl wrapping the child, not the child set itself.
                fSiebelMessage = new SiebelHierarchyImpl(inPS.getChild(cnt));
                continue;
            }
        }
        // Read after the child scan, though it depends on nothing that the scan sets.
        fStatusObject = inPS.getProperty(FSTATUSOBJECT_PROPERTY);
    }

    // ----- accessor methods -----

    public String getfBusObjCacheSize() {
        return fBusObjCacheSize;
    }

    public void setfBusObjCacheSize(String busObjCacheSize) {
        fBusObjCacheSize = busObjCacheSize;
    }

    public String getfMessageId() {
        return fMessageId;
    }

    public void setfMessageId(String messageId) {
        fMessageId = messageId;
    }

    public SiebelHierarchy getfSiebelMessage() {
        // Returns the stored reference, so changes made through it alter this object.
        return (SiebelHierarchy)fSiebelMessage;
    }

    public void setfSiebelMessage(SiebelHierarchy siebelMessage) {
        fSiebelMessage = siebelMessage;
    }

    public String getfStatusObject() {
        return fStatusObject;
    }

    public void setfStatusObject(String statusObject) {
        fStatusObject = statusObject;
    }

    // ----- data -----

    protected String fBusObjCacheSize = null;
    protected String fMessageId = null;
    /**
     * fromPropertySet fills this with a SiebelHierarchyImpl, while the setter accepts any
     * implementation.
     */
    protected SiebelHierarchy fSiebelMessage = null;
    protected String fStatusObject = null;

}

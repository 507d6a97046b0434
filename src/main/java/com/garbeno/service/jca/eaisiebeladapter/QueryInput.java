/*
 * Maps seven values (five strings, one BigDecimal and one nested SiebelHierarchy) between a bean
 * and a SiebelPropertySet, and exposes them to JAXB through annotated getters. fromPropertySet,
 * also called by the property-set constructor, fills every field and parses the cache size from
 * text. toPropertySet writes the same keys back, turning the BigDecimal into text with toString.
 * equals, hashCode and clone cover the same seven fields, so a new field must be added to all of
 * them and to both conversions.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "QueryInput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class QueryInput implements Serializable, Cloneable, SiebelHierarchy {

    public static final String SIEBEL_REPOSITORY = "null";
    public static final String SIEBEL_VERSION = "null";
    /**
     * Written as the type of the set that toPropertySet builds; fromPropertySet accepts a set of
     * any type.
     */
    public static final String CLASS_PROPERTY = "QueryInput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    
    protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
    protected static final String FMESSAGEID_PROPERTY = "MessageId";
    protected static final String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";
    protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
    protected static final String FQUERYBYUSERKEY_PROPERTY = "QueryByUserKey";
    protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
    /**
     * Matched against child set types in fromPropertySet, not read as a property.
     */
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
    
    public QueryInput() {
    }
    public QueryInput(SiebelPropertySet ps) throws SiebelException {
        // Besides SiebelException, a NumberFormatException from parsing the cache size escapes
        // here, and no instance is returned.
        fromPropertySet(ps);
    }
    
    @Override
    public int hashCode() {
        // Null fields are skipped, so with only fMessageId (hash a) and fSearchSpec (hash b) set
        // the result is 51a + b. BigDecimal.hashCode depends on scale, so a size of 1.0 and one of
        // 1.00 hash differently, matching equals.
        final int prime = 51;
        int result = 0;
        if (fBusObjCacheSize != null) {
            result = prime * result + fBusObjCacheSize.hashCode();
        }
        if (fMessageId != null) {
            result = prime * result + fMessageId.hashCode();
        }
        if (fOutputIntObjectName != null) {
            result = prime * result + fOutputIntObjectName.hashCode();
        }
        if (fPrimaryRowId != null) {
            result = prime * result + fPrimaryRowId.hashCode();
        }
        if (fQueryByUserKey != null) {
            result = prime * result + fQueryByUserKey.hashCode();
        }
        if (fSearchSpec != null) {
            result = prime * result + fSearchSpec.hashCode();
        }
        if (fSiebelMessage != null) {
            result = prime * result + fSiebelMessage.hashCode();
        }
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (obj.getClass() != getClass())
            return false;
        QueryInput other = (QueryInput) obj;
        // BigDecimal.equals compares scale as well as value, so cache sizes 1.0 and 1.00 make two
        // instances unequal.
        if (fBusObjCacheSize == null) {
            if (other.fBusObjCacheSize != null)
                return false;
        } else if (!fBusObjCacheSize.equals(other.fBusObjCacheSize))
            return false;
        if (fMessageId == null) {
            if (other.fMessageId != null)
                return false;
        } else if (!fMessageId.equals(other.fMessageId))
            return false;
        if (fOutputIntObjectName == null) {
            if (other.fOutputIntObjectName != null)
                return false;
        } else if (!fOutputIntObjectName.equals(other.fOutputIntObjectName))
            return false;
        if (fPrimaryRowId == null) {
            if (other.fPrimaryRowId != null)
                return false;
        } else if (!fPrimaryRowId.equals(other.fPrimaryRowId))
            return false;
        if (fQueryByUserKey == null) {
            if (other.fQueryByUserKey != null)
                return false;
        } else if (!fQueryByUserKey.equals(other.fQueryByUserKey))
            return false;
        if (fSearchSpec == null) {
            if (other.fSearchSpec != null)
                return false;
        } else if (!fSearchSpec.equals(other.fSearchSpec))
            return false;
        // Delegates to the nested hierarchy's own equals, so the result depends on that
        // implementation.
        if (fSiebelMessage == null) {
            if (other.fSiebelMessage != null)
                return false;
        } else if (!fSiebelMessage.equals(other.fSiebelMessage))
            return false;
        return true;
    }
    
    @Override
    public Object clone() {
        try {
            // Strings and the immutable BigDecimal are shared by super.clone(); only the nested
            // hierarchy is replaced by its own clone(), which must return a SiebelHierarchy for
            // the cast.
            QueryInput copy = (QueryInput) super.clone();
            copy.fSiebelMessage = fSiebelMessage == null ? null : (SiebelHierarchy) fSiebelMessage.clone();
            return copy;
        }
        catch (CloneNotSupportedException e) {
            // should not happen since this class implements cloneable
            return null;
        }
    }
    
    public SiebelPropertySet toPropertySet() {
        SiebelPropertySet ps = new SiebelPropertySet();
        ps.setType(CLASS_PROPERTY);
        
        if (fBusObjCacheSize != null) {
            // toString may not give back the text that was parsed: "1E3" is read as 1E+3 and
            // written as "1E+3", while "250" round-trips unchanged.
            ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize.toString());
        }
        if (fMessageId != null) {
            ps.setProperty(FMESSAGEID_PROPERTY, fMessageId);
        }
        if (fOutputIntObjectName != null) {
            ps.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName);
        }
        if (fPrimaryRowId != null) {
            ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
        }
        if (fQueryByUserKey != null) {
            ps.setProperty(FQUERYBYUSERKEY_PROPERTY, fQueryByUserKey);
        }
        if (fSearchSpec != null) {
            ps.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);
        }
        // The child's type comes from fSiebelMessage.toPropertySet(), and fromPropertySet restores
        // it only when that type is "SiebelMessage".
        if (fSiebelMessage != null) {
            ps.addChild(fSiebelMessage.toPropertySet());
        }
        return ps;
    }
    
    /**
     * String fields and the cache size are replaced on every call. fSiebelMessage is
     * null when no "SiebelMessage" child is present.
     */
    public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
        // A missing or empty value leaves the size null; any other text must be a number
        // BigDecimal accepts, such as "250" or "2.5E2". A blank " " is not empty and throws
        // NumberFormatException, and since this is the first assignment, the object is left
        // unchanged.
        if(ps.getProperty(FBUSOBJCACHESIZE_PROPERTY) != null && !ps.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals("")) {
            fBusObjCacheSize = new BigDecimal(ps.getProperty(FBUSOBJCACHESIZE_PROPERTY));
        }
        else {
            fBusObjCacheSize = null;
        }
        fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
        fOutputIntObjectName = ps.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
        fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
        fQueryByUserKey = ps.getProperty(FQUERYBYUSERKEY_PROPERTY);
        fSearchSpec = ps.getProperty(FSEARCHSPEC_PROPERTY);
        // Reset first so that a message from an earlier call does not survive a set without one.
        fSiebelMessage = null;
        for (int i = 0; i < ps.getChildCount(); i++) {
            // The scan continues after a match, so the last child of type "SiebelMessage" wins.
            if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
                fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
    }
    
    
	@XmlElement(namespace = "", name = "BusObjCacheSize")
    public BigDecimal getfBusObjCacheSize() {
        return fBusObjCacheSize;
    }
    public void setfBusObjCacheSize(BigDecimal bus_obj_cache_size) {
        this.fBusObjCacheSize = bus_obj_cache_size;
    }
    
    @XmlElement(namespace = "", name = "MessageId")
    public String getfMessageId() {
        return fMessageId;
    }
    public void setfMessageId(String message_id) {
        this.fMessageId = message_id;
    }
    
    @XmlElement(namespace = "", name = "OutputIntObjectName")
    public String getfOutputIntObjectName() {
        return fOutputIntObjectName;
    }
    public void setfOutputIntObjectName(String output_int_object_name) {
        this.fOutputIntObjectName = output_int_object_name;
    }
    
    @XmlElement(namespace = "", name = "PrimaryRowId")
    public String getfPrimaryRowId() {
        return fPrimaryRowId;
    }
    public void setfPrimaryRowId(String primary_row_id) {
        this.fPrimaryRowId = primary_row_id;
    }
    
    @XmlElement(namespace = "", name = "QueryByUserKey")
    public String getfQueryByUserKey() {
        return fQueryByUserKey;
    }
    public void setfQueryByUserKey(String query_by_user_key) {
        this.fQueryByUserKey = query_by_user_key;
    }
    
    @XmlElement(namespace = "", name = "SearchSpec")
    public String getfSearchSpec() {
        return fSearchSpec;
    }
    public void setfSearchSpec(String search_spec) {
        this.fSearchSpec = search_spec;
    }
    
    @XmlElement(namespace = "", name = "SiebelMessage")
    public SiebelHierarchy getfSiebelMessage() {
        return fSiebelMessage;
    }
    public void setfSiebelMessage(SiebelHierarchy siebel_message) {
        this.fSiebelMessage = siebel_message;
    }
    
    /**
     * Null means absent: toPropertySet omits the field, hashCode skips it, and equals matches it
     * only with another null.
     */
    protected BigDecimal fBusObjCacheSize = null;
    protected String fMessageId = null;
    protected String fOutputIntObjectName = null;
    protected String fPrimaryRowId = null;
    protected String fQueryByUserKey = null;
    protected String fSearchSpec = null;
    protected SiebelHierarchy fSiebelMessage = null;
    
}

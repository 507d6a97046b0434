/*
 * Maps eight values (seven strings and one nested SiebelHierarchy) between the fields of a bean
 * and a SiebelPropertySet, and exposes the same values to JAXB through annotated getters. Data
 * comes in through the property-set constructor or fromPropertySet, which overwrite every field,
 * or through the setters. It goes out through toPropertySet, which writes the same keys that
 * fromPropertySet reads. equals, hashCode and clone all cover exactly these eight fields, so a new
 * field must be added to each of them and to both conversion methods to keep round trips and
 * comparisons consistent.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InsertOutput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class InsertOutput implements Serializable, Cloneable, SiebelHierarchy {

    public static final String SIEBEL_REPOSITORY = "null";
    public static final String SIEBEL_VERSION = "null";
    /**
     * Becomes the type of the set built by toPropertySet; fromPropertySet never checks the type of
     * the set it is given.
     */
    public static final String CLASS_PROPERTY = "InsertOutput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    
    protected static final String FERRORCODE_PROPERTY = "ErrorCode";
    protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
    protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
    protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
    protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
    protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
    /**
     * Not a property key: fromPropertySet compares it with the type of each child set to find the
     * nested message.
     */
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
    
    public InsertOutput() {
    }
    /**
     * A SiebelException from fromPropertySet escapes the constructor, so no instance is returned
     * for a set that fails to read.
     */
    public InsertOutput(SiebelPropertySet ps) throws SiebelException {
        fromPropertySet(ps);
    }
    
    @Override
    public int hashCode() {
        // Null fields are skipped rather than folded in as zero, so only the non-null values
        // count, in field order. With only fErrorCode (hash a) and fPrimaryRowId (hash b) set, the
        // result is 51*(51*0 + a) + b = 51a + b. Skipping leaves no trace of which field held a
        // value, so only fErrorCode "x" hashes the same as only fErrorSymbol "x"; equals still
        // tells them apart.
        final int prime = 51;
        int result = 0;
        if (fErrorCode != null) {
            result = prime * result + fErrorCode.hashCode();
        }
        if (fErrorContextIntComp != null) {
            result = prime * result + fErrorContextIntComp.hashCode();
        }
        if (fErrorContextSearchSpec != null) {
            result = prime * result + fErrorContextSearchSpec.hashCode();
        }
        if (fErrorSymbol != null) {
            result = prime * result + fErrorSymbol.hashCode();
        }
        if (fOMErrorCode != null) {
            result = prime * result + fOMErrorCode.hashCode();
        }
        if (fOMErrorSymbol != null) {
            result = prime * result + fOMErrorSymbol.hashCode();
        }
        if (fPrimaryRowId != null) {
            result = prime * result + fPrimaryRowId.hashCode();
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
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // InsertOutput and equals stays symmetric.
        if (obj.getClass() != getClass())
            return false;
        InsertOutput other = (InsertOutput) obj;
        if (fErrorCode == null) {
            if (other.fErrorCode != null)
                return false;
        } else if (!fErrorCode.equals(other.fErrorCode))
            return false;
        if (fErrorContextIntComp == null) {
            if (other.fErrorContextIntComp != null)
                return false;
        } else if (!fErrorContextIntComp.equals(other.fErrorContextIntComp))
            return false;
        if (fErrorContextSearchSpec == null) {
            if (other.fErrorContextSearchSpec != null)
                return false;
        } else if (!fErrorContextSearchSpec.equals(other.fErrorContextSearchSpec))
            return false;
        if (fErrorSymbol == null) {
            if (other.fErrorSymbol != null)
                return false;
        } else if (!fErrorSymbol.equals(other.fErrorSymbol))
            return false;
        if (fOMErrorCode == null) {
            if (other.fOMErrorCode != null)
                return false;
        } else if (!fOMErrorCode.equals(other.fOMErrorCode))
            return false;
        if (fOMErrorSymbol == null) {
            if (other.fOMErrorSymbol != null)
                return false;
        } else if (!fOMErrorSymbol.equals(other.fOMErrorSymbol))
            return false;
        if (fPrimaryRowId == null) {
            if (other.fPrimaryRowId != null)
                return false;
        } else if (!fPrimaryRowId.equals(other.fPrimaryRowId))
            return false;
        // The nested message is compared through its own equals, so equality here depends on how
        // that SiebelHierarchy implementation defines it.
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
            // super.clone() copies every field reference; the strings can be shared because String
            // is immutable, while the nested hierarchy is replaced by the result of its own
            // clone(), which the cast requires to be a SiebelHierarchy.
            InsertOutput copy = (InsertOutput) super.clone();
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
        // Null fields are omitted rather than written as empty values, so reading the result back
        // gives those keys whatever the set yields for an absent key.
        ps.setType(CLASS_PROPERTY);
        
        if (fErrorCode != null) {
            ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
        }
        if (fErrorContextIntComp != null) {
            ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
        }
        if (fErrorContextSearchSpec != null) {
            ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
        }
        if (fErrorSymbol != null) {
            ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
        }
        if (fOMErrorCode != null) {
            ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
        }
        if (fOMErrorSymbol != null) {
            ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
        }
        if (fPrimaryRowId != null) {
            ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
        }
        // The child's type comes from fSiebelMessage.toPropertySet(), and fromPropertySet restores
        // the message only when that type is "SiebelMessage".
        if (fSiebelMessage != null) {
            ps.addChild(fSiebelMessage.toPropertySet());
        }
        return ps;
    }
    
    /**
     * Each string field is overwritten with whatever the set holds for its key, including when the
     * key is missing. fSiebelMessage is null when the set has no matching child.
     */
    public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
        fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
        fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
        fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
        fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
        fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
        // Reset before the scan so that a message from an earlier call does not survive when the
        // new set has none.
        fSiebelMessage = null;
        for (int i = 0; i < ps.getChildCount(); i++) {
            // The loop does not stop at the first match, so with several children of type
            // "SiebelMessage" the last one wins; a child whose getType() returns null throws
            // NullPointerException here.
            if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
                fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
    }
    
    
	@XmlElement(namespace = "", name = "ErrorCode")
    public String getfErrorCode() {
        return fErrorCode;
    }
    public void setfErrorCode(String error_code) {
        this.fErrorCode = error_code;
    }
    
    @XmlElement(namespace = "", name = "ErrorContextIntComp")
    public String getfErrorContextIntComp() {
        return fErrorContextIntComp;
    }
    public void setfErrorContextIntComp(String error_context_int_comp) {
        this.fErrorContextIntComp = error_context_int_comp;
    }
    
    @XmlElement(namespace = "", name = "ErrorContextSearchSpec")
    public String getfErrorContextSearchSpec() {
        return fErrorContextSearchSpec;
    }
    public void setfErrorContextSearchSpec(String error_context_search_spec) {
        this.fErrorContextSearchSpec = error_context_search_spec;
    }
    
    @XmlElement(namespace = "", name = "ErrorSymbol")
    public String getfErrorSymbol() {
        return fErrorSymbol;
    }
    public void setfErrorSymbol(String error_symbol) {
        this.fErrorSymbol = error_symbol;
    }
    
    @XmlElement(namespace = "", name = "OMErrorCode")
    public String getfOMErrorCode() {
        return fOMErrorCode;
    }
    public void setfOMErrorCode(String om_error_code) {
        this.fOMErrorCode = om_error_code;
    }
    
    @XmlElement(namespace = "", name = "OMErrorSymbol")
    public String getfOMErrorSymbol() {
        return fOMErrorSymbol;
    }
    public void setfOMErrorSymbol(String om_error_symbol) {
        this.fOMErrorSymbol = om_error_symbol;
    }
    
    @XmlElement(namespace = "", name = "PrimaryRowId")
    public String getfPrimaryRowId() {
        return fPrimaryRowId;
    }
    public void setfPrimaryRowId(String Primary_row_id) {
        this.fPrimaryRowId = Primary_row_id;
    }
    
    @XmlElement(namespace = "", name = "SiebelMessage")
    public SiebelHierarchy getfSiebelMessage() {
        return fSiebelMessage;
    }
    public void setfSiebelMessage(SiebelHierarchy siebel_message) {
        this.fSiebelMessage = siebel_message;
    }
    
    /**
     * A null field means the value is absent: toPropertySet omits it, hashCode skips it, and
     * equals matches it only with another null.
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

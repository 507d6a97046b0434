/*
 * Holds the result of an EAI Siebel Adapter Delete call and converts it to and from a
 * SiebelPropertySet, as mDelete does when it wraps the raw reply. fromPropertySet reads six named
 * string properties and takes the SiebelMessage hierarchy from a child property set. toPropertySet
 * reverses this, writing only non-null fields and adding the message back as a child. equals,
 * hashCode and clone all cover the same seven fields, so a field added later must be added to each
 * of them and to both conversion methods.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * The Delete method deletes business objects from the Siebel database. You specify which object to delete using the IntObjectName and SearchSpec input arguments.
 *
 */
public class DeleteOutput implements Serializable, Cloneable, SiebelHierarchy {

    // Constant definitions
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	/**
	 * Becomes the type of the property set built by toPropertySet; fromPropertySet never checks
	 * the type of the set it reads.
	 */
	public static final String CLASS_PROPERTY = "DeleteOutput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

    // Property definitions
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	/**
	 * Used as a child type to match, not as a property key: SiebelMessage travels as a child
	 * property set.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

	// Constructors
	public DeleteOutput() {
	}

	public DeleteOutput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}


	@Override
	public int hashCode() {
		// Null fields are skipped instead of adding a zero term. With only fErrorCode = "5", the
		// result is 51*0 + 53 = 53; adding fErrorSymbol later gives 51*53 plus that string's hash.
		final int prime = 51;
		int result = 0;
		if (fErrorCode != null)
			result = prime * result + fErrorCode.hashCode();
		if (fErrorContextIntComp != null)
			result = prime * result + fErrorContextIntComp.hashCode();
		if (fErrorContextSearchSpec != null)
			result = prime * result + fErrorContextSearchSpec.hashCode();
		if (fErrorSymbol != null)
			result = prime * result + fErrorSymbol.hashCode();
		if (fOMErrorCode != null)
			result = prime * result + fOMErrorCode.hashCode();
		if (fOMErrorSymbol != null)
			result = prime * result + fOMErrorSymbol.hashCode();
		if (fSiebelMessage != null)
			result = prime * result + fSiebelMessage.hashCode();
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so a subclass instance is never equal to a plain DeleteOutput,
		// even with equal fields.
		if (obj.getClass() != this.getClass())
			return false;

		DeleteOutput other = (DeleteOutput) obj;
		// Two nulls count as equal; a null and a non-null value do not.
		if (fErrorCode == null) {
			if (other.fErrorCode != null)
				return false;
		} else if (!fErrorCode.equals(other.fErrorCode)) {
			return false;
		}

		if (fErrorContextIntComp == null) {
			if (other.fErrorContextIntComp != null)
				return false;
		} else if (!fErrorContextIntComp.equals(other.fErrorContextIntComp)) {
			return false;
		}

		if (fErrorContextSearchSpec == null) {
			if (other.fErrorContextSearchSpec != null)
				return false;
		} else if (!fErrorContextSearchSpec.equals(other.fErrorContextSearchSpec)) {
			return false;
		}

		if (fErrorSymbol == null) {
			if (other.fErrorSymbol != null)
				return false;
		} else if (!fErrorSymbol.equals(other.fErrorSymbol)) {
			return false;
		}

		if (fOMErrorCode == null) {
			if (other.fOMErrorCode != null)
				return false;
		} else if (!fOMErrorCode.equals(other.fOMErrorCode)) {
			return false;
		}

		if (fOMErrorSymbol == null) {
			if (other.fOMErrorSymbol != null)
				return false;
		} else if (!fOMErrorSymbol.equals(other.fOMErrorSymbol)) {
			return false;
		}

		// Depends on the hierarchy implementation's own equals for the nested message.
		if (fSiebelMessage == null) {
			if (other.fSiebelMessage != null)
				return false;
		} else if (!fSiebelMessage.equals(other.fSiebelMessage)) {
			return false;
		}

		return true;
	}

	@Override
	public Object clone() {
		DeleteOutput objRet = null;

		try {
			// super.clone copies every field reference; the strings can be shared because they are
			// immutable, but the hierarchy is replaced by the result of its own clone().
			objRet = (DeleteOutput) super.clone();
			if (fSiebelMessage != null)
				objRet.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();
		} catch (CloneNotSupportedException cne) {
			// Callers get null here instead of an exception, so they must check the result.
			return null;
		}

		return objRet;
	}
	
	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet ps = new SiebelPropertySet();
		// A fresh instance with all fields null yields a property set with only this type and no
		// properties or children.
		ps.setType(CLASS_PROPERTY);

		// Null fields are left out of the set entirely rather than written as empty values.
		if (fErrorCode != null)
			ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
		if (fErrorContextIntComp != null)
			ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
		if (fErrorContextSearchSpec != null)
			ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
		if (fErrorSymbol != null)
			ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
		if (fOMErrorCode != null)
			ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
		if (fOMErrorSymbol != null)
			ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
		// fromPropertySet only finds this child again if the hierarchy's property set has the type
		// "SiebelMessage".
		if (fSiebelMessage != null)
			ps.addChild(fSiebelMessage.toPropertySet());
		return ps;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
		fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
		fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
		fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
		// Cleared first so a message from an earlier call on the same object does not survive when
		// the new set has no matching child.
		fSiebelMessage = null;
		// The last child typed "SiebelMessage" wins. If none is present, the value is null.
		for (int i = 0; i < ps.getChildCount(); i++) {
			// Exact, case-sensitive match on the child's type.
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
		}
	}

	/* 
	Indicates that a run-time error occurred while executing this method. */
	public String getfErrorCode() {
		// Kept as the raw string from the property set; the Delete method description declares
		// ErrorCode as Integer, but no conversion happens here.
		return fErrorCode;
	}

	/**
	 * Stores the value unchecked; null removes the property from the next toPropertySet result.
	 */
	public void setfErrorCode(String fErrorCode) {
		this.fErrorCode = fErrorCode;
	}
	
	/* Returns the name of the integration component on which an error occurred. */

	public String getfErrorContextIntComp() {
		return fErrorContextIntComp;
	}

	public void setfErrorContextIntComp(String fErrorContextIntComp) {
		this.fErrorContextIntComp = fErrorContextIntComp;
	}

	
	/* Returns the search specification of the error context. */
	public String getfErrorContextSearchSpec() {
		return fErrorContextSearchSpec;
	}

	public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
		this.fErrorContextSearchSpec = fErrorContextSearchSpec;
	}

	
	/* Symbol of the error that occurred. */
	public String getfErrorSymbol() {
		return fErrorSymbol;
	}

	public void setfErrorSymbol(String fErrorSymbol) {
		this.fErrorSymbol = fErrorSymbol;
	}

	
	//Same as ErrorCode.
	public String getfOMErrorCode() {
		// Also a string, though declared Integer in the Delete method description.
		return fOMErrorCode;
	}

	public void setfOMErrorCode(String fOMErrorCode) {
		this.fOMErrorCode = fOMErrorCode;
	}

	
	//Same as ErrorSymbol.
	public String getfOMErrorSymbol() {
		return fOMErrorSymbol;
	}

	public void setfOMErrorSymbol(String fOMErrorSymbol) {
		this.fOMErrorSymbol = fOMErrorSymbol;
	}

	
	//Property set. Output properties.
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	/**
	 * Keeps the given reference as is; clone() is the only place a separate copy is made.
	 */
	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		this.fSiebelMessage = fSiebelMessage;
	}

	
	
    // Class variable declarations
    /** Property storage for ErrorCode.  */
	protected String fErrorCode = null;
	
	/** Property storage for ErrorContextIntComp.  */
	protected String fErrorContextIntComp = null;
	
	/** Property storage for ErrorContextSearchSpec.  */
	protected String fErrorContextSearchSpec = null;
	
	/** Property storage for ErrorSymbol.  */
	protected String fErrorSymbol = null;

	/** Property storage for OMErrorCode.  */
	protected String fOMErrorCode = null;
	
	/** Property storage for OMErrorSymbol.  */
	protected String fOMErrorSymbol = null;

	/** Property storage for SiebelMessage.  */
	protected SiebelHierarchy fSiebelMessage = null;

}

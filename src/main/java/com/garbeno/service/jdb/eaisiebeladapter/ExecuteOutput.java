/*
 * Maps an execute result between a SiebelPropertySet and typed fields: seven optional string
 * properties, mostly error details plus a primary row id, and one nested SiebelMessage hierarchy.
 * fromPropertySet (also used by the one-argument constructor) reads the strings by key and takes
 * the message from a child set typed "SiebelMessage". toPropertySet writes only non-null fields
 * and adds the message as a child. equals, hashCode and clone cover the same eight fields, so a
 * new field needs adding to each of them and to both conversions.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class ExecuteOutput implements Serializable, Cloneable, SiebelHierarchy {

	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	/**
	 * Set as the type of the property set built by toPropertySet; fromPropertySet accepts any
	 * type.
	 */
	public static final String CLASS_PROPERTY = "ExecuteOutput";

	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Keys for the string fields; FSIEBELMESSAGE_PROPERTY is matched against child set types
	 * instead.
	 */
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

	public ExecuteOutput() {
	}

	/**
	 * Fills the fields through fromPropertySet, passing any SiebelException to the caller.
	 */
	public ExecuteOutput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}

	public int hashCode() {
		// Combines non-null fields in declaration order as 51 * result + hash from 0; with only
		// fErrorCode "a" (97) and fErrorSymbol "b" (98) set, the result is 51 * 97 + 98 = 5045.
		final int prime = 51;
		int result = 0;
		// Null fields are skipped entirely, not treated as a zero hash.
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

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null) {
			return false;
		}
		// Requires the exact same class, so subclass instances never compare equal to this class.
		if (other.getClass() != this.getClass()) {
			return false;
		}

		ExecuteOutput otherObj = (ExecuteOutput) other;

		if (fErrorCode == null) {
			if (otherObj.fErrorCode != null) {
				return false;
			}
		} else if (!fErrorCode.equals(otherObj.fErrorCode)) {
			return false;
		}

		if (fErrorContextIntComp == null) {
			if (otherObj.fErrorContextIntComp != null) {
				return false;
			}
		} else if (!fErrorContextIntComp.equals(otherObj.fErrorContextIntComp)) {
			return false;
		}

		if (fErrorContextSearchSpec == null) {
			if (otherObj.fErrorContextSearchSpec != null) {
				return false;
			}
		} else if (!fErrorContextSearchSpec.equals(otherObj.fErrorContextSearchSpec)) {
			return false;
		}

		if (fErrorSymbol == null) {
			if (otherObj.fErrorSymbol != null) {
				return false;
			}
		} else if (!fErrorSymbol.equals(otherObj.fErrorSymbol)) {
			return false;
		}

		if (fOMErrorCode == null) {
			if (otherObj.fOMErrorCode != null) {
				return false;
			}
		} else if (!fOMErrorCode.equals(otherObj.fOMErrorCode)) {
			return false;
		}

		if (fOMErrorSymbol == null) {
			if (otherObj.fOMErrorSymbol != null) {
				return false;
			}
		} else if (!fOMErrorSymbol.equals(otherObj.fOMErrorSymbol)) {
			return false;
		}

		if (fPrimaryRowId == null) {
			if (otherObj.fPrimaryRowId != null) {
				return false;
			}
		} else if (!fPrimaryRowId.equals(otherObj.fPrimaryRowId)) {
			return false;
		}

		// Equality of the message relies on the SiebelHierarchy implementation's equals.
		if (fSiebelMessage == null) {
			if (otherObj.fSiebelMessage != null) {
				return false;
			}
		} else if (!fSiebelMessage.equals(otherObj.fSiebelMessage)) {
			return false;
		}

		return true;
	}

	public Object clone() {
		ExecuteOutput result = null;
		try {
			// Shallow copy first; the String fields can stay shared because strings cannot change.
			result = (ExecuteOutput) super.clone();

			// The mutable hierarchy is cloned on its own so the copy does not share the original's
			// message.
			if (fSiebelMessage != null) {
				result.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();
			}
		} catch (CloneNotSupportedException e) {
			// Signals failure by returning null instead of throwing.
			return null;
		}
		return result;
	}

	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet result = new SiebelPropertySet();

		result.setType(CLASS_PROPERTY);

		if (fErrorCode != null) {
			result.setProperty(FERRORCODE_PROPERTY, fErrorCode);
		}

		if (fErrorContextIntComp != null) {
			result.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
		}

		if (fErrorContextSearchSpec != null) {
			result.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
		}

		if (fErrorSymbol != null) {
			result.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
		}

		if (fOMErrorCode != null) {
			result.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
		}

		if (fOMErrorSymbol != null) {
			result.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
		}

		if (fPrimaryRowId != null) {
			result.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
		}

		// Added as a child set produced by the hierarchy, unlike the string fields, which become
		// properties.
		if (fSiebelMessage != null) {
			result.addChild(fSiebelMessage.toPropertySet());
		}

		return result;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		// Each string field is replaced by the value read from ps; earlier values on a reused
		// instance are not kept.
		fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
		fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
		fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
		fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
		fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);

		// Reset so that a set without a SiebelMessage child leaves the message null rather than
		// stale.
		fSiebelMessage = null;
		// Scans all children without breaking, so when several are typed SiebelMessage the last
		// one wins.
		for (int i = 0; i < ps.getChildCount(); i++) {
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
			}
		}
	}

	// Accessors

	public String getfErrorCode() {
		return fErrorCode;
	}

	public void setfErrorCode(String fErrorCode) {
		this.fErrorCode = fErrorCode;
	}

	public String getfErrorContextIntComp() {
		return fErrorContextIntComp;
	}

	public void setfErrorContextIntComp(String fErrorContextIntComp) {
		this.fErrorContextIntComp = fErrorContextIntComp;
	}

	public String getfErrorContextSearchSpec() {
		return fErrorContextSearchSpec;
	}

	public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
		this.fErrorContextSearchSpec = fErrorContextSearchSpec;
	}

	public String getfErrorSymbol() {
		return fErrorSymbol;
	}

	public void setfErrorSymbol(String fErrorSymbol) {
		this.fErrorSymbol = fErrorSymbol;
	}

	public String getfOMErrorCode() {
		return fOMErrorCode;
	}

	public void setfOMErrorCode(String fOMErrorCode) {
		this.fOMErrorCode = fOMErrorCode;
	}

	public String getfOMErrorSymbol() {
		return fOMErrorSymbol;
	}

	public void setfOMErrorSymbol(String fOMErrorSymbol) {
		this.fOMErrorSymbol = fOMErrorSymbol;
	}

	public String getfPrimaryRowId() {
		return fPrimaryRowId;
	}

	public void setfPrimaryRowId(String fPrimaryRowId) {
		this.fPrimaryRowId = fPrimaryRowId;
	}

	/**
	 * Hands out the held reference; modifying it modifies this object's message.
	 */
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	/**
	 * Keeps the caller's reference without copying it.
	 */
	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		this.fSiebelMessage = fSiebelMessage;
	}

	//Fields

	protected String fErrorCode = null;
	/**
	 * Null means the property is left out of toPropertySet and compares equal only to another
	 * null.
	 */
	protected String fErrorContextIntComp = null;
	protected String fErrorContextSearchSpec = null;
	protected String fErrorSymbol = null;
	protected String fOMErrorCode = null;
	protected String fOMErrorSymbol = null;
	protected String fPrimaryRowId = null;
	/**
	 * Serialised as a child set and deep-copied by clone, unlike the string fields.
	 */
	protected SiebelHierarchy fSiebelMessage = null;

}

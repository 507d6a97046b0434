/*
 * Maps an execute request between a SiebelPropertySet and typed fields: ten optional string
 * properties plus one nested SiebelMessage hierarchy. fromPropertySet (also used by the
 * one-argument constructor) reads each string under its key and takes the message from a child
 * property set whose type is "SiebelMessage". toPropertySet goes the other way: it writes only
 * non-null fields and attaches the message as a child. equals, hashCode and clone all cover the
 * same eleven fields, so a field added later must be added to each method, including both
 * conversions.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class ExecuteInput implements Serializable, Cloneable, SiebelHierarchy {

	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	/**
	 * Written as the property set type by toPropertySet; fromPropertySet never checks the incoming
	 * type, so a set of any type is read.
	 */
	public static final String CLASS_PROPERTY = "ExecuteInput";

	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Property keys for the string fields; FSIEBELMESSAGE_PROPERTY below is instead compared with
	 * child set types, never used as a property key.
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
	protected static final String FDELETEBYUSERKEY_PROPERTY = "DeleteByUserKey";
	protected static final String FERRORONNONEXISTINGDELETE_PROPERTY = "ErrorOnNonExistingDelete";
	protected static final String FINTOBJECTNAME_PROPERTY = "IntObjectName";
	protected static final String FMESSAGEID_PROPERTY = "MessageId";
	protected static final String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	protected static final String FQUERYBYUSERKEY_PROPERTY = "QueryByUserKey";
	protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";

	/**
	 * Leaves every field null, so toPropertySet on a fresh instance yields a set carrying only its
	 * type.
	 */
	public ExecuteInput() {
	}

	/**
	 * Same as calling fromPropertySet on an empty instance; any SiebelException it raises reaches
	 * the caller.
	 */
	public ExecuteInput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}

	public int hashCode() {
		// Fields are folded in declaration order as result = 51 * result + hash, starting from 0;
		// for example with only fIntObjectName "a" (97) and fMessageId "b" (98) set, the result is
		// 51 * 97 + 98 = 5045.
		final int prime = 51;
		int result = 0;
		// A null field is skipped rather than counted as zero, so it does not shift the multiplier
		// for the fields after it.
		if (fBusObjCacheSize != null) {
			result = prime * result + fBusObjCacheSize.hashCode();
		}
		if (fDeleteByUserKey != null) {
			result = prime * result + fDeleteByUserKey.hashCode();
		}
		if (fErrorOnNonExistingDelete != null) {
			result = prime * result + fErrorOnNonExistingDelete.hashCode();
		}
		if (fIntObjectName != null) {
			result = prime * result + fIntObjectName.hashCode();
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
		if (fStatusObject != null) {
			result = prime * result + fStatusObject.hashCode();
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
		// Exact class match, so an instance of a subclass is never equal to a plain ExecuteInput
		// even with identical fields.
		if (other.getClass() != this.getClass()) {
			return false;
		}

		ExecuteInput otherObj = (ExecuteInput) other;

		if (fBusObjCacheSize == null) {
			if (otherObj.fBusObjCacheSize != null) {
				return false;
			}
		} else if (!fBusObjCacheSize.equals(otherObj.fBusObjCacheSize)) {
			return false;
		}

		if (fDeleteByUserKey == null) {
			if (otherObj.fDeleteByUserKey != null) {
				return false;
			}
		} else if (!fDeleteByUserKey.equals(otherObj.fDeleteByUserKey)) {
			return false;
		}

		if (fErrorOnNonExistingDelete == null) {
			if (otherObj.fErrorOnNonExistingDelete != null) {
				return false;
			}
		} else if (!fErrorOnNonExistingDelete.equals(otherObj.fErrorOnNonExistingDelete)) {
			return false;
		}

		if (fIntObjectName == null) {
			if (otherObj.fIntObjectName != null) {
				return false;
			}
		} else if (!fIntObjectName.equals(otherObj.fIntObjectName)) {
			return false;
		}

		if (fMessageId == null) {
			if (otherObj.fMessageId != null) {
				return false;
			}
		} else if (!fMessageId.equals(otherObj.fMessageId)) {
			return false;
		}

		if (fOutputIntObjectName == null) {
			if (otherObj.fOutputIntObjectName != null) {
				return false;
			}
		} else if (!fOutputIntObjectName.equals(otherObj.fOutputIntObjectName)) {
			return false;
		}

		if (fPrimaryRowId == null) {
			if (otherObj.fPrimaryRowId != null) {
				return false;
			}
		} else if (!fPrimaryRowId.equals(otherObj.fPrimaryRowId)) {
			return false;
		}

		if (fQueryByUserKey == null) {
			if (otherObj.fQueryByUserKey != null) {
				return false;
			}
		} else if (!fQueryByUserKey.equals(otherObj.fQueryByUserKey)) {
			return false;
		}

		if (fSearchSpec == null) {
			if (otherObj.fSearchSpec != null) {
				return false;
			}
		} else if (!fSearchSpec.equals(otherObj.fSearchSpec)) {
			return false;
		}

		// The hierarchy is compared through its own equals, so equality depends on how the
		// SiebelHierarchy implementation defines it.
		if (fSiebelMessage == null) {
			if (otherObj.fSiebelMessage != null) {
				return false;
			}
		} else if (!fSiebelMessage.equals(otherObj.fSiebelMessage)) {
			return false;
		}

		if (fStatusObject == null) {
			if (otherObj.fStatusObject != null) {
				return false;
			}
		} else if (!fStatusObject.equals(otherObj.fStatusObject)) {
			return false;
		}

		return true;
	}

	public Object clone() {
		ExecuteInput result = null;
		try {
			// super.clone copies every field reference; sharing the String fields is harmless
			// because strings are immutable.
			result = (ExecuteInput) super.clone();

			// The hierarchy is mutable, so it is cloned separately; otherwise the copy and the
			// original would share one message.
			if (fSiebelMessage != null) {
				result.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();
			}
		} catch (CloneNotSupportedException e) {
			// On this exception the caller receives null, not an exception.
			return null;
		}
		return result;
	}

	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet result = new SiebelPropertySet();

		result.setType(CLASS_PROPERTY);

		if (fBusObjCacheSize != null) {
			result.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);
		}

		if (fDeleteByUserKey != null) {
			result.setProperty(FDELETEBYUSERKEY_PROPERTY, fDeleteByUserKey);
		}

		if (fErrorOnNonExistingDelete != null) {
			result.setProperty(FERRORONNONEXISTINGDELETE_PROPERTY, fErrorOnNonExistingDelete);
		}

		if (fIntObjectName != null) {
			result.setProperty(FINTOBJECTNAME_PROPERTY, fIntObjectName);
		}

		if (fMessageId != null) {
			result.setProperty(FMESSAGEID_PROPERTY, fMessageId);
		}

		if (fOutputIntObjectName != null) {
			result.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName);
		}

		if (fPrimaryRowId != null) {
			result.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
		}

		if (fQueryByUserKey != null) {
			result.setProperty(FQUERYBYUSERKEY_PROPERTY, fQueryByUserKey);
		}

		if (fSearchSpec != null) {
			result.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);
		}

		// The message goes out as a child set built by the hierarchy itself, not as a string
		// property like the other fields.
		if (fSiebelMessage != null) {
			result.addChild(fSiebelMessage.toPropertySet());
		}

		if (fStatusObject != null) {
			result.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);
		}

		return result;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		// Every string field is overwritten from ps, so calling this on a used instance replaces
		// its previous values rather than merging with them.
		fBusObjCacheSize = ps.getProperty(FBUSOBJCACHESIZE_PROPERTY);
		fDeleteByUserKey = ps.getProperty(FDELETEBYUSERKEY_PROPERTY);
		fErrorOnNonExistingDelete = ps.getProperty(FERRORONNONEXISTINGDELETE_PROPERTY);
		fIntObjectName = ps.getProperty(FINTOBJECTNAME_PROPERTY);
		fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
		fOutputIntObjectName = ps.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
		fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
		fQueryByUserKey = ps.getProperty(FQUERYBYUSERKEY_PROPERTY);
		fSearchSpec = ps.getProperty(FSEARCHSPEC_PROPERTY);

		// Cleared first so a reused instance does not keep an earlier message when ps has no
		// SiebelMessage child.
		fSiebelMessage = null;
		// The loop does not stop at the first match; with children typed SiebelMessage, Other,
		// SiebelMessage, the third one is kept.
		for (int i = 0; i < ps.getChildCount(); i++) {
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
				// The matching child is wrapped in a new SiebelHierarchyImpl; only that one child
				// becomes the message.
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
			}
		}

		fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);
	}

	// Accessors

	public String getfBusObjCacheSize() {
		return fBusObjCacheSize;
	}

	public void setfBusObjCacheSize(String fBusObjCacheSize) {
		this.fBusObjCacheSize = fBusObjCacheSize;
	}

	public String getfDeleteByUserKey() {
		return fDeleteByUserKey;
	}

	public void setfDeleteByUserKey(String fDeleteByUserKey) {
		this.fDeleteByUserKey = fDeleteByUserKey;
	}

	public String getfErrorOnNonExistingDelete() {
		return fErrorOnNonExistingDelete;
	}

	public void setfErrorOnNonExistingDelete(String fErrorOnNonExistingDelete) {
		this.fErrorOnNonExistingDelete = fErrorOnNonExistingDelete;
	}

	public String getfIntObjectName() {
		return fIntObjectName;
	}

	public void setfIntObjectName(String fIntObjectName) {
		this.fIntObjectName = fIntObjectName;
	}

	public String getfMessageId() {
		return fMessageId;
	}

	public void setfMessageId(String fMessageId) {
		this.fMessageId = fMessageId;
	}

	public String getfOutputIntObjectName() {
		return fOutputIntObjectName;
	}

	public void setfOutputIntObjectName(String fOutputIntObjectName) {
		this.fOutputIntObjectName = fOutputIntObjectName;
	}

	public String getfPrimaryRowId() {
		return fPrimaryRowId;
	}

	public void setfPrimaryRowId(String fPrimaryRowId) {
		this.fPrimaryRowId = fPrimaryRowId;
	}

	public String getfQueryByUserKey() {
		return fQueryByUserKey;
	}

	public void setfQueryByUserKey(String fQueryByUserKey) {
		this.fQueryByUserKey = fQueryByUserKey;
	}

	public String getfSearchSpec() {
		return fSearchSpec;
	}

	public void setfSearchSpec(String fSearchSpec) {
		this.fSearchSpec = fSearchSpec;
	}

	/**
	 * Returns the held reference, so changes made through it alter this object's message.
	 */
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	/**
	 * Stores the given reference as is; only clone makes a separate copy of the hierarchy.
	 */
	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		this.fSiebelMessage = fSiebelMessage;
	}

	public String getfStatusObject() {
		return fStatusObject;
	}

	public void setfStatusObject(String fStatusObject) {
		this.fStatusObject = fStatusObject;
	}

	//Fields

	protected String fBusObjCacheSize = null;
	/**
	 * A null field means the property is absent: toPropertySet skips it, and equals and hashCode
	 * treat it consistently as null.
	 */
	protected String fDeleteByUserKey = null;
	protected String fErrorOnNonExistingDelete = null;
	protected String fIntObjectName = null;
	protected String fMessageId = null;
	protected String fOutputIntObjectName = null;
	protected String fPrimaryRowId = null;
	protected String fQueryByUserKey = null;
	protected String fSearchSpec = null;
	/**
	 * The only non-string field; it is serialised as a child set and deep-copied by clone.
	 */
	protected SiebelHierarchy fSiebelMessage = null;
	protected String fStatusObject = null;

}

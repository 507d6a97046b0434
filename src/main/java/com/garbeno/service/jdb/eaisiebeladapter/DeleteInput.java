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
public class DeleteInput implements Serializable, Cloneable, SiebelHierarchy {

    // Constant definitions
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final String CLASS_PROPERTY = "DeleteInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

    // Property definitions
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
	protected static final String FDELETEBYUSERKEY_PROPERTY = "DeleteByUserKey";
	protected static final String FERRORONNONEXISTINGDELETE_PROPERTY = "ErrorOnNonExistingDelete";
	protected static final String FINTOBJECTNAME_PROPERTY = "IntObjectName";
	protected static final String FMESSAGEID_PROPERTY = "MessageId";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";

	// Constructors
	public DeleteInput() {
	}

	/**
	 * Fills every field from the given property set. fSiebelMessage is only assigned if a matching
	 * child is found, so here it stays null when none is present.
	 */
	public DeleteInput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}


	@Override
	public int hashCode() {
		// A null field adds nothing, not even a multiply, so the field order and which fields are
		// set both shape the result. Example: with only IntObjectName = "A" set, the result is 51
		// * 0 + 65 = 65.
		final int prime = 51;
		int result = 0;
		if (fBusObjCacheSize != null)
			result = prime * result + fBusObjCacheSize.hashCode();
		if (fDeleteByUserKey != null)
			result = prime * result + fDeleteByUserKey.hashCode();
		if (fErrorOnNonExistingDelete != null)
			result = prime * result + fErrorOnNonExistingDelete.hashCode();
		if (fIntObjectName != null)
			result = prime * result + fIntObjectName.hashCode();
		if (fMessageId != null)
			result = prime * result + fMessageId.hashCode();
		if (fPrimaryRowId != null)
			result = prime * result + fPrimaryRowId.hashCode();
		if (fSearchSpec != null)
			result = prime * result + fSearchSpec.hashCode();
		if (fSiebelMessage != null)
			result = prime * result + fSiebelMessage.hashCode();
		if (fStatusObject != null)
			result = prime * result + fStatusObject.hashCode();
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass() is used rather than instanceof, so a subclass instance is never equal to a
		// DeleteInput. This keeps equals symmetric.
		if (obj.getClass() != this.getClass())
			return false;

		// Every field is compared, with two nulls counted as equal. This matches hashCode, which
		// skips the same null fields, so equal objects get equal hashes.
		DeleteInput other = (DeleteInput) obj;
		if (fBusObjCacheSize == null) {
			if (other.fBusObjCacheSize != null)
				return false;
		} else if (!fBusObjCacheSize.equals(other.fBusObjCacheSize)) {
			return false;
		}

		if (fDeleteByUserKey == null) {
			if (other.fDeleteByUserKey != null)
				return false;
		} else if (!fDeleteByUserKey.equals(other.fDeleteByUserKey)) {
			return false;
		}

		if (fErrorOnNonExistingDelete == null) {
			if (other.fErrorOnNonExistingDelete != null)
				return false;
		} else if (!fErrorOnNonExistingDelete.equals(other.fErrorOnNonExistingDelete)) {
			return false;
		}

		if (fIntObjectName == null) {
			if (other.fIntObjectName != null)
				return false;
		} else if (!fIntObjectName.equals(other.fIntObjectName)) {
			return false;
		}

		if (fMessageId == null) {
			if (other.fMessageId != null)
				return false;
		} else if (!fMessageId.equals(other.fMessageId)) {
			return false;
		}

		if (fPrimaryRowId == null) {
			if (other.fPrimaryRowId != null)
				return false;
		} else if (!fPrimaryRowId.equals(other.fPrimaryRowId)) {
			return false;
		}

		if (fSearchSpec == null) {
			if (other.fSearchSpec != null)
				return false;
		} else if (!fSearchSpec.equals(other.fSearchSpec)) {
			return false;
		}

		// The hierarchy is compared through its own equals, so its content rules decide equality
		// here.
		if (fSiebelMessage == null) {
			if (other.fSiebelMessage != null)
				return false;
		} else if (!fSiebelMessage.equals(other.fSiebelMessage)) {
			return false;
		}

		if (fStatusObject == null) {
			if (other.fStatusObject != null)
				return false;
		} else if (!fStatusObject.equals(other.fStatusObject)) {
			return false;
		}

		return true;
	}

	@Override
	public Object clone() {
		DeleteInput objRet = null;

		try {
			// Object.clone() copies the fields shallowly. The String fields are immutable and can
			// be shared, but the hierarchy is mutable and is cloned on the next line so the copy
			// does not alias it.
			objRet = (DeleteInput) super.clone();
			if (fSiebelMessage != null)
				objRet.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();
		} catch (CloneNotSupportedException cne) {
			// Callers get null rather than an exception. Since this class implements Cloneable,
			// Object.clone() does not throw for it.
			return null;
		}

		return objRet;
	}
	
	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet ps = new SiebelPropertySet();
		// The type is set to "DeleteInput"; PS_TYPE_REQUIRED is false, so the receiving side does
		// not check it.
		ps.setType(CLASS_PROPERTY);

		// Null fields are left out entirely rather than sent as empty values. This lets the
		// service tell "not given" apart from "".
		if (fBusObjCacheSize != null)
			ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);
		if (fDeleteByUserKey != null)
			ps.setProperty(FDELETEBYUSERKEY_PROPERTY, fDeleteByUserKey);
		if (fErrorOnNonExistingDelete != null)
			ps.setProperty(FERRORONNONEXISTINGDELETE_PROPERTY, fErrorOnNonExistingDelete);
		if (fIntObjectName != null)
			ps.setProperty(FINTOBJECTNAME_PROPERTY, fIntObjectName);
		if (fMessageId != null)
			ps.setProperty(FMESSAGEID_PROPERTY, fMessageId);
		if (fPrimaryRowId != null)
			ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
		if (fSearchSpec != null)
			ps.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);
		// SiebelMessage goes in as a child property set, not as a property, and the server side
		// expects it in that form.
		if (fSiebelMessage != null)
			ps.addChild(fSiebelMessage.toPropertySet());
		if (fStatusObject != null)
			ps.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);
		return ps;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		fBusObjCacheSize = ps.getProperty(FBUSOBJCACHESIZE_PROPERTY);
		fDeleteByUserKey = ps.getProperty(FDELETEBYUSERKEY_PROPERTY);
		fErrorOnNonExistingDelete = ps.getProperty(FERRORONNONEXISTINGDELETE_PROPERTY);
		fIntObjectName = ps.getProperty(FINTOBJECTNAME_PROPERTY);
		fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
		fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
		fSearchSpec = ps.getProperty(FSEARCHSPEC_PROPERTY);
		fSiebelMessage = null;
		// Scans every child. If several children have the type "SiebelMessage", the last one wins.
		// If none match, fSiebelMessage is null.
		for (int i = 0; i < ps.getChildCount(); i++) {
			// The type match is exact and case-sensitive against "SiebelMessage".
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
		}
		// StatusObject is read as a plain property, even though the method signature lists it as a
		// Property Set.
		fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);
	}

	/* Delete Input BusObjCacheSize: used for performance optimization when a number of delete operations are being consecutively performed. When BusObjCacheSize is set to a positive value, the integration component in which the object is being deleted is cached until the cache size is reached. If BusObjCacheSize has a value less than or equal to 0, then caching is turned off.
*/
	public String getfBusObjCacheSize() {
		return fBusObjCacheSize;
	}

	/**
	 * The value is kept as a String even though the method signature declares Integer. Callers
	 * must pass digits, for example "10"; this class does not check it.
	 */
	public void setfBusObjCacheSize(String fBusObjCacheSize) {
		this.fBusObjCacheSize = fBusObjCacheSize;
	}
	
	/* Delete Input DeleteByUserKey: When the DeleteByUserKey argument is set to Y and a SearchSpec is not provided, then the user key is used to identify the record and delete it.

The DeleteByUserKey argument is applicable only when SearchSpec is empty or null. */

	public String getfDeleteByUserKey() {
		return fDeleteByUserKey;
	}

	/**
	 * Per the note above, this only matters when SearchSpec is empty or null.
	 */
	public void setfDeleteByUserKey(String fDeleteByUserKey) {
		this.fDeleteByUserKey = fDeleteByUserKey;
	}

	
	/* Delete Input ErrorOnNonExistingDelete: When the ErrorOnNonExistingDelete argument is set to Y, an error is raised when the business component record to be deleted is not found. */

	public String getfErrorOnNonExistingDelete() {
		return fErrorOnNonExistingDelete;
	}

	public void setfErrorOnNonExistingDelete(String fErrorOnNonExistingDelete) {
		this.fErrorOnNonExistingDelete = fErrorOnNonExistingDelete;
	}

	
	// Delete Input IntObjectName: The name of the integration object.
	public String getfIntObjectName() {
		return fIntObjectName;
	}

	public void setfIntObjectName(String fIntObjectName) {
		this.fIntObjectName = fIntObjectName;
	}
	
	// Delete Input MessageId: The Dispatch Service sets the output arguments Status and Message to MessageId values defined in the Dispatch Service.
	public String getfMessageId() {
		return fMessageId;
	}

	public void setfMessageId(String fMessageId) {
		this.fMessageId = fMessageId;
	}

	//Delete Input PrimaryRowId: The value of the Id field of the base business component for the integration object.
	public String getfPrimaryRowId() {
		return fPrimaryRowId;
	}

	public void setfPrimaryRowId(String fPrimaryRowId) {
		this.fPrimaryRowId = fPrimaryRowId;
	}

	
	// Delete Input SearchSpec: The search expression used to find the business component record that you want to delete.
	public String getfSearchSpec() {
		return fSearchSpec;
	}

	public void setfSearchSpec(String fSearchSpec) {
		this.fSearchSpec = fSearchSpec;
	}

	
	// Delete Input SiebelMessage: A property set containing properties whose values are used to identify the business component record that you want to delete.
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		this.fSiebelMessage = fSiebelMessage;
	}

	
	//Delete Input StatusObject: A special property set includes information returned on the output object of a Dispatch Service call.
	public String getfStatusObject() {
		return fStatusObject;
	}

	public void setfStatusObject(String fStatusObject) {
		this.fStatusObject = fStatusObject;
	}

	
    // Class variable declarations
    /** Property storage for BusObjCacheSize.  */
	protected String fBusObjCacheSize = null;
	
	/** Property storage for DeleteByUserKey.  */
	protected String fDeleteByUserKey = null;
	
	/** Property storage for ErrorOnNonExistingDelete.  */
	protected String fErrorOnNonExistingDelete = null;

	/** Property storage for IntObjectName.  */
	protected String fIntObjectName = null;
	
	/** Property storage for MessageId.  */
	protected String fMessageId = null;

	/** Property storage for PrimaryRowId.  */
	protected String fPrimaryRowId = null;

	/** Property storage for SearchSpec.  */
	protected String fSearchSpec = null;

	/** Property storage for SiebelMessage.  */
	protected SiebelHierarchy fSiebelMessage = null;

	/** Property storage for StatusObject.  */
	protected String fStatusObject = null;

}

/*
 * Maps the output of a Siebel synchronize call between a Siebel property set, a JAXB-annotated
 * bean and plain Java fields. The fields hold seven string properties, all error or row-id values,
 * and one optional child hierarchy. toPropertySet writes the fields out as properties on a set
 * typed "SynchronizeOutput", with the message as a child. fromPropertySet reads them back, and the
 * property-set constructor calls it. equals, hashCode and clone all work from the same eight
 * fields, so a new field must be added to each of them and to both conversion methods.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB names the XML type here, while each getter's XmlElement gives the element name with an
 * empty namespace; the setters carry no annotation.
 */
@XmlType(name = "SynchronizeOutput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class SynchronizeOutput implements Serializable, Cloneable,
		SiebelHierarchy {

	public static final String SIEBEL_REPOSITORY = "null";
	public static final String SIEBEL_VERSION = "null";
	/**
	 * CLASS_PROPERTY is the type that toPropertySet stamps on the property set it builds.
	 */
	public static final String CLASS_PROPERTY = "SynchronizeOutput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Each key serves as the property-set name in both conversion methods and as the XML element
	 * name, so changing one changes both formats at once.
	 */
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	/**
	 * This key is compared with child types in fromPropertySet, not with property names.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

	/**
	 * Leaves every field null; JAXB needs a no-argument constructor to create instances.
	 */
	public SynchronizeOutput() {
	}

	/**
	 * Any SiebelException from fromPropertySet reaches the caller, and no partially filled object
	 * is returned.
	 */
	public SynchronizeOutput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}

	@Override
	public int hashCode() {
		// A null field is skipped entirely rather than counted as zero. For example, fErrorCode
		// "A" (hash 65) alone gives 51*0+65 = 65, and adding fErrorSymbol "B" (66) gives 51*65+66
		// = 3381; int overflow wraps silently.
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
		if (fPrimaryRowId != null)
			result = prime * result + fPrimaryRowId.hashCode();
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
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// plain SynchronizeOutput, even when every field matches.
		if (obj.getClass() != getClass())
			return false;
		SynchronizeOutput other = (SynchronizeOutput) obj;
		// Each field is compared null-safely: two nulls match, and a null never matches a
		// non-null.
		if (this.fErrorCode == null) {
			if (other.fErrorCode != null)
				return false;
		} else if (!this.fErrorCode.equals(other.fErrorCode))
			return false;
		if (this.fErrorContextIntComp == null) {
			if (other.fErrorContextIntComp != null)
				return false;
		} else if (!this.fErrorContextIntComp.equals(other.fErrorContextIntComp))
			return false;
		if (this.fErrorContextSearchSpec == null) {
			if (other.fErrorContextSearchSpec != null)
				return false;
		} else if (!this.fErrorContextSearchSpec
				.equals(other.fErrorContextSearchSpec))
			return false;
		if (this.fErrorSymbol == null) {
			if (other.fErrorSymbol != null)
				return false;
		} else if (!this.fErrorSymbol.equals(other.fErrorSymbol))
			return false;
		if (this.fOMErrorCode == null) {
			if (other.fOMErrorCode != null)
				return false;
		} else if (!this.fOMErrorCode.equals(other.fOMErrorCode))
			return false;
		if (this.fOMErrorSymbol == null) {
			if (other.fOMErrorSymbol != null)
				return false;
		} else if (!this.fOMErrorSymbol.equals(other.fOMErrorSymbol))
			return false;
		if (this.fPrimaryRowId == null) {
			if (other.fPrimaryRowId != null)
				return false;
		} else if (!this.fPrimaryRowId.equals(other.fPrimaryRowId))
			return false;
		if (this.fSiebelMessage == null) {
			if (other.fSiebelMessage != null)
				return false;
		} else if (!this.fSiebelMessage.equals(other.fSiebelMessage))
			return false;
		return true;
	}

	@Override
	public Object clone() {
		// Object.clone copies every field shallowly, and string fields can be shared because
		// String is immutable.
		Object result = null;
		try {
			result = super.clone();
			// Only the message hierarchy is deep-copied through its own clone, so edits to the
			// copy's message leave the original untouched.
			if (this.fSiebelMessage != null)
				((SynchronizeOutput) result).fSiebelMessage = (SiebelHierarchy) this.fSiebelMessage
						.clone();
		} catch (CloneNotSupportedException e) {
			// Because the class implements Cloneable, Object.clone does not throw here; if it did,
			// callers would receive null, not an exception.
			result = null;
		}
		return result;
	}

	@Override
	public SiebelPropertySet toPropertySet() {
		// Null fields are left out instead of being written as empty values, so an object with no
		// fields set yields a typed set with no properties and no children.
		SiebelPropertySet result = new SiebelPropertySet();
		result.setType(CLASS_PROPERTY);
		if (this.fErrorCode != null)
			result.setProperty(FERRORCODE_PROPERTY, this.fErrorCode);
		if (this.fErrorContextIntComp != null)
			result.setProperty(FERRORCONTEXTINTCOMP_PROPERTY,
					this.fErrorContextIntComp);
		if (this.fErrorContextSearchSpec != null)
			result.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY,
					this.fErrorContextSearchSpec);
		if (this.fErrorSymbol != null)
			result.setProperty(FERRORSYMBOL_PROPERTY, this.fErrorSymbol);
		if (this.fOMErrorCode != null)
			result.setProperty(FOMERRORCODE_PROPERTY, this.fOMErrorCode);
		if (this.fOMErrorSymbol != null)
			result.setProperty(FOMERRORSYMBOL_PROPERTY, this.fOMErrorSymbol);
		if (this.fPrimaryRowId != null)
			result.setProperty(FPRIMARYROWID_PROPERTY, this.fPrimaryRowId);
		// The message is added as a child set, not as a property; its type comes from the
		// message's own toPropertySet.
		if (this.fSiebelMessage != null)
			result.addChild(this.fSiebelMessage.toPropertySet());
		return result;
	}

	@Override
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		// Every scalar field is reassigned straight from ps, so values set before the call are
		// replaced, not merged.
		this.fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
		this.fErrorContextIntComp = ps
				.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		this.fErrorContextSearchSpec = ps
				.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		this.fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
		this.fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
		this.fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
		this.fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
		// Clearing the field first stops a message from an earlier call from surviving when ps has
		// no matching child.
		this.fSiebelMessage = null;
		for (int i = 0; i < ps.getChildCount(); i++) {
			// Only a child whose type is exactly "SiebelMessage" is read. If several children
			// carry that type, the last one wins, and other children are ignored. If none carries
			// it, fSiebelMessage is null.
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
				this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
		}
	}

	@XmlElement(namespace = "", name = FERRORCODE_PROPERTY)
	public String getfErrorCode() {
		return fErrorCode;
	}

	public void setfErrorCode(String fErrorCode) {
		this.fErrorCode = fErrorCode;
	}

	@XmlElement(namespace = "", name = FERRORCONTEXTINTCOMP_PROPERTY)
	public String getfErrorContextIntComp() {
		return fErrorContextIntComp;
	}

	public void setfErrorContextIntComp(String fErrorContextIntComp) {
		this.fErrorContextIntComp = fErrorContextIntComp;
	}

	@XmlElement(namespace = "", name = FERRORCONTEXTSEARCHSPEC_PROPERTY)
	public String getfErrorContextSearchSpec() {
		return fErrorContextSearchSpec;
	}

	public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
		this.fErrorContextSearchSpec = fErrorContextSearchSpec;
	}

	@XmlElement(namespace = "", name = FERRORSYMBOL_PROPERTY)
	public String getfErrorSymbol() {
		return fErrorSymbol;
	}

	public void setfErrorSymbol(String fErrorSymbol) {
		this.fErrorSymbol = fErrorSymbol;
	}

	@XmlElement(namespace = "", name = FOMERRORCODE_PROPERTY)
	public String getfOMErrorCode() {
		return fOMErrorCode;
	}

	public void setfOMErrorCode(String fOMErrorCode) {
		this.fOMErrorCode = fOMErrorCode;
	}

	@XmlElement(namespace = "", name = FOMERRORSYMBOL_PROPERTY)
	public String getfOMErrorSymbol() {
		return fOMErrorSymbol;
	}

	public void setfOMErrorSymbol(String fOMErrorSymbol) {
		this.fOMErrorSymbol = fOMErrorSymbol;
	}

	@XmlElement(namespace = "", name = FPRIMARYROWID_PROPERTY)
	public String getfPrimaryRowId() {
		return fPrimaryRowId;
	}

	public void setfPrimaryRowId(String fPrimaryRowId) {
		this.fPrimaryRowId = fPrimaryRowId;
	}

	@XmlElement(namespace = "", name = FSIEBELMESSAGE_PROPERTY)
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		this.fSiebelMessage = fSiebelMessage;
	}

	/**
	 * Fields are protected and mutable, with no synchronization, so an instance should not be
	 * shared across threads while it is being changed.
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

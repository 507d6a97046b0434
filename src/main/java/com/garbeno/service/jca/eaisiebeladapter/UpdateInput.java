/*
 * Holds the input of a Siebel update call and converts it to and from a Siebel property set and a
 * JAXB-annotated bean. Four string properties and one numeric cache size are stored as fields,
 * along with an optional child message hierarchy. toPropertySet writes them onto a set typed
 * "UpdateInput". fromPropertySet, which the property-set constructor calls, reads them back and
 * parses the cache size into a BigDecimal. equals, hashCode and clone rely on the same six fields.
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

@XmlType(name = "UpdateInput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class UpdateInput implements Serializable, Cloneable, SiebelHierarchy {

	public static final String SIEBEL_REPOSITORY = "null";
	public static final String SIEBEL_VERSION = "null";
	public static final String CLASS_PROPERTY = "UpdateInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * These keys serve both as property-set names and as XML element names, so renaming one
	 * changes both formats.
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
	protected static final String FMESSAGEID_PROPERTY = "MessageId";
	protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions";
	protected static final String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";

	public UpdateInput() {
	}

	public UpdateInput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}

	@Override
	public int hashCode() {
		// Null fields are skipped rather than counted as zero: fMessageId "A" (hash 65) alone
		// gives 65, and adding fStatusObject "B" (66) gives 51*65+66 = 3381.
		final int prime = 51;
		int result = 0;
		if (fBusObjCacheSize != null)
			result = prime * result + fBusObjCacheSize.hashCode();
		if (fMessageId != null)
			result = prime * result + fMessageId.hashCode();
		if (fObjectLevelTransactions != null)
			result = prime * result + fObjectLevelTransactions.hashCode();
		if (fSetMinimalReturns != null)
			result = prime * result + fSetMinimalReturns.hashCode();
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
		if (obj.getClass() != getClass())
			return false;
		UpdateInput other = (UpdateInput) obj;
		// BigDecimal.equals compares scale too, so a cache size parsed from "1.0" does not equal
		// one parsed from "1.00"; hashCode keeps this consistent because BigDecimal hashes by
		// scale as well.
		if (this.fBusObjCacheSize == null) {
			if (other.fBusObjCacheSize != null)
				return false;
		} else if (!this.fBusObjCacheSize.equals(other.fBusObjCacheSize))
			return false;
		if (this.fMessageId == null) {
			if (other.fMessageId != null)
				return false;
		} else if (!this.fMessageId.equals(other.fMessageId))
			return false;
		if (this.fObjectLevelTransactions == null) {
			if (other.fObjectLevelTransactions != null)
				return false;
		} else if (!this.fObjectLevelTransactions
				.equals(other.fObjectLevelTransactions))
			return false;
		if (this.fSetMinimalReturns == null) {
			if (other.fSetMinimalReturns != null)
				return false;
		} else if (!this.fSetMinimalReturns.equals(other.fSetMinimalReturns))
			return false;
		if (this.fSiebelMessage == null) {
			if (other.fSiebelMessage != null)
				return false;
		} else if (!this.fSiebelMessage.equals(other.fSiebelMessage))
			return false;
		if (this.fStatusObject == null) {
			if (other.fStatusObject != null)
				return false;
		} else if (!this.fStatusObject.equals(other.fStatusObject))
			return false;
		return true;
	}

	@Override
	public Object clone() {
		Object result = null;
		try {
			// The cache size BigDecimal is shared, which is harmless because it is immutable; only
			// the message hierarchy gets its own copy.
			result = super.clone();
			if (this.fSiebelMessage != null)
				((UpdateInput) result).fSiebelMessage = (SiebelHierarchy) this.fSiebelMessage
						.clone();
		} catch (CloneNotSupportedException e) {
			result = null;
		}
		return result;
	}

	@Override
	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet result = new SiebelPropertySet();
		result.setType(CLASS_PROPERTY);
		// BigDecimal.toString keeps the parsed form, so "100" comes back as "100" and "1E+3" as
		// "1E+3", not "1000".
		if (this.fBusObjCacheSize != null)
			result.setProperty(FBUSOBJCACHESIZE_PROPERTY,
					this.fBusObjCacheSize.toString());
		if (this.fMessageId != null)
			result.setProperty(FMESSAGEID_PROPERTY, this.fMessageId);
		if (this.fObjectLevelTransactions != null)
			result.setProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY,
					this.fObjectLevelTransactions);
		if (this.fSetMinimalReturns != null)
			result.setProperty(FSETMINIMALRETURNS_PROPERTY,
					this.fSetMinimalReturns);
		// Child messages are written as children, not properties, so placing this before the
		// status property does not affect how fromPropertySet reads them.
		if (this.fSiebelMessage != null)
			result.addChild(this.fSiebelMessage.toPropertySet());
		if (this.fStatusObject != null)
			result.setProperty(FSTATUSOBJECT_PROPERTY, this.fStatusObject);
		return result;
	}

	@Override
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		// Both a missing key and an empty string give a null cache size, while text that is not
		// numeric makes the BigDecimal constructor throw NumberFormatException, which is unchecked
		// and passes straight through the SiebelException clause.
		if (ps.getProperty(FBUSOBJCACHESIZE_PROPERTY) != null
				&& !ps.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals(""))
			this.fBusObjCacheSize = new BigDecimal(
					ps.getProperty(FBUSOBJCACHESIZE_PROPERTY));
		else
			this.fBusObjCacheSize = null;
		this.fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
		this.fObjectLevelTransactions = ps
				.getProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY);
		this.fSetMinimalReturns = ps.getProperty(FSETMINIMALRETURNS_PROPERTY);
		// Resetting before the scan stops a message from an earlier call from surviving when ps
		// has no matching child.
		this.fSiebelMessage = null;
		for (int i = 0; i < ps.getChildCount(); i++) {
			// Only a child whose type is exactly "SiebelMessage" is read, and the last match wins.
			// When there is no match, the message is null.
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
				this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
		}
		this.fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);
	}

	@XmlElement(namespace = "", name = FBUSOBJCACHESIZE_PROPERTY)
	public BigDecimal getfBusObjCacheSize() {
		return fBusObjCacheSize;
	}

	public void setfBusObjCacheSize(BigDecimal fBusObjCacheSize) {
		this.fBusObjCacheSize = fBusObjCacheSize;
	}

	@XmlElement(namespace = "", name = FMESSAGEID_PROPERTY)
	public String getfMessageId() {
		return fMessageId;
	}

	public void setfMessageId(String fMessageId) {
		this.fMessageId = fMessageId;
	}

	@XmlElement(namespace = "", name = FOBJECTLEVELTRANSACTIONS_PROPERTY)
	public String getfObjectLevelTransactions() {
		return fObjectLevelTransactions;
	}

	public void setfObjectLevelTransactions(String fObjectLevelTransactions) {
		this.fObjectLevelTransactions = fObjectLevelTransactions;
	}

	@XmlElement(namespace = "", name = FSETMINIMALRETURNS_PROPERTY)
	public String getfSetMinimalReturns() {
		return fSetMinimalReturns;
	}

	public void setfSetMinimalReturns(String fSetMinimalReturns) {
		this.fSetMinimalReturns = fSetMinimalReturns;
	}

	@XmlElement(namespace = "", name = FSIEBELMESSAGE_PROPERTY)
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		this.fSiebelMessage = fSiebelMessage;
	}

	@XmlElement(namespace = "", name = FSTATUSOBJECT_PROPERTY)
	public String getfStatusObject() {
		return fStatusObject;
	}

	public void setfStatusObject(String fStatusObject) {
		this.fStatusObject = fStatusObject;
	}

	/**
	 * The cache size is held as a BigDecimal but written out as text, so a round trip through
	 * toPropertySet and fromPropertySet keeps its value and scale.
	 */
	protected BigDecimal fBusObjCacheSize = null;
	protected String fMessageId = null;
	protected String fObjectLevelTransactions = null;
	protected String fSetMinimalReturns = null;
	protected SiebelHierarchy fSiebelMessage = null;
	protected String fStatusObject = null;
}

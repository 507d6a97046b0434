/*
 * Holds the input of an upsert call, three string values and one nested hierarchy, and turns it
 * into a SiebelPropertySet or fills it from one. toPropertySet stores each non-null string under
 * its key and adds the hierarchy as a child. fromPropertySet, also called by the property-set
 * constructor, reads those keys back and overwrites every field. hashCode, equals and clone cover
 * the same four fields, and clone gives the copy its own nested hierarchy.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class UpsertInput extends Object implements Serializable, Cloneable, SiebelHierarchy {
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "" ;
	/**
	 * Set as the type of the set built by toPropertySet; fromPropertySet reads a set of any type.
	 */
	public static final String CLASS_PROPERTY = "UpsertInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;
		
	/**
	 *  constructor
	 */
	public UpsertInput() { }
	
	/**
	 * constructor accepting a property set 
	 * @param ps     property set containing child hierarchy properties
	 */
	public UpsertInput(SiebelPropertySet ps) throws SiebelException {
	   // ps must not be null, as fromPropertySet reads it immediately; any SiebelException from it
	   // propagates.
	   fromPropertySet(ps);
	}
	
	/** 
	 * compute hash code 
	 */
	public int hashCode() {
		// Only non-null fields contribute. With fMessageId "a" (97) and fStatusObject "b" (98),
		// and the others null, the result is 51*97+98 = 5045. An object with every field null
		// hashes to 0.
		int result=0;
		final int prime = 51 ;
		if (fBusObjCacheSize != null) {
			result = prime * result + fBusObjCacheSize.hashCode();
		}
		if (fMessageId != null) {
			result = prime * result + fMessageId.hashCode();
		}
		if (fSiebelMessage != null) {
			result = prime * result + fSiebelMessage.hashCode();
		}
		if (fStatusObject != null) {
			result = prime * result + fStatusObject.hashCode();
		}
		return result ;                
	}
	
	/** 
	 * compare two hierarchies
	 * @param obj   hierarchy object against which the current is compared
	 */
	public boolean equals(Object obj) {
		if (this == obj)
		  return true;
		if (obj == null)
		  return false;
		// Only the exact same class can be equal, so a subclass instance with matching values
		// still returns false.
		if (obj.getClass() != getClass())
		  return false;
		UpsertInput other = (UpsertInput)obj ;
		
		// Two nulls are equal, a null against a value is not, and otherwise the values' own equals
		// decides, including for the nested message.
		if (fBusObjCacheSize == null) {
			if (other.fBusObjCacheSize != null)
			  return false;
		} else if (!fBusObjCacheSize.equals(other.fBusObjCacheSize)) {
			return false; 
		}
		
		if (fMessageId == null) {
			if (other.fMessageId != null)
			  return false;
		} else if (!fMessageId.equals(other.fMessageId)) {
			return false; 
		}
		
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
		
		return true ;   
	}
	
	/**
	 * override clone method
	 */
	public Object clone() {
		try {
			// super.clone shares each field by reference. That is harmless for the strings, but
			// the message is cloned so the two objects can change their children independently.
			UpsertInput clone = (UpsertInput) super.clone();
			if (fSiebelMessage != null)
				clone.fSiebelMessage =  (SiebelHierarchy)fSiebelMessage.clone();
			return clone ;
                }
                catch (CloneNotSupportedException e)
                {
                         return null ;
                }
	}
	
	/**
	 * return property set containing the values of the hierarchy including subhierarchies
	 */
	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet ps = new SiebelPropertySet() ;
		ps.setType(CLASS_PROPERTY);
		if (fBusObjCacheSize != null) {
			ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);
		}
		if (fMessageId != null) {
			ps.setProperty(FMESSAGEID_PROPERTY, fMessageId);
		}
		if (fSiebelMessage != null) {
			 // The child's type is chosen by the nested toPropertySet. fromPropertySet keeps only
			 // children typed FSIEBELMESSAGE_PROPERTY, so the message round-trips only if that
			 // type is kept.
			 ps.addChild(fSiebelMessage.toPropertySet());
		}
		if (fStatusObject != null) {
			ps.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);
		}
		return ps ;
	}
	
	/**
	 * populate the current object with values from the property set argument
	 */
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		fBusObjCacheSize = ps.getProperty(FBUSOBJCACHESIZE_PROPERTY);
		fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
		 // Cleared first so that no earlier message outlives a set without a matching child. When
		 // several children match, the last one is kept, wrapped in a new SiebelHierarchyImpl.
		 fSiebelMessage = null;
		 for (int i = 0; i < ps.getChildCount(); i++) {
		 if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
	         fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
		 }
		fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);
	}
	
	/**
	 * @return Returns the fBusObjCacheSize.
	 */
	public String getfBusObjCacheSize() {
		return fBusObjCacheSize;
	}
	
	/**
	 * @param busObjCacheSize  The fBusObjCacheSize to set.
	 */
	public void setfBusObjCacheSize(String busObjCacheSize) {
		this.fBusObjCacheSize = busObjCacheSize;
	}
	
	/**
	 * @return Returns the fMessageId.
	 */
	public String getfMessageId() {
		return fMessageId;
	}
	
	/**
	 * @param messageId    The fMessageId to set.
	 */
	public void setfMessageId(String messageId) {
		this.fMessageId = messageId;
	}
	
	/**
	 * @return Returns the fSiebelMessage.
	 */
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}
	
	/**
	 * @param siebelMessage  The fSiebelMessage to set.
	 */
	public void setfSiebelMessage(SiebelHierarchy siebelMessage) {
		// Keeps the caller's reference, so the hierarchy is shared with the caller until clone
		// copies it.
		this.fSiebelMessage = siebelMessage;
	}
	
	/**
	 * @return Returns the fStatusObject.
	 */
	public String getfStatusObject() {
		return fStatusObject;
	}
	
	/**
	 * @param statusObject  The fStatusObject to set.
	 */
	public void setfStatusObject(String statusObject) {
		this.fStatusObject = statusObject;
	}
	
	/**
	 * members boundable properties
	 */
	protected String fBusObjCacheSize  = null ;
	protected String fMessageId  = null ;
	protected SiebelHierarchy fSiebelMessage  = null ;
	protected String fStatusObject  = null ;
	
	/**
	 * properties names
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY   = "BusObjCacheSize" ;
	protected static final String FMESSAGEID_PROPERTY   = "MessageId" ;
	/**
	 * Matched against each child set's type instead of being used as a property key.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY   = "SiebelMessage" ;
	protected static final String FSTATUSOBJECT_PROPERTY   = "StatusObject" ;
	
}

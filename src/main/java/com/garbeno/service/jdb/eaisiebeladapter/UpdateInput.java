/*
 * Holds the input of an update call, three string values and one nested hierarchy, and converts it
 * to and from a SiebelPropertySet. toPropertySet writes each non-null string as a named property
 * and the nested hierarchy as a child set. fromPropertySet, also run by the property-set
 * constructor, reads the same names back and replaces every field. hashCode, equals and clone all
 * work over those four fields, and clone copies the nested hierarchy so the two objects do not
 * share it.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class UpdateInput extends Object implements Serializable, Cloneable, SiebelHierarchy {
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "" ;
	/**
	 * Used as the type of the set that toPropertySet builds; fromPropertySet never checks the type
	 * of the set it reads.
	 */
	public static final String CLASS_PROPERTY = "UpdateInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;
		
	/**
	 *  constructor
	 */
	public UpdateInput() { }
	
	/**
	 * constructor accepting a property set 
	 * @param ps     property set containing child hierarchy properties
	 */
	public UpdateInput(SiebelPropertySet ps) throws SiebelException {
	   // ps must not be null, because fromPropertySet reads from it at once; a SiebelException
	   // raised there leaves the constructor.
	   fromPropertySet(ps);
	}
	
	/** 
	 * compute hash code 
	 */
	public int hashCode() {
		// Null fields are skipped rather than counted. With fBusObjCacheSize "a" (hash 97),
		// fMessageId "b" (hash 98) and the rest null, the result is 51*97+98 = 5045. An object
		// with every field null hashes to 0.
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
		// Exact runtime classes are compared, so a subclass instance is never equal to an
		// UpdateInput, even with the same values.
		if (obj.getClass() != getClass())
		  return false;
		UpdateInput other = (UpdateInput)obj ;
		
		// A field matches when both sides are null or when this side's equals returns true; the
		// nested message uses its own equals.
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
			// super.clone shares every field by reference, which is enough for immutable strings;
			// the nested message is cloned so that changes to one copy's message stay out of the
			// other.
			UpdateInput clone = (UpdateInput) super.clone();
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
			 // The child keeps whatever type the nested toPropertySet gives it. fromPropertySet
			 // only picks up a child typed FSIEBELMESSAGE_PROPERTY, so a round trip keeps the
			 // message only if those match.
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
		 // Cleared first so that a message from an earlier read does not survive when no child
		 // matches. If several children match, the last one wins, and it is wrapped as a
		 // SiebelHierarchyImpl whatever class produced it.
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
		// Keeps the caller's reference, so the caller and this object share one hierarchy until
		// clone makes a separate copy.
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
	 * Matched against the type of each child set rather than used as a property key.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY   = "SiebelMessage" ;
	protected static final String FSTATUSOBJECT_PROPERTY   = "StatusObject" ;
	
}

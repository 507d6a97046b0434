/*
 * Holds a set of request values as a serializable, cloneable object that converts to and from a
 * SiebelPropertySet and is exposed to JAXB through its annotated getters. Five flat values (four
 * strings and the BigDecimal BusObjCacheSize) sit beside one nested SiebelHierarchy payload.
 * toPropertySet writes the non-null values under the name constants and the payload as a child
 * set; fromPropertySet reverses this, parsing BusObjCacheSize and taking the payload from a child
 * typed SiebelMessage. A new field has to be added to equals, hashCode, clone and both conversions
 * together.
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

@XmlType(name = "SynchronizeInput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class SynchronizeInput implements Serializable, Cloneable, SiebelHierarchy
{

	/** Type fully qualified name for introspection */
	public static final String SIEBEL_REPOSITORY = "null" ;

	/** Version for introspection */
	public static final String SIEBEL_VERSION = "null" ;

	/** Class name for conversion to a property set **/
	public static final String CLASS_PROPERTY = "SynchronizeInput" ;

	/** Property that tells whether we index like an array to set properties **/
	public static final boolean USING_LIST = true ;
	
	/** Property that tells whether we set a Type for elements of lists **/
	public static final boolean PS_TYPE_REQUIRED = false ;
	
	/** Property for WSDL **/
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize" ;
	/**
	 * Each key is shared by toPropertySet and fromPropertySet, so renaming it changes both the
	 * written and the read name.
	 */
	protected static final String FMESSAGEID_PROPERTY = "MessageId" ;
	protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions" ;
	protected static final String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns" ;
	/**
	 * Compared with child set types in fromPropertySet rather than looked up as a property.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage" ;
	protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject" ;
	
	

	/** Constructs with no values **/
	public SynchronizeInput()
	{
	}

	/** Constructs with values from a PropertySet **/
	public SynchronizeInput(SiebelPropertySet propSet) throws SiebelException
	{
		// A null propSet throws NullPointerException, and non-numeric BusObjCacheSize text throws
		// NumberFormatException.
		fromPropertySet(propSet);
	}

	
	/** Computes hash code **/
	@Override public int hashCode()
	{
		final int prime = 51;
		int result = 0;

		// Null fields add nothing and do not shift the total; with only fMessageId (hash h1) and
		// fStatusObject (hash h2) set, the result is 51*h1 + h2, wrapping on int overflow.
		if (this.fBusObjCacheSize != null) result = prime * result + this.fBusObjCacheSize.hashCode(); 
		if (this.fMessageId != null) result = prime * result + this.fMessageId.hashCode(); 
		if (this.fObjectLevelTransactions != null) result = prime * result + this.fObjectLevelTransactions.hashCode(); 
		if (this.fSetMinimalReturns != null) result = prime * result + this.fSetMinimalReturns.hashCode(); 
		if (this.fSiebelMessage != null) result = prime * result + this.fSiebelMessage.hashCode(); 
		if (this.fStatusObject != null) result = prime * result + this.fStatusObject.hashCode(); 
		return result;		
	}

	/** Tests equality to another object **/
	@Override public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		// Exact class match, so subclass instances never compare equal to this class.
		if (obj.getClass() != this.getClass()) return false;
		
		SynchronizeInput other = (SynchronizeInput)obj;

		// Each field pair must be both null or equal; these are the fields hashCode uses, in the
		// same order.
		if (this.fBusObjCacheSize == null) 
		{
			if (other.fBusObjCacheSize != null) return false;
		}
		else
		{
			if (!this.fBusObjCacheSize.equals(other.fBusObjCacheSize)) return false;
		}
		if (this.fMessageId == null) 
		{
			if (other.fMessageId != null) return false;
		}
		else
		{
			if (!this.fMessageId.equals(other.fMessageId)) return false;
		}
		if (this.fObjectLevelTransactions == null) 
		{
			if (other.fObjectLevelTransactions != null) return false;
		}
		else
		{
			if (!this.fObjectLevelTransactions.equals(other.fObjectLevelTransactions)) return false;
		}
		if (this.fSetMinimalReturns == null) 
		{
			if (other.fSetMinimalReturns != null) return false;
		}
		else
		{
			if (!this.fSetMinimalReturns.equals(other.fSetMinimalReturns)) return false;
		}
		if (this.fSiebelMessage == null) 
		{
			if (other.fSiebelMessage != null) return false;
		}
		else
		{
			if (!this.fSiebelMessage.equals(other.fSiebelMessage)) return false;
		}
		if (this.fStatusObject == null) 
		{
			if (other.fStatusObject != null) return false;
		}
		else
		{
			if (!this.fStatusObject.equals(other.fStatusObject)) return false;
		}

		return true;
	}

	/** Clones into another object **/
	@Override public Object clone()
	{
		SynchronizeInput clone;

		try
		{
			// Field-by-field shallow copy; the immutable strings and BigDecimal can be shared
			// between the two objects.
			clone = (SynchronizeInput)super.clone();
			// The payload is the only mutable field, so it alone is replaced by its own clone().
			if (this.fSiebelMessage != null) clone.fSiebelMessage = (SiebelHierarchy)this.fSiebelMessage.clone(); 
		}
		catch (CloneNotSupportedException e)
		{
			// Null is returned instead of an exception, so callers must check the result.
			return null;
		}
		
		return clone;
	}
	
	/** Converts to a SiebelPropertySet **/
	@Override public SiebelPropertySet toPropertySet()
	{
		SiebelPropertySet propSet = new SiebelPropertySet();
		
		propSet.setType(CLASS_PROPERTY);

		// The cache size goes out as BigDecimal.toString(); "10" written here parses back to 10 in
		// fromPropertySet.
		if (this.fBusObjCacheSize != null) propSet.setProperty(FBUSOBJCACHESIZE_PROPERTY, this.fBusObjCacheSize.toString());
		if (this.fMessageId != null) propSet.setProperty(FMESSAGEID_PROPERTY, this.fMessageId);
		if (this.fObjectLevelTransactions != null) propSet.setProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY, this.fObjectLevelTransactions);
		if (this.fSetMinimalReturns != null) propSet.setProperty(FSETMINIMALRETURNS_PROPERTY, this.fSetMinimalReturns);
		// The payload is added as a child set; it comes back only if its type is SiebelMessage.
		if (this.fSiebelMessage != null) propSet.addChild(this.fSiebelMessage.toPropertySet());
		if (this.fStatusObject != null) propSet.setProperty(FSTATUSOBJECT_PROPERTY, this.fStatusObject);

		return propSet;
	}

	/** Converts from a SiebelPropertySet **/
	@Override public void fromPropertySet(SiebelPropertySet propSet) throws SiebelException
	{
		// Null or empty text leaves the cache size null; other non-numeric text throws
		// NumberFormatException before any other field is assigned.
		if (propSet.getProperty(FBUSOBJCACHESIZE_PROPERTY) != null && !propSet.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals("")) this.fBusObjCacheSize = new BigDecimal(propSet.getProperty(FBUSOBJCACHESIZE_PROPERTY));
		else this.fBusObjCacheSize = null;
		this.fMessageId = propSet.getProperty(FMESSAGEID_PROPERTY);
		this.fObjectLevelTransactions = propSet.getProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY);
		this.fSetMinimalReturns = propSet.getProperty(FSETMINIMALRETURNS_PROPERTY);
		// Cleared before the search so no earlier payload survives when no child matches.
		this.fSiebelMessage = null;
		for (int i = 0; i < propSet.getChildCount(); i++)
		{
			// If several children match, the last one is kept.
			if (propSet.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) this.fSiebelMessage = new SiebelHierarchyImpl(propSet.getChild(i));
		}
		// Read after the child loop, so an exception while building the payload leaves this field
		// with its previous value.
		this.fStatusObject = propSet.getProperty(FSTATUSOBJECT_PROPERTY);
	}

	/**
	 * Returns the BusObjCacheSize for this object
	 */ 
	@XmlElement(namespace="", name="BusObjCacheSize") public BigDecimal getfBusObjCacheSize()
	{
		return fBusObjCacheSize ;
	}
	/**
	 * Sets the BusObjCacheSize for this object
	 */ 
	public void setfBusObjCacheSize(BigDecimal value)
	{
		fBusObjCacheSize = value ;
	}
	/**
	 * Returns the MessageId for this object
	 */ 
	@XmlElement(namespace="", name="MessageId") public String getfMessageId()
	{
		return fMessageId ;
	}
	/**
	 * Sets the MessageId for this object
	 */ 
	public void setfMessageId(String value)
	{
		fMessageId = value ;
	}
	/**
	 * Returns the ObjectLevelTransactions for this object
	 */ 
	@XmlElement(namespace="", name="ObjectLevelTransactions") public String getfObjectLevelTransactions()
	{
		return fObjectLevelTransactions ;
	}
	/**
	 * Sets the ObjectLevelTransactions for this object
	 */ 
	public void setfObjectLevelTransactions(String value)
	{
		fObjectLevelTransactions = value ;
	}
	/**
	 * Returns the SetMinimalReturns for this object
	 */ 
	@XmlElement(namespace="", name="SetMinimalReturns") public String getfSetMinimalReturns()
	{
		return fSetMinimalReturns ;
	}
	/**
	 * Sets the SetMinimalReturns for this object
	 */ 
	public void setfSetMinimalReturns(String value)
	{
		fSetMinimalReturns = value ;
	}
	/**
	 * Returns the SiebelMessage for this object
	 */ 
	@XmlElement(namespace="", name="SiebelMessage") public SiebelHierarchy getfSiebelMessage()
	{
		// Returns the held hierarchy itself, not a copy, so mutating it changes this object.
		return fSiebelMessage ;
	}
	/**
	 * Sets the SiebelMessage for this object
	 */ 
	public void setfSiebelMessage(SiebelHierarchy value)
	{
		fSiebelMessage = value ;
	}
	/**
	 * Returns the StatusObject for this object
	 */ 
	@XmlElement(namespace="", name="StatusObject") public String getfStatusObject()
	{
		return fStatusObject ;
	}
	/**
	 * Sets the StatusObject for this object
	 */ 
	public void setfStatusObject(String value)
	{
		fStatusObject = value ;
	}


	/**
	 * All fields start null, meaning absent; null is skipped by toPropertySet and hashCode and
	 * matches only null in equals.
	 */
	protected BigDecimal fBusObjCacheSize = null ;
	protected String fMessageId = null ;
	protected String fObjectLevelTransactions = null ;
	protected String fSetMinimalReturns = null ;
	protected SiebelHierarchy fSiebelMessage = null ;
	protected String fStatusObject = null ;
	
}

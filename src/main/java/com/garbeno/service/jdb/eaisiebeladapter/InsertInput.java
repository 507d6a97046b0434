/*
 * Maps an insert request between Java fields and a SiebelPropertySet of type "InsertInput".
 * BusObjCacheSize, MessageId and StatusObject travel as string properties, while the SiebelMessage
 * travels as a child property set wrapped in a SiebelHierarchyImpl. fromPropertySet fills every
 * field from a set, and toPropertySet builds a new set from the non-null fields, so the two form a
 * round trip. equals, hashCode and clone all cover the same four fields, and clone gives the copy
 * its own clone of the nested message.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class InsertInput implements Serializable, Cloneable, SiebelHierarchy
{
	// **************************
	// Static class attributes
	// **************************
	public static final String SIEBEL_REPOSITORY 	= "Siebel Repository";
	public static final String SIEBEL_VERSION 		= "";
	/**
	 * Written as the type of every property set built by toPropertySet.
	 */
	public static final String CLASS_PROPERTY 		= "InsertInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;
	/**
	 * Keys for the three string properties, used both when reading and when writing; the
	 * SiebelMessage name below is compared with child types instead.
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY 	= "BusObjCacheSize";
	protected static final String FMESSAGEID_PROPERTY 	= "MessageId";
	protected static final String FSIEBELMESSAGE_PROPERTY 	= "SiebelMessage";
	protected static final String FSTATUSOBJECT_PROPERTY 	= "StatusObject";
	

	// **************************
	// Instance attributes
	// **************************
	protected String fBusObjCacheSize = null;
	protected String fMessageId = null;
	/**
	 * Held as a child set, not a property, in the property-set form.
	 */
	protected SiebelHierarchy fSiebelMessage = null;
	protected String fStatusObject = null;

	// **************************
	// Constructors
	// **************************
	public InsertInput()
	{

	}
	
	public InsertInput(SiebelPropertySet ps) throws SiebelException
	{
		// Any SiebelException raised while reading the set propagates out of the constructor.
		fromPropertySet(ps);
	}
	
	
	// **************************
	// Implementation of standard Object methods
	// **************************
	public int hashCode()
	{
		// Null fields are skipped rather than hashed, and the int arithmetic wraps silently on
		// overflow. Example: with only fMessageId = "A" set, hash = 51 * 0 + 65 = 65.
		int m=51;
		int hash=0;
		
		if (fBusObjCacheSize != null)
			hash = m * hash + fBusObjCacheSize.hashCode();
		
		if (fMessageId != null)
			hash = m * hash + fMessageId.hashCode();
		
		if (fSiebelMessage != null)
			hash = m * hash + fSiebelMessage.hashCode();
		
		if (fStatusObject != null)
			hash = m * hash + fStatusObject.hashCode();
		return hash;

	}

	
	public boolean equals(Object obj)
	{
		// Check for reference equality.
		if ( this == obj )
			return true;

		// Type check and cast.
		if ( obj == null )
			return false;

		// Comparing exact classes keeps equals symmetric, because a subclass instance never equals
		// an InsertInput.
		if ( obj.getClass() != this.getClass() )
			return false;

		// Field-by-field comparison.
		InsertInput input = (InsertInput) obj;

		if (fBusObjCacheSize == null)
		{
			if (input.fBusObjCacheSize != null)
				return false;
		} 
		else if (!fBusObjCacheSize.equals(input.fBusObjCacheSize))
			return false;
		
		
		if (fMessageId == null)
		{
			if (input.fMessageId != null)
				return false;
		} 
		else if (!fMessageId.equals(input.fMessageId))
			return false;
		
		
		if (fSiebelMessage == null)
		{
			if (input.fSiebelMessage != null)
				return false;
		} 
		else if (!fSiebelMessage.equals(input.fSiebelMessage))
			return false;
		
		
		if (fStatusObject == null)
		{
			if (input.fStatusObject != null)
				return false;
		} 
		else if (!fStatusObject.equals(input.fStatusObject))
			return false;
		
		return true;
	}


	public Object clone()
	{
		try
		{
			// super.clone copies each field reference. The immutable strings can be shared, but
			// the nested message is replaced below so the copy does not hold the same reference.
			InsertInput obj = (InsertInput) super.clone();
			
			if (fSiebelMessage != null)
				obj.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();
			
			return obj;
		}
		catch ( CloneNotSupportedException ex )
		{

			return null;
		}
	}



	// **************************
	// Implementation of SiebelHierarchy interface
	// **************************

	public SiebelPropertySet toPropertySet()
	{
		SiebelPropertySet retValue = new SiebelPropertySet();
		retValue.setType(CLASS_PROPERTY);

		// Null fields are left out of the set entirely instead of being written as empty values.
		if (fBusObjCacheSize != null)
			retValue.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);
		
		if (fMessageId != null)
			retValue.setProperty(FMESSAGEID_PROPERTY, fMessageId);
		
		// fromPropertySet restores this message only if the child's type is "SiebelMessage".
		if (fSiebelMessage != null)
			retValue.addChild(fSiebelMessage.toPropertySet());
		
		if (fStatusObject != null)
			retValue.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);

		return retValue;
	}
	

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
	{
		fBusObjCacheSize = ps.getProperty(FBUSOBJCACHESIZE_PROPERTY);
		
		fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
		
		// Cleared first so that a reused object given a set with no message child does not keep
		// the message from an earlier call.
		fSiebelMessage = null;
		// Every child is scanned, and when several children have type "SiebelMessage" the last one
		// wins. When none matches fSiebelMessage is null.
		for( int i=0;i< ps.getChildCount();i++ )
		{
			if( ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild( i ));
		}
		
		fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);

	}



	// ******************
	// Getters and setters
	// ******************
	
	public String getfBusObjCacheSize()
	{
		return fBusObjCacheSize;
	}


	public void setfBusObjCacheSize( String fBusObjCacheSize )
	{
		this.fBusObjCacheSize = fBusObjCacheSize;
	}


	public String getfMessageId()
	{
		return fMessageId;
	}


	public void setfMessageId( String fMessageId )
	{
		this.fMessageId = fMessageId;
	}


	public SiebelHierarchy getfSiebelMessage()
	{
		return fSiebelMessage;
	}


	public void setfSiebelMessage( SiebelHierarchy fSiebelMessage )
	{
		this.fSiebelMessage = fSiebelMessage;
	}


	public String getfStatusObject()
	{
		return fStatusObject;
	}


	public void setfStatusObject( String fStatusObject )
	{
		this.fStatusObject = fStatusObject;
	}
	
	
}

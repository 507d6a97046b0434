/*
 * Maps a query request between Java fields and a SiebelPropertySet of type "QueryInput". Six
 * string properties, among them the search spec, the primary row id and the output object name,
 * travel as properties, while an optional SiebelMessage travels as a child set wrapped in a
 * SiebelHierarchyImpl. fromPropertySet overwrites every field from a set, and toPropertySet writes
 * back only the non-null ones. equals, hashCode and clone all cover the same seven fields in the
 * same order, and clone gives the copy its own clone of the nested message.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class QueryInput implements Serializable, Cloneable, SiebelHierarchy
{
	// **************************
	// Static class attributes
	// **************************
	public static final String SIEBEL_REPOSITORY 	= "Siebel Repository";
	public static final String SIEBEL_VERSION 		= "";
	/**
	 * Used as the type of the set built by toPropertySet. fromPropertySet does not check the
	 * incoming type.
	 */
	public static final String CLASS_PROPERTY 		= "QueryInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;
	/**
	 * Keys used both for reading and for writing the string properties; the SiebelMessage name is
	 * compared with child types instead.
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY 	= "BusObjCacheSize";
	protected static final String FMESSAGEID_PROPERTY 	= "MessageId";
	protected static final String FOUTPUTINTOBJECTNAME_PROPERTY 	= "OutputIntObjectName";
	protected static final String FPRIMARYROWID_PROPERTY 	= "PrimaryRowId";
	protected static final String FQUERYBYUSERKEY_PROPERTY 	= "QueryByUserKey";
	protected static final String FSEARCHSPEC_PROPERTY 	= "SearchSpec";
	protected static final String FSIEBELMESSAGE_PROPERTY 	= "SiebelMessage";
	
	
	// **************************
	// Instance attributes
	// **************************
	protected String fBusObjCacheSize = null;
	protected String fMessageId = null;
	protected String fOutputIntObjectName = null;
	protected String fPrimaryRowId = null;
	protected String fQueryByUserKey = null;
	protected String fSearchSpec = null;
	/**
	 * Held as a child set, not a property, when converted to or from a property set.
	 */
	protected SiebelHierarchy fSiebelMessage = null;

	// **************************
	// Constructors
	// **************************
	public QueryInput()
	{

	}
	
	public QueryInput(SiebelPropertySet ps) throws SiebelException
	{
		// Delegates to fromPropertySet, so a SiebelException propagates out of the constructor.
		fromPropertySet(ps);
	}
	
	
	// **************************
	// Implementation of standard Object methods
	// **************************
	public int hashCode()
	{
		// Null fields are skipped, and int overflow wraps silently. Field order matters: with
		// fPrimaryRowId = "1" and fSearchSpec = "A" the result is 51 * 49 + 65 = 2564, but with
		// the two values swapped it is 51 * 65 + 49 = 3364. Because nulls are skipped, an object
		// with only fMessageId = "A" and one with only fSearchSpec = "A" both hash to 65 while not
		// being equal.
		int m=51;
		int hash=0;
		
		if (fBusObjCacheSize != null)
			hash = m * hash + fBusObjCacheSize.hashCode();
		
		if (fMessageId != null)
			hash = m * hash + fMessageId.hashCode();
		
		if (fOutputIntObjectName != null)
			hash = m * hash + fOutputIntObjectName.hashCode();
		
		if (fPrimaryRowId != null)
			hash = m * hash + fPrimaryRowId.hashCode();
		
		if (fQueryByUserKey != null)
			hash = m * hash + fQueryByUserKey.hashCode();
		 
		if (fSearchSpec != null)
			hash = m * hash + fSearchSpec.hashCode();

		if (fSiebelMessage != null)
			hash = m * hash + fSiebelMessage.hashCode();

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

		// Exact class comparison keeps equals symmetric, because a subclass instance never equals
		// a QueryInput.
		if ( obj.getClass() != this.getClass() )
			return false;

		// Field-by-field comparison.
		QueryInput input = (QueryInput) obj;

		// Two fields match when both are null or when equals holds, and the first mismatch returns
		// false at once.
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
		
		
		if (fOutputIntObjectName == null)
		{
			if (input.fOutputIntObjectName != null)
				return false;
		} 
		else if (!fOutputIntObjectName.equals(input.fOutputIntObjectName))
			return false;
		

		if (fPrimaryRowId == null)
		{
			if (input.fPrimaryRowId != null)
				return false;
		} 
		else if (!fPrimaryRowId.equals(input.fPrimaryRowId))
			return false;
		
		
		if (fQueryByUserKey == null)
		{
			if (input.fQueryByUserKey != null)
				return false;
		} 
		else if (!fQueryByUserKey.equals(input.fQueryByUserKey))
			return false;
		

		if (fSearchSpec == null)
		{
			if (input.fSearchSpec != null)
				return false;
		} 
		else if (!fSearchSpec.equals(input.fSearchSpec))
			return false;
		
		// Delegates to the nested hierarchy's own equals for the message comparison.
		if (fSiebelMessage == null)
		{
			if (input.fSiebelMessage != null)
				return false;
		} 
		else if (!fSiebelMessage.equals(input.fSiebelMessage))
			return false;
		
		return true;
	}


	public Object clone()
	{
		try
		{
			// super.clone shares the immutable strings, and the nested message is replaced below
			// with its own clone so that the copy does not hold the same reference.
			QueryInput obj = (QueryInput) super.clone();
			
			if (fSiebelMessage != null)
				obj.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();
			
			return obj;
		}
		catch ( CloneNotSupportedException ex )
		{

			// Not reached, because the class implements Cloneable; the catch exists only because
			// Object.clone declares the checked exception.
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

		// Null fields are omitted from the set instead of being written as empty values.
		if (fBusObjCacheSize != null)
			retValue.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);
		
		if (fMessageId != null)
			retValue.setProperty(FMESSAGEID_PROPERTY, fMessageId);
		
		if (fOutputIntObjectName != null)
			retValue.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName);
		
		if (fPrimaryRowId != null)
			retValue.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
		
		if (fQueryByUserKey != null)
			retValue.setProperty(FQUERYBYUSERKEY_PROPERTY, fQueryByUserKey);
				
		if (fSearchSpec != null)
			retValue.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);
			
		// fromPropertySet restores this message only if the child's type is "SiebelMessage".
		if (fSiebelMessage != null)
			retValue.addChild(fSiebelMessage.toPropertySet());
		
		return retValue;
	}
	

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
	{
		// Every field is overwritten, so values from earlier calls or setters do not survive. A
		// null ps throws a NullPointerException here before anything changes.
		fBusObjCacheSize = ps.getProperty(FBUSOBJCACHESIZE_PROPERTY);
		
		fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
		
		fOutputIntObjectName = ps.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
		
		fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
		
		fQueryByUserKey = ps.getProperty(FQUERYBYUSERKEY_PROPERTY);
		
		fSearchSpec = ps.getProperty(FSEARCHSPEC_PROPERTY);
		
		// Cleared before the scan so that a reused object does not keep an old message when the
		// new set has none.
		fSiebelMessage = null;
		// fSiebelMessage is set when a child has type "SiebelMessage", and the last matching
		// child wins. With no such child, it is null.
		for( int i=0;i< ps.getChildCount();i++ )
		{
			if( ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild( i ));
		}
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


	public String getfOutputIntObjectName()
	{
		return fOutputIntObjectName;
	}


	public void setfOutputIntObjectName( String fOutputIntObjectName )
	{
		this.fOutputIntObjectName = fOutputIntObjectName;
	}


	public String getfPrimaryRowId()
	{
		return fPrimaryRowId;
	}


	public void setfPrimaryRowId( String fPrimaryRowId )
	{
		this.fPrimaryRowId = fPrimaryRowId;
	}


	public String getfQueryByUserKey()
	{
		return fQueryByUserKey;
	}


	public void setfQueryByUserKey( String fQueryByUserKey )
	{
		this.fQueryByUserKey = fQueryByUserKey;
	}


	public String getfSearchSpec()
	{
		return fSearchSpec;
	}


	public void setfSearchSpec( String fSearchSpec )
	{
		this.fSearchSpec = fSearchSpec;
	}


	public SiebelHierarchy getfSiebelMessage()
	{
		// Returns the stored reference, so changes made through it are seen by this object.
		return fSiebelMessage;
	}


	public void setfSiebelMessage( SiebelHierarchy fSiebelMessage )
	{
		// Stores the reference as given. Null means that toPropertySet adds no child.
		this.fSiebelMessage = fSiebelMessage;
	}

}

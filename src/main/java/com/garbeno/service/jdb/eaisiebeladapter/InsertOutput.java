/*
 * Maps an insert result between Java fields and a SiebelPropertySet of type "InsertOutput". Seven
 * string properties, describing error details and the primary row id, travel as properties, while
 * an optional SiebelMessage travels as a child set wrapped in a SiebelHierarchyImpl.
 * fromPropertySet overwrites every field from a set, and toPropertySet builds a fresh set holding
 * only the non-null fields. equals, hashCode and clone cover the same eight fields in the same
 * order, so equal objects hash alike, and clone gives the copy its own clone of the nested
 * message.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class InsertOutput implements Serializable, Cloneable, SiebelHierarchy
{
	// **************************
	// Static class attributes
	// **************************
	public static final String SIEBEL_REPOSITORY 	= "Siebel Repository";
	public static final String SIEBEL_VERSION 		= "";
	/**
	 * Set as the type of the property set that toPropertySet returns.
	 */
	public static final String CLASS_PROPERTY 		= "InsertOutput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;
	/**
	 * Property keys shared by fromPropertySet and toPropertySet, so renaming one changes both the
	 * read side and the write side.
	 */
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	/**
	 * Compared with the types of child sets; it is not used as a property key.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	
	// **************************
	// Instance attributes
	// **************************
	protected String fErrorCode = null;
	protected String fErrorContextIntComp = null;
	protected String fErrorContextSearchSpec = null;
	protected String fErrorSymbol = null;
	protected String fOMErrorCode = null;
	protected String fOMErrorSymbol = null;
	protected String fPrimaryRowId = null;
	/**
	 * The only nested field; it becomes a child set in the property-set form, and it is the only
	 * field that clone replaces.
	 */
	protected SiebelHierarchy fSiebelMessage = null;

	// **************************
	// Constructors
	// **************************
	public InsertOutput()
	{

	}
	
	
	public InsertOutput(SiebelPropertySet ps) throws SiebelException
	{
		// Reads every field from the set; any SiebelException propagates to the caller.
		fromPropertySet(ps);
	}
	
	
	// **************************
	// Implementation of standard Object methods
	// **************************
	public int hashCode()
	{
		// Each non-null field folds in as hash = 51 * hash + fieldHash, with silent int overflow,
		// and a null field leaves hash unchanged. Example: with fErrorCode = "A" and fPrimaryRowId
		// = "B" and the rest null, the first step gives 51 * 0 + 65 = 65 and the second gives 51 *
		// 65 + 66 = 3381.
		int m=51;
		int hash=0;
		
		if (fErrorCode != null)
			hash = m * hash + fErrorCode.hashCode();
		
		if (fErrorContextIntComp != null)
			hash = m * hash + fErrorContextIntComp.hashCode();
		
		if (fErrorContextSearchSpec != null)
			hash = m * hash + fErrorContextSearchSpec.hashCode();
		
		if (fErrorSymbol != null)
			hash = m * hash + fErrorSymbol.hashCode();
		
		if (fOMErrorCode != null)
			hash = m * hash + fOMErrorCode.hashCode();
		 
		if (fOMErrorSymbol != null)
			hash = m * hash + fOMErrorSymbol.hashCode();

		if (fPrimaryRowId != null)
			hash = m * hash + fPrimaryRowId.hashCode();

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

		// Exact class comparison means a subclass instance never equals an InsertOutput, which
		// keeps equals symmetric.
		if ( obj.getClass() != this.getClass() )
			return false;

		// Field-by-field comparison.
		InsertOutput output = (InsertOutput) obj;

		// Each pair of fields matches when both are null or when equals holds. The first mismatch
		// returns false without checking the remaining fields.
		if (fErrorCode == null)
		{
			if (output.fErrorCode != null)
				return false;
		} 
		else if (!fErrorCode.equals(output.fErrorCode))
			return false;
		
		
		if (fErrorContextIntComp == null)
		{
			if (output.fErrorContextIntComp != null)
				return false;
		} 
		else if (!fErrorContextIntComp.equals(output.fErrorContextIntComp))
			return false;
		
		
		if (fErrorContextSearchSpec == null)
		{
			if (output.fErrorContextSearchSpec != null)
				return false;
		} 
		else if (!fErrorContextSearchSpec.equals(output.fErrorContextSearchSpec))
			return false;
		
		
		if (fErrorSymbol == null)
		{
			if (output.fErrorSymbol != null)
				return false;
		} 
		else if (!fErrorSymbol.equals(output.fErrorSymbol))
			return false;
		

		if (fOMErrorCode == null)
		{
			if (output.fOMErrorCode != null)
				return false;
		} 
		else if (!fOMErrorCode.equals(output.fOMErrorCode))
			return false;
		
		
		if (fOMErrorSymbol == null)
		{
			if (output.fOMErrorSymbol != null)
				return false;
		} 
		else if (!fOMErrorSymbol.equals(output.fOMErrorSymbol))
			return false;
		
		
		if (fPrimaryRowId == null)
		{
			if (output.fPrimaryRowId != null)
				return false;
		} 
		else if (!fPrimaryRowId.equals(output.fPrimaryRowId))
			return false;
		

		// The nested message is compared through its own equals, so that implementation decides
		// whether two separately built messages match.
		if (fSiebelMessage == null)
		{
			if (output.fSiebelMessage != null)
				return false;
		} 
		else if (!fSiebelMessage.equals(output.fSiebelMessage))
			return false;
		
		return true;
	}


	public Object clone()
	{
		try
		{
			// super.clone copies each field reference. The immutable strings can be shared, while
			// the nested message is swapped below for its own clone.
			InsertOutput obj = (InsertOutput) super.clone();
			
			if (fSiebelMessage != null)
				obj.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();
			
			return obj;
		}
		catch ( CloneNotSupportedException ex )
		{

			// Not reached for this class, because it implements Cloneable; the catch exists
			// because Object.clone declares the checked exception.
			return null;
		}
	}



	// **************************
	// Implementation of SiebelHierarchy interface
	// **************************

	public SiebelPropertySet toPropertySet()
	{
		SiebelPropertySet retValue = new SiebelPropertySet();
		// fromPropertySet does not check this type, so it reads any set that carries these keys.
		retValue.setType(CLASS_PROPERTY);

		// Null fields are omitted rather than written as empty properties.
		if (fErrorCode != null)
			retValue.setProperty(FERRORCODE_PROPERTY, fErrorCode);
		
		if (fErrorContextIntComp != null)
			retValue.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
		
		if (fErrorContextSearchSpec != null)
			retValue.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);

		if (fErrorSymbol != null)
			retValue.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
		
		if (fOMErrorCode != null)
			retValue.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
		
		if (fOMErrorSymbol != null)
			retValue.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
		
		if (fPrimaryRowId != null)
			retValue.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
		
		// Added as the only child. fromPropertySet restores it only if that child's type is
		// "SiebelMessage".
		if (fSiebelMessage != null)
			retValue.addChild(fSiebelMessage.toPropertySet());

		return retValue;
	}
	

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
	{
		// Every string field is overwritten, so values from an earlier call or from a setter do
		// not survive. A null ps fails here with a NullPointerException before any field changes.
		fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
		
		fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		
		fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		
		fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
		
		fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
		
		fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
		
		fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
		
		// Reset before the scan so that a set with no matching child leaves no stale message
		// behind.
		fSiebelMessage = null;
		// Children whose type is not "SiebelMessage" are ignored. If several match, the last one
		// is kept, and with no match fSiebelMessage is null.
		for( int i=0;i< ps.getChildCount();i++ )
		{
			if( ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild( i ));
		}

	}



	// ******************
	// Getters and setters
	// ******************
	
	public String getfErrorCode()
	{
		return fErrorCode;
	}


	public void setfErrorCode( String fErrorCode )
	{
		this.fErrorCode = fErrorCode;
	}


	public String getfErrorContextIntComp()
	{
		return fErrorContextIntComp;
	}


	public void setfErrorContextIntComp( String fErrorContextIntComp )
	{
		this.fErrorContextIntComp = fErrorContextIntComp;
	}


	public String getfErrorContextSearchSpec()
	{
		return fErrorContextSearchSpec;
	}


	public void setfErrorContextSearchSpec( String fErrorContextSearchSpec )
	{
		this.fErrorContextSearchSpec = fErrorContextSearchSpec;
	}


	public String getfErrorSymbol()
	{
		return fErrorSymbol;
	}


	public void setfErrorSymbol( String fErrorSymbol )
	{
		this.fErrorSymbol = fErrorSymbol;
	}


	public String getfOMErrorCode()
	{
		return fOMErrorCode;
	}


	public void setfOMErrorCode( String fOMErrorCode )
	{
		this.fOMErrorCode = fOMErrorCode;
	}


	public String getfOMErrorSymbol()
	{
		return fOMErrorSymbol;
	}


	public void setfOMErrorSymbol( String fOMErrorSymbol )
	{
		this.fOMErrorSymbol = fOMErrorSymbol;
	}


	public String getfPrimaryRowId()
	{
		return fPrimaryRowId;
	}


	public void setfPrimaryRowId( String fPrimaryRowId )
	{
		this.fPrimaryRowId = fPrimaryRowId;
	}


	public SiebelHierarchy getfSiebelMessage()
	{
		// Returns the stored reference itself, so changes made through it are seen by this object.
		return fSiebelMessage;
	}


	public void setfSiebelMessage( SiebelHierarchy fSiebelMessage )
	{
		// Stores the caller's reference as is. Null is accepted, and toPropertySet then adds no
		// child.
		this.fSiebelMessage = fSiebelMessage;
	}
	
}

/*
 * Carries seven string properties and one nested hierarchy between Java code and a property set.
 * toPropertySet writes each non-null string as a named property and the hierarchy as a child,
 * under the type held in CLASS_PROPERTY. fromPropertySet, which the second constructor also runs,
 * reads them back by the same keys. equals, hashCode and clone all treat the eight fields as the
 * object's value, so a field added here must also be added to each of those methods and to both
 * conversion methods.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

/**
* This class defines the property set object for Upsert Output.
*/
public class UpsertOutput implements java.io.Serializable, java.lang.Cloneable, com.garbeno.integration.util.SiebelHierarchy
{
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	/**
	 * Set as the type of every set built by toPropertySet; fromPropertySet never checks the
	 * incoming type, so it accepts a set of any type.
	 */
	public static final String CLASS_PROPERTY = "UpsertOutput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Keys under which the string fields are written and read. Both conversion methods share them,
	 * so renaming one changes the property name in both directions.
	 */
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	/**
	 * Unlike the keys above, this names a child set's type, not a property: fromPropertySet looks
	 * for a child of this type to fill fSiebelMessage.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

	/**
	 * Every field starts null; toPropertySet leaves a null field out and hashCode skips it.
	 */
	protected String fErrorCode = null;
	protected String fErrorContextIntComp = null;
	protected String fErrorContextSearchSpec = null;
	protected String fErrorSymbol = null;
	protected String fOMErrorCode = null;
	protected String fOMErrorSymbol = null;
	protected String fPrimaryRowId = null;
	/**
	 * Held by reference. The setter stores the caller's object as is, while clone() gives the copy
	 * the result of the hierarchy's own clone().
	 */
	protected com.garbeno.integration.util.SiebelHierarchy fSiebelMessage = null;

	/**
	 * Constructs an empty property set object.
	 */
	public UpsertOutput()
	{
	}

	/**
	 * Construct a property set object based on the input parameter set
	 */
	public UpsertOutput( com.garbeno.data.SiebelPropertySet propSet ) throws com.garbeno.data.SiebelException 
	{
		// Any exception from reading the set propagates out of the constructor, so the caller
		// never receives a partly filled object.
		fromPropertySet( propSet );
	}

	public int hashCode()
	{
		// Folds the non-null fields in declaration order as result = 51 * result + hash, wrapping
		// on int overflow. Null fields are skipped without a multiply, so if only fErrorCode (hash
		// 7) and fPrimaryRowId (hash 3) are set, the result is 51 * 7 + 3 = 360.
		int result = 0;
		if ( fErrorCode != null )	result = 51 * result + fErrorCode.hashCode();
		if ( fErrorContextIntComp != null )	result = 51 * result + fErrorContextIntComp.hashCode();
		if ( fErrorContextSearchSpec != null )	result = 51 * result + fErrorContextSearchSpec.hashCode();
		if ( fErrorSymbol != null )	result = 51 * result + fErrorSymbol.hashCode();
		if ( fOMErrorCode != null )	result = 51 * result + fOMErrorCode.hashCode();
		if ( fOMErrorSymbol != null )	result = 51 * result + fOMErrorSymbol.hashCode();
		if ( fPrimaryRowId != null )	result = 51 * result + fPrimaryRowId.hashCode();
		if ( fSiebelMessage != null )	result = 51 * result + fSiebelMessage.hashCode();

		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
        if (obj == null)
	        return false;
        // Comparing exact classes means a subclass instance is never equal to an instance of this
        // class, even with identical fields.
        if (obj.getClass() != this.getClass())
	        return false;

		UpsertOutput 	objParam = (UpsertOutput) obj;
        boolean 		bEqual = true;
	    
		// Each block below compares one field without risking a null dereference. Both null
		// passes, and one null returns false. Otherwise equals decides, and the first mismatch
		// returns false at once.
		if( fErrorCode == null )
		{
			if(objParam.fErrorCode != null)
	            return false;
		}
		else
		{
			bEqual = fErrorCode.equals( objParam.fErrorCode);
		    if(!bEqual)
			    return bEqual;
		}

		if( fErrorContextIntComp == null )
		{
			if(objParam.fErrorContextIntComp != null)
	            return false;
		}
		else
		{
			bEqual = fErrorContextIntComp.equals( objParam.fErrorContextIntComp);
		    if(!bEqual)
			    return bEqual;
		}

		if( fErrorContextSearchSpec == null )
		{
			if(objParam.fErrorContextSearchSpec != null)
	            return false;
		}
		else
		{
			bEqual = fErrorContextSearchSpec.equals( objParam.fErrorContextSearchSpec);
		    if(!bEqual)
			    return bEqual;
		}

		if( fErrorSymbol == null )
		{
			if(objParam.fErrorSymbol != null)
	            return false;
		}
		else
		{
			bEqual = fErrorSymbol.equals( objParam.fErrorSymbol);
		    if(!bEqual)
			    return bEqual;
		}

		if( fOMErrorCode == null )
		{
			if(objParam.fOMErrorCode != null)
	            return false;
		}
		else
		{
			bEqual = fOMErrorCode.equals( objParam.fOMErrorCode);
		    if(!bEqual)
			    return bEqual;
		}

		if( fOMErrorSymbol == null )
		{
			if(objParam.fOMErrorSymbol != null)
	            return false;
		}
		else
		{
			bEqual = fOMErrorSymbol.equals( objParam.fOMErrorSymbol);
		    if(!bEqual)
			    return bEqual;
		}

		if( fPrimaryRowId == null )
		{
			if(objParam.fPrimaryRowId != null)
	            return false;
		}
		else
		{
			bEqual = fPrimaryRowId.equals( objParam.fPrimaryRowId);
		    if(!bEqual)
			    return bEqual;
		}

		if( fSiebelMessage == null )
		{
			if(objParam.fSiebelMessage != null)
	            return false;
		}
		else
		{
			bEqual = fSiebelMessage.equals( objParam.fSiebelMessage);
		    if(!bEqual)
			    return bEqual;
		}

		return bEqual;
	}

	/**
	 * Clones the property set object
	 * @returns clone of this object 
	 */
	public Object clone()
	{
		try
		{
			// Object.clone copies every field by reference. The strings can stay shared, but the
			// hierarchy is then replaced by its own clone, so the copy does not hold the
			// original's hierarchy reference.
			UpsertOutput objClone = (UpsertOutput) super.clone();

			if ( fSiebelMessage != null )
				objClone.fSiebelMessage = (com.garbeno.integration.util.SiebelHierarchy) fSiebelMessage.clone();

			return objClone;

		}
		catch ( CloneNotSupportedException ex )
		{
        	// The class implements Cloneable, so Object.clone does not throw here and this branch
        	// is not expected to run.
        	return null;
        }
    }

	/**
     * Gets the current property set based on the values in the data member variables.
     * @return instance of the property set object
     */
	public com.garbeno.data.SiebelPropertySet toPropertySet()
	{
		com.garbeno.data.SiebelPropertySet propSet = new com.garbeno.data.SiebelPropertySet();

		// The type is always set first, so an object with every field null still yields a set of
		// type CLASS_PROPERTY with no properties and no children.
		propSet.setType( CLASS_PROPERTY );
		if ( fErrorCode != null )
			propSet.setProperty( FERRORCODE_PROPERTY, fErrorCode );
		if ( fErrorContextIntComp != null )
			propSet.setProperty( FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp );
		if ( fErrorContextSearchSpec != null )
			propSet.setProperty( FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec );
		if ( fErrorSymbol != null )
			propSet.setProperty( FERRORSYMBOL_PROPERTY, fErrorSymbol );
		if ( fOMErrorCode != null )
			propSet.setProperty( FOMERRORCODE_PROPERTY, fOMErrorCode );
		if ( fOMErrorSymbol != null )
			propSet.setProperty( FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol );
		if ( fPrimaryRowId != null )
			propSet.setProperty( FPRIMARYROWID_PROPERTY, fPrimaryRowId );
		if ( fSiebelMessage != null )
		{
			// The child carries whatever type the hierarchy's own toPropertySet gives it.
			// fromPropertySet reads it back only when that type equals FSIEBELMESSAGE_PROPERTY.
			propSet.addChild( fSiebelMessage.toPropertySet() );
		}
		return propSet;
	}

	/**
     * Initializes the data member variables of this class from a property set object
     * @param propSet property set object to be used
     */
	public void fromPropertySet(com.garbeno.data.SiebelPropertySet propSet) throws com.garbeno.data.SiebelException 
	{
		// Every string field is overwritten from the set on each call, so values given earlier
		// through setters do not survive, whatever getProperty returns for a missing key.
		fErrorCode = propSet.getProperty( FERRORCODE_PROPERTY );
		fErrorContextIntComp = propSet.getProperty( FERRORCONTEXTINTCOMP_PROPERTY );
		fErrorContextSearchSpec = propSet.getProperty( FERRORCONTEXTSEARCHSPEC_PROPERTY );
		fErrorSymbol = propSet.getProperty( FERRORSYMBOL_PROPERTY );
		fOMErrorCode = propSet.getProperty( FOMERRORCODE_PROPERTY );
		fOMErrorSymbol = propSet.getProperty( FOMERRORSYMBOL_PROPERTY );
		fPrimaryRowId = propSet.getProperty( FPRIMARYROWID_PROPERTY );
		// Scans all children, and each one whose type matches replaces fSiebelMessage, so the last
		// match wins. If no child matches, the field keeps its earlier value.
		for ( int i = 0; i < propSet.getChildCount(); i++ )
		{
			if ( propSet.getChild(i).getType().equals( FSIEBELMESSAGE_PROPERTY ) )
			{
				fSiebelMessage = new com.garbeno.integration.util.SiebelHierarchyImpl( propSet.getChild(i) );
			}
		}
	}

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

	public com.garbeno.integration.util.SiebelHierarchy getfSiebelMessage()
	{
		return fSiebelMessage;
	}

	public void setfSiebelMessage( com.garbeno.integration.util.SiebelHierarchy fSiebelMessage ) 
	{
		this.fSiebelMessage = fSiebelMessage;
	}
}

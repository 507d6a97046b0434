/*
 * Carries four string properties between Java code and a property set. toPropertySet writes each
 * non-null field under its key, with the type held in CLASS_PROPERTY. fromPropertySet, which the
 * second constructor also runs, reads all four back by the same keys. equals, hashCode and clone
 * treat the four fields as the object's value, so a new field needs an entry in each of them.
 */
package com.garbeno.service.jdb.siebelcodegenerator;

/**
* This class defines the property set object for Generate Code Input.
*/
public class GenerateCodeInput implements java.io.Serializable, java.lang.Cloneable, com.garbeno.integration.util.SiebelHierarchy
{
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	/**
	 * Used as the type of sets built by toPropertySet; fromPropertySet reads properties without
	 * checking the incoming type.
	 */
	public static final String CLASS_PROPERTY = "GenerateCodeInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Shared by both directions of conversion, so changing a key alters both what is written and
	 * what is read back.
	 */
	protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";
	protected static final String FLANGUAGE_PROPERTY = "Language";
	protected static final String FNAME_PROPERTY = "Name";
	protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";

	/**
	 * A null field is omitted by toPropertySet and skipped by hashCode.
	 */
	protected String fBusinessComponentType = null;
	protected String fLanguage = null;
	protected String fName = null;
	protected String fRepositoryName = null;

	/**
	 * Constructs an empty property set object.
	 */
	public GenerateCodeInput()
	{
	}

	/**
	 * Construct a property set object based on the input parameter set
	 */
	public GenerateCodeInput( com.garbeno.data.SiebelPropertySet propSet ) throws com.garbeno.data.SiebelException 
	{
		fromPropertySet( propSet );
	}

	public int hashCode()
	{
		// Applies result = 51 * result + hash for each non-null field in declaration order,
		// wrapping on int overflow. If only fLanguage (hash 5) and fName (hash 2) are set, the
		// result is 51 * 5 + 2 = 257.
		int result = 0;
		if ( fBusinessComponentType != null )	result = 51 * result + fBusinessComponentType.hashCode();
		if ( fLanguage != null )	result = 51 * result + fLanguage.hashCode();
		if ( fName != null )	result = 51 * result + fName.hashCode();
		if ( fRepositoryName != null )	result = 51 * result + fRepositoryName.hashCode();

		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
        if (obj == null)
	        return false;
        // Exact-class comparison means subclass instances are never equal to instances of this
        // class.
        if (obj.getClass() != this.getClass())
	        return false;

		GenerateCodeInput 	objParam = (GenerateCodeInput) obj;
        boolean 		bEqual = true;
	    
		// Each block compares one field: both null passes, and one null returns false. Otherwise
		// String.equals decides, and the first mismatch ends the method.
		if( fBusinessComponentType == null )
		{
			if(objParam.fBusinessComponentType != null)
	            return false;
		}
		else
		{
			bEqual = fBusinessComponentType.equals( objParam.fBusinessComponentType);
		    if(!bEqual)
			    return bEqual;
		}

		if( fLanguage == null )
		{
			if(objParam.fLanguage != null)
	            return false;
		}
		else
		{
			bEqual = fLanguage.equals( objParam.fLanguage);
		    if(!bEqual)
			    return bEqual;
		}

		if( fName == null )
		{
			if(objParam.fName != null)
	            return false;
		}
		else
		{
			bEqual = fName.equals( objParam.fName);
		    if(!bEqual)
			    return bEqual;
		}

		if( fRepositoryName == null )
		{
			if(objParam.fRepositoryName != null)
	            return false;
		}
		else
		{
			bEqual = fRepositoryName.equals( objParam.fRepositoryName);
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
			// A shallow copy is enough because every field is an immutable String, so no field
			// needs its own clone.
			GenerateCodeInput objClone = (GenerateCodeInput) super.clone();


			return objClone;

		}
		catch ( CloneNotSupportedException ex )
		{
        	// The class implements Cloneable, so Object.clone does not throw and this return is
        	// not expected to run.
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

		// The type is always set, so an object with every field null still yields a typed set with
		// no properties.
		propSet.setType( CLASS_PROPERTY );
		if ( fBusinessComponentType != null )
			propSet.setProperty( FBUSINESSCOMPONENTTYPE_PROPERTY, fBusinessComponentType );
		if ( fLanguage != null )
			propSet.setProperty( FLANGUAGE_PROPERTY, fLanguage );
		if ( fName != null )
			propSet.setProperty( FNAME_PROPERTY, fName );
		if ( fRepositoryName != null )
			propSet.setProperty( FREPOSITORYNAME_PROPERTY, fRepositoryName );
		return propSet;
	}

	/**
     * Initializes the data member variables of this class from a property set object
     * @param propSet property set object to be used
     */
	public void fromPropertySet(com.garbeno.data.SiebelPropertySet propSet) throws com.garbeno.data.SiebelException 
	{
		// All four fields are overwritten on each call, so values given earlier through setters
		// are replaced by whatever the set holds for each key.
		fBusinessComponentType = propSet.getProperty( FBUSINESSCOMPONENTTYPE_PROPERTY );
		fLanguage = propSet.getProperty( FLANGUAGE_PROPERTY );
		fName = propSet.getProperty( FNAME_PROPERTY );
		fRepositoryName = propSet.getProperty( FREPOSITORYNAME_PROPERTY );
	}

	public String getfBusinessComponentType()
	{
		return fBusinessComponentType;
	}

	public void setfBusinessComponentType( String fBusinessComponentType ) 
	{
		this.fBusinessComponentType = fBusinessComponentType;
	}

	public String getfLanguage()
	{
		return fLanguage;
	}

	public void setfLanguage( String fLanguage ) 
	{
		this.fLanguage = fLanguage;
	}

	public String getfName()
	{
		return fName;
	}

	public void setfName( String fName ) 
	{
		this.fName = fName;
	}

	public String getfRepositoryName()
	{
		return fRepositoryName;
	}

	public void setfRepositoryName( String fRepositoryName ) 
	{
		this.fRepositoryName = fRepositoryName;
	}
}

package com.garbeno.service.jdb.siebelcodegenerator;

/**
* This class defines the property set object for Get Bus Obj List Input.
*/
public class GetBusObjListInput implements java.io.Serializable, java.lang.Cloneable, com.garbeno.integration.util.SiebelHierarchy
{
	/**
	 * Wrapper for the Get Bus Obj List Input property set with two flat string properties.
	 */
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final String CLASS_PROPERTY = "GetBusObjListInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Keys used in the property set; they must match what the receiving service expects.
	 */
	protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";
	protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";

	protected String fBusinessComponentType = null;
	protected String fRepositoryName = null;

	/**
	 * Constructs an empty property set object.
	 */
	public GetBusObjListInput()
	{
	}

	/**
	 * Construct a property set object based on the input parameter set
	 */
	public GetBusObjListInput( com.garbeno.data.SiebelPropertySet propSet ) throws com.garbeno.data.SiebelException 
	{
		fromPropertySet( propSet );
	}

	public int hashCode()
	{
		// Nulls are skipped, consistent with equals treating two nulls as equal.
		int result = 0;
		if ( fBusinessComponentType != null )	result = 51 * result + fBusinessComponentType.hashCode();
		if ( fRepositoryName != null )	result = 51 * result + fRepositoryName.hashCode();

		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
        if (obj == null)
	        return false;
        // Exact class match keeps equals symmetric across subclasses.
        if (obj.getClass() != this.getClass())
	        return false;

		GetBusObjListInput 	objParam = (GetBusObjListInput) obj;
        boolean 		bEqual = true;
	    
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
			// Shallow copy suffices because both fields are immutable Strings.
			GetBusObjListInput objClone = (GetBusObjListInput) super.clone();


			return objClone;

		}
		catch ( CloneNotSupportedException ex )
		{
        	// Only reachable if Cloneable were removed; callers then receive null.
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

		propSet.setType( CLASS_PROPERTY );
		// Null fields are left out so they stay null after a round trip through fromPropertySet.
		if ( fBusinessComponentType != null )
			propSet.setProperty( FBUSINESSCOMPONENTTYPE_PROPERTY, fBusinessComponentType );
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
		// Both fields are always overwritten, including with the result for absent keys.
		fBusinessComponentType = propSet.getProperty( FBUSINESSCOMPONENTTYPE_PROPERTY );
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

	public String getfRepositoryName()
	{
		return fRepositoryName;
	}

	public void setfRepositoryName( String fRepositoryName ) 
	{
		this.fRepositoryName = fRepositoryName;
	}
}

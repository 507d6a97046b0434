package com.garbeno.service.jdb.siebelcodegenerator;

/**
* This class defines the property set object for Get Bus Obj List Output.
*/
public class GetBusObjListOutput implements java.io.Serializable, java.lang.Cloneable, com.garbeno.integration.util.SiebelHierarchy
{
	/**
	 * Wrapper for the Get Bus Obj List Output property set; it holds one child hierarchy and no
	 * string properties.
	 */
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final String CLASS_PROPERTY = "GetBusObjListOutput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Used to match the child's type when reading, not as a property key.
	 */
	protected static final String FOUTPUTBUSINESSOBJECTLIST_PROPERTY = "OutputBusinessObjectList";

	protected com.garbeno.integration.util.SiebelHierarchy fOutputBusinessObjectList = null;

	/**
	 * Constructs an empty property set object.
	 */
	public GetBusObjListOutput()
	{
	}

	/**
	 * Construct a property set object based on the input parameter set
	 */
	public GetBusObjListOutput( com.garbeno.data.SiebelPropertySet propSet ) throws com.garbeno.data.SiebelException 
	{
		fromPropertySet( propSet );
	}

	public int hashCode()
	{
		int result = 0;
		if ( fOutputBusinessObjectList != null )	result = 51 * result + fOutputBusinessObjectList.hashCode();

		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
        if (obj == null)
	        return false;
        if (obj.getClass() != this.getClass())
	        return false;

		GetBusObjListOutput 	objParam = (GetBusObjListOutput) obj;
        boolean 		bEqual = true;
	    
		if( fOutputBusinessObjectList == null )
		{
			if(objParam.fOutputBusinessObjectList != null)
	            return false;
		}
		else
		{
			bEqual = fOutputBusinessObjectList.equals( objParam.fOutputBusinessObjectList);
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
			GetBusObjListOutput objClone = (GetBusObjListOutput) super.clone();

			// Deep-copies the mutable hierarchy so the clone and the original do not share it.
			if ( fOutputBusinessObjectList != null )
				objClone.fOutputBusinessObjectList = (com.garbeno.integration.util.SiebelHierarchy) fOutputBusinessObjectList.clone();

			return objClone;

		}
		catch ( CloneNotSupportedException ex )
		{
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
		if ( fOutputBusinessObjectList != null )
		{
			// The child keeps its own type; fromPropertySet recovers it only if that type is
			// "OutputBusinessObjectList".
			propSet.addChild( fOutputBusinessObjectList.toPropertySet() );
		}
		return propSet;
	}

	/**
     * Initializes the data member variables of this class from a property set object
     * @param propSet property set object to be used
     */
	public void fromPropertySet(com.garbeno.data.SiebelPropertySet propSet) throws com.garbeno.data.SiebelException 
	{
		// Scans every child by type; with duplicates the last one wins, and with none the field is
		// left unchanged.
		for ( int i = 0; i < propSet.getChildCount(); i++ )
		{
			if ( propSet.getChild(i).getType().equals( FOUTPUTBUSINESSOBJECTLIST_PROPERTY ) )
			{
				fOutputBusinessObjectList = new com.garbeno.integration.util.SiebelHierarchyImpl( propSet.getChild(i) );
			}
		}
	}

	public com.garbeno.integration.util.SiebelHierarchy getfOutputBusinessObjectList()
	{
		return fOutputBusinessObjectList;
	}

	public void setfOutputBusinessObjectList( com.garbeno.integration.util.SiebelHierarchy fOutputBusinessObjectList ) 
	{
		this.fOutputBusinessObjectList = fOutputBusinessObjectList;
	}
}

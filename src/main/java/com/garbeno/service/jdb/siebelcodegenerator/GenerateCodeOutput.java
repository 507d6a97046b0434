package com.garbeno.service.jdb.siebelcodegenerator;

/**
* This class defines the property set object for Generate Code Output.
*/
public class GenerateCodeOutput implements java.io.Serializable, java.lang.Cloneable, com.garbeno.integration.util.SiebelHierarchy
{
	/**
	 * Wrapper for the Generate Code Output property set; its only content is one child hierarchy.
	 */
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final String CLASS_PROPERTY = "GenerateCodeOutput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Matched against the child's type, not used as a property name.
	 */
	protected static final String FOUTPUTCODEGENERATEDLIST_PROPERTY = "OutputCodeGeneratedList";

	protected com.garbeno.integration.util.SiebelHierarchy fOutputCodeGeneratedList = null;

	/**
	 * Constructs an empty property set object.
	 */
	public GenerateCodeOutput()
	{
	}

	/**
	 * Construct a property set object based on the input parameter set
	 */
	public GenerateCodeOutput( com.garbeno.data.SiebelPropertySet propSet ) throws com.garbeno.data.SiebelException 
	{
		fromPropertySet( propSet );
	}

	public int hashCode()
	{
		int result = 0;
		// With the field null the hash is 0, matching any other instance whose list is null.
		if ( fOutputCodeGeneratedList != null )	result = 51 * result + fOutputCodeGeneratedList.hashCode();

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

		GenerateCodeOutput 	objParam = (GenerateCodeOutput) obj;
        boolean 		bEqual = true;
	    
		if( fOutputCodeGeneratedList == null )
		{
			if(objParam.fOutputCodeGeneratedList != null)
	            return false;
		}
		else
		{
			bEqual = fOutputCodeGeneratedList.equals( objParam.fOutputCodeGeneratedList);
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
			GenerateCodeOutput objClone = (GenerateCodeOutput) super.clone();

			// The hierarchy is mutable, so it is cloned to keep the copy from sharing it with the
			// original.
			if ( fOutputCodeGeneratedList != null )
				objClone.fOutputCodeGeneratedList = (com.garbeno.integration.util.SiebelHierarchy) fOutputCodeGeneratedList.clone();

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
		if ( fOutputCodeGeneratedList != null )
		{
			// The child is written with its own type; it reads back only if that type is
			// "OutputCodeGeneratedList".
			propSet.addChild( fOutputCodeGeneratedList.toPropertySet() );
		}
		return propSet;
	}

	/**
     * Initializes the data member variables of this class from a property set object
     * @param propSet property set object to be used
     */
	public void fromPropertySet(com.garbeno.data.SiebelPropertySet propSet) throws com.garbeno.data.SiebelException 
	{
		// Only children of the expected type are taken; the last match wins, and the field keeps
		// its prior value when none matches.
		for ( int i = 0; i < propSet.getChildCount(); i++ )
		{
			if ( propSet.getChild(i).getType().equals( FOUTPUTCODEGENERATEDLIST_PROPERTY ) )
			{
				fOutputCodeGeneratedList = new com.garbeno.integration.util.SiebelHierarchyImpl( propSet.getChild(i) );
			}
		}
	}

	public com.garbeno.integration.util.SiebelHierarchy getfOutputCodeGeneratedList()
	{
		return fOutputCodeGeneratedList;
	}

	public void setfOutputCodeGeneratedList( com.garbeno.integration.util.SiebelHierarchy fOutputCodeGeneratedList ) 
	{
		this.fOutputCodeGeneratedList = fOutputCodeGeneratedList;
	}
}

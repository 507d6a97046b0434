package com.garbeno.data;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySetEx;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;

  /**
   SiebelPropertySet represents a node of the property set. Like all property set nodes, a SiebelPropertySet 
   has the following attributes:
              
   <ol>
    <li>A type</li>
    <li>A string value</li>
    <li>N hierarchically related property sets which are its children</li>
    <li>A collection of name/value pairs.</li>
    <li>CSS server's binary file store. Use if property contains a reference to a file stored in the server-side.</li>
   </ol>
  */

public class SiebelPropertySet implements Serializable
{
	/**
	 * Static newline variable
	 */
	private static final String newline = System.getProperty("line.separator");
	/**
	 * The underlying property set.
	 */
	private CSSPropertySetEx    m_propertySet = null;

	/**
	 * Property names enumeration iterator
	 *
	 */
	private transient Enumeration   m_enum = null;

	/**
	  Indicates whether this property set is streamed.
	*/
	private boolean 	m_streamedData = false;        

	/**
	 Constructor
	*/
	public SiebelPropertySet()
	{
		// Every constructor except the wrapping one leaves a non-null underlying set; passing null
		// to the wrapping constructor makes most delegating methods throw.
		m_propertySet = new CSSPropertySetEx();                 
	}

	/**
	  Constructor accepting an encoded string representation of a property set.
	  Should only be used after .encodeAsString is called on an existing property set.
	  @param encodedString - encoded string representation of a property set.
	*/
	public SiebelPropertySet(String encodedString)
	{
		CSSPropertySetEx c = new CSSPropertySetEx();
		// The encoded string is expected to come from encodeAsString.
		c.decodeFromString(encodedString);
		m_propertySet = c;
	}

	/**
	  Copy constructor of SiebelPropertySet class
	  @param propertySet - property set object to be copied
	*/
	public SiebelPropertySet(SiebelPropertySet propertySet) throws SiebelException
	{
		// A null source is reported as a SiebelException and not as a NullPointerException.
		if (null != propertySet)
		{
			// deep copy of the underlying property set
			m_propertySet = propertySet.getUnderlyingObject().copy();
		}
		else
		{
			throw new SiebelException(new CSSException(8716496, "SiebelPropertySet"));
		}
	}

	/**
	 * Constructor wrapping an existing underlying property set.
	 */
	public SiebelPropertySet(CSSPropertySetEx prop)
	{
		// The set is wrapped, not copied, so changes through this wrapper show in every other
		// holder of the same set.
		this.m_propertySet = prop;
	}

	/**
	  Retrieves the file reference (used for serialized property sets).
	*/

	public String getFileRef()
	{
		return m_propertySet.getFileRef();
	}

	/**
	   Sets the file reference.
	*/

	public boolean setFileRef(String value)
	{
		m_propertySet.setFileRef(value);
		return true;
	}

	/**
	   Returns true/false whether streamed or in memory
	*/

	public boolean isStreamed()
	{
		// This flag is only recorded here; nothing in this class reads it, and no method clears it
		// once set.
		return m_streamedData;
	}

	/**
	  Sets the streaming indicator.
	*/

	public void setStreamed()
	{
		m_streamedData = true; 
	}

	/**
	   Add a child property set for input
	   @param siebelPropertySet - SiebePropertySet object. It can also be a file reference
	*/

	public int addChild(SiebelPropertySet siebelPropertySet)
	{
		CSSPropertySetEx tmpPropertySet = null;
		tmpPropertySet = siebelPropertySet.getUnderlyingObject();
		// The child's underlying set is shared, not copied, so later edits to the passed wrapper
		// change the child.
		return m_propertySet.addChild(tmpPropertySet);
	}

	/**
	  Gets a deep copy of this Siebel Property Set object.
	*/

	public SiebelPropertySet copy()
	{
		CSSPropertySetEx tmpProSet = m_propertySet.copy();
		return new SiebelPropertySet(tmpProSet);
	}

	/**
	  Executes a deep copy of this Siebel Property Set object into targetPropertySet.
	  @param targetPropertySet - the target property set to be invoked with a deep copy.

	*/

	public void copy(SiebelPropertySet targetPropertySet)
	{
		CSSPropertySetEx targetCSSPropertySet = targetPropertySet.getUnderlyingObject();
		m_propertySet.copy(targetCSSPropertySet);
	}

	/**
	  Returns child property set given index. 
	  @param index - index of the child.
	  @return - SiebelPropertySet corresponding to the child.
	*/

	public SiebelPropertySet getChild(int index)
	{
		CSSPropertySetEx _childPropSet = m_propertySet.getChild(index);
		// Each call creates a new wrapper around the same underlying child, so edits through it
		// change this set.
		return new SiebelPropertySet(_childPropSet);
	}

	/**
	  Returns the number child property sets nested under this property set.
	*/

	public int getChildCount()
	{
		// Passing null asks the underlying set for its child count with no filter argument.
		return m_propertySet.getChildCount(null);
	}

	/**
	  This function forms the start of property name enumeration. 
	  To get the names of properties of a SiebelPropertySet object aPSet, 
	  for instance, first call aPSet.getFirstProperty() 
	  followed by successive calls to getNextProperty() until the function returns en empty string.
	  @return String - property name at current position of iterator.
	*/

	public String getFirstProperty()
	{
		// This restarts the enumeration; the iterator lives in this object, so nested or
		// concurrent enumerations on one instance interfere.
		m_enum = m_propertySet.enumProperties();
		return getNextProperty();
	}

	/**
	  This function returns a property name indicated by the object's iterator. 
	  To enumerate the properties of an object aPSet, call aPropertySet.getFirstProperty() first, then call getNextProperty() 
	  till it returns an empty string.
	  @return String - The property name at current position iterator
	*/

	public String getNextProperty()
	{
		// An empty string marks the end of the enumeration, so a property whose name is empty ends
		// it early.
		String m_currentProperty = "";

		if (m_enum == null)
		{
			// Calling this before getFirstProperty starts an enumeration implicitly.
			m_enum = m_propertySet.enumProperties();
		}

		if (m_enum.hasMoreElements())
		{
			m_currentProperty = (String) m_enum.nextElement();
		}
		return m_currentProperty;
	}

	/**
	  Gets the value of property aName.
	  @param aName - property name in string
	  @return the property value given a property name
	*/
	public String getProperty(String aName)
	{
		return m_propertySet.getProperty(aName);
	}        
	/**
	  Gets the number of properties held by this property set. Not including its children.
	*/

	public int getPropertyCount()
	{
		return m_propertySet.getPropertyCount();
	}

	/**
	  Gets the type of this property set.
	*/

	public String getType()
	{
		return m_propertySet.getType();
	}

	/**
	  Gets the string value of a property set.
	*/

	public String getValue()
	{
		return m_propertySet.getValue();
	}

	/**
	  Returns true if the value of the property object is in regular string format.
	*/

	public boolean isStringValue()
	{
		return m_propertySet.isStringValue();
	}

	/**
	  Returns true if the property set has a type 'FileRef'.
	*/

	public boolean isFileRef()
	{
		return m_propertySet.isFileRef();
	}
	
	/**
	  Returns true if the property set has a type 'filereference'.
	  Underlying object contains a string pointing to stored file.
	*/
	 
	public boolean isFileReference() 
	{
		return m_propertySet.isFileReference();
	}

	/**
	  Returns the byte value of a value of a property set object.
	*/

	public byte [] getByteValue()
	{
		return m_propertySet.getByteValue();
	}

	/**
	  Gets a string corresponding to this property set if it has type 'filereference'.
	*/

	public String getFileReference()
	{
		return m_propertySet.getFileReference();
	}

	/**
	  Generates a string containing stack trace for a Java throwable.
	  @param t - Any Throwable (Error/Exception)
	*/

	public String getStackTrace(Throwable t) 
	{
		return(m_propertySet.getStackTrace(t));
	}

	/**
	  Insert a child at particular index in the child array. Note that the child may be actually a file reference.
	  @param child - SiebelPropertySet object which could be file in fact. This must have a valid hierarchical type.
	  @param index - Index value specifying where the child must be inserted.
	*/

	public boolean insertChildAt(SiebelPropertySet child, int index)
	{
		CSSPropertySetEx tmpProSet = null;
		tmpProSet =  child.getUnderlyingObject();
		m_propertySet.insertChildAt(tmpProSet,index);
		return true;
	}

	/**
	 * Determine if a property exists in the property set.
	 * @param aName The property name.
	 * @return boolean, true if the property exists, false otherwise.
	 */
	public boolean propertyExists(String aName)
	{
		// A property whose stored value is null counts as missing.
		if (getProperty(aName) == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Remove a child from the property set.
	 * @param index The index of the child.
	 * @return boolean result of the underlying removal.
	 */
	public boolean removeChild(int index)
	{
		return m_propertySet.removeChild(index);
	}

	/**
	 * Remove a property from the property set.
	 * @param aName The property name.
	 * @return boolean result of the underlying removal.
	 */
	public boolean removeProperty(String aName)
	{
		return m_propertySet.removeProperty(aName);
	}
	/**
	 * Resets a property set.
	 * @return boolean always true.
	 */
	public boolean reset()
	{
		m_propertySet.reset();
		return true;
	}

	/**
	 * Sets a property value.
	 * @param aName The property name
	 * @param aValue The new property value.
	 * @return boolean always true.
	 */
	public boolean setProperty(String aName, String aValue)
	{
		m_propertySet.setProperty(aName, aValue);
		return true;
	}

	/**
	 * Set a property type.
	 * @param aType The new property type.
	 * @return boolean always true.
	 */
	public boolean setType(String aType)
	{
		m_propertySet.setType(aType);
		return true;
	}

	/**
	 * Set a property value.
	 * @param aValue The new property value.
	 * @return boolean always true.
	 */
	public boolean setValue(String aValue)
	{
		m_propertySet.setValue(aValue);
		return true;
	}
	
	/**
	  Sets the string value (file reference).
	*/
	
	public void setFileReference(String theFile) 
	{
		m_propertySet.setFileReference(theFile);
	}    

	/**
	  Sets the byte value of the value of a property set object.
	  @param theByteValue byte[] encoded data
	*/
	
	public void setByteValue(byte [] theByteValue)
	{
		m_propertySet.setByteValue(theByteValue);
	}

	/**
	  Returns the underlying CSS property set object
	*/
	protected CSSPropertySetEx getUnderlyingObject()
	{
		return m_propertySet;
	}    
	/**
	   Returns the enumeration for property names of a SiebelPropertySet object. To enumerate the properties of an object psObj, 
	   first call Enumeration e = psObj.getPropertyNames(). The the enumeration can be traversed like any enumeration object.
	 */
	
	public Enumeration getPropertyNames()
	{
		return m_propertySet.enumProperties();
	}
	
	/**
	 * The toString() method compose a representation of the property set.
	 */
	public String toString(){
		return toString (0, 0);
	}
	/**
	 * The toString(int l, int c) compose a representation of the property set nested at a certain level and being a certain nested child 
	 * @param l - int nested level
	 * @param c - int child position
	 */
	private String toString(int l, int c)
	{
		//prepare indent
		String indent = "";
		int i;
		for(i=0; i<l; i++) indent += "- ";
		String prefix = indent + "> ";
		String ret = "";

		// Recursion stops at depth 100, so deeper children are silently left out and cyclic child
		// links cannot recurse forever.
		if (l<100)
		{
			if (l>0)
			{
				// The child number is shown one-based: index 0 at level 1 prints as "Child
				// property set #1 at level 1".
				ret += prefix + "Child property set #" + (c+1) + " at level " + (l) + ":" + newline;
			}
			if (isStringValue())
			{
				ret += prefix + "Value = " + getValue() + newline;
			}
			else
			{
				ret += prefix + "Value (first 50 bytes) = [";
				byte [] b = getByteValue();
				// At most 50 bytes are printed, each as a signed decimal byte; a 3-byte value
				// gives "[1, 2, 3]".
				for (i = 0; i<Math.min(50, b.length); i++)
				{
					if(i>0) ret += ", ";
					ret += b[i];
				}
				ret += "]" + newline;
			}
			ret += prefix + "Type = " + getType() + newline;
			// This reuses the instance enumerator, so calling toString during an outside
			// getFirstProperty/getNextProperty loop resets that loop.
			String prop = getFirstProperty();
			while (null != prop && !prop.equals(""))
			{
				ret += prefix + "" + prop + " = " + getProperty(prop) + newline;
				prop = getNextProperty();
			}
			for (i=0; i<getChildCount(); i++)
			{
				ret += getChild(i).toString(l+1, i);
			}
		}
		return ret;
	}
	
	/**
	  
	  Encodes property set and all its children to a string. The string can be decoded using the constructor SiebelPropertySet(String)
	   
	  @return String - encoded string representation of the property set.
	  
	*/
	
	public String encodeAsString () 
	{ 
		String encodedString = "";
		// The null check lets a set wrapping null encode to an empty string instead of throwing.
		if(m_propertySet != null){
			encodedString = m_propertySet.encodeAsString();          
		}
		return encodedString;
	}

	/**
	  
	  Encodes the property set as a session token string.
	  
	  @return String - encoded session token, or an empty string if there is no underlying property set.
	  
	*/
	
	public String encodeSessionTokenAsString()
	{
		String sessionToken = "";
		if(m_propertySet != null){
			sessionToken =  m_propertySet.encodeSessionTokenAsString();
		}
		return sessionToken;
	}
	/**
	  
	  Decodes a session token.
	  
	  @param sessionToken - a token passed in to the Object Manager
	  
	*/
	
	public boolean decodeSessionTokenFromString(String sessionToken)
	{
		boolean isDecoded = false;
		// With no underlying set this reports false without decoding.
		if(m_propertySet != null){
			isDecoded = m_propertySet.decodeSessionTokenFromString(sessionToken);
		}
			
		return isDecoded;
	}

	/**
	  
	  Encodes property set and all its children to a file. Underlying file would be in binary format which can be decoded using decodeFromFile method.
	  
	  @param file - Java file object representing the destination file.
	  
	*/
	
	public boolean encodeToFile(File file) throws IOException
	{ 
		// Unlike the encode and decode string methods, this one does not check for a null
		// underlying set.
		return m_propertySet.encodeToFile(file);
	} 
	
	/**
	  Decodes a disk file into a property set and its children. 
	  The file must have previously been created using output from the encodeToFile method.
	  @param file Java file object representing the encoded file
	*/
	
	public boolean decodeFromFile(File file) throws IOException 
	{
		return m_propertySet.decodeFromFile(file);
	} 	         
} //end of class SiebelPropertySet

/*
 * Holds the result fields of an execute call (seven string values and an optional nested message
 * hierarchy) and converts them to and from a SiebelPropertySet. toPropertySet writes each non-null
 * string as a named property on a set typed ExecuteOutput and adds the message as a child set.
 * fromPropertySet reads the same keys back and rebuilds the message from a child whose type is
 * SiebelMessage. The property-set constructor delegates to fromPropertySet, and equals, hashCode
 * and clone all cover the same eight fields.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="ExecuteOutput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class ExecuteOutput
	implements 
	Serializable,
	Cloneable,
	SiebelHierarchy
{

  /**
   * Sets the ErrorCode property.
   * @param fErrorCode String value
   */
  public void setfErrorCode(String fErrorCode)
  {
    this.fErrorCode=fErrorCode;
  }

  /**
   * Gets the ErrorCode property.
   * @return String value
   */
  @XmlElement(namespace="", name="ErrorCode" )		
  public String getfErrorCode()
  {
    return this.fErrorCode;
  }

  /**
   * Sets the ErrorContextIntComp property.
   * @param fErrorContextIntComp String value
   */
  public void setfErrorContextIntComp(String fErrorContextIntComp)
  {
    this.fErrorContextIntComp=fErrorContextIntComp;
  }

  /**
   * Gets the ErrorContextIntComp property.
   * @return String value
   */
  @XmlElement(namespace="", name="ErrorContextIntComp" )		
  public String getfErrorContextIntComp()
  {
    return this.fErrorContextIntComp;
  }

  /**
   * Sets the ErrorContextSearchSpec property.
   * @param fErrorContextSearchSpec String value
   */
  public void setfErrorContextSearchSpec(String fErrorContextSearchSpec)
  {
    this.fErrorContextSearchSpec=fErrorContextSearchSpec;
  }

  /**
   * Gets the ErrorContextSearchSpec property.
   * @return String value
   */
  @XmlElement(namespace="", name="ErrorContextSearchSpec" )		
  public String getfErrorContextSearchSpec()
  {
    return this.fErrorContextSearchSpec;
  }

  /**
   * Sets the ErrorSymbol property.
   * @param fErrorSymbol String value
   */
  public void setfErrorSymbol(String fErrorSymbol)
  {
    this.fErrorSymbol=fErrorSymbol;
  }

  /**
   * Gets the ErrorSymbol property.
   * @return String value
   */
  @XmlElement(namespace="", name="ErrorSymbol" )		
  public String getfErrorSymbol()
  {
    return this.fErrorSymbol;
  }

  /**
   * Sets the OMErrorCode property.
   * @param fOMErrorCode String value
   */
  public void setfOMErrorCode(String fOMErrorCode)
  {
    this.fOMErrorCode=fOMErrorCode;
  }

  /**
   * Gets the OMErrorCode property.
   * @return String value
   */
  @XmlElement(namespace="", name="OMErrorCode" )		
  public String getfOMErrorCode()
  {
    return this.fOMErrorCode;
  }

  /**
   * Sets the OMErrorSymbol property.
   * @param fOMErrorSymbol String value
   */
  public void setfOMErrorSymbol(String fOMErrorSymbol)
  {
    this.fOMErrorSymbol=fOMErrorSymbol;
  }

  /**
   * Gets the OMErrorSymbol property.
   * @return String value
   */
  @XmlElement(namespace="", name="OMErrorSymbol" )		
  public String getfOMErrorSymbol()
  {
    return this.fOMErrorSymbol;
  }

  /**
   * Sets the PrimaryRowId property.
   * @param fPrimaryRowId String value
   */
  public void setfPrimaryRowId(String fPrimaryRowId)
  {
    this.fPrimaryRowId=fPrimaryRowId;
  }

  /**
   * Gets the PrimaryRowId property.
   * @return String value
   */
  @XmlElement(namespace="", name="PrimaryRowId" )		
  public String getfPrimaryRowId()
  {
    return this.fPrimaryRowId;
  }

  /**
   * Sets the SiebelMessage property.
   * @param fSiebelMessage SiebelHierarchy value
   */
  public void setfSiebelMessage(SiebelHierarchy fSiebelMessage)
  {
    // Stores the reference as given, so later changes made to that hierarchy also change how this
    // output compares, hashes and converts.
    this.fSiebelMessage=fSiebelMessage;
  }

  /**
   * Gets the SiebelMessage property.
   * @return SiebelHierarchy value
   */
  @XmlElement(namespace="", name="SiebelMessage" )		
  public SiebelHierarchy getfSiebelMessage()
  {
    // Returns the stored reference itself, so changes made through it show up in this object and
    // in the next toPropertySet.
    return this.fSiebelMessage;
  }

  /**
   * Default Constructor
   */
  public ExecuteOutput()
  {
  }

  /**
   * Constructor for property set
   * @throws SiebelException 
   */
  public ExecuteOutput(SiebelPropertySet ps)
  	throws SiebelException
  {
    // Every field is filled from ps; a SiebelException thrown while reading propagates to the
    // caller.
    this.fromPropertySet(ps);
  }

  /**
   * hashcode method
   */
  public int hashCode()
  {
      // Starting from 0, each non-null field in declaration order updates result to 51 * result +
      // its hash, and a null field leaves result unchanged. With only ErrorCode "A" (hash 65) the
      // result is 65; adding ErrorSymbol "B" (66) gives 51 * 65 + 66 = 3381. Because nulls are
      // skipped, the same value held in different fields can hash alike, and large values wrap in
      // int arithmetic.
      final int PRIME = 51;
      int result = 0;
      if (fErrorCode != null)
          result = PRIME * result + fErrorCode.hashCode();
      if (fErrorContextIntComp != null)
          result = PRIME * result + fErrorContextIntComp.hashCode();
      if (fErrorContextSearchSpec != null)
          result = PRIME * result + fErrorContextSearchSpec.hashCode();
      if (fErrorSymbol != null)
          result = PRIME * result + fErrorSymbol.hashCode();
      if (fOMErrorCode != null)
          result = PRIME * result + fOMErrorCode.hashCode();
      if (fOMErrorSymbol != null)
          result = PRIME * result + fOMErrorSymbol.hashCode();
      if (fPrimaryRowId != null)
          result = PRIME * result + fPrimaryRowId.hashCode();
      if (fSiebelMessage != null)
          result = PRIME * result + fSiebelMessage.hashCode();
      return result;
  }

  /**
   * equals method
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
        return true;
    if (obj == null)
        return false;
    // Compares exact runtime classes rather than using instanceof, so a subclass instance never
    // equals an ExecuteOutput and equals stays symmetric.
    if (obj.getClass() != this.getClass())
        return false;

    final ExecuteOutput other = (ExecuteOutput)obj;
    // Each field follows the same pattern: two nulls match, a null against a value fails, and
    // otherwise the field's own equals decides. The first mismatch returns false, and true is
    // reached only when all eight fields match.
    if (this.fErrorCode == null)
    {
    	if (other.fErrorCode != null)
        	return false;
    }
    else if (!this.fErrorCode.equals(other.fErrorCode))
        return false;
    if (this.fErrorContextIntComp == null)
    {
    	if (other.fErrorContextIntComp != null)
        	return false;
    }
    else if (!this.fErrorContextIntComp.equals(other.fErrorContextIntComp))
        return false;
    if (this.fErrorContextSearchSpec == null)
    {
    	if (other.fErrorContextSearchSpec != null)
        	return false;
    }
    else if (!this.fErrorContextSearchSpec.equals(other.fErrorContextSearchSpec))
        return false;
    if (this.fErrorSymbol == null)
    {
    	if (other.fErrorSymbol != null)
        	return false;
    }
    else if (!this.fErrorSymbol.equals(other.fErrorSymbol))
        return false;
    if (this.fOMErrorCode == null)
    {
    	if (other.fOMErrorCode != null)
        	return false;
    }
    else if (!this.fOMErrorCode.equals(other.fOMErrorCode))
        return false;
    if (this.fOMErrorSymbol == null)
    {
    	if (other.fOMErrorSymbol != null)
        	return false;
    }
    else if (!this.fOMErrorSymbol.equals(other.fOMErrorSymbol))
        return false;
    if (this.fPrimaryRowId == null)
    {
    	if (other.fPrimaryRowId != null)
        	return false;
    }
    else if (!this.fPrimaryRowId.equals(other.fPrimaryRowId))
        return false;
    if (this.fSiebelMessage == null)
    {
    	if (other.fSiebelMessage != null)
        	return false;
    }
    else if (!this.fSiebelMessage.equals(other.fSiebelMessage))
        return false;
    return true;
  }

  /**
   * clone method
   */
  public Object clone()
  {
    try
    {
      // super.clone copies every field reference, and sharing the Strings is harmless because
      // Strings are immutable. The message reference is replaced below, so the copy holds the
      // result of the message's own clone() instead of the same object.
      ExecuteOutput cloned = (ExecuteOutput)super.clone();
    	if (this.fSiebelMessage == null)
    	{
    		// super.clone already copied the null, so the copy stays null here; the check is what
    		// keeps clone() from being called on a null message.
    		cloned.fSiebelMessage = null;
    	}
      else
      {
        cloned.fSiebelMessage = (SiebelHierarchy)this.fSiebelMessage.clone();
      }
      return cloned;
    }
    catch (CloneNotSupportedException ex)
    {
      return null; // should never happen
    }
  }

  /**
   * Converts object data to a property set.
   */
  public SiebelPropertySet toPropertySet()
  {
    // A new set is built on each call. Null string fields are left out rather than written as
    // empty values, and the keys are the same constants fromPropertySet reads.
    SiebelPropertySet ret = new SiebelPropertySet();

    // set type
    ret.setType(this.CLASS_PROPERTY);

    // ErrorCode
    if (this.fErrorCode!=null)
      ret.setProperty(this.FERRORCODE_PROPERTY,this.fErrorCode);

    // ErrorContextIntComp
    if (this.fErrorContextIntComp!=null)
      ret.setProperty(this.FERRORCONTEXTINTCOMP_PROPERTY,this.fErrorContextIntComp);

    // ErrorContextSearchSpec
    if (this.fErrorContextSearchSpec!=null)
      ret.setProperty(this.FERRORCONTEXTSEARCHSPEC_PROPERTY,this.fErrorContextSearchSpec);

    // ErrorSymbol
    if (this.fErrorSymbol!=null)
      ret.setProperty(this.FERRORSYMBOL_PROPERTY,this.fErrorSymbol);

    // OMErrorCode
    if (this.fOMErrorCode!=null)
      ret.setProperty(this.FOMERRORCODE_PROPERTY,this.fOMErrorCode);

    // OMErrorSymbol
    if (this.fOMErrorSymbol!=null)
      ret.setProperty(this.FOMERRORSYMBOL_PROPERTY,this.fOMErrorSymbol);

    // PrimaryRowId
    if (this.fPrimaryRowId!=null)
      ret.setProperty(this.FPRIMARYROWID_PROPERTY,this.fPrimaryRowId);

    // SiebelMessage
    if (this.fSiebelMessage!=null)
      ret.addChild(this.fSiebelMessage.toPropertySet());

    // The message child's type is whatever the message's own toPropertySet sets, and
    // fromPropertySet recovers it only when that type equals SiebelMessage.
    return ret;
  }

  /**
   * Converts a property set to object data.
   * @throws SiebelException 
   */
  public void fromPropertySet(SiebelPropertySet ps)
  	throws SiebelException
  {
    // ErrorCode
    this.fErrorCode = ps.getProperty(this.FERRORCODE_PROPERTY);

    // ErrorContextIntComp
    this.fErrorContextIntComp = ps.getProperty(this.FERRORCONTEXTINTCOMP_PROPERTY);

    // ErrorContextSearchSpec
    this.fErrorContextSearchSpec = ps.getProperty(this.FERRORCONTEXTSEARCHSPEC_PROPERTY);

    // ErrorSymbol
    this.fErrorSymbol = ps.getProperty(this.FERRORSYMBOL_PROPERTY);

    // OMErrorCode
    this.fOMErrorCode = ps.getProperty(this.FOMERRORCODE_PROPERTY);

    // OMErrorSymbol
    this.fOMErrorSymbol = ps.getProperty(this.FOMERRORSYMBOL_PROPERTY);

    // PrimaryRowId
    this.fPrimaryRowId = ps.getProperty(this.FPRIMARYROWID_PROPERTY);

      // Every field above is overwritten, so calling this on a reused instance discards old
      // values. The message is cleared first so that a set with no SiebelMessage child leaves it
      // null. When several children have that type, each match replaces the previous one, so the
      // last wins.
      this.fSiebelMessage = null;
      // SiebelMessage
      for ( int x=0;x<ps.getChildCount();x++)
        if (ps.getChild(x).getType().equals(this.FSIEBELMESSAGE_PROPERTY))
          this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(x));
  }

  /**
   * Null marks an absent value: toPropertySet omits such fields, and equals treats two nulls as
   * matching.
   */
  protected String fErrorCode = null;
  protected String fErrorContextIntComp = null;
  protected String fErrorContextSearchSpec = null;
  protected String fErrorSymbol = null;
  protected String fOMErrorCode = null;
  protected String fOMErrorSymbol = null;
  protected String fPrimaryRowId = null;
  protected SiebelHierarchy fSiebelMessage = null;

  public static final String SIEBEL_REPOSITORY = "null";
  public static final String SIEBEL_VERSION = "null";

  /**
   * Type given to the set built by toPropertySet; fromPropertySet does not check the incoming
   * set's type.
   */
  public static final String CLASS_PROPERTY = "ExecuteOutput";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;

  /**
   * Keys shared by both conversion directions, so a set built elsewhere must use these exact names
   * to be read back.
   */
  protected static final String FERRORCODE_PROPERTY = "ErrorCode";
  protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
  protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
  protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
  protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
  protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
  protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
  /**
   * Matched against child set types rather than property names when locating the nested message.
   */
  protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
}

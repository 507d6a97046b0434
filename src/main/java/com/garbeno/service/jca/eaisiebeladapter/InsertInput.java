/*
 * Holds the inputs of an insert call (a numeric cache size, four strings and an optional nested
 * message hierarchy) and converts them to and from a SiebelPropertySet typed InsertInput. The
 * cache size travels as text: it is written with BigDecimal.toString and parsed back with the
 * BigDecimal string constructor. The strings pass through unchanged, and the message becomes, or
 * is rebuilt from, a child set of type SiebelMessage. equals, hashCode and clone cover all six
 * fields, and the property-set constructor delegates to fromPropertySet.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB type InsertInput; the getters map to unqualified elements named after the property keys,
 * with the cache size as a BigDecimal element.
 */
@XmlType(name="InsertInput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class InsertInput
	implements 
	Serializable,
	Cloneable,
	SiebelHierarchy
{

  /**
   * Sets the Business Object Cache Size property.
   * @param fBusObjCacheSize BigDecimal value
   */
  public void setfBusObjCacheSize(BigDecimal fBusObjCacheSize)
  {
    // Any BigDecimal is kept as given, including its scale, so 12.50 and 12.5 are stored as
    // different values.
    this.fBusObjCacheSize=fBusObjCacheSize;
  }

  /**
   * Gets the Business Object Cache Size property.
   * @return BigDecimal value
   */
  @XmlElement(namespace="", name="BusObjCacheSize" )		
  public BigDecimal getfBusObjCacheSize()
  {
    return this.fBusObjCacheSize;
  }

  /**
   * Sets the Message Id property.
   * @param fMessageId String value
   */
  public void setfMessageId(String fMessageId)
  {
    this.fMessageId=fMessageId;
  }

  /**
   * Gets the Message Id property.
   * @return String value
   */
  @XmlElement(namespace="", name="MessageId" )		
  public String getfMessageId()
  {
    return this.fMessageId;
  }

  /**
   * Sets the Object Level Transactions property.
   * @param fObjectLevelTransactions String value
   */
  public void setfObjectLevelTransactions(String fObjectLevelTransactions)
  {
    this.fObjectLevelTransactions=fObjectLevelTransactions;
  }

  /**
   * Gets the Object Level Transactions property.
   * @return String value
   */
  @XmlElement(namespace="", name="ObjectLevelTransactions" )		
  public String getfObjectLevelTransactions()
  {
    return this.fObjectLevelTransactions;
  }

  /**
   * Sets the Set Minimal Returns property.
   * @param fSetMinimalReturns String value
   */
  public void setfSetMinimalReturns(String fSetMinimalReturns)
  {
    this.fSetMinimalReturns=fSetMinimalReturns;
  }

  /**
   * Gets the Set Minimal Returns property.
   * @return String value
   */
  @XmlElement(namespace="", name="SetMinimalReturns" )		
  public String getfSetMinimalReturns()
  {
    return this.fSetMinimalReturns;
  }

  /**
   * Sets the Siebel Message property.
   * @param fSiebelMessage SiebelHierarchy value
   */
  public void setfSiebelMessage(SiebelHierarchy fSiebelMessage)
  {
    this.fSiebelMessage=fSiebelMessage;
  }

  /**
   * Gets the Siebel Message property.
   * @return SiebelHierarchy value
   */
  @XmlElement(namespace="", name="SiebelMessage" )		
  public SiebelHierarchy getfSiebelMessage()
  {
    return this.fSiebelMessage;
  }

  /**
   * Sets the Status Object property.
   * @param fStatusObject String value
   */
  public void setfStatusObject(String fStatusObject)
  {
    this.fStatusObject=fStatusObject;
  }

  /**
   * Gets the Status Object property.
   * @return String value
   */
  @XmlElement(namespace="", name="StatusObject" )		
  public String getfStatusObject()
  {
    return this.fStatusObject;
  }

  /**
   * Default Constructor
   */
  public InsertInput()
  {
  }

  /**
   * Constructor for property set
   * @throws SiebelException 
   */
  public InsertInput(SiebelPropertySet ps)
  	throws SiebelException
  {
    // Fills every field from ps. Besides a SiebelException, non-numeric cache-size text makes the
    // BigDecimal constructor throw an unchecked NumberFormatException.
    this.fromPropertySet(ps);
  }

  /**
   * hashcode method
   */
  public int hashCode()
  {
      // Starting from 0, each non-null field in declaration order updates result to 51 * result +
      // its hash, and nulls are skipped. With only MessageId "A" (hash 65) the result is 65, and
      // adding StatusObject "B" (66) gives 3381. BigDecimal hashes depend on scale, which keeps
      // this consistent with equals.
      final int PRIME = 51;
      int result = 0;
      if (fBusObjCacheSize != null)
          result = PRIME * result + fBusObjCacheSize.hashCode();
      if (fMessageId != null)
          result = PRIME * result + fMessageId.hashCode();
      if (fObjectLevelTransactions != null)
          result = PRIME * result + fObjectLevelTransactions.hashCode();
      if (fSetMinimalReturns != null)
          result = PRIME * result + fSetMinimalReturns.hashCode();
      if (fSiebelMessage != null)
          result = PRIME * result + fSiebelMessage.hashCode();
      if (fStatusObject != null)
          result = PRIME * result + fStatusObject.hashCode();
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
    if (obj.getClass() != this.getClass())
        return false;

    final InsertInput other = (InsertInput)obj;
    // BigDecimal.equals compares scale as well as value, so inputs whose cache sizes are 12.50 and
    // 12.5 are unequal.
    if (this.fBusObjCacheSize == null)
    {
    	if (other.fBusObjCacheSize != null)
        	return false;
    }
    else if (!this.fBusObjCacheSize.equals(other.fBusObjCacheSize))
        return false;
    if (this.fMessageId == null)
    {
    	if (other.fMessageId != null)
        	return false;
    }
    else if (!this.fMessageId.equals(other.fMessageId))
        return false;
    if (this.fObjectLevelTransactions == null)
    {
    	if (other.fObjectLevelTransactions != null)
        	return false;
    }
    else if (!this.fObjectLevelTransactions.equals(other.fObjectLevelTransactions))
        return false;
    if (this.fSetMinimalReturns == null)
    {
    	if (other.fSetMinimalReturns != null)
        	return false;
    }
    else if (!this.fSetMinimalReturns.equals(other.fSetMinimalReturns))
        return false;
    if (this.fSiebelMessage == null)
    {
    	if (other.fSiebelMessage != null)
        	return false;
    }
    else if (!this.fSiebelMessage.equals(other.fSiebelMessage))
        return false;
    if (this.fStatusObject == null)
    {
    	if (other.fStatusObject != null)
        	return false;
    }
    else if (!this.fStatusObject.equals(other.fStatusObject))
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
      // super.clone shares the cache size and the strings, which are immutable types. Only the
      // message reference is replaced, with the result of its own clone().
      InsertInput cloned = (InsertInput)super.clone();
    	if (this.fSiebelMessage == null)
    	{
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
    // Null fields are left out. The cache size is written with BigDecimal.toString, so a value of
    // 250 becomes "250". The message child is added between SetMinimalReturns and StatusObject.
    SiebelPropertySet ret = new SiebelPropertySet();

    // set type
    ret.setType(this.CLASS_PROPERTY);

    // BusObjCacheSize
    if (this.fBusObjCacheSize!=null)
      ret.setProperty(this.FBUSOBJCACHESIZE_PROPERTY,this.fBusObjCacheSize.toString());

    // MessageId
    if (this.fMessageId!=null)
      ret.setProperty(this.FMESSAGEID_PROPERTY,this.fMessageId);

    // ObjectLevelTransactions
    if (this.fObjectLevelTransactions!=null)
      ret.setProperty(this.FOBJECTLEVELTRANSACTIONS_PROPERTY,this.fObjectLevelTransactions);

    // SetMinimalReturns
    if (this.fSetMinimalReturns!=null)
      ret.setProperty(this.FSETMINIMALRETURNS_PROPERTY,this.fSetMinimalReturns);

    // SiebelMessage
    if (this.fSiebelMessage!=null)
      ret.addChild(this.fSiebelMessage.toPropertySet());

    // StatusObject
    if (this.fStatusObject!=null)
      ret.setProperty(this.FSTATUSOBJECT_PROPERTY,this.fStatusObject);

    return ret;
  }

  /**
   * Converts a property set to object data.
   * @throws SiebelException 
   */
  public void fromPropertySet(SiebelPropertySet ps)
  	throws SiebelException
  {
    // BusObjCacheSize
    if (ps.getProperty(this.FBUSOBJCACHESIZE_PROPERTY) != null && !ps.getProperty(this.FBUSOBJCACHESIZE_PROPERTY).equals(""))
      this.fBusObjCacheSize = new BigDecimal(ps.getProperty(this.FBUSOBJCACHESIZE_PROPERTY));
    else
      this.fBusObjCacheSize = null;

    // MessageId
    this.fMessageId = ps.getProperty(this.FMESSAGEID_PROPERTY);

    // ObjectLevelTransactions
    this.fObjectLevelTransactions = ps.getProperty(this.FOBJECTLEVELTRANSACTIONS_PROPERTY);

    // SetMinimalReturns
    this.fSetMinimalReturns = ps.getProperty(this.FSETMINIMALRETURNS_PROPERTY);

      // The cache size above becomes null for a missing or empty property, and otherwise is parsed
      // from text such as "250". The message is reset before scanning, so a set with no
      // SiebelMessage child clears an earlier one. Each matching child replaces the previous
      // match, so the last one wins.
      this.fSiebelMessage = null;
      // SiebelMessage
      for ( int x=0;x<ps.getChildCount();x++)
        if (ps.getChild(x).getType().equals(this.FSIEBELMESSAGE_PROPERTY))
          this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(x));

    // StatusObject
    this.fStatusObject = ps.getProperty(this.FSTATUSOBJECT_PROPERTY);
  }

  /**
   * Null marks an absent value in every field; toPropertySet skips nulls, and an empty cache-size
   * property reads back as null instead of being parsed.
   */
  protected BigDecimal fBusObjCacheSize = null;
  protected String fMessageId = null;
  protected String fObjectLevelTransactions = null;
  protected String fSetMinimalReturns = null;
  protected SiebelHierarchy fSiebelMessage = null;
  protected String fStatusObject = null;

  public static final String SIEBEL_REPOSITORY = "null";
  public static final String SIEBEL_VERSION = "null";

  /**
   * Type given to the set built by toPropertySet; fromPropertySet does not check the incoming
   * set's type.
   */
  public static final String CLASS_PROPERTY = "InsertInput";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;

  /**
   * Keys shared by both conversion directions; the SiebelMessage constant is matched against child
   * types rather than property names.
   */
  protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
  protected static final String FMESSAGEID_PROPERTY = "MessageId";
  protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions";
  protected static final String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns";
  protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
  protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";
}

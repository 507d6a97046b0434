/*
 * Holds one numeric value, four optional strings and a nested SiebelMessage hierarchy. The class
 * converts these fields to and from a SiebelPropertySet. BusObjCacheSize is the only typed field:
 * fromPropertySet parses it into a BigDecimal, and toPropertySet writes it back with toString. The
 * other fields pass through as strings, and the hierarchy travels as a child set of type
 * "SiebelMessage". equals, hashCode, clone and the JAXB getter and setter pairs all cover the same
 * six fields.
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

@XmlType(name = "UpsertInput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class UpsertInput
  implements Serializable, Cloneable, SiebelHierarchy
{
  public static final String SIEBEL_REPOSITORY = "null";
  public static final String SIEBEL_VERSION = "null";
  public static final String CLASS_PROPERTY = "UpsertInput";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;
  protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
  protected static final String FMESSAGEID_PROPERTY = "MessageId";
  protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions";
  protected static final String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns";
  protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
  protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";
  /**
   * Because this is a BigDecimal, equals and hashCode are scale-sensitive: values parsed from
   * "2.0" and "2.00" make two otherwise identical objects unequal.
   */
  protected BigDecimal fBusObjCacheSize = null;
  protected String fMessageId = null;
  protected String fObjectLevelTransactions = null;
  protected String fSetMinimalReturns = null;

  protected SiebelHierarchy fSiebelMessage = null;
  protected String fStatusObject = null;

  public UpsertInput()
  {
  }

  /**
   * Delegates to fromPropertySet, so a bad BusObjCacheSize or a SiebelException ends construction
   * with an exception.
   */
  public UpsertInput(SiebelPropertySet ps)
    throws SiebelException
  {
    fromPropertySet(ps);
  }

  public int hashCode()
  {
    // Null fields add nothing. With only fMessageId "A" the result is 65; adding fStatusObject "B"
    // gives 51*65+66 = 3381.
    int prime = 51;
    int result = 0;
    if (this.fBusObjCacheSize != null)
      result = prime * result + this.fBusObjCacheSize.hashCode();
    if (this.fMessageId != null)
      result = prime * result + this.fMessageId.hashCode();
    if (this.fObjectLevelTransactions != null)
      result = prime * result + this.fObjectLevelTransactions.hashCode();
    if (this.fSetMinimalReturns != null)
      result = prime * result + this.fSetMinimalReturns.hashCode();
    if (this.fSiebelMessage != null)
      result = prime * result + this.fSiebelMessage.hashCode();
    if (this.fStatusObject != null)
      result = prime * result + this.fStatusObject.hashCode();
    return result;
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Exact class match, so a subclass instance is never equal even when its fields match.
    if (obj.getClass() != getClass())
      return false;
    UpsertInput other = (UpsertInput)obj;
    if (this.fBusObjCacheSize == null) {
      if (other.fBusObjCacheSize != null)
        return false;
    }
    else if (!this.fBusObjCacheSize.equals(other.fBusObjCacheSize))
      return false;
    if (this.fMessageId == null) {
      if (other.fMessageId != null)
        return false;
    }
    else if (!this.fMessageId.equals(other.fMessageId))
      return false;
    if (this.fObjectLevelTransactions == null) {
      if (other.fObjectLevelTransactions != null)
        return false;
    }
    else if (!this.fObjectLevelTransactions.equals(other.fObjectLevelTransactions))
      return false;
    if (this.fSetMinimalReturns == null) {
      if (other.fSetMinimalReturns != null)
        return false;
    }
    else if (!this.fSetMinimalReturns.equals(other.fSetMinimalReturns))
      return false;
    if (this.fSiebelMessage == null) {
      if (other.fSiebelMessage != null)
        return false;
    }
    else if (!this.fSiebelMessage.equals(other.fSiebelMessage))
      return false;
    if (this.fStatusObject == null) {
      if (other.fStatusObject != null)
        return false;
    }
    else if (!this.fStatusObject.equals(other.fStatusObject))
      return false;
    return true;
  }

  public Object clone() {
    try {
      // The nested hierarchy gets its own copy, while the BigDecimal and strings are immutable and
      // shared.
      UpsertInput obj = (UpsertInput)super.clone();
      if (this.fSiebelMessage != null)
        obj.fSiebelMessage = ((SiebelHierarchy)this.fSiebelMessage.clone());
      return obj; } catch (CloneNotSupportedException e) {
    }
    return null;
  }

  public SiebelPropertySet toPropertySet()
  {
    SiebelPropertySet ps = new SiebelPropertySet();
    ps.setType("UpsertInput");
    // toString writes the parsed value back: "100" returns as "100", and "1E+3" returns as "1E+3",
    // not "1000".
    if (this.fBusObjCacheSize != null)
      ps.setProperty("BusObjCacheSize", this.fBusObjCacheSize.toString());
    if (this.fMessageId != null)
      ps.setProperty("MessageId", this.fMessageId);
    if (this.fObjectLevelTransactions != null)
      ps.setProperty("ObjectLevelTransactions", this.fObjectLevelTransactions);
    if (this.fSetMinimalReturns != null)
      ps.setProperty("SetMinimalReturns", this.fSetMinimalReturns);
    // fromPropertySet recognises this child only if its type is "SiebelMessage".
    if (this.fSiebelMessage != null)
      ps.addChild(this.fSiebelMessage.toPropertySet());
    if (this.fStatusObject != null)
      ps.setProperty("StatusObject", this.fStatusObject);
    return ps;
  }

  public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
  {
    // A null or empty property leaves the field null. Any other text goes to the BigDecimal
    // constructor, which throws NumberFormatException for text such as "abc" or " 5". Since this
    // is the first field read, the other fields are unchanged when that happens.
    if ((ps.getProperty("BusObjCacheSize") != null) && (!ps.getProperty("BusObjCacheSize").equals("")))
      this.fBusObjCacheSize = new BigDecimal(ps.getProperty("BusObjCacheSize"));
    else
      this.fBusObjCacheSize = null;
    this.fMessageId = ps.getProperty("MessageId");
    this.fObjectLevelTransactions = ps.getProperty("ObjectLevelTransactions");
    this.fSetMinimalReturns = ps.getProperty("SetMinimalReturns");

    // The field is reset before the scan so a value from an earlier call cannot survive when no
    // child matches.
    this.fSiebelMessage = null;
    // Last matching child wins; with no match fSiebelMessage is null.
    for (int i = 0; i < ps.getChildCount(); i++)
      if (ps.getChild(i).getType().equals("SiebelMessage"))
        this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
    this.fStatusObject = ps.getProperty("StatusObject");
  }

  /**
   * Maps to an unqualified BusObjCacheSize element, with the setter below completing the JAXB
   * pair.
   */
  @XmlElement(namespace="", name="BusObjCacheSize")
  public BigDecimal getfBusObjCacheSize()
  {
    return this.fBusObjCacheSize;
  }

  public void setfBusObjCacheSize(BigDecimal v)
  {
    this.fBusObjCacheSize = v;
  }

  @XmlElement(namespace="", name="MessageId")
  public String getfMessageId()
  {
    return this.fMessageId;
  }

  public void setfMessageId(String v)
  {
    this.fMessageId = v;
  }

  @XmlElement(namespace="", name="ObjectLevelTransactions")
  public String getfObjectLevelTransactions()
  {
    return this.fObjectLevelTransactions;
  }

  public void setfObjectLevelTransactions(String v)
  {
    this.fObjectLevelTransactions = v;
  }

  @XmlElement(namespace="", name="SetMinimalReturns")
  public String getfSetMinimalReturns()
  {
    return this.fSetMinimalReturns;
  }

  public void setfSetMinimalReturns(String v)
  {
    this.fSetMinimalReturns = v;
  }

  @XmlElement(namespace="", name="SiebelMessage")
  public SiebelHierarchy getfSiebelMessage()
  {
    return this.fSiebelMessage;
  }

  /**
   * Stores the given reference as is, without cloning.
   */
  public void setfSiebelMessage(SiebelHierarchy v)
  {
    this.fSiebelMessage = v;
  }

  @XmlElement(namespace="", name="StatusObject")
  public String getfStatusObject()
  {
    return this.fStatusObject;
  }

  public void setfStatusObject(String v)
  {
    this.fStatusObject = v;
  }
}

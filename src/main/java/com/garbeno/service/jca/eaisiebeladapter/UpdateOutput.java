/*
 * Holds the result of an update call: seven optional strings plus one nested SiebelMessage
 * hierarchy. The class converts these fields to and from a SiebelPropertySet. fromPropertySet
 * reads each field from a named property or from a child set of type "SiebelMessage".
 * toPropertySet builds the reverse and writes only the fields that are not null. JAXB reads and
 * writes the same fields through annotated getter and setter pairs. equals, hashCode and clone
 * walk the same eight fields, so a new field must be added to each of them and to both conversion
 * methods.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UpdateOutput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class UpdateOutput
  implements Serializable, Cloneable, SiebelHierarchy
{
  public static final String SIEBEL_REPOSITORY = "null";
  public static final String SIEBEL_VERSION = "null";
  public static final String CLASS_PROPERTY = "UpdateOutput";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;
  /**
   * These names match the string literals written directly in toPropertySet and fromPropertySet,
   * so renaming a property means changing the literal in both methods too.
   */
  protected static final String FERRORCODE_PROPERTY = "ErrorCode";
  protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
  protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
  protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
  protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
  protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
  protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
  protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
  protected String fErrorCode = null;
  protected String fErrorContextIntComp = null;
  protected String fErrorContextSearchSpec = null;
  protected String fErrorSymbol = null;
  protected String fOMErrorCode = null;
  protected String fOMErrorSymbol = null;
  protected String fPrimaryRowId = null;

  /**
   * This is the only field that holds a mutable nested object. clone copies it separately, and
   * toPropertySet writes it as a child set rather than as a property.
   */
  protected SiebelHierarchy fSiebelMessage = null;

  public UpdateOutput()
  {
  }

  /**
   * Delegates to fromPropertySet; a SiebelException raised there propagates out of the
   * constructor.
   */
  public UpdateOutput(SiebelPropertySet ps)
    throws SiebelException
  {
    fromPropertySet(ps);
  }

  public int hashCode()
  {
    // Null fields are skipped without a multiply, so they add nothing. With only fErrorCode "A"
    // the result is 65; with fErrorCode "A" and fPrimaryRowId "B" it is 51*65+66 = 3381. Overflow
    // wraps silently.
    int prime = 51;
    int result = 0;
    if (this.fErrorCode != null)
      result = prime * result + this.fErrorCode.hashCode();
    if (this.fErrorContextIntComp != null)
      result = prime * result + this.fErrorContextIntComp.hashCode();
    if (this.fErrorContextSearchSpec != null)
      result = prime * result + this.fErrorContextSearchSpec.hashCode();
    if (this.fErrorSymbol != null)
      result = prime * result + this.fErrorSymbol.hashCode();
    if (this.fOMErrorCode != null)
      result = prime * result + this.fOMErrorCode.hashCode();
    if (this.fOMErrorSymbol != null)
      result = prime * result + this.fOMErrorSymbol.hashCode();
    if (this.fPrimaryRowId != null)
      result = prime * result + this.fPrimaryRowId.hashCode();
    if (this.fSiebelMessage != null)
      result = prime * result + this.fSiebelMessage.hashCode();
    return result;
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires the exact same runtime class, so a subclass instance never equals an UpdateOutput,
    // even with identical fields.
    if (obj.getClass() != getClass())
      return false;
    UpdateOutput other = (UpdateOutput)obj;
    // Each field is compared with nulls in mind: two nulls match, one null against a value does
    // not, and otherwise equals decides.
    if (this.fErrorCode == null) {
      if (other.fErrorCode != null)
        return false;
    }
    else if (!this.fErrorCode.equals(other.fErrorCode))
      return false;
    if (this.fErrorContextIntComp == null) {
      if (other.fErrorContextIntComp != null)
        return false;
    }
    else if (!this.fErrorContextIntComp.equals(other.fErrorContextIntComp))
      return false;
    if (this.fErrorContextSearchSpec == null) {
      if (other.fErrorContextSearchSpec != null)
        return false;
    }
    else if (!this.fErrorContextSearchSpec.equals(other.fErrorContextSearchSpec))
      return false;
    if (this.fErrorSymbol == null) {
      if (other.fErrorSymbol != null)
        return false;
    } else if (!this.fErrorSymbol.equals(other.fErrorSymbol))
      return false;
    if (this.fOMErrorCode == null) {
      if (other.fOMErrorCode != null)
        return false;
    }
    else if (!this.fOMErrorCode.equals(other.fOMErrorCode))
      return false;
    if (this.fOMErrorSymbol == null) {
      if (other.fOMErrorSymbol != null)
        return false;
    }
    else if (!this.fOMErrorSymbol.equals(other.fOMErrorSymbol))
      return false;
    if (this.fPrimaryRowId == null) {
      if (other.fPrimaryRowId != null)
        return false;
    }
    else if (!this.fPrimaryRowId.equals(other.fPrimaryRowId))
      return false;
    if (this.fSiebelMessage == null) {
      if (other.fSiebelMessage != null)
        return false;
    }
    else if (!this.fSiebelMessage.equals(other.fSiebelMessage))
      return false;
    return true;
  }

  public Object clone() {
    try {
      // super.clone copies every field reference. The strings are immutable and can be shared, but
      // the nested hierarchy is cloned so the copy can change without touching the original.
      UpdateOutput obj = (UpdateOutput)super.clone();
      if (this.fSiebelMessage != null)
        obj.fSiebelMessage = ((SiebelHierarchy)this.fSiebelMessage.clone());
      return obj; } catch (CloneNotSupportedException e) {
    }
    return null;
  }

  public SiebelPropertySet toPropertySet()
  {
    SiebelPropertySet ps = new SiebelPropertySet();
    ps.setType("UpdateOutput");
    // Null fields are left out entirely rather than written as empty properties.
    if (this.fErrorCode != null)
      ps.setProperty("ErrorCode", this.fErrorCode);
    if (this.fErrorContextIntComp != null)
      ps.setProperty("ErrorContextIntComp", this.fErrorContextIntComp);
    if (this.fErrorContextSearchSpec != null)
      ps.setProperty("ErrorContextSearchSpec", this.fErrorContextSearchSpec);
    if (this.fErrorSymbol != null)
      ps.setProperty("ErrorSymbol", this.fErrorSymbol);
    if (this.fOMErrorCode != null)
      ps.setProperty("OMErrorCode", this.fOMErrorCode);
    if (this.fOMErrorSymbol != null)
      ps.setProperty("OMErrorSymbol", this.fOMErrorSymbol);
    if (this.fPrimaryRowId != null)
      ps.setProperty("PrimaryRowId", this.fPrimaryRowId);
    // The nested hierarchy becomes a child set. fromPropertySet finds it again only if that
    // child's type is "SiebelMessage".
    if (this.fSiebelMessage != null)
      ps.addChild(this.fSiebelMessage.toPropertySet());
    return ps;
  }

  public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
  {
    // Every field is overwritten with whatever getProperty returns, so calling this on a populated
    // object replaces its state rather than merging into it.
    this.fErrorCode = ps.getProperty("ErrorCode");
    this.fErrorContextIntComp = ps.getProperty("ErrorContextIntComp");
    this.fErrorContextSearchSpec = ps.getProperty("ErrorContextSearchSpec");
    this.fErrorSymbol = ps.getProperty("ErrorSymbol");
    this.fOMErrorCode = ps.getProperty("OMErrorCode");
    this.fOMErrorSymbol = ps.getProperty("OMErrorSymbol");
    this.fPrimaryRowId = ps.getProperty("PrimaryRowId");

    // The field is reset before the scan so an earlier value does not survive when the new set has
    // no matching child.
    this.fSiebelMessage = null;
    // Scans every child; if several have type "SiebelMessage" the last one wins. With none,
    // fSiebelMessage is null.
    for (int i = 0; i < ps.getChildCount(); i++)
      if (ps.getChild(i).getType().equals("SiebelMessage"))
        this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
  }

  /**
   * The getter name gives JAXB a property called fErrorCode, but the annotation names the element
   * ErrorCode in no namespace. The setter below completes the pair, and every getter here follows
   * the same pattern.
   */
  @XmlElement(namespace="", name="ErrorCode")
  public String getfErrorCode()
  {
    return this.fErrorCode;
  }

  public void setfErrorCode(String v)
  {
    this.fErrorCode = v;
  }

  @XmlElement(namespace="", name="ErrorContextIntComp")
  public String getfErrorContextIntComp()
  {
    return this.fErrorContextIntComp;
  }

  public void setfErrorContextIntComp(String v)
  {
    this.fErrorContextIntComp = v;
  }

  @XmlElement(namespace="", name="ErrorContextSearchSpec")
  public String getfErrorContextSearchSpec()
  {
    return this.fErrorContextSearchSpec;
  }

  public void setfErrorContextSearchSpec(String v)
  {
    this.fErrorContextSearchSpec = v;
  }

  @XmlElement(namespace="", name="ErrorSymbol")
  public String getfErrorSymbol()
  {
    return this.fErrorSymbol;
  }

  public void setfErrorSymbol(String v)
  {
    this.fErrorSymbol = v;
  }

  @XmlElement(namespace="", name="OMErrorCode")
  public String getfOMErrorCode()
  {
    return this.fOMErrorCode;
  }

  public void setfOMErrorCode(String v)
  {
    this.fOMErrorCode = v;
  }

  @XmlElement(namespace="", name="OMErrorSymbol")
  public String getfOMErrorSymbol()
  {
    return this.fOMErrorSymbol;
  }

  public void setfOMErrorSymbol(String v)
  {
    this.fOMErrorSymbol = v;
  }

  @XmlElement(namespace="", name="PrimaryRowId")
  public String getfPrimaryRowId()
  {
    return this.fPrimaryRowId;
  }

  public void setfPrimaryRowId(String v)
  {
    this.fPrimaryRowId = v;
  }

  /**
   * The setter below stores the given reference without cloning it, so later changes to that
   * hierarchy show through this object.
   */
  @XmlElement(namespace="", name="SiebelMessage")
  public SiebelHierarchy getfSiebelMessage()
  {
    return this.fSiebelMessage;
  }

  public void setfSiebelMessage(SiebelHierarchy v)
  {
    this.fSiebelMessage = v;
  }
}

/*
 * Holds seven flat values and one nested SiebelHierarchy, and converts them to and from a
 * SiebelPropertySet. toPropertySet writes each non-null field as a named property on a set typed
 * "QueryOutput". The count is written as text and the hierarchy is added as a child set.
 * fromPropertySet reverses this by reading the same property names and taking the first-level
 * child typed "SiebelMessage". The getters carry JAXB element names equal to the property names,
 * so the XML form and the property-set form share one naming, and equals, hashCode and clone all
 * cover the same eight fields.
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

@XmlType(name = "QueryOutput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class QueryOutput implements Serializable, Cloneable, SiebelHierarchy {
  public static final String SIEBEL_REPOSITORY = "null";
  public static final String SIEBEL_VERSION = "null";
  /**
   * The type stamped on every set built by toPropertySet; fromPropertySet does not check it on
   * input.
   */
  public static final String CLASS_PROPERTY = "QueryOutput";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;

  // Default constructor
  public QueryOutput() {
    super();
  }

  // Constructor passing in Siebel Property Set
  public QueryOutput(SiebelPropertySet inPropertySet) throws SiebelException {
    fromPropertySet(inPropertySet);
  }

  /**
   * Folds each non-null field in with multiplier 51 starting from 0; null fields add nothing and
   * hold no slot. With ErrorCode hashing to 3 and ErrorSymbol to 5 the result is 51*3+5 = 158, and
   * an object whose only non-null field is ErrorSymbol "x" hashes the same as one whose only field
   * is ErrorCode "x". Equal objects have the same non-null fields, so they still get equal hashes.
   */
  public int hashCode() {
    int hashCode = 0;

    if (fErrorCode != null) {
      hashCode = 51 * hashCode + fErrorCode.hashCode();
    }

    if (fErrorContextIntComp != null) {
      hashCode = 51 * hashCode + fErrorContextIntComp.hashCode();
    }

    if (fErrorContextSearchSpec != null) {
      hashCode = 51 * hashCode + fErrorContextSearchSpec.hashCode();
    }

    if (fErrorSymbol != null) {
      hashCode = 51 * hashCode + fErrorSymbol.hashCode();
    }

    if (fNumOutputObjects != null) {
      hashCode = 51 * hashCode + fNumOutputObjects.hashCode();
    }

    if (fOMErrorCode != null) {
      hashCode = 51 * hashCode + fOMErrorCode.hashCode();
    }

    if (fOMErrorSymbol != null) {
      hashCode = 51 * hashCode + fOMErrorSymbol.hashCode();
    }

    if (fSiebelMessage != null) {
      hashCode = 51 * hashCode + fSiebelMessage.hashCode();
    }

    return hashCode;
  }

  public boolean equals(Object otherObject) {
    if (this == otherObject) {
      return true;
    }
    if (otherObject == null) {
      return false;
    }
    // Exact class match rather than instanceof, so an instance of a subclass is never equal to a
    // plain QueryOutput, which keeps equals symmetric.
    if (otherObject.getClass() != this.getClass()) {
      return false;
    }

    QueryOutput otherQueryOutput = (QueryOutput) otherObject;

    if (fErrorCode == null) {
      if (otherQueryOutput.fErrorCode != null) {
        return false;
      }
    } else if (!fErrorCode.equals(otherQueryOutput.fErrorCode)) {
      return false;
    }

    if (fErrorContextIntComp == null) {
      if (otherQueryOutput.fErrorContextIntComp != null) {
        return false;
      }
    } else if (!fErrorContextIntComp.equals(otherQueryOutput.fErrorContextIntComp)) {
      return false;
    }

    if (fErrorContextSearchSpec == null) {
      if (otherQueryOutput.fErrorContextSearchSpec != null) {
        return false;
      }
    } else if (!fErrorContextSearchSpec.equals(otherQueryOutput.fErrorContextSearchSpec)) {
      return false;
    }

    if (fErrorSymbol == null) {
      if (otherQueryOutput.fErrorSymbol != null) {
        return false;
      }
    } else if (!fErrorSymbol.equals(otherQueryOutput.fErrorSymbol)) {
      return false;
    }

    // BigDecimal.equals also compares scale, so counts parsed from "5" and "5.0" make two objects
    // unequal.
    if (fNumOutputObjects == null) {
      if (otherQueryOutput.fNumOutputObjects != null) {
        return false;
      }
    } else if (!fNumOutputObjects.equals(otherQueryOutput.fNumOutputObjects)) {
      return false;
    }

    if (fOMErrorCode == null) {
      if (otherQueryOutput.fOMErrorCode != null) {
        return false;
      }
    } else if (!fOMErrorCode.equals(otherQueryOutput.fOMErrorCode)) {
      return false;
    }

    if (fOMErrorSymbol == null) {
      if (otherQueryOutput.fOMErrorSymbol != null) {
        return false;
      }
    } else if (!fOMErrorSymbol.equals(otherQueryOutput.fOMErrorSymbol)) {
      return false;
    }

    // The nested hierarchy is compared through its own equals, so the result depends on how the
    // SiebelHierarchy implementation defines equality.
    if (fSiebelMessage == null) {
      if (otherQueryOutput.fSiebelMessage != null) {
        return false;
      }
    } else if (!fSiebelMessage.equals(otherQueryOutput.fSiebelMessage)) {
      return false;
    }

    return true;
  }

  /**
   * Object.clone copies every field reference. Strings and BigDecimal are immutable, so sharing
   * them lets neither copy change the other; only the mutable hierarchy gets its own copy.
   */
  public Object clone() {
    QueryOutput clonedObject = null;
    try {
      // The class implements Cloneable, so Object.clone does not throw here; the catch returning
      // null exists only to satisfy the checked exception.
      clonedObject = (QueryOutput) super.clone();

      // Deep copy of the child hierarchy.
      if (fSiebelMessage != null) {
        clonedObject.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();
      }
    } catch (CloneNotSupportedException cnse) {
      return null;
    }
    return clonedObject;
  }

  public SiebelPropertySet toPropertySet() {
    SiebelPropertySet props = new SiebelPropertySet();

    // Null fields are skipped rather than written, so after a round trip through fromPropertySet
    // an absent property comes back as null.
    props.setType(CLASS_PROPERTY);

    if (fErrorCode != null) {
      props.setProperty(FERRORCODE_PROPERTY, fErrorCode);
    }
    if (fErrorContextIntComp != null) {
      props.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
    }
    if (fErrorContextSearchSpec != null) {
      props.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
    }
    if (fErrorSymbol != null) {
      props.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
    }
    if (fNumOutputObjects != null) {
      // BigDecimal.toString may use exponent notation, for example 1E+3; new BigDecimal(String) in
      // fromPropertySet parses that form back to an equal value.
      props.setProperty(FNUMOUTPUTOBJECTS_PROPERTY, fNumOutputObjects.toString());
    }
    if (fOMErrorCode != null) {
      props.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
    }
    if (fOMErrorSymbol != null) {
      props.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
    }
    if (fSiebelMessage != null) {
      // Added as a child set rather than a property; fromPropertySet finds it again only if the
      // child's type is "SiebelMessage".
      props.addChild(fSiebelMessage.toPropertySet());
    }
    return props;
  }

  /**
   * Reads every field from the set without checking its type. String fields are overwritten even
   * when the property is missing, so they can become null. fSiebelMessage is null
   * unless a matching child is found.
   */
  public void fromPropertySet(SiebelPropertySet inPropertySet) throws SiebelException {
    fErrorCode = inPropertySet.getProperty(FERRORCODE_PROPERTY);
    fErrorContextIntComp = inPropertySet.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
    fErrorContextSearchSpec = inPropertySet.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
    fErrorSymbol = inPropertySet.getProperty(FERRORSYMBOL_PROPERTY);
    // A blank value is treated like a missing one, so "" yields a null count instead of a
    // NumberFormatException from the BigDecimal constructor.
    if (inPropertySet.getProperty(FNUMOUTPUTOBJECTS_PROPERTY) == null
        || inPropertySet.getProperty(FNUMOUTPUTOBJECTS_PROPERTY).equals("")) {
      fNumOutputObjects = null;
    } else {
      // For example "12" becomes BigDecimal 12 with scale 0, while "abc" throws
      // NumberFormatException and leaves the later fields unassigned.
      fNumOutputObjects = new java.math.BigDecimal(inPropertySet.getProperty(FNUMOUTPUTOBJECTS_PROPERTY));
    }

    fOMErrorCode = inPropertySet.getProperty(FOMERRORCODE_PROPERTY);
    fOMErrorSymbol = inPropertySet.getProperty(FOMERRORSYMBOL_PROPERTY);
    // Cleared first so that a set with no matching child drops any hierarchy left from an earlier
    // call on the same object.
    fSiebelMessage = null;
    // The scan does not stop at a match, so if several children are typed "SiebelMessage" the last
    // one wins.
    for (int fSiebelMessageIndex = 0; fSiebelMessageIndex < inPropertySet.getChildCount(); fSiebelMessageIndex++) {
      if (inPropertySet.getChild(fSiebelMessageIndex).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
        fSiebelMessage = new SiebelHierarchyImpl(inPropertySet.getChild(fSiebelMessageIndex));
      }
    }
  }

  /**
   * Each key is used by both toPropertySet and fromPropertySet and matches the XmlElement name on
   * its getter; renaming one side alone breaks that pairing.
   */
  protected static final String FERRORCODE_PROPERTY = "ErrorCode";
  @XmlElement(namespace = "", name = "ErrorCode")
  public String getfErrorCode() {
      return fErrorCode;
  }

  public void setfErrorCode(String fErrorCode) {
      this.fErrorCode = fErrorCode;
  }
  protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
  @XmlElement(namespace = "", name = "ErrorContextIntComp")
  public String getfErrorContextIntComp() {
      return fErrorContextIntComp;
  }

  public void setfErrorContextIntComp(String fErrorContextIntComp) {
      this.fErrorContextIntComp = fErrorContextIntComp;
  }
  protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
  @XmlElement(namespace = "", name = "ErrorContextSearchSpec")
  public String getfErrorContextSearchSpec() {
      return fErrorContextSearchSpec;
  }

  public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
      this.fErrorContextSearchSpec = fErrorContextSearchSpec;
  }
  protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
  @XmlElement(namespace = "", name = "ErrorSymbol")
  public String getfErrorSymbol() {
      return fErrorSymbol;
  }

  public void setfErrorSymbol(String fErrorSymbol) {
      this.fErrorSymbol = fErrorSymbol;
  }
  protected static final String FNUMOUTPUTOBJECTS_PROPERTY = "NumOutputObjects";
  @XmlElement(namespace = "", name = "NumOutputObjects")
  public BigDecimal getfNumOutputObjects() {
      return fNumOutputObjects;
  }

  public void setfNumOutputObjects(BigDecimal fNumOutputObjects) {
      this.fNumOutputObjects = fNumOutputObjects;
  }
  protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
  @XmlElement(namespace = "", name = "OMErrorCode")
  public String getfOMErrorCode() {
      return fOMErrorCode;
  }

  public void setfOMErrorCode(String fOMErrorCode) {
      this.fOMErrorCode = fOMErrorCode;
  }
  protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
  @XmlElement(namespace = "", name = "OMErrorSymbol")
  public String getfOMErrorSymbol() {
      return fOMErrorSymbol;
  }

  public void setfOMErrorSymbol(String fOMErrorSymbol) {
      this.fOMErrorSymbol = fOMErrorSymbol;
  }
  protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
  @XmlElement(namespace = "", name = "SiebelMessage")
  public SiebelHierarchy getfSiebelMessage() {
      return fSiebelMessage;
  }

  public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
      this.fSiebelMessage = fSiebelMessage;
  }

  /**
   * A null field means the property is absent: it is skipped by toPropertySet, hashCode and XML
   * output, and equals treats two nulls as equal.
   */
  protected String fErrorCode = null;
  protected String fErrorContextIntComp = null;
  protected String fErrorContextSearchSpec = null;
  protected String fErrorSymbol = null;
  protected BigDecimal fNumOutputObjects = null;
  protected String fOMErrorCode = null;
  protected String fOMErrorSymbol = null;
  protected SiebelHierarchy fSiebelMessage = null;

}

/*
 * Holds eight flat query parameters, three of them numeric (BusObjCacheSize, PageSize,
 * StartRowNum) and five textual, and converts them to and from a SiebelPropertySet typed
 * "QueryPageInput". toPropertySet writes only the non-null fields, with numbers rendered as text.
 * fromPropertySet reads every field back under the same names, parsing the numeric ones with
 * BigDecimal. Unlike a type with a nested hierarchy it has no child sets, so every value is an
 * immutable String or BigDecimal. That makes the shallow clone a full copy, and equals and
 * hashCode compare the same eight fields.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "QueryPageInput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class QueryPageInput implements Serializable, Cloneable, SiebelHierarchy {
  public static final String SIEBEL_REPOSITORY = "null";
  public static final String SIEBEL_VERSION = "null";
  /**
   * The type stamped on every set built by toPropertySet; fromPropertySet accepts a set of any
   * type.
   */
  public static final String CLASS_PROPERTY = "QueryPageInput";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;

  // Default constructor
  public QueryPageInput() {
    super();
  }

  // Constructor passing in Siebel Property Set
  public QueryPageInput(SiebelPropertySet inPropertySet) throws SiebelException {
    fromPropertySet(inPropertySet);
  }

  /**
   * Combines non-null fields as hash = 51*hash + fieldHash from 0, skipping nulls. With only
   * NewQuery and ViewMode set, hashing to 2 and 7, the result is 51*2+7 = 109, the same as for any
   * other pair of fields with those hashes in that order.
   */
  public int hashCode() {
    int hashCode = 0;

    if (fBusObjCacheSize != null) {
      hashCode = 51 * hashCode + fBusObjCacheSize.hashCode();
    }

    if (fNewQuery != null) {
      hashCode = 51 * hashCode + fNewQuery.hashCode();
    }

    if (fOutputIntObjectName != null) {
      hashCode = 51 * hashCode + fOutputIntObjectName.hashCode();
    }

    if (fPageSize != null) {
      hashCode = 51 * hashCode + fPageSize.hashCode();
    }

    if (fSearchSpec != null) {
      hashCode = 51 * hashCode + fSearchSpec.hashCode();
    }

    if (fSortSpec != null) {
      hashCode = 51 * hashCode + fSortSpec.hashCode();
    }

    if (fStartRowNum != null) {
      hashCode = 51 * hashCode + fStartRowNum.hashCode();
    }

    if (fViewMode != null) {
      hashCode = 51 * hashCode + fViewMode.hashCode();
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
    // Exact class comparison, so a subclass instance never equals a QueryPageInput, and equals
    // stays symmetric.
    if (otherObject.getClass() != this.getClass()) {
      return false;
    }

    QueryPageInput otherQueryPageInput = (QueryPageInput) otherObject;

    if (fBusObjCacheSize == null) {
      if (otherQueryPageInput.fBusObjCacheSize != null) {
        return false;
      }
    } else if (!fBusObjCacheSize.equals(otherQueryPageInput.fBusObjCacheSize)) {
      return false;
    }

    if (fNewQuery == null) {
      if (otherQueryPageInput.fNewQuery != null) {
        return false;
      }
    } else if (!fNewQuery.equals(otherQueryPageInput.fNewQuery)) {
      return false;
    }

    if (fOutputIntObjectName == null) {
      if (otherQueryPageInput.fOutputIntObjectName != null) {
        return false;
      }
    } else if (!fOutputIntObjectName.equals(otherQueryPageInput.fOutputIntObjectName)) {
      return false;
    }

    // BigDecimal.equals is scale-sensitive: a PageSize parsed from "10" is not equal to one parsed
    // from "10.0", although both name the same number.
    if (fPageSize == null) {
      if (otherQueryPageInput.fPageSize != null) {
        return false;
      }
    } else if (!fPageSize.equals(otherQueryPageInput.fPageSize)) {
      return false;
    }

    if (fSearchSpec == null) {
      if (otherQueryPageInput.fSearchSpec != null) {
        return false;
      }
    } else if (!fSearchSpec.equals(otherQueryPageInput.fSearchSpec)) {
      return false;
    }

    if (fSortSpec == null) {
      if (otherQueryPageInput.fSortSpec != null) {
        return false;
      }
    } else if (!fSortSpec.equals(otherQueryPageInput.fSortSpec)) {
      return false;
    }

    if (fStartRowNum == null) {
      if (otherQueryPageInput.fStartRowNum != null) {
        return false;
      }
    } else if (!fStartRowNum.equals(otherQueryPageInput.fStartRowNum)) {
      return false;
    }

    if (fViewMode == null) {
      if (otherQueryPageInput.fViewMode != null) {
        return false;
      }
    } else if (!fViewMode.equals(otherQueryPageInput.fViewMode)) {
      return false;
    }

    return true;
  }

  /**
   * Object.clone shares the field references, which gives a complete copy here because every field
   * is an immutable String or BigDecimal. If a mutable field is added, it needs copying as well.
   */
  public Object clone() {
    QueryPageInput clonedObject = null;
    try {
      // Cloneable is implemented, so this call cannot throw; the null return is only reached
      // through the checked-exception signature.
      clonedObject = (QueryPageInput) super.clone();
    } catch (CloneNotSupportedException cnse) {
      return null;
    }
    return clonedObject;
  }

  public SiebelPropertySet toPropertySet() {
    SiebelPropertySet props = new SiebelPropertySet();

    props.setType(CLASS_PROPERTY);

    // Numbers go out through toString and come back through new BigDecimal(String), which keeps
    // value and scale. For example a StartRowNum of 20 leaves as "20" and returns as 20.
    if (fBusObjCacheSize != null) {
      props.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize.toString());
    }
    if (fNewQuery != null) {
      props.setProperty(FNEWQUERY_PROPERTY, fNewQuery);
    }
    if (fOutputIntObjectName != null) {
      props.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName);
    }
    if (fPageSize != null) {
      props.setProperty(FPAGESIZE_PROPERTY, fPageSize.toString());
    }
    if (fSearchSpec != null) {
      props.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);
    }
    if (fSortSpec != null) {
      props.setProperty(FSORTSPEC_PROPERTY, fSortSpec);
    }
    if (fStartRowNum != null) {
      props.setProperty(FSTARTROWNUM_PROPERTY, fStartRowNum.toString());
    }
    if (fViewMode != null) {
      props.setProperty(FVIEWMODE_PROPERTY, fViewMode);
    }
    return props;
  }

  /**
   * Overwrites every field, so fields missing from the set become whatever getProperty returns for
   * an absent name. An instance can therefore be refilled from another set without residue from
   * the previous one.
   */
  public void fromPropertySet(SiebelPropertySet inPropertySet) throws SiebelException {
    // A blank value counts as absent and gives null, so only non-empty text reaches the BigDecimal
    // constructor.
    if (inPropertySet.getProperty(FBUSOBJCACHESIZE_PROPERTY) == null
        || inPropertySet.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals("")) {
      fBusObjCacheSize = null;
    } else {
      fBusObjCacheSize = new java.math.BigDecimal(inPropertySet.getProperty(FBUSOBJCACHESIZE_PROPERTY));
    }

    fNewQuery = inPropertySet.getProperty(FNEWQUERY_PROPERTY);
    fOutputIntObjectName = inPropertySet.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
    if (inPropertySet.getProperty(FPAGESIZE_PROPERTY) == null
        || inPropertySet.getProperty(FPAGESIZE_PROPERTY).equals("")) {
      fPageSize = null;
    } else {
      // For example "25" gives PageSize 25, while "25 rows" throws NumberFormatException.
      // BusObjCacheSize has already been assigned at that point, and NewQuery and
      // OutputIntObjectName already overwritten, so a failure leaves the object partly updated.
      fPageSize = new java.math.BigDecimal(inPropertySet.getProperty(FPAGESIZE_PROPERTY));
    }

    fSearchSpec = inPropertySet.getProperty(FSEARCHSPEC_PROPERTY);
    fSortSpec = inPropertySet.getProperty(FSORTSPEC_PROPERTY);
    if (inPropertySet.getProperty(FSTARTROWNUM_PROPERTY) == null
        || inPropertySet.getProperty(FSTARTROWNUM_PROPERTY).equals("")) {
      fStartRowNum = null;
    } else {
      fStartRowNum = new java.math.BigDecimal(inPropertySet.getProperty(FSTARTROWNUM_PROPERTY));
    }

    fViewMode = inPropertySet.getProperty(FVIEWMODE_PROPERTY);
  }

  /**
   * Each key is shared by toPropertySet, fromPropertySet and the matching XmlElement name; all
   * three must change together.
   */
  protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
  @XmlElement(namespace = "", name = "BusObjCacheSize")
  public BigDecimal getfBusObjCacheSize() {
      return fBusObjCacheSize;
  }

  public void setfBusObjCacheSize(BigDecimal fBusObjCacheSize) {
      this.fBusObjCacheSize = fBusObjCacheSize;
  }
  protected static final String FNEWQUERY_PROPERTY = "NewQuery";
  @XmlElement(namespace = "", name = "NewQuery")
  public String getfNewQuery() {
      return fNewQuery;
  }

  public void setfNewQuery(String fNewQuery) {
      this.fNewQuery = fNewQuery;
  }
  protected static final String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";
  @XmlElement(namespace = "", name = "OutputIntObjectName")
  public String getfOutputIntObjectName() {
      return fOutputIntObjectName;
  }

  public void setfOutputIntObjectName(String fOutputIntObjectName) {
      this.fOutputIntObjectName = fOutputIntObjectName;
  }
  protected static final String FPAGESIZE_PROPERTY = "PageSize";
  @XmlElement(namespace = "", name = "PageSize")
  public BigDecimal getfPageSize() {
      return fPageSize;
  }

  public void setfPageSize(BigDecimal fPageSize) {
      this.fPageSize = fPageSize;
  }
  protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
  @XmlElement(namespace = "", name = "SearchSpec")
  public String getfSearchSpec() {
      return fSearchSpec;
  }

  public void setfSearchSpec(String fSearchSpec) {
      this.fSearchSpec = fSearchSpec;
  }
  protected static final String FSORTSPEC_PROPERTY = "SortSpec";
  @XmlElement(namespace = "", name = "SortSpec")
  public String getfSortSpec() {
      return fSortSpec;
  }

  public void setfSortSpec(String fSortSpec) {
      this.fSortSpec = fSortSpec;
  }
  protected static final String FSTARTROWNUM_PROPERTY = "StartRowNum";
  @XmlElement(namespace = "", name = "StartRowNum")
  public BigDecimal getfStartRowNum() {
      return fStartRowNum;
  }

  public void setfStartRowNum(BigDecimal fStartRowNum) {
      this.fStartRowNum = fStartRowNum;
  }
  protected static final String FVIEWMODE_PROPERTY = "ViewMode";
  @XmlElement(namespace = "", name = "ViewMode")
  public String getfViewMode() {
      return fViewMode;
  }

  public void setfViewMode(String fViewMode) {
      this.fViewMode = fViewMode;
  }

  /**
   * Null marks an absent parameter: it is omitted from the property set and the XML and ignored by
   * hashCode.
   */
  protected BigDecimal fBusObjCacheSize = null;
  protected String fNewQuery = null;
  protected String fOutputIntObjectName = null;
  protected BigDecimal fPageSize = null;
  protected String fSearchSpec = null;
  protected String fSortSpec = null;
  protected BigDecimal fStartRowNum = null;
  protected String fViewMode = null;

}

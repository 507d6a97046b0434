/*
 * Maps a property set typed DeleteInput to a bean and back. The property-set constructor runs
 * fromPropertySet, which reads ten flat properties (nine strings and one decimal) and at most one
 * SiebelMessage child into the fields. toPropertySet writes every non-null field back under the
 * same keys, with the message as a nested child set rather than a property. The setters change the
 * same fields directly. equals, hashCode and clone all cover these eleven fields, and clone copies
 * only the nested message deeply.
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
 * 
 * This class was generated according to WSDL.
 * This is a class which maps a siebel property set type to a class definition.
 */
@XmlType(name = "DeleteInput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class DeleteInput
implements Serializable, Cloneable, SiebelHierarchy {

   //siebel repository name
   final public static String SIEBEL_REPOSITORY = "null";
   /**
    * Like SIEBEL_REPOSITORY, this holds the four-letter text null, not a null reference, so code
    * reading it always gets a non-null string.
    */
   final public static String SIEBEL_VERSION = "null";
   //siebel propertyset type name
   final public static String CLASS_PROPERTY = "DeleteInput";
   //indication of using collection type
   final public static boolean USING_LIST = true;
   //indication of setting type name for each element.
   final public static boolean PS_TYPE_REQUIRED = false;

   //property names
   protected static final String FBUSOBJCACHESIZE_PROPERTY
      = "BusObjCacheSize";
   /**
    * Each key is used by both toPropertySet and fromPropertySet, so changing a value here renames
    * the entry on both sides at once. The XML names on the getters are separate literals and would
    * not follow.
    */
   protected static final String FDELETEBYUSERKEY_PROPERTY
      = "DeleteByUserKey";
   protected static final String FERRORONNONEXISTINGDELETE_PROPERTY
      = "ErrorOnNonExistingDelete";
   protected static final String FINTOBJECTNAME_PROPERTY
      = "IntObjectName";
   protected static final String FMESSAGEID_PROPERTY
      = "MessageId";
   protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY
      = "ObjectLevelTransactions";
   protected static final String FPRIMARYROWID_PROPERTY
      = "PrimaryRowId";
   protected static final String FSEARCHSPEC_PROPERTY
      = "SearchSpec";
   protected static final String FSETMINIMALRETURNS_PROPERTY
      = "SetMinimalReturns";
   /**
    * Unlike the other keys, this one is never passed to setProperty. fromPropertySet matches it
    * against child set types, while toPropertySet adds the child under whatever type the hierarchy
    * itself reports.
    */
   protected static final String FSIEBELMESSAGE_PROPERTY
      = "SiebelMessage";
   protected static final String FSTATUSOBJECT_PROPERTY
      = "StatusObject";

   /**
    * constructor
    * 
    */
   public DeleteInput() {
   }
     
   /**
    * constructor
    * 
    * @param ps
    * @throws SiebelException
    */
   public DeleteInput(SiebelPropertySet ps) throws SiebelException {
      // All parsing is left to fromPropertySet, so the bean holds exactly what ps carries. A null
      // ps fails with NullPointerException, and non-numeric BusObjCacheSize text throws
      // NumberFormatException, which is unchecked rather than a SiebelException.
      fromPropertySet(ps);
   }

   /**
    * hashCode
    * 
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode() {
      // The hash starts at 0, and a null field is skipped outright rather than mixed in as a
      // constant. For example, with only IntObjectName (hash a) and MessageId (hash b) set, the
      // result is 51*a + b. Larger products wrap silently on int overflow.
      final int PRIME = 51;
      int result = 0;
      // BigDecimal hashing depends on scale, so 2.0 and 2.00 hash differently. This matches
      // BigDecimal.equals as used in equals.
      if (fBusObjCacheSize != null) {
         result = PRIME * result + fBusObjCacheSize.hashCode();
      } 
      if (fDeleteByUserKey != null) {
         result = PRIME * result + fDeleteByUserKey.hashCode();
      } 
      if (fErrorOnNonExistingDelete != null) {
         result = PRIME * result + fErrorOnNonExistingDelete.hashCode();
      } 
      if (fIntObjectName != null) {
         result = PRIME * result + fIntObjectName.hashCode();
      } 
      if (fMessageId != null) {
         result = PRIME * result + fMessageId.hashCode();
      } 
      if (fObjectLevelTransactions != null) {
         result = PRIME * result + fObjectLevelTransactions.hashCode();
      } 
      if (fPrimaryRowId != null) {
         result = PRIME * result + fPrimaryRowId.hashCode();
      } 
      if (fSearchSpec != null) {
         result = PRIME * result + fSearchSpec.hashCode();
      } 
      if (fSetMinimalReturns != null) {
         result = PRIME * result + fSetMinimalReturns.hashCode();
      } 
      // The nested message is hashed through its own hashCode. Equal beans therefore hash equally
      // only if that implementation keeps hashCode consistent with its equals.
      if (fSiebelMessage != null) {
         result = PRIME * result + fSiebelMessage.hashCode();
      } 
      if (fStatusObject != null) {
         result = PRIME * result + fStatusObject.hashCode();
      } 
      return result;
   }

   /**
    * equals
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    * @param o
    */
   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (o == null)
         return false;
      // Comparing exact classes rather than using instanceof means a subclass instance never
      // equals a plain DeleteInput. This keeps the relation symmetric.
      if (o.getClass() != this.getClass())
         return false;
      final DeleteInput other = (DeleteInput) o;
      // Every field follows the same rule. Two nulls match, a null on one side only does not, and
      // otherwise the field's own equals decides. For the decimal that includes scale, so 2.0 and
      // 2.00 differ.
      if (fBusObjCacheSize == null) {
         if (other.fBusObjCacheSize != null) {
            return false;
         }
      } 
      else if (!fBusObjCacheSize.equals(other.fBusObjCacheSize)) {
         return false;
      } 
      if (fDeleteByUserKey == null) {
         if (other.fDeleteByUserKey != null) {
            return false;
         }
      } 
      else if (!fDeleteByUserKey.equals(other.fDeleteByUserKey)) {
         return false;
      } 
      if (fErrorOnNonExistingDelete == null) {
         if (other.fErrorOnNonExistingDelete != null) {
            return false;
         }
      } 
      else if (!fErrorOnNonExistingDelete.equals(other.fErrorOnNonExistingDelete)) {
         return false;
      } 
      if (fIntObjectName == null) {
         if (other.fIntObjectName != null) {
            return false;
         }
      } 
      else if (!fIntObjectName.equals(other.fIntObjectName)) {
         return false;
      } 
      if (fMessageId == null) {
         if (other.fMessageId != null) {
            return false;
         }
      } 
      else if (!fMessageId.equals(other.fMessageId)) {
         return false;
      } 
      if (fObjectLevelTransactions == null) {
         if (other.fObjectLevelTransactions != null) {
            return false;
         }
      } 
      else if (!fObjectLevelTransactions.equals(other.fObjectLevelTransactions)) {
         return false;
      } 
      if (fPrimaryRowId == null) {
         if (other.fPrimaryRowId != null) {
            return false;
         }
      } 
      else if (!fPrimaryRowId.equals(other.fPrimaryRowId)) {
         return false;
      } 
      if (fSearchSpec == null) {
         if (other.fSearchSpec != null) {
            return false;
         }
      } 
      else if (!fSearchSpec.equals(other.fSearchSpec)) {
         return false;
      } 
      if (fSetMinimalReturns == null) {
         if (other.fSetMinimalReturns != null) {
            return false;
         }
      } 
      else if (!fSetMinimalReturns.equals(other.fSetMinimalReturns)) {
         return false;
      } 
      if (fSiebelMessage == null) { // fSiebelMessage is of the
         // SiebelHierarchy interface type, which is a
         // complex type
         if (other.fSiebelMessage != null) {
            return false;
         }
      } 
      else if (!fSiebelMessage.equals(other.fSiebelMessage)) {
         return false;
      } 
      if (fStatusObject == null) {
         if (other.fStatusObject != null) {
            return false;
         }
      } 
      else if (!fStatusObject.equals(other.fStatusObject)) {
         return false;
      } 
      return true;
   }

   /**
    * clone
    * 
    * @see java.lang.Object#clone()
    */
   @Override
   public Object clone() {
      try {
         // super.clone copies each field reference as is. The Strings and BigDecimal are
         // immutable, so the copy and the original can share them.
         final DeleteInput dest = (DeleteInput) super.clone(); 
         if (fSiebelMessage != null) {
            // The nested hierarchy is the one mutable value, so it gets its own clone. Without
            // this, editing the message through one bean would show through the other.
            dest.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone(); 
         }
         return dest;
      } 
      catch (CloneNotSupportedException e) {
         // This is reached only when a CloneNotSupportedException is thrown, and the caller then
         // receives null instead of an exception.
         return null;
      }
   }

   /**
    * Method for creating a property set object from this object. 
    * @return propertyset object
    */
   @Override
   public SiebelPropertySet toPropertySet() {
      // A fresh set is built on each call. A null field produces no entry at all rather than an
      // empty one, so the receiver cannot tell unset from absent.
      SiebelPropertySet ps = new SiebelPropertySet();
      ps.setType(CLASS_PROPERTY);
      if (fBusObjCacheSize != null) {
         // BigDecimal.toString may use exponent form. For example, 1E+3 is written as 1E+3, and
         // fromPropertySet parses it back to the same value and scale.
         ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, 
               fBusObjCacheSize.toString());
      } 
      if (fDeleteByUserKey != null) {
         ps.setProperty(FDELETEBYUSERKEY_PROPERTY, fDeleteByUserKey);
      } 
      if (fErrorOnNonExistingDelete != null) {
         ps.setProperty(FERRORONNONEXISTINGDELETE_PROPERTY, 
               fErrorOnNonExistingDelete);
      } 
      if (fIntObjectName != null) {
         ps.setProperty(FINTOBJECTNAME_PROPERTY, fIntObjectName);
      } 
      if (fMessageId != null) {
         ps.setProperty(FMESSAGEID_PROPERTY, fMessageId);
      } 
      if (fObjectLevelTransactions != null) {
         ps.setProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY, 
               fObjectLevelTransactions);
      } 
      if (fPrimaryRowId != null) {
         ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
      } 
      if (fSearchSpec != null) {
         ps.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);
      } 
      if (fSetMinimalReturns != null) {
         ps.setProperty(FSETMINIMALRETURNS_PROPERTY, 
               fSetMinimalReturns);
      } 
      if (fSiebelMessage != null) {
         // The message is added as a child set, not a property. fromPropertySet only recovers it
         // if that child's type is SiebelMessage.
         ps.addChild(fSiebelMessage.toPropertySet());
      } 
      if (fStatusObject != null) {
         ps.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);
      } 
      return ps;
   }

   /**
    * Method for creating this object from property set object. 
    */
   @Override
   public void fromPropertySet(SiebelPropertySet ps) throws
   SiebelException {
      // Both a null and an empty value leave the field null, since the BigDecimal constructor
      // rejects an empty string with NumberFormatException. Any other non-numeric text still
      // reaches the constructor and throws.
      if (ps.getProperty(FBUSOBJCACHESIZE_PROPERTY) != null 
            && !ps.getProperty(FBUSOBJCACHESIZE_PROPERTY)
            .equals("")) {
         fBusObjCacheSize = new BigDecimal(ps
               .getProperty(FBUSOBJCACHESIZE_PROPERTY));
      }
      else {
         fBusObjCacheSize = null;
      }
      // The string fields take whatever getProperty returns, with no filtering. Unlike
      // BusObjCacheSize, an empty value stays an empty string and is written back by
      // toPropertySet.
      fDeleteByUserKey = ps.getProperty(FDELETEBYUSERKEY_PROPERTY);
      fErrorOnNonExistingDelete = 
            ps.getProperty(FERRORONNONEXISTINGDELETE_PROPERTY);
      fIntObjectName = ps.getProperty(FINTOBJECTNAME_PROPERTY);
      fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
      fObjectLevelTransactions = 
            ps.getProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY);
      fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
      fSearchSpec = ps.getProperty(FSEARCHSPEC_PROPERTY);
      fSetMinimalReturns = 
            ps.getProperty(FSETMINIMALRETURNS_PROPERTY);
      // The message is cleared before the scan, so a reused bean does not keep a message from an
      // earlier set when the new one has no such child.
      fSiebelMessage = null;
      // Every child is scanned. If several children are typed "SiebelMessage", the last one wins.
      // If none match, fSiebelMessage is null.
      for (int i=0; i<ps.getChildCount(); i++) {
         if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
            // The child is always wrapped in SiebelHierarchyImpl. After a round trip,
            // getfSiebelMessage returns that type even if the setter was given another
            // implementation.
            fSiebelMessage = new SiebelHierarchyImpl(ps
                  .getChild(i));
         } 
      }
      // This is read as a flat property, independent of the child scan above. The order of these
      // assignments does not change the result.
      fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);
   }

   /**
    * Property fBusObjCacheSize
    *
    * @return BigDecimal
    *
    */ 
   @XmlElement(namespace="", name="BusObjCacheSize")
   public BigDecimal getfBusObjCacheSize() {
      // Each getter's @XmlElement has an empty namespace and the Siebel property name, so JAXB
      // writes an unqualified element such as BusObjCacheSize instead of the f-prefixed bean
      // property name.
      return this.fBusObjCacheSize;
   }

   /**
    * Property fBusObjCacheSize
    *
    * @param value the value to set
    *
    */ 
   public void setfBusObjCacheSize(BigDecimal value) {
      // Setters store the value as given, with no validation. Passing null clears the field, so
      // toPropertySet then omits it.
      this.fBusObjCacheSize = value;
   }

   /**
    * Property fDeleteByUserKey
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="DeleteByUserKey")
   public String getfDeleteByUserKey() {
      return this.fDeleteByUserKey;
   }

   /**
    * Property fDeleteByUserKey
    *
    * @param value the value to set
    *
    */ 
   public void setfDeleteByUserKey(String value) {
      this.fDeleteByUserKey = value;
   }

   /**
    * Property fErrorOnNonExistingDelete
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="ErrorOnNonExistingDelete")
   public String getfErrorOnNonExistingDelete() {
      return this.fErrorOnNonExistingDelete;
   }

   /**
    * Property fErrorOnNonExistingDelete
    *
    * @param value the value to set
    *
    */ 
   public void setfErrorOnNonExistingDelete(String value) {
      this.fErrorOnNonExistingDelete = value;
   }

   /**
    * Property fIntObjectName
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="IntObjectName")
   public String getfIntObjectName() {
      return this.fIntObjectName;
   }

   /**
    * Property fIntObjectName
    *
    * @param value the value to set
    *
    */ 
   public void setfIntObjectName(String value) {
      this.fIntObjectName = value;
   }

   /**
    * Property fMessageId
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="MessageId")
   public String getfMessageId() {
      return this.fMessageId;
   }

   /**
    * Property fMessageId
    *
    * @param value the value to set
    *
    */ 
   public void setfMessageId(String value) {
      this.fMessageId = value;
   }

   /**
    * Property fObjectLevelTransactions
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="ObjectLevelTransactions")
   public String getfObjectLevelTransactions() {
      return this.fObjectLevelTransactions;
   }

   /**
    * Property fObjectLevelTransactions
    *
    * @param value the value to set
    *
    */ 
   public void setfObjectLevelTransactions(String value) {
      this.fObjectLevelTransactions = value;
   }

   /**
    * Property fPrimaryRowId
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="PrimaryRowId")
   public String getfPrimaryRowId() {
      return this.fPrimaryRowId;
   }

   /**
    * Property fPrimaryRowId
    *
    * @param value the value to set
    *
    */ 
   public void setfPrimaryRowId(String value) {
      this.fPrimaryRowId = value;
   }

   /**
    * Property fSearchSpec
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="SearchSpec")
   public String getfSearchSpec() {
      return this.fSearchSpec;
   }

   /**
    * Property fSearchSpec
    *
    * @param value the value to set
    *
    */ 
   public void setfSearchSpec(String value) {
      this.fSearchSpec = value;
   }

   /**
    * Property fSetMinimalReturns
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="SetMinimalReturns")
   public String getfSetMinimalReturns() {
      return this.fSetMinimalReturns;
   }

   /**
    * Property fSetMinimalReturns
    *
    * @param value the value to set
    *
    */ 
   public void setfSetMinimalReturns(String value) {
      this.fSetMinimalReturns = value;
   }

   /**
    * Property fSiebelMessage
    *
    * @return SiebelHierarchy
    *
    */ 
   @XmlElement(namespace="", name="SiebelMessage")
   public SiebelHierarchy getfSiebelMessage() {
      // This returns the live nested object, not a copy, so changes made through it alter this
      // bean and its property-set output.
      return this.fSiebelMessage;
   }

   /**
    * Property fSiebelMessage
    *
    * @param value the value to set
    *
    */ 
   public void setfSiebelMessage(SiebelHierarchy value) {
      // The caller's object itself is stored. Only clone produces a separate copy of it.
      this.fSiebelMessage = value;
   }

   /**
    * Property fStatusObject
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="StatusObject")
   public String getfStatusObject() {
      return this.fStatusObject;
   }

   /**
    * Property fStatusObject
    *
    * @param value the value to set
    *
    */ 
   public void setfStatusObject(String value) {
      this.fStatusObject = value;
   }
 

   //Data Members
   protected BigDecimal fBusObjCacheSize = null;
   /**
    * Every data member starts null, meaning absent. hashCode skips such a field, equals matches it
    * only against another null, and toPropertySet writes nothing for it.
    */
   protected String fDeleteByUserKey = null;
   protected String fErrorOnNonExistingDelete = null;
   protected String fIntObjectName = null;
   protected String fMessageId = null;
   protected String fObjectLevelTransactions = null;
   protected String fPrimaryRowId = null;
   protected String fSearchSpec = null;
   protected String fSetMinimalReturns = null;
   protected SiebelHierarchy fSiebelMessage = null;
   protected String fStatusObject = null;
}

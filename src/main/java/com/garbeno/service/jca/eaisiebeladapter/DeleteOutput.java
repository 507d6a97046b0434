/*
 * Maps a property set typed DeleteOutput to a bean and back. The property-set constructor runs
 * fromPropertySet, which reads six flat string properties and at most one SiebelMessage child.
 * toPropertySet writes every non-null field back under the same keys, with the message as a nested
 * child set. equals, hashCode and clone all cover these seven fields, and clone copies only the
 * nested message deeply.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * This class was generated according to WSDL.
 * This is a class which maps a siebel property set type to a class definition.
 */
@XmlType(name = "DeleteOutput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class DeleteOutput
implements Serializable, Cloneable, SiebelHierarchy {

   //siebel repository name
   final public static String SIEBEL_REPOSITORY = "null";
   /**
    * As with SIEBEL_REPOSITORY, this is the four-letter text null, not a null reference.
    */
   final public static String SIEBEL_VERSION = "null";
   //siebel propertyset type name
   final public static String CLASS_PROPERTY = "DeleteOutput";
   //indication of using collection type
   final public static boolean USING_LIST = true;
   //indication of setting type name for each element.
   final public static boolean PS_TYPE_REQUIRED = false;

   //property names
   protected static final String FERRORCODE_PROPERTY = "ErrorCode";
   /**
    * Each key is shared by toPropertySet and fromPropertySet, so editing one renames the entry on
    * both sides. The getters' XML names are separate literals and would not follow.
    */
   protected static final String FERRORCONTEXTINTCOMP_PROPERTY
      = "ErrorContextIntComp";
   protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY
      = "ErrorContextSearchSpec";
   protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
   protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
   protected static final String FOMERRORSYMBOL_PROPERTY 
      = "OMErrorSymbol";
   /**
    * This key is used only to recognise a child set's type in fromPropertySet, never as a flat
    * property name.
    */
   protected static final String FSIEBELMESSAGE_PROPERTY
      = "SiebelMessage";

   /**
    * constructor
    * 
    */
   public DeleteOutput() {
   }
     
   /**
    * constructor
    * 
    * @param ps
    * @throws SiebelException
    */
   public DeleteOutput(SiebelPropertySet ps) throws SiebelException {
      // Everything is read through fromPropertySet. No field is parsed into a number here, so
      // unlike DeleteInput no NumberFormatException can arise. A null ps still fails with
      // NullPointerException.
      fromPropertySet(ps);
   }

   /**
    * hashCode
    * 
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode() {
      // The hash starts at 0 and skips null fields. For example, with only ErrorCode (hash a) and
      // ErrorSymbol (hash b) set, the result is 51*a + b. With all seven set, the first field's
      // hash is multiplied by 51 to the sixth power, with silent int wraparound.
      final int PRIME = 51;
      int result = 0;
      if (fErrorCode != null) {
         result = PRIME * result + fErrorCode.hashCode();
      } 
      if (fErrorContextIntComp != null) {
         result = PRIME * result 
               + fErrorContextIntComp.hashCode();
      } 
      if (fErrorContextSearchSpec != null) {
         result = PRIME * result 
               + fErrorContextSearchSpec.hashCode();
      } 
      if (fErrorSymbol != null) {
         result = PRIME * result + fErrorSymbol.hashCode();
      } 
      if (fOMErrorCode != null) {
         result = PRIME * result + fOMErrorCode.hashCode();
      } 
      if (fOMErrorSymbol != null) {
         result = PRIME * result + fOMErrorSymbol.hashCode();
      } 
      if (fSiebelMessage != null) {
         // The nested message contributes through its own hashCode, so equal beans hash alike only
         // if that implementation keeps hashCode consistent with its equals.
         result = PRIME * result + fSiebelMessage.hashCode();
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
      // Exact class comparison means a subclass instance is never equal to a plain DeleteOutput.
      if (o.getClass() != this.getClass())
         return false;
      final DeleteOutput other = (DeleteOutput) o;
      // Each field is compared the same way. Two nulls match, a null on one side only does not,
      // and otherwise String or hierarchy equals decides.
      if (fErrorCode == null) {
         if (other.fErrorCode != null) {
            return false;
         }
      } 
      else if (!fErrorCode.equals(other.fErrorCode)) {
         return false;
      } 
      if (fErrorContextIntComp == null) {
         if (other.fErrorContextIntComp != null) {
            return false;
         }
      } 
      else if (!fErrorContextIntComp
            .equals(other.fErrorContextIntComp)) {
         return false;
      } 
      if (fErrorContextSearchSpec == null) {
         if (other.fErrorContextSearchSpec != null) {
            return false;
         }
      } 
      else if (!fErrorContextSearchSpec
            .equals(other.fErrorContextSearchSpec)) {
         return false;
      } 
      if (fErrorSymbol == null) {
         if (other.fErrorSymbol != null) {
            return false;
         }
      } 
      else if (!fErrorSymbol.equals(other.fErrorSymbol)) {
         return false;
      } 
      if (fOMErrorCode == null) {
         if (other.fOMErrorCode != null) {
            return false;
         }
      } 
      else if (!fOMErrorCode.equals(other.fOMErrorCode)) {
         return false;
      } 
      if (fOMErrorSymbol == null) {
         if (other.fOMErrorSymbol != null) {
            return false;
         }
      } 
      else if (!fOMErrorSymbol.equals(other.fOMErrorSymbol)) {
         return false;
      } 
      if (fSiebelMessage == null) {
         if (other.fSiebelMessage != null) {
            return false;
         }
      } 
      else if (!fSiebelMessage.equals(other.fSiebelMessage)) {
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
         // super.clone shares every String reference, which is harmless because Strings are
         // immutable.
         final DeleteOutput dest = (DeleteOutput) super.clone(); 
         if (fSiebelMessage != null) {
            // Only the nested hierarchy is mutable, so it is cloned separately. Without this, both
            // beans would edit one shared message.
            dest.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone(); 
         }
         return dest;
      } 
      catch (CloneNotSupportedException e) {
         // This is reached only when CloneNotSupportedException is thrown, and callers then get
         // null rather than an exception.
         return null;
      }
   }

   /**
    * Method for creating a property set object from this object. 
    * @return propertyset object
    */
   @Override
   public SiebelPropertySet toPropertySet() {
      SiebelPropertySet ps = new SiebelPropertySet();
      // A fresh set is built on each call. Null fields produce no entry rather than an empty one.
      ps.setType(CLASS_PROPERTY);
      if (fErrorCode != null) {
         ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
      } 
      if (fErrorContextIntComp != null) {
         ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY,
               fErrorContextIntComp);
      } 
      if (fErrorContextSearchSpec != null) {
         ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY,
               fErrorContextSearchSpec);
      } 
      if (fErrorSymbol != null) {
         ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
      } 
      if (fOMErrorCode != null) {
         ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
      } 
      if (fOMErrorSymbol != null) {
         ps.setProperty(FOMERRORSYMBOL_PROPERTY,
               fOMErrorSymbol);
      } 
      if (fSiebelMessage != null) {
         // The message becomes a child set, not a property. fromPropertySet finds it again only if
         // that child's type is SiebelMessage.
         ps.addChild(fSiebelMessage.toPropertySet());
      } 
      return ps;
   }

   /**
    * Method for creating this object from property set object. 
    */
   @Override
   public void fromPropertySet(SiebelPropertySet ps) throws
         SiebelException {
      // Values are taken exactly as getProperty returns them, so an empty string stays empty and
      // is written back unchanged by toPropertySet.
      fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
      fErrorContextIntComp = 
            ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
      fErrorContextSearchSpec = 
            ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
      fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
      fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
      fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
      // The message is reset before scanning, so a reused bean drops any message from an earlier
      // set when the new one has none.
      fSiebelMessage = null;
      // The last child typed "SiebelMessage" wins. When none is present, the field is null.
      for (int i=0; i<ps.getChildCount(); i++) {
         if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
            // Whatever implementation produced the child, it comes back wrapped in
            // SiebelHierarchyImpl.
            fSiebelMessage = new SiebelHierarchyImpl(ps
                  .getChild(i));
         } 
      }
   }

   /**
    * Property fErrorCode
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="ErrorCode")
   public String getfErrorCode() {
      // The @XmlElement names use an empty namespace and the Siebel property names, so JAXB writes
      // unqualified elements such as ErrorCode instead of the f-prefixed bean property names.
      return this.fErrorCode;
   }

   /**
    * Property fErrorCode
    *
    * @param value the value to set
    *
    */ 
   public void setfErrorCode(String value) {
      // Setters store values as given, with no checks. A null clears the field so toPropertySet
      // omits it.
      this.fErrorCode = value;
   }

   /**
    * Property fErrorContextIntComp
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="ErrorContextIntComp")
   public String getfErrorContextIntComp() {
      return this.fErrorContextIntComp;
   }

   /**
    * Property fErrorContextIntComp
    *
    * @param value the value to set
    *
    */ 
   public void setfErrorContextIntComp(String value) {
      this.fErrorContextIntComp = value;
   }

   /**
    * Property fErrorContextSearchSpec
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="ErrorContextSearchSpec")
   public String getfErrorContextSearchSpec() {
      return this.fErrorContextSearchSpec;
   }

   /**
    * Property fErrorContextSearchSpec
    *
    * @param value the value to set
    *
    */ 
   public void setfErrorContextSearchSpec(String value) {
      this.fErrorContextSearchSpec = value;
   }

   /**
    * Property fErrorSymbol
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="ErrorSymbol")
   public String getfErrorSymbol() {
      return this.fErrorSymbol;
   }

   /**
    * Property fErrorSymbol
    *
    * @param value the value to set
    *
    */ 
   public void setfErrorSymbol(String value) {
      this.fErrorSymbol = value;
   }

   /**
    * Property fOMErrorCode
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="OMErrorCode")
   public String getfOMErrorCode() {
      return this.fOMErrorCode;
   }

   /**
    * Property fOMErrorCode
    *
    * @param value the value to set
    *
    */ 
   public void setfOMErrorCode(String value) {
      this.fOMErrorCode = value;
   }

   /**
    * Property fOMErrorSymbol
    *
    * @return String
    *
    */ 
   @XmlElement(namespace="", name="OMErrorSymbol")
   public String getfOMErrorSymbol() {
      return this.fOMErrorSymbol;
   }

   /**
    * Property fOMErrorSymbol
    *
    * @param value the value to set
    *
    */ 
   public void setfOMErrorSymbol(String value) {
      this.fOMErrorSymbol = value;
   }

   /**
    * Property fSiebelMessage
    *
    * @return SiebelHierarchy
    *
    */ 
   @XmlElement(namespace="", name="SiebelMessage")
   public SiebelHierarchy getfSiebelMessage() {
      // This returns the stored object itself, so changes made through it alter this bean.
      return this.fSiebelMessage;
   }

   /**
    * Property fSiebelMessage
    *
    * @param value the value to set
    *
    */ 
   public void setfSiebelMessage(SiebelHierarchy value) {
      // The caller's object is kept by reference, and only clone makes an independent copy.
      this.fSiebelMessage = value;
   }
 

   //Data Members
   protected String fErrorCode = null;
   /**
    * Every data member starts null, meaning absent. hashCode skips it, equals matches it only to
    * another null, and toPropertySet writes nothing for it.
    */
   protected String fErrorContextIntComp = null;
   protected String fErrorContextSearchSpec = null;
   protected String fErrorSymbol = null;
   protected String fOMErrorCode = null;
   protected String fOMErrorSymbol = null;
   protected SiebelHierarchy fSiebelMessage = null;
}

/*
 * Holds the result of an update call: seven string values describing the outcome or error, plus
 * one nested hierarchy, with conversion to and from a SiebelPropertySet. toPropertySet writes each
 * non-null string under its own key and adds the nested hierarchy as a child set. fromPropertySet,
 * which the property-set constructor also calls, reads all seven keys and then scans the children
 * for the message, replacing every field on each call. hashCode, equals and clone all cover the
 * same eight fields, and only the nested hierarchy is copied in depth by clone.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class UpdateOutput extends Object implements Serializable, Cloneable, SiebelHierarchy {
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "" ;
	/**
	 * Written as the type of the set that toPropertySet returns; fromPropertySet accepts a set of
	 * any type.
	 */
	public static final String CLASS_PROPERTY = "UpdateOutput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;
		
	/**
	 *  constructor
	 */
	public UpdateOutput() { }
	
	/**
	 * constructor accepting a property set 
	 * @param ps     property set containing child hierarchy properties
	 */
	public UpdateOutput(SiebelPropertySet ps) throws SiebelException {
	   // ps must not be null, since fromPropertySet dereferences it immediately; a SiebelException
	   // from reading the set is passed on to the caller.
	   fromPropertySet(ps);
	}
	
	/** 
	 * compute hash code 
	 */
	public int hashCode() {
		// Each non-null field folds in as result = 51*result + hash, and null fields add nothing.
		// For example, fErrorCode "a" (97) and fPrimaryRowId "b" (98), with the rest null, give
		// 51*97+98 = 5045. The same two values in other string fields give the same number,
		// because skipped fields do not shift the multiplier.
		int result=0;
		final int prime = 51 ;
		if (fErrorCode != null) {
			result = prime * result + fErrorCode.hashCode();
		}
		if (fErrorContextIntComp != null) {
			result = prime * result + fErrorContextIntComp.hashCode();
		}
		if (fErrorContextSearchSpec != null) {
			result = prime * result + fErrorContextSearchSpec.hashCode();
		}
		if (fErrorSymbol != null) {
			result = prime * result + fErrorSymbol.hashCode();
		}
		if (fOMErrorCode != null) {
			result = prime * result + fOMErrorCode.hashCode();
		}
		if (fOMErrorSymbol != null) {
			result = prime * result + fOMErrorSymbol.hashCode();
		}
		if (fPrimaryRowId != null) {
			result = prime * result + fPrimaryRowId.hashCode();
		}
		if (fSiebelMessage != null) {
			result = prime * result + fSiebelMessage.hashCode();
		}
		return result ;                
	}
	
	/** 
	 * compare two hierarchies
	 * @param obj   hierarchy object against which the current is compared
	 */
	public boolean equals(Object obj) {
		if (this == obj)
		  return true;
		if (obj == null)
		  return false;
		// Requires the exact same runtime class, so subclasses never compare equal to this class
		// or to each other across classes.
		if (obj.getClass() != getClass())
		  return false;
		UpdateOutput other = (UpdateOutput)obj ;
		
		// The same null-safe test is repeated for every field in declaration order, and equals
		// stops at the first mismatch. Two nulls count as equal, while a null against a value does
		// not.
		if (fErrorCode == null) {
			if (other.fErrorCode != null)
			  return false;
		} else if (!fErrorCode.equals(other.fErrorCode)) {
			return false; 
		}
		
		if (fErrorContextIntComp == null) {
			if (other.fErrorContextIntComp != null)
			  return false;
		} else if (!fErrorContextIntComp.equals(other.fErrorContextIntComp)) {
			return false; 
		}
		
		if (fErrorContextSearchSpec == null) {
			if (other.fErrorContextSearchSpec != null)
			  return false;
		} else if (!fErrorContextSearchSpec.equals(other.fErrorContextSearchSpec)) {
			return false; 
		}
		
		if (fErrorSymbol == null) {
			if (other.fErrorSymbol != null)
			  return false;
		} else if (!fErrorSymbol.equals(other.fErrorSymbol)) {
			return false; 
		}
		
		if (fOMErrorCode == null) {
			if (other.fOMErrorCode != null)
			  return false;
		} else if (!fOMErrorCode.equals(other.fOMErrorCode)) {
			return false; 
		}
		
		if (fOMErrorSymbol == null) {
			if (other.fOMErrorSymbol != null)
			  return false;
		} else if (!fOMErrorSymbol.equals(other.fOMErrorSymbol)) {
			return false; 
		}
		
		if (fPrimaryRowId == null) {
			if (other.fPrimaryRowId != null)
			  return false;
		} else if (!fPrimaryRowId.equals(other.fPrimaryRowId)) {
			return false; 
		}
		
		// The nested message is compared through its own equals, so how deep the comparison goes
		// depends on that hierarchy's class.
		if (fSiebelMessage == null) {
			if (other.fSiebelMessage != null)
			  return false;
		} else if (!fSiebelMessage.equals(other.fSiebelMessage)) {
			return false; 
		}
		
		return true ;   
	}
	
	/**
	 * override clone method
	 */
	public Object clone() {
		try {
			// super.clone copies all eight references. The strings can be shared because they are
			// immutable, but the message is cloned separately so that edits to one copy's child
			// set do not appear in the other.
			UpdateOutput clone = (UpdateOutput) super.clone();
			if (fSiebelMessage != null)
				clone.fSiebelMessage =  (SiebelHierarchy)fSiebelMessage.clone();
			return clone ;
                }
                catch (CloneNotSupportedException e)
                {
                         return null ;
                }
	}
	
	/**
	 * return property set containing the values of the hierarchy including subhierarchies
	 */
	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet ps = new SiebelPropertySet() ;
		// A field that is null is omitted rather than written as an empty property, so a reader
		// cannot tell an unset field from an absent one.
		ps.setType(CLASS_PROPERTY);
		if (fErrorCode != null) {
			ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
		}
		if (fErrorContextIntComp != null) {
			ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
		}
		if (fErrorContextSearchSpec != null) {
			ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
		}
		if (fErrorSymbol != null) {
			ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
		}
		if (fOMErrorCode != null) {
			ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
		}
		if (fOMErrorSymbol != null) {
			ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
		}
		if (fPrimaryRowId != null) {
			ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
		}
		if (fSiebelMessage != null) {
			 // The child's type comes from the nested hierarchy's own toPropertySet.
			 // fromPropertySet recognises only children typed FSIEBELMESSAGE_PROPERTY, so the
			 // message survives a round trip only when that type is kept.
			 ps.addChild(fSiebelMessage.toPropertySet());
		}
		return ps ;
	}
	
	/**
	 * populate the current object with values from the property set argument
	 */
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		// Every string field is overwritten, even when the set lacks its key, so values set
		// earlier are not kept.
		fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
		fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
		fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
		fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
		fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
		 // Reset before the scan so that an earlier message does not remain when no child matches.
		 // With two matching children the second replaces the first. The kept child is wrapped in
		 // a new SiebelHierarchyImpl regardless of what class wrote it.
		 fSiebelMessage = null;
		 for (int i = 0; i < ps.getChildCount(); i++) {
		 if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
	         fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
		 }
	}
	
	/**
	 * @return Returns the fErrorCode.
	 */
	public String getfErrorCode() {
		return fErrorCode;
	}
	
	/**
	 * @param errorCode    The fErrorCode to set.
	 */
	public void setfErrorCode(String errorCode) {
		this.fErrorCode = errorCode;
	}
	
	/**
	 * @return Returns the fErrorContextIntComp.
	 */
	public String getfErrorContextIntComp() {
		return fErrorContextIntComp;
	}
	
	/**
	 * @param errorContextIntComp  The fErrorContextIntComp to set.
	 */
	public void setfErrorContextIntComp(String errorContextIntComp) {
		this.fErrorContextIntComp = errorContextIntComp;
	}
	
	/**
	 * @return Returns the fErrorContextSearchSpec.
	 */
	public String getfErrorContextSearchSpec() {
		return fErrorContextSearchSpec;
	}
	
	/**
	 * @param errorContextSearchSpec  The fErrorContextSearchSpec to set.
	 */
	public void setfErrorContextSearchSpec(String errorContextSearchSpec) {
		this.fErrorContextSearchSpec = errorContextSearchSpec;
	}
	
	/**
	 * @return Returns the fErrorSymbol.
	 */
	public String getfErrorSymbol() {
		return fErrorSymbol;
	}
	
	/**
	 * @param errorSymbol  The fErrorSymbol to set.
	 */
	public void setfErrorSymbol(String errorSymbol) {
		this.fErrorSymbol = errorSymbol;
	}
	
	/**
	 * @return Returns the fOMErrorCode.
	 */
	public String getfOMErrorCode() {
		return fOMErrorCode;
	}
	
	/**
	 * @param errorCode    The fOMErrorCode to set.
	 */
	public void setfOMErrorCode(String errorCode) {
		// Despite its parameter name, this setter sets fOMErrorCode, not fErrorCode.
		this.fOMErrorCode = errorCode;
	}
	
	/**
	 * @return Returns the fOMErrorSymbol.
	 */
	public String getfOMErrorSymbol() {
		return fOMErrorSymbol;
	}
	
	/**
	 * @param errorSymbol  The fOMErrorSymbol to set.
	 */
	public void setfOMErrorSymbol(String errorSymbol) {
		// The parameter name matches the fErrorSymbol setter, but this one sets fOMErrorSymbol.
		this.fOMErrorSymbol = errorSymbol;
	}
	
	/**
	 * @return Returns the fPrimaryRowId.
	 */
	public String getfPrimaryRowId() {
		return fPrimaryRowId;
	}
	
	/**
	 * @param primaryRowId     The fPrimaryRowId to set.
	 */
	public void setfPrimaryRowId(String primaryRowId) {
		this.fPrimaryRowId = primaryRowId;
	}
	
	/**
	 * @return Returns the fSiebelMessage.
	 */
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}
	
	/**
	 * @param siebelMessage  The fSiebelMessage to set.
	 */
	public void setfSiebelMessage(SiebelHierarchy siebelMessage) {
		// Stores the reference as given, so later changes made by the caller show through this
		// object until clone makes a separate copy.
		this.fSiebelMessage = siebelMessage;
	}
	
	/**
	 * members boundable properties
	 */
	protected String fErrorCode  = null ;
	protected String fErrorContextIntComp  = null ;
	protected String fErrorContextSearchSpec  = null ;
	protected String fErrorSymbol  = null ;
	protected String fOMErrorCode  = null ;
	protected String fOMErrorSymbol  = null ;
	protected String fPrimaryRowId  = null ;
	/**
	 * The only field that is not a string; it is carried as a child property set rather than as a
	 * keyed property.
	 */
	protected SiebelHierarchy fSiebelMessage  = null ;
	
	/**
	 * properties names
	 */
	protected static final String FERRORCODE_PROPERTY   = "ErrorCode" ;
	/**
	 * These keys are used by both toPropertySet and fromPropertySet, so renaming one changes what
	 * both write and read.
	 */
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY   = "ErrorContextIntComp" ;
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY   = "ErrorContextSearchSpec" ;
	protected static final String FERRORSYMBOL_PROPERTY   = "ErrorSymbol" ;
	protected static final String FOMERRORCODE_PROPERTY   = "OMErrorCode" ;
	protected static final String FOMERRORSYMBOL_PROPERTY   = "OMErrorSymbol" ;
	protected static final String FPRIMARYROWID_PROPERTY   = "PrimaryRowId" ;
	/**
	 * Compared with each child set's type instead of being used as a property key.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY   = "SiebelMessage" ;
	
}

/*
 * Holds seven text values and one nested SiebelHierarchy, and converts them to and from a
 * SiebelPropertySet of type "QueryOutput". toPropertySet writes each non-null string as a property
 * and the nested hierarchy as a child set. fromPropertySet reads them back, finding the nested
 * value among the children by type "SiebelMessage". equals and hashCode both cover all eight
 * fields, so two instances that compare equal hash alike. clone copies the strings by reference
 * and gives the nested hierarchy its own copy.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class QueryOutput implements Serializable, Cloneable, SiebelHierarchy{

	/**
	 * These key strings are the exact property names written and read in the property set, so
	 * editing one breaks exchange with sets built under the old name.
	 */
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FNUMOUTPUTOBJECTS_PROPERTY = "NumOutputObjects";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	/**
	 * Unlike the other keys, this one is matched against a child set's type, not used as a
	 * property name.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final String CLASS_PROPERTY = "QueryOutput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	
	public QueryOutput() { }

	public QueryOutput(SiebelPropertySet inputPropertySet) throws SiebelException {
		this.fromPropertySet(inputPropertySet);
	}

	/**
	 * Null fields are skipped, so they don't advance the multiplier; with only fErrorCode "A" (65)
	 * and fErrorSymbol "B" (66) set, the result is 0*51+65=65, then 65*51+66=3381. Overflow simply
	 * wraps, as int arithmetic does in Java.
	 */
	public int hashCode()
	{
	
		final int base = 51;
	    int hashCode = 0;
	    if(fErrorCode != null)
		{
	        hashCode = base * hashCode + fErrorCode.hashCode();
	}
	    if(fErrorContextIntComp != null)
		{
	        hashCode = base * hashCode + fErrorContextIntComp.hashCode();
	}
	    if(fErrorContextSearchSpec != null)
		{
	        hashCode = base * hashCode + fErrorContextSearchSpec.hashCode();
	}
	    if(fErrorSymbol != null)
		{
	        hashCode = base * hashCode + fErrorSymbol.hashCode();
	}
	    if(fNumOutputObjects != null)
		{
	        hashCode = base * hashCode + fNumOutputObjects.hashCode();
	}
	    if(fOMErrorCode != null)
		{
	        hashCode = base * hashCode + fOMErrorCode.hashCode();
	}
	    if(fOMErrorSymbol != null)
		{
	        hashCode = base * hashCode + fOMErrorSymbol.hashCode();
	}
	    if(fSiebelMessage != null)
		{
	        hashCode = base * hashCode + fSiebelMessage.hashCode();
	}
	    return hashCode;
	}

	public boolean equals(Object obj) {
		if (this == obj) 
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means an instance of a subclass never equals a plain
		// QueryOutput, even with the same field values.
		if (obj.getClass() != this.getClass()) 
			return false;

		QueryOutput other = (QueryOutput)obj;

	// Each field follows the same null-safe pattern: both null counts as equal, and otherwise the
	// field's own equals decides.
	if (fErrorCode == null) {
			if (other.fErrorCode != null)
				return false;
		}
		else {
			if (!fErrorCode.equals(other.fErrorCode))
				return false;
		}

	if (fErrorContextIntComp == null) {
			if (other.fErrorContextIntComp != null)
				return false;
		}
		else {
			if (!fErrorContextIntComp.equals(other.fErrorContextIntComp))
				return false;
		}

	if (fErrorContextSearchSpec == null) {
			if (other.fErrorContextSearchSpec != null)
				return false;
		}
		else {
			if (!fErrorContextSearchSpec.equals(other.fErrorContextSearchSpec))
				return false;
		}

	if (fErrorSymbol == null) {
			if (other.fErrorSymbol != null)
				return false;
		}
		else {
			if (!fErrorSymbol.equals(other.fErrorSymbol))
				return false;
		}

	if (fNumOutputObjects == null) {
			if (other.fNumOutputObjects != null)
				return false;
		}
		else {
			if (!fNumOutputObjects.equals(other.fNumOutputObjects))
				return false;
		}

	if (fOMErrorCode == null) {
			if (other.fOMErrorCode != null)
				return false;
		}
		else {
			if (!fOMErrorCode.equals(other.fOMErrorCode))
				return false;
		}

	if (fOMErrorSymbol == null) {
			if (other.fOMErrorSymbol != null)
				return false;
		}
		else {
			if (!fOMErrorSymbol.equals(other.fOMErrorSymbol))
				return false;
		}

	if (fSiebelMessage == null) {
			if (other.fSiebelMessage != null)
				return false;
		}
		else {
			if (!fSiebelMessage.equals(other.fSiebelMessage))
				return false;
		}

		return true; 
	}


	public Object clone(){
		QueryOutput clonedObj;
		try {
			clonedObj = (QueryOutput)super.clone();
		}
		catch (CloneNotSupportedException e){
			return null; // should never get here
		}
		// Strings are immutable and can be shared, but the nested hierarchy is copied so that
		// changes through the clone don't reach the original.
		if (fSiebelMessage != null)
			clonedObj.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();
		return clonedObj;
	}


	/**
	 * Null fields are left out rather than written as empty properties, so the set holds only the
	 * values that were assigned.
	 */
	public SiebelPropertySet toPropertySet(){
		SiebelPropertySet ps = new SiebelPropertySet();
		// This literal has the same text as CLASS_PROPERTY but doesn't use it, so changing one
		// leaves the other as it was.
		ps.setType("QueryOutput");
		
		if (fErrorCode != null) 
			ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);

		if (fErrorContextIntComp != null) 
			ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);

		if (fErrorContextSearchSpec != null) 
			ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);

		if (fErrorSymbol != null) 
			ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);

		if (fNumOutputObjects != null) 
			ps.setProperty(FNUMOUTPUTOBJECTS_PROPERTY, fNumOutputObjects);

		if (fOMErrorCode != null) 
			ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);

		if (fOMErrorSymbol != null) 
			ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);

		// The nested value travels as a child set, and fromPropertySet restores it only if that
		// child's type is "SiebelMessage".
		if (fSiebelMessage != null) 
			ps.addChild( fSiebelMessage.toPropertySet() );

		return ps;
	}


	/**
	 * Fields are overwritten with whatever the set holds, and a key that is missing replaces any
	 * earlier value. fSiebelMessage is null when no matching
	 * child exists.
	 */
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
		fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
		fNumOutputObjects = ps.getProperty(FNUMOUTPUTOBJECTS_PROPERTY);
		fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
		fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
		// Clearing first stops a message from an earlier read from surviving when the new set has
		// no matching child.
		fSiebelMessage = null;
		// The loop doesn't stop at a match, so when several children have type "SiebelMessage",
		// the last one wins.
		for (int i=0;i<ps.getChildCount();i++){
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)){
				// After a read the field always holds a SiebelHierarchyImpl, whatever type was set
				// before.
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
			}
		}
	}
	

	public String getfErrorCode() {
		return fErrorCode;
	}

	public void setfErrorCode(String fErrorCode) {
		this.fErrorCode = fErrorCode;
	}

	public String getfErrorContextIntComp() {
		return fErrorContextIntComp;
	}

	public void setfErrorContextIntComp(String fErrorContextIntComp) {
		this.fErrorContextIntComp = fErrorContextIntComp;
	}

	public String getfErrorContextSearchSpec() {
		return fErrorContextSearchSpec;
	}

	public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
		this.fErrorContextSearchSpec = fErrorContextSearchSpec;
	}

	public String getfErrorSymbol() {
		return fErrorSymbol;
	}

	public void setfErrorSymbol(String fErrorSymbol) {
		this.fErrorSymbol = fErrorSymbol;
	}

	public String getfNumOutputObjects() {
		return fNumOutputObjects;
	}

	/**
	 * The value is stored as given; nothing here parses it or checks that it is a number.
	 */
	public void setfNumOutputObjects(String fNumOutputObjects) {
		this.fNumOutputObjects = fNumOutputObjects;
	}

	public String getfOMErrorCode() {
		return fOMErrorCode;
	}

	public void setfOMErrorCode(String fOMErrorCode) {
		this.fOMErrorCode = fOMErrorCode;
	}

	public String getfOMErrorSymbol() {
		return fOMErrorSymbol;
	}

	public void setfOMErrorSymbol(String fOMErrorSymbol) {
		this.fOMErrorSymbol = fOMErrorSymbol;
	}
	
	public SiebelHierarchy getfSiebelMessage() {
			return fSiebelMessage;
	}

	/**
	 * The reference is stored as is, so the caller and this object share the same hierarchy until
	 * clone makes a copy.
	 */
	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		this.fSiebelMessage = fSiebelMessage;
	}

	protected String fErrorCode = null; 
	protected String fErrorContextIntComp = null; 
	protected String fErrorContextSearchSpec = null; 
	protected String fErrorSymbol = null; 
	protected String fNumOutputObjects = null; 
	protected String fOMErrorCode = null; 
	protected String fOMErrorSymbol = null; 
	/**
	 * This is the only field that is not a String, and the only one that clone copies and
	 * toPropertySet writes as a child.
	 */
	protected SiebelHierarchy fSiebelMessage = null; 
}

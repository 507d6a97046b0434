/*
 * Holds eight text settings and converts them to and from a flat SiebelPropertySet of type
 * "QueryPageInput", one property per non-null field. No child sets are involved: toPropertySet
 * adds none, and fromPropertySet reads only properties, ignoring any children. equals and hashCode
 * cover the same eight fields, so instances that compare equal produce equal hashes. Because every
 * field is a String, the shallow clone already yields an independent copy.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

public class QueryPageInput implements Serializable, Cloneable, SiebelHierarchy{

	/**
	 * These key strings are the exact property names in the set, so the same spelling must be used
	 * by whatever builds or reads the set on the other side.
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
	protected static final String FNEWQUERY_PROPERTY = "NewQuery";
	protected static final String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";
	protected static final String FPAGESIZE_PROPERTY = "PageSize";
	protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
	protected static final String FSORTSPEC_PROPERTY = "SortSpec";
	protected static final String FSTARTROWNUM_PROPERTY = "StartRowNum";
	protected static final String FVIEWMODE_PROPERTY = "ViewMode";
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final String CLASS_PROPERTY = "QueryPageInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	
	public QueryPageInput() { }

	public QueryPageInput(SiebelPropertySet inputPropertySet) throws SiebelException {
		this.fromPropertySet(inputPropertySet);
	}

	/**
	 * Only non-null fields contribute, in declaration order; with just fPageSize "10" (1567) and
	 * fStartRowNum "0" (48), the result is 0*51+1567=1567, then 1567*51+48=79965.
	 */
	public int hashCode()
	{
	
		final int base = 51;
	    int hashCode = 0;
	    if(fBusObjCacheSize != null)
		{
	        hashCode = base * hashCode + fBusObjCacheSize.hashCode();
	}
	    if(fNewQuery != null)
		{
	        hashCode = base * hashCode + fNewQuery.hashCode();
	}
	    if(fOutputIntObjectName != null)
		{
	        hashCode = base * hashCode + fOutputIntObjectName.hashCode();
	}
	    if(fPageSize != null)
		{
	        hashCode = base * hashCode + fPageSize.hashCode();
	}
	    if(fSearchSpec != null)
		{
	        hashCode = base * hashCode + fSearchSpec.hashCode();
	}
	    if(fSortSpec != null)
		{
	        hashCode = base * hashCode + fSortSpec.hashCode();
	}
	    if(fStartRowNum != null)
		{
	        hashCode = base * hashCode + fStartRowNum.hashCode();
	}
	    if(fViewMode != null)
		{
	        hashCode = base * hashCode + fViewMode.hashCode();
	}
	    return hashCode;
	}

	public boolean equals(Object obj) {
		if (this == obj) 
			return true;
		if (obj == null)
			return false;
		// The exact-class check keeps subclass instances unequal to this class, which keeps equals
		// symmetric.
		if (obj.getClass() != this.getClass()) 
			return false;

		QueryPageInput other = (QueryPageInput)obj;

	// Each field is compared null-safely: two nulls match, and otherwise String.equals decides, so
	// case and whitespace differences count.
	if (fBusObjCacheSize == null) {
			if (other.fBusObjCacheSize != null)
				return false;
		}
		else {
			if (!fBusObjCacheSize.equals(other.fBusObjCacheSize))
				return false;
		}

	if (fNewQuery == null) {
			if (other.fNewQuery != null)
				return false;
		}
		else {
			if (!fNewQuery.equals(other.fNewQuery))
				return false;
		}

	if (fOutputIntObjectName == null) {
			if (other.fOutputIntObjectName != null)
				return false;
		}
		else {
			if (!fOutputIntObjectName.equals(other.fOutputIntObjectName))
				return false;
		}

	if (fPageSize == null) {
			if (other.fPageSize != null)
				return false;
		}
		else {
			if (!fPageSize.equals(other.fPageSize))
				return false;
		}

	if (fSearchSpec == null) {
			if (other.fSearchSpec != null)
				return false;
		}
		else {
			if (!fSearchSpec.equals(other.fSearchSpec))
				return false;
		}

	if (fSortSpec == null) {
			if (other.fSortSpec != null)
				return false;
		}
		else {
			if (!fSortSpec.equals(other.fSortSpec))
				return false;
		}

	if (fStartRowNum == null) {
			if (other.fStartRowNum != null)
				return false;
		}
		else {
			if (!fStartRowNum.equals(other.fStartRowNum))
				return false;
		}

	if (fViewMode == null) {
			if (other.fViewMode != null)
				return false;
		}
		else {
			if (!fViewMode.equals(other.fViewMode))
				return false;
		}

		return true; 
	}


	/**
	 * No field needs a deeper copy, since Strings can't be changed after creation.
	 */
	public Object clone(){
		QueryPageInput clonedObj;
		try {
			clonedObj = (QueryPageInput)super.clone();
		}
		catch (CloneNotSupportedException e){
			return null; // should never get here
		}
		return clonedObj;
	}


	/**
	 * Fields left null produce no property at all, so a fresh instance yields a set with only its
	 * type.
	 */
	public SiebelPropertySet toPropertySet(){
		SiebelPropertySet ps = new SiebelPropertySet();
		// The type is a literal with the same text as CLASS_PROPERTY, so the two must be kept in
		// step by hand.
		ps.setType("QueryPageInput");
		
		if (fBusObjCacheSize != null) 
			ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);

		if (fNewQuery != null) 
			ps.setProperty(FNEWQUERY_PROPERTY, fNewQuery);

		if (fOutputIntObjectName != null) 
			ps.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName);

		if (fPageSize != null) 
			ps.setProperty(FPAGESIZE_PROPERTY, fPageSize);

		if (fSearchSpec != null) 
			ps.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);

		if (fSortSpec != null) 
			ps.setProperty(FSORTSPEC_PROPERTY, fSortSpec);

		if (fStartRowNum != null) 
			ps.setProperty(FSTARTROWNUM_PROPERTY, fStartRowNum);

		if (fViewMode != null) 
			ps.setProperty(FVIEWMODE_PROPERTY, fViewMode);

		return ps;
	}


	/**
	 * All eight fields are replaced on every call, so nothing set earlier survives a read.
	 */
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		fBusObjCacheSize = ps.getProperty(FBUSOBJCACHESIZE_PROPERTY);
		fNewQuery = ps.getProperty(FNEWQUERY_PROPERTY);
		fOutputIntObjectName = ps.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
		fPageSize = ps.getProperty(FPAGESIZE_PROPERTY);
		fSearchSpec = ps.getProperty(FSEARCHSPEC_PROPERTY);
		fSortSpec = ps.getProperty(FSORTSPEC_PROPERTY);
		fStartRowNum = ps.getProperty(FSTARTROWNUM_PROPERTY);
		fViewMode = ps.getProperty(FVIEWMODE_PROPERTY);
	}
	

	public String getfBusObjCacheSize() {
		return fBusObjCacheSize;
	}

	public void setfBusObjCacheSize(String fBusObjCacheSize) {
		this.fBusObjCacheSize = fBusObjCacheSize;
	}

	public String getfNewQuery() {
		return fNewQuery;
	}

	public void setfNewQuery(String fNewQuery) {
		this.fNewQuery = fNewQuery;
	}

	public String getfOutputIntObjectName() {
		return fOutputIntObjectName;
	}

	public void setfOutputIntObjectName(String fOutputIntObjectName) {
		this.fOutputIntObjectName = fOutputIntObjectName;
	}

	public String getfPageSize() {
		return fPageSize;
	}

	/**
	 * Page size is kept as text; zero, negative or non-numeric values pass through unchecked.
	 */
	public void setfPageSize(String fPageSize) {
		this.fPageSize = fPageSize;
	}

	public String getfSearchSpec() {
		return fSearchSpec;
	}

	public void setfSearchSpec(String fSearchSpec) {
		this.fSearchSpec = fSearchSpec;
	}

	public String getfSortSpec() {
		return fSortSpec;
	}

	public void setfSortSpec(String fSortSpec) {
		this.fSortSpec = fSortSpec;
	}

	public String getfStartRowNum() {
		return fStartRowNum;
	}

	/**
	 * The start row is also stored unparsed, and any range check is left to whatever consumes the
	 * property set.
	 */
	public void setfStartRowNum(String fStartRowNum) {
		this.fStartRowNum = fStartRowNum;
	}

	public String getfViewMode() {
		return fViewMode;
	}

	public void setfViewMode(String fViewMode) {
		this.fViewMode = fViewMode;
	}	

	/**
	 * Fields start as null, and toPropertySet omits any that stay null.
	 */
	protected String fBusObjCacheSize = null; 
	protected String fNewQuery = null; 
	protected String fOutputIntObjectName = null; 
	protected String fPageSize = null; 
	protected String fSearchSpec = null; 
	protected String fSortSpec = null; 
	protected String fStartRowNum = null; 
	protected String fViewMode = null; 
}

/*
 * Holds the input of the Execute operation: twelve scalar settings plus an optional message
 * hierarchy. toPropertySet writes each non-null field as a named property under type
 * "ExecuteInput" and adds the message as a child set. fromPropertySet reads the same names back
 * and parses BusObjCacheSize into a BigDecimal. The JAXB-annotated getters map the same fields to
 * XML elements of matching names, so web-service binding and property-set conversion share one set
 * of fields. equals and hashCode compare all thirteen fields null-safely, and clone gives a copy
 * whose message hierarchy is separate from the original's.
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

@XmlType(name="ExecuteInput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class ExecuteInput implements Serializable, Cloneable, SiebelHierarchy
{
	/**
	 * Leaves every field null; JAXB needs a no-argument constructor to create instances before it
	 * calls the setters.
	 */
	public ExecuteInput ()
	{
	}
	
	/**
	 * Fills the fields from ps. A non-numeric BusObjCacheSize makes the BigDecimal constructor
	 * throw NumberFormatException, which escapes this constructor.
	 */
	public ExecuteInput (SiebelPropertySet ps)
		throws SiebelException
	{
		fromPropertySet (ps);
	}
	
	@Override
	public int hashCode ()
	{
		// Starts at 0 and folds in each non-null field as prime * result + field hash. Null fields
		// are skipped entirely and add no multiplication step. With only fMessageId set to a value
		// hashing to h, the result is h. With fIntObjectName hashing to a and fMessageId to b, it
		// is 51*a + b.
		int result = 0;
		int prime = 51;
	
		if (this.fBusObjCacheSize != null) result = prime * result + this.fBusObjCacheSize.hashCode();
		if (this.fDeleteByUserKey != null) result = prime * result + this.fDeleteByUserKey.hashCode();
		if (this.fErrorOnNonExistingDelete != null) result = prime * result + this.fErrorOnNonExistingDelete.hashCode();
		if (this.fIntObjectName != null) result = prime * result + this.fIntObjectName.hashCode();
		if (this.fMessageId != null) result = prime * result + this.fMessageId.hashCode();
		if (this.fObjectLevelTransactions != null) result = prime * result + this.fObjectLevelTransactions.hashCode();
		if (this.fOutputIntObjectName != null) result = prime * result + this.fOutputIntObjectName.hashCode();
		if (this.fPrimaryRowId != null) result = prime * result + this.fPrimaryRowId.hashCode();
		if (this.fQueryByUserKey != null) result = prime * result + this.fQueryByUserKey.hashCode();
		if (this.fSearchSpec != null) result = prime * result + this.fSearchSpec.hashCode();
		if (this.fSetMinimalReturns != null) result = prime * result + this.fSetMinimalReturns.hashCode();
		if (this.fSiebelMessage != null) result = prime * result + this.fSiebelMessage.hashCode();
		if (this.fStatusObject != null) result = prime * result + this.fStatusObject.hashCode();
		return result;
	}
	
	@Override
	public boolean equals (Object o)
	{
		if (this == o) return true;
		if (o == null) return false;
		// Requires the exact same runtime class, so a subclass instance never equals an
		// ExecuteInput even when every field matches.
		if (o.getClass() != this.getClass()) return false;
		
		ExecuteInput c = (ExecuteInput)o;
		
		if (this.fBusObjCacheSize == null)
		{
			if (c.fBusObjCacheSize != null) return false;
		}
		else 
		{
			// BigDecimal.equals takes scale into account, so values read from "1.0" and "1" are
			// unequal here. hashCode stays consistent with this because BigDecimal.hashCode also
			// depends on scale.
			if (!(this.fBusObjCacheSize.equals(c.fBusObjCacheSize))) return false;
		}
		if (this.fDeleteByUserKey == null)
		{
			if (c.fDeleteByUserKey != null) return false;
		}
		else 
		{
			if (!(this.fDeleteByUserKey.equals(c.fDeleteByUserKey))) return false;
		}
		if (this.fErrorOnNonExistingDelete == null)
		{
			if (c.fErrorOnNonExistingDelete != null) return false;
		}
		else 
		{
			if (!(this.fErrorOnNonExistingDelete.equals(c.fErrorOnNonExistingDelete))) return false;
		}
		if (this.fIntObjectName == null)
		{
			if (c.fIntObjectName != null) return false;
		}
		else 
		{
			if (!(this.fIntObjectName.equals(c.fIntObjectName))) return false;
		}
		if (this.fMessageId == null)
		{
			if (c.fMessageId != null) return false;
		}
		else 
		{
			if (!(this.fMessageId.equals(c.fMessageId))) return false;
		}
		if (this.fObjectLevelTransactions == null)
		{
			if (c.fObjectLevelTransactions != null) return false;
		}
		else 
		{
			if (!(this.fObjectLevelTransactions.equals(c.fObjectLevelTransactions))) return false;
		}
		if (this.fOutputIntObjectName == null)
		{
			if (c.fOutputIntObjectName != null) return false;
		}
		else 
		{
			if (!(this.fOutputIntObjectName.equals(c.fOutputIntObjectName))) return false;
		}
		if (this.fPrimaryRowId == null)
		{
			if (c.fPrimaryRowId != null) return false;
		}
		else 
		{
			if (!(this.fPrimaryRowId.equals(c.fPrimaryRowId))) return false;
		}
		if (this.fQueryByUserKey == null)
		{
			if (c.fQueryByUserKey != null) return false;
		}
		else 
		{
			if (!(this.fQueryByUserKey.equals(c.fQueryByUserKey))) return false;
		}
		if (this.fSearchSpec == null)
		{
			if (c.fSearchSpec != null) return false;
		}
		else 
		{
			if (!(this.fSearchSpec.equals(c.fSearchSpec))) return false;
		}
		if (this.fSetMinimalReturns == null)
		{
			if (c.fSetMinimalReturns != null) return false;
		}
		else 
		{
			if (!(this.fSetMinimalReturns.equals(c.fSetMinimalReturns))) return false;
		}
		if (this.fSiebelMessage == null)
		{
			if (c.fSiebelMessage != null) return false;
		}
		else 
		{
			if (!(this.fSiebelMessage.equals(c.fSiebelMessage))) return false;
		}
		if (this.fStatusObject == null)
		{
			if (c.fStatusObject != null) return false;
		}
		else 
		{
			if (!(this.fStatusObject.equals(c.fStatusObject))) return false;
		}
		return true;
	}
	
	@Override
	public Object clone ()
	{
		ExecuteInput result = null;
		
		try
		{
			// super.clone copies field references. The strings and the BigDecimal are immutable
			// and can be shared, so only the message hierarchy needs its own copy, and a null
			// message stays null in the copy.
			result = (ExecuteInput) super.clone();
			
			if (this.fSiebelMessage != null)
			{
				result.fSiebelMessage = (SiebelHierarchy)((SiebelHierarchy) this.fSiebelMessage).clone();
			}
		}
		catch (CloneNotSupportedException cnsex)
		{
			// Returns null instead of propagating when cloning is refused, so callers must check
			// the result.
			result = null;
		}
		return result;
	}
	
	public SiebelPropertySet toPropertySet ()
	{
		SiebelPropertySet result = null;
		
		result = new SiebelPropertySet ();
		// The type tag here is the same text as CLASS_PROPERTY.
		result.setType ("ExecuteInput");
		// BigDecimal.toString may use exponent notation. A value parsed from "1E+3" is written
		// back as "1E+3", and fromPropertySet parses that to an equal value.
		if(this.fBusObjCacheSize != null) { result.setProperty ("BusObjCacheSize", this.fBusObjCacheSize.toString()); }
		// Only null is skipped; an empty string is still written as a property.
		if(this.fDeleteByUserKey != null) { result.setProperty ("DeleteByUserKey", this.fDeleteByUserKey); }
		if(this.fErrorOnNonExistingDelete != null) { result.setProperty ("ErrorOnNonExistingDelete", this.fErrorOnNonExistingDelete); }
		if(this.fIntObjectName != null) { result.setProperty ("IntObjectName", this.fIntObjectName); }
		if(this.fMessageId != null) { result.setProperty ("MessageId", this.fMessageId); }
		if(this.fObjectLevelTransactions != null) { result.setProperty ("ObjectLevelTransactions", this.fObjectLevelTransactions); }
		if(this.fOutputIntObjectName != null) { result.setProperty ("OutputIntObjectName", this.fOutputIntObjectName); }
		if(this.fPrimaryRowId != null) { result.setProperty ("PrimaryRowId", this.fPrimaryRowId); }
		if(this.fQueryByUserKey != null) { result.setProperty ("QueryByUserKey", this.fQueryByUserKey); }
		if(this.fSearchSpec != null) { result.setProperty ("SearchSpec", this.fSearchSpec); }
		if(this.fSetMinimalReturns != null) { result.setProperty ("SetMinimalReturns", this.fSetMinimalReturns); }
		// The message becomes a child set rather than a property, so fromPropertySet has to look
		// for it among the children.
		if(this.fSiebelMessage != null) { result.addChild (this.fSiebelMessage.toPropertySet()); }
		if(this.fStatusObject != null) { result.setProperty ("StatusObject", this.fStatusObject); }
		return result;
	}
	
	public void fromPropertySet (SiebelPropertySet ps)
		throws SiebelException
	{
		// An absent value and an empty value both leave the field null; any other text must parse
		// as a decimal.
		if((ps.getProperty("BusObjCacheSize") != null) && (!ps.getProperty("BusObjCacheSize").equals("")))
		{
			this.fBusObjCacheSize = new BigDecimal(ps.getProperty("BusObjCacheSize"));
		}
		else
		{
			this.fBusObjCacheSize = null;
		}
		// The string fields take whatever getProperty returns, with no empty-to-null step like the
		// one used for BusObjCacheSize.
		this.fDeleteByUserKey = ps.getProperty("DeleteByUserKey");
		this.fErrorOnNonExistingDelete = ps.getProperty("ErrorOnNonExistingDelete");
		this.fIntObjectName = ps.getProperty("IntObjectName");
		this.fMessageId = ps.getProperty("MessageId");
		this.fObjectLevelTransactions = ps.getProperty("ObjectLevelTransactions");
		this.fOutputIntObjectName = ps.getProperty("OutputIntObjectName");
		this.fPrimaryRowId = ps.getProperty("PrimaryRowId");
		this.fQueryByUserKey = ps.getProperty("QueryByUserKey");
		this.fSearchSpec = ps.getProperty("SearchSpec");
		this.fSetMinimalReturns = ps.getProperty("SetMinimalReturns");
		// Every child is scanned, and a later child of type "SiebelMessage" replaces an earlier
		// one, so the last match wins. If no child matches, fSiebelMessage keeps whatever it held
		// before this call.
		for (int i = 0; i < ps.getChildCount(); i++)
		{
			if (ps.getChild(i).getType().equals("SiebelMessage")) { this.fSiebelMessage =  new SiebelHierarchyImpl (ps.getChild(i)); }
		}
		this.fStatusObject = ps.getProperty("StatusObject");
	}


	/**
	 * JAXB reads and writes through these annotated getters. The empty namespace puts each element
	 * in no namespace, and each element name equals the property-set key. The setters store values
	 * without validation.
	 */
	@XmlElement(namespace="", name="BusObjCacheSize")
	public BigDecimal getfBusObjCacheSize () {
		return fBusObjCacheSize;
	}
	public void setfBusObjCacheSize (BigDecimal val) {
		this.fBusObjCacheSize = val;
	}

	@XmlElement(namespace="", name="DeleteByUserKey")
	public String getfDeleteByUserKey () {
		return fDeleteByUserKey;
	}
	public void setfDeleteByUserKey (String val) {
		this.fDeleteByUserKey = val;
	}

	@XmlElement(namespace="", name="ErrorOnNonExistingDelete")
	public String getfErrorOnNonExistingDelete () {
		return fErrorOnNonExistingDelete;
	}
	public void setfErrorOnNonExistingDelete (String val) {
		this.fErrorOnNonExistingDelete = val;
	}

	@XmlElement(namespace="", name="IntObjectName")
	public String getfIntObjectName () {
		return fIntObjectName;
	}
	public void setfIntObjectName (String val) {
		this.fIntObjectName = val;
	}

	@XmlElement(namespace="", name="MessageId")
	public String getfMessageId () {
		return fMessageId;
	}
	public void setfMessageId (String val) {
		this.fMessageId = val;
	}

	@XmlElement(namespace="", name="ObjectLevelTransactions")
	public String getfObjectLevelTransactions () {
		return fObjectLevelTransactions;
	}
	public void setfObjectLevelTransactions (String val) {
		this.fObjectLevelTransactions = val;
	}

	@XmlElement(namespace="", name="OutputIntObjectName")
	public String getfOutputIntObjectName () {
		return fOutputIntObjectName;
	}
	public void setfOutputIntObjectName (String val) {
		this.fOutputIntObjectName = val;
	}

	@XmlElement(namespace="", name="PrimaryRowId")
	public String getfPrimaryRowId () {
		return fPrimaryRowId;
	}
	public void setfPrimaryRowId (String val) {
		this.fPrimaryRowId = val;
	}

	@XmlElement(namespace="", name="QueryByUserKey")
	public String getfQueryByUserKey () {
		return fQueryByUserKey;
	}
	public void setfQueryByUserKey (String val) {
		this.fQueryByUserKey = val;
	}

	@XmlElement(namespace="", name="SearchSpec")
	public String getfSearchSpec () {
		return fSearchSpec;
	}
	public void setfSearchSpec (String val) {
		this.fSearchSpec = val;
	}

	@XmlElement(namespace="", name="SetMinimalReturns")
	public String getfSetMinimalReturns () {
		return fSetMinimalReturns;
	}
	public void setfSetMinimalReturns (String val) {
		this.fSetMinimalReturns = val;
	}

	@XmlElement(namespace="", name="SiebelMessage")
	public SiebelHierarchy getfSiebelMessage () {
		return fSiebelMessage;
	}
	public void setfSiebelMessage (SiebelHierarchy val) {
		this.fSiebelMessage = val;
	}

	@XmlElement(namespace="", name="StatusObject")
	public String getfStatusObject () {
		return fStatusObject;
	}
	public void setfStatusObject (String val) {
		this.fStatusObject = val;
	}

	/**
	 * Null marks an absent value throughout: such a field is left out of toPropertySet, skipped in
	 * hashCode, and matched only by another null in equals.
	 */
	protected BigDecimal fBusObjCacheSize = null;
	protected String fDeleteByUserKey = null;
	protected String fErrorOnNonExistingDelete = null;
	protected String fIntObjectName = null;
	protected String fMessageId = null;
	protected String fObjectLevelTransactions = null;
	protected String fOutputIntObjectName = null;
	protected String fPrimaryRowId = null;
	protected String fQueryByUserKey = null;
	protected String fSearchSpec = null;
	protected String fSetMinimalReturns = null;
	protected SiebelHierarchy fSiebelMessage = null;
	protected String fStatusObject = null;


	/**
	 * These two constants hold the four-character text "null", not a null reference.
	 */
	public static final String SIEBEL_REPOSITORY = "null";
	public static final String SIEBEL_VERSION = "null";
	public static final String CLASS_PROPERTY = "ExecuteInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * These are the same keys that toPropertySet and fromPropertySet spell out as literals, so
	 * renaming a key means changing it in both places.
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
	protected static final String FDELETEBYUSERKEY_PROPERTY = "DeleteByUserKey";
	protected static final String FERRORONNONEXISTINGDELETE_PROPERTY = "ErrorOnNonExistingDelete";
	protected static final String FINTOBJECTNAME_PROPERTY = "IntObjectName";
	protected static final String FMESSAGEID_PROPERTY = "MessageId";
	protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions";
	protected static final String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	protected static final String FQUERYBYUSERKEY_PROPERTY = "QueryByUserKey";
	protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
	protected static final String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";
}

/*
 * Holds the values of a paged query result as a serializable, cloneable object that converts to
 * and from a SiebelPropertySet and is exposed to JAXB through its annotated getters. Eight flat
 * values (seven strings and the BigDecimal NumOutputObjects) sit beside one nested SiebelHierarchy
 * payload. toPropertySet writes each non-null value under its property-name constant and adds the
 * payload as a child set. fromPropertySet reads the same names back, parses the count into a
 * BigDecimal and takes the payload from a child whose type is SiebelMessage. equals, hashCode and
 * clone all walk the same field list, so a new field has to be added to each of them and to both
 * conversions.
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

@XmlType(name = "QueryPageOutput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class QueryPageOutput implements Serializable, Cloneable, SiebelHierarchy
{

	/** Type fully qualified name for introspection */
	public static final String SIEBEL_REPOSITORY = "null" ;

	/** Version for introspection */
	public static final String SIEBEL_VERSION = "null" ;

	/** Class name for conversion to a property set **/
	public static final String CLASS_PROPERTY = "QueryPageOutput" ;

	/** Property that tells whether we index like an array to set properties **/
	public static final boolean USING_LIST = true ;
	
	/** Property that tells whether we set a Type for elements of lists **/
	public static final boolean PS_TYPE_REQUIRED = false ;
	
	/** Property for WSDL **/
	protected static final String FERRORCODE_PROPERTY = "ErrorCode" ;
	/**
	 * These keys are used by both toPropertySet and fromPropertySet, so changing one alters the
	 * name written and the name read together.
	 */
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp" ;
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec" ;
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol" ;
	protected static final String FLASTPAGE_PROPERTY = "LastPage" ;
	protected static final String FNUMOUTPUTOBJECTS_PROPERTY = "NumOutputObjects" ;
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode" ;
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol" ;
	/**
	 * Unlike the other keys, this is compared with a child set's type in fromPropertySet, not
	 * looked up as a property.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage" ;
	
	

	/** Constructs with no values **/
	public QueryPageOutput()
	{
	}

	/** Constructs with values from a PropertySet **/
	public QueryPageOutput(SiebelPropertySet propSet) throws SiebelException
	{
		// A null propSet throws NullPointerException at the first getProperty call, and
		// non-numeric NumOutputObjects text throws NumberFormatException.
		fromPropertySet(propSet);
	}

	
	/** Computes hash code **/
	@Override public int hashCode()
	{
		final int prime = 51;
		int result = 0;

		// Null fields are skipped rather than folded in as zero, so they neither add to nor shift
		// the running value. Example: with only fErrorCode (hash h1) and fLastPage (hash h2) set,
		// result goes 0, then h1, then 51*h1 + h2; int overflow wraps silently.
		if (this.fErrorCode != null) result = prime * result + this.fErrorCode.hashCode(); 
		if (this.fErrorContextIntComp != null) result = prime * result + this.fErrorContextIntComp.hashCode(); 
		if (this.fErrorContextSearchSpec != null) result = prime * result + this.fErrorContextSearchSpec.hashCode(); 
		if (this.fErrorSymbol != null) result = prime * result + this.fErrorSymbol.hashCode(); 
		if (this.fLastPage != null) result = prime * result + this.fLastPage.hashCode(); 
		if (this.fNumOutputObjects != null) result = prime * result + this.fNumOutputObjects.hashCode(); 
		if (this.fOMErrorCode != null) result = prime * result + this.fOMErrorCode.hashCode(); 
		if (this.fOMErrorSymbol != null) result = prime * result + this.fOMErrorSymbol.hashCode(); 
		if (this.fSiebelMessage != null) result = prime * result + this.fSiebelMessage.hashCode(); 
		return result;		
	}

	/** Tests equality to another object **/
	@Override public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		// Requires the exact same class, so a subclass instance never equals a QueryPageOutput,
		// which keeps equals symmetric.
		if (obj.getClass() != this.getClass()) return false;
		
		QueryPageOutput other = (QueryPageOutput)obj;

		// Each pair of fields must be both null or equal by equals(); the first mismatch returns
		// false. hashCode reads the same fields in the same order.
		if (this.fErrorCode == null) 
		{
			if (other.fErrorCode != null) return false;
		}
		else
		{
			if (!this.fErrorCode.equals(other.fErrorCode)) return false;
		}
		if (this.fErrorContextIntComp == null) 
		{
			if (other.fErrorContextIntComp != null) return false;
		}
		else
		{
			if (!this.fErrorContextIntComp.equals(other.fErrorContextIntComp)) return false;
		}
		if (this.fErrorContextSearchSpec == null) 
		{
			if (other.fErrorContextSearchSpec != null) return false;
		}
		else
		{
			if (!this.fErrorContextSearchSpec.equals(other.fErrorContextSearchSpec)) return false;
		}
		if (this.fErrorSymbol == null) 
		{
			if (other.fErrorSymbol != null) return false;
		}
		else
		{
			if (!this.fErrorSymbol.equals(other.fErrorSymbol)) return false;
		}
		if (this.fLastPage == null) 
		{
			if (other.fLastPage != null) return false;
		}
		else
		{
			if (!this.fLastPage.equals(other.fLastPage)) return false;
		}
		if (this.fNumOutputObjects == null) 
		{
			if (other.fNumOutputObjects != null) return false;
		}
		else
		{
			if (!this.fNumOutputObjects.equals(other.fNumOutputObjects)) return false;
		}
		if (this.fOMErrorCode == null) 
		{
			if (other.fOMErrorCode != null) return false;
		}
		else
		{
			if (!this.fOMErrorCode.equals(other.fOMErrorCode)) return false;
		}
		if (this.fOMErrorSymbol == null) 
		{
			if (other.fOMErrorSymbol != null) return false;
		}
		else
		{
			if (!this.fOMErrorSymbol.equals(other.fOMErrorSymbol)) return false;
		}
		if (this.fSiebelMessage == null) 
		{
			if (other.fSiebelMessage != null) return false;
		}
		else
		{
			// The payload is compared with its own equals(), so whether two messages match depends
			// on the SiebelHierarchy implementation.
			if (!this.fSiebelMessage.equals(other.fSiebelMessage)) return false;
		}

		return true;
	}

	/** Clones into another object **/
	@Override public Object clone()
	{
		QueryPageOutput clone;

		try
		{
			// super.clone() copies every field by reference; strings and BigDecimal are immutable,
			// so sharing them cannot let one copy change the other.
			clone = (QueryPageOutput)super.clone();
			// Only the payload is replaced, using its own clone(), so the copy does not hold the
			// original's hierarchy reference.
			if (this.fSiebelMessage != null) clone.fSiebelMessage = (SiebelHierarchy)this.fSiebelMessage.clone(); 
		}
		catch (CloneNotSupportedException e)
		{
			// Callers get null instead of an exception here and must check for it.
			return null;
		}
		
		return clone;
	}
	
	/** Converts to a SiebelPropertySet **/
	@Override public SiebelPropertySet toPropertySet()
	{
		SiebelPropertySet propSet = new SiebelPropertySet();
		
		propSet.setType(CLASS_PROPERTY);

		// Null fields are left out of the set entirely rather than written as empty values.
		if (this.fErrorCode != null) propSet.setProperty(FERRORCODE_PROPERTY, this.fErrorCode);
		if (this.fErrorContextIntComp != null) propSet.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, this.fErrorContextIntComp);
		if (this.fErrorContextSearchSpec != null) propSet.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, this.fErrorContextSearchSpec);
		if (this.fErrorSymbol != null) propSet.setProperty(FERRORSYMBOL_PROPERTY, this.fErrorSymbol);
		if (this.fLastPage != null) propSet.setProperty(FLASTPAGE_PROPERTY, this.fLastPage);
		// The count goes out as BigDecimal.toString(), which new BigDecimal(String) parses back to
		// an equal value: 42 is written as "42" and read back as 42.
		if (this.fNumOutputObjects != null) propSet.setProperty(FNUMOUTPUTOBJECTS_PROPERTY, this.fNumOutputObjects.toString());
		if (this.fOMErrorCode != null) propSet.setProperty(FOMERRORCODE_PROPERTY, this.fOMErrorCode);
		if (this.fOMErrorSymbol != null) propSet.setProperty(FOMERRORSYMBOL_PROPERTY, this.fOMErrorSymbol);
		// The payload becomes a child set, not a property; fromPropertySet restores it only if
		// that child's type is SiebelMessage.
		if (this.fSiebelMessage != null) propSet.addChild(this.fSiebelMessage.toPropertySet());

		return propSet;
	}

	/** Converts from a SiebelPropertySet **/
	@Override public void fromPropertySet(SiebelPropertySet propSet) throws SiebelException
	{
		// String values are stored as read, so an empty string stays empty instead of becoming
		// null as the count does.
		this.fErrorCode = propSet.getProperty(FERRORCODE_PROPERTY);
		this.fErrorContextIntComp = propSet.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		this.fErrorContextSearchSpec = propSet.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		this.fErrorSymbol = propSet.getProperty(FERRORSYMBOL_PROPERTY);
		this.fLastPage = propSet.getProperty(FLASTPAGE_PROPERTY);
		// Null and empty text both leave the count null, so "" never reaches the BigDecimal
		// constructor; other non-numeric text throws NumberFormatException after the four fields
		// above are already overwritten.
		if (propSet.getProperty(FNUMOUTPUTOBJECTS_PROPERTY) != null && !propSet.getProperty(FNUMOUTPUTOBJECTS_PROPERTY).equals("")) this.fNumOutputObjects = new BigDecimal(propSet.getProperty(FNUMOUTPUTOBJECTS_PROPERTY));
		else this.fNumOutputObjects = null;
		this.fOMErrorCode = propSet.getProperty(FOMERRORCODE_PROPERTY);
		this.fOMErrorSymbol = propSet.getProperty(FOMERRORSYMBOL_PROPERTY);
		// Cleared first so a payload from an earlier call does not survive when no child matches.
		this.fSiebelMessage = null;
		for (int i = 0; i < propSet.getChildCount(); i++)
		{
			// When several children have type SiebelMessage, the last one wins.
			if (propSet.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) this.fSiebelMessage = new SiebelHierarchyImpl(propSet.getChild(i));
		}
	}

	/**
	 * Returns the errorCode for this object
	 */ 
	@XmlElement(namespace="", name="ErrorCode") public String getfErrorCode()
	{
		return fErrorCode ;
	}
	/**
	 * Sets the errorCode for this object
	 */ 
	public void setfErrorCode(String value)
	{
		fErrorCode = value ;
	}
	/**
	 * Returns the errorContextIntComp for this object
	 */ 
	@XmlElement(namespace="", name="ErrorContextIntComp") public String getfErrorContextIntComp()
	{
		return fErrorContextIntComp ;
	}
	/**
	 * Sets the errorContextIntComp for this object
	 */ 
	public void setfErrorContextIntComp(String value)
	{
		fErrorContextIntComp = value ;
	}
	/**
	 * Returns the errorContextSearchSpec for this object
	 */ 
	@XmlElement(namespace="", name="ErrorContextSearchSpec") public String getfErrorContextSearchSpec()
	{
		return fErrorContextSearchSpec ;
	}
	/**
	 * Sets the errorContextSearchSpec for this object
	 */ 
	public void setfErrorContextSearchSpec(String value)
	{
		fErrorContextSearchSpec = value ;
	}
	/**
	 * Returns the errorSymbol for this object
	 */ 
	@XmlElement(namespace="", name="ErrorSymbol") public String getfErrorSymbol()
	{
		return fErrorSymbol ;
	}
	/**
	 * Sets the errorSymbol for this object
	 */ 
	public void setfErrorSymbol(String value)
	{
		fErrorSymbol = value ;
	}
	/**
	 * Returns the LastPage for this object
	 */ 
	@XmlElement(namespace="", name="LastPage") public String getfLastPage()
	{
		return fLastPage ;
	}
	/**
	 * Sets the LastPage for this object
	 */ 
	public void setfLastPage(String value)
	{
		fLastPage = value ;
	}
	/**
	 * Returns the NumOutputObjects for this object
	 */ 
	@XmlElement(namespace="", name="NumOutputObjects") public BigDecimal getfNumOutputObjects()
	{
		return fNumOutputObjects ;
	}
	/**
	 * Sets the NumOutputObjects for this object
	 */ 
	public void setfNumOutputObjects(BigDecimal value)
	{
		fNumOutputObjects = value ;
	}
	/**
	 * Returns the OMErrorCode for this object
	 */ 
	@XmlElement(namespace="", name="OMErrorCode") public String getfOMErrorCode()
	{
		return fOMErrorCode ;
	}
	/**
	 * Sets the OMErrorCode for this object
	 */ 
	public void setfOMErrorCode(String value)
	{
		fOMErrorCode = value ;
	}
	/**
	 * Returns the OMErrorSymbol for this object
	 */ 
	@XmlElement(namespace="", name="OMErrorSymbol") public String getfOMErrorSymbol()
	{
		return fOMErrorSymbol ;
	}
	/**
	 * Sets the OMErrorSymbol for this object
	 */ 
	public void setfOMErrorSymbol(String value)
	{
		fOMErrorSymbol = value ;
	}
	/**
	 * Returns the SiebelMessage for this object
	 */ 
	@XmlElement(namespace="", name="SiebelMessage") public SiebelHierarchy getfSiebelMessage()
	{
		// Returns the held hierarchy itself, so changes made through it are seen by this object.
		return fSiebelMessage ;
	}
	/**
	 * Sets the SiebelMessage for this object
	 */ 
	public void setfSiebelMessage(SiebelHierarchy value)
	{
		fSiebelMessage = value ;
	}


	/**
	 * Every field starts null, meaning absent: null fields are skipped by toPropertySet and
	 * hashCode and match only null in equals.
	 */
	protected String fErrorCode = null ;
	protected String fErrorContextIntComp = null ;
	protected String fErrorContextSearchSpec = null ;
	protected String fErrorSymbol = null ;
	protected String fLastPage = null ;
	protected BigDecimal fNumOutputObjects = null ;
	protected String fOMErrorCode = null ;
	protected String fOMErrorSymbol = null ;
	protected SiebelHierarchy fSiebelMessage = null ;
	
}

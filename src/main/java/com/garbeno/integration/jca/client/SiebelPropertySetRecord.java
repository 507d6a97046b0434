package com.garbeno.integration.jca.client;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.data.SiebelPropertySet;

import java.io.Serializable;

/**
 * This is an implementation of Siebel's SiebelPropertySet as a record
 * object. Use this object wherever you would use a SiebelPropertySet object
 * to allow calls to the application server.
 */
public class SiebelPropertySetRecord  
	extends SiebelPropertySet
	implements SiebelRecordInterface, Serializable  {

	/**
	 * Default constructor for the SiebelPropertySetRecord class
	 */
	public SiebelPropertySetRecord() {
	}
    /**
     * Constructor that initializes a SiebelPropertySetRecord object
     * bases on another Siebel property set.
     * @param copy  The source object to initialize. 
     */
    public SiebelPropertySetRecord(SiebelPropertySet copy)
        throws CSSException
    {
        // Fills this record by walking the source with dup.
        dup(this, copy);
    }

    /**
     * Constructor to initialize a SiebelPropertySetRecord object
     * based in CSSPropertySetEx object.
     * @param underlyingPS  The property set to base the record on.
     */
    public SiebelPropertySetRecord(CSSPropertySetEx underlyingPS)
        throws CSSException
    {
        // Hands underlyingPS to the superclass; dup is not used on this path.
        super(underlyingPS); 
    }

	/**
	 * Copies type, value, properties, children, byte value and file
	 * reference of source into copy, recursing into the children.
	 */
	public void dup(SiebelPropertySet copy, SiebelPropertySet source) {
		// copy is not cleared first. Existing properties with matching names are overwritten, and
		// new children are appended after any children copy already has.
		copy.setType(source.getType());
		copy.setValue(source.getValue());

		// passing local properties
		String propName = source.getFirstProperty();
		// The walk stops at the first null or empty name. That property, and any returned after
		// it, is not copied.
		while (propName != null && !propName.equals("")) {
			copy.setProperty(propName, source.getProperty(propName));
			propName = source.getNextProperty();
		}

		// passing children
		for (int idx = 0; idx < source.getChildCount(); idx++) {
			// Each child becomes a new plain SiebelPropertySet filled recursively, so children in
			// the copy are not SiebelPropertySetRecord instances.
			SiebelPropertySet target = new SiebelPropertySet();
			dup(target, source.getChild(idx));
			copy.addChild(target);
		}
		copy.setByteValue(source.getByteValue());
		copy.setFileReference(source.getFileReference());
	}

    /**
     * This method initializes the SiebelPropertySetRecord object based
     * on the SiebelPropertySet passed in as a parameter.
     * @param src The Siebel Property set to be cloned.
     */
	public void fromPropertySet(SiebelPropertySet src) 
        throws CSSException {
		dup(this, src);
	}

	/**
	 * Return a reference to this SiebelPropertySetRecord object
	 * as a SiebelPropertySet object.  Changes to the SiebelPropertySet
	 * are reflected the SiebelPropertySetRecord that returns it.
	 * @return SiebelPropertySet - The SiebelPropertySet initialized with information from this record.
	 */
	public SiebelPropertySet toPropertySet() {
		// Returns this record itself, not a copy, so both references see the same changes.
		return this;
	}
    /**
     * Return the underlying CSSPropertySetEx object
     * @return CSSPropertySetEx 
     */
    public CSSPropertySetEx toCSSPropertySetEx()
    {
        return getUnderlyingObject();
    }

    /**
	 * Returns the name of the record.
	 * @return The record name string is returned
	 */
	public String  getRecordName() {

		return m_recordName;
	}

	/**
	 * Returns the descrition of the record
	 * @return The record discription string is returned
	 */
	public String  getRecordShortDescription() {
		return m_description;
	}
	/**
	 * Sets the record's name
	 * @param recordName The name of the record
	 */
	public void setRecordName(String  recordName) {
		m_recordName = recordName;
	}

	/**
	 * Set the record's description.
	 * @param description The description of the record
	 */
	public void setRecordShortDescription(String  description) {
		m_description = description;
	}

    /**
     * Returns an integer hashvalue for the object. If two objects
     * are equal, they compute an identical hashcode  
     * @return int  hashcode for the object
     */
    public int hashCode()
        {
            // Uses only the name and description, the same two fields equals compares, so equal
            // records hash equal. The "" prefix turns a null name into the text "null" instead of
            // throwing. With the defaults, this is the hash of the two default strings joined
            // together.
            return (""+m_recordName + m_description).hashCode();
        }

    /*
     * Compares this object with the specified object for equality. The
     * result if this method is false if the Object parameter is null, if 
     * it is not the same class as this object, or if the record name or
     * description differs. Otherwise this method returns true.
     * @param   obj   the object to compare this record against.
     * @return  boolean    <code>true</code> if the objects are equal; <code>false</code> otherwise.
     */
    public boolean equals(Object obj) {

        CSSPropertySetEx tmpPropSet = null;

        if (obj == null) return false;
        // Requires an exact class match, so a subclass instance never equals a
        // SiebelPropertySetRecord. Properties, children and values play no part in equality.
        if (obj.getClass() != this.getClass()) return false;
        SiebelPropertySetRecord compareTo = (SiebelPropertySetRecord) obj;
		
        if (m_recordName == null) 
        { 
        	if (compareTo.m_recordName != null) return false;
        }
        else if (!this.m_recordName.equals(compareTo.m_recordName)) return false;
        
        if (this.m_description == null) 
        { 
       		if (compareTo.m_description != null) return false;
        }
        else if (!m_description.equals(compareTo.m_description)) return false;
        
        return true;
    }

    /**
     * Returns a copy of the object, or null if cloning is not supported
     */				
	public Object clone()
    {
        SiebelPropertySetRecord ret = null;
        try
        {
            // If the superclass refuses to clone, the exception is swallowed and null is returned.
            ret = (SiebelPropertySetRecord) super.clone();
        } 
        catch (CloneNotSupportedException exp) 
        {
            // doing nothing
        }

        return ret;
    }
    
    //////////////////////////////////////////////////////////////////////
    // additional methods (not part of the Record Interface.
    //////////////////////////////////////////////////////////////////////
    
    /**
     * Sets a document object on the property set. This is not part of
     * the Record interface.
     *
     * @param	doc an object that repressents the document
     */
    public void setDocument(Object doc){
    	document = doc;
    }

    /**
     * Returns the document object of the property set. This is not part of
     * the Record interface.
     *
     * @return	Object the document object
     */
    public Object getDocument(){
    	return document;
    }
    
    /**
     * Returns the rowid of the object or null if none available. This
     * is not part of the Record interface.
     * 
     * @return String the rowid of the object
     */
    public String getRowID() {
    	return rowID;
    }
    
    /**
     * Sets a rowid of an object. This is not part of the Record interface.
     *
     * @param	id the rowID of the object
     */
    public void setRowID(String id){
    	rowID = id;
    }
	//////////////////////////////////////////////////////////////////////
	// private data
	//////////////////////////////////////////////////////////////////////
	private Object document;		// document object reflected by this property set
	private String rowID;			// rowid of the document (if available)
	
	private String m_recordName = "Siebel property set record";
	private String m_description ="A record wrapper for Siebel's property sets";
}

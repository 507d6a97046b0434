package com.garbeno.integration.jca.client;

import com.garbeno.common.common.CSSException;
import com.garbeno.data.SiebelPropertySet;

import java.io.Serializable;

import javax.resource.cci.Record;

/**
 * The Record Interface for Siebel Systems. All Records supplied by 
 * Siebel support the SiebelRecordInterface and the Serializable 
 * interfaces.
 */
public interface SiebelRecordInterface extends Record, Serializable {
	/**
	 * This method initializes the SiebelRecordInterface object based
	 * on the SiebelPropertySet passed in as a parameter.
	 * @param src The Siebel Property set to be cloned.
	 */
    public void fromPropertySet(SiebelPropertySet src) throws CSSException;

	/**
	 * Return a reference to this SiebelRecordInterface object
	 * as a SiebelPropertySet object.  Changes to the SiebelPropertySet
	 * are reflected the SiebelRecordInterface that returns it.
	 * @return SiebelPropertySet - The SiebelPropertySet initialized with information from this record.
	 */
    public SiebelPropertySet toPropertySet();
}

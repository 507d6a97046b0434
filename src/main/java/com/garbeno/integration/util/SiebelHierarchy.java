package com.garbeno.integration.util;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;

import java.io.Serializable;

/**
 * A hierarchy that can be converted from and to a property set.
 */
public interface SiebelHierarchy extends Cloneable, Serializable {
	/**
	 * @param ps
	 *            SiebelPropertySet datatype.
	 * @throws SiebelException
	 *             implementation for the conversion operation.
	 */
	void fromPropertySet(SiebelPropertySet ps) throws SiebelException;

	/**
	 * @return SiebelPropertySet datatype
	 */
	SiebelPropertySet toPropertySet();

	/**
	 * Method need to be implemented for tree structure.
	 * 
	 * @return clone of the tree.
	 */
	Object clone();

	/**
	 * Method that is going to be needed to compare the clone of the tree.
	 * 
	 * @param first
	 *            SiebelHierarchy type.
	 * @return flag determination to see if the clone is the same.
	 */
	boolean equals(Object first);
}

package com.garbeno.integration.util;

import com.garbeno.data.SiebelPropertySet;

import java.io.Serializable;

/**
 * Property set backed implementation of SiebelHierarchy.
 */
public class SiebelHierarchyImpl implements SiebelHierarchy, Serializable {
	/**
	 * Initialization of the property set
	 */
	public SiebelHierarchyImpl() {
		// An empty set is created so that clone and equals can read type, value and children
		// without a null check.
		m_propertySet = new SiebelPropertySet();
	}

	/**
	 * Public constructor that takes parameter.
	 * 
	 * @param ps
	 *            SiebelPropertySet data
	 */
	public SiebelHierarchyImpl(SiebelPropertySet ps) {
		// The given set is wrapped, not copied, so changes made through either reference show in
		// both.
		m_propertySet = ps;
	}

	/**
	 * The conversion operation.
	 * 
	 * @param ps
	 *            SiebelPropertySet datatype. It always assumed that if this is
	 *            being potentially null, then it is an error.
	 */
	public void fromPropertySet(SiebelPropertySet ps) {
		// Replaces the wrapped set by reference; a null argument is stored as is, and clone or
		// equals then fail with NullPointerException.
		m_propertySet = ps;
	}

	/**
	 * the conversion from the property set representation to the instance.
	 * 
	 * @return SiebelPropertySet instance.
	 */
	public SiebelPropertySet toPropertySet() {
		return m_propertySet;
	}

	/**
	 * Method need to be implemented for tree structure.
	 * 
	 * @return clone of the tree.
	 */
	public Object clone() {
		Object tempReturn = null;
		Object temp = null;

		// A new set is built so the copy shares no properties with the source.
		SiebelPropertySet clonePS = new SiebelPropertySet();

		if (m_propertySet.getType() != null) {
			clonePS.setType(m_propertySet.getType());
		}

		if (m_propertySet.getValue() != null) {
			clonePS.setValue(m_propertySet.getValue());
		}

		/*
		 * If a Property Set has an attached hashtable then it will have to copy
		 * it in the clone.
		 */
		for (String tempProp = m_propertySet.getFirstProperty(); 
				!tempProp.equals(""); ) {
			// Names are walked with the set's own cursor until an empty name ends the walk.
			if (m_propertySet.getProperty(tempProp) != null) {
				clonePS.setProperty(tempProp, 
						m_propertySet.getProperty(tempProp));
			}
			tempProp = m_propertySet.getNextProperty();
		}

		// Each child is wrapped and cloned recursively, so the copy shares no child set at any
		// depth.
		for (int ii = 0; ii < m_propertySet.getChildCount(); ii++) {
			clonePS.addChild(((SiebelHierarchyImpl) (new SiebelHierarchyImpl(
					m_propertySet.getChild(ii))).clone()).toPropertySet());
		}

		tempReturn = new SiebelHierarchyImpl(clonePS);

		return tempReturn;
	}

	/**
	 * Method that is going to be needed to compare the clone of the tree.
	 * 
	 * @param obj
	 *            SiebelHierarchy type.
	 * @return flag determination to see if the clone is the same.
	 */
	public boolean equals(Object obj) {
		boolean returnValue = false;
		Object temp = null;
		Object tempObj = null;

		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (obj.getClass() != this.getClass()) {
			return false;
		}

		SiebelHierarchyImpl SiebelPropertySetObject = (SiebelHierarchyImpl) obj;

		// Type and value compare case-sensitively, and null matches only null.
		if (m_propertySet.getType() == null) {
			if (SiebelPropertySetObject.m_propertySet.getType() != null) {
				return false;
			}
		} else {
			if (!m_propertySet.getType().equals(
					SiebelPropertySetObject.m_propertySet.getType())) {
				return false;
			}
		}

		if (m_propertySet.getValue() == null) {
			if (SiebelPropertySetObject.m_propertySet.getValue() != null) {
				return false;
			}
		} else {
			if (!m_propertySet.getValue().equals(
					SiebelPropertySetObject.m_propertySet.getValue())) {
				return false;
			}
		}

		// First pass: every property here must exist in the other set with an equal value.
		for (String tempProp = m_propertySet.getFirstProperty(); 
				!tempProp.equals(""); ) {
			if (!SiebelPropertySetObject.m_propertySet
					.propertyExists(tempProp)) {
				return false;
			}

			if (m_propertySet.getProperty(tempProp) == null) {
				if (SiebelPropertySetObject.m_propertySet
						.getProperty(tempProp) != null) {
					return false;
				}
			} else {
				if (!SiebelPropertySetObject.m_propertySet.getProperty(
						tempProp).equals(
						m_propertySet.getProperty(tempProp))) {
					return false;
				}
			}

			tempProp = m_propertySet.getNextProperty();
		}

		// Second pass checks names only, catching properties that exist only in the other set;
		// together the passes require equal name sets.
		for (String tempProp = 
			SiebelPropertySetObject.m_propertySet.getFirstProperty(); 
				!tempProp.equals(""); ) {
			if (!m_propertySet.propertyExists(tempProp)) {
				return false;
			}

			tempProp = SiebelPropertySetObject.m_propertySet.getNextProperty();
		}

		// Children are compared pairwise by position, so the same children in a different order
		// are not equal.
		if (m_propertySet.getChildCount() != 
			SiebelPropertySetObject.m_propertySet.getChildCount()) {
			return false;
		}

		for (int ii = 0; ii < m_propertySet.getChildCount(); ii++) {
			SiebelHierarchyImpl tempV1 = new SiebelHierarchyImpl(
					m_propertySet.getChild(ii));
			SiebelHierarchyImpl tempV2 = new SiebelHierarchyImpl(
					SiebelPropertySetObject.m_propertySet.getChild(ii));

			if ((tempV1 != null) && (tempV2 == null)) {
				return false;
			}

			if (!tempV1.equals(tempV2)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Property set of the datatype.
	 */
	protected SiebelPropertySet m_propertySet = null;
}

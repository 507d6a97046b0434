/*
 * Wraps an enumeration of hashtable values and passes each value on, except that a CSSNullObject
 * placeholder is returned as null. Placeholders still count as elements, because hasMoreElements
 * only asks the wrapped enumeration.
 */
package com.garbeno.common.common;

import java.util.Enumeration;

/**
 *
 * filter to hide null objects from external users
 *
 *
 */

 final class CSSHashtableValueEnumerator implements Enumeration {
	// ////////////////////////////////////////////////////////////////////////
	// Constructors
	// ////////////////////////////////////////////////////////////////////////
	CSSHashtableValueEnumerator(Enumeration hashValueEnum) {
		m_hashValEnum = hashValueEnum;
	}


	// ////////////////////////////////////////////////////////////////////////
	// Public methods
	// ////////////////////////////////////////////////////////////////////////
	public boolean hasMoreElements() {
		return m_hashValEnum.hasMoreElements();
	}

	public Object nextElement() {
		Object oRet = null;

		oRet = m_hashValEnum.nextElement();
		// Any other value is returned unchanged.
		if (oRet instanceof CSSNullObject)
			oRet = null;

		return oRet;
	}



	// ////////////////////////////////////////////////////////////////////////
	// Member variables
	// ////////////////////////////////////////////////////////////////////////
	private Enumeration m_hashValEnum = null;
}

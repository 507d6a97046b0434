package com.garbeno.common.common;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A Hashtable that accepts null values: a null is stored as a CSSNullObject
 * and given back as null.
 */
public class CSSHashtable extends Hashtable {
	private static final CSSNullObject NULL_OBJECT = new CSSNullObject();

	public synchronized Object put(Object key, Object value) {
		return unwrap(super.put(key, value == null ? NULL_OBJECT : value));
	}

	public synchronized Object get(Object key) {
		return unwrap(super.get(key));
	}

	public synchronized Enumeration elements() {
		return new CSSHashtableValueEnumerator(super.elements());
	}

	private static Object unwrap(Object value) {
		return value instanceof CSSNullObject ? null : value;
	}
}

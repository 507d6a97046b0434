/*
 * Describes one method by name, display name, operation name and row id, with its ordered
 * BSMethodArgs in a Vector. The arguments can be handed over as a whole vector or added one at a
 * time through addMethodArgs.
 */
package com.garbeno.integration.common;

import java.util.Vector;

public class BSMethodObject {

	private String m_methodName;
	private String m_methodDisplayName;
	private String m_OperationName;
	private String m_rowId;
	/**
	 * Order of insertion is kept, and Vector synchronizes each single call but not a sequence of
	 * calls.
	 */
	private Vector<BSMethodArgs> m_args;

	/**
	 * Display and operation names are also null here, since fields default to null.
	 */
	public BSMethodObject() {
		m_methodName = null;
		m_rowId = null;
		m_args = null;
	}

	/**
	 * Keeps the caller's vector itself rather than a copy, so later changes through either
	 * reference are seen by both.
	 */
	public BSMethodObject(String mth, String mth_id, Vector<BSMethodArgs> args) {
		m_methodName = mth;
		m_rowId =mth_id;
		m_args = args;
	}
	
	/**
	 * Creates the vector on first use, so adding works after either constructor even when args was
	 * null; a null argument is appended as is.
	 */
	public void addMethodArgs(BSMethodArgs args) {
		if(m_args==null)
			m_args = new Vector<BSMethodArgs>();
		m_args.add(args);
	}

	public void setMethodName(String mth) {
		m_methodName = mth;
	}

	public String getMethodName() {
		return m_methodName;
	}

	public void setRowId(String mth_id) {
		m_rowId = mth_id;
	}

	public String getRowId() {
		return m_rowId;
	}

	public void setArgs(Vector<BSMethodArgs> args) {
		m_args = args;
	}

	/**
	 * Returns the stored vector, not a copy, or null if none was given and nothing was added.
	 */
	public Vector<BSMethodArgs> getArgs() {
		return m_args;
	}
	
	public void setMethodDisplayName(String methodDisplayName) {
		m_methodDisplayName = methodDisplayName;
	}

	public String getMethodDisplayName() {
		return m_methodDisplayName;
	}
	
	public void setOperationName(String OperationName) {
		m_OperationName = OperationName;
	}

	public String getOperationName() {
		return m_OperationName;
	}
}

package com.garbeno.common.common;

/*
 *  Template specification, implemented by the generated version info classes
 */

public interface CSSVersionResourceTemplate
{
	/**
	 * Called once right after reflective instantiation, before any get.
	 */
	public void init();
	public String get(String szField);
}

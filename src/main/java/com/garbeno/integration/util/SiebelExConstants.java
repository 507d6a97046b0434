package com.garbeno.integration.util;

/**
 * Log module name constants.
 */
public class SiebelExConstants {
	/**
	 * Log Module for Geronimo JBS constant.
	 */
	public static final String LOG_MODULE_GREOJBS = " Geronimo JBS ";

	/**
	 * Log Module for XSD Object to XSD string constant.
	 */
	public static final String LOG_MODULE_GEN_XSD = " XSDObject to XSD ";
}

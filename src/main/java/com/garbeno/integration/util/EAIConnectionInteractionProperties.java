/*
 * Builds a Properties object whose fallback defaults hold the Siebel adapter's interaction
 * settings. Each constructor call rewrites the shared static defaultValues table and then links it
 * as this instance's defaults, so every instance looks up the same table.
 */
package com.garbeno.integration.util;

import java.util.Properties;

/**
 * This class handles the Connection Interaction Properties.
 * 
 */
public class EAIConnectionInteractionProperties extends Properties {
	/**
	 * Default Values hashtable.
	 */
	public static Properties defaultValues = new Properties();

	/**
	 * Constructor that sets default values for the hashtable. The values
	 * going in are defaults for the Siebel Adapter.
	 */
	public EAIConnectionInteractionProperties() {
		defaultValues.setProperty(EAIConnectionConstants.PAGESZ, "10");
		defaultValues.setProperty(EAIConnectionConstants.STARTROW, "0");
		defaultValues.setProperty(EAIConnectionConstants.VIEWMODE, "All");

		// Empty strings mean getProperty returns "" rather than null for these keys when the
		// caller has not set them.
		defaultValues.setProperty(EAIConnectionConstants.METHOD, "");
		defaultValues.setProperty(EAIConnectionConstants.SEARCH, "");
		defaultValues.setProperty(EAIConnectionConstants.SORT, "");
		defaultValues.setProperty(EAIConnectionConstants.SEARCHX, "");
		defaultValues.setProperty(EAIConnectionConstants.XSDFILE, "");
		defaultValues.setProperty(EAIConnectionConstants.SORTX, "");

		defaultValues.setProperty(EAIConnectionConstants.NAME, "");
		defaultValues.setProperty(EAIConnectionConstants.TARGET, "");
		defaultValues.setProperty(EAIConnectionConstants.PROCESS, "");
		defaultValues.setProperty(EAIConnectionConstants.OBJID, "");

		defaultValues.setProperty(EAIConnectionConstants.UPDATEMODE, "sync");
		// Flags are stored as the strings "1" and "0" from ISTRUE and ISFALSE, not as booleans.
		defaultValues.setProperty(EAIConnectionConstants.STRIPMH, 
				EAIConnectionConstants.ISTRUE);
		defaultValues.setProperty(EAIConnectionConstants.ECHOSP, 
				EAIConnectionConstants.ISTRUE);

		// Setting the inherited defaults field makes getProperty fall back to defaultValues when a
		// key is not set directly; since it is the same static object, later changes to it show in
		// all instances.
		defaults = defaultValues;
	}
}

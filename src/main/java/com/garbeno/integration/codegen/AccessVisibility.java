package com.garbeno.integration.codegen;

// Read / write visibility of a field
enum AccessVisibility
{
	/**
	 * Only these three states exist; no constant means no access at all.
	 */
	READ_ONLY,
	WRITE_ONLY,
	READ_WRITE
}

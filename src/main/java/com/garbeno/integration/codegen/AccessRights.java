package com.garbeno.integration.codegen;

// This class is used to specify access modifier for class
// property. class property could be public, private, protected
enum AccessRights
{
	/**
	 * UNKNOWN_ACCESS falls to the default case of CodeFilter.AccessToString, which emits blank
	 * padding and no modifier.
	 */
	UNKNOWN_ACCESS,
	PRIVATE_ACCESS,
	PROTECTED_ACCESS,
	PUBLIC_ACCESS
}

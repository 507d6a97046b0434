/*
 * Fixed set of type-category constants, including a catch-all NOTHANDLED, with no behaviour of its
 * own.
 */
package com.garbeno.integration.codegen.outbound.wrappergen;

public enum DataTypes {
	COMP, JAXBCOMP, LSTJAXBOTHER, LSTCOMP, LSTJAXBCOMP, HLDCOMP, HLDLSTCOMP, OTHER, JAXBOTHER, HLDOTHER, PRIMITIVE, BYTEARR, ENUM, LSTOTHER, HLDLSTOTHER, NOTHANDLED
}

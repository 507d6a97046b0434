/*
 * One constant per kind of value the string/object type converter switches on.
 */
package com.garbeno.eai.outbound.util;

public enum SiebelSupportData {
	BOOLEAN, BIGDECIMAL, BIGINTEGER, INTEGER, GREGORIANCALENDAR, XMLGREGORIANCALENDAR, DURATION, DOUBLE, SHORT, LONG, FLOAT
	, BYTE, CHARACTER, BYTEARRAY, OBJECT, ELEMENT, STRING, ENUM, QNAME;
}

package com.garbeno.common.common;

/**
 *
 * this class is used in place of null objects so that
 * calls to Hashtable:containsKey and Hashtable:get act as expected
 * based on usages within the Siebel references classes
 *
 *
 *
 */

public final class CSSNullObject {
}

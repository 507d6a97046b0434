/*
 * Declares an empty class that holds no constants or members.
 */
package com.garbeno.integration.deploy.mdb;

public class MDBDescFileConst
{
}

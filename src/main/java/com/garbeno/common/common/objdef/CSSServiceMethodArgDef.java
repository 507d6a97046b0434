/*
 * Reads one argument of a service method from an ObjectDef. CSSServiceMethodDef builds one from
 * each "ServiceMethodArg" sub object and keys it by m_name.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

/**
 * Meta data describing the Arguments associated with one the methods
 * of a special service.
 */

public final class CSSServiceMethodArgDef
{
    /**
     * Named values for m_type. The constructor stores m_type as read, without checking it against
     * these.
     */
    public static final int UNDEFINED= 0;
    public static final int IN       = 1;
    public static final int OUT      = 2;
    public static final int INOUT    = 3;

    /**
     * The fields and constructor are package-private, so code outside this package cannot read or
     * build an arg def.
     */
    boolean m_bOptional;
    int m_dataType;
    String  m_name;
    String  m_pickApplet;
    String  m_pickField;
    String  m_pickList;
    int m_storageType;
    int m_type;


    CSSServiceMethodArgDef(ObjectDef userProps)
    {
        m_name=         userProps.getStrProperty(       "m_name");
        m_bOptional=    userProps.getStrPropertyAsBool( "m_bOptional");
        m_type=         userProps.getStrPropertyAsInt(  "m_type");
        m_dataType=     userProps.getStrPropertyAsInt(  "m_dataType");
        m_pickApplet=   userProps.getStrProperty(       "m_pickApplet");
        m_pickField=    userProps.getStrProperty(       "m_pickField");
        m_pickList=     userProps.getStrProperty(       "m_pickList");
        m_storageType=  userProps.getStrPropertyAsInt(  "m_storageType");
    }
}

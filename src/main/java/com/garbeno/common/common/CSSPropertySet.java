package com.garbeno.common.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A keyed tree of properties: a type, a map of property names to string values, and child
 * property sets (subsets) keyed by their type. This is the form the model and the object
 * manager exchange (see CSSModel.argListToPropertySet and propertySetToArgList).
 */
public class CSSPropertySet implements Serializable
{

    public CSSPropertySet(String type)
    {
        m_type = type;
        m_propertyMap = new Hashtable();
        m_subsetMap = new Hashtable();
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = type;
    }

    /**
     * Sets a property, replacing any value it had. A null value removes the property, so
     * getProperty then returns null as for a property never set.
     */
    public void addProperty(String name, String value)
    {
        if(value == null)
            m_propertyMap.remove(name);
        else
            m_propertyMap.put(name, value);
    }

    /**
     * @return the value of the property, or null if it is not set.
     */
    public String getProperty(String name)
    {
        return (String)m_propertyMap.get(name);
    }

    public Enumeration enumPropertyKeys()
    {
        return m_propertyMap.keys();
    }

    /**
     * Adds a subset under its type, replacing a subset of the same type.
     */
    public void addSubset(CSSPropertySet subset)
    {
        m_subsetMap.put(subset.getType(), subset);
    }

    /**
     * @return the subset of the given type, or null if there is none.
     */
    public CSSPropertySet getSubset(String type)
    {
        return (CSSPropertySet)m_subsetMap.get(type);
    }

    public Enumeration enumSubsets()
    {
        return m_subsetMap.elements();
    }

    public Enumeration enumSubsetKeys()
    {
        return m_subsetMap.keys();
    }

    /**
     * @return the property of the given subset, or null if the subset or the property is
     * missing.
     */
    public String getSubProperty(String subset, String name)
    {
        CSSPropertySet propertySet = getSubset(subset);
        if(propertySet == null)
            return null;
        else
            return propertySet.getProperty(name);
    }

    private String m_type;
    private Hashtable m_propertyMap;
    private Hashtable m_subsetMap;
}

/*
 * Holds one integration object's header values (base name, XML tag, major and minor version, row
 * id), its user properties and a list of XSDComponent entries, and renders them as indented text.
 * Callers fill it through the six-argument constructor, or through setters plus addXSDComponent
 * and addXoUserProps, which create or merge the collections on first use. toString walks the tree
 * through getXSDComponent, which recurses into each component's children and calls
 * getUserProperties, getFields and getKeys. All of these read the shared indent fields m_tab and
 * m_propTab, which getXSDComponent and getFields widen and then restore.
 */
package com.garbeno.integration.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * <b>XSDObject </b> is a java bean which mimics Integration Object Hierarchy in Siebel
 * Integration Architecture. It acts as a container and holds the XSDComponent object
 */
public class XSDObject implements Serializable{

    private String m_baseXOName = null;
    private String m_xmlTag = null;
    private String m_majorVersion = null;
    private String m_minorVersion = null;
    /**
     * Stored and returned only; toString does not print it.
     */
    private String m_rowId = null;
    private Properties m_xoUserProps = null;
    private Vector<XSDComponent> m_xsdComponents = null;

    /*temp members*/
    private String m_tab = "";
    /**
     * Indent state for toString. m_tab (empty at rest) prefixes component lines and m_propTab (one
     * tab at rest) prefixes property lines. Both must be back at these values when toString
     * returns, or the next call would start deeper.
     */
    private String m_propTab = "\t";
    /*temp members*/

    public XSDObject() {
    }

    public XSDObject(String baseXOName,
                     String xmlTag,
                     String majorVersion,
                     String minorVersion,
                     Properties xoUserProps,
                     Vector<XSDComponent> xsdComponents) {
        // Both collections are kept by reference, so later changes the caller makes to them show
        // up in this object.
        this.m_baseXOName = baseXOName;
        this.m_xmlTag = xmlTag;
        this.m_majorVersion = majorVersion;
        this.m_minorVersion = minorVersion;
        this.m_xoUserProps = xoUserProps;
        this.m_xsdComponents = xsdComponents;
    }

    public void addXSDComponent(XSDComponent component) {
        // The list is created on first use, so an instance built with no arguments can collect
        // components one by one. Components keep call order, and nulls or duplicates are not
        // checked.
        if (m_xsdComponents == null) {
            m_xsdComponents = new Vector<XSDComponent>();
        }
        m_xsdComponents.add(component);
    }

    public void setBaseXOName(String baseXOName) {
        this.m_baseXOName = baseXOName;
    }

    public String getBaseXOName() {
        return m_baseXOName;
    }

    public void setXmlTag(String xmlTag) {
        this.m_xmlTag = xmlTag;
    }

    public String getXmlTag() {
        return m_xmlTag;
    }

    public void setMajorVersion(String majorVersion) {
        this.m_majorVersion = majorVersion;
    }

    public String getMajorVersion() {
        return m_majorVersion;
    }

    public void setMinorVersion(String minorVersion) {
        this.m_minorVersion = minorVersion;
    }

    public String getMinorVersion() {
        return m_minorVersion;
    }

    public void setXoUserProps(Properties xoUserProps) {
        this.m_xoUserProps = xoUserProps;
    }

    public Properties getXoUserProps() {
        return m_xoUserProps;
    }

    public void setXsdComponents(Vector<XSDComponent> xsdComponents) {
        this.m_xsdComponents = xsdComponents;
    }

    public Vector<XSDComponent> getXsdComponents() {
        return m_xsdComponents;
    }

    @Override
    public String toString() {
        // Worked indentation with one component holding one field that has one property. Header
        // lines start at column 0 and object properties at one tab. Component lines are at one tab
        // and component properties at two. Field lines are at two and field properties at three. A
        // child component's lines are also at two tabs.
        String message = "";
        message = message + "BaseXOName : " + getBaseXOName() + "\n";
        message = message + "XmlTag : " + getXmlTag() + "\n";
        message = message + "MajorVersion : " + getMajorVersion() + "\n";
        message = message + "MinorVersion : " + getMinorVersion() + "\n";
        // Null collections are skipped, so an empty object prints only its four header lines. A
        // missing header value prints as the text null.
        if(getXoUserProps() != null) {
            message = message + getUserProperties(getXoUserProps());
        }
        if (getXsdComponents() != null) {
            message = message + getXSDComponent(getXsdComponents());
        }
        return message;
    }

    /**
     * Each call adds one tab to both indents and restores them before returning, so children print
     * one level deeper than their parent.
     */
    private String getXSDComponent(Vector<XSDComponent> xsdComponents) {
        String message = "";
        String savedTab = m_tab;
        String savedPropTab = m_propTab;
        m_tab = m_tab + "\t";
        m_propTab = m_propTab + "\t";
        for (int i = 0; i < xsdComponents.size(); i++) {
            XSDComponent xsdComponent = (XSDComponent)xsdComponents.get(i);
            message = message + m_tab + "XcName : " + xsdComponent.getXcName() + "\n";
            message = message + m_tab + "ParentXCName : " + xsdComponent.getParentXCName() + "\n";
            message = message + m_tab + "XmlTag : " + xsdComponent.getXmlTag() + "\n";
            if (xsdComponent.getXcUserProps() != null) {
                message = message + getUserProperties(xsdComponent.getXcUserProps());
            }

            if (xsdComponent.getXcFields() != null) {
                message = message + getFields(xsdComponent.getXcFields());
            }

            if (xsdComponent.getXcKeys() != null) {
                message = message + getKeys(xsdComponent.getXcKeys());
            }

            // Recursion depth follows the child nesting, so a grandchild component's lines start
            // with three tabs.
            if (xsdComponent.getChildrenXsdComponents() != null) {
                message = message + getXSDComponent(xsdComponent.getChildrenXsdComponents());
            }
        }
        // Restoring after the loop puts the indents back at the caller's level, so the caller's
        // remaining output and the next toString start at the right depth.
        m_tab = savedTab;
        m_propTab = savedPropTab;
        return message;
    }

    private String getUserProperties(Properties props) {
        String message = "";
        // keys() walks the underlying Hashtable, so line order is not insertion order, and default
        // entries attached to the Properties are not listed.
        Enumeration en = props.keys();
        while (en.hasMoreElements()) {
            String key = en.nextElement().toString();
            String value = props.getProperty(key);
            message = message + m_propTab + key + " -> " + value + "\n";
        }

        return message;
    }

    private String getFields(Vector<XSDCompField> xsdCompFields) {
        String message = "";
        for (int i = 0; i < xsdCompFields.size(); i++) {
            XSDCompField xsdCompField = (XSDCompField)xsdCompFields.get(i);
            message = message + m_tab + "\t" + "FieldName : " + xsdCompField.getFieldName() + "\n";
            message = message + m_tab + "\t" + "DataType : " + xsdCompField.getDataType() + "\n";
            message = message + m_tab + "\t" + "XmlStyle : " + xsdCompField.getXmlStyle() + "\n";
            message = message + m_tab + "\t" + "XmlTag : " + xsdCompField.getXmlTag() + "\n";
            // The property indent grows by one tab for a field's user properties and is then
            // restored.
            if (xsdCompField.getFieldUserProps() != null) {
                String savedPropTab = m_propTab;
                m_propTab = m_propTab + "\t";
                message = message + getUserProperties(xsdCompField.getFieldUserProps());
                m_propTab = savedPropTab;
            }
        }
        return message;

    }

    /**
     * Key fields are printed through getFields, so they share its indentation and its
     * property indent.
     */
    private String getKeys(Vector<XSDCompKey> xsdCompKeys) {
        String message = "";
        for (int i = 0; i < xsdCompKeys.size(); i++) {
            XSDCompKey xsdCompKey = (XSDCompKey)xsdCompKeys.get(i);
            message = message + m_tab + "\t" + "KeyName : " + xsdCompKey.getKeyName() + "\n";
            message = message + m_tab + "\t" + "KeyType : " + xsdCompKey.getKeyType() + "\n";
            message = message + m_tab + "\t" + "KeySequence : " + xsdCompKey.getKeySequence() + "\n";

            if (xsdCompKey.getKeyFields() != null) {
                message = message + getFields(xsdCompKey.getKeyFields());
            }
        }
        return message;

    }

    public void setRowId(String rowId) {
        this.m_rowId = rowId;
    }

    public String getRowId() {
        return m_rowId;
    }

    /**
     * Merges rather than replaces. When no set is held yet, the argument itself is stored and
     * returned. Otherwise both sets are copied into a new Properties, existing entries first, so
     * on a duplicate key the new value wins: existing {A=1, B=2} plus {B=3} gives {A=1, B=3}.
     * propertyNames also yields defaults, so these become plain entries in the copy. A null
     * argument throws NullPointerException once a set is held.
     */
    public Properties addXoUserProps(Properties xoUserProps) {
        if (m_xoUserProps == null) {
            m_xoUserProps = xoUserProps;
            return m_xoUserProps;
        }
        Properties addedProps = new Properties();
        Enumeration en1 = m_xoUserProps.propertyNames();
        while (en1.hasMoreElements()) {
            String name = (String)en1.nextElement();
            String value = m_xoUserProps.getProperty(name);
            addedProps.setProperty(name, value);
        }
        Enumeration en2 = xoUserProps.propertyNames();
        while (en2.hasMoreElements()) {
            String name = (String)en2.nextElement();
            String value = xoUserProps.getProperty(name);
            addedProps.setProperty(name, value);
        }
        m_xoUserProps = addedProps;
        return m_xoUserProps;
    }
}

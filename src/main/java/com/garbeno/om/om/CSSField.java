/*
 * Immutable description of one business component field, filled either from explicit values or
 * from a server FieldSpec. It holds the name, display name, position, flags, data type, text
 * length, scale and the names of related currency-code and exchange-date fields. Pick-list
 * questions are forwarded to the owning component by this field's name. Three predicates sort the
 * numeric data type code into date, number and text groups.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.sisnapi.FieldSpec;

public final class CSSField {
    private    boolean     m_bCaseInsensitive;
    private    boolean     m_bMultiValued;
    private    boolean     m_bReadOnly;
    private    boolean     m_bRequired;
    private    String      m_currCodeFieldName;
    private    int         m_dataType;
    private    String      m_displayName;
    private    String      m_exchDateFieldName;
    /**
     * Owning component; may be null, in which case hasPickList answers false.
     */
    private    CSSIBusComp  m_bc;
    /**
     * Position supplied by the creator, never taken from the FieldSpec.
     */
    private    int         m_index;
    private    String      m_name;
    private    int         m_scale;
    private    int         m_textLength;

/**
 * Private, so outside code can build a field only through the constructors that set its values.
 */
private CSSField()
{
}

public CSSField( String pName, String pDisplayName, int pIndex, boolean pCaseInsensitve,
             boolean pMultiValued, boolean pReadOnly, boolean pRequired, int pDataType,
             int pTextLength, int pScale, String pCurrCode, String pExchDate, CSSIBusComp pIBusComp ) {

    m_bCaseInsensitive = pCaseInsensitve;
    m_bMultiValued = pMultiValued;
    m_bReadOnly = pReadOnly;
    m_bRequired = pRequired;
    m_currCodeFieldName = pCurrCode;
    m_dataType = pDataType;
    m_exchDateFieldName = pExchDate;
    m_index = pIndex;
    m_name = pName;
    m_displayName = pDisplayName;
    m_scale = pScale;
    m_textLength = pTextLength;
    m_bc = pIBusComp;
}

/**
 * Read-only status comes from the caller instead of the FieldSpec; every other attribute except
 * index and owner is copied from it.
 */
public CSSField( FieldSpec pFieldSpec, int pIndex, CSSIBusComp pIBusComp, boolean pReadOnly ) {

    m_index = pIndex;
    m_bc = pIBusComp;
    m_bCaseInsensitive = pFieldSpec.isCaseInsensitive();
    m_bMultiValued = pFieldSpec.isMultiValued();
    m_bReadOnly = pReadOnly;
    m_bRequired = pFieldSpec.isRequired();
    m_currCodeFieldName = pFieldSpec.getCurrCodeFieldName();
    m_dataType = pFieldSpec.getDataType();
    m_exchDateFieldName = pFieldSpec.getExchDateFieldName();
    m_name = pFieldSpec.getName();
    m_displayName = pFieldSpec.getDisplayName();
    m_scale = pFieldSpec.getScale();
    m_textLength = pFieldSpec.getTextLength();
}

public String getName() {
    return( m_name );
}

public String getDisplayName() {
    return( m_displayName );
}

public String getCurrCodeField() {
    return m_currCodeFieldName;
}

public int getDataType() {
    return m_dataType;
}

public String getExchDateField() {
    return m_exchDateFieldName;
}

public int getIndex() {
    return m_index;
}

public int getScale() {
    return m_scale;
}

public int getTextLength() {
    return m_textLength;
}

public boolean hasPickList() {
    // A field without an owning component is treated as having no pick list.
    if (m_bc != null) {
        return( m_bc.hasPickList(m_name) );
    }

    return false;
}

public boolean isCaseInsensitive() {
    return( m_bCaseInsensitive );
}

public boolean isMultiValued() {
    return( m_bMultiValued );
}

public boolean isReadOnly() {
    return( m_bReadOnly );
}

public boolean isRequired() {
    return( m_bRequired );
}

public CSSIBusComp getPickListBusComp() throws CSSException {
    // Requires an owning component; the pick-list component is looked up on it by this field's
    // name.
    return( m_bc.getPickListBusComp(m_name) );
}

// data type codes as delivered by FieldSpec.getDataType()
public boolean isDateBased() {
    // Code 12 counts as both date-based and number-based: a field with data type 12 returns true
    // here and from isNumberBased, and false from isTextBased.
    if ((m_dataType == 10)
        || (m_dataType == 12)
        || (m_dataType == 11)) {
        return (true);
    } else {
        return (false);
    }
}

public boolean isNumberBased() {
    if ((m_dataType == 6)
        || (m_dataType == 12)
        || (m_dataType == 7)) {
        return (true);
    } else {
        return (false);
    }
}

public boolean isTextBased() {
    // Seven codes count as text; a code outside all three lists makes every predicate return
    // false.
    if ((m_dataType == 1)
        || (m_dataType == 2)
        || (m_dataType == 14)
        || (m_dataType == 3)
        || (m_dataType == 8)
        || (m_dataType == 4)
        || (m_dataType == 5)) {
        return (true);
    } else {
        return (false);
    }
}
}

package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSViewbarItemDef {

    // Constructor ...

    public CSSViewbarItemDef(ObjectDef objdef) {

	// Extract the navigation bar item ...

	m_busObjName = objdef.getStrProperty("m_busObjName");
	m_categoryText = objdef.getStrProperty("m_categoryText");
	m_text = objdef.getStrProperty("m_text");

	// if the business object name is not defined, set to "" ...

	if (m_busObjName == null) {
    	m_busObjName = "";
	}
    }

    public String m_busObjName;
    public String m_categoryText;
    public String m_text;
}

package com.garbeno.jdeveloper.extension.toolkit.model.util;

/**
 * One XSD handed to the code generators: the path of the .xsd file and whether it is the
 * single XSD of its service (JCACodeFilter then embeds it whatever the file is named).
 */
public class XSDGenInfo {

	private String m_xsdURL;
	private boolean m_singleXSD;

	public XSDGenInfo() {
		m_xsdURL = null;
		m_singleXSD = false;
	}

	public String getXsdURL() {
		return m_xsdURL;
	}

	public boolean isSingleXSD() {
		return m_singleXSD;
	}
}

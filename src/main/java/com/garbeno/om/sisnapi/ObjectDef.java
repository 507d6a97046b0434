package com.garbeno.om.sisnapi;

import java.util.Enumeration;
import java.util.Vector;

/**
* An object definition sent by the server, in the arg list form of a
* property set: the string args "name" and "type", the arg list "propArray"
* holding the properties and the arg list "subsetArray" holding the sub
* objects, each in the same form.
*
*/

public class ObjectDef
{
	private String m_name;
	private String m_type;
	private ArgList m_props;
	private Vector m_subObjects = new Vector();

	public ObjectDef(ArgList argList)
	{
		m_name = getString(argList, "name");
		m_type = getString(argList, "type");
		ArgSpec props = argList.getArg("propArray");
		m_props = (props == null || props.getArgList() == null) ? new ArgList() : props.getArgList();
		ArgSpec subs = argList.getArg("subsetArray");
		if(subs != null && subs.getArgList() != null) {
			for(Enumeration e = subs.getArgList().enumArgVals(); e.hasMoreElements();) {
				ArgList sub = ((ArgSpec)e.nextElement()).getArgList();
				if(sub != null)
					m_subObjects.addElement(new ObjectDef(sub));
			}
		}
	}

	private static String getString(ArgList argList, String name)
	{
		ArgSpec arg = argList.getArg(name);
		return arg == null ? null : arg.getString();
	}

	public String name()
	{
		return m_name;
	}

	public String type()
	{
		return m_type;
	}

	public String getStrProperty(String name)
	{
		return getString(m_props, name);
	}

	//	A missing or non-numeric property gives 0.

	public int getStrPropertyAsInt(String name)
	{
		String value = getStrProperty(name);
		if(value == null)
			return 0;
		try {
			return Integer.parseInt(value.trim());
		} catch(NumberFormatException e) {
			return 0;
		}
	}

	//	"Y", "true" and "1" (any case) are true; anything else, or no value, is false.

	public boolean getStrPropertyAsBool(String name)
	{
		String value = getStrProperty(name);
		if(value == null)
			return false;
		value = value.trim();
		return value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("true") || value.equals("1");
	}

	public byte[] getBlobProperty(String name)
	{
		ArgSpec arg = m_props.getArg(name);
		return arg == null ? null : arg.getBytes();
	}

	public Enumeration enumSubObjects()
	{
		return m_subObjects.elements();
	}

	public Enumeration enumStrProperties()
	{
		return new ObjectDefStrPropEnumerator(m_props.enumArgVals());
	}
}

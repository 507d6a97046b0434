package com.garbeno.om.sisnapi;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
* Enumerates the integer values found among a set of argument specs.
*
*/


final class ObjectDefIntPropEnumerator implements Enumeration
{
	private Enumeration m_argValEnum;
	private ArgSpec m_argSpec;


//	This class is not to be instanciated outside this package.

	ObjectDefIntPropEnumerator(Enumeration argvalenum)
	{
		m_argValEnum = argvalenum;
	}

	//	Type 2 marks an integer argument.

	public boolean hasMoreElements()
	{
		// A spec found by the lookahead is held here so the next call to nextElement returns it
		// instead of skipping past it.
		if(m_argSpec != null) return true;
		while(m_argValEnum.hasMoreElements()) {
			ArgSpec as = (ArgSpec)m_argValEnum.nextElement();
			if(as.getType() == 2) {
				m_argSpec = as;
				return true;
			}
		}
		return false;
	}

	public Object nextElement()
	{
		// Hand back the spec buffered by hasMoreElements first and clear it, so each spec is
		// returned once.
		if(m_argSpec != null) {
			ArgSpec as = m_argSpec;
			m_argSpec = null;
			return new Integer(as.getInt());
		}
		// Without a prior hasMoreElements call, scan forward, skipping non-integer specs; none
		// left throws.
		while(m_argValEnum.hasMoreElements()) {
			ArgSpec as = (ArgSpec)m_argValEnum.nextElement();
			if(as.getType() == 2)
				return new Integer(as.getInt());
		}
		throw new NoSuchElementException();
	}
}

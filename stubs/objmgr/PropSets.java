/*
 * Part of the stand-in for the remote object-manager server (see ObjMgrServer).
 * Reads and writes the property sets that business component calls carry as encoded
 * strings, through the client library's own property set encoding (CSSPropertySetEx).
 */
package objmgr;

import com.garbeno.common.common.CSSPropertySetEx;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PropSets {
	static Map<String, String> properties(String encoded) {
		CSSPropertySetEx ps = new CSSPropertySetEx();
		if (encoded == null || !ps.decodeFromString(encoded))
			throw Session.fail("The property set argument does not decode.");
		Map<String, String> m = new LinkedHashMap<>();
		for (Enumeration<?> e = ps.enumProperties(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			m.put(name, ps.getProperty(name));
		}
		return m;
	}

	static List<String> names(String encoded) {
		return new ArrayList<>(properties(encoded).keySet());
	}

	static String encode(Map<String, String> values) {
		CSSPropertySetEx ps = new CSSPropertySetEx();
		for (Map.Entry<String, String> e : values.entrySet())
			ps.setProperty(e.getKey(), e.getValue());
		return ps.encodeAsString();
	}
}

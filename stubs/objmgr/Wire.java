/*
 * Part of the stand-in for the remote object-manager server (see ObjMgrServer).
 * Reads and writes the values of its packets: big-endian ints, length-prefixed strings
 * (UTF-8, or UTF-16BE before the connection's hello is answered), and the typed argument
 * lists of object manager RPCs. In memory an argument list is a LinkedHashMap; its values
 * are String, Integer, Boolean, byte[], String[], nested maps, and Fld[] / Notify[] lists.
 */
package objmgr;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Wire {
	// argument type tags
	static final int STRING = 1, INT = 2, BLOB = 4, BUSOBJ_ID = 5, BUSCOMP_ID = 6, OBJ_LIST = 7,
		FLD_LIST = 8, VAL_LIST = 9, NOTIFY_LIST = 10, ARG_LIST = 11, SERVICE_ID = 12;

	/** A field definition as sent in a field list. */
	static class Fld {
		String name, displayName, currCodeField, exchDateField;
		int dataType, textLength, scale;
		boolean required, multiValued, caseInsensitive;
	}

	/** A business component notification. */
	static class Notify {
		int notifyId, type, busCompId, activeRow = -1, begRow, currRow, size, index, intVal;
		boolean flag1, flag2;
		String fieldName;
		String[] values = new String[0], errorFields = new String[0];
		Fld[] fields = new Fld[0];
	}

	/** Reads from a byte array. */
	static class In {
		final byte[] b;
		int pos;
		Charset cs = StandardCharsets.UTF_8;

		In(byte[] b, int pos) {
			this.b = b;
			this.pos = pos;
		}

		int i() {
			if (pos + 4 > b.length)
				throw new IllegalArgumentException("packet too short");
			int v = ((b[pos] & 0xff) << 24) | ((b[pos + 1] & 0xff) << 16) | ((b[pos + 2] & 0xff) << 8) | (b[pos + 3] & 0xff);
			pos += 4;
			return v;
		}

		byte[] bytes() {
			int len = i();
			if (len <= 0)
				return null;
			if (pos + len > b.length)
				throw new IllegalArgumentException("packet too short");
			byte[] v = new byte[len];
			System.arraycopy(b, pos, v, 0, len);
			pos += len;
			return v;
		}

		String s() {
			byte[] v = bytes();
			if (v == null)
				return null;
			String s = new String(v, cs);
			return s.endsWith("\0") ? s.substring(0, s.length() - 1) : s;
		}

		Map<String, Object> args() {
			int n = i();
			if (n < 0)
				throw new IllegalArgumentException("negative count");
			Map<String, Object> m = new LinkedHashMap<>();
			for (int k = 0; k < n; k++) {
				String name = s();
				m.put(name == null ? "" : name, value());
			}
			return m;
		}

		Object value() {
			int type = i();
			switch (type) {
			case STRING:
				return s();
			case INT:
			case BUSOBJ_ID:
			case BUSCOMP_ID:
			case SERVICE_ID:
				return i();
			case BLOB:
				return bytes();
			case VAL_LIST: {
				int n = i();
				String[] v = new String[n];
				for (int k = 0; k < n; k++)
					v[k] = s();
				return v;
			}
			case ARG_LIST:
				return args();
			default:
				throw new IllegalArgumentException("argument type " + type + " not accepted");
			}
		}
	}

	/** Writes into a growing buffer. */
	static class Out {
		final ByteArrayOutputStream o = new ByteArrayOutputStream();
		Charset cs = StandardCharsets.UTF_8;

		Out i(int v) {
			o.write(v >>> 24);
			o.write(v >>> 16);
			o.write(v >>> 8);
			o.write(v);
			return this;
		}

		Out bytes(byte[] v) {
			i(v == null ? 0 : v.length);
			if (v != null)
				o.write(v, 0, v.length);
			return this;
		}

		Out s(String v) {
			if (v == null)
				return bytes(null);
			return bytes((cs == StandardCharsets.UTF_16BE ? v + "\0" : v).getBytes(cs));
		}

		Out args(Map<String, Object> m) {
			i(m.size());
			for (Map.Entry<String, Object> e : m.entrySet()) {
				s(e.getKey());
				value(e.getValue());
			}
			return this;
		}

		@SuppressWarnings("unchecked")
		Out value(Object v) {
			if (v == null || v instanceof String)
				i(STRING).s((String) v);
			else if (v instanceof Integer)
				i(INT).i((Integer) v);
			else if (v instanceof Boolean)
				i(INT).i((Boolean) v ? 1 : 0);
			else if (v instanceof byte[])
				i(BLOB).bytes((byte[]) v);
			else if (v instanceof String[]) {
				i(VAL_LIST).vals((String[]) v);
			} else if (v instanceof Map)
				i(ARG_LIST).args((Map<String, Object>) v);
			else if (v instanceof Fld[]) {
				Fld[] f = (Fld[]) v;
				i(FLD_LIST).i(f.length);
				for (Fld x : f)
					fld(x);
			} else if (v instanceof Notify[]) {
				Notify[] n = (Notify[]) v;
				i(NOTIFY_LIST).i(n.length);
				for (Notify x : n)
					notify(x);
			} else if (v instanceof List)
				return value(((List<?>) v).toArray(new Notify[0]));
			else
				throw new IllegalArgumentException("no wire form for " + v.getClass());
			return this;
		}

		Out vals(String[] v) {
			i(v.length);
			for (String x : v)
				s(x);
			return this;
		}

		Out fld(Fld f) {
			s(f.name).s(f.displayName).i(f.dataType).i(f.textLength).i(f.scale);
			i(f.required ? 1 : 0).i(f.multiValued ? 1 : 0).i(f.caseInsensitive ? 1 : 0);
			return s(f.currCodeField).s(f.exchDateField);
		}

		Out notify(Notify n) {
			i(n.notifyId).i(n.type).i(n.busCompId).i(n.activeRow).i(n.begRow).i(n.currRow).i(n.size).i(n.index).i(n.intVal);
			i(n.flag1 ? 1 : 0).i(n.flag2 ? 1 : 0).s(n.fieldName).vals(n.values).vals(n.errorFields);
			i(n.fields.length);
			for (Fld f : n.fields)
				fld(f);
			return this;
		}

		/** An error list: a count, then each error as 0, code, text, 0, the last one first. */
		Out errors(List<Object[]> errors) {
			i(errors.size());
			for (int k = errors.size() - 1; k >= 0; k--)
				i(0).i((Integer) errors.get(k)[0]).s((String) errors.get(k)[1]).i(0);
			return this;
		}

		byte[] toBytes() {
			return o.toByteArray();
		}
	}
}

/*
 * Part of the stand-in for the remote object-manager server (see ObjMgrServer).
 * One session: its user and position, profile attributes, trace file, its own copy of the
 * records, and the business objects, business components and services it has open. Answers
 * the object manager RPCs (codes of om/sisnapi/APIConsts.RPCCode) from that state.
 */
package objmgr;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Session {
	/** The error code of a call in a session the server has ended for idling too long. */
	static final int ERR_TIMED_OUT = 106;
	static final int ERR_NO_NEXT = 7668105, ERR_NO_PREVIOUS = 7668076;
	static final int ERR_FAILED = 4000;

	/** An RPC failure, answered in the ACK's error list. */
	static class Failure extends RuntimeException {
		final int code;

		Failure(int code, String text) {
			super(text);
			this.code = code;
		}
	}

	static Failure fail(String text) {
		return new Failure(ERR_FAILED, text);
	}

	final int taskId;
	final Data data;
	final File dir;
	int timeoutSeconds;
	long lastUsed = System.currentTimeMillis();
	Data.User user;
	String positionId;
	boolean detached;
	Map<String, String> profileAttrs = new HashMap<>();
	Map<String, String> localeProfile = new HashMap<>();
	Writer trace;
	Map<String, List<Map<String, String>>> tables;
	int nextId = 1, newRecords = 0;
	Map<Integer, String> busObjs = new HashMap<>();
	Map<Integer, BC> busComps = new HashMap<>();
	Map<Integer, String> services = new HashMap<>();
	List<String> sentFields = new ArrayList<>();	// "<bus comp>.<field>" by field id

	Session(int taskId, Data data, File dir, int timeoutSeconds) {
		this.taskId = taskId;
		this.data = data;
		this.dir = dir;
		this.timeoutSeconds = timeoutSeconds;
	}

	boolean timedOut(long now) {
		return timeoutSeconds > 0 && now - lastUsed > timeoutSeconds * 1000L;
	}

	/** Logon: null when the user and password match, else the reason. */
	String logon(String login, String password) {
		Data.User u = login == null ? null : data.users.get(login.toUpperCase());
		if (u == null || password == null || !u.password.equals(password))
			return "The user name or password is wrong.";
		user = u;
		positionId = u.positions.get(0);
		// Each logon gets its own copy of the records, so committed changes stay in this session
		// and are lost when it ends, unlike the real server's shared database.
		tables = data.copyRecords();
		return null;
	}

	void close() {
		closeTrace();
	}

	// ---------------------------------------------------------------- business components

	/** A business component instance the session has open. */
	class BC {
		int id, busObjId, type;	// type 0 plain, 1 pick list, 2 mvg, 3 association list
		Data.BusCompDef def;
		List<String> active = new ArrayList<>();
		Map<String, String> fieldSpecs = new LinkedHashMap<>();
		String searchExpr = "", sortSpec = "";
		List<Map<String, String>> rows = new ArrayList<>();
		int activeRow = -1;
		Map<String, String> edit;	// changes of the active row not yet written
		boolean newPending, executed;
		BC parent;
		String parentField, linkField, linkValue;

		List<Map<String, String>> table() {
			return tables.get(def.name);
		}

		Data.FieldDef field(String name) {
			Data.FieldDef f = def.fields.get(name);
			if (f == null)
				throw new Failure(7667847, "Field '" + name + "' does not exist in business component '" + def.name + "'.");
			return f;
		}

		List<String> activeFields() {
			List<String> l = new ArrayList<>();
			if (def.fields.containsKey("Id"))
				l.add("Id");
			for (String f : active)
				if (!l.contains(f))
					l.add(f);
			return l;
		}

		Map<String, String> current() {
			if (activeRow < 0 || activeRow >= rows.size())
				throw new Failure(7667927, "There is no active record.");
			return edit != null ? edit : rows.get(activeRow);
		}

		String[] values(Map<String, String> rec) {
			List<String> af = activeFields();
			String[] v = new String[af.size()];
			for (int i = 0; i < v.length; i++)
				v[i] = rec.get(af.get(i));
			return v;
		}

		Wire.Notify note(int type, List<Wire.Notify> out) {
			Wire.Notify n = new Wire.Notify();
			n.type = type;
			n.busCompId = id;
			out.add(n);
			return n;
		}

		void state(List<Wire.Notify> out, String name, int value) {
			Wire.Notify n = note(23, out);
			n.fieldName = name;
			n.intVal = value;
		}

		/** Sets every notification's active row to the final one, as the client reads it from each. */
		void finish(List<Wire.Notify> out) {
			state(out, "curRowNum", activeRow);
			state(out, "numRows", rows.size());
			state(out, "bNumRowsKnown", 1);
			state(out, "bCommitPending", edit != null ? 1 : 0);
			state(out, "bNewRecPending", newPending ? 1 : 0);
			state(out, "bExecuted", executed ? 1 : 0);
			for (Wire.Notify n : out)
				if (n.busCompId == id)
					n.activeRow = activeRow;
		}

		void execute(boolean setupOnly, List<Wire.Notify> out) {
			for (int i = rows.size() - 1; i >= 0; i--)
				note(3, out).index = i;
			List<Map<String, String>> result = new ArrayList<>();
			if (!setupOnly)
				for (Map<String, String> rec : table())
					if (matches(rec))
						result.add(rec);
			if (!sortSpec.isEmpty())
				result.sort(sorter());
			rows = result;
			activeRow = rows.isEmpty() ? -1 : 0;
			edit = null;
			newPending = false;
			executed = true;
			Wire.Notify fl = note(10, out);
			List<String> af = activeFields();
			fl.values = new String[af.size()];
			for (int i = 0; i < af.size(); i++)
				fl.values[i] = (field(af.get(i)).readOnly ? "r" : "") + fieldId(def.name, af.get(i));
			for (int i = 0; i < rows.size(); i++) {
				Wire.Notify n = note(8, out);
				n.index = i;
				n.values = values(rows.get(i));
			}
		}

		boolean matches(Map<String, String> rec) {
			if (linkField != null && !linkValue.equals(rec.get(linkField)))
				return false;
			for (Map.Entry<String, String> e : fieldSpecs.entrySet())
				if (!Search.matchesFieldSpec(this, e.getKey(), e.getValue(), rec))
					return false;
			return searchExpr.trim().isEmpty() || new Search(this, searchExpr, rec).evaluate();
		}

		Comparator<Map<String, String>> sorter() {
			Comparator<Map<String, String>> c = null;
			for (String part : sortSpec.split(",")) {
				String p = part.trim();
				if (p.isEmpty())
					continue;
				boolean desc = false;
				String up = p.toUpperCase();
				for (String suffix : new String[] { "(DESCENDING)", "(DESC)", " DESC", "(ASCENDING)", "(ASC)", " ASC" })
					if (up.endsWith(suffix)) {
						desc = suffix.contains("DESC");
						p = p.substring(0, p.length() - suffix.length()).trim();
						break;
					}
				final String name = p;
				final int type = field(name).dataType;
				Comparator<Map<String, String>> one = (a, b) -> Search.compare(type, a.get(name), b.get(name));
				if (desc)
					one = one.reversed();
				c = c == null ? one : c.thenComparing(one);
			}
			return c == null ? (a, b) -> 0 : c;
		}

		/** Writes the active row's changes into the session's records. */
		void commit(List<Wire.Notify> out) {
			if (edit == null)
				return;
			if (newPending) {
				table().add(edit);
				rows.set(activeRow, edit);
			} else
				rows.get(activeRow).putAll(edit);
			edit = null;
			newPending = false;
			state(out, "bCommitPending", 0);
		}

		void setValue(String name, String value, List<Wire.Notify> out) {
			Data.FieldDef f = field(name);
			if (f.readOnly)
				throw fail("Field '" + name + "' is read only.");
			current();
			Search.check(f, value);
			if (edit == null)
				edit = new LinkedHashMap<>(rows.get(activeRow));
			edit.put(name, value);
			if (activeFields().contains(name)) {
				Wire.Notify n = note(13, out);
				n.index = activeRow;
				n.fieldName = name;
				n.values = new String[] { value };
			}
		}

		void move(int code, List<Wire.Notify> out) {
			commit(out);
			if (code == 202)
				activeRow = rows.isEmpty() ? -1 : 0;
			else if (code == 203)
				activeRow = rows.size() - 1;
			else if (code == 204) {
				if (activeRow + 1 >= rows.size())
					throw new Failure(ERR_NO_NEXT, "There are no more records.");
				activeRow++;
			} else {
				if (activeRow <= 0)
					throw new Failure(ERR_NO_PREVIOUS, "There is no previous record.");
				activeRow--;
			}
		}

		void newRecord(boolean before, List<Wire.Notify> out) {
			commit(out);
			int index = activeRow < 0 ? 0 : (before ? activeRow : activeRow + 1);
			Map<String, String> rec = new LinkedHashMap<>();
			for (String f : def.fields.keySet())
				rec.put(f, null);
			rec.put("Id", "1-N" + (++newRecords) + "-" + Integer.toHexString(taskId));
			if (linkField != null)
				rec.put(linkField, linkValue);
			rows.add(index, rec);
			activeRow = index;
			edit = rec;
			newPending = true;
			Wire.Notify n = note(8, out);
			n.index = index;
			n.values = values(rec);
		}

		void removeActive(List<Wire.Notify> out) {
			int index = activeRow;
			rows.remove(index);
			note(3, out).index = index;
			activeRow = Math.min(index, rows.size() - 1);
			edit = null;
			newPending = false;
		}

		void delete(List<Wire.Notify> out) {
			current();
			if (!newPending)
				table().remove(rows.get(activeRow));
			removeActive(out);
		}

		void undo(List<Wire.Notify> out) {
			if (edit == null)
				return;
			if (newPending)
				removeActive(out);
			else {
				edit = null;
				note(17, out).values = values(rows.get(activeRow));
			}
		}
	}

	int fieldId(String busComp, String field) {
		String key = busComp + "." + field;
		int i = sentFields.indexOf(key);
		if (i < 0)
			throw new IllegalStateException("field not sent: " + key);
		return i;
	}

	/** Opens a business component; the reply gets its id, field index list and new field definitions. */
	BC openBusComp(String name, int busObjId, int type, Map<String, Object> reply, List<Wire.Notify> out) {
		Data.BusCompDef def = data.busComps.get(name);
		if (def == null)
			throw fail("Business component '" + name + "' does not exist.");
		BC bc = new BC();
		bc.id = nextId++;
		bc.busObjId = busObjId;
		bc.type = type;
		bc.def = def;
		busComps.put(bc.id, bc);
		List<Wire.Fld> newFields = new ArrayList<>();
		List<String> index = new ArrayList<>();
		for (Data.FieldDef f : def.fields.values()) {
			String key = name + "." + f.name;
			if (!sentFields.contains(key)) {
				sentFields.add(key);
				Wire.Fld w = new Wire.Fld();
				w.name = f.name;
				w.displayName = f.name;
				w.dataType = f.dataType;
				// A fixed length for every field, where the real server reports each field's own
				// length.
				w.textLength = 100;
				w.scale = f.dataType == 7 || f.dataType == 6 ? 2 : 0;
				w.currCodeField = f.currencyField;
				w.multiValued = f.mvgBusComp != null;
				newFields.add(w);
			}
			index.add((f.pickBusComp != null ? "p" : "") + (f.readOnly ? "r" : "") + fieldId(name, f.name));
		}
		reply.put("busCompId", bc.id);
		reply.put("busCompName", name);
		reply.put("busCompType", type);
		reply.put("fieldIndexList", index.toArray(new String[0]));
		reply.put("newFieldList", newFields.toArray(new Wire.Fld[0]));
		// Every business component is reported as updatable, insertable, deletable and queryable,
		// while the real server reports each component's own settings.
		for (String flag : new String[] { "bCanUpdate", "bCanUpdateDynamic", "bCanInsert", "bCanInsertDynamic", "bCanDelete",
			"bCanQuery" })
			bc.state(out, flag, 1);
		bc.state(out, "bHasAssocList", def.assocBusComp != null ? 1 : 0);
		return bc;
	}

	// ---------------------------------------------------------------- RPCs

	@SuppressWarnings("unchecked")
	void rpc(int method, int objType, int objId, Map<String, Object> args, Map<String, Object> reply, List<Wire.Notify> out)
		throws IOException {
		if (objType == 6) {
			BC bc = busComps.get(objId);
			if (bc == null)
				throw fail("Business component " + objId + " is not open.");
			busCompRpc(bc, method, args, reply, out);
			return;
		}
		switch (method) {
		case 1:
			if (args.containsKey("busObjName")) {
				String name = str(args, "busObjName");
				if (!data.busObjects.containsKey(name))
					throw fail("Business object '" + name + "' does not exist.");
				int id = nextId++;
				busObjs.put(id, name);
				reply.put("busObjId", id);
			} else {
				String bo = busObjs.get(objId);
				String name = str(args, "busCompName");
				if (bo == null)
					throw fail("Business object " + objId + " is not open.");
				if (!data.busObjects.get(bo).contains(name))
					throw fail("Business component '" + name + "' is not in business object '" + bo + "'.");
				openBusComp(name, objId, 0, reply, out);
			}
			break;
		case 403:
			busObjs.remove(objId);
			busComps.values().removeIf(b -> b.busObjId == objId);
			break;
		case 5: {
			int id = nextId++;
			// Any service name opens, as none is checked, where the real server refuses a service
			// that does not exist.
			services.put(id, str(args, "serviceName"));
			reply.put("serviceId", id);
			break;
		}
		case 600:
			services.remove(objId);
			break;
		case 603:
			if (!services.containsKey(objId))
				throw fail("Service " + objId + " is not open.");
			// Echoes the input property set as the output instead of running the service.
			reply.put("outputArgs", str(args, "inputArgs"));
			break;
		case 507:
			reply.put("outputArgs", str(args, "inputArgs"));
			break;
		case 501: {
			if (detached) {
				// the attaching client starts without the definitions sent before
				sentFields.clear();
				busObjs.clear();
				busComps.clear();
				detached = false;
			}
			Object lp = args.get("localeProfile");
			if (lp instanceof Map && ((Map<String, Object>) lp).get("propArray") instanceof Map)
				for (Map.Entry<String, Object> e : ((Map<String, Object>) ((Map<String, Object>) lp).get("propArray")).entrySet())
					localeProfile.put(e.getKey(), (String) e.getValue());
			Map<String, Object> st = new LinkedHashMap<>();
			st.put("loginId", user.id);
			st.put("loginName", user.login);
			st.put("positionId", positionId);
			st.put("positionName", data.positions.get(positionId));
			st.put("currencyCode", user.currency);
			// A fixed language code, where the real server reports the session's language.
			st.put("language", "ENU");
			reply.put("startupState", st);
			break;
		}
		case 505:
			// A fixed version text in place of the real server's version.
			reply.put("strVersion", "stand-in 1.0");
			break;
		case 511:
		case 512: {
			String v = str(args, "Value");
			String found = null;
			for (String p : user.positions)
				if (method == 511 ? p.equals(v) : v.equals(data.positions.get(p)))
					found = p;
			if (found == null)
				throw fail("Position '" + v + "' is not one of the user's positions.");
			positionId = found;
			reply.put("positionId", found);
			reply.put("positionName", data.positions.get(found));
			break;
		}
		case 702:
			reply.put("Value", profileAttrs.get(str(args, "Name")));
			break;
		case 703:
			profileAttrs.put(str(args, "Name"), str(args, "Value"));
			break;
		case 506:
			reply.put("returnVal", invokeMethod(str(args, "methodName"), (String[]) args.get("parameterArray")));
			break;
		case 15:
			if (trace != null) {
				trace.write(str(args, "Msg") + "\n");
				trace.flush();
			}
			break;
		case 17:
			closeTrace();
			// Keeps only the file name and writes the trace beside the data file, where the real
			// TraceOn writes at the path given.
			trace = new FileWriter(new File(dir, new File(str(args, "FileName")).getName()), true);
			trace.write("trace on: category " + str(args, "Category") + ", source " + str(args, "Src") + "\n");
			trace.flush();
			break;
		case 16:
			closeTrace();
			break;
		case 18:
			detached = true;
			break;
		case 510: {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, Object> e : args.entrySet())
				if (e.getValue() instanceof String)
					sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			reply.put("returnArgs", sb.toString());
			break;
		}
		case 6: {
			Map<String, Object> props = new LinkedHashMap<>();
			props.put("currency", user.currency);
			Map<String, Object> subsets = new LinkedHashMap<>();
			for (Map.Entry<String, String[]> c : data.currencies.entrySet()) {
				Map<String, Object> cp = new LinkedHashMap<>();
				cp.put("symbol", c.getValue()[0]);
				cp.put("stdScale", c.getValue()[1]);
				cp.put("extScale", c.getValue()[1]);
				cp.put("minAcctUnit", BigDecimal.ONE.movePointLeft(Integer.parseInt(c.getValue()[1])).toPlainString());
				cp.put("bEuro", c.getKey().equals("EUR") ? "1" : "0");
				subsets.put(c.getKey(), propSet(cp, new LinkedHashMap<>()));
			}
			reply.putAll(propSet(props, subsets));
			break;
		}
		case 7:
			reply.put("currencyCode", user.currency);
			break;
		case 9:
			reply.putAll(propSet(new LinkedHashMap<>(data.phoneFormats), new LinkedHashMap<>()));
			break;
		default:
			throw fail("Method " + method + " is not supported by this server.");
		}
	}

	static Map<String, Object> propSet(Map<String, Object> props, Map<String, Object> subsets) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("type", "");
		m.put("propArray", props);
		m.put("subsetArray", subsets);
		return m;
	}

	String invokeMethod(String name, String[] params) {
		// Only these method names answer; the real application InvokeMethod supports many more.
		switch (name) {
		case "LoginName":
			return user.login;
		case "LoginId":
			return user.id;
		case "PositionId":
			return positionId;
		case "PositionName":
			return data.positions.get(positionId);
		case "CurrencyCode":
			return user.currency;
		case "GetProfileAttr":
			return profileAttrs.get(params[0]);
		case "SetProfileAttr":
			profileAttrs.put(params[0], params[1]);
			return null;
		default:
			throw fail("Method '" + name + "' is not supported by this server.");
		}
	}

	void busCompRpc(BC bc, int method, Map<String, Object> args, Map<String, Object> reply, List<Wire.Notify> out) {
		switch (method) {
		case 1:
			childBusComp(bc, str(args, "mode"), str(args, "fieldName"), reply, out);
			break;
		case 300:
			if (bool(args, "bDeactivateFields"))
				bc.active.clear();
			bc.field(str(args, "fieldName"));
			bc.active.add(str(args, "fieldName"));
			break;
		case 351: {
			if (bool(args, "bDeactivateFields"))
				bc.active.clear();
			for (String f : PropSets.names(str(args, "inputArgs"))) {
				bc.field(f);
				bc.active.add(f);
			}
			break;
		}
		case 201:
			if (bool(args, "bDeactivateFields"))
				bc.active.clear();
			bc.execute(bool(args, "bSetupOnly"), out);
			break;
		case 202:
		case 203:
		case 204:
		case 205:
			bc.move(method, out);
			break;
		case 206:
			bc.newRecord(bool(args, "bInsertBefore"), out);
			break;
		case 207:
			bc.delete(out);
			break;
		case 209: {
			String[] names = (String[]) args.get("fieldNameList");
			String[] values = (String[]) args.get("valueList");
			for (int i = 0; i < names.length; i++)
				bc.setValue(names[i], values[i] == null ? "" : values[i], out);
			break;
		}
		case 353: {
			Map<String, String> props = PropSets.properties(str(args, "inputArgs"));
			for (Map.Entry<String, String> e : props.entrySet())
				bc.setValue(e.getKey(), e.getValue() == null ? "" : e.getValue(), out);
			break;
		}
		case 352: {
			Map<String, String> cur = bc.current();
			Map<String, String> vals = new LinkedHashMap<>();
			for (String f : PropSets.names(str(args, "inputArgs"))) {
				bc.field(f);
				vals.put(f, cur.get(f) == null ? "" : cur.get(f));
			}
			reply.put("outputArgs", PropSets.encode(vals));
			break;
		}
		case 210:
			bc.commit(out);
			break;
		case 348:
			bc.undo(out);
			break;
		case 342: {
			String field = str(args, "fieldName");
			String spec = str(args, "searchSpec") == null ? "" : str(args, "searchSpec");
			if (field == null) {
				bc.searchExpr = spec;
				if (spec.isEmpty())
					bc.fieldSpecs.clear();
			} else {
				bc.field(field);
				if (spec.isEmpty())
					bc.fieldSpecs.remove(field);
				else
					bc.fieldSpecs.put(field, spec);
			}
			reply.put("searchSpec", spec);
			break;
		}
		case 343:
			bc.sortSpec = str(args, "sortSpec") == null ? "" : str(args, "sortSpec");
			bc.sorter();
			break;
		case 318: {
			String field = str(args, "fieldName");
			reply.put("searchSpec", field == null ? bc.searchExpr : bc.fieldSpecs.get(field));
			break;
		}
		case 319:
			reply.put("sortSpec", bc.sortSpec);
			break;
		case 312: {
			Data.FieldDef f = bc.field(str(args, "fieldName"));
			reply.put("fieldData", formatDateTime(f, bc.current().get(f.name)));
			break;
		}
		case 354: {
			Data.FieldDef f = bc.field(str(args, "fieldName"));
			bc.setValue(f.name, parseDateTime(str(args, "fieldValue")), out);
			break;
		}
		case 329: {
			if (bc.parent == null)
				throw fail("Business component '" + bc.def.name + "' is not a pick list.");
			Data.FieldDef f = bc.parent.field(bc.parentField);
			bc.parent.setValue(f.name, bc.current().get(f.pickField), out);
			bc.parent.finish(out);
			break;
		}
		case 301:
		case 302: {	// the selection is the active record (no multi-select here)
			BC mvg = bc.parent;
			if (bc.type != 3 || mvg == null)
				throw fail("Business component '" + bc.def.name + "' is not an association list.");
			Map<String, String> picked = bc.current();
			mvg.newRecord(bool(args, "bInsertBefore"), out);
			for (String f : mvg.def.fields.keySet())
				if (!f.equals("Id") && picked.containsKey(f) && !f.equals(mvg.linkField))
					mvg.edit.put(f, picked.get(f));
			mvg.edit.put(mvg.def.assocIdField, picked.get("Id"));
			mvg.note(17, out).values = mvg.values(mvg.edit);
			mvg.commit(out);
			mvg.finish(out);
			break;
		}
		case 332:
			busComps.remove(bc.id);
			return;
		default:
			throw fail("Method " + method + " is not supported for business components by this server.");
		}
		bc.finish(out);
	}

	void childBusComp(BC bc, String mode, String fieldName, Map<String, Object> reply, List<Wire.Notify> out) {
		if ("pick".equalsIgnoreCase(mode)) {
			Data.FieldDef f = bc.field(fieldName);
			if (f.pickBusComp == null)
				throw new Failure(7667961, "Field '" + fieldName + "' has no pick list.");
			BC child = openBusComp(f.pickBusComp, bc.busObjId, 1, reply, out);
			child.parent = bc;
			child.parentField = fieldName;
		} else if ("mvg".equalsIgnoreCase(mode)) {
			Data.FieldDef f = bc.field(fieldName);
			if (f.mvgBusComp == null)
				throw new Failure(7667959, "Field '" + fieldName + "' is not multi-valued.");
			String parentId = bc.current().get("Id");
			BC child = openBusComp(f.mvgBusComp, bc.busObjId, 2, reply, out);
			child.parent = bc;
			child.linkField = f.mvgLinkField;
			child.linkValue = parentId;
			child.active.addAll(child.def.fields.keySet());
			child.execute(false, out);
			child.finish(out);
		} else if ("assoc".equalsIgnoreCase(mode)) {
			if (bc.def.assocBusComp == null)
				throw new Failure(7668002, "Business component '" + bc.def.name + "' has no association list.");
			BC child = openBusComp(bc.def.assocBusComp, bc.busObjId, 3, reply, out);
			child.parent = bc;
		} else if ("parent".equalsIgnoreCase(mode)) {
			// Always reports no parent, where the real server gives the parent business component
			// of a linked child.
			reply.put("bHasParent", false);
		} else
			throw fail("Unknown business component mode '" + mode + "'.");
	}

	// ---------------------------------------------------------------- date and time display

	private SimpleDateFormat displayFormat() {
		String date = localeProfile.getOrDefault("Intl sShortDate", "MM/DD/YY").replace("Y", "y").replace("D", "d");
		boolean h24 = "1".equals(localeProfile.get("Intl iTime"));
		boolean lead = "1".equals(localeProfile.get("Intl iTLZero"));
		String time = (h24 ? (lead ? "HH" : "H") : (lead ? "hh" : "h")) + ":mm:ss" + (h24 ? "" : " a");
		SimpleDateFormat f = new SimpleDateFormat(date + " " + time, Locale.US);
		DateFormatSymbols sym = DateFormatSymbols.getInstance(Locale.US);
		sym.setAmPmStrings(new String[] { localeProfile.getOrDefault("Intl s1159", "AM"),
			localeProfile.getOrDefault("Intl s2359", "PM") });
		f.setDateFormatSymbols(sym);
		f.setLenient(false);
		return f;
	}

	String formatDateTime(Data.FieldDef f, String raw) {
		if (raw == null || raw.isEmpty())
			return raw;
		if (f.dataType != 12 && f.dataType != 13)
			return raw;
		try {
			return displayFormat().format(new SimpleDateFormat(Search.RAW_DATETIME).parse(raw));
		} catch (ParseException e) {
			return raw;
		}
	}

	String parseDateTime(String shown) {
		if (shown == null || shown.isEmpty())
			return "";
		try {
			return new SimpleDateFormat(Search.RAW_DATETIME).format(displayFormat().parse(shown));
		} catch (ParseException e) {
			throw fail("'" + shown + "' is not a date and time in the format " + displayFormat().toPattern() + ".");
		}
	}

	// ---------------------------------------------------------------- helpers

	private void closeTrace() {
		if (trace != null)
			try {
				trace.close();
			} catch (IOException e) {
				// the trace is lost, the session goes on
			}
		trace = null;
	}

	static String str(Map<String, Object> args, String name) {
		Object v = args.get(name);
		return v instanceof String ? (String) v : null;
	}

	static boolean bool(Map<String, Object> args, String name) {
		Object v = args.get(name);
		return v instanceof Integer && (Integer) v != 0;
	}
}

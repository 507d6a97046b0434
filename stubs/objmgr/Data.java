/*
 * Part of the stand-in for the remote object-manager server (see ObjMgrServer).
 * The definitions and records it serves, read from its data file (objmgr.data beside it,
 * whose head comment gives the format).
 */
package objmgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Data {
	static class User {
		String login, password, id, currency;
		List<String> positions = new ArrayList<>();
	}

	static class FieldDef {
		String name, currencyField, pickBusComp, pickField, mvgBusComp, mvgLinkField;
		int dataType;
		boolean readOnly;
	}

	static class BusCompDef {
		String name, assocBusComp, assocIdField;
		Map<String, FieldDef> fields = new LinkedHashMap<>();
		List<Map<String, String>> records = new ArrayList<>();
	}

	int timeout = 900;
	Map<String, String[]> currencies = new LinkedHashMap<>();	// code -> symbol, scale
	Map<String, String> positions = new LinkedHashMap<>();		// id -> name
	Map<String, String> phoneFormats = new LinkedHashMap<>();	// country code -> format
	Map<String, User> users = new LinkedHashMap<>();			// upper-case login -> user
	Map<String, List<String>> busObjects = new LinkedHashMap<>();
	Map<String, BusCompDef> busComps = new LinkedHashMap<>();

	static final String[] TYPES = { "", "text", "", "phone", "", "", "number", "currency", "bool", "integer", "date",
		"time", "datetime", "utcdatetime" };

	/**
	 * Takes definitions and records from one text file, where the real object manager reads its
	 * repository and a database.
	 */
	Data(File file) throws IOException {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			String line;
			int n = 0;
			while ((line = r.readLine()) != null) {
				n++;
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] p = line.split("\\|");
				try {
					read(p);
				} catch (RuntimeException e) {
					throw new IOException(file + " line " + n + ": " + e, e);
				}
			}
		}
	}

	private void read(String[] p) {
		switch (p[0]) {
		case "timeout":
			timeout = Integer.parseInt(p[1].trim());
			break;
		case "currency":
			currencies.put(p[1], new String[] { p[2], p[3] });
			break;
		case "position":
			positions.put(p[1], p[2]);
			break;
		case "phone":
			phoneFormats.put(p[1], p[2]);
			break;
		case "user": {
			User u = new User();
			u.login = p[1];
			u.password = p[2];
			u.id = p[3];
			for (String pos : p[4].split(","))
				u.positions.add(pos.trim());
			u.currency = p[5];
			users.put(u.login.toUpperCase(), u);
			break;
		}
		case "busobject": {
			List<String> bcs = new ArrayList<>();
			for (String bc : p[2].split(","))
				bcs.add(bc.trim());
			busObjects.put(p[1], bcs);
			break;
		}
		case "field": {
			FieldDef f = new FieldDef();
			f.name = p[2];
			f.dataType = java.util.Arrays.asList(TYPES).indexOf(p[3]);
			if (f.dataType <= 0)
				throw new IllegalArgumentException("unknown type " + p[3]);
			for (int i = 4; i < p.length; i++) {
				if (p[i].equals("readonly"))
					f.readOnly = true;
				else if (p[i].startsWith("currency="))
					f.currencyField = p[i].substring(9);
				else if (p[i].startsWith("pick=")) {
					String[] q = p[i].substring(5).split("\\.");
					f.pickBusComp = q[0];
					f.pickField = q[1];
				} else if (p[i].startsWith("mvg=")) {
					String[] q = p[i].substring(4).split("\\.");
					f.mvgBusComp = q[0];
					f.mvgLinkField = q[1];
				}
			}
			busComp(p[1]).fields.put(f.name, f);
			break;
		}
		case "assoc":
			busComp(p[1]).assocBusComp = p[2];
			busComp(p[1]).assocIdField = p[3];
			break;
		case "record": {
			Map<String, String> rec = new LinkedHashMap<>();
			for (int i = 2; i < p.length; i++) {
				int eq = p[i].indexOf('=');
				rec.put(p[i].substring(0, eq), p[i].substring(eq + 1));
			}
			busComp(p[1]).records.add(rec);
			break;
		}
		default:
			throw new IllegalArgumentException("unknown item " + p[0]);
		}
	}

	private BusCompDef busComp(String name) {
		return busComps.computeIfAbsent(name, k -> {
			BusCompDef d = new BusCompDef();
			d.name = k;
			return d;
		});
	}

	/** A session's own copy of every record list, which its inserts, updates and deletes change. */
	Map<String, List<Map<String, String>>> copyRecords() {
		Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
		for (BusCompDef d : busComps.values()) {
			List<Map<String, String>> l = new ArrayList<>();
			for (Map<String, String> rec : d.records)
				l.add(new LinkedHashMap<>(rec));
			tables.put(d.name, l);
		}
		return tables;
	}
}

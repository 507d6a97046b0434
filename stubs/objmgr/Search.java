/*
 * Part of the stand-in for the remote object-manager server (see ObjMgrServer).
 * Search specifications and typed comparison of raw field values.
 * A field's search spec is a value (with * as wildcard) or an operator and a value
 * (= <> < > <= >= LIKE). A search expression combines "[Field] op value" terms with
 * AND, OR, NOT and parentheses; values are quoted with ' or " or are single words.
 */
package objmgr;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.regex.Pattern;

class Search {
	static final String RAW_DATE = "MM/dd/yyyy", RAW_TIME = "HH:mm:ss", RAW_DATETIME = "MM/dd/yyyy HH:mm:ss";

	private final Session.BC bc;
	private final String text;
	private final Map<String, String> rec;
	private int pos;

	Search(Session.BC bc, String text, Map<String, String> rec) {
		this.bc = bc;
		this.text = text;
		this.rec = rec;
	}

	static boolean matchesFieldSpec(Session.BC bc, String field, String spec, Map<String, String> rec) {
		String s = spec.trim();
		String op = "=";
		for (String o : new String[] { "<>", "<=", ">=", "=", "<", ">" })
			if (s.startsWith(o)) {
				op = o;
				s = s.substring(o.length()).trim();
				break;
			}
		if (s.toUpperCase().startsWith("LIKE ")) {
			op = "LIKE";
			s = s.substring(5).trim();
		}
		if (s.length() >= 2 && (s.startsWith("'") && s.endsWith("'") || s.startsWith("\"") && s.endsWith("\"")))
			s = s.substring(1, s.length() - 1);
		if (op.equals("=") && s.contains("*"))
			op = "LIKE";
		return test(bc.field(field).dataType, rec.get(field), op, s);
	}

	static boolean test(int type, String value, String op, String operand) {
		if (op.equals("LIKE")) {
			String re = Pattern.quote(operand).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
			return value != null && value.matches(re);
		}
		int c = compare(type, value, operand);
		switch (op) {
		case "=":
			return c == 0;
		case "<>":
			return c != 0;
		case "<":
			return c < 0;
		case ">":
			return c > 0;
		case "<=":
			return c <= 0;
		default:
			return c >= 0;
		}
	}

	/** Compares two raw values of a field type; empty sorts first. */
	static int compare(int type, String a, String b) {
		a = a == null ? "" : a;
		b = b == null ? "" : b;
		if (a.isEmpty() || b.isEmpty())
			return a.isEmpty() ? (b.isEmpty() ? 0 : -1) : 1;
		try {
			switch (type) {
			case 6:
			case 7:
			case 9:
				return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
			case 10:
				return new SimpleDateFormat(RAW_DATE).parse(a).compareTo(new SimpleDateFormat(RAW_DATE).parse(b));
			case 12:
			case 13:
				return new SimpleDateFormat(RAW_DATETIME).parse(a).compareTo(new SimpleDateFormat(RAW_DATETIME).parse(b));
			default:
				return a.compareTo(b);
			}
		} catch (NumberFormatException | ParseException e) {
			return a.compareTo(b);
		}
	}

	/** Refuses a raw value that is not of the field's type. */
	static void check(Data.FieldDef f, String value) {
		if (value.isEmpty())
			return;
		try {
			switch (f.dataType) {
			case 6:
			case 7:
				new BigDecimal(value.trim());
				break;
			case 9:
				Integer.parseInt(value.trim());
				break;
			case 10:
				strict(RAW_DATE).parse(value);
				break;
			case 11:
				strict(RAW_TIME).parse(value);
				break;
			case 12:
			case 13:
				strict(RAW_DATETIME).parse(value);
				break;
			case 8:
				if (!value.equals("Y") && !value.equals("N"))
					throw new NumberFormatException();
				break;
			default:
				break;
			}
		} catch (NumberFormatException | ParseException e) {
			throw Session.fail("'" + value + "' is not a valid value for field '" + f.name + "'.");
		}
	}

	private static SimpleDateFormat strict(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setLenient(false);
		return f;
	}

	// ---------------------------------------------------------------- search expressions

	boolean evaluate() {
		boolean v = or();
		skip();
		if (pos < text.length())
			throw Session.fail("Search expression '" + text + "' has an error at position " + pos + ".");
		return v;
	}

	private boolean or() {
		boolean v = and();
		while (word("OR"))
			v = and() | v;
		return v;
	}

	private boolean and() {
		boolean v = unary();
		while (word("AND"))
			v = unary() & v;
		return v;
	}

	private boolean unary() {
		if (word("NOT"))
			return !unary();
		skip();
		if (peek('(')) {
			pos++;
			boolean v = or();
			expect(')');
			return v;
		}
		expect('[');
		int end = text.indexOf(']', pos);
		if (end < 0)
			throw Session.fail("Search expression '" + text + "' lacks a ']'.");
		String field = text.substring(pos, end);
		pos = end + 1;
		skip();
		String op = null;
		for (String o : new String[] { "<>", "<=", ">=", "=", "<", ">" })
			if (text.startsWith(o, pos)) {
				op = o;
				pos += o.length();
				break;
			}
		if (op == null && word("LIKE"))
			op = "LIKE";
		// Only these operators and LIKE may follow a field, so terms such as IS NULL, which Siebel
		// search specifications accept, fail here.
		if (op == null)
			throw Session.fail("Search expression '" + text + "' lacks an operator at position " + pos + ".");
		String operand = operand();
		return test(bc.field(field).dataType, rec.get(field), op, operand);
	}

	private String operand() {
		skip();
		if (peek('\'') || peek('"')) {
			char q = text.charAt(pos);
			int end = text.indexOf(q, pos + 1);
			if (end < 0)
				throw Session.fail("Search expression '" + text + "' lacks a closing quote.");
			String s = text.substring(pos + 1, end);
			pos = end + 1;
			return s;
		}
		int start = pos;
		while (pos < text.length() && !Character.isWhitespace(text.charAt(pos)) && text.charAt(pos) != ')')
			pos++;
		return text.substring(start, pos);
	}

	private boolean word(String w) {
		skip();
		if (text.regionMatches(true, pos, w, 0, w.length())
			&& (pos + w.length() == text.length() || !Character.isLetter(text.charAt(pos + w.length())))) {
			pos += w.length();
			return true;
		}
		return false;
	}

	private boolean peek(char c) {
		return pos < text.length() && text.charAt(pos) == c;
	}

	private void expect(char c) {
		skip();
		if (!peek(c))
			throw Session.fail("Search expression '" + text + "' lacks '" + c + "' at position " + pos + ".");
		pos++;
	}

	private void skip() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			pos++;
	}
}

/*
 * Exercises the business component API against an ObjMgrServer that is started once for the class
 * on a free port and loaded from the objmgr.data file. Before each test a fresh login opens the
 * Account business component and activates the fields the tests read. Queries go through the query
 * helper, which always sorts by Name so that expected lists have a fixed order. The tests cover
 * query navigation and related components, locale-dependent formatting, record writes and undo,
 * and a business service call.
 */
package com.garbeno.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import objmgr.ObjMgrServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** On the stand-in server: query and read, insert/update/delete, business service. */
class BusCompTest {
	static ObjMgrServer server;
	static Locale locale;
	SiebelDataBean bean;
	SiebelBusComp accounts;

	@BeforeAll
	static void start() throws Exception {
		// the client's display formats follow the JVM's locale
		locale = Locale.getDefault();
		// The client's display formats follow the JVM locale, so US gives the expected forms, such
		// as $1,500.50 and 1/15/24.
		Locale.setDefault(Locale.US);
		// Port 0 lets the server choose a free port, and getPort reads it back for the connect
		// string.
		server = new ObjMgrServer(0, new File("stubs/objmgr/objmgr.data")).start();
	}

	@AfterAll
	static void stop() throws Exception {
		Locale.setDefault(locale);
		server.close();
	}

	@BeforeEach
	void login() throws Exception {
		bean = new SiebelDataBean();
		bean.login("siebel://127.0.0.1:" + server.getPort() + "/ent/comp", "SADMIN", "SADMIN");
		accounts = bean.getBusObject("Account").getBusComp("Account");
		// The fields are activated before any query, so their values come back with the records
		// that the tests read.
		for (String f : new String[] { "Name", "Type", "Revenue", "Employees", "Start Date", "Call Time", "Created", "Updated", "Active", "Main Phone" })
			accounts.activateField(f);
	}

	@AfterEach
	void logoff() throws Exception {
		bean.logoff();
	}

	private List<String> names() throws Exception {
		List<String> l = new ArrayList<>();
		// Starts at the first record and stops when nextRecord returns false, so an empty result
		// gives an empty list and the cursor ends on the last record.
		for (boolean ok = accounts.firstRecord(); ok; ok = accounts.nextRecord())
			l.add(accounts.getFieldValue("Name"));
		return l;
	}

	private void query(String field, String spec) throws Exception {
		// Clears the previous search and sort before the new spec is set.
		accounts.clearToQuery();
		accounts.setSearchSpec(field, spec);
		accounts.setSortSpec("Name");
		accounts.executeQuery(false);
	}

	@Test
	void queryAndRead() throws Exception {
		query("Name", "Alpha*");
		assertEquals(List.of("Alpha Corp", "Alpha Systems"), names());
		// end of records: next after the last and previous before the first give false
		assertTrue(accounts.lastRecord());
		assertFalse(accounts.nextRecord());
		assertTrue(accounts.firstRecord());
		assertFalse(accounts.previousRecord());

		accounts.clearToQuery();
		// The expression joins two field conditions, and only Beta Ltd meets both of them.
		accounts.setSearchExpr("[Revenue] > 1000 AND [Type] = 'Partner'");
		accounts.executeQuery(false);
		assertEquals(List.of("Beta Ltd"), names());
		query("Name", "Nobody*");
		// When nothing matches, firstRecord returns false.
		assertFalse(accounts.firstRecord());

		query("Name", "Alpha Corp");
		accounts.firstRecord();
		SiebelPropertySet fields = new SiebelPropertySet();
		// The names in fields choose which values getMultipleFieldValues fills in; the empty
		// strings only mark the names.
		fields.setProperty("Type", "");
		fields.setProperty("Employees", "");
		SiebelPropertySet values = new SiebelPropertySet();
		assertTrue(accounts.getMultipleFieldValues(fields, values));
		assertEquals("Customer", values.getProperty("Type"));
		assertEquals("1200", values.getProperty("Employees"));

		// The multi-value group behind Last Contact lists this account's contacts, Smith and then
		// Miller.
		SiebelBusComp contacts = accounts.getMVGBusComp("Last Contact");
		List<String> last = new ArrayList<>();
		for (boolean ok = contacts.firstRecord(); ok; ok = contacts.nextRecord())
			last.add(contacts.getFieldValue("Last Name"));
		assertEquals(List.of("Smith", "Miller"), last);
		// The associated component needs its own field activation and query before its records can
		// be read.
		SiebelBusComp assoc = contacts.getAssocBusComp();
		assoc.activateField("Last Name");
		assoc.executeQuery(false);
		assertTrue(assoc.lastRecord());
		assertEquals("Miller", assoc.getFieldValue("Last Name"));

		SiebelBusComp types = accounts.getPicklistBusComp("Type");
		types.activateField("Value");
		types.setSearchSpec("Value", "Prospect");
		types.executeQuery(false);
		assertTrue(types.firstRecord());
		// pick copies the selected picklist value into the parent's Type field without a write.
		assertTrue(types.pick());
		assertEquals("Prospect", accounts.getFieldValue("Type"));
	}

	@Test
	void formattingByDataType() throws Exception {
		query("Name", "Alpha Corp");
		accounts.firstRecord();
		// Formatted values follow the US locale, while getFieldValue gives the stored form: Start
		// Date is 01/15/2024 stored and 1/15/24 formatted.
		assertEquals("$1,500.50", accounts.getFormattedFieldValue("Revenue"));
		assertEquals("1,200", accounts.getFormattedFieldValue("Employees"));
		assertEquals("01/15/2024", accounts.getFieldValue("Start Date"));
		assertEquals("1/15/24", accounts.getFormattedFieldValue("Start Date"));
		assertEquals("2:30:00 PM", accounts.getFormattedFieldValue("Call Time"));
		String created = accounts.getFormattedFieldValue("Created");	// formatted by the server
		assertEquals("01/15/24 9:05:00 AM", created);
		assertEquals("06/30/24 11:59:59 PM", accounts.getFormattedFieldValue("Updated"));
		assertEquals("Y", accounts.getFormattedFieldValue("Active"));
		assertEquals("(415) 555-0100", accounts.getFormattedFieldValue("Main Phone"));	// the data file's +1 format

		// The display form is parsed back: "$2,000.25" is stored as 2000.25, "2/3/25" as
		// 02/03/2025, and 1:02:03 PM as 13:02:03.
		accounts.setFormattedFieldValue("Revenue", "$2,000.25");
		accounts.setFormattedFieldValue("Start Date", "2/3/25");
		accounts.setFormattedFieldValue("Created", "02/03/25 1:02:03 PM");
		assertEquals("2000.25", accounts.getFieldValue("Revenue"));
		// Text that does not parse throws, and the field keeps 2000.25.
		assertThrows(SiebelException.class, () -> accounts.setFormattedFieldValue("Revenue", "1.2.3"));
		assertEquals("2000.25", accounts.getFieldValue("Revenue"));
		assertEquals("02/03/2025", accounts.getFieldValue("Start Date"));
		assertEquals("02/03/2025 13:02:03", accounts.getFieldValue("Created"));
		// setFieldValue also checks the field's type, so it rejects text that is not a number for
		// Employees.
		assertThrows(SiebelException.class, () -> accounts.setFieldValue("Employees", "many"));
	}

	@Test
	void insertUpdateDelete() throws Exception {
		query("Name", "Alpha Corp");
		accounts.firstRecord();
		// A new record is added while the cursor is on Alpha Corp.
		assertTrue(accounts.newRecord(true));
		accounts.setFieldValue("Name", "Gamma Inc");
		accounts.setFieldValue("Type", "Prospect");
		accounts.writeRecord();
		// The first write gives the record its Id; the next write changes that same record, which
		// the Id check further down confirms.
		String id = accounts.getFieldValue("Id");
		accounts.setFieldValue("Name", "Gamma Group");
		accounts.writeRecord();

		query("Name", "Beta Ltd");
		accounts.firstRecord();
		accounts.deleteRecord();
		// The deleted record was the only one in the result, so firstRecord now returns false.
		assertFalse(accounts.firstRecord());

		query("Type", "Prospect");
		assertEquals(List.of("Gamma Group"), names());
		// names leaves the cursor on the last and only match, which is the record created above.
		assertEquals(id, accounts.getFieldValue("Id"));

		accounts.setFieldValue("Name", "changed");
		// undoRecord drops the unsaved name change and brings back the stored name.
		accounts.undoRecord();
		assertEquals("Gamma Group", accounts.getFieldValue("Name"));
		accounts.newRecord(false);
		// Undoing a new record that was never written removes it from the result, so only Gamma
		// Group is left.
		accounts.undoRecord();
		assertEquals(List.of("Gamma Group"), names());

		accounts.clearToQuery();
		accounts.setSortSpec("Name");
		accounts.executeQuery(false);
		// With no search spec every account comes back; Beta Ltd is gone and Gamma Group is now
		// part of the list.
		assertEquals(List.of("Alpha Corp", "Alpha Systems", "Gamma Group"), names());
	}

	@Test
	void businessService() throws Exception {
		SiebelPropertySet in = new SiebelPropertySet();
		in.setProperty("Mode", "echo");
		SiebelPropertySet child = new SiebelPropertySet();
		child.setType("Line");
		child.setProperty("Qty", "2");
		in.addChild(child);
		SiebelPropertySet out = new SiebelPropertySet();
		// The call returns the input property and the child set, with its type and properties,
		// unchanged in out.
		assertTrue(bean.getService("Workflow Process Manager").invokeMethod("RunProcess", in, out));
		assertEquals("echo", out.getProperty("Mode"));
		assertEquals(1, out.getChildCount());
		assertEquals("Line", out.getChild(0).getType());
		assertEquals("2", out.getChild(0).getProperty("Qty"));
	}
}

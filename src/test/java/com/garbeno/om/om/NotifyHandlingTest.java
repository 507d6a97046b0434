/*
 * Builds reply bytes by hand, as big-endian ints and length-prefixed UTF-8 strings, and decodes
 * them through ArgSpec. The results feed a CSSBusObj that holds one CSSBusComp. A field list is
 * decoded first so the bus comp is created with its columns; then a notification list is decoded
 * and processed. Finally the test reads back the active row, field values and flags. Each decode
 * clears the shared buffer, so one message must be written completely before the next is begun.
 */
package com.garbeno.om.om;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.FieldSpec;
import com.garbeno.om.sisnapi.NotifySpec;
import com.garbeno.om.sisnapi.Packet;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** A reply's notification list keeps the client's copy of a business component's rows and flags. */
class NotifyHandlingTest {
	/**
	 * Sets transaction code 4 and loads the raw bytes, so arbitrary bytes can be handed to
	 * ArgSpec.
	 */
	static class Bytes extends Packet {
		Bytes(byte[] b) throws CSSException {
			setTransCode(4);
			takePacketData(b, 0, b.length);
		}
	}

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private NotifyHandlingTest i(int... v) {
		// Each int becomes four bytes, high byte first. ByteArrayOutputStream.write keeps only the
		// low 8 bits, so 258 is written as 0, 0, 1, 2.
		for (int x : v) {
			out.write(x >>> 24);
			out.write(x >>> 16);
			out.write(x >>> 8);
			out.write(x);
		}
		return this;
	}

	private NotifyHandlingTest s(String... v) {
		for (String x : v) {
			// A null string is written as length 0 with no bytes, exactly like "".
			byte[] b = x == null ? new byte[0] : x.getBytes(StandardCharsets.UTF_8);
			i(b.length);
			out.write(b, 0, b.length);
		}
		return this;
	}

	private NotifyHandlingTest field(String name) {
		// The name is written twice, followed by six ints and two empty strings.
		return s(name, name).i(1, 30, 0, 0, 0, 0).s(null, null);
	}

	/** A notification of bus comp 7 with active row 0: type, index, int value, field name, values. */
	private NotifyHandlingTest note(int type, int index, int intVal, String fieldName, String... values) {
		i(0, type, 7, 0, 0, 0, 0, index, intVal, 0, 0).s(fieldName).i(values.length).s(values);
		return i(0, 0);
	}

	/**
	 * Decodes everything written so far, then empties the buffer for the next message.
	 */
	private ArgSpec decode() throws CSSException {
		ArgSpec spec = new ArgSpec();
		spec.getDecoded(new Bytes(out.toByteArray()));
		out.reset();
		return spec;
	}

	@Test
	void notificationsKeepTheWorkSet() throws Exception {
		CSSModel model = new CSSModel();
		CSSBusObj busObj = new CSSBusObj(model, "Account", 1);
		i(8, 2).field("Id").field("Name");
		FieldSpec[] fields = decode().getFieldList();
		// The id 7 given here is the bus comp id that every note writes.
		CSSBusComp busComp = new CSSBusComp("Account", 0, model, busObj, 7, new String[] { "r0", "1" }, fields);
		busObj.addBusComp(busComp);

		i(10, 7);
		note(10, 0, 0, null, "r0", "1");
		note(8, 0, 0, null, "1-A", "Alpha");
		note(8, 1, 0, null, "1-B", "Beta");
		note(13, 1, 0, "Name", "Bravo");
		note(3, 0, 0, null);
		note(23, 0, 1, "bCommitPending");
		note(23, 0, 1, "bCanUpdateDynamic");
		NotifySpec[] notes = decode().getNotifyList();
		busObj.processNotifyList(notes);

		assertEquals(0, busComp.getActiveRow());
		// The expected values pair the Id of the row at index 1 with the Name edited by the note
		// for index 1, while the active row reads 0.
		assertEquals("1-B", busComp.fieldValue("Id"));
		assertEquals("Bravo", busComp.fieldValue("Name"));
		assertTrue(busComp.isCommitPending());
		assertTrue(busComp.canUpdate("Name"));
		assertFalse(busComp.canUpdate("Id"));
	}
}

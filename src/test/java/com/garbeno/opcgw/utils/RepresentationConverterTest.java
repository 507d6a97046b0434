/*
 * Converts a property set with a Status property and two "Row" children to JSON in two ways.
 * psToJSON(ps) gathers the children under an array named after their type, while psToJSON(null,
 * ps) puts them under "parameters". The top-level properties appear in both. getJSONResponse is
 * checked to keep the status of the builder it is given.
 */
package com.garbeno.opcgw.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

import com.garbeno.data.SiebelPropertySet;

/** A property set with children becomes JSON. */
class RepresentationConverterTest {

	@Test
	void propertySetWithChildrenToJson() throws Exception {
		SiebelPropertySet out = new SiebelPropertySet();
		out.setProperty("Status", "OK");
		for (String id : new String[] { "1", "2" }) {
			SiebelPropertySet row = new SiebelPropertySet();
			row.setType("Row");
			row.setProperty("Id", id);
			out.addChild(row);
		}
		// Printing the set walks its properties first, as a log line would.
		out.toString();

		RepresentationConverter rc = new RepresentationConverter();
		JSONObject json = rc.psToJSON(out);
		assertEquals("OK", json.getString("Status"));
		// Children keep the order they were added in, so index 1 is the row with Id "2".
		assertEquals("2", json.getJSONArray("Row").getJSONObject(1).getString("Id"));

		JSONObject params = rc.psToJSON(null, out);
		assertEquals("OK", params.getString("Status"));
		assertEquals("1", params.getJSONArray("parameters").getJSONObject(0).getString("Id"));
		assertEquals(200, rc.getJSONResponse(json, javax.ws.rs.core.Response.ok()).getStatus());
	}
}

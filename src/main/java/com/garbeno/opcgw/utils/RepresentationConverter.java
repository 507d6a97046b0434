/*
 * Converts a SiebelPropertySet tree into a Jettison JSONObject and builds a JAX-RS response around
 * one. The one-argument psToJSON recurses through the children, accumulating each one under its
 * own type, and copies the properties as fields. The two-argument form puts every child under
 * "parameters" and can add to an object it is given.
 */
package com.garbeno.opcgw.utils;

import com.garbeno.data.SiebelPropertySet;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class RepresentationConverter {

	static javax.ws.rs.core.Response.ResponseBuilder res = javax.ws.rs.core.Response.ok();

	static JSONObject jsonObject1 = null;

	public JSONObject psToJSON(JSONObject jsonObject1,
			SiebelPropertySet outputPS) throws JSONException {
		String key = null;
		int ChildCount = outputPS.getChildCount();
		int PropCount = outputPS.getPropertyCount();
		// A new object is made only when the set has children or properties to add.
		if (jsonObject1 == null && (ChildCount + PropCount > 0)) {
			jsonObject1 = new JSONObject();
		}
		for (int i = 0; i < ChildCount; i++) {
			try {
				jsonObject1.accumulate("parameters",
						psToJSON(outputPS.getChild(i)));
			} catch (Exception e) {

				// Any failure in a child is rethrown as a JSONException that wraps it.
				throw new JSONException(e);
			}

		}
		Object value;
		// Walks the properties from getFirstProperty until getNextProperty gives the "" end marker.
		for (key = outputPS.getFirstProperty(); !"".equals(key); key = outputPS.getNextProperty()) {
				try {
					value = outputPS.getProperty(key);
					jsonObject1.put(key, value);
				} catch (JSONException e) {
					e.getMessage();
				}
		}
		return jsonObject1;
	}

	public javax.ws.rs.core.Response getJSONResponse(
			JSONObject outputJsonObject, javax.ws.rs.core.Response.ResponseBuilder res) {
		javax.ws.rs.core.Response response = null;
			 // Adds an Access-Control-Allow-Origin header of "*" and sets the JSON media type.
			 response = res.entity(outputJsonObject)
					.header("Access-Control-Allow-Origin", "*")
					.header("Content-Type", "applicaion/json")
					.type(MediaType.APPLICATION_JSON).build();

		return response;

	}

	public JSONObject psToJSON(SiebelPropertySet outputPS) throws JSONException {
		String key = null;
		JSONObject jsonObject1 = null;
		int ChildCount = outputPS.getChildCount();
		int PropCount = outputPS.getPropertyCount();
		if (ChildCount + PropCount > 0) {
			jsonObject1 = new JSONObject();

		}
		SiebelPropertySet ps1 = null;
		for (int i = 0; i < ChildCount; i++) {
			try {
				ps1 = outputPS.getChild(i);
				// accumulate turns repeated keys into an array: two children of type "Row" give
				// "Row": [ {...}, {...} ].
				jsonObject1.accumulate(ps1.getType(), psToJSON(outputPS.getChild(i)));
			} catch (Exception e) {

				throw new JSONException(e);
			}

		}
		Object value = null;
		for (key = outputPS.getFirstProperty(); !"".equals(key); key = outputPS.getNextProperty()) {
				try {
					value = outputPS.getProperty(key);
					jsonObject1.put(key, value);
				} catch (JSONException e) {
					e.getMessage();
				}
		}
		return jsonObject1;
	}

}

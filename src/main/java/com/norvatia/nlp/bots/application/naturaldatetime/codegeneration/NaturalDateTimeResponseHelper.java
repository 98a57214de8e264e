/*
 * Builds the JSON text of a date group-by response: each withDateGroupBy call marks the type as
 * groupby and appends one entry to a values list, and toString attaches that list and serializes
 * the whole object.
 */
package com.norvatia.nlp.bots.application.naturaldatetime.codegeneration;

import org.json.JSONArray;
import org.json.JSONObject;

public class NaturalDateTimeResponseHelper {

	private JSONObject response;
	private JSONArray value;
	private String from;

	public NaturalDateTimeResponseHelper(String from) {
		this.from = from;
		response = new JSONObject();
		value = new JSONArray();
	}

	public NaturalDateTimeResponseHelper withDateGroupBy(String value) {
		response.put("type", "groupby");
		JSONObject obj = new JSONObject();
		obj.put("value", value);
		this.value.put(obj);
		return this;
	}
	
	/**
	 * This entry carries where, comp and value keys, while the one-argument form adds only value.
	 */
	public NaturalDateTimeResponseHelper withDateGroupBy(String value, String where, String comp) {
		response.put("type", "groupby");
		JSONObject obj = new JSONObject();
		obj.put("where", where);
		obj.put("comp", comp);
		obj.put("value", value);
		this.value.put(obj);
		return this;
	}

	@Override
	public String toString() {
		response.put("values", value);
		return response.toString();
	}

}

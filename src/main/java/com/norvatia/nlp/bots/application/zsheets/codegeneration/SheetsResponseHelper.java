/*
 * Builder for the JSON reply text of a chatbot rule. The with* methods write keys into one result
 * object and return the same helper for chaining. toString wraps that object with the generator
 * name and rule id as {"from", "rule", "result"}. Methods share keys, so a later call replaces an
 * earlier value: column is set by withColumns, withWhere and withGroupBy(String), and type by
 * withOperation, withValueOperation and withLimit.
 */
package com.norvatia.nlp.bots.application.zsheets.codegeneration;

import org.json.JSONObject;

public class SheetsResponseHelper {

	private JSONObject response;
	private String from;
	private String rule;

	public SheetsResponseHelper(String from, String rule) {
		this.from = from;
		this.rule = rule;
		this.response = new JSONObject();
	}

	public SheetsResponseHelper withColumns(String column) {
		response.put("column", column);
		return this;
	}

	/**
	 * Stores the aggregation under type and its column under on. withValueOperation differs only
	 * in using von for the column.
	 */
	public SheetsResponseHelper withOperation(String columnStars, String aggrStars) {
		response.put("type", aggrStars);
		response.put("on", columnStars);
		return this;
	}
	
	public SheetsResponseHelper withValueOperation(String columnStars, String aggrStars) {
		response.put("type", aggrStars);
		response.put("von", columnStars);
		return this;
	}
	
	public SheetsResponseHelper withChart(String chartType) {
		response.put("chartType", chartType);
		return this;
	}

	public SheetsResponseHelper withWhere(String columnName, String columnValue, String comp) {
		response.put("column", columnName);
		response.put("comp", comp);
		response.put("value", columnValue);
		return this;
	}
	
	public SheetsResponseHelper withLimit(String type, String columnValue) {
		response.put("type", type);
		response.put("limit", columnValue);
		return this;
	}

	public SheetsResponseHelper withCompare() {
		response.put("compare", true);
		return this;
	}
	
	public SheetsResponseHelper withWhere() {
		response.put("where", true);
		return this;
	}
	
	public SheetsResponseHelper withGroupBy() {
		response.put("groupBy", true);
		return this;
	}
	
	public SheetsResponseHelper withCorrelation() {
		response.put("correlation", true);
		return this;
	}
	
	public SheetsResponseHelper withWiseGroupBy(String columnName) {
		response.put("groupbyWise", columnName);
		return this;
	}
	
	public SheetsResponseHelper withGroupBy(String columnName) {
		response.put("column", columnName);
		return this;
	}
	
	@Override
	public String toString() {
		// The wrapper is built fresh on each call, so changes made after one toString call still
		// appear in the next.
		JSONObject resp = new JSONObject();
		resp.put("from", from);
		resp.put("rule", rule);
		resp.put("result", response);
		return resp.toString();
	}
}

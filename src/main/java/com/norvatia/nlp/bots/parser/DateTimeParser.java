/*
 * Turns free text into the parser's date-time group and returns it as a bracketed string with
 * double quotes swapped for single quotes.
 */
package com.norvatia.nlp.bots.parser;

import com.norvatia.datetimeparser.helpers.DateTimeGroup;
import com.norvatia.datetimeparser.helpers.Parser;

import java.text.ParseException;

import org.json.JSONObject;

public class DateTimeParser {
	
	public DateTimeParser() {
		setParser(new Parser());
	}

	private Parser parser ;

	public Parser getParser() {
		return parser;
	}

	public void setParser(Parser parser) {
		this.parser = parser;
	}

	/**
	 * Returns an empty string when parsing throws ParseException.
	 */
	public String findDateTime(String data){
		try {
			return find(data);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * The JSON check below throws an unchecked JSONException, which findDateTime does not catch.
	 */
	private String find(String data) throws ParseException {
		StringBuilder builder = new StringBuilder();
		
		DateTimeGroup dateTime= parser.parse(data);
		builder.append("[");
		builder.append(dateTime.toString());
		// Throws if the parser output is not well-formed JSON
		new JSONObject(dateTime.toString());
		builder.append("]");
		// Swaps every double quote, so {"h":9} becomes [{'h':9}].
		return builder.toString().replaceAll("\"", "'");
	}

}

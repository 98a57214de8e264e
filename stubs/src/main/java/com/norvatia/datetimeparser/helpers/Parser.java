package com.norvatia.datetimeparser.helpers;

import com.joestelmach.natty.DateGroup;

import java.text.ParseException;
import java.util.List;

/**
 * Stand-in for the date parser that DateTimeParser uses, which is not published. It hands the
 * text on to natty and keeps the first group of dates that natty finds.
 */
public class Parser {

	private final com.joestelmach.natty.Parser natty = new com.joestelmach.natty.Parser();

	/**
	 * Throws ParseException when the text names no date or time.
	 */
	public DateTimeGroup parse(String text) throws ParseException {
		List<DateGroup> groups = natty.parse(text);
		if (groups.isEmpty()) {
			throw new ParseException("No date or time in: " + text, 0);
		}
		return new DateTimeGroup(groups.get(0));
	}
}

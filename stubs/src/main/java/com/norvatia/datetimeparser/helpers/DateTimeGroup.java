package com.norvatia.datetimeparser.helpers;

import com.joestelmach.natty.DateGroup;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in (the date parser is not published) for one group of dates found in a text: "match" is
 * the words that named the time, "dates" the dates they name.
 */
public class DateTimeGroup {

	private final JSONObject group = new JSONObject();

	DateTimeGroup(DateGroup found) {
		JSONArray dates = new JSONArray();
		for (Date date : found.getDates()) {
			dates.put(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date.toInstant().atZone(ZoneId.systemDefault())));
		}
		group.put("match", found.getText());
		group.put("dates", dates);
	}

	@Override
	public String toString() {
		return group.toString();
	}
}

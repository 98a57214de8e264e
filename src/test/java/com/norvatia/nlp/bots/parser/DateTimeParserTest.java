/*
 * Checks that findDateTime returns JSON array text with one group for a time phrase in a sentence,
 * and an empty string when the text names no time.
 */
package com.norvatia.nlp.bots.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class DateTimeParserTest {

	@Test
	void findsTheTimeInText() {
		JSONArray found = new JSONArray(new DateTimeParser().findDateTime("restart at 5 pm tomorrow"));
		assertEquals(1, found.length());
		JSONObject time = found.getJSONObject(0);
		assertEquals("at 5 pm tomorrow", time.getString("match"));
		// 5 pm becomes T17:00, so only that part of the first date is checked, since the day that
		// "tomorrow" names depends on when the test runs.
		assertTrue(time.getJSONArray("dates").getString(0).contains("T17:00"));
		assertEquals("", new DateTimeParser().findDateTime("restart the server"));
	}
}

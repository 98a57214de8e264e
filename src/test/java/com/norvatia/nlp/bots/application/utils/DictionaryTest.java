/*
 * Checks that Dictionary.find takes the longest entry at each position, ignores case and skips
 * blank tokens, and that the entries keep their first spelling and order.
 */
package com.norvatia.nlp.bots.application.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class DictionaryTest {

	private static String[] found(Dictionary dictionary, String text) {
		// Splitting on one space keeps a double space as an empty token.
		String[] tokens = text.split(" ");
		return Span.spansToStrings(dictionary.find(tokens), tokens);
	}

	@Test
	void findsTheLongestEntryIgnoringCaseWithoutOverlap() {
		Dictionary dictionary = new Dictionary();
		dictionary.put(List.of("greater than", "greater than or equal to", "Order Date", "date", "to"));
		// The words come back as written in the message, and "to" inside the longer entry is not
		// found again.
		assertArrayEquals(new String[] { "order date", "greater than or equal to" },
				found(dictionary, "order date greater than or equal to 2024"));
		assertArrayEquals(new String[] { "Date", "to" }, found(dictionary, "Date to"));
		assertEquals(0, dictionary.find(new String[] { "sales", "", "region" }).length);
		assertEquals(List.of("greater than", "greater than or equal to", "Order Date", "date", "to"),
				List.copyOf(dictionary.asStringSet()));
	}
}

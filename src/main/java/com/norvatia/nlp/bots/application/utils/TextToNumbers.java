/*
 * Converts English number words into a long by splitting the text on whitespace and reading the
 * words left to right. Small number words add to a running group, and "hundred" multiplies that
 * group. Each larger scale word multiplies the group, adds it to the total and starts a new group.
 */
package com.norvatia.nlp.bots.application.utils;

import java.util.Arrays;
import java.util.List;

public class TextToNumbers {

	/**
	 * The words the switch below handles, all 33 of them.
	 */
	private static final List<String> ALLOWED_STRINGS = Arrays.asList("zero", "one", "two", "three", "four", "five",
			"six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
			"seventeen", "eighteen", "nineteen", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty",
			"ninety", "hundred", "thousand", "million", "billion", "trillion");

	public static long getNumberFromText(String input) {

		// result is the group still being built; finalResult collects each group closed by a scale
		// word.
		long result = 0;
		long finalResult = 0;

		// Null or empty input skips parsing and returns 0.
		if (input != null && input.length() > 0) {

			// Hyphens become spaces so "thirty-five" splits into two words, and " and" is dropped
			// so "one hundred and six" reads as "one hundred six".
			input = input.replaceAll("-", " ").toLowerCase().replaceAll(" and", " ");

			String[] splittedParts = input.trim().split("\\s+");

			for (String word : splittedParts) {
				if (!ALLOWED_STRINGS.contains(word))
					input.replace(word, "").trim();
			}

			// Words with no case in the switch leave both sums unchanged.
			for (String word : splittedParts) {
				switch (word.toLowerCase()) {
				case "zero":
					result += 0;
					break;
				case "one":
					result += 1;
					break;
				case "two":
					result += 2;
					break;
				case "three":
					result += 3;
					break;
				case "four":
					result += 4;
					break;
				case "five":
					result += 5;
					break;
				case "six":
					result += 6;
					break;
				case "seven":
					result += 7;
					break;
				case "eight":
					result += 8;
					break;
				case "nine":
					result += 9;
					break;
				case "ten":
					result += 10;
					break;
				case "eleven":
					result += 11;
					break;
				case "twelve":
					result += 12;
					break;
				case "thirteen":
					result += 13;
					break;
				case "fourteen":
					result += 14;
					break;
				case "fifteen":
					result += 15;
					break;
				case "sixteen":
					result += 16;
					break;
				case "seventeen":
					result += 17;
					break;
				case "eighteen":
					result += 18;
					break;
				case "nineteen":
					result += 19;
					break;
				case "twenty":
					result += 20;
					break;
				case "thirty":
					result += 30;
					break;
				case "forty":
					result += 40;
					break;
				case "fifty":
					result += 50;
					break;
				case "sixty":
					result += 60;
					break;
				case "seventy":
					result += 70;
					break;
				case "eighty":
					result += 80;
					break;
				case "ninety":
					result += 90;
					break;
				// Only the current group is scaled, so "four hundred six" goes 4, then 400, then
				// 406.
				case "hundred":
					result *= 100;
					break;
				// For "two hundred thirty-five thousand six", the group 235 becomes 235000 in
				// finalResult, result restarts at 0, and "six" then makes it 6.
				case "thousand":
					result *= 1000;
					finalResult += result;
					result = 0;
					break;
				case "million":
					result *= 1000000;
					finalResult += result;
					result = 0;
					break;
				case "billion":
					result *= 1000000000;
					finalResult += result;
					result = 0;
					break;
				case "trillion":
					result *= 1000000000000l;
					finalResult += result;
					result = 0;
					break;
				}
			}
			// Adds the last group, which no scale word followed, so the example above ends at
			// 235000 + 6 = 235006.
			finalResult += result;

			result = 0;
		}
		return finalResult;
	}
}

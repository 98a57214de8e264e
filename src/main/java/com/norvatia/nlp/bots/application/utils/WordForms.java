package com.norvatia.nlp.bots.application.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Other forms of a word, made by plain English suffix rules with no data file.
 */
public class WordForms {

	/**
	 * With load false this gives none. With load true, each word of the text in its other number,
	 * one word at a time: "sales" gives "sale", "order date" gives "orders date" and "order
	 * dates", "city" gives "cities".
	 */
	public static List<String> getWordForms(String text, boolean load) {
		List<String> forms = new ArrayList<>();
		if (load) {
			String[] words = text.trim().split("\\s+");
			for (int i = 0; i < words.length; i++) {
				String[] changed = words.clone();
				changed[i] = otherNumber(words[i]);
				if (!changed[i].equals(words[i])) {
					forms.add(String.join(" ", changed));
				}
			}
		}
		return forms;
	}

	/**
	 * The singular of a plural word, or the plural of any other word.
	 */
	private static String otherNumber(String word) {
		if (word.matches(".*[^aeiou]ies")) {
			return word.substring(0, word.length() - 3) + "y";
		}
		if (word.matches(".*(s|x|z|ch|sh)es")) {
			return word.substring(0, word.length() - 2);
		}
		if (word.matches(".*[^su]s")) {
			return word.substring(0, word.length() - 1);
		}
		if (word.matches(".*[^aeiou]y")) {
			return word.substring(0, word.length() - 1) + "ies";
		}
		if (word.matches(".*(s|x|z|ch|sh)")) {
			return word + "es";
		}
		return word.matches(".*\\p{L}") ? word + "s" : word;
	}
}

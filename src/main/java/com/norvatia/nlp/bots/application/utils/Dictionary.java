package com.norvatia.nlp.bots.application.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Words and phrases to look for in a tokenized message. Entries are kept as they were put, and
 * matched ignoring case.
 */
public class Dictionary {

	private final Set<String> entries = new LinkedHashSet<>();
	/**
	 * Each lowercased entry, leading to the entry as it was first put.
	 */
	private final Map<String, String> lowercased = new HashMap<>();
	/**
	 * The number of tokens of the longest entry.
	 */
	private int longest = 0;

	public void put(Collection<String> values) {
		for (String value : values) {
			entries.add(value);
			lowercased.putIfAbsent(value.toLowerCase(), value);
			longest = Math.max(longest, value.trim().split("\\s+").length);
		}
	}

	/**
	 * The entries as they were put, in the order they were first put.
	 */
	public Set<String> asStringSet() {
		return Collections.unmodifiableSet(entries);
	}

	public int size() {
		return entries.size();
	}

	/**
	 * Finds the entries in the tokens from left to right. At each token the longest run of tokens
	 * that is an entry is taken, and the search goes on after it; a run starts at no blank token.
	 * Example: with "greater than" and "greater than or equal to", the tokens "sales greater than
	 * or equal to 5" give one span, [1, 6). Returns an empty array when nothing is found.
	 */
	public Span[] find(String[] tokens) {
		List<Span> spans = new ArrayList<>();
		List<String> words = Arrays.asList(tokens);
		for (int i = 0; i < tokens.length; i++) {
			for (int length = Math.min(longest, tokens.length - i); length > 0 && !tokens[i].trim().isEmpty(); length--) {
				String entry = lowercased.get(String.join(" ", words.subList(i, i + length)).toLowerCase());
				if (entry != null) {
					spans.add(new Span(i, i + length, entry));
					i += length - 1;
					break;
				}
			}
		}
		return spans.toArray(new Span[0]);
	}
}

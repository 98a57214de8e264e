package com.norvatia.nlp.bots.application.utils;

import java.util.Arrays;

/**
 * A run of tokens, from start to end with the end excluded: new Span(2, 4, type) covers tokens 2
 * and 3. The type says what was found there.
 */
public class Span {

	private final int start;
	private final int end;
	private final String type;

	public Span(int start, int end, String type) {
		this.start = start;
		this.end = end;
		this.type = type;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	/**
	 * Each span's tokens joined with one space. Example: the spans [0,2) and [3,4) of "sum of
	 * sales by region" give "sum of" and "region".
	 */
	public static String[] spansToStrings(Span[] spans, String[] tokens) {
		String[] strings = new String[spans.length];
		for (int i = 0; i < spans.length; i++) {
			strings[i] = String.join(" ", Arrays.copyOfRange(tokens, spans[i].start, spans[i].end));
		}
		return strings;
	}
}

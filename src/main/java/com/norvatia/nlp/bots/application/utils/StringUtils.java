package com.norvatia.nlp.bots.application.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.text.similarity.JaroWinklerSimilarity;

/**
 * Word lists and patterns for cleaning sheet names, values and questions.
 */
public class StringUtils {

	/**
	 * Lowercase English stop words.
	 */
	public static final Set<String> STOPWORDS = Set.of("a", "about", "above", "after", "again", "all", "am", "an",
			"and", "any", "are", "as", "at", "be", "because", "been", "before", "being", "below", "both", "but",
			"can", "could", "did", "do", "does", "doing", "down", "during", "for", "from", "further", "had", "has",
			"have", "having", "he", "her", "here", "hers", "him", "his", "how", "i", "if", "in", "into", "is", "it",
			"its", "just", "me", "my", "no", "nor", "not", "now", "of", "off", "on", "once", "only", "or", "other",
			"our", "ours", "out", "over", "own", "same", "she", "should", "so", "some", "such", "than", "that", "the",
			"their", "theirs", "them", "then", "there", "these", "they", "this", "those", "through", "to", "too",
			"up", "very", "was", "we", "were", "what", "when", "where", "which", "while", "who", "whom", "why",
			"will", "with", "would", "you", "your", "yours");

	/**
	 * One character that is neither a letter, a digit nor white space.
	 */
	public static final Pattern NASTIES = Pattern.compile("[^\\p{L}\\p{N}\\s]");

	/**
	 * The runs of white space and punctuation between the words of a name, as in "order_date" or
	 * "ship-to / city".
	 */
	public static final Pattern SYMBOLS = Pattern.compile("[\\s\\p{Punct}]+");

	/**
	 * A phone number: seven or more digits, with spaces, dots, dashes or brackets between them and
	 * an optional leading +.
	 */
	public static final Pattern PHONE = Pattern.compile("\\+?\\(?\\d[\\d\\s().-]{5,}\\d");

	/**
	 * Each candidate with its similarity to the word, from 0 to 1 and higher for closer, ignoring
	 * case. Example: "amout" is closer to "Amount" than to "Region".
	 */
	public static Map<String, Double> findSpellCorrections(String word, Set<String> candidates) {
		JaroWinklerSimilarity similarity = new JaroWinklerSimilarity();
		Map<String, Double> corrections = new HashMap<>();
		for (String candidate : candidates) {
			corrections.put(candidate, similarity.apply(word.toLowerCase(), candidate.toLowerCase()));
		}
		return corrections;
	}
}

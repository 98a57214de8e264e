/*
 * Static helpers for moving strings between Java lists and org.json arrays, ordering strings and
 * scored maps, and judging whether a column of cell values holds dates, numbers or text. Date
 * handling knows one pattern, the form printed by Date.toString(). findDateFormat detects that
 * pattern, and the sorting and difference helpers build their SimpleDateFormat from its result.
 */
package com.norvatia.nlp.bots.application.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;

public class Utils {

	/**
	 * Puts longer strings first. Subtracting lengths cannot overflow because both are
	 * non-negative: "abc" against "a" gives 1 - 3 = -2, so "abc" sorts ahead.
	 */
	public static Comparator<String> compByLength = (String aName, String bName) -> {
		return (bName.length() - aName.length());
	};

	public static Comparator<String> compByLengthAscending = (String aName, String bName) -> {
		return (aName.length() - bName.length());
	};

	public static List<String> jsonArrayToStringList(JSONArray array) {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			// Entries whose text trims to empty are dropped, but the entries that are kept are
			// added untrimmed.
			if (array.get(i).toString().trim().length() > 0) {
				list.add(array.get(i).toString());
			}

		}
		return list;
	}

	public static JSONArray stringListToJsonArray(List<String> list) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).trim().length() > 0) {
				array.put(list.get(i));
			}
		}
		return array;
	}

	public static JSONArray integerListToJsonArray(List<String> list) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			String data = list.get(i);
			// Each non-blank entry is parsed as a double, so "5" becomes 5.0. An entry that fails
			// to parse is skipped silently and does not fail the whole list.
			if (data.trim().length() > 0) {
				try {
					array.put(Double.parseDouble(data));
				} catch (Exception e) {
				}
			}
		}
		return array;
	}

	public static Map<String, Double> sortMapByValue(Map<String, Double> map) {
		// Sorts entries by descending value into a LinkedHashMap, so iteration follows that order.
		// The merge function never runs because map keys are already unique.
		return map.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue(Collections.reverseOrder()))
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));
	}

	public static String getColumnType(List<String> list) {
		String dataType = "SINGLE_LINE";
		List<String> keys = new ArrayList<>();
		for (String line : list) {
			try {
				if (line.trim().equals("")) {
					continue;
				}
				Double.parseDouble(line);
			} catch (NumberFormatException e) {
				keys.add(line);
			}
		}

		// Only the first value decides the type; an empty list counts as numeric.
		for (String line : list) {
			int counter = 0;
			try {
				List<SimpleDateFormat> knownPatterns = new ArrayList<>();
				knownPatterns.add(new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy"));
				for (SimpleDateFormat pattern : knownPatterns) {
					try {
						pattern.parse(line);
					} catch (ParseException pe) {
						counter++;
					}
				}
			} catch (Exception e) {
				// Any failure other than a parse failure while trying the pattern falls back to
				// SINGLE_LINE.
				return dataType;
			}
			// counter counts the patterns that failed, so zero means the first value parsed as a
			// date. For ["12","abc","7"] there is one key and counter is 1, giving NUMBER; three
			// or more non-numeric values leave SINGLE_LINE.
			if (counter < 1) {
				dataType = "DATE";
			} else if (keys.size() <= 2) {
				dataType = "NUMBER";
			}
			return dataType;
		}
		return "NUMBER";
	}

	/**
	 * Returns the first known pattern that parses the input, or null when none does.
	 */
	public static String findDateFormat(String date) {
		List<SimpleDateFormat> knownPatterns = new ArrayList<>();
		knownPatterns.add(new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy"));

		for (SimpleDateFormat pattern : knownPatterns) {
			try {
				pattern.parse(date);
				return pattern.toPattern();
			} catch (ParseException pe) {
			}
		}
		return null;
	}

	/**
	 * Takes the first three keys in the map's iteration order, or fewer if the map is smaller.
	 * Given a map from sortMapByValue, these are the three highest-scoring keys.
	 */
	public static List<String> getTop3Spellings(Map<String, Double> spells) {
		List<String> list = new ArrayList<>();
		int counter = 3;
		Iterator<String> it = spells.keySet().iterator();
		while (it.hasNext() && counter > 0) {
			list.add(it.next());
			counter--;
		}
		return list;
	}

	public static JSONArray dateListToJsonArray(List<String> list) {
		// The pattern is detected from the first element alone, so the list must be non-empty and
		// that element must match a known pattern.
		final SimpleDateFormat dateFormat = new SimpleDateFormat(findDateFormat(list.get(0)));
		// Sorts the caller's list in place. Values that fail to parse compare as equal.
		Collections.sort(list, new Comparator<String>() {
			public int compare(String d1, String d2) {
				try {
					return dateFormat.parse(d1).compareTo(dateFormat.parse(d2));
				} catch (ParseException e) {
					return 0;
				}
			}
		});
		JSONArray array = new JSONArray();
		for (String string : list) {
			array.put(string);
		}

		return array;
	}

	public static long findDateDifference(String date1, String date2) {
		// The format is detected from date2 alone, and an unknown format yields 0 days.
		String format = findDateFormat(date2);
		if (format == null)
			return 0;
		SimpleDateFormat myFormat = new SimpleDateFormat(format);

		try {
			Date startdate = myFormat.parse(date1);
			Date enddate = myFormat.parse(date2);

			long diff = enddate.getTime() - startdate.getTime();
			// Integer division truncates to whole days before abs is taken: a 36-hour gap gives
			// 129600000 / 86400000 = 1.
			return Math.abs(diff / (24 * 60 * 60 * 1000));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A parse failure is printed and reported as 0, the same as for equal dates.
		return 0;
	}

}

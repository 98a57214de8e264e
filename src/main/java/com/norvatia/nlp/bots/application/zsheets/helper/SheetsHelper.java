/*
 * Holds the keyword vocabulary for reading natural-language questions about a sheet, and maps
 * matched words back to canonical operation, comparison, chart and column keys. A static
 * initializer builds the class-wide synonym arrays into three forms: labeled maps (such as SUM or
 * ">=" to their phrases), Dictionary objects used for phrase finding, and one flat keyword list.
 * All instances share this static state, and the static setters replace it for every user at once.
 * Each instance then holds per-sheet data that callers add: column, categorical, numerical and
 * value keywords, plus token-to-key mappings. The replace and find methods do reverse lookups,
 * returning the first map key whose list holds the given string exactly, or null.
 */
package com.norvatia.nlp.bots.application.zsheets.helper;

import com.norvatia.nlp.bots.application.utils.Dictionary;
import com.norvatia.nlp.bots.application.utils.Span;
import com.norvatia.nlp.bots.application.utils.WordForms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Static members form the shared vocabulary and instance members are filled per sheet. The
 * constructor creates every instance collection empty except recommendations, which stays null
 * until setRecommendations is called.
 */
public class SheetsHelper {

	/**
	 * The static block expands these header words through WordForms into columnSkipHeaderList,
	 * which is what getColumnSkipHeaderList returns.
	 */
	public static final String[] COLSKIPHEADERS = { "sno", "year", "month", "quarter", "zip", "zipcode", "countrycode",
			"id", "phone", "mobile", "row", "col", "rowid", "colid", "columnid", "mobileno", "phoneno", "phonenumber",
			"mobilenumber", "contactno", "contactnumber", "no", "number", "pin", "pincode" };

	public static final String[] SKIPAGGKEYS = { "in", "at" };

	/**
	 * A flat ArrayList with no de-duplication, so a phrase listed under several groups, such as
	 * "total" or "median", appears more than once.
	 */
	private static List<String> keywordsList = null;
	private static List<String> columnSkipHeaderList;
	/**
	 * These are keywords involved in NLQ
	 */

	private static Dictionary aggregationKeywords = null;
	/**
	 * Each of these shared Dictionaries holds the phrases of one keyword group for span finding;
	 * the matching map below keeps the same phrases grouped by canonical key.
	 */
	private static Dictionary categoricalAggregationKeywords = null;
	private static Dictionary comparisonKeywords = null;
	private static Dictionary groupByKeywords = null;
	private static Dictionary chartKeywords = null;
	private static Dictionary whereKeywords = null;
	private static Dictionary btwKeywords = null;
	private static Dictionary topLeastKeywords = null;
	private static Dictionary correlationKeywords = null;
	private static Dictionary otherKeywords = null;
	private static Dictionary defaultKeywords = null;
	private static Dictionary skipKeywords = null;

	/**
	 * These maps go from a canonical key to its phrases, and the replace methods search them in
	 * reverse. Their lists come from Arrays.asList, so they are fixed-size views: add or remove on
	 * them throws UnsupportedOperationException.
	 */
	private static Map<String, List<String>> substitutions = null;
	private static Map<String, List<String>> aggregation = null;
	private static Map<String, List<String>> categoricalaggregation = null;
	private static Map<String, List<String>> comparison = null;
	private static Map<String, List<String>> chart = null;
	private static Map<String, List<String>> topLeast = null;
	private static Map<String, List<String>> others = null;

	/**
	 * Per-instance vocabularies for the current sheet, filled through the add methods; put appends
	 * phrases to the existing Dictionary rather than replacing it.
	 */
	private Dictionary columnsKeywords;
	private Dictionary categoricalKeywords;
	private Dictionary numericalKeywords;
	private Dictionary valueKeywords;
	/**
	 * replaceCol returns the key of this map whose trimmed list contains the token.
	 */
	private Map<String, List<String>> columnMappings = null; // Tokens to Actual columns.
	/**
	 * Keyed by column, each entry holding that column's values; the two findValue methods search
	 * it.
	 */
	private Map<String, Dictionary> columnValueMappings = null;
	private Map<String, List<String>> valueMappings = null;
	private List<String> recommendations;
	/**
	 * Word to the columns it appears under; isMultiple and getMultiple read it, and callers fill
	 * it through the setter or the returned map.
	 */
	private Map<String, List<String>> sameWordOnDiffColumns;

	private List<String> skew = null;

	/**
	 * "total" is listed both here and in COUNT, so a reverse lookup of "total" returns whichever
	 * of SUM or COUNT the HashMap iterates first.
	 */
	private static final String[] SUM = { "sum", "add", "addition", "summation", "add all", "total" };
	private static final String[] AVG = { "avg", "average", "avrg", "mean", "avrge" };
	private static final String[] MAX = { "max", "maximum", "high", "highest", "higher", "highly" };
	private static final String[] MIN = { "min", "minimum", "low", "lowest", "lower", "lowly" };
	private static final String[] CORR = { "corr", "correl", "correlation", "corelation" };
	private static final String[] MEDIAN = { "median", "middle term"};
	/**
	 * "highest" appears in MAX as well as in TOP, so the numerical and top/least paths of
	 * replaceAggr can map the same word to different keys.
	 */
	private static final String[] MODE = { "mode", "highest frequency", "maximum frequency", "most frequent", "best" };
	private static final String[] SD = { "standard deviation", "sd", "stdev", "std dev" };
	private static final String[] PERCENT = { "percentage", "percentages", "percent" };
	private static final String[] DISTRIBUTION = { "distr", "distribute", "distributions", "distribution", "count each",
			"counteach", "count of each" };
	private static final String[] DISTINCT = { "distinct", "unique" };
	private static final String[] COUNTDISTINCT = { "countdistinct", "unique count", "count unique", "count distinct", "distinct count" };
	private static final String[] COUNT = { "total", "size of", "count", "how many", "number of" };
	private static final String[] MEAN = { "mean", "mean term" };

	/**
	 * The six comparison arrays become the comparison map, keyed by the operator symbols "=",
	 * "!=", "<", ">", "<=" and ">=". replaceComp returns those symbols, so "greater than or equal
	 * to" yields ">=".
	 */
	private static final String[] EQ = { "eq", "equal", "equals", "equal to", "equals to", "is equal", "=" };
	private static final String[] NEQ = { "neq", "not equal", "not equals", "not equal to", "not equals to", "is not",
			"!=", "not", "excluding", "exclude", "except", "excepting" };
	private static final String[] LT = { "lt", "less than", "lesser than", "lower than", "less", "<", "lesser" };
	private static final String[] GT = { "gt", "more", "more than", "greater than", "great than", "greatest", "exceed",
			"exceeded", "exceeds", "cross", "crossed", "crosses", ">", "greater" };
	private static final String[] LTE = { "lte", "lesser than equal", "lesser than equals", "lesser than equal to",
			"lesser than equals to", "lesser than and equal", "lesser than and equals", "lesser than and equal to",
			"lesser than and equals to", "lesser than or equal", "lesser than or equals", "lesser than or equal to",
			"lesser than or equals to", "<=" };
	private static final String[] GTE = { "gte", "greater than equal", "more equal", "more than equal", "more equals",
			"more than equals", "greater than equals", "greater than equal to", "greater than equals to",
			"greater than and equal", "greater than and equals", "more equal to", "more than equal to", "more equals to",
			"more than equals to", "greater than and equal to", "greater than and equals to", "greater than or equal",
			"greater than or equals", "greater than or equal to", "greater than or equals to", ">=" };

	/**
	 * Stored only as one undivided Dictionary and in keywordsList, with no labeled map, so no
	 * replace method maps these words to a key.
	 */
	private static final String[] GROUPBY = { "group by", "by", "group", "groupby", "across", "wise", "under",
			"for each", "each", "against" };
	private static final String[] LINE = { "single chart", "series chart", "line chart" };
	private static final String[] PIE = { "donut chart", "pie chart" };
	private static final String[] BAR = { "bar chart" };
	private static final String[] PIVOT = { "pivot chart" };
	private static final String[] AREA = { "area chart" };
	private static final String[] CHARTX = { "chart", "plot" };
	private static final String[] SCATTER = { "scatter chart" };
	private static final String[] HISTOGRAM = { "histogram chart", "histogram" };

	/**
	 * Each of "highest" and "lowest" is listed both here and in the MAX or MIN arrays.
	 */
	private static final String[] TOP = { "most", "top", "first", "highest" };
	private static final String[] BOTTOM = { "least", "bottom", "last", "lowest" };

	/**
	 * "in" is a where keyword, so a question containing it will match whereKeywords.
	 */
	private static final String[] WHERE = { "where", "when", "if", "in" };
	private static final String[] BTW = { "between", "btw", "bwn" };

	/**
	 * Added only to keywordsList at the end of the static block, not to any Dictionary or to
	 * defaultKeywords.
	 */
	private static final String[] DATEKEYS = { "year", "month", "day", "yearly", "monthly", "annualy", "daily", "weekly",
			"week" };

	static {
		keywordsList = new ArrayList<String>();
		skipKeywords = new Dictionary();
		// Every container must exist before the loops and puts below run, because they fill them
		// in place.
		columnSkipHeaderList = new ArrayList<>();

		// Each header contributes its word forms from WordForms, with the loadWordForms system
		// property as the flag; Boolean.parseBoolean yields false when that property is unset.
		for (int i = 0; i < COLSKIPHEADERS.length; i++) {
			columnSkipHeaderList.addAll(WordForms.getWordForms(COLSKIPHEADERS[i],
					Boolean.parseBoolean(System.getProperty("loadWordForms"))));
		}

		aggregation = new HashMap<String, List<String>>();
		categoricalaggregation = new HashMap<String, List<String>>();
		comparison = new HashMap<String, List<String>>();
		others = new HashMap<String, List<String>>();
		chart = new HashMap<String, List<String>>();
		topLeast = new HashMap<String, List<String>>();
		substitutions = new HashMap<String, List<String>>();

		otherKeywords = new Dictionary();
		whereKeywords = new Dictionary();
		btwKeywords = new Dictionary();

		aggregationKeywords = new Dictionary();
		categoricalAggregationKeywords = new Dictionary();
		comparisonKeywords = new Dictionary();
		groupByKeywords = new Dictionary();
		chartKeywords = new Dictionary();
		topLeastKeywords = new Dictionary();
		correlationKeywords = new Dictionary();
		defaultKeywords = new Dictionary();

		otherKeywords.put(Arrays.asList("compare"));
		correlationKeywords.put(Arrays.asList(CORR));

		// Aggregation Keywords
		aggregation.put("SUM", Arrays.asList(SUM));
		aggregation.put("AVERAGE", Arrays.asList(AVG));
		aggregation.put("MAXIMUM", Arrays.asList(MAX));
		aggregation.put("MINIMUM", Arrays.asList(MIN));

		aggregation.put("MEDIAN", Arrays.asList(MEDIAN));
		aggregation.put("MODE", Arrays.asList(MODE));
		aggregation.put("STDEV", Arrays.asList(SD));
		aggregation.put("COUNTDISTINCT", Arrays.asList(COUNTDISTINCT));
		aggregation.put("COUNT", Arrays.asList(COUNT));
		aggregation.put("DISTRIBUTION", Arrays.asList(DISTRIBUTION));

		// The Dictionaries are filled from map.get calls, so the map puts above must run first, or
		// put would receive null.
		aggregationKeywords.put(aggregation.get("DISTRIBUTION"));
		aggregationKeywords.put(aggregation.get("SUM"));
		aggregationKeywords.put(aggregation.get("AVERAGE"));
		aggregationKeywords.put(aggregation.get("MAXIMUM"));
		aggregationKeywords.put(aggregation.get("MINIMUM"));

		aggregationKeywords.put(aggregation.get("MEDIAN"));
		aggregationKeywords.put(aggregation.get("MODE"));
		aggregationKeywords.put(aggregation.get("STDEV"));
		aggregationKeywords.put(aggregation.get("COUNTDISTINCT"));
		aggregationKeywords.put(aggregation.get("COUNT"));

		// Categorical aggregation
		categoricalaggregation.put("DISTRIBUTION", Arrays.asList(DISTRIBUTION));
		categoricalaggregation.put("PERCENTAGE", Arrays.asList(PERCENT));
		categoricalaggregation.put("DISTINCT", Arrays.asList(DISTINCT));
		categoricalaggregation.put("COUNTDISTINCT", Arrays.asList(COUNTDISTINCT));
		categoricalaggregation.put("COUNT", Arrays.asList(COUNT));
		categoricalaggregation.put("MEAN", Arrays.asList(MEAN));
		categoricalaggregation.put("MEDIAN", Arrays.asList(MEDIAN));
		categoricalaggregation.put("MODE", Arrays.asList(MODE));
		categoricalAggregationKeywords.put(categoricalaggregation.get("DISTRIBUTION"));
		categoricalAggregationKeywords.put(categoricalaggregation.get("PERCENTAGE"));
		categoricalAggregationKeywords.put(categoricalaggregation.get("DISTINCT"));
		categoricalAggregationKeywords.put(categoricalaggregation.get("COUNTDISTINCT"));
		categoricalAggregationKeywords.put(categoricalaggregation.get("COUNT"));
		categoricalAggregationKeywords.put(categoricalaggregation.get("MEAN"));
		categoricalAggregationKeywords.put(categoricalaggregation.get("MEDIAN"));
		categoricalAggregationKeywords.put(categoricalaggregation.get("MODE"));

		// Comparison Keywords
		comparison.put("=", Arrays.asList(EQ));
		comparison.put("!=", Arrays.asList(NEQ));
		comparison.put("<", Arrays.asList(LT));
		comparison.put(">", Arrays.asList(GT));
		comparison.put("<=", Arrays.asList(LTE));
		comparison.put(">=", Arrays.asList(GTE));

		comparisonKeywords.put(comparison.get("="));
		comparisonKeywords.put(comparison.get("!="));
		comparisonKeywords.put(comparison.get("<"));
		comparisonKeywords.put(comparison.get(">"));
		comparisonKeywords.put(comparison.get("<="));
		comparisonKeywords.put(comparison.get(">="));

		// Group By Keywords
		groupByKeywords.put(Arrays.asList(GROUPBY));

		// Chart Keywords
		chart.put("LINE", Arrays.asList(LINE));
		chart.put("PIE", Arrays.asList(PIE));
		chart.put("BAR", Arrays.asList(BAR));
		chart.put("PIVOT", Arrays.asList(PIVOT));
		chart.put("AREA", Arrays.asList(AREA));
		chart.put("CHART", Arrays.asList(CHARTX));
		chart.put("SCATTER", Arrays.asList(SCATTER));
		chart.put("HISTOGRAM", Arrays.asList(HISTOGRAM));

		chartKeywords.put(Arrays.asList(LINE));
		chartKeywords.put(Arrays.asList(BAR));
		chartKeywords.put(Arrays.asList(PIE));
		chartKeywords.put(Arrays.asList(PIVOT));
		chartKeywords.put(Arrays.asList(AREA));
		chartKeywords.put(Arrays.asList(CHARTX));
		chartKeywords.put(Arrays.asList(SCATTER));
		chartKeywords.put(Arrays.asList(HISTOGRAM));

		// Top Least Keywords
		topLeast.put("TOP", Arrays.asList(TOP));
		topLeast.put("BOTTOM", Arrays.asList(BOTTOM));

		topLeastKeywords.put(Arrays.asList(TOP));
		topLeastKeywords.put(Arrays.asList(BOTTOM));

		// Where Keywords
		whereKeywords.put(Arrays.asList(WHERE));

		btwKeywords.put(Arrays.asList(BTW));

		// Default Keywords
		defaultKeywords.put(correlationKeywords.asStringSet());
		defaultKeywords.put(aggregationKeywords.asStringSet());
		defaultKeywords.put(categoricalAggregationKeywords.asStringSet());
		defaultKeywords.put(comparisonKeywords.asStringSet());
		defaultKeywords.put(chartKeywords.asStringSet());
		defaultKeywords.put(topLeastKeywords.asStringSet());
		defaultKeywords.put(whereKeywords.asStringSet());
		defaultKeywords.put(groupByKeywords.asStringSet());
		defaultKeywords.put(btwKeywords.asStringSet());

		keywordsList.addAll(aggregation.get("DISTRIBUTION"));
		keywordsList.addAll(aggregation.get("SUM"));
		keywordsList.addAll(aggregation.get("AVERAGE"));
		keywordsList.addAll(aggregation.get("MAXIMUM"));
		keywordsList.addAll(aggregation.get("MINIMUM"));

		keywordsList.addAll(aggregation.get("MEDIAN"));
		keywordsList.addAll(aggregation.get("MODE"));
		keywordsList.addAll(aggregation.get("STDEV"));
		keywordsList.addAll(aggregation.get("COUNTDISTINCT"));
		keywordsList.addAll(aggregation.get("COUNT"));

		keywordsList.addAll(categoricalaggregation.get("DISTRIBUTION"));
		keywordsList.addAll(categoricalaggregation.get("PERCENTAGE"));
		keywordsList.addAll(categoricalaggregation.get("DISTINCT"));
		keywordsList.addAll(categoricalaggregation.get("COUNTDISTINCT"));
		keywordsList.addAll(categoricalaggregation.get("COUNT"));
		keywordsList.addAll(categoricalaggregation.get("MEAN"));
		keywordsList.addAll(categoricalaggregation.get("MEDIAN"));
		keywordsList.addAll(categoricalaggregation.get("MODE"));

		keywordsList.addAll(comparison.get("="));
		keywordsList.addAll(comparison.get("!="));
		keywordsList.addAll(comparison.get("<"));
		keywordsList.addAll(comparison.get(">"));
		keywordsList.addAll(comparison.get("<="));
		keywordsList.addAll(comparison.get(">="));

		keywordsList.addAll(Arrays.asList(GROUPBY));

		keywordsList.addAll(Arrays.asList(LINE));
		keywordsList.addAll(Arrays.asList(BAR));
		keywordsList.addAll(Arrays.asList(PIE));
		keywordsList.addAll(Arrays.asList(PIVOT));
		keywordsList.addAll(Arrays.asList(AREA));
		keywordsList.addAll(Arrays.asList(CHARTX));
		keywordsList.addAll(Arrays.asList(SCATTER));
		keywordsList.addAll(Arrays.asList(HISTOGRAM));

		keywordsList.addAll(Arrays.asList(TOP));
		keywordsList.addAll(Arrays.asList(BOTTOM));

		keywordsList.addAll(Arrays.asList(WHERE));
		keywordsList.addAll(Arrays.asList(BTW));

		// The list is complete only after this line; getKeywordsList hands out this live
		// ArrayList.
		keywordsList.addAll(Arrays.asList(DATEKEYS));

	}

	/**
	 * Only instance state is created here; the static vocabulary was already built once when the
	 * class loaded.
	 */
	public SheetsHelper() {
		categoricalKeywords = new Dictionary();
		numericalKeywords = new Dictionary();
		this.columnsKeywords = new Dictionary();
		this.valueKeywords = new Dictionary();
		this.columnMappings = new HashMap<String, List<String>>();
		this.valueMappings = new HashMap<String, List<String>>();
		this.columnValueMappings = new HashMap<String, Dictionary>();
		this.setSameWordOnDiffColumns(new HashMap<String, List<String>>());
		this.skew = new ArrayList<String>();
	}

	public static Dictionary getDefaultKeywords() {
		return defaultKeywords;
	}

	/**
	 * Replaces the Dictionary for all instances; getDefaultKeywords then returns the new object.
	 */
	public static void setDefaultKeywords(Dictionary defaultKeywords) {
		SheetsHelper.defaultKeywords = defaultKeywords;
	}

	public static Dictionary getAggregationKeywords() {
		return aggregationKeywords;
	}

	public static Dictionary getCategoricalAggregationKeywords() {
		return categoricalAggregationKeywords;
	}

	public static Dictionary getComparisonKeywords() {
		return comparisonKeywords;
	}

	public static Dictionary getGroupByKeywords() {
		return groupByKeywords;
	}

	public static Dictionary getChartKeywords() {
		return chartKeywords;
	}

	public static Dictionary getWhereKeywords() {
		return whereKeywords;
	}

	public static Dictionary getTopLeastKeywords() {
		return topLeastKeywords;
	}

	/**
	 * Returns the live shared map, so a change through it affects every instance and every later
	 * replaceAggr call.
	 */
	public static Map<String, List<String>> getAggregation() {
		return aggregation;
	}

	public static Map<String, List<String>> getCategoricalaggregation() {
		return categoricalaggregation;
	}

	public static Map<String, List<String>> getComparison() {
		return comparison;
	}

	public static Map<String, List<String>> getChart() {
		return chart;
	}

	public static Map<String, List<String>> getTopLeast() {
		return topLeast;
	}

	public static Map<String, List<String>> getOthers() {
		return others;
	}

	public Dictionary getColumnsKeywords() {
		return columnsKeywords;
	}

	public void setColumnsKeywords(Dictionary columnsKeywords) {
		this.columnsKeywords = columnsKeywords;
	}

	/**
	 * Adds the list's phrases to the instance Dictionary; calling it twice adds both lists rather
	 * than replacing the first.
	 */
	public void addColumnsKeywords(List<String> columnsKeywords) {

		this.columnsKeywords.put(columnsKeywords);
	}

	public Dictionary getCategoricalKeywords() {
		return categoricalKeywords;
	}

	public static Dictionary getCorrelationKeywords() {
		return correlationKeywords;
	}

	public static void setCorrelationKeywords(Dictionary correlationKeywords) {
		SheetsHelper.correlationKeywords = correlationKeywords;
	}

	public void addCategoricalKeywords(List<String> categoricalKeywords) {

		this.categoricalKeywords.put(categoricalKeywords);
	}

	public Dictionary getNumericalKeywords() {
		return numericalKeywords;
	}

	public void addNumericalKeywords(List<String> numericalKeywords) {

		this.numericalKeywords.put(numericalKeywords);
	}

	public Map<String, List<String>> getColumnMappings() {
		return columnMappings;
	}

	public static Dictionary getOtherKeywords() {
		return otherKeywords;
	}

	public static void setOtherKeywords(Dictionary otherKeywords) {
		SheetsHelper.otherKeywords = otherKeywords;
	}

	/**
	 * Values are trimmed before storing, so " Region " is stored as "Region" and replaceCol must
	 * be given the trimmed token. A second call with the same key replaces the earlier list.
	 */
	public void addColumnMappings(String key, List<String> values) {
		this.columnMappings.put(key, values.stream().map(x -> x.trim()).collect(Collectors.toList()));
	}

	public Map<String, Dictionary> getColumnValueMappings() {
		return this.columnValueMappings;
	}

	public Dictionary getValueKeywords() {
		return valueKeywords;
	}

	public void addValueKeywords(List<String> valueKeywords) {

		this.valueKeywords.put(valueKeywords);
	}

	/**
	 * Builds a fresh Dictionary from the values, so a repeated key replaces the column's earlier
	 * values instead of merging with them.
	 */
	public void addColumnValueMappings(String key, List<String> values) {
		Dictionary dict = new Dictionary();
		dict.put(values);
		this.columnValueMappings.put(key, dict);
	}

	public Map<String, List<String>> getValueMappings() {
		return valueMappings;
	}

	/**
	 * Unlike addColumnMappings, values are stored as given, without trimming, so replaceValue
	 * needs an exact match including spaces.
	 */
	public void addValueMappings(String key, List<String> values) {
		this.valueMappings.put(key, values);
	}

	public static Map<String, List<String>> getSubstitutions() {
		return substitutions;
	}

	public static void setSubstitutions(Map<String, List<String>> substitutions) {
		SheetsHelper.substitutions = substitutions;
	}

	/**
	 * Finds the canonical aggregation key for the phrase in type, choosing the table by what kind
	 * of column the phrase applies to. Numerical columns are tried first against aggregation, so a
	 * column in both vocabularies never reaches the categorical path when the numeric lookup
	 * succeeds. For example, "highest" with a numerical column gives MAXIMUM, while with a
	 * categorical column it gives TOP.
	 */
	public String replaceAggr(String type, String column) {
		boolean categorical = false;
		boolean numerical = false;
		boolean topleast = false;
		String topLeastFound = "";
		// The column text is split on whitespace and passed to the Dictionary; a non-empty Span
		// array counts as a match.
		Span[] span = this.categoricalKeywords.find(column.split("\\s+"));
		if (span.length > 0)
			categorical = true;

		span = this.numericalKeywords.find(column.split("\\s+"));
		if (span.length > 0)
			numerical = true;

		// type counts as a top/least word only when the first matched phrase is the whole of type.
		// For "top" the match "top" equals type, so topleast is true; for "top 5" the match "top"
		// does not, so the categorical lookup below then finds no key for "top 5" and null
		// results.
		span = this.topLeastKeywords.find(type.split("\\s+"));
		if (span.length > 0) {
			topLeastFound = Span.spansToStrings(span, type.split("\\s+"))[0];
			if (topLeastFound.equals(type))
				topleast = true;
		}

		// contains needs type to equal a listed phrase exactly, including case and spacing.
		if (numerical) {
			for (Iterator<String> it = aggregation.keySet().iterator(); it.hasNext();) {
				String key = it.next();
				if (aggregation.getOrDefault(key, new ArrayList<String>()).contains(type))
					return key;
			}
		}

		if (categorical) {
			if (topleast) {
				for (Iterator<String> it = this.topLeast.keySet().iterator(); it.hasNext();) {
					String key = it.next();
					if (this.topLeast.getOrDefault(key, new ArrayList<String>()).contains(type))
						return key;
				}
			} else {
				// This path covers categorical columns where type is not exactly a top/least word,
				// for example "count distinct", which gives COUNTDISTINCT.
				for (Iterator<String> it = this.categoricalaggregation.keySet().iterator(); it.hasNext();) {
					String key = it.next();
					if (this.categoricalaggregation.getOrDefault(key, new ArrayList<String>()).contains(type))
						return key;
				}
			}
		}

		// Reached when the column is in neither vocabulary or when no listed phrase equals type.
		return null;
	}

	/**
	 * True only when the word is recorded under two or more columns; an unknown word yields an
	 * empty list and false.
	 */
	public boolean isMultiple(String word) {

		return (this.sameWordOnDiffColumns.getOrDefault(word, new ArrayList<String>()).size() > 1);
	}

	/**
	 * An unknown word yields a new empty list that is not stored in the map, so adding to it
	 * changes nothing here.
	 */
	public List<String> getMultiple(String word) {

		return (this.sameWordOnDiffColumns.getOrDefault(word, new ArrayList<String>()));
	}

	/**
	 * Reverse lookup: the first key in HashMap order whose list contains type, so if two keys list
	 * the same token, which one is returned is not fixed.
	 */
	public String replaceCol(String type) {
		for (Iterator<String> it = this.columnMappings.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if (this.columnMappings.getOrDefault(key, new ArrayList<String>()).contains(type))
				return key;
		}

		return null;
	}

	/**
	 * Given "less than" this returns "<". An unknown phrase, such as "under", returns null.
	 */
	public String replaceComp(String comp) {
		for (Iterator<String> it = this.comparison.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if (this.comparison.getOrDefault(key, new ArrayList<String>()).contains(comp))
				return key;
		}

		return null;
	}

	public String replaceValue(String value) {
		for (Iterator<String> it = this.valueMappings.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if (this.valueMappings.getOrDefault(key, new ArrayList<String>()).contains(value))
				return key;
		}

		return null;
	}

	/**
	 * "highest" gives TOP and "lowest" gives BOTTOM; only exact phrases from the TOP and BOTTOM
	 * arrays match.
	 */
	public String replaceTopBottom(String value) {
		for (Iterator<String> it = this.topLeast.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if (this.topLeast.getOrDefault(key, new ArrayList<String>()).contains(value))
				return key;
		}

		return null;
	}

	/**
	 * For example "pie chart" gives PIE and a bare "plot" gives CHART; "histogram" alone also
	 * matches, as it is listed under HISTOGRAM.
	 */
	public String replaceChartTypes(String value) {
		for (Iterator<String> it = this.chart.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if (this.chart.getOrDefault(key, new ArrayList<String>()).contains(value))
				return key;
		}

		return null;
	}

	/**
	 * Returns the first column, in HashMap order, whose value set contains the value, so a value
	 * shared by several columns resolves to an unfixed one of them.
	 */
	public String findValue(String value) {
		// Only the argument is lowercased here, so a match needs the stored entry, as asStringSet
		// returns it, to be in lower case as well.
		value = value.toLowerCase();
		for (Iterator<String> it = this.columnValueMappings.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			for (Iterator<String> iterator = this.columnValueMappings.getOrDefault(key, new Dictionary())
					.asStringSet().iterator(); iterator.hasNext();) {
				String next = iterator.next();
				if (next.equals(value))
					return key;

			}

		}
		return null;
	}

	/**
	 * Acts as a membership test: it returns the column itself when the value is among that
	 * column's values, and null otherwise. An unknown column is searched as an empty Dictionary,
	 * so it also gives null.
	 */
	public String findValue(String value, String column) {
		value = value.toLowerCase();
		for (Iterator<String> iterator = this.columnValueMappings.getOrDefault(column, new Dictionary()).asStringSet()
				.iterator(); iterator.hasNext();) {
			String next = iterator.next();
			if (next.equals(value))
				return column;

		}
		return null;
	}

	public List<String> getRecommendations() {
		return recommendations;
	}

	public void setRecommendations(List<String> recommendations) {
		this.recommendations = recommendations;
	}

	public static List<String> getColumnSkipHeaderList() {
		return columnSkipHeaderList;
	}

	public static Dictionary getBtwKeywords() {
		return btwKeywords;
	}

	public static void setBtwKeywords(Dictionary btwKeywords) {
		SheetsHelper.btwKeywords = btwKeywords;
	}

	public static Dictionary getSkipKeywords() {
		return skipKeywords;
	}

	public static void setSkipKeywords(Dictionary skipKeywords) {
		SheetsHelper.skipKeywords = skipKeywords;
	}

	public Map<String, List<String>> getSameWordOnDiffColumns() {
		return sameWordOnDiffColumns;
	}

	public void setSameWordOnDiffColumns(Map<String, List<String>> sameWordOnDiffColumns) {
		this.sameWordOnDiffColumns = sameWordOnDiffColumns;
	}

	/**
	 * Replaces the list set by the constructor; passing null makes getSkewColumns return null.
	 */
	public void setSkewColumns(List<String> skew) {

		this.skew = skew;
	}

	public List<String> getSkewColumns() {
		return this.skew;
	}

	public static List<String> getKeywordsList() {
		return keywordsList;
	}

	/**
	 * Replaces the shared list for every instance; the list built by the static block is no longer
	 * reachable through getKeywordsList.
	 */
	public static void setKeywordsList(List<String> keywordsList) {
		SheetsHelper.keywordsList = keywordsList;
	}

}

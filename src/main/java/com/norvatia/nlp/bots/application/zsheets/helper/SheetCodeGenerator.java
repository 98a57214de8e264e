/*
 * Analyzes a sheet's columns and writes bot script text from them. Input arrives either as a JSON
 * object of columns or as a CSV file, which the second constructor parses into the same JSON
 * shape. Both constructors end in generateBasic, which first classifies each column as
 * categorical, numerical, semi or date, fills a SheetsHelper with value and name variants,
 * computes skewness and pairwise Kendall correlations, and then appends array and substitution
 * lines to botCode. The with* methods append further sections and return this, so they chain in
 * any order after construction. withRecommendations reads and also replaces the categorical and
 * numerical lists, so reads made afterwards see the narrowed lists.
 */
package com.norvatia.nlp.bots.application.zsheets.helper;

import com.univocity.parsers.common.processor.ColumnProcessor;
import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;
import com.norvatia.nlp.bots.application.utils.Span;
import com.norvatia.nlp.bots.application.utils.StringUtils;
import com.norvatia.nlp.bots.application.utils.Utils;
import com.norvatia.nlp.bots.application.utils.WordForms;
import com.norvatia.nlp.bots.application.zsheets.codegeneration.AggregationCodeGenerator;
import com.norvatia.nlp.bots.application.zsheets.codegeneration.AggregationValueCodeGenerator;
import com.norvatia.nlp.bots.application.zsheets.codegeneration.ChartCodeGenerator;
import com.norvatia.nlp.bots.application.zsheets.codegeneration.ColumnCodeGenerator;
import com.norvatia.nlp.bots.application.zsheets.codegeneration.CorrelationCodeGenerator;
import com.norvatia.nlp.bots.application.zsheets.codegeneration.GroupByCodeGenerator;
import com.norvatia.nlp.bots.application.zsheets.codegeneration.TopLeastCodeGenerator;
import com.norvatia.nlp.bots.application.zsheets.codegeneration.WhereCodeGenerator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.math3.stat.correlation.KendallsCorrelation;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds all analysis state for one sheet; the lists and maps are filled during construction and
 * read by the with* methods and getters.
 */
public class SheetCodeGenerator {

	/**
	 * Column data keyed by a column index string; each value holds "colHead", "type" and "values",
	 * the shape findColumnAndUpdateHelper reads.
	 */
	private JSONObject tableData;
	/**
	 * Script text built by generateBasic and the with* methods; getBotCode hands out this same
	 * builder.
	 */
	private StringBuilder botCode;
	/**
	 * Filled by findColumnAndUpdateHelper. columns holds every name, later re-sorted shortest
	 * first; semi columns also sit in both categorical and numerical; skip holds numerical columns
	 * with the most negative correlations; skew holds numerical columns whose computed skewness is
	 * exactly 0.
	 */
	private List<String> columns, categorical, numerical, semi, date, skip, skew;
	/**
	 * Skewness per numerical column from computeSkew, read by getBestNumericalColumns to rank
	 * columns.
	 */
	private Map<String, Double> skewnessQuotient;
	/**
	 * Day span between the first and last stored value of each date column, filled only when
	 * withRecommendations runs findDateRecommendations.
	 */
	private Map<String, Integer> numberOfDays;
	/**
	 * For string-typed columns only: the count of distinct raw values here and of all values in
	 * colValCounts, used by getBestCategoricalColumns to drop columns that are all distinct or
	 * constant.
	 */
	private Map<String, Long> uniqueValCounts;
	private Map<String, Integer> colValCounts;
	/**
	 * Kendall correlation for every ordered column pair, keyed "first:::::second", including each
	 * column paired with itself.
	 */
	private Map<String, Double> correlationMap;
	/**
	 * String columns store their expanded value variants here, date columns their raw values, and
	 * numerical columns their values plus truncated integer forms.
	 */
	private Map<String, List<String>> colValMap;// Map to store column and its values as List<String>
	/**
	 * Suggestions added by withRecommendations; that same list is handed to the helper, and each
	 * call adds to it rather than starting over.
	 */
	private List<String> recommendations;
	/**
	 * Range of the first date column that converts in the CSV constructor; the JSON constructor
	 * leaves both null.
	 */
	private Date minDate, maxDate;
	private SheetsHelper helper;
	/**
	 * Maps each trimmed string value to the names of the columns that contain it, each name listed
	 * once.
	 */
	private Map<String, List<String>> sameWordOnDiffColumns;

	/**
	 * Passed to WordForms.getWordForms whenever column name variants are built.
	 */
	private boolean wordForms;

	/**
	 * Longest string first; every array written to botCode is ordered with it.
	 */
	private static Comparator<String> compByLength = (aName, bName) -> bName.length() - aName.length();
	/**
	 * Shortest string first; used to reorder columns so shorter names claim shared words first in
	 * the keyword loop.
	 */
	private static Comparator<String> compByLengthAscending = (aName, bName) -> aName.length() - bName.length();

	/**
	 * Constructors
	 * 
	 * Creates An instance of SheetCodeGenerator Class
	 * 
	 * @param {JSONObject} tableData
	 * @param {boolean} wordForms
	 */
	public SheetCodeGenerator(JSONObject tableData, boolean wordForms) {
		// Every collection and the helper must exist before generateBasic runs at the end, since
		// findColumnAndUpdateHelper writes into them and reads the wordForms flag. Each key of
		// tableData must map to an object with colHead, type and values, or the org.json getters
		// throw.
		setTableData(tableData);
		botCode = new StringBuilder();
		columns = new ArrayList<String>();
		categorical = new ArrayList<String>();
		numerical = new ArrayList<String>();
		date = new ArrayList<String>();
		skip = new ArrayList<String>();
		semi = new ArrayList<String>();
		skew = new ArrayList<String>();
		recommendations = new ArrayList<String>();
		skewnessQuotient = new HashMap<String, Double>();
		correlationMap = new HashMap<String, Double>();
		numberOfDays = new HashMap<String, Integer>();
		uniqueValCounts = new HashMap<String, Long>();
		colValCounts = new HashMap<String, Integer>();
		this.setSameWordOnDiffColumns(new HashMap<String, List<String>>());
		setWordForms(wordForms);
		colValMap = new HashMap<String, List<String>>();
		setHelper(new SheetsHelper());

		setWordForms(wordForms);

		// All analysis and the base script text happen here, so a finished instance already holds
		// its column lists and the start of botCode.
		generateBasic();
	}

	/**
	 * Constructors
	 * @param {String} name of CSV file
	 * @param {boolean} wordForms
	 */
	public SheetCodeGenerator(String csvFilePath, boolean wordForms) {
		// Same collections as the JSON constructor; tableData is set only after the file is
		// parsed.
		botCode = new StringBuilder();
		columns = new ArrayList<String>();
		categorical = new ArrayList<String>();
		numerical = new ArrayList<String>();
		date = new ArrayList<String>();
		skip = new ArrayList<String>();
		semi = new ArrayList<String>();
		skew = new ArrayList<String>();
		recommendations = new ArrayList<String>();
		skewnessQuotient = new HashMap<String, Double>();
		numberOfDays = new HashMap<String, Integer>();
		correlationMap = new HashMap<String, Double>();
		colValMap = new HashMap<String, List<String>>();
		uniqueValCounts = new HashMap<String, Long>();
		colValCounts = new HashMap<String, Integer>();
		setWordForms(wordForms);
		this.setSameWordOnDiffColumns(new HashMap<String, List<String>>());
		setHelper(new SheetsHelper());

		// CSV
		CsvParserSettings parserSettings = new CsvParserSettings();
		parserSettings.setLineSeparatorDetectionEnabled(true);

		// Collects every value of every column in memory, so the whole file is held at once.
		ColumnProcessor col = new ColumnProcessor();

		parserSettings.setProcessor(col);
		// The first row becomes the header names rather than a column value.
		parserSettings.setHeaderExtractionEnabled(true);

		// sets whether the parser should attempt to automatically detect what line
		// ending sequence is being used.
		parserSettings.setLineSeparatorDetectionEnabled(true);

		// Blank lines add no rows, so they count toward no column's size, which the semi ratio
		// later divides by.
		parserSettings.setSkipEmptyLines(true);

		// represent null and empty values as empty strings
		parserSettings.setNullValue("");
		parserSettings.setEmptyValue("");

		// parse reads the stream to its end and feeds each row to the ColumnProcessor set above.
		CsvParser parser = new CsvParser(parserSettings);
		try {
			// A missing file stops the construction here.
			parser.parse(new FileInputStream(csvFilePath));
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}

		// To get headers values seperatly
		String[] headers = col.getHeaders();

		// Map with the column index as key and its values as List<String>.
		// the <Integer> is the index of the column not the actual Excel column.
		Map<Integer, List<String>> map = col.getColumnValuesAsMapOfIndexes();

		// Built into the shape the JSON constructor takes, keyed by the column index as a string,
		// so generateBasic works the same for both inputs.
		JSONObject sheetJSON = new JSONObject();

		// loop through all column indexes
		Iterator<Integer> it = map.keySet().iterator();
		while (it.hasNext()) {

			Integer key = it.next();

			JSONObject columnObject = new JSONObject();
			columnObject.put("colHead", headers[key]);

			// Check values in each column and Identify the prominent DataType
			String columnType = Utils.getColumnType(map.get(key));

			// The type from getColumnType decides how values convert and is stored as the column's
			// type.
			if (columnType.equalsIgnoreCase("SINGLE_LINE")) {
				columnObject.put("values", Utils.stringListToJsonArray(map.get(key)));
			} else if (columnType.equalsIgnoreCase("DATE")) {
				try {

					// convert values to JsonArray
					JSONArray values = Utils.dateListToJsonArray(map.get(key));

					columnObject.put("values", values);

					// Only the first date column that converts sets the range, from its first and
					// last values. dateListToJsonArray has sorted the column, so these are its bounds.
					if ((minDate == null) && (maxDate == null)) {
						try {
							// Any exception other than ParseException thrown here, such as from an
							// empty values array, reaches the outer catch and turns the column
							// into strings. If the first value fails to parse both dates stay null
							// and a later date column may try; if only the last fails, minDate is
							// kept and maxDate stays null, which stops later columns from trying.
							SimpleDateFormat formatter = new SimpleDateFormat(Utils.findDateFormat(values.getString(0)));
							minDate = formatter.parse(values.getString(0));
							maxDate = formatter.parse(values.getString(values.length()-1));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					// Failed conversions keep the raw strings and relabel the column "string",
					// which findColumnAndUpdateHelper treats as categorical.
					columnObject.put("values", Utils.stringListToJsonArray(map.get(key)));
					columnType = "string";
				}
			} else {
				// Every type other than SINGLE_LINE and DATE goes through integerListToJsonArray;
				// findColumnAndUpdateHelper then counts the stored type as a number only if it is
				// DECIMAL, NUMBER or CURRENCY.
				columnObject.put("values", Utils.integerListToJsonArray(map.get(key)));
			}

			// Add detected type of the Column
			columnObject.put("type", columnType);

			sheetJSON.put(String.valueOf(key), columnObject);
		}
		// generateBasic must follow setTableData, since it reads every column from it.
		setTableData(sheetJSON);
		generateBasic();
	}

	/**
	 * Returns BotCode Stringbuilder
	 * 
	 * @return BotCode
	 */
	public StringBuilder getBotCode() {
		// Later with* calls keep appending to this same builder, so a caller holding it sees those
		// additions.
		return botCode;
	}

	/**
	 * findColumnAndUpdateHelper runs first because every array below comes from the helper and
	 * lists it fills. Each "! array name=" line joins entries with "|" and is followed by blank
	 * lines; the columns, CATEGORICALCOLUMNS, NUMERICALCOLUMNS and values arrays describe this
	 * sheet, the rest come from SheetsHelper's static keyword sets.
	 */
	private void generateBasic() {
		findColumnAndUpdateHelper();
		Iterator<String> it = null;
		botCode.append("! array columns=");

		it = helper.getColumnsKeywords().asStringSet().iterator();

		List<String> columnListToWrite = new ArrayList<String>();
		while (it.hasNext()) {
			String data = it.next();
			columnListToWrite.add(data);
		}

		// Longest entries come first, so where the list serves as an alternation a longer phrase
		// is tried before a shorter one it begins with.
		it = columnListToWrite.stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array CATEGORICALCOLUMNS=");
		columnListToWrite = new ArrayList<String>();
		// Only this column array is lowercased; the columns and numerical arrays keep the case
		// held by the helper.
		it = helper.getCategoricalKeywords().asStringSet().stream().sorted(compByLength).iterator();

		while (it.hasNext()) {
			String data = it.next();
			columnListToWrite.add(data.toLowerCase());
		}

		it = columnListToWrite.stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array NUMERICALCOLUMNS=");
		columnListToWrite = new ArrayList<String>();
		it = helper.getNumericalKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			String data = it.next();
			columnListToWrite.add(data);
		}
		it = columnListToWrite.stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array aggr=");
		it = SheetsHelper.getAggregationKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array cataggr=");
		it = SheetsHelper.getCategoricalAggregationKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array where=");
		it = SheetsHelper.getWhereKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array btw=");
		it = SheetsHelper.getBtwKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array groupby=");
		it = SheetsHelper.getGroupByKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array topleast=");
		it = SheetsHelper.getTopLeastKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array charttype=");
		it = SheetsHelper.getChartKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array comparison=");
		it = SheetsHelper.getComparisonKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		botCode.append("! array corr=");
		it = SheetsHelper.getCorrelationKeywords().asStringSet().stream().sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		botCode.append("\n\n\n");
		// values lists the value variants of categorical columns that are not semi, plus any
		// column named year or years, whatever that column's type.
		it = helper.getColumnValueMappings().keySet().iterator();

		botCode.append("! array  values=");

		List<String> valuesListToWrite = new ArrayList<String>();
		while (it.hasNext()) {
			String key = it.next();

			Iterator<String> iterator = helper.getColumnValueMappings().get(key).asStringSet().iterator();

			if ((categorical.contains(key) && !semi.contains(key)) || key.equalsIgnoreCase("year")
					|| key.equalsIgnoreCase("years")) {
				while (iterator.hasNext()) {
					String data = iterator.next();
					valuesListToWrite.add(data);
				}
			}
		}

		/*
		 * Append Regex expressions for Numerical values
		 */
		valuesListToWrite.add("(?:\\\\d+(?:\\\\.\\\\d+)?)");

		// Trimming and dropping blanks happen only in this stream; valuesListToWrite itself keeps
		// its entries as they were.
		it = valuesListToWrite.stream().map(x -> x.trim()).filter(x -> !x.isEmpty()).sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}
		/*
		 * Add Column Values as stvalues and ignoring the Stopwords
		 */
		botCode.append("\n\n\n");
		botCode.append("! array  stvalues=");
		// This edits valuesListToWrite in place, which is why it comes after the values array has
		// been written.
		valuesListToWrite.removeAll(StringUtils.STOPWORDS);

		it = valuesListToWrite.stream().map(x -> x.trim()).filter(x -> !x.isEmpty()).sorted(compByLength).iterator();
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}

		/*
		 * Add Substitutions
		 */
		botCode.append("\n\n\n");

		// One "! sub key=value" line per replacement, so a key with three replacements gives three
		// lines.
		it = SheetsHelper.getSubstitutions().keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();

			List<String> list = SheetsHelper.getSubstitutions().get(key);

			for (String string : list)
				botCode.append("! sub " + key + "=" + string + "\n");

		}

		// btwvalues holds only the numeric pattern, written on its own line before the closing
		// blank lines.
		botCode.append("! array btwvalues = (?:\\\\d+(?:\\\\.\\\\d+)?)");
		botCode.append("\n\n\n");

		getHelper().setSkewColumns(skew);
	}

	/**
	 * Returns SheetCodeGenerator obj, after appending Aggregation Code to BotCode
	 * 
	 * @return SheetCodeGenerator
	 */
	public SheetCodeGenerator withAggregation() {
		// Each with* method builds a fresh generator and appends its about text and its code for
		// the full column list, so the call order sets the section order and calling one twice
		// appends it twice.
		AggregationCodeGenerator aggregationCode = new AggregationCodeGenerator();
		botCode.append(aggregationCode.getAboutCode());
		// columns is sorted shortest name first by this point.
		botCode.append(aggregationCode.generateCode(columns));
		return this;
	}

	/**
	 * Returns SheetCodeGenerator obj, after appending AggregationValue Code to
	 * BotCode
	 * 
	 * @return SheetCodeGenerator
	 */
	public SheetCodeGenerator withValueAggregation() {
		// Like every with* method, this reads only columns, so it gives the same text whether or
		// not withRecommendations ran before it.
		AggregationValueCodeGenerator aggregationValueCode = new AggregationValueCodeGenerator();
		botCode.append(aggregationValueCode.getAboutCode());
		botCode.append(aggregationValueCode.generateCode(columns));
		return this;
	}

	/**
	 * Returns SheetCodeGenerator obj, after appending Chart Code to BotCode
	 * 
	 * @return SheetCodeGenerator
	 */
	public SheetCodeGenerator withChart() {
		ChartCodeGenerator chartCode = new ChartCodeGenerator();
		botCode.append(chartCode.getAboutCode());
		botCode.append(chartCode.generateCode(columns));
		return this;
	}

	/**
	 * Returns SheetCodeGenerator obj, after appending Correlation Code to BotCode
	 * 
	 * @return SheetCodeGenerator
	 */
	public SheetCodeGenerator withCorrelation() {
		CorrelationCodeGenerator corr = new CorrelationCodeGenerator();
		botCode.append(corr.getAboutCode());
		botCode.append(corr.generateCode(columns));
		return this;
	}

	/**
	 * Returns SheetCodeGenerator obj, after appending Column Code to BotCode
	 * 
	 * @return SheetCodeGenerator
	 */
	public SheetCodeGenerator withColumn() {
		ColumnCodeGenerator columncode = new ColumnCodeGenerator();
		botCode.append(columncode.getAboutCode());
		botCode.append(columncode.generateCode(columns));
		return this;
	}

	/**
	 * Returns SheetCodeGenerator obj, after appending GroupBy Code to BotCode
	 * 
	 * @return SheetCodeGenerator
	 */
	public SheetCodeGenerator withGroupBy() {
		GroupByCodeGenerator groupBycode = new GroupByCodeGenerator();
		botCode.append(groupBycode.getAboutCode());
		botCode.append(groupBycode.generateCode(columns));
		return this;
	}

	/**
	 * Returns SheetCodeGenerator obj, after appending Top_least Code to BotCode
	 * 
	 * @return SheetCodeGenerator
	 */
	public SheetCodeGenerator withTopLeast() {
		TopLeastCodeGenerator topleastcode = new TopLeastCodeGenerator();
		botCode.append(topleastcode.getAboutCode());
		botCode.append(topleastcode.generateCode(columns));
		return this;
	}

	/**
	 * Returns SheetCodeGenerator obj, after appending Where Code to BotCode
	 * 
	 * @return SheetCodeGenerator
	 */
	public SheetCodeGenerator withWhere() {
		WhereCodeGenerator wherecode = new WhereCodeGenerator();
		botCode.append(wherecode.getAboutCode());
		botCode.append(wherecode.generateCode(columns));
		return this;
	}

	public SheetCodeGenerator withRecommendations() {

		// getBestCategoricalColumns must run first: it replaces the categorical field with
		// non-semi columns, and getColumnHeaderSkipList, called inside getBestNumericalColumns,
		// removes whatever categorical then holds.
		List<String> catCol = getBestCategoricalColumns();
		List<String> numCol = getBestNumericalColumns();

		// With no usable numerical columns, semi columns stand in; numCol is a fresh list, so the
		// semi list itself is not changed.
		if (numCol.size() == 0)
			numCol.addAll(getSemiColumns());

		int catsize = catCol.size();
		int numsize = numCol.size();
		// Any exception inside, such as nextInt on an empty aggregation list or a date column with
		// no values, is printed and ends the list early; entries added before it are kept and
		// still passed to the helper.
		try {
			if (catsize > 0) {
				int randomNum = 0;
				// catCol is ordered by fewest mapped values first, so index 0 is the categorical
				// column with the smallest value set.
				recommendations.add("Most frequent " + catCol.get(0));

				if (catsize > 1)
					recommendations.add("List unique values in " + catCol.get(1));

				// Sorted longest first, then stripped of blanks and of values wholly matching
				// NASTIES, so the first remaining value is the longest usable one.
				List<String> valuess = new ArrayList<>(
						helper.getColumnValueMappings().get(catCol.get(0)).asStringSet()).stream()
								.sorted(compByLength).collect(Collectors.toList());

				valuess = valuess.stream().filter(x -> !x.matches(StringUtils.NASTIES.pattern()))
						.filter(x -> x.trim().length() > 0).collect(Collectors.toList());

				if (valuess.size() > 0) {
					// replaceValue may give null, in which case no percentage question is added.
					String valueToAppend = helper.replaceValue(valuess.get(0));

					if (valueToAppend != null)
						recommendations.add("What percentage of " + catCol.get(randomNum) + " is " + valueToAppend);
				}
				if (catsize > 1)
					recommendations.add("Distribution of " + catCol.get(1));

				// Aggregation names equal to a column name are dropped by removeAll, along with
				// three fixed names.
				List<String> aggr = new ArrayList<String>(SheetsHelper.getAggregation().keySet());
				aggr = aggr.stream().map(x -> x.toLowerCase()).collect(Collectors.toList());

				aggr.removeAll(columns);
				aggr.remove("distribution");
				aggr.remove("countdistinct");
				aggr.remove("stdev");

				// This draw comes before the numsize check, so an empty aggr throws even when
				// there are no numerical columns.
				randomNum = ThreadLocalRandom.current().nextInt(0, aggr.size());
				if (numsize > 0) {
					String aggrQ = aggr.get(randomNum);
					// Capitalizes the first letter only, so a name such as "average" becomes
					// "Average".
					aggrQ = aggrQ.substring(0, 1).toUpperCase() + aggrQ.substring(1);

					randomNum = ThreadLocalRandom.current().nextInt(0, numsize);
					recommendations.add(aggrQ + " of " + numCol.get(randomNum));

					randomNum = ThreadLocalRandom.current().nextInt(0, aggr.size());
					aggrQ = aggr.get(randomNum);
					aggrQ = aggrQ.substring(0, 1).toUpperCase() + aggrQ.substring(1);

					randomNum = ThreadLocalRandom.current().nextInt(0, numsize);
					String text = aggrQ + " of " + numCol.get(randomNum);

					// The when-clause draws its categorical column at random, independent of
					// catCol.get(0) used above.
					randomNum = ThreadLocalRandom.current().nextInt(0, catsize);
					valuess = new ArrayList<>(
							helper.getColumnValueMappings().get(catCol.get(randomNum)).asStringSet());
					valuess = valuess.stream().filter(x -> !x.matches(StringUtils.NASTIES.pattern()))
							.filter(x -> x.trim().length() > 0).collect(Collectors.toList());

					if (valuess.size() > 0) {
						String value = helper.replaceValue(valuess.get(0));
						if (value != null)
							text = text + " when " + catCol.get(randomNum) + " is " + value;
					}

					recommendations.add(text);
				}
				// Removing the first pick before the second draw makes the two columns differ;
				// re-adding it at the end keeps numCol at numsize entries for the draws below.
				if (numsize >= 2) {
					randomNum = ThreadLocalRandom.current().nextInt(0, numsize);
					String corr = "Correlation of " + numCol.get(randomNum);
					String colName = numCol.get(randomNum);
					numCol.remove(randomNum);

					randomNum = ThreadLocalRandom.current().nextInt(0, numCol.size());
					corr = corr + " and " + numCol.get(randomNum);

					numCol.add(colName);
					recommendations.add(corr);
				}
				if (numsize >= 1) {
					randomNum = ThreadLocalRandom.current().nextInt(0, numsize);
					String recom = "Average of " + numCol.get(randomNum);
					recommendations.add(recom);

					randomNum = ThreadLocalRandom.current().nextInt(0, numsize);
					String groupby = "Total " + numCol.get(randomNum);

					// Groups by catCol.get(0), the column with the fewest mapped values.
					groupby = groupby + " by " + catCol.get(0);

					recommendations.add(groupby);

					randomNum = ThreadLocalRandom.current().nextInt(0, numsize);
					String histogram = "Histogram of " + numCol.get(randomNum);
					recommendations.add(histogram);
				}
			} else {
				// Without categorical columns exactly one of these is added when numerical columns
				// exist: Mean for one column, Correlation of the first two for more.
				if (numsize == 1) {
					String groupby = "Mean of " + numCol.get(0);
					recommendations.add(groupby);
				}
				if (numsize > 1) {
					String median = "Correlation of " + numCol.get(0) + " and " + numCol.get(1);
					recommendations.add(median);
				}
			}
			// Date suggestions come last and pair each date column with numerical.get(0).
			recommendations.addAll(findDateRecommendations());
		} catch (Exception e) {
			e.printStackTrace();
		}
		helper.setRecommendations(recommendations);
		return this;
	}

	/**
	 * For each date column, measures the days between its first and last stored values, picks a
	 * granularity, records the span in numberOfDays, and, when a numerical column exists, suggests
	 * that granularity for numerical.get(0). After getBestNumericalColumns, numerical.get(0) is
	 * the column with the largest rounded absolute skewness.
	 */
	private List<String> findDateRecommendations() {
		if (this.getDateColumns().size() > 0) {

			List<String> response = new ArrayList<>();
			for (String column : this.getDateColumns()) {

				List<String> values = colValMap.get(column);
				// values.get(0) throws on an empty date column; withRecommendations catches it and
				// stops adding date suggestions.
				long days = Utils.findDateDifference(values.get(0), values.get(values.size() - 1));

				String type = "";
				// Worked spans: 5 days gives "Day wise", 200 "Month wise", 400 "Quarter wise",
				// 1000 "Quarterly", 2000 "Yearly"; the 10 to 29 and 30 to 365 ranges both give
				// "Month wise".
				if (days < 10) {
					type = "Day wise";
				} else if (days >= 10 && days < 30) {
					type = "Month wise";
				} else if (days >= 30 && days < 366) {
					type = "Month wise";
				} else if (days >= 366 && days < 732) {
					type = "Quarter wise";
				} else if (days >= 732 && days < 1464) {
					type = "Quarterly";
				} else if (days >= 1464) {
					type = "Yearly";
				}
				// The long span is cast to int, and it is stored even when no suggestion is added.
				numberOfDays.put(column, (int) days);
				if (numerical.size() > 0) {
					type = type + " " + numerical.get(0);
					response.add(type);
				}
			}

			return response;
		}
		return new ArrayList<String>();
	}

	/**
	 * Any value that does not parse as a double throws NumberFormatException, which
	 * findColumnAndUpdateHelper does not catch, so construction ends. A list of zero or one value
	 * returns 0, so such a column joins the skew list.
	 */
	public double computeSkew(List<String> values) {
		DescriptiveStatistics stats = new DescriptiveStatistics();
		for (String value : values)
			stats.addValue(Double.parseDouble(value));

		if (values.size() > 1) {
			// The window holds every value. Skewness needs at least 3 values, so a list of 2 gives
			// NaN. NaN never lands in the skew list.
			stats.setWindowSize(values.size());
			return stats.getSkewness();
		} else
			return 0;
	}

	/**
	 * Returns list of best numerical columns from table data
	 * 
	 * @return list of best numerical columns from tabledata
	 */
	private List<String> getBestNumericalColumns() {
		// Returns numerical columns minus skip, skew and header-skip columns, in their existing
		// order. As a side effect it replaces the numerical field with the non-skip, non-skew
		// columns ranked by rounded absolute skewness, highest first.
		List<String> list = new ArrayList<String>();
		list.addAll(getNumericalColumns());
		
		// rounded-up absolute skewness of each column

		  Map<String, Integer> map = new HashMap<String, Integer>();
		  
		  // A column missing from skewnessQuotient counts as 1.0. Example: skewness -2.3 rounds to
		  // 3; NaN becomes 0 after the int cast, the lowest possible rank.
		  for (String numColumns : list) { double skewness =
		  skewnessQuotient.getOrDefault(numColumns, 1.00); map.put(numColumns, (int)
		  Math.ceil(Math.abs(skewness))); }
		  
		  // remove skip columns
		  list.removeAll(getSkipColumns()); for (String skipCols : getSkipColumns())
		  map.remove(skipCols);
		  
		  // remove columns with zero skewness
		  for (String skew : getSkewColumns()) map.remove(skew);
		  
		  list.removeAll(getSkewColumns());
		 
		// Collecting into a LinkedHashMap keeps the sorted order for the keySet read below.
		map = map.entrySet().stream().
					sorted(Entry.<String, Integer>comparingByValue(Collections.reverseOrder()))
				.collect(Collectors.toMap(Entry::getKey, Entry::getValue, (e1, e2) -> e1,
					LinkedHashMap::new));
		// Header-skip columns leave only the returned list, not the numerical field.
		list.removeAll(getColumnHeaderSkipList());
		this.numerical = new ArrayList<String>(map.keySet());
		return list;
	}

	/**
	 * Returns list of best categorical columns from table data
	 * 
	 * @return list of best categorical columns from table data
	 */
	private List<String> getBestCategoricalColumns() {
		// Returns categorical, non-semi columns ranked by fewest mapped values, minus columns
		// whose raw values are all distinct or all equal.
		List<String> list = new ArrayList<String>();
		list.addAll(getCategoricalColumns());
		// Semi columns go first because numeric semi columns have no entry in uniqueValCounts, and
		// unboxing that null below would throw.
		list.removeAll(this.getSemiColumns());

		Map<String, Integer> map = new HashMap<String, Integer>();
		for (String catcolumn : list) {
			// The size counts each column's mapped value list, which includes generated variants,
			// not only raw values.
			map.put(catcolumn, getHelper().getColumnValueMappings().get(catcolumn).size());
		}
		map = map.entrySet().stream().sorted(Entry.<String, Integer>comparingByValue()).collect(
				Collectors.toMap(Entry::getKey, Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));

		// The field keeps the ranked columns before stripping, so semi columns are gone from
		// categorical from here on.
		categorical = new ArrayList<String>(map.keySet());
		List<String> cate = new ArrayList<>(map.keySet());
		List<String> stripCategorical = new ArrayList<String>();
		for (int i = 0; i < cate.size(); i++) {
			// strip columns whose values are all distinct or all the same
			if (uniqueValCounts.get(cate.get(i)).longValue() == colValCounts.get(cate.get(i)).intValue()
					|| uniqueValCounts.get(cate.get(i)) == 1)
				stripCategorical.add(cate.get(i));

		}
		// Example: raw values a, a, b give 2 distinct of 3 and stay; a, b, c give 3 of 3 and go;
		// a, a give 1 distinct and go.
		cate.removeAll(stripCategorical);

		return cate;
	}

	/**
	 * Returns every suffix-stripped form that applies, not one best form. Example: "cities" gives
	 * "citie", "citi" and "cit"; "boxes" gives "boxe" and "box"; a word not ending in s gives an
	 * empty list.
	 */
	private List<String> singularize(String value) {
		List<String> singularValues = new ArrayList<String>();
		if (value.endsWith("s")) {
			singularValues.add(value.replaceAll("s$", ""));
		}

		if (value.endsWith("es")) {
			singularValues.add(value.replaceAll("es$", ""));
		}
		if (value.endsWith("ies")) {
			singularValues.add(value.replaceAll("ies$", ""));
		}

		return singularValues;
	}

	/**
	 * The list is put only when the column is new for that value; an existing list is already in
	 * the map, so adding to it is enough.
	 */
	private void add2CommonStringMap(String key, String value) {
		List<String> list = this.sameWordOnDiffColumns.getOrDefault(key, new ArrayList<>());
		if (!list.contains(value)) {
			list.add(value);
			sameWordOnDiffColumns.put(key, list);
		}
	}

	/**
	 * Works in three passes. Per column it classifies the type and fills value mappings, skewness
	 * and counts; it then builds a numeric matrix, marks low-cardinality numeric columns as semi
	 * and correlates every pair; finally it builds name variants for each column and picks skip
	 * columns from negative correlations. Keyword routing in the last pass depends on semi being
	 * complete and on columns having been re-sorted.
	 */
	private void findColumnAndUpdateHelper() {

		Iterator<String> it = getTableData().keys();
		// Each column's values in row order, for the correlation matrix below.
		Map<String, List<String>> rowValues = new HashMap<String, List<String>>();

		while (it.hasNext()) {

			// add columns to SheetsHelper

			String key = it.next();
			JSONObject column = getTableData().getJSONObject(key);
			String columnName = column.getString("colHead");
			String type = column.getString("type");
			JSONArray values = column.getJSONArray("values");

			// Add to MetaData
			columns.add(columnName);
			// Raw values are kept here before any type handling; the matrix below reads them, not
			// the expanded lists.
			rowValues.put(columnName, Utils.jsonArrayToStringList(values));
			// Only these stored types count as numeric and these as dates; SINGLE_LINE, string and
			// any other name fall to string.
			if (type.equalsIgnoreCase("DECIMAL") || type.equalsIgnoreCase("NUMBER")
					|| type.equalsIgnoreCase("CURRENCY")) {
				type = "number";
			} else if (type.equalsIgnoreCase("DATE") || type.equalsIgnoreCase("TIME")
					|| type.equalsIgnoreCase("DATETIME")) {
				type = "date";
			} else {
				// Default
				type = "string";
			}

			if (type.equalsIgnoreCase("string")) {

				// Means Categorical

				List<String> listDistinct = Utils.jsonArrayToStringList(values);

				// add Count of Unique Values to a Map with Key as ColumnName
				uniqueValCounts.put(columnName, listDistinct.stream().distinct().count());
				// add All Values Count to a Map with Key as ColumnName
				colValCounts.put(columnName, listDistinct.size());

				// added holds trimmed values already expanded, so repeats are skipped; original
				// keeps each trimmed value once, in its own case.
				Set<String> added = new HashSet<>();
				List<String> replaced = new ArrayList<String>();
				List<String> original = new ArrayList<>();

				for (String item : listDistinct) {

					// trim for space
					item = item.trim();

					if (!original.contains(item))
						original.add(item);

					String originalItem = item;

					// Recorded before the repeat check, so every occurrence passes through, though
					// the map lists each column once per value.
					add2CommonStringMap(item, columnName);

					if (added.contains(originalItem))
						continue;

					added.add(originalItem);
					item = item.toLowerCase();

					List<String> replacementValues = new ArrayList<String>();

					// Each value maps to its lowercase form and itself, then gains the variants
					// built below.
					replacementValues.add(item);
					replacementValues.add(originalItem);

					Matcher matcher = StringUtils.NASTIES.matcher(item);

					String withSpace = item;
					String withoutSpace = item;

					// Each match is replaced by a space in withSpace and removed in withoutSpace,
					// then spaces collapse. Example, if the pattern matched "-" in "new-york":
					// withSpace is "new york" and withoutSpace "newyork".
					while (matcher.find()) {
						withSpace = withSpace.replace(matcher.group(), " ").replaceAll("\\s+", " ")
								.trim();

						withoutSpace = withoutSpace.replace(matcher.group(), "")
								.replaceAll("\\s+", " ").trim();
					}

					if (!withSpace.equals(item)) {
						replaced.add(withSpace);
						replacementValues.add(withSpace);
					}

					if (!withoutSpace.equals(item)) {
						replaced.add(withoutSpace);
						replacementValues.add(withoutSpace);
					}

					// Singular forms of all three spellings join both the column's value list and
					// this value's own mapping.
					replaced.addAll(singularize(item));

					replaced.addAll(singularize(withSpace));
					replaced.addAll(singularize(withoutSpace));

					replacementValues.addAll(singularize(item));

					replacementValues.addAll(singularize(withSpace));
					replacementValues.addAll(singularize(withoutSpace));

					// Possessive
					replaced.add(item + "'s");
					replaced.add(item + "'s");
					replaced.add(item + "'s");

					replacementValues.add(item + "'s");
					replacementValues.add(item + "'s");
					replacementValues.add(item + "'s");

					helper.addValueMappings(originalItem, replacementValues);
				}

				// Variants join the raw values; after distinct and lowercasing, the trimmed
				// originals are appended in their own case, and any entry equal to a keyword is
				// removed.
				listDistinct.addAll(replaced);

				listDistinct = listDistinct.stream().distinct().map(x -> x.toLowerCase())
						.collect(Collectors.toList());
				listDistinct.addAll(original);
				listDistinct.removeAll(SheetsHelper.getKeywordsList());

				helper.addColumnValueMappings(columnName, listDistinct);
				helper.addValueKeywords(listDistinct);

				colValMap.put(columnName, listDistinct);

				categorical.add(columnName);

			}

			else if (type.equalsIgnoreCase("date")) {
				// add DATE value related stuff here
				date.add(columnName);

				// Date values are stored unchanged; date columns get no value mappings or value
				// keywords here.
				List<String> listDistinct = Utils.jsonArrayToStringList(values);
				colValMap.put(columnName, listDistinct);
			}

			else {
				List<String> listDistinct = Utils.jsonArrayToStringList(values);

				double skewV = computeSkew(listDistinct);
				if (skewV == 0)
					skew.add(columnName);
				// skewnessQuotient stores every numerical column's result, NaN included.
				skewnessQuotient.put(columnName, skewV);

				List<String> nwList = new ArrayList<String>();

				// Each value containing a dot also adds its int-truncated form: "3.75" adds "3",
				// "-2.5" adds "-2".
				for (String rep : listDistinct) {
					nwList.add(rep);

					if (rep.contains("."))
						nwList.add(String.valueOf((int) Double.parseDouble(rep)));
				}

				colValMap.put(columnName, nwList);
				helper.addColumnValueMappings(columnName, nwList);
				helper.addValueKeywords(nwList);

				numerical.add(columnName);
			}
		}

		getHelper().setSameWordOnDiffColumns(sameWordOnDiffColumns);
		// Shortest names first: the keyword loop below lets earlier columns claim shared words
		// through previousMappings, and the "i,j" correlation keys index this order.
		columns = columns.stream().sorted(compByLengthAscending).collect(Collectors.toList());
		
		List<Integer> maxfinder =new ArrayList<>();
		// The matrix width is the longest column's row count, so every row has equal length as
		// KendallsCorrelation requires; Collections.max throws on a sheet with no columns.
		for(int i=0;i<columns.size();i++)	{			maxfinder.add(rowValues.get(columns.get(i)).size());		}
		// creating doubleArray for finding the correlation between columns
		double[][] doublearray = new double[columns.size()][Collections.max(maxfinder)];
		
		HashMap<String , Double> mapval =new HashMap<>();


		// Each row holds one column's non-blank values in order; blanks are skipped, so later
		// values shift left and trailing slots stay 0. Non-numeric strings get codes by first
		// appearance within the column: x, y, x, blank becomes 0, 1, 0, then zeros.
		for (int i = 0; i < columns.size(); i++) {
			Set<String>unique = new TreeSet<>();//getting the distinct values and counting
			boolean number =true;//used to check whether the column type is text or numeric
			int counter =0;//index assigned to each distinct non-numeric value
			
			List<String> list = rowValues.get(columns.get(i));
			int j =0;
			for (String string : list) {

				if(string.trim().length() > 0) {				
					double d = 0;
					
					try {
						d = Double.parseDouble(string);
					
					if(!unique.contains(string))
						unique.add(string);
					
					}catch(Exception e) {
						number=false;
						if(mapval.containsKey(string))
							d =mapval.get(string);
						
						else {						
							mapval.put(string, (double) counter);
							d=counter++;
						}
					}
					doublearray[i][j++] = d;
				}
			}

			// Only fully numeric columns can be semi: distinct value strings over all rows, blanks
			// included, at most 0.02. Example: 1000 rows with 20 distinct values gives 0.02 and is
			// semi; 21 is not. "5" and "5.0" count as two values, and a column of only blanks has
			// ratio 0, so it is semi.
			if(number) {				
				if((double)unique.size()/list.size() <= 0.02)
					semi.add(columns.get(i));
			}
				
			// Cleared so codes for non-numeric strings restart at 0 in the next column.
			mapval.clear(); 
		}
		// Semi columns join both lists so they reach both keyword sets below.
		for(String semiColumn : semi) {
			if(!numerical.contains(semiColumn))
				numerical.add(semiColumn);
			if(!categorical.contains(semiColumn))
				categorical.add(semiColumn);
		}
		
		//correlation map for storing correlation scores
		Map<String, Double> corrMap = new HashMap<String, Double>();
		for (int i = 0; i < columns.size(); i++) {
			for (int j = 0; j < columns.size(); j++) {
				
				// Every ordered pair is computed, both i,j and j,i and each column with itself, so
				// n columns give n times n entries.
				double corr = new KendallsCorrelation().correlation(doublearray[i], doublearray[j]);

				// updating corrMap with key as index of column and its correlation score
				corrMap.put(i + "," + j, corr);

				// updating CorrelationMap with Key as Comination of columnNames and its correlation score	
				correlationMap.put(columns.get(i) + ":::::" + columns.get(j), corr);
			}
		}

		// converting corrMap into list of Map.Entry
		Set<Entry<String, Double>> set = corrMap.entrySet();
		// Sorted highest score first; only negative scores are used below.
		List<Entry<String, Double>> corrResult = new ArrayList<Entry<String, Double>>(set);

		// sorting the corrResult from Highest to lowest correlation Score.
		Collections.sort(corrResult, new Comparator<Map.Entry<String, Double>>() {
			public int compare(Map.Entry<String, Double> o1, Map.Entry<String, Double> o2) {
				return (o2.getValue()).compareTo(o1.getValue());
			}
		});

		/*
		 * Handle columns under column keywords
		 */
		List<String> previousMappings = new ArrayList<String>();
		
		// Builds lowercase variants of each name: trimmed and collapsed forms, singulars,
		// symbol-free spellings, word forms and suffixed forms, then single parts and phrases of
		// multi-part names.
		for (String column : columns) {
			String originalColumn = column;
			column = column.toLowerCase();
			List<String> columnMapping = new ArrayList<String>();

			Matcher matcher = StringUtils.NASTIES.matcher(column);

			String withSpace = column;
			String withoutSpace = column;

			while (matcher.find()) {
				withSpace = withSpace.replace(matcher.group(), " ").replaceAll("\\s+", " ").toLowerCase();
				withoutSpace = withoutSpace.replace(matcher.group(), "").replaceAll("\\s+", " ").toLowerCase();
			}

			columnMapping.add(column.trim());
			columnMapping.add(column.replaceAll("\\s+", " ").trim());
			columnMapping.addAll(singularize(column));
			columnMapping.addAll(singularize(withoutSpace));
			columnMapping.addAll(singularize(withSpace));

			// columns holds original-case names, so this check only catches a variant equal to
			// another column's exact name.
			if (!columns.contains(withoutSpace)) {
				columnMapping.add(withoutSpace);
				columnMapping.addAll(WordForms.getWordForms(withoutSpace, isWordForms()));
			}
			if (!columns.contains(withSpace)) {
				columnMapping.add(withSpace);
				columnMapping.addAll(WordForms.getWordForms(withSpace, isWordForms()));
			}

			columnMapping.addAll(WordForms.getWordForms(column, isWordForms()));

			// Adding adjective suffix "able"
			columnMapping.add(column + "able");

			// Adding ly
			columnMapping.add(column + "ly");

			// possessive ending { 's}
			columnMapping.add(column + "'s");

			String halfWordColName = column;

			halfWordColName = halfWordColName.replaceAll(StringUtils.NASTIES.pattern(), " ");
			// Parts come from the lowercased name, not from halfWordColName.
			String[] split = column.split(StringUtils.SYMBOLS.pattern());

			if (split.length > 1) {

				for (int i = 0; i < split.length; i++) {
					// A part is added only if no earlier column claimed it, it is not a stopword
					// or keyword, and it does not equal a default-keyword span found in the name
					// or any word inside a multi-word span.
					if (!previousMappings.contains(split[i]) && !StringUtils.STOPWORDS.contains(split[i])
							&& !SheetsHelper.getKeywordsList().contains(split[i])) {
						Span[] span = SheetsHelper.getDefaultKeywords().find(split);
						String[] str = Span.spansToStrings(span, split);

						if (split[i].length() > 0) {
							boolean tobreak = false;
							for (int j = 0; j < str.length; j++) {
								if (str[j].contains(" ")) {
									String[] spl = str[j].split("\\s+");
									for (int k = 0; k < spl.length; k++) {
										if (split[i].equals(spl[k])) {
											tobreak = true;
											break;
										}
									}
								} else {
									if (split[i].equals(str[j])) {
										tobreak = true;
										break;
									}
								}
							}

							if (!tobreak) {
								columnMapping.add(split[i]);
								columnMapping.addAll(WordForms.getWordForms(split[i], isWordForms()));
							}
						}
					}

					// Stopword parts are cut from halfWordColName as whole words, so the phrase
					// pass below leaves them out.
					if (StringUtils.STOPWORDS.contains(split[i])
							&& !SheetsHelper.getKeywordsList().contains(split[i]))
						halfWordColName = halfWordColName.replaceAll("(?<!\\S)" + Pattern.quote(split[i]) + "(?!\\S)", "");
				}
			}

			split = halfWordColName.split(StringUtils.SYMBOLS.pattern());

			if (split.length > 1) {
				// word runs from part i through part j; word2 joins only parts i and j. Example
				// with total, sales, amount: "total sales", "total sales amount", "total amount"
				// and "sales amount".
				for (int i = 0; i < split.length; i++) {

					String word = split[i];

					for (int j = i + 1; j < split.length; j++) {
						word = word + " " + split[j];
						String word2 = split[i] + " " + split[j];

						if (!previousMappings.contains(word) && !StringUtils.STOPWORDS.contains(word)
								&& !SheetsHelper.getKeywordsList().contains(word)) {
							columnMapping.add(word);
							columnMapping.addAll(WordForms.getWordForms(word, isWordForms()));
						}

						if (!previousMappings.contains(word2) && !StringUtils.STOPWORDS.contains(word2)
								&& !SheetsHelper.getKeywordsList().contains(word2)) {
							columnMapping.add(word2);
							columnMapping.addAll(WordForms.getWordForms(word2, isWordForms()));
						}
					}
				}
			}

			// Variants are recorded before the exact name and the trailing-dot form are added, so
			// those two never block later columns.
			previousMappings.addAll(columnMapping);
			columnMapping.add(originalColumn);
			columnMapping.add(column + ".");

			helper.addColumnMappings(originalColumn, columnMapping);
			helper.addColumnsKeywords(columnMapping);

			// Semi columns feed both keyword sets; everything not categorical, date columns
			// included, feeds the numerical set.
			if(semi.contains(originalColumn)) {
				helper.addCategoricalKeywords(columnMapping);
				helper.addNumericalKeywords(columnMapping);
			}
			else if (categorical.contains(originalColumn)) {
				helper.addCategoricalKeywords(columnMapping);
			}
			else {
				helper.addNumericalKeywords(columnMapping);
			}
				
		}

		Map<String, Integer> countItems = new HashMap<>();
		// Each negative pair appears as both i,j and j,i, so a numerical column gains 2 per
		// negatively correlated partner.
		for (Entry<String, Double> entry : corrResult) {
			if (entry.getValue() < 0) {
				String[] split = entry.getKey().split(",");
				int i = Integer.parseInt(split[0]);
				int j = Integer.parseInt(split[1]);
				if (this.numerical.contains(columns.get(i)))
					countItems.put(columns.get(i), countItems.getOrDefault(columns.get(i), 0) + 1);
				if (this.numerical.contains(columns.get(j)))
					countItems.put(columns.get(j), countItems.getOrDefault(columns.get(j), 0) + 1);

			}
		}

		// Sorted most negative pairings first, so skips below take those columns first.
		List<Map.Entry<String, Integer>> list = new LinkedList<Map.Entry<String, Integer>>(countItems.entrySet());

		// Sort list with comparator, to compare the Map values
		Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
			public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
				return (o2.getValue()).compareTo(o1.getValue());
			}
		});

		
		int count = 0;
		for(String col: numerical) {
			if(semi.contains(col))
				count++;
		}
		// maxSkip is half the non-semi numerical count, and a column is skipped only while maxSkip
		// exceeds 2, so at most maxSkip minus 2 columns are skipped. Example: 10 non-semi
		// numerical columns give maxSkip 5 and three skips.
		int maxSkip = (numerical.size()-count) / 2;

		for (Entry<String, Integer> entry : list) {

			if (maxSkip - 2 > 0) {
				maxSkip--;
				if (!this.skip.contains(entry.getKey()))
					this.skip.add(entry.getKey());
			}
		}
	}

	/********************************************************************************/
	/*
	 * Getters and Setters
	 */
	/********************************************************************************/

	private JSONObject getTableData() {
		return tableData;
	}

	private void setTableData(JSONObject tableData) {
		this.tableData = tableData;
	}

	/**
	 * The helper filled during construction with this sheet's keyword and mapping data.
	 */
	public SheetsHelper getHelper() {
		return helper;
	}

	private void setHelper(SheetsHelper helper) {
		this.helper = helper;
	}

	private boolean isWordForms() {
		return wordForms;
	}

	private void setWordForms(boolean wordForms) {
		this.wordForms = wordForms;
	}

	/**
	 * These getters return the fields themselves, so changes made through them alter this object's
	 * state; withRecommendations later replaces the categorical and numerical fields, so a list
	 * fetched before it no longer tracks them.
	 */
	public List<String> getColumns() {
		return this.columns;
	}

	public List<String> getCategoricalColumns() {
		return this.categorical;
	}

	public List<String> getNumericalColumns() {
		return this.numerical;
	}

	public List<String> getSemiColumns() {
		return this.semi;
	}

	public List<String> getDateColumns() {
		return this.date;
	}

	public List<String> getSkipColumns() {
		return this.skip;
	}

	public List<String> getRecommendations() {
		return recommendations;
	}

	/**
	 * withRecommendations adds to whatever list is set here and hands that list to the helper.
	 */
	public void setRecommendations(List<String> recommendations) {
		this.recommendations = recommendations;
	}

	public List<String> getSkewColumns() {
		return this.skew;
	}

	/**
	 * The helper was given the earlier skew list in generateBasic; replacing the field here does
	 * not change what it holds.
	 */
	public void setSkew(List<String> skew) {
		this.skew = skew;
	}

	public Map<String, Double> getSkewnessQuotient() {
		return skewnessQuotient;
	}

	public void setSkewnessQuotient(Map<String, Double> skewnessQuotient) {
		this.skewnessQuotient = skewnessQuotient;
	}

	public Map<String, Integer> getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Map<String, Integer> numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	public Map<String, Double> getCorrelationMap() {
		return correlationMap;
	}

	public void setCorrelationMap(Map<String, Double> correlationMap) {
		this.correlationMap = correlationMap;
	}

	public List<String> getColumnHeaderSkipList() {
		// Finds columns whose names match an entry of SheetsHelper's header skip list, either as
		// the whole name stripped of NASTIES matches or as one part of the name, and keeps those
		// whose values pass validateColumnHeader. Date and categorical columns are removed from
		// the result.
		List<String> list = SheetsHelper.getColumnSkipHeaderList();
		// Whitespace is removed from entries so they compare against names stripped the same way;
		// the stream builds a new list, leaving the source list as it was.
		list = list.stream().map(x -> x.replaceAll("\\s+", "")).collect(Collectors.toList());
		List<String> response = new ArrayList<String>();
		for (String column : columns) {
			boolean added = false;
			if (list.contains(column.toLowerCase().replaceAll(StringUtils.NASTIES.pattern(), ""))) {
				if (validateColumnHeader(column))
					response.add(column);
				// added is set even when validation fails, so an exact-name match never falls
				// through to the part check.
				added = true;
			}
			if (!added) {
				for (String item : list) {
					// Example: "Order Year 2" loses its digits and splits into "order" and "year",
					// so an entry "year" matches.
					String[] split = column.replaceAll("[0-9]+", "").toLowerCase()
							.split("(\\s+)|" + StringUtils.SYMBOLS.pattern());
					for (int i = 0; i < split.length; i++) {
						if (split[i].trim().length() > 0) {
							if (split[i].equals(item)) {

								if (!response.contains(column)) {
									if (validateColumnHeader(column))
										response.add(column);
									// break leaves only the part loop for this entry; later
									// entries still run, and the contains check stops duplicates.
									break;
								}
							}
						}
					}
				}
			}
		}
		response.removeAll(this.date);
		response.removeAll(this.categorical);
		return response;
	}

	/**
	 * Checks only the first tenth of the column's stored values, by integer division, so a column
	 * with fewer than 10 values has an empty sample and always passes; 25 values sample the first
	 * 2. The sample comes from colValMap, so numerical columns include truncated forms and string
	 * columns their variants.
	 */
	private boolean validateColumnHeader(String column) {
		List<String> data = colValMap.get(column);
		data = data.subList(0, data.size() / 10);

		// Names match as substrings and several checks can apply, each of which must pass:
		// "shipping" contains "pin", and a name with both "week" and "month" meets both checks.
		if (column.toLowerCase().contains("year")) {
			for (String string : data) {
				try {
					double d = Double.parseDouble(string);
					// Years must lie strictly between 999 and 3000; any sampled value that fails
					// to parse also fails.
					if (!(d > 999 && d < 3000))
						return false;
				} catch (Exception e) {
					return false;
				}
			}
		}
		
		// Ranges below: quarter from 0 to under 5, month under 13, week under 54, each failing on
		// an unparsable value.
		if (column.toLowerCase().contains("quarter")) {
			for (String string : data) {
				try {
					double d = Double.parseDouble(string);
					if (!(d >= 0 && d < 5))
						return false;
				} catch (Exception e) {
					return false;
				}
			}
		}
		
		if (column.toLowerCase().contains("month")) {
			for (String string : data) {
				try {
					double d = Double.parseDouble(string);
					if (!(d >= 0 && d < 13))
						return false;
				} catch (Exception e) {
					return false;
				}
			}
		}
		
		if (column.toLowerCase().contains("week")) {
			for (String string : data) {
				try {
					double d = Double.parseDouble(string);
					if (!(d >= 0 && d < 54))
						return false;
				} catch (Exception e) {
					return false;
				}
			}
		}
		
		if (column.toLowerCase().contains("phone") || column.toLowerCase().contains("mobile")) {
			for (String string : data) {
				try {
					// Each sampled value needs a PHONE match somewhere in it, not a full match.
					Matcher m = StringUtils.PHONE.matcher(string);
					if (!m.find())
						return false;
				} catch (Exception e) {
					return false;
				}
			}
		}
		
		if (column.toLowerCase().contains("zip") || column.toLowerCase().contains("pin")) {
			for (String string : data) {
				// A value with spaces fails only when it has more than two parts, a
				// lowercase-letter first part and a second part not made of digits and dots; a
				// value without spaces must be 5 to 7 characters long.
				if (string.contains(" ")) {
					String[] split = string.split(" ");
					if (split.length > 2)
						if (Pattern.matches("[a-z]+", split[0]))
							if (!Pattern.matches("[0-9.]+", split[1]))
								return false;
				} else {
					if (!(string.length() > 4 && string.length() < 8))
						return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Returns up to count distinct entries in random order; a count above the list size returns
	 * them all shuffled, and a count of 0 or less returns an empty list.
	 */
	public List<String> getBestRecommendations(int count) {
		List<String> recom = new ArrayList<String>();
		List<Integer> randomOrders = new ArrayList<>();
		for (int i = 0; i < recommendations.size(); i++)
			randomOrders.add(i);

		Collections.shuffle(randomOrders);

		for (int i = 0; i < count; i++) {
			if (i < recommendations.size()) {
				recom.add(recommendations.get(randomOrders.get(i)));
			}
		}

		return recom;
	}

	public void printColumnDetails() {
	}

	/**
	 * Null unless the CSV constructor converted a date column; its parse handling can leave only
	 * minDate set.
	 */
	public Date getMinDate() {
		return minDate;
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	public Date getMaxDate() {
		return maxDate;
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	public Map<String, List<String>> getSameWordOnDiffColumns() {
		return sameWordOnDiffColumns;
	}

	public void setSameWordOnDiffColumns(Map<String, List<String>> sameWordOnDiffColumns) {
		// Replaces only this field; the helper keeps the map given to it during construction.
		this.sameWordOnDiffColumns = sameWordOnDiffColumns;
	}
}

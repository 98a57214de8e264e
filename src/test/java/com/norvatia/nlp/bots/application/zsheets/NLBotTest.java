/*
 * Builds a question bot once from the test CSV and asks it questions. Small helpers flatten each
 * JSON answer, an operation to "type on" and a condition to "column comp value". Other tests build
 * bots from a host's table JSON, whose columns are keyed by position. The static generator and bot
 * are shared by all tests, so a test that changes the bot, as the spelling test does, sets it back
 * before it ends.
 */
package com.norvatia.nlp.bots.application.zsheets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvatia.nlp.bots.application.zsheets.helper.SheetCodeGenerator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The sheet question bot, built from a table the way a host builds it.
 */
class NLBotTest {

	private static SheetCodeGenerator generator;
	private static NLBot bot;

	@BeforeAll
	static void buildFromCsv() {
		generator = new SheetCodeGenerator("src/test/resources/sheet.csv", false);
		bot = build(generator);
		// Dates are switched on here whatever the table holds; the date columns come from the
		// generator.
		bot.setHasDate(true);
		bot.setDateColumn(generator.getDateColumns());
	}

	private static NLBot build(SheetCodeGenerator sheet) {
		// The sections are turned on in the given generator itself, so the shared generator also
		// gets its recommendations here.
		sheet.withAggregation().withValueAggregation().withChart().withCorrelation().withColumn().withGroupBy()
				.withTopLeast().withWhere().withRecommendations();
		NLBot built = new NLBot.BotBuilder().setBotCode(sheet.getBotCode().toString())
				.setMinDate(sheet.getMinDate()).setMaxDate(sheet.getMaxDate()).build();
		built.setHelper(sheet.getHelper());
		return built;
	}

	/**
	 * One column of a host's table JSON.
	 */
	private static JSONObject column(String head, String type, List<?> values) {
		return new JSONObject().put("colHead", head).put("type", type).put("values", new JSONArray(values));
	}

	private static JSONObject ask(NLBot nlBot, String question) {
		return new JSONObject(nlBot.answer("user", question));
	}

	private static String condition(JSONObject answer, int i) {
		JSONObject where = answer.getJSONArray("where").getJSONObject(i);
		return where.getString("column") + " " + where.getString("comp") + " " + where.getString("value");
	}

	private static String operation(JSONObject answer, int i) {
		JSONObject operation = answer.getJSONArray("operations").getJSONObject(i);
		return operation.getString("type") + " " + operation.getString("on");
	}

	@Test
	void aggregatesAndGroups() {
		assertEquals("SUM Sales", operation(ask(bot, "sum of sales"), 0));
		// Case in the question does not change the column found.
		assertEquals("SUM Sales", operation(ask(bot, "Sum of Sales"), 0));
		JSONObject byRegion = ask(bot, "average profit by region");
		assertEquals("AVERAGE Profit", operation(byRegion, 0));
		assertEquals(List.of("Region"), byRegion.getJSONArray("groupBy").toList());
		// A sum is read on numerical columns only.
		assertTrue(ask(bot, "sum of region").getJSONArray("operations").isEmpty());
	}

	@Test
	void readsConditionsInWordsAndSymbols() {
		// "is" becomes =, and the value comes back as the table spells it.
		assertEquals("Region = East", condition(ask(bot, "sales where region is east"), 0));
		assertEquals("Sales > 1000", condition(ask(bot, "sales greater than 1000"), 0));
		assertEquals("Sales > 1000", condition(ask(bot, "sales > 1000"), 0));
		assertEquals("Profit <= 200", condition(ask(bot, "profit <= 200"), 0));
		JSONObject between = ask(bot, "units between 4 and 8");
		// A range gives two strict conditions, the upper bound first, with the bounds written as
		// decimals.
		assertEquals("Units < 8.0", condition(between, 0));
		assertEquals("Units > 4.0", condition(between, 1));
	}

	@Test
	void readsTopCorrelationAndChart() {
		JSONObject top = ask(bot, "top 3 sales");
		assertEquals("TOP Sales", operation(top, 0));
		// The count of a top query is kept in "other" as a string, not in the operation.
		assertEquals("3", top.getJSONObject("other").getString("limit"));
		JSONObject correlation = ask(bot, "correlation of sales and profit");
		// A correlation gives one operation for each column named.
		assertEquals("CORR Sales", operation(correlation, 0));
		assertEquals("CORR Profit", operation(correlation, 1));
		assertEquals("BAR", ask(bot, "bar chart of sales by region").getJSONObject("other").getString("chartType"));
	}

	@Test
	void findsNothingInUnknownWords() {
		// Unknown words give empty arrays rather than a missing key or an error.
		JSONObject answer = ask(bot, "blah foo");
		assertTrue(answer.getJSONArray("operations").isEmpty());
		assertTrue(answer.getJSONArray("where").isEmpty());
		assertTrue(answer.getJSONArray("columns").isEmpty());
	}

	@Test
	void answersFromTheHostsTableJson() {
		// Keys "0" and "1" are column positions; each column gives its head, its type and its
		// values.
		JSONObject table = new JSONObject()
				.put("0", column("Region", "SINGLE_LINE", List.of("East", "West", "Other", "East", "West")))
				.put("1", column("Sales", "NUMBER", List.of(1500, 800, 950, 2100, 650)));
		NLBot tableBot = build(new SheetCodeGenerator(table, false));
		assertEquals("SUM Sales", operation(ask(tableBot, "sum of sales"), 0));
		assertEquals("Region = West", condition(ask(tableBot, "sales where region is west"), 0));
		// "other" alone matches no rule, so "count other" is read as one phrase.
		JSONObject countOther = ask(tableBot, "count other east");
		assertEquals("COUNT Region", operation(countOther, 0));
		assertEquals("Region = Other", condition(countOther, 0));
	}

	@Test
	void scoresCorrelationRowByRow() {
		JSONObject table = new JSONObject()
				.put("0", column("Price", "DECIMAL", List.of(1.5, 2.5, 3.5, 4.5, 5.5)))
				.put("1", column("Units", "NUMBER", List.of(1, 2, 3, 4, 5)))
				.put("2", column("Shop", "SINGLE_LINE", List.of("Alpha", "Beta", "Alpha", "Beta", "Alpha")))
				.put("3", column("Shift", "NUMBER", List.of(10, 20, 10, 20, 10)));
		SheetCodeGenerator sheet = new SheetCodeGenerator(table, false);
		// Price rises by one each row as Units does, so the pair scores 1.0; the key joins the two
		// heads with five colons.
		assertEquals(1.0, sheet.getCorrelationMap().get("Price:::::Units"));
		// A text column is scored against a number too: every Alpha row has Shift 10 and every
		// Beta row 20.
		assertEquals(1.0, sheet.getCorrelationMap().get("Shop:::::Shift"));
	}

	@Test
	void groupsByDate() {
		JSONObject monthly = ask(bot, "monthly amount");
		// A period word becomes a date group-by on the table's date column, with the flag set in
		// "other".
		assertEquals("month", monthly.getJSONObject("time").getJSONArray("values").getJSONObject(0).getString("value"));
		assertTrue(monthly.getJSONObject("other").getBoolean("dategroupby"));
		assertEquals("Order Date", monthly.getString("datecolumn"));
		JSONObject year = ask(bot, "total amount in 2024").getJSONObject("time").getJSONArray("values").getJSONObject(0);
		// A year in the question becomes a time condition rather than a where condition.
		assertEquals("year = 2024", year.getString("value") + " " + year.getString("comp") + " " + year.getString("where"));
		JSONObject eastIn2024 = ask(bot, "sales where region is east in 2024");
		// A where condition and a year in one question each go to their own place.
		assertEquals("Region = East", condition(eastIn2024, 0));
		assertEquals("2024", eastIn2024.getJSONObject("time").getJSONArray("values").getJSONObject(0).getString("where"));
	}

	@Test
	void recommends() {
		// The best three are picked from the full list.
		List<String> best = generator.getBestRecommendations(3);
		assertEquals(3, best.size());
		assertTrue(generator.getRecommendations().containsAll(best));
		List<JSONObject> answered = bot.getRecommendations();
		// The bot answers every recommendation of the generator, the first being the most frequent
		// value of Product.
		assertEquals(generator.getRecommendations().size(), answered.size());
		JSONObject mostFrequent = answered.get(0);
		assertEquals("Most frequent Product", mostFrequent.getString("text"));
		assertEquals("MODE Product", operation(mostFrequent, 0));
		// A date column written in another format still gets its span, of 0 days.
		JSONObject isoDates = new JSONObject()
				.put("0", column("Sales", "NUMBER", List.of(1500, 800, 950)))
				.put("1", column("Day", "DATE", List.of("2024-01-15", "2024-02-15", "2024-03-15")));
		assertEquals(0, new SheetCodeGenerator(isoDates, false).withRecommendations().getNumberOfDays().get("Day"));
		// Asked for one column, the bot gives three recommendations, each on that column.
		List<JSONObject> forSalesColumn = bot.withRecommendations("Sales");
		assertEquals(3, forSalesColumn.size());
		for (JSONObject forSales : forSalesColumn) {
			assertTrue(forSales.getString("text").endsWith(" of Sales"));
			assertEquals("Sales", forSales.getJSONArray("operations").getJSONObject(0).getString("on"));
		}
	}

	@Test
	void suggestsSpellings() {
		// The bot is shared, so spell correction is turned back off even when the check fails.
		bot.doSpellCorrection(true);
		try {
			bot.answer("user", "amout");
			assertTrue(bot.getSpellingCorrectionsMap().get("amout").contains("Amount"));
		} finally {
			bot.doSpellCorrection(false);
		}
	}

	@Test
	void writesTheSentenceOfAnEditedQuery() {
		JSONObject query = ask(bot, "sum of sales where region is east");
		// The answer is changed after it is given; the sentence is rebuilt from the JSON, not from
		// the question.
		query.getJSONArray("operations").getJSONObject(0).put("type", "AVERAGE");
		assertEquals("Average of Sales for Region of East", bot.toNaturalString(query).getString("naturalString"));
	}
}

/*
 * Builds a fixed rule script that maps date wording in a user's text to date group-by replies for
 * a sheet: unit words, year and month values, weekdays, relative phrases such as next month, and
 * before/after comparisons. Only the no-argument generateCode builds rules; the other two
 * overloads return the same one-line script comment, and getAboutCode returns a label. Each reply
 * text comes from a new NaturalDateTimeResponseHelper made with "SHEET" and joined in by string
 * concatenation, so a rule's group-bys come only from calls chained on its own helper. When
 * several triggers match the same text, their weights decide which rule answers.
 */
package com.norvatia.nlp.bots.application.naturaldatetime.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;

import java.util.List;

/**
 * Builds a script of trigger/reply pairs: each "+" line is a pattern and the "-" line right after
 * it is its reply, a group-by JSON object. Pairs must stay adjacent.
 */
public class SheetDateCodeGenerator implements CodeGenerator {

	/**
	 * Gives the same placeholder as the String overload, so this generator has no column-specific
	 * rules.
	 */
	@Override
	public String generateCode(List<String> columns) {
		// Returns only a script comment, so the given columns have no effect on the output.
		return "// Not required/used for this application\n\n";
	}

	@Override
	public String getAboutCode() {
		// A script comment line, so it adds no rules if it is placed in a script.
		return "// SHEET DATE CODE GENERATOR";
	}

	@Override
	public String generateCode() {
		// One builder collects every pair in order, and each reply ends with a newline, so the
		// returned text ends right after the last reply line.
		StringBuilder botcode = new StringBuilder();

		// Single-unit group-bys use weight 10, the lowest here; value-bearing and combined
		// triggers below score 12 to 20.
		botcode.append(
				"+ [*] (quarterwise|quarter wise|quarter-wise|quarterly|quarter) [*]{weight=10}\n");
		// With one argument, withDateGroupBy names only the unit; the three-argument form used
		// later adds a value and a comparison sign, in that order.
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("quarter")
						+ "\n");
		botcode.append(
				"+ [*] (half year|half-yearly|half yearly|half-years|half-year|half-yearly|half-years|halfyears|halfyear|halfyearly) [*]{weight=10}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("halfyear")
						+ "\n");
		// weekly repl
		// =======================================================================================================================
		botcode.append("+ [*] (week|weekly|weeks|week wise|weekwise|week-wise) [*]{weight=10}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("week")
						+ "\n");
		// year-wise repl
		// ================================================================================================================
		botcode.append(
				"+ [*] (annualy|annual|yearly|year wise|year-wise|yearwise|year) [*]{weight=10}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("year")
						+ "\n");
		// month-wise repl
		// ================================================================================================================
		botcode.append(
				"+ [*] (month-wise|month wise|monthwise|month|monthly) [*]{weight=10}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("month")
						+ "\n");
		// daywise repl
		// ==================================================================================================================
		botcode.append("+ [*] (daywise|day-wise|day wise|daily|day) [*]{weight=10}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("day")
						+ "\n");
		// weekday repl
		// =========================================================================================================================
		botcode.append("+ [*] (@daysoftheweek) [*]{weight=15}\n");
		// The optional [*] wildcards are not counted in the <starN> numbering used here, so the
		// weekday taken from @daysoftheweek is <star1>, and the reply groups by day equal to it.
		botcode.append(
				"- " + new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("day","<star1>","=")
						+ "\n");
		
		// yearwise branched repl
		// ==========================================================================================================
		botcode.append(
				"+ [*] (annualy|annual|yearly|year wise|year-wise|yearwise|year) [*] (@yearvalues) [*]{weight=10}\n");
		// Here <star1> is the unit word and <star2> the year value, so the reply resolves to year
		// = that value. The same text also matches the weight-15 year-value rule below, whose
		// reply is the same filter built from <star1>.
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("year","<star2>","=")
						+ "\n");
		// Same reply as the trigger above; with no gap between the unit and the year value it
		// scores 12 instead of 10.
		botcode.append(
				"+ [*] (annualy|annual|yearly|year wise|year-wise|yearwise|year) (@yearvalues) [*]{weight=12}\n");
		// Matches only when the year value comes straight after the unit word, with nothing
		// between them.
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("year","<star2>","=") 
						+ "\n");
		// year values
		// ========================================================================================================================================
		botcode.append("+ [*] (@yearvalues) [*]{weight=15}\n");
		botcode.append("- " + new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("year","<star1>","=")
				+ "\n");
		// before year
		botcode.append("+ [*] (before|<) [*] (@yearvalues) [*]{weight=15}\n");
		// Example: in "sales before" followed by a year value, <star1> is "before" and <star2> is
		// the year, so the reply resolves to unit year, that value and the sign "<". Typing "<"
		// instead of the word gives the same reply.
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("year","<star2>","<")
						+ "\n");
		// after year
		botcode.append("+ [*] (after|>) [*] (@yearvalues) [*]{weight=15}\n");
		// Mirrors the before rule: the comparison word is <star1>, the year value is <star2>, and
		// the sign becomes ">".
		botcode.append("- " + new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("year","<star2>",">")
				+ "\n");
		// this/last/next year or month
		botcode.append("+ [*] (this|last|next) (year|month) [*]{weight=12}\n");
		// The unit and value captures are swapped when passed: for "next month", <star1> is "next"
		// and <star2> is "month", so the reply resolves to unit month, value next and sign "=".
		botcode.append("- " + new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("<star2>","<star1>","=")
				+ "\n");
		// This variant is anchored with no leading words and scores 15, above the 12 of the
		// unanchored form.
		botcode.append("+ (this|last|next) (year|month) [*]{weight=15}\n");
		botcode.append("- " + new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("<star2>","<star1>","=")
				+ "\n");
		//after this year
		botcode.append("+ [*] (after|>) [*] (this|last|next) (year|month) [*]{weight=12}\n");
		// With the comparison word as the first capture, the relative word moves to <star2> and
		// the unit to <star3>. For example, "after last year" resolves to unit year, value last
		// and sign ">".
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("<star3>","<star2>",">")
						+ "\n");
		// The anchored twin of the rule above, which outranks it 15 to 12 when the text starts
		// with "after" or ">".
		botcode.append("+ (after|>) [*] (this|last|next) (year|month) [*]{weight=15}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("<star3>","<star2>",">")
						+ "\n");
		//before this year
		botcode.append("+ [*] (before|<) [*] (this|last|next) (year|month) [*]{weight=12}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("<star3>","<star2>","<")
						+ "\n");
		// The anchored twin of the before rule above, scoring 15 against its 12 when the text
		// opens with "before" or "<".
		botcode.append("+ (before|<) [*] (this|last|next) (year|month) [*]{weight=15}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("<star3>","<star2>","<")
						+ "\n");
		// monthwise
		// ================================================================================================================================================
		botcode.append(
				"+ [*] (month-wise|month wise|monthwise|month|monthly) [*] (@monthsoftheyear) [*]{weight=15}\n");
		// <star1> is the unit word and <star2> the month name from @monthsoftheyear, which the
		// reply uses as the month value with "=".
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("month","<star2>","=")
						+ "\n");
		// month
		botcode.append("+ [*] (@monthsoftheyear) [*]{weight=12}\n");
		botcode.append("- " + new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("month","<star1>","=")
				+ "\n");
		// after month values
		botcode.append("+ [*] (after|>) [*] (@monthsoftheyear) [*]{weight=12}\n");
		// As in the year comparisons, the comparison word is <star1> and the month is <star2>, so
		// only the sign differs from the bare month rule.
		botcode.append("- " + new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("month","<star2>",">")
				+ "\n");
		// before month
		botcode.append("+ [*] (before|<) [*] (@monthsoftheyear) [*]{weight=12}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("month","<star2>","<")
						+ "\n");
		// without wise
		botcode.append("+ (@monthsoftheyear) [*]{weight=15}\n");
		// Anchored, so it applies only when a month name opens the text, and then it outranks the
		// unanchored month rule's 12 with 15.
		botcode.append("- " + new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("month","<star1>","=")
				+ "\n");
		// STAR1 STAR2=====================================================================================
		// weekly-monthly
		botcode.append(
				"+ [*] (week|weekly|weeks|week wise|weekwise|week-wise) [*] (month-wise|month wise|monthwise|month|monthly) [*]{weight=20}\n");
		// Weight 20 is the highest in the script, so text naming two units gets both group-bys in
		// the order the words appear: here week first, then month.
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("week").withDateGroupBy("month")
						+ "\n");
		// weekly-year
		botcode.append(
				"+ [*] (week|weekly|weeks|week wise|weekwise|week-wise) [*] (annualy|annual|yearly|year wise|year-wise|yearwise|year) [*]{weight=20}\n");
		// Chained calls add a second group-by to the same helper. Text that names year first is
		// handled by the year-week rule, whose reply lists year first.
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("week").withDateGroupBy("year")
						+ "\n");
		// weekly-day
		botcode.append(
				"+ [*] (week|weekly|weeks|week wise|weekwise|week-wise) [*] (daywise|day-wise|day wise|daily|day) [*]{weight=20}\n");
		// Each ordered pair of the four units week, year, month and day gets its own weight-20
		// rule, twelve in all. Quarter and half year have no combined rules.
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("week").withDateGroupBy("day")
						+ "\n");
		// year - week
		botcode.append(
				"+ [*] (annualy|annual|yearly|year wise|year-wise|yearwise|year) [*] (week|weekly|weeks|week wise|weekwise|week-wise) [*]{weight=20}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("year").withDateGroupBy("week")
						+ "\n");
		// year-month=======================================
		botcode.append(
				"+ [*] (annualy|annual|yearly|year wise|year-wise|yearwise|year) [*] (month-wise|month wise|monthwise|month|monthly) [*]{weight=20}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("year").withDateGroupBy("month")
						+ "\n");
		// year-day
		botcode.append(
				"+ [*] (annualy|annual|yearly|year wise|year-wise|yearwise|year) [*] (daywise|day-wise|day wise|daily|day) [*]{weight=20}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("year").withDateGroupBy("day")
						+ "\n");

		// month-week
		botcode.append(
				"+ [*] (month-wise|month wise|monthwise|month|monthly) [*] (week|weekly|weeks|week wise|weekwise|week-wise) [*]{weight=20}\n");
		// The reverse of the week-month rule: same trigger words in the other order, and the reply
		// lists month then week.
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("month").withDateGroupBy("week")
						+ "\n");
		// month-year
		botcode.append(
				"+ [*] (month-wise|month wise|monthwise|month|monthly) [*] (annualy|annual|yearly|year wise|year-wise|yearwise|year) [*]{weight=20}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("month").withDateGroupBy("year")
						+ "\n");
		// month-day
		botcode.append(
				"+ [*] (month-wise|month wise|monthwise|month|monthly) [*] (daywise|day-wise|day wise|daily|day) [*]{weight=20}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("month").withDateGroupBy("day")
						+ "\n");
		// day-month===================================================
		botcode.append(
				"+ [*] (daywise|day-wise|day wise|daily|day) [*] (month-wise|month wise|monthwise|month|monthly) [*]{weight=20}\n");
		// The trigger word order sets the group-by order, so "daily by month" yields day then
		// month, while "monthly by day" uses the month-day rule.
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("day").withDateGroupBy("month")
						+ "\n");
		// day-year
		botcode.append(
				"+ [*] (daywise|day-wise|day wise|daily|day) [*] (annualy|annual|yearly|year wise|year-wise|yearwise|year) [*]{weight=20}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("day").withDateGroupBy("year")
						+ "\n");

		// day-week
		botcode.append(
				"+ [*] (daywise|day-wise|day wise|daily|day) [*] (week|weekly|weeks|week wise|weekwise|week-wise) [*]{weight=20}\n");
		botcode.append("- "
				+ new NaturalDateTimeResponseHelper("SHEET").withDateGroupBy("day").withDateGroupBy("week")
						+ "\n");

		// Nothing is cached: each call makes a new builder and rebuilds the whole script.
		return botcode.toString();
	}

	@Override
	public String generateCode(String message) {
		// Returns the same placeholder whatever the message is; only the no-argument overload
		// returns rules.
		return "// Not required/used for this application\n\n";
	}

}

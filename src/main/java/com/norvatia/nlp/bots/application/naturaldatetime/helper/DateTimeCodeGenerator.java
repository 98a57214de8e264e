/*
 * Builds a text block of bot-script array definitions, each of the form "! array name=a|b|c", from
 * the word sets that DateTimeHelper supplies. Both constructors fill the buffer right away through
 * generateBasic. The yearvalues array therefore depends on the dates passed to the two-argument
 * constructor. withSheetDateCode appends the output of SheetDateCodeGenerator and returns this
 * same instance, so calls can be chained.
 */
package com.norvatia.nlp.bots.application.naturaldatetime.helper;

import com.norvatia.nlp.bots.application.naturaldatetime.codegeneration.SheetDateCodeGenerator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DateTimeCodeGenerator {

	private StringBuilder botCode; /*Field for generated code storage*/
	/**
	 * Returns a negative value when aName is longer, so longer strings come first: "tomorrow" (8)
	 * sorts before "today" (5).
	 */
	private Comparator<String> compByLength = (String aName, String bName) -> {
		return (bName.length() - aName.length());
	};
	
	private Date minDate;
	private Date maxDate;
	
	public DateTimeCodeGenerator() {
		botCode = new StringBuilder();
		this.generateBasic();
	}
	
	/**
	 * The dates are stored before generateBasic runs, because appendYear reads them.
	 */
	public DateTimeCodeGenerator(Date minDate, Date maxDate) {
		this.minDate = minDate;
		this.maxDate = maxDate;

		botCode = new StringBuilder();
		this.generateBasic();
	}
	
	public DateTimeCodeGenerator withSheetDateCode() {
		SheetDateCodeGenerator sdcg = new SheetDateCodeGenerator();
		botCode.append(sdcg.generateCode());
		return this;
	}
	public StringBuilder getBotCode() {
		return botCode;
	}

	/**
	 * Later calls such as withSheetDateCode append to the replacement buffer.
	 */
	public void setBotCode(StringBuilder botCode) {
		this.botCode = botCode;
	}

	private void generateBasic() {

		append(DateTimeHelper.getDayNoInWords().asStringSet(), "daynoinwords");
		append(DateTimeHelper.getDayNos().asStringSet(), "daynos");
		append(DateTimeHelper.getDayNames().asStringSet(), "days");
		append(DateTimeHelper.getDaysOfTheWeek().asStringSet(), "daysoftheweek");
		append(DateTimeHelper.getHours().asStringSet(), "hours");
		append(DateTimeHelper.getMinutes().asStringSet(), "minutes");
		append(DateTimeHelper.getMonthNoInWords().asStringSet(), "monthnoinwords");
		append(DateTimeHelper.getMonthNos().asStringSet(), "monthnos");
		append(DateTimeHelper.getMonthsOfTheYear().asStringSet(), "monthsoftheyear");
		append(DateTimeHelper.getRecursiveWords().asStringSet(), "recursive");
		append(DateTimeHelper.getRelativeTime().asStringSet(), "relative");
		append(DateTimeHelper.getSeconds().asStringSet(), "seconds");
		append(DateTimeHelper.getSeparators().asStringSet(), "separators");
		append(DateTimeHelper.getSuffixes().asStringSet(), "suffixes");
		append(DateTimeHelper.getTimeperiods().asStringSet(), "timeperiods");
		append(DateTimeHelper.getWeeks().asStringSet(), "weeks");
		append(DateTimeHelper.getYears().asStringSet(), "years");
		append(DateTimeHelper.getQuarterly().asStringSet(), "quarterly");
		append(DateTimeHelper.getHalfyearly().asStringSet(), "halfyearly");
		append(DateTimeHelper.getQuarterKeywords().asStringSet(), "qhrelative");
		
		appendYear();
	}
	
	/**
	 * Writes nothing unless both dates are set. Years come from the default time zone, so
	 * 2019..2021 gives "! array yearvalues =2019|2020|2021". If the start year is after the end
	 * year, only the header is written.
	 */
	private void appendYear() {
		int startYear =-1;
		int endYear = -1;
		
		if ((null != getMaxDate()) && (null!=getMinDate())) {
			Calendar calendar = new GregorianCalendar();
			calendar.setTimeInMillis(getMinDate().getTime());
			startYear = calendar.get(Calendar.YEAR);
			calendar.setTimeInMillis(getMaxDate().getTime());
			endYear = calendar.get(Calendar.YEAR);
		}
		
		if (startYear != -1 && endYear != -1) {
			botCode.append("! array yearvalues =");
			
			for (int i=startYear;i<=endYear;i++) {
				botCode.append(i);
				if (i<endYear)
						botCode.append("|");
			}
			botCode.append("\n\n\n");
		}
	}

	private void append(Set<String> set, String name) {
		botCode.append("! array " + name + "=");

		Iterator<String> it = set.iterator();
		List<String> columnListToWrite = new ArrayList<String>();

		while (it.hasNext()) {

			String data = it.next();

			// Puts a backslash before each listed character, including the zero-width joiner and
			// zero-width space; "$0" is the whole match, so "a.m." becomes "a\.m\.".
			data = data.replaceAll(
					"[\\<\\(\\[\\{\\\\\\^\\-\\=\\$\\!\\|\\]\\}\\)\u200c\u200b\\?\\*\\+\\.\\>\\/]",
					"\\\\$0");

			columnListToWrite.add(data);
		}

		// Sorting by length, longest first
		it = columnListToWrite.stream().sorted(compByLength).iterator();

		// A "|" goes only between entries; an empty set leaves just "! array name=" and the
		// newlines.
		while (it.hasNext()) {
			botCode.append(it.next());
			if (it.hasNext())
				botCode.append("|");
		}
		botCode.append("\n\n\n");
	}
	
	public Date getMinDate() {
		return minDate;
	}
	
	/**
	 * Changing the dates after construction does not rebuild the already generated code.
	 */
	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}
	public Date getMaxDate() {
		return maxDate;
	}
	
	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}
}

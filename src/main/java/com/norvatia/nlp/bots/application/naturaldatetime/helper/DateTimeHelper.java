/*
 * Holds the fixed English vocabulary that date and time parsing matches against. It covers
 * spellings of weekdays, months, units of time, parts of the day, relative words such as last or
 * next, day and month numbers, and report granularity keywords. A static initializer loads these
 * word arrays into shared Dictionary objects, which the getters expose, and into private maps
 * keyed by upper-case labels. Each replace method takes one token and looks for an exact,
 * case-sensitive match in a map's lists. It returns the label, such as FRIDAY, or null when
 * nothing matches.
 */
package com.norvatia.nlp.bots.application.naturaldatetime.helper;

import com.norvatia.nlp.bots.application.utils.Dictionary;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateTimeHelper {

    /**
     * Each array lists the lowercase spellings for one term: full word, plural, then
     * abbreviations. Entries written with \\. hold a real backslash before the dot. The
     * List.contains lookups below compare entries character for character, so a capitalised token
     * such as Fri matches nothing here.
     */
    public static final String SUNDAY[] = {"sunday", "sundays", "sun", "sun\\."};
    public static final String MONDAY[] = {"monday", "mondays", "mon.", "mon", "mons\\."};
    public static final String TUESDAY[] = {"tuesday", "tuesdays", "tues\\.", "tues", "tue.", "tue"};
    public static final String WEDNESDAY[] = {"wednesday", "wednesdays", "wed\\.", "wed", "weds."};
    public static final String THURSDAY[] = {"thursday", "thursdays", "thur\\.", "thu.", "thur", "thu", "thurs\\.", "thurs"};
    public static final String FRIDAY[] = {"friday", "fridays", "fri\\.", "fri"};
    public static final String SATURDAY[] = {"saturday", "saturdays", "sat\\.", "sat", "sats."};
    public static final String JANUARY[] = {"january", "januarys", "jan\\.", "jan"};
    public static final String FEBRUARY[] = {"february", "februarys", "feb\\.", "feb"};
    public static final String MARCH[] = {"march", "marchs", "mar\\.", "mar"};
    public static final String APRIL[] = {"april", "aprils", "apr\\.", "apr"};
    public static final String MAY[] = {"may", "mays"};
    public static final String JUNE[] = {"june", "junes", "jun\\.", "jun"};
    public static final String JULY[] = {"july", "julys", "jul\\.", "jul"};
    public static final String AUGUST[] = {"august", "augusts", "aug\\.", "aug"};
    public static final String SEPTEMBER[] = {"september", "septembers", "sep\\.", "sept\\.", "sep", "sept"};
    public static final String OCTOBER[] = {"october", "octobers", "oct\\.", "oct"};
    public static final String NOVEMBER[] = {"november", "novembers", "nov\\.", "nov"};
    public static final String DECEMBER[] = {"december", "decembers", "dec\\.", "dec"};
    public static final String MINUTE[] = {"minute", "minutes", "min.", "mins.", "min", "mins"};
    public static final String HOUR[] = {"hour", "hours", "hr.", "hrs.", "hr", "hrs"};
    public static final String SECOND[] = {"second", "seconds", "sec", "sec.", "secs", "secs\\."};
    /**
     * Besides today and tonight, this list takes the bare words day and days. As a result,
     * replaceDayNames("days") returns TODAY.
     */
    public static final String TODAY[] = {"today", "day", "days", "tonight"};
    /**
     * Several misspellings sit beside the correct spelling so that each of them resolves to the
     * same TOMORROW label.
     */
    public static final String TOMORROW[] = {"tomorow", "tomorrow", "tommorow", "tommorrow", "tmr"};
    public static final String YESTERDAY[] = {"yesterday", "yesterdays"};
    /**
     * Repeats, as one flat list, the spellings held under TODAY, TOMORROW and YESTERDAY, apart
     * from yesterdays. It feeds the dayNames Dictionary, not dayNamesMap.
     */
    public static final String DAY_NAMES[] = {"tomorow", "tomorrow", "tommorow", "tommorrow", "tmr", "day", "days", "today", "tonight", "yesterday"};
    /**
     * Mixes named parts of the day with am/pm spellings and the single letter h, so all of them
     * load into one timeperiods Dictionary.
     */
    public static final String TIMEPERIOD[] = {"midnight", "mid-night", "noon", "afternoon", "after-noon", "morning", "evening", "eve", "night", "am", "a\\.m", "a\\.m.", "a_m", "pm", "p\\.m.", "p\\.m", "p_m", "h"};
    public static final String WEEK[] = {"week", "weeks", "wks\\.", "wks"};
    public static final String MONTH[] = {"month", "months"};
    public static final String RECURSIVE_WORDS[] = {"until", "every"};
    public static final String YEAR[] = {"year", "year's", "yrs.", "yrs", "years"};

    /**
     * Covers 0 to 31 as plain strings, with single digits in both bare and zero-padded form. For
     * example, both "7" and "07" are present, as are "0" and "00".
     */
    public static final String DAYNO[] = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    /**
     * The same pattern as DAYNO, capped at 12, so "13" is absent while "09" and "9" are both
     * present.
     */
    public static final String MONTHNO[] = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    /**
     * Only single words: cardinals one to twenty plus thirty, and ordinals first to twentieth plus
     * thirtieth. A day such as 25 therefore has no single entry in this list.
     */
    public static final String DAY_NO_IN_WORDS[] = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
            "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen", "twenty", "thirty",
            "first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth", "tenth",
            "eleventh", "twelfth", "thirteenth", "fourteenth", "fifteenth", "sixteenth", "seventeenth", "eighteenth", "nineteenth", "twentieth", "thirtieth"};
    /**
     * Cardinals and ordinals from one to twelve, matching the month range of MONTHNO.
     */
    public static final String MONTH_NO_IN_WORDS[] = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "first", "second",
            "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth", "tenth", "eleventh", "twelfth"};

    /**
     * Ordinals and multi-word phrases such as "first two" and "last three". They are loaded as one
     * list into quarterKeywords.
     */
    public static final String QUARTER_HALF_RELATIVE[] = {"first", "second", "third", "forth", "first two", "first three", "last two", "last three", "middle two"};
    public static final String SUFFIX[] = {"st", "nd", "rd", "th"};
    public static final String SEPERATOR[] = {":", ",", "-", "/", ".", "+", "'"};

    /**
     * PAST holds single words, while PASTFEW holds two-word phrases. Because matching is on the
     * whole string, replaceRelative("last") gives PAST and replaceRelative("last few") gives
     * PASTFEW.
     */
    public static final String PAST[] = {"ago", "last", "before", "past", "prev"};
    public static final String PASTFEW[] = {"last few", "prev few", "previous few", "past few"};
    public static final String FUTUREFEW[] = {"next few", "coming few", "upcoming few"};
    public static final String PRESENT[] = {"now", "this", "current", "currently"};
    public static final String FUTURE[] = {"next", "coming", "upcoming"};

    /**
     * QUARTER and HALFYEAR back both the quarterly/halfyearly Dictionaries and the
     * quartersMap/halfyearsMap lookups.
     */
    public static final String QUARTER[] = {"quarter", "quarterly", "quarterwise"};
    public static final String HALFYEAR[] = {"halfyear", "half year", "half years", "halfyears", "halfyearly", "half yearly"};

    /**
     * Words naming a reporting granularity (daily, monthly, quarterly, weekly and their hyphen or
     * space variants). The static block combines this list with every month and weekday array in
     * sheetSpecificKeywords.
     */
    public static final String SHEETSPECIFICKEYWORDS[] = {"daily", "day", "daywise", "day-wise", "day wise", "month", "monthly", "monthwise", "month-wise", "month wise",
            "annualy", "annual", "yearly", "year", "year wise", "year-wise", "yearwise",
            "quarterwise", "quarterly", "quarter", "quarter wise", "quarter-wise", "half year", "half-yearly", "half-years", "half-year", "half-yearly",
            "half-years", "halfyears", "halfyear", "halfyearly", "half yearly", "week", "weekly", "weeks", "week wise", "weekwise", "week-wise"};

    /**
     * Like every getter below, this returns the one static instance filled by the static block
     * rather than a new Dictionary, so all callers share it.
     */
    public static Dictionary getDaysOfTheWeek() {
        return daysOfTheWeek;
    }

    public static Dictionary getMonthsOfTheYear() {
        return monthsOfTheYear;
    }

    public static Dictionary getMinutes() {
        return minutes;
    }

    public static Dictionary getHours() {
        return hours;
    }

    public static Dictionary getSeconds() {
        return seconds;
    }

    public static Dictionary getDayNames() {
        return dayNames;
    }

    public static Dictionary getTimeperiods() {
        return timeperiods;
    }

    public static Dictionary getWeeks() {
        return weeks;
    }

    public static Dictionary getMonths() {
        return months;
    }

    public static Dictionary getRecursiveWords() {
        return recursiveWords;
    }

    public static Dictionary getYears() {
        return years;
    }

    public static Dictionary getDayNos() {
        return dayNos;
    }

    public static Dictionary getMonthNos() {
        return monthNos;
    }

    public static Dictionary getDayNoInWords() {
        return dayNoInWords;
    }

    public static Dictionary getMonthNoInWords() {
        return monthNoInWords;
    }

    public static Dictionary getSuffixes() {
        return suffixes;
    }

    public static Dictionary getSeparators() {
        return separators;
    }

    public static Dictionary getNows() {
        return nows;
    }

    public static Dictionary getRelativeTime() {
        return relativeTime;
    }

    public static Dictionary getQuarterly() {
        return quarterly;
    }

    public static Dictionary getHalfyearly() {
        return halfyearly;
    }

    public static Dictionary getQuarterKeywords() {
        return quarterKeywords;
    }

    public static Dictionary getSheetSpecificKeywords() {
        return sheetSpecificKeywords;
    }

    /**
     * Each Dictionary is constructed here, and its words are added later by the static block. Java
     * runs static initializers in textual order, so these declarations must stay above that block,
     * or the block would reference fields that are not yet initialized.
     */
    private static Dictionary daysOfTheWeek = new Dictionary();
    private static Dictionary monthsOfTheYear = new Dictionary();
    private static Dictionary minutes = new Dictionary();
    private static Dictionary hours = new Dictionary();
    private static Dictionary seconds = new Dictionary();
    private static Dictionary dayNames = new Dictionary();
    private static Dictionary timeperiods = new Dictionary();
    private static Dictionary weeks = new Dictionary();
    private static Dictionary months = new Dictionary();
    private static Dictionary recursiveWords = new Dictionary();
    private static Dictionary years = new Dictionary();
    private static Dictionary dayNos = new Dictionary();
    private static Dictionary monthNos = new Dictionary();
    private static Dictionary dayNoInWords = new Dictionary();
    private static Dictionary monthNoInWords = new Dictionary();
    private static Dictionary suffixes = new Dictionary();
    private static Dictionary separators = new Dictionary();
    private static Dictionary nows = new Dictionary();
    private static Dictionary relativeTime = new Dictionary();
    private static Dictionary quarterly = new Dictionary();
    private static Dictionary halfyearly = new Dictionary();
    private static Dictionary quarterKeywords = new Dictionary();
    private static Dictionary sheetSpecificKeywords = new Dictionary();

    /**
     * Each map goes from an upper-case label to the list of spellings for it. The replace methods
     * scan these maps and return the first label whose list contains the token. daysMap ends with
     * eight keys, monthsMap thirteen, relativeMap five, dayNamesMap three, and the rest one each.
     */
    private static Map<String, List<String>> daysMap = new HashMap<>();
    private static Map<String, List<String>> monthsMap = new HashMap<>();
    private static Map<String, List<String>> minsMap = new HashMap<>();
    private static Map<String, List<String>> secondsMap = new HashMap<>();
    private static Map<String, List<String>> hoursMap = new HashMap<>();
    private static Map<String, List<String>> weeksMap = new HashMap<>();
    private static Map<String, List<String>> yearsMap = new HashMap<>();
    private static Map<String, List<String>> quartersMap = new HashMap<>();
    private static Map<String, List<String>> halfyearsMap = new HashMap<>();
    private static Map<String, List<String>> dayNamesMap = new HashMap<>();
    private static Map<String, List<String>> relativeMap = new HashMap<>();

    static {

        // Every list handed to put below is an Arrays.asList view over a public array, so the
        // Dictionary input and the array share the same elements.
        quarterKeywords.put(Arrays.asList(QUARTER_HALF_RELATIVE));
        // sheetSpecificKeywords receives the twelve month arrays, then Monday through Sunday, then
        // SHEETSPECIFICKEYWORDS, thirteen... in that order of calls: twenty put calls in all.
        sheetSpecificKeywords.put(Arrays.asList(JANUARY));
        sheetSpecificKeywords.put(Arrays.asList(FEBRUARY));
        sheetSpecificKeywords.put(Arrays.asList(MARCH));
        sheetSpecificKeywords.put(Arrays.asList(APRIL));
        sheetSpecificKeywords.put(Arrays.asList(MAY));
        sheetSpecificKeywords.put(Arrays.asList(JUNE));
        sheetSpecificKeywords.put(Arrays.asList(JULY));
        sheetSpecificKeywords.put(Arrays.asList(AUGUST));
        sheetSpecificKeywords.put(Arrays.asList(SEPTEMBER));
        sheetSpecificKeywords.put(Arrays.asList(OCTOBER));
        sheetSpecificKeywords.put(Arrays.asList(NOVEMBER));
        sheetSpecificKeywords.put(Arrays.asList(DECEMBER));
        sheetSpecificKeywords.put(Arrays.asList(MONDAY));
        sheetSpecificKeywords.put(Arrays.asList(TUESDAY));
        sheetSpecificKeywords.put(Arrays.asList(WEDNESDAY));
        sheetSpecificKeywords.put(Arrays.asList(THURSDAY));
        sheetSpecificKeywords.put(Arrays.asList(FRIDAY));
        sheetSpecificKeywords.put(Arrays.asList(SATURDAY));
        sheetSpecificKeywords.put(Arrays.asList(SUNDAY));
        sheetSpecificKeywords.put(Arrays.asList(SHEETSPECIFICKEYWORDS));

        // WEEK is loaded with the seven weekdays, so week and weeks are accepted wherever
        // daysOfTheWeek is consulted.
        daysOfTheWeek.put(Arrays.asList(SUNDAY));
        daysOfTheWeek.put(Arrays.asList(MONDAY));
        daysOfTheWeek.put(Arrays.asList(TUESDAY));
        daysOfTheWeek.put(Arrays.asList(WEDNESDAY));
        daysOfTheWeek.put(Arrays.asList(THURSDAY));
        daysOfTheWeek.put(Arrays.asList(FRIDAY));
        daysOfTheWeek.put(Arrays.asList(SATURDAY));
        daysOfTheWeek.put(Arrays.asList(WEEK));

        // The WEEK key makes replaceWeekDays("wks") return WEEK, the same label replaceKeyWords
        // gives for that token.
        daysMap.put("SUNDAY", Arrays.asList(SUNDAY));
        daysMap.put("MONDAY", Arrays.asList(MONDAY));
        daysMap.put("TUESDAY", Arrays.asList(TUESDAY));
        daysMap.put("WEDNESDAY", Arrays.asList(WEDNESDAY));
        daysMap.put("THURSDAY", Arrays.asList(THURSDAY));
        daysMap.put("FRIDAY", Arrays.asList(FRIDAY));
        daysMap.put("SATURDAY", Arrays.asList(SATURDAY));
        daysMap.put("WEEK", Arrays.asList(WEEK));

        monthsOfTheYear.put(Arrays.asList(JANUARY));
        monthsOfTheYear.put(Arrays.asList(FEBRUARY));
        monthsOfTheYear.put(Arrays.asList(MARCH));
        monthsOfTheYear.put(Arrays.asList(APRIL));
        monthsOfTheYear.put(Arrays.asList(MAY));
        monthsOfTheYear.put(Arrays.asList(JUNE));
        monthsOfTheYear.put(Arrays.asList(JULY));
        monthsOfTheYear.put(Arrays.asList(AUGUST));
        monthsOfTheYear.put(Arrays.asList(SEPTEMBER));
        monthsOfTheYear.put(Arrays.asList(OCTOBER));
        monthsOfTheYear.put(Arrays.asList(NOVEMBER));
        monthsOfTheYear.put(Arrays.asList(DECEMBER));

        // The month spelling lists do not overlap, so HashMap's unordered key iteration cannot
        // change which label a token resolves to.
        monthsMap.put("JANUARY", Arrays.asList(JANUARY));
        monthsMap.put("FEBRUARY", Arrays.asList(FEBRUARY));
        monthsMap.put("MARCH", Arrays.asList(MARCH));
        monthsMap.put("APRIL", Arrays.asList(APRIL));
        monthsMap.put("MAY", Arrays.asList(MAY));
        monthsMap.put("JUNE", Arrays.asList(JUNE));
        monthsMap.put("JULY", Arrays.asList(JULY));
        monthsMap.put("AUGUST", Arrays.asList(AUGUST));
        monthsMap.put("SEPTEMBER", Arrays.asList(SEPTEMBER));
        monthsMap.put("OCTOBER", Arrays.asList(OCTOBER));
        monthsMap.put("NOVEMBER", Arrays.asList(NOVEMBER));
        monthsMap.put("DECEMBER", Arrays.asList(DECEMBER));

        minutes.put(Arrays.asList(MINUTE));

        minsMap.put("MIN", Arrays.asList(MINUTE));

        hours.put(Arrays.asList(HOUR));

        hoursMap.put("HOUR", Arrays.asList(HOUR));

        seconds.put(Arrays.asList(SECOND));

        secondsMap.put("SECOND", Arrays.asList(SECOND));

        dayNames.put(Arrays.asList(DAY_NAMES));

        // TODAY, TOMORROW and YESTERDAY have disjoint lists, so the order in which their keys are
        // visited does not affect the label returned.
        dayNamesMap.put("TODAY", Arrays.asList(TODAY));
        dayNamesMap.put("TOMORROW", Arrays.asList(TOMORROW));
        dayNamesMap.put("YESTERDAY", Arrays.asList(YESTERDAY));

        weeks.put(Arrays.asList(WEEK));

        weeksMap.put("WEEK", Arrays.asList(WEEK));

        months.put(Arrays.asList(MONTH));

        // monthsMap also carries the MONTH key. For example, replaceMonth("months") returns MONTH
        // rather than null.
        monthsMap.put("MONTH", Arrays.asList(MONTH));

        years.put(Arrays.asList(YEAR));

        yearsMap.put("YEAR", Arrays.asList(YEAR));

        quarterly.put(Arrays.asList(QUARTER));

        quartersMap.put("QUARTER", Arrays.asList(QUARTER));

        halfyearly.put(Arrays.asList(HALFYEAR));

        halfyearsMap.put("HALFYEAR", Arrays.asList(HALFYEAR));

        // All five relative lists go into one Dictionary, while relativeMap keeps them apart under
        // separate labels.
        relativeTime.put(Arrays.asList(PAST));
        relativeTime.put(Arrays.asList(PASTFEW));
        relativeTime.put(Arrays.asList(PRESENT));
        relativeTime.put(Arrays.asList(FUTURE));
        relativeTime.put(Arrays.asList(FUTUREFEW));

        relativeMap.put("PAST", Arrays.asList(PAST));
        relativeMap.put("PASTFEW", Arrays.asList(PASTFEW));
        relativeMap.put("PRESENT", Arrays.asList(PRESENT));
        relativeMap.put("FUTURE", Arrays.asList(FUTURE));
        relativeMap.put("FUTUREFEW", Arrays.asList(FUTUREFEW));

        dayNos.put(Arrays.asList(DAYNO));

        monthNos.put(Arrays.asList(MONTHNO));

        dayNoInWords.put(Arrays.asList(DAY_NO_IN_WORDS));

        monthNoInWords.put(Arrays.asList(MONTH_NO_IN_WORDS));


        suffixes.put(Arrays.asList(SUFFIX));

        separators.put(Arrays.asList(SEPERATOR));

        timeperiods.put(Arrays.asList(TIMEPERIOD));

        recursiveWords.put(Arrays.asList(RECURSIVE_WORDS));

    }

    /**
     * Walks the thirteen monthsMap keys and returns the first whose list equals-contains the
     * token. For example, "sept" gives SEPTEMBER and "Sept" gives null because matching is
     * case-sensitive.
     */
    public static String replaceMonth(String month) {

        for (String key : monthsMap.keySet()) {
            if (monthsMap.get(key).contains(month)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Scans daysMap, so "thurs" gives THURSDAY and "week" gives WEEK. An unknown token returns
     * null, and callers must check for it.
     */
    public static String replaceWeekDays(String days) {
        for (String key : daysMap.keySet()) {
            if (daysMap.get(key).contains(days)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Resolves today, tomorrow and yesterday spellings to their label. For example, "tmr" gives
     * TOMORROW and "tonight" gives TODAY.
     */
    public static String replaceDayNames(String dayName) {
        for (String key : dayNamesMap.keySet()) {
            if (dayNamesMap.get(key).contains(dayName)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Tries the month lists first, then the weekday lists, and never consults yearsMap. Unlike the
     * other lookups, it returns the input itself rather than null when neither matches.
     */
    public static String replaceDaysMonthYear(String data) {

        // A month hit returns at once, so a token in both maps would resolve as a month. This
        // includes month and months, which resolve to MONTH.
        String ndata = replaceMonth(data);
        if (ndata != null) {
            return ndata;
        } else {
            ndata = replaceWeekDays(data);
            // Fallback trace: "fri" misses monthsMap, then hits daysMap and returns FRIDAY. "noon"
            // misses both and comes back as "noon".
            ndata = (ndata != null) ? ndata : data;
        }
        return ndata;
    }

    /**
     * Scans the single YEAR list, so "yrs." and "year's" both give YEAR, while "yr" gives null.
     */
    public static String replaceYear(String year) {
        for (String key : yearsMap.keySet()) {
            if (yearsMap.get(key).contains(year)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns QUARTER for quarter, quarterly or quarterwise, and null for anything else, including
     * "quarters".
     */
    public static String replaceQuarter(String quarter) {
        for (String key : quartersMap.keySet()) {
            if (quartersMap.get(key).contains(quarter)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Matches only whole entries. For example, "half year" gives HALFYEAR, while "half-year" is
     * absent from HALFYEAR and gives null.
     */
    public static String replaceHalfYears(String halfyears) {
        for (String key : halfyearsMap.keySet()) {
            if (halfyearsMap.get(key).contains(halfyears)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns one of PAST, PASTFEW, PRESENT, FUTURE or FUTUREFEW. A multi-word phrase must be
     * passed as one string with single spaces to match.
     */
    public static String replaceRelative(String relative) {
        for (String key : relativeMap.keySet()) {
            if (relativeMap.get(key).contains(relative)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Checks weeks, hours, minutes and seconds in that order and returns WEEK, HOUR, MIN or
     * SECOND. The four lists are disjoint, so the order only affects speed, not the result.
     */
    public static String replaceKeyWords(String word) {
        for (String key : weeksMap.keySet()) {
            if (weeksMap.get(key).contains(word)) {
                return key;
            }
        }
        for (String key : hoursMap.keySet()) {
            if (hoursMap.get(key).contains(word)) {
                return key;
            }
        }
        // The minute label is MIN, not MINUTE. For example, "mins" gives MIN.
        for (String key : minsMap.keySet()) {
            if (minsMap.get(key).contains(word)) {
                return key;
            }
        }
        for (String key : secondsMap.keySet()) {
            if (secondsMap.get(key).contains(word)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Scans the same dayNamesMap as replaceDayNames, so both return the same label, or null, for
     * any token.
     */
    public static String replaceDays(String day) {
        for (String key : dayNamesMap.keySet()) {
            if (dayNamesMap.get(key).contains(day)) {
                return key;
            }
        }
        return null;
    }
}

/*
 * Turns a free-text question about a spreadsheet into a JSON query. The query holds operations,
 * filters, group keys, selected columns, date constraints, a readable sentence and suggested
 * rephrasings. answer cuts the message into keyword phrases using the helper's keyword tables,
 * asks the rule bot about each phrase and about growing runs of phrases, and closes each run
 * according to the source name in the bot's reply; filter then maps each reply's words to sheet
 * names through the helper. The replies are merged into one query, date words go to a separate
 * date bot when date handling is on, and convertToNaturalString with the two findRecomendations
 * builds the text parts. setHelper must be called before any answer call, and removedWords and
 * spellingCorrectionsMap are cleared at the start of each call, so they describe only the last
 * message.
 */
package com.norvatia.nlp.bots.application.zsheets;

import com.norvatia.nlp.bots.ArrayMatchingMode;
import com.norvatia.nlp.bots.Config;
import com.norvatia.nlp.bots.ZiaScript;
import com.norvatia.nlp.bots.ZiaScriptException;
import com.norvatia.nlp.bots.application.BotType;
import com.norvatia.nlp.bots.application.naturaldatetime.DateTimeBot;
import com.norvatia.nlp.bots.application.naturaldatetime.helper.DateTimeCodeGenerator;
import com.norvatia.nlp.bots.application.naturaldatetime.helper.DateTimeHelper;
import com.norvatia.nlp.bots.application.utils.Span;
import com.norvatia.nlp.bots.application.utils.StringUtils;
import com.norvatia.nlp.bots.application.utils.Utils;
import com.norvatia.nlp.bots.application.zsheets.helper.SheetsHelper;
import com.norvatia.nlp.bots.session.NoOpSessionManager;
import com.norvatia.nlp.bots.session.PersistenceHandler;
import com.norvatia.nlp.bots.session.PersistenceSessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLBot {
	/**
	 * When true, answer logs every grouping step and its branch marker at INFO level.
	 */
	private boolean debug = false;
	/**
	 * Rule engine whose replies are JSON with a "from" source name, a "result" object and a
	 * "rule"; answer treats the exact reply "ERR: No Reply Matched" as no match.
	 */
	private ZiaScript bot;
	/**
	 * Built in the constructor from code generated for the builder's date range; answer consults
	 * it with the whole message only while hasDate is true.
	 */
	private DateTimeBot dtbot;
	private boolean hasDate;
	/**
	 * While hasDate is true, answer writes the first entry as "datecolumn", so the list must be
	 * set and non-empty before then.
	 */
	private List<String> dateColumn;
	private static final Logger LOGGER = Logger.getLogger(NLBot.class.getName());
	private SheetsHelper helper;
	/**
	 * After answer, holds the message tokens that no keyword set consumed, minus stopwords; these
	 * are the words offered for spell suggestions.
	 */
	private List<String> removedWords;
	private Date minDate;
	private Date maxDate;
	/**
	 * Filled only when doSpellCorrection is on and the merged query came out empty.
	 */
	private Map<String,List<String>> spellingCorrectionsMap;
	private boolean doSpellCorrection;
	/**
	 * Indexed by Calendar.MONTH, which runs from 0 for January to 11, so MONTHS[Calendar.MONTH
	 * value] is that month's name in capitals.
	 */
	private static final String[] MONTHS = { "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST",
			"SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER" };

	/**
	 * Takes the ZiaScript that BotBuilder.build already loaded and calls sortReplies on it once,
	 * before answer can ask for any reply. The date bot is stateless, is named with a random UUID,
	 * and runs code generated for minDate to maxDate with the sheet date rules. hasDate starts
	 * false, so date handling stays off until setHasDate(true) and setDateColumn are called.
	 */
	private NLBot(BotBuilder builder) {
		this.bot = builder.getCs();
		this.setHasDate(false);
		this.removedWords = new ArrayList<>();
		this.spellingCorrectionsMap = new HashMap<>();
		this.bot.sortReplies();
		this.doSpellCorrection = false;
		this.minDate = builder.getMinDate();
		this.maxDate = builder.getMaxDate();
		DateTimeCodeGenerator code = new DateTimeCodeGenerator(minDate, maxDate).withSheetDateCode();
		this.setDtbot(new DateTimeBot.BotBuilder(false).setBotName(UUID.randomUUID().toString()).setBotType(BotType.STATELESS).setBotCode(code.getBotCode().toString()).build());

	}

	/**
	 * Collects the rule source, session type and engine settings; build loads the rules into a new
	 * ZiaScript and passes itself to the NLBot constructor, which also reads minDate and maxDate
	 * from it.
	 */
	public static final class BotBuilder {
		private String botName;
		private BotType botType;
		private PersistenceHandler handler;
		private ZiaScript cs;
		private boolean displayLogs = false;
		private String botCode;
		private String botFile;
		private String botDirectory;
		private String punctuations = "";
		private Date minDate;
		private Date maxDate;

		public BotBuilder() {
			super();
		}
		
		/**
		 * displayLogs is handed to the engine Config in build.
		 */
		public BotBuilder(boolean displayLogs){
			this.displayLogs = displayLogs;
		}

		public ZiaScript getCS() {
			return cs;
		}

		public String getBotName() {
			return botName;
		}

		public BotBuilder setBotName(String botName) {
			this.botName = botName;
			return this;
		}

		public BotType getBotType() {
			return botType;
		}

		public BotBuilder setBotType(BotType botType) {
			this.botType = botType;
			return this;
		}

		/**
		 * Fixed engine settings: non-strict, UTF-8, dictionary-first array matching, depth 100,
		 * plus the punctuation string, which is empty unless set.
		 */
		public NLBot build() {

			Config.Builder configBuilder = Config.newBuilder();
			// Only STATELESS gets the no-op session manager; any other type, a null type included,
			// gets a persistence manager over the handler.
			if (BotType.STATELESS == this.getBotType()) {
				configBuilder.sessionManager(new NoOpSessionManager());

			} else {
				configBuilder.sessionManager(new PersistenceSessionManager(this.getHandler()));
			}
			configBuilder.displayLogs(this.displayLogs);
			configBuilder.strict(false);
			configBuilder.utf8(true);
			configBuilder.arrayMode(ArrayMatchingMode.DICTIONARY_FIRST);
			configBuilder.unicodePunctuation(this.punctuations);
			configBuilder.depth(100);
			Config botConfig = configBuilder.build();
			this.setCs(new ZiaScript(botConfig));
			// Rule source precedence: a code string wins, then a file, then the directory loaded
			// with the extension list {"cs"}; with none of the three, build logs at SEVERE and
			// throws ZiaScriptException.
			if (null != this.getBotCode()) {
				this.getCs().stream(this.getBotCode());
			} else if(null != this.getBotFile()){
				this.getCs().loadFile(this.getBotFile());
			}else {
				if(null == this.getBotDirectory()) {
					LOGGER.severe("No bot input found!");
					throw new ZiaScriptException();
				}
				this.getCs().loadDirectory(this.getBotDirectory(), new String[] { "cs" });
			}

			return new NLBot(this);
		}

		private String getBotCode() {
			return botCode;
		}

		public PersistenceHandler getHandler() {
			return handler;
		}

		public BotBuilder setHandler(PersistenceHandler handler) {
			this.handler = handler;
			return this;
		}

		public ZiaScript getCs() {
			return cs;
		}

		public BotBuilder setCs(ZiaScript cs) {
			this.cs = cs;
			return this;
		}

		public String getBotFile() {
			return botFile;
		}

		public BotBuilder setBotFile(String botFile) {
			this.botFile = botFile;
			return this;
		}

		public String getBotDirectory() {
			return botDirectory;
		}

		/**
		 * Unlike the other setters it returns nothing, so it cannot be chained.
		 */
		public void setBotDirectory(String botDirectory) {
			this.botDirectory = botDirectory;
		}

		public BotBuilder setBotCode(String botCode) {
			this.botCode = botCode;
			return this;
		}

		public String getPunctuations() {
			return punctuations;
		}

		/**
		 * Passed to unicodePunctuation in build.
		 */
		public BotBuilder setPunctuations(String punctuations) {
			this.punctuations = punctuations;
			return this;
		}

		public Date getMinDate() {
			return minDate;
		}

		public BotBuilder setMinDate(Date minDate) {
			this.minDate = minDate;
			return this;
		}

		public Date getMaxDate() {
			return maxDate;
		}

		public BotBuilder setMaxDate(Date maxDate) {
			this.maxDate = maxDate;
			return this;
		}

	}

	/**
	 * Joins split[i] through split[j] inclusive with single spaces and trims the ends. Blank
	 * entries still add a space, so ["sum", "", "sales"] over 0..2 gives "sum  sales" with two
	 * inner spaces, and an all-blank range gives "", which answer skips.
	 */
	private String joinPhrases(String[] split, int i, int j) {
		StringBuilder sb = new StringBuilder();
		for (int k = i; k <= j; k++) {
			sb.append(split[k]);
			sb.append(" ");
		}
		return sb.toString().trim();
	}

	/**
	 * Consumes tokens start to end-1 (end is exclusive). It returns them joined, blanks each one
	 * in split so later keyword sets and the number scan cannot match them again, and, with
	 * removedWordsFinder set, removes one occurrence of each from removedWords. A span over tokens
	 * that are already blank yields "", which the caller discards.
	 */
	private String replaceNotNeeded(String[] split, int start, int end, boolean removedWordsFinder,
			boolean replacer) {
		StringBuilder word = new StringBuilder();
		for (int i = start; i < end; i++) {
			word.append(split[i]).append(" ");
			if (removedWordsFinder) {
				removedWords.remove(split[i]);
			}
			split[i] = "";
		}
		return word.toString().trim();
	}

	/**
	 * Splits on whitespace and runs the keyword sets in a fixed order: other, the helper's value
	 * and column sets, comparison, default, then standalone numbers. Each match blanks its tokens,
	 * so an earlier set wins a token two sets could claim. Each match is stored at found[end - 1],
	 * its last token's index, so the phrases come out in sentence order whichever set matched
	 * them. Tokens that no set matches are left out.
	 */
	private String[] replaceNotNeeded(String message, boolean removedWordsFinder) {
		String[] tokenized = message.split("\\s+");
		String[] found = new String[tokenized.length];
		int spanscount = 0;
		String toreplace;
		// Every token is added first and each consumed token removed again, so after the stopword
		// pass at the end only unrecognised words remain.
		if (removedWordsFinder) {
			removedWords.addAll(Arrays.asList(tokenized));
		}
		Span[] spans = SheetsHelper.getOtherKeywords().find(tokenized);
		int start;
		int end;
		for (int i = 0; i < spans.length; i++) {
			start = spans[i].getStart();
			end = spans[i].getEnd();
			toreplace = replaceNotNeeded(tokenized, start, end, removedWordsFinder, true);
			if (!toreplace.trim().isEmpty()) {
				found[end - 1] = toreplace;
				spanscount++;
			}
		}

		// Value
		spans = helper.getValueKeywords().find(tokenized);
		for (int i = 0; i < spans.length; i++) {
			start = spans[i].getStart();
			end = spans[i].getEnd();
			toreplace = replaceNotNeeded(tokenized, start, end, removedWordsFinder, true);
			if (!toreplace.trim().isEmpty()) {
				found[end - 1] = toreplace;
				spanscount++;
			}
		}

		// Columns
		spans = helper.getColumnsKeywords().find(tokenized);
		for (int i = 0; i < spans.length; i++) {
			start = spans[i].getStart();
			end = spans[i].getEnd();
			toreplace = replaceNotNeeded(tokenized, start, end, removedWordsFinder, true);
			if (!toreplace.trim().isEmpty()) {
				found[end - 1] = toreplace;
				spanscount++;
			}
		}
		// Comparisons
		spans = SheetsHelper.getComparisonKeywords().find(tokenized);
		for (int i = 0; i < spans.length; i++) {
			start = spans[i].getStart();
			end = spans[i].getEnd();
			toreplace = replaceNotNeeded(tokenized, start, end, removedWordsFinder, false);
			if (!toreplace.trim().isEmpty()) {
				found[end - 1] = toreplace;
				spanscount++;
			}
		}

		// Default keywords
		spans = SheetsHelper.getDefaultKeywords().find(tokenized);
		for (int i = 0; i < spans.length; i++) {
			start = spans[i].getStart();
			end = spans[i].getEnd();
			toreplace = replaceNotNeeded(tokenized, start, end, removedWordsFinder, true);
			if (!toreplace.trim().isEmpty()) {
				found[end - 1] = toreplace;
				spanscount++;
			}
		}
		
		// Numbers
		for (int i = 0; i < tokenized.length; i++) {
			if (tokenized[i].matches("\\d+(\\.?\\d+)?")) {
				Span spn = new Span(i, i + 1, "~~~");
				start = spn.getStart();
				end = spn.getEnd();
				toreplace = replaceNotNeeded(tokenized, start, end, removedWordsFinder, false);
				if (!toreplace.trim().isEmpty()) {
					found[end - 1] = toreplace;
					spanscount++;
				}
			}
		}
		
		
		// Compacts found by skipping null slots, keeping sentence order. For example, if "sales"
		// matches a column keyword and "above" a comparison keyword, "total sales above 500"
		// yields ["sales", "above", "500"] unless some set also matches "total".
		String[] neededcontent= new String[spanscount];
		int counter=0;
		for(int i=0;i<found.length;i++){
			if(found[i]!=null){
				neededcontent[counter++] = found[i];
			}
		}
		
		//Date
		if(hasDate){
		spans = DateTimeHelper.getSheetSpecificKeywords().find(tokenized);
		for (int i = 0; i < spans.length; i++) {
			start = spans[i].getStart();
			end = spans[i].getEnd();
			toreplace = replaceNotNeeded(tokenized, start, end, removedWordsFinder, true);
			if (!toreplace.trim().isEmpty()) {
				found[end - 1] = toreplace;
				spanscount++;
			}
		}
		}
		
		// removeAll drops every occurrence of each stopword.
		removedWords.removeAll(StringUtils.STOPWORDS);
		return neededcontent;
	}

	/**
	 * Returns the query as a JSON string with keys operations, where, groupBy, columns, rules,
	 * time, datecolumn, other, keywords and naturalString. The steps run in this order: phrase
	 * extraction, a reply for each phrase on its own, a grouping pass that sends runs of adjacent
	 * phrases as one text, normalisation by filter, merging of the kept replies, date resolution,
	 * then text generation. A reply that is neither valid JSON nor the no-match string makes the
	 * JSONObject constructor throw out of this method.
	 */
	public String answer(String userid, String message) {
		// Both collections are instance state, so concurrent calls on one instance share them.
		removedWords.clear();
		spellingCorrectionsMap.clear();
		message = message.trim();
		// This call only picks phrases. The call with the flag set below rebuilds removedWords
		// from the same message, and its return value is not used.
		String[] split = replaceNotNeeded(message, false);
		
		//Starts with Wise.
		if(split.length>0){
			// A leading "wise" phrase is blanked so neither reply pass sends it; the raw message,
			// used for removedWords and the date bot, still contains it.
			if(split[0].equalsIgnoreCase("wise")){
				split[0] = "";
			}
		}
		
		replaceNotNeeded(message, true);
		
		
		String[] currentTokenFrom = new String[split.length];
		String[] responses = new String[split.length];
		
		//GroupToken's previous token storing
		String previousToken = "";
		// groupToken is the latest matched source for the run being grown; previousToken is the
		// source seen at the last step that reached the end of the loop body. Both live outside
		// the start loop and are reset only when a run closes, so they carry into the next start
		// when a run ends without closing.
		String groupToken = "";
		List<String> foundStrings = new ArrayList<>();
		String resp;
		// First pass: currentTokenFrom[i] gets the "from" of phrase i's own reply or the no-match
		// string, and responses[i] the raw reply or null. The grouping pass uses these to look one
		// or two phrases ahead and back.
		for (int i = 0; i < split.length; i++) {
			resp = bot.reply(userid, split[i]);
			if (!resp.equals("ERR: No Reply Matched")) {
				responses[i] = resp;
				JSONObject json = new JSONObject(resp);
				currentTokenFrom[i] = json.getString("from");
			} else {
				currentTokenFrom[i] = resp;
			}
		}
		int continuecounter = 0;
		JSONObject response;
		String msg;
		boolean tobreak;
		// Classify
		String prevColumn = "";
		// For each start i, the run i..j grows one phrase at a time and is sent to the bot as one
		// text. A branch either closes the run, with tobreak set and index as its last phrase, or
		// extends it through continue or by falling through. If nothing closes it, index stays 0:
		// for i above 0 nothing is blanked, and response holds the last matched reply of any
		// length.
		for (int i = 0; i < split.length; i++) {
			while (continuecounter != 0) {
				continuecounter--;
			}
			int index = 0;
			response = new JSONObject();
			for (int j = i; j < split.length; j++) {
				msg = joinPhrases(split, i, j);
				if (!msg.equals("")) {
					resp = bot.reply(userid, msg);
					// When a longer run gets no reply, groupToken and response keep the values
					// from the last run that matched, so the tests below see that older source.
					if (!resp.equals("ERR: No Reply Matched")) {
						JSONObject json = new JSONObject(resp);
						groupToken = json.getString("from");
						response = json;
					}
					if (debug) {
						LOGGER.info("Index:" + j + "\tPrev: " + previousToken + "\n\t\tCurrent : "
								+ currentTokenFrom[j] + "\n\t\t\t\tGroup :" + groupToken + "\n\t\t\t\t\t\t"
								+ joinPhrases(split, i, j));
					}
					
					Logger logger = Logger.getLogger("NLBot");
					 tobreak = false;
					// A chart reply closes the run at once, before any other test.
					if (groupToken.equalsIgnoreCase("ChartCodeGenerator")) {
						if (debug) {
							logger.log(Level.INFO, "Inside -1");
						}
						tobreak = true;
						index = j;
					} else {
						// A phrase that replies on its own as an incomplete column-wise group-by
						// extends the run without updating previousToken.
						if (currentTokenFrom[j].equals("GroupByColWiseIncompleteCodeGenerator") ) {
							continue;
						}
						 // A column-wise aggregation, a compare or a group-by-with-column reply
						 // for the run closes it at j.
						 if(groupToken.equals("GroupByColWiseAggCodeGenerator")) {
							tobreak = true;
							index = j;
						}
						 else if (groupToken.equals("Compare")) {
							if (debug) {
								logger.log(Level.INFO, "Inside a2-0");
							}
							index = j;
							tobreak = true;
						}
						 else if (groupToken.equals("GroupByWithColCodeGenerator")) {
							index = j;
							tobreak = true;
						}
						 else if (currentTokenFrom[j].equals("Where")
								|| currentTokenFrom[j].equals("GroupByCodeGenerator")
								|| currentTokenFrom[j].equals("CorrelationCodeGenerator")
								|| currentTokenFrom[j].equals("ChartCodeGenerator")
								|| currentTokenFrom[j].equals("CorrelationCodeGenerator")
								|| groupToken.equals("WhereCodeGenerator") 
								|| (currentTokenFrom[j].equals("Value") ) 
								|| currentTokenFrom[j].equals("BTWValue")) {
							// Entered when phrase j is a filter, value, range value, group-by,
							// correlation or chart, or when the run replies as a plain filter. The
							// run extends if the run replies as a top/least start, or if j is
							// Where right after an unmatched phrase. It also extends if the next
							// phrase is unmatched (with one exception below), if the next is a
							// range value and j is not a Value, or if j is a group-by followed by
							// a column. Otherwise it closes at j.
							if (debug) {
								logger.log(Level.INFO, "Inside a1");
							}
							if(groupToken.equals("TopLeastCodeGeneratorStart")) {
								if (debug) {
								logger.log(Level.INFO, "Inside a2-1");

						          }
								continue;
							}
							if (j - 1 >= 0 
									&& (currentTokenFrom[j].equals("Where"))) {
								if (debug) {
									logger.log(Level.INFO, "Inside a3");
								}
								if (currentTokenFrom[j - 1].equals("ERR: No Reply Matched")) {
									if (debug) {
										logger.log(Level.INFO, "Inside a3-1");

									}
									continue;
								}
							}

							if (j + 1 < currentTokenFrom.length
									&& currentTokenFrom[j + 1].equals("ERR: No Reply Matched")) {
								if (debug) {
									logger.log(Level.INFO, "Inside a4");
								}
								// The exception: a Value followed by an unmatched phrase and then
								// a column closes at itself, for example "500", an unknown word,
								// then "sales".
								if ((j + 2 < currentTokenFrom.length
										&& currentTokenFrom[j + 2].equals("ColumnCodeGenerator"))
										&& (currentTokenFrom[j].equals("Value"))) {
									if (debug) {
										logger.log(Level.INFO, "Inside a4-1");
									}
									tobreak = true;
									index = j;
								} else {
									continue;
								}
							}
							if (j + 1 < currentTokenFrom.length && currentTokenFrom[j + 1].equals("BTWValue")) {
								if (debug) {
									logger.log(Level.INFO, "Inside a5");
								}
								if ((currentTokenFrom[j].equalsIgnoreCase("Value"))) {
									tobreak = true;
									index = j;
								} else {
									continue;
								}
							}
                            if(currentTokenFrom[j].equalsIgnoreCase("GroupByCodeGenerator")
                            		&& (j+1 < currentTokenFrom.length
                            		&& currentTokenFrom[j+1].equalsIgnoreCase("ColumnCodeGenerator"))) {
                            	if (debug) {
									logger.log(Level.INFO, "Inside a6");
                            		}
                            	continue;
                            }
							index = j;
							tobreak = true;

						} else if (groupToken.equals("WhereCodeGeneratorBTW") 
								|| (groupToken.equals("GroupByColWiseCodeGenerator"))) {
							if (debug) {
								logger.log(Level.INFO, "Inside b1");
							}
							index = j;
							tobreak = true;
						} else if (groupToken.equals("AggregationValueCodeGenerator")) {
							// A phrase j listed in SKIPAGGKEYS, compared in lower case, extends
							// the run. With no earlier source, previousToken being empty or
							// no-match, a following column also extends it so the column joins the
							// aggregation; any case not covered by these or by the note below
							// closes at j.
							if(Arrays.asList(SheetsHelper.SKIPAGGKEYS).contains(split[j].toLowerCase())){
								continue;
							}
							
							if (debug) {
								logger.log(Level.INFO, "Inside c1");
							}
							if (j + 1 < currentTokenFrom.length && currentTokenFrom[j + 1].equals("ColumnCodeGenerator")
									&& (previousToken.equals("ERR: No Reply Matched") || previousToken.equals(""))) {
								continue;
							} else if (j + 1 < currentTokenFrom.length && currentTokenFrom[j + 1].equals("Value")
									&& (previousToken.equals("ERR: No Reply Matched") || previousToken.equals(""))
									&& j > i && responses[j - 1] != null) {
								if (debug) {
									logger.log(Level.INFO, "Inside c1-1");
								}
								// Closes the group one phrase early and takes that single phrase's
								// reply from the first pass, not the combined reply. A group that
								// starts here, or an earlier phrase with no reply of its own, closes
								// at this phrase below.
								index = j - 1;
								response = new JSONObject(responses[index]);
								tobreak = true;
							} else {
								if (debug) {
									logger.log(Level.INFO, "Inside c1-2");
								}
								index = j;
								tobreak = true;
					
							}
						} else if (groupToken.equals("AggregationCodeGenerator")) {
							if (debug) {
								logger.log(Level.INFO, "Inside d1");
							}
							// When the previous step was a column and the next phrase is a column
							// too, the run closes one phrase early with phrase j-1's own
							// first-pass reply, leaving phrase j unblanked for later starts.
							if (j + 1 < currentTokenFrom.length && currentTokenFrom[j + 1].equals("ColumnCodeGenerator")
									&& (previousToken.equals("ColumnCodeGenerator"))) {
								if (debug) {
									logger.log(Level.INFO, "Inside d1-1");
								}
								index = j - 1;
								response = new JSONObject(responses[index]);
								tobreak = true;
							} else {
								if (debug) {
									logger.log(Level.INFO, "Inside d1-2");
								}
								index = j;
								tobreak = true;

							}
						} else if (groupToken.equals("TopLeastCodeGenerator")) {
							if (debug) {
								logger.log(Level.INFO, "Inside e1");
							}
							// A top/least run keeps growing until phrase j on its own is a column,
							// then closes there; if no column follows, the run reaches the end
							// unclosed.
							if (!(currentTokenFrom[j].equals("ColumnCodeGenerator"))) {
								if (debug) {
									logger.log(Level.INFO, "Inside e1-2");
								}
								continue;
							} else {
								if (debug) {
									logger.log(Level.INFO, "Inside e1-1");
								}
								index = j;
								tobreak = true;
							}
						}
						else if (groupToken.equals("AggregationCodeGenerator")) {
							    if(debug) {
								logger.log(Level.INFO, "Inside f1");
							 }
							index = j;
							tobreak = true;
						}

						else if (currentTokenFrom[j].equals("BTWValue")) {
							if (debug) {
								logger.log(Level.INFO, "Inside f1-1");
							}
							// A range run closes when the previous step was itself a range value
							// and the run replies as a range filter. Otherwise, when a next phrase
							// exists, it closes if that phrase is a column, filter or group-by,
							// unless the phrase after it is another range value, in which case the
							// run grows to take in that second bound.
							if (previousToken.equals("BTWValue") && groupToken.equals("WhereCodeGeneratorBTW")) {
								if (debug) {
									logger.log(Level.INFO, "Inside f1-1-1");
								}
								tobreak = true;
								index = j;
							} else if (j + 1 < split.length) {
								if (debug) {
									logger.log(Level.INFO, "Inside f1-2-1");
								}
								if ((currentTokenFrom[j + 1].equals("ColumnCodeGenerator"))
										|| ((currentTokenFrom[j + 1].equals("Where"))
												|| currentTokenFrom[j + 1].equals("GroupByCodeGenerator"))) {
									if (debug) {
										logger.log(Level.INFO, "Inside f1-1-2");
									}
									if (j + 2 < split.length) {
										if (debug) {
											logger.log(Level.INFO, "Inside f1-1-3");
										}
										if (currentTokenFrom[j + 2].equals("BTWValue")) {
											if (debug) {
												logger.log(Level.INFO, "Inside f1-1-4");
											}
											continue;
										}
									}
									tobreak = true;
									index = j;
								}
							}

						} else if (currentTokenFrom[j].equals("ColumnCodeGenerator") ) {
							if (debug) {
								logger.log(Level.INFO, "Inside g1-1");
							}
							// A column phrase closes the run after a group-by step or a
							// group-by-wise step. After a column step, with the run also replying
							// as a column, it closes at j-2, two phrases back, keeping the
							// combined reply.
							if (previousToken.equalsIgnoreCase("GroupByCodeGenerator")) {
								tobreak = true;
								index = j;
							} else if (previousToken.equals("ColumnCodeGenerator")
									&& groupToken.equals("ColumnCodeGenerator")) {
								if (debug) {
									logger.log(Level.INFO, "Inside g1-1-1");
								}
								tobreak = true;
								index = j - 2;
							} else if (previousToken.equals("GroupByWiseCodeGenerator")) {
								if (debug) {
									logger.log(Level.INFO, "Inside g1-1-2");
								}
								tobreak = true;
								index = j;
							} else if (j + 1 < split.length) {
								if (debug) {
									logger.log(Level.INFO, "Inside g1-1-3");
								}
								// Looking ahead from a column: the categorical table and findValue
								// are asked with the source names held in currentTokenFrom. Only a
								// categorical hit together with a non-null value lets the run
								// grow; any other outcome closes it at j.
								if (currentTokenFrom[j + 1].equals("Value")) {
									Span[] span = getHelper().getCategoricalKeywords()
											.find(currentTokenFrom[j].split("\\s+"));
									if (span.length > 0) {
										
										String text = getHelper().findValue(currentTokenFrom[j + 1],
												getHelper().replaceCol(currentTokenFrom[j]));
										if(text==null){
											index = j;
											tobreak = true;
										}

									} else {
										index = j;

										tobreak = true;
									}

								} else if (currentTokenFrom[j + 1].equals("ColumnCodeGenerator")
										|| currentTokenFrom[j + 1].equals("Where")
										|| currentTokenFrom[j + 1].equals("GroupByCodeGenerator")) {
									if (debug) {
										logger.log(Level.INFO, "Inside g1-1-3-1");
									}

									// When the run's first phrase is a default keyword, the run
									// grows; otherwise it closes at j.
									Span[] span = SheetsHelper.getDefaultKeywords().find(new String[] { split[i] });
									if (span.length > 0) {
										if (debug)
											logger.log(Level.INFO, "Inside g2-1");
										continue;
									} else {
										index = j;
										tobreak = true;
									}

								} else if (currentTokenFrom[j + 1].equals("GroupByWiseCodeGenerator")) {
									if (debug) {
										logger.log(Level.INFO, "Inside g1-1-3-2");
									}
									// Every path here grows the run; the checks only decide
									// whether this step updates previousToken.
									if ((j + 2 < split.length)) {
										if (debug)
											logger.log(Level.INFO, "Inside g1-1-3-3");
										if (currentTokenFrom[j + 2].equals("BTWValue")) {
											if (debug)
												logger.log(Level.INFO, "Inside g1-1-3-4");
											continue;
										}
									}
									if (i + 1 < split.length) {
										Span[] span = SheetsHelper.getDefaultKeywords()
												.find(new String[] { split[i + 1] });
										if (span.length > 0) {
											if (debug)
												logger.log(Level.INFO, "Inside g2-1-1");
											continue;
										}
									}
								}
							}
						}
					}
					// Only steps that get here update previousToken, because a continue skips this
					// line; on close both tokens reset so the next start begins fresh.
					previousToken = groupToken;
					if (tobreak) {
						previousToken = "";
						groupToken = "";
						break;
					}
				}

			}

			// Phrases in the closed group are blanked so joinPhrases skips them when later starts
			// join phrases.
			for (int j = i; j <= index; j++) {
				split[j] = "";
				continuecounter++;
			}
			// An empty response means no run from i matched. filter can also return {} when a
			// column cannot be resolved; that object has no "from", so it is dropped.
			if (!response.toString().equals("{}")) {
				JSONObject json = filter(response, prevColumn);
				if (json.has("from")) {
					// prevColumn keeps the first aggregated or plain column name of the message
					// only while that name matches a numerical keyword; otherwise it goes back to
					// "" so a later reply can set it.
					if (json.getString("from").equalsIgnoreCase("AggregationCodeGenerator")) {
						if (prevColumn.equals("")) {
							prevColumn = json.getString("on");
						}
						if (helper.getNumericalKeywords().find(prevColumn.split("\\s+")).length == 0) {
							prevColumn = "";
						}
					}
					if (json.getString("from").equalsIgnoreCase("ColumnCodeGenerator")) {
						if (prevColumn.equals("")) {
							prevColumn = json.getString("column");
						}
						if (helper.getNumericalKeywords().find(prevColumn.split("\\s+")).length == 0) {
							prevColumn = "";
						}
					}
					// Later starts inside a closed run see only blanks until the next open phrase,
					// so the same reply can come back several times; comparing the serialised JSON
					// keeps one copy, in first-seen order.
					String js = json.toString();
					if (!foundStrings.contains(js)) {
						foundStrings.add(js);
					}

				}
			}
		}
		// Merge step: each kept reply, in sentence order, contributes its "rule", its keyword
		// lists and any "error" columns, then is dispatched on "from". empty is cleared by
		// aggregation, aggregation-value, comparison and range filters, top/least, chart and
		// correlation columns; Value filters, Where, Compare, group-bys, column-wise aggregation
		// and plain columns leave it true, which later permits spell suggestions.
		JSONObject json = new JSONObject();
		JSONArray operations = new JSONArray();
		JSONArray where = new JSONArray();
		JSONArray columns = new JSONArray();
		JSONArray groupBy = new JSONArray();
		JSONObject other = new JSONObject();
		JSONObject keywords = new JSONObject();
		JSONArray columnsValue = new JSONArray();
		JSONArray functionsValue = new JSONArray();
		JSONArray rules = new JSONArray();
		boolean groupbycheck = false;
		boolean correlation = false;
		boolean empty = true;
		boolean isNoWhereCondition=false;
		JSONObject obj;
		List<JSONObject> toProcessLater = new ArrayList<>();
		for (String string : foundStrings) {
			obj = new JSONObject(string);
			if (obj.has("rule")) {
				rules.put(obj.getString("rule"));
			}
			if (obj.has("keywords")) {
				keywords = obj.getJSONObject("keywords");
				if (keywords.has("columns")) {
					JSONArray colArray = keywords.getJSONArray("columns");
					for (int j = 0; j < colArray.length(); j++) {
						columnsValue.put(colArray.getString(j));
					}
				}
				if (keywords.has("functions")) {
					JSONArray funArray = keywords.getJSONArray("functions");
					for (int j = 0; j < funArray.length(); j++) {
						functionsValue.put(funArray.getString(j));
					}
				}
			}
			JSONArray arr;
			if (obj.has("error")) {
				arr = obj.getJSONArray("error");
				for (int j = 0; j < arr.length(); j++) {
					if (arr.getJSONObject(j).has("column")) {
						columns.put(arr.getJSONObject(j).getString("column"));
					}

				}
			}
			if (obj.has("from")) {
				switch (obj.getString("from")) {
				case "AggregationCodeGenerator": {
					JSONObject js = new JSONObject();
					js.put("type", obj.getString("type"));
					// mode and stdev mark the query so the where and groupBy arrays written to the
					// output are emptied after merging; the date step can write where again.
					if(obj.getString("type").equalsIgnoreCase("mode") || 
							obj.getString("type").equalsIgnoreCase("stdev")) {
						isNoWhereCondition = true;
					}
					js.put("on", obj.getString("on"));
					operations.put(js);
					empty = false;

				}
					break;
				case "AggregationValueCodeGenerator": {
					// A value that matched several columns is set aside until all plain columns
					// are known.
					if(obj.has("multiple")) {
						toProcessLater.add(obj);
						continue;
					}
					JSONObject jsn = new JSONObject();
					jsn.put("type", obj.getString("type"));
					// The value text is mapped through replaceValue and its column found by
					// findValue; it becomes both an operation on that column and an equality
					// filter on the value.
					String on = obj.getString("von");
					on = helper.replaceValue(on);
					String column = helper.findValue(on);
					jsn.put("on", column);
					operations.put(jsn);
					JSONObject whc = new JSONObject();
					whc.put("comp", "=");
					whc.put("column", column);
					whc.put("value", on);
					other.put("where", true);
					where.put(whc);
					empty = false;
				}
					break;
				case "Where": {
					if (obj.has("compare")) {
						other.put("compare", true);
					}
					other.put("where", true);
				}
					break;
				case "Compare":
					if(obj.has("compare")) {
						other.put("compare", true);
					}
					break;
				case "WhereCodeGenerator": {
					JSONObject wc = new JSONObject();
					wc.put("comp", obj.getString("comp"));
					wc.put("column", obj.getString("column"));
					// On a categorical column only = and != filters are kept; on any other column
					// every comparison is kept.
					Span[] sp = getHelper().getCategoricalKeywords().find(obj.getString("column").split("\\s+"));
					if (sp.length > 0) {
						if (obj.getString("comp").equalsIgnoreCase("=") || obj.getString("comp").equalsIgnoreCase("!=")) {
							wc.put("value", obj.getString("value"));
							other.put("where", true);
							where.put(wc);
							empty = false;
						}
					} else {
						wc.put("value", obj.getString("value"));
						other.put("where", true);
						where.put(wc);
						empty = false;
					}
				}
					break;
				case "WhereCodeGeneratorBTW": {
					JSONObject wcb = new JSONObject();
					// Range values arrive as "a:::b". The larger becomes the "<" bound and the
					// smaller the ">" bound, written as doubles: "10:::5" and "5:::10" both give <
					// 10.0 and > 5.0. A part that is not a number makes parseDouble throw out of
					// answer.
					String[] val = obj.getString("value").split(":::");
					double d1 = Double.parseDouble(val[0]);
					double d2 = Double.parseDouble(val[1]);
					if (d1 > d2) {
						wcb.put("comp", "<");
						wcb.put("column", obj.getString("column"));
						wcb.put("value", String.valueOf(d1));
						where.put(wcb);
						wcb = new JSONObject();
						wcb.put("comp", ">");
						wcb.put("column", obj.getString("column"));
						wcb.put("value", String.valueOf(d2));
						where.put(wcb);
					} else {
						wcb.put("comp", "<");
						wcb.put("column", obj.getString("column"));
						wcb.put("value", String.valueOf(d2));
						where.put(wcb);
						wcb = new JSONObject();
						wcb.put("comp", ">");
						wcb.put("column", obj.getString("column"));
						wcb.put("value", String.valueOf(d1));
						where.put(wcb);
						wcb = new JSONObject();
					}
					other.put("where", true);
					empty = false;
				}
					break;
				case "BTWValue": {
					JSONObject bwc = new JSONObject();
					bwc.put("comp", obj.getString("comp"));
					bwc.put("column", obj.getString("column"));
					bwc.put("value", obj.getString("value"));
					other.put("where", true);
					where.put(bwc);
					empty = false;
				}
					break;
				// A Value filter sets the where flag but leaves empty unchanged.
				case "Value": {
					if(obj.has("multiple")) {
						toProcessLater.add(obj);
						continue;
					}
					JSONObject value = new JSONObject();
					value.put("comp", obj.getString("comp"));
					value.put("column", obj.getString("column"));
					value.put("value", obj.getString("value"));
					
					other.put("where", true);
					where.put(value);
				}
					break;
				case "GroupByCodeGenerator": {
					other.put("groupBy", true);
					if (obj.has("column")) {
						groupBy.put(obj.getString("column"));
					}
					groupbycheck = true;
				}
					break;

				case "GroupByWithColCodeGenerator": {
					other.put("groupBy", true);
					if (obj.has("column")) {
						groupBy.put(obj.getString("column"));
					}
					groupbycheck = true;
				}
					break;
				// The column becomes a selected column and groupbyWise the grouping key.
				case "GroupByColWiseCodeGenerator": {
					columns.put(obj.getString("column"));
					other.put("groupBy", true);
					groupbycheck = true;
					groupBy.put(obj.getString("groupbyWise"));
				}
					break;
				case "GroupByColWiseAggCodeGenerator": {
					other.put("groupBy", true);
					groupbycheck = true;
					groupBy.put(obj.getString("groupbyWise"));
					JSONObject ojs = new JSONObject();
					ojs.put("type", obj.getString("type"));
					ojs.put("on", obj.getString("on"));
					operations.put(ojs);
				}
					break;
				// The limit text is stored in other; the sentence builders append it to "top" or
				// "bottom", or append 1 when it is missing.
				case "TopLeastCodeGenerator": {
					JSONObject tlc = new JSONObject();
					tlc.put("type", obj.getString("type"));
					tlc.put("on", obj.getString("column"));
					operations.put(tlc);
					
					other.put("limit", obj.getString("limit"));
					empty = false;
				}
					break;
				case "CorrelationCodeGenerator":
					// Only a flag: ColumnCodeGenerator replies read after it become CORR
					// operations, while columns read before it stay plain columns.
					correlation = true;
					break;
					
				case "ChartCodeGenerator":{
					other.put("chart", true);
					other.put("chartType", obj.getString("chartType"));
					empty = false;
				}
					break;

				case "ColumnCodeGenerator": {
					// Checked in order: after a correlation a column becomes a CORR operation,
					// otherwise after a group-by it becomes a group key, otherwise a selected
					// column.
					if (correlation) {
						JSONObject corr = new JSONObject();
						corr.put("type", "CORR");
						corr.put("on", obj.getString("column"));
						empty = false;
						operations.put(corr);
					} else if (groupbycheck) {
						String cols = obj.getString("column");
						groupBy.put(cols);
					} else {
						columns.put(obj.getString("column"));
					}
				}
					break;

				default:
					break;
				}
			}

		}
		// Resolve the first deferred multiple-value entry against the columns found
		List<String> colsFound = Utils.jsonArrayToStringList(columns);
		// Set-aside entries are resolved only when some plain column was found; otherwise they are
		// left out of the query.
		if(colsFound.size()>0) {
			for(JSONObject jsonObject :toProcessLater) {

				// For each found column, findValue(on, column) is asked and its answer removed
				// from the column list; the operation and equality filter use the answer from the
				// last call.
				if(jsonObject.getString("multipleType").equalsIgnoreCase("aggrVal")) {
					JSONObject jsn = new JSONObject();
					jsn.put("type", jsonObject.getString("type"));
					String on = jsonObject.getString("von");
					on = helper.replaceValue(on);
					String column = helper.findValue(on);
					
					for(int i=0;i<colsFound.size();i++) {
						column = helper.findValue(on, colsFound.get(i));
						colsFound.remove(column);
					}
					columns = Utils.stringListToJsonArray(colsFound);
					jsn.put("on", column);
					operations.put(jsn);
					JSONObject whc = new JSONObject();
					whc.put("comp", "=");
					whc.put("column", column);
					whc.put("value", on);
					other.put("where", true);
					where.put(whc);
					empty = false;
					break;
					
				}
				else if(jsonObject.getString("multipleType").equalsIgnoreCase("where")) {
					// The first candidate column that was also found as a plain column is used,
					// otherwise the first candidate; if "column" is not an array, getJSONArray
					// throws and the catch uses it as a single name.
					JSONObject jsn = new JSONObject();
					jsn.put("value", jsonObject.getString("value"));
					try {
						JSONArray arr = jsonObject.getJSONArray("column");
						int index  = 0;
						for(int i=0;i<arr.length();i++) {
							if(colsFound.contains(arr.getString(i))) {
								index  = i;
								break;
							}
						}
						jsn.put("column", arr.getString(index));
						jsn.put("comp", jsonObject.getString("comp"));
						where.put(jsn);
						empty=false;
				 	}
					catch(Exception e) {
						jsn.put("column", jsonObject.getString("column"));
						jsn.put("comp", jsonObject.getString("comp"));
						where.put(jsn);
						empty=false;
					}
					break;
				}
				
			}
		}
		// Filters whose column is still "~~~" are dropped; filter leaves that marker when no
		// column holds a number's value.
		JSONArray whe = new JSONArray();
		for (int i = 0; i < where.length(); i++) {
			JSONObject ob = where.getJSONObject(i);
			if (!ob.getString("column").equals("~~~")) {
				whe.put(ob);
			}
		}
		where = whe;

		// The where and groupBy flags are removed when their arrays ended empty, so other agrees
		// with the arrays.
		if (where.length() == 0) {

			if (other.has("where")) {
				other.remove("where");
			}
		}
		if (groupBy.length() == 0) {
			if (other.has("groupBy")) {
				other.remove("groupBy");
			}
		}
		json.put("operations", operations);
		json.put("where", where);
		json.put("groupBy", groupBy);
		json.put("columns", columns);
		json.put("rules", rules);
		
		// With no operation and no column, the first filter's column becomes the selected column.
		if( operations.length()== 0 && columns.length()==0) {
			if(where.length()>0) {
				String col = where.getJSONObject(0).getString("column");
				columns.put(col);
				json.put("columns", columns);
			}
		}
		if(isNoWhereCondition) {
			if(other.has("where")) {
				other.remove("where");
			}
			if(other.has("groupBy")) {
				other.remove("groupBy");
			}
			json.put("where", new JSONArray());
			json.put("groupBy", new JSONArray());
		}
		// Columns that are also an operation's target, compared case-insensitively, are removed:
		// sum on "sales" with columns ["sales", "region"] leaves ["region"].
		List<String> toRemoveFromCols = new ArrayList<>();
		for(int j=0;j<columns.length();j++) {
			String col = columns.getString(j);
			for(int i=0;i<operations.length();i++) {
				JSONObject obj1 = operations.getJSONObject(i);
				if(obj1.has("on") && obj1.getString("on").equalsIgnoreCase(col)) {
					toRemoveFromCols.add(col);
					break;
				}
			}
		}
		if(toRemoveFromCols.size()>0) {
			JSONArray nwcolumns = new JSONArray();
			for(int i=0;i<columns.length();i++) {
				if(!toRemoveFromCols.contains(columns.getString(i))) {
					nwcolumns.put(columns.getString(i));
				}
			}
			columns = nwcolumns;
			json.put("columns", nwcolumns);
		}
		// For each date value carrying a "where" word, the sheet filters are rebuilt without
		// entries whose value equals that word or whose column is "~~~", so a date word is not
		// also kept as a sheet filter. found ends up holding the outcome for the last filter
		// checked.
		if (isHasDate()) {
			try {
				JSONObject dateStr = getDtbot().answer(userid, message);
				JSONArray finaldateArray = new JSONArray();
				boolean found = false;
				if (dateStr != null) {
					
					JSONArray dateArray = dateStr.getJSONArray("values");
					JSONObject dateObj,monthObj = new JSONObject();
					for (int k = 0; k < dateArray.length(); k++) {
						dateObj = dateArray.getJSONObject(k);
						if(dateObj.has("where")) {
							String wherevalues = dateObj.getString("where");
							JSONArray nowhere = new JSONArray();
							for(int i=0;i<where.length();i++) {
								JSONObject objss = where.getJSONObject(i);
								if(!objss.getString("value").equalsIgnoreCase(wherevalues) &&
										!objss.getString("column").equalsIgnoreCase("~~~")) {
									nowhere.put(objss);
									found = false;
								}
								else {
									found = true;
								}
							}
							
							 
							// When found is false, relative words become calendar values: "this",
							// "next" or "last" with unit month become a month name, and with unit
							// year a year number.
							if (!found) {
									String wh = dateObj.get("where").toString();
									String val= dateObj.get("value").toString();
									if (val.equalsIgnoreCase("month")) {
										if (wh.equalsIgnoreCase("this")) {
											// For "this month" as the only date value, a year =
											// current year entry is prepared too.
											dateObj.put("where", MONTHS[Calendar.getInstance().get(Calendar.MONTH)]);
											if(dateArray.length()==1) {
												monthObj.put("where", ""+Calendar.getInstance().get(Calendar.YEAR));
												monthObj.put("value", "year");
												monthObj.put("comp", "=");
											}
										} else if (wh.equalsIgnoreCase("next")) {
											int mon = Calendar.getInstance().get(Calendar.MONTH) + 1;
											// "next month" read in December: 11 + 1 = 12 exceeds
											// DECEMBER, so it wraps to JANUARY and a year entry
											// for the following year is prepared.
											if (mon > Calendar.DECEMBER) {
												mon = Calendar.JANUARY;
												monthObj.put("where", ""+(Calendar.getInstance().get(Calendar.YEAR)+1));
												monthObj.put("value", "year");
												monthObj.put("comp", "=");
											}
											dateObj.put("where", MONTHS[mon]);
										
										} else if (wh.equalsIgnoreCase("last")) {
											int mon = Calendar.getInstance().get(Calendar.MONTH) - 1;
											// "last month" read in January: 0 - 1 is below
											// JANUARY, so it wraps to DECEMBER and a year entry
											// for the previous year is prepared.
											if(mon < Calendar.JANUARY) {
												mon = Calendar.DECEMBER;
											monthObj.put("where", ""+(Calendar.getInstance().get(Calendar.YEAR)-1));
											monthObj.put("value", "year");
											monthObj.put("comp", "=");
											}
											dateObj.put("where", MONTHS[mon]);
										}
									} else if (val.equalsIgnoreCase("year")) {
										if (wh.equalsIgnoreCase("this")) {
											dateObj.put("where", "" + Calendar.getInstance().get(Calendar.YEAR));
										} else if (wh.equalsIgnoreCase("next")) {
											dateObj.put("where", "" + (Calendar.getInstance().get(Calendar.YEAR)+1));
										} else if (wh.equalsIgnoreCase("last")) {
											dateObj.put("where", "" + (Calendar.getInstance().get(Calendar.YEAR) - 1));
										}
									}

							}
								// The prepared year entry is appended only when the date bot
								// returned a single value; because it goes into dateArray itself,
								// the loop visits it as well.
								if(dateArray.length()==1) {
									if(monthObj.keySet().size()>0) {
										dateArray.put(monthObj);
									}
								}
								where = nowhere;
								json.put("where", nowhere);
								if(nowhere.length()==0) {
									other.remove("where");
								}
								finaldateArray.put(dateObj);
								// dategroupby is set when a value has a unit and the date result
								// has a "type"; the sentence builders read it to add period words.
								if(dateObj.has("value") && dateStr.has("type")) {
									other.put("dategroupby", true);
									json.put("other", other);
									
								}
							

						}
						else {
							finaldateArray.put(dateObj);
							if(dateObj.has("value") && dateStr.has("type")) {
								other.put("dategroupby", true);
								json.put("other", other);
								
							}
						}
					}
					
					dateStr.put("values", finaldateArray);
					json.put("time", dateStr);
				}
			} catch (Exception e) {
				e.printStackTrace();
				json.put("time", new JSONObject());
			}
			// Throws unless dateColumn was set to a non-empty list.
			json.put("datecolumn", getDateColumn().get(0));
		} else {
			json.put("time", new JSONObject());
			json.put("datecolumn", "");
		}

		json.put("other", other);
		// The keyword lists gathered from every kept reply replace those of the last reply read;
		// convertToNaturalString can still drop filter columns from json's "columns".
		keywords = new JSONObject();
		keywords.put("columns", columnsValue);
		keywords.put("functions", functionsValue);
		json.put("keywords", keywords);
		JSONObject times = json.has("time") ? json.getJSONObject("time") : new JSONObject();
		JSONObject naturalString = convertToNaturalString(json, operations, where, other, groupBy, columns, times);
		json.put("naturalString", naturalString);
		// For each leftover word, candidates from the column and value names are merged, sorted by
		// their Double score, and the top three stored.
		if (empty && doSpellCorrection) {
			Map<String, Double> spells ;
			for (String word : removedWords) {
				spells = StringUtils.findSpellCorrections(word,
						helper.getColumnMappings().keySet());
				spells.putAll(StringUtils.findSpellCorrections(word, helper.getValueMappings().keySet()));
				spells = Utils.sortMapByValue(spells);
				spellingCorrectionsMap.put(word, Utils.getTop3Spellings(spells));

			}
		}
		return json.toString();
	}

	/**
	 * Suggests one rephrasing by swapping the function word, and only when other has no groupBy
	 * flag. Removing the chart prefix lowercases the whole text. mode drops distribution, distinct
	 * and count from the candidates; count, distribution and distinct each drop the other two.
	 * percentage is replaced by "Count", corr gets no suggestion, and any other function is
	 * replaced by the first remaining candidate: "Sum of sales" with candidates [MAX, ...] becomes
	 * "Max of sales".
	 */
	private List<String> findRecomendations(String naturalString, List<String> recommendedFunctions,
			String functionToReplace, boolean hasChart, JSONObject other) {
		List<String> recommendations = new ArrayList<>();
		if(!other.has("groupBy")) {
			if (hasChart) {
				naturalString = naturalString.toLowerCase().replace("chart for ", "");
			}
			if (!functionToReplace.equalsIgnoreCase("")) {
				String replaced; 
				if(functionToReplace.equalsIgnoreCase("mode")) {
					recommendedFunctions.remove("DISTRIBUTION");
					recommendedFunctions.remove("DISTINCT");
					recommendedFunctions.remove("COUNT");
				}
				if(functionToReplace.equalsIgnoreCase("count")) {
					recommendedFunctions.remove("DISTRIBUTION");
					recommendedFunctions.remove("DISTINCT");
				}
				if(functionToReplace.equalsIgnoreCase("distribution")) {
					recommendedFunctions.remove("COUNT");
					recommendedFunctions.remove("DISTINCT");
				}
				if(functionToReplace.equalsIgnoreCase("distinct")) {
					recommendedFunctions.remove("COUNT");
					recommendedFunctions.remove("DISTRIBUTION");
				}
				if (functionToReplace.equalsIgnoreCase("corr")) {
	
				} else if (functionToReplace.equalsIgnoreCase("percentage")) {
					naturalString = naturalString.substring(0, 1).toLowerCase() + naturalString.substring(1);
					replaced = naturalString.replace(functionToReplace, "Count");
					recommendations.add(replaced);
				} else {
					naturalString = naturalString.substring(0, 1).toLowerCase() + naturalString.substring(1);
					if (recommendedFunctions.size() > 0) {
						replaced = naturalString.replace(functionToReplace,
								recommendedFunctions.get(0).toLowerCase());
						replaced = replaced.substring(0, 1).toUpperCase() + replaced.substring(1);
						recommendations.add(replaced);
					}
				}
			} else{
				// With no function in the text, the first candidate other than DISTRIBUTION,
				// DISTINCT and COUNT is prefixed: "region" with [MAX] gives "Max of region".
				recommendedFunctions.remove("DISTRIBUTION");
				recommendedFunctions.remove("DISTINCT");
				recommendedFunctions.remove("COUNT");
				if (recommendedFunctions.size() > 0) {
					String replaced = recommendedFunctions.get(0).toLowerCase() + " of " + naturalString;
					replaced = replaced.substring(0, 1).toUpperCase() + replaced.substring(1);
					recommendations.add(replaced);
				}
			}
		}
		return recommendations;
	}

	/**
	 * Builds the sentence in a fixed order: chart prefix, period word, operations, " by " and the
	 * columns, "by " and the group keys, the filters, and the period clause last. Along the way it
	 * collects the candidate functions for findRecomendations. Columns that also appear as a
	 * filter column are removed first, from the local array and from json.
	 */
	private JSONObject convertToNaturalString(JSONObject json, JSONArray operations, JSONArray where, JSONObject other,
			JSONArray groupBy, JSONArray columns, JSONObject time) {
		StringBuilder naturalString = new StringBuilder();
		List<String> recommend = new ArrayList<>();
		JSONObject obj, tobj;
		String functionToReplaceForRecommendations = "";
		String type;
		String col;
		boolean hasOperationValues = false;
		String prevType = "";
		boolean prevTest = false;
		String toAppend = "";
		String toAddlast = "";
		List<String> toRemoveFromCols = new ArrayList<>();
		for(int j=0;j<columns.length();j++) {
			for(int i=0;i<where.length();i++) {
				col = columns.getString(j);
				obj = where.getJSONObject(i);
				if(obj.has("column") && obj.getString("column").equalsIgnoreCase(col)) {
					toRemoveFromCols.add(col);
					break;
				}
			}
		}
		if(toRemoveFromCols.size()>0) {
			JSONArray nwcolumns = new JSONArray();
			for(int i=0;i<columns.length();i++) {
				if(!toRemoveFromCols.contains(columns.getString(i))) {
					nwcolumns.put(columns.getString(i));
				}
			}
			columns = nwcolumns;
			json.put("columns", nwcolumns);
		}
		boolean hasChart = false;
		if(other.has("chart")) {
			if(other.getBoolean("chart")) {
				naturalString.append("Chart for ");
				hasChart = true;
			}
		}
		// One date value gives a leading word and a closing clause: {value "month", comp "=",
		// where "MARCH"} gives "Monthly " and " for the month march". Two values are joined with "
		// and " and get no leading word. A value without "where" clears the clause built so far.
		if (other.has("dategroupby")) {
			if (time != null) {
				String word;
				JSONArray values = time.getJSONArray("values");
				if (values.length() == 1) {
					tobj = values.getJSONObject(0);
					String unit = tobj.getString("value");
					switch (unit) {
					case "year":
						word = "Yearly";
						toAddlast = "the year ";
						break;
					case "month":
						word = "Monthly";
						toAddlast = "the month ";
						break;
					case "week":
						word = "Weekly";
						toAddlast = "the week ";
						break;
					case "day":
						word = "Daily";
						toAddlast = "the day ";
						break;
					case "quarter":
						word = "Quarterly";
						toAddlast = "the quarter ";
						break;
					case "halfyear":
						word = "Half Yearly";
						toAddlast = "the half year ";
						break;
					default:
						word = "";
						break;
					}
					if (tobj.has("comp")) {
						if (!tobj.getString("comp").equalsIgnoreCase("=")) {
							if (tobj.getString("comp").equalsIgnoreCase(">")) {
								toAddlast = toAddlast + "greater than ";
							} else if (tobj.getString("comp").equalsIgnoreCase("<")) {
								toAddlast = toAddlast + "less than ";
							}
						}
					}
					if (tobj.has("where")) {
						toAddlast = toAddlast + tobj.getString("where").toLowerCase();
					} else {
						toAddlast = "";
					}
					naturalString.append(word + " ");
				} else if (values.length() == 2) {
					for(int i=0;i<values.length();i++) {
						if(i==1) {
							if(!toAddlast.trim().equals("")) {
								toAddlast = toAddlast +" and ";
							}
						}
						tobj = values.getJSONObject(i);
						String unit = tobj.getString("value");
						switch (unit) {
						case "year":
							toAddlast = toAddlast +"the year ";
							break;
						case "month":
							toAddlast = toAddlast +"the month ";
							break;
						case "week":
							toAddlast = toAddlast +"the week ";
							break;
						case "day":
							toAddlast = toAddlast +"the day ";
							break;
						case "quarter":
							toAddlast = toAddlast +"the quarter ";
							break;
						case "halfyear":
							toAddlast = toAddlast +"the half year ";
							break;
						default:
							break;
						}
						if (tobj.has("comp")) {
							if (!tobj.getString("comp").equalsIgnoreCase("=")) {
								if (tobj.getString("comp").equalsIgnoreCase(">")) {
									toAddlast = toAddlast +"greater than ";
								} else if (tobj.getString("comp").equalsIgnoreCase("<")) {
									toAddlast = toAddlast +"less than ";
								}
							}
						}
						if (tobj.has("where")) {
							toAddlast = toAddlast +tobj.getString("where").toLowerCase();
						} else {
							toAddlast = "";
						}
					}
				}

			}
		}
		// Types are lowercased, and top/bottom carry the limit from other, or 1. A type equal to
		// the previous one is not repeated, and from then on targets are joined with " and ": sum
		// on sales then sum on profit gives "sum of sales and profit".
		for (int i = 0; i < operations.length(); i++) {
			obj = operations.getJSONObject(i);
			if (obj.has("type")) {
				type = obj.getString("type");
				type = type.toLowerCase();
				if (type.equalsIgnoreCase("top") || type.equalsIgnoreCase("bottom")) {
					if (json.has("other")) {
						JSONObject otherObj = json.getJSONObject("other");
						if (otherObj.has("limit")) {
							type += " " + otherObj.getString("limit");
						} else {
							type += " 1";
						}
					}
				}
				if (!type.equalsIgnoreCase(prevType)) {
					naturalString.append(toAppend);
					toAppend = "";
					if (type.equalsIgnoreCase("corr")) {
						naturalString.append("correlation");
					} else {
						naturalString.append(type);
					}
				} else {
					prevTest = true;
				}
				functionToReplaceForRecommendations = type;
				prevType = type;
			}
			if (!prevTest) {
				naturalString.append(" of ");
			} else {
				naturalString.append(" and ");
			}
			if (obj.has("on")) {
				col = obj.getString("on");

				// The candidate functions depend on whether the target is categorical. Every
				// operation adds to the same list, then removes its own type and the excluded
				// names.
				if (helper.getCategoricalKeywords().find(col.split("\\s+")).length > 0) {

					recommend.addAll(SheetsHelper.getCategoricalaggregation().keySet());
					recommend.addAll(SheetsHelper.getTopLeast().keySet());
					recommend.remove(obj.getString("type"));
					recommend.remove("MEAN");
					recommend.remove("STDEV");
					recommend.remove("PERCENTAGE");
					recommend.remove("CORR");
					recommend.remove("COUNTDISTINCT");
					recommend.remove("TOP");
					recommend.remove("BOTTOM");
					recommend.remove("MODE");
					recommend.remove("MEDIAN");
				} else {
					recommend.addAll(SheetsHelper.getAggregation().keySet());
					recommend.addAll(SheetsHelper.getTopLeast().keySet());
					recommend.remove(obj.getString("type"));
					recommend.remove("PERCENTAGE");
					recommend.remove("CORR");
					recommend.remove("TOP");
					recommend.remove("BOTTOM");
					recommend.remove("COUNT");
					recommend.remove("CORR");
					recommend.remove("STDEV");
					recommend.remove("MEAN");
					recommend.remove("COUNTDISTINCT");
					recommend.remove("MODE");
					recommend.remove("MEDIAN");
				}
				naturalString.append(col);
			}
			hasOperationValues = true;
		}
		// After operations, columns follow " by "; with no columns but filters or group keys, a
		// single space follows instead.
		if (hasOperationValues) {
			if (columns.length() > 0) {
				naturalString.append(" by ");
			} else if (where.length() > 0 || groupBy.length() > 0) {
				naturalString.append(" ");
			}
		}
		boolean hasColumns = false;
		// Columns are joined with " and ". When no operation has filled the candidates, the first
		// column decides them with the same categorical test.
		for (int i = 0; i < columns.length(); i++) {
			col = columns.getString(i);
			naturalString.append(col);
			if (recommend.size() == 0) {
				if (helper.getCategoricalKeywords().find(col.split("\\s+")).length > 0) {
					recommend.addAll(SheetsHelper.getCategoricalaggregation().keySet());
					recommend.addAll(SheetsHelper.getTopLeast().keySet());
					recommend.remove("MEAN");
					recommend.remove("PERCENTAGE");
					recommend.remove("COUNTDISTINCT");
					recommend.remove("MODE");
					recommend.remove("STDEV");
					recommend.remove("TOP");
					recommend.remove("BOTTOM");
					recommend.remove("CORR");
					recommend.remove("MEDIAN");
				} else {
					recommend.addAll(SheetsHelper.getAggregation().keySet());
					recommend.addAll(SheetsHelper.getTopLeast().keySet());
					recommend.remove("MEAN");
					recommend.remove("COUNTDISTINCT");
					recommend.remove("CORR");
					recommend.remove("PERCENTAGE");
					recommend.remove("TOP");
					recommend.remove("COUNT");
					recommend.remove("BOTTOM");
					recommend.remove("STDEV");
					recommend.remove("MODE");
					recommend.remove("MEDIAN");
				}
			}

			if (i + 1 < columns.length()) {
				naturalString.append(" and ");
			}
			hasColumns = true;
		}
		if (hasColumns) {
			if (where.length() > 0 || groupBy.length() > 0) {
				naturalString.append(" ");
			}
		}
		boolean hasgroupBy = false;
		for (int i = 0; i < groupBy.length(); i++) {
			if (i == 0) {
				naturalString.append("by ");
			}
			naturalString.append(groupBy.getString(i));
			if (i + 1 < groupBy.length()) {
				naturalString.append(", ");
			}
			hasgroupBy = true;
		}
		if (hasgroupBy) {
			if (where.length() > 0) {
				naturalString.append(" ");
			}
		}
		boolean doNotAppend=false;
		// The first filter starts with "for <column> " when its column is categorical and "with
		// <column> " otherwise; later ones start with just "<column> ". Categorical comparisons
		// read "of" for = and "except" for anything else, while others show the symbol. Example:
		// region = east, region being categorical, then sales > 100 gives "for region of east and
		// sales > 100".
		for (int i = 0; i < where.length(); i++) {
			obj = where.getJSONObject(i);
			boolean categorical = false;
			String colName;
			String toAppendCol = "";
			if (obj.has("column")) {
				colName = obj.getString("column");
				if (i != 0) {
					naturalString.append(colName + " ");
				}
				else {
					if(!doNotAppend) {
						toAppendCol = colName;
					}
				}
				categorical = (helper.getCategoricalKeywords().find(colName.split("\\s+")).length > 0);
			}
			if (i == 0) {
				if(!doNotAppend) {
					if (categorical) {
						naturalString.append("for "+ toAppendCol + " ");
					} else {
						naturalString.append("with "+ toAppendCol + " ");
					}
				}
			}
			if (obj.has("comp")) {
				if (categorical) {
					if (obj.getString("comp").equalsIgnoreCase("=")) {
						naturalString.append("of ");
					} else {
						naturalString.append("except ");
					}
				} else {
					naturalString.append(obj.getString("comp") + " ");
				}
			}
			if (obj.has("value")) {
				naturalString.append(obj.getString("value"));
			}
			if (i + 1 < where.length()) {
				naturalString.append(" and ");
			}
			doNotAppend=false;
		}
		// Only the first character is capitalised, and only when the text is longer than one
		// character.
		if (naturalString.length() > 1) {
			naturalString.replace(0, 1, naturalString.toString().toUpperCase().charAt(0) + "");
		}
		if(toAddlast.trim().length()>0) {
			naturalString.append(" for "+toAddlast);
		}
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("naturalString", naturalString.toString());
		// The text-based suggestion comes first, then the one built from the query structure.
		List<String> list = findRecomendations(naturalString.toString(), recommend, functionToReplaceForRecommendations,
				hasChart, other);
		list.addAll(findRecomendations(json, operations, where, other, groupBy, columns));
		JSONArray recomendations = new JSONArray();
		for (String string : list) {
			recomendations.put(string);
		}
		jsonObj.put("recomendations", recomendations);
		return jsonObj;
	}

	/**
	 * Rebuilds only the sentence from a stored query JSON, with the same layout as
	 * convertToNaturalString and no suggestions; missing keys count as empty. It writes " of "
	 * only for operations that have an "on", and its single-date comparison words carry a leading
	 * space. With dategroupby set, a time lacking "values", or a single value lacking "comp",
	 * throws JSONException. Filter columns are removed from the passed json's "columns".
	 */
	public JSONObject toNaturalString(JSONObject json) {
		StringBuilder naturalString = new StringBuilder();
		JSONObject obj, tobj;
		JSONArray operations = json.has("operations") ? json.getJSONArray("operations") : new JSONArray();
		JSONArray where = json.has("where") ? json.getJSONArray("where") : new JSONArray();
		JSONObject other = json.has("other") ? json.getJSONObject("other") : new JSONObject();
		JSONArray groupBy = json.has("groupBy") ? json.getJSONArray("groupBy") : new JSONArray();
		JSONArray columns = json.has("columns") ? json.getJSONArray("columns") : new JSONArray();
		JSONObject time = json.has("time") ? json.getJSONObject("time") : new JSONObject();
		String type;
		String col;
		boolean hasOperationValues = false;
		String prevType = "";
		boolean prevTest = false;
		String toAppend = "";
		String toAddlast = "";
		List<String> toRemoveFromCols = new ArrayList<>();
		for(int j=0;j<columns.length();j++) {
			for(int i=0;i<where.length();i++) {
				col = columns.getString(j);
				obj = where.getJSONObject(i);
				if(obj.has("column") && obj.getString("column").equalsIgnoreCase(col)) {
					toRemoveFromCols.add(col);
					break;
				}
			}
		}
		if(toRemoveFromCols.size()>0) {
			JSONArray nwcolumns = new JSONArray();
			for(int i=0;i<columns.length();i++) {
				if(!toRemoveFromCols.contains(columns.getString(i))) {
					nwcolumns.put(columns.getString(i));
				}
			}
			columns = nwcolumns;
			json.put("columns", nwcolumns);
		}
		if(other.has("chart")) {
			if(other.getBoolean("chart")) {
				naturalString.append("Chart for ");
			}
		}

		if (other.has("dategroupby")) {
			if (time != null) {
				String word;
				JSONArray values = time.getJSONArray("values");
				if (values.length() == 1) {
					tobj = values.getJSONObject(0);
					String unit = tobj.getString("value");
					switch (unit) {
					case "year":
						word = "Yearly";
						toAddlast = "the year ";
						break;
					case "month":
						word = "Monthly";
						toAddlast = "the month ";
						break;
					case "week":
						word = "Weekly";
						toAddlast = "the week ";
						break;
					case "day":
						word = "Daily";
						toAddlast = "the day ";
						break;
					case "quarter":
						word = "Quarterly";
						toAddlast = "the quarter ";
						break;
					case "halfyear":
						word = "Half Yearly";
						toAddlast = "the half year ";
						break;
					default:
						word = "";
						break;
					}
					if (!tobj.getString("comp").equalsIgnoreCase("=")) {
						if (tobj.getString("comp").equalsIgnoreCase(">")) {
							toAddlast = toAddlast + " greater than ";
						} else if (tobj.getString("comp").equalsIgnoreCase("<")) {
							toAddlast = toAddlast + " less than ";
						}
					}
					if (tobj.has("where")) {
						toAddlast = toAddlast + tobj.getString("where").toLowerCase();
					} else {
						toAddlast = "";
					}
					naturalString.append(word + " ");
				} else if (values.length() == 2) {
					for(int i=0;i<values.length();i++) {
						if(i==1) {
							if(!toAddlast.trim().equals("")) {
								toAddlast = toAddlast +" and ";
							}
						}
						tobj = values.getJSONObject(i);
						String unit = tobj.getString("value");
						switch (unit) {
						case "year":
							toAddlast = toAddlast +"the year ";
							break;
						case "month":
							toAddlast = toAddlast +"the month ";
							break;
						case "week":
							toAddlast = toAddlast +"the week ";
							break;
						case "day":
							toAddlast = toAddlast +"the day ";
							break;
						case "quarter":
							toAddlast = toAddlast +"the quarter ";
							break;
						case "halfyear":
							toAddlast = toAddlast +"the half year ";
							break;
						default:
							break;
						}
						if (tobj.has("comp")) {
							if (!tobj.getString("comp").equalsIgnoreCase("=")) {
								if (tobj.getString("comp").equalsIgnoreCase(">")) {
									toAddlast = toAddlast +"greater than ";
								} else if (tobj.getString("comp").equalsIgnoreCase("<")) {
									toAddlast = toAddlast +"less than ";
								}
							}
						}
						if (tobj.has("where")) {
							toAddlast = toAddlast +tobj.getString("where").toLowerCase();
						} else {
							toAddlast = "";
						}
					}
				}

			}
		}
		for (int i = 0; i < operations.length(); i++) {
			obj = operations.getJSONObject(i);
			if (obj.has("type")) {
				type = obj.getString("type");
				type = type.toLowerCase();
				if (type.equalsIgnoreCase("top") || type.equalsIgnoreCase("bottom")) {
					if (json.has("other")) {
						JSONObject otherObj = json.getJSONObject("other");
						if (otherObj.has("limit")) {
							type += " " + otherObj.getString("limit");
						} else {
							type += " 1";
						}
					}
				}
				if (!type.equalsIgnoreCase(prevType)) {
					naturalString.append(toAppend);
					toAppend = "";
					if (type.equalsIgnoreCase("corr")) {
						naturalString.append("correlation");
					} else {
						naturalString.append(type);
					}
				} else {
					prevTest = true;
				}
				prevType = type;
			}
			if (!prevTest) {
				if (obj.has("on")) {
				naturalString.append(" of ");
				}
			} else {
				naturalString.append(" and ");
			}
			if (obj.has("on")) {
				col = obj.getString("on");

				naturalString.append(col);
			}
			hasOperationValues = true;
		}
		if (hasOperationValues) {
			if (columns.length() > 0) {
				naturalString.append(" by ");
			} else if (where.length() > 0 || groupBy.length() > 0) {
				naturalString.append(" ");
			}
		}
		boolean hasColumns = false;
		for (int i = 0; i < columns.length(); i++) {
			col = columns.getString(i);
			naturalString.append(col);
			if (i + 1 < columns.length()) {
				naturalString.append(" and ");
			}
			hasColumns = true;
		}
		if (hasColumns) {
			if (where.length() > 0 || groupBy.length() > 0) {
				naturalString.append(" ");
			}
		}
		boolean hasgroupBy = false;
		for (int i = 0; i < groupBy.length(); i++) {
			if (i == 0) {
				naturalString.append("by ");
			}
			naturalString.append(groupBy.getString(i));
			if (i + 1 < groupBy.length()) {
				naturalString.append(", ");
			}
			hasgroupBy = true;
		}
		if (hasgroupBy) {
			if (where.length() > 0) {
				naturalString.append(" ");
			}
		}
		boolean doNotAppend=false;
		for (int i = 0; i < where.length(); i++) {
			obj = where.getJSONObject(i);
			boolean categorical = false;
			String colName;
			String toAppendCol = "";
			if (obj.has("column")) {
				colName = obj.getString("column");
				if (i != 0) {
					naturalString.append(colName + " ");
				}
				else {
					if(!doNotAppend) {
						toAppendCol = colName;
					}
				}
				categorical = (helper.getCategoricalKeywords().find(colName.split("\\s+")).length > 0);
			}
			if (i == 0) {
				if(!doNotAppend) {
					if (categorical) {
						naturalString.append("for "+ toAppendCol + " ");
					} else {
						naturalString.append("with "+ toAppendCol + " ");
					}
				}
			}
			if (obj.has("comp")) {
				if (categorical) {
					if (obj.getString("comp").equalsIgnoreCase("=")) {
						naturalString.append("of ");
					} else {
						naturalString.append("except ");
					}
				} else {
					naturalString.append(obj.getString("comp") + " ");
				}
			}
			if (obj.has("value")) {
				naturalString.append(obj.getString("value"));
			}
			if (i + 1 < where.length()) {
				naturalString.append(" and ");
			}
			doNotAppend=false;
		}
		if (naturalString.length() > 1) {
			naturalString.replace(0, 1, naturalString.toString().toUpperCase().charAt(0) + "");
		}
		if(toAddlast.trim().length()>0) {
			naturalString.append(" for "+toAddlast);
		}
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("naturalString", naturalString.toString());
		return jsonObj;
	}

	/**
	 * Returns at most one entry: "type of target" for the first operation, when the query also has
	 * filters, group keys or columns and the type is not percentage; top with limit 5 on sales
	 * gives "top 5 of sales".
	 */
	private List<String> findRecomendations(JSONObject json, JSONArray operations, JSONArray where, JSONObject other,
			JSONArray groupBy, JSONArray columns) {
		List<String> list = new ArrayList<>();
		if (operations.length() > 0) {
			if (where.length() > 0 || groupBy.length() > 0 || columns.length() > 0) {
				JSONObject obj = operations.getJSONObject(0);
				if (obj.has("type")) {
					String type = obj.getString("type");
					if (type.equalsIgnoreCase("percentage")) {

					} else {
						if (obj.has("on")) {
							String col = obj.getString("on");
							type = type.toLowerCase();
							if (type.equalsIgnoreCase("top") || type.equalsIgnoreCase("bottom")) {
								if (json.has("other")) {
									JSONObject otherObj = json.getJSONObject("other");
									if (otherObj.has("limit")) {
										type += " " + otherObj.getString("limit");
									} else {
										type += " 1";
									}
								}
							}
							list.add(type + " of " + col);
						}
					}
				}
			}
		}
		if (other.has("groupBy")) {
			if (groupBy.length() > 0 || other.getBoolean("groupBy")) {
				List<String> cols = new ArrayList<>(getHelper().getColumnValueMappings().keySet());
				if (groupBy.length() > 0) {
					for (int i = 0; i < groupBy.length(); i++) {
						cols.remove(groupBy.getString(i));
					}
				}
				if (columns.length() > 0) {
					for (int i = 0; i < columns.length(); i++) {
						cols.remove(columns.getString(i));
					}
				}
				if (operations.length() > 0) {
					for (int i = 0; i < operations.length(); i++) {
						cols.remove(operations.getJSONObject(i).getString("on"));
					}
				}
			}
		}
		return list;
	}

	/**
	 * Normalises one raw bot reply. The nested "result" object is modified in place: "from" and
	 * "rule" are copied into it, and its words are mapped to sheet names through the helper, each
	 * falling back to the original text when the helper returns null. Resolved names go to
	 * keywords.columns and mapped types to keywords.functions. It returns {} on a JSONException or
	 * when a non-numeric value has no column, and answer then drops the reply.
	 */
	private JSONObject filter(JSONObject result,String prevColumn) {
		try {
			JSONObject keywords = new JSONObject();
			JSONArray functionsArray = new JSONArray();
			JSONArray columnsArray = new JSONArray();
			JSONObject json = result.getJSONObject("result");
			json.put("from", result.getString("from"));
			if (json.has("on")) {
				String on = json.getString("on");
				// A "~~~" target with a value means a value stood where a column was expected; the
				// value is mapped and its column found with findValue.
				if (on.contains("~~~")) {
					if (json.has("value")) {
						String val = json.getString("value");
						String valrep = helper.replaceValue(on);
						valrep = valrep != null ? valrep : val;
						json.put("value", valrep);
						on = helper.findValue(valrep);
						prevColumn = on;
						json.put("on", on);
						columnsArray.put(on);
						
					}
				}else {
					String onrep = helper.replaceCol(on);
					json.put("on", (onrep != null) ? onrep : on);
					columnsArray.put((onrep != null) ? onrep : on);
					prevColumn = on;
				}
			}
			if(json.has("von")) {
				String von = json.getString("von");
				von = helper.replaceValue(von);
				// A von value matching several columns is marked multiple with multipleType
				// aggrVal, which answer sets aside.
				if(getHelper().isMultiple(von)) {
					json.put("multiple", true);
					json.put("multipleval", von);
					json.put("multipleType", "aggrVal");
				}
				String onrep =  helper.findValue(von);
				json.put("on", onrep != null ? onrep: von);
				columnsArray.put((onrep != null) ? onrep : von);
				prevColumn = von;
			}
			if (json.has("type")) {
				String type = json.getString("type");
				// Top/least types go through replaceTopBottom; any other type goes through
				// replaceAggr with the target, and only when "on" is present.
				if(result.getString("from").equals("TopLeastCodeGenerator")) {
					String typerep = helper.replaceTopBottom(type);
					json.put("type", (typerep != null) ? typerep : type);
					functionsArray.put((typerep != null) ? typerep : type);
				}else {
				if (json.has("on")) {
					String typerep = helper.replaceAggr(type, json.getString("on"));
						json.put("type", (typerep != null) ? typerep : type);
						functionsArray.put((typerep != null) ? typerep : type);
				}
			}
			}
			if (json.has("value")) {
				String value = json.getString("value");
				String valuerep = helper.replaceValue(value);
				json.put("value", (valuerep != null) ? valuerep : value);
				// A value matching several columns is marked with multipleType where, read by
				// answer's set-aside step.
				if(getHelper().isMultiple(valuerep)) {
					json.put("multiple", true);
					json.put("multipleVal", valuerep);
					json.put("multipleType", "where");
				}
			}
			if (json.has("comp")) {
				String comp = json.getString("comp");
				String onrep = helper.replaceComp(comp);
				json.put("comp", (onrep != null) ? onrep : comp);
			}
			if (json.has("column")) {
				String on = json.getString("column");
				// A "~~~" column with a value: a number takes its column from findValue, or keeps
				// "~~~" for answer to drop; text matching several columns gets them as an array;
				// other text with no column turns the whole reply into {}.
				if (on.contains("~~~")) {
					if (json.has("value")) {
						try {
							Double.parseDouble(json.getString("value"));
							on = helper.findValue(json.getString("value"));
							json.put("column", on != null ? on : "~~~");
						} catch (NumberFormatException e) {
							if(getHelper().isMultiple(json.getString("value"))) {
								json.put("multiple",true);
								json.put("column", Utils.stringListToJsonArray(getHelper().getMultiple(json.getString("value"))));
								for(String string : getHelper().getMultiple(json.getString("value"))) {
									columnsArray.put(string);
								}
							}
							else {
							on = helper.findValue(json.getString("value"));
							if(on == null) {
								return new JSONObject();
							}
							json.put("column", on);
							columnsArray.put(on);
							}
						}
					}
				} else {
					String onrep = helper.replaceCol(on);
					on = (onrep != null) ? onrep : on;
					json.put("column", on);
					columnsArray.put(on);
				}
			}
			if (json.has("groupbyWise")) {
				String on = json.getString("groupbyWise");
				String onrep = helper.replaceCol(on);
				on = (onrep != null) ? onrep : on;
				json.put("groupbyWise", on);
				columnsArray.put(on);
			}
			if(json.has("chartType")) {
				String chartType = json.getString("chartType");
				String onrep = helper.replaceChartTypes(chartType);
				json.put("chartType", (onrep != null) ? onrep : chartType);
			}
			keywords.put("columns", columnsArray);
			keywords.put("functions", functionsArray);
			json.put("keywords", keywords);
			json.put("rule", result.getString("rule"));
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	/**
	 * Builds ready-made queries for one column. A column matching a skip keyword or listed as
	 * skewed gets the general list instead. A categorical column gets most-frequent, unique-values
	 * and distribution questions. A numerical one gets "<Name> of <col>" for the first three
	 * aggregation names left after removing DISTRIBUTION and any name equal to the column, so at
	 * least three must remain. Any other column gets the general list.
	 */
	public List<JSONObject> withRecommendations(String col) {
		if (SheetsHelper.getSkipKeywords().find(col.split("\\s+")).length <= 0
				&& !getHelper().getSkewColumns().contains(col)) {
			Span[] cols = getHelper().getCategoricalKeywords().find(col.split("\\s+"));
			boolean cate = false;
			boolean nume = false;
			boolean date = false;
			if (cols.length > 0) {
				cate = true;

			} else {
				cols = getHelper().getNumericalKeywords().find(col.split("\\s+"));
				if (cols.length > 0) {
					nume = true;
				} else {
					date = true;
				}
			}

			List<String> recommendation = new ArrayList<>();
			if (cate) {
				recommendation.add("Most frequent " + col);
				recommendation.add("List unique values in " + col);
				recommendation.add("Distribution of " + col);
			} else if (nume) {
				List<String> aggr = new ArrayList<>(SheetsHelper.getAggregation().keySet());
				aggr.remove("DISTRIBUTION");
				aggr=aggr.stream().map(x -> x.toLowerCase()).collect(Collectors.toList());
				aggr.remove(col.toLowerCase());
				recommendation.add(
						aggr.get(0).substring(0, 1).toUpperCase() + aggr.get(0).substring(1) + " of " + col);
				recommendation.add(
						aggr.get(1).substring(0, 1).toUpperCase() + aggr.get(1).substring(1) + " of " + col);
				recommendation.add(
						aggr.get(2).substring(0, 1).toUpperCase() + aggr.get(2).substring(1) + " of " + col);
			} else if (date) {
				return getRecommendations();
			}
			List<JSONObject> result = new ArrayList<>();
			String res;
			JSONObject ob;
			for (String string : recommendation) {
				// Each text is answered under user id "xyz" and returned with the text stored as
				// "text"; each call also resets removedWords and spellingCorrectionsMap, and
				// replies that fail to parse are logged and skipped.
				res = answer("xyz", string);
				try {
					ob = new JSONObject(res);
					ob.put("text", string);
					result.add(ob);
				} catch (Exception e) {
					LOGGER.log(Level.SEVERE, "Error in json response");
				}
			}
			return result;
		}

		return getRecommendations();
	}

	public SheetsHelper getHelper() {
		return helper;
	}

	public void setHelper(SheetsHelper helper) {
		this.helper = helper;
	}

	/**
	 * Answers each of the helper's recommended texts under user id "xyz", stores the text as
	 * "text", and logs and skips replies that fail to parse.
	 */
	public List<JSONObject> getRecommendations() {
		List<String> list = getHelper().getRecommendations();
		List<JSONObject> result = new ArrayList<>();
		String res;
		JSONObject ob;
		for (String string : list) {
			res = answer("xyz", string);
			try {
				ob = new JSONObject(res);
				ob.put("text", string);
				result.add(ob);
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, "Error in json response");
			}
		}

		return result;
	}
	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public DateTimeBot getDtbot() {
		return dtbot;
	}

	public void setDtbot(DateTimeBot dtbot) {
		this.dtbot = dtbot;
	}

	public boolean isHasDate() {
		return hasDate;
	}

	public void setHasDate(boolean hasDate) {
		this.hasDate = hasDate;
	}

	public List<String> getDateColumn() {
		return dateColumn;
	}

	public void setDateColumn(List<String> dateColumn) {
		this.dateColumn = dateColumn;
	}

	public List<String> getRemovedWords() {
		return removedWords;
	}

	public void setRemovedWords(List<String> removedWords) {
		this.removedWords = removedWords;
	}

	/**
	 * Suggestions are computed only when this is on and the merged query came out empty.
	 */
	public void doSpellCorrection(boolean doSpell) {
		this.doSpellCorrection = doSpell;	
	}

	public Map<String, List<String>> getSpellingCorrectionsMap() {
		return spellingCorrectionsMap;
	}

	public void setSpellingCorrectionsMap(Map<String, List<String>> spellingCorrectionsMap) {
		this.spellingCorrectionsMap = spellingCorrectionsMap;
	}

	public Date getMinDate() {
		return minDate;
	}

	/**
	 * Changing the range here does not rebuild dtbot, which keeps the range given to the builder.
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

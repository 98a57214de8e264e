/*
 * Wraps a ZiaScript rule engine that turns natural-language date and time messages into JSON.
 * BotBuilder assembles a Config whose session manager depends on the bot type, loads rules from
 * inline code, a file or a directory, and hands the loaded engine to the private constructor,
 * which sorts its replies. answer then passes a user's message to the engine and reshapes the
 * engine's JSON reply, rewriting each value's where text through DateTimeHelper.
 */
package com.norvatia.nlp.bots.application.naturaldatetime;

import com.norvatia.nlp.bots.ArrayMatchingMode;
import com.norvatia.nlp.bots.Config;
import com.norvatia.nlp.bots.ZiaScript;
import com.norvatia.nlp.bots.ZiaScriptException;
import com.norvatia.nlp.bots.application.BotType;
import com.norvatia.nlp.bots.application.naturaldatetime.helper.DateTimeHelper;
import com.norvatia.nlp.bots.application.zsheets.helper.SheetsHelper;
import com.norvatia.nlp.bots.session.NoOpSessionManager;
import com.norvatia.nlp.bots.session.PersistenceHandler;
import com.norvatia.nlp.bots.session.PersistenceSessionManager;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class DateTimeBot {

	private boolean debug = false;
	private ZiaScript bot;
	private Date minDate;
	private Date maxDate;
	private static final Logger LOGGER = Logger.getLogger(DateTimeBot.class.getName());	
	private SheetsHelper helper;

	/**
	 * Only reachable through BotBuilder.build, which has already created the engine and loaded its
	 * rules, so replies are sorted once here, after loading and before any reply call.
	 */
	private DateTimeBot(final BotBuilder builder) {
		this.bot = builder.getCs();	
		bot.sortReplies();
	}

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

		public BotBuilder() {
		}

		public BotBuilder(boolean displayLogs) {
			this.displayLogs = displayLogs;
		}

		public ZiaScript getCS() {
			return cs;
		}

		public String getBotName() {
			return botName;
		}

		public BotBuilder setBotName(final String botName) {
			this.botName = botName;
			return this;
		}

		public BotType getBotType() {
			return botType;
		}

		public BotBuilder setBotType(final BotType botType) {
			this.botType = botType;
			return this;
		}
		
		public DateTimeBot build() {
			final Config.Builder configBuilder = Config.newBuilder();
			// STATELESS bots keep no per-user state through a no-op manager; every other type, a
			// null type included, persists sessions through the handler given to setHandler.
			if(BotType.STATELESS == this.getBotType()) {
				configBuilder.sessionManager(new NoOpSessionManager());
			}else {
				configBuilder.sessionManager(new PersistenceSessionManager(this.getHandler()));
			}
			configBuilder.displayLogs(displayLogs);
			configBuilder.strict(false);
			configBuilder.utf8(true);
			configBuilder.arrayMode(ArrayMatchingMode.DEFAULT);
			configBuilder.unicodePunctuation(punctuations);
			configBuilder.depth(500);
			final Config botConfig = configBuilder.build();
			setCs(new ZiaScript(botConfig));
			
			// Sources are tried in a fixed order: inline code wins over a file, and a file over a
			// directory, and only the first non-null one is loaded. With none set, build logs and
			// throws, so no bot is returned.
			if(null!=getBotCode()) {
				getCs().stream(getBotCode());
			}else if (null != getBotFile()) {
				getCs().loadFile(getBotFile());
			} else if (null != getBotDirectory()){
				getCs().loadDirectory(getBotDirectory(), new String[] { "cs" });
			} else {
				LOGGER.severe("No bot input found!");
				throw new ZiaScriptException();
			}
			
			return new DateTimeBot(this);
		}

		private String getBotCode() {
			return botCode;
		}

		public PersistenceHandler getHandler() {
			return handler;
		}

		public BotBuilder setHandler(final PersistenceHandler handler) {
			this.handler = handler;
			return this;
		}

		public ZiaScript getCs() {
			return cs;
		}

		public BotBuilder setCs(final ZiaScript cs) {
			this.cs = cs;
			return this;
		}

		public String getBotFile() {
			return botFile;
		}

		public BotBuilder setBotFile(final String botFile) {
			this.botFile = botFile;
			return this;
		}

		public String getBotDirectory() {
			return botDirectory;
		}

		/**
		 * Unlike the other setters this returns void, so it cannot be chained with them.
		 */
		public void setBotDirectory(String botDirectory) {
			this.botDirectory = botDirectory;
		}

		public BotBuilder setBotCode(final String botCode) {
			this.botCode=botCode;
			return this;
		}

		public String getPunctuations() {
			return punctuations;
		}

		public BotBuilder setPunctuations(String punctuations) {
			this.punctuations = punctuations;
			return this;
		}
	}

	/**
	 * Expects a JSON object string, as parsing throws otherwise. Without a values key the result
	 * is an empty object with no type; with one, type and values are copied, each value's where
	 * string is rewritten, and entries without where pass through unchanged.
	 */
	private JSONObject toDate(String answer) {
		JSONObject obj = new JSONObject(answer);
		JSONObject resp = new JSONObject();
		if(debug) {
			LOGGER.log(Level.INFO, obj.toString());
		}
		if (obj.has("values")) {
			resp.put("type", obj.getString("type"));
			JSONArray finalValues = new JSONArray();
			JSONArray values = obj.getJSONArray("values");
			for (int i = 0; i < values.length(); i++) {
				JSONObject val = values.getJSONObject(i);
				if (val.has("where")) {
					val.put("where", DateTimeHelper.replaceDaysMonthYear(val.getString("where")));
				}
				finalValues.put(val);
			}
			resp.put("values", finalValues);
			if(debug) {
				LOGGER.log(Level.INFO, resp.toString());
			}
		}
		return resp;
	}

	/**
	 * Returns null when the engine answers with its no-match error text, so callers must check for
	 * null; any other reply is handed to toDate.
	 */
	public JSONObject answer(final String userid, final String message) {
		String resp = bot.reply(userid, message);
		if(!resp.equals("ERR: No Reply Matched")) {
			return toDate(resp);
		}
		return null;
	}

	public SheetsHelper getHelper() {
		return helper;
	}

	public void setHelper(SheetsHelper helper) {
		this.helper = helper;
	}

	/**
	 * Requires setHelper to have been called first, since the bot never sets a helper itself.
	 */
	public List<String> getRecommendations(){
		return getHelper().getRecommendations();
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public Date getMaxDate() {
		return maxDate;
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	public Date getMinDate() {
		return minDate;
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

}

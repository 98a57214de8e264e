package com.norvatia.nlp.bots;

import com.norvatia.nlp.bots.parser.DateTimeParser;
import com.rivescript.RiveScript;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the script engine the bots run on, which is not published. It hands the script
 * language on to rivescript-core, and adds what the generated scripts rely on and rivescript-core
 * does not do:
 * <ul>
 * <li>an array's entries are split at "|" only, each is a regular-expression fragment, and a
 * doubled backslash in one stands for one backslash;</li>
 * <li>an array whose name begins another's expands to its own entries only: every name is handed
 * on with the case of its last letter turned (btw and btwvalues become btW and btwvalueS), so no
 * name begins another, and each keeps its length, which the order of the triggers depends on;</li>
 * <li>"&lt;" and "&gt;" in a message reach the triggers: rivescript-core drops them, so they are
 * handed on as two private-use characters and turned back in the reply;</li>
 * <li>a reply's &lt;date date=TEXT&gt; tag becomes what DateTimeParser finds in TEXT, or [] when
 * it finds no date.</li>
 * </ul>
 */
public class ZiaScript {

	private static final Logger LOGGER = Logger.getLogger(ZiaScript.class.getName());
	private static final Pattern ARRAY = Pattern.compile("\\s*!\\s*array\\s+(\\S+?)\\s*=(.*)");
	private static final Pattern ARRAY_NAME = Pattern.compile("@(\\w+)");
	private static final Pattern DATE = Pattern.compile("<date date=(.*?)>");
	private static final String LESS = "\uE000";
	private static final String GREATER = "\uE001";

	private final RiveScript engine;
	private final boolean displayLogs;
	private final DateTimeParser dateTimeParser = new DateTimeParser();

	public ZiaScript(Config config) {
		engine = new RiveScript(config.engineConfig);
		displayLogs = config.displayLogs;
	}

	/**
	 * Loads bot code, adding its arrays and triggers to those already loaded.
	 */
	public void stream(String code) {
		StringBuilder prepared = new StringBuilder();
		for (String line : code.split("\n")) {
			Matcher array = ARRAY.matcher(line);
			if (array.matches()) {
				line = "! array " + turnLastLetter(array.group(1)) + " = " + prepareEntries(array.group(2));
			} else if (line.trim().startsWith("+")) {
				Matcher name = ARRAY_NAME.matcher(line);
				StringBuilder renamed = new StringBuilder();
				while (name.find()) {
					name.appendReplacement(renamed, Matcher.quoteReplacement("@" + turnLastLetter(name.group(1))));
				}
				line = hideBrackets(name.appendTail(renamed).toString());
			}
			prepared.append(line).append('\n');
		}
		engine.stream(prepared.toString());
	}

	public void loadFile(String path) {
		try {
			stream(Files.readString(Path.of(path), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Loads every file of the folder whose name ends with "." and one of the extensions.
	 */
	public void loadDirectory(String path, String[] extensions) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			throw new UncheckedIOException(new IOException("Not a folder: " + path));
		}
		Arrays.sort(files);
		for (File file : files) {
			for (String extension : extensions) {
				if (file.isFile() && file.getName().endsWith("." + extension)) {
					loadFile(file.getPath());
				}
			}
		}
	}

	public void sortReplies() {
		engine.sortReplies();
	}

	/**
	 * The reply of the best trigger that matches the message, or "ERR: No Reply Matched".
	 */
	public String reply(String user, String message) {
		Matcher date = DATE.matcher(engine.reply(user, hideBrackets(message)));
		StringBuilder reply = new StringBuilder();
		while (date.find()) {
			String found = dateTimeParser.findDateTime(date.group(1));
			date.appendReplacement(reply, Matcher.quoteReplacement(found.isEmpty() ? "[]" : found));
		}
		String answer = date.appendTail(reply).toString().replace(LESS, "<").replace(GREATER, ">");
		if (displayLogs) {
			LOGGER.info(user + ": " + message + " -> " + answer);
		}
		return answer;
	}

	/**
	 * Drops every trigger; the arrays stay.
	 */
	public void clearTopics() {
		engine.getTopics().clear();
	}

	/**
	 * Null when the variable is not set.
	 */
	public String getUservar(String user, String name) {
		return engine.getUservar(user, name);
	}

	public void setUservar(String user, String name, String value) {
		engine.setUservar(user, name, value);
	}

	public void clearUservars(String user) {
		engine.clearUservars(user);
	}

	private static String prepareEntries(String value) {
		List<String> entries = new ArrayList<>();
		for (String entry : value.trim().split("\\|")) {
			// rivescript-core splits an array with no "|" at its spaces, and turns \s into a space.
			entries.add(hideBrackets(entry.trim().replace("\\\\", "\\").replaceAll("\\s+", "\\\\s")));
		}
		return String.join("|", entries);
	}

	private static String turnLastLetter(String name) {
		char last = name.charAt(name.length() - 1);
		char turned = Character.isUpperCase(last) ? Character.toLowerCase(last) : Character.toUpperCase(last);
		return name.substring(0, name.length() - 1) + turned;
	}

	private static String hideBrackets(String text) {
		return text.replace("<", LESS).replace(">", GREATER);
	}
}

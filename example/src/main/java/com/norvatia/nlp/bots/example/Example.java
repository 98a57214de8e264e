/*
 * Runs the library from the command line in one of three modes, chosen by the first argument. For
 * a table, it builds a SheetCodeGenerator with every question section turned on. It then builds an
 * NLBot from the generated code and the table's date range, and gives it the generator's helper
 * and date columns before asking. For the IT-management assistant, a DCCodeGenerator first writes
 * the bot code into a new temporary folder, and only then is a DCBot built over the botCode.bin
 * file there. Every question or message is asked as the same user, "example".
 */
package com.norvatia.nlp.bots.example;

import com.norvatia.nlp.bots.application.BotType;
import com.norvatia.nlp.bots.application.dc.DCBot;
import com.norvatia.nlp.bots.application.dc.helper.DCCodeGenerator;
import com.norvatia.nlp.bots.application.zsheets.NLBot;
import com.norvatia.nlp.bots.application.zsheets.helper.SheetCodeGenerator;
import com.norvatia.nlp.bots.parser.DateTimeParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses the library the way a host program does:
 * <ul>
 * <li>sheet FILE.csv QUESTION...: answers each question about the table;</li>
 * <li>dc INDEX.json JARGON.json MESSAGE...: answers each message in turn, as one user;</li>
 * <li>date TEXT: finds the dates in the text.</li>
 * </ul>
 */
public class Example {

	public static void main(String[] args) throws IOException {
		// With no arguments the mode is empty, so the usage line is printed.
		String use = args.length > 0 ? args[0] : "";
		if (use.equals("sheet") && args.length > 1) {
			// A file with no questions gives an empty array, so only the recommendations are
			// printed.
			sheet(args[1], Arrays.copyOfRange(args, 2, args.length));
		} else if (use.equals("dc") && args.length > 2) {
			dc(args[1], args[2], Arrays.copyOfRange(args, 3, args.length));
		} else if (use.equals("date")) {
			System.out.println(new DateTimeParser().findDateTime(String.join(" ", Arrays.copyOfRange(args, 1, args.length))));
		} else {
			System.out.println("Uses: sheet FILE.csv QUESTION... | dc INDEX.json JARGON.json MESSAGE... | date TEXT");
		}
	}

	private static void sheet(String csvFile, String[] questions) {
		SheetCodeGenerator generator = new SheetCodeGenerator(csvFile, false).withAggregation().withValueAggregation()
				.withChart().withCorrelation().withColumn().withGroupBy().withTopLeast().withWhere()
				.withRecommendations();
		NLBot bot = new NLBot.BotBuilder().setBotCode(generator.getBotCode().toString())
				.setMinDate(generator.getMinDate()).setMaxDate(generator.getMaxDate()).build();
		bot.setHelper(generator.getHelper());
		// Date handling is switched on only when the table has at least one date column.
		bot.setHasDate(!generator.getDateColumns().isEmpty());
		bot.setDateColumn(generator.getDateColumns());
		for (String question : questions) {
			System.out.println(question + " -> " + bot.answer("example", question));
		}
		System.out.println("Recommendations: " + generator.getRecommendations());
	}

	private static void dc(String indexFile, String jargonFile, String[] messages) throws IOException {
		JSONObject index = new JSONObject(Files.readString(Path.of(indexFile)));
		JSONArray jargon = new JSONArray(Files.readString(Path.of(jargonFile)));
		Path folder = Files.createTempDirectory("dc-bot");
		DCCodeGenerator generator = new DCCodeGenerator(index, jargon, folder + File.separator);
		// PERSISTENCE keeps the dialogue between messages, so a later message can fill in what an
		// earlier one lacked.
		DCBot bot = new DCBot.BotBuilder().setBotType(BotType.PERSISTENCE)
				.setBotFile(folder.resolve("botCode.bin").toString()).build();
		bot.setHelper(generator.getHelper());
		for (String message : messages) {
			System.out.println(message + " -> " + bot.answer("example", message));
		}
	}
}

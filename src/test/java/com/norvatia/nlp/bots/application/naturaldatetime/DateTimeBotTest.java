/*
 * Generates date group-by bot code once, from two bounding dates and the sheet date rules. It
 * checks a stateless bot answering from that code and a bot loaded from a folder that holds it. It
 * also checks that each bot builder refuses to build with no code, file or folder.
 */
package com.norvatia.nlp.bots.application.naturaldatetime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvatia.nlp.bots.ZiaScriptException;
import com.norvatia.nlp.bots.application.BotType;
import com.norvatia.nlp.bots.application.dc.DCBot;
import com.norvatia.nlp.bots.application.naturaldatetime.helper.DateTimeCodeGenerator;
import com.norvatia.nlp.bots.application.zsheets.NLBot;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The date group-by bot on its own, and the sources every bot builder takes.
 */
class DateTimeBotTest {

	private static final String CODE = new DateTimeCodeGenerator(new Date(1704067200000L), new Date(1735603200000L))
			.withSheetDateCode().getBotCode().toString();

	@Test
	void groupsByDateWords() {
		DateTimeBot bot = new DateTimeBot.BotBuilder().setBotType(BotType.STATELESS).setBotCode(CODE).build();
		// similar compares the whole object, so the answer holds nothing beyond the quarter group.
		assertTrue(new JSONObject("{\"type\":\"groupby\",\"values\":[{\"value\":\"quarter\"}]}")
				.similar(bot.answer("user", "quarterly")));
		assertEquals("SEPTEMBER", bot.answer("user", "sales in sept").getJSONArray("values").getJSONObject(0)
				.getString("where"));
		// A message with no date words gets null rather than an empty answer.
		assertNull(bot.answer("user", "sales by region"));
	}

	@Test
	void buildsFromAFolderOfBotFiles(@TempDir Path folder) throws IOException {
		// The folder mixes a .cs file holding the generated code with a .txt file holding another
		// rule.
		Files.writeString(folder.resolve("dates.cs"), CODE);
		Files.writeString(folder.resolve("notes.txt"), "+ *\n- {\"values\":[]}\n");
		DateTimeBot.BotBuilder builder = new DateTimeBot.BotBuilder();
		builder.setBotDirectory(folder.toString());
		DateTimeBot bot = builder.build();
		assertEquals("week", bot.answer("user", "weekly").getJSONArray("values").getJSONObject(0).getString("value"));
		// This stays null even though notes.txt holds a rule matching any message.
		assertNull(bot.answer("user", "sales by region"));
	}

	@Test
	void needsBotCodeAFileOrAFolder() {
		assertThrows(ZiaScriptException.class, () -> new DateTimeBot.BotBuilder().build());
		assertThrows(ZiaScriptException.class, () -> new NLBot.BotBuilder().build());
		assertThrows(ZiaScriptException.class, () -> new DCBot.BotBuilder().build());
	}
}

/*
 * Builds the IT-management assistant once from the test index and jargon, and checks the queries
 * it makes. The generator is built before all tests and writes botCode.bin into a temporary
 * folder. Each test then builds fresh bots over that file, all given the same helper. The tests
 * read the JSON answers: the operation, endpoint, filters and search fields of a query, the
 * parameters still missing in a dialogue, the time of an action, and the names the helper gives
 * back as the index spells them.
 */
package com.norvatia.nlp.bots.application.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvatia.nlp.bots.application.BotType;
import com.norvatia.nlp.bots.application.dc.codegeneration.PatchCodeGenerator;
import com.norvatia.nlp.bots.application.dc.helper.DCCodeGenerator;
import com.norvatia.nlp.bots.application.dc.helper.DCHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The IT-management assistant, built from a searchable index and jargon the way a host builds it.
 */
class DCBotTest {

	/**
	 * Static, so the static setup can write into it and every test reads the same bot file.
	 */
	@TempDir
	static Path folder;
	private static DCCodeGenerator generator;

	@BeforeAll
	static void generateBotCode() throws IOException {
		generator = new DCCodeGenerator(new JSONObject(Files.readString(Path.of("src/test/resources/index.json"))),
				new JSONArray(Files.readString(Path.of("src/test/resources/jargon.json"))), folder + File.separator);
	}

	private static DCBot bot(BotType type) {
		DCBot bot = new DCBot.BotBuilder().setBotType(type).setBotFile(folder.resolve("botCode.bin").toString())
				.build();
		bot.setHelper(generator.getHelper());
		return bot;
	}

	private static JSONObject answer(DCBot bot, String message) {
		// Unwraps the query from the "answer" object; the stateless test reads its result whole
		// instead, since it looks for "Unsupported Query" at the top level.
		return bot.answer("user", message).getJSONObject("answer");
	}

	@Test
	void writesEveryArrayTheRulesName() throws IOException {
		// The scan section opens only on a message without "patch".
		String rules = new PatchCodeGenerator().generateCode("patch vulnerability health configuration remote "
				+ "software hardware license prohibited software computer suspend resume decline deploy prohibit "
				+ "uninstall wake up announce shutdown remove turn healthy missing approved critical windows")
				+ new PatchCodeGenerator().generateCode("scan");
		Set<String> named = new HashSet<>();
		// Each @name in the generated rules names an array the bot code must hold.
		Matcher array = Pattern.compile("@(\\w+)").matcher(rules);
		while (array.find()) {
			named.add(array.group(1));
		}
		Set<String> written = new HashSet<>();
		for (String line : Files.readAllLines(folder.resolve("botCode.bin"))) {
			// Splitting only at the first = keeps any later = in the value, and an array with a
			// blank value counts as not written.
			String[] halves = line.split("=", 2);
			if (line.startsWith("! array ") && !halves[1].isBlank()) {
				written.add(halves[0].substring("! array ".length()).trim());
			}
		}
		assertEquals(36, named.size());
		assertTrue(written.containsAll(named), () -> "not written: " + named.stream().filter(n -> !written.contains(n)).toList());
	}

	@Test
	void countsWithAFilterAndAComputerTarget() {
		// "missing" opens the patch status filter, and "pc-alpha" is given back as the index
		// spells it.
		JSONObject query = answer(bot(BotType.PERSISTENCE), "how many missing patches in pc-alpha");
		assertEquals("Show Count", query.getString("operation_type"));
		assertEquals("patch/allpatches", query.getString("endpoint"));
		assertEquals("patch_status missing", typeAndValue(query.getJSONArray("applicable_filters").getJSONObject(0)));
		assertEquals("computer_name PC-ALPHA", typeAndValue(query.getJSONArray("search_fields").getJSONObject(0)));
	}

	@Test
	void listsWithATargetOfAnotherTypeAsAFilter() {
		// "corp" is a domain, not a computer name, so it becomes the second filter and no search
		// field is filled.
		JSONObject query = answer(bot(BotType.PERSISTENCE), "list missing patches in corp");
		assertEquals("Show List", query.getString("operation_type"));
		assertEquals("domain CORP", typeAndValue(query.getJSONArray("applicable_filters").getJSONObject(1)));
		assertTrue(query.getJSONArray("search_fields").isEmpty());
	}

	@Test
	void asksForEachMissingParameterInTurn() {
		DCBot bot = bot(BotType.PERSISTENCE);
		// One bot is kept for the three messages: each answer asks for the next missing parameter,
		// and the last, with none missing, carries the action with everything gathered.
		assertEquals(List.of("target"), answer(bot, "deploy missing patches").getJSONArray("missing_params").toList());
		JSONObject second = answer(bot, "pc-alpha");
		assertEquals(List.of("deployment_policy"), second.getJSONArray("missing_params").toList());
		assertEquals("computer_name PC-ALPHA", typeAndValue(second.getJSONObject("target")));
		JSONObject action = answer(bot, "weekend policy");
		assertEquals("deploy missing patches", action.getString("actions"));
		assertEquals("Weekend Policy", action.getString("deployment_policy"));
		assertEquals("computer_name PC-ALPHA", typeAndValue(action.getJSONObject("target")));
		assertFalse(action.has("missing_params"));
	}

	@Test
	void keepsNoDialogWhenStateless() {
		DCBot bot = bot(BotType.STATELESS);
		answer(bot, "deploy missing patches");
		// Without the earlier question, "pc-alpha" on its own is not understood.
		assertTrue(bot.answer("user", "pc-alpha").has("Unsupported Query"));
	}

	@Test
	void findsTheTimeOfAnAction() {
		JSONObject action = answer(bot(BotType.PERSISTENCE), "shutdown pc-alpha tomorrow at 5 pm");
		assertEquals("computer_name PC-ALPHA", typeAndValue(action.getJSONObject("target")));
		// The time phrase turns the action into a scheduled task; without one, the restart is read
		// as a remote shutdown.
		assertEquals("tomorrow at 5 pm", action.getJSONArray("time").getJSONObject(0).getString("match"));
		assertEquals("add shutdown task", action.getString("actions"));
		JSONObject now = answer(bot(BotType.PERSISTENCE), "restart pc-alpha please");
		assertEquals("remote shutdown", now.getString("actions"));
		assertFalse(now.has("time"));
	}

	@Test
	void replacesTerms() {
		DCHelper helper = generator.getHelper();
		// For "targets" the helper gives the type whose names hold the term; for a single type it
		// gives the index's spelling; a term it cannot find comes back trimmed.
		assertEquals("computer_name", helper.replaceTerms("pc-alpha", "targets"));
		assertEquals("remote_office", helper.replaceTerms(" head office ", "targets"));
		assertEquals("PC-ALPHA", helper.replaceTerms("pc-alpha", "computer_name"));
		assertEquals("pc-alpha", helper.replaceTerms("pc-alpha", "domain"));
		assertEquals("unknown box", helper.replaceTerms(" unknown box ", "targets"));
	}

	@Test
	void readsNumbersInWords() {
		// (200 + 5) × 1000 + 3 gives 205003.
		assertEquals(205003, generator.getHelper().getNumber("two hundred and five thousand three"));
		assertEquals(0, generator.getHelper().getNumber("no number here"));
	}

	private static String typeAndValue(JSONObject field) {
		return field.getString("type") + " " + field.getString("value");
	}
}

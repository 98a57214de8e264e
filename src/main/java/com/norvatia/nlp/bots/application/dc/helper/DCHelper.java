package com.norvatia.nlp.bots.application.dc.helper;

import com.norvatia.nlp.bots.application.utils.TextToNumbers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The vocabulary of the IT-management assistant. The fixed word lists are shared by all
 * instances; each instance holds the names of one searchable index, and update writes them and
 * the word lists into the bot code as arrays.
 */
public class DCHelper {

	/**
	 * The wordings of a count question.
	 */
	public static String[] counts = { "how many", "count", "number of", "total number" };

	/**
	 * The words of the filters. A message that holds one opens its rule section, and each list is
	 * also the array of that name.
	 */
	public static List<String> healthStatus = Arrays.asList("healthy", "vulnerable", "highly vulnerable");
	public static List<String> patchStatus = Arrays.asList("missing", "installed", "failed");
	public static List<String> approvalStatus = Arrays.asList("approved", "not approved", "declined");
	public static List<String> severity = Arrays.asList("critical", "important", "moderate", "low", "unrated");
	public static List<String> platform = Arrays.asList("windows", "mac", "linux");

	/**
	 * Exactly the phrasings that DCBot turns into "patch scan".
	 */
	private static final String[] SCAN_PATCHES = { "patch scan", "patches scan", "scan the patches",
			"scan the patch", "scan for patches", "scan for patch", "scan for missing patches", "scan for missing patch",
			"scan in patches", "scan in patch", "patch machine scan", "scan patch", "scan patches" };
	/**
	 * The phrasings that DCBot turns into "inventory scan", and the bare "scan", for which it asks
	 * the module.
	 */
	private static final String[] SCAN_INVENTORY = { "inventory scan", "scan the inventory", "inventory machine scan",
			"scan for inventory", "scan in inventory", "scan inventory", "scan" };
	private static final String[] PATCH = { "patches", "patch" };
	private static final String[] PATCH_SUMMARY = { "patch summary", "patches summary", "patch overview" };
	private static final String[] PATCH_SCAN_SUMMARY = { "patch scan summary", "patch scan overview" };
	private static final String[] PATCH_SCAN_STATUS = { "completed", "running", "scheduled" };
	private static final String[] HEALTH_SUMMARY = { "health summary", "health overview", "system health" };
	private static final String[] SCAN_SUMMARY = { "scan summary", "inventory scan summary", "scan overview" };
	private static final String[] INV_SCAN_STATUS = { "scheduled", "offlined", "purged", "completed", "cancelled",
			"failed" };
	private static final String[] INV_LIVE_STATUS = { "live", "down", "online", "offline" };
	private static final String[] PATCH_CONFIGURATION = { "patch configurations", "patch configuration",
			"configurations", "configuration" };
	private static final String[] VIEW_CONFIG_STATUS = { "deployed computers", "not deployed computers" };
	private static final String[] PATCH_CONFIG_VIEW_TYPE = { "draft", "suspended", "executed", "expired" };
	private static final String[] ALL_COMPUTERS = { "all computers", "all the computers", "every computer" };
	private static final String[] MODULE = { "patch", "inventory", "tools", "remote control" };
	private static final String[] TASK_WORDS = { "shutdown", "shut down", "restart", "reboot", "hibernate",
			"log off", "lock" };
	private static final String[] SW_ACCESS_TYPE = { "prohibited", "prohibit", "allowed", "allow" };
	private static final String[] SW_COMPLIANCE = { "under licensed", "over licensed", "compliant",
			"non compliant" };
	private static final String[] SW_TYPE = { "commercial", "non commercial", "freeware", "shareware" };

	/**
	 * Each word, with the phrases that mean it.
	 */
	private static Map<String, List<String>> jargonMap = new LinkedHashMap<>();

	/**
	 * Each target type and each other key of the searchable index, with its names as the index
	 * spells them.
	 */
	private Map<String, List<String>> terms = new HashMap<>();
	private List<String> targetTypes = new ArrayList<>();

	/**
	 * Reads the searchable index and the jargon, and writes every array the rules name through
	 * DCCodeGenerator.generateArray, so it must run while that writer is open. Index names are
	 * written in lower case, each key's under the key without underscores: software_name gives
	 * softwarename, and the names of all targets give targetWords.
	 */
	public void update(JSONObject searchableIndex, JSONArray jargon) throws IOException {
		terms.clear();
		targetTypes.clear();
		List<String> targetWords = new ArrayList<>();
		JSONObject targets = searchableIndex.getJSONObject("targets");
		for (String type : targets.keySet()) {
			targetTypes.add(type);
			terms.put(type, names(targets.getJSONArray(type)));
			targetWords.addAll(terms.get(type));
		}
		DCCodeGenerator.generateArray("targetWords", lowercase(targetWords));
		for (String key : searchableIndex.keySet()) {
			if (!key.equals("targets")) {
				terms.put(key, names(searchableIndex.getJSONArray(key)));
				DCCodeGenerator.generateArray(key.replace("_", ""), lowercase(terms.get(key)));
			}
		}

		DCCodeGenerator.generateArray("healthstatus", healthStatus);
		DCCodeGenerator.generateArray("patchstatus", patchStatus);
		DCCodeGenerator.generateArray("approvalstatus", approvalStatus);
		DCCodeGenerator.generateArray("severity", severity);
		DCCodeGenerator.generateArray("platform", platform);
		DCCodeGenerator.generateArray("scanPatches", Arrays.asList(SCAN_PATCHES));
		DCCodeGenerator.generateArray("scanInventory", Arrays.asList(SCAN_INVENTORY));
		DCCodeGenerator.generateArray("patch", Arrays.asList(PATCH));
		DCCodeGenerator.generateArray("patchSummary", Arrays.asList(PATCH_SUMMARY));
		DCCodeGenerator.generateArray("patchScanSummary", Arrays.asList(PATCH_SCAN_SUMMARY));
		DCCodeGenerator.generateArray("patchscanstatus", Arrays.asList(PATCH_SCAN_STATUS));
		DCCodeGenerator.generateArray("healthSummary", Arrays.asList(HEALTH_SUMMARY));
		DCCodeGenerator.generateArray("scanSummary", Arrays.asList(SCAN_SUMMARY));
		DCCodeGenerator.generateArray("invscanstatus", Arrays.asList(INV_SCAN_STATUS));
		DCCodeGenerator.generateArray("invlivestatus", Arrays.asList(INV_LIVE_STATUS));
		DCCodeGenerator.generateArray("patchConfiguration", Arrays.asList(PATCH_CONFIGURATION));
		DCCodeGenerator.generateArray("viewconfigstatus", Arrays.asList(VIEW_CONFIG_STATUS));
		DCCodeGenerator.generateArray("patchconfigviewtype", Arrays.asList(PATCH_CONFIG_VIEW_TYPE));
		DCCodeGenerator.generateArray("allComputers", Arrays.asList(ALL_COMPUTERS));
		DCCodeGenerator.generateArray("module", Arrays.asList(MODULE));
		DCCodeGenerator.generateArray("taskWords", Arrays.asList(TASK_WORDS));
		DCCodeGenerator.generateArray("swaccesstype", Arrays.asList(SW_ACCESS_TYPE));
		DCCodeGenerator.generateArray("swcompliance", Arrays.asList(SW_COMPLIANCE));
		DCCodeGenerator.generateArray("swtype", Arrays.asList(SW_TYPE));

		jargonMap.clear();
		for (int i = 0; i < jargon.length(); i++) {
			JSONObject word = jargon.getJSONObject(i);
			jargonMap.put(word.getString("key"), lowercase(names(word.getJSONArray("values"))));
		}
	}

	public static Map<String, List<String>> getJargonMap() {
		return jargonMap;
	}

	/**
	 * The term as the index spells it for the type, found ignoring case: "pc-alpha" gives
	 * "PC-ALPHA" for computer_name. For the type "targets", the target type whose names hold the
	 * term. A term not found comes back trimmed.
	 */
	public String replaceTerms(String term, String type) {
		String trimmed = term.trim();
		for (String key : type.equals("targets") ? targetTypes : List.of(type)) {
			for (String name : terms.getOrDefault(key, List.of())) {
				if (name.equalsIgnoreCase(trimmed)) {
					return type.equals("targets") ? key : name;
				}
			}
		}
		return trimmed;
	}

	/**
	 * The number written in words in the text, or 0 when there is none.
	 */
	public long getNumber(String text) {
		return TextToNumbers.getNumberFromText(text);
	}

	private static List<String> names(JSONArray array) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			names.add(array.getString(i));
		}
		return names;
	}

	private static List<String> lowercase(List<String> names) {
		List<String> lowercased = new ArrayList<>();
		for (String name : names) {
			lowercased.add(name.toLowerCase());
		}
		return lowercased;
	}
}

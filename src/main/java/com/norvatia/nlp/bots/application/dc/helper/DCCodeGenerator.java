package com.norvatia.nlp.bots.application.dc.helper;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class DCCodeGenerator.
 */
public class DCCodeGenerator {

	
	private JSONObject searchableIndex;
	/** The helper. */
	private DCHelper helper;
	private JSONArray jargon;
	
	/** The comp by length. */
	private static Comparator<String> compByLength = (String aName, String bName) -> bName.length() - aName.length();

	/** The writer. */
	private static BufferedWriter writer;
	
	/**
	 * Instantiates a new DC code generator.
	 *
	 * @param searchableIndexJson the searchable index json
	 * @param jargon the jargon
	 * @param botCodePath the bot code path
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public DCCodeGenerator(final JSONObject searchableIndexJson, JSONArray jargon, String botCodePath) throws IOException {
		
		searchableIndex = searchableIndexJson;
		this.jargon = jargon;
		helper = new DCHelper();
		
		// botCodePath is joined without a separator, so it must end with one. The writer is
		// static, so a second generator replaces the writer of the first.
		writer = new BufferedWriter(new FileWriter(botCodePath + "botCode.bin"));
		// generateArray writes through this writer, so it works only until the close below. After
		// that, writes throw IOException.
		try {
			helper.update(searchableIndex, jargon);
		} finally {
			writer.close();
		}
	}

	/**
	 * Generate array.
	 *
	 * @param arrayName the array name
	 * @param list the list
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static void generateArray(final String arrayName, List<String> list) throws IOException {
		// A null list writes nothing.
		if (list != null) {
			StringBuilder builder = new StringBuilder();
			list = list.stream().distinct().collect(Collectors.toList());
			builder.append("! array " + arrayName + " = ");
			final List<String> columnListToWrite = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				String data = list.get(i);
				data = data.replaceAll("[\\<\\(\\[\\{\\\\\\^\\=\\$\\!\\|\\]\\}\\)\u200c\u200b\\?\\*\\+\\>\\/]", "");
				// Without Unicode flags, \P{Print} matches everything outside printable ASCII, so
				// accented letters are dropped too. For example, "Café" becomes "Caf".
				data = data.replaceAll("\\P{Print}", "").trim();
				if (!data.equals("") && !data.equals(" ") && !data.equals(".")) {
					columnListToWrite.add(data);
				}
			}
			list = null;
			// Entries are written longest first. The sort is stable, so equal lengths keep input
			// order: "de", "abc", "xy" are written as abc|de|xy.
			final Iterator<String> it = columnListToWrite.stream().sorted(compByLength).iterator();
			while (it.hasNext()) {
				final String s = it.next().trim();
				if (!s.equals("") && !s.equals(" ") && !s.equals(".")) {
					builder.append(s);

					if (it.hasNext()) {
						builder.append("|");
					}
				}
			}
			// The written line has the form "! array name = a|b" and is followed by blank lines.
			builder.append("\n\n\n");
			writer.write(builder.toString());
		}
	}

	public JSONObject getSearchableIndex() {
		return searchableIndex;
	}

	public void setSearchableIndex(JSONObject searchableIndex) {
		this.searchableIndex = searchableIndex;
	}

	public DCHelper getHelper() {
		return helper;
	}

	public void setHelper(DCHelper helper) {
		this.helper = helper;
	}

	public JSONArray getJargon() {
		return jargon;
	}

	public void setJargon(JSONArray jargon) {
		this.jargon = jargon;
	}
}

/*
 * Emits one rule: input that is only a word from @charttype is captured as star1 and answered by a
 * reply built with withChart. The columns list is not read, and the other two generateCode
 * overloads return a fixed comment.
 */
package com.norvatia.nlp.bots.application.zsheets.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;

import java.util.List;

public class ChartCodeGenerator implements CodeGenerator {

	@Override
	public String generateCode(List<String> columns) {
		StringBuilder botcode = new StringBuilder();
		// This trigger has no weight tag, unlike the weighted rules in the other generators.
		botcode.append("+ (@charttype)\n");
		botcode.append("- " + new SheetsResponseHelper("ChartCodeGenerator", "Chart001").withChart("<star1>") + "\n");
		return botcode.toString();
	}

	@Override
	public String getAboutCode() {
		return "\n// Generating code for charts.\n// When the user enters line or bar chart followed by column name(s) this would be matched.\n// generated in method : generateCharts()  \n";
	}

	@Override
	public String generateCode() {
		return "// Not required/used for this application";
	}

	@Override
	public String generateCode(String message) {
		return "// Not required/used for this application";
	}

}

/*
 * Emits rules for top or least N queries. A query is the @topleast word, a number matched by #,
 * and a column, and the reply carries the direction, the limit and the column.
 */
package com.norvatia.nlp.bots.application.zsheets.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;

import java.util.List;

public class TopLeastCodeGenerator implements CodeGenerator {

	@Override
	public String generateCode(List<String> columns) {
		StringBuilder botcode = new StringBuilder();

		// With no column, the reply carries only from and rule, with an empty result.
		botcode.append("+ (@topleast) [*] #{weight=5}\n");
		botcode.append(
				"- " + new SheetsResponseHelper("TopLeastCodeGeneratorStart", "TopLeast001") + "\n\n");

		// The captures are the topleast word, the number, then the column, because [*] is not
		// captured. withLimit puts <star1> under type and <star2> under limit.
		botcode.append("+ (@topleast) [*] # (@columns){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("TopLeastCodeGenerator", "TopLeast002").withColumns("<star3>")
				.withLimit("<star1>", "<star2>") + "\n\n");
		// Without a number, the limit is fixed at 1.
		botcode.append("+ (@topleast) (@columns){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("TopLeastCodeGenerator", "TopLeast003").withColumns("<star2>")
				.withLimit("<star1>", "1") + "\n\n");
		botcode.append("+ (@topleast) [*] # [*] (@columns){weight=5}\n");
		botcode.append("- " + new SheetsResponseHelper("TopLeastCodeGenerator", "TopLeast004").withColumns("<star3>")
				.withLimit("<star1>", "<star2>") + "\n\n");

		return botcode.toString();
	}

	@Override
	public String getAboutCode() {
		return "\n// Generating code for topleast.\n// When the user enters top or least # followed by column names this would be matched.\n// generated in method : TopLeastCodeGenerator()  \n";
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

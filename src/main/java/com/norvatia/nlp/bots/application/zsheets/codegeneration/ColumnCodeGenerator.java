/*
 * Produces one weight-20 rule that answers any input made only of known column names, with a reply
 * naming the matched text as the column. The list argument is not read.
 */
package com.norvatia.nlp.bots.application.zsheets.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;

import java.util.List;

public class ColumnCodeGenerator implements CodeGenerator {

	@Override
	public String generateCode(List<String> columns) {
		StringBuilder botcode = new StringBuilder();
		botcode.append("+ (@columns){weight=20}\n");
		// <star1> holds the whole @columns match, which is stored under the "column" key.
		botcode.append("- " + new SheetsResponseHelper("ColumnCodeGenerator", "Col001").withColumns("<star1>").toString()
				+ "\n");
		return botcode.toString();
	}

	@Override
	public String getAboutCode() {
		return "\n// Generating code for just column or columns input. \n// When the user enters one or more column names this would be matched.\n// generated in class : ColumnCodeGenerator()  \n";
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

/*
 * Emits one rule at weight 10: input matching the @corr set gets a reply from withCorrelation,
 * which takes no arguments. The columns list is not read, and the other two generateCode overloads
 * return a fixed comment.
 */
package com.norvatia.nlp.bots.application.zsheets.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;

import java.util.List;

public class CorrelationCodeGenerator implements CodeGenerator {

	@Override
	public String generateCode(List<String> columns) {
		StringBuilder botcode = new StringBuilder();
		// @corr has no parentheses around it, so the word is not captured and the reply refers to
		// no star.
		botcode.append("+ @corr{weight=10}\n");
		botcode.append(
				"- " + new SheetsResponseHelper("CorrelationCodeGenerator", "Corr001").withCorrelation().toString()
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

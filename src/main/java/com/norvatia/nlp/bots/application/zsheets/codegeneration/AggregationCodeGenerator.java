/*
 * Emits chatbot script rules that match a column name paired with an aggregation word, in either
 * order and with or without other words between them. Each "+" trigger line is followed by a "-"
 * reply holding JSON built by SheetsResponseHelper, so a match returns the aggregation type and
 * the target column. Numerical columns pair with @aggr and categorical columns with @cataggr. The
 * list argument is not read.
 */
package com.norvatia.nlp.bots.application.zsheets.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;

import java.util.List;

public class AggregationCodeGenerator implements CodeGenerator {

	@Override
	public String generateCode(List<String> columns) {
		StringBuilder botcode = new StringBuilder();
		// The optional [*] is not captured, so <star1> is the first array match. withOperation
		// takes the column star first, hence <star2>, <star1> here. Rules without the gap get
		// weight 10, so an adjacent pair outranks the loose form.
		botcode.append("+ (@aggr) [*] (@NUMERICALCOLUMNS){weight=5}\n");
		botcode.append("- "
				+ new SheetsResponseHelper("AggregationCodeGenerator", "Aggr001").withOperation("<star2>", "<star1>")
				+ "\n");
		// When the column comes first, the star order flips to <star1>, <star2>.
		botcode.append("+ (@NUMERICALCOLUMNS) [*] (@aggr){weight=5}\n");
		botcode.append("- "
				+ new SheetsResponseHelper("AggregationCodeGenerator", "Aggr002").withOperation("<star1>", "<star2>")
				+ "\n");
		botcode.append("+ (@aggr) (@NUMERICALCOLUMNS){weight=10}\n");
		botcode.append("- "
				+ new SheetsResponseHelper("AggregationCodeGenerator", "Aggr003").withOperation("<star2>", "<star1>")
				+ "\n");
		botcode.append("+ (@NUMERICALCOLUMNS) (@aggr){weight=10}\n");
		botcode.append("- "
				+ new SheetsResponseHelper("AggregationCodeGenerator", "Aggr004").withOperation("<star1>", "<star2>")
				+ "\n");

		botcode.append("+ (@cataggr) [*] (@CATEGORICALCOLUMNS){weight=5}\n");
		botcode.append("- "
				+ new SheetsResponseHelper("AggregationCodeGenerator", "Aggr005").withOperation("<star2>", "<star1>")
				+ "\n");
		botcode.append("+ (@CATEGORICALCOLUMNS) [*] (@cataggr){weight=5}\n");
		botcode.append("- "
				+ new SheetsResponseHelper("AggregationCodeGenerator", "Aggr006").withOperation("<star1>", "<star2>")
				+ "\n");
		botcode.append("+ (@cataggr) (@CATEGORICALCOLUMNS){weight=10}\n");
		botcode.append("- "
				+ new SheetsResponseHelper("AggregationCodeGenerator", "Aggr007").withOperation("<star2>", "<star1>")
				+ "\n");
		botcode.append("+ (@CATEGORICALCOLUMNS) (@cataggr){weight=10}\n");
		botcode.append("- "
				+ new SheetsResponseHelper("AggregationCodeGenerator", "Aggr008").withOperation("<star1>", "<star2>")
				+ "\n");

		return botcode.toString();
	}

	@Override
	public String getAboutCode() {
		return "\n// Generating code for column aggregation. \n// When the user enters column name with any of the aggregation functions this would be matched.\n// generated in method : AggregationCodeGenerator  \n";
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

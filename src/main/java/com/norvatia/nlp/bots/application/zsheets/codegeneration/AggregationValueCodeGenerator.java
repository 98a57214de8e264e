/*
 * Emits eight trigger/reply pairs that match an aggregate word from @aggr or @cataggr next to an
 * entry of @values, in either order. Each pair is sent to SheetsResponseHelper.withValueOperation
 * with the value star first and the aggregate star second. Every order appears twice: with a [*]
 * wildcard between the words at weight 5, and adjacent at weight 10. Only generateCode(List)
 * builds rules, and it never reads the columns list. The other two overloads return a fixed
 * comment line.
 */
package com.norvatia.nlp.bots.application.zsheets.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;

import java.util.List;

public class AggregationValueCodeGenerator implements CodeGenerator {
	@Override
	public String generateCode(List<String> columns) {
		StringBuilder botcode = new StringBuilder();
		// The aggregate is star1 when it comes first, so the value star comes first in the
		// withValueOperation call.
		botcode.append("+ (@aggr) [*] (@values){weight=5}\n");
		botcode.append("- " + new SheetsResponseHelper("AggregationValueCodeGenerator", "AggrVal001")
				.withValueOperation("<star2>", "<star1>") + "\n");
		// With the value first it becomes star1, so the arguments stay in the order ("<star1>",
		// "<star2>").
		botcode.append("+ (@values) [*] (@aggr){weight=5}\n");
		botcode.append("- " + new SheetsResponseHelper("AggregationValueCodeGenerator", "AggrVal002")
				.withValueOperation("<star1>", "<star2>") + "\n");
		// Weight 10 for adjacent words outranks weight 5 for the wildcard forms.
		botcode.append("+ (@aggr) (@values){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("AggregationValueCodeGenerator", "AggrVal003")
				.withValueOperation("<star2>", "<star1>") + "\n");
		botcode.append("+ (@values) (@aggr){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("AggregationValueCodeGenerator", "AggrVal004")
				.withValueOperation("<star1>", "<star2>") + "\n");

		// These four @cataggr rules mirror the @aggr rules above (ids AggrVal005 to AggrVal008)
		// and match against the same @values set.
		botcode.append("+ (@cataggr) [*] (@values){weight=5}\n");
		botcode.append("- " + new SheetsResponseHelper("AggregationValueCodeGenerator", "AggrVal005")
				.withValueOperation("<star2>", "<star1>") + "\n");
		botcode.append("+ (@values) [*] (@cataggr){weight=5}\n");
		botcode.append("- " + new SheetsResponseHelper("AggregationValueCodeGenerator", "AggrVal006")
				.withValueOperation("<star1>", "<star2>") + "\n");
		botcode.append("+ (@cataggr) (@values){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("AggregationValueCodeGenerator", "AggrVal007")
				.withValueOperation("<star2>", "<star1>") + "\n");
		botcode.append("+ (@values) (@cataggr){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("AggregationValueCodeGenerator", "AggrVal008")
				.withValueOperation("<star1>", "<star2>") + "\n");

		// Each reply ends with a single newline, so the pairs follow one another with no blank
		// line between them.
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

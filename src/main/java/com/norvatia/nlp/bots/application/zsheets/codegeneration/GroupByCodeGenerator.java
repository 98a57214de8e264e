/*
 * Builds the group-by rules of the chatbot script: a bare group-by word, "X wise" phrases, and
 * aggregation phrases with a group-by word before a column. Every reply sets groupBy to true.
 * Rules that name the grouping column put it under groupbyWise, and rules with an aggregation add
 * type and on through withOperation. Weights climb from 6 to 15, so longer, more specific phrases
 * outrank shorter ones that also match.
 */
package com.norvatia.nlp.bots.application.zsheets.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;

import java.util.List;

public class GroupByCodeGenerator implements CodeGenerator {

	@Override
	public String generateCode(List<String> columns) {
		StringBuilder botcode = new StringBuilder();

		botcode.append("+ @groupby{weight=6}\n");
		botcode.append(
				"- " + new SheetsResponseHelper("GroupByCodeGenerator", "Groupby001").withGroupBy() + "\n");
		botcode.append("+ @groupby (@columns){weight=6}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByWithColCodeGenerator", "Groupby001-2")
				.withColumns("<star1>").withGroupBy()
				+ "\n");
		
		botcode.append("+ wise{weight=8}\n");
		botcode.append(
				"- " + new SheetsResponseHelper("GroupByWiseCodeGenerator", "Groupby002").withGroupBy() + "\n");
		
		// In "A wise B", <star1> is the grouping column and <star2> the column reported. So
		// "region wise sales" groups by region and shows sales.
		botcode.append("+ (@columns) wise (@columns){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByColWiseCodeGenerator", "Groupby003")
				.withColumns("<star2>").withGroupBy().withWiseGroupBy("<star1>") + "\n");

		// The incomplete forms record only the grouping column and leave the rest of the query
		// unset.
		botcode.append("+ (@columns) wise {weight=8}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByColWiseIncompleteCodeGenerator", "Groupby004")
				.withGroupBy().withWiseGroupBy("<star1>") + "\n");
		botcode.append("+ (@columns) wise (@aggr){weight=8}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByColWiseIncompleteCodeGenerator", "Groupby005")
				.withGroupBy().withWiseGroupBy("<star1>") + "\n");
		botcode.append("+ (@columns) wise (@cataggr){weight=8}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByColWiseIncompleteCodeGenerator", "Groupby006")
				.withGroupBy().withWiseGroupBy("<star1>") + "\n");
		// With three captures, the column and aggregation stars swap according to phrase order.
		// Here the column is <star2> and the function <star3>, while the reversed phrasing below
		// passes <star3>, <star2>.
		botcode.append("+ (@columns) wise (@NUMERICALCOLUMNS) (@aggr){weight=10}\n");
		botcode.append(
				"- " + new SheetsResponseHelper("GroupByColWiseAggCodeGenerator", "Groupby007")
						.withOperation("<star2>", "<star3>")
						.withGroupBy().withWiseGroupBy("<star1>") + "\n");
		
		botcode.append("+ (@columns) wise (@cataggr) (@CATEGORICALCOLUMNS){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByColWiseAggCodeGenerator", "Groupby008")
				.withOperation("<star3>", "<star2>")
				.withGroupBy().withWiseGroupBy("<star1>") + "\n");
		
		botcode.append("+ (@columns) wise (@CATEGORICALCOLUMNS) (@cataggr){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByColWiseAggCodeGenerator", "Groupby007")
				.withOperation("<star2>", "<star3>")
				.withGroupBy().withWiseGroupBy("<star1>") + "\n");
		
		botcode.append("+ (@columns) wise (@aggr) (@NUMERICALCOLUMNS){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByColWiseAggCodeGenerator", "Groupby008")
				.withOperation("<star3>", "<star2>")
				.withGroupBy().withWiseGroupBy("<star1>") + "\n");
		
		// @groupby has no parentheses, so it captures nothing and the column is <star2>. That one
		// column is used both as the aggregated column and as the grouping column.
		botcode.append("+ (@aggr) @groupby (@columns){weight=15}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByColWiseAggCodeGenerator", "Groupby009")
				.withOperation("<star2>", "<star1>")
				.withGroupBy().withWiseGroupBy("<star2>") + "\n");
		
		botcode.append("+ (@cataggr) @groupby (@columns){weight=15}\n");
		botcode.append("- " + new SheetsResponseHelper("GroupByColWiseAggCodeGenerator", "Groupby010")
				.withOperation("<star2>", "<star1>")
				.withGroupBy().withWiseGroupBy("<star2>") + "\n");
		
		return botcode.toString();
	}

	@Override
	public String getAboutCode() {
		return "\n// Generating code for group by operaion. \n// When the user enters column name by column name this would be matched.\n// generated in method : generateDefaultGroupBy()  \n";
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

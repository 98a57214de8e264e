/*
 * Builds a chat-bot script for filter (where) phrases as one string. Each step appends a pattern
 * line starting with + and a reply line starting with - whose text comes from
 * SheetsResponseHelper. The patterns combine word lists such as @columns, @values, @comparison and
 * @btwvalues. Each pattern carries a weight, so when several patterns fit one input the heavier
 * one is chosen. The other overrides return fixed comment text.
 */
package com.norvatia.nlp.bots.application.zsheets.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;

import java.util.List;

public class WhereCodeGenerator implements CodeGenerator {

	@Override
	public String generateCode(List<String> columns) {
		StringBuilder botcode = new StringBuilder();
		
		//Where - when just Where is entered
		botcode.append("+ @where{weight=15}\n");
		// A bare @where captures nothing, so withWhere is called with no arguments.
		botcode.append("- " + new SheetsResponseHelper("Where", "Where001").withWhere() + "\n");
		
		// compare
		botcode.append("+ compare{weight=3}\n");
		botcode.append("- " + new SheetsResponseHelper("Compare", "Compare001").withCompare() + "\n");
		
		//st values
		botcode.append("+ (@stvalues){weight=3}\n");
		botcode.append("- " + new SheetsResponseHelper("Value", "Where002").withWhere("~~~", "<star1>", "eq") + "\n");
		//btw values
		botcode.append("+ (@btwvalues){weight=7}\n");
		botcode.append("- " + new SheetsResponseHelper("BTWValue", "Where003").withWhere("~~~", "<star1>", "eq") + "\n");
		
		//any text followed by btw values - lower weight than the plain btw values case
		botcode.append("+ [*] (@btwvalues){weight=5}\n");
		// Same reply as the plain between-value pattern above; weight 5 keeps it below that weight
		// 7 pattern when both match.
		botcode.append("- " + new SheetsResponseHelper("BTWValue", "Where003").withWhere("~~~", "<star1>", "eq")+ "\n");
				
		//<set> <eq>/<eq-ic> <value>
		botcode.append("+ (@columns) [*] (@values){weight=3}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where004").withWhere("<star1>", "<star2>", "eq")+ "\n");
		
		//<set> <eq>/<eq-ic> <value>
		botcode.append("+ (@columns) (@values){weight=10}\n");
		// Weight 10 beats the weight 3 gap variant above, so input with the column and value
		// adjacent gets Where005 rather than Where004.
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where005").withWhere("<star1>", "<star2>", "eq")+ "\n");
		
		//<value> <eq>/<eq-ic> <set>
		botcode.append("+ (@values) [*] (@columns){weight=3}\n");
		// The captures are swapped because the value comes first in the input: star2 is passed as
		// the column and star1 as the value.
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where004-1").withWhere("<star2>", "<star1>", "eq")+ "\n");
		
		//<value> <eq>/<eq-ic> <set>
		botcode.append("+ (@values) (@columns){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where005-1").withWhere("<star2>", "<star1>", "eq") + "\n");		
		
		//<set> <comparison> <value>
		botcode.append("+ (@columns) [*] (@comparison) [*] (@values){weight=5}\n");
		// With three captures, star2 is the comparison word and star3 the value, hence the
		// argument order star1, star3, star2.
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where006").withWhere("<star1>", "<star3>", "<star2>") + "\n");
		
		//<set> <comparison> <value>
		botcode.append("+ (@columns) [*] (@comparison) (@values){weight=8}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where007").withWhere("<star1>", "<star3>", "<star2>") + "\n");
		
		//<set> <comparison> <value>
		botcode.append("+ (@columns) (@comparison) (@values){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where008").withWhere("<star1>", "<star3>", "<star2>") + "\n");
		
		//<set> <btw> <value>
		botcode.append("+ (@columns) (@btw) (@btwvalues) (@btwvalues){weight=10}\n");
		// star2 holds the btw word and is not passed on; the two between-values are joined with
		// ::: into one value string, and the operator is <>.
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGeneratorBTW", "Where009").withWhere("<star1>", "<star3>:::<star4>", "<>") + "\n");	
		
		//with where - <set> <eq>/<eq-ic> <value>
		botcode.append("+ @where (@columns) [*] (@values){weight=3}\n");
		// @where sits outside parentheses, so captures start at the column, just as in the
		// patterns without it.
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where010").withWhere("<star1>", "<star2>", "eq")+ "\n");
		
		//with where - <set> <eq>/<eq-ic> <value>
		botcode.append("+ @where (@columns) (@values){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where011").withWhere("<star1>", "<star2>", "eq")+ "\n");
		
		//with where <set> <comparison> <value>
		botcode.append("+ @where (@columns) [*] (@comparison) [*] (@values){weight=5}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where012").withWhere("<star1>", "<star3>", "<star2>") + "\n");
		
		//with where <set> <comparison> <value>
		botcode.append("+ @where (@columns) [*] (@comparison) (@values){weight=8}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where013").withWhere("<star1>", "<star3>", "<star2>") + "\n");
		
		//with where <set> <comparison> <value>
		botcode.append("+ @where (@columns) (@comparison) (@values){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where014").withWhere("<star1>", "<star3>", "<star2>") + "\n");
		
		//with where <set> <btw> <value>
		botcode.append("+ @where (@columns) (@btw) (@btwvalues) (@btwvalues){weight=10}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGeneratorBTW", "Where015").withWhere("<star1>", "<star3>:::<star4>", "<>") + "\n");							
		
		// <comparison> <value>
		botcode.append("+ (@comparison) [*] (@values){weight=5}\n");
		// The pattern has no column, so ~~~ fills the column slot; star1 is the comparison and
		// star2 the value.
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where0016").withWhere("~~~", "<star2>", "<star1>") + "\n");
		
		// <comparison> <value>
		botcode.append("+ (@comparison) (@values){weight=8}\n");
		botcode.append("- " + new SheetsResponseHelper("WhereCodeGenerator", "Where0017").withWhere("~~~", "<star2>", "<star1>") + "\n");
		
		return botcode.toString();
	}

	@Override
	public String getAboutCode() {
		// Returns a leading newline, then lines starting with // that describe what this generator
		// covers.
		return "\n" +
				"// Generating code for single where column \n" +
				"// When the user enters any column name with where criteria this would be matched.\n" +
				"// generated in method : WhereCodeGenerator()  \n" ;
	}

	@Override
	public String generateCode() {
		// Returns fixed comment text instead of patterns; neither this overload nor the message
		// overload adds anything to the script.
		return "// Not required/used for this application";
	}

	@Override
	public String generateCode(String message) {
		return "// Not required/used for this application";
	}

}

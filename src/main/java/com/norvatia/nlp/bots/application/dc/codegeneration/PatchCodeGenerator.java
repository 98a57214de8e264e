/*
 * Builds a chatbot script as text from one user message. Each rule is a "+" trigger line, made of
 * words, optional wildcards and (@array) references, followed by a "-" line. The "-" line's body
 * is a DCResponseHelper chain rendered as text, describing an API query, an action or a missing
 * parameter. Topic blocks are emitted only when the message contains a keyword such as "patch",
 * "computer" or "wake up". Four vocabulary checks against DCHelper lists, made through
 * checkWordsPresence, switch on filter rules and their two-, three- and four-way orderings. A
 * block of generic rules and a final catch-all is appended unconditionally, so every script ends
 * with "+ *".
 */
package com.norvatia.nlp.bots.application.dc.codegeneration;

import com.norvatia.nlp.bots.application.CodeGenerator;
import com.norvatia.nlp.bots.application.dc.helper.DCHelper;

import java.util.List;

/**
 * Holds no fields, so every script is derived from the message argument alone. One instance can be
 * reused for any number of calls with nothing to reset between them. Rules carry string ids, such
 * as "patch01" or "af48", given to the DCResponseHelper constructor; the id is the only thing that
 * tells otherwise identical response bodies apart.
 */
public class PatchCodeGenerator implements CodeGenerator {
	/**
	 * Column lists are not turned into rules by this generator. The result is the same fixed
	 * marker line for every argument, empty or not.
	 */
	@Override
	public String generateCode(List<String> columns) {
		return "// Not applicable \n";
	}

	/**
	 * Each topic block sits behind its own if, not an else-if chain, so a message containing
	 * several keywords collects the rules of every matching block, in source order. Every test
	 * uses String.contains, which is case-sensitive and matches inside longer words: "Patch" opens
	 * nothing, while "dispatch" opens the patch block. A null message throws NullPointerException
	 * at the first test. The generic tail further down is appended whatever the gates decide.
	 */
	@Override
	public String generateCode(String message) {
		// Rules accumulate as alternating lines: a trigger starting with "+ " and then its
		// response starting with "- ", each ending in "\n". A response belongs to the trigger
		// appended just before it, so the two appends of a pair must stay adjacent and in that
		// order.
		StringBuilder botcode = new StringBuilder();
		// patch
		if (message.contains("patch")) {
			// {patch} {targetfilterparams}
			botcode.append("+ [*] (@scanPatches) [*] (@targetWords) [*]{weight=2}\n");
			// The patch block opens on the substring "patch", which also matches "patches". Star
			// numbering that the responses follow: every parenthesised group, whether an (@array),
			// an alternation or fixed words, takes the next star number from the left, and so does
			// every bare *; [*] takes none. In the trigger above, (@scanPatches) is star1 and
			// (@targetWords) is star2. So the action text comes from <star1> and the target from
			// <star2>. Inserting a group before a capture shifts every later star number.
			botcode.append("- " + new DCResponseHelper("patch01").withAggr("action", "<star2>").withActions("<star1>")
					+ "\n");
			// {patch}
			botcode.append("+ [*] (@scanPatches) [*]{weight=2}\n");
			// The trigger above has a single capture, so the aggregation value is the empty string
			// rather than a star. String concatenation converts the result of the last chained
			// call to text. The response line is therefore exactly what DCResponseHelper renders.
			// The "action" aggregation kind marks a command, while "api_query" further down marks
			// a data lookup.
			botcode.append("- " + new DCResponseHelper("patch02").withAggr("action", "").withActions("<star1>") + "\n");

			// {patch} {targetfilterparams}
			botcode.append("+ (@scanPatches) [*] (@targetWords) [*]{weight=3}\n");
			// Anchored twin of patch01: with no leading [*], the scanPatches word has to open the
			// message. This form carries weight 3 against 2 for the floating form. Captures are
			// numbered the same way, with scanPatches as star1 and targetWords as star2, so the
			// response differs only in its id.
			botcode.append("- " + new DCResponseHelper("patch03").withAggr("action", "<star2>").withActions("<star1>")
					+ "\n");

			// {patch}
			botcode.append("+ (@scanPatches) [*]{weight=3}\n");
			// Anchored form without a target, again weight 3; its response matches patch02 apart
			// from the id.
			botcode.append("- " + new DCResponseHelper("patch04").withAggr("action", "").withActions("<star1>") + "\n");
			// {summaryparams} {targetfilterparams} {patch}
			botcode.append("+ [*] (@patchSummary) [*] (@targetWords) [*]{weight=2}\n");
			// Summary request: patchSummary is star1 and is not passed on, because the operation
			// is fixed to "Show Summary". Only the target at star2 reaches the "api_query"
			// aggregation, together with the "patch status" search column and the patch/allpatches
			// endpoint.
			botcode.append("- " + new DCResponseHelper("patch05").withAggr("api_query", "<star2>").withModule("patch")
					.withEndPoint("patch/allpatches").withSearchColumn("patch status").withQueryOn("All Patches")
					.withOperation("Show Summary") + "\n");

			// {summaryparams} {patch}
			botcode.append("+ [*] (@patchSummary) [*]{weight=2}\n");
			// Same summary with no target. The aggregation is empty and every other setting
			// matches patch05, although the setters are called in a different order.
			botcode.append(
					"- " + new DCResponseHelper("patch06").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withModule("patch").withSearchColumn("patch status").withQueryOn("All Patches")
							.withOperation("Show Summary") + "\n");
			// {patch} {listparams}
			botcode.append("+ [*] (@patch) [*]\n");
			// Plain patch listing with no weight suffix; the summary and scan triggers around it
			// carry weights 2 to 4. It asks for "all columns" instead of the "patch status" column
			// and sets no operation, unlike patch05 and patch06.
			botcode.append("- "
					+ new DCResponseHelper("patch07").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withModule("patch").withSearchColumn("all columns") + "\n");

			// {patch} {targetfilterparams}
			botcode.append("+ [*] (@patch) [*] (@targetWords) [*]\n");
			// Listing with a target: (@patch) is star1 and (@targetWords) star2, so only star2 is
			// read.
			botcode.append(
					"- " + new DCResponseHelper("patch08").withAggr("api_query", "<star2>")
							.withEndPoint("patch/allpatches").withQueryOn("All Patches").withModule("patch")
							.withSearchColumn("all columns") + "\n");

			// {patchscansummary}
			botcode.append("+ [*] (@patchScanSummary) [*]{weight=4}\n");
			// Patch scan summary carries weight 4, the highest in the patch block. It moves to the
			// patch/scandetails endpoint with "Patch Scan Systems" as the query target and "patch
			// scan status" as the search column.
			botcode.append("- " + new DCResponseHelper("patch09").withAggr("api_query", "")
					.withEndPoint("patch/scandetails").withQueryOn("Patch Scan Systems").withModule("patch")
					.withSearchColumn("patch scan status").withOperation("Show Summary") + "\n");

			// {summaryparams} {targetfilterparams} {patchscansummary}
			botcode.append("+ [*] (@patchScanSummary) [*] (@targetWords) [*]{weight=4}\n");
			// Target variant of patch09: patchScanSummary is star1 and the target star2; the
			// weight stays at 4.
			botcode.append(
					"- " + new DCResponseHelper("patch10").withAggr("api_query", "<star2>")
							.withEndPoint("patch/scandetails").withQueryOn("Patch Scan Systems").withModule("patch")
							.withSearchColumn("patch scan status").withOperation("Show Summary") + "\n");

			// {scanpatches} {filtering (completed/running/scheduled)}
			botcode.append("+ [*] (@scanPatches) [*] (@patchscanstatus) [*]{weight=2}\n");
			// Scan filtered by status: scanPatches is star1 and patchscanstatus star2, which feeds
			// withPatchScanStatus. These status rules set neither a module nor an operation,
			// unlike patch09 and patch10.
			botcode.append(
					"- " + new DCResponseHelper("patch11").withAggr("api_query", "").withEndPoint("patch/scandetails")
							.withQueryOn("Patch Scan Systems").withPatchScanStatus("<star2>") + "\n");

			// {targetfilterparams} {scanpatches} {filtering (completed/running/scheduled)}
			botcode.append(
					"+ [*] (computer|computers) [*] (@targetWords) [*] (@scanPatches) [*] (@patchscanstatus){weight=3}\n");
			// Four captures counted from the left: (computer|computers) star1, (@targetWords)
			// star2, (@scanPatches) star3 and (@patchscanstatus) star4. The aggregation therefore
			// reads <star2> and the status reads <star4>. The trigger ends at the status group
			// with no trailing [*].
			botcode.append(
					"- " + new DCResponseHelper("patch12").withAggr("api_query", "<star2>")
							.withEndPoint("patch/scandetails").withQueryOn("Patch Scan Systems")
							.withPatchScanStatus("<star4>") + "\n");

			// {filtering (completed/running/scheduled)} {scanpatches}
			botcode.append("+ [*] (@patchscanstatus) [*] (@scanPatches) [*]{weight=2}\n");
			// Status-first ordering of patch11: patchscanstatus is now star1 and scanPatches
			// star2, so withPatchScanStatus reads <star1>.
			botcode.append(
					"- " + new DCResponseHelper("patch13").withAggr("api_query", "").withEndPoint("patch/scandetails")
							.withQueryOn("Patch Scan Systems").withPatchScanStatus("<star1>") + "\n");

			// {targetfilterparams} {filtering (completed/running/scheduled)} {scanpatches}
			botcode.append(
					"+ [*] (computer|computers) [*] (@targetWords) [*] (@patchscanstatus) [*] (@scanPatches){weight=3}\n");
			// Status placed before the scan word, after a computer phrase: computer star1, target
			// star2, status star3 and scanPatches star4. The status therefore comes from <star3>.
			botcode.append(
					"- " + new DCResponseHelper("patch14").withAggr("api_query", "<star2>")
							.withEndPoint("patch/scandetails").withQueryOn("Patch Scan Systems")
							.withPatchScanStatus("<star3>") + "\n");

			// {scanpatches} {filtering (completed/running/scheduled)} {targetfilterparams}
			botcode.append("+ [*] (@scanPatches) [*] (@patchscanstatus) [*] (@targetWords) [*]{weight=2}\n");
			// Target after both filters: scanPatches star1, status star2 and target star3, so the
			// aggregation moves to <star3>.
			botcode.append(
					"- " + new DCResponseHelper("patch15").withAggr("api_query", "<star3>")
							.withEndPoint("patch/scandetails").withQueryOn("Patch Scan Systems")
							.withPatchScanStatus("<star2>") + "\n");

			// {filtering (completed/running/scheduled)} {scanpatches} {targetfilterparams}
			botcode.append("+ [*] (@patchscanstatus) [*] (@scanPatches) [*] (@targetWords) [*]{weight=2}\n");
			// Mirror of patch15 with the status word first: status star1, scanPatches star2 and
			// target star3.
			botcode.append(
					"- " + new DCResponseHelper("patch16").withAggr("api_query", "<star3>")
							.withEndPoint("patch/scandetails").withQueryOn("Patch Scan Systems")
							.withPatchScanStatus("<star1>") + "\n");
		}
		// vulnerability
		if (message.contains("vulnerability")) {
			// {patchsystems}
			botcode.append("+ [*] (computer|computers) [*] vulnerability [*]\n");
			// The vulnerability block opens on "vulnerability". In the trigger the word is bare,
			// outside parentheses, so it takes no star; (computer|computers) is star1. Both rules
			// query patch/allsystems with "Patch Systems" as the query target.
			botcode.append("- " + new DCResponseHelper("vul01").withAggr("api_query", "")
					.withEndPoint("patch/allsystems").withModule("patch").withQueryOn("Patch Systems") + "\n");

			// {patchsystems} {targetfilterparams}
			botcode.append("+ [*] (computer|computers) [*] vulnerability [*] (@targetWords) [*]\n");
			// The target sits after the uncaptured word, so it is star2.
			botcode.append("- " + new DCResponseHelper("vul02").withAggr("api_query", "<star2>")
					.withEndPoint("patch/allsystems").withModule("patch").withQueryOn("Patch Systems") + "\n");
		}

		// health
		if (message.contains("health")) {
			// {targetfilterparams} {healthstatus} {patchsystems}
			botcode.append("+ [*] (@healthSummary) [*] (@targetWords) [*]{weight=2}\n");
			// The health block opens on the literal substring "health", independently of the
			// health-status vocabulary check further down. healthSummary is star1 and targetWords
			// star2. The response summarises the "health status" column of patch systems.
			botcode.append("- " + new DCResponseHelper("hea01").withAggr("api_query", "<star2>")
					.withSearchColumn("health status").withEndPoint("patch/allsystems").withQueryOn("Patch Systems")
					.withModule("patch").withOperation("Show Summary") + "\n");

			// {summaryparams} {healthstatus} {patchsystems}
			botcode.append("+ [*] (@healthSummary) [*]{weight=2}\n");
			// Same summary with no target; weight 2 as for hea01.
			botcode.append(
					"- " + new DCResponseHelper("hea02").withAggr("api_query", "").withEndPoint("patch/allsystems")
							.withSearchColumn("health status").withQueryOn("Patch Systems").withModule("patch")
							.withOperation("Show Summary") + "\n");
		}

		// configuration
		if (message.contains("configuration") || message.contains("task")) {
			// {patchconfiguration} {viewconfig (deployedcomputers/notdeployedcomputers)}
			botcode.append("+ [*] (@patchConfiguration) [*] (@viewconfigstatus) [*]\n");
			// Opens on "configuration" or "task", so any message mentioning a task, including
			// suspend or resume requests, also receives these configuration rules. In the trigger,
			// patchConfiguration is star1 and viewconfigstatus star2, which feeds
			// withViewConfigStatus.
			botcode.append("- " + new DCResponseHelper("config01").withAggr("api_query", "")
					.withEndPoint("patch/viewconfig").withQueryOn("Patch Configurations")
					.withViewConfigStatus("<star2>") + "\n");

			// {viewconfig (deployedcomputers/notdeployedcomputers)} {patchconfiguration}
			botcode.append("+ [*] (@viewconfigstatus) [*] (@patchConfiguration) [*]\n");
			// Reversed order: viewconfigstatus is star1, so the status read moves to <star1>.
			botcode.append("- " + new DCResponseHelper("config02").withAggr("api_query", "")
					.withEndPoint("patch/viewconfig").withQueryOn("Patch Configurations")
					.withViewConfigStatus("<star1>") + "\n");

			// {patchconfiguration} {patchconfigviewtype}
			botcode.append("+ [*] (@patchConfiguration) [*] (@patchconfigviewtype) [*]\n");
			// Same pairing with the view type instead of the deployment status;
			// patchconfigviewtype is star2 and feeds withConfigViewType.
			botcode.append("- " + new DCResponseHelper("config03").withAggr("api_query", "")
					.withEndPoint("patch/viewconfig").withQueryOn("Patch Configurations")
					.withConfigViewType("<star2>") + "\n");

			// {patchconfigviewtype} {patchconfiguration}
			botcode.append("+ [*] (@patchconfigviewtype) [*] (@patchConfiguration) [*]\n");
			// Reversed view-type order reads <star1>.
			botcode.append("- " + new DCResponseHelper("config04").withAggr("api_query", "")
					.withEndPoint("patch/viewconfig").withQueryOn("Patch Configurations")
					.withConfigViewType("<star1>") + "\n");

			// configuration
			botcode.append("+ [*] (@patchConfiguration) [*]\n");
			// Bare configuration request with no filter. It is the only rule in this block that
			// sets a module, and like the rest of the block it has no weight.
			botcode.append("- " + new DCResponseHelper("config05").withAggr("api_query", "")
					.withEndPoint("patch/viewconfig").withQueryOn("Patch Configurations").withModule("patch") + "\n");

		}

		// remote
		if (message.contains("remote")) {
			// {listparams} {targetfilterparams} {remotecontrol}
			botcode.append("+ [*] (remote control history) [*] (@targetWords) [*]{weight=2}\n");
			// The remote block opens on "remote". The fixed phrase in parentheses still counts as
			// star1, which is why the target is <star2>. The two history rules are the only ones
			// in this block with a weight and an operation ("Show List").
			botcode.append("- " + new DCResponseHelper("rem01").withAggr("api_query", "<star2>")
					.withModule("remote control").withEndPoint("remotecontrol/history")
					.withQueryOn("Remote Control History").withOperation("Show List") + "\n");

			// {listparams} {remotecontrol}
			botcode.append("+ [*] (remote control history) [*]{weight=2}\n");
			// History with no target: empty aggregation and otherwise identical to rem01.
			botcode.append("- " + new DCResponseHelper("rem02").withAggr("api_query", "").withModule("remote control")
					.withEndPoint("remotecontrol/history").withQueryOn("Remote Control History")
					.withOperation("Show List") + "\n");

			// {action}
			botcode.append("+ [*] (remote control| remote) [*]\n");
			// Remote control as an action with no target and no reason. The fixed action text
			// "take remote control" replaces any star, and the aggregation value is empty.
			botcode.append("- " + new DCResponseHelper("rem03").withAggr("action", "").withActions("take remote control")
					+ "\n");

			// {action} {reason}
			botcode.append("+ [*] (remote control| remote) [*] (for|because|with reason) *\n");
			// Trace: (remote control| remote) is star1, (for|because|with reason) star2 and the
			// trailing bare * star3. The reason text after the connector is therefore <star3>.
			botcode.append(
					"- " + new DCResponseHelper("rem04").withAggr("action", "").withActions("take remote control")
							.withReason("<star3>") + "\n");

			// {action} {reason} {targetfilterparams}
			botcode.append("+ [*] (remote control| remote) [*] (for|because|with reason) * (@targetWords) [*]\n");
			// Reason before target: remote star1, connector star2, reason star3 and target star4.
			// The aggregation reads <star4> and the reason <star3>.
			botcode.append(
					"- " + new DCResponseHelper("rem05").withAggr("action", "<star4>").withActions("take remote control")
							.withReason("<star3>") + "\n");

			// {action} {targetfilterparams} {reason}
			botcode.append("+ [*] (remote control| remote) [*] (@targetWords) [*] (for|because|with reason) * \n");
			// Target before reason: remote star1, target star2, connector star3 and reason star4.
			// Both star numbers move compared with rem05.
			botcode.append(
					"- " + new DCResponseHelper("rem06").withAggr("action", "<star2>").withActions("take remote control")
							.withReason("<star4>") + "\n");

			// {targetfilterparams} {action}
			botcode.append("+ [*] (remote control| remote) [*] (@targetWords) [*]\n");
			// Target only: remote star1 and target star2; no reason is set.
			botcode.append("- " + new DCResponseHelper("rem07").withAggr("action", "<star2>")
					.withActions("take remote control") + "\n");
		}

		// scan
		if (message.contains("scan") && !message.contains("patch")) {
			// {inventory scansummary} {targetfilterparams}
			botcode.append("+ [*] (@scanSummary) [*] (@targetWords) [*]{weight=3}\n");
			// The scan block opens only when "scan" appears without "patch". A message with both
			// words gets scanPatches rules from the patch block and none of these inventory ones;
			// "scan" also matches inside "scanned". scanSummary is star1 and only the target at
			// star2 is passed on, with weight 3 and the "inv scan status" column.
			botcode.append("- " + new DCResponseHelper("sc01").withAggr("api_query", "<star2>")
					.withEndPoint("inventory/scancomputers").withSearchColumn("inv scan status")
					.withQueryOn("Scan Computers").withModule("inventory").withOperation("Show Summary") + "\n");

			// {inventory scansummary}
			botcode.append("+ [*] (@scanSummary) [*]{weight=3}\n");
			// Summary with no target, same weight and column as sc01.
			botcode.append("- " + new DCResponseHelper("sc02").withAggr("api_query", "")
					.withEndPoint("inventory/scancomputers").withSearchColumn("inv scan status")
					.withQueryOn("Scan Computers").withModule("inventory").withOperation("Show Summary") + "\n");

			// {scaninventory} {targetfilterparams}
			botcode.append("+ [*] (@scanInventory) [*] (@targetWords) [*]{weight=2}\n");
			// Inventory scan as an action: the scanInventory word itself (star1) becomes the
			// action text, following the same pattern as the patch scan actions. Floating forms
			// carry weight 2, anchored forms 3.
			botcode.append("- " + new DCResponseHelper("sc03").withAggr("action", "<star2>")
					.withActions("<star1>") + "\n");

			// {scaninventory}
			botcode.append("+ [*] (@scanInventory) [*]{weight=2}\n");
			botcode.append("- " + new DCResponseHelper("sc04").withAggr("action", "")
					.withActions("<star1>") + "\n");

			// {scaninventory} {targetfilterparams}
			botcode.append("+ (@scanInventory) [*] (@targetWords) [*]{weight=3}\n");
			// Anchored form: scanInventory must open the message; target star2, weight 3.
			botcode.append("- " + new DCResponseHelper("sc05").withAggr("action", "<star2>")
					.withActions("<star1>") + "\n");

			// {inventoryscans}
			botcode.append("+ (@scanInventory) [*]{weight=3}\n");
			// Anchored form with no target, weight 3.
			botcode.append("- " + new DCResponseHelper("sc06").withAggr("action", "")
					.withActions("<star1>") + "\n");

			// {inventory scan scheduler} {time}
			botcode.append(
					"+ [*] (schedule a inventory scan|schedule a scan|schedule inventory scan) *{weight=5}\n");
			// Scheduling with a trailing time: the alternation is star1 and the bare * after it
			// star2. The Java side passes the literal text "<date date=<star2>>" to withTime, so
			// the star inside it is not resolved here. Weight 5 is the highest in the scan block.
			botcode.append("- " + new DCResponseHelper("sc07").withAggr("action", "")
					.withActions("scheduled inventory scan")
					.withTime("<date date=<star2>>") + "\n");

			// {time} {inventory scan scheduler}
			botcode.append(
					"+ * (schedule a inventory scan|schedule a scan|schedule inventory scan) [*]{weight=5}\n");
			// Time before the phrase: the leading bare * is star1, so the date text wraps <star1>
			// and the schedule alternation is star2.
			botcode.append("- " + new DCResponseHelper("sc08").withAggr("action", "")
					.withActions("scheduled inventory scan")
					.withTime("<date date=<star1>>") + "\n");

			// {inventory scan scheduler}
			botcode.append(
					"+ (schedule a inventory scan|schedule a scan|schedule inventory scan){weight=4}\n");
			// Exact schedule phrase with no wildcards and no time. Weight 4 sits below the two
			// timed forms.
			botcode.append(
					"- " + new DCResponseHelper("sc09").withAggr("action", "").withActions("scheduled inventory scan")
					+ "\n");

			// {scaninventory} {filtering (scheduled/offlined/purged/completed/cancelled/failed)}
			botcode.append("+ [*] (@scanInventory) [*] (@invscanstatus) [*]{weight=3}\n");
			// Scan filtered by inventory scan status: scanInventory star1 and invscanstatus star2,
			// with the scancomputers endpoint and no module.
			botcode.append(
					"- " + new DCResponseHelper("sc10").withAggr("api_query", "").withEndPoint("inventory/scancomputers")
							.withQueryOn("Scan Computers").withInvScanStatus("<star2>") + "\n");

			// {scaninventory} {filtering (scheduled/offlined/purged/completed/cancelled/failed)}{targetfilterparams}
			botcode.append("+ [*] (@scanInventory) [*] (@invscanstatus) [*] (@targetWords) [*]{weight=3}\n");
			// Status then target: the target is star3 after two captures.
			botcode.append(
					"- " + new DCResponseHelper("sc11").withAggr("api_query", "<star3>")
							.withEndPoint("inventory/scancomputers").withQueryOn("Scan Computers")
							.withInvScanStatus("<star2>") + "\n");

			// {targetfilterparams} {scaninventory} {filtering (scheduled/offlined/purged/completed/cancelled/failed)}
			botcode.append(
					"+ [*] (computer|computers) [*] (@targetWords) [*] (@scanInventory) [*] (@invscanstatus){weight=4}\n");
			// Same four-capture layout as patch12: computer star1, target star2, scanInventory
			// star3 and invscanstatus star4. Weight 4 and no trailing [*].
			botcode.append(
					"- " + new DCResponseHelper("sc12").withAggr("api_query", "<star2>")
							.withEndPoint("inventory/scancomputers").withQueryOn("Scan Computers")
							.withInvScanStatus("<star4>") + "\n");

			// {invscanstatus} {scaninventory}
			botcode.append("+ [*] (@invscanstatus) [*] (@scanInventory) [*]{weight=3}\n");
			// Status first: invscanstatus star1 and scanInventory star2.
			botcode.append(
					"- " + new DCResponseHelper("sc13").withAggr("api_query", "").withEndPoint("inventory/scancomputers")
							.withQueryOn("Scan Computers").withInvScanStatus("<star1>") + "\n");

			// {invscanstatus} {scaninventory} {targetfilterparams}
			botcode.append("+ [*] (@invscanstatus) [*] (@scanInventory) [*] (@targetWords) [*]{weight=3}\n");
			// Status first with a target: the target is star3.
			botcode.append(
					"- " + new DCResponseHelper("sc14").withAggr("api_query", "<star3>")
							.withEndPoint("inventory/scancomputers").withQueryOn("Scan Computers")
							.withInvScanStatus("<star1>") + "\n");

			// {targetfilterparams} {invscanstatus} {scaninventory}
			botcode.append(
					"+ [*] (computer|computers) [*] (@targetWords) [*] (@invscanstatus) [*] (@scanInventory){weight=4}\n");
			// computer star1, target star2, invscanstatus star3, scanInventory star4; the trigger
			// ends at the scan word.
			botcode.append(
					"- " + new DCResponseHelper("sc15").withAggr("api_query", "<star2>")
							.withEndPoint("inventory/scancomputers").withQueryOn("Scan Computers")
							.withInvScanStatus("<star3>") + "\n");
		}
		// software
		if (message.contains("software")) {
			// {overviewparams} {softwares}
			botcode.append("+ [*] (overview) [*] (softwares|software) [*]{weight=2}\n");
			// The software block opens on "software", which also matches "softwares" and
			// "prohibited software". Prohibited-software messages therefore receive these rules
			// too. In the trigger above, (overview) is star1 and the software alternation star2;
			// neither is passed on, since the operation is fixed to "Show Summary".
			botcode.append("- " + new DCResponseHelper("sw01").withAggr("api_query", "")
					.withEndPoint("inventory/software").withQueryOn("Software").withModule("inventory")
					.withOperation("Show Summary") + "\n");

			// {softwares} {overviewparams}
			botcode.append("+ [*] (softwares|software) [*] (overview) [*]{weight=2}\n");
			// Swapped word order with the same two captures and the same response.
			botcode.append("- " + new DCResponseHelper("sw02").withAggr("api_query", "")
					.withEndPoint("inventory/software").withQueryOn("Software").withModule("inventory")
					.withOperation("Show Summary") + "\n");

			// {overviewparams} {softwares} {targetfilterparams}
			botcode.append("+ [*] (overview) [*] (softwares|software) [*] (@targetWords) [*]{weight=2}\n");
			// Two captures precede the target, so it is star3.
			botcode.append("- " + new DCResponseHelper("sw03").withAggr("api_query", "<star3>")
					.withEndPoint("inventory/software").withQueryOn("Software").withModule("inventory")
					.withOperation("Show Summary") + "\n");

			// {softwares} {overviewparams} {targetfilterparams}
			botcode.append("+ [*] (softwares|software) [*] (overview) [*] (@targetWords) [*]{weight=2}\n");
			// Same star3 target with the words swapped.
			botcode.append("- " + new DCResponseHelper("sw04").withAggr("api_query", "<star3>")
					.withEndPoint("inventory/software").withQueryOn("Software").withModule("inventory")
					.withOperation("Show Summary") + "\n");

			// {softwares}
			botcode.append("+ [*] (softwares|software) [*]\n");
			// Plain software listing with no weight; the alternation is star1 and not used.
			botcode.append("- " + new DCResponseHelper("sw05").withAggr("api_query", "")
					.withEndPoint("inventory/software").withQueryOn("Software").withModule("inventory") + "\n");

			// {softwares} {targetfilterparams}
			botcode.append("+ [*] (softwares|software) [*] (@targetWords) [*]\n");
			// Target after the software word is star2.
			botcode.append("- " + new DCResponseHelper("sw06").withAggr("api_query", "<star2>")
					.withEndPoint("inventory/software").withQueryOn("Software").withModule("inventory") + "\n");

			// {onlymanagedcomputers} {complianceparams} {softwares}
			botcode.append("+ [*] (computer|computers) [*] (@swcompliance) [*] (softwares|software) [*]{weight=3}\n");
			// Compliance filter: computer star1, swcompliance star2 and the software alternation
			// star3. These rules switch to inventory/computers with "Managed License Computers" as
			// the query target.
			botcode.append("- " + new DCResponseHelper("sw07").withAggr("api_query", "").withEndPoint("inventory/computers").withQueryOn("Managed License Computers").withSwCompliance("<star2>") + "\n");

			// {targetfilterparams} {onlymanagedcomputers} {complianceparams} {softwares}
			botcode.append("+ [*] (computer|computers) [*] (@targetWords) [*] (@swcompliance) [*] (softwares|software) [*]{weight=3}\n");
			// A target inserted after the computer word pushes compliance to star3.
			botcode.append("- " + new DCResponseHelper("sw08").withAggr("api_query", "<star2>").withEndPoint("inventory/computers").withQueryOn("Managed License Computers").withSwCompliance("<star3>") + "\n");

			// {onlymanagedcomputers} {complianceparams} {softwares} {targetfilterparams}
			botcode.append("+ [*] (computer|computers) [*] (@swcompliance) [*] (softwares|software) [*] (@targetWords) [*]{weight=3}\n");
			// Target at the end: computer 1, compliance 2, software 3 and target 4.
			botcode.append("- " + new DCResponseHelper("sw09").withAggr("api_query", "<star4>").withEndPoint("inventory/computers").withQueryOn("Managed License Computers").withSwCompliance("<star2>") + "\n");
		}
		// hardware
		if (message.contains("hardware")) {
			// {hardwares}
			botcode.append("+ [*] (hardwares|hardware) [*]\n");
			// The hardware block opens on "hardware". The hardwares|hardware alternation is star1
			// and is not passed on.
			botcode.append("- " + new DCResponseHelper("hw01").withAggr("api_query", "").withEndPoint("inventory/hardware").withQueryOn("Hardware").withModule("inventory") + "\n");

			// {hardwares} {targetfilterparams}
			botcode.append("+ [*] (hardwares|hardware) [*] (@targetWords) [*]\n");
			// The target follows the hardware word, so it is star2.
			botcode.append("- " + new DCResponseHelper("hw02").withAggr("api_query", "<star2>").withEndPoint("inventory/hardware").withQueryOn("Hardware").withModule("inventory") + "\n");

			// {hardwares} {manufacturerparams}
			botcode.append("+ [*] (hardwares|hardware) [*] (@hardwaremanufacturerfilterparams) [*]\n");
			// Manufacturer filter: hardware star1 and manufacturer star2. The manufacturer rules
			// set no module, unlike hw01 and hw02.
			botcode.append("- " + new DCResponseHelper("hw03").withAggr("api_query", "").withEndPoint("inventory/hardware").withQueryOn("Hardware").withHwManufacturer("<star2>") + "\n");

			// {manufacturerparams} {hardwares}
			botcode.append("+ [*] (@hardwaremanufacturerfilterparams) [*] (hardwares|hardware) [*]\n");
			// Reversed order: the manufacturer is star1.
			botcode.append("- " + new DCResponseHelper("hw04").withAggr("api_query", "").withEndPoint("inventory/hardware").withQueryOn("Hardware").withHwManufacturer("<star1>") + "\n");

			// {hardwares} {manufacturerparams} {targetfilterparams}
			botcode.append("+ [*] (hardwares|hardware) [*] (@hardwaremanufacturerfilterparams) [*] (@targetWords) [*]\n");
			// hardware star1, manufacturer star2, target star3.
			botcode.append("- " + new DCResponseHelper("hw05").withAggr("api_query", "<star3>").withEndPoint("inventory/hardware").withQueryOn("Hardware").withHwManufacturer("<star2>") + "\n");

			// {manufacturerparams} {hardwares} {targetfilterparams}
			botcode.append("+ [*] (@hardwaremanufacturerfilterparams) [*] (hardwares|hardware) [*] (@targetWords) [*]\n");
			// manufacturer star1, hardware star2, target star3.
			botcode.append("- " + new DCResponseHelper("hw06").withAggr("api_query", "<star3>").withEndPoint("inventory/hardware").withQueryOn("Hardware").withHwManufacturer("<star1>") + "\n");
		}

		// license
		if (message.contains("license")) {
			// {overviewparams} {license}
			botcode.append("+ [*] (overview) [*] (license) [*]\n");
			// The license block opens on "license", which also matches "licenses". (overview) is
			// star1 and (license) star2, both unused, because the response is a fixed "Show
			// Summary" over inventory/licensesoftware.
			botcode.append("- " + new DCResponseHelper("lic01").withAggr("api_query", "").withEndPoint("inventory/licensesoftware").withQueryOn("Managed License").withModule("inventory").withOperation("Show Summary") + "\n");

			// {license} {overviewparams}
			botcode.append("+ [*] (license) [*] (overview) [*]\n");
			// Swapped order with the same response.
			botcode.append("- " + new DCResponseHelper("lic02").withAggr("api_query", "").withEndPoint("inventory/licensesoftware").withQueryOn("Managed License").withModule("inventory").withOperation("Show Summary") + "\n");

			// {overviewparams} {license} {targetfilterparams}
			botcode.append("+ [*] (overview) [*] (license) [*] (@targetWords) [*]\n");
			// A target after two captures is star3.
			botcode.append("- " + new DCResponseHelper("lic03").withAggr("api_query", "<star3>").withEndPoint("inventory/licensesoftware").withQueryOn("Managed License").withModule("inventory").withOperation("Show Summary") + "\n");

			// {license} {overviewparams} {targetfilterparams}
			botcode.append("+ [*] (license) [*] (overview) [*] (@targetWords) [*]\n");
			// Same star3 target with the words swapped.
			botcode.append("- " + new DCResponseHelper("lic04").withAggr("api_query", "<star3>").withEndPoint("inventory/licensesoftware").withQueryOn("Managed License").withModule("inventory").withOperation("Show Summary") + "\n");
			// {license} {softwarename}
			botcode.append("+ [*] (license) [*] (@softwarename) [*]\n");
			// Add-license action: (license) is star1 and softwarename star2, which feeds
			// withSoftwareName.
			botcode.append("- " + new DCResponseHelper("lic05").withAggr("action", "").withActions("add license").withSoftwareName("<star2>") + "\n");

			// {license}
			botcode.append("+ [*] (license) [*]\n");
			// The same action with no software name, for a message that only mentions license.
			botcode.append("- " + new DCResponseHelper("lic06").withAggr("action", "").withActions("add license") + "\n");
		}

		// prohibited software

		if (message.contains("prohibited software")) {
			// {prohibitedsoftwares}
			botcode.append("+ [*] (prohibited softwares|prohibited software) [*]{weight=2}\n");
			// Opens on the exact phrase "prohibited software". Any such message also contains
			// "software" and "prohibit", so the software block and the access-type block open as
			// well. The trigger carries weight 2.
			botcode.append("- " + new DCResponseHelper("pb01").withAggr("api_query", "").withEndPoint("inventory/prohibitedsw").withQueryOn("Prohibited Software").withModule("inventory") + "\n");

			// {prohibitedsoftwares} {uninins}
			botcode.append("+ [*] (prohibited softwares|prohibited software) [*] (uninstalled|uninstallable) [*]{weight=2}\n");
			// Uninstallable filter: the flag is set through isUninstallable(true). Neither
			// response reads a star, so both word orders give the same query.
			botcode.append("- " + new DCResponseHelper("pb02").withAggr("api_query", "").withEndPoint("inventory/prohibitedsw").isUninstallable(true).withQueryOn("Prohibited Software") + "\n");

			// {uninins} {prohibitedsoftwares}
			botcode.append("+ [*] (uninstalled|uninstallable) [*] (prohibited softwares|prohibited software) [*]{weight=2}\n");
			// Reversed order of pb02 with an identical response body.
			botcode.append("- " + new DCResponseHelper("pb03").withAggr("api_query", "").withEndPoint("inventory/prohibitedsw").isUninstallable(true).withQueryOn("Prohibited Software") + "\n");

			// {softwarename} {prohibitedsoftwares}
			botcode.append("+ [*] add [*] (@softwarename) [*] prohibited software [*]{weight=3}\n");
			// add and prohibited software are bare words outside parentheses and take no star. The
			// single softwarename group is therefore <star1>, which these add rules pass on.
			botcode.append("- " + new DCResponseHelper("pb04").withAggr("action", "").withActions("add prohibited software").withSoftwareName("<star1>") + "\n");

			// {prohibitedsoftwares} {softwarename}
			botcode.append("+ [*] add [*] prohibited software [*] (@softwarename) [*]{weight=3}\n");
			// Software name after the phrase; it is still the only capture, star1.
			botcode.append("- " + new DCResponseHelper("pb05").withAggr("action", "").withActions("add prohibited software").withSoftwareName("<star1>") + "\n");

			// {softwarename} {prohibitedsoftwares}
			botcode.append("+ [*] add [*] (@softwarename) [*] prohibited software [*]{weight=3}\n");
			botcode.append("- " + new DCResponseHelper("pb06").withAggr("action", "").withActions("add prohibited software").withSoftwareName("<star1>") + "\n");

			// {prohibitedsoftwares} {softwarename}
			botcode.append("+ [*] add [*] prohibited software [*] (@softwarename) [*]{weight=3}\n");
			botcode.append("- " + new DCResponseHelper("pb07").withAggr("action", "").withActions("add prohibited software").withSoftwareName("<star1>") + "\n");

			// {prohibitedsoftwares}
			botcode.append("+ [*] add [*] prohibited software [*]{weight=3}\n");
			// No software name: the action is sent without withSoftwareName, weight 3 as for the
			// named forms.
			botcode.append("- " + new DCResponseHelper("pb08").withAggr("action", "").withActions("add prohibited software") + "\n");
		}

		// computer

		if (message.contains("computer")) {
			// {patchname} {patchstatus} {manyselectedcomputers}
			botcode.append("+ [*] (computer|computers) [*] (@patchname) [*] (@patchstatus) [*]\n");
			// The computer block opens on "computer", which also matches "computers". Rules in
			// other blocks that mention (computer|computers) are emitted under their own gates,
			// not this one. Here computer is star1, patchname star2 and patchstatus star3.
			botcode.append("- "
					+ new DCResponseHelper("comp01").withAggr("api_query", "")
							.withEndPoint("patch/allpatchdetails").withQueryOn("All Patches Computers")
							.withPatchName("<star2>").withPatchStatus("<star3>")
					+ "\n");


			// {patchstatus} {patchname}
			botcode.append("+ [*] (computer|computers) [*] (@patchstatus) [*] (@patchname) [*]\n");
			// Filters swapped: patchstatus star2 and patchname star3, so the two reads trade
			// places.
			botcode.append("- "
					+ new DCResponseHelper("comp02").withAggr("api_query", "").withEndPoint("patch/allpatchdetails")
							.withQueryOn("All Patches Computers").withPatchName("<star3>").withPatchStatus("<star2>")
					+ "\n");

			// {patchname} {patchstatus} {manyselectedcomputers} {targetfilterparams}
			botcode.append("+ [*] (computer|computers) [*] (@targetWords) [*] (@patchname) [*] (@patchstatus) [*]\n");
			// A target inserted after the computer word: target star2, patchname star3 and status
			// star4.
			botcode.append(
					"- " + new DCResponseHelper("comp03").withAggr("api_query", "<star2>")
							.withEndPoint("patch/allpatchdetails").withQueryOn("All Patches Computers")
							.withPatchName("<star3>").withPatchStatus("<star4>")
							+ "\n");

			// {patchstatus} {patchname} {targetfilterparams}
			botcode.append("+ [*] (computer|computers) [*] (@targetWords) [*] (@patchstatus) [*] (@patchname) [*]\n");
			// Target then status then name: target star2, status star3, name star4.
			botcode.append(
					"- " + new DCResponseHelper("comp04").withAggr("api_query", "<star2>")
							.withEndPoint("patch/allpatchdetails").withQueryOn("All Patches Computers")
							.withPatchName("<star4>").withPatchStatus("<star3>")
							+ "\n");

			// {livestatus} {computer} {targetfilterparams}
			botcode.append("+ [*] (@invlivestatus) (computer|computers) [*] (@targetWords){weight=3}\n"); 
			// With no [*] between (@invlivestatus) and (computer|computers), the live-status word
			// must sit right before the computer word. Captures: live status star1, computer
			// star2, target star3. The trigger ends at the target with no trailing [*].
			botcode.append(
					"- " + new DCResponseHelper("comp05").withAggr("api_query", "<star3>")
							.withEndPoint("inventory/scancomputers").withQueryOn("Computers")
							.withLiveStatus("<star1>") + "\n");

			// {operatingsystem} {computer} {targetfilterparams}
			botcode.append("+ [*] (@osfilterparams) (computer|computers) [*] (@targetWords){weight=2}\n"); 
			// Same layout with an operating-system word in front: OS star1 and target star3,
			// weight 2.
			botcode.append(
					"- " + new DCResponseHelper("comp06").withAggr("api_query", "<star3>")
							.withEndPoint("inventory/scancomputers").withQueryOn("Computers")
							.withOperatingSystem("<star1>") + "\n");

			// {livestatus} {computer}
			botcode.append("+ [*] (@invlivestatus) (computer|computers) [*]{weight=2}\n"); 
			// Live status and computer word only; live status star1.
			botcode.append("- " + new DCResponseHelper("comp07").withAggr("api_query", "")
					.withEndPoint("inventory/scancomputers").withQueryOn("Computers")
					.withLiveStatus("<star1>") + "\n");

			// {operatingsystem} {computer}
			botcode.append("+ [*] (@osfilterparams) (computer|computers) [*]{weight=2}\n"); 
			// OS word and computer word only; OS star1.
			botcode.append(
					"- " + new DCResponseHelper("comp08").withAggr("api_query", "").withEndPoint("inventory/scancomputers")
							.withQueryOn("Computers").withOperatingSystem("<star1>") + "\n");

			// {computer} {operatingsystem}
			botcode.append("+ [*] (computer|computers) [*] (@osfilterparams) [*]{weight=2}\n"); 
			// Computer word first, so the OS filter moves to star2.
			botcode.append(
					"- " + new DCResponseHelper("comp09").withAggr("api_query", "").withEndPoint("inventory/scancomputers")
							.withQueryOn("Computers").withOperatingSystem("<star2>") + "\n");

			// {computer} {targetfilterparams} {operatingsystem}
			botcode.append("+ [*] (computer|computers) [*] (@targetWords) [*] (@osfilterparams) [*]{weight=2}\n"); 
			// Computer, target, OS: target star2 and OS star3.
			botcode.append(
					"- " + new DCResponseHelper("comp10").withAggr("api_query", "<star2>")
							.withEndPoint("inventory/scancomputers").withQueryOn("Computers")
							.withOperatingSystem("<star3>") + "\n");

			// {computer} {livestatus}
			botcode.append("+ [*] (computer|computers) [*] (@invlivestatus) [*]{weight=2}\n"); 
			// Computer first, so live status is star2.
			botcode.append(
					"- " + new DCResponseHelper("comp11").withAggr("api_query", "").withEndPoint("inventory/scancomputers")
							.withQueryOn("Computers").withLiveStatus("<star2>") + "\n");

			// {computer} {targetfilterparams} {livestatus}
			botcode.append("+ [*] (computer|computers) [*] (@targetWords) [*] (@invlivestatus) [*]{weight=2}\n"); 
			// Computer, target, live status: target star2 and live status star3.
			botcode.append(
					"- " + new DCResponseHelper("comp12").withAggr("api_query", "<star2>")
							.withEndPoint("inventory/scancomputers").withQueryOn("Computers")
							.withLiveStatus("<star3>") + "\n");

			// {manyinventorycomputers} {targetfilterparams}
			botcode.append("+ [*] (computer|computers|inventory computers) [*] (@targetWords)\n");
			// The alternation includes "inventory computers" yet still counts as one capture,
			// star1, so the target is star2. The trigger ends at the target group.
			botcode.append(
					"- "
							+ new DCResponseHelper("comp13").withAggr("api_query", "<star2>").withModule("inventory")
									.withEndPoint("inventory/scancomputers").withQueryOn("Computers")
							+ "\n");

			// {manyinventorycomputers}
			botcode.append("+ [*] (inventory computers) [*]\n");
			// The two-word phrase alone, with inventory as the module and no target.
			botcode.append(
					"- " + new DCResponseHelper("comp14").withAggr("api_query", "").withModule("inventory")
							.withEndPoint("inventory/scancomputers").withQueryOn("Computers") + "\n");

			// {allcomputers}
			botcode.append("+ [*] (@allComputers)\n");
			// allComputers is the only capture; the response asks for a list, with module and
			// operation both set.
			botcode.append("- "
					+ new DCResponseHelper("comp15").withAggr("api_query", "").withModule("inventory")
							.withOperation("Show List").withEndPoint("inventory/scancomputers").withQueryOn("Computers")
					+ "\n");

			// {softwarename} {manysoftwarecomputers}
			botcode.append("+ [*] (computer|computers) [*] (@softwarename) [*] (installed|there|seen|present|in it)\n");
			// Software on computers: computer star1, softwarename star2 and the closing
			// alternation (installed|...|in it) star3, which the response does not read.
			botcode.append(
					"- " + new DCResponseHelper("comp16").withAggr("api_query", "").withEndPoint("inventory/computers")
							.withQueryOn("Software Computers").withSoftwareName("<star2>") + "\n");

			// {targetfilterparams} {softwarename} {softwarecomputers}
			botcode.append("+ [*] (computer|computers) [*] (@targetWords) [*]"
					+ " (@softwarename) [*] (installed|there|seen|present|in it) [*]\n");
			// The trigger above is split over two string literals joined with +. The second
			// literal begins with a space, which keeps (@softwarename) separated from the
			// preceding [*]. Target star2 and softwarename star3.
			botcode.append(
					"- " + new DCResponseHelper("comp17").withAggr("api_query", "<star2>")
							.withEndPoint("inventory/computers").withQueryOn("Software Computers")
							.withSoftwareName("<star3>") + "\n");

			// {livestatus} {softwarename} {softwarecomputers}
			botcode.append("+ [*] (@invlivestatus) (computer|computers) [*] "
					+ "(@softwarename) [*] (installed|there|seen|present|in it) [*]\n");
			// Live status star1, computer star2 and softwarename star3. The closing verb group is
			// star4 and is not read.
			botcode.append(
					"- " + new DCResponseHelper("comp18").withLiveStatus("<star1>").withAggr("api_query", "")
							.withEndPoint("inventory/computers").withQueryOn("Software Computers")
							.withSoftwareName("<star3>") + "\n");

			// {livestatus} {targetfilterparams} {softwarename} {softwarecomputers}
			botcode.append("+ [*] (@invlivestatus) (computer|computers) [*] (@targetWords) [*] (@softwarename) [*] "
					+ "(installed|there|seen|present|in it) [*]\n");
			// Live status 1, computer 2, target 3, software 4; the aggregation reads <star3>.
			botcode.append(
					"- " + new DCResponseHelper("comp19").withLiveStatus("<star1>").withAggr("api_query", "<star3>")
							.withEndPoint("inventory/computers").withQueryOn("Software Computers")
							.withSoftwareName("<star4>") + "\n");

			// {softwarename}
			botcode.append("+ [*] (computer|computers) [*] (@softwarename) [*]\n");
			// Software name without a closing verb and with no weight, unlike the live-status
			// variants comp22 and comp23, which carry weight 2.
			botcode.append("- " + new DCResponseHelper("comp20").withAggr("api_query", "")
					.withEndPoint("inventory/computers").withQueryOn("Software Computers")
					.withSoftwareName("<star2>") + "\n");

			// {targetfilterparams} {softwarename}
			botcode.append("+ [*] (computer|computers) [*] (@targetWords) [*] (@softwarename) [*]\n");
			// Target star2 and software star3.
			botcode.append(
					"- " + new DCResponseHelper("comp21").withAggr("api_query", "<star2>")
							.withEndPoint("inventory/computers").withQueryOn("Software Computers")
							.withSoftwareName("<star3>") + "\n");

			// {livestatus} {softwarename}
			botcode.append("+ [*] (@invlivestatus) (computer|computers) [*] (@softwarename) [*]{weight=2}\n");
			// Live status star1, computer star2, software star3.
			botcode.append(
					"- " + new DCResponseHelper("comp22").withLiveStatus("<star1>").withAggr("api_query", "")
							.withEndPoint("inventory/computers").withQueryOn("Software Computers")
							.withSoftwareName("<star3>") + "\n");

			// {livestatus} {targetfilterparams} {softwarename}
			botcode.append(
					"+ [*] (@invlivestatus) (computer|computers) [*] (@targetWords) [*] (@softwarename) [*]{weight=2}\n");
			// Live status, computer, target, software at stars 1 to 4.
			botcode.append(
					"- " + new DCResponseHelper("comp23").withLiveStatus("<star1>").withAggr("api_query", "<star3>")
							.withEndPoint("inventory/computers").withQueryOn("Software Computers")
							.withSoftwareName("<star4>") + "\n");

			// {hardwarename} {havehardware}
			botcode.append("+ [*] (computer|computers) [*] (@hardwarename) [*] (seen|installed|found|in it|there|present|equipped)\n");
			// Hardware on computers: computer star1 and hardwarename star2. The closing verb
			// alternation adds found and equipped to the software verbs.
			botcode.append(
					"- " + new DCResponseHelper("comp24").withAggr("api_query", "").withEndPoint("inventory/computers")
							.withQueryOn("Hardware Computers").withHardwareName("<star2>") + "\n");

			// {targetfilterparams} {hardwarename} {havehardware}
			botcode.append("+ [*] (computer|computers) [*] (@targetWords) [*] (@hardwarename) [*] (seen|installed|found|in it|there|present|equipped)\n");
			// Target star2 and hardware name star3.
			botcode.append(
					"- " + new DCResponseHelper("comp25").withAggr("api_query", "<star2>")
							.withEndPoint("inventory/computers").withQueryOn("Hardware Computers")
							.withHardwareName("<star3>") + "\n");

			// {hardwarename}
			botcode.append("+ [*] (computer|computers) [*] (@hardwarename)\n");
			// The trigger ends at (@hardwarename) with no trailing [*].
			botcode.append("- " + new DCResponseHelper("comp26").withAggr("api_query", "")
					.withEndPoint("inventory/computers").withQueryOn("Hardware Computers")
					.withHardwareName("<star2>") + "\n");

			// {targetfilterparams} {hardwarename}
			botcode.append("+ [*] (computer|computers) [*] (@targetWords) [*] (@hardwarename)\n");
			// Target star2 and hardware name star3, again ending at the hardware group.
			botcode.append("- " + new DCResponseHelper("comp27").withAggr("api_query", "<star2>")
					.withEndPoint("inventory/computers").withQueryOn("Hardware Computers")
					.withHardwareName("<star3>") + "\n");
		}
		// suspend task,suspend announcement
		if (message.contains("suspend") || message.contains("expire")) {
			// {suspend task} {apdtask}
			botcode.append("+ [*] (suspend|expire) [*] (apd task|task) [*]\n");
			// The suspend block opens on "suspend" or "expire"; "expire" also matches "expired".
			// The literal task words in parentheses count as star2 but are not passed on, so this
			// action names no task.
			botcode.append(
					"- " + new DCResponseHelper("sus01").withAggr("action", "").withActions("suspend task") + "\n");

			// {suspend task} {apdtask} {time}
			botcode.append("+ [*] (suspend|expire) [*] (apd task|task) *{weight=2}\n");
			// Trace: (suspend|expire) star1, (apd task|task) star2, trailing * star3, which goes
			// into the date text. Only this timed form changes the action text to "suspend task
			// after".
			botcode.append("- " + new DCResponseHelper("sus02").withAggr("action", "")
					.withTime("<date date=<star3>>").withActions("suspend task after") + "\n");

			// {suspend task} {apdtask}
			botcode.append("+ [*] (suspend|expire) [*] (@apdtask) [*]\n");
			// Named task: apdtask is star2 and feeds withApdTask.
			botcode.append(
					"- " + new DCResponseHelper("sus03").withAggr("action", "").withActions("suspend task").withApdTask("<star2>") + "\n");

			// {suspend task} {apdtask} {time}
			botcode.append("+ [*] (suspend|expire) [*] (@apdtask) *{weight=2}\n");
			// Named task with a trailing time: task star2 and time star3.
			botcode.append("- " + new DCResponseHelper("sus04").withAggr("action", "").withActions("suspend task")
					.withApdTask("<star2>").withTime("<date date=<star3>>") + "\n");

			// {suspend task} {apdtask}
			botcode.append("+ [*] (suspend|expire) (@apdtask) [*]{weight=3}\n");
			// With no [*] between the verb and the task, the task must follow the verb directly.
			// Weights 3 here and 4 for the timed form rank these above the unweighted and weight-2
			// floating forms.
			botcode.append(
					"- " + new DCResponseHelper("sus05").withAggr("action", "").withActions("suspend task").withApdTask("<star2>") + "\n");

			// {suspend task} {apdtask} {time}
			botcode.append("+ [*] (suspend|expire) (@apdtask) *{weight=4}\n");
			// Anchored and timed: task star2, time star3, weight 4.
			botcode.append("- " + new DCResponseHelper("sus06").withAggr("action", "").withActions("suspend task")
					.withApdTask("<star2>").withTime("<date date=<star3>>") + "\n");

			// {suspend announcement} announcement
			botcode.append("+ [*] (suspend|expire) [*] (@announcement) [*]\n");
			// Named announcement: announcement is star2.
			botcode.append("- "
					+ new DCResponseHelper("sus07").withAggr("action", "").withActions("suspend announcement")
							.withAnnouncement("<star2>")
					+ "\n");

			// {suspend announcement} {announcement}
			botcode.append("+ [*] (suspend|expire) (@announcement) [*]{weight=2}\n");
			// Adjacent form of sus07 with weight 2; the announcement is still star2.
			botcode.append(
					"- " + new DCResponseHelper("sus08").withAggr("action", "").withActions("suspend announcement")
							.withAnnouncement("<star2>")
							+ "\n");

			// suspend announcement
			botcode.append("+ [*] (suspend|expire) [*] announcement [*]\n");
			// The bare word announcement is not captured, so no announcement name is sent.
			botcode.append("- " + new DCResponseHelper("sus09").withAggr("action", "").withActions("suspend announcement")
					+ "\n");
		}
		// resume
		if (message.contains("resume")) {
			// {apdtask}
			botcode.append("+ [*] (resume) [*] (apd task|task) [*]\n");
			// The resume block opens on "resume". (resume) is star1; the literal task alternation
			// is star2 and is not passed on.
			botcode.append("- " + new DCResponseHelper("res01").withAggr("action", "").withActions("resume task") + "\n");

			// {apdtask}
			botcode.append("+ [*] (resume) [*] (@apdtask) [*]\n");
			// A named task at star2 feeds withApdTask.
			botcode.append(
					"- " + new DCResponseHelper("res02").withAggr("action", "").withActions("resume task").withApdTask("<star2>") + "\n");

			// {apdtask}
			botcode.append("+ [*] (resume) (@apdtask) [*]{weight=2}\n");
			// Adjacent form with weight 2; the task is again star2.
			botcode.append(
					"- " + new DCResponseHelper("res03").withAggr("action", "").withActions("resume task").withApdTask("<star2>") + "\n");
		}
		// decline
		if (message.contains("decline")) {
			// {declinepatch}
			botcode.append("+ [*] (decline patches|decline the patches|decline patch|"
					+ "decline the patch|decline a patch) [*]\n");
			// The decline block opens on "decline". The long alternation is a single capture whose
			// text is not read. It is built from two literals joined with +, and the first ends
			// with |, so the alternation stays unbroken.
			botcode.append(
					"- " + new DCResponseHelper("dec01").withAggr("action", "").withActions("decline patches") + "\n");

			// {declinepatch} {patchname}
			botcode.append("+ [*] (decline) [*] (@patchname) [*]{weight=2}\n");
			// decline star1 and patchname star2.
			botcode.append(
					"- " + new DCResponseHelper("dec02").withAggr("action", "").withActions("decline patches").withPatchName("<star2>") + "\n");

			// {declinepatch} {patchname} {targetfilterparams}
			botcode.append("+ [*] (decline) [*] (@patchname) [*] (@targetWords) [*]{weight=2}\n");
			// A target after the patch name is star3.
			botcode.append(
					"- " + new DCResponseHelper("dec03").withAggr("action", "<star3>").withActions("decline patches").withPatchName("<star2>") + "\n");

			// {declinepatch} {targetfilterparams}
			botcode.append("+ [*] (decline) [*] (@targetWords) [*]{weight=2}\n");
			// decline star1 and target star2, with no patch name.
			botcode.append(
					"- " + new DCResponseHelper("dec04").withAggr("action", "<star2>").withActions("decline patches") + "\n");
		}

		// deploy script
		if (message.contains("deploy") || message.contains("install")) {
			// {patchstatus} {deploypatches}
			botcode.append("+ [*] (deploy|install) [*] (missing) [*] \n");
			// The deploy block opens on "deploy" or "install"; "install" also matches "uninstall"
			// and "installed", so uninstall requests receive these rules as well. (missing) in
			// parentheses is captured as star2 even though it is fixed text. That is why targets
			// and policies below start at star3.
			botcode.append(
					"- " + new DCResponseHelper("dep01").withAggr("action", "").withActions("deploy missing patches") + "\n");

			// {targetfilterparams} {patchstatus} {deploypatches}
			botcode.append("+ [*] (deploy|install) [*] (missing) [*] (@targetWords) [*]\n");
			// deploy star1, missing star2, target star3.
			botcode.append("- " + new DCResponseHelper("dep02").withAggr("action", "<star3>")
					.withActions("deploy missing patches")
					+ "\n");

			// {patchstatus} {deploypatches} {deploymentpolicyparam}
			botcode.append("+ [*] (deploy|install) [*] (missing) [*] (@deploymentpolicy) [*]\n");
			// Policy after missing: the policy is star3.
			botcode.append(
					"- " + new DCResponseHelper("dep03").withAggr("action", "").withActions("deploy missing patches")
							.withDeploymentPolicy("<star3>")
					+ "\n");

			// {patchstatus} {deploypatches} {targetfilterparams} {deploymentpolicyparam}
			botcode.append("+ [*] (deploy|install) [*] (missing) [*] (@targetWords) [*] (@deploymentpolicy)\n");
			// Target then policy: target star3 and policy star4. With no trailing [*], the policy
			// word closes the message.
			botcode.append("- " + new DCResponseHelper("dep04").withAggr("action", "<star3>")
					.withActions("deploy missing patches")
					.withDeploymentPolicy("<star4>") + "\n");

			// {patchstatus} {deploypatches} {deploymentpolicyparam} {targetfilterparams}
			botcode.append("+ [*] (deploy|install) [*] (missing) [*] (@deploymentpolicy) [*] (@targetWords)\n");
			// Policy then target: policy star3 and target star4.
			botcode.append("- " + new DCResponseHelper("dep05").withAggr("action", "<star4>")
					.withActions("deploy missing patches")
					.withDeploymentPolicy("<star3>") + "\n");

			// {patchstatus} {deploypatches}
			botcode.append("+ [*] (deploy|install) [*] (approved) [*] \n");
			// The approved variants mirror the missing ones, with (approved) as star2 and the
			// action "deploy approved patches".
			botcode.append(
					"- " + new DCResponseHelper("dep06").withAggr("action", "").withActions("deploy approved patches") + "\n");

			// {patchstatus} {deploypatches} {targetfilterparams}
			botcode.append("+ [*] (deploy|install) [*] (approved) [*] (@targetWords) [*]\n");
			// Target star3.
			botcode.append("- " + new DCResponseHelper("dep07").withAggr("action", "<star3>")
					.withActions("deploy approved patches")
					+ "\n");

			// {patchstatus} {deploypatches} {deploymentpolicyparam}
			botcode.append("+ [*] (deploy|install) [*] (approved) [*] (@deploymentpolicy) [*]\n");
			// Policy star3.
			botcode.append(
					"- " + new DCResponseHelper("dep08").withAggr("action", "").withActions("deploy approved patches")
							.withDeploymentPolicy("<star3>")
					+ "\n");

			// {patchstatus} {deploypatches} {targetfilterparams} {deploymentpolicyparam}
			botcode.append(
					"+ [*] (deploy|install) [*] (approved) [*] (@targetWords) [*] (@deploymentpolicy)\n");
			// Target star3, policy star4.
			botcode.append("- " + new DCResponseHelper("dep09").withAggr("action", "<star3>")
					.withActions("deploy approved patches")
					.withDeploymentPolicy("<star4>") + "\n");

			// {patchstatus} {deploypatches} {deploymentpolicyparam} {targetfilterparams}
			botcode.append("+ [*] (deploy|install) [*] (approved) [*] (@deploymentpolicy) [*] (@targetWords)\n");
			// Policy star3, target star4.
			botcode.append(
					"- " + new DCResponseHelper("dep10").withAggr("action", "<star4>")
							.withActions("deploy approved patches")
							.withDeploymentPolicy("<star3>") + "\n");
		}
		// software access type
		if (message.contains("prohibit") || message.contains("allow") || message.contains("assign")) {
			// {swaccesstype} {softwarename}
			botcode.append("+ [*] (@swaccesstype) [*] (@softwarename) [*]{weight=2}\n");
			// The access-type block opens on "prohibit", "allow" or "assign", which also match
			// "prohibited", "allowed" and "assigned". swaccesstype is star1 and softwarename
			// star2.
			botcode.append("- " + new DCResponseHelper("pro01").withAggr("action", "").withActions("move access type")
					.withAccessType("<star1>").withSoftwareName("<star2>") + "\n");

			// {swaccesstype} {softwarename}
			botcode.append("+ [*] (@swaccesstype) (@softwarename) [*]{weight=3}\n");
			// Adjacent form, where the name must directly follow the access type; weight 3.
			botcode.append("- " + new DCResponseHelper("pro02").withAggr("action", "").withActions("move access type")
					.withAccessType("<star1>").withSoftwareName("<star2>") + "\n");

			// {softwarename} {swaccesstype}
			botcode.append("+ [*] (@softwarename) [*] (@swaccesstype) [*]{weight=3}\n");
			// Name before access type: softwarename star1 and swaccesstype star2, so both reads
			// swap.
			botcode.append("- " + new DCResponseHelper("pro03").withAggr("action", "").withActions("move access type")
					.withAccessType("<star2>").withSoftwareName("<star1>") + "\n");

			// {swaccesstype}
			botcode.append("+ [*] (@swaccesstype) [*]{weight=2}\n");
			// Access type with no software name.
			botcode.append("- " + new DCResponseHelper("pro04").withAggr("action", "").withActions("move access type")
					.withAccessType("<star1>") + "\n");
		}
		// uninstall
		if (message.contains("uninstall")) {
			// {uninstallingparams} {softwarename}
			botcode.append("+ [*] (uninstall) [*] (@softwarename) [*]{weight=2}\n");
			// The uninstall block opens on "uninstall"; these messages also open the deploy block
			// through its "install" test. uninstall is star1 and softwarename star2.
			botcode.append(
					"- " + new DCResponseHelper("un01").withAggr("action", "").withActions("uninstall software")
							.withSoftwareName("<star2>") + "\n");

			// {uninstallingparams} {softwarename} {targetfilterparams}
			botcode.append("+ [*] (uninstall) [*] (@softwarename) [*] (@targetWords) [*]{weight=2}\n");
			// Target after the name is star3.
			botcode.append("- " + new DCResponseHelper("un02").withAggr("action", "<star3>")
					.withActions("uninstall software").withSoftwareName("<star2>")
					+ "\n");

			// {uninstallingparams} {softwarename}
			botcode.append("+ [*] (uninstall) (@softwarename) [*]{weight=3}\n");
			// Adjacent forms, with the name right after the verb, carry weight 3.
			botcode.append(
					"- " + new DCResponseHelper("un03").withAggr("action", "").withActions("uninstall software")
							.withSoftwareName("<star2>") + "\n");

			// {uninstallingparams} {softwarename} {targetfilterparams}
			botcode.append("+ [*] (uninstall) (@softwarename) [*] (@targetWords) [*]{weight=3}\n");
			// Adjacent form with a target at star3.
			botcode.append("- " + new DCResponseHelper("un04").withAggr("action", "<star3>")
					.withActions("uninstall software").withSoftwareName("<star2>")
					+ "\n");

			// {uninstallingparams} {targetfilterparams}
			botcode.append("+ [*] (uninstall) [*] (@targetWords) [*]{weight=2}\n");
			// Target right after the verb is star2.
			botcode.append("- " + new DCResponseHelper("un05").withAggr("action", "<star2>")
					.withActions("uninstall software")
					+ "\n");

			// {uninstallingparams} {softwares}
			botcode.append("+ [*] (uninstall) [*] (software|softwares) [*]{weight=2}\n");
			// The generic word software rather than a name: the alternation is star2 and is not
			// read.
			botcode.append(
					"- " + new DCResponseHelper("un06").withAggr("action", "").withActions("uninstall software")
					+ "\n");

			// {uninstallingparams} {softwares} {targetfilterparams}
			botcode.append("+ [*] (uninstall) [*] (software|softwares) [*] (@targetWords) [*]{weight=2}\n");
			// A target after the software word is star3.
			botcode.append("- " + new DCResponseHelper("un07").withAggr("action", "<star3>")
					.withActions("uninstall software") + "\n");
		}
		// wake up script
		if (message.contains("wake up")) {
			// {wakeup} {targetfilterparams}
			botcode.append("+ [*] (wake up) [*] (@targetWords){weight=3}\n");
			// The wake block opens only on the two-word substring "wake up". (wake up) is star1
			// and target star2. The trigger ends at the target with no trailing [*].
			botcode.append(
					"- " + new DCResponseHelper("w01").withAggr("action", "<star2>").withActions("wake up") + "\n");

			// {wakeup} {targetfilterparams} {time}
			botcode.append("+ [*] (wake up) [*] (@targetWords) *{weight=2}\n");
			// Trace: (wake up) star1, target star2, trailing * star3, which goes into the date
			// text.
			botcode.append("- " + new DCResponseHelper("w02").withAggr("action", "<star2>").withActions("wake up")
					.withTime("<date date=<star3>>") + "\n");

			// {wakeup} {targetfilterparams} {targetfilterparams}
			botcode.append("+ [*] (wake up) [*] (@targetWords) [*] (@targetWords){weight=2}\n");
			// Two target groups: the aggregation receives the second one, star3; star2 is not
			// read.
			botcode.append(
					"- " + new DCResponseHelper("w03").withAggr("action", "<star3>").withActions("wake up") + "\n");

			// {wakeup} {targetfilterparams} {targetfilterparams} {time}
			botcode.append("+ [*] (wake up) [*] (@targetWords) [*] (@targetWords) *{weight=3}\n");
			// Two targets and a time: second target star3, time star4.
			botcode.append("- " + new DCResponseHelper("w04").withAggr("action", "<star3>").withActions("wake up")
					.withTime("<date date=<star4>>") + "\n");

			// {wakeup} {time} {targetfilterparams}
			botcode.append("+ [*] (wake up) * (@targetWords) [*]{weight=2}\n");
			// Time between the verb and the target: bare * star2, target star3.
			botcode.append("- " + new DCResponseHelper("w05").withAggr("action", "<star3>").withActions("wake up")
					.withTime("<date date=<star2>>") + "\n");

			// {wakeup} {time}
			botcode.append("+ [*] (wake up) *\n");
			// Time only: wake up star1, time star2.
			botcode.append("- " + new DCResponseHelper("w06").withAggr("action", "").withActions("wake up")
					.withTime("<date date=<star2>>") + "\n");

			// {wakeup} {targetfilterparams} {time} {targetfilterparams}
			botcode.append("+ [*] (wake up) [*] (@targetWords) * (@targetWords){weight=3}\n");
			// Target, time, target: star2 first target, star3 time, star4 second target, which
			// goes to the aggregation.
			botcode.append("- " + new DCResponseHelper("w07").withAggr("action", "<star4>").withActions("wake up")
					.withTime("<date date=<star3>>") + "\n");

			// {wakeup}
			botcode.append("+ [*] (wake up)\n");
			// The bare request ends at the verb group, with no trailing [*].
			botcode.append("- " + new DCResponseHelper("w08").withAggr("action", "").withActions("wake up") + "\n");

			// {scheduling} {wakeup}
			botcode.append("+ [*] (schedule) [*] (wake up) [*]\n");
			// Scheduling with no time; the action text is "schedule wake up".
			botcode.append(
					"- " + new DCResponseHelper("w09").withAggr("action", "").withActions("schedule wake up") + "\n");
		}
		// announce
		if (message.contains("announce")) {
			// create announcement {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) * that *{weight=5}\n");
			// The announce block opens on "announce", which also matches "announcement". Messages
			// about suspending or deleting an announcement therefore receive these creation rules
			// too. Capture layout: (announce|announcement) star1, the * before that star2, the *
			// after that star3.
			botcode.append("- "
					+ new DCResponseHelper("ann01").withAggr("action", "").withActions("create announcement")
							.withMessage("<star2>").withTime("<date date=<star2>>").withTime2("<date date=<star3>>")
					+ "\n");
			// create announcement {telldirectly} {telefromnow} {tellfrommessage}
			botcode.append("+ [*] (announce|announcement) * that * with title * {weight=6}\n");
			// With a title: keyword star1, first * star2, text after that star3, text after with
			// title star4. Weight 6 is one above the untitled form.
			botcode.append("- " + new DCResponseHelper("ann02").withAggr("action", "").withActions("create announcement")
					.withMessage("<star3>").withTime3("<date date=<star4>>").withTime2("<date date=<star2>>")
					.withMessageTitle("<star4>").withTime("<date date=<star3>>") + "\n");
			// create announcement {telldirectly} {telefromnow} {tellfrommessage}
			botcode.append("+ [*] (announce|announcement) * with title * that * {weight=6}\n");
			// Title phrase before that: star2 precedes with title, star3 is the title text and
			// star4 follows that.
			botcode.append("- " + new DCResponseHelper("ann03").withAggr("action", "").withActions("create announcement")
					.withMessage("<star4>").withTime3("<date date=<star4>>").withTime2("<date date=<star2>>")
					.withMessageTitle("<star3>").withTime("<date date=<star3>>") + "\n");
			// create announcement {targetfilterparams} {telldirectly} {telefromnow}
			// {tellfrommessage}
			botcode.append("+ [*] (announce|announcement) * that * (@targetWords){weight=6}\n");
			// Target at the end: keyword, two wildcards, then target at star4 for the aggregation.
			botcode.append("- " + new DCResponseHelper("ann04").withAggr("action", "<star4>")
					.withActions("create announcement").withMessage("<star2>").withTime("<date date=<star2>>")
					.withTime2("<date date=<star3>>") + "\n");
			// create announcement {targetfilterparams} {telefromnow} {telldirectly}
			// {tellfrommessage}
			botcode.append("+ [*] (announce|announcement) * that * with title * (@targetWords){weight=7}\n");
			// Keyword star1, three wildcards at 2 to 4, target star5. Weight 7, shared only with
			// ann06, is the highest used anywhere here.
			botcode.append("- " + new DCResponseHelper("ann05").withAggr("action", "<star5>")
					.withActions("create announcement").withMessage("<star3>").withTime3("<date date=<star4>>")
					.withTime2("<date date=<star2>>").withMessageTitle("<star4>").withTime("<date date=<star3>>")
					+ "\n");
			// create announcement {targetfilterparams} {telldirectly} {telefromnow} {tellfrommessage}
			botcode.append("+ [*] (announce|announcement) * with title * that * (@targetWords){weight=7}\n");
			// Title-first order with a target: the target is again star5.
			botcode.append("- " + new DCResponseHelper("ann06").withAggr("action", "<star5>")
					.withActions("create announcement").withMessage("<star4>").withTime3("<date date=<star4>>")
					.withTime2("<date date=<star2>>").withMessageTitle("<star3>").withTime("<date date=<star3>>")
					+ "\n");
			// create announcement {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) [*] *{weight=4}\n");
			// Broad form: the [*] after the keyword takes no star, so the bare * is star2. Weight
			// 4.
			botcode.append("- " + new DCResponseHelper("ann07").withAggr("action", "").withActions("create announcement")
					.withMessage("<star2>").withTime2("<date date=<star2>>") + "\n");
			// create announcement {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) * with title * {weight=5}\n");
			// The * before with title is star2 and the one after it star3.
			botcode.append("- " + new DCResponseHelper("ann08").withAggr("action", "").withActions("create announcement")
					.withMessage("<star2>").withTime2("<date date=<star2>>").withMessageTitle("<star3>")
					.withTime("<date date=<star3>>") + "\n");
			// create announcement {targetfilterparams} {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) [*] that * (@targetWords){weight=4}\n");
			// [*] before that leaves the text after that as star2 and the target as star3.
			botcode.append("- " + new DCResponseHelper("ann09").withAggr("action", "<star3>")
					.withActions("create announcement").withMessage("<star2>").withTime2("<date date=<star2>>")
					+ "\n");
			// create announcement {targetfilterparams} {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) [*] that * with title * (@targetWords){weight=5}\n");
			// Text after that star2, title star3, target star4.
			botcode.append("- " + new DCResponseHelper("ann10").withAggr("action", "<star4>")
					.withActions("create announcement").withMessage("<star2>").withTime2("<date date=<star2>>")
					.withMessageTitle("<star3>").withTime("<date date=<star3>>") + "\n");
			// create announcement {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) [*] with title * that * {weight=6}\n");
			// Title first behind [*]: title text star2 and text after that star3.
			botcode.append("- " + new DCResponseHelper("ann11").withAggr("action", "").withActions("create announcement")
					.withMessage("<star3>").withTime2("<date date=<star3>>").withMessageTitle("<star2>")
					.withTime("<date date=<star2>>") + "\n");
			// create announcement {targetfilterparams} {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) [*] with title * that * (@targetWords){weight=6}\n");
			// Title star2, text after that star3, target star4.
			botcode.append("- " + new DCResponseHelper("ann12").withAggr("action", "<star4>")
					.withActions("create announcement").withMessage("<star3>").withTime2("<date date=<star3>>")
					.withMessageTitle("<star2>").withTime("<date date=<star2>>") + "\n");
			// create announcement {targetfilterparams} {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) [*] * (@targetWords){weight=4}\n");
			// [*] then *: the bare * is star2 and the target star3.
			botcode.append("- " + new DCResponseHelper("ann13").withAggr("action", "<star3>")
					.withActions("create announcement").withMessage("<star2>").withTime2("<date date=<star2>>")
					+ "\n");
			// create announcement {targetfilterparams} {telefromnow} {tellfrommessage}
			botcode.append("+ [*] (announce|announcement) [*] * with title * (@targetWords){weight=5}\n");
			// Text before with title star2, title star3, target star4.
			botcode.append("- " + new DCResponseHelper("ann14").withAggr("action", "<star4>")
					.withActions("create announcement").withMessage("<star2>").withTime2("<date date=<star2>>")
					.withMessageTitle("<star3>").withTime("<date date=<star3>>") + "\n");
			// create announcement {targetfilterparams} {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) [*] (@targetWords) [*] that *{weight=5}\n");
			// Target before that: keyword 1, target 2, text after that 3.
			botcode.append("- " + new DCResponseHelper("ann15").withAggr("action", "<star2>")
					.withActions("create announcement").withMessage("<star3>").withTime2("<date date=<star3>>")
					+ "\n");
			// create announcement {targetfilterparams} {telefromnow} {telldirectly} {tellfrommessage}
			botcode.append("+ [*] (announce|announcement) [*] (@targetWords) [*] that * with title * {weight=5}\n");
			// Target star2, text after that star3, title star4.
			botcode.append("- " + new DCResponseHelper("ann16").withAggr("action", "<star2>")
					.withActions("create announcement").withMessage("<star3>").withTime2("<date date=<star3>>")
					.withMessageTitle("<star4>").withTime("<date date=<star4>>") + "\n");
			// create announcement {targetfilterparams} {telefromnow} {telldirectly}
			botcode.append("+ [*] (announce|announcement) [*] (@targetWords) *{weight=5}\n");
			// Target star2, then the bare * star3.
			botcode.append("- " + new DCResponseHelper("ann17").withAggr("action", "<star2>")
					.withActions("create announcement").withMessage("<star3>").withTime2("<date date=<star3>>")
					+ "\n");
			// create announcement {targetfilterparams} {telefromnow} {tellfrommessage}
			botcode.append("+ [*] (announce|announcement) [*] (@targetWords) * with title * {weight=5}\n");
			// Target star2, text star3, title star4.
			botcode.append("- " + new DCResponseHelper("ann18").withAggr("action", "<star2>")
					.withActions("create announcement").withMessage("<star3>").withTime2("<date date=<star3>>")
					.withMessageTitle("<star4>").withTime("<date date=<star4>>") + "\n");
		}
		// shutdown script
		if (message.contains("shutdown")) {
			// {shutdowntask} {addto}
			botcode.append("+ [*] (add|include|schedule) [*] shutdown [*]\n");
			// The shutdown block opens on "shutdown". The task words passed on are the fixed
			// "shutdown", not a star.
			botcode.append("- " + new DCResponseHelper("sd01").withAggr("action", "").withTaskWords("shutdown")
					.withActions("add shutdown task") + "\n");

			// {execute} {shutdowntask}
			botcode.append("+ [*] (execute|run|initiate|start|carry out|perform) [*] (shutdown task) [*]\n");
			// The verb alternation is one capture. The action text "execute shutdown task now"
			// needs no task name.
			botcode.append("- "
					+ new DCResponseHelper("sd02").withAggr("action", "").withActions("execute shutdown task now")
					+ "\n");
		}
		// delete script
		if (message.contains("remove") || message.contains("delete")) {
			// {active shutdowntask}
			botcode.append("+ [*] (remove|delete) [*] (@shutdowntask) [*]\n");
			// The delete block opens on "remove" or "delete". (remove|delete) is star1 and the
			// named shutdown task star2.
			botcode.append("- " + new DCResponseHelper("rem01").withAggr("action", "").withActions("remove shutdown task").withShutDownTask("<star2>") + "\n");

			// {deletecommand} {announcement}
			botcode.append("+ [*] (delete|remove) [*] (@announcement) [*]\n");
			// Named announcement at star2; the action text uses an underscore,
			// "delete_announcement".
			botcode.append("- " + new DCResponseHelper("rem02").withAggr("action", "").withActions("delete_announcement").withAnnouncement("<star2>") + "\n");

			// {deletecommand} announcement
			botcode.append("+ [*] (delete|remove) [*] announcement [*]\n");
			// Bare announcement word, so no name is sent.
			botcode.append("- " +new DCResponseHelper("rem03").withAggr("action", "").withActions("delete_announcement") + "\n");
		}
		// switch script
		if (message.contains("turn") || message.contains("switch")) {
			// {turnon} {computer}
			botcode.append(
					"+ [*] (turn a computer on|switch on computer|switch on a computer|turn computer on|turn on computer) [*]{weight=2}\n");
			// The switch block opens on "turn" or "switch"; "turn" also matches "return". Turn-on
			// phrases map to the same "wake up" action as the wake block.
			botcode.append(
					"- " + new DCResponseHelper("switch01").withAggr("action", "").withActions("wake up") + "\n");

			// {turndown} {computer}
			botcode.append(
					"+ [*] (turn a computer down|switch off computer|switch off a computer|turn computer down|"
							+ "turn down computer) [*]{weight=3}\n");
			// Turn-down phrases map to "remote shutdown" with the fixed task words "turn down";
			// weight 3.
			botcode.append("- " + new DCResponseHelper("switch02").withAggr("action", "").withActions("remote shutdown").withTaskWords("turn down")
					+ "\n");

			// {turndown} {targetfilterparams}
			botcode.append("+ [*] (turn down|switch off) [*] (@targetWords) [*]{weight=3}\n");
			// Short verb with a target: the alternation is star1 and the target star2.
			botcode.append("- "
					+ new DCResponseHelper("switch03").withAggr("action", "<star2>").withActions("remote shutdown").withTaskWords("turn down") + "\n");

			// {turnon} {targetfilterparams}
			botcode.append("+ [*] (turn on|switch on) [*] (@targetWords) [*]{weight=2}\n");
			// Turn on with a target at star2 gives a wake-up action.
			botcode.append("- " + new DCResponseHelper("switch04").withAggr("action", "<star2>")
					.withActions("wake up") + "\n");

			// {turndown}
			botcode.append("+ [*] (turn down|switch off) [*]{weight=3}\n");
			// Turn down with no target, same action and task words.
			botcode.append("- " + new DCResponseHelper("switch03").withAggr("action", "")
					.withActions("remote shutdown").withTaskWords("turn down") + "\n");

			// {turnon}
			botcode.append("+ [*] (turn on|switch on) [*]{weight=2}\n");
			// Turn on alone: wake up with an empty aggregation.
			botcode.append("- " + new DCResponseHelper("switch04").withAggr("action", "")
					.withActions("wake up") + "\n");
		}

		// Unlike the keyword gates above, this flag depends on DCHelper list contents. It is kept
		// in a variable because the health-and-platform combination further down needs it.
		boolean healthStatus = checkWordsPresence(message, DCHelper.healthStatus);

		if (healthStatus) {

			// {healthstatus}
			botcode.append("+ [*] (@healthstatus) [*]{weight=3}\n");
			// Floating form with weight 3; the status word is star1.
			botcode.append(
					"- " + new DCResponseHelper("hs01").withAggr("api_query", "").withEndPoint("patch/allsystems")
							.withQueryOn("Patch Systems").withHealthStatus("<star1>")
					+ "\n");

			// {healthstatus}
			botcode.append("+ (@healthstatus) [*]{weight=4}\n");
			// Anchored form for messages that begin with the status word, with weight 4.
			botcode.append(
					"- " + new DCResponseHelper("hs02").withAggr("api_query", "").withEndPoint("patch/allsystems")
							.withQueryOn("Patch Systems").withHealthStatus("<star1>")
							+ "\n");

			// {healthstatus} {targetfilterparams}
			botcode.append("+ [*] (@healthstatus) [*] (@targetWords) [*]{weight=3}\n");
			// Status star1, target star2.
			botcode.append("- " + new DCResponseHelper("hs03").withAggr("api_query", "<star2>")
					.withEndPoint("patch/allsystems").withQueryOn("Patch Systems").withHealthStatus("<star1>")
					+ "\n");

			// {healthstatus} {targetfilterparams}
			botcode.append("+ (@healthstatus) [*] (@targetWords) [*]{weight=4}\n");
			// Anchored status then target, weight 4.
			botcode.append("- " + new DCResponseHelper("hs04").withAggr("api_query", "<star2>")
					.withEndPoint("patch/allsystems").withQueryOn("Patch Systems").withHealthStatus("<star1>")
					+ "\n");

			// {healthstatus} {summaryparams}
			botcode.append("+ [*] (@healthstatus) [*] (@healthstatus) [*]{weight=4}\n");
			// Two health-status captures in one message select a summary. Neither star is read,
			// and the response sets "Show Summary" instead of a status.
			botcode.append("- " + new DCResponseHelper("hs05").withAggr("api_query", "")
					.withEndPoint("patch/allsystems").withQueryOn("Patch Systems").withOperation("Show Summary")
					+ "\n");

			// {healthstatus} {summaryparams} {targetfilterparams}
			botcode.append("+ [*] (@healthstatus) [*] (@healthstatus) [*] (@targetWords) [*]{weight=4}\n");
			// Two status captures then a target at star3.
			botcode.append("- " + new DCResponseHelper("hs06").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allsystems").withQueryOn("Patch Systems").withOperation("Show Summary")
					+ "\n");
		}

		// Patch-status flag, reused by every combination block that involves patch status.
		boolean patchStatus = checkWordsPresence(message, DCHelper.patchStatus);
		if (patchStatus) {
			// { bypatchstatus }
			botcode.append("+ [*] (@patchstatus) [*]\n");
			// Patch list filtered by status: status star1, no target.
			botcode.append(
					"- " + new DCResponseHelper("ps01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPatchStatus("<star1>")
					+ "\n");

			// {bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@targetWords) [*]\n");
			// Status star1, target star2.
			botcode.append(
					"- " + new DCResponseHelper("ps02").withAggr("api_query", "<star2>")
							.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPatchStatus("<star1>")
					+ "\n");

			// {patchstatus} {summaryparams}
			botcode.append("+ [*] (@patchstatus) [*] (@patchstatus) [*]{weight=2}\n");
			// Two patch-status words select a summary over the "patch status" column with the
			// patch module.
			botcode.append("- " + new DCResponseHelper("ps03").withAggr("api_query", "")
					.withSearchColumn("patch status").withModule("patch").withEndPoint("patch/allpatches")
					.withQueryOn("All Patches").withOperation("Show Summary")
					+ "\n");

			// {patchstatus} {summaryparams} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@patchstatus) [*] (@targetWords) [*]{weight=3}\n");
			// Summary with a target at star3, after the two status captures.
			botcode.append("- " + new DCResponseHelper("ps04").withAggr("api_query", "<star3>")
					.withSearchColumn("patch status").withEndPoint("patch/allpatches").withQueryOn("All Patches")
					.withModule("patch").withOperation("Show Summary")
					+ "\n");

			// {seepatch} {patchstatus}
			botcode.append("+ [*] (@patchname) [*] (@patchstatus) [*]\n");
			// patchname star1, status star2, with "Show List". This rule is emitted only when the
			// patch-status flag is set, even though patchname comes from a different array.
			botcode.append(
					"- " + new DCResponseHelper("ps05").withAggr("api_query", "").withPatchName("<star1>")
							.withPatchStatus("<star2>").withEndPoint("patch/allpatches").withQueryOn("All Patches")
							.withOperation("Show List")
					+ "\n");

		}

		// Approval-status flag; its rules mirror the patch-status ones with withApprovalStatus and
		// the "approval status" column.
		boolean approvalStatus = checkWordsPresence(message, DCHelper.approvalStatus);
		if (approvalStatus) {
			// { byapprovalstatus }
			botcode.append("+ [*] (@approvalstatus) [*]\n");
			// Approval status star1.
			botcode.append(
					"- " + new DCResponseHelper("as01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withApprovalStatus("<star1>")
					+ "\n");

			// {byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("as02").withAggr("api_query", "<star2>")
							.withEndPoint("patch/allpatches").withQueryOn("All Patches").withApprovalStatus("<star1>")
					+ "\n");

			// {approvalstatus} {summaryparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@approvalstatus) [*]{weight=2}\n");
			// Two approval-status words select a summary over "approval status".
			botcode.append("- " + new DCResponseHelper("as03").withAggr("api_query", "")
					.withSearchColumn("approval status").withModule("patch").withEndPoint("patch/allpatches")
					.withQueryOn("All Patches").withOperation("Show Summary")
					+ "\n");

			// {approvalstatus} {summaryparams} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@approvalstatus) [*] (@targetWords) [*]{weight=3}\n");
			botcode.append("- " + new DCResponseHelper("as04").withAggr("api_query", "<star3>")
					.withSearchColumn("approval status").withEndPoint("patch/allpatches").withQueryOn("All Patches")
					.withModule("patch").withOperation("Show Summary")
					+ "\n");

			// {seepatch} {approvalstatus}
			botcode.append("+ [*] (@patchname) [*] (@approvalstatus) [*]\n");
			// patchname star1, approval status star2, "Show List".
			botcode.append(
					"- " + new DCResponseHelper("as05").withAggr("api_query", "").withPatchName("<star1>")
							.withApprovalStatus("<star2>").withEndPoint("patch/allpatches").withQueryOn("All Patches")
							.withOperation("Show List")
					+ "\n");

		}

		// Severity flag; the same five-rule shape, with the "severity" column.
		boolean severity = checkWordsPresence(message, DCHelper.severity);
		if (severity) {
			// { severitylevels }
			botcode.append("+ [*] (@severity) [*]\n");
			// Severity star1.
			botcode.append(
					"- " + new DCResponseHelper("sv01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star1>")
					+ "\n");

			// {severitylevels} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("sv02").withAggr("api_query", "<star2>")
							.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					+ "\n");

			// {severity} {summaryparams}
			botcode.append("+ [*] (@severity) [*] (@severity) [*]{weight=2}\n");
			// Two severity words select a summary over "severity".
			botcode.append("- " + new DCResponseHelper("sv03").withAggr("api_query", "")
					.withSearchColumn("severity").withModule("patch").withEndPoint("patch/allpatches")
					.withQueryOn("All Patches").withOperation("Show Summary")
					+ "\n");

			// {severity} {summaryparams} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@severity) [*] (@targetWords) [*]{weight=3}\n");
			botcode.append("- " + new DCResponseHelper("sv04").withAggr("api_query", "<star3>")
					.withSearchColumn("severity").withEndPoint("patch/allpatches").withQueryOn("All Patches")
					.withModule("patch").withOperation("Show Summary")
					+ "\n");

			// {seepatch} {severitylevel}
			botcode.append("+ [*] (@patchname) [*] (@severity) [*]\n");
			// patchname star1, severity star2.
			botcode.append(
					"- " + new DCResponseHelper("sv05").withAggr("api_query", "").withPatchName("<star1>")
							.withSeverity("<star2>").withEndPoint("patch/allpatches").withQueryOn("All Patches")
							.withOperation("Show List")
					+ "\n");

		}
		
		// Platform flag; it is the only vocabulary flag also combined with health status.
		boolean platform = checkWordsPresence(message, DCHelper.platform);
		
		if (platform) {
			// { byplatform }
			botcode.append("+ [*] (@platform) [*]\n");
			// Platform star1.
			botcode.append(
					"- " + new DCResponseHelper("pl01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star1>")
					+ "\n");

			// { byplatform } targetfilterparams
			botcode.append("+ [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("pl02").withAggr("api_query", "<star2>")
							.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star1>")
					+ "\n");

			// { platform } summaryparams
			botcode.append("+ [*] (@platform) [*] (@platform) [*]{weight=2}\n");
			// Two platform words select a summary over "platform".
			botcode.append("- " + new DCResponseHelper("pl03").withAggr("api_query", "")
					.withSearchColumn("platform").withModule("patch").withEndPoint("patch/allpatches")
					.withQueryOn("All Patches").withOperation("Show Summary")
					+ "\n");

			// { platform } summaryparams targetfilterparams
			botcode.append("+ [*] (@platform) [*] (@platform) [*] (@targetWords) [*]{weight=3}\n");
			botcode.append("- " + new DCResponseHelper("pl04").withAggr("api_query", "<star3>")
					.withSearchColumn("platform").withEndPoint("patch/allpatches").withQueryOn("All Patches")
					.withModule("patch").withOperation("Show Summary")
					+ "\n");

			// { see } { by platform}
			botcode.append("+ [*] (@patchname) [*] (@platform) [*]\n");
			// patchname star1, platform star2.
			botcode.append(
					"- " + new DCResponseHelper("pl05").withAggr("api_query", "").withPatchName("<star1>")
							.withPlatform("<star2>").withEndPoint("patch/allpatches").withQueryOn("All Patches")
							.withOperation("Show List")
					+ "\n");

		}

		if (healthStatus && platform) {
			// {healthstatus} { platform }
			botcode.append("+ [*] (@healthstatus) [*] (@platform) [*]{weight=3}\n");
			// Health status with platform queries patch/allsystems rather than all patches. Both
			// word orders are covered, and only the health-first order has anchored weight-4
			// variants. Health status is star1 and platform star2.
			botcode.append(
					"- " + new DCResponseHelper("hp01").withAggr("api_query", "").withEndPoint("patch/allsystems")
							.withPlatform("<star2>").withQueryOn("Patch Systems").withHealthStatus("<star1>")
					+ "\n");

			// {healthstatus} { platform }
			botcode.append("+ (@healthstatus) [*] (@platform) [*]{weight=4}\n");
			// Anchored health-first form with weight 4.
			botcode.append(
					"- " + new DCResponseHelper("hp02").withAggr("api_query", "").withEndPoint("patch/allsystems")
							.withPlatform("<star2>").withQueryOn("Patch Systems").withHealthStatus("<star1>")
					+ "\n");

			// {healthstatus} { platform } targetfilterparams
			botcode.append("+ [*] (@healthstatus) [*] (@platform) [*] (@targetWords) [*]{weight=3}\n");
			// Target after two captures is star3.
			botcode.append(
					"- " + new DCResponseHelper("hp03").withAggr("api_query", "<star3>")
							.withEndPoint("patch/allsystems").withPlatform("<star2>").withQueryOn("Patch Systems")
							.withHealthStatus("<star1>")
					+ "\n");

			// {healthstatus} { platform } targetfilterparams
			botcode.append("+ (@healthstatus) [*] (@platform) [*] (@targetWords) [*]{weight=4}\n");
			// Anchored health-first form with a target, weight 4.
			botcode.append(
					"- " + new DCResponseHelper("hp04").withAggr("api_query", "<star3>")
							.withEndPoint("patch/allsystems").withPlatform("<star2>").withQueryOn("Patch Systems")
							.withHealthStatus("<star1>")
					+ "\n");

			// { byplatform } {healthstatus}
			botcode.append("+ [*] (@platform) [*] (@healthstatus) [*]{weight=3}\n");
			// Platform first: platform star1 and health status star2, so the reads swap.
			botcode.append(
					"- " + new DCResponseHelper("hp05").withAggr("api_query", "").withEndPoint("patch/allsystems")
							.withPlatform("<star1>").withQueryOn("Patch Systems").withHealthStatus("<star2>")
					+ "\n");

			// { byplatform } {healthstatus} targetfilterparams
			botcode.append("+ [*] (@platform) [*] (@healthstatus) [*] (@targetWords) [*]{weight=4}\n");
			// Platform, health, target at stars 1 to 3.
			botcode.append(
					"- " + new DCResponseHelper("hp06").withAggr("api_query", "<star3>")
							.withEndPoint("patch/allsystems").withPlatform("<star1>").withQueryOn("Patch Systems")
							.withHealthStatus("<star2>")
					+ "\n");
		}

		if (patchStatus && approvalStatus) {
			// {byapprovalstatus}{bypatchstatus}
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*]\n");
			// Pair block: four rules, each word order with and without a trailing target. The star
			// read by each setter follows word order, and the target is star3 after two captures.
			// Swapping a trigger's order without swapping its stars would send approval values
			// into the patch-status field.
			botcode.append(
					"- " + new DCResponseHelper("pa01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withApprovalStatus("<star1>").withPatchStatus("<star2>")
					+ "\n");
			// {byapprovalstatus}{bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			// Approval star1, patch status star2, target star3.
			botcode.append("- " + new DCResponseHelper("pa02").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withApprovalStatus("<star1>")
					.withPatchStatus("<star2>") + "\n");
			// {bypatchstatus}{byapprovalstatus}
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*]\n");
			// Patch status first: approval moves to star2.
			botcode.append(
					"- " + new DCResponseHelper("pa03").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withApprovalStatus("<star2>").withPatchStatus("<star1>")
					+ "\n");
			// {bypatchstatus} {byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			// Patch status star1, approval star2, target star3.
			botcode.append("- " + new DCResponseHelper("pa04").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withApprovalStatus("<star2>")
					.withPatchStatus("<star1>") + "\n");

		}
		if (patchStatus && severity) {
			// {severitylevels} {bypatchstatus}
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*]\n");
			// Severity and patch status in both orders, built the same way as the approval pair.
			botcode.append(
					"- " + new DCResponseHelper("psv01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star1>").withPatchStatus("<star2>")
					+ "\n");
			// {severitylevels} {bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("psv02").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withPatchStatus("<star2>") + "\n");
			// {bypatchstatus}{severitylevel}
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*]\n");
			// Patch status first: severity star2.
			botcode.append(
					"- " + new DCResponseHelper("psv03").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star2>").withPatchStatus("<star1>")
					+ "\n");
			// {bypatchstatus} {severitylevel} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("psv04").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withPatchStatus("<star1>") + "\n");
		}

		if (severity && approvalStatus) {
			// {severitylevels} {byapprovalstatus}
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*]\n");
			// Severity and approval pair; severity star1, approval star2.
			botcode.append(
					"- " + new DCResponseHelper("sva01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star1>").withApprovalStatus("<star2>")
					+ "\n");
			// {severitylevels} {byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sva02").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withApprovalStatus("<star2>") + "\n");
			// {byapprovalstatus}{severitylevel}
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*]\n");
			// Approval first: approval star1, severity star2.
			botcode.append(
					"- " + new DCResponseHelper("sva03").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withApprovalStatus("<star1>").withSeverity("<star2>")
					+ "\n");
			// {byapprovalstatus} {severitylevels} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sva04").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withApprovalStatus("<star1>")
					.withSeverity("<star2>") + "\n");
		}

		if (severity && platform) {
			// {severitylevels} {byplatform}
			botcode.append("+ [*] (@severity) [*] (@platform) [*]\n");
			// Severity and platform pair; severity star1, platform star2.
			botcode.append(
					"- " + new DCResponseHelper("svp01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star1>").withPlatform("<star2>")
					+ "\n");
			// {severitylevels} {byplatform} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("svp02").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withPlatform("<star2>") + "\n");
			// {byplatform}{severitylevel}
			botcode.append("+ [*] (@platform) [*] (@severity) [*]\n");
			// Platform first: platform star1, severity star2.
			botcode.append(
					"- " + new DCResponseHelper("svp03").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star1>").withSeverity("<star2>")
					+ "\n");
			// {byplatform} {severitylevel} {targetfilterparams}
			botcode.append("+ [*] (@platform) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("svp04").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star1>")
					.withSeverity("<star2>") + "\n");
		}
		
		if (patchStatus && platform) {
			// {byplatform} {bypatchstatus}
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*]\n");
			// Platform and patch status pair; platform star1, patch status star2.
			botcode.append(
					"- " + new DCResponseHelper("psp01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star1>").withPatchStatus("<star2>")
					+ "\n");
			// {platform} {bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("psp02").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star1>")
					.withPatchStatus("<star2>") + "\n");
			// {bypatchstatus}{byplatform}
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*]\n");
			// Patch status first: patch status star1, platform star2.
			botcode.append(
					"- " + new DCResponseHelper("psp03").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star2>").withPatchStatus("<star1>")
					+ "\n");
			// {bypatchstatus} {byplatform} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("psp04").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star2>")
					.withPatchStatus("<star1>") + "\n");
		}
		
		if (platform && approvalStatus) {
			// {byplatform} {byapprovalstatus}
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*]\n");
			// Platform and approval pair; platform star1, approval star2.
			botcode.append(
					"- " + new DCResponseHelper("ap01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star1>").withApprovalStatus("<star2>")
					+ "\n");
			// {byplatform} {byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("ap02").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star1>")
					.withApprovalStatus("<star2>") + "\n");
			// {byapprovalstatus}{byplatform}
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*]\n");
			// Approval first: approval star1, platform star2.
			botcode.append(
					"- " + new DCResponseHelper("ap03").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withApprovalStatus("<star1>").withPlatform("<star2>")
					+ "\n");
			// {byapprovalstatus} {byplatform} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("ap04").withAggr("api_query", "<star3>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withApprovalStatus("<star1>")
					.withPlatform("<star2>") + "\n");
		}

		if (severity && approvalStatus && patchStatus) {
			// {severitylevels}{byapprovalstatus}{bypatchstatus}
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*] (@patchstatus) [*]\n");
			// Triple block: all six orderings of severity, approval and patch status, each with
			// and without a trailing target, 12 rules in all. Each setter reads the star of its
			// word's position, and a target in these rules is star4.
			botcode.append("- " + new DCResponseHelper("sap01").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withApprovalStatus("<star2>").withPatchStatus("<star3>") + "\n");
			// {severitylevels}{byapprovalstatus}{bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap02").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withApprovalStatus("<star2>").withPatchStatus("<star3>") + "\n");
			// {byapprovalstatus}{severitylevels}{bypatchstatus}
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*] (@patchstatus) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap03").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withApprovalStatus("<star1>").withPatchStatus("<star3>") + "\n");
			// {byapprovalstatus}{severitylevels}{bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap04").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withApprovalStatus("<star1>").withPatchStatus("<star3>") + "\n");
			// {bypatchstatus}{severitylevels}{byapprovalstatus}
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*] (@approvalstatus) [*]\n");
			// Trace: patchstatus star1, severity star2, approvalstatus star3. So withSeverity
			// reads <star2>, withApprovalStatus <star3> and withPatchStatus <star1>.
			botcode.append("- " + new DCResponseHelper("sap05").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withApprovalStatus("<star3>").withPatchStatus("<star1>") + "\n");
			// {bypatchstatus}{severitylevels}{byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap06").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withApprovalStatus("<star3>").withPatchStatus("<star1>") + "\n");
			// {bypatchstatus}{byapprovalstatus}{severitylevels}
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*] (@severity) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap07").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withApprovalStatus("<star2>").withPatchStatus("<star1>") + "\n");
			// {bypatchstatus}{byapprovalstatus}{severitylevels} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap08").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withApprovalStatus("<star2>").withPatchStatus("<star1>") + "\n");
			// {severitylevels}{bypatchstatus}{byapprovalstatus}
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*] (@approvalstatus) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap09").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withApprovalStatus("<star3>").withPatchStatus("<star2>") + "\n");
			// {severitylevels}{bypatchstatus} {byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap10").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withApprovalStatus("<star3>").withPatchStatus("<star2>") + "\n");
			// {byapprovalstatus}{bypatchstatus}{severitylevel}
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*] (@severity) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap11").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withApprovalStatus("<star1>").withPatchStatus("<star2>") + "\n");
			// {byapprovalstatus}{bypatchstatus}{severitylevel} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sap12").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withApprovalStatus("<star1>").withPatchStatus("<star2>") + "\n");

		}

		if (platform && approvalStatus && patchStatus) {
			// {byplatform} {byapprovalstatus} {bypatchstatus}
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*] (@patchstatus) [*]\n");
			// Triple of platform, approval and patch status: again six orderings times two, with
			// the target at star4 when present.
			botcode.append("- " + new DCResponseHelper("pap01").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star1>")
					.withApprovalStatus("<star2>").withPatchStatus("<star3>") + "\n");
			// {byplatform} {byapprovalstatus} {bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap02").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star1>")
					.withApprovalStatus("<star2>").withPatchStatus("<star3>") + "\n");
			// {byapprovalstatus}{byplatform}{bypatchstatus}
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*] (@patchstatus) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap03").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star2>")
					.withApprovalStatus("<star1>").withPatchStatus("<star3>") + "\n");
			// {byapprovalstatus}{byplatform}{bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap04").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star2>")
					.withApprovalStatus("<star1>").withPatchStatus("<star3>") + "\n");
			// {bypatchstatus}{byplatform}{byapprovalstatus}
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*] (@approvalstatus) [*]\n");
			// Trace: patchstatus star1, platform star2, approvalstatus star3.
			botcode.append("- " + new DCResponseHelper("pap05").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star2>")
					.withApprovalStatus("<star3>").withPatchStatus("<star1>") + "\n");
			// {bypatchstatus}{byplatform}{byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap06").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star2>")
					.withApprovalStatus("<star3>").withPatchStatus("<star1>") + "\n");
			// {bypatchstatus}{byapprovalstatus}{byplatform}
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*] (@platform) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap07").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star3>")
					.withApprovalStatus("<star2>").withPatchStatus("<star1>") + "\n");
			// {bypatchstatus}{byapprovalstatus}{byplatform} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap08").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star3>")
					.withApprovalStatus("<star2>").withPatchStatus("<star1>") + "\n");
			
			
			// {byplatform}{bypatchstatus}{byapprovalstatus}
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*] (@approvalstatus) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap09").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star1>")
					.withApprovalStatus("<star3>").withPatchStatus("<star2>") + "\n");
			// {byplatform}{bypatchstatus}{byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap10").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star1>")
					.withApprovalStatus("<star3>").withPatchStatus("<star2>") + "\n");
			// {byapprovalstatus}{bypatchstatus}{byplatform}
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*] (@platform) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap11").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star3>")
					.withApprovalStatus("<star1>").withPatchStatus("<star2>") + "\n");
			// {byapprovalstatus}{bypatchstatus}{byplatform} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("pap12").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star3>")
					.withApprovalStatus("<star1>").withPatchStatus("<star2>") + "\n");

		}
		
		if (severity && platform && patchStatus) {
			// {severitylevels}{byplatform}{bypatchstatus}
			botcode.append("+ [*] (@severity) [*] (@platform) [*] (@patchstatus) [*]\n");
			// Triple of severity, platform and patch status, six orderings times two.
			botcode.append("- " + new DCResponseHelper("spp01").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withPlatform("<star2>").withPatchStatus("<star3>") + "\n");
			// {severitylevels}{byplatform}{bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@platform) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp02").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withPlatform("<star2>").withPatchStatus("<star3>") + "\n");
			// {byplatform}{severitylevels}{bypatchstatus}
			botcode.append("+ [*] (@platform) [*] (@severity) [*] (@patchstatus) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp03").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withPlatform("<star1>").withPatchStatus("<star3>") + "\n");
			// {byplatform}{severitylevels}{bypatchstatus} {targetfilterparams}
			botcode.append("+ [*] (@platform) [*] (@severity) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp04").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withPlatform("<star1>").withPatchStatus("<star3>") + "\n");
			// {bypatchstatus}{severitylevels}{byplatform}
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*] (@platform) [*]\n");
			// Trace: patchstatus star1, severity star2, platform star3.
			botcode.append("- " + new DCResponseHelper("spp05").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withPlatform("<star3>").withPatchStatus("<star1>") + "\n");
			// {bypatchstatus}{severitylevels}{byplatform} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp06").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withPlatform("<star3>").withPatchStatus("<star1>") + "\n");
			// {bypatchstatus}{byplatform}{severitylevels}
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*] (@severity) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp07").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withPlatform("<star2>").withPatchStatus("<star1>") + "\n");
			// {bypatchstatus}{byplatform}{severitylevels} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp08").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withPlatform("<star2>").withPatchStatus("<star1>") + "\n");
			// {severitylevels}{bypatchstatus}{byplatform}
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*] (@platform) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp09").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withPlatform("<star3>").withPatchStatus("<star2>") + "\n");
			// {severitylevels}{bypatchstatus}{byplatform} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp10").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withPlatform("<star3>").withPatchStatus("<star2>") + "\n");
			// {byplatform}{bypatchstatus}{severitylevel}
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*] (@severity) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp11").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withPlatform("<star1>").withPatchStatus("<star2>") + "\n");
			// {byplatform}{bypatchstatus}{severitylevel} {targetfilterparams}
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("spp12").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withPlatform("<star1>").withPatchStatus("<star2>") + "\n");

		}

		if (severity && approvalStatus && platform) {
			// {severitylevels}{byapprovalstatus}{byplatform}
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*] (@platform) [*]\n");
			// Triple of severity, approval and platform, six orderings times two.
			botcode.append("- " + new DCResponseHelper("sasp01").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withApprovalStatus("<star2>").withPlatform("<star3>") + "\n");
			// {severitylevels}{byapprovalstatus}{byplatform} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp02").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withApprovalStatus("<star2>").withPlatform("<star3>") + "\n");
			// {byapprovalstatus}{severitylevels}{byplatform}
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*] (@platform) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp03").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withApprovalStatus("<star1>").withPlatform("<star3>") + "\n");
			// {byapprovalstatus}{severitylevels}{byplatform} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp04").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withApprovalStatus("<star1>").withPlatform("<star3>") + "\n");
			// {byplatform}{severitylevels}{byapprovalstatus}
			botcode.append("+ [*] (@platform) [*] (@severity) [*] (@approvalstatus) [*]\n");
			// Trace: platform star1, severity star2, approvalstatus star3.
			botcode.append("- " + new DCResponseHelper("sasp05").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withApprovalStatus("<star3>").withPlatform("<star1>") + "\n");
			// {byplatform}{severitylevels}{byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@platform) [*] (@severity) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp06").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>")
					.withApprovalStatus("<star3>").withPlatform("<star1>") + "\n");
			// {byplatform}{byapprovalstatus}{severitylevels}
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*] (@severity) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp07").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withApprovalStatus("<star2>").withPlatform("<star1>") + "\n");
			// {byplatform}{byapprovalstatus}{severitylevels} {targetfilterparams}
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp08").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withApprovalStatus("<star2>").withPlatform("<star1>") + "\n");
			// {severitylevels}{byplatform}{byapprovalstatus}
			botcode.append("+ [*] (@severity) [*] (@platform) [*] (@approvalstatus) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp09").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withApprovalStatus("<star3>").withPlatform("<star2>") + "\n");
			// {severitylevels}{byplatform}{byapprovalstatus} {targetfilterparams}
			botcode.append("+ [*] (@severity) [*] (@platform) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp10").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star1>")
					.withApprovalStatus("<star3>").withPlatform("<star2>") + "\n");
			// {byapprovalstatus}{byplatform}{severitylevel}
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*] (@severity) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp11").withAggr("api_query", "")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withApprovalStatus("<star1>").withPlatform("<star2>") + "\n");
			// {byapprovalstatus}{byplatform}{severitylevel} {targetfilterparams}
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("sasp12").withAggr("api_query", "<star4>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>")
					.withApprovalStatus("<star1>").withPlatform("<star2>") + "\n");

		}

		
		
		if(severity && approvalStatus && platform && patchStatus) {
			
			//{patchstatus}{severitylevels}{byapprovalstatus}{byplatform}
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*] (@approvalstatus) [*] (@platform) [*]\n");
			// Quad block: each of the 24 orderings of the four filters appears, and each is
			// followed by a target variant, 48 rules in all. Trace for this trigger: patchstatus
			// star1, severity star2, approvalstatus star3, platform star4.
			botcode.append(
					"- " + new DCResponseHelper("af01").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star2>").withApprovalStatus("<star3>").withPlatform("<star4>").withPatchStatus("<star1>")
							+ "\n");
			
			// {patchstatus} {severitylevels}{byapprovalstatus}{byplatform} {targetfilterparams}
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*] (@approvalstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			// Target variants add (@targetWords) as star5, which the aggregation reads.
			botcode.append("- " + new DCResponseHelper("af02").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>").withApprovalStatus("<star3>").withPlatform("<star4>").withPatchStatus("<star1>")+ "\n");
			// {bypatchstatus}{byapprovalstatus}{severitylevels}{byplatform}
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*] (@severity) [*] (@platform) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af03").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star3>").withApprovalStatus("<star2>").withPlatform("<star4>").withPatchStatus("<star1>") + "\n");
			
			// Target variant of af03: patchstatus 1, approval 2, severity 3, platform 4, target 5.
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*] (@severity) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af04").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>").withApprovalStatus("<star2>").withPlatform("<star4>").withPatchStatus("<star1>") + "\n");
			
			//{bypatchstatus}{byplatform}{severitylevels}{byapprovalstatus}
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*] (@severity) [*] (@approvalstatus) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af05").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star3>").withApprovalStatus("<star4>").withPlatform("<star2>").withPatchStatus("<star1>") + "\n");
			
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*] (@severity) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af06").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>").withApprovalStatus("<star4>").withPlatform("<star2>").withPatchStatus("<star1>") + "\n");
			
			//{bypatchstatus}{byplatform}{byapprovalstatus}{severitylevels}
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*] (@approvalstatus) [*] (@severity) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af07").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star4>").withApprovalStatus("<star3>").withPlatform("<star2>").withPatchStatus("<star1>") + "\n");
			
			botcode.append("+ [*] (@patchstatus) [*] (@platform) [*] (@approvalstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af08").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star4>").withApprovalStatus("<star3>").withPlatform("<star2>").withPatchStatus("<star1>") + "\n");
			
			
			
			//{bypatchstatus}{severitylevels}{byplatform}{byapprovalstatus}
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*] (@platform) [*] (@approvalstatus) [*]\n");
			// Trace: patchstatus star1, severity star2, platform star3, approvalstatus star4, so
			// approval reads <star4>.
			botcode.append(
					"- " + new DCResponseHelper("af09").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star2>").withApprovalStatus("<star4>").withPlatform("<star3>").withPatchStatus("<star1>") + "\n");
			
			botcode.append("+ [*] (@patchstatus) [*] (@severity) [*] (@platform) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af10").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>").withApprovalStatus("<star4>").withPlatform("<star3>").withPatchStatus("<star1>") + "\n");
			
			//{bypatchstatus}{byapprovalstatus}{byplatform}{severitylevels}
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*] (@platform) [*] (@severity) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af11").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star4>").withApprovalStatus("<star2>").withPlatform("<star3>").withPatchStatus("<star1>") + "\n");
			
			botcode.append("+ [*] (@patchstatus) [*] (@approvalstatus) [*] (@platform) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af12").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star4>").withApprovalStatus("<star2>").withPlatform("<star3>").withPatchStatus("<star1>") + "\n");
			
			//{byseveritylevels}{byplatform}{byapprovalstatus}{bypatchstatus}
			botcode.append("+ [*] (@severity) [*] (@platform) [*] (@approvalstatus) [*] (@patchstatus) [*]\n");
			// Severity-first orderings: severity is star1 in each, and the remaining three stars
			// follow word order.
			botcode.append(
					"- " + new DCResponseHelper("af13").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star2>").withApprovalStatus("<star3>").withPatchStatus("<star4>").withSeverity("<star1>") + "\n");
			
			botcode.append("+ [*] (@severity) [*] (@platform) [*] (@approvalstatus) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af14").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star2>").withApprovalStatus("<star3>").withPatchStatus("<star4>").withSeverity("<star1>") + "\n");
			//{byseveritylevels}{byapprovalstatus}{byplatform}{bypatchstatus}
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*] (@platform) [*] (@patchstatus) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af15").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star3>").withApprovalStatus("<star2>").withPatchStatus("<star4>").withSeverity("<star1>") + "\n");
			
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*] (@platform) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af16").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star3>").withApprovalStatus("<star2>").withPatchStatus("<star4>").withSeverity("<star1>") + "\n");
			
			
			//{byseveritylevels}{bypatchstatus}{byplatform}{byapprovalstatus}
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*] (@platform) [*] (@approvalstatus) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af17").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star3>").withApprovalStatus("<star4>").withPatchStatus("<star2>").withSeverity("<star1>") + "\n");
			
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*] (@platform) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af18").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star3>").withApprovalStatus("<star4>").withPatchStatus("<star2>").withSeverity("<star1>") + "\n");
			
			//{byseveritylevels}{bypatchstatus}{byapprovalstatus}{byplatform}
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*] (@approvalstatus) [*] (@platform) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af19").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star4>").withApprovalStatus("<star3>").withPatchStatus("<star2>").withSeverity("<star1>") + "\n");
			
			botcode.append("+ [*] (@severity) [*] (@patchstatus) [*] (@approvalstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af20").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star4>").withApprovalStatus("<star3>").withPatchStatus("<star2>").withSeverity("<star1>") + "\n");
			
			//{byseveritylevels}{byplatform}{bypatchstatus}{byapprovalstatus}
			botcode.append("+ [*] (@severity) [*] (@platform) [*] (@patchstatus) [*] (@approvalstatus) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af21").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star2>").withApprovalStatus("<star4>").withPatchStatus("<star3>").withSeverity("<star1>") + "\n");
			
			
			botcode.append("+ [*] (@severity) [*] (@platform) [*] (@patchstatus) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af22").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star2>").withApprovalStatus("<star4>").withPatchStatus("<star3>").withSeverity("<star1>") + "\n");
			
			//{byseveritylevels}{byapprovalstatus}{bypatchstatus}{byplatform}
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*] (@patchstatus) [*] (@platform) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af23").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withPlatform("<star4>").withApprovalStatus("<star2>").withPatchStatus("<star3>").withSeverity("<star1>") + "\n");
			
			
			botcode.append("+ [*] (@severity) [*] (@approvalstatus) [*] (@patchstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af24").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withPlatform("<star4>").withApprovalStatus("<star2>").withPatchStatus("<star3>").withSeverity("<star1>") + "\n");
			
			
			
			//{byapprovalstatus}{byseveritylevels}{byplatform}{bypatchstatus}
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*] (@platform) [*] (@patchstatus) [*]\n");
			// Approval-first orderings: approval is star1 in each.
			botcode.append(
					"- " + new DCResponseHelper("af25").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star2>").withPlatform("<star3>").withPatchStatus("<star4>").withApprovalStatus("<star1>") + "\n");
			
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*] (@platform) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af26").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>").withPlatform("<star3>").withPatchStatus("<star4>").withApprovalStatus("<star1>") + "\n");
			
			//{byapprovalstatus}{byplatform}{byseveritylevels}{bypatchstatus}
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*] (@severity) [*] (@patchstatus) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af27").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star3>").withPlatform("<star2>").withPatchStatus("<star4>").withApprovalStatus("<star1>") + "\n");
			
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*] (@severity) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af28").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>").withPlatform("<star2>").withPatchStatus("<star4>").withApprovalStatus("<star1>") + "\n");
			
			//{byapprovalstatus}{bypatchstatus}{byseveritylevels}{byplatform}
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*] (@severity) [*] (@platform) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af29").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star3>").withPlatform("<star4>").withPatchStatus("<star2>").withApprovalStatus("<star1>") + "\n");
			
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*] (@severity) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af30").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>").withPlatform("<star4>").withPatchStatus("<star2>").withApprovalStatus("<star1>") + "\n");
			
			//{byapprovalstatus}{bypatchstatus}{byplatform}{byseveritylevels}
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*] (@platform) [*] (@severity) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af31").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star4>").withPlatform("<star3>").withPatchStatus("<star2>").withApprovalStatus("<star1>") + "\n");
			
			botcode.append("+ [*] (@approvalstatus) [*] (@patchstatus) [*] (@platform) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af32").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star4>").withPlatform("<star3>").withPatchStatus("<star2>").withApprovalStatus("<star1>") + "\n");
			
			//{byapprovalstatus}{byseveritylevels}{bypatchstatus}{byplatform}
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*] (@patchstatus) [*] (@platform) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af33").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star2>").withPlatform("<star4>").withPatchStatus("<star3>").withApprovalStatus("<star1>") + "\n");
			
			
			botcode.append("+ [*] (@approvalstatus) [*] (@severity) [*] (@patchstatus) [*] (@platform) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af34").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>").withPlatform("<star4>").withPatchStatus("<star3>").withApprovalStatus("<star1>") + "\n");
			
			//{byapprovalstatus}{byplatform}{bypatchstatus}{byseveritylevels}
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*] (@patchstatus) [*] (@severity) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af35").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star4>").withPlatform("<star2>").withPatchStatus("<star3>").withApprovalStatus("<star1>") + "\n");
			
			
			botcode.append("+ [*] (@approvalstatus) [*] (@platform) [*] (@patchstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af36").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star4>").withPlatform("<star2>").withPatchStatus("<star3>").withApprovalStatus("<star1>") + "\n");
			
			//{byplatform}{byseveritylevels}{byapprovalstatus}{bypatchstatus}
			botcode.append("+ [*] (@platform) [*] (@severity) [*] (@approvalstatus) [*] (@patchstatus) [*]\n");
			// Platform-first orderings: platform is star1 in each.
			botcode.append(
					"- " + new DCResponseHelper("af37").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star2>").withApprovalStatus("<star3>").withPatchStatus("<star4>").withPlatform("<star1>") + "\n");
			
			botcode.append("+ [*] (@platform) [*] (@severity) [*] (@approvalstatus) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af38").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>").withApprovalStatus("<star3>").withPatchStatus("<star4>").withPlatform("<star1>") + "\n");
			
			//{byplatform}{byapprovalstatus}{byseveritylevels}{bypatchstatus}
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*] (@severity) [*] (@patchstatus) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af39").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star3>").withApprovalStatus("<star2>").withPatchStatus("<star4>").withPlatform("<star1>") + "\n");
			
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*] (@severity) [*] (@patchstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af40").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>").withApprovalStatus("<star2>").withPatchStatus("<star4>").withPlatform("<star1>") + "\n");
			
			
			//{byplatform}{bypatchstatus}{byseveritylevels}{byapprovalstatus}
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*] (@severity) [*] (@approvalstatus) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af41").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star3>").withApprovalStatus("<star4>").withPatchStatus("<star2>").withPlatform("<star1>") + "\n");
			
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*] (@severity) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af42").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star3>").withApprovalStatus("<star4>").withPatchStatus("<star2>").withPlatform("<star1>") + "\n");
			
			//{byplatform}{bypatchstatus}{byapprovalstatus}{byseveritylevels}
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*] (@approvalstatus) [*] (@severity) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af43").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star4>").withApprovalStatus("<star3>").withPatchStatus("<star2>").withPlatform("<star1>") + "\n");
			
			botcode.append("+ [*] (@platform) [*] (@patchstatus) [*] (@approvalstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af44").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star4>").withApprovalStatus("<star3>").withPatchStatus("<star2>").withPlatform("<star1>") + "\n");
			
			//{byplatform}{byseveritylevels}{bypatchstatus}{byapprovalstatus}
			botcode.append("+ [*] (@platform) [*] (@severity) [*] (@patchstatus) [*] (@approvalstatus) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af45").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star2>").withApprovalStatus("<star4>").withPatchStatus("<star3>").withPlatform("<star1>") + "\n");
			
			botcode.append("+ [*] (@platform) [*] (@severity) [*] (@patchstatus) [*] (@approvalstatus) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af46").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star2>").withApprovalStatus("<star4>").withPatchStatus("<star3>").withPlatform("<star1>") + "\n");
			
			//{byplatform}{byapprovalstatus}{bypatchstatus}{byseveritylevels}
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*] (@patchstatus) [*] (@severity) [*]\n");
			botcode.append(
					"- " + new DCResponseHelper("af47").withAggr("api_query", "").withEndPoint("patch/allpatches")
							.withQueryOn("All Patches").withSeverity("<star4>").withApprovalStatus("<star2>").withPatchStatus("<star3>").withPlatform("<star1>") + "\n");
			
			botcode.append("+ [*] (@platform) [*] (@approvalstatus) [*] (@patchstatus) [*] (@severity) [*] (@targetWords) [*]\n");
			botcode.append("- " + new DCResponseHelper("af48").withAggr("api_query", "<star5>")
					.withEndPoint("patch/allpatches").withQueryOn("All Patches").withSeverity("<star4>").withApprovalStatus("<star2>").withPatchStatus("<star3>").withPlatform("<star1>") + "\n");
			
			
			
		}
		
		
		// From here on, rules are appended for every message, regardless of keywords or flags.
		botcode.append("+ [*] (@softwarename) [*] (@swtype) [*]{weight=2}\n");
		// Software name with software type: softwarename star1 and swtype star2, as a list from
		// inventory/software.
		botcode.append("- " + new DCResponseHelper("gen01").withAggr("api_query", "")
				.withEndPoint("inventory/software").withSoftwareName("<star1>").withQueryOn("Software")
				.withOperation("Show List").withSwType("<star2>")
				+ "\n");

		botcode.append("+ [*] (@softwarename) [*] (@categoryfilterparams) [*]{weight=2}\n");
		// Software name with category: softwarename star1 and category star2.
		botcode.append("- " + new DCResponseHelper("gen02").withAggr("api_query", "")
				.withEndPoint("inventory/software").withSoftwareName("<star1>").withQueryOn("Software")
				.withOperation("Show List").withCategory("<star2>")
				+ "\n");

		botcode.append("+ [*] (@hardwaretypefilterparams) [*]\n");
		// Hardware type alone, with no weight.
		botcode.append("- " + new DCResponseHelper("gen03").withAggr("api_query", "").withEndPoint("inventory/hardware")
				.withQueryOn("Hardware").withHwType("<star1>")
				+ "\n");

		botcode.append("+ [*] (@hardwaretypefilterparams) [*] (@targetWords) [*]\n");
		// Hardware type star1, target star2.
		botcode.append("- " + new DCResponseHelper("gen04").withAggr("api_query", "<star2>")
				.withEndPoint("inventory/hardware").withQueryOn("Hardware").withHwType("<star1>")
				+ "\n");

		botcode.append("+ [*] (@hardwaremanufacturerfilterparams) [*] (@hardwaretypefilterparams) [*]\n");
		// Manufacturer then type: manufacturer star1, type star2.
		botcode.append("- "
				+ new DCResponseHelper("gen05").withAggr("api_query", "").withEndPoint("inventory/hardware")
						.withQueryOn("Hardware").withHwType("<star2>").withHwManufacturer("<star1>")
				+ "\n");

		botcode.append("+ [*] (@hardwaremanufacturerfilterparams) [*] (@hardwaretypefilterparams) [*] (@targetWords) [*]\n");
		// Manufacturer, type, target at stars 1 to 3.
		botcode.append("- "
				+ new DCResponseHelper("gen06").withAggr("api_query", "<star3>").withEndPoint("inventory/hardware")
						.withQueryOn("Hardware").withHwType("<star2>").withHwManufacturer("<star1>")
				+ "\n");

		botcode.append("+ [*] (@hardwaremanufacturerfilterparams) [*]\n");
		// Manufacturer alone at star1.
		botcode.append("- " + new DCResponseHelper("gen07").withAggr("api_query", "")
				.withEndPoint("inventory/hardware").withQueryOn("Hardware").withHwManufacturer("<star1>")
				+ "\n");

		botcode.append("+ [*] (@hardwaremanufacturerfilterparams) [*] (@targetWords) [*]\n");
		// Manufacturer star1, target star2.
		botcode.append("- " + new DCResponseHelper("gen08").withAggr("api_query", "<star2>")
				.withEndPoint("inventory/hardware").withQueryOn("Hardware").withHwManufacturer("<star1>")
				+ "\n");

		botcode.append("+ [*] (@hardwaretypefilterparams) [*] (@hardwaremanufacturerfilterparams) [*]\n");
		// Type first: type star1, manufacturer star2.
		botcode.append("- "
				+ new DCResponseHelper("gen09").withAggr("api_query", "").withEndPoint("inventory/hardware")
						.withQueryOn("Hardware").withHwType("<star1>").withHwManufacturer("<star2>")
				+ "\n");

		botcode.append("+ [*] (@hardwaretypefilterparams) [*]"
				+ " (@hardwaremanufacturerfilterparams) [*] (@targetWords) [*]\n");
		// The trigger above is built from two literals; the second begins with a space. Type
		// star1, manufacturer star2, target star3.
		botcode.append("- "
				+ new DCResponseHelper("gen10").withAggr("api_query", "<star3>").withEndPoint("inventory/hardware")
						.withQueryOn("Hardware").withHwType("<star1>").withHwManufacturer("<star2>")
				+ "\n");

		// {swtype}
		botcode.append("+ [*] (@swtype) [*]{weight=2}\n");
		// Software type alone, weight 2.
		botcode.append("- "
				+ new DCResponseHelper("gen11").withAggr("api_query", "").withEndPoint("inventory/software")
						.withQueryOn("Software").withSwType("<star1>")
				+ "\n");

		// {swtype} {targetfilterparams}
		botcode.append("+ [*] (@swtype) [*] (@targetWords) [*]{weight=2}\n");
		// Software type star1, target star2.
		botcode.append(
				"- " + new DCResponseHelper("gen12").withAggr("api_query", "<star2>")
						.withEndPoint("inventory/software").withQueryOn("Software").withSwType("<star1>")
						+ "\n");

		// {categoryfilterparams}
		botcode.append("+ [*] (@categoryfilterparams) [*]{weight=2}\n");
		// Category alone, weight 2.
		botcode.append("- "
				+ new DCResponseHelper("gen13").withAggr("api_query", "").withEndPoint("inventory/software")
						.withQueryOn("Software").withCategory("<star1>")
				+ "\n");

		// {categoryfilterparams} {targetfilterparams}
		botcode.append("+ [*] (@categoryfilterparams) [*] (@targetWords) [*]{weight=2}\n");
		// Category star1, target star2.
		botcode.append("- "
				+ new DCResponseHelper("gen14").withAggr("api_query", "<star2>").withEndPoint("inventory/software")
						.withQueryOn("Software").withCategory("<star1>")
				+ "\n");

		// {complianceparams}
		botcode.append("+ [*] (@swcompliance) [*]{weight=3}\n");
		// Compliance alone uses inventory/licensesoftware with "Managed License", whereas sw07 to
		// sw09, which need a computer word, use inventory/computers. Weight 3.
		botcode.append("- " + new DCResponseHelper("gen15").withAggr("api_query", "")
				.withEndPoint("inventory/licensesoftware").withQueryOn("Managed License").withSwCompliance("<star1>")
				+ "\n");

		// {taskWords} {targetfilterparams}
		botcode.append("+ [*] (@taskWords) [*] (@targetWords){weight=2}\n");
		// Task words drive a "remote shutdown" action whose task words are the captured star1. The
		// trigger ends at the target with no trailing [*].
		botcode.append("- "
				+ new DCResponseHelper("gen16").withAggr("action", "<star2>").withActions("remote shutdown")
						.withTaskWords("<star1>")
				+ "\n");

		// {taskWords} {targetfilterparams} {time}
		botcode.append("+ [*] (@taskWords) [*] (@targetWords) *{weight=2}\n");
		// taskWords star1, target star2, trailing * star3 inside the date text.
		botcode.append("- "
				+ new DCResponseHelper("gen17").withAggr("action", "<star2>").withActions("remote shutdown")
						.withTaskWords("<star1>").withTime("<date date=<star3>>")
				+ "\n");

		// {taskWords} {targetfilterparams} {targetfilterparams}
		botcode.append("+ [*] (@taskWords) [*] (@targetWords) [*] (@targetWords){weight=2}\n");
		// Two targets: the aggregation reads the second, star3.
		botcode.append("- "
				+ new DCResponseHelper("gen18").withAggr("action", "<star3>").withActions("remote shutdown")
						.withTaskWords("<star1>")
				+ "\n");

		// {taskWords} {targetfilterparams} {targetfilterparams} {time}
		botcode.append("+ [*] (@taskWords) [*] (@targetWords) [*] (@targetWords) *{weight=3}\n");
		// Two targets and a time: second target star3, time star4, weight 3.
		botcode.append("- "
				+ new DCResponseHelper("gen19").withAggr("action", "<star3>").withActions("remote shutdown")
						.withTaskWords("<star1>").withTime("<date date=<star4>>")
				+ "\n");

		// {taskWords} {time} {targetfilterparams}
		botcode.append("+ [*] (@taskWords) * (@targetWords) [*]{weight=2}\n");
		// Time between the task word and the target: time star2, target star3.
		botcode.append(
				"- " + new DCResponseHelper("gen20").withAggr("action", "<star3>")
						.withActions("remote shutdown").withTaskWords("<star1>").withTime("<date date=<star2>>")
						+ "\n");

		// {taskwords} {time}
		botcode.append("+ [*] (@taskWords) *\n");
		// Task word then bare *: time star2, with no target.
		botcode.append(
				"- " + new DCResponseHelper("gen21").withAggr("action", "").withActions("remote shutdown")
						.withTaskWords("<star1>").withTime("<date date=<star2>>")
						+ "\n");

		// {taskwords} {targetfilterparams} {time} {targetfilterparams}
		botcode.append("+ [*] (@taskWords) [*] (@targetWords) * (@targetWords){weight=3}\n");
		// taskWords 1, target 2, time 3, second target 4, which goes to the aggregation.
		botcode.append(
				"- " + new DCResponseHelper("gen22").withAggr("action", "<star4>")
						.withActions("remote shutdown").withTaskWords("<star1>").withTime("<date date=<star3>>")
						+ "\n");

		// {taskwords}
		botcode.append("+ [*] (@taskWords)\n");
		// The trigger ends at the task word group.
		botcode.append("- " + new DCResponseHelper("gen23").withAggr("action", "").withActions("remote shutdown")
						.withTaskWords("<star1>") + "\n");

		//execute job
		botcode.append("+ [*] (execute|run|initiate|start|carry out|perform) [*] (@shutdowntask) [*]\n");
		// The verb alternation is star1 and shutdowntask star2. The action text matches sd02, but
		// this rule is always emitted and names the task.
		botcode.append("- " + new DCResponseHelper("gen24").withAggr("action", "").withActions("execute shutdown task now").withShutDownTask("<star2>") + "\n");
		
		// target words
		botcode.append("+ (@targetWords)\n");
		// Single-value rules: each matches a message made of one array value and nothing else,
		// tagged "missing_params". This target rule alone passes the value through the
		// aggregation; the others use a dedicated setter and leave the aggregation empty.
		botcode.append("- " + new DCResponseHelper("target").withAggr("missing_params", "<star1>") + "\n");

		// deployment policy
		botcode.append("+ (@deploymentpolicy)\n");
		// Policy value star1 goes to withDeploymentPolicy.
		botcode.append(
				"- " + new DCResponseHelper("deployment_policy").withAggr("missing_params", "").withDeploymentPolicy("<star1>")
						+ "\n");

		// software name
		botcode.append("+ (@softwarename)\n");
		// Software name star1.
		botcode.append("- " + new DCResponseHelper("software_name").withAggr("missing_params", "").withSoftwareName("<star1>")
				+ "\n");

		// apd task
		botcode.append("+ (@apdtask)\n");
		// Task name star1.
		botcode.append("- " + new DCResponseHelper("apd_task").withAggr("missing_params", "").withApdTask("<star1>") + "\n");

		// announcement
		botcode.append("+ (@announcement)\n");
		botcode.append(
				"- " + new DCResponseHelper("announcement").withAggr("missing_params", "").withAnnouncement("<star1>")
				+ "\n");

		// module
		botcode.append("+ (@module)\n");
		// Module value star1.
		botcode.append("- " + new DCResponseHelper("module").withAggr("missing_params", "").withModule("<star1>") + "\n");

		// patch name 
		botcode.append("+ (@patchname)\n");
		botcode.append("- " + new DCResponseHelper("patch_name").withAggr("missing_params", "").withPatchName("<star1>") + "\n");

		// shutdown_task
		botcode.append("+ (@shutdowntask)\n");
		botcode.append("- " + new DCResponseHelper("shutdown_task").withAggr("missing_params", "").withShutDownTask("<star1>") + "\n");

		// others
		botcode.append("+ *\n");
		// Catch-all appended last: the bare * captures the whole message as star1. That capture
		// goes to withOthers and, inside the date text, to withTime.
		botcode.append("- " + new DCResponseHelper("others").withAggr("missing_params", "").withOthers("<star1>")
				.withTime("<date date=<star1>>") + "\n");

		// The script always holds at least the generic tail, even when no gate opened.
		return botcode.toString();
	}

	/**
	 * Tests whether any entry of the list occurs as a substring of the message, with the same
	 * case-sensitive, inside-a-word matching as the gates above. Worked example: for message "show
	 * low ones" and list ["high","low"], index 0 misses, index 1 hits, and the result is true.
	 */
	public boolean checkWordsPresence(String message, List<String> list) {

		// Walks the list by index; an empty list skips the loop and yields false.
		for (int i = 0; i < list.size(); i++) {
			// A null message or a null entry makes contains throw NullPointerException.
			if (message.contains(list.get(i))) {
				// Returns at the first hit, so later entries are not examined.
				return true;
			}
		}

		// Reached only when no entry occurs in the message.
		return false;
	}

	/**
	 * Returns a fixed header line naming the generator, followed by blank lines; it does not
	 * depend on any message.
	 */
	@Override
	public String getAboutCode() {
		return "// PatchCodeGenerator\n\n\n";
	}

	/**
	 * Returns null rather than script text, so a caller must check the value before using it.
	 */
	@Override
	public String generateCode() {
		return null;
	}

}

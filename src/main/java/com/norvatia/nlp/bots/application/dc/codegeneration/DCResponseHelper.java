package com.norvatia.nlp.bots.application.dc.codegeneration;

import org.json.JSONObject;

/**
 * The Class DCResponseHelper.
 */
public class DCResponseHelper {

	/** The response. */
	private JSONObject response;

	/**
	 * Instantiates a new DC response helper.
	 *
	 * @param id
	 *            the id
	 */
	public DCResponseHelper(final String id) {
		// Every response starts with the id key, so even a helper with no other setters serialises
		// to an object naming its id. org.json keeps keys in a hash map, so id is not guaranteed
		// to print first.
		response = new JSONObject();
		// A null id leaves the key out, because org.json's put with a null value removes the key
		// instead of storing null.
		response.put("id", id);
	}

	/**
	 * With time.
	 *
	 * @param time
	 *            the time
	 * @return the DC response helper
	 */
	public DCResponseHelper withTime(final String time) {
		// All setters follow this pattern. The JSON key string fixed here is what the output
		// carries, so renaming a method never changes the key. Calling a setter twice overwrites
		// the earlier value, and passing null drops the key.
		response.put("time", time);
		return this;
	}

	/**
	 * With time 2.
	 *
	 * @param time
	 *            the time
	 * @return the DC response helper
	 */
	public DCResponseHelper withTime2(final String time) {
		// time, time2 and time3 are three independent keys, and setting one never touches the
		// others.
		response.put("time2", time);
		return this;
	}

	/**
	 * With search column.
	 *
	 * @param search
	 *            the search
	 * @return the DC response helper
	 */
	public DCResponseHelper withSearchColumn(final String search) {
		response.put("search_column", search);
		return this;
	}

	/**
	 * With reason.
	 *
	 * @param reason
	 *            the reason
	 * @return the DC response helper
	 */
	public DCResponseHelper withReason(final String reason) {
		response.put("reason", reason);
		return this;
	}

	/**
	 * With time 3.
	 *
	 * @param time
	 *            the time
	 * @return the DC response helper
	 */
	public DCResponseHelper withTime3(final String time) {
		response.put("time3", time);
		return this;
	}

	/**
	 * With access type.
	 *
	 * @param accType
	 *            the acc type
	 * @return the DC response helper
	 */
	public DCResponseHelper withAccessType(final String accType) {
		// The key is sw_access_type, not the method name. Several setters below also write under a
		// different name, so check the key string before relying on it.
		response.put("sw_access_type", accType);
		return this;
	}

	/**
	 * With task words.
	 *
	 * @param words
	 *            the words
	 * @return the DC response helper
	 */
	public DCResponseHelper withTaskWords(final String words) {
		// Stored under task_operation, not under a words key.
		response.put("task_operation", words);
		return this;
	}

	/**
	 * With deployment policy.
	 *
	 * @param policy
	 *            the policy
	 * @return the DC response helper
	 */
	public DCResponseHelper withDeploymentPolicy(final String policy) {
		response.put("deployment_policy", policy);
		return this;
	}

	/**
	 * With query value.
	 *
	 * @param queryValue
	 *            the query value
	 * @return the DC response helper
	 */
	public DCResponseHelper withQueryValue(final String queryValue) {
		response.put("query_value", queryValue);
		return this;
	}

	/**
	 * With patch name.
	 *
	 * @param patchName
	 *            the patch name
	 * @return the DC response helper
	 */
	public DCResponseHelper withPatchName(final String patchName) {
		response.put("patch_name", patchName);
		return this;
	}

	/**
	 * With operating system.
	 *
	 * @param os
	 *            the os
	 * @return the DC response helper
	 */
	public DCResponseHelper withOperatingSystem(final String os) {
		// Stored under os_filter_params.
		response.put("os_filter_params", os);
		return this;
	}

	/**
	 * With shut down task.
	 *
	 * @param shutDownTask
	 *            the shut down task
	 * @return the DC response helper
	 */
	public DCResponseHelper withShutDownTask(final String shutDownTask) {
		response.put("shutdown_task", shutDownTask);
		return this;
	}

	/**
	 * With apd task.
	 *
	 * @param apdTask
	 *            the apd task
	 * @return the DC response helper
	 */
	public DCResponseHelper withApdTask(final String apdTask) {
		response.put("apd_task", apdTask);
		return this;
	}

	/**
	 * With announcement.
	 *
	 * @param announcement
	 *            the announcement
	 * @return the DC response helper
	 */
	public DCResponseHelper withAnnouncement(final String announcement) {
		response.put("announcement", announcement);
		return this;
	}

	/**
	 * With software name.
	 *
	 * @param softwareName
	 *            the software name
	 * @return the DC response helper
	 */
	public DCResponseHelper withSoftwareName(final String softwareName) {
		response.put("software_name", softwareName);
		return this;
	}

	/**
	 * With others.
	 *
	 * @param others
	 *            the others
	 * @return the DC response helper
	 */
	public DCResponseHelper withOthers(final String others) {
		response.put("others", others);
		return this;
	}

	/**
	 * With aggr.
	 *
	 * @param type
	 *            the type
	 * @param target
	 *            the target
	 * @return the DC response helper
	 */
	public DCResponseHelper withAggr(final String type, final String target) {
		// target must not be null, since equals is called on it. An empty target adds neither
		// target key, so a target set by an earlier call stays in place. target_type holds the
		// name too: DCBot looks its type up with replaceTerms(name, "targets").
		if (!target.equals("")) {
			response.put("target_name", target);
			response.put("target_type", target);
		}
		// query_type is always written, even when the target keys are skipped.
		response.put("query_type", type);
		return this;
	}

	/**
	 * With no of license.
	 *
	 * @param noOfLicense
	 *            the no of license
	 * @return the DC response helper
	 */
	public DCResponseHelper withNoOfLicense(final String noOfLicense) {
		response.put("no_of_license", noOfLicense);
		return this;
	}

	/**
	 * With module.
	 *
	 * @param module
	 *            the module
	 * @return the DC response helper
	 */
	public DCResponseHelper withModule(final String module) {
		response.put("module", module);
		return this;
	}

	/**
	 * With message.
	 *
	 * @param message
	 *            the message
	 * @return the DC response helper
	 */
	public DCResponseHelper withMessage(final String message) {
		response.put("message", message);
		return this;
	}

	/**
	 * With message title.
	 *
	 * @param messageTitle
	 *            the message title
	 * @return the DC response helper
	 */
	public DCResponseHelper withMessageTitle(final String messageTitle) {
		response.put("message_title", messageTitle);
		return this;
	}

	/**
	 * With actions.
	 *
	 * @param actions
	 *            the actions
	 * @return the DC response helper
	 */
	public DCResponseHelper withActions(final String actions) {
		response.put("actions", actions);
		return this;
	}

	/**
	 * With patch status.
	 *
	 * @param patchStatus
	 *            the patch status
	 * @return the DC response helper
	 */
	public DCResponseHelper withPatchStatus(final String patchStatus) {
		response.put("patch_status", patchStatus);
		return this;
	}

	/**
	 * With approval status.
	 *
	 * @param approvalStatus
	 *            the approval status
	 * @return the DC response helper
	 */
	public DCResponseHelper withApprovalStatus(final String approvalStatus) {
		response.put("approval_status", approvalStatus);
		return this;
	}

	/**
	 * With live status.
	 *
	 * @param liveStatus
	 *            the live status
	 * @return the DC response helper
	 */
	public DCResponseHelper withLiveStatus(final String liveStatus) {
		// Stored under inv_live_status, which is separate from patch_scan_status and
		// inv_scan_status.
		response.put("inv_live_status", liveStatus);
		return this;
	}

	/**
	 * With severity.
	 *
	 * @param severity
	 *            the severity
	 * @return the DC response helper
	 */
	public DCResponseHelper withSeverity(final String severity) {
		response.put("severity", severity);
		return this;
	}

	/**
	 * With health status.
	 *
	 * @param healthStatus
	 *            the health status
	 * @return the DC response helper
	 */
	public DCResponseHelper withHealthStatus(final String healthStatus) {
		response.put("health_status", healthStatus);
		return this;
	}

	/**
	 * With platform.
	 *
	 * @param platform
	 *            the platform
	 * @return the DC response helper
	 */
	public DCResponseHelper withPlatform(final String platform) {
		response.put("platform", platform);
		return this;
	}

	/**
	 * With patch scan status.
	 *
	 * @param patchStatus
	 *            the patch status
	 * @return the DC response helper
	 */
	public DCResponseHelper withPatchScanStatus(final String patchStatus) {
		// This key differs from withPatchStatus's patch_status, and both can be present together.
		response.put("patch_scan_status", patchStatus);
		return this;
	}

	/**
	 * With category.
	 *
	 * @param cat
	 *            the cat
	 * @return the DC response helper
	 */
	public DCResponseHelper withCategory(final String cat) {
		// Stored under category_filter_params.
		response.put("category_filter_params", cat);
		return this;
	}

	/**
	 * With sw type.
	 *
	 * @param swType
	 *            the sw type
	 * @return the DC response helper
	 */
	public DCResponseHelper withSwType(final String swType) {
		response.put("sw_type", swType);
		return this;
	}

	/**
	 * With sw compliance.
	 *
	 * @param swComp
	 *            the sw comp
	 * @return the DC response helper
	 */
	public DCResponseHelper withSwCompliance(final String swComp) {
		response.put("sw_compliance", swComp);
		return this;
	}

	/**
	 * With hw type.
	 *
	 * @param hwType
	 *            the hw type
	 * @return the DC response helper
	 */
	public DCResponseHelper withHwType(final String hwType) {
		// Hardware type and manufacturer each go to their own *_filter_params key.
		response.put("hardware_type_filter_params", hwType);
		return this;
	}

	/**
	 * With hw manufacturer.
	 *
	 * @param hwManufacturer
	 *            the hw manufacturer
	 * @return the DC response helper
	 */
	public DCResponseHelper withHwManufacturer(final String hwManufacturer) {
		response.put("hardware_manufacturer_filter_params", hwManufacturer);
		return this;
	}

	/**
	 * Checks if is uninstallable.
	 *
	 * @param uninstall
	 *            the uninstall
	 * @return the DC response helper
	 */
	public DCResponseHelper isUninstallable(final boolean uninstall) {
		// This is the only setter that stores a boolean, so the value serialises as true or false
		// rather than as a quoted string.
		response.put("is_uninstallable", uninstall);
		return this;
	}

	/**
	 * With hardware name.
	 *
	 * @param hardwareName
	 *            the hardware name
	 * @return the DC response helper
	 */
	public DCResponseHelper withHardwareName(final String hardwareName) {
		response.put("hardware_name", hardwareName);
		return this;
	}

	/**
	 * With inv scan status.
	 *
	 * @param status
	 *            the status
	 * @return the DC response helper
	 */
	public DCResponseHelper withInvScanStatus(final String status) {
		response.put("inv_scan_status", status);
		return this;
	}

	/**
	 * With config view type.
	 *
	 * @param configType
	 *            the config type
	 * @return the DC response helper
	 */
	public DCResponseHelper withConfigViewType(final String configType) {
		// Stored under patch_config_view_type, which is distinct from view_config_status.
		response.put("patch_config_view_type", configType);
		return this;
	}

	/**
	 * With view config status.
	 *
	 * @param status
	 *            the status
	 * @return the DC response helper
	 */
	public DCResponseHelper withViewConfigStatus(final String status) {
		response.put("view_config_status", status);
		return this;
	}

	/**
	 * With end point.
	 *
	 * @param endPoint
	 *            the end point
	 * @return the DC response helper
	 */
	public DCResponseHelper withEndPoint(final String endPoint) {
		response.put("endpoint", endPoint);
		return this;
	}

	/**
	 * With operation.
	 *
	 * @param operation
	 *            the operation
	 * @return the DC response helper
	 */
	public DCResponseHelper withOperation(final String operation) {
		response.put("operation_type", operation);
		return this;
	}

	/**
	 * With query on.
	 *
	 * @param queryOn
	 *            the query on
	 * @return the DC response helper
	 */
	public DCResponseHelper withQueryOn(final String queryOn) {
		response.put("query_on", queryOn);
		return this;
	}

	/**
	 * To string.
	 *
	 * @return the string
	 */
	@Override
	public String toString() {
		// Serialises the current state on every call, so later setter calls show up in the next
		// string. The output is compact, with no whitespace.
		return response.toString();
	}
}

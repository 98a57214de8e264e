/*
 * Turns one chat message into a JSON request: the message is normalized, code generated from it is
 * loaded into a ZiaScript engine, and the engine's JSON reply is reshaped by query type.
 * BotBuilder picks the engine's session manager and base script input, and the built bot needs
 * setHelper called before answer, because answer uses the helper and the constructor never sets
 * it. An api_query reply is returned at once with its filters grouped. An action reply gathers the
 * parameters it lacks into a queue that is asked one item per call, with the partial request kept
 * between calls in the engine's per-user variables "result" and "missing_params". Any final answer
 * with no id, or with an id from unsupportedIds, is replaced by a placeholder.
 */
package com.norvatia.nlp.bots.application.dc;

import com.norvatia.nlp.bots.ArrayMatchingMode;
import com.norvatia.nlp.bots.Config;
import com.norvatia.nlp.bots.ZiaScript;
import com.norvatia.nlp.bots.ZiaScriptException;
import com.norvatia.nlp.bots.application.BotType;
import com.norvatia.nlp.bots.application.dc.codegeneration.PatchCodeGenerator;
import com.norvatia.nlp.bots.application.dc.helper.DCHelper;
import com.norvatia.nlp.bots.session.ConcurrentHashMapSessionManager;
import com.norvatia.nlp.bots.session.NoOpSessionManager;
import com.norvatia.nlp.bots.session.SessionManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances come only from BotBuilder.build(), since the constructor is private. Per-user state
 * lives in the engine's user variables, not in fields, so one instance serves many user ids; each
 * answer call still clears and reloads topics on the one shared engine.
 */
public class DCBot {

    /**
     * Debug flag.
     */
    private boolean debug = false;

    /**
     * Reference to the bot instance.
     */
    private ZiaScript bot;

    /**
     * Logger for this class.
     */
    private static final Logger LOGGER = Logger
            .getLogger(DCBot.class.getName());

    /**
     * Reference object for helper.
     */
    private DCHelper helper;

    /**
     * Array for storing the keys.
     */
    private String[] keys = {"patch_status", "approval_status", "severity", "health_status", "platform", "patch_scan_status", "view_config_status", "patch_config_view_type", "inv_live_status", "inv_scan_status", "sw_type", "sw_compliance", "os_filter_params","category_filter_params","hardware_type_filter_params","hardware_manufacturer_filter_params"};

    /**
     * Array for storing the patch keys.
     */
    private String[] patchModule = {"patch_status", "approval_status", "severity", "health_status", "platform", "patch_scan_status", "view_config_status", "patch_config_view_type"};

    /**
     * Array for storing the Inventory keys.
     */
    private String[] invModule = {"inv_live_status", "inv_scan_status", "sw_type", "sw_compliance", "os_filter_params","category_filter_params","hardware_type_filter_params","hardware_manufacturer_filter_params"};

    /**
     * List for storing the actions that doesn't require targets.
     */
    private List<String> noTargets = Arrays.asList("add license", "add prohibited software", "execute shutdown task now", "remove shutdown task", "suspend task", "suspend task after", "resume task", "delete_announcement", "suspend announcement","move access type","scheduled inventory scan");

    /*
     * List for storing the id's which currently not supported.
     * */
    private List<String> unsupportedIds = Arrays.asList("target","others","deployment_policy","software_name","patch_name","module","apd_task","announcement");

    /**
     * Created once per bot. answer calls its generateCode(String) on every normalized message and
     * streams the returned code into the engine before asking for a reply.
     */
    private PatchCodeGenerator patch;

    /**
     * Only the engine and the generator are set here; helper stays null and debug stays false
     * until their setters are called.
     */
    private DCBot(BotBuilder builder) {
        patch = new PatchCodeGenerator();
        // The builder still holds this same engine after build, so building again with that
        // builder makes a new engine but leaves this bot's engine in place.
        bot = builder.getCs();
    }

    /**
     * Builder class for the bot.
     */
    public final static class BotBuilder {

        /**
         * Name of the bot.
         */
        private String botName;

        /**
         * Type of the bot.
         */
        private BotType botType;

        /**
         * Session Handler for the bot.
         */
        private SessionManager handler;

        /**
         * Object of chatScript
         */

        private ZiaScript cs;

        /**
         * Boolean to display logs in console if true.
         */
        private boolean displayLogs = false;

        /**
         * Code for the bot.
         */
        private String botCode;
        /**
         * The file location of the bot
         */
        private String botFile;
        /**
         * Third-choice input: read only when both botCode and botFile are null.
         */
        private String botDirectory;
        /**
         * Punctuations support for non-ASCII and other languages.
         */
        private String punctuations = "";

        /**
         * Default empty constructor for the Builder class.
         */
        public BotBuilder() {

        }

        /**
         * Creates a BotBuilder instance with the displayLogs option.
         */
        public BotBuilder(boolean displayLogs) {
            // displayLogs has no setter, so this constructor is the only way to turn engine
            // logging on.
            this.displayLogs = displayLogs;
        }

        /**
         * Returns the CS object
         */
        public ZiaScript getCS() {
            // Returns the same field as getCs(); either getter works.
            return cs;
        }

        /**
         * @return {@link BotBuilder#botName}
         */
        public String getBotName() {
            return botName;
        }

        /**
         * @param botName value to set to {@link BotBuilder#botName}
         */
        public BotBuilder setBotName(String botName) {
            this.botName = botName;
            return this;
        }

        /**
         * @return {@link BotBuilder#botType}
         */
        public BotType getBotType() {
            return botType;
        }

        /**
         * @param botType value to set to {@link BotBuilder#botType}
         */
        public BotBuilder setBotType(BotType botType) {
            this.botType = botType;
            return this;
        }

        /**
         * Builds a new Bot from the provided configuration.
         */
        public DCBot build() {
            // Stateless/Persistence
            Config.Builder configBuilder = Config.newBuilder();
            // Only an explicit STATELESS gets the no-op manager; PERSISTENCE and a null botType
            // both get the concurrent map manager.
            if (BotType.STATELESS == getBotType()) {
                configBuilder.sessionManager(new NoOpSessionManager());
            } else {
                configBuilder.sessionManager(new ConcurrentHashMapSessionManager());
            }
            configBuilder.displayLogs(displayLogs);
            configBuilder.strict(false);
            configBuilder.utf8(true);
            // set array mode
            configBuilder.arrayMode(ArrayMatchingMode.REGEX);
            // Punctuations for special languages
            configBuilder.unicodePunctuation(punctuations);
            configBuilder.depth(500);
            final Config botConfig = configBuilder.build();

            // The engine must exist and be stored on the builder before the input is loaded,
            // because the load calls and the DCBot constructor both read it back through getCs().
            setCs( new ZiaScript(botConfig));
            // Check if one of the bot inputs are provided
            if (null != getBotCode()) {
                // Inputs are tried in order: inline code, then a single file, then a directory, so
                // a set botCode hides any file or directory that is also set.
                getCs().stream(getBotCode());
            } else if (null != getBotFile()) {
                getCs().loadFile(getBotFile());
            } else if (null != getBotDirectory()) {
                // Loads the directory's files, filtered by the extension list passed here.
                getCs().loadDirectory(getBotDirectory(), new String[] { "cs" });
            } else {
                LOGGER.severe("No bot input found!");
                // Thrown after the engine was already created and stored on the builder, so
                // getCs() then returns an engine with nothing loaded.
                throw new ZiaScriptException();
            }

            // The engine is handed over through the builder instead of as a constructor argument.
            return new DCBot(this);
        }

        /**
         * @return {@link BotBuilder#botCode}
         */
        private String getBotCode() {
            return botCode;
        }

        /**
         * @return {@link BotBuilder#handler}
         */
        public SessionManager getHandler() {
            return handler;
        }

        public BotBuilder setHandler(SessionManager handler) {
            this.handler = handler;
            return this;
        }

        public ZiaScript getCs() {
            return cs;
        }

        public BotBuilder setCs(ZiaScript cs) {
            this.cs = cs;
            return this;
        }

        /**
         * @return {@link BotBuilder#botFile}
         */
        public String getBotFile() {
            return botFile;
        }

        /**
         * @param botFile value to set to {@link BotBuilder#botFile}
         */
        public BotBuilder setBotFile(String botFile) {
            this.botFile = botFile;
            return this;
        }

        /**
         * @return {@link BotBuilder#botDirectory}
         */
        public String getBotDirectory() {
            return botDirectory;
        }

        /**
         * @param botDirectory value to set to {@link BotBuilder#botDirectory}
         */
        public void setBotDirectory(String botDirectory) {
            // Returns void, unlike the other setters, so it cannot sit in the middle of a chained
            // call.
            this.botDirectory = botDirectory;
        }

        /**
         * @param botCode value to set to {@link BotBuilder#botCode}
         */
        public BotBuilder setBotCode(String botCode) {
            this.botCode = botCode;
            return this;
        }

        /**
         * @return {@link BotBuilder#punctuations}
         */
        public String getPunctuations() {
            return punctuations;
        }

        /**
         * @param punctuations value to set to {@link BotBuilder#punctuations}
         */
        public BotBuilder setPunctuations(String punctuations) {
            this.punctuations = punctuations;
            return this;
        }
    }

    /**
     * Method for getting the response.
     *
     * @param userid  to get the specific user.
     * @param message from the user.
     * @return the appropriate response.
     */
    public JSONObject answer(String userid, String message) {
        // The raw text is kept for the "input" field of the response; every later step works on
        // the normalized copy.
        String originalMsg = message;
        // Non-breaking spaces become normal spaces so the patterns and jargon phrases match them.
        message = message.replaceAll("\\u00a0", " ");
        // Only the final run of non-alphanumerics is cut: "show patches?!" becomes "show patches",
        // while inner punctuation stays.
        message = message.replaceAll("[^a-zA-Z0-9]+$", ""); //Removing trailing special characters and symbols.
        message = message.replaceAll("\"", ""); //Removing all the Double Quotes
        // Change the message to lowercase.
        message = message.toLowerCase();

        String k;
        List<String> l;
        // Every phrase listed under a jargon key is rewritten to that key, so the script needs
        // patterns only for the key. With two overlapping phrases the result depends on the map's
        // iteration order, since each replacement changes the text the next one searches.
        Iterator<String> iterator = DCHelper.getJargonMap().keySet().iterator();
        while (iterator.hasNext()) {
            k = iterator.next();
            l = DCHelper.getJargonMap().get(k);
            for (int h = 0; h < l.size(); h++) {
                if (message.contains(l.get(h))) {
                    // String.replace rewrites every occurrence of the phrase, not just the first
                    // one.
                    message = message.replace(l.get(h), k);
                }
            }
        }
        // Old topics are cleared before the code for this message is streamed, and replies are
        // sorted after the stream and before reply(); without the clear, code from earlier
        // messages would stay loaded.
        bot.clearTopics();
        bot.stream(patch.generateCode(message));
        bot.sortReplies();

        String target;
        String unchangedSw;

        JSONArray missingParams = null;

        JSONArray filters;

        JSONObject jsonObj;
        JSONObject js;
        // The reply must be JSON text with a string "query_type"; getString throws JSONException
        // when it is missing, so no key in this switch is optional.
        JSONObject json = new JSONObject(bot.reply(userid, message));
        switch (json.getString("query_type")) {
            case "api_query":
                // When the script gives no operation, any count word from DCHelper.counts found
                // anywhere in the message selects "Show Count"; otherwise the query becomes "Show
                // List".
                if (!json.has("operation_type")) {
                    boolean setOperation = false;
                    for (String s : Arrays.asList(DCHelper.counts)) {
                        if (message.contains(s)) {
                            json.put("operation_type", "Show Count");
                            setOperation = true;
                            break;
                        }
                    }
                    if (!setOperation)
                        json.put("operation_type", "Show List");
                }
                filters = new JSONArray();
                // Each filter key in the reply is moved into applicable_filters as a {type, value}
                // pair, with the value mapped through replaceTerms using that key. The module is
                // overwritten on each match, so the last matching key in keys order wins; with
                // patch_status and sw_type both present, module ends as "inventory".
                for (String s : Arrays.asList(keys)) {
                    if (json.has(s)) {
                        js = new JSONObject();
                        js.put("type", s);
                        js.put("value", helper.replaceTerms(json.getString(s), s));
                        filters.put(js);
                        json.remove(s);
                        if (Arrays.asList(patchModule).contains(s))
                            json.put("module", "patch");
                        else if (Arrays.asList(invModule).contains(s))
                            json.put("module", "inventory");
                    }
                }
                // The value comes from a plain substring check for "not" on the normalized
                // message, not from the reply's own value.
                if (json.has("is_uninstallable")) {
                    js = new JSONObject();
                    js.put("type", "is_uninstallable");
                    if (message.contains("not")) {
                        js.put("value", "false");
                    } else {
                        js.put("value", "true");
                    }
                    filters.put(js);
                    json.remove("is_uninstallable");
                    json.put("module", "inventory");
                }
                JSONArray searchFields;
                searchFields = new JSONArray();
                String replaceString;
                // target_type is required whenever target_name is present. Its mapped form is both
                // the filter type and the category used to map the name; only "computer_name" goes
                // to search_fields, and every other type goes to applicable_filters.
                if (json.has("target_name")) {
                    target = helper.replaceTerms(json.getString("target_type"), "targets");
                    json.remove("target_type");
                    js = new JSONObject();
                    js.put("value", helper.replaceTerms(json.getString("target_name"), target));
                    json.remove("target_name");
                    js.put("type", target);
                    if (target.equals("computer_name")) {
                        searchFields.put(js);
                    } else {
                        filters.put(js);
                    }

                }

                json.put("applicable_filters", filters);
                filters = null;
                jsonObj = null;
                // Only the first name found, in the order patch, software, hardware, is moved; a
                // later name that is also present stays on the reply unchanged.
                if (json.has("patch_name")) {
                    jsonObj = new JSONObject();
                    jsonObj.put("type", "patch_name");
                    jsonObj.put("value", helper.replaceTerms(json.getString("patch_name"), "patch_name"));
                    json.remove("patch_name");
                    json.put("module", "patch");
                } else if (json.has("software_name")) {
                    jsonObj = new JSONObject();
                    jsonObj.put("type", "software_name");
                    jsonObj.put("value", helper.replaceTerms(json.getString("software_name"), "software_name"));
                    json.remove("software_name");
                    json.put("module", "inventory");
                } else if (json.has("hardware_name")) {
                    jsonObj = new JSONObject();
                    jsonObj.put("type", "hardware_name");
                    jsonObj.put("value", helper.replaceTerms(json.getString("hardware_name"), "hardware_name"));
                    json.remove("hardware_name");
                    json.put("module", "inventory");
                }

                filters = new JSONArray();
                if (jsonObj != null) {
                    // query_on must be present whenever a name was found. For the three "...
                    // Computers" views the name is a mandatory filter; for any other view it is a
                    // search field.
                    String s = json.getString("query_on");
                    if (s.equals("All Patches Computers") || s.equals("Software Computers") || s.equals("Hardware Computers")) {
                        filters.put(jsonObj);
                    } else {
                        searchFields.put(jsonObj);
                    }
                }
                json.put("mandatory_filters", filters);
                json.put("search_fields", searchFields);
                JSONObject response = new JSONObject();
                response.put("answer", json);
                response.put("input", originalMsg);
                // Returns early, so api_query answers skip the target block, the per-user queue
                // and the unsupported-id check below.
                return response;

            case "action":
                // A non-null missingParams is what later marks the response as an action that
                // still needs input; only this branch sets it.
                missingParams = new JSONArray();
                unchangedSw = "";
                // "actions" must be present in every action reply; a bare "scan" always asks for
                // the module.
                if (json.getString("actions").equals("scan")) {
                    missingParams.put("module");
                }
                // The software name as captured before mapping is kept so "add license" can cut it
                // out of the message before it looks for digits.
                if (json.has("software_name")) {
                    unchangedSw = json.getString("software_name");
                    json.put("software_name", helper.replaceTerms(unchangedSw, "software_name"));
                    json.put("module", "inventory");
                } else if (json.getString("actions").equals("move access type") || json.getString("actions").equals("uninstall software")) {
                    json.put("module", "inventory");
                    missingParams.put("software_name");
                }
                // Actions listed in noTargets never ask for a target; every other action asks for
                // one when target_type is absent.
                if (!json.has("target_type")) {
                    if (!noTargets.contains(json.getString("actions")))
                        missingParams.put("target");
                }
                // Apart from "resume task", any reply with an apd_task is recast by its time: none
                // or "[]" gives "suspend task" and drops time, while any other time gives "suspend
                // task after".
                if (json.has("apd_task")) {
                    json.put("module", "patch");
                    json.put("apd_task", helper.replaceTerms(json.getString("apd_task"), "apd_task"));
                    if (!json.getString("actions").equals("resume task")) {
                        // This string check runs before time is parsed below, so "time" is still
                        // the raw text here.
                        if ((json.has("time") && json.getString("time").equals("[]")) || !json.has("time")) {
                            json.put("actions", "suspend task");
                            if (json.has("time"))
                                json.remove("time");
                        } else {
                            json.put("actions", "suspend task after");
                        }
                    }
                } else if (json.get("actions").equals("suspend task") || json.get("actions").equals("resume task")
                        || json.get("actions").equals("suspend task after")) {
                    json.put("module", "patch");
                    missingParams.put("apd_task");
                }
                // The patch, shutdown task and announcement blocks follow one rule: a value that
                // is present is mapped through replaceTerms, and for the actions that need it a
                // missing value is queued.
                if (json.has("patch_name")) {
                    json.put("patch_name", helper.replaceTerms(json.getString("patch_name"), "patch_name"));
                    json.put("module", "patch");
                } else if (json.get("actions").equals("decline patches")) {
                    missingParams.put("patch_name");
                    json.put("module", "patch");
                }

                if (json.has("sw_access_type")) {
                    json.put("module", "inventory");
                    json.put("sw_access_type", helper.replaceTerms(json.getString("sw_access_type"), "sw_access_type"));
                }

                if (json.has("shutdown_task")) {
                    json.put("shutdown_task", helper.replaceTerms(json.getString("shutdown_task"), "shutdown_task"));
                    json.put("module", "tools");
                } else if (json.getString("actions").equals("execute shutdown task now")) {
                    json.put("module", "tools");
                    missingParams.put("shutdown_task");
                }
                if (json.has("announcement")) {
                    json.put("announcement", helper.replaceTerms(json.getString("announcement"), "announcement"));
                    json.put("module", "tools");
                } else if (json.getString("actions").equals("suspend announcement") || json.getString("actions").equals("delete_announcement")) {
                    json.put("module", "tools");
                    missingParams.put("announcement");
                }

                // time arrives as JSON array text. "[]" or no text is removed and queued as
                // missing; any other value is replaced by the parsed array.
                if (json.has("time")) {
                    JSONArray timeArray = json.getString("time").equals("") ? new JSONArray() : new JSONArray(json.getString("time"));
                    if (timeArray.length() == 0) {
                        missingParams.put("time");
                        json.remove("time");
                    } else {
                        json.put("time", timeArray);
                    }
                }
                // The cases below read "time" with getJSONArray, so they depend on the parse above
                // having already replaced non-empty time text with an array. The module set here
                // overwrites any module set earlier.
                switch (json.getString("actions")) {
                    case "deploy missing patches":
                    case "deploy approved patches":
                        json.put("module", "patch");
                        if (!json.has("deployment_policy")) {
                            missingParams.put("deployment_policy");
                        } else {
                            json.put("deployment_policy", helper.replaceTerms(json.getString("deployment_policy"), "deployment_policy"));
                        }
                        break;
                    case "take remote control":
                        json.put("module", "remote control");
                        if (!json.has("reason")) {
                            missingParams.put("reason");
                        }
                        break;
                    case "inventory scan":
                    case "scan the inventory":
                    case "inventory machine scan":
                    case "scan for inventory":
                    case "scan in inventory":
                    case "scan inventory":
                        // All wording variants are folded into one canonical action name, so
                        // callers see only "inventory scan" or "patch scan".
                        json.put("actions", "inventory scan");
                        json.put("module", "inventory");
                        break;
                    case "patch scan":
                    case "patches scan":
                    case "scan the patches":
                    case "scan the patch":
                    case "scan for patches":
                    case "scan for patch":
                    case "scan for missing patches":
                    case "scan for missing patch":
                    case "scan in patches":
                    case "scan in patch":
                    case "patch machine scan":
                    case "scan patch":
                    case "scan patches":
                        json.put("actions", "patch scan");
                        json.put("module", "patch");
                        break;

                    case "scheduled inventory scan":
                        // A time that parsed empty above was already removed, so this also queues
                        // time for an empty "[]" value.
                        if (!json.has("time")) {
                            missingParams.put("time");
                        }
                        json.put("module", "inventory");
                        break;
                    case "add license":
                        // Example: "add 10 license for office 365" with software_name "office 365"
                        // leaves "add 10 license for", which gives 10; the digits inside the name
                        // are not counted. When the captured name does not appear verbatim,
                        // nothing is cut.
                        String msg = message;
                        if (!json.has("software_name")) {
                            missingParams.put("software_name");
                        } else {
                            msg = message.replace(unchangedSw, "").trim();
                        }
                        // All digits left in the text are joined into one number; with no digits
                        // the helper's getNumber on the full message is tried, and a result of 0
                        // queues no_of_license.
                        if (!msg.replaceAll("\\D", "").equals("")) {
                            json.put("no_of_license", Integer.parseInt(msg.replaceAll("\\D", "")));
                        } else if (helper.getNumber(message) != 0) {
                            json.put("no_of_license", Integer.parseInt(String.valueOf(helper.getNumber(message))));
                        } else {
                            missingParams.put("no_of_license");
                        }

                        json.put("module", "inventory");
                        break;
                    case "add prohibited software":
                        if (!json.has("software_name")) {
                            missingParams.put("software_name");
                        }
                        json.put("module", "inventory");
                        break;
                    case "add shutdown task":
                        missingParams.put("task_name");
                        missingParams.put("time");
                        break;
                    case "remote shutdown":
                        // With no time, or a first time entry whose "match" is "now", the shutdown
                        // runs at once, so a queued "time" is dropped; any other time turns it
                        // into "add shutdown task", which also needs a task name.
                        if (!json.has("time") || json.getJSONArray("time").getJSONObject(0).getString("match").equals("now")) {
                            // Writes back the same value, so the only effect is that
                            // task_operation must be present as a string.
                            json.put("task_operation", json.getString("task_operation"));
                            json.put("actions", "remote shutdown");
                            // Removes only the first "time" entry and then stops scanning.
                            for (int i = 0; i < missingParams.length(); i++) {
                                if (missingParams.getString(i).equals("time")) {
                                    missingParams.remove(i);
                                    break;
                                }
                            }
                            if (json.has("time")) {
                                json.remove("time");
                            }
                        } else {
                            json.put("task_operation", json.getString("task_operation"));
                            json.put("actions", "add shutdown task");
                            missingParams.put("task_name");
                        }
                        json.put("module", "tools");
                        break;
                    case "schedule wake up":
                        missingParams.put("task_name");
                        missingParams.put("time");
                        break;
                    case "wake up":
                        // Same choice as remote shutdown: "now" or no time wakes at once, and a
                        // later time becomes "schedule wake up" with a task name queued.
                        if (!json.has("time") || json.getJSONArray("time").getJSONObject(0).getString("match").equals("now")) {
                            json.put("actions", "wake up");
                            for (int i = 0; i < missingParams.length(); i++) {
                                if (missingParams.getString(i).equals("time")) {
                                    missingParams.remove(i);
                                    break;
                                }
                            }
                            if (json.has("time")) {
                                json.remove("time");
                            }
                        } else {
                            json.put("actions", "schedule wake up");
                            missingParams.put("task_name");
                        }
                        json.put("module", "tools");
                        break;
                    case "create announcement":

                        replaceString = "";
                        // The three time slots are alternatives; the first non-empty one becomes
                        // "time", and time2 and time3 are always removed afterward.
                        JSONArray timeArray = new JSONArray();
                        JSONArray timeArray2 = new JSONArray();
                        JSONArray timeArray3 = new JSONArray();
                        if (json.has("time")) {
                            timeArray = new JSONArray(json.get("time").toString());
                        }
                        if (json.has("time2")) {
                            timeArray2 = new JSONArray(json.get("time2").toString());
                        }
                        if (json.has("time3")) {
                            timeArray3 = new JSONArray(json.get("time3").toString());
                        }

                        if (timeArray.length() != 0) {
                            json.put("time", json.get("time"));
                            // The matched time text is kept so it can be cut from the title and
                            // message, where the script's capture may include it.
                            replaceString = timeArray.getJSONObject(0).getString("match");
                        } else if (timeArray2.length() != 0) {
                            json.put("time", json.get("time2"));
                            replaceString = timeArray2.getJSONObject(0).getString("match");
                        } else if (timeArray3.length() != 0) {
                            json.put("time", json.get("time3"));
                            replaceString = timeArray3.getJSONObject(0).getString("match");
                        } else missingParams.put("time");

                        json.remove("time2");
                        json.remove("time3");

                        if (!json.has("message_title")) {
                            missingParams.put("message_title");
                        } else {
                            json.put("message_title", json.getString("message_title").replace(replaceString, "").trim());
                        }
                        if (!json.has("message")) {
                            missingParams.put("message");
                        } else {
                            json.put("message", json.getString("message").replace(replaceString, "").trim());
                        }
                        json.put("module", "tools");
                        break;
                    case "execute shutdown task now":
                    case "remove shutdown task":
                        // These actions run with no schedule, so a "time" queued by the parse
                        // above is taken back out.
                        for (int i = 0; i < missingParams.length(); i++) {
                            if (missingParams.getString(i).equals("time")) {
                                missingParams.remove(i);
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;

            case "missing_params":
                // This reply answers a pending question; any named value in it is mapped the same
                // way as in a first request, so it matches the form stored earlier.
                String[] namedParams = {"deployment_policy", "patch_name", "software_name", "apd_task", "announcement"};
                for (int i = 0; i < namedParams.length; i++) {
                    if (json.has(namedParams[i])) {
                        json.put(namedParams[i], helper.replaceTerms(json.getString(namedParams[i]), namedParams[i]));
                    }
                }
                if (json.has("others")) {
                    json.put("others", json.getString("others").trim());
                }
                // query_type is removed so that, if this reply becomes the answer, it does not
                // carry the marker.
                json.remove("query_type");
                break;
            default:
                break;
        }

        // Builds a single "target" object from target_type and target_name for action and
        // missing_params replies; api_query consumed these fields earlier and never reaches here.
        if (json.has("target_name")) {
            target = helper.replaceTerms(json.getString("target_type"), "targets");
            json.remove("target_type");
            js = new JSONObject();
            js.put("value", helper.replaceTerms(json.getString("target_name"), target));
            json.remove("target_name");
            js.put("type", target);
            json.put("target", js);
        }

        JSONObject response = new JSONObject();
        // An action answer at this point holds only the queue, with the request under "json". Any
        // other reply becomes the answer itself, which is why only it can carry an id for the
        // merge below.
        if (missingParams != null) {
            response.put("json", json);
            response.put("answer", new JSONObject().put("missing_params", missingParams));
        } else {
            response.put("answer", json);
        }
        response.put("input", originalMsg);


        // "result" holds a full earlier response whose answer asked for exactly one parameter. If
        // this reply supplies that parameter, the value is merged into the stored request; any
        // mismatch or unusable value sets obj to null, which clears the user's state.
        if (bot.getUservar(userid, "result") != null) {
            JSONObject jsonObject = new JSONObject(bot.getUservar(userid, "result"));
            if (jsonObject.has("json") && jsonObject.getJSONObject("answer").has("missing_params")) {
                JSONObject respAnswer = response.getJSONObject("answer");
                JSONObject obj = jsonObject.getJSONObject("json");
                if (respAnswer.has("id")) {
                    // Only the first queued name counts, since at most one name is stored in
                    // result.
                    String missing = jsonObject.getJSONObject("answer").getJSONArray("missing_params").getString(0);
                    String id = respAnswer.getString("id");
                    String[] namedParams = {"deployment_policy", "patch_name", "software_name", "apd_task", "announcement","target","module"};
                    // Free text tagged "others" can fill any parameter except the named ones,
                    // which have to come back under their own id.
                    if (id.equals("others") && !Arrays.asList(namedParams).contains(missing)) {
                        String others = json.getString("others");
                        if (!others.equals("")) {
                            if (missing.equals("no_of_license")) {
                                // The text is stored as it stands when it has no non-digits, so
                                // "50" stays as the string "50"; otherwise a non-zero getNumber
                                // value is stored, and anything else drops the stored request.
                                if (others.replaceAll("\\D", "").equals(others))
                                    obj.put(missing, json.get("others"));
                                else if (helper.getNumber(others) != 0)
                                    obj.put(missing, helper.getNumber(others));
                                else obj = null;
                            } else if (missing.equals("time") && json.has("time")) {
                                // Same parse as the action branch: empty text or "[]" gives an
                                // empty array, and that drops the request.
                                JSONArray timeArray = json.getString("time").equals("") ? new JSONArray() : new JSONArray(json.getString("time"));
                                if (timeArray.length() != 0) {
                                    obj.put(missing, timeArray);
                                } else obj = null;
                            } else if (!missing.equals("time") && json.has("time") && !json.getString("time").equals("") && new JSONArray(json.getString("time")).length() != 0) {
                                obj = null;
                            } else {
                                obj.put(missing, json.get("others"));
                            }

                        } else obj = null;
                    } else if (missing.equals(id)) {
                        // A reply whose id names the missing parameter fills it with the value
                        // under that id.
                        obj.put(id, respAnswer.get(id));
                    } else obj = null;

                } else obj = null;

                // On a merge, the stored request replaces "json" and loses its old question, so
                // the queue step below can ask the next item or finish.
                if (obj == null) {
                    bot.clearUservars(userid);
                } else {
                    obj.remove("missing_params");
                    if (json.has("others")) json.remove("others");
                    response.put("json", obj);
                }
            } else {
                bot.clearUservars(userid);
            }
        }

        JSONArray jsonArr = null;
        // A stored queue from an earlier call takes precedence over one produced by this reply,
        // and its JSON text is put into the answer as a string.
        if (bot.getUservar(userid, "missing_params") != null && !bot.getUservar(userid, "missing_params").equals("[]")) {
            response.put("answer", new JSONObject().put("missing_params", bot.getUservar(userid, "missing_params")));
            jsonArr = new JSONArray(bot.getUservar(userid, "missing_params"));
        } else if (response.has("answer") && response.getJSONObject("answer").has("missing_params")) {
            jsonArr = new JSONArray(response.getJSONObject("answer").get("missing_params").toString());
        }

        if (jsonArr != null && jsonArr.length() != 0) {

            // The request is stored as "result" with only the first queued name as its question,
            // then "json" is removed so the caller sees just that question.
            if (response.has("json")) {
                response.put("answer", response.getJSONObject("json").put("missing_params", new JSONArray().put(jsonArr.getString(0))));
                bot.setUservar(userid, "result", response.toString());
                response.remove("json");
            }
            // The asked item is dropped and the rest is stored. Example: ["target","time"] asks
            // for target now and leaves ["time"] for the next call.
            jsonArr.remove(0);
            bot.setUservar(userid, "missing_params", jsonArr.toString());
        } else if (response.has("json")) {
            response.put("answer", response.getJSONObject("json"));
            response.remove("json");
            bot.clearUservars(userid);
        }

        // Runs after the user variables are written, so a placeholder reply still keeps any
        // pending question state. An answer with no id, such as a bare missing_params wrapper, is
        // replaced as well.
        if((response.getJSONObject("answer").has("id") && unsupportedIds.contains(response.getJSONObject("answer").getString("id"))) || !response.getJSONObject("answer").has("id")){
            response.remove("answer");
            if(response.has("input"))
                response.remove("input");
            response.put("Unsupported Query", "We are improving!");
        }
        return response;
    }

    public DCHelper getHelper() {
        return helper;
    }

    /**
     * Must be called before answer: answer uses this helper for each replaceTerms and getNumber
     * call, and nothing else sets it.
     */
    public void setHelper(DCHelper helper) {
        this.helper = helper;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

}

package com.norvatia.nlp.bots;

/**
 * Stand-in for the script engine's exception (the engine is not published): the bot builders
 * throw it when no bot code, file or folder is set.
 */
public class ZiaScriptException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ZiaScriptException() {
		super("No bot code, file or folder was given");
	}
}

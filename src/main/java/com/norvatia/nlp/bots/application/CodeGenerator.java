package com.norvatia.nlp.bots.application;

import java.util.List;

/**
 * Implementations return generated code as a String, built from no input, a token list, or raw
 * user text.
 */
public interface CodeGenerator {
	
	/**
	 * The maximum number of columns.
	 */
	public static final int MAX_COLUMNS = 2;

	/**
	 * Generates the code for the given type of document.
	 */
	public String generateCode();

	/**
	 * Generates the code for the given type of document and message.
	 */
	public String generateCode(List<String> message);
	
	/**
	 * Generates the code for the given raw text from user.
	 */
	public String generateCode(String message);
	
	/**
	 * The about method of the bot.
	 */
	public String getAboutCode();
}

package com.norvatia.nlp.bots.application;

import java.util.List;

/**
 * Each implementation returns bot script source as a single string.
 */
public interface CodeGenerator {
	public static final int MAX_COLUMNS = 2;

	public String generateCode(List<String> dateColumns);

	public String generateCode();

	public String getAboutCode();
}

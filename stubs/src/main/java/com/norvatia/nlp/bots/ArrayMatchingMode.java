package com.norvatia.nlp.bots;

/**
 * Stand-in for the script engine's array modes (the engine is not published). The bots name one
 * mode each; this stand-in matches arrays the same way in all three: every entry is a
 * regular-expression fragment.
 */
public enum ArrayMatchingMode {
	DEFAULT, DICTIONARY_FIRST, REGEX
}

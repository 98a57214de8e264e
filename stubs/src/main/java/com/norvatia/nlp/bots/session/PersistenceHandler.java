package com.norvatia.nlp.bots.session;

/**
 * Stand-in (the script engine is not published) for the interface a host program hands in to
 * store user variables. The bots only pass it on, so it has no members here.
 */
public interface PersistenceHandler {
}

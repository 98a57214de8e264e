package com.norvatia.nlp.bots.session;

/**
 * Stand-in for the script engine's session manager (the engine is not published): the user
 * variables of rivescript-core, which ZiaScript hands on to.
 */
public interface SessionManager extends com.rivescript.session.SessionManager {
}

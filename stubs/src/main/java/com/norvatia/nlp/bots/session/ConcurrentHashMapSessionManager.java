package com.norvatia.nlp.bots.session;

/**
 * Stand-in (the script engine is not published): keeps user variables per user in memory.
 */
public class ConcurrentHashMapSessionManager extends com.rivescript.session.ConcurrentHashMapSessionManager
		implements SessionManager {
}

package com.norvatia.nlp.bots.session;

/**
 * Stand-in (the script engine is not published) for the session manager that stores user
 * variables through the host's PersistenceHandler. This one keeps them per user in memory, and
 * takes any handler, null included.
 */
public class PersistenceSessionManager extends com.rivescript.session.ConcurrentHashMapSessionManager
		implements SessionManager {

	public PersistenceSessionManager(PersistenceHandler handler) {
	}
}

package com.norvatia.nlp.bots.session;

/**
 * Stand-in (the script engine is not published): keeps no user variables, for STATELESS bots.
 */
public class NoOpSessionManager extends com.rivescript.session.NoOpSessionManager implements SessionManager {
}

package com.norvatia.nlp.bots.application;

/**
 * The bot type determines how users are identified and saved.
 *
 *
 */
public enum BotType { 
	/**
	 * Makes build() use a NoOpSessionManager; any other value, including null, gets a
	 * ConcurrentHashMapSessionManager.
	 */
	STATELESS,
	PERSISTENCE 
}

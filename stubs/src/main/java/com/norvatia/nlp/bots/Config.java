package com.norvatia.nlp.bots;

import com.norvatia.nlp.bots.session.SessionManager;

/**
 * Stand-in for the script engine's settings (the engine is not published), with only what the
 * bot builders set. ZiaScript hands them on to rivescript-core's settings.
 */
public class Config {

	final com.rivescript.Config engineConfig;
	final boolean displayLogs;

	private Config(Builder builder) {
		engineConfig = builder.engine.build();
		displayLogs = builder.displayLogs;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private final com.rivescript.Config.Builder engine = com.rivescript.Config.newBuilder();
		private boolean displayLogs;

		public Builder sessionManager(SessionManager sessionManager) {
			engine.sessionManager(sessionManager);
			return this;
		}

		/**
		 * Logs each message and its reply.
		 */
		public Builder displayLogs(boolean displayLogs) {
			this.displayLogs = displayLogs;
			return this;
		}

		public Builder strict(boolean strict) {
			engine.strict(strict);
			return this;
		}

		public Builder utf8(boolean utf8) {
			engine.utf8(utf8);
			return this;
		}

		/**
		 * Every mode matches arrays alike here.
		 */
		public Builder arrayMode(ArrayMatchingMode arrayMode) {
			return this;
		}

		/**
		 * The pattern of punctuation dropped from messages; empty drops none.
		 */
		public Builder unicodePunctuation(String unicodePunctuation) {
			engine.unicodePunctuation(unicodePunctuation);
			return this;
		}

		public Builder depth(int depth) {
			engine.depth(depth);
			return this;
		}

		public Config build() {
			return new Config(this);
		}
	}
}

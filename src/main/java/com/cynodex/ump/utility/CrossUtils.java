package com.cynodex.ump.utility;

/**
 * Settings of the machine the agent runs on.
 */
public class CrossUtils {

	public static SystemProperties getSystemProperties() {
		return new SystemProperties();
	}

	public static class SystemProperties {

		/**
		 * The home directory the agent's files go under: the user's home.
		 */
		public String getIubHome() {
			return System.getProperty("user.home");
		}
	}
}

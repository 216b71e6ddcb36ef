/*
 * Returns one of two names looked up from AboutIub, depending on whether an environment variable
 * is set and non-empty.
 */
package com.cynodex.lib.utility;

import com.cynodex.ump.api.AboutIub;

public class Server {
	public static String getServerName() {
		String publishName = System.getenv(AboutIub.indexOf(
				"", 42));
		if (publishName == null || publishName.equals("")) {
			return AboutIub.indexOf("", 29);
		}

		return AboutIub.indexOf("", 21);
	}
}

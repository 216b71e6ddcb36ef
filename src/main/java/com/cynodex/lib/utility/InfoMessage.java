package com.cynodex.lib.utility;

import java.io.Serializable;

/**
 * A message an agent returns with its response, from the system or the application.
 */
public class InfoMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum Type { SYSTEM, APPLICATION }

	private final Type type;
	private final String category;
	private final String message;

	public InfoMessage(Type type, String category, String message) {
		this.type = type;
		this.category = category;
		this.message = message;
	}

	public Type getType() {
		return type;
	}

	public String getCategory() {
		return category;
	}

	public String getMessage() {
		return message;
	}
}

package com.cynodex.lib.utility;

import java.io.Serializable;
import java.util.Vector;

/**
 * A business entity: a named header {@link Structure} with its item structures and the action to apply.
 */
public class BusinessEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Actions on a business entity (add, modify and delete functions).
	 */
	public enum Action { ADD, MODIFY, DELETE }

	private String name;
	private Action action;
	private Structure header;
	private final Vector<Structure> items = new Vector<Structure>();
	private boolean conflict;

	/**
	 * The action written as text, or null when the text names no action.
	 */
	public static Action getAction(String action) {
		for (Action a : Action.values()) {
			if (a.name().equalsIgnoreCase(action)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * The action as text ("" for none).
	 */
	public static String getAction(Action action) {
		return action == null ? "" : action.name();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public Structure getHeader() {
		return header;
	}

	public void setHeader(Structure header) {
		this.header = header;
	}

	public Vector<Structure> getItems() {
		return items;
	}

	public void addItems(Structure item) {
		items.add(item);
	}

	public boolean hasConflict() {
		return conflict;
	}
}

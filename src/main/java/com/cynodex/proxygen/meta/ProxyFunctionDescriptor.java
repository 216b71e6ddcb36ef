package com.cynodex.proxygen.meta;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class ProxyFunctionDescriptor.
 */
public class ProxyFunctionDescriptor implements Serializable{

	private static final long serialVersionUID = 1L;

	/** The fields. */
	private Hashtable<Integer, ProxyMeta> fields;

	/** The function name. */
	private String functionName;

	/** The import parameter list. */
	private ImportParameterList importParameterList;

	/** The export parameter list. */
	private ExportParameterList exportParameterList;

	/** The tables parameter list. */
	private TablesParameterList tablesParameterList;

	/**
	 * Instantiates a new proxy function descriptor.
	 */
	public ProxyFunctionDescriptor() {
		// Fields are keyed by their index, not by name.
		fields = new Hashtable<Integer, ProxyMeta>();
	}

	/**
	 * Gets the num fields.
	 *
	 * @return the num fields
	 */
	public int getNumFields() {
		return fields.size();
	}

	/**
	 * Gets the function name.
	 *
	 * @return the function name
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * Sets the function name.
	 *
	 * @param functionName the new function name
	 */
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	/**
	 * Adds the field.
	 *
	 * @param field the field
	 */
	public void addField(ProxyMeta field) {
		// A field whose index is already present replaces the earlier one.
		fields.put(new Integer(field.getIndex()), field);
	}

	/**
	 * Removes the field.
	 *
	 * @param field the field
	 */
	public void removeField(ProxyMeta field) {
		// Removes whatever field holds the same index, even if it is a different object.
		fields.remove(new Integer(field.getIndex()));
	}

	/**
	 * Gets the field.
	 *
	 * @param index the index
	 * @return the field
	 */
	public ProxyMeta getField(int index) {
		return fields.get(new Integer(index));
	}

	/**
	 * Gets the field, matching the name case-insensitively.
	 *
	 * @param name the name
	 * @return the field
	 */
	public ProxyMeta getField(String name) {
		// Linear scan that returns the first case-insensitive name match in hash order, or null if
		// none matches; a field with a null name throws NullPointerException.
		Enumeration<ProxyMeta> elem = fields.elements();
		while(elem.hasMoreElements()) {
			ProxyMeta meta = elem.nextElement();
			if(meta.getName().equalsIgnoreCase(name))
				return meta;
		}
		return null;
	}

	/**
	 * Gets the fields.
	 *
	 * @return the fields
	 */
	public Enumeration<ProxyMeta> getFields() {
		return fields.elements();
	}

	/**
	 * Gets the import parameter list.
	 *
	 * @return the import parameter list
	 */
	public ImportParameterList getImportParameterList() {
		// Built once, from the fields present at the first call; later addField or removeField
		// calls do not change it. Only direction 0 is collected.
		if(importParameterList == null) {
			importParameterList = new ImportParameterList();
			Enumeration<ProxyMeta> elem = fields.elements();
			while(elem.hasMoreElements()) {
				ProxyMeta meta = elem.nextElement();
				// direction 0: import parameter
				if(meta.getDirection() == 0)
					importParameterList.add(meta);
			}
		}
		return importParameterList;
	}

	/**
	 * Gets the export parameter list.
	 *
	 * @return the export parameter list
	 */
	public ExportParameterList getExportParameterList() {
		// Built once, from the fields present at the first call; later addField or removeField
		// calls do not change it. Only direction 1 is collected.
		if(exportParameterList == null) {
			exportParameterList = new ExportParameterList();
			Enumeration<ProxyMeta> elem = fields.elements();
			while(elem.hasMoreElements()) {
				ProxyMeta meta = elem.nextElement();
				// direction 1: export parameter
				if(meta.getDirection() == 1)
					exportParameterList.add(meta);
			}
		}
		return exportParameterList;
	}

	/**
	 * Gets the tables parameter list.
	 *
	 * @return the tables parameter list
	 */
	public TablesParameterList getTablesParameterList() {
		// Built once, like the import and export lists; only direction 3 is collected, and none of
		// the three lists takes direction 2.
		if(tablesParameterList == null) {
			tablesParameterList = new TablesParameterList();
			Enumeration<ProxyMeta> elem = fields.elements();
			while(elem.hasMoreElements()) {
				ProxyMeta meta = elem.nextElement();
				// direction 3: tables parameter
				if(meta.getDirection() == 3)
					tablesParameterList.add(meta);
			}
		}
		return tablesParameterList;
	}
}

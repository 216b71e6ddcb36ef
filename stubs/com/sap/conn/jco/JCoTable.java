// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Rows with a cursor: getValue / setValue work on the current row. */
public class JCoTable extends JCoStructure {

	private final List<Map<String, Object>> rows = new ArrayList<>();
	private int row;

	JCoTable(JCoRecordMetaData metaData) {
		super(metaData);
	}

	public int getNumRows() {
		return rows.size();
	}

	/** Appends an empty row and makes it the current one. */
	public void appendRow() {
		rows.add(values = newRow());
		row = rows.size() - 1;
	}

	public boolean nextRow() {
		if (row + 1 >= rows.size())
			return false;
		values = rows.get(++row);
		return true;
	}

	public void setRow(int pos) {
		if (pos < rows.size())
			values = rows.get(row = pos);
	}

	public String getString(String name) {
		return Objects.toString(getValue(name), "");
	}
}

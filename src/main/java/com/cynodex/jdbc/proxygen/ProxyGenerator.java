/*
 * Connects to a database over JDBC, reads catalog, schema, table and procedure metadata into
 * TableMeta and ProcedureMeta objects, and writes one generated Java source file per table or
 * procedure. The constructor must run first because it opens the single connection that every
 * metadata method shares. getTables and getProcedures fill the metadata lists, setSourceFolder
 * sets the output root, and generateTables and generateProcedures turn those lists into text built
 * from Row.toString fragments. The generate methods need only connectionString and _sourcePath,
 * not the open connection, and cleanUp closes that connection.
 */
package com.cynodex.jdbc.proxygen;

import com.cynodex.jdbc.meta.ColumnMeta;
import com.cynodex.jdbc.meta.ParameterMeta;
import com.cynodex.jdbc.meta.ProcedureMeta;
import com.cynodex.jdbc.meta.TableMeta;
import com.cynodex.jdbc.proxy.Row;
import com.cynodex.jdbc.util.ConnectionString;
import com.cynodex.jdbc.util.JDBCConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProxyGenerator {

	/**
	 * Opened once in the constructor and shared by every metadata query until cleanUp closes it.
	 */
	Connection jdbcConnection;
	/**
	 * Supplies the URL, credentials and DBType; the DBType also picks driver classes, catalog
	 * folders and type-specific branches throughout the generator.
	 */
	ConnectionString connectionString;

	/**
	 * Loads a driver class chosen by DBType so DriverManager can resolve the URL, then opens the
	 * connection; for a DBType with no case here, no class is loaded and DriverManager must find a
	 * driver by itself.
	 */
	public ProxyGenerator(ConnectionString connectionString) throws ClassNotFoundException, SQLException {

		this.connectionString = connectionString;

		switch (connectionString.getDBType()) {
		case mysql:
			try {
				// Any Exception from the first class name triggers the fallback; if the fallback
				// also fails, its ClassNotFoundException leaves the constructor and no connection
				// is opened.
				Class.forName(Row.toString("", 57));
			} catch (Exception e) {
				// Fall back to the alternative driver class
				Class.forName(Row.toString("", 116));
			}
			break;

		case mssql:
			Class.forName(Row.toString("", 101));
			break;

		case hana:
			Class.forName(Row.toString("", 59));
			break;
			
		case oracle:
			Class.forName(Row.toString("", 42));
			break;
		}
		// URL, user and password all come from connectionString; a failed login surfaces as
		// SQLException from the constructor.
		jdbcConnection = DriverManager.getConnection(connectionString.getConnectionString(), connectionString.getUser(),
				connectionString.getPassword());

	}

	/**
	 * The null check covers a generator whose constructor failed before the connection was
	 * assigned.
	 */
	public void cleanUp() throws SQLException {
		if (jdbcConnection != null) {
			jdbcConnection.close();
		}
	}

	/**
	 * Column 1 of the JDBC getCatalogs result is TABLE_CAT, so the list holds catalog names in
	 * driver order; an empty list means the driver reports none.
	 */
	public List<String> getCatalogs() throws SQLException {
		List<String> catalogs = new ArrayList<String>();

		ResultSet rs = jdbcConnection.getMetaData().getCatalogs();

		while (rs.next()) {
			catalogs.add(rs.getString(1));
		}
		rs.close();

		return catalogs;
	}

	/**
	 * Column 1 of the JDBC getSchemas result is TABLE_SCHEM, so only schema names are kept, not
	 * their catalogs.
	 */
	public List<String> getSchemas() throws SQLException {
		List<String> schemas = new ArrayList<String>();

		ResultSet rs = jdbcConnection.getMetaData().getSchemas();

		while (rs.next()) {
			schemas.add(rs.getString(1));
		}
		rs.close();

		return schemas;
	}

	/**
	 * Builds one TableMeta per matching table, each with its columns and primary-key flags; per
	 * JDBC, a null catalog or pattern means no narrowing on that field.
	 */
	public List<TableMeta> getTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {

		List<TableMeta> tableMetaList = new ArrayList<TableMeta>();

		List<String> tableTypeList = new ArrayList<String>();
		ResultSet rs_tableTypes = jdbcConnection.getMetaData().getTableTypes();
		while (rs_tableTypes.next()) {
			tableTypeList.add(rs_tableTypes.getString(1));
		}
		rs_tableTypes.close();

		// Results are limited to the three table types given as Row.toString strings; the
		// primary-key and column queries below run while rs_tables is still open, so the
		// connection must keep several result sets open at once.
		ResultSet rs_tables = jdbcConnection.getMetaData().getTables(catalog, schemaPattern, tableNamePattern,
				new String[] { Row.toString("", 58), Row.toString("", 113), Row.toString("", 95) });

		while (rs_tables.next()) {

			// Positions follow the JDBC getTables layout: TABLE_CAT, TABLE_SCHEM, TABLE_NAME,
			// TABLE_TYPE, REMARKS.
			String _CATALOG = rs_tables.getString(1);
			String _SCHEMA = rs_tables.getString(2);
			String _TABLE_NAME = rs_tables.getString(3);
			String _TABLE_TYPE = rs_tables.getString(4);
			String _REMARKS = rs_tables.getString(5);

			TableMeta tableMeta = new TableMeta(connectionString.getDBType(), _CATALOG, _SCHEMA, _TABLE_NAME, _TABLE_TYPE,
					_REMARKS, "");

			// Fetching the primary keys of the table
			ResultSet rs_pks = jdbcConnection.getMetaData().getPrimaryKeys(_CATALOG, _SCHEMA, _TABLE_NAME);
			// Used as a set of key column names; with a composite key on ID and CODE it holds
			// both, and a column NAME later tests false for isKey. Lookup is case-sensitive, so
			// names must match exactly how getColumns reports them.
			Map<String, String> pks_map = new HashMap<String, String>();
			while (rs_pks.next()) {
				String pk = rs_pks.getString(4); // COLUMN_NAME
				pks_map.put(pk, pk);
			}
			rs_pks.close();

			ResultSet rs_columns = jdbcConnection.getMetaData().getColumns(_CATALOG, _SCHEMA, _TABLE_NAME, "");
			while (rs_columns.next()) {

				// JDBC getColumns positions: 17 ORDINAL_POSITION, 4 COLUMN_NAME, 12 REMARKS, 5
				// DATA_TYPE as a java.sql.Types code, 6 TYPE_NAME, 7 COLUMN_SIZE, 18 IS_NULLABLE,
				// 13 COLUMN_DEF.
				int columnIndex = rs_columns.getInt(17);
				String columnName = rs_columns.getString(4);
				String columnDescription = rs_columns.getString(12);
				int columnDataType = rs_columns.getInt(5);
				String columnUDTType = rs_columns.getString(6);
				int columnSize = rs_columns.getInt(7);
				// Nullability comes from comparing the IS_NULLABLE text case-insensitively with a
				// Row.toString string, not from the numeric NULLABLE column.
				boolean columnNullable = rs_columns.getString(18).equalsIgnoreCase(Row.toString("", 84));
				String columnDefaultValue = rs_columns.getString(13);

				tableMeta.addColumn(new ColumnMeta(connectionString.getDBType(), columnIndex, columnName, columnDescription,
						columnDataType, columnUDTType, columnSize, pks_map.containsKey(columnName), columnNullable,
						columnDefaultValue));

			}
			rs_columns.close();

			tableMetaList.add(tableMeta);

		}
		rs_tables.close();

		return tableMetaList;
	}

	/**
	 * Builds one ProcedureMeta per matching procedure, each with parameters from
	 * getProcedureColumns, opened while rs_procedures is still open.
	 */
	public List<ProcedureMeta> getProcedures(String catalog, String schemaPattern, String procedureNamePattern)
			throws SQLException {

		List<ProcedureMeta> procedureMetaList = new ArrayList<ProcedureMeta>();

		ResultSet rs_procedures = jdbcConnection.getMetaData().getProcedures(catalog, schemaPattern, procedureNamePattern);

		while (rs_procedures.next()) {

			// JDBC getProcedures positions: 1 PROCEDURE_CAT, 2 PROCEDURE_SCHEM, 3 PROCEDURE_NAME,
			// 7 REMARKS, 8 PROCEDURE_TYPE.
			String _CATALOG = rs_procedures.getString(1);
			String _SCHEMA = rs_procedures.getString(2);
			String _PROCEDURE_NAME = rs_procedures.getString(3);
			String _REMARKS = rs_procedures.getString(7);
			int _PROCEDURE_TYPE = rs_procedures.getInt(8);

			ProcedureMeta procedureMeta = new ProcedureMeta(connectionString.getDBType(), _CATALOG, _SCHEMA,
					_PROCEDURE_NAME, _PROCEDURE_TYPE, _REMARKS, "");

			// Fetching the list of parameters for the procedure

			ResultSet rs_procedureColumns = jdbcConnection.getMetaData().getProcedureColumns(_CATALOG, _SCHEMA,
					_PROCEDURE_NAME, "");

			while (rs_procedureColumns.next()) {

				// JDBC getProcedureColumns positions: 5 COLUMN_TYPE (in, out, in-out, return and
				// so on), 4 COLUMN_NAME, 13 REMARKS, 6 DATA_TYPE, 7 TYPE_NAME, 9 LENGTH, 12
				// NULLABLE as an int code.
				int parameterType = rs_procedureColumns.getInt(5);

				String parameterName = rs_procedureColumns.getString(4);
				String parameterDescription = rs_procedureColumns.getString(13);
				int parameterDataType = rs_procedureColumns.getInt(6);
				String parameterUDTType = rs_procedureColumns.getString(7);
				int parameterSize = rs_procedureColumns.getInt(9);
				int parameterNullable = rs_procedureColumns.getInt(12);

				switch (connectionString.getDBType()) {
				case mssql:
					// On mssql an in-out parameter is recorded as a plain out parameter, so
					// ParameterMeta and the generated code see it only as output.
					if (parameterType == DatabaseMetaData.procedureColumnInOut) {
						parameterType = DatabaseMetaData.procedureColumnOut;
					}
					// A matching type name forces the data type to Types.SQLXML, so
					// generateGetterSetter(ParameterMeta) takes its SQLXML branch instead of
					// falling through with no accessors.
					if (parameterUDTType.equalsIgnoreCase(Row.toString("", 115))) {
						parameterDataType = Types.SQLXML; // XML
					}
					break;
				}

				procedureMeta.addParameter(new ParameterMeta(connectionString.getDBType(), parameterName, parameterDescription,
						parameterDataType, parameterUDTType, parameterType, parameterSize, parameterNullable));

			}
			rs_procedureColumns.close();

			procedureMetaList.add(procedureMeta);

		}
		rs_procedures.close();

		return procedureMetaList;
	}

	/**
	 * Printing the pl/sql procedures matching the given patterns
	 * 
	 * @param catalog
	 * @param schemaPattern
	 * @param packageName
	 * @return always null
	 */
	public List<ProcedureMeta> getPlSqlProcedures(String catalog, String schemaPattern, String packageName) {
		List<String> procedureList = new ArrayList<String>();
		ResultSet rs_procedures;
		try {
			// The third argument goes into the procedure-name-pattern slot of getProcedures; each
			// row's first nine columns are printed with Row.toString separators, and any checked
			// failure is rethrown as RuntimeException.
			rs_procedures = jdbcConnection.getMetaData().getProcedures(catalog, schemaPattern, packageName);

			while (rs_procedures.next()) {
				procedureList.add(rs_procedures.getString(1));
				System.out.println(rs_procedures.getString(1) + Row.toString("", 19) + rs_procedures.getString(2)
						+ Row.toString("", 117) + rs_procedures.getString(3) + Row.toString("", 68) + rs_procedures.getString(4)
						+ Row.toString("", 17) + rs_procedures.getString(5) + Row.toString("", 75) + rs_procedures.getString(6)
						+ Row.toString("", 124) + rs_procedures.getString(7) + Row.toString("", 109) + rs_procedures.getString(8)
						+ Row.toString("", 106) + rs_procedures.getString(9));

			}
			rs_procedures.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return null;
	}

	/**
	 * Root of the output tree; when null, paths start with the separator alone, so "com.acme"
	 * becomes "/com/acme" on a Unix system.
	 */
	private String _sourcePath;

	/**
	 * Must be called before generateTables or generateProcedures, which read _sourcePath when
	 * building directory and file paths.
	 */
	public void setSourceFolder(String folder) {
		_sourcePath = folder;
	}

	/**
	 * For each table, makes its directory, builds source text in memory and writes it to a file
	 * named after the table, overwriting any earlier file.
	 */
	public void generateTables(String packageName, List<TableMeta> tables) throws IOException {

		// Declared outside the loop and set only for mssql, mysql and hana, so for oracle it stays
		// "" for every table.
		String _catalog = "";

		for (int i = 0, l = tables.size(); i < l; i++) {

			TableMeta table = tables.get(i);

			// mssql and mysql group output by lower-cased catalog, hana by lower-cased schema, so
			// tables from different catalogs or schemas land in separate directories.
			switch (connectionString.getDBType()) {
			case mssql:
				_catalog = table.getCatalog().toLowerCase();
				break;
			case mysql:
				_catalog = table.getCatalog().toLowerCase();
				break;
			case hana:
				_catalog = table.getSchema().toLowerCase();
				break;
			}

			// Creating directory where the file will be created
			createPackageDirectory(packageName, _catalog);

			String _tableName = table.getTableName();
			String _tableJavaName = _tableName;
			String _tableFullName = table.getTableName() + table.getTableType().toLowerCase();
			// Both names join packageName and the catalog folder name, matching the directory made
			// by createPackageDirectory.
			String _tableClass = packageName + "" + _catalog + Row.toString("", 56);
			String _tableMetaClassName = packageName + "" + _catalog + "" + table.getTableType().toLowerCase();

			// Builders for the generated source
			StringBuilder sb = new StringBuilder();
			// getset collects accessor text and fields collects field text per column; both are
			// appended to sb only after all column metadata entries.
			StringBuilder getset = new StringBuilder();
			StringBuilder fields = new StringBuilder();

			// Creating the output file
			String javafilepath = (_sourcePath == null ? "" : _sourcePath) + File.separatorChar + packageName.replace('.', '/') + ""
					+ _catalog + Row.toString("", 35) + _tableName + Row.toString("", 32);
			File file = new File(javafilepath);
			// createNewFile returns false for an existing file, but the FileOutputStream that
			// follows truncates it, so rerunning regenerates each file from scratch.
			file.createNewFile();

			// Writing to the file
			FileOutputStream fos = new FileOutputStream(file);

			sb.append(Row.toString("", 18) + packageName + "" + _catalog + Row.toString("", 21) + Row.toString("", 23));
			sb.append(Row.toString("", 63));
			sb.append(Row.toString("", 33));
			sb.append(Row.toString("", 105));
			sb.append(Row.toString("", 27));
			sb.append(Row.toString("", 78));
			sb.append(Row.toString("", 14));
			sb.append(Row.toString("", 39));
			sb.append(Row.toString("", 53));

			sb.append(Row.toString("", 24) + _tableJavaName + Row.toString("", 90) + Row.toString("", 62));

			sb.append(Row.toString("", 72));
			sb.append(Row.toString("", 101));
			sb.append(Row.toString("", 113));
			sb.append(Row.toString("", 68));
			sb.append(Row.toString("", 96));

			// Emits the table-level metadata: DB type parameter, catalog, schema, table name,
			// table type, description, then the class name and table name, with Row.toString
			// separators between them.
			sb.append(Row.toString("", 53)).append(getDBTypeAsParameter(connectionString.getDBType())).append("").append("")
					.append(table.getCatalog()).append(Row.toString("", 109)).append("").append(table.getSchema())
					.append(Row.toString("", 1)).append("").append(table.getTableName()).append(Row.toString("", 81))
					.append("").append(table.getTableType()).append(Row.toString("", 48)).append("")
					.append(table.getDescription()).append(Row.toString("", 35)).append("").append(_tableClass).append("")
					.append(_tableName).append("").append(Row.toString("", 84)).append(Row.toString("", 123));

			// Columns
			int numberOfColumns = table.getColumns().size();

			List<ColumnMeta> columns = table.getColumns();

			// Per column, in getColumns order: a metadata entry in sb, a field entry in fields and
			// accessors in getset.
			for (int j = 0; j < numberOfColumns; j++) {

				ColumnMeta column = columns.get(j);

				sb.append(Row.toString("", 62)).append(getDBTypeAsParameter(connectionString.getDBType())).append("")
						.append(String.valueOf(column.getIndex())).append("").append("").append(column.getColumnName())
						.append(Row.toString("", 16)).append("").append(column.getDescription()).append(Row.toString("", 23))
						.append("").append(column.getDataType()).append("").append("").append(column.getUdtType())
						.append(Row.toString("", 92)).append("").append(column.getSize()).append("").append("")
						.append(column.isKey()).append("").append("").append(column.isNullable()).append("").append("")
						.append(column.getDefaultValue()).append("").append(Row.toString("", 29)).append(Row.toString("", 10));

				// The field entry pairs the upper-cased column name with the name as stored;
				// "orderId" gives "ORDERID" and "orderId".
				fields.append(Row.toString("", 92)).append(column.getColumnName().toUpperCase()).append(Row.toString("", 22))
						.append(column.getColumnName()).append(Row.toString("", 72)).append(Row.toString("", 40));

				// Columns whose SQL type generateGetterSetter does not map add an empty string, so
				// they keep their metadata and field entries but get no accessors.
				getset.append(generateGetterSetter(column));
			}

			sb.append(Row.toString("", 126));

			sb.append(Row.toString("", 56) + _tableJavaName + Row.toString("", 68) + Row.toString("", 27));

			sb.append(Row.toString("", 84));

			sb.append(Row.toString("", 91));
			sb.append(getset);
			sb.append(Row.toString("", 96)).append(fields).append(Row.toString("", 44));

			sb.append("");

			// getBytes() uses the platform default charset, so non-ASCII names or remarks depend
			// on the machine running the generator.
			fos.write(sb.toString().getBytes());
			fos.close();
		}
	}

	/**
	 * Same flow as generateTables for procedures, with no fields section: each procedure gets one
	 * file with metadata entries for its parameters followed by their accessors.
	 */
	public void generateProcedures(String packageName, List<ProcedureMeta> procedures) throws IOException {

		// Set only for mssql and mysql, so for hana and oracle every procedure goes into the
		// directory for an empty catalog name.
		String _catalog = "";

		for (int i = 0, l = procedures.size(); i < l; i++) {

			ProcedureMeta procedure = procedures.get(i);

			switch (connectionString.getDBType()) {
			case mssql:
				_catalog = procedure.getCatalog().toLowerCase();
				break;
			case mysql:
				_catalog = procedure.getCatalog().toLowerCase();
				break;
			}

			createPackageDirectory(packageName, _catalog);

			String _JavaProcedureClassName = procedure.getProcedureName().split("")[0];
			String _ProcedureMetaClass = packageName + "" + _catalog + Row.toString("", 107);

			// Builders for the generated source
			StringBuilder sb = new StringBuilder();
			StringBuilder getset = new StringBuilder();

			// Creating the output file
			String javafilepath = (_sourcePath == null ? "" : _sourcePath) + File.separatorChar + packageName.replace('.', '/') + ""
					+ _catalog + Row.toString("", 90) + _JavaProcedureClassName + Row.toString("", 83);
			File file = new File(javafilepath);
			file.createNewFile();

			// Writing to the file
			FileOutputStream fos = new FileOutputStream(file);

			sb.append(Row.toString("", 3) + packageName + "" + _catalog + Row.toString("", 95) + Row.toString("", 54));
			sb.append(Row.toString("", 114));
			sb.append(Row.toString("", 93));
			sb.append(Row.toString("", 34));
			sb.append(Row.toString("", 115));
			sb.append(Row.toString("", 20));
			sb.append(Row.toString("", 51));
			sb.append(Row.toString("", 46));
			sb.append(Row.toString("", 40));

			sb.append(Row.toString("", 39) + _JavaProcedureClassName + Row.toString("", 109) + Row.toString("", 61));

			sb.append(Row.toString("", 113));
			sb.append(Row.toString("", 78));
			sb.append(Row.toString("", 29));
			sb.append(Row.toString("", 119));
			sb.append(Row.toString("", 29));

			// Emits the procedure-level metadata: DB type parameter, catalog, schema, procedure
			// name, procedure type, description, then the metadata class name and Java class name.
			sb.append(Row.toString("", 32)).append(getDBTypeAsParameter(connectionString.getDBType())).append("").append("")
					.append(procedure.getCatalog()).append(Row.toString("", 23)).append("").append(procedure.getSchema())
					.append(Row.toString("", 83)).append("").append(procedure.getProcedureName())
					.append(Row.toString("", 34)).append("").append(procedure.getProcedureType()).append("").append("")
					.append(procedure.getDescription()).append(Row.toString("", 33)).append("").append(_ProcedureMetaClass)
					.append("").append(_JavaProcedureClassName).append("").append(Row.toString("", 82)).append(Row.toString("", 119));

			// Procedure parameters
			int numberOfParameters = procedure.getParameters().size();

			List<ParameterMeta> parameters = procedure.getParameters();

			for (int j = 0; j < numberOfParameters; j++) {

				ParameterMeta parameter = parameters.get(j);

				// Each parameter entry carries name, description, data type, UDT type, parameter
				// type (already remapped for mssql), size and nullable code.
				sb.append(Row.toString("", 81)).append(getDBTypeAsParameter(connectionString.getDBType())).append("").append("")
						.append(parameter.getParameterName()).append(Row.toString("", 126)).append("")
						.append(parameter.getDescription()).append(Row.toString("", 107)).append("")
						.append(parameter.getDataType()).append("").append("").append(parameter.getUdtType())
						.append(Row.toString("", 36)).append("").append(parameter.getParameterType()).append("").append("")
						.append(parameter.getSize()).append("").append("").append(parameter.getNullable()).append("")
						.append(Row.toString("", 60)).append(Row.toString("", 34));

				getset.append(generateGetterSetter(parameter));
			}

			sb.append(Row.toString("", 49));

			sb.append(Row.toString("", 9) + _JavaProcedureClassName + Row.toString("", 45) + Row.toString("", 71));

			sb.append(Row.toString("", 115));
			sb.append(Row.toString("", 77));
			sb.append(getset);

			sb.append("");

			// As with tables, the file is written in one piece with the platform default charset
			// after the whole text is built.
			fos.write(sb.toString().getBytes());
			fos.close();

		}
	}

	/**
	 * Maps the DBType to the Row.toString string placed first in every generated metadata entry; a
	 * DBType with no case here gives "".
	 */
	private final String getDBTypeAsParameter(JDBCConstants.Database database) {
		String param = "";

		switch (database) {
		case mysql:
			param = Row.toString("", 52);
			break;

		case mssql:
			param = Row.toString("", 66);
			break;

		case oracle:
			param = Row.toString("", 106);
			break;

		case hana:
			param = Row.toString("", 48);
			break;
		}

		return param;
	}

	/**
	 * Builds the same directory path the generate methods use for their files; mkdirs creates any
	 * missing parents, and its result is ignored, so an existing directory is left as it is.
	 */
	private final void createPackageDirectory(String packageName, String catalog) {

		String _directory = (_sourcePath == null ? "" : _sourcePath) + File.separatorChar + packageName.replace('.', '/').concat("").concat(catalog);
		File file = new File(_directory);
		file.mkdirs();

		// Creating the sub-directories of the package directory
		file = new File(_directory + Row.toString("", 20));
		// mkdir makes one level only, which works here because mkdirs has just created the parent.
		file.mkdir();

		file = new File(_directory + Row.toString("", 30));
		file.mkdir();

	}

	/**
	 * Maps the column's java.sql.Types code to a Java type string and, when one is found, emits
	 * accessors that use the column index. Several SQL types share one string; for example,
	 * VARCHAR (12) and NVARCHAR (-9) both give string 124.
	 */
	private final String generateGetterSetter(ColumnMeta column) {

		StringBuilder getset = new StringBuilder();

		String datatype = "";
		String columnName = column.getColumnName();
		int columnIndex = column.getIndex();

		switch (column.getDataType()) {
		case Types.BIT:
			datatype = Row.toString("", 108);
			break;

		case Types.TINYINT:
			datatype = Row.toString("", 50);
			break;

		case Types.SMALLINT:
			datatype = Row.toString("", 50);
			break;

		case Types.INTEGER:
			datatype = Row.toString("", 13);
			break;

		case Types.BIGINT:
			datatype = Row.toString("", 55);
			break;

		case Types.FLOAT:
			datatype = Row.toString("", 78);
			break;

		case Types.REAL:
			datatype = Row.toString("", 78);
			break;

		case Types.DOUBLE:
			datatype = Row.toString("", 12);
			break;

		case Types.NUMERIC:
			datatype = Row.toString("", 121);
			break;

		case Types.DECIMAL:
			datatype = Row.toString("", 121);
			break;

		case Types.CHAR:
			datatype = Row.toString("", 124);
			break;

		case Types.VARCHAR:
			datatype = Row.toString("", 124);
			break;

		case Types.LONGVARCHAR:
			datatype = Row.toString("", 124);
			break;

		case Types.DATE:
			datatype = Row.toString("", 119);
			break;
			
		case Types.TIME:
			datatype = Row.toString("", 18);
			break;
			
		case Types.TIMESTAMP:
			datatype = Row.toString("", 45);
			break;
			
		case Types.BINARY:
			datatype = Row.toString("", 110);
			break;
			
		case Types.VARBINARY:
			datatype = Row.toString("", 110);
			break;
			
		case Types.LONGVARBINARY:
			datatype = Row.toString("", 110);
			break;
			
		case Types.CLOB:
			datatype = Row.toString("", 20);
			break;
			
		case Types.BLOB:
			datatype = Row.toString("", 20);
			break;
			
		case Types.BOOLEAN:
			datatype = Row.toString("", 108);
			break;
			
		case Types.NVARCHAR :
			datatype = Row.toString("", 124);
			break;
			
		case Types.NCHAR :
			datatype = Row.toString("", 124);
			break;
			
		case Types.LONGNVARCHAR :
			datatype = Row.toString("", 124);
			break;
				
		case Types.SQLXML :
			datatype = Row.toString("", 25);
			break;
		}

		// An empty datatype means the SQL type has no case above (for example, Types.ARRAY), and
		// the method returns "".
		if (datatype.length() > 0) {

			getset.append(Row.toString("", 106) + datatype + Row.toString("", 91) + columnName + Row.toString("", 45)
					+ Row.toString("", 118));
			// The column index is written as text into the accessor; a column at ORDINAL_POSITION
			// 3 puts "3" into both the getter and the setter bodies.
			getset.append(Row.toString("", 102) + datatype + Row.toString("", 22) + String.valueOf(columnIndex)
					+ Row.toString("", 70) + Row.toString("", 58));
			getset.append(Row.toString("", 81));

			getset.append(Row.toString("", 3) + columnName + "" + datatype + Row.toString("", 73) + Row.toString("", 60)
					+ Row.toString("", 53));
			getset.append(Row.toString("", 103) + String.valueOf(columnIndex) + "" + Row.toString("", 12)
					+ Row.toString("", 93));
			getset.append(Row.toString("", 109));

		}

		return getset.toString();

	}

	/**
	 * Same mapping for procedure parameters, but the accessors use the parameter name instead of a
	 * position, and TIME and TIMESTAMP share one type string here.
	 */
	private final String generateGetterSetter(ParameterMeta parameter) {

		StringBuilder getset = new StringBuilder();
		String datatype = "";
		String columnName = parameter.getParameterName().replaceAll("", "");

		switch (parameter.getDataType()) {

		case Types.BIT:
			datatype = Row.toString("", 70);
			break;

		case Types.TINYINT:
			datatype = Row.toString("", 96);
			break;

		case Types.SMALLINT:
			datatype = Row.toString("", 96);
			break;

		case Types.INTEGER:
			datatype = Row.toString("", 39);
			break;

		case Types.BIGINT:
			datatype = Row.toString("", 74);
			break;

		case Types.FLOAT:
			datatype = Row.toString("", 67);
			break;

		case Types.REAL:
			datatype = Row.toString("", 67);
			break;

		case Types.DOUBLE:
			datatype = Row.toString("", 73);
			break;

		case Types.NUMERIC:
			datatype = Row.toString("", 36);
			break;

		case Types.DECIMAL:
			datatype = Row.toString("", 36);
			break;

		case Types.CHAR:
			datatype = Row.toString("", 62);
			break;

		case Types.VARCHAR:
			datatype = Row.toString("", 62);
			break;

		case Types.LONGVARCHAR:
			datatype = Row.toString("", 62);
			break;

		case Types.DATE:
			datatype = Row.toString("", 49);
			break;
			
		case Types.TIME:
			datatype = Row.toString("", 47);
			break;
			
		case Types.TIMESTAMP:
			datatype = Row.toString("", 47);
			break;
			
		case Types.BINARY:
			datatype = Row.toString("", 95);
			break;
			
		case Types.VARBINARY:
			datatype = Row.toString("", 95);
			break;
			
		case Types.LONGVARBINARY:
			datatype = Row.toString("", 95);
			break;
			
		case Types.CLOB:
			datatype = Row.toString("", 114);
			break;
			
		case Types.BLOB:
			datatype = Row.toString("", 114);
			break;
			
		case Types.BOOLEAN:
			datatype = Row.toString("", 70);
			break;
			
		case Types.NVARCHAR :
			datatype = Row.toString("", 62);
			break;
			
		case Types.NCHAR :
			datatype = Row.toString("", 62);
			break;
			
		case Types.LONGNVARCHAR :
			datatype = Row.toString("", 62);
			break;
				
		case Types.SQLXML :
			datatype = Row.toString("", 115);
			break;
		}

		// Unmapped parameter types give no accessors; the name derived at the top appears in the
		// accessor names, while the raw getParameterName value goes inside their bodies.
		if (datatype.length() > 0) {
			
			getset.append(Row.toString("", 4) + datatype + Row.toString("", 28) + columnName + Row.toString("", 41) + Row.toString("", 78));
			getset.append(Row.toString("", 94) + datatype + Row.toString("", 37) + parameter.getParameterName() + Row.toString("", 88) + Row.toString("", 15));
			getset.append(Row.toString("", 27));

			getset.append(Row.toString("", 49) + columnName + "" + datatype + Row.toString("", 113) + Row.toString("", 1) + Row.toString("", 34));
			getset.append(Row.toString("", 108) + parameter.getParameterName() + Row.toString("", 122) + Row.toString("", 35) + Row.toString("", 2));
			getset.append(Row.toString("", 41));
		}

		return getset.toString();

	}
}

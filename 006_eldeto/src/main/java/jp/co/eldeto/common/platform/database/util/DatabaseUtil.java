package jp.co.eldeto.common.platform.database.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import jp.co.eldeto.common.platform.database.io.data.DatabaseColumn;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.DatabaseExport;

/**
 * Table, view and column facts of a database, read from the connection's metadata in its current schema.
 */
public final class DatabaseUtil {

	private static final Logger logger = Logger.getLogger();

	private DatabaseUtil() {
	}

	/** whether the table (or view) exists; the name is matched as given, then in upper and lower case */
	public static boolean checkTableExist(Connection con, String tableName) throws SQLException {
		return getTableName(con, tableName) != null;
	}

	/** the kind of database, as the platform's DBTYPE numbers (1 Oracle, 2 DB2, 3 PostgreSQL, 4 SQL Server) */
	public static int getDbType(Connection con) throws SQLException {
		return DatabaseExport.getDbType(con);
	}

	/** the columns of the table or view in their order; an unknown table gives none */
	public static DatabaseColumn[] getDatabaseColumns(Connection con, String tableName) throws SQLException {
		String name = getTableName(con, tableName);
		List<DatabaseColumn> columns = new ArrayList<DatabaseColumn>();
		if (name == null) {
			return new DatabaseColumn[0];
		}
		// name is already the database's spelling, so the lookup inside finds it on the first try.
		Set<String> keys = getPKColumnNames(con, name);
		ResultSet rs = con.getMetaData().getColumns(con.getCatalog(), schema(con), name, "%");
		try {
			while (rs.next()) {
				String column = rs.getString("COLUMN_NAME");
				// ORDINAL_POSITION counts from 1; COLUMN_SIZE and DECIMAL_DIGITS become precision
				// and scale, 0 where the driver gives SQL NULL.
				columns.add(new DatabaseColumn(name, column, rs.getString("TYPE_NAME"), rs.getInt("DATA_TYPE"),
						rs.getInt("ORDINAL_POSITION"), keys.contains(column), rs.getInt("COLUMN_SIZE"),
						rs.getInt("DECIMAL_DIGITS")));
			}
		} finally {
			rs.close();
		}
		return columns.toArray(new DatabaseColumn[columns.size()]);
	}

	/** the primary key's column names in key order; empty when the table has no key */
	public static Set<String> getPKColumnNames(Connection con, String tableName) throws SQLException {
		String name = getTableName(con, tableName);
		// KEY_SEQ gives each column's place in the key; drivers return these rows ordered by
		// column name, so the TreeMap restores key order.
		TreeMap<Short, String> ordered = new TreeMap<Short, String>();
		if (name != null) {
			ResultSet rs = con.getMetaData().getPrimaryKeys(con.getCatalog(), schema(con), name);
			try {
				while (rs.next()) {
					ordered.put(Short.valueOf(rs.getShort("KEY_SEQ")), rs.getString("COLUMN_NAME"));
				}
			} finally {
				rs.close();
			}
		}
		// LinkedHashSet keeps that key order for callers.
		return new LinkedHashSet<String>(ordered.values());
	}

	public static String[] getTableNames(Connection con) throws SQLException {
		return names(con, "TABLE");
	}

	public static String[] getViewNames(Connection con) throws SQLException {
		return names(con, "VIEW");
	}

	/** closes the statement, then the connection; either may be null, failures are logged */
	public static void close(Connection con, Statement stmt) {
		// Each close has its own try, so a failing statement close does not stop the connection
		// from closing.
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			logger.error("cannot close statement", e);
		}
		try {
			if (con != null && !con.isClosed()) {
				con.close();
			}
		} catch (SQLException e) {
			logger.error("cannot close connection", e);
		}
	}

	/**
	 * The table's or view's name as the database spells it (as given, upper or lower case), or null when
	 * there is none.
	 */
	public static String getTableName(Connection con, String tableName) throws SQLException {
		if (tableName == null) {
			return null;
		}
		DatabaseMetaData meta = con.getMetaData();
		// For "Items" it tries "Items", then "ITEMS", then "items", covering databases that store
		// unquoted names in upper or lower case.
		String[] tries = { tableName, tableName.toUpperCase(), tableName.toLowerCase() };
		for (String name : tries) {
			ResultSet rs = meta.getTables(con.getCatalog(), schema(con), name, new String[] { "TABLE", "VIEW" });
			try {
				while (rs.next()) {
					// the name is a pattern: "_" and "%" match more than themselves
					if (name.equals(rs.getString("TABLE_NAME"))) {
						return name;
					}
				}
			} finally {
				rs.close();
			}
		}
		// None of the three spellings names a table or view in the current schema.
		return null;
	}

	/** the name quoted as an SQL identifier of this database */
	public static String quote(Connection con, String name) throws SQLException {
		// JDBC reports a space when the database does not support quoting, so a blank quote string
		// leaves the name unquoted.
		String q = con.getMetaData().getIdentifierQuoteString();
		if (q == null || q.trim().length() == 0) {
			return name;
		}
		// Quote characters inside the name are doubled: with " as the quote, a"b becomes "a""b".
		return q + name.replace(q, q + q) + q;
	}

	private static String[] names(Connection con, String type) throws SQLException {
		List<String> names = new ArrayList<String>();
		// "%" matches every name of this type in the current catalog and schema.
		ResultSet rs = con.getMetaData().getTables(con.getCatalog(), schema(con), "%", new String[] { type });
		try {
			while (rs.next()) {
				names.add(rs.getString("TABLE_NAME"));
			}
		} finally {
			rs.close();
		}
		return names.toArray(new String[names.size()]);
	}

	private static String schema(Connection con) {
		try {
			return con.getSchema();
		} catch (Throwable e) {
			// drivers before JDBC 4.1: every schema
			return null;
		}
	}
}

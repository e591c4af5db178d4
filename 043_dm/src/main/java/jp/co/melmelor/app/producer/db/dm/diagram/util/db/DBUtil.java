/*
 * Reads database structure through JDBC metadata for a diagram tool. A connection is opened from a
 * config through a driver lookup. Schema, table, column, primary-key and foreign-key listings are
 * then read from DatabaseMetaData and turned into arrays of small row objects. Column arrays feed
 * the helpers that match column names case-insensitively, build variable names, and convert
 * between field keys and "key [remarks]" labels. Most readers close their own ResultSet in a
 * finally block and report failures through a plugin warning or a stack trace, so callers get
 * empty, partial or null results instead of an exception. The caller owns the Connection and
 * closes it with closeConnection.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.IPreferenceStore;

public final class DBUtil
{
	/** Column name */
	static final int COLUMN_NAME = 4;
	/**
	 * These are 1-based positions in the standard DatabaseMetaData.getColumns result, which
	 * getTableColumnList reads by index, so each must match JDBC's column order: 5 is DATA_TYPE,
	 * 11 is NULLABLE and 12 is REMARKS.
	 */
	static final int DATA_TYPE = 5;
	static final int TYPE_NAME = 6;
	static final int COLUMN_SIZE = 7;
	static final int DECIMAL_DIGITS = 9;
	static final int NULLABLE = 11;
	static final int REMARKS = 12;
	static final int IS_NULLABLE = 18;

	/**
	 * test
	 */
	public static void test(){
		DBConfig config = new DBConfig();
		config.setDriverName("oracle.jdbc.driver.OracleDriver");
		config.setUrl("jdbc:oracle:thin:@192.168.0.163:1521:orcl");
		config.setUserId("test_user");
		config.setPassword("<password>");
		java.sql.Connection conn = getConnection(config);
		String[] tables = getTableNameList(conn,"TEST_USER");
		System.out.println("tables" + tables[0]);

		closeConnection(conn);
	}
	/**
	 * Get schemas name by config
	 * @param config
	 * @return
	 */
	public static String getSchemasName(IDBConfig config){
		// The result is used as a schema pattern. Oracle stores unquoted names in upper case, so a
		// user id of "scott" becomes "SCOTT". Any type other than 1 or 11 gets "%", which matches
		// every schema.
		int type = config.getDbType();
		// 1: Oracle
		if( type == 1 ) {
			return config.getUserId().toUpperCase();
		// 11: SQL Server
		} else if( type == 11 ) {
			return "dbo";
		} else {
			return "%";
		}
	}
	/**
	 * Get IDBConfig from IPreferenceStore
	 * @param store
	 * @return
	 */
	public static IDBConfig getDbConfig(IPreferenceStore store){
		// A non-null store yields a fresh DBConfig holding only its defaults, because the store's
		// values are not read here. A null store yields null.
		DBConfig config = null;
        if(store != null)
        {
        	config = new DBConfig();
        }
		return config;
	}
	/**
	 * Close JDBC connection,and set null
	 * @param conn
	 */
	public static void closeConnection(Connection conn){
        try
        {
            conn.close();
            conn = null;
        }
        catch(SQLException ex)
        {
            PluginUtil.showWaringMessage(ex.getMessage());
        }
	}
	/**
	 * Close Resultset
	 * @param rs ResultSet
	 */
	public static final void closeResultSet(ResultSet rs) {
		if (rs == null) {
			return;
		}
		try {
			rs.close();
		} catch(SQLException ex){
			PluginUtil.showWaringMessage(ex.getMessage());
		}
	}
	/**
	 * Close Statement
	 * @param st Statement
	 */
	public static final void closeStatement(Statement st){
		if( st == null) {
			return;
		}
		try {
			st.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get JDBC connection object
	 * @param config
	 * @return JDBC Connection
	 */
	public static Connection getConnection(IDBConfig config) {
		// Null is returned when config is null, when no driver is found, or when connecting fails.
		// A failure is shown as a warning for SQLException and printed to the console for anything
		// else.
		Connection conn = null;
    	if(config != null){
	        try{
	        	DriverManager manger = DriverManager.getInstance();
	        	Driver driver = manger.getDriver(config);
	        	if(driver != null){
	        		conn = driver.connect(config.getUrl(),config.getProperties());
	        		// Writes the driver version back into the caller's config, so the config is
	        		// changed as a side effect of connecting.
	        		config.setDriverVersion(conn.getMetaData().getDriverVersion());
	                DBUtil.checkIsolution(conn);
	        	}
	        } catch(SQLException ex){
	            PluginUtil.showWaringMessage(ex.getMessage());
	        } catch(Exception ex){
	        	System.out.println("A error: " + ex.getMessage());
	        }
    	}
        return conn;
    }
	/**
	 * Execute SQL statement
	 * @param conn JDBC connection
	 * @param sql SQL of string
	 * @return rset
	 */
	public static ResultSet execute(Connection conn,String sql)
	{
		// Null is returned for a null connection, null or empty SQL, or a failed query. The
		// Statement stays open behind the returned ResultSet, so the caller owns closing both.
		Statement stmt = null;
		ResultSet rset = null;
        if (conn != null && sql != null && sql.length() > 0) {
            try {
            	stmt = conn.createStatement();
        		rset = stmt.executeQuery(sql);
            } catch (SQLException ex) {
                PluginUtil.showWaringMessage(ex.getMessage());
            }
        }
        return rset;
	}
	/**
	 * Check whether schemas are supported in table definitions
	 * @param conn
	 * @return boolean
	 */
	public static boolean isSupport(Connection conn){
		// Any failure, including a null connection, counts as "not supported".
		try{
			DatabaseMetaData objMet = conn.getMetaData();
			return objMet.supportsSchemasInTableDefinitions();
		} catch (Exception e){
			return false;
		}
	}
	/**
	 * Get schema list
	 * @param conn
	 * @return schema list
	 */
	public static String[] getSchemaNameList(Connection conn)
	{
		ArrayList<String> list = new ArrayList<String>();
		ResultSet rs = null;

		try{
			DatabaseMetaData objMet = conn.getMetaData();
			// When the database does not support schemas in table definitions, the result is an
			// empty array rather than one placeholder entry.
			if(!DBUtil.isSupport(conn)){
				return new String[0];
			} else{
				rs = objMet.getSchemas();
				list = new ArrayList<String>();
				while (rs.next()) {
					list.add(rs.getString("TABLE_SCHEM"));
				}
			}

		} catch(Exception ex) {
			PluginUtil.showWaringMessage(ex.getMessage());
		} finally {
			closeResultSet(rs);
		}
		return (String[]) list.toArray(new String[] {});
	}
	/**
	 * Check the table is exist or not
	 * @param conn
	 * @param schName
	 * @param tableName
	 * @return true if table exists,otherwise false
	 */
	public static boolean isTableExist(Connection conn,String schName,String tableName)
	{
		// Both sides are upper-cased, so "Users" matches "USERS". Tables filtered out by
		// getTableNameList can never be reported as existing.
		String[] tables = getTableNameList(conn,schName);
		tableName = tableName.toUpperCase();
		for(int i=0; i < tables.length; i++)
		{
			if(tables[i].toUpperCase().equals(tableName)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Get table names list
	 * @param conn
	 * @return table name list
	 */
	public static String[] getTableNameList(Connection conn,String schName)
	{
		ArrayList<String> list = new ArrayList<String>();
		ResultSet rs = null;
		try{
			DatabaseMetaData md = conn.getMetaData();
			String [] types = {"TABLE"};
			// Without schema support the schema argument is ignored and every schema is searched
			// with "%".
			if(DBUtil.isSupport(conn)) {
				rs = md.getTables(null,schName,"%",types);
			} else {
				rs = md.getTables(null,"%","%",types);
			}

			while (rs.next()) {
				String table = rs.getString("TABLE_NAME");
				// Names starting with "BIN$" or "B_" are skipped, checked without regard to case,
				// so "b_log" is left out. Oracle uses BIN$ names for recycle-bin entries.
				if (table.toUpperCase().startsWith("BIN$") || table.toUpperCase().startsWith("B_")) {
					continue;
				}
				list.add(table);
			}
		}catch (SQLException ex) {
			PluginUtil.showWaringMessage(ex.getMessage());
		} finally {
			closeResultSet(rs);
		}
		return (String[]) list.toArray(new String[] {});
	}

	public static String[] getTableColumnNameList(Connection conn,String schName,String tableName){
		TableColumn[] columns = getTableColumnList(conn, schName, tableName);
		// getTableColumnList returns null on any failure, and this turns that into an empty array.
		if(columns == null){
			return new String[0];
		}
		String[] columnNames = new String[columns.length];
		for(int i=0;i<columns.length;i++){
			columnNames[i] = columns[i].getColumnName();
		}
		return columnNames;
	}

	public static String columnToVarName(TableColumn column){
		if( column == null){
			return "";
		}

		String varName = "";
		String columnName = column.getColumnName();
		String prefix = "str";
		// Only Types.NUMERIC gets the "num" prefix. INTEGER, DECIMAL and every other type get
		// "str".
		if( column.getDataType() == Types.NUMERIC ){
			prefix = "num";
		}
		varName = StringUtil.underToVar(columnName, prefix);
		return varName;

	}

	public static TableColumn findColumnByName(TableColumn[] columns,String columnName){
		if(columns == null || columns.length == 0) return null;
		if(columnName == null||columnName.length() == 0) return null;
		TableColumn column = null;
		// The match ignores case and the first match wins, so duplicate names differing only in
		// case resolve to the earlier column.
		columnName = columnName.toLowerCase();
		for(int i=0;i<columns.length;i++){
			String name = columns[i].getColumnName().toLowerCase();
			if(columnName.equals(name)){
				column = columns[i];
				break;
			}
		}
		return column;
	}
	/**
	 * Get column name and datatype list
	 * @param con database connection
	 * @param schemaPattern schema name pattern
	 * @param tableName table name
	 * @return table columns list
	 */
	public static TableColumn[] getTableColumnList(
			Connection con,
			String schemaPattern,
			String tableName)
	{
		ArrayList<TableColumn> list = new ArrayList<TableColumn>();
		TableColumn column = null;
		ResultSet rs = null;
		try{
			DatabaseMetaData objMet = con.getMetaData();
		    // A null schema is widened to "%", so a table name found in several schemas returns
		    // the columns of all of them.
		    if(schemaPattern != null){
		    	rs = objMet.getColumns(null, schemaPattern,tableName, "%");
		    } else {
		    	rs = objMet.getColumns(null, "%",tableName, "%");
		    }

		    // seq starts at 1 and rises once per metadata row, so it follows the row order the
		    // driver returns.
		    int seq = 1;
		    while(rs.next()) {
		        column = new TableColumn();
		        column.setSeq(seq);

		        column.setColumnName(rs.getString(DBUtil.COLUMN_NAME));
		        column.setDataType(rs.getShort(DBUtil.DATA_TYPE));
		        column.setTypeName(rs.getString(DBUtil.TYPE_NAME));
		        column.setColumnSize(rs.getInt(DBUtil.COLUMN_SIZE));
		        column.setDecimalDigits(rs.getInt(DBUtil.DECIMAL_DIGITS));
		        
		        String defaultValue = getDefaultValue(rs);
		        if (defaultValue != null) {
		            column.setDefaultValue(defaultValue);
		        }
		        
		        // Oracle column comments are read separately
		        setRemarks(con, schemaPattern, tableName, column, rs.getString(DBUtil.REMARKS));

		        // Only columnNoNulls marks a column NOT NULL. A result of columnNullableUnknown is
		        // treated as nullable.
		        if(rs.getInt(DBUtil.NULLABLE) == DatabaseMetaData.columnNoNulls) {
		            column.setNotNull(true);
		        } else {
		            column.setNotNull(false);
		        }
		        list.add(column);
		        seq++;
		    }
		    return (TableColumn[]) list.toArray(new TableColumn[] {});

		} catch(Exception ex) {
			ex.printStackTrace();

		} finally {
			closeResultSet(rs);
		}

		// Any exception, even after some rows were read, yields null instead of a partial array.
		return null;
	}
	
    /**
     * Get column remarks by common way or oracle special way
     * @param con
     * @param schemaPattern
     * @param tableName
     * @param column
     * @param remarks
     * @throws Exception
     */
    protected static void setRemarks(Connection con, String schemaPattern, String tableName, TableColumn column, String remarks) throws Exception {
        
        // Type code 1 reads the comment from the Oracle dictionary and ignores the driver's
        // REMARKS. Every other type keeps the REMARKS value as passed.
        switch (DBType.getType(con.getMetaData())) {
        // 1: Oracle
        case 1 :
            String columnComment = DBUtil.getColumnComent(con, schemaPattern, tableName, column.getColumnName());
            column.setRemarks(columnComment);
            break;
        default:
            column.setRemarks(remarks);
            break;
        }
    }
	
    /**
     * Get column defaultvalue from ResultSet
     * @param rs
     * @return
     */
    protected static String getDefaultValue(ResultSet rs){
        // A failed read leaves the result null, so the caller leaves the column's default unset.
        String defaultValue = null;
        try {
            defaultValue = rs.getString("COLUMN_DEF");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

	public static String getColumnComent(Connection conn,String owner,String table,String column)
	{
		ResultSet rs = null;
		Statement st = null;
		try{
			// Each value is passed through SQLEncodeUtil.encodeQuotation before being placed
			// between quotes. Owner, table and column are compared exactly, so their case must
			// match how the dictionary stores them.
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT COMMENTS");
			sb.append(" FROM ALL_COL_COMMENTS");
			sb.append(" WHERE OWNER = '" + SQLEncodeUtil.encodeQuotation(owner) +"'");
			sb.append(" AND TABLE_NAME = '" + SQLEncodeUtil.encodeQuotation(table) +"'");
			sb.append(" AND COLUMN_NAME = '" + SQLEncodeUtil.encodeQuotation(column)+"'");
			st = conn.createStatement();
			rs = st.executeQuery(sb.toString());
			// Only the first row is used. Null is returned when there is no row or when an error
			// occurs.
			while(rs.next()){
				return rs.getString("COMMENTS");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			closeResultSet(rs);
			closeStatement(st);
		}
		return null;
	}
	/**
	 * Get list of PK constraint
	 * @param conn
	 * @param tableName
	 * @return
	 */
	public static TablePKColumn[] getPKColumns(Connection conn,String schemaPattern,String tableName) {
		List<TablePKColumn> list = new ArrayList<TablePKColumn>();
		ResultSet rs = null;
		try {
			DatabaseMetaData objMet = conn.getMetaData();
		    if(schemaPattern != null){
				rs = objMet.getPrimaryKeys(null, schemaPattern,tableName);
		    } else
		    {
				rs = objMet.getPrimaryKeys(null, "%",tableName);
		    }
			int i=0;
			while (rs.next()) {
		    	i++;
		    	TablePKColumn pk = new TablePKColumn();
		    	// KEY_SEQ is the column's 1-based position within a composite key, so a two-column
		    	// key gives 1 and 2.
		    	pk.setSep(rs.getInt("KEY_SEQ"));
		    	pk.setColumnName(rs.getString("COLUMN_NAME"));
		    	pk.setName(rs.getString("PK_NAME"));
		    	list.add(pk);
            }
		} catch (Exception e) {
			PluginUtil.showWaringMessage(e.getMessage());
		} finally {
			closeResultSet(rs);
		}
		return (TablePKColumn[]) list.toArray(new TablePKColumn[] {});
	}

	/**
	 * Get list of FK constraint
	 * @param conn
	 * @param tableName
	 * @return
	 */
	public static TableFKColumn[] getFKColumns(Connection conn,String schemaPattern,String tableName) {
		List<TableFKColumn> list = new ArrayList<TableFKColumn>();
		ResultSet rs = null;
		try {
			DatabaseMetaData objMet = conn.getMetaData();
		    if(schemaPattern != null){
				rs = objMet.getImportedKeys(null,schemaPattern, tableName);
		    } else
		    {
				rs = objMet.getImportedKeys(null,"%", tableName);
		    }
			// Each metadata row is one column of a foreign key, so a composite key produces one
			// entry per column, told apart by KEY_SEQ.
			while (rs.next()) {
		    	TableFKColumn fk = new TableFKColumn();
		    	fk.setSep(rs.getInt("KEY_SEQ"));
		    	fk.setColumnName(rs.getString("FKCOLUMN_NAME"));
		    	fk.setName(rs.getString("FK_NAME"));
		    	fk.setPkSchema(rs.getString("PKTABLE_SCHEM"));
		    	fk.setPkTableName(rs.getString("PKTABLE_NAME"));
		    	fk.setPkColumnName(rs.getString("PKCOLUMN_NAME"));
		    	fk.setPkName(rs.getString("PK_NAME"));
        		int delRule = rs.getInt("DELETE_RULE");
        		// Only importedKeyCascade sets cascade. SET NULL, RESTRICT and the other delete
        		// rules all give false.
        		if(delRule == DatabaseMetaData.importedKeyCascade){
        			fk.setCasucade(true);
        		} else {
        			fk.setCasucade(false);
        		}
		    	list.add(fk);
            }
		} catch (SQLException e) {
			// A SQLException drops every row already collected and returns an empty array. Other
			// exceptions are shown as a warning, and the rows read so far are kept.
			return new TableFKColumn[]{};
		}catch (Exception e) {
			PluginUtil.showWaringMessage(e.getMessage());
		} finally {
			closeResultSet(rs);
		}
		return (TableFKColumn[]) list.toArray(new TableFKColumn[] {});
	}
    private static void checkIsolution(Connection conn){
        try{
            int i = conn.getTransactionIsolation();
            switch (i)
            {
            default:
            }
        } catch (Exception e){
            PluginUtil.showWaringMessage(e.getMessage());
        }
    }
	/**
	 * Get Field names by Field keys
	 * @param allColumns
	 * @param fields String[] Field keys
	 * @return
	 */
	public static String[] fieldKey2Name(IProject project,TableColumn[] allColumns,String[] fields){
		if(fields == null || fields.length <= 0){
			return fields;
		}

		// Each label starts as the raw key, so keys with no matching column pass through
		// unchanged.
		String[] fieldNames = new String[fields.length];
		for(int i = 0; i < fields.length; i++){
			String field = fields[i];
			fieldNames[i] = field;
			TableColumn column = findColumnByName(allColumns, field);
			if(column == null){
				continue;
			}
			String remarks = column.getRemarks();
			if(remarks != null && remarks.length() > 0){
				// For example, "user_id" with remarks "User ID" becomes "user_id [User ID]".
				fieldNames[i] += " [" + remarks + "]";
			} else if(!field.equals(remarks)){
				fieldNames[i] += " (" + remarks + ")";
			}
		}
		return fieldNames;
	}
	/**
	 * Get Field keys by Field names
	 * @param fieldNames String[] Field names
	 * @return String[] fieldkeys
	 */
	public static String[] fieldName2Key(String[] fieldNames){
		if(fieldNames == null || fieldNames.length <= 0){
			return fieldNames;
		}

		String[] fieldKeys = new String[fieldNames.length];
		for(int i = 0; i < fieldNames.length; i++){
			String field = fieldNames[i];
			// The key is the text before the first space, which undoes fieldKey2Name as long as
			// keys themselves contain no space: "user_id [User ID]" becomes "user_id".
			String [] fieldParts = field.split(" ");
			fieldKeys[i] = fieldParts[0];
		}

		return fieldKeys;
	}
}

package jp.co.eldeto.system.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.ConInfo;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.database.DbsConnection;

/**
 * The connection of a login group's database, with the platform's table helpers: rows come back
 * as maps of lower-case column names to values, and the values given in maps are passed as
 * statement parameters (table names and conditions are the caller's SQL).
 */
public class DbsConnectionImpl implements DbsConnection {

    private static final Logger logger = Logger.getLogger();

    private final Connection connection;

    private final ConInfo conInfo;

    private boolean timer = false;

    /** transaction() turned auto-commit off: the pool keeps a connection's state, so it is turned on again when given back */
    private boolean transaction = false;

    /** a connection to the database of the login group; a failure of any kind is an SQLException */
    public DbsConnectionImpl(String groupId) throws SQLException {
        DatabaseManager manager = DatabaseManager.getInstance();
        try {
            this.connection = manager.getLoginGroupConnection(groupId);
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new SQLException("Connection error (login group " + groupId + "): " + e.getMessage(), e);
        }
        this.conInfo = new ConInfoImpl(groupId, "Group", manager.getDataSourceNameByLoginGroup(groupId));
    }

    /** gives the connection back (closes it, which returns a pooled one to its pool) */
    public void release() throws SQLException {
        close();
    }

    public String getDbName() throws SQLException {
        return connection.getMetaData().getDatabaseProductName();
    }

    public String getDbVersion() throws SQLException {
        return connection.getMetaData().getDatabaseProductVersion();
    }

    public ConInfo getConnectionInfo() {
        return conInfo;
    }

    /** true when the table has the column (names as given, or in upper or lower case) */
    public boolean isColumn(String tableName, String columnName) throws SQLException {
        DatabaseMetaData meta = connection.getMetaData();
        String[][] candidates = { { tableName, columnName },
                { tableName.toUpperCase(), columnName.toUpperCase() },
                { tableName.toLowerCase(), columnName.toLowerCase() } };
        for (String[] names : candidates) {
            ResultSet rs = meta.getColumns(null, null, names[0], names[1]);
            try {
                if (rs.next()) {
                    return true;
                }
            } finally {
                rs.close();
            }
        }
        return false;
    }

    public String getEscape() throws SQLException {
        return connection.getMetaData().getSearchStringEscape();
    }

    /** runs the SQL statement; the number of rows it changed */
    public int execute(String sql) throws SQLException {
        long start = System.currentTimeMillis();
        Statement st = connection.createStatement();
        try {
            return st.executeUpdate(sql);
        } finally {
            st.close();
            time(sql, start);
        }
    }

    /** deletes the rows of the table meeting the condition (all rows when it is empty) */
    public int remove(String table, String opt) throws SQLException {
        return execute("DELETE FROM " + table + where(opt));
    }

    /** starts a transaction: nothing is committed until commit */
    public void transaction() throws SQLException {
        connection.setAutoCommit(false);
        transaction = true;
    }

    /** the rows the query gives */
    public List select(String sql) throws SQLException {
        long start = System.currentTimeMillis();
        Statement st = connection.createStatement();
        try {
            return rows(st.executeQuery(sql), 0, Integer.MAX_VALUE);
        } finally {
            st.close();
            time(sql, start);
        }
    }

    /** the number of rows of the table (or view, or joined tables) meeting the condition */
    public int getCount(String sql, String opt) throws SQLException {
        long start = System.currentTimeMillis();
        String query = "SELECT COUNT(*) FROM " + sql + where(opt);
        Statement st = connection.createStatement();
        try {
            ResultSet rs = st.executeQuery(query);
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            st.close();
            time(query, start);
        }
    }

    /** inserts a row: the map's keys are the columns, its values the data */
    public int insert(String table, Map opt) throws SQLException {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        for (Iterator it = opt.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (columns.length() > 0) {
                columns.append(", ");
                marks.append(", ");
            }
            columns.append(entry.getKey());
            marks.append('?');
            values.add(entry.getValue());
        }
        return update("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values);
    }

    /** sets the map's columns to its values in the rows meeting the condition */
    public int update(String table, String where, Map values) throws SQLException {
        StringBuilder set = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (set.length() > 0) {
                set.append(", ");
            }
            set.append(entry.getKey()).append(" = ?");
            params.add(entry.getValue());
        }
        return update("UPDATE " + table + " SET " + set + where(where), params);
    }

    /** the rows of the table from the start-th (0 is the first), at most limit of them */
    public List fetch(String table, int start, int limit) throws SQLException {
        long begin = System.currentTimeMillis();
        String query = "SELECT * FROM " + table;
        Statement st = connection.createStatement();
        try {
            return rows(st.executeQuery(query), start, limit);
        } finally {
            st.close();
            time(query, begin);
        }
    }

    /** whether each statement's time is logged */
    public void setTimer(boolean isTimer) throws SQLException {
        this.timer = isTimer;
    }

    /** true: the connection comes from a data source of the container */
    public boolean isDataSource() {
        return conInfo.getDataSourceRefName() != null && conInfo.getDataSourceRefName().length() > 0;
    }

    private int update(String sql, List<Object> params) throws SQLException {
        long start = System.currentTimeMillis();
        PreparedStatement ps = connection.prepareStatement(sql);
        try {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            return ps.executeUpdate();
        } finally {
            ps.close();
            time(sql, start);
        }
    }

    private static String where(String condition) {
        return condition == null || condition.trim().length() == 0 ? "" : " WHERE " + condition;
    }

    private static List<Map<String, Object>> rows(ResultSet rs, int start, int limit) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        try {
            ResultSetMetaData meta = rs.getMetaData();
            int index = 0;
            while (rows.size() < limit && rs.next()) {
                if (index++ < start) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                for (int c = 1; c <= meta.getColumnCount(); c++) {
                    row.put(meta.getColumnLabel(c).toLowerCase(), rs.getObject(c));
                }
                rows.add(row);
            }
        } finally {
            rs.close();
        }
        return rows;
    }

    private void time(String sql, long start) {
        if (timer) {
            logger.info("SQL time {}ms: {}", new Object[] { System.currentTimeMillis() - start, sql });
        }
    }

    // java.sql.Connection, passed on to the connection
    @Override
    public void setReadOnly(boolean arg0) throws java.sql.SQLException {
        connection.setReadOnly(arg0);
    }

    @Override
    public void close() throws java.sql.SQLException {
        if (transaction) connection.setAutoCommit(true);
        connection.close();
    }

    @Override
    public boolean isReadOnly() throws java.sql.SQLException {
        return connection.isReadOnly();
    }

    @Override
    public void commit() throws java.sql.SQLException {
        connection.commit();
    }

    @Override
    public boolean isValid(int arg0) throws java.sql.SQLException {
        return connection.isValid(arg0);
    }

    @Override
    public void abort(java.util.concurrent.Executor arg0) throws java.sql.SQLException {
        connection.abort(arg0);
    }

    @Override
    public java.sql.Statement createStatement() throws java.sql.SQLException {
        return connection.createStatement();
    }

    @Override
    public java.sql.Statement createStatement(int arg0, int arg1, int arg2) throws java.sql.SQLException {
        return connection.createStatement(arg0, arg1, arg2);
    }

    @Override
    public java.sql.Statement createStatement(int arg0, int arg1) throws java.sql.SQLException {
        return connection.createStatement(arg0, arg1);
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, java.lang.String[] arg1) throws java.sql.SQLException {
        return connection.prepareStatement(arg0, arg1);
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, int arg1) throws java.sql.SQLException {
        return connection.prepareStatement(arg0, arg1);
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, int arg1, int arg2) throws java.sql.SQLException {
        return connection.prepareStatement(arg0, arg1, arg2);
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, int[] arg1) throws java.sql.SQLException {
        return connection.prepareStatement(arg0, arg1);
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0) throws java.sql.SQLException {
        return connection.prepareStatement(arg0);
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException {
        return connection.prepareStatement(arg0, arg1, arg2, arg3);
    }

    @Override
    public java.sql.CallableStatement prepareCall(java.lang.String arg0, int arg1, int arg2) throws java.sql.SQLException {
        return connection.prepareCall(arg0, arg1, arg2);
    }

    @Override
    public java.sql.CallableStatement prepareCall(java.lang.String arg0) throws java.sql.SQLException {
        return connection.prepareCall(arg0);
    }

    @Override
    public java.sql.CallableStatement prepareCall(java.lang.String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException {
        return connection.prepareCall(arg0, arg1, arg2, arg3);
    }

    @Override
    public java.lang.String nativeSQL(java.lang.String arg0) throws java.sql.SQLException {
        return connection.nativeSQL(arg0);
    }

    @Override
    public void setAutoCommit(boolean arg0) throws java.sql.SQLException {
        connection.setAutoCommit(arg0);
    }

    @Override
    public boolean getAutoCommit() throws java.sql.SQLException {
        return connection.getAutoCommit();
    }

    @Override
    public void rollback() throws java.sql.SQLException {
        connection.rollback();
    }

    @Override
    public void rollback(java.sql.Savepoint arg0) throws java.sql.SQLException {
        connection.rollback(arg0);
    }

    @Override
    public boolean isClosed() throws java.sql.SQLException {
        return connection.isClosed();
    }

    @Override
    public java.sql.DatabaseMetaData getMetaData() throws java.sql.SQLException {
        return connection.getMetaData();
    }

    @Override
    public void setCatalog(java.lang.String arg0) throws java.sql.SQLException {
        connection.setCatalog(arg0);
    }

    @Override
    public java.lang.String getCatalog() throws java.sql.SQLException {
        return connection.getCatalog();
    }

    @Override
    public void setTransactionIsolation(int arg0) throws java.sql.SQLException {
        connection.setTransactionIsolation(arg0);
    }

    @Override
    public int getTransactionIsolation() throws java.sql.SQLException {
        return connection.getTransactionIsolation();
    }

    @Override
    public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
        return connection.getWarnings();
    }

    @Override
    public void clearWarnings() throws java.sql.SQLException {
        connection.clearWarnings();
    }

    @Override
    public java.util.Map getTypeMap() throws java.sql.SQLException {
        return connection.getTypeMap();
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void setTypeMap(java.util.Map arg0) throws java.sql.SQLException {
        connection.setTypeMap(arg0);
    }

    @Override
    public void setHoldability(int arg0) throws java.sql.SQLException {
        connection.setHoldability(arg0);
    }

    @Override
    public int getHoldability() throws java.sql.SQLException {
        return connection.getHoldability();
    }

    @Override
    public java.sql.Savepoint setSavepoint() throws java.sql.SQLException {
        return connection.setSavepoint();
    }

    @Override
    public java.sql.Savepoint setSavepoint(java.lang.String arg0) throws java.sql.SQLException {
        return connection.setSavepoint(arg0);
    }

    @Override
    public void releaseSavepoint(java.sql.Savepoint arg0) throws java.sql.SQLException {
        connection.releaseSavepoint(arg0);
    }

    @Override
    public java.sql.Clob createClob() throws java.sql.SQLException {
        return connection.createClob();
    }

    @Override
    public java.sql.Blob createBlob() throws java.sql.SQLException {
        return connection.createBlob();
    }

    @Override
    public java.sql.NClob createNClob() throws java.sql.SQLException {
        return connection.createNClob();
    }

    @Override
    public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
        return connection.createSQLXML();
    }

    @Override
    public void setClientInfo(java.util.Properties arg0) throws java.sql.SQLClientInfoException {
        connection.setClientInfo(arg0);
    }

    @Override
    public void setClientInfo(java.lang.String arg0, java.lang.String arg1) throws java.sql.SQLClientInfoException {
        connection.setClientInfo(arg0, arg1);
    }

    @Override
    public java.util.Properties getClientInfo() throws java.sql.SQLException {
        return connection.getClientInfo();
    }

    @Override
    public java.lang.String getClientInfo(java.lang.String arg0) throws java.sql.SQLException {
        return connection.getClientInfo(arg0);
    }

    @Override
    public java.sql.Array createArrayOf(java.lang.String arg0, java.lang.Object[] arg1) throws java.sql.SQLException {
        return connection.createArrayOf(arg0, arg1);
    }

    @Override
    public java.sql.Struct createStruct(java.lang.String arg0, java.lang.Object[] arg1) throws java.sql.SQLException {
        return connection.createStruct(arg0, arg1);
    }

    @Override
    public void setSchema(java.lang.String arg0) throws java.sql.SQLException {
        connection.setSchema(arg0);
    }

    @Override
    public java.lang.String getSchema() throws java.sql.SQLException {
        return connection.getSchema();
    }

    @Override
    public void setNetworkTimeout(java.util.concurrent.Executor arg0, int arg1) throws java.sql.SQLException {
        connection.setNetworkTimeout(arg0, arg1);
    }

    @Override
    public int getNetworkTimeout() throws java.sql.SQLException {
        return connection.getNetworkTimeout();
    }

    @Override
    public <T> T unwrap(java.lang.Class<T> arg0) throws java.sql.SQLException {
        return connection.unwrap(arg0);
    }

    @Override
    public boolean isWrapperFor(java.lang.Class<?> arg0) throws java.sql.SQLException {
        return connection.isWrapperFor(arg0);
    }
}

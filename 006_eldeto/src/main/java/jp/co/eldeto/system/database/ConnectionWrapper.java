/*
 * Wraps a JDBC Connection so that calls go to the wrapped driver connection and DatabaseLog
 * records what happens, tagged with the ConInfo given at construction. Each method from
 * getHoldability through unwrap catches an SQLException, passes it to DatabaseLog.logAccess and
 * rethrows that same object. close, commit, rollback() and setAutoCommit also log when they
 * succeed. Statement factories return StatementWrapper, PreparedStatementWrapper or
 * CallableStatementWrapper, built around the driver's statement and the same ConInfo. The five
 * JDBC 4.1 methods at the end delegate with no logging at all.
 */
package jp.co.eldeto.system.database;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import jp.co.eldeto.foundation.database.ConInfo;

/**
 * コネクションオブジェクトのラッパ.
 */
public class ConnectionWrapper implements Connection {

    /** 接続情報. */
    private ConInfo conInfo = null;

    /** コネクションオブジェクト. */
    private volatile Connection connection = null;

    /**
     * コンストラクタ.
     *
     * @param connection コネクションオブジェクト
     * @param conInfo コネクション情報
     */
    public ConnectionWrapper(Connection connection, ConInfo conInfo) {
        // The ConInfo is used here only to label log entries, and it is handed on to each
        // statement wrapper this object creates.
        this.conInfo = conInfo;
        // No null check is made, so the wrapped connection must be non-null. Otherwise each method
        // fails with NullPointerException, which is not an SQLException and so skips the logging
        // handlers. The field is volatile, so other threads reading it see this assignment.
        this.connection = connection;
    }

    // Java.sql.connectionのメソッドエミュレーション

    /**
     * Java.sql.Connection#getHoldability()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#getHoldability()の戻り値と等しい
     * @throws SQLException Java.sql.Connection#getHoldability()が例外を投げた場合
     */
    public int getHoldability() throws SQLException {
        // The try block only ensures a driver failure is logged before it propagates; the value
        // itself comes straight from the driver.
        try {
            return connection.getHoldability();
        } catch (SQLException ex) {
            // The last two arguments are left null for connection-level calls; only the connection
            // info and the exception describe the failure in the log.
            DatabaseLog.logAccess(conInfo, ex, null, null);
            // Rethrowing the caught object rather than a new one keeps the driver's SQLState,
            // vendor error code and chained causes intact for the caller.
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#getTransactionIsolation()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#getTransactionIsolation()の戻り値と等しい
     * @throws SQLException Java.sql.Connection#getTransactionIsolation()が例外を投げた場合
     */
    public int getTransactionIsolation() throws SQLException {
        try {
            // Returns the driver's isolation constant unchanged; the wrapper keeps no copy, so a
            // value set through setTransactionIsolation is read back from the driver.
            return connection.getTransactionIsolation();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#clearWarnings()のエミュレーションメソッド.
     *
     * @throws SQLException Java.sql.Connection#clearWarnings()が例外を投げた場合
     */
    public void clearWarnings() throws SQLException {
        try {
            connection.clearWarnings();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#close()のエミュレーションメソッド.
     *
     * @throws SQLException Java.sql.Connection#close()が例外を投げた場合
     */
    public void close() throws SQLException {
        try {
            // The driver close runs first. logConnectionClose is reached only if close returned
            // normally, so a failed close is recorded through logAccess and never as a close.
            connection.close();
            DatabaseLog.logConnectionClose(conInfo);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#commit()のエミュレーションメソッド.
     *
     * @throws SQLException Java.sql.Connection#commit()が例外を投げた場合
     */
    public void commit() throws SQLException {
        try {
            // The start time is captured before the driver call, so the time passed to
            // logCommitTransaction precedes the commit itself. If commit throws, no commit record
            // is written, only the logAccess entry.
            Date startDate = new Date();
            connection.commit();
            // Reached only after the driver commit returns normally.
            DatabaseLog.logCommitTransaction(conInfo, startDate);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#rollback()のエミュレーションメソッド.
     *
     * @throws SQLException Java.sql.Connection#rollback()が例外を投げた場合
     */
    public void rollback() throws SQLException {
        try {
            // Same order as commit: the time is taken first and the rollback is logged only after
            // the driver has rolled back the whole transaction.
            Date startDate = new Date();
            connection.rollback();
            DatabaseLog.logRollbackTransaction(conInfo, startDate);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#getAutoCommit()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#getAutoCommit()の戻り値と等しい
     * @throws SQLException Java.sql.Connection#getAutoCommit()が例外を投げた場合
     */
    public boolean getAutoCommit() throws SQLException {
        try {
            // The mode reported is the driver's current one; it is not the last value logged by
            // setAutoCommit.
            return connection.getAutoCommit();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#isClosed()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#isClosed()の戻り値と等しい
     * @throws SQLException Java.sql.Connection#isClosed()が例外を投げた場合
     */
    public boolean isClosed() throws SQLException {
        try {
            // Closed state is decided by the driver alone. The wrapper keeps no flag of its own,
            // even after its close method has run.
            return connection.isClosed();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#isReadOnly()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#isReadOnly()の戻り値と等しい
     * @throws SQLException Java.sql.Connection#isReadOnly()が例外を投げた場合
     */
    public boolean isReadOnly() throws SQLException {
        try {
            // Pure delegation; read-only state lives only in the driver connection.
            return connection.isReadOnly();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setHoldability()のエミュレーションメソッド.
     *
     * @param holdability Java.sql.Connection#setHoldability()に渡す引数
     * @throws SQLException Java.sql.Connection#setHoldability()が例外を投げた場合
     */
    public void setHoldability(int holdability) throws SQLException {
        try {
            // The holdability constant is passed unchecked; the driver decides whether it is valid
            // and any rejection is logged below.
            connection.setHoldability(holdability);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setTransactionIsolation()のエミュレーションメソッド.
     *
     * @param level Java.sql.Connection#setTransactionIsolation()に渡す引数
     * @throws SQLException Java.sql.Connection#setTransactionIsolation()が例外を投げた場合
     */
    public void setTransactionIsolation(int level) throws SQLException {
        try {
            // The isolation level is passed through as given, and an unsupported level surfaces as
            // a logged SQLException.
            connection.setTransactionIsolation(level);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setAutoCommit()のエミュレーションメソッド.
     * 設定後、DatabaseLogにautoCommitの変更を記録します。
     *
     * @param autoCommit Java.sql.Connection#setAutoCommit()に渡す引数
     * @throws SQLException Java.sql.Connection#setAutoCommit()が例外を投げた場合
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        try {
            // The time is taken before the change, and logSetAutoCommit receives both the new mode
            // and that time. Under JDBC, changing the mode during a transaction commits that
            // transaction, so this call can end a transaction without going through commit.
            Date startDate = new Date();
            connection.setAutoCommit(autoCommit);
            // The new mode is logged only when the driver accepted it; a rejected change appears
            // only as a logAccess entry.
            DatabaseLog.logSetAutoCommit(conInfo, autoCommit, startDate);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setReadOnly()のエミュレーションメソッド.
     *
     * @param readOnly Java.sql.Connection#setReadOnly()に渡す引数
     * @throws SQLException Java.sql.Connection#setReadOnly()が例外を投げた場合
     */
    public void setReadOnly(boolean readOnly) throws SQLException {
        try {
            // Delegation only; switching read-only mode is not recorded on success.
            connection.setReadOnly(readOnly);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#getCatalog()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#getCatalog()の戻り値と等しい
     * @throws SQLException Java.sql.Connection#getCatalog()が例外を投げた場合
     */
    public String getCatalog() throws SQLException {
        try {
            return connection.getCatalog();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setCatalog()のエミュレーションメソッド.
     *
     * @param catalog Java.sql.Connection#setCatalog()に渡す引数
     * @throws SQLException Java.sql.Connection#setCatalog()が例外を投げた場合
     */
    public void setCatalog(String catalog) throws SQLException {
        try {
            // The catalog change is not recorded on success, only its failure.
            connection.setCatalog(catalog);
        } catch(SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#getMetaData()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#getMetaData()の戻り値と等しい
     * @throws SQLException Java.sql.Connection#getMetaData()が例外を投げた場合
     */
    public DatabaseMetaData getMetaData() throws SQLException {
        try {
            // The metadata object is returned as the driver gives it, not wrapped, so calls made
            // on it are not logged by this class.
            return connection.getMetaData();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#getWarnings()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#getWarnings()の戻り値と等しい
     * @throws SQLException Java.sql.Connection#getWarnings()が例外を投げた場合
     */
    public SQLWarning getWarnings() throws SQLException {
        try {
            // Warnings are read from the driver; they are not SQLExceptions and so are not passed
            // to DatabaseLog.
            return connection.getWarnings();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setSavepoint()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#setSavepoint()の戻り値と等しい
     * @throws SQLException Java.sql.Connection#setSavepoint()が例外を投げた場合
     */
    public Savepoint setSavepoint() throws SQLException {
        try {
            // Creating a savepoint is not logged on success, unlike commit and rollback().
            return connection.setSavepoint();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#releaseSavepoint()のエミュレーションメソッド.
     *
     * @param savepoint Java.sql.Connection#releaseSavepoint()に渡す引数
     * @throws SQLException Java.sql.Connection#releaseSavepoint()が例外を投げた場合
     */
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        try {
            // Releasing a savepoint is logged only on failure.
            connection.releaseSavepoint(savepoint);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#rollback(Savepoint)のエミュレーションメソッド.
     *
     * @param savepoint Java.sql.Connection#rollback(Savepoint)に渡す引数
     * @throws SQLException Java.sql.Connection#rollback(Savepoint)が例外を投げた場合
     */
    public void rollback(Savepoint savepoint) throws SQLException {
        try {
            // Unlike rollback(), a partial rollback to a savepoint is not logged on success, only
            // when the driver throws.
            connection.rollback(savepoint);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    // Statement
    /**
     * コネクションの接続先データベースに対するStatementオブジェクトを作成します.
     *
     * @return ステートメント
     * @throws java.sql.SQLException Statementの取得時に例外が発生した場合
     */
    public Statement createStatement() throws SQLException {
        try {
            // The wrapper receives null as its SQL because a plain Statement gets its SQL only
            // when executed. If the driver's createStatement throws, no wrapper is built and only
            // the failure is logged.
            return new StatementWrapper(connection.createStatement(), conInfo, null);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * コネクションの接続先データベースに対するStatementオブジェクトを作成します.
     *
     * @param resultSetType 結果セットタイプ
     * @param resultSetConcurrency 同時実行属性
     * @throws java.sql.SQLException Statementの取得時に例外が発生した場合
     * @see java.sql.Connection#createStatement(int, int)
     */
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        try {
            // The result set options go only to the driver. The wrapper gets the same ConInfo and
            // a null SQL.
            return new StatementWrapper(connection.createStatement(resultSetType, resultSetConcurrency), conInfo, null);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * コネクションの接続先データベースに対するStatementオブジェクトを作成します.
     *
     * @param resultSetType 結果セットタイプ
     * @param resultSetConcurrency 同時実行属性
     * @param resultSetHoldability 保持属性
     * @throws java.sql.SQLException Statementの取得時に例外が発生した場合
     * @see java.sql.Connection#createStatement(int, int, int)
     */
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        try {
            // The holdability argument is passed with the other two options to the driver
            // unchanged.
            return new StatementWrapper(connection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability), conInfo, null);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    // PreparedStatement
    /**
     * Connectionの接続先データベースで使用できるプリペアードステートメントを作成します.
     * 
     * @param sql コンパイルされるSQL文字列
     * @throws java.sql.SQLException プリペアードステートメント作成時に例外が発生した場合
     * @see java.sql.Connection#prepareStatement(String)
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        try {
            // A prepared statement's SQL is fixed at creation, so the same string goes both to the
            // driver and to the wrapper along with conInfo.
            return new PreparedStatementWrapper(connection.prepareStatement(sql), conInfo, sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Connectionの接続先データベースで使用できるプリペアードステートメントを作成します.
     * 
     * @param sql コンパイルされるSQL文字列
     * @param autoGeneratedKeys 自動生成キーを返すかどうかを示すフラグ
     * @throws java.sql.SQLException プリペアードステートメント作成時に例外が発生した場合
     * @see java.sql.Connection#prepareStatement(String, int)
     */
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        try {
            return new PreparedStatementWrapper(connection.prepareStatement(sql, autoGeneratedKeys), conInfo, sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Connectionの接続先データベースで使用できるプリペアードステートメントを作成します.
     * 
     * @param sql コンパイルされるSQL文字列
     * @param resultSetType 結果セットタイプ
     * @param resultSetConcurrency 同時実行属性
     * @throws java.sql.SQLException プリペアードステートメント作成時に例外が発生した場合
     * @see java.sql.Connection#prepareStatement(String, int, int)
     */
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        try {
            // The result set type and concurrency are given only to the driver; the wrapper stores
            // the SQL for its own use.
            return new PreparedStatementWrapper(connection.prepareStatement(
                sql, resultSetType, resultSetConcurrency), conInfo, sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Connectionの接続先データベースで使用できるプリペアードステートメントを作成します.
     * 
     * @param sql コンパイルされるSQL文字列
     * @param resultSetType 結果セットタイプ
     * @param resultSetConcurrency 同時実行属性
     * @param resultSetHoldability 保持属性
     * @throws java.sql.SQLException プリペアードステートメント作成時に例外が発生した場合
     * @see java.sql.Connection#prepareStatement(String, int, int, int)
     */
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        try {
            // Same wrapping as the other prepareStatement overloads, with holdability added to the
            // driver call.
            return new PreparedStatementWrapper(connection.prepareStatement(
                sql, resultSetType, resultSetConcurrency, resultSetHoldability), conInfo, sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Connectionの接続先データベースで使用できるプリペアードステートメントを作成します.
     *
     * @param sql 送信されるSQL文字列
     * @param columnIndexes 自動生成されるキーの設定されたテーブルの列に
     *        対応したcolumn indexesの配列
     * @exception SQLException 接続の設定時にエラーが起こった場合
     */
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        try {
            // The column index array is passed through to the driver as given.
            return new PreparedStatementWrapper(connection.prepareStatement(sql, columnIndexes), conInfo, sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setSavepoint(String)のエミュレーションメソッド.
     *
     * @param name Java.sql.Connection#setSavepoint()に渡す引数
     * @throws SQLException Java.sql.Connection#setSavepoint()が例外を投げた場合
     */
    public Savepoint setSavepoint(String name) throws SQLException {
        try {
            // Behaves like setSavepoint(): it delegates and logs only when the driver throws.
            return connection.setSavepoint(name);
        } catch (SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

    /**
     * Connectionの接続先データベースで使用できるプリペアードステートメントを作成します.
     *
     * @param sql 送信されるSQL文字列
     * @param columnNames 生成されたキーの設定されたターゲットテーブル列の列名の配列
     * @exception SQLException 接続の設定時にエラーが起こった場合
     */
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        try {
            // The column names go to the driver unchanged, while the wrapper again gets the SQL
            // text.
            return new PreparedStatementWrapper(connection.prepareStatement(sql, columnNames), conInfo, sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    // CallableStatement
    /**
     * ストアドプロシージャの呼び出しを行う CallableStatement オブジェクトを作成します.
     *
     * @param sql 送信されるSQL文字列
     * @throws java.sql.SQLException CallableStatementの取得時に例外が発生した場合
     * @see java.sql.Connection#prepareCall(String)
     */
    public CallableStatement prepareCall(String sql) throws SQLException {
        try {
            // Stored-procedure calls get their own wrapper type, which receives the SQL text so it
            // is associated with this connection's ConInfo.
            return new CallableStatementWrapper(connection.prepareCall(sql), conInfo, sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * ストアドプロシージャの呼び出しを行う CallableStatement オブジェクトを作成します.
     *
     * @param sql 送信されるSQL文字列
     * @param resultSetType セットタイプ
     * @param resultSetConcurrency 同時実行属性
     * @throws java.sql.SQLException CallableStatementの取得時に例外が発生した場合
     * @see java.sql.Connection#prepareCall(String, int, int)
     */
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        try {
            // Options go to the driver; the resulting CallableStatement is wrapped like the
            // single-argument form.
            return new CallableStatementWrapper(connection.prepareCall(
                sql, resultSetType, resultSetConcurrency), conInfo, sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * ストアドプロシージャの呼び出しを行う CallableStatement オブジェクトを作成します.
     *
     * @param sql 送信されるSQL文字列
     * @param resultSetType セットタイプ
     * @param resultSetConcurrency 同時実行属性
     * @param resultSetHoldability 保持属性
     * @throws java.sql.SQLException CallableStatementの取得時に例外が発生した場合
     * @see java.sql.Connection#prepareCall(String, int, int, int)
     */
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        try {
            // Holdability is added to the driver call; wrapping and failure logging match the
            // other prepareCall forms.
            return new CallableStatementWrapper(connection.prepareCall(
                sql, resultSetType, resultSetConcurrency, resultSetHoldability), conInfo, sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * データベースが受け付けるSQLテキストへの変換をします.
     *
     * @param sql 変換されるSQL文字列
     * @throws java.sql.SQLException 変換時にエラーが発生した場合
     * @see java.sql.Connection#nativeSQL(String)
     */
    public String nativeSQL(String sql) throws SQLException {
        try {
            // nativeSQL only asks the driver for a translation and executes nothing, so success is
            // not logged.
            return connection.nativeSQL(sql);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#getTypeMap()のエミュレーションメソッド.
     *
     * @return java.sql.Connection#getTypeMap()と等しい Map
     * @throws SQLException java.sql.Connection#getTypeMap()が例外を投げた場合
     */
    public Map getTypeMap() throws SQLException {
        try {
            // The raw Map comes from the driver unchanged; the wrapper neither copies it nor adds
            // entries.
            return connection.getTypeMap();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setTypeMap(java.util.Map)のエミュレーションメソッド.
     *
     * @param typeMap java.sql.Connection#setTypeMap()に渡す引数
     * @exception SQLException java.sql.Connection#setTypeMap()が例外を投げた場合
     */
    public void setTypeMap(Map typeMap) throws SQLException {
        try {
            // The map is handed to the driver as given.
            connection.setTypeMap(typeMap);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null);
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#createArrayOf(String, Object[])のエミュレーションメソッド.
     *
     * @param typeName 要素のSQL型名
     * @param elements 要素の配列
     * @return Java.sql.Connection#createArrayOf(String, Object[])の戻り値と等しい
     */
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        try {
            // The Array object is created by the driver and returned unwrapped.
            return connection.createArrayOf(typeName, elements);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#createBlob()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#createBlob()の戻り値と等しい
     */
    public Blob createBlob() throws SQLException {
        try {
            // LOB objects from the factory methods here come straight from the driver, not
            // wrapped, so work done on them is not logged by this class.
            return connection.createBlob();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#createClob()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#createClob()の戻り値と等しい
     */
    public Clob createClob() throws SQLException {
        try {
            return connection.createClob();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#createNClob()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#createNClob()の戻り値と等しい
     */
    public NClob createNClob() throws SQLException {
        try {
            return connection.createNClob();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#createSQLXML()のエミュレーションメソッド.
     *
     * @return Java.sql.Connection#createSQLXML()の戻り値と等しい
     */
    public SQLXML createSQLXML() throws SQLException {
        try {
            // SQLXML creation follows the same pattern as the LOB factories above it.
            return connection.createSQLXML();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#createStruct(String, Object[])のエミュレーションメソッド.
     */
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        try {
            // The attributes array is passed to the driver unchanged.
            return connection.createStruct(typeName, attributes);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#getClientInfo()のエミュレーションメソッド.
     */
    public Properties getClientInfo() throws SQLException {
        try {
            // Client info is read from the driver; nothing about it is cached here.
            return connection.getClientInfo();
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#getClientInfo(String)のエミュレーションメソッド.
     */
    public String getClientInfo(String name) throws SQLException {
        try {
            return connection.getClientInfo(name);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#isValid(int)のエミュレーションメソッド.
     */
    public boolean isValid(int timeout) throws SQLException {
        try {
            // A false result is not a failure and is not logged. Only an SQLException is logged,
            // for example the one JDBC requires for a negative timeout.
            return connection.isValid(timeout);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setClientInfo(Properties)のエミュレーションメソッド.
     */
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        try {
            // The catch is narrowed to SQLClientInfoException because it is the only checked
            // exception this method may declare. As a subclass of SQLException it is accepted by
            // logAccess like the others.
            connection.setClientInfo(properties);
        } catch (SQLClientInfoException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#setClientInfo(String, String)のエミュレーションメソッド.
     */
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        try {
            // Same narrowing as the Properties form. A failure to set a single property is logged
            // and rethrown.
            connection.setClientInfo(name, value);
        } catch (SQLClientInfoException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#isWrapperFor(Class)のエミュレーションメソッド.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        try {
            // The answer comes from the driver connection alone; this wrapper's own type is not
            // considered.
            return connection.isWrapperFor(iface);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    /**
     * Java.sql.Connection#unwrap(Class)のエミュレーションメソッド.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        try {
            // The result comes from the driver connection, so an object obtained this way sits
            // outside this wrapper and its calls are not logged.
            return connection.unwrap(iface);
        } catch (SQLException ex) {
            DatabaseLog.logAccess(conInfo, ex, null, null) ;
            throw ex;
        }
    }

    // JDBC 4.1 members (Java 7 and later), passed on to the wrapped object
    @Override
    public void abort(java.util.concurrent.Executor arg0) throws java.sql.SQLException {
        // There is no try/catch here, so an SQLException from abort reaches the caller without a
        // logAccess entry.
        connection.abort(arg0);
    }

    /**
     * Like abort, a failing schema change goes unlogged, and a successful one is not recorded
     * either.
     */
    @Override
    public void setSchema(java.lang.String arg0) throws java.sql.SQLException {
        connection.setSchema(arg0);
    }

    /**
     * Returns the driver's schema directly, without the failure logging used by getCatalog.
     */
    @Override
    public java.lang.String getSchema() throws java.sql.SQLException {
        return connection.getSchema();
    }

    /**
     * The executor and timeout reach the driver unchanged, and any exception passes through
     * unlogged.
     */
    @Override
    public void setNetworkTimeout(java.util.concurrent.Executor arg0, int arg1) throws java.sql.SQLException {
        connection.setNetworkTimeout(arg0, arg1);
    }

    /**
     * Plain delegation; the timeout value is never stored by the wrapper.
     */
    @Override
    public int getNetworkTimeout() throws java.sql.SQLException {
        return connection.getNetworkTimeout();
    }
}

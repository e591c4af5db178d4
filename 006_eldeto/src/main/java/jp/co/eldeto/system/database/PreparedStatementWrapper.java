/*
 * Wraps a driver PreparedStatement so that every statement run and most failures are recorded
 * through DatabaseLog.logAccess, tagged with the connection's ConInfo. Setter calls bind the value
 * on the wrapped statement first and then, for most value types, copy it into a TreeMap keyed by
 * parameter index, so the bound values can be logged next to the SQL text. Execute methods note a
 * start time, delegate, and log the outcome: -1 as the count when a ResultSet came back, otherwise
 * the update count. execute() also caches its update count for one later getUpdateCount call.
 * Nearly every other member only delegates; when the driver throws, it logs the SQLException and
 * rethrows the same object.
 */
package jp.co.eldeto.system.database;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.foundation.database.ConInfo;

/**
 * Implements the whole PreparedStatement interface, so it can be handed to any code that expects a
 * plain JDBC statement while still routing calls through the logging below.
 */
public class PreparedStatementWrapper implements PreparedStatement {
    /**
     * Connection details passed as the first argument to every DatabaseLog.logAccess call and to
     * each ConnectionWrapper built in getConnection.
     */
    private ConInfo conInfo = null;
	/**
	 * The driver statement that receives every call; it is assigned only in the constructor, and
	 * all results come from it.
	 */
	private volatile PreparedStatement statement = null;
	/**
	 * SQL text given at construction; it is logged by the parameterless execute, executeQuery and
	 * executeUpdate, and in the success entries of the execute(String, ...) overloads.
	 */
	private String sql = null;
    /**
     * True only between an execute overload that saw an update count and the next getUpdateCount
     * call; every execute variant resets it to false before running.
     */
    private boolean isUpdateCount = false;
    /**
     * Update count cached by an execute overload when the first result was not a ResultSet; it is
     * read only while isUpdateCount is true.
     */
    private int updateCount = 0;
	/**
	 * Bound parameter values keyed by their 1-based index as Integer; it is passed to the logger
	 * with the SQL so each entry shows the values used.
	 */
	private Map parameterMap = null;

    /**
     * Takes an already prepared driver statement and the SQL it was prepared from; no check is
     * made that sql matches the statement's actual text.
     */
    public PreparedStatementWrapper(PreparedStatement statement, ConInfo conInfo, String sql) {
        
    	this.conInfo = conInfo;
        this.statement = statement;
        this.sql = sql;
		// TreeMap keeps keys sorted, so parameters are stored in index order (1, 2, 3...) no
		// matter what order the setters ran in; setting the same index twice replaces the earlier
		// value.
		this.parameterMap = new TreeMap();
    }

	/**
	 * Adds the current parameter set to the driver's batch; parameterMap is left untouched, so it
	 * still holds the values of the last set after this call.
	 */
	public void addBatch() throws SQLException {
		try {
			statement.addBatch();
		} catch (SQLException e) {
	        // Failures outside execution are logged with both trailing arguments null, then the
	        // original exception is rethrown so callers see exactly what the driver raised.
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * Adds a plain SQL string to the driver batch; the string is not kept here, so later batch
	 * logs cannot show it.
	 */
	public void addBatch(String sql) throws SQLException {
		try {
			statement.addBatch(sql);
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 終了を要求する｡
	 * @throws java.sql.SQLException
	 */
	public void cancel() throws SQLException {
		try {
			statement.cancel();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * バッチをクリアする｡
	 * @throws java.sql.SQLException
	 */
	public void clearBatch() throws SQLException {
		try {
			statement.clearBatch();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 入力パラメータ値をクリアする｡
	 * @throws java.sql.SQLException
	 */
	public void clearParameters() throws SQLException {
		try {
			statement.clearParameters();
			// The local map is cleared only after the driver call succeeds; if clearParameters
			// throws, the recorded values stay as they were.
			parameterMap.clear();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 警告をクリアする｡
	 * @throws java.sql.SQLException
	 */
	public void clearWarnings() throws SQLException {
		try {
			statement.clearWarnings();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * ステートメントオブジェクトに関連するデータベース接続再利用
	 * 設定の影響から解放する｡
	 * @throws java.sql.SQLException
	 */
	public void close() throws SQLException {
		try {
			// Only the driver statement is closed; the wrapper's own fields, including
			// parameterMap, keep their contents.
			statement.close();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @return boolean 最初の結果が結果セットの場合にはtrue｡更新カウント数
	 * 又は結果がない場合にはfalse
	 * @throws java.sql.SQLException
	 */
	public boolean execute() throws SQLException {
		// Taken before the driver call so that both the success and the failure log entries get
		// the moment execution began.
		Date startDate = new Date();
		try {
            // Cleared first so that if this run throws or yields a ResultSet, getUpdateCount
            // cannot hand back a count cached by an earlier execution.
            isUpdateCount = false;
            boolean result = statement.execute();
            // true means the first result is a ResultSet; -1L is logged as the count in that case,
            // matching JDBC's -1 for "no update count".
            if (result) {
				DatabaseLog.logAccess(conInfo, sql, parameterMap, -1L, startDate);
            } else {
                // Read right away so it can be logged, then cached; for example a DELETE of 5 rows
                // logs 5, and the next getUpdateCount returns 5 from the cache without asking the
                // driver again.
                updateCount = statement.getUpdateCount();
                isUpdateCount = true;
                DatabaseLog.logAccess(conInfo, sql, parameterMap, updateCount, startDate);
            }
			return result;
		} catch (SQLException e) {
	        // The failure entry carries the prepared SQL and the parameter values bound at the
	        // time, plus the start time.
	        DatabaseLog.logAccess(conInfo, e, sql, parameterMap, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @param sql String
	 * @return boolean
	 * @throws java.sql.SQLException
	 */
	public boolean execute(String sql) throws SQLException {
		// Follows the same steps as execute(): reset the cache flag, run, log -1 or the update
		// count, cache the count; the driver runs the given text rather than the prepared one.
		Date startDate = new Date();
		try {
            isUpdateCount = false;
            boolean result = statement.execute(sql);
            if (result) {
				DatabaseLog.logAccess(conInfo, this.sql, parameterMap, -1L, startDate);
            } else {
                updateCount = statement.getUpdateCount();
                isUpdateCount = true;
                DatabaseLog.logAccess(conInfo, this.sql, parameterMap, updateCount, startDate);
            }
			return result;
		} catch (SQLException e) {
	        // The failure entry passes the SQL argument and the start time but no parameter map.
	        DatabaseLog.logAccess(conInfo, e, sql, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @param sql String
	 * @param autoGeneratedKeys int
	 * @return boolean
	 * @throws java.sql.SQLException
	 */
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
		Date startDate = new Date();
		try {
            isUpdateCount = false;
            boolean result = statement.execute(sql, autoGeneratedKeys);
            if (result) {
				DatabaseLog.logAccess(conInfo, this.sql, parameterMap, -1L, startDate);
            } else {
                updateCount = statement.getUpdateCount();
                isUpdateCount = true;
                DatabaseLog.logAccess(conInfo, this.sql, parameterMap, updateCount, startDate);
            }
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, sql, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @param sql String
	 * @param columnIndexes int[]
	 * @return boolean
	 * @throws java.sql.SQLException
	 */
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		// Same flow as execute(String); columnIndexes names the columns whose generated values the
		// driver should make available.
		Date startDate = new Date();
		try {
            isUpdateCount = false;
            boolean result = statement.execute(sql, columnIndexes);
            if (result) {
				DatabaseLog.logAccess(conInfo, this.sql, parameterMap, -1L, startDate);
            } else {
                updateCount = statement.getUpdateCount();
                isUpdateCount = true;
                DatabaseLog.logAccess(conInfo, this.sql, parameterMap, updateCount, startDate);
            }
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, sql, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @param sql String
	 * @param columnNames String[]
	 * @return boolean
	 * @throws java.sql.SQLException
	 */
	public boolean execute(String sql, String[] columnNames) throws SQLException {
		// Same flow as execute(String); columnNames names the columns whose generated values the
		// driver should make available.
		Date startDate = new Date();
		try {
            isUpdateCount = false;
            boolean result = statement.execute(sql, columnNames);
            if (result) {
				DatabaseLog.logAccess(conInfo, this.sql, parameterMap, -1L, startDate);
            } else {
                updateCount = statement.getUpdateCount();
                isUpdateCount = true;
                DatabaseLog.logAccess(conInfo, this.sql, parameterMap, updateCount, startDate);
            }
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, sql, startDate);
			throw e;
		}
	}

	/**
	 * バッチ更新を実行する｡
	 * @return int[]
	 * @throws java.sql.SQLException
	 */
	public int[] executeBatch() throws SQLException {
		// One start time is shared by all the per-command log entries written below.
		Date startDate = new Date();
		try {
            // Batches leave no count in the cache, so a later getUpdateCount goes straight to the
            // driver.
            isUpdateCount = false;
            int[] result = statement.executeBatch();
            // One log entry per batch element with a null SQL argument and that element's count;
            // for a result of [1, 0, 2] three entries are written with counts 1, 0 and 2, and an
            // empty batch writes none.
            for (int i = 0; i < result.length; i++) {
				DatabaseLog.logAccess(conInfo, null, result[i], startDate);
            }
			return result;
		} catch (SQLException e) {
	        // A batch failure is logged once with a null SQL argument and the start time;
	        // per-command counts the driver may attach to the exception are not logged here.
	        DatabaseLog.logAccess(conInfo, e, null, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @return ResultSet
	 * @throws java.sql.SQLException
	 */
	public ResultSet executeQuery() throws SQLException {
		// A query always produces a ResultSet, so the success entry always logs -1L as the count.
		Date startDate = new Date();
		try {
            isUpdateCount = false;
			ResultSet result = statement.executeQuery();
            // Logged right after the driver returns the ResultSet, before the caller reads any
            // rows.
            DatabaseLog.logAccess(conInfo, sql, parameterMap, -1L, startDate);
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, sql, parameterMap, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @param sql String
	 * @return ResultSet
	 * @throws java.sql.SQLException
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
		// Runs the given text; the success entry uses that text and the start time but no
		// parameter map.
		Date startDate = new Date();
		try {
            isUpdateCount = false;
			ResultSet result = statement.executeQuery(sql);
            DatabaseLog.logAccess(conInfo, sql, -1L, startDate);
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, this.sql, parameterMap, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @return int
	 * @throws java.sql.SQLException
	 */
	public int executeUpdate() throws SQLException {
		// Logs the row count the driver returns, with the prepared SQL and its parameters; nothing
		// is cached, so getUpdateCount afterwards is answered by the driver.
		Date startDate = new Date();
		try {
            isUpdateCount = false;
			int result = statement.executeUpdate();
            DatabaseLog.logAccess(conInfo, sql, parameterMap, result, startDate);
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, sql, parameterMap, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @param sql String
	 * @return int
	 * @throws java.sql.SQLException
	 */
	public int executeUpdate(String sql) throws SQLException {
		// The SQL argument shadows the field here, so both the success and failure entries name
		// the text that was actually run, without parameters.
		Date startDate = new Date();
		try {
            isUpdateCount = false;
			int result = statement.executeUpdate(sql);
            DatabaseLog.logAccess(conInfo, sql, result, startDate);
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, sql, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @param sql String
	 * @param autoGeneratedKeys int
	 * @return int
	 * @throws java.sql.SQLException
	 */
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
		Date startDate = new Date();
		try {
            isUpdateCount = false;
			int result = statement.executeUpdate(sql, autoGeneratedKeys);
            DatabaseLog.logAccess(conInfo, sql, result, startDate);
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, sql, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @param sql String
	 * @param columnIndexes int[]
	 * @return int
	 * @throws java.sql.SQLException
	 */
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
		// Same as executeUpdate(String), passing columnIndexes to the driver for generated-key
		// retrieval.
		Date startDate = new Date();
		try {
            isUpdateCount = false;
			int result = statement.executeUpdate(sql, columnIndexes);
            DatabaseLog.logAccess(conInfo, sql, result, startDate);
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, sql, startDate);
			throw e;
		}
	}

	/**
	 * SQL文を実行する｡
	 * @param sql String
	 * @param columnNames String[]
	 * @return int
	 * @throws java.sql.SQLException
	 */
	public int executeUpdate(String sql, String[] columnNames) throws SQLException {
		// Same as executeUpdate(String), passing columnNames to the driver for generated-key
		// retrieval.
		Date startDate = new Date();
		try {
            isUpdateCount = false;
			int result = statement.executeUpdate(sql, columnNames);
            DatabaseLog.logAccess(conInfo, sql, result, startDate);
			return result;
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, sql, startDate);
			throw e;
		}
	}

	/**
	 * このステートメントオブジェクトが動作しているデータベース
	 * Connection を取得する｡
	 * @throws java.sql.SQLException
	 * @return Connection
	 */
	public Connection getConnection() throws SQLException {
		try {
			// A new ConnectionWrapper is built on every call, sharing this statement's conInfo, so
			// two calls return different wrapper objects around the same driver connection.
			return new ConnectionWrapper(statement.getConnection(), conInfo);
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 結果セットのデフォルトのフェッチ方向を取得する｡
	 * @throws java.sql.SQLException
	 * @return int
	 */
	public int getFetchDirection() throws SQLException {
		try {
			return statement.getFetchDirection();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 結果セットのデフォルトのフェッチサイズを取得する｡
	 * @throws java.sql.SQLException
	 * @return int
	 */
	public int getFetchSize() throws SQLException {
		try {
			return statement.getFetchSize();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 生成されたキーを取得する｡
	 * @throws java.sql.SQLException
	 * @return ResultSet
	 */
	public ResultSet getGeneratedKeys() throws SQLException {
		try {
			// The keys ResultSet comes back unwrapped from the driver; reading it is not logged
			// here.
			return statement.getGeneratedKeys();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * LONGVARBINARY型やLONGVARCHAR型などの
	 * 列に含まれるデータの最大バイト数を取得する｡
	 * @throws java.sql.SQLException
	 * @return int
	 */
	public int getMaxFieldSize() throws SQLException {
		try {
			return statement.getMaxFieldSize();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * ResultSetに含む最大行数を取得する｡
	 * @throws java.sql.SQLException
	 * @return int
	 */
	public int getMaxRows() throws SQLException {
		try {
			return statement.getMaxRows();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * この ResultSetオブジェクトの列に関する
	 * ResultSetMetaDataオブジェクトを取得する｡
	 * @throws java.sql.SQLException
	 * @return ResultSetMetaData
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		try {
			// Returns the driver's metadata for the prepared statement's result columns, as it is.
			return statement.getMetaData();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * さらに結果を取得されることになっている場合
	 * @throws java.sql.SQLException
	 * @return boolean
	 */
	public boolean getMoreResults() throws SQLException {
		try {
			// Passes straight to the driver; any update count this moves to is not cached, so
			// getUpdateCount still delegates unless an execute overload has just set the cache.
			return statement.getMoreResults();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * さらに結果を取得されることになっている場合
	 * @throws java.sql.SQLException
	 * @return boolean
	 */
	public boolean getMoreResults(int current) throws SQLException {
		try {
			return statement.getMoreResults(current);
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 	パラメータマーカーの番号、型、および特性を
	 * 	取得することができるParameterMetaData
	 * 	オブジェクトを取得する｡
	 * @return ParameterMetaData
	 * @throws java.sql.SQLException
	 */
	public ParameterMetaData getParameterMetaData() throws SQLException {
		try {
	        return statement.getParameterMetaData();
	  } catch (SQLException e) {
	      DatabaseLog.logAccess(conInfo, e, null, null);
	      throw e;
	  }
	}

	/**
	 * ドライバが Statement の実行に提供する秒数を取得する｡
	 * @throws java.sql.SQLException
	 * @return int
	 */
	public int getQueryTimeout() throws SQLException {
		try {
			return statement.getQueryTimeout();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 現在の結果を結果セットとして取得する
	 * @throws java.sql.SQLException
	 * @return ResultSet
	 */
	public ResultSet getResultSet() throws SQLException {
		try {
			// The driver's ResultSet is returned unwrapped, so row access is not logged.
			return statement.getResultSet();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * ResultSet 式時の並列性を取得する
	 * @throws java.sql.SQLException
	 * @return int
	 */
	public int getResultSetConcurrency() throws SQLException {
		try {
			return statement.getResultSetConcurrency();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * ResultSet オブジェクトが <br/>
	 * このステートメント内でクローズされる際の現行のホールド可能性を取得する
	 * @throws java.sql.SQLException
	 * @return int
	 */
	public int getResultSetHoldability() throws SQLException {
		try {
			return statement.getResultSetHoldability();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * この Statement オブジェクトによって生成された ResultSet オブジェクトの結果セット式を取得する
	 * @throws java.sql.SQLException
	 * @return int
	 */
	public int getResultSetType() throws SQLException {
		try {
			return statement.getResultSetType();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.Statement#getUpdateCount()
	 */
	public int getUpdateCount() throws SQLException {
		// Returns the cached count at most once per execute: the first call after execute() with 5
		// rows returns 5 and clears the flag, and any later call asks the driver.
		try {
            if (isUpdateCount) {
                // Cleared before returning so a second call does not return the same cached value
                // again.
                isUpdateCount = false;
                return updateCount;
            } else {
                return statement.getUpdateCount();
            }
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.Statement#getWarnings()
	 */
	public SQLWarning getWarnings() throws SQLException {
		try {
			return statement.getWarnings();
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 	@see java.sql.PreparedStatement#setArray(int, java.sql.Array)
	 */
	public void setArray(int i, Array x) throws SQLException {
		try {
			statement.setArray(i, x);
			// The Array object itself is stored, so the log shows whatever that object prints as
			// when the log is written.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setAsciiStream(int, java.io.InputStream, int)
	 */
	public void setAsciiStream(int i, InputStream x, int length) throws SQLException {
        try {
            // The stream is bound on the driver only and is not put in parameterMap.
            statement.setAsciiStream(i, x, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }        
	}

	/**
	 * @see java.sql.PreparedStatement#setBigDecimal(int, java.math.BigDecimal)
	 */
	public void setBigDecimal(int i, BigDecimal x) throws SQLException {
		try {
			statement.setBigDecimal(i, x);
			// Stored as the same BigDecimal instance the caller passed in.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setBinaryStream(int, java.io.InputStream, int)
	 */
	public void setBinaryStream(int i, InputStream x, int length) throws SQLException {
        try {
            // Binary streams are bound on the driver only and are not recorded in parameterMap.
            statement.setBinaryStream(i, x, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }        
	}
	
	public void setBlob(int i, Blob x) throws SQLException {
		try {
			// The Blob reference is stored in parameterMap after the driver accepts it.
			statement.setBlob(i, x);
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setBoolean(int, boolean)
	 */
	public void setBoolean(int i, boolean x) throws SQLException {
		try {
			statement.setBoolean(i, x);
			// Primitives are boxed so they can go in the map; the same pattern repeats for byte,
			// double, float, int, long and short below.
			parameterMap.put(new Integer(i), new Boolean(x));
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setByte(int, byte)
	 */
	public void setByte(int i, byte x) throws SQLException {
		try {
			statement.setByte(i, x);
			parameterMap.put(new Integer(i), new Byte(x));
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setBytes(int, byte[])
	 */
	public void setBytes(int i,byte x[]) throws SQLException {
		try {
			statement.setBytes(i, x);
			// The array reference is stored rather than a copy, so changes the caller makes to the
			// array before logging show up in the logged value.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setCharacterStream(int, java.io.Reader, int)
	 */
	public void setCharacterStream(int i, Reader reader, int length) throws SQLException {
        try {
            // Readers are bound on the driver only and are not recorded in parameterMap.
            statement.setCharacterStream(i, reader, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
	}

	/**
	 * @see java.sql.PreparedStatement#setClob(int, java.sql.Clob)
	 */
	public void setClob(int i, Clob x) throws SQLException {
		try {
			statement.setClob(i, x);
			// The Clob reference is stored in parameterMap after the driver accepts it.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * Statementオブジェクトの実効カーソル名を設定します。
	 * FOR UPDATE 句 (行の更新に対してカーソルがオープンの場合) と 
	 * WHERE CURRENT OF 句 (更新又は削除中にカーソルを名前で参照する) で選択した行を更新
	 * または削除するために実効カーソル名が必要です。
	 * 
	 * @param sqlCursorName - カーソル名<br/>
	 * @throws SQLException - データベースアクセスエラーが発生した場合か<br/>
	 *                             既にステートメントをクローズした場合。<br/>
	 */
	public void setCursorName(String sqlCursorName) throws SQLException {
        try {
            // Passed straight to the driver; the cursor name is not kept by the wrapper.
            statement.setCursorName(sqlCursorName);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null,null);
            throw e;
        }        
	}
	
	/**
	 * @see java.sql.PreparedStatement#setDate(int, java.sql.Date)
	 */
	public void setDate(int i, java.sql.Date x) throws SQLException {
		try {
			statement.setDate(i, x);
			// Stored only after the driver call succeeds, so a rejected value never reaches
			// parameterMap.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setDate(int, java.sql.Date, java.util.Calendar)
	 */
	public void setDate(int i, java.sql.Date x, Calendar cal) throws SQLException {
		try {
			statement.setDate(i, x, cal);
			// When both a Calendar and a date are given, the caller's Calendar is set to the
			// date's instant and cal.getTime() (a java.util.Date for the same instant) is
			// recorded; this changes the time held by the caller's Calendar.
			if (cal != null && x != null) {
				cal.setTime(x);
				parameterMap.put(new Integer(i), cal.getTime());
			} else {
				// With a null date or null Calendar the argument is stored as given, which may be
				// a null value in the map.
				parameterMap.put(new Integer(i), x);
			}
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}        
	}

	/**
	 * @see java.sql.PreparedStatement#setDouble(int, double)
	 */
	public void setDouble(int i, double x) throws SQLException {
		try {
			statement.setDouble(i, x);
			parameterMap.put(new Integer(i), new Double(x));
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setEscapeProcessing(boolean)
	 */
	public void setEscapeProcessing(boolean enable) throws SQLException {
		try {
			// Passed straight to the driver; no wrapper state depends on it.
			statement.setEscapeProcessing(enable);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 	ResultSetオブジェクトから行をフェッチする方向を設定する
	 *  @param direction
	 *  
	 */
	public void setFetchDirection(int direction) throws SQLException {
		try {
			// Passed straight to the driver and not recorded.
			statement.setFetchDirection(direction);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * ResultSetオブジェクトのデータベースからから追加的な行をフェッチするためのサイズを設定する
	 * @param rows - データベースからフェッチする必要のある行の数<br/>
	 * @throws SQLException - データベースアクセスエラーが発生した場合か<br/>
	 *                             既にステートメントをクローズした場合。<br/>
	 */
	public void setFetchSize(int rows) throws SQLException {
		try {
			// The fetch size is a hint to the driver; the wrapper keeps no copy of it.
			statement.setFetchSize(rows);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setFloat(int, float)
	 */
	public void setFloat(int i, float x) throws SQLException {
		try {
			statement.setFloat(i, x);
			parameterMap.put(new Integer(i), new Float(x));
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setInt(int, int)
	 */
	public void setInt(int i, int x) throws SQLException {
		try {
			statement.setInt(i, x);
			parameterMap.put(new Integer(i), new Integer(x));
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setLong(int, long)
	 */
	public void setLong(int i, long x) throws SQLException {
		try {
			statement.setLong(i, x);
			parameterMap.put(new Integer(i), new Long(x));
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * 指定された最大サイズ(max)を LONGVARBINARY型やLONGVARCHAR型の<br/>
	 * 列に含まれるデータに設定します。<br/>
	 * @param max - 制限が無限である場合に 0<br/>
	 * @throws SQLException - データベースアクセスエラーが発生した場合<br/>
	 * 								または 0 未満の値を設定した場合<br/>
	 */
	public void setMaxFieldSize(int max) throws SQLException {
		try {
			// Passed straight to the driver; a negative value is rejected by the driver, and that
			// failure is logged and rethrown.
			statement.setMaxFieldSize(max);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * このStatementで生成されたすべてのResultSetオブジェクトを配信するための<br/>
	 * 最大行数を設定します。制限値を超える追加の行は切り捨てられます。<br/>
	 * 無制限の場合の値はゼロです。<br/>
	 * @param max - 最大行数<br/>
	 * @throws SQLException - データベースアクセスエラーが発生した場合<br/>
	 * 								または 0 未満の値を設定した場合<br/>
	 */
	public void setMaxRows(int max) throws SQLException {
		try {
			// Passed straight to the driver; row truncation happens in the driver's ResultSet, not
			// here.
			statement.setMaxRows(max);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setNull(int, int)
	 */
	public void setNull(int i, int sqlType) throws SQLException {
		try {
			statement.setNull(i, sqlType);
			// TreeMap allows null values, so the index is still listed with a null value and
			// replaces any earlier entry for it.
			parameterMap.put(new Integer(i), null);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setNull(int, int, java.lang.String)
	 */
	public void setNull(int i, int sqlType, String typeName) throws SQLException {
		try {
			statement.setNull(i , sqlType, typeName);
			// Recorded the same way as setNull(int, int); typeName goes to the driver only.
			parameterMap.put(new Integer(i), null);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setObject(int, java.lang.Object)
	 */
	public void setObject(int i, Object x) throws SQLException {
		try {
			statement.setObject(i, x);
			// The object is stored as given; its logged form depends on its own toString.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setObject(int, java.lang.Object, int)
	 */
	public void setObject(int i, Object x, int targetSqlType) throws SQLException {
		try {
			statement.setObject(i, x, targetSqlType);
			// targetSqlType only affects how the driver converts the value; the raw object is what
			// gets recorded.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setObject(int, java.lang.Object, int, int)
	 */
	public void setObject(int i, Object x, int targetSqlType, int scale) throws SQLException {
		try {
			statement.setObject(i, x, targetSqlType, scale);
			// targetSqlType and scale go to the driver only; the unconverted object is recorded.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * Statement の実行に JDBC ドライバが利用できる秒数を設定します。<br/>
	 * ドライバは Statement のタイムアウトを無視する場合もあります。<br/>
	 * @param seconds - 待ち時間 (秒) 無限の場合は、0<br/>
	 * @throws SQLException - データベースアクセスエラーが発生した場合か<br/>
	 *                             既にステートメントをクローズした場合。<br/>
	 */
	public void setQueryTimeout(int seconds) throws SQLException {
		try {
			// Passed to the driver; the timeout does not change how startDate or the log entries
			// are computed.
			statement.setQueryTimeout(seconds);
		} catch (SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setRef(int, java.sql.Ref)
	 */
	public void setRef(int i, Ref x) throws SQLException {
		try {
			// The Ref is bound on the driver only and is not put in parameterMap.
			statement.setRef(i, x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setShort(int, short)
	 */
	public void setShort(int i, short x) throws SQLException {
		try {
			statement.setShort(i, x);
			parameterMap.put(new Integer(i), new Short(x));
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setString(int, java.lang.String)
	 */
	public void setString(int i, String x) throws SQLException {
		try {
			statement.setString(i, x);
			// A null string is recorded as a null value for that index.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setTime(int, java.sql.Time)
	 */
	public void setTime(int i, Time x) throws SQLException {
		try {
			statement.setTime(i, x);
			// The Time object is stored as given, with no Calendar adjustment.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setTime(int, java.sql.Time, java.util.Calendar)
	 */
	public void setTime(int i, Time x, Calendar cal) throws SQLException {
		try {
			statement.setTime(i, x, cal);
			// Same handling as setDate with a Calendar: the caller's Calendar is moved to this
			// time's instant, and the resulting java.util.Date is recorded.
			if (cal != null && x != null) {
				cal.setTime(x);
				parameterMap.put(new Integer(i), cal.getTime());
			} else {
				parameterMap.put(new Integer(i), x);
			}
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setTimestamp(int, java.sql.Timestamp)
	 */
	public void setTimestamp(int i, Timestamp x) throws SQLException {
		try {
			statement.setTimestamp(i, x);
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setTimestamp(int, java.sql.Timestamp, java.util.Calendar)
	 */	
	public void setTimestamp(int i, Timestamp x, Calendar cal) throws SQLException {
		try {
			statement.setTimestamp(i, x, cal);
			// Unlike setDate and setTime with a Calendar, the Timestamp is recorded as given and
			// the Calendar is neither read nor changed.
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	/**
	 * @see java.sql.PreparedStatement#setUnicodeStream(int, java.io.InputStream, int)
	 */
	public void setUnicodeStream(int i, InputStream x, int length) throws SQLException {
        try {
            // Unicode streams are bound on the driver only and are not recorded in parameterMap.
            statement.setUnicodeStream(i, x, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }        
	}

	/**
	 * @see java.sql.PreparedStatement#setURL(int, java.net.URL)
	 */
	public void setURL(int i, URL x) throws SQLException {
		try {
			// The URL object is stored as given after the driver accepts it.
			statement.setURL(i, x);
			parameterMap.put(new Integer(i), x);
		} catch(SQLException e) {
	        DatabaseLog.logAccess(conInfo, e, null, null);
			throw e;
		}
	}

	@Override
    public void setAsciiStream(int parameterIndex, InputStream x)
            throws SQLException {
        try {
            // Same as the int-length ascii stream setter: the driver binds the stream and
            // parameterMap is left untouched.
            statement.setAsciiStream(parameterIndex, x);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setAsciiStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
        try {
            // The long length is handed to the driver unchanged; nothing is recorded.
            statement.setAsciiStream(parameterIndex, x, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setBinaryStream(int parameterIndex, InputStream x)
            throws SQLException {
        try {
            // The stream is bound on the driver only and is not recorded in parameterMap.
            statement.setBinaryStream(parameterIndex, x);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
        try {
            // The long length is handed to the driver unchanged; nothing is recorded.
            statement.setBinaryStream(parameterIndex, x, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setBlob(int parameterIndex, InputStream inputStream)
            throws SQLException {
        try {
            // Unlike setBlob(int, Blob), the stream form is not put in parameterMap.
            statement.setBlob(parameterIndex, inputStream);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setBlob(int parameterIndex, InputStream inputStream,
            long length) throws SQLException {
        try {
            // The length goes to the driver only; the stream is not recorded.
            statement.setBlob(parameterIndex, inputStream, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setCharacterStream(int parameterIndex, Reader reader)
            throws SQLException {
        try {
            // The reader is bound on the driver only and is not recorded.
            statement.setCharacterStream(parameterIndex, reader);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setCharacterStream(int parameterIndex, Reader reader,
            long length) throws SQLException {
        try {
            // The long length goes to the driver unchanged; nothing is recorded.
            statement.setCharacterStream(parameterIndex, reader, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setClob(int parameterIndex, Reader reader)
            throws SQLException {
        try {
            // Unlike setClob(int, Clob), the reader form is not put in parameterMap.
            statement.setClob(parameterIndex, reader);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setClob(int parameterIndex, Reader reader, long length)
            throws SQLException {
        try {
            // The length goes to the driver only; the reader is not recorded.
            statement.setClob(parameterIndex, reader, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setNCharacterStream(int parameterIndex, Reader value)
            throws SQLException {
        try {
            // National character readers are bound on the driver only and are not recorded.
            statement.setNCharacterStream(parameterIndex, value);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setNCharacterStream(int parameterIndex, Reader value,
            long length) throws SQLException {
        try {
            // The long length goes to the driver unchanged; nothing is recorded.
            statement.setNCharacterStream(parameterIndex, value, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        try {
            // The NClob is bound on the driver only and is not put in parameterMap.
            statement.setNClob(parameterIndex, value);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        try {
            // The reader is bound on the driver only and is not recorded.
            statement.setNClob(parameterIndex, reader);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setNClob(int parameterIndex, Reader reader, long length)
            throws SQLException {
        try {
            // The length goes to the driver only; nothing is recorded.
            statement.setNClob(parameterIndex, reader, length);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setNString(int parameterIndex, String value)
            throws SQLException {
        try {
            // Unlike setString, the national-string setter does not record its value in
            // parameterMap.
            statement.setNString(parameterIndex, value);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        try {
            // The RowId is bound on the driver only and is not recorded.
            statement.setRowId(parameterIndex, x);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public void setSQLXML(int parameterIndex, SQLXML xmlObject)
            throws SQLException {
        try {
            // The SQLXML object is bound on the driver only and is not recorded.
            statement.setSQLXML(parameterIndex, xmlObject);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public boolean isClosed() throws SQLException {
        try {
          // Reports the driver statement's state; after close() it returns true even though the
          // wrapper itself still holds its fields.
          return statement.isClosed();
    } catch (SQLException e) {
          DatabaseLog.logAccess(conInfo, e, null, null);
          throw e;
    }
      
    }

	@Override
    public boolean isPoolable() throws SQLException {
        try {
        // Answered by the driver statement; the wrapper holds no pooling state of its own.
        return statement.isPoolable();
  } catch (SQLException e) {
        DatabaseLog.logAccess(conInfo, e, null, null);
        throw e;
    }

    }

	@Override
    public void setPoolable(boolean poolable) throws SQLException {
        try {
            // Passed to the driver; the wrapper holds no pooling state of its own.
            statement.setPoolable(poolable);
        } catch(SQLException e) {
            DatabaseLog.logAccess(conInfo, e, null, null);
            throw e;
        }
    }

	@Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        try {
        // Answered by the driver statement, so this wrapper class is not reported for any
        // interface it adds.
        return statement.isWrapperFor(iface);
      }  catch(SQLException e) {
          DatabaseLog.logAccess(conInfo, e, null, null);
          throw e;
    }
    }

	@Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        try {
        // Returns the driver's own object; calls made through it bypass this wrapper, so they are
        // neither logged nor recorded in parameterMap.
        return statement.unwrap(iface);
      } catch(SQLException e) {
        DatabaseLog.logAccess(conInfo, e, null, null);
        throw e;
      }
    }


    // JDBC 4.1 members (Java 7 and later), passed on to the wrapped object
    @Override
    public void closeOnCompletion() throws java.sql.SQLException {
        // Called without a try/catch, so a failure here reaches the caller without being logged.
        statement.closeOnCompletion();
    }

    @Override
    public boolean isCloseOnCompletion() throws java.sql.SQLException {
        // Answered by the driver statement; like closeOnCompletion, a failure here is not logged.
        return statement.isCloseOnCompletion();
    }
}

/*
 * Wraps a driver CallableStatement so that statement runs and SQL errors are written to
 * DatabaseLog, tagged with the ConInfo given at construction. Each call goes to the wrapped
 * statement. In every method except the four at the end of the class, a SQLException is first
 * passed to logAccess and then rethrown unchanged, so callers see exactly what the driver raised.
 * The execute family takes a start Date before calling the driver and, on success, logs the SQL, a
 * row count (or -1 when a result set came back) and that start time. execute also caches the
 * driver's update count in two shared fields, which the next getUpdateCount call hands back once.
 */
package jp.co.eldeto.system.database;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.ParameterMetaData;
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

import jp.co.eldeto.foundation.database.ConInfo;

/**
 * 内部で保持する CallableStatement 実装クラスと連携して動作する。
 * CallableStatement インターフェースの動作時にログ出力を行う。
 */
public class CallableStatementWrapper implements CallableStatement {
	
	/** 接続先情報 */
	private ConInfo conInfo		   = null;
	/** 実行する SQL 文 */
	private String sql             = null;
	/** 内部で保持する CallableStatement */
	private volatile CallableStatement statement = null;
	
	/** update カウントを返す場合に true */
	private boolean isUpdateCount = false;
	/** update カウントを返却する実装を持つ場合に update カウント値を保持 */
	private int updateCount       = 0;
	
	/**
	 * CallableStatement インスタンスを指定して初期化する。
	 * 
	 * @param stmt CallableStatement インスタンス
	 * @param conInfo 接続先情報
	 * @param sql 実行 SQL 文
	 */
	public CallableStatementWrapper(CallableStatement stmt, ConInfo conInfo, String sql) {
		// The ConInfo is never read here. It is only passed on to each DatabaseLog call and to the
		// ConnectionWrapper built in getConnection.
		this.conInfo   = conInfo;
		// Every method below dereferences this reference with no null check. A null stmt therefore
		// makes each call throw NullPointerException, which escapes without a log entry because
		// the catch blocks only catch SQLException.
		this.statement = stmt;
		// This text is what the parameterless execute, executeQuery and executeUpdate log, because
		// those overloads receive no SQL argument of their own.
		this.sql       = sql;
	}
	
	/**
	 * Adds the current parameter values to the driver's batch. Nothing is logged on success; on
	 * failure logAccess gets null for both the SQL and the start time, because no statement runs
	 * here.
	 */
	public void addBatch() throws SQLException {
		try {
			this.statement.addBatch();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Queues a literal SQL string in the batch. On failure only the exception and ConInfo are
	 * logged; the queued string is not.
	 */
	public void addBatch(String sql) throws SQLException {
		try {
			this.statement.addBatch(sql);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * JDBC lets cancel be called from a thread other than the one running the statement. The
	 * wrapper adds no locking, so the request reaches the driver at once, and the volatile field
	 * makes the wrapped reference visible to that other thread.
	 */
	public void cancel() throws SQLException {
		try {
			this.statement.cancel();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Empties the driver's batch. The cached update count and its flag are not touched, so a count
	 * saved by an earlier execute can still be returned once by getUpdateCount.
	 */
	public void clearBatch() throws SQLException {
		try {
			this.statement.clearBatch();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Clears only the driver's parameter values. The wrapper's own state, the cached update count,
	 * stays as it was.
	 */
	public void clearParameters() throws SQLException {
		try {
			this.statement.clearParameters();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Clears the warning chain that getWarnings would return. A failure here is logged without SQL
	 * text or a start time.
	 */
	public void clearWarnings() throws SQLException {
		try {
			this.statement.clearWarnings();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Closes the driver statement but leaves this wrapper usable as an object. Later calls reach a
	 * closed driver statement, which under JDBC throws SQLException, so each such call is logged
	 * and then rethrown.
	 */
	public void close() throws SQLException {
		try {
			this.statement.close();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Runs the prepared call and logs the outcome with the stored SQL text. The boolean from the
	 * driver chooses the log entry: true logs -1, and false reads and caches the update count
	 * before logging it.
	 */
	public boolean execute() throws SQLException {
		// Taken before the try block so that both the success entry and the failure entry carry
		// the moment the call began, not the moment it ended.
		Date startDate = new Date();
		
		try {
			// Cleared before the driver call. If execute throws, a count cached by an earlier run
			// can then no longer be returned by getUpdateCount.
			this.isUpdateCount = false;
			boolean ret = this.statement.execute();
			
			// true means the first result is a ResultSet. The number of rows is not known until it
			// is read, so -1 is logged as a long literal in place of a count.
			if ( ret == true ) {
				DatabaseLog.logAccess(this.conInfo, this.sql, -1l, startDate);
			} else {
				// The count is read at once and cached, because the wrapper's getUpdateCount will
				// return this copy. For example, an UPDATE that changes 3 rows logs 3, and the
				// next getUpdateCount call returns 3 exactly once.
				this.updateCount   = this.statement.getUpdateCount();
				this.isUpdateCount = true;
				
				DatabaseLog.logAccess(this.conInfo, this.sql, this.updateCount, startDate);
			}
			
			// The driver's boolean is returned unchanged, so callers still use getResultSet or
			// getUpdateCount to reach the first result.
			return ret;
		} catch ( SQLException sqlex ) {
			// A failure is logged with the exception, the SQL text and the start time, and then
			// the same exception object is rethrown.
			DatabaseLog.logAccess(this.conInfo, sqlex, this.sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * Inside this method the parameter sql hides the field, so sql and this.sql are different
	 * strings. JDBC specifies that the String-taking execute methods throw SQLException when
	 * called on a PreparedStatement or CallableStatement; in that case only the catch branch runs.
	 */
	public boolean execute(String sql) throws SQLException {
		Date startDate = new Date();
		
		try {
			this.isUpdateCount = false;
			boolean ret = this.statement.execute(sql);
			
			if ( ret == true ) {
				DatabaseLog.logAccess(this.conInfo, this.sql, -1l, startDate);
			} else {
				// Same caching as in the parameterless execute: a false result stores the driver's
				// count and raises the flag for one later getUpdateCount.
				this.updateCount   = this.statement.getUpdateCount();
				this.isUpdateCount = true;
				
				DatabaseLog.logAccess(this.conInfo, this.sql, this.updateCount, startDate);
			}
			
			return ret;
		} catch ( SQLException sqlex ) {
			// The failure entry records the argument string, which is the text that was handed to
			// the driver.
			DatabaseLog.logAccess(this.conInfo, sqlex, sql, startDate);
			throw sqlex;
		}
	}

	public boolean execute(String sql, int autoGeneratedKeys)
			throws SQLException {
		Date startDate = new Date();
		
		try {
			this.isUpdateCount = false;
			boolean ret = this.statement.execute(sql, autoGeneratedKeys);
			
			if ( ret == true ) {
				DatabaseLog.logAccess(this.conInfo, this.sql, -1l, startDate);
			} else {
				// Caches the count for getUpdateCount, as in the other execute overloads, so the
				// first read after this call does not go to the driver.
				this.updateCount   = this.statement.getUpdateCount();
				this.isUpdateCount = true;
				
				DatabaseLog.logAccess(this.conInfo, this.sql, this.updateCount, startDate);
			}
			
			return ret;
		} catch ( SQLException sqlex ) {
			// Logs the argument SQL, the exception and the start time before rethrowing.
			DatabaseLog.logAccess(this.conInfo, sqlex, sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * columnIndexes lists the 1-based positions of the columns whose generated values the driver
	 * should make available through getGeneratedKeys.
	 */
	public boolean execute(String sql, int[] columnIndexes)
			throws SQLException {
		Date startDate = new Date();
		
		try {
			this.isUpdateCount = false;
			boolean ret = this.statement.execute(sql, columnIndexes);
			
			if ( ret == true ) {
				DatabaseLog.logAccess(this.conInfo, this.sql, -1l, startDate);
			} else {
				// The count is saved before the log call, so the value logged and the value
				// getUpdateCount later returns are the same number.
				this.updateCount   = this.statement.getUpdateCount();
				this.isUpdateCount = true;
				
				DatabaseLog.logAccess(this.conInfo, this.sql, this.updateCount, startDate);
			}
			
			return ret;
		} catch ( SQLException sqlex ) {
			// Failure entry with the argument SQL and the start time taken at method entry.
			DatabaseLog.logAccess(this.conInfo, sqlex, sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * columnNames names the columns whose generated values getGeneratedKeys should expose; the
	 * matching rules for names depend on the driver.
	 */
	public boolean execute(String sql, String[] columnNames)
			throws SQLException {
		Date startDate = new Date();
		
		try {
			this.isUpdateCount = false;
			boolean ret = this.statement.execute(sql, columnNames);
			
			if ( ret == true ) {
				DatabaseLog.logAccess(this.conInfo, this.sql, -1l, startDate);
			} else {
				// Stores the update count and raises the one-shot flag that getUpdateCount checks.
				this.updateCount   = this.statement.getUpdateCount();
				this.isUpdateCount = true;
				
				DatabaseLog.logAccess(this.conInfo, this.sql, this.updateCount, startDate);
			}
			
			return ret;
		} catch ( SQLException sqlex ) {
			// Logs the exception with the SQL that was passed in, then rethrows it.
			DatabaseLog.logAccess(this.conInfo, sqlex, sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * Runs the queued batch and writes one log entry per element of the driver's result array.
	 * Each entry has null SQL, that element's count and the shared start time. For example, {1, 0,
	 * -2} gives three entries with counts 1, 0 and -2, where -2 is Statement.SUCCESS_NO_INFO. An
	 * empty array writes no success entry at all.
	 */
	public int[] executeBatch() throws SQLException {
		Date startDate = new Date();
		
		try {
			// Clearing the flag means a getUpdateCount after a batch asks the driver instead of
			// returning a count cached by an earlier execute.
			this.isUpdateCount = false;
			int[] ret = this.statement.executeBatch();
			
			// Every entry reuses the same startDate, so the entries share one start time even
			// though the batch elements ran one after another.
			for ( int i = 0; i < ret.length; i++ ) {
				DatabaseLog.logAccess(this.conInfo, null, ret[i], startDate);
			}
			
			return ret;
		} catch ( SQLException sqlex ) {
			// BatchUpdateException is a subclass of SQLException, so a partly failed batch is also
			// logged here with null SQL and the start time before being rethrown.
			DatabaseLog.logAccess(this.conInfo, sqlex, null, startDate);
			throw sqlex;
		}
	}

	/**
	 * Runs the prepared call as a query and logs -1, because the rows are only read later. The
	 * returned ResultSet is the driver's own and is not wrapped, so reading it adds nothing to
	 * DatabaseLog.
	 */
	public ResultSet executeQuery() throws SQLException {
		Date startDate = new Date();
		
		try {
			// Reset for the same reason as in execute: after a query, getUpdateCount must go to
			// the driver rather than return a stale cached count.
			this.isUpdateCount = false;
			ResultSet ret = this.statement.executeQuery();
			DatabaseLog.logAccess(this.conInfo, this.sql, -1l, startDate);
			return ret;
		} catch ( SQLException sqlex ) {
			// This overload has no parameter named sql, so sql here resolves to the field, the
			// same text as the success entry.
			DatabaseLog.logAccess(this.conInfo, sqlex, sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * Runs the given SQL as a query. The success entry records the argument string, and -1 stands
	 * for the unknown row count.
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
		Date startDate = new Date();
		
		try {
			// Clearing the flag keeps a count cached by an earlier execute from surviving past
			// this query.
			this.isUpdateCount = false;
			ResultSet ret = this.statement.executeQuery(sql);
			DatabaseLog.logAccess(this.conInfo, sql, -1l, startDate);
			return ret;
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, this.sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * Runs the prepared call as an update and logs the driver's count unchanged. For example, a
	 * DELETE of 4 rows logs 4 and returns 4. The count is not cached, so a later getUpdateCount
	 * reaches the driver.
	 */
	public int executeUpdate() throws SQLException {
		Date startDate = new Date();
		
		try {
			// Without this reset, a getUpdateCount after executeUpdate could return a count cached
			// by an earlier execute instead of the driver's value.
			this.isUpdateCount = false;
			int ret = this.statement.executeUpdate();
			DatabaseLog.logAccess(this.conInfo, this.sql, ret, startDate);
			return ret;
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, this.sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * Runs the given SQL as an update. Both the success entry and the failure entry record the
	 * argument string, together with the count or the exception.
	 */
	public int executeUpdate(String sql) throws SQLException {
		Date startDate = new Date();
		
		try {
			// Clears any count cached by execute, so that getUpdateCount afterwards reflects the
			// driver's state.
			this.isUpdateCount = false;
			int ret = this.statement.executeUpdate(sql);
			DatabaseLog.logAccess(this.conInfo, sql, ret, startDate);
			return ret;
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, sql, startDate);
			throw sqlex;
		}
	}

	public int executeUpdate(String sql, int autoGeneratedKeys)
			throws SQLException {
		Date startDate = new Date();
		
		try {
			// Same reset as the other update methods; only execute fills the cache.
			this.isUpdateCount = false;
			int ret = this.statement.executeUpdate(sql, autoGeneratedKeys);
			DatabaseLog.logAccess(this.conInfo, sql, ret, startDate);
			return ret;
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * columnIndexes selects, by 1-based position, the generated columns that getGeneratedKeys will
	 * return. The row count is logged with the argument SQL.
	 */
	public int executeUpdate(String sql, int[] columnIndexes)
			throws SQLException {
		Date startDate = new Date();
		
		try {
			this.isUpdateCount = false;
			int ret = this.statement.executeUpdate(sql, columnIndexes);
			DatabaseLog.logAccess(this.conInfo, sql, ret, startDate);
			return ret;
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * columnNames selects the generated columns by name for getGeneratedKeys. Otherwise this
	 * behaves like the other String-taking executeUpdate overloads.
	 */
	public int executeUpdate(String sql, String[] columnNames)
			throws SQLException {
		Date startDate = new Date();
		
		try {
			this.isUpdateCount = false;
			int ret = this.statement.executeUpdate(sql, columnNames);
			DatabaseLog.logAccess(this.conInfo, sql, ret, startDate);
			return ret;
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, sql, startDate);
			throw sqlex;
		}
	}

	/**
	 * Reads an OUT parameter by its 1-based index. JDBC requires it to be registered with
	 * registerOutParameter before the call runs. A failure is logged without SQL text.
	 */
	public Array getArray(int parameterIndex) throws SQLException {
		try {
			return this.statement.getArray(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based form of the Array getter. The name must match a parameter the driver knows for
	 * this call.
	 */
	public Array getArray(String parameterName) throws SQLException {
		try {
			return this.statement.getArray(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the OUT value at full precision, or null when the SQL value is NULL.
	 */
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		try {
			return this.statement.getBigDecimal(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The scale form is deprecated in JDBC. It is forwarded as is, with the same log-and-rethrow
	 * handling.
	 */
	public BigDecimal getBigDecimal(int parameterIndex, int scale)
			throws SQLException {
		try {
			return this.statement.getBigDecimal(parameterIndex, scale);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based BigDecimal getter; null when the OUT value is SQL NULL.
	 */
	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		try {
			return this.statement.getBigDecimal(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The returned Blob comes straight from the driver. Reading its bytes later is not logged by
	 * this class.
	 */
	public Blob getBlob(int parameterIndex) throws SQLException {
		try {
			return this.statement.getBlob(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based Blob getter with the same pass-through behaviour.
	 */
	public Blob getBlob(String parameterName) throws SQLException {
		try {
			return this.statement.getBlob(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns false for SQL NULL. Callers that must tell NULL apart from false call wasNull right
	 * after this getter.
	 */
	public boolean getBoolean(int parameterIndex) throws SQLException {
		try {
			return this.statement.getBoolean(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based boolean getter; SQL NULL also comes back as false here.
	 */
	public boolean getBoolean(String parameterName) throws SQLException {
		try {
			return this.statement.getBoolean(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns 0 for SQL NULL, so wasNull is needed to tell NULL from a real zero.
	 */
	public byte getByte(int parameterIndex) throws SQLException {
		try {
			return this.statement.getByte(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based byte getter, again with 0 for NULL.
	 */
	public byte getByte(String parameterName) throws SQLException {
		try {
			return this.statement.getByte(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns null for SQL NULL, so no wasNull check is needed for this getter.
	 */
	public byte[] getBytes(int parameterIndex) throws SQLException {
		try {
			return this.statement.getBytes(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based byte array getter.
	 */
	public byte[] getBytes(String parameterName) throws SQLException {
		try {
			return this.statement.getBytes(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The returned Clob is the driver's object and is not wrapped.
	 */
	public Clob getClob(int parameterIndex) throws SQLException {
		try {
			return this.statement.getClob(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based Clob getter.
	 */
	public Clob getClob(String parameterName) throws SQLException {
		try {
			return this.statement.getClob(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Each call builds a new ConnectionWrapper around the driver's connection with the same
	 * ConInfo. Two calls therefore return distinct wrapper objects, and an identity comparison
	 * between them is false.
	 */
	public Connection getConnection() throws SQLException {
		try {
			return new ConnectionWrapper(this.statement.getConnection(), this.conInfo);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the OUT DATE value, or null for SQL NULL.
	 */
	public java.sql.Date getDate(int parameterIndex) throws SQLException {
		try {
			return this.statement.getDate(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The Calendar supplies the time zone used to build the Date when the database keeps none.
	 */
	public java.sql.Date getDate(int parameterIndex, Calendar cal) throws SQLException {
		try {
			return this.statement.getDate(parameterIndex, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based date getter.
	 */
	public java.sql.Date getDate(String parameterName) throws SQLException {
		try {
			return this.statement.getDate(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based date getter that takes a Calendar for time zone handling.
	 */
	public java.sql.Date getDate(String parameterName, Calendar cal) throws SQLException {
		try {
			return this.statement.getDate(parameterName, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns 0 for SQL NULL; use wasNull to tell NULL from a real zero.
	 */
	public double getDouble(int parameterIndex) throws SQLException {
		try {
			return this.statement.getDouble(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based double getter.
	 */
	public double getDouble(String parameterName) throws SQLException {
		try {
			return this.statement.getDouble(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Reports the driver's fetch direction, a ResultSet constant such as FETCH_FORWARD.
	 */
	public int getFetchDirection() throws SQLException {
		try {
			return this.statement.getFetchDirection();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Reports the fetch-size hint, where 0 leaves the choice to the driver.
	 */
	public int getFetchSize() throws SQLException {
		try {
			return this.statement.getFetchSize();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns 0 for SQL NULL.
	 */
	public float getFloat(int parameterIndex) throws SQLException {
		try {
			return this.statement.getFloat(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based float getter.
	 */
	public float getFloat(String parameterName) throws SQLException {
		try {
			return this.statement.getFloat(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Only holds rows after an execute or executeUpdate overload that asked for generated keys.
	 * The ResultSet is the driver's own, not a wrapper.
	 */
	public ResultSet getGeneratedKeys() throws SQLException {
		try {
			return this.statement.getGeneratedKeys();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns 0 for SQL NULL, so call wasNull when zero is a valid value.
	 */
	public int getInt(int parameterIndex) throws SQLException {
		try {
			return this.statement.getInt(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based int getter.
	 */
	public int getInt(String parameterName) throws SQLException {
		try {
			return this.statement.getInt(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns 0 for SQL NULL.
	 */
	public long getLong(int parameterIndex) throws SQLException {
		try {
			return this.statement.getLong(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based long getter.
	 */
	public long getLong(String parameterName) throws SQLException {
		try {
			return this.statement.getLong(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A limit in bytes on certain column types, where 0 means no limit.
	 */
	public int getMaxFieldSize() throws SQLException {
		try {
			return this.statement.getMaxFieldSize();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The row cap applied to result sets, where 0 means no limit.
	 */
	public int getMaxRows() throws SQLException {
		try {
			return this.statement.getMaxRows();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Describes the result-set columns of the prepared call. A driver may return null when it
	 * cannot tell before execution.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		try {
			return this.statement.getMetaData();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Moves the driver to its next result. Afterwards getResultSet or getUpdateCount tells which
	 * kind of result is current.
	 */
	public boolean getMoreResults() throws SQLException {
		try {
			return this.statement.getMoreResults();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * current is one of Statement.CLOSE_CURRENT_RESULT, KEEP_CURRENT_RESULT or CLOSE_ALL_RESULTS,
	 * and controls what happens to the open ResultSet.
	 */
	public boolean getMoreResults(int current) throws SQLException {
		try {
			return this.statement.getMoreResults(current);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver chooses the Java type from the OUT parameter's SQL type.
	 */
	public Object getObject(int parameterIndex) throws SQLException {
		try {
			return this.statement.getObject(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * map is a raw type map from SQL type names to Java classes, used for user-defined types.
	 */
	public Object getObject(int parameterIndex, Map map) throws SQLException {
		try {
			return this.statement.getObject(parameterIndex, map);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based getObject.
	 */
	public Object getObject(String parameterName) throws SQLException {
		try {
			return this.statement.getObject(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based getObject that takes a type map for user-defined types.
	 */
	public Object getObject(String parameterName, Map map) throws SQLException {
		try {
			return this.statement.getObject(parameterName, map);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Describes the count and types of the call's parameters, as reported by the driver.
	 */
	public ParameterMetaData getParameterMetaData() throws SQLException {
		try {
			return this.statement.getParameterMetaData();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The timeout in seconds, where 0 means no limit.
	 */
	public int getQueryTimeout() throws SQLException {
		try {
			return this.statement.getQueryTimeout();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the REF value, or null for SQL NULL.
	 */
	public Ref getRef(int parameterIndex) throws SQLException {
		try {
			return this.statement.getRef(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based Ref getter.
	 */
	public Ref getRef(String parameterName) throws SQLException {
		try {
			return this.statement.getRef(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the driver's current ResultSet unwrapped. The result is null when the current result
	 * is an update count or there are no more results.
	 */
	public ResultSet getResultSet() throws SQLException {
		try {
			return this.statement.getResultSet();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A ResultSet concurrency constant fixed when the statement was created.
	 */
	public int getResultSetConcurrency() throws SQLException {
		try {
			return this.statement.getResultSetConcurrency();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A ResultSet holdability constant.
	 */
	public int getResultSetHoldability() throws SQLException {
		try {
			return this.statement.getResultSetHoldability();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A ResultSet type constant, such as TYPE_FORWARD_ONLY.
	 */
	public int getResultSetType() throws SQLException {
		try {
			return this.statement.getResultSetType();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns 0 for SQL NULL.
	 */
	public short getShort(int parameterIndex) throws SQLException {
		try {
			return this.statement.getShort(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based short getter.
	 */
	public short getShort(String parameterName) throws SQLException {
		try {
			return this.statement.getShort(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns null for SQL NULL.
	 */
	public String getString(int parameterIndex) throws SQLException {
		try {
			return this.statement.getString(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based String getter.
	 */
	public String getString(String parameterName) throws SQLException {
		try {
			return this.statement.getString(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the OUT TIME value, or null for SQL NULL.
	 */
	public Time getTime(int parameterIndex) throws SQLException {
		try {
			return this.statement.getTime(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The Calendar supplies the time zone used to build the Time.
	 */
	public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
		try {
			return this.statement.getTime(parameterIndex, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based time getter.
	 */
	public Time getTime(String parameterName) throws SQLException {
		try {
			return this.statement.getTime(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based time getter that takes a Calendar.
	 */
	public Time getTime(String parameterName, Calendar cal) throws SQLException {
		try {
			return this.statement.getTime(parameterName, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the OUT TIMESTAMP value, or null for SQL NULL.
	 */
	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		try {
			return this.statement.getTimestamp(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The Calendar supplies the time zone used to build the Timestamp.
	 */
	public Timestamp getTimestamp(int parameterIndex, Calendar cal)
			throws SQLException {
		try {
			return this.statement.getTimestamp(parameterIndex, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based timestamp getter.
	 */
	public Timestamp getTimestamp(String parameterName) throws SQLException {
		try {
			return this.statement.getTimestamp(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based timestamp getter that takes a Calendar.
	 */
	public Timestamp getTimestamp(String parameterName, Calendar cal)
			throws SQLException {
		try {
			return this.statement.getTimestamp(parameterName, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the count cached by the last execute that produced no result set, but only on the
	 * first call after it. Every other time it asks the driver.
	 */
	public int getUpdateCount() throws SQLException {
		try {
			// The cache is used up on first read. For example, after execute updates 5 rows, the
			// first call returns 5 and clears the flag, and a second call asks the driver
			// directly.
			if ( this.isUpdateCount == true ) {
				this.isUpdateCount = false;
				return this.updateCount;
			}
			
			// Without a cached value the driver answers. Under JDBC this is -1 when the current
			// result is a ResultSet or there are no more results.
			return this.statement.getUpdateCount();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns a java.net.URL built by the driver from a DATALINK OUT value.
	 */
	public URL getURL(int parameterIndex) throws SQLException {
		try {
			return this.statement.getURL(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based URL getter.
	 */
	public URL getURL(String parameterName) throws SQLException {
		try {
			return this.statement.getURL(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the head of the driver's warning chain, or null when there are none. Warnings are
	 * not logged by this class.
	 */
	public SQLWarning getWarnings() throws SQLException {
		try {
			return this.statement.getWarnings();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Must be called before execution for each OUT or INOUT parameter. sqlType is a java.sql.Types
	 * constant.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType)
			throws SQLException {
		try {
			this.statement.registerOutParameter(parameterIndex, sqlType);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * scale gives the digits after the decimal point for NUMERIC or DECIMAL OUT values.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType, int scale)
			throws SQLException {
		try {
			this.statement.registerOutParameter(parameterIndex, sqlType, scale);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * typeName is the SQL type name needed for user-defined and REF OUT parameters.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType,
			String typeName) throws SQLException {
		try {
			this.statement.registerOutParameter(parameterIndex, sqlType, typeName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based registration; the names must match the procedure's parameters.
	 */
	public void registerOutParameter(String parameterName, int sqlType)
			throws SQLException {
		try {
			this.statement.registerOutParameter(parameterName, sqlType);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based registration with a scale for NUMERIC or DECIMAL values.
	 */
	public void registerOutParameter(String parameterName, int sqlType,
			int scale) throws SQLException {
		try {
			this.statement.registerOutParameter(parameterName, sqlType, scale);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based registration with a type name for user-defined types.
	 */
	public void registerOutParameter(String parameterName, int sqlType,
			String typeName) throws SQLException {
		try {
			this.statement.registerOutParameter(parameterName, sqlType, typeName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a java.sql.Array as the IN value at this 1-based index.
	 */
	public void setArray(int parameterIndex, Array x) throws SQLException {
		try {
			this.statement.setArray(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver reads length bytes from the stream when the call runs, so the stream must stay
	 * open until then.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try {
			this.statement.setAsciiStream(parameterIndex, x, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based ASCII stream binding with an int length.
	 */
	public void setAsciiStream(String parameterName, InputStream x, int length)
			throws SQLException {
		try {
			this.statement.setAsciiStream(parameterName, x, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A null x makes the parameter SQL NULL.
	 */
	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException {
		try {
			this.statement.setBigDecimal(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based BigDecimal binding.
	 */
	public void setBigDecimal(String parameterName, BigDecimal x)
			throws SQLException {
		try {
			this.statement.setBigDecimal(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * length bytes are read from x when the call executes.
	 */
	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try {
			this.statement.setBinaryStream(parameterIndex, x, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based binary stream binding with an int length.
	 */
	public void setBinaryStream(String parameterName, InputStream x, int length)
			throws SQLException {
		try {
			this.statement.setBinaryStream(parameterName, x, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds an existing Blob object rather than a stream.
	 */
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		try {
			this.statement.setBlob(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds the value through the driver's boolean mapping.
	 */
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		try {
			this.statement.setBoolean(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based boolean binding.
	 */
	public void setBoolean(String parameterName, boolean x) throws SQLException {
		try {
			this.statement.setBoolean(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a single byte value.
	 */
	public void setByte(int parameterIndex, byte x) throws SQLException {
		try {
			this.statement.setByte(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based byte binding.
	 */
	public void setByte(String parameterName, byte x) throws SQLException {
		try {
			this.statement.setByte(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds the array as a binary value.
	 */
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		try {
			this.statement.setBytes(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based byte array binding.
	 */
	public void setBytes(String parameterName, byte[] x) throws SQLException {
		try {
			this.statement.setBytes(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * length characters are read from reader when the call runs.
	 */
	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		try {
			this.statement.setCharacterStream(parameterIndex, reader, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based character stream binding with an int length.
	 */
	public void setCharacterStream(String parameterName, Reader reader,
			int length) throws SQLException {
		try {
			this.statement.setCharacterStream(parameterName, reader, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds an existing Clob object.
	 */
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		try {
			this.statement.setClob(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Sets the cursor name used by positioned UPDATE or DELETE statements on result sets produced
	 * later.
	 */
	public void setCursorName(String name) throws SQLException {
		try {
			this.statement.setCursorName(name);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a DATE value using the JVM's default time zone.
	 */
	public void setDate(int parameterIndex, java.sql.Date x) throws SQLException {
		try {
			this.statement.setDate(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The Calendar supplies the time zone used when the driver converts x.
	 */
	public void setDate(int parameterIndex, java.sql.Date x, Calendar cal)
			throws SQLException {
		try {
			this.statement.setDate(parameterIndex, x, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based date binding.
	 */
	public void setDate(String parameterName, java.sql.Date x) throws SQLException {
		try {
			this.statement.setDate(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based date binding that takes a Calendar.
	 */
	public void setDate(String parameterName, java.sql.Date x, Calendar cal)
			throws SQLException {
		try {
			this.statement.setDate(parameterName, x, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a double value.
	 */
	public void setDouble(int parameterIndex, double x) throws SQLException {
		try {
			this.statement.setDouble(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based double binding.
	 */
	public void setDouble(String parameterName, double x) throws SQLException {
		try {
			this.statement.setDouble(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Controls JDBC escape-syntax translation. The JDBC API notes this has no effect on a prepared
	 * statement, since its SQL was already parsed.
	 */
	public void setEscapeProcessing(boolean enable) throws SQLException {
		try {
			this.statement.setEscapeProcessing(enable);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Sets a hint using a ResultSet constant such as FETCH_FORWARD.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		try {
			this.statement.setFetchDirection(direction);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A hint for the number of rows fetched per round trip, where 0 leaves the choice to the
	 * driver.
	 */
	public void setFetchSize(int rows) throws SQLException {
		try {
			this.statement.setFetchSize(rows);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a float value.
	 */
	public void setFloat(int parameterIndex, float x) throws SQLException {
		try {
			this.statement.setFloat(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based float binding.
	 */
	public void setFloat(String parameterName, float x) throws SQLException {
		try {
			this.statement.setFloat(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds an int value.
	 */
	public void setInt(int parameterIndex, int x) throws SQLException {
		try {
			this.statement.setInt(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based int binding.
	 */
	public void setInt(String parameterName, int x) throws SQLException {
		try {
			this.statement.setInt(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a long value.
	 */
	public void setLong(int parameterIndex, long x) throws SQLException {
		try {
			this.statement.setLong(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based long binding.
	 */
	public void setLong(String parameterName, long x) throws SQLException {
		try {
			this.statement.setLong(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Sets a byte limit on certain column types, where 0 means no limit.
	 */
	public void setMaxFieldSize(int max) throws SQLException {
		try {
			this.statement.setMaxFieldSize(max);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Caps the rows in any result set, where 0 means no limit; extra rows are dropped without
	 * notice.
	 */
	public void setMaxRows(int max) throws SQLException {
		try {
			this.statement.setMaxRows(max);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * sqlType is a java.sql.Types constant describing the column that receives NULL.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		try {
			this.statement.setNull(parameterIndex, sqlType);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * typeName is required for user-defined and REF types.
	 */
	public void setNull(int parameterIndex, int sqlType, String typeName)
			throws SQLException {
		try {
			this.statement.setNull(parameterIndex, sqlType, typeName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based NULL binding.
	 */
	public void setNull(String parameterName, int sqlType) throws SQLException {
		try {
			this.statement.setNull(parameterName, sqlType);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based NULL binding with a type name for user-defined types.
	 */
	public void setNull(String parameterName, int sqlType, String typeName)
			throws SQLException {
		try {
			this.statement.setNull(parameterName, sqlType, typeName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver picks the SQL type from the Java class of x.
	 */
	public void setObject(int parameterIndex, Object x) throws SQLException {
		try {
			this.statement.setObject(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * targetSqlType is a java.sql.Types constant that forces the conversion.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException {
		try {
			this.statement.setObject(parameterIndex, x, targetSqlType);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * scale applies to DECIMAL and NUMERIC targets.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scale) throws SQLException {
		try {
			this.statement.setObject(parameterIndex, x, targetSqlType, scale);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based setObject.
	 */
	public void setObject(String parameterName, Object x) throws SQLException {
		try {
			this.statement.setObject(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based setObject with a target SQL type.
	 */
	public void setObject(String parameterName, Object x, int targetSqlType)
			throws SQLException {
		try {
			this.statement.setObject(parameterName, x, targetSqlType);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based setObject with a target type and a scale.
	 */
	public void setObject(String parameterName, Object x, int targetSqlType,
			int scale) throws SQLException {
		try {
			this.statement.setObject(parameterName, x, targetSqlType, scale);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Timeout in seconds for the execute methods, where 0 means no limit. If it expires, the
	 * driver's SQLException is logged by the execute catch block.
	 */
	public void setQueryTimeout(int seconds) throws SQLException {
		try {
			this.statement.setQueryTimeout(seconds);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a SQL REF value.
	 */
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		try {
			this.statement.setRef(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a short value.
	 */
	public void setShort(int parameterIndex, short x) throws SQLException {
		try {
			this.statement.setShort(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based short binding.
	 */
	public void setShort(String parameterName, short x) throws SQLException {
		try {
			this.statement.setShort(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A null x binds SQL NULL.
	 */
	public void setString(int parameterIndex, String x) throws SQLException {
		try {
			this.statement.setString(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based String binding.
	 */
	public void setString(String parameterName, String x) throws SQLException {
		try {
			this.statement.setString(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a TIME value using the default time zone.
	 */
	public void setTime(int parameterIndex, Time x) throws SQLException {
		try {
			this.statement.setTime(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The Calendar sets the time zone for the conversion.
	 */
	public void setTime(int parameterIndex, Time x, Calendar cal)
			throws SQLException {
		try {
			this.statement.setTime(parameterIndex, x, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based time binding.
	 */
	public void setTime(String parameterName, Time x) throws SQLException {
		try {
			this.statement.setTime(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based time binding that takes a Calendar.
	 */
	public void setTime(String parameterName, Time x, Calendar cal)
			throws SQLException {
		try {
			this.statement.setTime(parameterName, x, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a TIMESTAMP value using the default time zone.
	 */
	public void setTimestamp(int parameterIndex, Timestamp x)
			throws SQLException {
		try {
			this.statement.setTimestamp(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The Calendar sets the time zone for the conversion.
	 */
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException {
		try {
			this.statement.setTimestamp(parameterIndex, x, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based timestamp binding.
	 */
	public void setTimestamp(String parameterName, Timestamp x)
			throws SQLException {
		try {
			this.statement.setTimestamp(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based timestamp binding that takes a Calendar.
	 */
	public void setTimestamp(String parameterName, Timestamp x, Calendar cal)
			throws SQLException {
		try {
			this.statement.setTimestamp(parameterName, x, cal);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Deprecated in JDBC and forwarded unchanged. length is a count of bytes.
	 */
	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try {
			this.statement.setUnicodeStream(parameterIndex, x, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a java.net.URL as a DATALINK value.
	 */
	public void setURL(int parameterIndex, URL x) throws SQLException {
		try {
			this.statement.setURL(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based URL binding.
	 */
	public void setURL(String parameterName, URL x) throws SQLException {
		try {
			this.statement.setURL(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Refers to the OUT parameter most recently read by a getter. Getters go straight to the
	 * driver with nothing in between, so calling this right after a getter gives the driver's
	 * answer for that value.
	 */
	public boolean wasNull() throws SQLException {
		try {
			return this.statement.wasNull();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns a Reader over the OUT value, or null for SQL NULL.
	 */
	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		try {
			return this.statement.getCharacterStream(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based character stream getter.
	 */
	public Reader getCharacterStream(String parameterName) throws SQLException {
		try {
			return this.statement.getCharacterStream(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The national-character form of the character stream getter.
	 */
	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		try {
			return this.statement.getNCharacterStream(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based national character stream getter.
	 */
	public Reader getNCharacterStream(String parameterName) throws SQLException {
		try {
			return this.statement.getNCharacterStream(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the driver's NClob for the OUT value.
	 */
	public NClob getNClob(int parameterIndex) throws SQLException {
		try {
			return this.statement.getNClob(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based NClob getter.
	 */
	public NClob getNClob(String parameterName) throws SQLException {
		try {
			return this.statement.getNClob(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the national-character OUT value, or null for SQL NULL.
	 */
	public String getNString(int parameterIndex) throws SQLException {
		try {
			return this.statement.getNString(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based NString getter.
	 */
	public String getNString(String parameterName) throws SQLException {
		try {
			return this.statement.getNString(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the ROWID OUT value.
	 */
	public RowId getRowId(int parameterIndex) throws SQLException {
		try {
			return this.statement.getRowId(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based RowId getter.
	 */
	public RowId getRowId(String parameterName) throws SQLException {
		try {
			return this.statement.getRowId(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the XML OUT value as a driver SQLXML object.
	 */
	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		try {
			return this.statement.getSQLXML(parameterIndex);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based SQLXML getter.
	 */
	public SQLXML getSQLXML(String parameterName) throws SQLException {
		try {
			return this.statement.getSQLXML(parameterName);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Without a length the driver reads to the end of the stream when the call runs.
	 */
	public void setAsciiStream(String parameterName, InputStream x)
			throws SQLException {
		try {
			this.statement.setAsciiStream(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The long length allows streams larger than an int can describe.
	 */
	public void setAsciiStream(String parameterName, InputStream x, long length)
			throws SQLException {
		try {
			this.statement.setAsciiStream(parameterName, x, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The binary stream is read to its end at execution time.
	 */
	public void setBinaryStream(String parameterName, InputStream x)
			throws SQLException {
		try {
			this.statement.setBinaryStream(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A long length in bytes.
	 */
	public void setBinaryStream(String parameterName, InputStream x,
			long length) throws SQLException {
		try {
			this.statement.setBinaryStream(parameterName, x, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based binding of an existing Blob.
	 */
	public void setBlob(String parameterName, Blob x) throws SQLException {
		try {
			this.statement.setBlob(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver builds the BLOB from the stream, which is read to its end.
	 */
	public void setBlob(String parameterName, InputStream inputStream)
			throws SQLException {
		try {
			this.statement.setBlob(parameterName, inputStream);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * length is the number of bytes the stream is expected to hold.
	 */
	public void setBlob(String parameterName, InputStream inputStream, long length)
			throws SQLException {
		try {
			this.statement.setBlob(parameterName, inputStream, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The reader is read to its end when the call runs.
	 */
	public void setCharacterStream(String parameterName, Reader reader)
			throws SQLException {
		try {
			this.statement.setCharacterStream(parameterName, reader);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A long length in characters.
	 */
	public void setCharacterStream(String parameterName, Reader reader,
			long length) throws SQLException {
		try {
			this.statement.setCharacterStream(parameterName, reader, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Name-based binding of an existing Clob.
	 */
	public void setClob(String parameterName, Clob x) throws SQLException {
		try {
			this.statement.setClob(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver builds the CLOB from the reader.
	 */
	public void setClob(String parameterName, Reader reader) throws SQLException {
		try {
			this.statement.setClob(parameterName, reader);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * length is the number of characters expected from the reader.
	 */
	public void setClob(String parameterName, Reader reader, long length)
			throws SQLException {
		try {
			this.statement.setClob(parameterName, reader, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A national character stream, read to its end.
	 */
	public void setNCharacterStream(String parameterName, Reader value)
			throws SQLException {
		try {
			this.statement.setNCharacterStream(parameterName, value);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * A national character stream with a long length.
	 */
	public void setNCharacterStream(String parameterName, Reader value,
			long length) throws SQLException {
		try {
			this.statement.setNCharacterStream(parameterName, value, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds an existing NClob.
	 */
	public void setNClob(String parameterName, NClob value) throws SQLException {
		try {
			this.statement.setNClob(parameterName, value);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver builds the NCLOB from the reader.
	 */
	public void setNClob(String parameterName, Reader reader) throws SQLException {
		try {
			this.statement.setNClob(parameterName, reader);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * length is the number of characters in the NCLOB.
	 */
	public void setNClob(String parameterName, Reader reader, long length)
			throws SQLException {
		try {
			this.statement.setNClob(parameterName, reader, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a national-character string.
	 */
	public void setNString(String parameterName, String value)
			throws SQLException {
		try {
			this.statement.setNString(parameterName, value);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a ROWID value.
	 */
	public void setRowId(String parameterName, RowId x) throws SQLException {
		try {
			this.statement.setRowId(parameterName, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds an XML value held in a SQLXML object.
	 */
	public void setSQLXML(String parameterName, SQLXML xmlObject)
			throws SQLException {
		try {
			this.statement.setSQLXML(parameterName, xmlObject);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Index-based ASCII stream binding that reads the stream to its end.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x)
			throws SQLException {
		try {
			this.statement.setAsciiStream(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Index-based ASCII stream binding with a long byte length.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		try {
			this.statement.setAsciiStream(parameterIndex, x, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Index-based binary stream binding that reads the stream to its end.
	 */
	public void setBinaryStream(int parameterIndex, InputStream x)
			throws SQLException {
		try {
			this.statement.setBinaryStream(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Index-based binary stream binding with a long length.
	 */
	public void setBinaryStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		try {
			this.statement.setBinaryStream(parameterIndex, x, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver builds the BLOB from the stream.
	 */
	public void setBlob(int parameterIndex, InputStream inputStream)
			throws SQLException {
		try {
			this.statement.setBlob(parameterIndex, inputStream);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * length is the expected number of bytes.
	 */
	public void setBlob(int parameterIndex, InputStream inputStream, long length)
			throws SQLException {
		try {
			this.statement.setBlob(parameterIndex, inputStream, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Index-based character stream binding that reads the reader to its end.
	 */
	public void setCharacterStream(int parameterIndex, Reader reader)
			throws SQLException {
		try {
			this.statement.setCharacterStream(parameterIndex, reader);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Index-based character stream binding with a long length.
	 */
	public void setCharacterStream(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try {
			this.statement.setCharacterStream(parameterIndex, reader, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver builds the CLOB from the reader.
	 */
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		try {
			this.statement.setClob(parameterIndex, reader);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * length is the expected number of characters.
	 */
	public void setClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try {
			this.statement.setClob(parameterIndex, reader, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Index-based national character stream binding.
	 */
	public void setNCharacterStream(int parameterIndex, Reader value)
			throws SQLException {
		try {
			this.statement.setNCharacterStream(parameterIndex, value);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Index-based national character stream binding with a long length.
	 */
	public void setNCharacterStream(int parameterIndex, Reader value, long length)
			throws SQLException {
		try {
			this.statement.setNCharacterStream(parameterIndex, value, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds an existing NClob at this index.
	 */
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		try {
			this.statement.setNClob(parameterIndex, value);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver builds the NCLOB from the reader.
	 */
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		try {
			this.statement.setNClob(parameterIndex, reader);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * length is the expected number of characters.
	 */
	public void setNClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try {
			this.statement.setNClob(parameterIndex, reader, length);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a national-character string at this index.
	 */
	public void setNString(int parameterIndex, String value) throws SQLException {
		try {
			this.statement.setNString(parameterIndex, value);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds a ROWID at this index.
	 */
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		try {
			this.statement.setRowId(parameterIndex, x);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Binds an XML value at this index.
	 */
	public void setSQLXML(int parameterIndex, SQLXML xmlObject)
			throws SQLException {
		try {
			this.statement.setSQLXML(parameterIndex, xmlObject);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Reports whether the driver statement is closed. This wrapper keeps no closed flag of its
	 * own.
	 */
	public boolean isClosed() throws SQLException {
		try {
			return this.statement.isClosed();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Reports the driver's poolable hint.
	 */
	public boolean isPoolable() throws SQLException {
		try {
			return this.statement.isPoolable();
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Sets a hint that the driver or a pool may ignore.
	 */
	public void setPoolable(boolean poolable) throws SQLException {
		try {
			this.statement.setPoolable(poolable);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * The driver answers, so the result describes what the driver statement can unwrap to, not
	 * this wrapper class.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		try {
			return this.statement.isWrapperFor(iface);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}

	/**
	 * Returns the driver's own object. Calls made on it afterwards skip this class, so they write
	 * nothing to DatabaseLog.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		try {
			return this.statement.unwrap(iface);
		} catch ( SQLException sqlex ) {
			DatabaseLog.logAccess(this.conInfo, sqlex, null, null);
			throw sqlex;
		}
	}
    // JDBC 4.1 members (Java 7 and later), passed on to the wrapped object
    @Override
    public void closeOnCompletion() throws java.sql.SQLException {
        // No try/catch here, so a SQLException from the driver propagates without a DatabaseLog
        // entry.
        statement.closeOnCompletion();
    }

    @Override
    public boolean isCloseOnCompletion() throws java.sql.SQLException {
        // Unlike isClosed and isPoolable, this getter writes nothing to the log on failure.
        return statement.isCloseOnCompletion();
    }

    @Override
    public <T> T getObject(int arg0, java.lang.Class<T> arg1) throws java.sql.SQLException {
        // The driver converts the OUT value at arg0 to the class arg1. A failure propagates
        // without logging.
        return statement.getObject(arg0, arg1);
    }

    @Override
    public <T> T getObject(java.lang.String arg0, java.lang.Class<T> arg1) throws java.sql.SQLException {
        // Name-based typed getObject. Like the three methods above it, it has no catch block, so
        // errors are not logged.
        return statement.getObject(arg0, arg1);
    }
}

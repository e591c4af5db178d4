/*
 * Runs SQL, stored functions and stored procedures for scripts, and wraps each outcome in a
 * DatabaseResult instead of throwing: rows, an update count or a SQLException. Each exec method
 * picks a connection the same way: a null connectId gives the login group connection, and
 * otherwise the trimmed id goes to either a group or a system connection. Each then binds
 * parameters by position, turning java.util.Date values into Timestamp or java.sql.Date, executes,
 * collects rows through DBResult, and closes result set, statement and connection in finally.
 * getParameter and getValue turn script values into DbParameter objects or quoted SQL literals.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.database.exception.DatabaseSQLException;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * データベースアクセス用のユーティルティクラスです.
 * データベースの実行結果をDatabaseResultの形で返却します.
 * 
 **/
public class ScriptDatabaseAccessor
{
	/** 引用符文字列 */
	protected static final String QUOTE = "'";
	/** エスケープした引用符文字列 */
	protected static final String ESC_QUOTE = "''";
	
	/**
	 * ストアドファンクション実行
	 * 
	 * @param isGroup 接続先がグループ会社のデータベースの場合true
	 * @param connectId DB接続先
	 * @param storedName ストアドファンクション名
	 * @param storedArgs ストアドファンクション引数の配列
	 * @param retType ストアドファンクション戻り値型<br>
	 * 					1：文字列<br>
	 * 					2：数値<br>
	 * 					それ以外：日付
	 * @param param 未使用
	 * @return DatabaseResult 実行結果
	 */
	public DatabaseResult execFunction(boolean isGroup, String connectId,
	            String storedName, DbStoredProcArg[] storedArgs, int retType, Date param)
    {
    	int i;
    	int s;
    	ResultSet resultSet = null;
        Connection connection = null;
        CallableStatement clblstmt = null;
		StringBuffer statement = null;
		// Builds a JDBC escape call with one placeholder per argument, plus a leading one for the
		// return value. For example, function f with 3 arguments gives {? = call f(?,?,?)}, and
		// with none it gives {? = call f}.
		if (storedArgs.length == 0)
		{
		    statement = new StringBuffer("{? = call " + storedName + "}");
		} else {
		    statement = new StringBuffer("{? = call " + storedName + "(");
		    for(s = 0; s < storedArgs.length - 1; s++) {
		        statement.append("?,");
		    }
		    statement.append("?)}");
		}
        try {
            ArrayList args = new ArrayList();
            // A null connectId means the current login group; otherwise isGroup chooses between
            // the group and the system connection for the trimmed id.
            if (connectId == null) {
                connection = getLoginGroupConnection();
            } else {
                if (isGroup)
                    connection = getLoginGroupConnection(connectId.trim());
                else
                    connection = getSystemConnection(connectId.trim());
            }
            // ストアドファンクション戻り値の設定(第一引数)
            clblstmt = connection.prepareCall(statement.toString(),ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            // The return value is out parameter 1. retType 1 registers VARCHAR, 2 registers
            // DECIMAL, and any other value registers DATE.
            if(retType == 1)
            {
                clblstmt.registerOutParameter(1, Types.VARCHAR);
            }
            else if(retType == 2)
            {
                clblstmt.registerOutParameter(1, Types.DECIMAL);
            }
            else
            {
                clblstmt.registerOutParameter(1, Types.DATE);
            }
            // A placeholder out argument is put first in args, so in storedArgs1 the return slot
            // is at index 0 and caller argument i is at index i + 1, matching JDBC positions minus
            // one.
            DbStoredProcArg returnArg = new DbStoredProcArg();
            returnArg.setType(DbStoredProcArg.TYPE_OUT_N);
            args.add(returnArg);
            // 引数の設定
            for(i = 0; storedArgs != null && i < storedArgs.length; i++) {
                args.add(storedArgs[i]);
                if(storedArgs[i].isIn()) {
                    if(storedArgs[i].getData() != null) {
                        if((storedArgs[i].getData()) instanceof Date) {
                            // Date values become a Timestamp only when the argument type is
                            // TYPE_TIMESTAMP, and a java.sql.Date otherwise.
                            if(storedArgs[i].getType().equals(DbStoredProcArg.TYPE_TIMESTAMP)) {
                                clblstmt.setTimestamp(i + 2, new Timestamp(((java.util.Date)storedArgs[i].getData()).getTime()));
                            } else {
                                clblstmt.setDate(i + 2, new java.sql.Date(((java.util.Date)storedArgs[i].getData()).getTime()));
                            }
                        } else {
                            clblstmt.setObject(i + 2, storedArgs[i].getData());
                        }
                    } else {
                        clblstmt.setObject(i + 2, null);
                    }
                }
                if(storedArgs[i].isOut()) {
                    clblstmt.registerOutParameter(i + 2, storedArgs[i].getType().intValue());
                }
            }
            // The argument list including the return slot is what DatabaseResult receives, so
            // positions there match the call's placeholders.
            DbStoredProcArg[] storedArgs1 = (DbStoredProcArg[]) args.toArray(new DbStoredProcArg[args.size()]);
            // ストアドファンクション実行
            if(clblstmt.execute()) {
                // 更新系SQLがない
                resultSet = clblstmt.getResultSet();
                // Rows are read from start position 0 and gathered until next() returns null.
                DBResult dbResult = new DBResult(resultSet, 0);
                java.util.ArrayList vct = new java.util.ArrayList();
                ScriptableObject record;
                
                // resultSet holds the statement's result set, and DBResult is given it as is.
                for (record = dbResult.next(); record != null; record = dbResult.next()) {
                    vct.add(record);
                }
                
                // The statement and connection are closed in finally right after this return, so
                // under JDBC nothing can be read from clblstmt once the result has been handed
                // back.
                DatabaseResult result = new DatabaseResult(clblstmt, storedArgs1, vct.toArray(), statement.toString());
                vct = null;
                
                return result;
            } else {
                // 更新系SQLが存在する
                return new DatabaseResult(clblstmt, storedArgs1, clblstmt.getUpdateCount(), statement.toString());
            }
        } catch(SQLException e) {
            // SQL errors are not thrown; they come back inside the result together with the call
            // text.
            return new DatabaseResult(e, statement.toString());
        }
		finally {
            // Closing runs in the order result set, statement, connection, and close errors are
            // ignored so they cannot replace the returned result.
            try {
                if(resultSet != null) {
                    resultSet.close();
                    resultSet = null;
                }
                if(clblstmt != null) {
                    clblstmt.close();
                    clblstmt = null;
                }
                if(connection != null) {
                    connection.close();
                    connection = null;
                }
            } catch(SQLException e1) {
            }
        }
	}
	
	
	/**
	 * ストアドプロシージャ実行
	 * 
	 * @param isGroup 接続先がグループコネクションの場合true
	 * @param connectId DB接続先
	 * @param storedName ストアドプロシージャ名
	 * @param storedArgs ストアドプロシージャ引数の配列
	 * @param param 未使用
	 * @return DatabaseResult 実行結果
	 */
	public DatabaseResult execProcedure(boolean isGroup, String connectId,
	            String storedName, DbStoredProcArg[] storedArgs, Date param)
    {
    	// Same flow as execFunction but with no return slot: {call p(?,?)} for two arguments, and
    	// argument i binds to position i + 1.
    	int i;
    	int s;
    	ResultSet resultSet = null;
        Connection connection = null;
        CallableStatement clblstmt = null;
		StringBuffer statement = null;
		if (storedArgs.length == 0)
		{
		    statement = new StringBuffer("{call " + storedName + "}");
		} else {
		    statement = new StringBuffer("{call " + storedName + "(");
		    for(s = 0; s < storedArgs.length - 1; s++) {
		        statement.append("?,");
		    }
		    statement.append("?)}");
		}
        try {
            if (connectId == null) {
                connection = getLoginGroupConnection();
            } else {
                if (isGroup)
                    connection = getLoginGroupConnection(connectId.trim());
                else
                    connection = getSystemConnection(connectId.trim());
            }
            clblstmt = connection.prepareCall(statement.toString(),ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            // パラメータの設定
            for(i = 0; i < storedArgs.length; i++) {
                if(storedArgs[i].isIn()) {
                    if(storedArgs[i].getData() != null) {
                        if((storedArgs[i].getData()) instanceof Date) {
                            if(storedArgs[i].getType().equals(DbStoredProcArg.TYPE_TIMESTAMP)) {
                                clblstmt.setTimestamp(i + 1, new Timestamp(((java.util.Date)storedArgs[i].getData()).getTime()));
                            } else {
                                clblstmt.setDate(i + 1, new java.sql.Date(((java.util.Date)storedArgs[i].getData()).getTime()));
                            }
                        } else {
                            clblstmt.setObject(i + 1, storedArgs[i].getData());
                        }
                    } else {
                        clblstmt.setObject(i + 1, null);
                    }
                }
                if(storedArgs[i].isOut()) {
                    clblstmt.registerOutParameter(i + 1, storedArgs[i].getType().intValue());
                }
            }
            // ストアドプロシージャ実行
            if(clblstmt.execute()) {
                // 更新系SQLがない
                resultSet = clblstmt.getResultSet();
                DBResult dbResult = new DBResult(resultSet, 0);
                java.util.ArrayList vct = new java.util.ArrayList();
                ScriptableObject record;
                
                for (record = dbResult.next(); record != null; record = dbResult.next()) {
                    vct.add(record);
                }
                
                // The caller's own array is passed, since there is no return slot to prepend.
                DatabaseResult result = new DatabaseResult(clblstmt, storedArgs, vct.toArray(), statement.toString());
                vct = null;
                
                return result;
            } else {
                // 更新系SQLが存在する
                return new DatabaseResult(clblstmt, storedArgs, clblstmt.getUpdateCount(), statement.toString());
            }
        } catch(SQLException e) {
            return new DatabaseResult(e, statement.toString());
        }
		finally {
            try {
                if(resultSet != null) {
                    resultSet.close();
                    resultSet = null;
                }
                if(clblstmt != null) {
                    clblstmt.close();
                    clblstmt = null;
                }
                if(connection != null) {
                    connection.close();
                    connection = null;
                }
            } catch(SQLException e1) {
            }
        }
	}
	
	/**
	 * SQL実行
	 * 
	 * @param isGroup 接続先がグループ会社のデータベースの場合true
	 * @param connectId DB接続先
	 * @param sql SQLステートメント
	 * @param params SQLパラメータの配列
	 * @param start 返却レコードの開始位置
	 * @param maxRow DBメソッドに設定した最大行数
	 * @param param 未使用
	 * @return DatabaseResult 実行結果
	 */
	public DatabaseResult execute(boolean isGroup, String connectId,
	            String sql, DbParameter[] params, int start, int maxRow, Date param) {
		// Maps from the first column, i.e. startCol 1.
		return execute(isGroup, connectId, sql, params, start, maxRow,
							1, param);
	}
	
	/**
	 * SQL実行
	 * 
	 * @param isGroup 接続先がグループ会社のデータベースの場合true
	 * @param connectId DB接続先
	 * @param sql SQLステートメント
	 * @param params SQLパラメータの配列
	 * @param start 返却レコードの開始位置
	 * @param maxRow DBメソッドに設定した最大行数
	 * @param startCol マッピングを開始するカラム位置
	 * @param param 未使用
	 * @return DatabaseResult 実行結果
	 */
	public DatabaseResult execute(boolean isGroup, String connectId,
	            String sql, DbParameter[] params, int start, int maxRow,
					int startCol, Date param) {
		int type;
		int i;
		ResultSet resultSet = null;
        Connection connection = null;
        PreparedStatement statement = null;
		try {
            if (connectId == null) {
                connection = getLoginGroupConnection();
            } else {
                if (isGroup)
                    connection = getLoginGroupConnection(connectId.trim());
                else
                    connection = getSystemConnection(connectId.trim());
            }
            // A scrollable result is requested only when rows before start must be skipped (start
            // > 1); a start of 0 or 1 reads forward-only.
            if (start > 1) {
				type = ResultSet.TYPE_SCROLL_INSENSITIVE;
			} else {
				type = ResultSet.TYPE_FORWARD_ONLY;
			}
            statement = connection.prepareStatement(sql, type, ResultSet.CONCUR_READ_ONLY);
			// A maxRow of 0 or less leaves the statement's row limit unchanged.
			if (maxRow > 0 ) {
				statement.setMaxRows(maxRow);
			}
			// パラメータの設定
            if(params != null && params.length > 0) {
                for(i = 0; i < params.length; i++) {
					if (params[i].getData() != null) {
						if((params[i].getData()) instanceof Date) {
							// Plain SQL parameters check DbParameter.TYPE_TIMESTAMP_N, while
							// stored-call arguments check DbStoredProcArg.TYPE_TIMESTAMP.
							if(params[i].getType().equals(DbParameter.TYPE_TIMESTAMP_N)) {
								statement.setTimestamp(i + 1,
										new Timestamp(((java.util.Date)params[i].getData()).getTime()));
							} else {
								statement.setDate(i + 1,
										new java.sql.Date(((java.util.Date)params[i].getData()).getTime()));
							}
						}
						else {
							statement.setObject(i + 1, params[i].getData());
						}
					} else {
						statement.setObject(i + 1, null);
					}
                }
            }
			// SQLステートメント実行
            if(statement.execute()) {
                // SELECT文
                resultSet = statement.getResultSet();
				// start and startCol are handed to DBResult, which decides which rows and columns
				// go into each record.
				DBResult dbResult = new DBResult(resultSet, start, startCol);
                java.util.ArrayList vct = new java.util.ArrayList();
                ScriptableObject record;
                for(record = dbResult.next(); record != null; record = dbResult.next()) {
                    vct.add(record);
                }
                DatabaseResult result =
						new DatabaseResult(vct.toArray(), maxRow, sql);
                vct = null;
                return result;
            } else {
                // 更新系SQL
                return new DatabaseResult(statement.getUpdateCount(), sql);
            }
        } catch(SQLException e) {
            return new DatabaseResult(e, sql);
        }
		finally {
            try {
                if(resultSet != null) {
                    resultSet.close();
                    resultSet = null;
                }
                if(statement != null) {
                    statement.close();
                    statement = null;
                }
                if(connection != null) {
                    connection.close();
                    connection = null;
                }
            } catch(SQLException e1) {
			}
        }
    }

	/**
	 * 現在のログイングループ会社取得
	 * 
	 * @return String ログイングループ会社、取得できない場合はnull
	 * @throws NoFilterException セッション情報から取得できない
	 */
	public String getCurrentLoginGroupId() throws NoFilterException {
        // Both security exceptions are caught here and null is returned, so the declared
        // NoFilterException is not thrown by this body; the null then goes on to
        // getLoginGroupConnection(String).
        try {
            return AccessSecurityManager.getInstance().getSessionInfo().getLoginGroup();
        } catch(NoFilterException e) {
        } catch(AccessSecurityException e) {
        }
        return null;
	}
	
	/**
	 * グループログインコネクション取得
	 * 
	 * @return Connection ログイングループ会社データベースとのコネクション
	 * @throws SQLException コネクションを取得できない場合
	 */
	public Connection getLoginGroupConnection() throws SQLException {
        try {
            return DatabaseManager.getInstance().getLoginGroupConnection(getCurrentLoginGroupId());
        } catch(Exception e) {
			// Any failure, checked or not, is rethrown as DatabaseSQLException carrying the
			// original message and cause.
			throw new DatabaseSQLException(e.getMessage(), e);
		}
    }

	/**
	 * グループコネクション取得
	 * 
	 * @param group グループ会社ID
	 * @return Connection データベースとのコネクション
	 * @throws SQLException コネクションを取得できない場合
	 */
	public Connection getLoginGroupConnection(String group) throws SQLException {
        try {
            return DatabaseManager.getInstance().getLoginGroupConnection(group);
		} catch(Exception e) {
			throw new DatabaseSQLException(e.getMessage(), e);
        }
    }
	
	/**
	 * システムコネクション取得
	 * 
	 * @param type システムのデータベースコネクションID
	 * @return Connection システムのデータベースとのコネクション
	 * @throws SQLException コネクションを取得できない場合
	 */
	public Connection getSystemConnection(String type) throws SQLException {
        try {
            return DatabaseManager.getInstance().getSystemConnection(type);
		} catch(Exception e) {
			throw new DatabaseSQLException(e.getMessage(), e);
        }
    }
	
	/**
	 * SQLパラメータ取得
	 * 
	 * @param element 指定したパラメータに紐づくElement
	 * @return DbParameter SQLパラメータ
	 */
	public DbParameter getParameter(Object element) {
		// Checks run in order String, date, Number, Boolean. Dates are formatted to text by
		// DatabaseManager.dateToString and bound as strings, Booleans are also typed as strings,
		// and anything else, null included, becomes a null string parameter.
		if (element instanceof String) {
			// 文字列型
			return new DbParameter((String)element, DbParameter.TYPE_STRING_N);
		} else if (JsUtil.isDate(element)) {
			// 日付型
			try {
				return new DbParameter(
								DatabaseManager.getInstance().dateToString(JsUtil.toDate(element)),
								DbParameter.TYPE_STRING_N);
			} catch (AccessSecurityConfigException e) {
				// If the date format cannot be read from configuration, the date becomes a null
				// string parameter.
				return new DbParameter(null, DbParameter.TYPE_STRING_N);
			}
		} else if (element instanceof Number) {
			// 数値型
			return new DbParameter((Number)element, DbParameter.TYPE_NUMBER_N);
		} else if (element instanceof Boolean) {
			// 真偽型
			return new DbParameter((Boolean)element, DbParameter.TYPE_STRING_N);
		} else {
			// それ以外は、文字列型(null値)とする。
			return new DbParameter(null, DbParameter.TYPE_STRING_N);
		}
	}
	
	/**
	 * SQLパラメータから引用符付文字列のname値を取得します.
	 * 
	 * @param element 指定したパラメータに紐づくElement
	 * @return String SQLパラメータから引用符付文字列のname値
	 */
	public String getValue(Object element) {
		if (element instanceof String) {
			// 文字列型
			StringBuffer value = new StringBuffer(QUOTE);
			// Each single quote is doubled, so O'Neil becomes 'O''Neil'; the quote character has
			// no special meaning to the regular expression used by replaceAll.
			value.append(((String)element).replaceAll(QUOTE, ESC_QUOTE));
			value.append(QUOTE);
			return value.toString();
		} else if (JsUtil.isDate(element)) {
			// 日付型
			try {
				StringBuffer value = new StringBuffer(QUOTE);
				// Dates use the same dateToString format as getParameter, wrapped in single
				// quotes.
				value.append(DatabaseManager.getInstance().dateToString(JsUtil.toDate(element)));
				value.append(QUOTE);
				return value.toString();
			} catch (AccessSecurityConfigException e) {
				return "null";
			}
		} else if (element instanceof Number) {
			// 数値型
			return ((Number)element).toString();
		} else if (element instanceof Boolean) {
			// 真偽型
			return ((Boolean)element).toString();
		} else {
			// それ以外は、null値とする。
			return "null";
		}
	}
	
	/**
	 * コネクション取得
	 * 
	 * @param connectId 接続先ID
	 * @param isGroup 接続先がグループ会社のデータベースの場合true
	 * @return コネクション
	 * @throws SQLException コネクション取得不可
	 */
	public Connection getConnection(String connectId, boolean isGroup) throws SQLException {
		// Uses the same connection choice as the exec methods; the caller receives the open
		// connection and must close it.
		Connection connection = null;
		// コネクション確立
		if (connectId == null) {
			connection = getLoginGroupConnection();
		} else {
			if (isGroup)
				connection = getLoginGroupConnection(connectId.trim());
			else
				connection = getSystemConnection(connectId.trim());
		}
		return connection;
	}
}

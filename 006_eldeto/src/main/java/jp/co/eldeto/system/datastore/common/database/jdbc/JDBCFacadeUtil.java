/*
 * Runs one prepared statement per call on a connection it is given and never closes. select and
 * update both prepare the SQL, bind the parameter list in order, execute, and close the statement
 * in a finally block. select also passes the ResultSet to a ResultHandler and closes it before the
 * statement.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * 汎用的なJDBCのラッパークラスです。
 *
 */
public class JDBCFacadeUtil {

	/** Connection */
	private Connection connection = null;

	public JDBCFacadeUtil(Connection connection){
		this.connection = connection;
	}

	/**
	 * 参照を実行します。 <br>
	 * 生成されたステートメントをコネクションに投げます。
	 *
	 * @param sql ステートメント（PreparedStamntに対応）
	 * @param parameters 挿入パラメータ値リスト
	 * @param result 結果ハンドラ
	 * @return List マッピングリスト
	 * @throws SQLException SQLException
	 */
	public List select(String sql, List parameters, ResultHandler result) throws SQLException {
		PreparedStatement stmt = null;

		try {
			// If prepareSQL throws, stmt stays null, and closeStatement skips a null stmt.
			stmt = prepareSQL(sql, parameters);
			return executeQuery(stmt, result);
		} finally {
			closeStatement(stmt);
		}
	}

	/**
	 * 更新を実行します。 <br>
	 * 生成されたステートメントをコネクションに投げます。
	 *
	 * @param sql ステートメント（PreparedStamntに対応）
	 * @param parameters 挿入パラメータ値リスト
	 * @return int 更新件数
	 * @throws SQLException SQLException
	 */
	public int update(String sql, List parameters) throws SQLException {
		PreparedStatement stmt = null;

		try {
			stmt = prepareSQL(sql, parameters);
			return executeUpdate(stmt);
		} finally {
			closeStatement(stmt);
		}
	}

	/**
	 * Parameters  を切替、構文を PreparedStatement にセットします。
	 */
	protected PreparedStatement prepareSQL(String sql, List parameters) throws SQLException {
		PreparedStatement stmt = connection.prepareStatement(sql);
		setParameter(stmt, parameters);
		return stmt;
	}

	 /**
     * パラメータを切替えします。
     */
	protected void setParameter(PreparedStatement pstmt, List parameters) throws SQLException {
		// With a null or empty list nothing is bound, so the SQL must then contain no
		// placeholders.
		if(parameters == null || parameters.size() == 0) {
			return;
		}

		for(int i = 0 ; i < parameters.size(); i++) {
			// A NullType entry binds SQL NULL with its own SQL type, and anything else goes to
			// setObject. Indexes shift by one because JDBC parameters start at 1, so ["A",
			// aNullType] gives setObject(1, "A") and then setNull(2, its type).
			if(NullType.class.isInstance(parameters.get(i))){
				pstmt.setNull(i+1, ((NullType)parameters.get(i)).getSqlType());
			}
			else {
				pstmt.setObject(i+1, parameters.get(i));
			}
		}
	}

	protected List executeQuery(PreparedStatement stmt, ResultHandler handler) throws SQLException {
		ResultSet rs = null;
		try {
			rs = stmt.executeQuery();
			// The handler builds the list from the ResultSet before the finally block closes it.
			return handler.getResult(rs);
		} finally {
			closeResultSet(rs);
		}
	}

	protected int executeUpdate(PreparedStatement stmt) throws SQLException {
		// Returns the row count that the driver reports for the update.
		return stmt.executeUpdate();
	}

    protected void closeResultSet(ResultSet rset) throws SQLException {
    	if (rset != null) {
    		rset.close();
    	}
    }

    protected void closeStatement(PreparedStatement stmt) throws SQLException {
    	if (stmt != null) {
    		stmt.close();
    	}

    }

}

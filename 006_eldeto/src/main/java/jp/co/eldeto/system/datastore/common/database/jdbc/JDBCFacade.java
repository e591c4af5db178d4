/*
 * Runs generated SQL over one JDBC connection. executeSelect and executeUpdate take the statement
 * and parameters from a generator and pass them to a JDBCFacadeUtil built on the same connection,
 * and close ends that connection.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 汎用的なJDBCのラッパークラスです。 （Facadeパターン）
 *
 */
public abstract class JDBCFacade {

	/** Connection */
	private final Connection connection;

	/** ユーティリティクラス */
	private final JDBCFacadeUtil util;

	public JDBCFacade(Connection connection) {
		this.connection = connection;
		this.util       = new JDBCFacadeUtil(connection);
	}


	/**
	 * 参照を実行します。
	 *
	 * @param generator SQL文を作成するインタフェースクラス
	 * @return List マッピングリスト
	 * @throws SQLException SQLException
	 */
	public List executeSelect(QueryGenerator generator) throws SQLException {

		//SQL生成機の存在をチェック
		if (generator == null || generator.getStatement() == null){

			// A missing generator or statement returns an empty list and runs no query.
			return new ArrayList();
		}
		else {
			return util.select(generator.getStatement(), generator.getParameters(), generator.getResultHandler());

		}

	}

	/**
	 * 更新を実行します。
	 *
	 * @param generator SQL文を作成するインタフェースクラス
	 * @throws SQLException SQLException
	 */
	public void executeUpdate(SQLGenerator generator) throws SQLException {


		//SQL生成機の存在をチェック
		if (generator == null || generator.getStatement() == null){
			// Uses the same guard as executeSelect: nothing is run and no error is raised.
			return ;
		}
		else {
			util.update(generator.getStatement(), generator.getParameters());
		}
	}

	/**
	 * リソースを開放します。
	 */
	public void close() {
		try {
			// The connection is closed only while it is still open. A SQLException from isClosed
			// or close is swallowed, so close never throws.
			if (connection != null  && !connection.isClosed()) {
				connection.close();
			}
		} catch (SQLException e) {;}
	}

}

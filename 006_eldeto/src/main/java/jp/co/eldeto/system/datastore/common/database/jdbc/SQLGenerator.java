package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.List;

/**
 * <p>
 * 
 * JDBCLayer が実行するクエリを管理するクラスです。<br>
 * 実行するクエリに応じ、保持するSQLやパラメータ、結果ハンドラーを提供します。<br>
 *
 *
 */
public abstract class SQLGenerator {

	/* SQL文 */
	private String sql = null;

	/**
	 * 保持しているSQLを返します。
	 * @return SQL
	 */
	public String getStatement(){
		// Null until a subclass calls setSQL.
		return sql;
	}

	/**
	 * SQLに適用するパラメータを返します。
	 * @return パラメータリスト
	 */
	public abstract List getParameters();

	/**
	 * 生成したSQLを設定します
	 * @param sql
	 */
	protected void setSQL(String sql){
		// Subclasses must call this before the statement is executed, or getStatement returns
		// null.
		this.sql = sql;
	}
}

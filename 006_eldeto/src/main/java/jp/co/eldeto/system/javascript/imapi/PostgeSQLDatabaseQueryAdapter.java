package jp.co.eldeto.system.javascript.imapi;

import java.util.Date;

/**
 * PostgreSQL用のSQLクエリ処理
 */
public class PostgeSQLDatabaseQueryAdapter extends StandardDatabaseQueryAdapter {
	/**
	 * <p>SQLの抽出処理（ special ）を実行します。</p>
	 * @param sql 抽出処理（ special ）に設定するSQL
	 * @param start 抽出処理（ special ）の開始位置
	 * @param length 抽出処理（ special ）の抽出件数
	 * @return SQL
	 */
	public String createFetchSql(String sql, int start, int length){

		// The query is wrapped as a subquery so LIMIT and OFFSET apply to its full result.
		StringBuffer result = new StringBuffer("SELECT TEMP1___.* FROM (");

		result.append(sql)
		      .append(") TEMP1___");

		// A length of zero or less leaves out LIMIT, so every row from the start position on is
		// returned.
		if (length > 0) {
			result.append(" LIMIT ")
				  .append(length);
		}

		// start counts from 1, so start=1 gives OFFSET 0, and start=11 with length=10 returns rows
		// 11 to 20.
		result.append(" OFFSET ").append(start - 1);

		return result.toString();
	}

	/**
	 * <p>SQLの抽出処理（ special ）を実行します。</p>
	 * @param isGroup true:グループDB接続
	 * @param connectId 実行するSQLに接続するDBID
	 * @param sql 抽出処理（ special ）に設定するSQL
	 * @param params SQLのバインド変数のデータセット
	 * @param start 抽出処理（ special ）の開始位置
	 * @param length 抽出処理（ special ）の抽出件数
	 * @param startDate 開始日時
	 * @return 抽出結果
	 */
	public DatabaseResult fetch(boolean isGroup, String connectId, String sql, DbParameter[] params, int start, int length, Date startDate){
		// The offset is already in the SQL, so execute is given start 1. The startDate argument is
		// ignored and a new Date is passed instead.
		return execute(isGroup, connectId, createFetchSql(sql, start, length), params, 1, length, 1, new Date());
	}
}

package jp.co.eldeto.system.javascript.imapi;

import java.util.Date;

/**
 * 標準となるクエリアダプター。
 *
 */
public class StandardDatabaseQueryAdapter extends ScriptDatabaseAccessor implements DatabaseQueryAdapter {
	

	/**
	 * クエリラッピング後のSQLを作成します。
	 *
	 * @param sql ラッピングするSQL。
	 * @param start 取得開始行位置
	 * @param length 取得する数
	 * @return ラッピング後のSQL。
	 */
	@Override
	public String createFetchSql(String sql, int start, int length) {
		// The base adapter leaves the SQL unchanged and pages through the start and maxRow given
		// to execute.
		return sql;
	}
	
	/**
	 * SQLを実行しDatabaseResultを取得します。
	 * 
	 * @param connectId コネクションID。
	 * @param sql 実行するSQL。 
	 * @param params パラメータ
	 * @param start 取得開始行
	 * @param length 取得する数
	 * @return DatabaseResult
	 */
	@Override
	public DatabaseResult fetch(boolean isGroup, String connectId, String sql, DbParameter[] params, int start, int length, Date startDate) { 
		int maxRow = 0;
		if( length > 0 ){
			// start counts from 1 and maxRow is inclusive. For example, start 11 and length 10
			// give maxRow 20. A length of 0 or less passes 0.
			maxRow = length + start - 1;
		}       
		return execute(isGroup, connectId, sql, params, start, maxRow, 1, new Date());
	}

	/**
	 * 取得件数取得用ラッピング後のSQLを作成します。<BR>
	 * 
	 * 取得件数取得用ラッピングを行います。<BR>
	 * 
	 * @param sql ラッピングするSQL。
	 * @return ラッピング後のSQL。
	 */
	@Override
	public String createCountSql(String sql) {
		StringBuffer result = new StringBuffer();

		result.append("SELECT COUNT(*) AS COUNT___ ");
		result.append("FROM (");
		// The query is wrapped as a derived table so COUNT(*) counts its result rows. The derived
		// table needs an alias.
		result.append(sql);
		result.append(") TEMP1___");

		return result.toString();
	}	
}

package jp.co.eldeto.system.javascript.imapi;

import java.util.Date;

/**
 * 検索系SQLを発行するアダプタ<br>
 */
public interface DatabaseQueryAdapter {
	/**
	 * SelectかつfetchするSQLを発行
	 */
	public DatabaseResult fetch(boolean js_isJoint, String js_sql, String js_connectId, DbParameter p_query_args[], int js_startrow, int js_countrow, Date js_expand);
	
	/**
	 * countRowの件数になるようにSQLを作成します。
	 */
	public String createFetchSql(String js_sql, int js_startrow, int js_countrow);
	
	/**
	 * select countの結果を取得するSQLを作成します。
	 */
	public String createCountSql(String js_sql);
}

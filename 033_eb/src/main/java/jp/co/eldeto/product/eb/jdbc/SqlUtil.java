package jp.co.eldeto.product.eb.jdbc;

import java.util.regex.Pattern;

/**
 * data access support.
 * <p>
 * <b>It is Sample implementation.</b>
 * </p>
 * 
 *
 */
public class SqlUtil {
	
	/**
	 * FetchSQL4Oracleを生成します。
	 * 
	 * @param sql 発行SQL
	 * @param offset 取得を開始するカーソルの位置
	 * @param limit 取得数
	 * @return 生成したsql文
	 */
	protected static String createFetchSql4Oracle(String sql, int offset, int limit) {
		
		// ROWNUM is applied to the already ordered inner query, so the sort order is kept. The
		// range is offset ≤ RM___ < offset+limit. For example, offset 11 and limit 10 give rows 11
		// to 20.
		StringBuffer buf = new StringBuffer("SELECT TEMP2___.* FROM (SELECT ROWNUM AS RM___ ,TEMP1___.* FROM (");
		buf.append(sql).append(") TEMP1___) TEMP2___ WHERE TEMP2___.RM___ >=").append(offset);
		if (limit > 0) {
			buf.append(" AND TEMP2___.RM___ < ").append(offset+limit);
		}
		return buf.toString();
	}
	
	/**
	 * FetchSQL4Postgresを生成します。
	 * 
	 * @param sql 発行SQL
	 * @param offset 取得を開始するカーソルの位置
	 * @param limit 取得数
	 * @return 生成したsql文
	 */
	protected static String createFetchSql4Postgres(String sql, int offset, int limit) {
		
		StringBuffer buf = new StringBuffer("SELECT TEMP1___.* FROM (");
		buf.append(sql).append(") TEMP1___");
		if (limit > 0) {
			buf.append(" LIMIT ").append(limit);
		}
		// OFFSET counts from 0, so offset 1 becomes OFFSET 0.
		buf.append(" OFFSET ").append(offset - 1);
		return buf.toString();
	}
	
	/**
	 * FetchSQL4DB2を生成します。
	 * 
	 * @param sql 発行SQL
	 * @param offset 取得を開始するカーソルの位置
	 * @param limit 取得数
	 * @return 生成したsql文
	 */
	protected static String createFetchSql4DB2(String sql, int offset, int limit) {
		
		// OVER() has no ORDER BY, so the row numbering follows whatever order the database
		// returns.
		StringBuffer buf = new StringBuffer("SELECT TEMP2___.* FROM (SELECT ROW_NUMBER() OVER() AS RM___ ,TEMP1___.* FROM (");
		buf.append(sql).append(") TEMP1___) TEMP2___ WHERE TEMP2___.RM___ >=").append(offset);
		if (limit > 0) {
			buf.append(" AND TEMP2___.RM___ < ").append(offset+limit);
		}
		return buf.toString();
	}
	
	/**
	 * Only the first select keyword gets the TOP and HEAD___ column. ALL and DISTINCT are listed
	 * first so that TOP is inserted after them.
	 */
	private static final Pattern patternSQLServer = Pattern.compile("(\\s*select\\s+all|\\s*select\\s+distinct|\\s*select)", Pattern.CASE_INSENSITIVE);
	/**
	 * TOP makes an inner ORDER BY allowed in the subquery. HEAD___ is a constant column that
	 * OVER(ORDER BY) can use. This adds an extra HEAD___ column to each row.
	 */
	private static final String appendSQLServer = "$1 TOP 2147483647 SPACE(1) AS HEAD___,";
	
	/**
	 * FetchSQL4SQLServerを生成します。
	 * 
	 * @param sql 発行SQL
	 * @param offset 取得を開始するカーソルの位置
	 * @param limit 取得数
	 * @return 生成したsql文
	 */
	protected static String createFetchSql4SQLServer(String sql, int offset, int limit) {
		
		String convertSql = patternSQLServer.matcher(sql).replaceFirst(appendSQLServer);
		// If there is no select keyword, the SQL is returned unchanged. Paging then relies only on
		// setMaxRows and the cursor skip, even though fetch resets offset to 1.
		if (!convertSql.equals(sql)) {
			StringBuffer buf = new StringBuffer("SELECT TEMP2___.* FROM (SELECT ROW_NUMBER() OVER(ORDER BY HEAD___) AS RM___ ,TEMP1___.* FROM (");
			buf.append(convertSql).append(") TEMP1___) TEMP2___ WHERE TEMP2___.RM___ >=").append(offset);
			if (limit > 0) {
				buf.append(" AND TEMP2___.RM___ < ").append(offset+limit);
			}
			return buf.toString();
		} else {
			return sql;
		}
	}
	
	/**
	 * FetchSQL4MySqlを生成します。
	 * 
	 * @param sql 発行SQL
	 * @param offset 取得を開始するカーソルの位置
	 * @param limit 取得数
	 * @return 生成したsql文
	 */
	protected static String createFetchSql4MySql(String sql, int offset, int limit) {
		
		// MySQL uses the same LIMIT and OFFSET form as PostgreSQL.
		return createFetchSql4Postgres(sql, offset, limit);
	}
	
	/**
	 * 件数取得用SQLを生成します。
	 * 
	 * @param basedSql 発行SQL
	 * @return 生成したsql文
	 */
	protected static String createCountSql(String basedSql) {
		return new StringBuilder("SELECT COUNT(*) AS cnt FROM (").append(basedSql).append(") COUNT_RESULT_TMP").toString();
	}
	
	/**
	 * 指定されたバインドコメントを Bind変数個数分置換する。
	 * @param sql SQL文
	 * @param comment コメント文字列
	 * @param size 変数個数
	 * 
	 * @return 置換されたSQL
	 */
	public static String replaceListSQL(String sql, String comment, int size) {
		StringBuilder replaceString = new StringBuilder();
		for (int i = 1; i < size; i++) {
			replaceString.append(", ?");
		}
		return sql.replace(comment, replaceString.toString());
	}
}

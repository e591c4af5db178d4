/*
 * Adapts paging and counting to SQL Server by rewriting the query text. The base class instead
 * returns the SQL unchanged from createFetchSql and hands start and a computed last row to
 * execute. Here the first SELECT keyword gets a TOP clause and a constant HEAD___ column, the
 * result is wrapped in a ROW_NUMBER subquery filtered by start and length, and fetch then runs
 * that SQL from row 1. Queries the pattern does not match pass through unwrapped.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * SQL Serverを対象のクエリアダプター。
 *
 */
public class SqlServerDatabaseQueryAdapter extends StandardDatabaseQueryAdapter {

	/**
	 * The longer alternatives come first, so SELECT ALL or SELECT DISTINCT keeps its modifier in
	 * front of the inserted TOP; the first match anywhere in the text is used, ignoring case.
	 */
	private static final Pattern patternSQLServer = Pattern.compile("(\\s*select\\s+all|\\s*select\\s+distinct|\\s*select)",Pattern.CASE_INSENSITIVE);

	/**
	 * For example, "select a from t" becomes "select TOP 2147483647 SPACE(1) AS HEAD___, a from
	 * t"; 2147483647 is the largest int, and HEAD___ gives ROW_NUMBER a column to order by.
	 */
	private static final String appendSQLServer = "$1 TOP 2147483647 SPACE(1) AS HEAD___,";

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

		String convertSql = patternSQLServer.matcher(sql).replaceFirst(appendSQLServer);

		// An unchanged string means no SELECT was found, so the SQL is returned as is, with no
		// paging.
		if (convertSql.equals(sql) == false) {
			StringBuffer result = new StringBuffer();

			result.append("SELECT TEMP2___.* ");
			result.append("FROM (");

			result.append("SELECT ROW_NUMBER() OVER(ORDER BY HEAD___) AS RM___ ");
			result.append(",TEMP1___.* ");
			result.append("FROM (");
			result.append(convertSql);
			result.append(") TEMP1___");

			result.append(") TEMP2___ ");
			// ROW_NUMBER counts from 1, so start=1 with length=10 keeps RM___ from 1 to 10. A
			// length of 0 or less leaves the upper bound off.
			result.append("WHERE TEMP2___.RM___ >=");
			result.append(start);
			if (length > 0) {
				result.append(" AND TEMP2___.RM___ < ");
				result.append(start + length);
			}

			return result.toString();
		} else {
			return sql;
		}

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
		// The rows are already limited inside the SQL, so execute gets 1 as its start rather than
		// the caller's start.
		return execute(isGroup, connectId, createFetchSql(sql, start, length), params, 1, length, 3, new Date());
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
		String convertSql = patternSQLServer.matcher(sql).replaceFirst(appendSQLServer);

		// Unmatched SQL is returned without the COUNT wrapper.
		if (convertSql.equals(sql) == false) {
			StringBuffer result = new StringBuffer();

			result.append("SELECT COUNT(*) AS COUNT___ ");
			result.append("FROM (");
			result.append(convertSql);
			result.append(") TEMP1___");

			return result.toString();
		} else {
			return sql;
		}
	}

}

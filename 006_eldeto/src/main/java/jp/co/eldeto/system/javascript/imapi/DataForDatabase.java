/*
 * Packages the outcome of a database access as a script object for script code. Each of the three
 * argument-taking constructors defines the same ten properties: error, majorErrorCode,
 * majorErrorMessage, minorErrorCode, minorErrorMessage, errorMessage, maxRow, countRow, data and
 * sql. The three differ in their source: a DatabaseResult, explicit error details, or a list of
 * rows.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 *
 * RDBへのアクセス結果
 */
public class DataForDatabase extends ScriptableObject implements Serializable {
	
	/**
	 * コンストラクタ
	 */
	public DataForDatabase() {}

	/**
	 * DatabaseResultから作成する
	 *
	 * @param DatabaseResult result
	 */
	public DataForDatabase(DatabaseResult result) {
		defineProperty("error", new Boolean(result.isError()), 0);
		defineProperty("majorErrorCode", new Integer(result.getErrorCode()), 0);
		defineProperty("majorErrorMessage", result.getErrorMessage(), 0);
		// A DatabaseResult supplies only one code and message. The minor fields stay null, and
		// errorMessage repeats the major message.
		defineProperty("minorErrorCode", (Object) null, 0);
		defineProperty("minorErrorMessage", (Object) null, 0);
		defineProperty("errorMessage", result.getErrorMessage(), 0);
		defineProperty("maxRow", (Object) null, 0);
		defineProperty("countRow", new Integer(result.getCountRow()), 0);
		// data is copied from the result's own "data" property.
		defineProperty("data", result.get("data", null), 0);
		defineProperty("sql", result.getSql(), 0);
	}

	/**
	 * エラー時のデータ群を作成する
	 *
	 * @param int 				majorErrorCode
	 * @param String 			majorErrorMessage
	 * @param int 				minorErrorCode
	 * @param String 			minorErrorMessage
	 * @param String 			errMessage
	 * @param String 			Sql
	 */
	public DataForDatabase(int majorErrorCode,String majorErrorMessage,int minorErrorCode,String minorErrorMessage,String errMessage, String Sql) {

		// On error, countRow is 0 and data is an empty string rather than an array. Scripts must
		// check error before treating data as rows.
		defineProperty("error", Boolean.TRUE, 0);
		defineProperty("majorErrorCode", new Integer(majorErrorCode), 0);
		defineProperty("majorErrorMessage", majorErrorMessage, 0);
		defineProperty("minorErrorCode",new Integer(minorErrorCode), 0);
		defineProperty("minorErrorMessage", minorErrorMessage, 0);
		defineProperty("errorMessage",  errMessage, 0);
		defineProperty("maxRow",  (Object) null, 0);
		defineProperty("countRow", new Integer(0), 0);
		defineProperty("data", "", 0);
		defineProperty("sql", Sql, 0);
	}

	/**
	 * コンストラクタ
	 *
	 * @param Object[] list
	 * @param int maxRow
	 * @param String Sql
	 */
	public DataForDatabase(Object[] list, int maxRow, String Sql) {

		defineProperty("error", Boolean.FALSE, 0);
		defineProperty("majorErrorCode", new Integer(0), 0);
		defineProperty("majorErrorMessage", (Object) null, 0);
		defineProperty("minorErrorCode", (Object) null, 0);
		defineProperty("minorErrorMessage", (Object) null, 0);
		defineProperty("errorMessage", (Object) null, 0);
		defineProperty("sql", Sql, 0);
		defineProperty("maxRow", new Integer(maxRow), 0);
		// countRow is null when maxRow is negative and the list length otherwise. For example,
		// maxRow 100 with 3 rows gives 3, while maxRow -1 gives null.
		defineProperty("countRow", (maxRow < 0) ? null : new Integer(list.length), 0);
		// The row array is wrapped as a script array. When maxRow is negative, this line is still
		// reached, so list must not be null.
		defineProperty("data", RuntimeObject.newArrayInstance(list), 0);
	}

	/**
	 * クラス名を返す
	 */
	public String getClassName() {
		return "DataForDatabase";
	}
}

/*
 * Static methods taking SQL text, table and column names, where clauses and optional name or
 * option strings, many with overloads that add trailing strings. Every body ignores its arguments:
 * the void methods do nothing and the rest return null, so no SQL runs and nothing is kept between
 * calls. With no fields, commit, rollback, contact and transaction share no state and need no call
 * order.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Database {
	public static void commit() {
	}
	

	public static void commit(String name) {
	}
	

	public static void contact() {
	}
	

	public static void contact(String name) {
	}
	

	public static void contact(Object info) {
	}
	

	/**
	 * The three count overloads do not delegate to one another; each returns null on its own, so a
	 * null result says nothing about whether the table is empty.
	 */
	public static Number count(String tableName, String where, String name) {
		return null;
	}
	

	public static Number count(String tableName, String where) {
		return null;
	}
	

	public static Number count(String tableName) {
		return null;
	}
	

	/**
	 * Both dateToString overloads return null, so a caller that concatenates the result gets the
	 * text null rather than a formatted date.
	 */
	public static String dateToString(Object date) {
		return null;
	}
	

	public static String dateToString(String year, String mon, String day, String hour, String min, String sec) {
		return null;
	}
	

	/**
	 * execStoredFunc takes a database name first while execStoredProc does not; both kinds return
	 * null and never read the args array, so a null or empty array behaves the same as a full one.
	 */
	public static Object execStoredFunc(String dbName, String funcName, String[] args, String option) {
		return null;
	}
	

	public static Object execStoredFunc(String dbName, String funcName, String[] args) {
		return null;
	}
	

	public static String execStoredProc(String procName, String[] args, String option) {
		return null;
	}
	

	public static String execStoredProc(String procName, String[] args) {
		return null;
	}
	

	/**
	 * execute and fetch return a null String for any SQL, an empty one included; offset and limit
	 * are strings that are never parsed, so a non-numeric value raises nothing.
	 */
	public static String execute(String sql, String option) {
		return null;
	}
	

	public static String execute(String sql) {
		return null;
	}
	

	public static String fetch(String sql, String offset, String limit, String option) {
		return null;
	}
	

	public static String fetch(String sql, String offset, String limit) {
		return null;
	}
	

	public static String getDbName(String name) {
		return null;
	}
	

	public static String getDbName() {
		return null;
	}
	

	public static String getDbVersion(String name) {
		return null;
	}
	

	public static String getDbVersion() {
		return null;
	}
	

	/**
	 * getEscape returns a null Boolean; using it as an if condition or assigning it to a boolean
	 * unboxes it and throws NullPointerException.
	 */
	public static Boolean getEscape(String name) {
		return null;
	}
	

	public static Boolean getEscape() {
		return null;
	}
	

	public static String getReference() {
		return null;
	}
	

	public static Object getStoredArg() {
		return null;
	}
	

	public static Object insert(String table, String column, String value) {
		return null;
	}
	

	public static Object insert(String table, String column) {
		return null;
	}
	

	public static Object isColumn(String table, String column, String name) {
		return null;
	}
	

	public static Object isColumn(String table, String column) {
		return null;
	}
	

	public static Object isConnect(String name, String user, String password) {
		return null;
	}
	

	public static Object isConnect() {
		return null;
	}
	

	public static Object max(String table, String column, String where, String name) {
		return null;
	}
	

	public static Object max(String table, String column, String where) {
		return null;
	}
	

	public static Object max(String table, String column) {
		return null;
	}
	

	public static Object min(String table, String column, String where, String name) {
		return null;
	}
	

	public static Object min(String table, String column, String where) {
		return null;
	}
	

	public static Object min(String table, String column) {
		return null;
	}
	

	public static Object mkConfData(String key, String value, String name) {
		return null;
	}
	

	public static Object remove(String table, String where, String name) {
		return null;
	}
	

	public static Object remove(String table, String where) {
		return null;
	}
	

	/**
	 * rollback and commit keep no record of earlier calls, so calling them without a preceding
	 * transaction or contact behaves the same as after one.
	 */
	public static Object rollback(String name) {
		return null;
	}
	

	public static Object rollback() {
		return null;
	}
	

	public static Object select(String table, String columns, String where) {
		return null;
	}
	

	public static Object select(String table, String columns) {
		return null;
	}
	

	public static Object select(String table) {
		return null;
	}
	

	public static Object setDeleteSQL(String table, String where) {
		return null;
	}
	

	public static Object setDeleteSQL(String table) {
		return null;
	}
	

	public static Object setInsertSQL(String table, String columns) {
		return null;
	}
	

	public static Object setInsertSQL(String table) {
		return null;
	}
	

	public static Object setUpdateSQL(String table, String columns) {
		return null;
	}
	

	public static Object setUpdateSQL(String table) {
		return null;
	}
	

	public static Object toDate(String value) {
		return null;
	}
	

	public static Object toList(String value, String separator, String name) {
		return null;
	}
	

	public static Object transaction(String name, String sql, String option) {
		return null;
	}
	

	public static Object transaction() {
		return null;
	}
	

	public static Object update(String table, String column, String value, String where) {
		return null;
	}
	

	public static Object update(String table, String column, String value) {
		return null;
	}
	
}

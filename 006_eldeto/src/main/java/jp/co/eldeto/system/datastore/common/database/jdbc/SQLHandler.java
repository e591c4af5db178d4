package jp.co.eldeto.system.datastore.common.database.jdbc;

/**
 * <p>
 * 
 * JDBCLayer が実行するSQLを生成するクラスのインタフェースです。<br>
 * エンティティの種類に応じたSQLを提供します。<br>
 *
 *
 */
public interface SQLHandler {

	/**
	 * SELECTのSQLを返します。
	 * @return String
	 */
	public String getSelectStatement();

	/**
	 * INSERTのSQLを返します。
	 * @return String
	 */
	public String getInsertStatement();

	/**
	 * UPDATEのSQLを返します。
	 * @return String
	 */
	public String getUpdateStatement();

	/**
	 * DELETEのSQLを返します。
	 * @return String
	 */
	public String getDeleteStatement();

}

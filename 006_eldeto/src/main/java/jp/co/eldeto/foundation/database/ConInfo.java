/*
 * Defines what any holder of connection information must supply: a connection scope, a connection
 * ID, an identifier that is unique per scope and ID, and a data source reference name used by the
 * Jdbc scope, which can be set and read back.
 */
package jp.co.eldeto.foundation.database;

/*-------------------------------------------------------------------------*/
/**
 * コネクション情報アクセス用IFクラス
 */
/*-------------------------------------------------------------------------*/
public interface ConInfo {

	/*-------------------------------------------------------------------------*/
	/* 定数                                         */
	/*-------------------------------------------------------------------------*/
	/** コネクションタイプ */
	public static final String TYPE_SYSTEM      = "System";
	/**
	 * The scope strings are exact-case values, so a comparison with String.equals treats "jdbc"
	 * and TYPE_JDBC as different scopes.
	 */
	public static final String TYPE_GROUP       = "Group";
	public static final String TYPE_DATA_SOURCE = "DataSource";
	public static final String TYPE_JDBC        = "Jdbc";

	/**
	 * scope="Jdbc"の接続名を設定する。
	 *
	 * @param dataSourceRefName
	 */
	public void setDataSourceRefName(String dataSourceRefName) ;

	/**
	 * scope="Jdbc"の接続名を取得する。
	 * 
	 * 接続名
	 */
	public String getDataSourceRefName() ;

	/**
	 * 接続IDを取得する。
	 * 
	 * 接続ID
	 */
	public String getConId() ;

	/**
	 * 接続スコープを取得する。
	 * 
	 * 接続スコープ
	 */
	public String getConnectionType() ;
	
	/**
	 * 接続中コネクションを一意に識別する文字列を取得する。
	 * 接続スコープ、接続ID毎に一意となる。
	 * 
	 * 接続識別文字列
	 */
	public String getIdentifier() ;

}

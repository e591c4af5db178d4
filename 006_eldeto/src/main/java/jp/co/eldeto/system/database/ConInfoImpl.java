/*
 * Holds one database connection's id, type and resource ref, plus an identifier taken from
 * IdentifierManager. The identifier is fetched in the constructor and fetched again when
 * setDataSourceRefName switches the connection. setConId and setConnectionType change only their
 * own field and keep the current identifier.
 */
package jp.co.eldeto.system.database;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.database.ConInfo;
import jp.co.eldeto.system.security.IdentifierManager;

/**
 * 接続先情報の実装です。
 */
public class ConInfoImpl implements ConInfo {
	/**
	 * These empty defaults are always replaced by the constructor's arguments, which may be null.
	 */
	private String connectionId = StringUtil.EMPTY_STRING;
	private String resourceRef = StringUtil.EMPTY_STRING;
	private String type = StringUtil.EMPTY_STRING;

	private String identifier = StringUtil.EMPTY_STRING;

	/**
	 * 引数で指定された情報を持ったインスタンスを生成します。
	 * <br>この処理でインスタンスが生成された場合は
	 * <br>接続方法によりパラメータが下記の挙動を示します。
	 *
	 * <ul>
	 * <li>JDBCケース : IDと接続先のに同じ値がセットされます。</li>
	 * <li>ConnectionPoolingケース : IDと接続先refに同じ値がセットされます。</li>
	 * </ul>
	 *
	 * @param connectionId 接続先を識別する(path指定等)のID
	 * @param type 接続方法を示す文字列(JDBC | ConnectionPooling)
	 * @param resourceRef ConnectionPoolingケースでのリソースRef情報
	 */
	public ConInfoImpl(String connectionId, String type, String resourceRef)
	{
		this.connectionId = connectionId;
		this.resourceRef = resourceRef;
		this.type = type;

		// Each instance gets its own identifier at construction.
		this.identifier = IdentifierManager.getInstance().getIdentifier();
	}

	/**
	 * ConnectionPooling接続に切り替えを行います。
	 *
	 * @param dsRefName  ConnectionPooling接続でのリソースRef名
	 */
	@Override
	public void setDataSourceRefName( String dsRefName )
	{
		// A null name is ignored, and every field keeps its value.
		if(dsRefName != null)
		{
			this.resourceRef = dsRefName;
			// The id and the resource ref both take the given name, and the type becomes
			// "DataSource". For example, "jdbc/main" sets both the id and the ref to "jdbc/main".
			this.connectionId = dsRefName;
			this.type = "DataSource";

			// A fresh identifier is taken after the switch.
			this.identifier = IdentifierManager.getInstance().getIdentifier();
		}
	}

	/**
	 * ConnectionPooling接続のリソース名を取得します。
	 *
	 * @return	 ConnectionPooling接続のリソース名
	 */
	@Override
	public String getDataSourceRefName()
	{
		return this.resourceRef;
	}

	/**
	 * 接続先データベースを特定するIDを取得します。
	 *
	 * @return 接続先のID
	 */
	@Override
	public String getConId()
	{
		return this.connectionId;
	}

	/**
	 * 接続先タイプ代表文字列を取得します。
	 *
	 * @return JDBC | ConnectionPooling
	 */
	@Override
	public String getConnectionType()
	{
		return this.type;
	}

	/**
	 * Only the type changes; the identifier and the other fields stay as they are.
	 */
	public void setConnectionType(String type)
	{
		this.type = type;
	}

	/**
	 * 接続先IDを設定します。
	 *
	 * @param id 接続先を表すID(JDBC詳細(aaa/bbb等)又は ConnectionPooling接続リソースRef等)
	 */
	public void setConId( String id ) {
		this.connectionId = id;
	}

	/**
	 * DB接続の識別IDを返します。<br>
	 *
	 */
	@Override
	public String getIdentifier()
	{
		return this.identifier;
	}

}

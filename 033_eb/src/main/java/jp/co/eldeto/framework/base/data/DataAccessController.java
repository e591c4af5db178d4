package jp.co.eldeto.framework.base.data;

/**
 * データアクセスコントローラ。<br>
 * イベントリスナが保持し、ファンクションコンポーネントへ渡される。
 * プロバイダ(アプリケーションID)、DAO 名、接続名から DAO のインスタンスを取得する。
 */
public interface DataAccessController {

	/**
	 * DAO のインスタンスを取得する。
	 *
	 * @param provider サービスプロバイダ名(アプリケーションID)
	 * @param daoName DAO 名
	 * @param connectName 接続名
	 * @return DAO のインスタンス
	 * @throws DataPropertyException 設定に不備がある場合
	 * @throws DataConnectorException データコネクタの処理に失敗した場合
	 * @throws DAOException DAO のインスタンス生成に失敗した場合
	 * @throws DataConnectException 接続の生成に失敗した場合
	 */
	public Object getDAO(String provider, String daoName, String connectName)
	throws DataPropertyException, DataConnectorException, DAOException, DataConnectException;
}

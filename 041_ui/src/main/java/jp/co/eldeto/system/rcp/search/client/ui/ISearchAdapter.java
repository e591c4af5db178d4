package jp.co.eldeto.system.rcp.search.client.ui;

import java.util.List;

import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;

/**
 * 検索Wizardの内容を集約しているインタフェースです.
 * 
 * <p>呼び出し側での実装は不要です.</p>
 * <p>検索Wizardから結果を受け取るためのさまざまな情報のアクセッサを提供します.</p>
 * 
 */
public interface ISearchAdapter {

	/**
	 * 検索で内部的に使用されるIDを取得します.
	 * 
	 * @return 検索ID
	 */
	public String getSearchWizardId();

	/**
	 * joint通信に使用されるProviderを取得します.
	 * 
	 * @return Provider
	 */
	public IClientConnectorProvider getClientConnectorProvider();

	/**
	 * 検索に関する処理(結果)を格納するためのデータを取得します.
	 * 
	 * @return 結果
	 */
	public List<ISearchSelection> getSelections();

	/**
	 * 検索に関する処理(結果)を格納するためのリストを設定します.
	 * 
	 * @param selection
	 *            Wizardの処理から結果を格納するリスト
	 */
	public void setSelections(List<ISearchSelection> selection);

	/**
	 * 検索に関するパラメータを取得します.
	 * 
	 * @return 検索のパラメータ
	 */
	public Parameter getParameters();

	/**
	 * 接続エラーのリスナーを追加します.
	 * 
	 * @param connectionErrorListener
	 *            接続エラーのリスナー
	 */
	public void addConnectionErrorListener(IConnectionErrorListener connectionErrorListener);

	/**
	 * 追加済み接続エラーのリスナーを削除します.
	 * 
	 * @param connectionErrorListener
	 *            接続エラーのリスナー
	 */
	public void removeConnectionErrorListener(IConnectionErrorListener connectionErrorListener);

	/**
	 * 接続エラーが発生した際イベントを通知します.
	 * 
	 * @param event
	 *            接続エラーイベント
	 */
	public void fireConnectionErrorEvent(ConnectionErrorEvent event);
}

package jp.co.eldeto.system.rcp.search.client.ui;

/**
 * 接続エラーリスナ.
 * 
 * <p>接続エラーを受け取った時に独自に処理をしたい場合に使用します.</p>
 * <p>AddしていないとデフォルトのエラーとしてDialogが表示します.</p>
 */
public interface IConnectionErrorListener {

	/**
	 * 接続エラーイベントを受け取ります.
	 * 
	 * @param event
	 *            the event
	 */
	public void connectionError(ConnectionErrorEvent event);
}

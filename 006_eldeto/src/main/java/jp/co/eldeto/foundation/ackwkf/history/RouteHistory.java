package jp.co.eldeto.foundation.ackwkf.history;

/**
 * 申請ルート情報
 * <p>
 * 申請／確認ワークフローで使用する申請ルート情報を保持しています。
 * </p>
 * <p>
 * 申請ルート情報を取得する場合は、以下の方法を使用します。
 * <ul>
 * <li>
 * AckwkfInfoManager#getRouteHistory(String) は申請ルート履歴番号を指定して申請ルート情報を取得。
 * </li>
 * </ul>
 * </p>
 * 
 */
public interface RouteHistory {
	
	/**
	 * 申請ルートコードを取得します。
	 * <p>
	 * 
	 * 申請ルートコードは、申請ルート種別を識別します。
	 * </p>
	 * @return 申請ルートコード
	 */
	public String getRouteCode();
	
	/**
	 * 申請ルート名を取得します。
	 * <p>
	 * 
	 * 申請ルート名は、申請ルートのわかりやすい表示名を表しています。
	 * </p>
	 * @return 申請ルート名
	 */
	public String getRouteName();
	
	/**
	 * 履歴番号を取得します。
	 * <p>
	 * 
	 * 申請ルート情報の一意なIDです。
	 * </p>
	 * @return 申請ルート履歴番号
	 */
	public String getRouteHistoryCode();
	
	/**
	 * 申請日時を取得します。(イミュータブル)。
	 * <p>
	 * 
	 * 申請した日時です。
	 * </p>
	 * @return 申請日時
	 */
	public String getRecordDate();

}

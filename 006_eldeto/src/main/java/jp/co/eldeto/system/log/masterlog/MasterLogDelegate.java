package jp.co.eldeto.system.log.masterlog;

import java.util.Date;
import java.util.Locale;

/**
 * {@link MasterLog} の処理を委譲されるデリゲーター。<br />
 * 実装は {@link MasterLogFactory} が ServiceLoader を用いて取得する。<br />
 * 
 */
public interface MasterLogDelegate {

	/**
	 * ログパラメータを指定して、マスタログを記録する。
	 * @param loggerName 個別にログを有効・無効にするためにLogger名を指定する
	 * @param functionType ファンクションタイプ
	 * @param messageId メッセージID
	 * @param result 処理結果
	 * @param params メッセージ可変長引数
	 */
	public void log(String loggerName, String functionType, String messageId, MasterLog.ResultKind result, String... params);

	/**
	 * マスタログ出力にて<br />
	 * トランザクションが開始されたことを示す記録を出力する。<br />
	 * またトランザクション単位を識別するためのトランザクションIDを発行しMDCに設定する。<br />
	 */
	public void logBeginTransaction();

	/**
	 * マスタログ出力にて<br />
	 * トランザクションの完了を示す記録を出力する。(コミット or ロールバック)<br />
	 * その後、MDCに設定されていたトランザクションIDを削除する。<br />
	 * @param commit  true の場合はコミット, false の場合はロールバックとして出力する。
	 */
	public void logFinishTransaction(boolean commit);

	/**
	 * ログ出力が有効状態かを返す。<br />
	 * @return ログ出力が有効か否か
	 */
	public boolean isLogEnabled();

	/**
	 * 日付を文字列に変換する.<br />
	 * @param date 変換対象の日付Object
	 * @return 日付文字列
	 */
	public String dateToString(Date date);
	
	/**
	 * Masterlogを出力する際のロケール情報を取得する.<br />
	 * @return ロケール情報
	 */
	public Locale getLocale();
}

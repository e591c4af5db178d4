package jp.co.eldeto.system.log.masterlog;

import java.util.Date;
import java.util.Locale;

/**
 * マスタログを記録する機能を提供するクラスです。<br />
 *
 */
public class MasterLog {
	/** MDC用トランザクションIDプロパティ */
	public static final String MASTER_ID_TRANSACTION = "masterlog.id.transaction";
	/** MDC用ファンクションタイププロパティ */
	public static final String MASTER_FUNCTION_TYPE  = "masterlog.function.type";
	/** MDC用アカウントIDプロパティ */
	public static final String MASTER_ID_ACCOUNT     = "masterlog.id.account";
	/** MDC用ログイングループIDプロパティ */
	public static final String MASTER_ID_LOGIN_GROUP = "masterlog.id.login.group";
	/** MDC用処理結果プロパティ */
	public static final String MASTER_RESULT         = "masterlog.result";
	
	/** マスタログのログキーのプレフィックス */
	public static final String IM_MASTERLOG_PREFIX	 = "IM-MASTERLOG";
	
	/** ファンクションタイプ（新規） */
	public static final String FUNCTION_TYPE_CREATE = "C";
	/** ファンクションタイプ（更新） */
	public static final String FUNCTION_TYPE_UPDATE = "U";
	/** ファンクションタイプ（削除） */
	public static final String FUNCTION_TYPE_DELETE = "D";
	/** ファンクションタイプ（トランザクション開始） */
	public static final String FUNCTION_TYPE_TRANSACTION = "TB";
	/** ファンクションタイプ（コミット）*/
	public static final String FUNCTION_TYPE_COMMIT = "TC";
	/** ファンクションタイプ（ロールバック）*/
	public static final String FUNCTION_TYPE_ROLLBACK = "TR";
	
	
	/**
	 * マスタログの処理結果種類
	 */
	public static enum ResultKind {
		/**
		 * SUCCESS and FAIL are looked up as message keys by name, so renaming a constant changes
		 * which result text is logged.
		 */
		SUCCESS,
		FAIL,
		/** トランザクション用 */
		TRANSACTIONAL,
	}
	/**
	 * ログパラメータを指定して、マスタログを記録する。<br />
	 * @param loggerName ロガー名
	 * @param functionType ファンクションタイプ
	 * @param messageId MessageManagerが使用するメッセージID
	 * @param result 処理結果
	 * @param params メッセージ可変長引数
	 */
	public static void log(String loggerName, String functionType, String messageId, ResultKind result, String... params) {
		// Every call goes through MasterLogFactory on each use, so the delegate picked up by
		// ServiceLoader applies to all of these static methods.
		MasterLogFactory.getInstance().log(loggerName, functionType, messageId, result, params);		
	}

	/**
	 * マスタログ出力にて<br />
	 * トランザクションが開始されたことを示す記録を出力する。<br />
	 * またトランザクション単位を識別するためのトランザクションIDを発行しMDCに設定する。<br />
	 */
	public static void logBeginTransaction() {
		// This must be paired with logFinishTransaction on the same thread, because the
		// transaction ID lives in the thread's MDC until then.
		MasterLogFactory.getInstance().logBeginTransaction();
	}
	
	/**
	 * マスタログ出力にて<br />
	 * トランザクションの完了を示す記録を出力する。(コミット or ロールバック)<br />
	 * その後、MDCに設定されていたトランザクションIDを削除する。<br />
	 * @param commit  true の場合はコミット, false の場合はロールバックとして出力する。
	 */
	public static void logFinishTransaction(boolean commit) {	
		// Calling this without a begin still logs, just without a transaction ID.
		MasterLogFactory.getInstance().logFinishTransaction(commit);
	}
	
	/**
	 * ログ出力が有効状態かを返す。<br />
	 * @return ログ出力が有効か否か
	 */
	public static boolean isLogEnabled() {
		// This reports only the default master logger's INFO state; a per-call loggerName may be
		// enabled differently.
		return MasterLogFactory.getInstance().isLogEnabled();
	}
	
	/**
	 * 日付を文字列に変換する.<br />
	 * @param date 変換対象の日付Object
	 * @return 日付文字列
	 */
	public static String dateToString(Date date) {
		// A null date returns null rather than a string.
		return MasterLogFactory.getInstance().dateToString(date);
		
	}

	/**
	 * Masterlogを出力する際のロケール情報を取得する.<br />
	 * @return ロケール情報
	 */
	public static Locale getLocale() {
		return MasterLogFactory.getInstance().getLocale();
	}

}

/*
 * Default MasterLogDelegate that writes master log records at INFO through a MASTER_LOG logger
 * from SpecificLoggerFactory. Each entry point checks the class logger first; outputLog then picks
 * the logger, builds the localized message, fills the MDC with account, login group, function type
 * and result, logs, and removes those four keys in a finally block. The transaction ID is kept
 * apart: logBeginTransaction puts it in the MDC and only logFinishTransaction removes it, so
 * records written between the two calls carry it.
 */
package jp.co.eldeto.system.log.masterlog;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.system.log.SpecificLoggerFactory;

/**
 * マスタログを記録する機能を提供するクラスです。<br />
 *
 */
final class MasterLogDelegateImpl implements MasterLogDelegate {

	/** マスタログのログキーのプレフィックス */
	private static final String IM_MASTERLOG_PREFIX	 = "IM-MASTERLOG.";
	
	/** トランザクションの開始ログキー */
	private static final String MSG_BEGINTRANSACTION = IM_MASTERLOG_PREFIX + "MasterLog.beginTransaction";
	/** トランザクションの終了(コミット)ログキー */
	private static final String MSG_FINISHTRANSACTION_COMMIT = IM_MASTERLOG_PREFIX + "MasterLog.finishTransaction.commit";
	/** トランザクションの終了(ロールバック)ログキー */
	private static final String MSG_FINISHTRANSACTION_ROLEBACK = IM_MASTERLOG_PREFIX + "MasterLog.finishTransaction.roleback";
	
	/** 未設定時の設定項目 */
	private static final String EXP_STR_UNSET = "-";
	
	/**
	 * Shared class logger; its INFO setting gates every entry point, and it receives each record
	 * for which no logger name is given.
	 */
	private static Logger logger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.MASTER_LOG, MasterLog.class);
	
	
	@Override
	public void log(String loggerName, String functionType,
			String messageId, MasterLog.ResultKind result, String... params) {
		// The class logger is checked here and outputLog checks the chosen logger again, so a
		// named logger is only reached when both allow INFO.
		if (logger.isInfoEnabled()) {
			outputLog(loggerName, functionType, messageId, result, params);
		}
	}

	@Override
	public void logBeginTransaction() {
		// 処理結果記録用と同じレベル INFO を使用してログ出力する
		if (logger.isInfoEnabled()) {
			// If Identifier fails with IOException, no ID goes into the MDC and no begin record is
			// written; the failure is logged at DEBUG only.
			try {
				// トランザクションIDの採番.
				String tranId = new Identifier().get();
				
				// Master独自のMDCプロパティに設定する.
				MDC.put(MasterLog.MASTER_ID_TRANSACTION, tranId);
				
				// トランザクション開始のメッセージ出力を行う
				outputLog(null, MasterLog.FUNCTION_TYPE_TRANSACTION, MSG_BEGINTRANSACTION, MasterLog.ResultKind.TRANSACTIONAL);
				
			} catch (IOException e) {
				// トランザクションIDが発行出来ない場合には出力しない
				logger.debug(e.getMessage(), e);
			}
		}
	}

	@Override
	public void logFinishTransaction(boolean commit) {
		// 処理結果記録用と同じレベル INFO を使用してログ出力する
		if (logger.isInfoEnabled()) {
			// The finally removes the transaction ID even if writing the commit or rollback record
			// throws, so later records are not tagged with a finished transaction.
			try {
				// ロールバック or コミット のメッセージ出力
				if (commit) {
					// コミットの時出力
					outputLog(null, MasterLog.FUNCTION_TYPE_COMMIT, MSG_FINISHTRANSACTION_COMMIT, MasterLog.ResultKind.TRANSACTIONAL);
				} else {
					// ロールバックとして出力
					outputLog(null, MasterLog.FUNCTION_TYPE_ROLLBACK, MSG_FINISHTRANSACTION_ROLEBACK, MasterLog.ResultKind.TRANSACTIONAL);
				}
			} finally {
				// トランザクションIDを削除する
				MDC.remove(MasterLog.MASTER_ID_TRANSACTION);
			}
		}
	}

	/**
	 * マスタログの出力
	 * @param loggerName ロガー名
	 * @param functionType ファンクションタイプ
	 * @param messageId MessageManagerが使用するメッセージID
	 * @param result 処理結果
	 * @param params メッセージ可変長引数
	 */
	private void outputLog(String loggerName, String functionType, String messageId, MasterLog.ResultKind result, String... params) {
		// 個別のロガーに出力したい場合は、新しいロガーを生成する
		Logger localLogger = null;
		// A null name means the shared class logger; otherwise a MASTER_LOG logger is looked up by
		// that name, so each name's records can be turned on or off separately.
		if (loggerName != null) {
			localLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.MASTER_LOG, loggerName);
		} else {
			localLogger = logger;
		}
		
		if (localLogger.isInfoEnabled()) {
			try {
				// 引数にnullが入っていたら、"-"に置き換える
				for(int i=0;i<params.length;i++){
					// Null elements are replaced with "-" in the caller's own array before the
					// message is formatted.
					if(null == params[i]) params[i]= "-";
				}
				Locale locale = MasterLog.getLocale();
				// ログメッセージ
				String message = MessageManager.getInstance().getMessage(locale, messageId, params);

				// セッション情報の取得.
				SessionInfo session = AccessSecurityManager.getInstance().getSessionInfo();
				// Without a session both IDs are recorded as "-"; with a session, a null or empty
				// user or login group also becomes "-".
				if (session == null) {
					// セッション情報が取得できない場合

					// アカウントIDをMDCに登録する.
					MDC.put(MasterLog.MASTER_ID_ACCOUNT, "-");
					
					// ログイングループIDをMDCに登録する.
					MDC.put(MasterLog.MASTER_ID_LOGIN_GROUP, "-");
					
				} else {

					// アカウントIDを取得.
					String accountId = session.getUser();
					if (accountId != null && !"".equals(accountId)) {
						// アカウントIDが取得出来る場合
						MDC.put(MasterLog.MASTER_ID_ACCOUNT, accountId);
					} else {
						// アカウントIDをMDCに登録する.
						MDC.put(MasterLog.MASTER_ID_ACCOUNT, "-");
					}
					
					// ログイングループIDを取得.
					String loginGroupId = session.getLoginGroup();
					if (loginGroupId != null && !"".equals(loginGroupId)) {
						// ログイングループIDが取得出来る場合
						MDC.put(MasterLog.MASTER_ID_LOGIN_GROUP, loginGroupId);
					} else {
						// ログイングループIDをMDCに登録する.
						MDC.put(MasterLog.MASTER_ID_LOGIN_GROUP, EXP_STR_UNSET);
					}
				} // 取得したセッション情報が null でない場合のMDC設定終わり

				if (functionType != null && !"".equals(functionType)) {
					// ファンクションタイプを取得できた場合
					MDC.put(MasterLog.MASTER_FUNCTION_TYPE, functionType);
				} else {
					// ファンクションタイプを取得できなかった場合
					MDC.put(MasterLog.MASTER_FUNCTION_TYPE, EXP_STR_UNSET);
				}
				
				// 処理結果をMDCにセットする
				assert result != null;
				if (result != MasterLog.ResultKind.TRANSACTIONAL) {
					// 処理結果を記録する場合
					String key = IM_MASTERLOG_PREFIX + result;
					// The result message key is the prefix plus the enum name, e.g. FAIL gives
					// "IM-MASTERLOG.FAIL"; TRANSACTIONAL records get "-" instead.
					String resultMessage = MessageManager.getInstance().getMessage(key);
					MDC.put(MasterLog.MASTER_RESULT, resultMessage);
				} else {
					// 処理結果を記録しない場合
					MDC.put(MasterLog.MASTER_RESULT, EXP_STR_UNSET);
				}
				
				// ログを出力する
				localLogger.info(message);
				
			} catch(AccessSecurityException e) {
				// セッション情報が取得出来ない場合にはログを出力しない
				logger.debug(e.getMessage(), e);
				// An AccessSecurityException from the session lookup drops the record, logging it
				// at DEBUG on the class logger, and the finally still clears the four MDC keys.
				return;
			} finally {
				// エラーが起きても起きていなくても必ずMDCを正常に戻しておく.
				MDC.remove(MasterLog.MASTER_FUNCTION_TYPE);
				MDC.remove(MasterLog.MASTER_ID_ACCOUNT);
				MDC.remove(MasterLog.MASTER_ID_LOGIN_GROUP);
				MDC.remove(MasterLog.MASTER_RESULT);
			}
		}
	}

	/**
	 * ログ出力が有効状態かを返す。<br />
	 * @return ログ出力が有効か否か
	 */
	@Override
	public boolean isLogEnabled() {
		return logger.isInfoEnabled();
	}
	
	
	/**
	 * 日付を文字列に変換する.<br />
	 * フォーマットパターンは yyyy/MM/dd を使用する。
	 * @param date 変換対象の日付Object
	 * @return 日付文字列
	 */
	@Override
	public String dateToString(Date date) {
		String fomatDate = null;
		if (null != date) {
			// A new formatter is built on each call, so no SimpleDateFormat instance is shared
			// between callers; a null date returns null.
			DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
			fomatDate =  df.format(date);
		}
		return fomatDate;
	}
	
	@Override
	public Locale getLocale(){
		Locale locale = null;
		// セッションのログイングループからロケールを取得する.
		// 取得に失敗したらシステムデフォルトのロケールを使う。
		try{
			// Any exception here, including a missing session or login group, is swallowed and
			// leaves locale null, so the system default is used below.
			String groupId = AccessSecurityManager.getInstance().getSessionInfo().getLoginGroup();
			locale = LoginGroupManager.getInstance().getLoginGroup(groupId).getLocale();
		}catch(Exception e){
			// 何もしない。
		}
		if (locale == null) {
			locale = SystemManager.getInstance().getDefaultLocale();
		}
		return locale;
	}
}

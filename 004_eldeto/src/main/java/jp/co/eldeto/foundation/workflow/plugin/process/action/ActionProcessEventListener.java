package jp.co.eldeto.foundation.workflow.plugin.process.action;

import java.util.Map;

/**
 * アクションプラグインを継承するためのアクションの抽象化クラスです。
 *
 */
public abstract class ActionProcessEventListener {
	
	/**
	 * アクション「即時申請」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @return 変更された案件状態の文字列
	 * @throws Exception 発生した例外
	 */
	public String apply(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for immediate apply: does nothing and returns null, which stands for no changed
		// matter status; subclasses override only the actions they handle.
		return null;
	}

	/**
	 * アクション「再申請」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @return 変更された案件状態の文字列
	 * @throws Exception 発生した例外
	 */
	public String reapply(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for reapply: does nothing and returns null.
		return null;
	}

	/**
	 * アクション「一時保存からの申請」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @return 変更された案件状態の文字列
	 * @throws Exception 発生した例外
	 */
	public String applyFromTempSave(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for apply from temporary save: does nothing and returns null.
		return null;
	}

	/**
	 * アクション「未申請からの申請」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @return 変更された案件状態の文字列
	 * @throws Exception 発生した例外
	 */
	public String applyFromUnapply(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for apply from unapplied: does nothing and returns null.
		return null;
	}

	/**
	 * アクション「打ち切り」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void discontinue(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for discontinue: does nothing. The void actions, unlike the four apply methods,
		// return no status.
		return;
	}

	/**
	 * アクション「引き戻し」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void pullBack(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for pull back: does nothing.
		return;
	}

	/**
	 * アクション「引き戻しから却下へ」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void sendBackToPullBack(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for send back after pull back: does nothing.
		return;
	}

	/**
	 * アクション「承認」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void approve(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for approve: does nothing.
		return;
	}

	/**
	 * アクション「承認して完了」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void approveEnd(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for approve and end: does nothing.
		return;
	}

	/**
	 * アクション「否認」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void deny(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for deny: does nothing.
		return;
	}

	/**
	 * アクション「差し戻し」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void sendBack(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for send back: does nothing.
		return;
	}

	/**
	 * アクション「予約」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void reserve(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for reserve: does nothing.
		return;
	}

	/**
	 * アクション「予約取消」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void reserveCancel(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for reserve cancel: does nothing.
		return;
	}

	/**
	 * アクション「代理処理」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void matterHandle(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for handling a matter for another user: does nothing.
		return;
	}

	/**
	 * アクション「一時保存」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void tempSaveCreate(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for temporary save create: does nothing.
		return;
	}

	/**
	 * アクション「一時保存変更」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void tempSaveUpdate(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for temporary save update: does nothing.
		return;
	}

	/**
	 * アクション「一時保存削除」実行時の処理です。<br>
	 * @param parameter アクションの実行情報を持つクラス
	 * @param userParameter 一時保存に登録されているパラメタ
	 * @throws Exception 発生した例外
	 */
	public void tempSaveDelete(ActionProcessParameter parameter, Map<String, Object> userParameter) throws Exception {
		
		// Default for temporary save delete: does nothing.
		return;
	}
	
}

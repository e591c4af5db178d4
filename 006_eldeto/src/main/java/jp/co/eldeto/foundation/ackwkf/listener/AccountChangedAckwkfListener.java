package jp.co.eldeto.foundation.ackwkf.listener;

import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckUtil;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountChangedListener;
import jp.co.eldeto.foundation.security.account.AccountRole;

/**
 * アカウント変更リスナー(申請／確認ワークフロー)
 * <p>
 *
 * アカウント変更が行われた際、申請／確認ワークフロー基盤で必要な処理を実行します。
 * </p>
 * <p>
 * ここでアカウント変更に関して行われる処理を変更したい時は、
 * <b>アカウント変更リスナーの実装クラスを上書き定義する</b>ことで実現することができます。
 * </p>
 * <p>
 * 変更リスナーは、パッケージ内で定義されたアカウント変更リスナー実装クラス
 * {@link jp.co.eldeto.foundation.ackwkf.listener.AccountChangedAckwkfListener}
 * が初期定義されています。 ここではアカウント追加、更新、削除時の処理は定義されていません。
 * 基本的な申請／確認ワークフローの動作を継続する場合は実装クラスを書き換える必要はありません。
 * </p>
 *
 * @see jp.co.eldeto.foundation.admin.dsm.DSManager#setAccountChangedListener
 */

public class AccountChangedAckwkfListener implements AccountChangedListener {

	/**
	 * 変更リスナー定義クラス初期化メソッド
	 * <p>
	 *
	 * 現在は使用されていません。どのような値を指定しても影響はありません。
	 * </p>
	 *
	 * @param prop 初期化パラメータ
	 *
	 * @see jp.co.eldeto.foundation.admin.dsm.DSManager#setAccountChangedListener
	 */
	public void init(Map prop) {
	}

	/**
	 * アカウント追加メソッド
	 * <p>
	 * アカウントが登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param account 登録された担当者情報
	 */
	public void accountAdded(String groupId, Account account) throws ChangedListenerException {
	}

	/**
	 * アカウント更新メソッド
	 * <p>
	 * アカウントが更新された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param account 更新された担当者情報
	 */
	public void accountUpdated(String groupId, Account account) throws ChangedListenerException {
	}

	/**
	 * アカウント削除メソッド
	 * <p>
	 * アカウントが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param accountId アカウントID
	 */
	public void accountDeleted(String groupId, String accountId) throws ChangedListenerException {
	}

	/**
	 * アカウントロール追加メソッド
	 * <p>
	 * アカウントロールが追加された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param accountId アカウントID
	 * @param accountRole 登録されたアカウントロール情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void accountRoleAdded(String groupId, String accountId, AccountRole accountRole) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * アカウントロール更新メソッド
	 * <p>
	 * アカウントロールが更新された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param accountId アカウントID
	 * @param accountRole 登録されたロール情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void accountRoleUpdated(String groupId, String accountId, AccountRole accountRole)
	throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * アカウントロール削除メソッド
	 * <p>
	 * アカウントロールが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param accountId アカウントID
	 * @param accountRoleId アカウントロールID
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void accountRoleDeleted(String groupId, String accountId, String accountRoleId)
	throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

}

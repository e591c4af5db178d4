package jp.co.eldeto.foundation.ackwkf.listener;

import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckUtil;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleChangedListener;

/**
 * 権限変更リスナー(申請／確認ワークフロー)
 * <p>
 *
 * ロールが変更された際、申請／確認ワークフロー基盤で必要な処理を実行します。
 * </p>
 * <p>
 * ここでロールが変更に関して行われる処理を変更したい時は、
 * <b>権限変更リスナーの実装クラスを上書き定義する</b>ことで実現することができます。
 * </p>
 * <p>
 * 変更リスナーは、パッケージ内で定義された申請／確認ワークフロー用変更リスナー実装クラス
 * {@link jp.co.eldeto.foundation.ackwkf.listener.RoleChangedAckwkfListener}
 * が初期定義されています。 ここではロール登録、更新、削除およびサブロール登録、削除時に処理が定義されています。
 * 基本的な申請／確認ワークフローの動作を継続する場合は実装クラスを書き換える必要はありません。
 * </p>
 *
 * @see jp.co.eldeto.foundation.admin.dsm.DSManager#setRoleChangedListener
 */

public class RoleChangedAckwkfListener implements RoleChangedListener {

	/**
	 * 変更リスナー定義クラス初期化メソッド
	 * <p>
	 *
	 * 現在は使用されていません。どのような値を指定しても影響はありません。
	 * </p>
	 *
	 * @param props 初期化パラメータ
	 *
	 */
	public void init(Map props) {
	}

	/**
	 * ロール追加メソッド
	 * <p>
	 * ロールが登録された場合に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupid グループID
	 * @param role 登録されたロール情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void roleAdded(String groupid, Role role) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupid);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * ロール更新メソッド
	 * <p>
	 * ロールが変更された場合に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupid グループID
	 * @param role 更新されたロール情報
	 * 
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void roleUpdated(String groupid, Role role) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupid);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * ロール削除メソッド
	 * <p>
	 * ロールが削除された場合に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupid グループID
	 * @param roleId 削除されたロールのロールID
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void roleDeleted(String groupid, String roleId) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupid);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * サブロール登録メソッド
	 * <p>
	 * ロールに対象ロールが設定された場合に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupid グループID
	 * @param roleId ロールID
	 * @param subRoleId 登録されたサブロールのロールID
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void subRoleAdded(String groupid, String roleId, String subRoleId) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupid);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * サブロール削除メソッド
	 * <p>
	 * ロールに対象ロールが削除された場合に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupid グループID
	 * @param roleId ロールID
	 * @param subRoleId 削除されたサブロールのロールID
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void subRoleDeleted(String groupid, String roleId, String subRoleId) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupid);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}
}

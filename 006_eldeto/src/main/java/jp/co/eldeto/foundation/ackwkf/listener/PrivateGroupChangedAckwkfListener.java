package jp.co.eldeto.foundation.ackwkf.listener;

import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckUtil;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.PrivateGroupChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 * グループウェア組織変更リスナー(申請／確認ワークフロー)
 * <p>
 *
 * グループウェア組織が変更された際、申請／確認ワークフロー基盤で必要な処理を実行します。
 * </p>
 * <p>
 * ここでグループウェア組織に関して行われる処理を変更したい時は、
 * <b>グループウェア組織変更リスナーの実装クラスを上書き定義する</b>ことで実現することができます。
 * </p>
 * <p>
 * 変更リスナーは、パッケージ内で定義された申請／確認ワークフロー用変更リスナー実装クラス
 * {@link jp.co.eldeto.foundation.ackwkf.listener.PrivateGroupChangedAckwkfListener}
 * が初期定義されています。 ここではグループの更新、削除およびメンバーの登録、削除時に処理が定義されています。
 * 基本的な申請／確認ワークフローの動作を継続する場合は実装クラスを書き換える必要はありません。
 * </p>
 *
 * @see jp.co.eldeto.foundation.admin.dsm.DSManager#setPrivateGroupChangedListener
 */

public class PrivateGroupChangedAckwkfListener implements PrivateGroupChangedListener {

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
	 * 変更ユーザID設定メソッド
	 * <p>
	 * 現在ログインしている(処理を行った)ユーザのユーザIDを設定します。
	 * </p>
	 * <p>
	 * 申請／確認ワークフローではユーザ依存の更新を行っていないため、何も処理は行いません。
	 * </p>
	 *
	 * @param userid ユーザID
	 */
	public void setUesrId(String userid) {
	}

	/**
	 * グループ追加メソッド
	 * <p>
	 * グループが登録された場合に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param group 登録されたグループ情報
	 */
	public void privateGroupAdded(String groupId, PrivateGroup group) throws ChangedListenerException {
	}

	/**
	 * グループ更新メソッド
	 * <p>
	 * グループが更新された場合に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupId グループID
	 * @param group 更新されたグループ情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 *
	 */
	public void privateGroupUpdated(String groupId, PrivateGroup group) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * グループ削除メソッド
	 * <p>
	 * グループが削除された場合に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupId グループID
	 * @param group 削除されたグループ情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 *
	 */
	public void privateGroupDeleted(String groupId, PrivateGroup group) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * メンバー登録メソッド
	 * <p>
	 * グループにメンバーが所属された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupId グループID
	 * @param member メンバー所属情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 *
	 */
	public void memberSet(String groupId, PrivateGroupAttach member) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * メンバー登録削除メソッド
	 * <p>
	 * グループに所属されたメンバーが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupId グループID
	 * @param member 削除されたメンバー所属情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 *
	 */
	public void memberDeleted(String groupId, PrivateGroupAttach member) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}
}

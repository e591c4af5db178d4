package jp.co.eldeto.foundation.ackwkf.listener;

import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckUtil;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 * パブリックグループ変更リスナー(申請／確認ワークフロー)
 * <p>
 *
 * パブリックグループが変更された際、申請／確認ワークフロー基盤で必要な処理を実行します。
 * </p>
 * <p>
 * ここでパブリックグループに関して行われる処理を変更したい時は、
 * <b>パブリックグループ変更リスナーの実装クラスを上書き定義する</b>ことで実現することができます。
 * </p>
 * <p>
 * 変更リスナーは、パッケージ内で定義された申請／確認ワークフロー用変更リスナー実装クラス
 * {@link jp.co.eldeto.foundation.ackwkf.listener.PublicGroupChangedAckwkfListener}
 * が初期定義されています。 ここではグループの更新、削除、移動、カテゴリやメンバーの変更時に処理が定義されています。
 * 基本的な申請／確認ワークフローの動作を継続する場合は実装クラスを書き換える必要はありません。
 * </p>
 *
 * @see jp.co.eldeto.foundation.admin.dsm.DSManager#setPublicGroupChangedListener
 */

public class PublicGroupChangedAckwkfListener implements PublicGroupChangedListener {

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
	 * グループセットの登録メソッド
	 * <p>
	 * 指定されたパブリックグループセットが登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param groupSet 登録されたパブリックグループセット情報
	 */
	public void groupSetAdded(String groupId, PublicGroupSet groupSet) throws ChangedListenerException {
	}

	/**
	 * グループセットの削除メソッド
	 * <p>
	 * 指定されたパブリックグループセットが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 *
	 * @param groupId グループID
	 * @param groupSet 削除されたパブリックグループセット情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 *
	 */
	public void groupSetDeleted(String groupId, PublicGroupSet groupSet) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * グループ登録メソッド
	 * <p>
	 * 指定されたパブリックグループが登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param group 登録されたパブリックグループ情報
	 */
	public void publicGroupAdded(String groupId, PublicGroup group) throws ChangedListenerException {
	}

	/**
	 * グループ更新メソッド
	 * <p>
	 * 指定されたパブリックグループが更新された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param group 更新されたパブリックグループ情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void publicGroupUpdated(String groupId, PublicGroup group) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * グループ削除メソッド
	 * <p>
	 * 指定されたパブリックグループが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param group 削除されたパブリックグループ情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void publicGroupDeleted(String groupId, PublicGroup group) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 親子関係作成メソッド
	 * <p>
	 * パブリックグループの親子関係が作成された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param groupsetId パブリックグループセットID
	 * @param parentGroup 親グループID
	 * @param childGroup 子グループID
	 * @param version バージョンID
	 */
	public void publicGroupJoined(String groupId, String groupsetId, String parentGroup,
			String childGroup, String version) throws ChangedListenerException {
	}

	/**
	 * 親子関係更新メソッド
	 * <p>
	 * パブリックグループの親子関係が設定された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param groupsetId パブリックグループセットID
	 * @param parentGroup 親グループID
	 * @param childGroup 子グループID
	 * @param version バージョンID
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void publicGroupMoved(String groupId, String groupsetId, String parentGroup,
			String childGroup, String version) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 親子関係削除メソッド
	 * <p>
	 * パブリックグループの親子関係が解除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param groupsetId パブリックグループセットID
	 * @param publicGroup 切り離されたグループID
	 * @param version バージョンID
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void publicGroupLeft(String groupId, String groupsetId, String publicGroup,
			String version) throws ChangedListenerException {
        /* 申請/確認共通ユーティリティ */
        AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * パブリックグループカテゴリ登録メソッド
	 * <p>
	 * パブリックグループにカテゴリが登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param category 登録されたパブリックグループカテゴリ情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void categoryDetailSet(String groupId, PublicGroupCategory category) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * パブリックグループカテゴリ削除メソッド
	 * <p>
	 * パブリックグループからカテゴリが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param category 削除されたパブリックグループカテゴリ情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void categoryDetailRemoved(String groupId, PublicGroupCategory category) throws ChangedListenerException {
        /* 申請/確認共通ユーティリティ */
        AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * メンバー登録メソッド
	 * <p>
	 * 指定されたパブリックグループにメンバーが登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param attach パブリックグループ所属情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void memberSet(String groupId, PublicGroupAttach attach) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * メンバー登録削除メソッド
	 * <p>
	 * 指定されたパブリックグループから指定されたメンバーが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param attach パブリックグループ所属情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void memberDeleted(String groupId, PublicGroupAttach attach) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * パブリックグループバージョン登録メソッド
	 * <p>
	 * 指定されたパブリックグループの親子関係バージョンが登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param version 登録されたパブリックグループバージョン情報
	 */
	public void versionAdded(String groupId, PublicGroupVersion version)
			throws ChangedListenerException {
	}

	/**
	 * パブリックグループバージョン更新メソッド
	 * <p>
	 * 指定されたパブリックグループの親子関係バージョンが変更された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param version 更新されたパブリックグループバージョン情報
	 */
	public void versionUpdated(String groupId, PublicGroupVersion version)
			throws ChangedListenerException {
	}

	/**
	 * パブリックグループバージョン削除メソッド
	 * <p>
	 * 指定されたパブリックグループの親子関係バージョンが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param version 削除されたパブリックグループバージョン情報
	 */
	public void versionDeleted(String groupId, PublicGroupVersion version)
			throws ChangedListenerException {
	}

	/**
	 * パブリックグループバージョンコピーメソッド
	 * <p>
	 * 指定されたパブリックグループの親子関係バージョンがコピーされた時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param groupSetId パブリックグループセットID
	 * @param fromVersion コピー元バージョンID
	 * @param toVersion コピー先バージョンID
	 * @param term バージョンに設定する適用期間
	 */
	public void versionCopied(String groupId, String groupSetId, String fromVersion,
			String toVersion, Term term) throws ChangedListenerException {
	}

}

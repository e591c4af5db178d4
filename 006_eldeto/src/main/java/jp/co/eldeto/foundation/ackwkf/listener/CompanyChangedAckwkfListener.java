package jp.co.eldeto.foundation.ackwkf.listener;

import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckUtil;
import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 * 社内組織変更リスナー(申請／確認ワークフロー)
 * <p>
 *
 * 社内組織変更が行われた際、申請／確認ワークフロー基盤で必要な処理を実行します。
 * </p>
 * <p>
 * ここで社内組織変更に関して行われる処理を変更したい時は、
 * <b>社内組織変更リスナーの実装クラスを上書き定義する</b>ことで実現することができます。
 * </p>
 * <p>
 * 変更リスナーは、パッケージ内で定義された社内組織変更リスナー実装クラス
 * {@link jp.co.eldeto.foundation.ackwkf.listener.CompanyChangedAckwkfListener}
 * が初期定義されています。 ここでは組織の削除、更新、移動、所属の変更等で処理が定義されています。
 * 基本的な申請／確認ワークフローの動作を継続する場合は実装クラスを書き換える必要はありません。
 * </p>
 *
 * @see jp.co.eldeto.foundation.admin.dsm.DSManager#setCompanyChangedListener
 */

public class CompanyChangedAckwkfListener implements CompanyChangedListener {

	/**
	 * 変更リスナー定義クラス初期化メソッド
	 * <p>
	 *
	 * 現在は使用されていません。どのような値を指定しても影響はありません。
	 * </p>
	 *
	 * @param props 初期化パラメータ
	 *
	 * @see jp.co.eldeto.foundation.admin.dsm.DSManager#setCompanyChangedListener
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
	 * @param userId ユーザID
	 */
	public void setUserId(String userId) {
	}

	/**
	 * 組織追加メソッド
	 * <p>
	 * 会社組織が登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param company 登録された会社組織情報
	 */
	public void companyAdded(String groupId, Company company) throws ChangedListenerException {
	}

	/**
	 * 組織削除メソッド
	 * <p>
	 * 会社組織が削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param company 削除された会社組織情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void companyDeleted(String groupId, Company company) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 部門追加メソッド
	 * <p>
	 * 部門が登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param department 登録された部門情報
	 */
	public void departmentAdded(String groupId, Department department) throws ChangedListenerException {
	}

	/**
	 * 部門更新メソッド
	 * <p>
	 * 部門が更新された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param department 更新された部門情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void departmentUpdated(String groupId, Department department) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 部門削除メソッド
	 * <p>
	 * 部門が削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param department 削除された部門情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void departmentDeleted(String groupId, Department department) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 部門結合メソッド
	 * <p>
	 * 指定された部門を結合した時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param company 会社ID
	 * @param parentDepartment 親組織ID
	 * @param childDepartment 子組織ID
	 * @param version バージョンID
	 */
	public void departmentJoined(String groupId, String company, String parentDepartment,
			String childDepartment, String version) throws ChangedListenerException {
	}

	/**
	 * 部門移動メソッド
	 * <p>
	 * 指定された部門が他組織に移動された場合に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param company 会社ID
	 * @param newParentDepartment 移動先の親組織ID
	 * @param department 移動された組織ID
	 * @param version バージョンID
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void departmentMoved(String groupId, String company, String newParentDepartment,
			String department, String version) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 部門離脱メソッド
	 * <p>
	 * 指定された部門が切り離された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param company 会社ID
	 * @param leftDepartment 切り離された部門
	 * @param version バージョンID
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void departmentLeft(String groupId, String company, String leftDepartment, String version)
	throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 組織カテゴリ登録メソッド
	 * <p>
	 * 会社組織にカテゴリが登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param companyCategory 登録された組織カテゴリ情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void categoryDetailSet(String groupId, CompanyCategory companyCategory) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 組織カテゴリ削除メソッド
	 * <p>
	 * 会社組織からカテゴリ削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param category 削除された組織カテゴリ情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void categoryDetailRemoved(String groupId, CompanyCategory category) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * メンバー登録メソッド
	 * <p>
	 * 会社組織内にメンバーが所属された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param member メンバー所属情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void memberSet(String groupId, DepartmentAttach member) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * メンバー登録削除メソッド
	 * <p>
	 * 会社組織から所属されたメンバーが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param member メンバー所属情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void memberDeleted(String groupId, DepartmentAttach member) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 部門主担当者設定メソッド
	 * <p>
	 * 会社組織内に主担当者が設定された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param departmentMain 主担当者情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void mainSet(String groupId, DepartmentMain departmentMain) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 部門主担当者設定削除メソッド
	 * <p>
	 * 会社組織で設定されていた主担当者の設定が削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param departmentMain 主担当者情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void mainRemoved(String groupId, DepartmentMain departmentMain) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * バージョン情報登録メソッド
	 * <p>
	 * 会社組織の親子関係にバージョンが登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param version 登録されたバージョン情報
	 */
	public void versionAdded(String groupId, CompanyVersion version) throws ChangedListenerException {
	}

	/**
	 * バージョン情報更新メソッド
	 * <p>
	 * 会社組織の親子関係のバージョンが更新された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param version 更新されたバージョン情報
	 */
	public void versionUpdated(String groupId, CompanyVersion version) throws ChangedListenerException {
	}

	/**
	 * バージョン情報削除メソッド
	 * <p>
	 * 会社組織の親子関係のバージョンが削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param version 削除されたバージョン情報
	 */
	public void versionDeleted(String groupId, CompanyVersion version) throws ChangedListenerException {
	}

	/**
	 * バージョンコピーメソッド
	 * <p>
	 * 会社組織の親子関係のバージョンがコピー登録された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param companyId 会社ID
	 * @param fromVersions コピー元バージョン
	 * @param toVersion コピー先バージョン
	 * @param term 適用期間
	 */
	public void versionCopied(String groupId, String companyId, String fromVersions,
			String toVersion, Term term) throws ChangedListenerException {
	}

	/**
	 * 役職割り当てメソッド
	 * <p>
	 * 役職が追加された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理は定義されていません。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param post 登録された役職情報
	 */
	public void postAdded(String groupId, CompanyPost post) throws ChangedListenerException {
	}

	/**
	 * 役職割り当て更新メソッド
	 * <p>
	 * 役職が更新された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param post 更新された役職情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void postUpdated(String groupId, CompanyPost post) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

	/**
	 * 役職割り当て削除メソッド
	 * <p>
	 * 役職が削除された時に呼び出されます。
	 * </p>
	 * <p>
	 * 申請／確認ワークフロー用の処理としてAckUtilの組織変更通知が実行されます。
	 * </p>
	 *
	 * @param groupId グループID
	 * @param post 削除された役職情報
	 *
	 * @see jp.co.eldeto.foundation.ackwkf.AckUtil
	 */
	public void postDeleted(String groupId, CompanyPost post) throws ChangedListenerException {
		/* 申請/確認共通ユーティリティ */
		AckUtil ackUtil = new AckUtil(groupId);
		// 承認経路正規化通知
		ackUtil.notifyChgFormation();
	}

}

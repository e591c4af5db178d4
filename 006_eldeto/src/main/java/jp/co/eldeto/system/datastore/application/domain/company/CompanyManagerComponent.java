package jp.co.eldeto.system.datastore.application.domain.company;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.company.DepartmentStruct;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 * 会社マネージャコンポーネントクラス.
 */
public class CompanyManagerComponent {
	/** 会社マネージャユーティリティクラス */
	private CompanyManagerUtil util = null;
	/** グループＩＤ */
	private String groupId = null;
	/** 情報連携リスナ */
	private CompanyListenerHandler listenerHandler = null;

	/**
	 * コンストラクタ
	 * @param uid ユーザーID
	 * @param gid グループID
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public CompanyManagerComponent(String uid, String gid)
			throws ManagerException {

		// The utility must be initialised with the same user and group before any operation; every
		// method below delegates to it.
		util = new CompanyManagerUtil();
		util.init(uid, gid);

		// The listener handler is keyed by user ID, while the group ID is kept separately and
		// passed as the authority owner with each notification.
		listenerHandler = new CompanyListenerHandler(uid);
		groupId = gid;
	}

	/**
	 * 会社追加.
	 * @param c 追加会社情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void addCompany(Company c) throws ManagerException{
		try{
			// The data change is made first and listeners are only notified if it succeeds, so a
			// ManagerException from the utility means no listener runs.
			util.addCompany(c);
			// If a listener fails after the data change has already been made, the error is
			// rethrown as a DataStoreSystemException; the change itself is not undone here, so any
			// rollback depends on the caller's transaction.
			listenerHandler.companyAdded(groupId, c);
		}catch(ChangedListenerException cle){
			// ChangedListenerException is not declared by this class, so it is wrapped in a
			// DataStoreSystemException to fit the ManagerException signature.
			throw new DataStoreSystemException(cle);
		}
	}

	/**
	 * 会社削除.
	 * @param c 削除会社情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void deleteCompany(Company c) throws ManagerException{
		try{
			// Deletion follows the same order: the record is removed before listeners are told, so
			// a listener cannot veto it from here.
			util.deleteCompany(c);
			listenerHandler.companyDeleted(groupId, c);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}




	/**
	 * 組織追加.
	 * @param d 追加組織情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void addDepartment(Department d) throws ManagerException{
		try{
			util.addDepartment(d);
			listenerHandler.departmentAdded(groupId, d);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}
	/**
	 * 組織更新.
	 * @param d 更新組織情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void updateDepartment(Department d) throws ManagerException{
		try{
			util.updateDepartment(d);
			listenerHandler.departmentUpdated(groupId, d);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}
	/**
	 * 組織削除.
	 * @param d 削除組織情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void deleteDepartment(Department d) throws ManagerException{
		try{
			util.deleteDepartment(d);
			listenerHandler.departmentDeleted(groupId, d);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}

	/**
	 * 組織所属関係追加
	 * @param c 会社コード
	 * @param pd 親組織コード
	 * @param d 組織コード
	 * @param v 会社情報版数コード
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void joinDepartment(String c, String pd, String d, String v) throws ManagerException{
		try{
			// The parent, department and version codes are passed to listeners exactly as given,
			// after the utility has stored the relation.
			util.joinDepartment(c, pd, d, v);
			listenerHandler.departmentJoined(groupId, c, pd, d, v);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}
	/**
	 * 組織所属関係更新
	 * @param c 会社コード
	 * @param pd 親組織コード
	 * @param d 組織コード
	 * @param v 会社情報版数コード
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void moveDepartment(String c, String pd, String d, String v) throws ManagerException{
		try{
			util.moveDepartment(c, pd, d, v);
			listenerHandler.departmentMoved(groupId, c, pd, d, v);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}
	/**
	 * 組織所属関係解除
	 * @param c 会社コード
	 * @param d 組織コード
	 * @param v 会社情報版数コード
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void leaveDepartment(String c, String d, String v) throws ManagerException{
		try{
			util.leaveDepartment(c, d, v);
			listenerHandler.departmentLeft(groupId, c, d, v);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}

	/**
	 * 組織カテゴリ情報追加
	 * @param c 組織カテゴリ情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void setCategoryDetail(CompanyCategory c) throws ManagerException{
		try{
			util.setCategoryDetail(c);
			listenerHandler.categoryDetailSet(groupId, c);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}
	/**
	 * 組織カテゴリ情報削除
	 * @param c 組織カテゴリ情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void removeCategoryDetail(CompanyCategory c) throws ManagerException{
		try{
			util.removeCategoryDetail(c);
			listenerHandler.categoryDetailRemoved(groupId, c);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}

	/**
	 * 組織関与者情報追加
	 * @param c 組織関与者情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void setMember(DepartmentAttach c) throws ManagerException{
		try{
			util.setMember(c);
			listenerHandler.memberSet(groupId, c);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}
	/**
	 * 組織関与者情報削除
	 * @param c 組織関与者情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void deleteMember(DepartmentAttach c) throws ManagerException{
		try{
			util.deleteMember(c);
			listenerHandler.memberDeleted(groupId, c);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}

	/**
	 * 本務情報追加
	 * @param c 本務情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void setMain(DepartmentMain c) throws ManagerException{
		try{
			util.setMain(c);
			listenerHandler.mainSet(groupId, c);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}
	/**
	 * 本務情報削除
	 * @param c 本務情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void removeMain(DepartmentMain c) throws ManagerException{
		try{
			util.removeMain(c);
			listenerHandler.mainRemoved(groupId, c);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}


	/**
	 * 版数情報追加
	 * @param v 会社情報版数オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void addVersion(CompanyVersion v) throws ManagerException{
		try{
			// Only version addition is exposed here, although the handler can also report version
			// updates, deletions and copies.
			util.addVersion(v);
			listenerHandler.versionAdded(groupId, v);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}

	/**
	 * 兼務情報追加
	 * @param p 兼務情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void addPost(CompanyPost p) throws ManagerException{
		try{
			util.addPost(p);
			listenerHandler.postAdded(groupId, p);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}
	/**
	 * 兼務情報更新
	 * @param p 兼務情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void updatePost(CompanyPost p) throws ManagerException{
		try{
			util.updatePost(p);
			listenerHandler.postUpdated(groupId, p);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}
	/**
	 * 兼務情報削除
	 * @param p 兼務情報オブジェクト
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public void deletePost(CompanyPost p) throws ManagerException{
		try{
			util.deletePost(p);
			listenerHandler.postDeleted(groupId, p);
		}catch(ChangedListenerException cle){
			throw new DataStoreSystemException(cle);
		}
	}



	/**
	 * 組織要約情報取得
	 * @param c 会社コード
	 * @param d 組織コード
	 * @param t 有効日付
	 * @param l ロケール
	 * @return 組織要約情報
	 * @exception ManagerException 会社マネージャ処理実行時エラー
	 */
	public DepartmentStruct[] getDepartmentStructs(String c, String d, Date t, Locale l)
			throws ManagerException {
		// This is a read-only lookup, so no listener is notified.
		return util.getDepartmentStructs(c, d, t, l);
	}
}

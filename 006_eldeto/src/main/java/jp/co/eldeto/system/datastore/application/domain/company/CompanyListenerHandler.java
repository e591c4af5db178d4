package jp.co.eldeto.system.datastore.application.domain.company;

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
import jp.co.eldeto.system.secure.ProductListenerHandler;
import jp.co.eldeto.system.security.ClassInfo;


/**
 * 会社情報連携リスナハンドラクラス
 */
public class CompanyListenerHandler {
	/** ユーザーＩＤ */
	private String userId = null;
	/** 情報連携リスナ */
	private CompanyChangedListener[] listener = null;
	/** グループキー */
	private static final String key = "listener/department-listener";

	/**
	 * コンストラクタ
	 * @param id ユーザID
	 */
	public CompanyListenerHandler(String id) {
		// The user ID is only handed to listeners when they are first created in getListeners, so
		// it must be set before any notification is sent.
		userId = id;
	}



	/**
	 * 会社追加
	 * @param gid 権限所有者
	 * @param c 会社オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void companyAdded(String gid, Company c) throws ChangedListenerException{
		// Listeners are called in order and the first one that throws stops the loop, so later
		// listeners never see this event.
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).companyAdded(gid, c);
		}
	}
	/**
	 * 会社削除
	 * @param gid 権限所有者
	 * @param c 会社オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void companyDeleted(String gid, Company c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).companyDeleted(gid, c);
		}
	}





	/**
	 * 組織追加.
	 * @param gid 権限所有者
	 * @param d 組織オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void departmentAdded(String gid, Department d) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).departmentAdded(gid, d);
		}
	}
	/**
	 * 組織更新.
	 * @param gid 権限所有者
	 * @param d 組織オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void departmentUpdated(String gid, Department d) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).departmentUpdated(gid, d);
		}
	}
	/**
	 * 組織削除
	 * @param gid 権限所有者
	 * @param d 組織オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void departmentDeleted(String gid, Department d) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).departmentDeleted(gid, d);
		}
	}

	/**
	 * 組織所属関係追加
	 * @param gid 権限所有者
	 * @param c 会社コード
	 * @param pd 親組織コード
	 * @param d 組織コード
	 * @param v 会社情報版数コード
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void departmentJoined(String gid, String c, String pd, String d, String v) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).departmentJoined(gid, c, pd, d, v);
		}
	}
	/**
	 * 組織所属関係更新
	 * @param gid 権限所有者
	 * @param c 会社コード
	 * @param pd 親組織コード
	 * @param d 組織コード
	 * @param v 会社情報版数コード
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void departmentMoved(String gid, String c, String pd, String d, String v) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).departmentMoved(gid, c, pd, d, v);
		}
	}
	/**
	 * 組織所属関係解除
	 * @param gid 権限所有者
	 * @param c 会社コード
	 * @param d 組織コード
	 * @param v 会社情報版数コード
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void departmentLeft(String gid, String c, String d, String v) throws ChangedListenerException{
		// Unlike join and move, leaving carries no parent department code.
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).departmentLeft(gid, c, d, v);
		}
	}

	/**
	 * 組織カテゴリ情報追加
	 * @param gid 権限所有者
	 * @param c 組織カテゴリ情報オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void categoryDetailSet(String gid, CompanyCategory c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).categoryDetailSet(gid, c);
		}
	}
	/**
	 * 組織カテゴリ情報削除
	 * @param gid 権限所有者
	 * @param c 組織カテゴリ情報オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void categoryDetailRemoved(String gid, CompanyCategory c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).categoryDetailRemoved(gid, c);
		}
	}

	/**
	 * 組織関与者情報追加
	 * @param gid 権限所有者
	 * @param c 組織関与者情報オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void memberSet(String gid, DepartmentAttach c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).memberSet(gid, c);
		}
	}
	/**
	 * 組織関与者情報削除
	 * @param gid 権限所有者
	 * @param c 組織関与者情報オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void memberDeleted(String gid, DepartmentAttach c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).memberDeleted(gid, c);
		}
	}

	/**
	 * 本務情報追加
	 * @param gid 権限所有者
	 * @param c 本務情報オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void mainSet(String gid, DepartmentMain c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).mainSet(gid, c);
		}
	}
	/**
	 * 本務情報削除
	 * @param gid 権限所有者
	 * @param c 本務情報オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void mainRemoved(String gid, DepartmentMain c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).mainRemoved(gid, c);
		}
	}


	/**
	 * 版数情報追加
	 * @param gid 権限所有者
	 * @param c 会社情報版数オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void versionAdded(String gid, CompanyVersion c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).versionAdded(gid, c);
		}
	}
	/**
	 * 版数情報更新
	 * @param gid 権限所有者
	 * @param c 会社情報版数オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void versionUpdated(String gid, CompanyVersion c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).versionUpdated(gid, c);
		}
	}
	/**
	 * 版数情報削除
	 * @param gid 権限所有者
	 * @param c 会社情報版数オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void versionDeleted(String gid, CompanyVersion c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).versionDeleted(gid, c);
		}
	}
	/**
	 * 版数情報コピー
	 * @param gid 権限所有者
	 * @param co 会社コード
	 * @param fVCode コピー元会社情報版数コード
	 * @param tVCode コピー先会社情報版数コード
	 * @param t 情報連携情報タームオブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void versionCopied(String gid, String co, String fVCode, String tVCode, Term t) throws ChangedListenerException{
		// Only the codes and the term are passed here, not a version object, so listeners have to
		// look up any version details themselves.
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).versionCopied(gid, co, fVCode, tVCode, t);
		}
	}

	/**
	 * 兼務情報追加
	 * @param gid 権限所有者
	 * @param c 兼務情報オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void postAdded(String gid, CompanyPost c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).postAdded(gid, c);
		}
	}
	/**
	 * 兼務情報更新
	 * @param gid 権限所有者
	 * @param c 兼務情報オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void postUpdated(String gid, CompanyPost c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).postUpdated(gid, c);
		}
	}
	/**
	 * 兼務情報削除
	 * @param gid 権限所有者
	 * @param c 兼務情報オブジェクト
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	public void postDeleted(String gid, CompanyPost c) throws ChangedListenerException{
		Object[] obj = getListeners(key);
		for(int i=0; i<obj.length; i++){
			((CompanyChangedListener)obj[i]).postDeleted(gid, c);
		}
	}



	/**
	 * リスナ取得
	 * @param g グループキー
	 * @return リスナ
	 * @exception ChangedListenerException 情報連携処理実行時エラー
	 */
	private Object[] getListeners(String g) throws ChangedListenerException{
		try{
			// Listeners are built once, on the first notification, and then reused for every later
			// event of this handler; configuration changes after that point are not seen by this
			// instance.
			if(listener == null){
				// With no listeners configured the array has length zero and every notification
				// loop below simply does nothing.
				ClassInfo[] info = ProductListenerHandler.getInstance().getListeners(g);
				// The field is assigned before the loop fills it, so if building any listener
				// throws, a partly filled array stays cached and later calls return it with null
				// slots instead of retrying.
				listener = new CompanyChangedListener[info.length];
				for(int i=0; i<info.length; i++){
					// Each class named in the listener configuration is loaded by name and built
					// through its no-argument constructor, so every configured class must have one
					// and must implement CompanyChangedListener or the cast fails with a
					// ClassCastException, which is not wrapped below.
					listener[i] = (CompanyChangedListener)Class.forName(info[i].getClassName()).newInstance();
					listener[i].init(info[i].getParams());
					listener[i].setUserId(userId);
				}
			}
			// The cached array is returned to every caller, so all notifications share the same
			// listener instances in configuration order.
			return listener;
		}catch(InstantiationException inste){
			// Reflection failures are rethrown as ChangedListenerException so callers deal with a
			// single checked type for both setup and notification errors.
			throw new ChangedListenerException(inste);
		}catch(IllegalAccessException iace){
			throw new ChangedListenerException(iace);
		}catch(ClassNotFoundException cnfe){
			throw new ChangedListenerException(cnfe);
		}
	}
}

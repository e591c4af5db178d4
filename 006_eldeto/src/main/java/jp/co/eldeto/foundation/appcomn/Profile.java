/*
 * Adds, updates and deletes user profiles within one login group. Each operation opens a
 * GroupingTransaction, builds a User with ProfileUtil, applies it through a UserManagerUtil, fires
 * the matching UserListenerHandler event, and then commits. Any exception rolls back and is
 * rethrown as AppcomnException with code -1. The constructor runs the old-mode check first, and
 * the UserManagerUtil is created on first use and then reused.
 */
package jp.co.eldeto.foundation.appcomn;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.system.common.ModeChecker;
import jp.co.eldeto.system.datastore.application.domain.user.UserListenerHandler;
import jp.co.eldeto.system.datastore.application.domain.user.UserManagerUtil;

/**
 * ユーザのプロファイル情報ハンドリングクラスです。<br>
 *
 */
public class Profile {

	/** ユーザユーティリティ */
	private UserManagerUtil util = null;

	/** ログイングループ */
	private String loginGroup = null;

	/** リスナーハンドラ */
	private UserListenerHandler listenerHandler = null;

	/**
	 * コンストラクタ
	 *
	 * @param loginGroup ログイングループ
	 */
	public Profile(String loginGroup){
		// 旧モードの動作をチェックします。
		ModeChecker.checkOldMode();

		// The login group set here is used for the listener, the user manager and the existence
		// check in every later call.
		this.loginGroup = loginGroup;

		listenerHandler = new UserListenerHandler(this.loginGroup);
	}

	/**
	 * ユーザのプロファイル情報を追加します。
	 *
	 * @param data ユーザのプロファイル情報
	 * @exception AppcomnException 追加処理でエラーが発生した場合
	 */
	public void addProfile(Map data) throws AppcomnException {
		GroupingTransaction gt = null;
		try{
			//1.トランザクション開始
			gt = new GroupingTransaction();
			// Begin comes before the user write and the listener call, so both run inside the same
			// transaction up to commit.
			gt.begin();

			//2.データの追加
			User user = ProfileUtil.getUser(data);

			UserManagerUtil uu = getUserManagerUtil(loginGroup);
			uu.addUser(user);

			//3.ユーザリスナのfire
			listenerHandler.userAdded(loginGroup, user);

			//4.トランザクションコミット
			gt.commit();

		}catch(Exception e){
			// Any exception, including one from the listener, rolls back the user write; only its
			// message is carried into the AppcomnException.
			gt.rollback();
			throw new AppcomnException(e.getMessage(),-1);
		}
	}

	/**
	 * ユーザのプロファイル情報を更新します。
	 *
	 * @param data ユーザのプロファイル情報
	 * @exception AppcomnException 更新処理でエラーが発生した場合
	 */
	public void updateProfile(Map data) throws AppcomnException {
		GroupingTransaction gt = null;
		try{
			//1.トランザクション開始
			gt = new GroupingTransaction();
			gt.begin();

			//2.データの更新
			User user = ProfileUtil.getUser(data);

			UserManagerUtil uu = getUserManagerUtil(loginGroup);
			uu.updateUser(user);

			//3.ユーザリスナのfire
			listenerHandler.userUpdated(loginGroup, user);

			//4.トランザクションコミット
			gt.commit();

		}catch(Exception e){
			gt.rollback();
			throw new AppcomnException(e.getMessage(),-1);
		}
	}

	/**
	 * ユーザのプロファイル情報を削除します。
	 *
	 * @param userCode ユーザコード(必須)
	 * @exception AppcomnException 削除処理でエラーが発生した場合
	 */
	public void deleteProfile(String userCode) throws AppcomnException {
		GroupingTransaction gt = null;
		try{
			// A missing user returns quietly before any transaction starts; deleting an unknown
			// code "U9" changes nothing and throws nothing.
			if(!ProfileUtil.existsUser(loginGroup,userCode)){
				return;
			}

			//1.トランザクション開始
			gt = new GroupingTransaction();
			gt.begin();

			//2.データの削除
			User user = ProfileUtil.getUser(userCode);

			UserManagerUtil uu = getUserManagerUtil(loginGroup);
			uu.deleteUser(user);

			//3.ユーザリスナのfire
			listenerHandler.userDeleted(loginGroup, user);

			//4.トランザクションコミット
			gt.commit();

		}catch(Exception e){
			// 存在チェックで失敗した場合はトランザクション未開始
			if(gt != null){
				gt.rollback();
			}
			throw new AppcomnException(e.getMessage(),-1);
		}
	}


	/**
	 * 【private関数】
	 * ユーザユーティリティを生成します。
	 *
	 * @param loginGroup ログイングループ
	 */
	private UserManagerUtil getUserManagerUtil(String loginGroup) throws ManagerException, NoFilterException, AccessSecurityException{
		// The util is built once per Profile, and the group passed on that first call fixes it;
		// later calls reuse the same instance.
		if( util == null ){
			util = new UserManagerUtil();
			// The login user comes from GroupingUtil.getLoginUser rather than from the
			// constructor.
			util.init(GroupingUtil.getLoginUser(), loginGroup);
		}
		return util;
	}

}

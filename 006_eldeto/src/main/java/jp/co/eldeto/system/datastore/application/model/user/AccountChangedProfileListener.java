/*
 * Keeps a user record's account flag in step with account changes: an added account sets the flag
 * of the user with the same ID to "1", and a deleted account sets it to "0". Both handlers follow
 * one sequence: resolve the acting user from the session, create a UserMapper for the tenant and
 * that user, select the user, update only when a record exists, then close the mapper in finally.
 * Session or data store failures are wrapped in ChangedListenerException, and the other four
 * events do nothing.
 */
package jp.co.eldeto.system.datastore.application.model.user;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.model.user.UserBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.user.UserMapper;
import jp.co.eldeto.foundation.datastore.common.model.MapperFactory;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountChangedListener;
import jp.co.eldeto.foundation.security.account.AccountRole;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.datastore.application.model.DataStoreConst;

/**
 * このクラスは、アカウントの変更をユーザ情報のアカウント利用フラグに連携するクラスです。<br> 
 * <br>
 */
@SuppressWarnings({"rawtypes"})
public class AccountChangedProfileListener implements AccountChangedListener {

	/**
	 * イベントリスナの初期化を行う。
	 * @param parameters リスナのプロパティ
	 */
	@Override
	public void init(Map parameters) {
	}

	/**
	 * アカウントが追加された時の処理を行う。
	 * @see jp.co.eldeto.foundation.security.account.AccountChangedListener#accountAdded(java.lang.String, jp.co.eldeto.foundation.security.account.Account)
	 */
	@Override
	public void accountAdded(String tenantId, Account account)
			throws ChangedListenerException {
		
		// Declared before the try so finally can reach it; it stays null when getLoginUser or
		// getUserMapper throws, which the null check in finally handles.
		UserMapper mapper = null;
		
		try {
			// getLoginUser is evaluated first, so a session lookup failure stops the method before
			// any mapper is created.
			mapper = getUserMapper(tenantId, getLoginUser());
			// A null result means the account has no user record.
			UserBaseModel model = mapper.select(account.getUserId());
			
			// A missing user record is skipped without error, so adding an account never requires
			// a user record to exist.
			if (model != null) {
				// "1" marks the account as in use; accountDeleted writes "0" for the opposite
				// state.
				model.setAccountFlag("1");
				mapper.update(model);
			}
		
		} catch (DataStoreApplicationException e) {
			// Both checked failures become the one exception type the listener declares, keeping
			// the original as the cause.
			throw new ChangedListenerException(e);
		} catch (AccessSecurityException e) {
			throw new ChangedListenerException(e);
		} finally {
			try {
				// Closes only a mapper that was actually created and is still open.
				if (mapper != null && !mapper.isClosed()) {
					mapper.close();
				}
			} catch (MapperException e) {
			}
		}
	}

	/**
	 * アカウントが削除された時の処理を行う。
	 * @see jp.co.eldeto.foundation.security.account.AccountChangedListener#accountDeleted(java.lang.String, java.lang.String)
	 */
	@Override
	public void accountDeleted(String tenantId, String userId)
			throws ChangedListenerException {

		UserMapper mapper = null;
		
		try {
			// The mapper acts as the session user, or as "melmelor" when no session user exists.
			mapper = getUserMapper(tenantId, getLoginUser());
			// Looks up by the bare user ID, since a deleted account arrives without an Account
			// object.
			UserBaseModel model = mapper.select(userId);
			
			// As in accountAdded, no user record means nothing is written.
			if (model != null) {
				model.setAccountFlag("0");
				mapper.update(model);
			}
		
		} catch (DataStoreApplicationException e) {
			throw new ChangedListenerException(e);
		} catch (AccessSecurityException e) {
			throw new ChangedListenerException(e);
		} finally {
			try {
				// A MapperException from close is ignored, so an exception already thrown in the
				// try still propagates unchanged.
				if (mapper != null && !mapper.isClosed()) {
					mapper.close();
				}
			} catch (MapperException e) {
			}
		}
	}

	/**
	 * アカウントが更新された時の処理を行う。
	 * @see jp.co.eldeto.foundation.security.account.AccountChangedListener#accountUpdated(java.lang.String, jp.co.eldeto.foundation.security.account.Account)
	 */
	@Override
	public void accountUpdated(String tenantId, Account account){
		// 無処理
	}

	/**
	 * アカウントロールが追加された時の処理を行う。
	 * @see jp.co.eldeto.foundation.security.account.AccountChangedListener#accountRoleAdded(java.lang.String, java.lang.String, jp.co.eldeto.foundation.security.account.AccountRole)
	 */
	@Override
	public void accountRoleAdded(String tenantId, String userId, AccountRole accountRole) {
		// 無処理
	}

	/**
	 * アカウントロールが削除された時の処理を行う。
	 * @see jp.co.eldeto.foundation.security.account.AccountChangedListener#accountRoleDeleted(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void accountRoleDeleted(String tenantId, String userId, String role) {
		// 無処理
	}

	/**
	 * アカウントロールが更新された時の処理を行う。
	 * @see jp.co.eldeto.foundation.security.account.AccountChangedListener#accountRoleUpdated(java.lang.String, java.lang.String, jp.co.eldeto.foundation.security.account.AccountRole)
	 */
	@Override
	public void accountRoleUpdated(String tenantId, String userId, AccountRole accountRole) {
		// 無処理
	}

	
	/**
	 * DB接続用のUserMapperを取得する。
	 * 
	 * @param tenant グループID
	 * @param user 操作ユーザ
	 * @return DB接続用ユーザマッパー
	 * 
	 * @throws DataStoreApplicationException マッパー作成中に障害が発生した場合。
	 */
	@SuppressWarnings("static-access")
	private UserMapper getUserMapper(String tenant, String user) throws DataStoreApplicationException{
		// A new factory is obtained on every call, and each listener call gets its own mapper that
		// it closes itself.
		MapperFactory factory = MapperFactory.newInstance();
		// The mapper is bound to the USER entity of the data store application, the tenant and the
		// acting user; the cast fails with ClassCastException if the factory returns another
		// mapper type.
		return (UserMapper)factory.createMapper(
				DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, tenant, user);
	}
	
	/**
	 * ログインユーザを取得する。
	 * セッションにユーザが無い場合は "melmelor" を返す。
	 * 
	 * @return ログインユーザ。
	 * 
	 * @throws AccessSecurityException ログインユーザ取得中に障害が発生した場合。
	 */
	private String getLoginUser() throws AccessSecurityException{
		AccessSecurityManager securityManager = AccessSecurityManager.getInstance();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		
		// The session user counts only when it is non-null and non-empty; an empty string falls
		// back to the fixed name below.
		if(sessionInfo != null && sessionInfo.getUser() != null && sessionInfo.getUser().length() > 0){
			return sessionInfo.getUser();
		} else {
			return "melmelor";
		}
	}
}

/*
 * Shared base for the web-service auth modules, supplying the authorization, login and
 * account-password lookup steps that the concrete modules reuse. Subclasses implement
 * authentication by calling getPasswordByAccountManager, which also tags the security log context,
 * and then compare the stored password with the request's credential. authorization grants an
 * operation when some current access entry of the user names both the service and the operation.
 * login forces a session for the user in the login group. Failures are reported by throwing
 * exceptions, not by returning false.
 */
package jp.co.eldeto.foundation.web_service.auth.impl;

import java.util.Date;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.foundation.security.web_service.WSAccess;
import jp.co.eldeto.foundation.security.web_service.WSAccessManager;
import jp.co.eldeto.foundation.web_service.auth.WSAuthModule;
import jp.co.eldeto.foundation.web_service.auth.WSUserInfo;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthorizationException;
import jp.co.eldeto.foundation.web_service.auth.exception.LoginException;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.util.WSAuthMessageBundle;

public abstract class AbstractStandardWSAuthModule implements WSAuthModule {
	
	
	
	private static final Logger _logger = Logger.getLogger();
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @param serviceName String
	 * @param operationName String
	 * @return boolean
	 * @throws AuthorizationException
	 */
	@Override
	public boolean authorization(WSUserInfo wsUserInfo, String serviceName, String operationName) throws AuthorizationException {
		
		// 認可処理
		WSAccess[] forgivenWSOperations;
		try {
		    // Access entries are scoped to the user's login group and filtered to those valid at
		    // the current moment; a lookup failure surfaces as AuthorizationException with the
		    // cause kept.
		    WSAccessManager manager = new WSAccessManager(wsUserInfo.getLoginGroupID());
		    forgivenWSOperations = manager.getWSAccessesByUser(wsUserInfo.getUserID(),new Date());
		} catch (AccessSecurityException e) {
			throw new AuthorizationException(e);
		}
		
		
		// A grant needs both names to be equal, compared case-sensitively: entries (OrderService,
		// list) and (UserService, get) grant UserService#get but not OrderService#get. A null
		// serviceName or operationName never matches, so the loop ends in the exception below and
		// the method never returns false.
		for(WSAccess wsAccessModel : forgivenWSOperations) {
			if(! wsAccessModel.getWSName().equals(serviceName)){
				continue;
			}
			
			if(wsAccessModel.getWSOperation().equals(operationName)) {
				return true;
			}
		}
		
		throw new AuthorizationException("No access authority for web service operation: " + serviceName + "#" + operationName + "()");
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @return boolean
	 * @throws LoginException
	 */
	@Override
	public boolean login(WSUserInfo wsUserInfo) throws LoginException {
		try {
			AccessSecurityManager accessSecurityManager = AccessSecurityManager.getInstance();
			
			// No password is set on this request; checking the credential is done by
			// authentication, not here.
			LoginRequestInfo loginRequestInfo = accessSecurityManager.createLoginRequestInfo("user");
			loginRequestInfo.setUser(wsUserInfo.getUserID());
			loginRequestInfo.setLoginGroup(wsUserInfo.getLoginGroupID());
			
			int status = accessSecurityManager.forceLogin(loginRequestInfo);
			
			// 3: 強制ログイン成功
			if (status == 3) {
				_logger.trace("Login SUCCEED -> {}@{}", wsUserInfo.getUserID(), wsUserInfo.getLoginGroupID());
				
				return true;
			}
			

			// エラーメッセージの取得
			String key = "access.security.certification.log." + status;
			String msg = AccessSecurityMessageBundle.getMessage(WSAuthMessageBundle.getMessageBundleDefaultLocale(), key);
			_logger.trace("Login FAILED -> {}@{}, status={}", wsUserInfo.getUserID(), wsUserInfo.getLoginGroupID(), status);
			
			LoginException ex = new LoginException(msg);
			throw ex;
			
		} catch (NoFilterException e) {
			// Security failures are wrapped with their cause, so callers only ever see
			// LoginException.
			LoginException ex = new LoginException(e);
			throw ex;
		} catch (AccessSecurityException e) {
			LoginException ex = new LoginException(e);
			throw ex;
		}
		
	}
	
	
	
	/**
	 * 
	 * @param loginGroupID String
	 * @param userID String
	 * @return String
	 * @throws AccessSecurityException
	 */
	protected String getPasswordByAccountManager(String loginGroupID, String userID) throws AccessSecurityException {
		
		// for SecurityLog
		setMDC4SecurityLog(loginGroupID, userID);
		
		// アカウントの取得
		AccountManager am = new AccountManager(loginGroupID);
		// The checks run in a fixed order: existence, license, validity end date, then lock. The
		// first failure throws AccessSecurityException with a prefix such as "taro@sales", and
		// only an account passing all four yields its stored password.
		Account account = am.getAccount(userID);
		
		String userAndGroup = "\"" + userID + "@" + loginGroupID + "\""; // エラーメッセージ用接頭辞に使う

		// アカウント存在チェック
		if (account == null) {
			throw new AccessSecurityException(userAndGroup + " is not registered.");
		}
		
		// ライセンス登録チェック
		LicenseManager lm = new LicenseManager(loginGroupID);
		if (!lm.isRegisteredAccountLicense(userID)) {
			throw new AccessSecurityException(userAndGroup + " has no license.");
		}
		
		// アカウント有効期限チェック
		if (account.getValidEndDate().getTime() < new Date().getTime()) {
			// The comparison is in milliseconds: an end date strictly before now rejects the
			// account, while an end date equal to the current millisecond still passes.
			throw new AccessSecurityException(userAndGroup + " is expired.");
		}
		
		// アカウントロックチェック
		if (account.isLock()) {
			throw new AccessSecurityException(userAndGroup + " is locked.");
		}
		String passwordOnServer = account.getPassword();
		
		return passwordOnServer;
	}
	
	
	
	
	/**
	 * SecurityログセットアップMDCメソッド
	 * @param loginGroupID 入力
	 * @param userID 入力
	 */
	protected void setMDC4SecurityLog(String loginGroupID, String userID) {
		// Group and account go into the logging MDC of the current thread, so later security log
		// lines carry them; this method does not remove them afterwards.
		MDC.put("security.id.group", loginGroupID);
		MDC.put("security.id.account", userID);
	}

	
	
	
	
}

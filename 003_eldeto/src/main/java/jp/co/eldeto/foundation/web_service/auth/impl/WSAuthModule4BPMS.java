/*
 * WSSE variant for clients whose WSSE Username packs the login group and the user ID into one
 * string, split by a configurable separator. init parses the token through the parent, splits the
 * username and keeps the resulting WSUserInfo in a thread-local. authentication, authorization and
 * login then ignore the WSUserInfo they are passed and use that converted one. init must therefore
 * run on the same thread before the other three, or they get null. Expiry and replay checks are
 * inherited unchanged from the parent's check.
 */
package jp.co.eldeto.foundation.web_service.auth.impl;

import java.util.Iterator;
import java.util.StringTokenizer;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.web_service.auth.WSUserInfo;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationBadElementsException;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationException;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthorizationException;
import jp.co.eldeto.foundation.web_service.auth.exception.LoginException;
import jp.co.eldeto.foundation.web_service.util.impl.WSAuthDigestGenerator4WSSE;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.context.MessageContext;

public class WSAuthModule4BPMS extends WSAuthModule4WSSE {
	
	
	
	private static final Logger _logger = Logger.getLogger();
	
	
	/**
	 * With the default single backslash, a Username of sales\taro yields group sales and user
	 * taro. The value is used as a StringTokenizer delimiter set, so each of its characters splits
	 * on its own.
	 */
	private String usernameSeparator = "\\";
	
	
	/**
	 * Holds the user derived in init for each request thread; the next init on that thread
	 * overwrites it, and nothing here clears it.
	 */
	private ThreadLocal<WSUserInfo> convertedWSUserInfoThreadLocal = new ThreadLocal<WSUserInfo>();
	
	
	
	@Override
	public String getAuthType() {
		return "BPMS";
	}
	
	
	
	/**
	 * 
	 * @param configuration OMElement
	 */
	@Override
	public void setConfiguration(OMElement configuration) {
		_logger.trace("configuration: {}", configuration);
		
		
		// Unlike the parent, this version does not build the replay map; the map is created lazily
		// on the first check, using the expireSeconds value at that time.
		Iterator<OMElement> childParamIterator = configuration.getChildElements();
		while(childParamIterator.hasNext()) {
			
			OMElement childElement = childParamIterator.next();
			
			
			String localName = childElement.getLocalName();
			if("expire".equals(localName)) {
				// expire is parsed with Integer.parseInt, so non-numeric text or a number outside
				// int range throws NumberFormatException. Unknown child elements are ignored.
				this.expireSeconds = Integer.parseInt(childElement.getText());
				
				_logger.debug("expireSeconds: {}", expireSeconds);
			}
			else if("usernameSeparator".equals(localName)) {
				this.usernameSeparator = childElement.getText();
				
				_logger.debug("usernameSeparator: {}", usernameSeparator);
			}
			
		}
		
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @param msgContext MessageContext
	 * @throws AuthenticationBadElementsException
	 */
	@Override
	public void init(WSUserInfo wsUserInfo, MessageContext msgContext) throws AuthenticationBadElementsException {
		// サーバーに届いたWS-Security構造のデータを取得する
		// 親クラスのメソッドを呼び出す
		super.init(wsUserInfo, msgContext);
		
		// The parent's init has just stored the parsed token for this thread, so this reads the
		// model for the current request.
		WsseModel wsse = super.getCurrentThreadWsseModel();
		
		try {
			// If the username cannot be split, init ends with AuthenticationBadElementsException
			// and this thread's converted user is not replaced.
			WSUserInfo convertedWSUserInfo =  convertWsseModelToWSUserInfo(wsse);
			
			convertedWSUserInfoThreadLocal.set(convertedWSUserInfo);
		} catch(AuthenticationBadElementsException abee) {
			throw abee;
		}
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @return boolean
	 * @throws AuthenticationException
	 */
	@Override
	public boolean authentication(WSUserInfo wsUserInfo) throws AuthenticationException {
		
		WsseModel wsse = super.getCurrentThreadWsseModel();
		
		WSUserInfo convertedWSUserInfo = convertedWSUserInfoThreadLocal.get();
		
		
		String passwordDigestOnServerSide;
		
		try {
			// The account is looked up by the split group and user, but the digest below is
			// rebuilt from the full raw Username. The client must therefore have computed its
			// digest over the combined string, including the group and the separator.
			String passwordOnServerSide = super.getPasswordByAccountManager(convertedWSUserInfo.getLoginGroupID(), convertedWSUserInfo.getUserID());
			
			
			// ユーザー名・暗号化済パスワード等から、AuthDigestを復元
			String wsseValueOnServerSide = WSAuthDigestGenerator4WSSE.createWsseAuthString(wsse.getUsername(), passwordOnServerSide, wsse.getNonceBase64Decoded(), wsse.getCreated());
			
			
			passwordDigestOnServerSide = super.extractFromWsseAuthString(wsseValueOnServerSide, super.pattern4PasswordDigest);
		}
		catch (Exception e) {
			// A failure while fetching the account, rebuilding the digest or finding
			// PasswordDigest in the rebuilt string becomes AuthenticationException.
			throw new AuthenticationException(e);
		}
		
		
		// The match below is exact string equality of the two Base64 digest texts; a mismatch
		// throws, so true is the only return value.
		_logger.trace("authentication: passwordDigestOnServerSide = {}", passwordDigestOnServerSide);
		_logger.trace("authentication: wsse.getPasswordDigest()   = {}", wsse.getPasswordDigest());
		
		
		// クライアントのAuthDigest(PasswordDigest)と、サーバーで復元したPasswordDigestの一致チェック
		if (passwordDigestOnServerSide.equals(wsse.getPasswordDigest())) {
			return true;
		}
		else {
			throw new AuthenticationException("Illegal PasswordDigest.");
		}
		
	}
	
	
	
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
		// The passed wsUserInfo is ignored; the group and user split out in init decide which
		// access entries apply.
		WSUserInfo convertedWSUserInfo = convertedWSUserInfoThreadLocal.get();
		
		return super.authorization(convertedWSUserInfo, serviceName, operationName);
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @return boolean
	 * @throws LoginException
	 */
	@Override
	public boolean login(WSUserInfo wsUserInfo) throws LoginException {
		// As with authorization, the forced login is done for the converted user from init, not
		// for the argument.
		WSUserInfo convertedWSUserInfo = convertedWSUserInfoThreadLocal.get();
		
		return super.login(convertedWSUserInfo);
	}
	

	
	
	
	private WSUserInfo convertWsseModelToWSUserInfo(WsseModel wsse) throws AuthenticationBadElementsException {
		
		String loginGroupID;
		String userID;
		
		try {
			// StringTokenizer skips empty tokens and ignores any after the second. With the
			// default separator, sales\taro gives (sales, taro) and a\b\c gives (a, b). A bare
			// taro fails at the second nextToken with NoSuchElementException, which is wrapped
			// below.
			StringTokenizer st = new StringTokenizer(wsse.getUsername(), usernameSeparator);
			
			loginGroupID = st.nextToken();
			_logger.trace("loginGroupID: {}", loginGroupID);
			
			userID = st.nextToken();
			_logger.trace("userID: {}", userID);
			
		} catch(RuntimeException re) {
			String msg = "Could not separate to loginGroupID and userID. (separator=\"" + usernameSeparator + "\")";
			throw new AuthenticationBadElementsException(msg, re);
		}
		
		
		WSUserInfo userInfo = new WSUserInfo();
		
		userInfo.setLoginGroupID(loginGroupID);
		userInfo.setUserID(userID);
		// The password field carries the client's Base64 PasswordDigest, not a plain password, and
		// the auth type is recorded as BPMS.
		userInfo.setPassword(wsse.getPasswordDigest());
		userInfo.setAuthType(this.getAuthType());
		
		
		return userInfo;
	}

	
	
}

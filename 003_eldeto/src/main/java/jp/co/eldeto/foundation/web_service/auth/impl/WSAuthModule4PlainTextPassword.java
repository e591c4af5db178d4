/*
 * Authenticates a request by comparing the plain password the client sends with the password
 * stored for the account. init, check and setConfiguration do nothing beyond logging, so no
 * per-thread state is kept and no expiry or replay checks apply. authorization and login come
 * unchanged from the base class. authentication signals success only by returning true and every
 * failure by throwing.
 */
package jp.co.eldeto.foundation.web_service.auth.impl;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.web_service.auth.WSUserInfo;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationBadElementsException;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationException;
import jp.co.eldeto.foundation.web_service.auth.exception.CheckException;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.context.MessageContext;

public class WSAuthModule4PlainTextPassword extends AbstractStandardWSAuthModule {
	
	
	
	private static final Logger _logger = Logger.getLogger();
	
	
	
	/**
	 * 
	 * @return String
	 */
	@Override
	public String getAuthType() {
		return "PlainTextPassword";
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @param msgContext MessageContext
	 * @throws AuthenticationBadElementsException
	 */
	@Override
	public void init(WSUserInfo wsUserInfo, MessageContext msgContext) throws AuthenticationBadElementsException {
		// nop
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @param msgContext MessageContext
	 * @return boolean
	 * @throws CheckException
	 */
	@Override
	public boolean check(WSUserInfo wsUserInfo, MessageContext msgContext) throws CheckException {
		// nop
		return true;
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @return boolean
	 * @throws AuthenticationException
	 */
	@Override
	public boolean authentication(WSUserInfo wsUserInfo) throws AuthenticationException {
		
		String authExpMsg = "Illegal Password.";
		
		String loginGroupID = wsUserInfo.getLoginGroupID();
		String userID = wsUserInfo.getUserID();
		String password = wsUserInfo.getPassword();
		
		String serverPassword = null;
		try {
			// The account checks for registration, license, expiry and lock run first, so an
			// unusable account fails with the wrapped AccessSecurityException before any password
			// is compared.
			serverPassword = super.getPasswordByAccountManager(loginGroupID, userID);
		} catch (AccessSecurityException e) {
			throw new AuthenticationException(e);
		}
		
		
		// Only the group and the user are traced; neither password is logged.
		_logger.trace("authentication: loginGroupID   = {}", loginGroupID);
		_logger.trace("authentication: userID         = {}", userID);
		
		
		// Equality is exact and case-sensitive, and two nulls count as a match. A request with no
		// password succeeds for an account whose stored password is null, while null against a
		// stored value fails.
		if(password != null){ // Not null
			if(password.equals(serverPassword)){
				return true;
			}
			else {
				throw new AuthenticationException(authExpMsg);
			}
		}
		else { // null
			if(serverPassword == null) {
				return true;
			}
			else {
				throw new AuthenticationException(authExpMsg);
			}
		}
		
	}
	
	
	
	/**
	 * 
	 * @param configuration OMElement
	 */
	@Override
	public void setConfiguration(OMElement configuration) {
		_logger.trace("configuration: {}", configuration);
		
	}
	
	
}

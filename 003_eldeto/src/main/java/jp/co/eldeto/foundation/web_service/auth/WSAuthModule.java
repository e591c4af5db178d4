package jp.co.eldeto.foundation.web_service.auth;

import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationBadElementsException;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationException;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthorizationException;
import jp.co.eldeto.foundation.web_service.auth.exception.CheckException;
import jp.co.eldeto.foundation.web_service.auth.exception.LoginException;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.context.MessageContext;

/**
 * Contract for a web service authentication scheme. The implementations here expect init to run
 * before check, authentication, authorization and login on the same thread, since per-request
 * state is held in thread locals.
 */
public interface WSAuthModule {
	
	
	
	/**
	 * 
	 * @return String
	 */
	public String getAuthType();
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @param msgContext MessageContext
	 * @throws AuthenticationBadElementsException
	 */
	public void init(WSUserInfo wsUserInfo, MessageContext msgContext) throws AuthenticationBadElementsException;
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @param msgContext MessageContext
	 * @return boolean
	 * @throws CheckException
	 */
	public boolean check(WSUserInfo wsUserInfo, MessageContext msgContext) throws CheckException;
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @return boolean
	 * @throws AuthenticationException
	 */
	public boolean authentication(WSUserInfo wsUserInfo) throws AuthenticationException;
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @param serviceName String
	 * @param operationName String
	 * @return boolean
	 * @throws AuthorizationException
	 */
	public boolean authorization(WSUserInfo wsUserInfo, String serviceName, String operationName) throws AuthorizationException;
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @return boolean
	 * @throws LoginException
	 */
	public boolean login(WSUserInfo wsUserInfo) throws LoginException;
	
	
	
	/**
	 * 
	 * @param configuration OMElement
	 */
	public void setConfiguration(OMElement configuration);
	
	
	
}

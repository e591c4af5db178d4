/*
 * Wraps a plain UserCertificationListener so it fits the ExtendsUserCertificationListener
 * contract, and forwards every doCertification call with the same arguments.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.certification.ExtendsUserCertificationListener;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.UserCertificationListener;

public class UserCertificationListenerAdapter implements ExtendsUserCertificationListener {
	private UserCertificationListener instance;
	
	public UserCertificationListenerAdapter( UserCertificationListener instance, ClassInfo info ) {
		this.instance = instance;
		// init runs in the constructor, so the listener is configured from its node before any
		// certification result reaches it.
		this.instance.init( AccessSecurityUtil.createInitParamMap( info.getNode() ) );
	}

	public void doCertification( int certificationResult, LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response ) {
		this.instance.doCertification( certificationResult, loginInfo, user, request, response );
	}
}

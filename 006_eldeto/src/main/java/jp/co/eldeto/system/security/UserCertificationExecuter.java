/*
 * Operations for one configured certification: check a login with validate, certify it to an int
 * result, and pass such a result on to the registered listeners.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.certification.LoginInfo;

public interface UserCertificationExecuter {

	/**
	 * certificationResult is the int produced by certification; the listeners receive it alongside
	 * the same login, account and request.
	 */
	public void callUserCertificationListener( int certificationResult, LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response );

	public int certification( LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response );

	public boolean validate( LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response );
}

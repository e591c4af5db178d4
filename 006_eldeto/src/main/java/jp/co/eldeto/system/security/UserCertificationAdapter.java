/*
 * Wraps a plain UserCertification so it can be used where an ExtendsUserCertification is expected,
 * and forwards every certification call to the wrapped object with the same arguments and result.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.certification.ExtendsUserCertification;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.UserCertification;

public class UserCertificationAdapter implements ExtendsUserCertification {

	UserCertification instance;

	public UserCertificationAdapter( UserCertification instance, ClassInfo certificationInfo ) {
		this.instance = instance;
		// The wrapped object is initialised once, here, from its configuration node, so it is
		// ready before the first certification call.
		this.instance.init( AccessSecurityUtil.createInitParamMap( certificationInfo.getNode() ) );
	}

	public int certification( LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response ) {
		return instance.certification( loginInfo, user, request, response );
	}
}

/*
 * Adapts a plain UserPageProvider to the ExtendsUserPageProvider contract. The wrapped provider is
 * initialised once from its configuration node, and each page lookup asks it for a URL string that
 * is turned into a PageUrl.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.certification.ExtendsUserPageProvider;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.foundation.security.certification.UserPageProvider;

public class UserPageProviderAdapter implements ExtendsUserPageProvider {
	private UserPageProvider instance;

	public UserPageProviderAdapter( UserPageProvider instance, ClassInfo info ) {
		this.instance = instance;
		this.instance.init( AccessSecurityUtil.createInitParamMap( info.getNode() ) );	
	}
	public PageUrl getInitalPage( LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response ) {
		// loginInfo is not passed on; the plain provider works only from the session and the
		// request.
		String url = instance.getInitalPage( sessionInfo, request, response );
		// A null or empty URL gives null instead of a PageUrl. For example, "" returns null, while
		// "/top" returns a PageUrl for "/top".
		if( url != null && url.length() > 0 ) {
			return new PageUrl( url );
		} else {
			return null;
		}
	}

	public PageUrl getMainPage( LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response ) {
		// Same conversion as the initial page, applied to the main page.
		String url = instance.getMainPage( sessionInfo, request, response );
		if( url != null && url.length() > 0 ) {
			return new PageUrl( url );
		} else {
			return null;
		}
	}
}

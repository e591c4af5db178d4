/*
 * Sets the request's character encoding from the security session before the rest of the chain
 * runs, so later reads of parameters decode with the session's encoding. When there is no session,
 * or its encoding is null or empty, the container's setting stays in effect. Security and
 * unsupported-encoding failures are wrapped in ExtendedServletException, and the chain does not
 * run.
 */
package jp.co.eldeto.foundation.security.filter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jdk.util.charset.CharacterSetManager;
import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * リクエストの文字エンコーディングを指定するフィルター。<br>
 * <br>
 */
public class RequestCharacterEncodingFilter extends AbstractFilter {

	/**
	 * セッション情報より、サーブレットリクエストの文字コードを設定します。<br>
	 * <br>
	 */
	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
			throws ServletException, IOException {
		
		HttpServletRequest request = (HttpServletRequest)servletRequest;
		HttpServletResponse response = (HttpServletResponse)servletResponse;
		
		try{
			AccessSecurityManager asm = AccessSecurityManager.getInstance();
			SessionInfo sessionInfo = asm.getSessionInfo(request, response);
			if(sessionInfo != null) {
				// ***** 文字エンコーディング設定
				String encoding = sessionInfo.getEncoding();
				if ((encoding != null)&&(encoding.length() > 0)){
					// The session's encoding name is converted to its JDK name; this must happen
					// before anything reads parameters or the body, since the servlet API ignores
					// a later call.
					servletRequest.setCharacterEncoding(CharacterSetManager.toJDKName(encoding));
				}
			}
		}catch(AccessSecurityException ase){
			throw new ExtendedServletException(ase.getMessage(), ase);
		}catch(UnsupportedEncodingException uee){
			throw new ExtendedServletException(uee.getMessage(), uee);
		}
		
		// ***** フィルタ処理を継続
		filterChain.doFilter(servletRequest, servletResponse);
	}

}

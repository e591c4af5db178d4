/*
 * Servlet filter that lets the rest of the chain handle the request and afterwards asks
 * AccessSecurityManager to log out the request's user. The logout sits in a finally block, so it
 * runs even when the chain throws. Any exception from logout is written to the debug log and
 * swallowed, so the chain's own exception, if any, is the one that propagates.
 */
package jp.co.eldeto.foundation.security.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.AccessSecurityManager;

/**
 * リクエストの処理後に強制的にログアウト処理を行うフィルタです。<br>
 * <br>
 */
public class ForceLogoutFilter implements Filter {
	private static final Logger logger = Logger.getLogger();

	public ForceLogoutFilter(){
	}
	
	/**
	 * 初期化を行います。<br>
	 */
	public void init(final FilterConfig filterConfig) throws ServletException{
	}

	/**
	 * 後続の処理を実行した後、ログアウト処理を行います。<br>
	 * ログアウト処理で発生した例外はデバッグログに出力します。<br>
	 */
	public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
			throws IOException, ServletException {

		try{
			chain.doFilter(request, response);
		}finally{
			try{
				final AccessSecurityManager manager = AccessSecurityManager.getInstance();
				
				manager.logout((HttpServletRequest)request, (HttpServletResponse)response);
				
			}catch(Exception ee){
				logger.debug(ee.getMessage(), ee);
			}
		}
	}

	/**
	 * なにも行いません。<br>
	 */
	public void destroy(){}
}

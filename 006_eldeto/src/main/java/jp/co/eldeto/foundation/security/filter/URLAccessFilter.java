/*
 * Refuses requests whose URL matches patterns configured per login type and forwards them to the
 * no-permission error page, passing all others down the chain. init copies two kinds of pattern
 * arrays from the handler's filter config, servlet-style URL patterns and regular expressions,
 * into maps keyed "super", "group" and "user". doFilter rebuilds the request URL and picks the
 * keys to test from the session mode and login type. isMatchingPattern then tries both pattern
 * kinds for a key.
 */
package jp.co.eldeto.foundation.security.filter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.ExtendedParameterHttpServletRequestWrapper;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.system.security.AccessSecurityHandler;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.FilterPatternInfo;
import jp.co.eldeto.system.security.SessionInfoImpl;

/**
 * URLを直接指定した場合のアクセスコントロール
 * 
 *
 */
public class URLAccessFilter implements Filter {
	/**
	 * URLパターンのマッピング
	 */
	private Map urlPattern = new HashMap();
	
	/**
	 * 正規表現パターンのマッピング
	 */
	private Map regexpPattern = new HashMap();
	
	/**
	 * ID(URL)区切り文字
	 */
	private static final String ID_URL_DELIMITER = "/";
	
	/**
	 * ワイルドカード
	 */
	private static final String ID_WILDCARD = "*";

	/**
	 * 正規表現パターンへ変換するための文字列(.+)
	 */
	private static final String ID_REGEXP = "(.+)";
	
	/**
	 * DOT
	 */
	private static final String ID_DOT = ".";

	/**
	 * 初期化
	 */
	public void init(FilterConfig config) throws ServletException{
		// The three FilterPatternInfo objects are read once here, so pattern changes in the config
		// take effect only after the filter is re-initialised.
		AccessSecurityHandler handler = AccessSecurityHandlerBuilder.getInstance();
		jp.co.eldeto.system.security.FilterConfig filterConfig = handler.getFilterConfig();
		FilterPatternInfo systemFilterPattern = filterConfig.getSystemFilter();
		FilterPatternInfo groupFilterPattern = filterConfig.getLoginGroupFilter();
		FilterPatternInfo userFilterPattern = filterConfig.getUserFilter();
		
		// These keys must match the literals passed to isMatchingPattern in doFilter, or that
		// lookup finds nothing and the key never matches.
		regexpPattern.put("super", systemFilterPattern.getRegexpPattern());
		regexpPattern.put("group", groupFilterPattern.getRegexpPattern());
		regexpPattern.put("user", userFilterPattern.getRegexpPattern());		
		
		
		urlPattern.put("super", systemFilterPattern.getUrlPattern());
		urlPattern.put("group", groupFilterPattern.getUrlPattern());
		urlPattern.put("user", userFilterPattern.getUrlPattern());		
	}
	
	/**
	* 処理を行う
	*/
	public void doFilter(ServletRequest request,
			ServletResponse response,
			FilterChain chain) throws ServletException,
			IOException {
		try {
			// The session mode, not just the session info, decides which branch below runs.
			AccessSecurityManager manager = AccessSecurityManager.getInstance();
			SessionInfo sessionInfo = manager.getSessionInfo((HttpServletRequest)request, (HttpServletResponse)response);
			int mode = manager.getSessionMode(sessionInfo);
			
			// The request URL, including scheme and host, is built from the decoded, normalised
			// request path and matched, so URL patterns match anywhere inside it and regexp
			// patterns are anchored after a leading "(.+)".
			HttpServletRequest httpRequest = (HttpServletRequest)request;
			String pathInfo = httpRequest.getPathInfo();
			String requestUrl = httpRequest.getScheme() + "://" + httpRequest.getServerName() + ":" + httpRequest.getServerPort()
					+ httpRequest.getContextPath() + httpRequest.getServletPath() + (pathInfo == null ? "" : pathInfo);
			
			// Stays false unless a tested key matches, so any branch that matches nothing lets the
			// request through.
			boolean isPermissionError = false;
			try {
				// In mode CR_SESSION_LOGON the patterns of the login type itself are allowed: a
				// "group" login is refused only "super" URLs, a "user" login is refused "super" and
				// "group" URLs; any other login type is refused nothing.
				if (mode == SecurityConstraint.CR_SESSION_LOGON) {

					if (sessionInfo.getLoginType().equals("group")) { 
						if (isMatchingPattern("super", requestUrl) == true) {
							isPermissionError = true;
						}
						
					} else if (sessionInfo.getLoginType().equals("user")) {
						
						if (isMatchingPattern("super", requestUrl) == true 
								|| 
							isMatchingPattern("group", requestUrl) == true) {
							
							isPermissionError = true;
						}
					}
					
				} else {
					// Any mode other than CR_SESSION_LOGON tests all three keys, so a URL listed
					// under any login type is refused.
					if (isMatchingPattern("super", requestUrl) == true 
							||
						isMatchingPattern("group", requestUrl) == true
							|| 
						isMatchingPattern("user", requestUrl) == true) {
						
						isPermissionError = true;
					}
				}
			} catch (Exception ex) {
				// Failures during matching surface as a ServletException.
				throw new ServletException(ex);
			}			
			
			if (isPermissionError == true) {
				// In mode CR_SESSION_TIMEOUT a SessionInfoImpl is built before forwarding to the
				// error page; the instance itself is not kept.
				if (mode == SecurityConstraint.CR_SESSION_TIMEOUT) {
					// 拒否モードの場合はダミーのセッション情報を生成する
					new SessionInfoImpl(((HttpServletRequest)request), ((HttpServletResponse)response));
				}
				
				// Forwards to the error page for CR_NO_PERMISSION with its parameters merged into
				// the request, and returns without calling the rest of the chain.
				PageUrl url = manager.getErrorPageUrl(SecurityConstraint.CR_NO_PERMISSION, (HttpServletRequest)request, (HttpServletResponse)response);
				// The dispatcher resolves the error page URL relative to the current request.
				RequestDispatcher rd = request.getRequestDispatcher(url.getUrl());
				// The wrapper adds the error page's parameter map to the request the error page
				// sees.
				rd.forward(new ExtendedParameterHttpServletRequestWrapper((HttpServletRequest)request, url.getParameterMap()), response);
				
				return;
			} else {
				// Only requests that no tested pattern matched reach the rest of the chain.
				chain.doFilter(request, response);
				
				return;
			}		
						
		} catch (ServletException sex) {
			// ServletExceptions are rethrown unchanged so they are not wrapped a second time
			// below.
			throw sex;
			
		} catch (Exception ex) {
			// Other failures, including the casts to HTTP types on a non-HTTP request and
			// IOExceptions from forward, are wrapped in a ServletException.
			throw new ServletException(ex);
		}
	}
	
	/**
	 * RequestUrlのパターンマッチングを行う<br>
	 * @param logintype ログインタイプ（パターンマッピングのキー）
	 * @param requestUrl リクエストURL
	 */
	private boolean isMatchingPattern(String logintype, String requestUrl) throws Exception {
		// The regexp patterns are tried only when no URL pattern matched, because || stops at the
		// first true.
		if (isMatchingUrlPattern(logintype, requestUrl) == true ||
			isMatchingRegexpPattern(logintype, requestUrl) == true) {
			return true;		
		}

		return false;
	}
	
	/**
	 * URLパターンでRequestUrlのパターンマッチングを行う<br>
	 * @param logintype ログインタイプ（パターンマッピングのキー）
	 * @param requestUrl リクエストURL
	 */
	private boolean isMatchingUrlPattern(String logintype, String requestUrl) {
		// A null array means the key was never put, and the key then matches nothing.
		String[] urlPatterns = (String [])urlPattern.get(logintype);
		boolean isMatch = false;
		
		//マッピングのkey(logintype)が存在しない場合
		if (urlPatterns == null){
			return false;
		}
		
		try {
			// The loop does not stop at a match and checks every entry; the result is the same.
			for(int i = 0; i < urlPatterns.length; i++){
				String pattern = urlPatterns[i];
			
				//ワイルドカード"/*"で終了するパターンをチェックする
				int index = pattern.lastIndexOf(ID_URL_DELIMITER + ID_WILDCARD);
				if (index >= 0) {
					pattern = pattern.substring(0, index+1);
					
					//url-patternの最初に '/' がない場合は追加しておく
					if (pattern.substring(0, 1).equals(ID_URL_DELIMITER) != true) {
						pattern = ID_URL_DELIMITER + pattern;
					}
					
					//requestUrlにマッチングしたらそのpatternでリクエストしたって事
					if (requestUrl.indexOf(pattern) >= 0) {
						isMatch = true;				
					}
				} else {
					//ワイルドカード"*."で始まるパターンをチェックする
					index = pattern.lastIndexOf(ID_WILDCARD + ID_DOT);
					if (index >= 0) {
						pattern = pattern.substring(index + 1, pattern.length());
					
						if (requestUrl.indexOf(pattern) >= 0) {
							isMatch = true;				
						}				
					} else if (pattern.length() > 0) {
						//完全一致のパターンをチェックする
						if (pattern.startsWith(ID_URL_DELIMITER) != true) {
							pattern = ID_URL_DELIMITER + pattern;
						}
						
						if (requestUrl.endsWith(pattern)) {
							isMatch = true;
						}
					}
				}
			}
		} catch(Exception ex) {
			return false;
		}
		
		return isMatch;
	}

	
	/**
	 * 正規表現パターンでRequestUrlのパターンマッチングを行う<br>
	 * @param logintype ログインタイプ（パターンマッピングのキー）
	 * @param requestUrl リクエストURL
	 */
	private boolean isMatchingRegexpPattern(String logintype, String requestUrl) {
		String[] regexpPatterns = (String [])regexpPattern.get(logintype);
		boolean isMatch = false;
		
		//マッピングのkey(logintype)が存在しない場合
		if (regexpPatterns == null){
			return false;
		}
		
		try {
			for(int i = 0; i < regexpPatterns.length; i++){
				String regexpPattern = regexpPatterns[i];
				// An empty entry throws on substring(0, 1), and the catch below turns that into
				// false for the whole key.
				if (regexpPattern.substring(0, 1).equals(ID_URL_DELIMITER) != true) {
					regexpPattern = ID_URL_DELIMITER + regexpPattern;
				}
				
				// With matches(), the leading "(.+)" lets at least one character precede the
				// pattern; "/admin/.*\.do" becomes "(.+)/admin/.*\.do", which must run to the end
				// of the URL.
				String regexp = ID_REGEXP + regexpPattern;
	
				// Patterns are compiled on every request; an invalid expression throws and the key
				// yields false.
				Pattern pattern = Pattern.compile(regexp);
				Matcher matcher = pattern.matcher(requestUrl);
	
				if (matcher.matches()) {
					isMatch = true;
					break;
				}
			}
		} catch(Exception ex) {
			return false;
		}
		
		return isMatch;
	}
	
	
	/**
	 * 終了処理を行う
	 * 
	 */
	public void destroy() {
		// After destroy the maps are gone, so init must run again before doFilter.
		regexpPattern = null;
		urlPattern = null;
	}
}

/*
 * Hands the rest of the chain a CharacterEncodingManagementHttpServletResponse instead of the
 * original response, so later code gets session-based charset handling when it calls getWriter.
 * The wrapper's default MIME type comes from the "mime" init parameter, or is text/html when that
 * parameter is absent.
 */
package jp.co.eldeto.foundation.security.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;

/**
 * レスポンスの文字エンコーディング、MIMETypeを指定するフィルター。<br>
 * <br>
 */
public class ResponseCharacterEncodingFilter extends AbstractFilter {
	
	private String mimtType = "text/html";
	
	/**
	 * 初期化処理を行います。<br>
	 */
	@Override
	public void handleInit(){
		FilterConfig config = getFilterConfig();
		String mimeTypeValue = config.getInitParameter("mime");
		// Only a missing parameter keeps text/html; an empty value is taken as is.
		if(mimeTypeValue != null){
			mimtType = mimeTypeValue;
		}
	}

	
	/**
	 * レスポンスを文字エンコーディング管理用のラッパーで包み、後続の処理を実行します。<br>
	 * <br>
	 */
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
			throws ServletException, IOException {
		
		HttpServletRequest httpServletRequest = (HttpServletRequest)servletRequest;
		HttpServletResponse httpServletResponse = (HttpServletResponse)servletResponse;
		
		HttpServletResponseWrapper responseWrapper = new CharacterEncodingManagementHttpServletResponse(httpServletRequest, httpServletResponse, mimtType);
		
		// The request goes on unchanged; only the response is wrapped.
		filterChain.doFilter(servletRequest, responseWrapper);
	}

}

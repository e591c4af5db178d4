/*
 * Checks on each request whether the security session is logged on. When it isn't, the filter
 * builds a fallback session from the cookie or system defaults and lets non-super users through
 * for URLs on the group's URL-validation allow list; in all other cases it reports a timeout. A
 * timeout adds the session-timeout header, then either forwards to the configured error page or,
 * for requests that carry the header named by the flash-header init parameter, writes an XML error
 * body. init prepares the DOM document that createFlashError reuses for every such response.
 */
package jp.co.eldeto.foundation.security.filter;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.ExtendedParameterHttpServletRequestWrapper;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.foundation.security.exception.NoSessionException;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.SessionInfoImpl;
import jp.co.eldeto.system.security.validation.URLValidationManager;
import jp.co.eldeto.system.session.IMQuery;

public class SessionFilter implements javax.servlet.Filter{
	
	/**
	 * Name of the init parameter whose value is the request header that isFlashRequest looks for;
	 * when unset, isFlashRequest is always false.
	 */
	private static String FLASH_HEADER_KEY = "flash-header";
	/**
	 * Body written when the XML cannot be built.
	 */
	private static String DEFAULT_FLASH_MESSAGE = "<root err='-1' msg ='The Status is Session Timeout.'/>";
	private String flashHeader = null;
	/**
	 * Built once in init; a failure there leaves these null, and createFlashError then returns
	 * DEFAULT_FLASH_MESSAGE.
	 */
	private DOMInfo domInfo = null;
	private XmlNode rootNode = null;
	
	public final static String SESSION_TIMEOUT_HEADER_KEY = "x-jp-co-intra-mart-session-timeout";
	
	@Override
	public void init(FilterConfig config) throws ServletException{
		flashHeader = config.getInitParameter(FLASH_HEADER_KEY);
		try {
			domInfo = DOMBuilder.newDocument("root");
			rootNode = new XmlNode(domInfo.getRootNode());
			rootNode.addAttr("err", "-1");
		} catch (Exception e) { }
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws ServletException, IOException {
		try{
			// すでに処理したリクエスト
			if(request.getAttribute("jp.co.intr_mart.session.filter.do") != null) {
				chain.doFilter(request, response);
				return;
			}
			request.setAttribute("jp.co.intr_mart.session.filter.do", StringUtil.EMPTY_STRING);
			
			// セション情報取得
			AccessSecurityManager manager = AccessSecurityManager.getInstance();
			SessionInfoImpl sessionInfo;
			try {
				sessionInfo = new SessionInfoImpl((HttpServletRequest)request, (HttpServletResponse)response, false);
				int mode = manager.getSessionMode(sessionInfo);
				// Any mode other than CR_SESSION_LOGON goes down the same path as a missing
				// session.
				if ( mode != SecurityConstraint.CR_SESSION_LOGON ) throw new NoSessionException();
			} catch(NoSessionException ex) {
				// セッションが無効な場合
				sessionInfo = new SessionInfoImpl((HttpServletRequest)request, (HttpServletResponse)response);
				// クッキーからの言語情報取得
				SessionInfo cookieSessionInfo = manager.getCookieSessionInfo((HttpServletRequest)request);
				// Cookie values take priority over system defaults and supply login type, client
				// type, locale, encoding, group, color pattern and initial URL.
				if ( cookieSessionInfo != null ){
					sessionInfo.setLoginType(cookieSessionInfo.getLoginType());
					sessionInfo.setClientType(cookieSessionInfo.getClientType());
					sessionInfo.setLocale(cookieSessionInfo.getLocale());
					sessionInfo.setEncoding(cookieSessionInfo.getEncoding());
					sessionInfo.setLoginGroup(cookieSessionInfo.getLoginGroup());
					sessionInfo.setColorPattenId(cookieSessionInfo.getColorPatternId());
					sessionInfo.setInitialUrl(cookieSessionInfo.getInitialUrl());
				} else {
					// 国際化情報を取得
					Locale defaultLocale = SystemManager.getInstance().getDefaultLocale();
					sessionInfo.setLocale(defaultLocale);
					// The encoding comes from the system's locale settings for the default locale.
					sessionInfo.setEncoding( SystemManager.getInstance().getLocale(defaultLocale, defaultLocale).getEncoding() );
					// デフォルトカラーパタンを設定。
					sessionInfo.setColorPattenId( SystemManager.getInstance().getDefaultColorPatternId() );
				}
				// Superログインでなければ、URL検証の許可リストに一致する場合は処理を続行
				if ( !sessionInfo.getLoginType().equals("super") ) {
					/*
					 * URL検証機能
					 * 許可されたURLであればエラーとせず次の処理へ進むようにする。
					*/
					HttpServletRequest httpServletRequest = (HttpServletRequest)request;
					//Session無効なのでサーブレットのパスを取得
					String path = httpServletRequest.getServletPath();
					// The servlet path is decoded before matching, so encoded forms compare with
					// the allow list; a match continues the chain without a session.
					path = IMQuery.decode(path);
					//セッション情報からログイングループを取得
					String groupId = sessionInfo.getLoginGroup();
					//URL検証の許可リストを取得
					URLValidationManager UrlValidationManager = URLValidationManager.getInstance();
					if(UrlValidationManager.match(groupId, path)){
						chain.doFilter(request, response);
						return;
					}
				}

				// TIMEOUTヘッダを追加
				((HttpServletResponse)response).addHeader(SessionFilter.SESSION_TIMEOUT_HEADER_KEY, StringUtil.EMPTY_STRING);
				// flash判定(リクエストヘッダが存在する場合はFlashリクエスト)
				if (!isFlashRequest((HttpServletRequest)request)) {
					// The forward goes through a request wrapper that carries the error page's
					// parameter map; the return keeps the chain from running.
					PageUrl errorPage = manager.getErrorPageUrl(SecurityConstraint.CR_SESSION_TIMEOUT, (HttpServletRequest) request, (HttpServletResponse)response);
					RequestDispatcher rd = request.getRequestDispatcher(errorPage.getUrl());
					rd.forward(new ExtendedParameterHttpServletRequestWrapper((HttpServletRequest)request, errorPage.getParameterMap(), true), response);	
					return;
				}
				// Flashリクエストの場合はメッセージ表示して、返す。
				String msg = AccessSecurityMessageBundle.getMessage(sessionInfo.getLocale(), "access.security.session.timeout");
				// The body is UTF-8 XML with status 200, so the client reads the error from the
				// message, not the status.
				response.setContentType("text/xml; charset=UTF-8");
				response.getOutputStream().write( createFlashError(msg) );
				response.getOutputStream().flush();
				((HttpServletResponse)response).setStatus(HttpServletResponse.SC_OK);
				return;
			}

			// Call the next filter (continue request processing)
			chain.doFilter(request, response);
		}catch(ServletException se){
			// ServletExceptionはそのままスロー
			throw se;
		}catch(Exception ex){
			
			// Every other exception, IOException included, is wrapped, so callers see
			// ServletException.
			throw new ExtendedServletException(ex);
		}
	}
	
	/**
	 * Flashからのリクエストかどうか判別。
	 * @param request リクエスト
	 * @return Flashからのリクエストの場合true
	 */
	private boolean isFlashRequest(HttpServletRequest request) {
		// The header only has to be present; any value, even an empty one, counts.
		if (flashHeader != null && request.getHeader(flashHeader) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Flashリクエストに対するエラーメッセージ表示。
	 * @param msg エラーメッセージ
	 * @return エラーメッセージのXML(UTF-8)
	 */
	private byte[] createFlashError(String msg) {
		// Each call overwrites the msg attribute on the shared root node and serializes the whole
		// document, which also carries err="-1", without an XML declaration.
		if (msg != null && domInfo != null && rootNode != null) {
			try {
				// xmlを作成するために使用するクラス
				rootNode.addAttr("msg", msg);
				// 文字を受け取るクラス
				CharArrayWriter outputStream = new CharArrayWriter();
				TransformerFactory transFactory = TransformerFactory.newInstance();
				Transformer transformer = transFactory.newTransformer();
				DOMSource source = new DOMSource(domInfo.getDocumet());
				StreamResult result = new StreamResult(outputStream);
	
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				transformer.transform(source, result);
				
				// UTF-8 bytes match the charset in the content type set before writing.
				return outputStream.toString().getBytes("UTF-8");
			} catch (Exception e) {
				// 自前で作成
				return DEFAULT_FLASH_MESSAGE.getBytes();
			}
		}
		// A null message or a failed init falls through to the default message.
		return DEFAULT_FLASH_MESSAGE.getBytes();
	}
	
	@Override
	public void destroy(){}
}

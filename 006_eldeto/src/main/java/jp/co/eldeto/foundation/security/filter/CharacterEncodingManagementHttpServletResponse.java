/*
 * Wraps a servlet response so that, when a writer is requested, the content type is filled in from
 * the security session's encoding and the configured MIME type. The charset is then switched to
 * UTF-8 for requests whose headers mark them as Ajax calls from IE while the charset is
 * Windows-31J or MS932. setContentType records each type it forwards in contentType, which
 * getWriter and setCharacterEncodingFromImAjaxRequest read to decide what to add or rewrite.
 * Values of the Ajax error-message header are URI-component encoded by a script evaluation before
 * they reach the wrapped response.
 */
package jp.co.eldeto.foundation.security.filter;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import jp.co.eldeto.common.aid.jdk.util.charset.CharacterSetManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Scriptable;

/*package*/class CharacterEncodingManagementHttpServletResponse extends HttpServletResponseWrapper {
	
	//デフォルトのMIMETYPE
	private String defaultMIMEType = "text/html";
	
	/**
	 * Last type passed through setContentType; null means none was set through this wrapper, which
	 * makes getWriter derive one from the session.
	 */
	private String contentType = null;
	
	//リクエストオブジェクト
	private HttpServletRequest httpServletRequest;
	
	
	/**
	 * Private, so every instance is built through the public constructor, which also sets the
	 * default MIME type.
	 */
	private CharacterEncodingManagementHttpServletResponse(HttpServletRequest request, HttpServletResponse response){
		super(response);
		httpServletRequest = request;
	}
	
	/**
	 * コンストラクタ
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param type デフォルトのMIMEType
	 */
	public CharacterEncodingManagementHttpServletResponse(HttpServletRequest request, HttpServletResponse response, String type){
		this(request, response);
		defaultMIMEType = type;
	}
	
	@Override
	public void setContentType(String type) {
		// Forwards first and then remembers the value, so later charset rewriting starts from what
		// the caller chose.
		getResponse().setContentType(type);
		contentType = type;
	}
	
	@Override
	public void addHeader(String name, String value){
		// Only this exact, case-sensitive header name is encoded; any other name or casing passes
		// through unchanged.
		if("x-jp-co-intra-mart-ajax-error-message".equals(name)){
			value = encodeURIComponent(value);
		}
		super.addHeader(name, value);
	}
	
	@Override
	public void setHeader(String name, String value){
		if("x-jp-co-intra-mart-ajax-error-message".equals(name)){
			value = encodeURIComponent(value);
		}
		super.setHeader(name, value);
	}
	
	@Override
	public PrintWriter getWriter() throws IOException {
		// Example: with default text/html and a session encoding whose IANA name is UTF-8, the
		// type becomes "text/html; charset=UTF-8". When there is no session info, nothing is set
		// here.
		if(contentType == null) {
			try {
				AccessSecurityManager asm = AccessSecurityManager.getInstance();
				jp.co.eldeto.foundation.security.SessionInfo sessionInfo 
					= asm.getSessionInfo(httpServletRequest, (HttpServletResponse)getResponse());
				if(sessionInfo != null) {
					String encodingName = sessionInfo.getEncoding();
					if(encodingName != null) {
						if(encodingName.length() > 0) {
							String enc = CharacterSetManager.toIANAName(encodingName);
							setContentType(defaultMIMEType + "; charset=" + enc);
						} else {
							setContentType(defaultMIMEType);
						}
					} else {
						setContentType(defaultMIMEType);
					}
				}
			} catch(AccessSecurityException ase) {
				// getWriter may only throw IOException, so a security lookup failure surfaces as
				// an unchecked exception, with the original kept as its cause.
				RuntimeException e = new UnsupportedOperationException(
						"Security-session is not supported.");
				e.initCause(ase);
				throw e;
			}
		}
		
		// Runs even when a content type was already set, so an IE Ajax request can still have its
		// charset replaced just before the writer is obtained.
		setCharacterEncodingFromImAjaxRequest();
		
		return getResponse().getWriter();
	}
	
	private void setCharacterEncodingFromImAjaxRequest(){
		//IMAjaxから送信されるヘッダ(x-jp-co-intra-mart-ajax-request等)を検知し、
		//レスポンスの文字コードがMS932(Windows-31J)の場合はUTF-8に置き換える
		
		String imAjaxRequestFlg = httpServletRequest.getHeader("x-jp-co-intra-mart-ajax-request");
		String imAjaxUserAgent = httpServletRequest.getHeader("x-jp-co-intra-mart-ajax-user-agent");
		String responseCharset = super.getCharacterEncoding();
		if(responseCharset != null){
			// Uppercasing lets lower-case forms such as ms932 match the comparisons below.
			responseCharset = responseCharset.toUpperCase();
		}
		
		// Boolean.valueOf is true only for the header value "true", in any case; a missing header
		// gives false.
		if(Boolean.valueOf(imAjaxRequestFlg)
			&& "IE".equals(imAjaxUserAgent)
			&& ( "WINDOWS-31J".equals(responseCharset) || "MS932".equals(responseCharset) )){
			
			String replacedCharset = "charset=UTF-8";
			if(contentType != null){
				// Everything from "charset" onward is cut and replaced, so "text/html;
				// charset=Windows-31J" becomes "text/html; charset=UTF-8".
				int idx4charset = contentType.indexOf("charset");
				if(idx4charset != -1){
					//指定されたcharsetをUTF-8で上書き
					setContentType(contentType.substring(0, idx4charset) + replacedCharset);
				}else{
					String trimedContentType = contentType.trim();
					int idx4semicolon = trimedContentType.lastIndexOf(";");
					//末尾が「;」でなければ「;」の区切り文字を付ける
					if(trimedContentType.length() -1 != idx4semicolon){
						setContentType(contentType + "; " + replacedCharset);
					}else{
						setContentType(contentType + " " + replacedCharset);
					}
				}
			}else{
				// No type was set through the wrapper, so the default MIME type is used, e.g.
				// "text/html; charset=UTF-8".
				setContentType(defaultMIMEType + "; " + replacedCharset);
			}
		}
	}
	
	
	/**
	 * Backslashes are escaped first so the backslashes added by the later replacements are not
	 * doubled. The result is placed in a double-quoted script literal, passed to the script's
	 * encodeURIComponent, and read back from the variable it assigns.
	 */
	private String encodeURIComponent(String value){
		//JavaScriptの文字列リテラルとしてエスケープ
		String replacedValue = value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
		
		final String varName4EncodedString = "encodedString";
		final String jsSourceName = "encodeURIComponentOnECMAScript";
		final String jsSource = "var " + varName4EncodedString + " = encodeURIComponent(\"" + replacedValue + "\")";
		
		// Each enter is paired with the exit in the finally block, so the context is released even
		// when evaluation throws.
		Context cx = Context.enter();
		
		try {
			Scriptable scope = cx.initStandardObjects();
			
			cx.evaluateString(scope, jsSource, jsSourceName, 1, null);
			
			Object x = scope.get(varName4EncodedString, scope);
			
			// NOT_FOUND means the assignment never took place; the unencoded value goes into the
			// message.
			if(x == Scriptable.NOT_FOUND) {
				throw new RuntimeException("Error encodeURIComponent: " + value);
			}
			
			replacedValue = Context.toString(x);
			
		} finally {
			Context.exit();
		}
		
		return replacedValue;
	}
}

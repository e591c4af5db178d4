/*
 * Script-side "URL" object that builds link strings for pages. A script sets the target page
 * (constructor), an action event (setAction), request parameters (setArgument) and an anchor label
 * (setLabel). location() then puts these together: the IMQuery base string, then the encoded
 * arguments, then the encoded label. The result is passed through the current response's
 * encodeURL. absoluteLocation() resolves that result against the current request URL. The static
 * encode/decode helpers share the class-wide default encoding.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jdk.util.charset.CharacterSetManager;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.system.common.URLOperator;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.session.IMQuery;
import jp.co.eldeto.system.session.web.context.JSSPContext;
import jp.co.eldeto.system.session.web.context.JSSPContextMap;

/**
 *<H1>jp.co.eldeto.system.javascript.imapi.URLObject<H1>
 *<p>
 * <B>■概  要</B><br>
 * アクション先のURL文字列を
 * プログラムから生成する機能を提供します。<br>
 * <BR>
 * 本URLクラスは以下の性質を持ちます。<br>
 * <UL>
 * <LI>直前のプログラム（アプリ内のコンポーネント等）の情報を引き継ぐ</LI>
 * <LI>同一ページ内ではアクションイベント以外の情報も引き継ぐ</LI>
 * </UL>
 * <p>
 *
 * <B>■例</B><br>
 * <pre>
 *
 * var url = new URL("/index.jsp");
 * url.setLabel("contents");
 * url.setAction("click_add");
 * url.setAction("url");
 * url.setArgument("favorite", "Banana");
 * url.setArgument("favorite2", "Apple");
 *
 * var script = "";
 * script += "<FORM name='form'>";
 * script += "  <A href='javascript:submit()'/>link</A>";
 * script += "</FORM>";
 * script += "<script>";
 * script += "  function submit(){";
 * script += "    form.action = '"+url+"';";
 * script += "    form.submit();";
 * script += "  }";
 * script += "</SCRIPT>";
 * print(script);
 * </pre>
 *
 *<br>
 */
public class URLObject extends ScriptableObject implements Cloneable, Serializable {

	/**
	 * Computed once, when the class is loaded. It is used whenever a caller gives no encoding, and
	 * for every argument and label encoding done in location().
	 */
	private static String DEFAULT_ENCODING = getSystemDefaultEncoding();

	/**
	 * Holds the next page, the action event and the "from" page. location() turns it into the base
	 * string that parameters and the label are appended to.
	 */
	private IMQuery imQuery = new IMQuery();

	/**
	 * A null value means the built URL gets no "#" fragment.
	 */
	private String label_name;

	/**
	 * Maps parameter names to values. Setting the same name again replaces the old value. Because
	 * this is a HashMap, the order of parameters in the output is not defined.
	 */
	private Map args = new HashMap();


	/**
	 * <p>空のインスタンスを作成します。</p>
	 *
	 */
	public URLObject() {

	}

	/**
	 * <p>コンストラクタ。</p>
	 *
	 * @param url_ref リファレンス
	 *
	 */
	public URLObject(String url_ref) {
		// The reference is stored as the next page; the string is not checked or parsed here.
		imQuery.setNextPage(url_ref);
	}

	/**
	 * <p>JavaScriptコンストラクタ。</p>
	 *
	 * @param cx Context
	 * @param args 引数の配列
	 * @param ctorObj Function
	 * @param inNewExpr インスタンスかどうかの判定
	 * @return Object
	 *
	 */
	public static Object jsConstructor(
		Context cx,
		Object[] args,
		Function ctorObj,
		boolean inNewExpr)
	{
		// Only a `new URL(...)` expression creates an object. A first argument that is not a
		// String is ignored and gives an empty instance.
		if (inNewExpr) {
			if (args.length > 0 && args[0] instanceof String) {
				return new URLObject(((String)args[0]).trim());
			}
			else {
				return new URLObject();
			}
		}
		else {
			// A plain function call such as URL("x") yields null instead of an object.
			return null; // call場合
		}

	}


	public String getClassName() {
		return "URL";
	}



	/**
	 * <p>HttpServletRequestインスタンス取得。</p>
	 *
	 * @return HttpServletRequest
	 * @exception IllegalStateException
	 *
	 */
	private static HttpServletRequest getHttpServletRequest() throws IllegalStateException {
		// Both request and response come from the thread's current HTTP context. If there is none,
		// the method throws IllegalStateException, so these helpers only work while a request is
		// being served.
		HTTPContext httpContext = HTTPContextManager.getInstance().getCurrentContext();
		if ( httpContext != null ) {
			return httpContext.getRequest();

		} else {
			throw new IllegalStateException("HttpServletRequest not found.");
		}
	}

	/**
	 * <p>HttpServletResponseインスタンス取得。</p>
	 *
	 * @return HttpServletResponse
	 * @exception IllegalStateException
	 *
	 */
	private static HttpServletResponse getHttpServletResponse() throws IllegalStateException {
		HTTPContext httpContext = HTTPContextManager.getInstance().getCurrentContext();
		if( httpContext != null ){
			return httpContext.getResponse();

		} else {
			throw new IllegalStateException("HttpServletResponse not found.");
		}
	}


	/**
	 * <p>URLエンコードします。</p>
	 *
	 * @param target 対象とするURL
	 * @param enctype エンコード形式（JavaのJDKでサポートしている形式）
	 * @exception UnsupportedEncodingException
	 *
	 */
	static public String jsStaticFunction_encode(Object target, Object enctype) throws UnsupportedEncodingException {
		String code = null;
		// Both a missing encoding argument (Undefined) and a null one fall back to
		// DEFAULT_ENCODING. Any other value is converted to its string form and used as the
		// encoding name.
		if( enctype == null || enctype instanceof Undefined){
			code = DEFAULT_ENCODING;
		} else {
			code = ScriptRuntime.toString(enctype);
		}
		return URLOperator.encode(ScriptRuntime.toString(target), code);
	}

	/**
	 * <p>URLデコードします。</p>
	 *
	 * @param target 対象とするURL
	 * @param enctype エンコード形式（JavaのJDKでサポートしている形式）
	 * @exception UnsupportedEncodingException
	 *
	 */
	static public String jsStaticFunction_decode(Object target, Object enctype) throws UnsupportedEncodingException {
		String code = null;
		if( enctype == null || enctype instanceof Undefined){
			code = DEFAULT_ENCODING;
		} else {
			code = ScriptRuntime.toString(enctype);
		}
		return URLOperator.decode(ScriptRuntime.toString(target), code);
	}

	/**
	 * <p>セッション管理に対応したURL文字列を生成します。</p>
	 *
	 * HttpServletResponseの機能を利用して、
	 * Cookieを利用するか、もしくは必要に応じて、URLにセッション情報を付加した
	 * URL文字列を生成します。
	 *
	 * @param url_ref リファレンス
	 * @exception IllegalStateException
	 */
	static public String jsStaticFunction_createSessionURL(String url_ref)
	{
		HttpServletResponse response = getHttpServletResponse();
		// encodeURL lets the servlet container decide whether to add session information to the
		// URL or leave it unchanged, for example when cookies are in use.
		return response.encodeURL(url_ref);
	}



	/**
	 * <p>絶対経路を取得します。</p>
	 *
	 * @exception UnsupportedEncodingException
	 * @exception MalformedURLException
	 * @exception IllegalStateException
	 *
	 */
	public String jsFunction_absoluteLocation()
		throws UnsupportedEncodingException, MalformedURLException
	{
		HttpServletRequest request = getHttpServletRequest();
		URL baseURL = new URL(new String(request.getRequestURL()));

		URL url = new URL(baseURL, jsFunction_location());
		return url.toExternalForm();
	}


	/**
	 * <p>リファレンス文字列を取得します。</p>
	 *
	 * @exception UnsupportedEncodingException
	 *
	 */
	public String jsFunction_location() throws UnsupportedEncodingException {

		// 現在のページを設定
		JSSPContext jssp = JSSPContextMap.instance().currentContext();
		// This updates the shared imQuery on every call: the current page is recorded as the
		// "from" page, or cleared when the page path is null. With no JSSP context, whatever
		// "from" page was set before is kept.
		if( jssp != null ){

			String currentPage = jssp.requestedPagePath();
			if( currentPage != null ){
				imQuery.setFromPage( currentPage );
			} else {
				imQuery.removeFromPage();
			}
		}

		// URL文字列生成
		String baseURL = imQuery.createQueryParameter();

		// There are four possible shapes. For example, base "/p?x" with args {a=1} and label "top"
		// gives "/p?x&a=1#top", while base "/p" with no args gives "/p#top". The label is always
		// encoded with DEFAULT_ENCODING.
		if (args.isEmpty()) {

			if (label_name == null) {
				return jsStaticFunction_createSessionURL(baseURL);

			} else {
				return jsStaticFunction_createSessionURL(baseURL + "#" + URLOperator.encode(label_name, DEFAULT_ENCODING));
			}

		} else {

			// The code looks for a "?" in the base string to decide whether the arguments start a
			// query string or extend one.
			if (baseURL.indexOf("?") == -1) {

				if (label_name == null) {
					return jsStaticFunction_createSessionURL(baseURL + "?" + jsFunction_getArgument());
				}
				else {
					return jsStaticFunction_createSessionURL(baseURL + "?" + jsFunction_getArgument() + "#" + URLOperator.encode(label_name, DEFAULT_ENCODING));
				}

			} else {

				if (label_name == null) {
					return jsStaticFunction_createSessionURL(baseURL + "&" + jsFunction_getArgument());
				}
				else {
					return jsStaticFunction_createSessionURL(baseURL + "&" + jsFunction_getArgument() + "#" + URLOperator.encode(label_name, DEFAULT_ENCODING));
				}

			}

		}

	}

	/**
	 * <p>URLに付加するリクエストパラメータを取得します。</p>
	 *
	 * @exception UnsupportedEncodingException
	 *
	 */
	public String jsFunction_getArgument() throws UnsupportedEncodingException {

		if (args.isEmpty()) {
			return "";
		}

		// Each pair is added as "&name=value", with both name and value encoded. The first "&" is
		// then dropped; for example, {a=1, b=2} becomes "a=1&b=2" in map order.
		StringBuffer buf = new StringBuffer();
		Map.Entry me;
		for (Iterator view = args.entrySet().iterator(); view.hasNext();) {
			me = (Map.Entry)view.next();
			buf.append("&" + URLOperator.encode((String)me.getKey(), DEFAULT_ENCODING) + "=" + URLOperator.encode((String)me.getValue(), DEFAULT_ENCODING));
		}
		// Removing the first character strips the leading "&"; the isEmpty check above ensures the
		// buffer is not empty here.
		return buf.substring(1);

	}

	/**
	 * <p>URLに付加するリクエストパラメータを設定します。</p>
	 *
	 */
	public void jsFunction_setArgument(String arg_name, String arg_value) {
		// The values must be Strings, because jsFunction_getArgument casts both keys and values to
		// String.
		args.put(arg_name, arg_value);
	}

	/**
	 * <p>URL付加文字列を設定します。</p>
	 *
	 * アンカーのラベル名（#以降の設定箇所）を設定します。
	 *
	 * @param label ラベル名
	 *
	 */
	public void jsFunction_setLabel(String label) {
		label_name = label;
	}

	/**
	 * <p>アクションイベントを設定します。<p>
	 *
	 * @param event_id イベントID
	 *
	 */
	public void jsFunction_setAction(String event_id) {
		// The event is stored in imQuery; calling this again overwrites the earlier event rather
		// than adding another.
		imQuery.setActionEvent(event_id);
	}


	private static String getSystemDefaultEncoding() {
		String charset = null;
		// If SystemManager fails for any reason, the JVM's file.encoding property is used instead.
		try{
			SystemManager sm = SystemManager.getInstance();
			Locale defaultLocale = sm.getDefaultLocale();
			charset = sm.getDefaultEncoding(defaultLocale);
		}catch(Exception e){
			charset = System.getProperty("file.encoding");
		}
		// JDK名称に変換
		String convertedCharset = CharacterSetManager.toJDKName(charset);
		return convertedCharset;
	}

}

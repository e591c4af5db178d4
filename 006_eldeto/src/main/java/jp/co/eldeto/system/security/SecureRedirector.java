package jp.co.eldeto.system.security;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.jssp.net.URLBuilder;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.RequestObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;
import jp.co.eldeto.system.session.FoundationScope4FunctionContainer;

/**
 * 安全なリダイレクションを行います。
 * 
 */
public class SecureRedirector {
	
	//リクエストスコープ内のKEY
	private static final String ATTR_REDIRECT_URL = "im_redirect_page";
	private static final String ATTR_REDIRECT_METHOD = "im_redirect_page_method";
	private static final String ATTR_REDIRECT_ARGS = "im_redirect_page_args";
	
	/**
	 * Only a target ending in this suffix takes the session-URL path, and the suffix is stripped
	 * before URLBuilder sees the path.
	 */
	private static final String EXT_JSSP = ".jssp";
	private static final String JS_PAGE_REQUESTER = "system/security/common/page_requester";
	/**
	 * Every overload forwards to this page, which reads the URL, method and args set in request
	 * scope.
	 */
	private static final String PAGE_REQUESTER = "/" + JS_PAGE_REQUESTER + EXT_JSSP;
	
	private static final String ARGS_SEP      = "?";
	private static final String PROTOCOL_SEP  = "://";
	/**
	 * Regex form of EXT_JSSP: the dot is escaped so only a literal ".jssp" matches, and replaceAll
	 * removes every match, not just the trailing one.
	 */
	private static final String REG_EXP_EXT_JSSP = "\\.jssp";
	
	private static final String POST_REDIRECT_METHOD = "POST";
	private static final String GET_REDIRECT_METHOD  = "GET";
	
	private static final String DFAULT_REDIRECT_METHOD = GET_REDIRECT_METHOD;
	
	/**
	 * 処理から指定したURLのパスをプロジェクトからの相対パスに変換して取得します。
	 * 
	 * @param req 現在処理中のリクエスト
	 * @param url アプリケーションでの絶対URL(スキーマを除く)
	 * @return プロジェクトからの相対パス
	 */
	private static String getContentPath(HttpServletRequest req, String url) {
		
		// A path without a scheme or host throws here and falls through with url unchanged, so the
		// context-path strip below then applies to the raw string.
		try {
			URL objUrl = new URL(url);
			
			url = objUrl.getFile();
		} catch (MalformedURLException ex) {
			// ここには流れてこない
		}
		
		// Assumes the path begins with the context path; e.g. "/imart/a/b" with context "/imart"
		// gives "/a/b". A shorter string throws StringIndexOutOfBoundsException.
		url = url.substring(req.getContextPath().length());
		
		return url;
	}
	
	/**
	 * コンテナに設定されているフィルタリングからカレントリクエストオブジェクトを取得します
	 * 
	 * @return カレントリクエストオブジェクト
	 * @throws NoFilterException セキュアリダイレクション用のフィルタリングが指定されていない場合
	 */
	private static HttpServletRequest getCurrentRequest() throws NoFilterException {
		// Both a null context chain (NullPointerException) and a null request are reported as the
		// same NoFilterException.
		HttpServletRequest req = null;
		
		try {
			req = HTTPContextManager.getInstance().getCurrentContext().getRequest();
			
		} catch (NullPointerException ex) {
			throw new NoFilterException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.no.filter"
					)
				);
		}
		
		if (req == null) {
			throw new NoFilterException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.no.filter"
					)
				);
		}
		
		return req;
	}
	
	/**
	 * コンテナに設定されているフィルタリングからカレントレスポンスオブジェクトを取得します
	 * 
	 * @return カレントレスポンスオブジェクト
	 * @throws NoFilterException セキュアリダイレクション用のフィルタリングが指定されていない場合
	 */
	private static HttpServletResponse getCurrentResponse() throws NoFilterException {
		// Same null handling as getCurrentRequest, applied to the response.
		HttpServletResponse res = null;
		
		try {
			res = HTTPContextManager.getInstance().getCurrentContext().getResponse();
			
		} catch (NullPointerException ex) {
			throw new NoFilterException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.no.filter"
					)
				);
		}
		
		if (res == null) {
			throw new NoFilterException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.no.filter"
					)
				);
		}
		
		return res;
	}
	
	/**
	 * 現在のリクエストURI(詳しくはHttpServletRequest#getRequestURI()参照)とpageから、相対パスを生成します。
	 * 
	 * @param page プロジェクトルートからの絶対パス（スキーマからの絶対URLでは無い)
	 * @return pageへの相対パス
	 */
	private static String getRelativePath(HttpServletRequest req, String page) {
		// Worked example: context "/imart", URI "/imart/x/y/page.jssp", page "/a/b" gives
		// "x/y/page.jssp", then "../../page.jssp", then "../../a/b".
		String result =  req.getRequestURI().substring(req.getContextPath().length()); //プロジェクトからの相対パスを取得(スキーマからの絶対パス)に変換
		
		result = result.replaceAll("^/",""); 				//index.jsに変換されるとき、URL文字列は/index.js -> index.jsになる。そのため、頭についている/が邪魔なので消す
		// Each directory segment before the last becomes "../", so the result climbs from the
		// current directory back to the project root.
		result = result.replaceAll("[^/]+/","../");			//現在プロジェクトのルートから存在する階層数分だけ../に置き換え
		
		// The last segment (the file name) is swapped for page without its leading slash. A URI
		// ending in "/" has an empty last segment, so page is appended after the final "/".
		result =  result.replaceFirst("[^/]*$", page.replaceAll("^/",""));	//現在いる位置からpageへ行く場合とりあえず /index.js -> a/b/c/d/index.js のような感じになる。
		
		return result;
	}
	
		
	
	/**
	 * URLからセッション情報を付加してURLを作り直します。
	 * @param url URL(<code>"HOST/WebContent/xxx/yyy"</code> や <code>"/xxx/yyy"</code> など)
	 * @return セキュアリダイレクション用のURL
	 * @throws MalformedURLException
	 */
	private static String getSecurePath(HttpServletRequest req, HttpServletResponse res, String url) throws MalformedURLException {
		// createURLonSession adds session information to the link, so the target keeps the current
		// session without relying on cookies.
		URLBuilder urlBuilder = new URLBuilder(req, res);
		
		//セッション情報を追加したハイパーリンクを生成
		URL pageBaseURL = urlBuilder.createURLonSession(url);
		return pageBaseURL.toString();
	}
	
	/**
	 * Java連想配列をScriptableに包み変換します。
	 * 
	 * @return Scriptable化された連想配列
	 */
	private static Scriptable mapToObject(Map args) {
		// A null map still yields an empty object, so the target page always finds an args value
		// in request scope.
		ScriptableObject params = new ValueObject();
		
		if (args != null) {
			
			//引数を連想配列で渡された場合、オブジェクトへ変換を行う。
			Set entries = args.entrySet();
			Iterator i = entries.iterator();
			
			//連想配列をオブジェクトに変換
			while (i.hasNext()) {
				// Keys must be Strings; any other key type throws ClassCastException at the cast
				// below.
				Map.Entry entry = (Map.Entry) i.next();
				
				//半分強引にプロパティをぶら下げ
				params.defineProperty((String) entry.getKey(), entry.getValue(), ScriptableObject.EMPTY);
			}
		}
		
		return params;
	}
	
	private static void setRequestArgs(HttpServletRequest req, Map args) throws ServletException, IOException {
		Object obj = mapToObject(args);
		
		req.setAttribute(ATTR_REDIRECT_ARGS, obj);
	}
	
	private static void setRequestArgs(HttpServletRequest req, Scriptable args) throws ServletException, IOException {
		// A null Scriptable is replaced with an empty ValueObject, the same as the Map overload
		// does.
		args = (args != null) ? args : new ValueObject();
		
		req.setAttribute(ATTR_REDIRECT_ARGS, args);
	}
	
	/**
	 * 
	 * リダイレクション先のURL情報をサーブレットのスコープに設定します。
	 * 
	 * @param method リダイレクト先のリクエストメソッド
	 * @param req
	 * @throws ServletException
	 * @throws IOException
	 */
	private static void setRequestInfo(HttpServletRequest req, HttpServletResponse res, String url, String method) throws ServletException, IOException {
		// Targets containing "://" are treated as absolute and stored unchanged. Only relative
		// targets are rewritten.
		if (url.indexOf(PROTOCOL_SEP) == -1) {
			
			if (url.endsWith(EXT_JSSP)) {
				// Order matters: strip the suffix, add session info, cut back to a project path,
				// then make it relative to the current URI.
				url = url.replaceAll(REG_EXP_EXT_JSSP, StringUtil.EMPTY_STRING);
				url = getSecurePath(req, res, url);
				url = getContentPath(req, url);
				url = getRelativePath(req, url);
				
			} else {
				url = getRelativePath(req, url);
				// Non-.jssp targets get session encoding from the container instead of URLBuilder.
				url = res.encodeURL(url);
			}
		}
		
		//GET通信で引数渡しされた場合はPOSTへ自動的に切り替え
		if (url.indexOf(ARGS_SEP) != -1) {
			// A query string forces POST, overriding the caller's method, even for absolute URLs.
			method = POST_REDIRECT_METHOD;
		}
		
		req.setAttribute(ATTR_REDIRECT_URL, url);
		req.setAttribute(ATTR_REDIRECT_METHOD, method);

		//キャッシュ無効化
		res.addHeader("Pragma",        "No-Cache");
		// Both headers are added so neither HTTP/1.0 nor HTTP/1.1 caches keep the page that
		// carries the redirect target.
		res.addHeader("Cache-Control", "No-Cache");
	}
	
	/**
	 * 指定のURLに対して出力されるコンテンツをセキュアリダイレクト先として指定します。<br>
	 * また、リダイレクト先のコンテンツに対して引数を渡すことができます。<br>
	 * このメソッドを呼び出すと内部でforwardが呼び出され、リダイレクト処理が終了します。<br>
	 * このメソッドを呼び出した後、<font color="red"><b>リクエストインスタンスのリソースに触れています処理は実行しないでください。<br>
	 * 特にスクリプトで setResponseHeader などのメソッドを実行すると例外が発生する場合があります。</b></font><br>
	 * 本クラスではリダイレクト先のコンテンツに到着したときにスクリプトが取得できるようにするためリクエストインスタンスを使用しています。
	 * 
	 * @param url リダイレクト先のコンテンツ
	 * @param args リダイレクト先のコンテンツに対するリクエストスコープに連想配列を渡す事が可能
	 * @throws ServletException
	 * @throws IOException
	 */
	public static void sendSecureRedirect(HttpServletRequest req, HttpServletResponse res, String url, Map args) throws ServletException, IOException {
		// Defaults to GET; setRequestInfo may still switch it to POST.
		sendSecureRedirect(req, res, url, GET_REDIRECT_METHOD, args);
	}
	
	/**
	 * 指定のURLに対して出力されるコンテンツをセキュアリダイレクト先として指定します。<br>
	 * また、リダイレクト先のコンテンツに対して引数を渡すことができます。<br>
	 * このメソッドを呼び出すと内部でforwardが呼び出され、リダイレクト処理が終了します。<br>
	 * このメソッドを呼び出した後、<font color="red"><b>リクエストインスタンスのリソースに触れています処理は実行しないでください。<br>
	 * 特にスクリプトで setResponseHeader などのメソッドを実行すると例外が発生する場合があります。</b></font><br>
	 * 本クラスではリダイレクト先のコンテンツに到着したときにスクリプトが取得できるようにするためリクエストインスタンスを使用しています。
	 * 
	 * @param url リダイレクト先のコンテンツ
	 * @param method 
	 * @param args リダイレクト先のコンテンツに対するリクエストスコープに連想配列を渡す事が可能
	 * @throws ServletException
	 * @throws IOException
	 */
	public static void sendSecureRedirect(HttpServletRequest req, HttpServletResponse res, String url, String method, Map args) throws ServletException, IOException {
		
		// Attributes must be set before forward, because the requester page reads them during the
		// forward.
		setRequestInfo(req, res, url, method);
		setRequestArgs(req, args);
		
		RequestDispatcher rd = req.getRequestDispatcher(PAGE_REQUESTER);
		// After forward the response is committed, so callers must not touch the request or
		// response again.
		rd.forward(req, res);
	}
	
	/**
	 * 指定のURLに対して出力されるコンテンツをセキュアリダイレクト先として指定します。<br>
	 * また、リダイレクト先のコンテンツに対して引数を渡すことができます。<br>
	 * このメソッドを呼び出すと内部でforwardが呼び出され、リダイレクト処理が終了します。<br>
	 * このメソッドを呼び出した後、<font color="red"><b>リクエストインスタンスのリソースに触れています処理は実行しないでください。<br>
	 * 特にスクリプトで setResponseHeader などのメソッドを実行すると例外が発生する場合があります。</b></font><br>
	 * 本クラスではリダイレクト先のコンテンツに到着したときにスクリプトが取得できるようにするためリクエストインスタンスを使用しています。
	 * 
	 * @param url リダイレクト先のコンテンツ
	 * @param args リダイレクト先のコンテンツに対するリクエストスコープに連想配列を渡す事が可能
	 * @throws NoFilterException セキュアリダイレクション用のフィルタリングが指定されていない場合
	 * @throws ServletException
	 * @throws IOException
	 */
	public static void sendSecureRedirect(String url, Map args) throws NoFilterException, ServletException, IOException {
		// Uses the request and response bound to the current thread by the filter.
		sendSecureRedirect(url, GET_REDIRECT_METHOD, args);
	}
	
	/**
	 * 指定のURLに対して出力されるコンテンツをセキュアリダイレクト先として指定します。<br>
	 * また、リダイレクト先のコンテンツに対して引数を渡すことができます。<br>
	 * このメソッドを呼び出すと内部でforwardが呼び出され、リダイレクト処理が終了します。<br>
	 * このメソッドを呼び出した後、<font color="red"><b>リクエストインスタンスのリソースに触れています処理は実行しないでください。<br>
	 * 特にスクリプトで setResponseHeader などのメソッドを実行すると例外が発生する場合があります。</b></font><br>
	 * 本クラスではリダイレクト先のコンテンツに到着したときにスクリプトが取得できるようにするためリクエストインスタンスを使用しています。
	 * 
	 * @param url リダイレクト先のコンテンツ
	 * @param args リダイレクト先のコンテンツに対するリクエストスコープに渡す引数
	 * @throws NoFilterException セキュアリダイレクション用のフィルタリングが指定されていない場合
	 * @throws ServletException
	 * @throws IOException
	 */
	public static void sendSecureRedirect(String url, Scriptable args) throws NoFilterException, ServletException, IOException {
		sendSecureRedirect(url, GET_REDIRECT_METHOD, args);
	}
	
	/**
	 * 指定のURLに対して出力されるコンテンツをセキュアリダイレクト先として指定します。<br>
	 * また、リダイレクト先のコンテンツに対して引数を渡すことができます。<br>
	 * このメソッドを呼び出すと内部でforwardが呼び出され、リダイレクト処理が終了します。<br>
	 * このメソッドを呼び出した後、<font color="red"><b>リクエストインスタンスのリソースに触れています処理は実行しないでください。<br>
	 * 特にスクリプトで setResponseHeader などのメソッドを実行すると例外が発生する場合があります。</b></font><br>
	 * 本クラスではリダイレクト先のコンテンツに到着したときにスクリプトが取得できるようにするためリクエストインスタンスを使用しています。
	 * 
	 * @param url リダイレクト先のコンテンツ
	 * @param method 
	 * @param args リダイレクト先のコンテンツに対するリクエストスコープに連想配列を渡す事が可能
	 * @throws NoFilterException セキュアリダイレクション用のフィルタリングが指定されていない場合
	 * @throws ServletException
	 * @throws IOException
	 */
	public static void sendSecureRedirect(String url, String method, Map args) throws ServletException, IOException, NoFilterException {
		// Throws NoFilterException when no filter has registered the current context.
		HttpServletRequest req = getCurrentRequest();
		HttpServletResponse res = getCurrentResponse();
		
		sendSecureRedirect(req, res, url, method, args);
	}
	
	/**
	 * 指定のURLに対して出力されるコンテンツをセキュアリダイレクト先として指定します。<br>
	 * また、リダイレクト先のコンテンツに対して引数を渡すことができます。<br>
	 * このメソッドを呼び出すと内部でforwardが呼び出され、リダイレクト処理が終了します。<br>
	 * このメソッドを呼び出した後、<font color="red"><b>リクエストインスタンスのリソースに触れています処理は実行しないでください。<br>
	 * 特にスクリプトで setResponseHeader などのメソッドを実行すると例外が発生する場合があります。</b></font><br>
	 * 本クラスではリダイレクト先のコンテンツに到着したときにスクリプトが取得できるようにするためリクエストインスタンスを使用しています。
	 * 
	 * @param url リダイレクト先のコンテンツ
	 * @param method 
	 * @param args リダイレクト先のコンテンツに対するリクエストスコープに渡す引数
	 * @throws NoFilterException セキュアリダイレクション用のフィルタリングが指定されていない場合
	 * @throws ServletException
	 * @throws IOException
	 */
	public static void sendSecureRedirect(String url, String method, Scriptable args) throws ServletException, IOException, NoFilterException {
		HttpServletRequest req = getCurrentRequest();
		HttpServletResponse res = getCurrentResponse();
		
		setRequestInfo(req, res, url, method);
		setRequestArgs(req, args);
		
		// The Scriptable overload forwards through the script container using the page name
		// without the suffix, not through a RequestDispatcher.
		FoundationScope4FunctionContainer.forward(JS_PAGE_REQUESTER, new RequestObject(req));
	}
}

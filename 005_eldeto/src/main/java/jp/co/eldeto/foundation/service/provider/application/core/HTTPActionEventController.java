/*
 * Loads an HTTPActionEvent by class name and runs it with a request wrapper whose parameters are
 * overlaid by a Properties map. It also builds absolute, response-encoded event URLs. In the
 * request wrapper, local properties win over request parameters in every parameter accessor. The
 * private response wrapper resolves relative URLs against the request URL and caches each result.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import jp.co.eldeto.foundation.service.provider.application.HTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;

/**
 * HTTPActionEvent リクエストを処理するためのコントローラクラス。
 * 活用ユーザが、直接的にイベントを呼び出せるようにするための実装クラスです。
 */
public class HTTPActionEventController extends HTTPActionEventBuilder {

	/**
	 * JSSP URL の接頭辞。
	 */
	public static final String ID_URI_JSSP_SERVICE_PREFIX = "jssp.uri.prefix";

	/**
	 * フレームワークの URL の接頭辞。
	 */
	public static final String ID_URI_FRAMEWORK_SERVICE_PREFIX = "framework.service.uri.prefix";

	/**
	 * フレームワークの URL の接頭辞。
	 */
	public static final String ID_URI_FRAMEWORK_PRESENTATION_PREFIX = "framework.presentation.uri.prefix";

	/**
	 * フレームワークの URL の接尾辞。
	 */
	public static final String ID_URI_FRAMEWORK_PRESENTATION_SUFFIX = "framework.presentation.uri.suffix";

	/**
	 * フレームワークの パス区切り文字。
	 */
	public static final String ID_URI_FRAMEWORK_PRESENTATION_SEPARATOR = "framework.presentation.uri.separator";

	/**
	 * イベントのロケーション名。
	 */
	private static final String ID_EVENT_LOCATION = "jp.co.eldeto.servlet.HTTPActionEventFilter#event.session";

	/**
	 * コンストラクタ。
	 */
	public HTTPActionEventController() {
		super();
	}

	/**
	 * HTTPActionEvent に対して、実行を行います。
	 * @param name 実行する event クラス名称。
	 * @param context 実行する環境情報。
	 * @param params 実行する引数。
	 * @param request リクエスト。
	 * @param response レスポンス。
	 * @throws java.lang.ClassNotFoundException クラスが見つからない場合。
	 * @throws InstantiationException クラスが見つかったものの構築に失敗した場合。
	 * @throws IllegalAccessException クラスが見つかったものの構築する権限が無い場合。
	 * @throws javax.servlet.ServletException Servletエラー。
	 */
	public void execute(String name, HTTPActionEventContext context, Properties params, HttpServletRequest request, HttpServletResponse response) throws ClassNotFoundException, InstantiationException, IllegalAccessException, ServletException {
		// The event is created first, so a bad class name fails before any wrapper is built or any
		// action runs.
		HTTPActionEvent event = this.createHTTPActionEvent(name);
		HttpServletRequest requestWrapper = this.createHttpServletRequest(params, request);
		event.action(context, requestWrapper, response);
	}

	/**
	 * HTTPActionEvent に対して処理するための擬似リクエスト情報を構築します。
	 * 指定されたプロパティの値は、元のリクエストのパラメータより優先されます。
	 * 
	 * @param params プロパティ情報。
	 * @param request リクエスト情報。
	 * @return リクエスト情報を返します。
	 */
	public HttpServletRequest createHttpServletRequest(Properties params, HttpServletRequest request) {
		// The wrapper keeps a reference to params rather than a copy, so later changes to that
		// Properties object show through the wrapper.
		return new HttpServletRequest4HTTPActionEvent(request, params);
	}

	/**
	 * 指定された URL をリクエスト URL を基準とした絶対アドレスに変換します。
	 * @param request リクエスト。
	 * @param url URL 文字列。
	 * @return 絶対URLの文字列。
	 * @exception java.net.MalformedURLException URL 変換の際に例外が発生した場合。
	 */
	public String toAbsoluteURL(HttpServletRequest request, String url) throws MalformedURLException {
		String urlString = new String(request.getRequestURL());
		URL contextURL = new URL(urlString);
		URL absoluteURL = new URL(contextURL, url);

		return absoluteURL.toExternalForm();
	}

	/**
	 * 指定された場所とクエリからイベントの URL を構築します。
	 * @param request リクエスト。
	 * @param response レスポンス。
	 * @param location URL の場所です。
	 * @param query URL のオプション部分です。
	 * @return エンコードした URL を返します。
	 */
	public String createEventURL(HttpServletRequest request, HttpServletResponse response, String location, String query) {
		String absoluteURL = location;
		try {
			// If resolution fails, the error is logged and the raw location is used, so a URL is
			// still returned.
			absoluteURL = this.toAbsoluteURL(request, absoluteURL);
		} catch (MalformedURLException mURLe) {
			Report.error.writeDetail(new ReportRecord("URL create error: target=" + location + "/base=" + request.getRequestURL().toString()), mURLe);
		}

		// A null or empty query leaves the URL as resolved. Otherwise the joiner depends on the
		// URL: "a.do" with "k=1" gives "a.do?k=1", "a.do?" and "a.do?x=1&" just have the query
		// appended, and "a.do?x=1" gives "a.do?x=1&k=1".
		if (query != null && query.length() > 0) {
			if (absoluteURL.indexOf('?') == -1) {
				absoluteURL = absoluteURL + "?" + query;
			} else if (absoluteURL.endsWith("?")) {
				absoluteURL = absoluteURL + query;
			} else if (absoluteURL.endsWith("&")) {
				absoluteURL = absoluteURL + query;
			} else {
				absoluteURL = absoluteURL + "&" + query;
			}
		}

		// Encoding is done last, so the container's URL encoding applies to the complete URL with
		// its query.
		return response.encodeURL(absoluteURL);
	}

	/**
	 * 活用拡張用クラス
	 */
	private static class HttpServletResponseWrapper4WebApplication extends HttpServletResponseWrapper {

		/**
		 * リクエスト情報。
		 */
		private HttpServletRequest request = null;

		/**
		 * 基準となる URL。
		 */
		private URL contextURL = null;

		/**
		 * キャッシュ結果。
		 */
		private Properties cache = new Properties();

		/**
		 * コンストラクタ。
		 */
		protected HttpServletResponseWrapper4WebApplication(HttpServletRequest request, HttpServletResponse response) {
			super(response);
			this.request = request;
		}

		/**
		 * 現在のウェブアプリケーションに対応した URL 文字列へとエンコードします。
		 * @param url URL文字列。
		 * @return エンコードした文字列を返します。
		 */
		public String encodeURL(String url) {
			// The cache is keyed by the URL string as passed in, so repeated calls with the same
			// string skip both resolution and encoding.
			String targetURL = cache.getProperty(url);
			if (targetURL != null) {
				return targetURL;
			} else {
				URL absoluteURL;
				try {
					// The base URL is taken once, from the request given at construction, and
					// reused for all later calls.
					if (this.contextURL == null) {
						this.contextURL = new URL(new String(this.request.getRequestURL()));
					}
					absoluteURL = new URL(this.contextURL, url);
					targetURL = absoluteURL.toExternalForm();
				} catch (MalformedURLException murle) {
					Report.error.writeDetail(new ReportRecord("URL format error: URL=" + url), murle);
					// On a malformed URL the input is encoded as given, and that fallback result
					// is cached too.
					targetURL = url;
				}

				HttpServletResponse response = (HttpServletResponse)this.getResponse();

				targetURL = response.encodeURL(targetURL);
				cache.setProperty(url , targetURL);
				return targetURL;
			}
		}
	}

	/**
	 * 活用拡張用クラス
	 */
	private static class HttpServletRequest4HTTPActionEvent extends HttpServletRequestWrapper {
		/**
		 * ローカルパラメータ。
		 * イベントに対応する引数。
		 */
		private Properties localParameters = null;

		/**
		 * コンストラクタ。
		 */
		protected HttpServletRequest4HTTPActionEvent(HttpServletRequest request, Properties args) {
			super(request);
			this.localParameters = args;
		}

		/**
		 * {@inheritDoc}
		 */
		public String getParameter(String name) {
			// Properties.getProperty falls back to the original request's parameter when the name
			// is not local. The fallback value is fetched on every call, even when a local value
			// exists.
			return this.localParameters.getProperty(name, getRequest().getParameter(name));
		}

		/**
		 * {@inheritDoc}
		 */
		public Map getParameterMap() {
			// The original map is copied so it is not modified; each local value replaces any
			// original values with a one-element array.
			Map map = new HashMap(getRequest().getParameterMap());
			Iterator iterator = this.localParameters.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry)iterator.next();
				String value = (String)entry.getValue();
				String[] values = new String[1];
				values[0] = value;
				map.put(entry.getKey(), values);
			}
			return map;
		}

		/**
		 * {@inheritDoc}
		 */
		public Enumeration getParameterNames() {
			// Names are the union of local and original names, with duplicates removed; because
			// they pass through a HashSet, the order is not the request's order.
			Set parameterNameSet = new HashSet(localParameters.keySet());
			Enumeration enumeration = getRequest().getParameterNames();
			while (enumeration.hasMoreElements()) {
				parameterNameSet.add(enumeration.nextElement());
			}
			Vector vector = new Vector(parameterNameSet);
			return vector.elements();
		}

		/**
		 * {@inheritDoc}
		 */
		public String[] getParameterValues(String name) {
			// A local value hides all original values for that name, so a multi-valued parameter
			// shrinks to one element.
			String value = this.localParameters.getProperty(name);
			if (value != null) {
				String[] values = new String[1];
				values[0] = value;
				return values;
			} else {
				return this.getRequest().getParameterValues(name);
			}
		}
	}
}

/*
 * Base for web-application handlers that can also produce an HTTPActionEventURL. The static getURL
 * overloads first check that the handler, or the innermost handler reached through its chain of
 * filters, is a web-application handler, then execute it and wrap the result in
 * HTTPActionEventURLImpl; the instance overloads pass this. getQueryString turns the parameters
 * into a URL-encoded query for subclasses to send.
 */
package jp.co.eldeto.foundation.service.client.application;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

import jp.co.eldeto.foundation.service.client.application.core.HTTPActionEventURLImpl;

public abstract class WebApplicationHTTPActionEventHandler extends HTTPActionEventEntityHandler {
	public static HTTPActionEventURL getURL(HTTPActionEventHandler handler, String url) throws MalformedURLException, IOException, HTTPActionEventHandlerException {
		verify(handler);
		return new HTTPActionEventURLImpl(handler.execute(url));
	}
	
	public static HTTPActionEventURL getURL(HTTPActionEventHandler handler, URL url) throws IOException, HTTPActionEventHandlerException {
		verify(handler);
		return new HTTPActionEventURLImpl(handler.execute(url));
	}
	
	public static HTTPActionEventURL getURL(HTTPActionEventHandler handler, HttpURLConnection connection) throws IOException, HTTPActionEventHandlerException {
		verify(handler);
		return new HTTPActionEventURLImpl(handler.execute(connection));
	}
	
	/**
	 * Recurses through getParent for filters; any other handler type, at any depth, throws
	 * HTTPActionEventHandlerException naming its class.
	 */
	private static void verify(HTTPActionEventHandler handler) throws HTTPActionEventHandlerException {
		if(handler instanceof WebApplicationHTTPActionEventHandler) {
			// ok!
		} else if(handler instanceof HTTPActionEventFilterHandler) {
			// 再帰的処理でFilter種別を判定する
			HTTPActionEventFilterHandler	filter = (HTTPActionEventFilterHandler)handler;
			verify(filter.getParent());
		} else {
			throw(new HTTPActionEventHandlerException("HTTPActionEventHandler verify error: class=" + handler.getClass().getName()));
		}
	}

	private String charactorEncodingName = "UTF-8";

	protected WebApplicationHTTPActionEventHandler() {
		super();
	}
	
	public abstract String getName();

	protected abstract Properties getEventRequestParameterMap() throws HTTPActionEventHandlerParameterException;
	
	/**
	 * Returns null rather than an empty string when there are no parameters. Keys come in
	 * Properties enumeration order, not insertion order. Example: {a: "x y", b: "1"} gives
	 * a=x+y&b=1 or b=1&a=x+y under UTF-8.
	 */
	protected String getQueryString() throws UnsupportedEncodingException {
		Properties			properties = getParameterMap();
		if(properties.isEmpty()) {
			return null;
		}
		
		StringBuffer		sb = new StringBuffer();
		for(final Enumeration ex = properties.propertyNames();ex.hasMoreElements();) {
			String	key = (String)ex.nextElement();
			if(sb.length() > 0) sb.append('&');
			sb.append(encodeQuery(key, properties.getProperty(key)));
		}

		return sb.toString();
	}
	
	/**
	 * Both key and value use the encoding from getCharacterEncoding in the base handler.
	 */
	private String encodeQuery(String key, String value) throws UnsupportedEncodingException {
		return new StringBuffer().append(URLEncoder.encode(key, getCharacterEncoding())).append("=").append(URLEncoder.encode(value, getCharacterEncoding())).toString();
	}
	
	/**
	 * WebApplicationHTTPActionEventHandler で、動的なURL を作成します。
	 * @return HTTPActionEventURL オブジェクト
	 * @exception MalformedURLException 不正なURL例外
	 * @exception IOException 入出力例外
	 * @exception HTTPActionEventHandlerException イベントハンドラ例外
	 */
	public HTTPActionEventURL getURL(String url) throws MalformedURLException, IOException, HTTPActionEventHandlerException {
		// Runs the same check on this handler, which always passes, then sends the request.
		return getURL(this, url);
	}
	
	
	public HTTPActionEventURL getURL(URL url) throws IOException, HTTPActionEventHandlerException {
		return getURL(this, url);
	}
	
	public HTTPActionEventURL getURL(HttpURLConnection connection) throws IOException, HTTPActionEventHandlerException {
		return getURL(this, connection);
	}
}

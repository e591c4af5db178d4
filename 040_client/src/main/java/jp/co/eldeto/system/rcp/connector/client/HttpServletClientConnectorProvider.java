/*
 * Builds connectors that POST a Java-serialized object to a servlet under a context path and read
 * back one serialized object as the reply. The provider's constructors fix the HttpClient, the
 * session ID, and whether that ID travels as a cookie in the client's state or is appended to the
 * URL. Every connector from createClientConnector shares that client and those settings. A request
 * builds the URL with toUri, and with appendSessionId when cookies are off. It then serializes the
 * message, executes the post, deserializes the body through a class filter, and turns a non-200
 * status into a ConnectionException.
 */
package jp.co.eldeto.system.rcp.connector.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;

import jp.co.eldeto.system.rcp.connector.client.internal.CustomClassLoaderObjectInputStream;
import jp.co.eldeto.system.rcp.connector.client.internal.InsecureSSLProtocolSocketFactory;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;

/**
 * HTTP(s)通信を使ってサーブレットにアクセスする {@link IClientConnector}を生成する {@link IClientConnectorProvider}。
 * <p>
 * セッションIDはCookie、またはURLに付加して送信します。
 * </p>
 */
public class HttpServletClientConnectorProvider implements IClientConnectorProvider {

	/** URL上のセッションIDを付加する際のデフォルト接頭文字 */
	private static final String DEFAULT_URL_SESSION_ID_PREFIX = ";jsessionid="; //$NON-NLS-1$

	/** Cookie上のセッションID名のデフォルト値 */
	private static final String DEFAULT_COOKIE_SESSION_NAME = "JSESSIONID"; //$NON-NLS-1$

	/** サーバーのレスポンスが持つクラス(モデル、java.lang・java.utilのクラス、変更通知のサポート、枠線の色)のほかは拒否するフィルタ */
	private static final ObjectInputFilter RESPONSE_FILTER = ObjectInputFilter.Config.createFilter(
			"jp.co.eldeto.**;java.lang.*;java.util.*;java.beans.PropertyChangeSupport;java.awt.Color;!*"); //$NON-NLS-1$

	/** HTTPクライアントのインスタンス */
	private final HttpClient client;

	/** サーバーのコンテキストパス */
	private final String contextPath;

	/** サーバーに保持しているセッションID */
	private final String sessionId;

	/** サーバーのセッションIDをCookieで送るか否か */
	private final boolean useCookie;

	/** Cookie上のセッションID名 */
	private final String cookieSessionIdName;

	/** URL上のセッションIDを付加する際の接頭文字 */
	private final String urlSessionIdPrefix;

	/**
	 * コンストラクタ。<br>
	 * ログイン後の状態を保持したHttpClientをそのまま使うためのコンストラクタ。<br>
	 * セッションIDは保持せず、Cookieを使用し、Cookie上のセッションID名とURL上の接頭文字にはデフォルト値を設定します。
	 * 
	 * @param client 引数で渡すHttpClient
	 * @param contextPath あらかじめ渡されるcontextPath
	 */
	public HttpServletClientConnectorProvider(final HttpClient client, final String contextPath) {
		// No cookie is added and no session ID is kept, so the session depends on whatever state
		// the given client already holds; contextPath is not parsed here.
		this.client = client;
		this.contextPath = contextPath;
		this.sessionId = null;
		this.useCookie = true;
		this.cookieSessionIdName = DEFAULT_COOKIE_SESSION_NAME;
		this.urlSessionIdPrefix = DEFAULT_URL_SESSION_ID_PREFIX;
	}

	/**
	 * コンストラクタ。<br>
	 * 新しいHttpClientを生成し、Cookieを使用し、httpsの証明書の検証を行う設定で生成します。
	 * 
	 * @param contextPath サーバーのコンテキストパス
	 * @param sessionId Cookie経由のセッション有効化に使用するセッションID
	 */
	public HttpServletClientConnectorProvider(final String contextPath, final String sessionId) {
		// The null cookie name and URL prefix fall back to the defaults in the full constructor;
		// since the client is new, a non-empty sessionId is its only session state.
		this(new HttpClient(), contextPath, sessionId, true, null, null, false);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param client セッション情報を保持するためのHTTP client
	 * @param contextPath サーバーのコンテキストパス
	 * @param sessionId セッションID
	 * @param useCookie セッションIDを通信の際にCookieを使うか否か。
	 * @param cookieSessionIdName HttpClientからサーバーに通信する際のCookie使用時に、 設定するセッションIDのKey値。
	 * @param urlSessionIdPrefix セッションIDをURLに付加する際の接頭文字
	 * @param useInsecureSSL httpsで接続する際に、証明書の検証をすり抜けるか否か。
	 */
	public HttpServletClientConnectorProvider(final HttpClient client, final String contextPath,
			final String sessionId, final boolean useCookie,
			final String cookieSessionIdName, final String urlSessionIdPrefix,
			final boolean useInsecureSSL) {

		// HttpClientインスタンスの設定
		this.client = client;

		// Cookie経由によるセッションIDの参照を使用するかどうか
		this.useCookie = useCookie;

		// Cookie上のセッションID名のチェック
		if (cookieSessionIdName == null || cookieSessionIdName.length() == 0) {
			// Null and empty both fall back to JSESSIONID, so the field is never empty.
			this.cookieSessionIdName = DEFAULT_COOKIE_SESSION_NAME;
		} else {
			this.cookieSessionIdName = cookieSessionIdName;
		}

		// URL上のセッションID接頭語のチェック
		if (urlSessionIdPrefix == null || urlSessionIdPrefix.length() == 0) {
			this.urlSessionIdPrefix = DEFAULT_URL_SESSION_ID_PREFIX;
		} else {
			this.urlSessionIdPrefix = urlSessionIdPrefix;
		}

		// セッションIDのチェック処理
		if (sessionId != null && sessionId.length() > 0) {
			this.sessionId = sessionId;

			// Cookie上に指定されたセッションIDのKey-Value情報を保存する
			if (useCookie) {
				URL u;
				try {
					u = new URL(contextPath);
				} catch (MalformedURLException e) {
					throw new RuntimeException(e);
				}

				client.getState().addCookie(new Cookie(u.getHost(), this.cookieSessionIdName, sessionId, u.getPath(), -1, false));
			}

		} else {
			// A null or empty ID leaves the field null and adds no cookie.
			this.sessionId = null;
		}

		//httpsの証明書の検証をすり抜ける場合
		if (useInsecureSSL == true) {
			try {
				final ProtocolSocketFactory psf = new InsecureSSLProtocolSocketFactory();
				final Protocol https = new Protocol("https", psf, 443); //$NON-NLS-1$
				Protocol.registerProtocol("https", https);  //$NON-NLS-1$
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}

		// When cookies are off or no ID is given, contextPath is never parsed, so a bad value only
		// shows when a request is made.
		this.contextPath = contextPath;
	}

	/**
	 * {@inheritDoc}
	 */
	public IClientConnector createClientConnector(final ClassLoader classLoader) {
		// Each call returns a new connector, but all of them use this provider's client, so cookie
		// state changed by one request is seen by the others.
		return new HttpServletClientConnector(classLoader);
	}

	/**
	 * HTTP(s)通信を行うClientConnector
	 */
	class HttpServletClientConnector implements IClientConnector {

		/** クラスローダー */
		private final ClassLoader classLoader;

		/**
		 * コンストラクタ。 クラスローダーのみを保持する。
		 * 
		 * @param classLoader クラスを探すクラスローダー。
		 */
		public HttpServletClientConnector(final ClassLoader classLoader) {
			this.classLoader = classLoader;
		}

		/**
		 * HTTPクライアントを使ってリクエストを送信します。 指定のサーブレットに、POSTの形でパラメータを送ります。
		 */
		public Object request(final String servletName, final Object message) throws ConnectionException {

			// 接続先URLを生成
			String url;
			// With useCookie false, the session ID goes into the URL instead of a cookie.
			if (useCookie) {
				//   Cookie経由の場合
				url = toUri(contextPath, servletName);
			} else {
				//   セッションIDをURLに付加して渡す場合
				url = appendSessionId(toUri(contextPath, servletName));
			}

			PostMethod post = new PostMethod(url);

			try {
				RequestEntity re = toRequestEntity(message);
				post.setRequestEntity(re);

				// サーバーに接続。
				int resultCode = client.executeMethod(post);
				// The body is deserialized before the status is checked, so an error reply must
				// also be a serialized object; a body that cannot be read ends as IO_ERROR or
				// CLASS_NOT_FOUND_ERROR instead of the server's code.
				Object response = receiveResponse(post);

				if (resultCode != HttpStatus.SC_OK) {
					// サーバーでエラーが起きた。
					if (response == null) {
						throw new ConnectionException(ErrorCode.UNKNOWN_ERROR.code(),
								client);
					} else {

						// エラーが起きた場合は数値を返してくる設計なのでIntに変換
						int errorCode;
						try {
							// The error object's text is read as a number: a reply of "12" gives
							// code 12, while "abc" gives UNKNOWN_ERROR.
							errorCode =
									Integer.parseInt(response.toString());
						} catch (NumberFormatException e) {
							errorCode = ErrorCode.UNKNOWN_ERROR.code();
						}

						throw new ConnectionException(errorCode, client);
					}
				}

				return response;

			} catch (ClassNotFoundException e) {
				throw new ConnectionException(ErrorCode.CLASS_NOT_FOUND_ERROR.code(),
						client, e);
			} catch (IOException e) {
				throw new ConnectionException(ErrorCode.IO_ERROR.code(), client, e);
			} finally {
				// Runs on every path, including a thrown ConnectionException, so the connection is
				// handed back to the client after each request.
				post.releaseConnection();
			}
		}

		/**
		 * クライアントインスタンスからサーバーに送るメッセージを、送信用オブジェクトに変換します。
		 * 
		 * @param message サーバーに送るクライアントインスタンス。
		 * @return サーバーにポストする形のデータ。
		 * @throws IOException SerializableなオブジェクトからByteの配列に変換する際、オブジェクトの指定が間違っている場合などに発生。
		 */
		private RequestEntity toRequestEntity(final Object message) throws IOException {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);

			try {
				oos.writeObject(message);
				oos.flush();
			} finally {
				// Closing before toByteArray pushes out the stream's buffered block data, so the
				// array holds the complete serialized form.
				oos.close();
			}

			RequestEntity re = new ByteArrayRequestEntity(baos.toByteArray());

			return re;
		}

		/**
		 * サーバーからのレスポンスを、指定のオブジェクトに変換します。
		 * 
		 * @param method 指定のオブジェクト
		 * @return サーバーからのレスポンスオブジェクト。
		 * @throws IOException 途中でIO関連の例外が発生した場合。
		 * @throws ClassNotFoundException レスポンスで獲得したバイナリから、逆シリアル化でインスタンスを生成する途中でClassが見つからない場合。
		 * @throws ConnectionException セッションが無効な場合。
		 */
		private Object receiveResponse(final HttpMethod method) throws IOException, ClassNotFoundException, ConnectionException {

			// セッションチェック
			Header header = method.getResponseHeader("x-jp-co-intra-mart-ajax-error-code"); //$NON-NLS-1$
			if (header != null) {
				// This header value marks a request without a valid session; it is checked before
				// the body is touched, so no deserialization is tried.
				if (header.getValue().equals("IM-SECURITY-00001") == true) { //$NON-NLS-1$
					// セッションチェック
					throw new ConnectionException(ErrorCode.NO_SESSION.code(), client);
				}
			}

			// The stream is given this connector's class loader, passed in through
			// createClientConnector.
			ObjectInputStream ois =
					new CustomClassLoaderObjectInputStream(method.getResponseBodyAsStream(),
							classLoader);
			// The filter must be set before the first read. Classes matching none of its patterns
			// are rejected by "!*", so the read fails with an IOException, which request maps to
			// IO_ERROR. Examples are java.util.concurrent classes, since java.util.* covers no
			// subpackages.
			ois.setObjectInputFilter(RESPONSE_FILTER);

			try {
				// Exactly one object is read per response, and the stream is closed afterwards.
				return ois.readObject();
			} finally {
				ois.close();
			}
		}
	}

	/**
	 * URI情報を生成します。
	 * 
	 * @param contextPath サーブレットのコンテキストパス。
	 * @param servletName 接続するサーブレットのフルネーム。
	 * @return サーブレットに接続するためのURI。
	 */
	private static String toUri(final String contextPath, final String servletName) {
		// URLを生成
		String url = new StringBuilder(contextPath)
				.append(contextPath.endsWith("/") ? "" : "/") //$NON-NLS-2$
				.append(servletName)
				.toString();
		return url;
	}

	/**
	 * コンストラクタで与えられたセッションIDを、URLに付加する。
	 * 
	 * @param url セッションIDを付加するURL
	 * @return セッションID付きのURL
	 */
	private String appendSessionId(final String url) {
		// セッションIDを付加した場合のURLパスを作成する
		StringBuilder sb = new StringBuilder(100);
		sb.append(url);
		sb.append(this.urlSessionIdPrefix);
		sb.append(this.sessionId);

		return sb.toString();
	}

}

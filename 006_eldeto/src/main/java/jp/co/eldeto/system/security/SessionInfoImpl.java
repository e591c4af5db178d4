/*
 * Keeps a logged-in client's details (login type, client type, locale, encoding, login group,
 * user, color pattern ID, initial URL, login time and signature) as HttpSession attributes, and
 * copies them into one pipe-delimited cookie. Each attribute name comes from the session config of
 * AccessSecurityHandlerBuilder. setSession is the main entry. On login it moves every attribute
 * into a new session, writes the common fields, records login time, user and a signature, and then
 * adds the cookie to the response. The signature is an Adler32 checksum over the login time and
 * the cookie string, so checkSignature matches only while each covered field reads back as it did
 * when the signature was made.
 */
package jp.co.eldeto.system.security;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.zip.Adler32;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.exception.NoSessionException;

/**
 * 認証情報のサーブレットセッション/クッキーに対する読み込み/書き込みを管理する。
 */
public final class SessionInfoImpl implements SessionInfo {

	// 要求処理中のHttpServletRequest
	private HttpServletRequest request = null;

	// 応答処理中のHttpServletResponse
	private HttpServletResponse response = null;
	
	// 要求処理中のHttpSession
	private HttpSession session = null;
	
	/**
	 * Kept private so every instance is built around a request and response. The other methods use
	 * the fields without null checks.
	 */
	private SessionInfoImpl() {}
	
	/**
	 * コントラクタ
	 * @param request HttpServletRequest クライアントの要求.
	 * @param response HttpServletResponse サーブレットからクライアントへの応答.
	 */
	public SessionInfoImpl(HttpServletRequest request, HttpServletResponse response) {

		// The request must be non-null, because it is dereferenced at once.
		this.request = request;
		this.response = response;
		// getSession(true) creates a session when the request has none, so this constructor always
		// leaves session non-null.
		this.session  = this.request.getSession(true);
		
	}

	/**
	 * コントラクタ
	 * @param request HttpServletRequest クライアントの要求.
	 * @param response HttpServletResponse サーブレットからクライアントへの応答.
	 * @param createSession セッションが存在しない場合に、新しいセッションを作成するかどうか.
	 * @throws NoSessionException セッションが存在しないときに呼び出された場合.
	 */
	public SessionInfoImpl(HttpServletRequest request, HttpServletResponse response, boolean createSession)
			throws NoSessionException {

		this.request = request;
		this.response = response;
		// With createSession false, getSession returns null when the request has no session.
		// Turning that case into an exception keeps every other method free of null checks on
		// session.
		this.session  = this.request.getSession(createSession);

		// The exception message is looked up from the bundle by key, so the constructor fails
		// before any attribute is read or written.
		if (this.session == null) {
			throw new NoSessionException(
					AccessSecurityMessageBundle.getMessage("access.security.no.session"));
		}
	}

	/**
	 * 署名照合
	 * @return セッションの署名が正しい場合にtrue
	 */
	public boolean checkSignature() {
		// Recomputes the checksum from the values now in the session and compares it with the text
		// stored by setSession. If any covered field changes after login, the two no longer match.
		return this.createSignature().equals(this.getSignature());
	}

	/**
	 * セッションをクリア
	 */
	public void clearSession() {
		
		// Each field is reset through its setter, so the setter's own null handling applies.
		// setLocale(null) stores the system default locale, not null, while setLoginTime(null)
		// removes the login time attribute.
		this.setLoginType(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		this.setClientType(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		this.setColorPattenId(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		this.setEncoding(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		this.setLoginGroup(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		this.setLoginTime(null);
		this.setLoginType(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		this.setLocale(null);
		this.setSignature(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		this.setUser(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
	}

	/**
	 * セッションとログイン時刻から署名を生成する
	 * @return 生成された署名文字列
	 */
	private String createSignature() {

		// The checksum input is "|", then the login time text, then the cookie string. This makes
		// the signature depend on the login moment as well as on all eight cookie fields.
		StringBuffer loginString = new StringBuffer();
		// 位置調整
		loginString.append("|");

	    // ログイン時刻
	    if (this.getLoginTime() != null) {
	    	// Date.toString has one-second resolution, so only the login time down to the second
	    	// affects the checksum.
	    	loginString.append(this.getLoginTime().toString());
	    } else {
	    	loginString.append(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
	    }
	    
		// 各種情報(クッキーにも存在するデータ)
		loginString.append(this.getCookieString());
		
		// getBytes uses the JVM default charset. createSignature and checkSignature therefore
		// agree only when both run under the same default, which matters for non-ASCII values.
		byte[] source = loginString.toString().getBytes();
		// Adler32 gives an unsigned 32-bit value held in a long, so it is never negative.
		Adler32 Adler = new Adler32();
		Adler.update(source);

		// In radix 36 the result is at most seven characters; for example, 4294967295 becomes
		// "1z141z3".
		return Long.toString(Adler.getValue(), 36);
		
	}
	
	/**
	 * クライアントタイプを取得します.
	 * @return セッションに格納されたクライアントタイプ
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getClientType()
	 */
	@Override
	public String getClientType() {
		// Unlike most getters here, a missing value falls back to the system default client type.
		// The cookie and signature then carry that default, not an empty field.
		Object attribute = this.session.getAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getClientTypeName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return SystemManager.getInstance().getDefaultClientType();
		}
	}

	/**
	 * カラーパターンIDを取得します.
	 * セッションに格納されたカラーパターンを取得
	 * カラーパターンIDが無効な場合はフレームワークの設定から取得して返却する
	 * @return セッションに格納されたカラーパターンID
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getColorPatternId()
	 */
	@Override
	public String getColorPatternId() {
		
		// セッションに格納されたカラーパターンを取得
		String colorPatternId = null;
				
		// The attribute is cast directly, so a non-String value under this name throws
		// ClassCastException.
		colorPatternId = (String) this.session.getAttribute(
				AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getColorPatternIdName());
				
		// カラーパターンIDが無効な場合はフレームワークの設定から取得して返却
		if (colorPatternId == null || colorPatternId.trim().length() == 0) {
			// Whitespace-only values count as missing, so "  " also yields the configured default
			// ID.
			colorPatternId = SystemManager.getInstance().getDefaultColorPatternId();
		}
		
		return colorPatternId;
	}	
	
	/**
	 * クッキーに格納される形式の文字列を取得する
	 * @return クッキーに格納される形式の文字列
	 */
	protected String getCookieString() {
		// Eight fields are joined with "|" in a fixed order, with a leading and a trailing "|".
		// For example, login type user, client pc, locale ja_JP, encoding UTF-8, group g1, user
		// u1, color c1 and URL /top give "|user|pc|ja_JP|UTF-8|g1|u1|c1|/top|". createSignature
		// hashes this same text, so changing the order or the fields changes every signature.
		StringBuffer cookieString = new StringBuffer();

		// 位置調整
		cookieString.append("|");
		
		// ログイン種別
		cookieString.append(this.getLoginType());
		cookieString.append("|");
		
		// クライアント種別
		cookieString.append(this.getClientType());
		cookieString.append("|");

		// ロケール種別
		cookieString.append((this.getLocale() != null) ?
				this.getLocale().toString() : jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		cookieString.append("|");
		
		// 文字エンコーディング
		cookieString.append(this.getEncoding());
		cookieString.append("|");
		
		// ログイングループID
		cookieString.append(this.getLoginGroup());
		cookieString.append("|");

		// ユーザID
		cookieString.append(this.getUser());
		cookieString.append("|");
		// カラーパターンID
		cookieString.append(this.getColorPatternId());
		cookieString.append("|");
		
		// 初期表示URL
		cookieString.append(this.getInitialUrl());
		cookieString.append("|");

		return cookieString.toString();
	}
	
	/**
	 * 文字エンコーディングを取得します.
	 * @return セッションに格納された文字エンコーディング
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getEncoding()
	 */
	@Override
	public String getEncoding() {
		// A missing value returns StringUtil.EMPTY_STRING, not null, so getCookieString can append
		// it directly.
		Object attribute = this.session.getAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getEncodingName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * 初期表示URLを取得します.
	 * @return セッションに格納された初期表示URL
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getInitialUrl()
	 */
	@Override
	public String getInitialUrl() {
		// setInitialUrl never stores a blank URL, so this fallback is reached only when no URL was
		// ever set in this session.
		Object attribute = this.session.getAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getInitialUrlName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}
	
	/**
	 * ロケールを取得します.
	 * @return セッションに格納されたロケール
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getLocale()
	 */
	@Override
	public Locale getLocale() {
		// Returns null when unset, which is why getCookieString checks for null before calling
		// toString.
		return (Locale)this.session.getAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLocaleName());
	}

	/**
	 * ログイングループIDを取得します.
	 * @return セッションに格納されたログイングループID
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getLoginGroup()
	 */
	@Override
	public String getLoginGroup() {
		Object attribute = this.session.getAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLoginGroupName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}
	
	/**
	 * ログイン時刻を取得します.
	 * @return セッションに格納されたログイン時刻
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getLoginTime()
	 */
	@Override
	public Date getLoginTime() {
		// Null until setSession runs with isLogin true; createSignature then uses
		// StringUtil.EMPTY_STRING in place of the time text.
		return (Date)this.session.getAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLoginTimeName());
	}
	
	/**
	 * ログイン種別を取得します.
	 * @return セッションに格納されたログイン種別
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getLoginType()
	 */
	@Override
	public String getLoginType() {
		Object attribute = this.session.getAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLoginTypeName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * セッションの署名（改竄されていないことを証明するための署名データ）を取得します。
	 * @return セッションの署名
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getSignature()
	 */
	@Override
	public String getSignature() {
		// Holds the base-36 checksum text written by setSession. checkSignature compares against
		// whatever this returns.
		Object attribute = this.session.getAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getSignatureName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * ユーザIDを取得します.
	 * @return セッションに格納されたユーザID
	 * @see jp.co.eldeto.foundation.security.SessionInfo#getUser()
	 */
	@Override
	public String getUser() {
		// Stored values are already trimmed by setUser, so the returned ID carries no surrounding
		// whitespace.
		Object attribute = this.session.getAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getUserName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * クライアントタイプをセッションに設定します.
	 * @param clientType クライアントタイプ
	 */
	public void setClientType(String clientType) {
		// Null becomes StringUtil.EMPTY_STRING, and the value is trimmed before storing. The same
		// rule applies to encoding, login group, signature and user.
		if (clientType == null) {
			clientType = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
		this.session.setAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getClientTypeName(),
			clientType.trim());
	}

	/**
	 * カラーパターンをセッションに設定します.
	 * @param colorId カラーパターンID
	 */
	public void setColorPattenId(String colorId) {
		// A null or whitespace-only ID is replaced by the system default color pattern before
		// trimming.
		if (colorId != null) {
			if (colorId.trim().length() == 0) {
				colorId = SystemManager.getInstance().getDefaultColorPatternId();
			}
		} else {
			colorId = SystemManager.getInstance().getDefaultColorPatternId();
		}
		this.session.setAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getColorPatternIdName(),
			colorId.trim());
	}
	
	/**
	 * 文字エンコーディングをセッションに設定します.
	 * @param encoding 文字エンコーディング
	 */
	public void setEncoding(String encoding) {
		if (encoding == null) {
			encoding = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
		this.session.setAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getEncodingName(),
			encoding.trim());
	}

	/**
	 * ロケールをセッションに設定します.
	 * @param locale ロケール
	 */
	public void setLocale(Locale locale) {
		// Null stores the system default locale, so a locale written through this setter is never
		// null unless that default is null.
		if (locale == null) {
			locale = SystemManager.getInstance().getDefaultLocale();
		}
		this.session.setAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLocaleName(),
			locale);
	}

	/**
	 * ログイングループIDをセッションに設定します.
	 * @param groupId ログイングループID
	 */
	public void setLoginGroup(String groupId) {
		if (groupId == null) {
			groupId = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
		this.session.setAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLoginGroupName(),
			groupId.trim());
	}

	/**
	 * ログイン時刻をセッションに設定します.
	 * @param date ログイン時刻
	 */
	public void setLoginTime(Date date) {
		// The date is stored as given. Under the servlet API, a null value removes the attribute,
		// so getLoginTime then returns null.
		this.session.setAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLoginTimeName(),
			date);
	}

	/**
	 * ログイン種別をセッションに設定します.
	 * @param loginType ログイン種別
	 */
	public void setLoginType(String loginType) {
		// Null becomes "user" here, unlike the other string setters, which store
		// StringUtil.EMPTY_STRING.
		if (loginType == null) {
			loginType = "user";
		}
		this.session.setAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLoginTypeName(),
			loginType.trim());
	}

	/**
	 * ログイン情報をセッションに設定します.
	 * ログイン時はセッションを再作成し、既存のセッション変数を引き継ぎます.
	 * @param loginInfo ログイン情報(ユーザID/クライアントタイプ/言語/エンコーディング/など)
	 * @param isLogin ログイン成功に伴う設定であればtrue
	 */
	public void setSession(LoginInfo loginInfo, boolean isLogin) {
		// On login, the attributes are copied, the old session is invalidated and a new one is
		// created, which gives the client a new session while keeping every attribute. The copy
		// must come first, because attributes of an invalidated session cannot be read.
		if (isLogin) {
			// Locking the request makes another block that locks the same request wait until
			// this.session refers to the new session.
			synchronized (this.request) {
				if (this.session != null) {
					// セッション変数の退避
					Map<String, Object> oldAttr = new HashMap<String, Object>();
					Enumeration<?> en = this.session.getAttributeNames();
					while (en.hasMoreElements()) {
						String name = (String)en.nextElement();
						oldAttr.put(name, this.session.getAttribute(name));
					}
					// 旧セッションの破棄
					this.session.invalidate();
					// セッションの再作成
					this.session = this.request.getSession(true);
					// 退避した変数の再設定
					Iterator<Map.Entry<String, Object>> i = oldAttr.entrySet().iterator();
					while (i.hasNext()) {
						Map.Entry<String, Object> entry = i.next();
						// The saved values are written back unchanged, including any entries not
						// managed by this class.
						this.session.setAttribute(entry.getKey(), entry.getValue());
					}
				}
			}
		}
		
		// 共通情報の設定
		this.setLoginType(loginInfo.getLoginType());
		this.setClientType(loginInfo.getClientType());
		this.setLocale(loginInfo.getLocale());
		this.setEncoding(loginInfo.getEncoding());
		this.setColorPattenId(loginInfo.getColorPattern());
		this.setLoginGroup(loginInfo.getLoginGroup());
		this.setInitialUrl(loginInfo.getInitialUrl());

		// User, signature and login time are reset on every call. After a non-login call the
		// session therefore holds no user, signature or login time.
		this.setUser(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		this.setSignature(jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
		this.setLoginTime(null);

		if (isLogin) {
			// ログイン情報の設定
			this.setLoginTime(new Date());
			this.setUser(loginInfo.getUser());
			this.setSignature(this.createSignature());
		}
		// クッキーとして保存
		this.setCookie();
	}
	
	/**
	 * セッション情報をクッキーに保存します.
	 */
	public void setCookie() {
		
		// The cookie holds the same pipe-delimited string that the signature covers, not the
		// signature itself. It is built from the current session values, so any setter call after
		// setSession is reflected only when setCookie runs again.
		Cookie cookie = new Cookie(AccessSecurityHandlerBuilder.getInstance()
				.getSessionConfig().getSessionCookieName(), getCookieString());
		// Follows the request's scheme, so a cookie set over HTTPS is marked to be returned only
		// over HTTPS.
		cookie.setSecure(this.request.isSecure());
		this.response.addCookie(cookie);

	}

	/**
	 * 署名をセッションに設定します.
	 * @param sigunature 署名
	 */
	public void setSignature(String sigunature) {
		if (sigunature == null) {
			sigunature = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
		this.session.setAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getSignatureName(),
			sigunature.trim());
	}

	/**
	 * ユーザIDをセッションに設定します.
	 * @param user ユーザID
	 */
	public void setUser(String user) {
		if (user == null) {
			user = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
		this.session.setAttribute(
			AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getUserName(),
			user.trim());
	}
	
	/**
	 * 初期表示URLをセッションに設定します.
	 * @param url 初期表示URL
	 */
	public void setInitialUrl(String url) {
		// A null or blank URL leaves any earlier initial URL in place instead of clearing it.
		if (url != null && url.trim().length() > 0) {
			this.session.setAttribute(
				AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getInitialUrlName(),
				url.trim());
		}
	}

	/**
	 * セッションから情報を取得します.
	 * @param key 任意のキー（独自属性を取得する場合はそのキーを指定）
	 */
	@Override
	public Object getAttribute(String key) {
		return session.getAttribute(key);
	}

	/**
	 * セッションに情報を設定します.
	 * @param key 任意のキー（独自属性を取得する場合はそのキーを指定）
	 * @return 設定前の情報
	 *
	 */
	@Override
	public Object setAttribute(String key, Object value) {
		// The old value is read before it is overwritten, so the caller gets the previous value
		// under the raw key, with no config name or prefix applied.
		Object result = this.getAttribute(key);
		session.setAttribute(key, value);
		return result;
	}

	/**
	 * セッションから情報を削除します.
	 * @param key 任意のキー（独自属性を取得する場合はそのキーを指定）
	 * @return 削除前の情報
	 *
	 */
	@Override
	public Object removeAttribute(String key) {
		// The old value is read first, so the caller gets what was removed; this is null if the
		// key was absent.
		Object result = this.getAttribute(key);
		session.removeAttribute(key);
		return result;
	}
}

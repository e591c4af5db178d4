/*
 * Holds login request data in one HttpSession. Each field is stored under the key prefix
 * "im_login_info." plus either a config name from AccessSecurityHandlerBuilder or a fixed
 * constant. Caller-defined string attributes use the longer prefix "im_login_info.im_attr.", which
 * also starts with the basic prefix, so clear removes them along with the fields while
 * crearAttributes removes only them. Most setters ignore null and leave the old value. Getters
 * return StringUtil.EMPTY_STRING, a default or null when nothing is stored. The certification flag
 * lives only in this object, not in the session.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;

/**
 * ログイン認証情報クラス
 * 独自属性を持つローカルセッションのラッパー
 */
public final class SessionLoginInfoImpl implements LoginRequestInfo {
	
	// ログイン情報のセッション属性名の接頭辞
	private static final String BASIC_PREFIX = "im_login_info.";
	// ログイン情報の独自属性のセッション属性名の接頭辞
	private static final String ATTR_PREFIX  = "im_login_info.im_attr.";
	// パスワード
	private static final String PASSWORD_NAME = "jp.co.eldeto.session.password";
	// 直接起動URL
	private static final String DIRECT_URL_NAME = "jp.co.eldeto.session.direct.url";
	// 直接起動URLの電子署名
	private static final String DIRECT_URL_SIGN_NAME = "jp.co.eldeto.session.direct.urlsign";

	// 対象セッション
	private HttpSession session;
	// 認証済フラグ
	private boolean doneCertification = false;

	/**
	 * コントラクタ
	 * @param session 対象になるセッション.
	 * @param loginType ログイン種別.
	 */
	public SessionLoginInfoImpl(HttpSession session, String loginType) {
		// setLoginType ignores null, so a null loginType leaves any login type already stored in
		// the session.
		this.session    = session;
		this.setLoginType(loginType);
	}

	/**
	 * セッション情報のコピー
	 * @param sessionInfo コピー元になるセッション情報
	 */
	public void copySession(SessionInfo sessionInfo) {

		// Each field is filled only when this object's value has length zero or, for locale, is
		// null, so values set before login take priority. Because getClientType falls back to the
		// system default, the client type is copied only when the stored or default value has
		// length zero. Color pattern, initial URL and login type are not copied.
		if (this.getClientType().length() == 0) {
			this.setClientType(sessionInfo.getClientType());
		}
		if (this.getLocale() == null) {
			this.setLocale(sessionInfo.getLocale());
		}
		if (this.getEncoding().length() == 0) {
			this.setEncoding(sessionInfo.getEncoding());
		}
		if (this.getLoginGroup().length() == 0) {
			this.setLoginGroup(sessionInfo.getLoginGroup());
		}
		if (this.getUser().length() == 0) {
			this.setUser(sessionInfo.getUser());
		}
	}

	/**
	 * ログインする前に付与されるリクエストドメインに属するパラメータの削除
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#crearAttributes()
	 */
	@Override
	public void crearAttributes() {
		// getAttributeNames returns names with the prefix stripped, so it is added back before
		// each removal. Collecting the names into an array first means the session is not changed
		// while its name enumeration is being walked.
		String[] names = this.getAttributeNames();
		for (int i = 0; i < names.length; i++) {
			session.removeAttribute(ATTR_PREFIX + names[i]);
		}
	}

	/**
	 * ログインする前に付与されるリクエストドメインに属するパラメータの取得
	 * @param name 属性名
	 * @return 属性の値
	 */
	@Override
	public String getAttribute(String name) {
		// Casts directly to String, so a non-String value stored under the prefixed key throws
		// ClassCastException.
		return (String) session.getAttribute(ATTR_PREFIX + name);
	}

	/**
	 * ログインする前に付与されるリクエストドメインに属するパラメータ名の配列
	 * @return 属性の名前の配列
	 */
	@Override
	public String[] getAttributeNames() {
		// Only keys starting with the attribute prefix are kept, with the prefix removed. For
		// example, "im_login_info.im_attr.menu" yields "menu". The order follows the session's
		// enumeration.
		List results = new ArrayList();
		Enumeration e = session.getAttributeNames();
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			if (name.startsWith(ATTR_PREFIX)) {
				results.add(name.substring(ATTR_PREFIX.length()));
			}
		}
		return (String[]) results.toArray(new String[results.size()]);
	}

	/**
	 * セッションからクライアントタイプを取得する。
	 * 存在しない場合にはフレームワークの設定からデフォルトのクライアントタイプ取得して返却する。
	 * @return クライアントタイプ
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getClientType()
	 */
	@Override
	public String getClientType() {

		// Falls back to the system default client type, so this never returns the empty fallback
		// the other getters use.
		Object attribute = session.getAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
				.getInstance().getSessionConfig().getClientTypeName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return SystemManager.getInstance().getDefaultClientType();
		}
	}

	/**
	 * セッションからカラーパターンを取得する
	 * @return カラーバターン
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getColorPattern()
	 */
	@Override
	public String getColorPattern() {

		Object attribute = session.getAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
				.getInstance().getSessionConfig().getColorPatternIdName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * 文字エンコーディングを取得する
	 * セッションから文字エンコーディングを取得し、存在しない場合は空文字を返却する。
	 * @return 文字エンコーディング
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getEncoding()
	 */
	@Override
	public String getEncoding() {

		Object attribute = session.getAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
				.getInstance().getSessionConfig().getEncodingName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * ログイン後の初期表示URLを取得する。
	 * @return 初期表示URL
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getInitialUrl()
	 */
	@Override
	public String getInitialUrl() {

		Object attribute = session.getAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
				.getInstance().getSessionConfig().getInitialUrlName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * ログインロケールを取得する
	 * @return ロケール
	 */
	@Override
	public Locale getLocale() {

		Object attribute = session.getAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
				.getInstance().getSessionConfig().getLocaleName());
		// An instanceof check is used here instead of a cast, so both a missing value and a
		// non-Locale value read as null.
		if (attribute instanceof Locale) {
			return (Locale)attribute;
		} else {
			return null;
		}
	}

	/**
	 * ログイングループIDを取得する
	 * @return ログイングループID
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getLoginGroup()
	 */
	@Override
	public String getLoginGroup() {

		Object attribute = session.getAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
				.getInstance().getSessionConfig().getLoginGroupName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * ログイン種別を取得する
	 * @return ログイン種別
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getLoginType()
	 */
	@Override
	public String getLoginType() {

		Object attribute = session.getAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
				.getInstance().getSessionConfig().getLoginTypeName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * パスワードを取得
	 * @return 参加者のパスワード。暗号化などはせずに、そのままの状態。
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getPassword()
	 */
	@Override
	public String getPassword() {

		// The key is the basic prefix plus a fixed name, not a config name, so the password key
		// does not change with the session config.
		Object attribute = session.getAttribute(BASIC_PREFIX + PASSWORD_NAME);

		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * ユーザIDを取得する
	 * @return ユーザID
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getUser()
	 */
	@Override
	public String getUser() {

		Object attribute = session.getAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
				.getInstance().getSessionConfig().getUserName());
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * 認証済フラグを取得する。
	 * @return 認証が終わっていればtrue
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#isDoneCertification()
	 */
	@Override
	public boolean isDoneCertification() {
		// The flag is not stored in the session, so a new instance over the same session starts as
		// false.
		return doneCertification;
	}

	/**
	 * ログインする前に付与されるリクエストドメインに属するパラメータの削除
	 * @param name パラメータ名
	 * @return 削除したパラメータの値
	 */
	@Override
	public String removeAttribute(String name) {
		// The previous value is read before the key is removed, so the caller gets what was
		// removed, or null if it was absent.
		String old = this.getAttribute(name);
		session.removeAttribute(ATTR_PREFIX  + name);
		return old;
	}

	/**
	 * ログインする前に付与されるリクエストドメインに属するパラメータの設定
	 * @param name パラメータ名
	 * @param value パラメータの値
	 */
	@Override
	public void setAttribute(String name, String value) {
		// The value is not null-checked. Under the servlet API, storing null removes the
		// attribute.
		session.setAttribute(ATTR_PREFIX  + name, value);
	}

	/**
	 * クライアントタイプを設定する。
	 * @param clientType クライアントタイプ
	 */
	@Override
	public void setClientType(String clientType) {
		// Null is ignored, so a field keeps its previous value. Login group, encoding, color
		// pattern, initial URL, user, password, URL and URL signature follow the same rule.
		if (clientType != null) {
			session.setAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder.getInstance()
						.getSessionConfig().getClientTypeName(), clientType);
		}
	}

	/**
	 * カラーパターンを設定します.
	 * @param colorPatternId カラーパターンId
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#setColorPattern(String)
	 */
	@Override
	public void setColorPattern(String colorPatternId) {
		if (colorPatternId != null) {
			session.setAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder.getInstance()
				.getSessionConfig().getColorPatternIdName(), colorPatternId);
		}
	}

	/**
	 * 認証済フラグを設定する
	 * @param cert 認証済であればtrue
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#setDoneCertification(boolean)
	 */
	@Override
	public void setDoneCertification(boolean cert) {
		doneCertification = cert;
	}

	/**
	 * 文字エンコーディングを設定する
	 * @param encoding 文字エンコーディング
	 */
	@Override
	public void setEncoding(String encoding) {
		if (encoding != null) {
			session.setAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
					.getInstance().getSessionConfig().getEncodingName(), encoding);
		}
	}

	/**
     * 初期表示URLを設定する.<br>
	 * @param url 初期表示URL
     */
    @Override
    public void setInitialUrl(String url) {
    	if (url != null) {
	    	session.setAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
					.getInstance().getSessionConfig().getInitialUrlName(), url);
    	}
    }

	/**
	 * ログインロケールを格納する
	 * @param locale ロケール情報
	 */
	@Override
	public void setLocale(Locale locale) {
		// Unlike the other setters, null is passed through, which removes the locale. getLocale
		// then returns null, and copySession will fill it again.
		session.setAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
				.getInstance().getSessionConfig().getLocaleName(), locale);
	}

	/**
	 * ログイングループIDを格納する
	 * @param groupId ログイングループID
	 */
	@Override
	public void setLoginGroup(String groupId) {
		if (groupId != null) {
			session.setAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
					.getInstance().getSessionConfig().getLoginGroupName(), groupId);
		}
	}

	/**
	 * ログイン種別を設定する
	 * @param loginType ログイン種別
	 */
	@Override
	public void setLoginType(String loginType) {
		if (loginType != null) {
			session.setAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
					.getInstance().getSessionConfig().getLoginTypeName(), loginType);
		}
	}

	/**
	 * 指定したパスワードをセッションに格納する.
	 * @param password 格納するパスワード
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#setPassword(java.lang.String)
	 */
	@Override
	public void setPassword(String password) {
		if (password != null) {
			session.setAttribute(BASIC_PREFIX + PASSWORD_NAME, password);
		}
	}

	/**
	 * ユーザIDを設定する。
	 * @param user ユーザId
	 */
	@Override
	public void setUser(String user) {
		if (user != null) {
			session.setAttribute(BASIC_PREFIX + AccessSecurityHandlerBuilder
					.getInstance().getSessionConfig().getUserName(), user);
		}
	}

	/**
	 * ログイン前情報に付与されている属性を全て破棄する
	 */
	public void clear() {
		// The basic prefix also matches every caller-defined attribute key, so this removes the
		// fields, password, URL and custom attributes together. The certification flag is left
		// unchanged. Names are collected before removal so the session is not changed while its
		// name enumeration is in use.
		List results = new ArrayList();
		Enumeration e = session.getAttributeNames();
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			if (name.startsWith(BASIC_PREFIX)) {
				results.add(name);
			}
		}
		Iterator i = results.iterator();
		while (i.hasNext()) {
            String name = (String) i.next();
            session.removeAttribute(name);
        }
	}

    /**
     * 直接起動URLを取得する。
     * @return 直接起動URL
     * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getUrl()
     */
    @Override
    public String getUrl() {

		// The direct URL and its signature use fixed names under the basic prefix, so clear
		// removes them too.
		Object attribute = session.getAttribute(BASIC_PREFIX + DIRECT_URL_NAME);
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
    }

	/**
	 * 電子署名を取得する。
	 * @return 電子署名
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#getUrlSignature()
	 */
	@Override
	public String getUrlSignature() {
		Object attribute = session.getAttribute(BASIC_PREFIX + DIRECT_URL_SIGN_NAME);
		if (attribute != null) {
			return (String)attribute;
		} else {
			return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		}
	}

    /**
     * 直接起動URLを設定する。
     * @param url 直接起動URL
     * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#setUrl(java.lang.String)
     */
    @Override
    public void setUrl(String url) {

    	// Null is ignored, so an earlier direct URL stays until clear runs.
    	if (url != null) {
			session.setAttribute(BASIC_PREFIX + DIRECT_URL_NAME, url);
		}
    }

    /**
	 * 電子署名を設定する。
	 * @param signature 電子署名
	 * @see jp.co.eldeto.foundation.security.certification.LoginRequestInfo#setUrlSignature(java.lang.String)
	 */
	@Override
	public void setUrlSignature(String signature) {
		if (signature != null) {
			session.setAttribute(BASIC_PREFIX + DIRECT_URL_SIGN_NAME, signature);
		}
	}
}

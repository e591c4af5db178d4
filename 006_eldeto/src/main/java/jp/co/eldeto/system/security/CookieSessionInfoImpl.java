/*
 * Builds a read-only SessionInfo from the session cookie of an HTTP request, not from server-side
 * session state. The public constructor looks for the cookie whose name comes from the
 * AccessSecurityManager session config. It hands that cookie's value to parseCookieString, which
 * splits it on '|' and fills the fields by position; with no such cookie it throws
 * AccessSecurityException. Fields the cookie does not reach keep their defaults: empty strings,
 * "user" for the login type, and null for the locale. Attributes are never stored.
 */
package jp.co.eldeto.system.security;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * SessionCookieより取得した情報を基にSessionInfoを実装します。
 * このクラスでは、特定のAttribute情報は保持する事が出来ません。
 */
public final class CookieSessionInfoImpl implements SessionInfo {

    /** InternalCookieの値を区切る文字 */
    final static String REG_COOKIE_SEPARATOR = "\\|";

    /**
     * Defaults kept when the cookie value is too short to reach a field's position;
     * parseCookieString overwrites them in order, from segment 1 to segment 8.
     */
    private String clientType = StringUtil.EMPTY_STRING;
    private String colorPatternId = StringUtil.EMPTY_STRING;
    private String encoding =  StringUtil.EMPTY_STRING;
    private String groupId =  StringUtil.EMPTY_STRING;
    private String initialUrl = StringUtil.EMPTY_STRING;
    private Locale locale = null;
    /**
     * Default login type, kept when the cookie has fewer than two segments.
     */
    private String loginType = "user";
    private String user =  StringUtil.EMPTY_STRING;

    /**
     * Package-private constructor that reads no cookie and throws nothing, so every field keeps
     * its default.
     */
    CookieSessionInfoImpl() {
        // なにもしない。
    }

    public CookieSessionInfoImpl(HttpServletRequest request) throws AccessSecurityException {
        String cookieName = AccessSecurityManager.getInstance().getSessionConfig().getSessionCookieName();
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (int i = 0; i < cookies.length; i++) {
                // Only the first cookie with a matching name is parsed; later cookies with the
                // same name are ignored.
                if (cookies[i].getName().equals(cookieName)) {
                    this.parseCookieString(cookies[i].getValue());
                    return;
                }
            }
        }
        // Reached when the request has no cookies at all, or none with the configured name.
        throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("access.security.no.session.cookie", cookieName));
    }

    /**
     * Cookieの値を解析します。
     * @param cookieString Cookieの値
     */
    protected void parseCookieString(String cookieString) {
        // 値が無い場合は何もしない
        if (cookieString == null) return;
        if (cookieString.length() == 0) return;
        // Splits on the literal pipe character, since the regex escapes it. Segment 0 is never
        // read. Segments 1 to 8 map to login type, client type, locale, encoding, group, user,
        // color pattern and initial URL. Example: "x|admin|pc" sets loginType "admin" and
        // clientType "pc" and leaves the rest at their defaults. String.split drops trailing empty
        // strings, so "x|admin||" yields only two segments.
        String[] param = cookieString.split(REG_COOKIE_SEPARATOR);
        // Each check returns at the first missing segment, so a field is set only when every
        // earlier position exists.
        if (param.length > 1) {
            this.loginType = param[1];
        } else {
            return;
        }
        if (param.length > 2) {
            this.clientType = param[2];
        } else {
            return;
        }
        if (param.length > 3) {
            this.locale = LocaleUtil.toLocale(param[3]);
        } else {
            return;
        }
        if (param.length > 4) {
            this.encoding = param[4];
        } else {
            return;
        }
        if (param.length > 5) {
            this.groupId = param[5];
        } else {
            return;
        }
        if (param.length > 6) {
            this.user = param[6];
        } else {
            return;
        }
        if (param.length > 7) {
            this.colorPatternId = param[7];
        } else {
            return;
        }
        if (param.length > 8) {
            this.initialUrl = param[8];
        } else {
            return;
        }
    }


    /**
     * クライアントタイプを取得します。
     * @return クライアントタイプ
     */
    @Override
    public String getClientType() {
        return this.clientType;
    }

    /**
     * セッションユーザーのカラーパターンIDを取得します。
     * ログインユーザーにカラーパターンが設定されていない場合は、システムデフォルトが適用されます。
     * @return カラーパターンID
     */
    @Override
    public String getColorPatternId() {
        // An empty color pattern falls back to the system default from SystemManager. This covers
        // both a cookie that never reached this position and an empty segment such as
        // "a|b|c|d|e|f|g||h".
        if (this.colorPatternId.equals(StringUtil.EMPTY_STRING)) {
            return SystemManager.getInstance().getDefaultColorPatternId();
        } else {
            return this.colorPatternId;
        }
    }

    /**
     * セッションユーザーのエンコーディングを取得します。
     * @return エンコーディング
     */
    @Override
    public String getEncoding() {
        return this.encoding;
    }

    /**
     * 初回アクセスURLを取得します。
     * @return 初回アクセスURL
     */
    @Override
    public String getInitialUrl() {
        return this.initialUrl;
    }

    /**
     * セッションユーザーのロケールを取得します。
     * @return ロケール
     */
    @Override
    public Locale getLocale() {
        return this.locale;
    }

    /**
     * セッションユーザーのログイングループIDを取得します。
     * @return ログイングループID
     */
    @Override
    public String getLoginGroup() {
        return this.groupId;
    }

    /**
     * ログイン時間を取得します。
     * @return ログイン時間
     */
    @Override
    public Date getLoginTime() {
        // Login time is not carried in the cookie, so this always returns null.
        return null;
    }

    /**
     * セッションユーザーのログインタイプを取得します。
     * @return 認証タイプ
     */
    @Override
    public String getLoginType() {
        return this.loginType;
    }

    /**
     * セッションユーザーの署名を取得します。
     * @return セッションユーザーの署名
     */
    @Override
    public String getSignature() {
        // No signature is carried in the cookie, so this always returns an empty string.
        return StringUtil.EMPTY_STRING;
    }

    /**
     * セッションユーザーのユーザーIDを取得します。
     * @return ユーザーID
     */
    @Override
    public String getUser() {
        return this.user;
    }

    /**
     * Attributes are not kept: this getter, and setAttribute and removeAttribute below, store
     * nothing and return null.
     */
    @Override
    public Object getAttribute(String key) {
        return null;
    }

    @Override
    public Object setAttribute(String key, Object attribute) {
        return null;
    }

    @Override
    public Object removeAttribute(String key) {
        return null;
    }
}

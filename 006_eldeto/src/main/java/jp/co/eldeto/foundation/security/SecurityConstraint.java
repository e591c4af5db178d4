/*
 * Shared constants for login and session handling: session attribute keys in a dotted namespace,
 * form request parameter names with an im_ prefix, three login type strings, integer result codes
 * for authentication and session checks, and two attribute names that control filters. Many
 * session and request names pair up, such as SP_USER with RP_USER, but each side is defined on its
 * own, so renaming one does not rename the other. Some pairs also differ in name, such as
 * SP_COLOR_PATTERN_ID and RP_COLOR_PATTERN. As static final literals these are compile-time
 * constants, so classes built against them keep the old value until they are recompiled.
 */
package jp.co.eldeto.foundation.security;

/**
 * セキュリティ制約用定数定義群<br>
 */
public interface SecurityConstraint {
	/*````````````*/
	// SESSION ATTRIBUTE PREFIX
	/*````````````*/
	/** ログイン種別属性名[jp.co.eldeto.session.login_type] */
	public static final String SP_LOGIN_TYPE = "jp.co.eldeto.session.login_type";
	/** クライアント種別属性名[jp.co.eldeto.session.client_type] */
	public static final String SP_CLIENT_TYPE = "jp.co.eldeto.session.client_type";
	/** 表示色パターン属性名[jp.co.eldeto.session.color_pattern_id] */
	public static final String SP_COLOR_PATTERN_ID = "jp.co.eldeto.session.color_pattern_id";
	/** Locale情報属性名[jp.co.eldeto.session.locale] */
	public static final String SP_LOCALE = "jp.co.eldeto.session.locale";
	/** 文字エンコーディング情報属性名[jp.co.eldeto.session.encoding] */
	public static final String SP_ENCODING = "jp.co.eldeto.session.encoding";
	/** ログイン時グループ属性名[jp.co.eldeto.session.group] */
	public static final String SP_LOGIN_GROUP = "jp.co.eldeto.session.group";
	/** ログインユーザアカウント属性名[jp.co.eldeto.session.user] */
	public static final String SP_USER = "jp.co.eldeto.session.user";
	/** ログイン情報署名属性名[jp.co.eldeto.session.signature] */
	public static final String SP_SIGNATURE = "jp.co.eldeto.session.signature";
	/** ログイン日時属性名[jp.co.eldeto.session.login_time] */
	public static final String SP_LOGIN_TIME = "jp.co.eldeto.session.login_time";
	/** リクエストURL属性名[jp.co.eldeto.session.url] */
	public static final String SP_URL = "jp.co.eldeto.session.url";
	/** リクエストURL署名属性名[jp.co.eldeto.session.url.signature] */
	public static final String SP_URL_SIGN = "jp.co.eldeto.session.url.signature";
	/** 初回リクエストURL属性名[jp.co.eldeto.session.initial.url] */
	public static final String SP_INITIAL_URL = "jp.co.eldeto.session.initial.url";
	/** Cookie属性名[jp.co.eldeto.session.cookie] */
	public static final String CP_COOKIE = "jp.co.eldeto.session.cookie";

	/*````````````*/
	// FORM REQUEST PREFIX
	/*````````````*/
	/** ログイン種別属性名[im_login_type] */
	public static final String RP_LOGIN_TYPE = "im_login_type";
	/** クライアント種別属性名[im_client_type] */
	public static final String RP_CLIENT_TYPE = "im_client_type";
	/** Locale情報属性名[im_locale] */
	public static final String RP_LOCALE = "im_locale";
	/** 文字エンコーディング情報属性名[im_encoding] */
	public static final String RP_ENCODING = "im_encoding";
	/** 表示色パターン属性名[im_color_pattern] */
	public static final String RP_COLOR_PATTERN = "im_color_pattern";
	/** ログイン時グループ属性名[im_login_group] */
	public static final String RP_LOGIN_GROUP = "im_login_group";
	/** ログインユーザアカウント属性名[im_user] */
	public static final String RP_USER ="im_user";
	/** パスワード属性名[im_password] */
	public static final String RP_PASSWORD = "im_password";
	/** リクエストURL属性名[im_url] */
	public static final String RP_URL = "im_url";
	/** セキュリティリクエストURLキー属性名 [im_url_sign] */
	public static final String RP_URL_SIGN = "im_url_sign";
	/** 初回リクエストURL属性名[im_initial_url] */
    public static final String RP_INITIAL_URL = "im_initial_url";
    /** セキュリティショートカットキー属性名 [im_shortcut] */
	public static final String RP_SHORTCUT = "im_shortcut";

	/*````````````*/
	// LOGIN TYPE
	/*````````````*/
	/** スーパーユーザ */
	public static final String LT_SUPER = "super";

	/** グループ */
	public static final String LT_GROUP = "group";

	/** ユーザ */
	public static final String LT_USER = "user";

	/*````````````*/
	// CHECK RESULT
	/*````````````*/
	/** 認証：OK*/
	public static final int CR_OK = 1;
	/** 認証：NG */
	public static final int CR_NG = 0;
	/** 認証：ライセンスなし*/
	public static final int CR_NO_LICENSE = -1;
	/** 認証：グループ未登録 */
	public static final int CR_NO_GROUP = -2;
	/** 認証：ロック済み */
	public static final int CR_LOCKED = -3;
	/** 認証：ユーザ未登録 */
	public static final int CR_NO_USER = -8;
	/**
	 * Session-phase result with value 2, next to CR_SESSION_LOGON at 3. The result codes are plain
	 * ints: 1 is OK, 0 is NG, 2 and 3 are session states, and every failure code is negative, from
	 * -1 to -8. Every value is distinct, so a new code must use an unused number, or two outcomes
	 * could no longer be told apart.
	 */
	public static final int CR_SESSION_INITIAL = 2;
	/** セッション：セッション重複ログオン */
	public static final int CR_SESSION_LOGON = 3;
	/** セッション：セッション不一致 */
	public static final int CR_SESSION_UNMATCH = -4;
	/** セッション：セッションタイムアウト */
	public static final int CR_SESSION_TIMEOUT = -5;
	/** セッション：権限なし */
	public static final int CR_NO_PERMISSION = -6;
	/** セッション：異常エラー */
	public static final int CR_ERROR = -7;

	/*```````````````*/
	// SECURITY ATTRIBUTE
	/*```````````````*/
	/** フィルタ実行指示属性名[jp.co.intr_mart.session.filter.do] */
	public static final String ATTR_DO_FILTER = "jp.co.intr_mart.session.filter.do";
	/** 状態監視フィルタ用認証判断属性名[jp.co.intr_mart.certification.do] */
	public static final String ATTR_CERTIFICATION_MODE = "jp.co.intr_mart.certification.do";
}

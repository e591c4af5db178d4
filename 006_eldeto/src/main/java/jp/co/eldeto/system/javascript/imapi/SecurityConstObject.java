/*
 * Publishes the security key names, login type names and result codes as fixed properties of a
 * script constructor, so scripts use the same session attribute keys, request parameter names and
 * numeric codes as the Java side. The constants are declared once as Java fields, and finishInit
 * copies each one onto the constructor object by pairing two parallel arrays by index.
 * Certification results and session states share one integer range and all twelve codes are
 * distinct: 1, 0 and -1 to -8 for outcomes, and 2 and 3 for authenticated states. One int can
 * therefore carry either kind of code.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * SecurityConstObjectクラス.
 */
public class SecurityConstObject extends ScriptableObject implements Serializable {
	
	/** セッション属性でのログインタイプ保存キー. */
	public static final String SP_LOGIN_TYPE = "jp.co.eldeto.session.login_type";
	
	/** セッション属性でのクライアントタイプ保存キー. */
	public static final String SP_CLIENT_TYPE = "jp.co.eldeto.session.client_type";
	
	/** セッション属性でのカラーパターンID保存キー. */
	public static final String SP_COLOR_PATTERN_ID = "jp.co.eldeto.session.color_pattern_id";
	
	/** セッション属性でのロケール保存キー. */
	public static final String SP_LOCALE = "jp.co.eldeto.session.locale";
	
	/** セッション属性でのエンコード保存キー. */
	public static final String SP_ENCODING = "jp.co.eldeto.session.encoding";
	
	/** セッション属性でのログイングループ保存キー. */
	public static final String SP_LOGIN_GROUP = "jp.co.eldeto.session.group";
	
	/** セッション属性でのユーザコード保存キー. */
	public static final String SP_USER = "jp.co.eldeto.session.user";
	
	/** セッション属性での署名情報保存キー. */
	public static final String SP_SIGNATURE = "jp.co.eldeto.session.signature";
	
	/** セッション属性でのログイン日時保存キー. */
	public static final String SP_LOGIN_TIME = "jp.co.eldeto.session.login_time";
	
	/** セッション属性でのURL情報保存キー. */
	public static final String SP_URL = "jp.co.eldeto.session.url";
	
	/** セッション属性でのURL情報署名保存キー. */
	public static final String SP_URL_SIGN = "jp.co.eldeto.session.url.signature";
	
	/** セッション属性での初期画面URL情報保存キー. */
	public static final String SP_INITIAL_URL = "jp.co.eldeto.session.initial.url";
	
	/** Cookie保存セッションID保存キー. */
	public static final String CP_COOKIE = "jp.co.eldeto.session.cookie";
	
	/** リクエスト属性でのログインタイプ保存キー. */
	public static final String RP_LOGIN_TYPE = "im_login_type";
	
	/** リクエスト属性でのクライアントタイプ保存キー. */
	public static final String RP_CLIENT_TYPE = "im_client_type";
	
	/** リクエスト属性でのロケール保存キー. */
	public static final String RP_LOCALE = "im_locale";
	
	/** リクエスト属性でのエンコード保存キー. */
	public static final String RP_ENCODING = "im_encoding";
	
	/** リクエスト属性でのログイングループ保存キー. */
	public static final String RP_LOGIN_GROUP = "im_login_group";
	
	/** リクエスト属性でのユーザコード保存キー. */
	public static final String RP_USER = "im_user";
	
	/** リクエスト属性でのパスワード保存キー. */
	public static final String RP_PASSWORD = "im_password";
	
	/** リクエスト属性での初期画面URL保存キー. */
	public static final String RP_INITIAL_URL = "im_initial_url";
	
	/** リクエスト属性でのURL情報保存キー. */
	public static final String RP_URL = "im_url";
	
	/** リクエスト属性でのURL情報署名保存キー. */
	public static final String RP_URL_SIGN = "im_url_sign";
	
	
	/** スーパーユーザログインを表す定数. */
	public static final String LT_SUPER = "super";
	
	/** グループ指定ログインを表す定数. */
	public static final String LT_GROUP = "group";
	
	/** ユーザ指定ログインを表す定数. */
	public static final String LT_USER  = "user";
	
	
	/** 認証結果:正常. */
	public static final int CR_OK = 1;
	
	/** 認証結果:異常. */
	public static final int CR_NG = 0;
	
	/** 認証結果:ライセンスエラー. */
	public static final int CR_NO_LICENSE = -1;
	
	/** 認証結果:グループが存在しない. */
	public static final int CR_NO_GROUP = -2;
	
	/** 認証結果:ロックされている. */
	public static final int CR_LOCKED = -3;
	
	/** セッション状態:ユーザ未認証. */
	public static final int CR_NO_USER = -8;
	
	/** セッション状態:認証済み. */
	public static final int CR_SESSION_INITIAL = 2;
	
	/** セッション状態:認証済(ログイン). */
	public static final int CR_SESSION_LOGON   = 3;
	
	/** セッション状態:セッションアンマッチ. */
	public static final int CR_SESSION_UNMATCH = -4;
	
	/** セッション状態:セッションタイムアウト. */
	public static final int CR_SESSION_TIMEOUT = -5;
	
	/** セッション状態:権限なし. */
	public static final int CR_NO_PERMISSION = -6;
	
	/** セッション状態:その他エラー. */
	public static final int CR_ERROR = -7;
	
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	@Override
	public String getClassName() {
		// The name reported to the script runtime for this class; it drops the Object suffix of
		// the Java class name.
		return "SecurityConst";
	}
	
	
	/**
	 * Scriptableスコープ内に初期化された後追加のハンドリングが行えます。<br>
	 * Scriptableスコープ内の各定数オブジェクトを ReadOnlyに設定します。<br>
	 * 
	 * @param scope スコープ
	 * @param ctor コンストラクタ オブジェクト
	 * @param proto プロトタイプオブジェクト
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto)
	{
		// One attribute flag value is applied to all 38 constants, so they all get identical
		// property attributes; changing it changes every one of them at once.
		final int flag = 5;
		// Property names that spell the Java field names exactly. The entry at each index pairs
		// with the value at the same index in values, so a new constant must be added to both
		// arrays at the same position. Both arrays currently hold 38 entries in matching order.
		String[] keys = {
			"SP_LOGIN_TYPE",
			"SP_CLIENT_TYPE",
			"SP_COLOR_PATTERN_ID",
			"SP_LOCALE",
			"SP_ENCODING",
			"SP_LOGIN_GROUP",
			"SP_USER",
			"SP_SIGNATURE",
			"SP_LOGIN_TIME",
			"SP_URL",
			"SP_URL_SIGN",
			"SP_INITIAL_URL",
			"CP_COOKIE",
			"RP_LOGIN_TYPE",
			"RP_CLIENT_TYPE",
			"RP_LOCALE",
			"RP_ENCODING",
			"RP_LOGIN_GROUP",
			"RP_USER",
			"RP_PASSWORD",
			"RP_INITIAL_URL",
			"RP_URL",
			"RP_URL_SIGN",
			"LT_SUPER",
			"LT_GROUP",
			"LT_USER",
			"CR_OK",
			"CR_NG",
			"CR_NO_USER",
			"CR_NO_LICENSE",
			"CR_NO_GROUP",
			"CR_LOCKED",
			"CR_SESSION_INITIAL",
			"CR_SESSION_LOGON",
			"CR_SESSION_UNMATCH",
			"CR_SESSION_TIMEOUT",
			"CR_NO_PERMISSION",
			"CR_ERROR"
		};
		// The int result codes are boxed as Double because script numbers are doubles.
		Object[] values = {
			SP_LOGIN_TYPE,
			SP_CLIENT_TYPE,
			SP_COLOR_PATTERN_ID,
			SP_LOCALE,
			SP_ENCODING,
			SP_LOGIN_GROUP,
			SP_USER,
			SP_SIGNATURE,
			SP_LOGIN_TIME,
			SP_URL,
			SP_URL_SIGN,
			SP_INITIAL_URL,
			CP_COOKIE,
			RP_LOGIN_TYPE,
			RP_CLIENT_TYPE,
			RP_LOCALE,
			RP_ENCODING,
			RP_LOGIN_GROUP,
			RP_USER,
			RP_PASSWORD,
			RP_INITIAL_URL,
			RP_URL,
			RP_URL_SIGN,
			LT_SUPER,
			LT_GROUP,
			LT_USER,
			new Double( CR_OK ),
			new Double( CR_NG ),
			new Double( CR_NO_USER ),
			new Double( CR_NO_LICENSE ),
			new Double( CR_NO_GROUP ),
			new Double( CR_LOCKED ),
			new Double( CR_SESSION_INITIAL ),
			new Double( CR_SESSION_LOGON ),
			new Double( CR_SESSION_UNMATCH ),
			new Double( CR_SESSION_TIMEOUT ),
			new Double( CR_NO_PERMISSION ),
			new Double( CR_ERROR )
		};
		// The loop runs to keys.length. If values were shorter, an ArrayIndexOutOfBoundsException
		// would stop the setup partway with only some constants defined; if it were longer, the
		// surplus values would be silently ignored.
		for (int i = 0; i < keys.length; i++) {
			// The properties go on the constructor object, not on the prototype, so scripts read
			// them from the constructor itself rather than from instances created with it.
			ctor.defineProperty(
				keys[i],
				values[i],
				flag
			);
		}
	}
}

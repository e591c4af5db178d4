/*
 * Script-facing view of a foundation SessionInfo. The one-argument constructor copies ten of its
 * fields into script properties marked READONLY. getAttribute, setAttribute and removeAttribute
 * pass through to the wrapped session's attribute store. A shared prototype, built once by the
 * no-argument constructor, registers those three methods as script functions. There is no
 * write-back method, so the properties keep their constructor-time values.
 */
package jp.co.eldeto.system.javascript.imapi.model;

import java.io.Serializable;

import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

/**
 * セッションの情報を保持するためのクラスです。<br>
 * <p>
 * <strong>利用可能なプロパティ：</strong><br>
 * <pre>
 * ---------------------------------------------
 * loginType    ログイン・タイプ
 * initialUrl   初期URL
 * user         ユーザーコード
 * clientType   クライアント種別
 * signature    シグネチャ
 * locale       ロケール
 * encoding     エンコーディング種別
 * loginGroup   ログイングループ
 * loginTime    ログイン時間
 * colorPatternId 色パターンID
 * </pre>
 * <p>
 * <strong>利用可能なメソッド：</strong><br>
 * <pre>
 * getAttribute, setAttribute, removeAttribute
 * </pre>
 */
public class  SessionInfo extends ScriptableObject implements Serializable
{
	/** プロトタイプオブジェクト */
	private static final ScriptableObject PROTOTYPE = new SessionInfo();
	
	/** 
	 * プロパティ名：クライアント種別 
	 */
	private static final String SESSION_CLIENT_TYPE = "clientType";
	
	/** 
	 * プロパティ名：カラーパターン 
	 */
	private static final String SESSION_COLOR_PATTERN_ID = "colorPatternId";
	
	/** 
	 * プロパティ名：エンコーディング 
	 */
	private static final String SESSION_ENCODING = "encoding";
	
	/** 
	 * プロパティ名：初期URL
	 */
	private static final String SESSION_INITIAL_URL = "initialUrl";
	
	/** 
	 * プロパティ名：ロケール 
	 */
	private static final String SESSION_LOCALE = "locale";
	
	/** 
	 * プロパティ名：ログイングループ 
	 */
	private static final String SESSION_LOGIN_GROUP = "loginGroup";
	
	/** 
	 * プロパティ名：ログインタイム 
	 */
	private static final String SESSION_LOGIN_TIME = "loginTime";
	
	/** 
	 * プロパティ名：ログインタイプ 
	 */
	private static final String SESSION_LOGIN_TYPE = "loginType";
	
	/** 
	 * プロパティ名：シグネチャ 
	 */
	private static final String SESSION_SIGNATURE = "signature";
	
	/** 
	 * プロパティ名：ユーザーID 
	 */
	private static final String SESSION_USER = "user";
	
	/** セッション情報 */
	private jp.co.eldeto.foundation.security.SessionInfo sessionInfo = null;
	
	/**
	 * コンストラクタ
	 */
	public SessionInfo () {
		String[] funcs = { "getAttribute", "setAttribute", "removeAttribute" };
		
		try{
			// A failure is logged and swallowed, so building the static prototype still completes,
			// though some functions may be missing.
			defineFunctionProperties( funcs, SessionInfo.class, ScriptableObject.EMPTY );
		}
		catch ( Exception e ) {
			Log.sysErr("SessionInfo make err:" + e.getMessage());
		}
	}
	
	public String getClassName () {
		return "SessionInfo";
	}
	
	/**
	 * コンストラクタ
	 * @param sessionInfo セッション情報
	 */
	public SessionInfo (jp.co.eldeto.foundation.security.SessionInfo sessionInfo) {
		// No null check is made: a null session makes createProperty fail with
		// NullPointerException on its first getter call.
		this.sessionInfo = sessionInfo;
		
		//プロパティを生成
		this.createProperty();
		//プロトタイプを設定
		this.setPrototype(PROTOTYPE);
	}
	
	/**
	 * プロパティの生成
	 */
	private void createProperty(){
		
		this.defineProperty(SESSION_CLIENT_TYPE, this.sessionInfo.getClientType(),ScriptableObject.READONLY);
		this.defineProperty(SESSION_COLOR_PATTERN_ID, this.sessionInfo.getColorPatternId(),ScriptableObject.READONLY);
		this.defineProperty(SESSION_ENCODING, this.sessionInfo.getEncoding(),ScriptableObject.READONLY);
		this.defineProperty(SESSION_INITIAL_URL, this.sessionInfo.getInitialUrl(),ScriptableObject.READONLY);
		// The locale becomes its toString form, such as ja_JP, or null when the session has none.
		this.defineProperty(SESSION_LOCALE, this.sessionInfo.getLocale() != null ? this.sessionInfo.getLocale().toString() : null ,ScriptableObject.READONLY);
		this.defineProperty(SESSION_LOGIN_GROUP, this.sessionInfo.getLoginGroup(),ScriptableObject.READONLY);
		try{
			// The login time becomes a script Date built from its epoch milliseconds. If building
			// it throws, the property is still defined as null, so all ten properties always
			// exist.
			this.defineProperty(SESSION_LOGIN_TIME, this.sessionInfo.getLoginTime() != null ? RuntimeObject.newDate(this.sessionInfo.getLoginTime().getTime()) : null ,ScriptableObject.READONLY);
		}catch(Exception e){
			this.defineProperty(SESSION_LOGIN_TIME, (Object) null,ScriptableObject.READONLY);
		}
		
		this.defineProperty(SESSION_LOGIN_TYPE, this.sessionInfo.getLoginType(),ScriptableObject.READONLY);
		this.defineProperty(SESSION_SIGNATURE, this.sessionInfo.getSignature(),ScriptableObject.READONLY);
		this.defineProperty(SESSION_USER, this.sessionInfo.getUser(),ScriptableObject.READONLY);
		
	}
	
	public Object getAttribute(String key){
		return this.sessionInfo.getAttribute(key);
	}
	/**
	 * Values of any type are accepted. Changes go to the wrapped session's attributes and do not
	 * touch the read-only properties above.
	 */
	public void setAttribute(String key,Object value){
		this.sessionInfo.setAttribute(key, value);
	}
	public Object removeAttribute(String key){
		return this.sessionInfo.removeAttribute(key);
	}
}

/*
 * Script-facing wrapper around a LoginRequestInfo. The one-argument constructor copies nine fields
 * into script properties defined without the READONLY flag. getLoginRequestInfo writes the current
 * property values back into the wrapped object and returns it. A shared prototype, built once by
 * the no-argument constructor, registers getAttribute, setAttribute and removeAttribute as script
 * functions; these act on the wrapped object's attribute store.
 */
package jp.co.eldeto.system.javascript.imapi.model;

import java.io.Serializable;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.security.LoginInfoImpl;

/**
 * ログイン要求を保持するためのクラスです。<br>
 * <p>
 * <strong>利用可能なプロパティ：</strong><br>
 * <pre>
 * ------------------------------------------------------
 * loginType    ログイン・タイプ
 * initialUrl   初期URL
 * user         アカウント名
 * password     パスワード
 * colorPattern  カラーパターンID
 * clientType   クライアント種別
 * locale       ロケール
 * encoding     エンコーディング種別
 * loginGroup   ログイングループ
 * </pre>
 * <p>
 * <strong>利用可能なメソッド：</strong><br>
 * <pre>
 * getAttribute, setAttribute, removeAttribute
 * </pre>
 */
public class  LoginRequestInfoObject extends ScriptableObject implements Serializable
{
	/* プロトタイプオブジェクト */
	private static final ScriptableObject PROTOTYPE = new LoginRequestInfoObject();
	
	/** 
	 * プロパティ名：クライアント種別 
	 */
	private static final String LOGIN_CLIENT_TYPE = "clientType";
	
	/** 
	 * プロパティ名：カラーパターン 
	 */
	private static final String LOGIN_COLOR_PATTERN_ID = "colorPattern";
	
	/** 
	 * プロパティ名：エンコーディング 
	 */
	private static final String LOGIN_ENCODING = "encoding";
	
	/** 
	 * プロパティ名：初期URL 
	 */
	private static final String LOGIN_INITIAL_URL = "initialUrl";
	
	/** 
	 * プロパティ名：ロケール 
	 */
	private static final String LOGIN_LOCALE = "locale";
	
	/** 
	 * プロパティ名：ログイングループ 
	 */
	private static final String LOGIN_LOGIN_GROUP = "loginGroup";
	
	/** 
	 * プロパティ名：ログインタイプ 
	 */
	private static final String LOGIN_LOGIN_TYPE = "loginType";
	
	/** 
	 * プロパティ名：ユーザーID 
	 */
	private static final String LOGIN_USER = "user";
	
	/** 
	 * プロパティ名：パスワード  
	 */
	private static final String LOGIN_PASSWORD = "password";
	
	/** ログイン要求情報 */
	private LoginRequestInfo loginRequestInfo = null;
	
	/**
	 * コンストラクタ
	 */
	public LoginRequestInfoObject () {
		// These names must match public methods of this class, because defineFunctionProperties
		// looks them up on LoginRequestInfoObject.class.
		String[] funcs = { "getAttribute", "setAttribute", "removeAttribute" };
		try{
			defineFunctionProperties( funcs, LoginRequestInfoObject.class, ScriptableObject.EMPTY );
		} catch ( Exception e ) {
			// A failure is only logged, so the prototype is still created but may lack some of the
			// listed functions.
			Log.sysErr("LoginRequestInfo make err:" + e.getMessage());
		}
	}
	
	public String getClassName () {
		return ("LoginRequestInfo");
	}
	
	/** 
	 * コンストラクタ
	 * @param loginRequestInfo ログイン要求情報
	 */
	public LoginRequestInfoObject (LoginRequestInfo loginRequestInfo) {
		// nullの場合は最小限の情報で作成
		if(loginRequestInfo == null){
			// A null argument is replaced by a LoginInfoImpl built from the LOGIN_USER constant
			// value "user". Later property reads and write-backs therefore always have an object
			// to use.
			loginRequestInfo = new LoginInfoImpl(LOGIN_USER);
		}
		
		this.loginRequestInfo = loginRequestInfo;
		
		//プロパティを生成
		this.createProperty();
		//プロトタイプを設定
		this.setPrototype(PROTOTYPE);
		
	}
	
	/**
	 * プロパティの生成
	 */
	private void createProperty(){
		
		// These nine names are the same set that getLoginRequestInfo reads back, so a property
		// added here needs a matching line there.
		this.defineProperty(LOGIN_CLIENT_TYPE,loginRequestInfo.getClientType(),ScriptableObject.EMPTY);
		this.defineProperty(LOGIN_COLOR_PATTERN_ID,loginRequestInfo.getColorPattern(),ScriptableObject.EMPTY);
		this.defineProperty(LOGIN_ENCODING,loginRequestInfo.getEncoding(),ScriptableObject.EMPTY);
		this.defineProperty(LOGIN_INITIAL_URL,loginRequestInfo.getInitialUrl(),ScriptableObject.EMPTY);
		
		// The locale is exposed as its toString form, such as ja_JP, or as null. The write-back
		// parses it again with LocaleUtil.toLocale.
		this.defineProperty(LOGIN_LOCALE,loginRequestInfo.getLocale() != null ? loginRequestInfo.getLocale().toString() : null ,ScriptableObject.EMPTY);
		
		this.defineProperty(LOGIN_LOGIN_GROUP,loginRequestInfo.getLoginGroup(),ScriptableObject.EMPTY);
		this.defineProperty(LOGIN_LOGIN_TYPE,loginRequestInfo.getLoginType(),ScriptableObject.EMPTY);
		this.defineProperty(LOGIN_USER,loginRequestInfo.getUser(),ScriptableObject.EMPTY);
		this.defineProperty(LOGIN_PASSWORD,loginRequestInfo.getPassword(),ScriptableObject.EMPTY);
		
	}
	
	
	public LoginRequestInfo getLoginRequestInfo(){
		//最新の値で再設定
		this.loginRequestInfo.setClientType(JsUtil.toString(this.get(LOGIN_CLIENT_TYPE,null)));
		this.loginRequestInfo.setColorPattern(JsUtil.toString(this.get(LOGIN_COLOR_PATTERN_ID,null)));
		this.loginRequestInfo.setEncoding(JsUtil.toString(this.get(LOGIN_ENCODING,null)));
		this.loginRequestInfo.setInitialUrl(JsUtil.toString(this.get(LOGIN_INITIAL_URL,null)));
		
		this.loginRequestInfo.setLocale(LocaleUtil.toLocale(JsUtil.toString(this.get(LOGIN_LOCALE,null))));
		
		this.loginRequestInfo.setLoginGroup(JsUtil.toString(this.get(LOGIN_LOGIN_GROUP,null)));
		this.loginRequestInfo.setLoginType(JsUtil.toString(this.get(LOGIN_LOGIN_TYPE,null)));
		this.loginRequestInfo.setUser(JsUtil.toString(this.get(LOGIN_USER,null)));
		this.loginRequestInfo.setPassword(JsUtil.toString(this.get(LOGIN_PASSWORD,null)));
		
		return this.loginRequestInfo;
	}
	/**
	 * ログイン要求情報に指定したキーの属性情報を取得します。
	 * @param key ログイン要求情報のキー
	 * @return ログイン要求情報の属性情報
	 */
	public Object getAttribute(String key){
		// The attribute methods act directly on the wrapped object, separately from the nine
		// properties and their write-back.
		return this.loginRequestInfo.getAttribute(key);
	}
	/**
	 * Only String values are accepted here, unlike the session wrapper's setAttribute, which takes
	 * Object.
	 */
	public void setAttribute(String key, String value){
		this.loginRequestInfo.setAttribute(key, value);
	}
	public Object removeAttribute(String key){
		return this.loginRequestInfo.removeAttribute(key);
	}
	
}

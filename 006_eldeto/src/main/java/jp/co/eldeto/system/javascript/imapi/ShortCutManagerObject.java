/*
 * Exposes a ShortCutManager instance to scripts so they can register, look up, validate and delete
 * shortcut entries. A script creates the wrapper with new and a single string, which becomes the
 * ShortCutManager constructor argument; each jsFunction_ method then delegates to that manager.
 * Shortcut data travels in both directions as a plain script object with the keys url, urlParams,
 * allowUsers, isAuth, validationCode, validationParam and validEndDate. toShortCutInfo reads such
 * an object into a ShortCutInfo, and toShortCutInfoObject builds one from a ShortCutInfo.
 * Exceptions are logged to Report.error and turned into null, false or -1.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.security.shortcut.ShortCutInfo;
import jp.co.eldeto.foundation.security.shortcut.ShortCutManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NativeDate;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * ShortCutManagerObjectクラス.
 * ShortCutManager用オブジェクト(JavaScript公開用).
 */
public class ShortCutManagerObject extends ScriptableObject implements Serializable{
	// ショートカット情報の名称
	/** ショートカット情報(URL)名称 */
	private static final String URL_ID            = "url";
	/** ショートカット情報(URLパラメータ)名称 */
	private static final String URL_PARAMS_ID     = "urlParams";
	/** ショートカット情報(許可ユーザ)名称 */
	private static final String ALLOW_USERS_ID    = "allowUsers";
	/** ショートカット情報(認証要否)名称 */
	private static final String IS_AUTH_ID        = "isAuth";
	/** ショートカット情報(バリデーションコード)名称 */
	private static final String VALIDATION_CODE_ID   = "validationCode";
	/** ショートカット情報(バリデーションパラメータ)名称 */
	private static final String VALIDATION_PARAM_ID   = "validationParam";
	/** ショートカット情報(有効期限)名称 */
	private static final String VALID_END_DATE_ID    = "validEndDate";



	/**
	 * ショートカット情報オブジェクトを生成します.
	 * 
	 * @param shortCutInfo ショートカット情報
	 * @return スクリプトオブジェクト
	 */
	private Scriptable toShortCutInfoObject(ShortCutInfo shortCutInfo) {
		// Any exception during conversion yields null without logging, unlike the public methods,
		// so a malformed entry looks to the caller the same as a missing one.
		try {
			if (shortCutInfo == null) {
				return null;
			}
			Map<String, Object> m = new HashMap<String,Object>();
			m.put(URL_ID, shortCutInfo.getUrl());
	
			String[] urlParamKeys = shortCutInfo.getUrlParamKeys();
			Map<String, String> urlParamMap = new HashMap<String,String>();
			for(int i=0; i < urlParamKeys.length; i++){
				if(urlParamKeys[i].toString() != null){
					urlParamMap.put(urlParamKeys[i].toString(), shortCutInfo.getUrlParam( urlParamKeys[i].toString() ));
				}
			}
			m.put(URL_PARAMS_ID, new ValueObject(urlParamMap));
	
			// A null user list becomes an empty script array, so allowUsers is an array in every
			// object built here.
			m.put(ALLOW_USERS_ID, (shortCutInfo.getAllowsUsers() != null) ? RuntimeObject.newArrayInstance( shortCutInfo.getAllowsUsers() ) : RuntimeObject.newArrayInstance());
			m.put(IS_AUTH_ID, new Boolean(shortCutInfo.isAuth()));
			m.put(VALIDATION_CODE_ID, shortCutInfo.getValidationCode());
			m.put(VALIDATION_PARAM_ID, shortCutInfo.getValidationParam());
			// The end date is rebuilt from its millisecond value as a script Date, or stays null
			// when no end date is set.
			m.put(VALID_END_DATE_ID, (shortCutInfo.getValidEndDate() != null) ? RuntimeObject.newDate( shortCutInfo.getValidEndDate().getTime() ) : null);
	
			return new ValueObject(m);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * ショートカット情報のJavaScript用オブジェクトをショートカット情報に変換します.
	 * 
	 * @param obj スクリプト用オブジェクト
	 * @return ショートカット情報
	 */
	private ShortCutInfo toShortCutInfo(Scriptable obj) {
		if (obj == null) {
			return null;
		}
		ShortCutInfo result = new ShortCutInfo();
		result.setUrl(JsUtil.toString( obj.get(URL_ID,null) ));
		
		Scriptable args1 = JsUtil.toObject( obj.get(URL_PARAMS_ID,null) );
		// URL parameters are copied only for String property ids; numeric ids, such as array
		// indexes, are skipped.
		if( args1 != null ){
			Object[] keys = args1.getIds();
			for( int i=0 ; i<keys.length ; i++ ){
				if( keys[i] instanceof String ){
					result.setUrlParam(  (String)keys[i], JsUtil.toString( args1.get((String)keys[i],null) ));
				}
			}
		}
	
		Scriptable args2 = JsUtil.toObject( obj.get(ALLOW_USERS_ID,null) );
		// allowUsers is read only when it is a NativeArray, and any other value leaves the user
		// list unset. Each element is cast to String, so a non-string element throws
		// ClassCastException, which the calling jsFunction_ method catches and logs.
		if( args2 instanceof NativeArray ){
			int i;
			int j = (int)((NativeArray)args2).getLength();
			String[] allow_user = new String[ j ];
			for( i=0 ; i<j ; i++ ){
				allow_user[i] = (String) ((NativeArray)args2).get( i , null );
			}
			result.setAllowsUsers( allow_user );
		}
		result.setAuth(JsUtil.toBoolean( obj.get(IS_AUTH_ID,null) , true));
	
		result.setValidationCode(JsUtil.toString( obj.get(VALIDATION_CODE_ID,null) ));
		result.setValidationParam(JsUtil.toString( obj.get(VALIDATION_PARAM_ID,null) ));
		result.setValidEndDate(JsUtil.toDate( obj.get(VALID_END_DATE_ID,null) ));
	
		return result;
	}



	/**
	 * Set only by the private constructor that jsConstructor uses. An instance made with the
	 * public no-argument constructor keeps null here, and every jsFunction_ call on it fails
	 * inside its try block and returns its fallback.
	 */
	private ShortCutManager shortCutManager = null;

	/**
	 * コンストラクタ.
	 * 
	 * @param shortCutManager ショートカット対象インスタンス
	 */
	private ShortCutManagerObject(ShortCutManager shortCutManager) {
		super();
		this.shortCutManager = shortCutManager;
	}
	
	/**
	 * コンストラクタ.
	 */
	public ShortCutManagerObject() {
		super();
	}

	/**
	 * コンストラクタ.
	 * 
	 * @param cx コンテキスト
	 * @param args 引数
	 * @param ctorObj コンストラクター
	 * @param inNewExpr newで呼び出されたか
	 * @return スクリプトオブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Calling the constructor without new returns null, as does any argument list other than
		// exactly one string, such as no arguments or a single number.
		if (!inNewExpr) {
			return null;
		}
		try {
			if (args.length == 1 && (args[0] instanceof String)) {
				return new ShortCutManagerObject(new ShortCutManager( (String)args[0] ));
			}
			return null;
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * ショートカット情報を登録します.
	 * 
	 * @param shortCutInfoObject ショートカット情報
	 * @return ショートカットキー
	 */
	public String jsFunction_createShortCut(Scriptable shortCutInfoObject) {
		try {
			if (shortCutInfoObject == null ) {
				return null;
			}
			// The script object is converted first; the manager's return value is the key of the
			// new entry, or null if anything throws.
			return this.shortCutManager.createShortCut( toShortCutInfo(shortCutInfoObject));
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * ショートカット情報を削除します.
	 * 
	 * @param shortcutKey ショートカットキー
	 * @return 削除有無
	 */
	public boolean jsFunction_deleteShortCut(String shortcutKey) {
		try {
			// Returns true whenever the manager does not throw, so true does not show that an
			// entry with that key existed.
			this.shortCutManager.deleteShortCut(shortcutKey);
			return true;
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
	}

	/**
	 * バリデーションを実行して、期限切れの情報を削除します.
	 * 
	 * @param verifyDate 削除判定日時
	 * @return 削除件数
	 */
	public int jsFunction_verifyShortCut(Object verifyDate) {
		try {
			int delCnt = 0;
			// The script value is converted to a Java Date before the manager counts and removes
			// the expired entries.
			Date ver_date = NativeDate.toDate( verifyDate ,null);
			delCnt = this.shortCutManager.verifyShortCut(ver_date);
			return delCnt;
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		// -1 marks a failure and stays distinct from a valid count of 0 deleted entries.
		return -1;
	}

	/**
	 * 指定したキーのショートカット情報を取得します.
	 * 
	 * @param key ショートカットキー
	 * @return ショートカット情報
	 */
	public Scriptable jsFunction_getShortCutInfo(String key) {
		try {
			ShortCutInfo shortCutInfo = this.shortCutManager.getShortCutInfo(key);
			// A missing entry and a conversion error both come back as null from
			// toShortCutInfoObject.
			return toShortCutInfoObject(shortCutInfo);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return null;
	}

	/**
	 * ショートカット機能のエラー画面パスを取得します.
	 * 
	 * @return エラー画面パス
	 */
	public String jsFunction_getErrorPage() {
		try {
			String errPagePath = this.shortCutManager.getErrorPage();
			return errPagePath;
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return null;
	}

	/**
	 * ショートカット機能のメイン画面パスを取得します.
	 * 
	 * @return メイン画面パス
	 */
	public String jsFunction_getMainPage() {
		try {
			String mainPagePath = this.shortCutManager.getMainPage();
			return mainPagePath;
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	public String getClassName() {
		return "ShortCutManager";
	}
	/**
	 * ショートカットの有効期限を設定します.
	 * 
	 * @param addDay 設定期間（日）
	 * @return 有効期限
	 */
	public Object jsFunction_addValidEndDate(int addDay) {
		Date result;
		try {
			result = this.shortCutManager.addValidEndDate(addDay);
			// A null date from the manager is passed through as null. Otherwise the result reaches
			// scripts as a script Date built from milliseconds.
			if(result == null)
				return null;
			
			
			return RuntimeObject.newDate(this.shortCutManager.addValidEndDate(addDay).getTime());
			
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}
	/**
	 * 指定ユーザがショートカットの許可ユーザかどうかを判定します.
	 * 
	 * @param shortCutInfoObject ショートカット情報
	 * @param userCode 判定対象ユーザのユーザコード
	 * @return 判定結果
	 */
	public boolean jsFunction_isAllowUser(Scriptable shortCutInfoObject, String userCode) {
		try {
			// The script object goes through the same conversion as in createShortCut, and any
			// failure reports the user as not allowed.
			return this.shortCutManager.isAllowUser(toShortCutInfo(shortCutInfoObject), userCode);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
	}
}

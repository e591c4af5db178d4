/*
 * Script "UpdateManager" object that wraps an UpdateManager built from one string argument. It
 * exposes key listing, last-modified lookup, comparison against a date, marking a key as modified,
 * and removal. Most methods catch exceptions, log them through Report.error, and return a fallback
 * value (null, true or false) instead of throwing to the script.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.Date;

import jp.co.eldeto.foundation.exception.FoundationException;
import jp.co.eldeto.foundation.update.UpdateManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeDate;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 *<H1>jp.co.eldeto.system.javascript.imapi.UpdateManagerObject</H1>
 *<p>
 * <B>■概  要</B><BR>
 * アプリケーション内の更新情報を管理するクラスです。<br>
 *<p>
 *
 */
public class UpdateManagerObject extends ScriptableObject {
	private static final long serialVersionUID = 1L;

	/**
	 * JavaScriptコンストラクタ。
	 *
	 * @param cx
	 * @param args
	 * @param ctorObj
	 * @param inNewExpr
	 * @return Object
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Called as a plain function instead of with new, this returns null and creates nothing.
		if(!inNewExpr){
			return null; // call の場合は無視
		}

		try{
			// Exactly one String argument is required. Any other count or type makes the
			// constructor return null.
			if( args.length != 1 || !(args[0] instanceof String) ){
				return null;
			}

			//インスタンス生成
			return new UpdateManagerObject( new UpdateManager( (String)args[0]) );

		}catch( Exception e ){
			// If UpdateManager construction fails, the error is logged and null is returned, so
			// the script receives no object.
			Report.error.write( e.getMessage() , e );
			return null;
		}
	}

	/**
	 * 更新管理クラス。
	 */
	private UpdateManager manager = null;

	/**
	 * <p>コンストラクタ</p>
	 *
	 * @param um 更新管理クラス
	 * @throws FoundationException
	 */
	public UpdateManagerObject( UpdateManager um) throws FoundationException{
		manager = um;
	}

	/**
	 * 内部用。
	 */
	public UpdateManagerObject(){
		super();
	}

	/**
	 * <p>クラス名を返します。</p>
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	public String getClassName() {
		return "UpdateManager";
	}

	/**
	 * <p>登録されている更新情報のキーを取得します。</p>
	 *
	 * @return キー配列
	 */
	public Scriptable jsFunction_getKeys(){
		try{
			// Here only FoundationException is caught and turned into null; any other exception
			// propagates to the script.
			return RuntimeObject.newArrayInstance( manager.getKeys() );

		}catch(FoundationException e){
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * <p>更新日時を取得します。</p>
	 * @param key 任意の文字列
	 * @return 更新日時(Date/Undefinedの可能性もあり)
	 *
	 */
	public Scriptable jsFunction_getLastModified( String key ) {
		try{
			Date result = manager.getLastModified( key );

			// A key with no recorded date yields null, not a Date object.
			if( result == null ){
				return null;
			}
			else{
				return RuntimeObject.newDate( result.getTime() );
			}

		}catch( Exception e ){
			Report.error.write( e.getMessage() , e );
			return null;
		}
	}

	/**
	 * <p>任意日時との比較を行います。</p>
	 *
	 * @param key 任意の文字列
	 * @param date 任意の日付のオブジェクト
	 * @return boolean true : 最終更新日時を過ぎている場合 / false : 最終更新日時を過ぎていない場合
	 */
	public Object jsFunction_isUpDate( String key , Object date) {
		try{
			// The script value is converted to a Date, with the current time passed as the second
			// argument to the conversion.
			Date target = NativeDate.toDate(date, new Date());
			return new Boolean(  manager.isUpDate( key , target) );

		}catch( Exception e ){
			Report.error.write( e.getMessage() , e );
			// On any failure the result is true, so an error is reported as "updated".
			return Boolean.TRUE;
		}
	}

	/**
	 * <p>更新します。</p>
	 * @param key 任意の文字列
	 *
	 */
	public Scriptable jsFunction_modify( String key ) {
		try{
			// The Date that manager.modify returns is converted to a script Date with the same
			// millisecond value.
			return RuntimeObject.newDate( manager.modify( key ).getTime() );

		}catch( Exception e ){
			Report.error.write( e.getMessage() , e );
			return null;
		}
	}

	/**
	 * <p>キーを削除します。</p>
	 * @param key 任意の文字列
	 *
	 */
	public Object jsFunction_remove( String key ) throws FoundationException{
		try {
			manager.remove(key);
			// Returns true after the removal. Failures are logged and returned as false, so the
			// declared FoundationException does not reach the caller.
			return Boolean.TRUE;
		}catch( Exception e ){
			Report.error.write( e.getMessage() , e );
			return Boolean.FALSE;
		}
	}

	/**
	 * <p>更新情報をすべて削除します。</p>
	 *
	 */
	public Object jsFunction_removeAll() throws FoundationException{
		try {
			manager.removeAll();
			return Boolean.TRUE;
		}catch( Exception e ){
			Report.error.write( e.getMessage() , e );
			return Boolean.FALSE;
		}
	}

}

/*
 * Exposes PermissionManager to scripts as the "PermissionManager" class, built from exactly one
 * String argument. getCategories returns the categories as a script array. doSelection turns its
 * infos argument, either a single string or a script array, into a String[], passes it with the
 * category, and converts each result bean into a script object. Failures are written to
 * Report.error and return null.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.permission.PermissionManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * パーミッション情報を取得するクラス
 *
 */
public class PermissionManagerObject extends ScriptableObject {
	/**
	 * Null for instances made by the empty constructor; both functions then throw a
	 * NullPointerException.
	 */
	private PermissionManager permissionManager = null;

	/**
	 * empty constructor.
	 */
	public PermissionManagerObject() {}

	/**
	 * public constructor.
	 * @param permissionManager PermissionManagerインスタンス
	 */
	public PermissionManagerObject(PermissionManager permissionManager){
		this.permissionManager = permissionManager;
	}

	/**
	 * PermissionManagerObjectのClass名を設定
	 */
	public String getClassName() {return "PermissionManager";}

	/**
	 * コンストラクタ用関数
	 * @param cx コンテキストオブジェクト
	 * @param args 引数初期化オブジェクト
	 * @param ctorObj コンストラクタが格納されているscope
	 * @param inNewExpr new式か否かを判別するフラグ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		if(!inNewExpr){
			return null;
		}

		try{
			// Requires exactly one argument. For example, new PermissionManager("a","b") returns
			// null without logging anything.
			if(args.length != 1){
				return null;
			}

			// A non-string argument such as a number is rejected here instead of being converted.
			if((args[0] instanceof String) == false){
				return null;
			}

			return new PermissionManagerObject(new PermissionManager((String)args[0]));
		} catch(Exception e) {
			// Exceptions from the PermissionManager constructor are logged with their stack trace,
			// and the script gets null.
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * パーミッション対象カテゴリを取得します。
	 * @return 対象カテゴリ
	 */
	public Scriptable jsFunction_getCategories() {

		try{
			return RuntimeObject.newArrayInstance(permissionManager.getCategories());
		} catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * パーミッションの選択を行います。
	 * @param category 対象カテゴリ
	 * @param infos 対象情報リスト
	 * @return 選択結果リスト
	 */
	public Scriptable jsFunction_doSelection(Object category, Object infos) {

		try{
			ArrayList<Object> list = new ArrayList<Object>();
			ArrayList<Object> jsResults = new ArrayList<Object>();

			// A single string becomes a one-element list. Any other type, such as a number or
			// null, leaves the list empty, so doSelection receives zero infos.
			if(infos instanceof String){
				list.add(infos);
			} else if(infos instanceof NativeArray){
				NativeArray ary = (NativeArray)infos;
				for(int i = 0; i < ary.jsGet_length(); i++){
					// Each array element is converted to a string; a length of 0 gives an empty
					// array.
					list.add(JsUtil.toString(ary.get(i, null)));
				}
			}

			Collection results = permissionManager.doSelection(JsUtil.toString(category), list.toArray(new String[list.size()]));

			Iterator i = results.iterator();
			while(i.hasNext()){
				Object element = i.next();
				// Each result bean is converted with JsUtil.getBeanToObject before it is put into
				// the returned script array.
				jsResults.add(JsUtil.getBeanToObject(element));
			}

			return RuntimeObject.newArrayInstance(jsResults.toArray());
		} catch(AccessSecurityException e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
}

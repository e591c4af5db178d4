/*
 * Drives a script-side approval item object from Java. Every constructor passes its arguments
 * positionally to makeScope along with the script constructor named by jsName. Every other method
 * forwards to the script function of the same name through scope.call, inside a
 * Context.enter/Context.exit pair. Setters log and swallow JavaScriptException, so a caller cannot
 * tell a failed set from a successful one. Getters reduce failures and unexpected result types to
 * null, and turn returned script objects and arrays into Java Map and List copies through the
 * inherited jsObjectToMap and jsArrayToList. makeScope logs creation errors instead of throwing,
 * in which case scope is left null.
 */
package jp.co.eldeto.foundation.ackwkf;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

/**
 * 承認項目オブジェクトクラス。<br>
 * <br>
 * Javascriptの承認項目オブジェクトへのアクセスを行うクラスです。
 * 承認項目とは、ワークフロー申請時の申請内容です。
 * <br>
 * 変数スコープについて<br>
 * 承認項目は内部でJavaScriptの承認項目オブジェクトを保持しています。<br>
 * このAckItemクラス（またはそのサブクラス）を作成すると同時に保持され、有効です。<br>
 * 詳しくは ScriptScope を参照ください。<br>
 */
public class AckItem extends WorkFlow {

	private static final boolean DEBUG = false;
	/**
	 * Name of the script constructor that every constructor of this class hands to makeScope.
	 */
	private static final String jsName = "AckItem";
	
	/**
	 * 承認項目クラスを作成。<br>
	 * 
	 */
	public AckItem() {
		// No arguments are supplied, so the script constructor runs with an empty argument list.
		final Object[] args = new Object[]{};
	    makeScope(jsName, args);
	}
	
	/**
	 * 番号を指定して承認項目オブジェクトのインスタンスを作成します。<br>
	 * 
	 * @param itemNo ワークフロー項目番号
	 */
	public AckItem(final String itemNo) {
		// The item number is the only argument passed to the script constructor.
		final Object[] args = new Object[]{ itemNo };
	    makeScope(jsName, args);
	}
	
	/**
	 * 
	 * @param itemNo ワークフロー項目番号
	 * @param connectID 連携識別用ID
	 * @param endFlg 終了フラグ（true / false）
	 * @see AckItem
	 */
	public AckItem(final String itemNo, final String connectID, final boolean endFlg) {
		// Arguments are positional, so this order (item number, connection ID, end flag) must stay
		// aligned with the script constructor; the flag is boxed so it can sit in the Object
		// array.
		final Object[] args = new Object[]{ itemNo, connectID , new Boolean(endFlg)};
	    makeScope(jsName, args);
	}
	
	/**
	 * ワークフロー種別の設定。<br>
	 * 
	 * @param kind_cd ワークフロー種別コード
	 * @param kind_name ワークフロー種別名
	 */
	public void setKind(final String kind_cd, final String kind_name) {
		final Object[] args = new Object[]{ kind_cd, kind_name };
		
        // Entering before the call and exiting in finally keeps enter and exit balanced even when
        // the call throws, including exceptions other than JavaScriptException, which are not
        // caught here and propagate.
        final Context cx = Context.enter();
        try {
            scope.call(cx, "setKind", args);
        } catch (JavaScriptException j) {
            // A failure is only logged and the method returns normally, so the caller gets no
            // signal that the value was not set.
            Log.sysErr("AckItem setKind: Exception!");
            Log.sysErr(j);
        } finally {
            Context.exit();
        }
	}
	
	/**
	 * ワークフロールートオブジェクトの設定。<br>
	 * 
	 * @param route_cd ワークフロールートコード
	 * @param route_name ワークフロー処理ルート名
	 */
	public void setRoute(final String route_cd, final String route_name) {
		// A third argument is always sent as an empty string after the route code and name, so the
		// script function receives three values while callers supply two.
		final Object[] args = new Object[]{ route_cd, route_name, "" };
		
        final Context cx = Context.enter();
        try {
            scope.call(cx, "setRoute", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem setRoute: Exception!");
            Log.sysErr(j);
        } finally {
            Context.exit();
        }
	}
	
	/**
	 * ワークフロー申請者オブジェクトの設定。<br>
	 * 
	 * @param applicant_cd ワークフロー申請者コード
	 * @param applicant_name 申請者名
	 * @param applicant_mail メールアドレス
	 * @param grouping_name グループ名称
	 * @param orgn_path 組織階層名
	 * @param post_name 役職名称
	 */
	public void setApplicant(final String applicant_cd, final String applicant_name,
											final String applicant_mail, final String grouping_name,
											final String orgn_path, final String post_name) {
		
		// The six values are passed positionally in exactly this order; reordering the Java
		// parameters without matching the script side would silently swap fields.
		final Object[] args = new Object[]{ applicant_cd, applicant_name, applicant_mail,
											grouping_name, orgn_path, post_name };
		
        final Context cx = Context.enter();
        try {
            scope.call(cx, "setApplicant", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem setApplicant: Exception!");
            Log.sysErr(j);
        } finally {
            Context.exit();
        }
	}
	
	/**
	 * 主キーとなるキーオブジェクトの設定。<br>
	 * 
	 * @param keys キーオブジェクト
	 */
	public void setKeys(final String[] keys) {
		// The Java String array is first turned into a script array by
		// RuntimeObject.newArrayInstance, so the script function receives an array object rather
		// than a raw Java array.
		final Object[] args = new Object[]{ RuntimeObject.newArrayInstance(keys) };
		
        final Context cx = Context.enter();
        try {
            scope.call(cx, "setKeys", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem setKeys: Exception!");
            Log.sysErr(j);
        } finally {
            Context.exit();
        }		
	}
	
	/**
	 * 申請項目名の設定。<br>
	 * 
	 * @param ack_name 申請項目名
	 */
	public void setItemName(final String ack_name) {
		final Object[] args = new Object[]{ ack_name };
		
        final Context cx = Context.enter();
        try {
            scope.call(cx, "setItemName", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem setItemName: Exception!");
            Log.sysErr(j);
        } finally {
            Context.exit();
        }				
	}
	
	/**
	 * ワークフロー種別オブジェクトを取得します。<br>
	 * 
	 * @return ワークフロー種別オブジェクト
	 */
	public Map getKind() {
		final Object[] args = new Object[]{};
		Object retval;
		
        final Context cx = Context.enter();
        try {
            retval = scope.call(cx, "getKind", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem getKind: Exception!");
            Log.sysErr(j);
            // Clearing retval on failure lets the type check below turn the exception case into a
            // null return.
            retval = null;
        } finally {
            Context.exit();
        }		
        
        // instanceof is false for null as well, so this single check covers both a failed call and
        // a result that is not a script object, for example an undefined return.
        if (! (retval instanceof ScriptableObject)) {
        	return null;
        }
        
        // The map is a converted copy: nested arrays become Lists, nested objects become Maps, and
        // members that are null, undefined or functions are dropped, so later changes to the map
        // do not reach the script object.
        return jsObjectToMap((ScriptableObject) retval);
	}
	
	/**
	 * ワークフロー処理ルートオブジェクトを取得します。<br>
	 * 
	 * @return ワークフロー処理ルートオブジェクト
	 */
	public Map getRoute() {
		final Object[] args = new Object[]{};
		Object retval;
		
        final Context cx = Context.enter();
        try {
            retval = scope.call(cx, "getRoute", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem getRoute: Exception!");
            Log.sysErr(j);
            retval = null;
        } finally {
            Context.exit();
        }		
        
        if (! (retval instanceof ScriptableObject)) {
        	return null;
        }
        
        return jsObjectToMap((ScriptableObject) retval);
	}
	
	/**
	 * ワークフロー申請者オブジェクトを取得します。<br>
	 * 
	 * @return ワークフロー申請者オブジェクト
	 */
	public Map getApplicant() {
		final Object[] args = new Object[]{};
		Object retval;
		
        final Context cx = Context.enter();
        try {
            retval = scope.call(cx, "getApplicant", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem getApplicant: Exception!");
            Log.sysErr(j);
            retval = null;
        } finally {
            Context.exit();
        }		
        
        if (! (retval instanceof ScriptableObject)) {
        	return null;
        }
        
        return jsObjectToMap((ScriptableObject) retval);
	}
	
	/**
	 * 申請日を取得します。<br>
	 * 
	 * @return 申請日（文字列）
	 */
	public String getApplyDate() {
		final Object[] args = new Object[]{};
		Object retval;
		
        final Context cx = Context.enter();
        try {
            retval = scope.call(cx, "getApplyDate", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem getApplyDate: Exception!");
            Log.sysErr(j);
            retval = null;
        } finally {
            Context.exit();
        }		
        
        // Only a String result is returned; any other type, such as a number, yields null rather
        // than being converted.
        if (! (retval instanceof String)) {
        	return null;
        }
        
        return (String) retval;
	}
	
	/**
	 * 主キーとなるキーオブジェクトを取得します。<br>
	 * 
	 * @return キーオブジェクト
	 */
	public List getKeys() {
		final Object[] args = new Object[]{};
		Object retval;
		
        final Context cx = Context.enter();
        try {
            retval = scope.call(cx, "getKeys", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem getKeys: Exception!");
            Log.sysErr(j);
            retval = null;
        } finally {
            Context.exit();
        }	
        
        if (! (retval instanceof NativeArray)) {
        	return null;
        }
        
        // Empty elements are skipped during conversion, so the list can be shorter than the script
        // array: a script array of A, null, B becomes the two-element list [A, B].
        return jsArrayToList((NativeArray) retval);		
	}
	
	/**
	 * 申請項目名を取得します。<br>
	 * 
	 * @return 申請項目名
	 */
	public String getItemName() {
		final Object[] args = new Object[]{};
		Object retval;
		
        final Context cx = Context.enter();
        try {
            retval = scope.call(cx, "getItemName", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem getItemName: Exception!");
            Log.sysErr(j);
            retval = null;
        } finally {
            Context.exit();
        }		
        
        // Same rule as getApplyDate: a failed call or a non-String result gives null.
        if (! (retval instanceof String)) {
        	return null;
        }
        
        return (String) retval;		
	}
	
	/**
	 * 申請NOを取得します。<br>
	 * 
	 * @return 申請NO
	 */
	public String getAckno() {
		final Object[] args = new Object[]{};
		Object retval;
		
        final Context cx = Context.enter();
        try {
            retval = scope.call(cx, "getAckno", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem getAckno: Exception!");
            Log.sysErr(j);
            retval = null;
        } finally {
            Context.exit();
        }		
        
        if (! (retval instanceof String)) {
        	return null;
        }
        
        return (String) retval;		
	}

	/**
	 * 承認エージェントによる代行申請時のエージェント（ユーザ）設定。<br>
	 *
	 * @param agt_applicant_cd エージェントユーザーコード
	 * @param agt_applicant_name エージェントユーザー名称
	 */
	public void setAgtApplicant(final String agt_applicant_cd, final String agt_applicant_name) {
		// Passed positionally as agent code, then agent name.
		final Object[] args = new Object[]{ agt_applicant_cd, agt_applicant_name };
		
        final Context cx = Context.enter();
        try {
            scope.call(cx, "setAgtApplicant", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem setAgtApplicant: Exception!");
            Log.sysErr(j);
        } finally {
            Context.exit();
        }		
	}
	
	/**
	 * 承認エージェントによる代行申請時のエージェント（ユーザ）取得。<br>
	 *
	 * @return エージェントユーザーオブジェクト
	 */
	public Map getAgtApplicant() {
		final Object[] args = new Object[]{};
		Object retval;
		
        final Context cx = Context.enter();
        try {
            retval = scope.call(cx, "getAgtApplicant", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckItem getAgtApplicant: Exception!");            
            Log.sysErr(j);
            retval = null;
        } finally {
            Context.exit();
        }		
        
        // As in getKind, a failed call or a result that is not a script object returns null.
        if (! (retval instanceof ScriptableObject)) {
        	return null;
        }
        
        return jsObjectToMap((ScriptableObject) retval);
	}
}

package jp.co.eldeto.foundation.ackwkf;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

/**
 * ワークフローオブジェクト基本クラス。<br>
 * 
 */
public class WorkFlow {

    private static final boolean DEBUG = false;

    protected ScriptScope scope;

    public ScriptScope getScope() {
	return this.scope;
    }

    /**
     * Subclass constructors call this method to create the JavaScript object that backs the
     * instance.
     */
    protected void makeScope(final String jsObjectName, final Object[] args) {

	    try {
	        // When creation throws, the error is only logged and scope stays null, so every later
	        // scope.call on the instance throws NullPointerException.
	        scope = new ScriptScope(RuntimeObject.newObject(jsObjectName, args));
	    } catch (PropertyException p) {
	        Log.sysErr("Workflow constructor: Exception!");
	        Log.sysErr(p);
	    } catch (NotAFunctionException n) {
	        Log.sysErr("Workflow constructor: Exception!");
	        Log.sysErr(n);
	    } catch (JavaScriptException j) {
	        Log.sysErr("Workflow constructor: Exception!");
	        Log.sysErr(j);
	    }
    }

    /**
     * JavaScript の組み込みオブジェクトである NativeArray をJavaオブジェクトに置き換えます。<br>
     * JavaScriptの配列要素に更に配列要素がある場合、多次元配列となります。<br>
     * 同様に JavaScript の連想配列が含まれている場合は多次元配列の要素として格納されます。
     * <br>
     * 置き換えアルゴリズム <br>
     * ※JavaScriptの配列要素またはJavaScriptの連想配列データで値がない（undefined、null、関数）場合は無視。
     * <ul>
     * <li>　配列次元の深さは任意の値です。null、undefined が要素にある場合は無視されます。</li>
     * <li>　NativeArray　はJavaのArrayListに変換されます。</li>
     * <li>　ScriptableObject　はJavaのHashMap　に変換されます。</li>
     * <li>　スカラーデータ はキャストせずにJavaのObjectに格納されます。</li>
     * </ul>
     *
     * @param jsArray JavaScriptのNativeArrayオブジェクト
     * @return jsArrayをJavaのArrayListに置き換えたjsArrayのコピーです。
     */
    protected List jsArrayToList(final NativeArray jsArray) {
	// The loop counts the ids but reads elements by position 0..n-1; for an array with holes, the
	// values at indices at or above the id count are never read.
	final NativeArray wrkObj = jsArray;
	// インデクス取得
	final Object[] aryObj = wrkObj.getIds();

	// インデクス数だけ配列作成
	final ArrayList list = new ArrayList(aryObj.length);

	for (int idx = 0; idx < aryObj.length; idx++) {
	    Object val;
	    // idxから各要素取得
	    val = wrkObj.get(idx, null);

	    // 値がない場合は無視
	    if (val == null || val == ScriptableObject.NOT_FOUND
		    || (val instanceof Undefined) || (val instanceof Function)) {
		// Skipped elements are not kept as placeholders, so the list may be shorter than the array
		// and later positions shift down. For example, [1, null, 3] becomes [1, 3].
		continue;
	    }

	    // NativeArray or ScriptableObjectの場合は再帰呼び出しする
	    if (val instanceof NativeArray) {
		// Nested arrays and objects become lists and maps by recursion; there is no check for
		// cycles, so a self-referencing structure recurses until the stack overflows.
		val = jsArrayToList((NativeArray) val);
	    } else if (val instanceof ScriptableObject) {
		val = jsObjectToMap((ScriptableObject) val);
	    }
	    // JavaScriptの配列インデクスは必ず数字のため、add でokとする。
	    list.add(val);
	}
	return list;
    }

    /**
     * JavaScript の組み込みオブジェクトである ScriptableObject をJavaオブジェクトに置き換えます。<br>
     * JavaScriptオブジェクトの要素に配列要素がある場合、多次元配列となります。<br>
     * 同様に JavaScript の連想配列が含まれている場合は多次元配列の要素として格納されます。
     * <br>
     * 置き換えアルゴリズム <br>
     * ※JavaScriptの配列要素またはJavaScriptの連想配列データで値がない（undefined、null、関数）場合は無視。
     * <ul>
     * <li>　配列次元の深さは任意の値です。null、undefined が要素にある場合は無視されます。</li>
     * <li>　NativeArray　はJavaのArrayListに変換されます。</li>
     * <li>　ScriptableObject　はJavaのHashMap　に変換されます。</li>
     * <li>　スカラーデータ はキャストせずにJavaのObjectに格納されます。</li>
     * </ul>
     *
     * @param jsObject JavaScriptの組み込みオブジェクトである ScriptableObject
     * @return jsObjectをJavaのHashMapに置き換えたjsObjectのコピーです。
     */
    protected Map jsObjectToMap(final ScriptableObject jsObject) {
	final ScriptableObject wrkObj = jsObject;
	// インデクス取得
	final Object[] aryObj = wrkObj.getIds();

	// インデクス数だけ連想配列作成
	final HashMap hmap = new HashMap(aryObj.length);
	for (int idx = 0; idx < aryObj.length; idx++) {
	    Object val;
	    // idxから各要素取得
	    if (aryObj[idx] instanceof Number) {
		// A numeric id is looked up by index and a string id by name; any other id type fails the
		// String cast.
		val = wrkObj.get(((Number) aryObj[idx]).intValue(), null);
	    } else {
		val = wrkObj.get((String) aryObj[idx], null);
	    }

	    // 値がない場合は無視
	    if (val == null || val == ScriptableObject.NOT_FOUND
		    || (val instanceof Undefined) || (val instanceof Function)) {
		continue;
	    }

	    // NativeArray or ScriptableObjectの場合は再帰呼び出しする
	    if (val instanceof NativeArray) {
		val = jsArrayToList((NativeArray) val);
	    } else if (val instanceof ScriptableObject) {
		val = jsObjectToMap((ScriptableObject) val);
	    }
	    // キー値
	    hmap.put(aryObj[idx], val);
	}
	return hmap;
    }

    /**
     * ユーザコード取得。<br>
     *
     * @return String ユーザコード（固定値）
     */
    protected String getUserCode() {
	// A fixed value is always returned, whoever the current user is.
	return "intra-mart";
    }

    /**
     * レコード登録日取得。<br>
     *
     * @return String レコード登録日
     */
    protected String getRecordDate() {
	final Date recordDate = new Date();
	// The date is the current time when this is called, formatted by DbManager.
	return DbManager.dateToString(recordDate);
    }

}

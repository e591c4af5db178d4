/*
 * Exposes the ParameterManager singleton to scripts as a "ParameterManager" object with two static
 * functions. One returns the value of a named parameter, and the other returns all parameter names
 * as a script array.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.commons.ParameterManager;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * パラメーターを操作するクラスです。<br>
 */
public class ParameterManagerObject extends ScriptableObject implements Serializable{

	/*
	 *  JavaScript定義
	 *  --------------------------
	 *  function ParameterManager(){}  プロパティ
	 *  --------------------------
	 *                  getParameter() メソッド
	 *                  getParameterNames() メソッド 
	 */
	/**
	 * プロトタイプ・オブジェクトの型を返します。
	 * @return 型
	 */
    @Override
    public String getClassName() {
        return "ParameterManager" ;
    }

    /**
     * パラメータ値を取得します。
     * @param propertyObj {String}取得するパラメータ名
     * @return {String}パラメータ値（定義されていない場合 null）
     */
    @SuppressWarnings("unused")
    public static String jsStaticFunction_getParameter(Object propertyObj) {
        // The script argument is converted through JsUtil.toString before the lookup, so values
        // that are not strings are looked up by their string form.
        String name = JsUtil.toString(propertyObj);
        return ParameterManager.getInstance().getParameter(name);
    }

    /**
     * パラメータ名一覧を取得します。
     * @return {Array<String>}パラメータ名の配列
     */
    @SuppressWarnings("unused")
    public static Scriptable jsStaticFunction_getParameterNames() {
        // The names from ParameterManager are copied into a new script array so that scripts can
        // index and iterate them.
        return toNativeArray(ParameterManager.getInstance().getParameterNames());
    }

    private static NativeArray toNativeArray(String[] names) {
        // Starts with an empty array and puts each name at its own index in order; for example,
        // names {"a", "b"} put "a" at 0 and "b" at 1.
        NativeArray array = RuntimeObject.newArrayInstance(0);
        for (int i = 0 ; i < names.length ; i++) {
            array.put(i, array, names[i]);
        }
        return array;
    }
}

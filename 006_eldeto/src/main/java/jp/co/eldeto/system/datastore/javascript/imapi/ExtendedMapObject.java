/*
 * Wraps a Java HashMap as a script object of class ExtendedMap, so scripts can store Scriptable
 * values under string keys with put, read them back with get and list the keys with names. The
 * constructor registers those three methods as script functions, and jsConstructor builds a fresh,
 * empty instance only for a new expression. Failures inside get and put are written to the error
 * report and returned as null or false rather than thrown.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

/**
 * スクリプタブル拡張マップオブジェクト
 */
public class ExtendedMapObject extends ScriptableObject implements Serializable {

    /**
     * マップ
     */
    private Map map = new HashMap();

    public String getClassName() {
        return "ExtendedMap";
    }

    /**
     * コンストラクタ
     */
    public ExtendedMapObject() {
        String[] funcs = new String[]{"get", "names", "put"};
        defineFunctionProperties(funcs, ExtendedMapObject.class, 0);
    }

    /**
     * コンストラクタ
     *
     * @param cx        Context
     * @param args      Object[]
     * @param ctorObj   Function
     * @param inNewExpr boolean
     * @return Object
     */
    public static Object jsConstructor(Context cx, Object[] args,
                                       Function ctorObj, boolean inNewExpr) {
        // A call made without new gets null instead of a map.
        if (!inNewExpr) {
            return null;
        }
        return new ExtendedMapObject();
    }
    /**
     * 指定したキーがもつオブジェクトを取得します。
     * @param name Object
     * @return Scriptable
     */
    public Scriptable get(Object name){
        try {
            // A key that was never put yields null from the map; a name of any type can be passed,
            // so only matching String keys find a value.
            return (Scriptable)map.get(name);

        } catch (Exception err){
            Report.error.write(err.getMessage(), err);

        }
        return null;
    }
    /**
     * 指定したキーと値を追加します。
     * @param name Object
     * @param object Object
     * @return boolean
     */
    public boolean put(Object name, Object object){
        try {
            if(name == null){
              throw new IllegalArgumentException("name is null");
            }

            if(object == null){
              throw new IllegalArgumentException("object is null");
            }

            // The casts mean a non-String name or non-Scriptable value fails with
            // ClassCastException, which the catch below logs before put returns false.
            map.put((String)name,(Scriptable)object);
            return true;

        } catch (Exception err){
            Report.error.write(err.getMessage(), err);

        }
        return false;
    }
    /**
     * 保持しているキーをjsの配列に変換して返します。
     * @return NativeArray
     */
    public NativeArray names(){
            // Every key is a String because put casts each name, so the typed toArray copy holds;
            // an empty map gives an empty script array.
            String[] keys = (String[])map.keySet().toArray(new String[map.size()]);
            return RuntimeObject.newArrayInstance(keys);
    }

}

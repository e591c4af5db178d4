/*
 * Wraps one TreasureData record of the MESSAGE kind, picked by an index name, as a script
 * "Message" object. The script constructor builds the record from its first argument. Instance
 * functions then read, write, remove and move named values on that record, and elements and
 * extinction copy all of its name/value pairs into a new ValueObject. The static entries function
 * lists the index names of the MESSAGE kind without needing an instance. Every function catches
 * any Exception, prints it to standard output and returns a fallback value instead of throwing
 * into the script.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.system.common.TreasureNameDef;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * メッセージにアクセスするための機能を提供するクラス<br>
 */
public class MessageObject extends ScriptableObject implements Serializable, TreasureNameDef {
    /**
     * This is the record that every instance function works on. It stays null after the
     * no-argument constructor, and the functions then fall into their catch fallbacks.
     */
    private TreasureData MSG_DATA ;

    /**
     * _index names the record within the MESSAGE kind, which comes from TreasureNameDef.
     */
    public MessageObject(String _index) {
        MSG_DATA = new TreasureData(MESSAGE, _index) ;
    }
    /**
     * Leaves MSG_DATA null.
     */
    public MessageObject() {
    }

    @Override
    public String getClassName() {
        return "Message" ;
    }

    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
        // Only a call with new creates an object; a plain function call returns null.
        if(inNewExpr){
            if (args.length > 0) {
                return new MessageObject(ScriptRuntime.toString(args[0])) ;
            } else {
                // With no argument, the index is whatever ScriptRuntime.toString makes of null.
                return new MessageObject(ScriptRuntime.toString(null)) ;
            }
        }
        return null ;
    }

    /**
     * jsFunction_setメソッドです。<br>
     * JavaScriptからMessageオブジェクトの"set()"メソッドを利用するとコールされます。<br>
     */
    public Object jsFunction_set(Object _name,Object _value) {
        Object ret = null;
        try {
            // The name is converted to a string, the value is passed to TreasureData unchanged,
            // and the script gets back whatever set returns, or null on failure.
            ret = MSG_DATA.set(ScriptRuntime.toString(_name),_value);
        } catch(Exception e) {
            System.out.print("Error in set: ") ;
            System.out.println(e) ;
        }
        return(ret) ;
    }
    /**
     * jsFunction_getメソッドです。<br>
     * JavaScriptからMessageオブジェクトの"get()"メソッドを利用するとコールされます。<br>
     */
    public Object jsFunction_get(Object _name) {
        try {
            return MSG_DATA.get(ScriptRuntime.toString(_name));
        } catch(Exception e) {
            System.out.print("Error in get: ") ;
            System.out.println(e) ;
            return null ;
        }
    }
    /**
     * jsFunction_removeメソッドです。<br>
     * JavaScriptからMessageオブジェクトの"remove()"メソッドを利用するとコールされます。<br>
     */
    public Object jsFunction_remove(String _key) {
        try {
            // The script gets whatever TreasureData.remove returns for the key, or null on
            // failure.
            return MSG_DATA.remove(ScriptRuntime.toString(_key));
        } catch (Exception e) {
            System.out.print("Error in remove(key): ");
            System.out.println(e);
            return null;
        }
    }
    
    /**
     * jsFunction_moveメソッドです。<br>
     * JavaScriptからMessageオブジェクトの"move()"メソッドを利用するとコールされます。<br>
     */

    public boolean jsFunction_move(String newID) {
        // result becomes true only when move returns without throwing, so the script gets a
        // success flag instead of an exception.
        boolean result = false;
        try {
            MSG_DATA.move(ScriptRuntime.toString(newID));
            result = true;
        } catch (Exception e) {
            System.out.println("Error in move(newID): " + e.getMessage()) ;
        }
        return result;
    }
    
    /**
     * jsFunction_extinctionメソッドです。<br>
     * JavaScriptからMessageオブジェクトの"extinction()"メソッドを利用するとコールされます。<br>
     */
    public Object jsFunction_extinction() {
        ScriptableObject result = new ValueObject() ;
        try {
            // The no-argument remove returns the removed pairs as a Hashtable. Each pair is copied
            // into a property of the new ValueObject, so the script gets back what was deleted. A
            // key that is not a String throws ClassCastException, which is caught, and the script
            // is left with the properties copied so far.
            Hashtable list = MSG_DATA.remove() ;
            Enumeration enum2 = list.keys() ;
            while(enum2.hasMoreElements()) {
                Object key = enum2.nextElement() ;
                result.defineProperty((String)key,list.get(key),ScriptableObject.EMPTY) ;
            }
        } catch(Exception e) {
            System.out.print("Error in remove: ") ;
            System.out.println(e) ;
        }
        return(result) ;
    }
    /**
     * jsFunction_elementsメソッドです。<br>
     * JavaScriptからMessageオブジェクトの"elements()"メソッドを利用するとコールされます。<br>
     */
    public ScriptableObject jsFunction_elements() {
        ScriptableObject result = new ValueObject() ;
        try {
            // Does the same copy as extinction but reads through get(), so nothing is removed from
            // the record.
            Hashtable list = MSG_DATA.get() ;
            Enumeration enum2 = list.keys() ;
            while(enum2.hasMoreElements()) {
                Object key = enum2.nextElement() ;
                result.defineProperty((String)key,list.get(key),ScriptableObject.EMPTY) ;
            }
        } catch(Exception e) {
            System.out.print("Error in getAll: ") ;
            System.out.println(e) ;
        }
        return(result) ;
    }

    /**
     * jsFunction_keys メソッドです。<br>
     * JavaScriptからMessageオブジェクトの "keys()" メソッドを利用すると<br>
     * コールされます。<br>
     * イテレータがかけられる、キー(name)を含んだ配列を返します。<br>
     * 
     * @return イテレータがかけられる、キー(name)を含んだ配列
     */
    public Scriptable jsFunction_keys() {
        try {
            // The Vector of names becomes a script array; any failure gives an empty array.
            Vector ary = MSG_DATA.keys();

            return RuntimeObject.newArrayInstance(ary.toArray());
        } catch (Exception e) {
            System.out.print("Error in keys: ");
            System.out.println(e);
            
            return RuntimeObject.newArrayInstance();
        }
    }

    /**
     * jsStaticFunction_entries メソッドです。<br>
     * JavaScriptからMessageオブジェクトの "entries()" メソッドを利用すると<br>
     * コールされます。<br>
     * イテレータがかけられる、インデックス名(index)を含んだ配列を返します。<br>
     * @return イテレータがかけられる、インデックス名(index)を含んだ配列
     */
    public static Scriptable jsStaticFunction_entries(Context cx, Scriptable thisObj, Object[] args, Function funObj){
        try {
            // The method is static and lists the index names stored under the MESSAGE kind as a
            // whole, not the names of one record.
            Vector ary = TreasureData.entries(MESSAGE);

            return RuntimeObject.newArrayInstance(ary.toArray());
        } catch (Exception e) {
            System.out.print("Error in keys: ");
            System.out.println(e);
            
            return RuntimeObject.newArrayInstance();
        }
    }
}

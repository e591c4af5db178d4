/*
 * Provides a script-global Constant object that collects named values. init attaches it to a scope
 * under the name Constant, with define, load and toString as non-enumerable functions. define adds
 * one property and returns the object for chaining. load copies every top-level name of another
 * script's scope into it. Both use the same PROP_ATTR attributes.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Hashtable;

import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;

public class ConstantObject extends ScriptableObject implements Cloneable,Serializable{

    private final int PROP_ATTR = 5;

    public static Scriptable init(Scriptable scope){
        ConstantObject oConst = new ConstantObject();
        oConst.setPrototype(getObjectPrototype(scope));

        // メソッド追加
        String names[] = { "define","load", "toString" };
        oConst.defineFunctionProperties(names, ConstantObject.class, ScriptableObject.DONTENUM);

        // スコープに追加
        ((ScriptableObject)scope).defineProperty("Constant",oConst,DONTENUM);

        return oConst;
    }

    public String getClassName() {
        return "Constant";
    }

    /**
     * プロパティを定義します。
     */
    public  Scriptable define(Object key,Object value){
        // Returning this lets calls chain, as in Constant.define("A", 1).define("B", 2).
        defineProperty(ScriptRuntime.toString(key),value,PROP_ATTR );
        return this;
    }


    public Scriptable load(String src){
        try{
            JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
            ScriptScope scriptScope = builder.getScriptScope(src);
            Object[] param = scriptScope.getIds();
            // Copies each id of the loaded scope together with the value it currently holds there.
            for(int idx=0;idx<param.length;idx++){
                String name = ScriptRuntime.toString(param[idx]);
                defineProperty( name, scriptScope.get(name,null),PROP_ATTR );
            }

            return this;
        }catch(Exception e){
            // Any failure in building or reading the scope reaches the script as a runtime error.
            throw Context.throwAsScriptRuntimeEx(e);
        }
    }



    public String toString(){
        Object[] param = getIds();
        // Values are stringified into a Hashtable, so the text lists name=value pairs in no fixed
        // order.
        Hashtable buf = new Hashtable();
        for(int idx=0;idx<param.length;idx++){
            buf.put(ScriptRuntime.toString(param[idx]),ScriptRuntime.toString(get((String)param[idx],null)));
        }
        return buf.toString();
    }

}

/*
 * Keeps one shared "Module" object, on which scripts register named values through define. init
 * must run before the object is used: it links the shared object to the given scope, installs
 * define and toString as non-enumerable functions, publishes the object as "Module" in that scope,
 * and registers a Client4ModuleObject under "client". The static get and getScope let Java code
 * read registered entries back.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Vector;

import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * カスタム定義オブジェクトのための、ベースクラスです。<br>
 */
public class ModuleObject extends ScriptScope implements Serializable {
    /**
     * Single instance used by every static member, so entries defined through any scope land in
     * the same object.
     */
    private static final ModuleObject moduleTOP = new ModuleObject();

    private static final int PROP_ATTR = EMPTY;

    public static Object get(String key) {
        return moduleTOP.get(key,null);
    }

    public static ScriptScope getScope(String key) {
        try {
            // Wraps the entry in a new ScriptScope; a missing entry or one that is not Scriptable
            // gives null.
            return new ScriptScope((Scriptable)moduleTOP.get(key,null));
        } catch(ClassCastException ccx) {
            return null;
        } catch(NullPointerException npx) {
            return null;
        }
    }

    public static Scriptable init(Scriptable scope) throws PropertyException {
        moduleTOP.setPrototype(getObjectPrototype(scope));
        moduleTOP.setParentScope(scope);
        String[] names = {"define","toString"};
        moduleTOP.defineFunctionProperties(names,ModuleObject.class,ScriptableObject.DONTENUM);
        ((ScriptableObject)scope).defineProperty("Module", moduleTOP, ScriptableObject.DONTENUM);
        moduleTOP.define("client", new Client4ModuleObject());
        return moduleTOP;
    }

    public void define(Object key,Object func) {
        // The key is converted to a string and the property is defined with EMPTY attributes.
        defineProperty(ScriptRuntime.toString(key),func,PROP_ATTR);
    }
    @Override
    public String getClassName() {
        return "Module";
    }
    @Override
    public String toString() {
        // Lists the property ids as strings inside braces. For example, ids client and foo print
        // as "{[client, foo]}", because Vector.toString adds the square brackets.
        Object[] params = getIds();
        Vector buf = new Vector(params.length);
        for(int idx = 0; idx < params.length; idx++) {
            buf.add(ScriptRuntime.toString(params[idx]));
        }
        return "{" + buf.toString() + "}";
    }
}

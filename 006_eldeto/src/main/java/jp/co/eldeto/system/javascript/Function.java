/*
 * A Scriptable that can be invoked: call runs it with a given this object, and construct builds a
 * new Scriptable.
 */
package jp.co.eldeto.system.javascript;

public interface Function extends Scriptable {
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
        throws JavaScriptException;

    public Scriptable construct(Context cx, Scriptable scope, Object[] args)
        throws JavaScriptException;
}

// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A compiled script.
 */
public interface Script {
    /** Runs the script in scope and returns the value of its last statement. */
    public Object exec(Context cx, Scriptable scope) throws JavaScriptException;
}

// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * Base of the built-in objects (arrays, dates, functions, the global scope).
 */
public abstract class IdScriptableObject extends ScriptableObject {
    private static final long serialVersionUID = 1L;

    public IdScriptableObject() {
    }

    IdScriptableObject(org.mozilla.javascript.Scriptable peer) {
        super(peer);
    }
}

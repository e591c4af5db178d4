// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.io.Serializable;

/**
 * A script compiled by Rhino.
 */
final class CompiledScript implements Script, Serializable {
    private static final long serialVersionUID = 1L;

    private final org.mozilla.javascript.Script script;

    CompiledScript(org.mozilla.javascript.Script script) {
        this.script = script;
    }

    public Object exec(Context cx, Scriptable scope) throws JavaScriptException {
        cx.syncDebugger();
        try {
            return Bridge.toJp(script.exec(cx.rhino, Bridge.toRhinoScriptable(scope)));
        } catch (RuntimeException e) {
            throw Bridge.fromRhino(e);
        }
    }
}

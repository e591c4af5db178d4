// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A JavaScript function. Its Rhino peer is a Rhino function; a function that Rhino made (a
 * script's own function) is called through Rhino.
 */
public class BaseFunction extends IdScriptableObject implements Function {
    private static final long serialVersionUID = 1L;

    public BaseFunction() {
    }

    /** Stands for a function that Rhino made. */
    BaseFunction(org.mozilla.javascript.Scriptable rhinoFunction) {
        super(rhinoFunction);
    }

    @Override
    org.mozilla.javascript.Scriptable newPeer() {
        return new FunctionPeer(this);
    }

    public String getClassName() {
        return "Function";
    }

    public String getFunctionName() {
        if (peer instanceof FunctionPeer) {
            return ((FunctionPeer) peer).rawGetFunctionName();
        }
        if (peer instanceof org.mozilla.javascript.BaseFunction) {
            return ((org.mozilla.javascript.BaseFunction) peer).getFunctionName();
        }
        return "";
    }

    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) throws JavaScriptException {
        org.mozilla.javascript.Scriptable rScope = Bridge.toRhinoScriptable(scope);
        org.mozilla.javascript.Scriptable rThis = Bridge.toRhinoScriptable(thisObj);
        Object[] rArgs = Bridge.toRhinoArgs(args);
        try {
            if (peer instanceof FunctionPeer) {
                return Bridge.toJp(((FunctionPeer) peer).rawCall(cx.rhino, rScope, rThis, rArgs));
            }
            return Bridge.toJp(((org.mozilla.javascript.Function) peer).call(cx.rhino, rScope, rThis, rArgs));
        } catch (RuntimeException e) {
            throw Bridge.fromRhino(e);
        }
    }

    public Scriptable construct(Context cx, Scriptable scope, Object[] args) throws JavaScriptException {
        org.mozilla.javascript.Scriptable rScope = Bridge.toRhinoScriptable(scope);
        Object[] rArgs = Bridge.toRhinoArgs(args);
        try {
            if (peer instanceof FunctionPeer) {
                return Bridge.toJpScriptable(((FunctionPeer) peer).rawConstruct(cx.rhino, rScope, rArgs));
            }
            return Bridge.toJpScriptable(((org.mozilla.javascript.Function) peer).construct(cx.rhino, rScope, rArgs));
        } catch (RuntimeException e) {
            throw Bridge.fromRhino(e);
        }
    }
}

// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * Converts values between this package's object model and Rhino's, in both directions.
 */
final class Bridge {

    /** Key under which a Rhino object keeps the object of this package that stands for it. */
    static final String OWNER_KEY = "jp.co.eldeto.system.javascript.owner";

    private Bridge() {
    }

    /** Enters Rhino's context of this thread (a nested entry when one is current); pair with exit(). */
    static org.mozilla.javascript.Context enter() {
        return org.mozilla.javascript.ContextFactory.getGlobal().enterContext();
    }

    static void exit() {
        org.mozilla.javascript.Context.exit();
    }

    /** A value of this package as Rhino sees it. */
    static Object toRhino(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Undefined) {
            return org.mozilla.javascript.Undefined.instance;
        }
        if (v == Scriptable.NOT_FOUND) {
            return org.mozilla.javascript.Scriptable.NOT_FOUND;
        }
        if (v instanceof ScriptableObject) {
            return ((ScriptableObject) v).peer;
        }
        if (v instanceof NativeJavaObject) {
            return ((NativeJavaObject) v).peer;
        }
        if (v instanceof Scriptable) {
            return v instanceof Function ? new ScriptableAdapter.Fn((Function) v) : new ScriptableAdapter((Scriptable) v);
        }
        return v;
    }

    static org.mozilla.javascript.Scriptable toRhinoScriptable(Scriptable s) {
        return (org.mozilla.javascript.Scriptable) toRhino(s);
    }

    static Object[] toRhinoArgs(Object[] args) {
        if (args == null) {
            return org.mozilla.javascript.ScriptRuntime.emptyArgs;
        }
        Object[] r = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            r[i] = toRhino(args[i]);
        }
        return r;
    }

    /** A Rhino value as this package sees it. */
    static Object toJp(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof org.mozilla.javascript.Undefined) {
            return Undefined.instance;
        }
        if (v == org.mozilla.javascript.Scriptable.NOT_FOUND) {
            return Scriptable.NOT_FOUND;
        }
        if (v instanceof CharSequence && !(v instanceof String)) {
            return v.toString();
        }
        if (v instanceof Peer) {
            return ((Peer) v).owner();
        }
        if (v instanceof ScriptableAdapter) {
            return ((ScriptableAdapter) v).target;
        }
        if (v instanceof org.mozilla.javascript.NativeJavaObject) {
            return new NativeJavaObject((org.mozilla.javascript.NativeJavaObject) v);
        }
        if (v instanceof org.mozilla.javascript.ScriptableObject) {
            org.mozilla.javascript.ScriptableObject so = (org.mozilla.javascript.ScriptableObject) v;
            Object owner = so.getAssociatedValue(OWNER_KEY);
            if (owner == null) {
                owner = wrap(so);
                so.associateValue(OWNER_KEY, owner);
            }
            return owner;
        }
        if (v instanceof org.mozilla.javascript.Scriptable) {
            return wrap((org.mozilla.javascript.Scriptable) v);
        }
        return v;
    }

    static Scriptable toJpScriptable(org.mozilla.javascript.Scriptable s) {
        return (Scriptable) toJp(s);
    }

    static Object[] toJpArgs(Object[] args) {
        Object[] r = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < r.length; i++) {
            r[i] = toJp(args[i]);
        }
        return r;
    }

    /** The object of this package that stands for a Rhino object made by Rhino itself. */
    private static Scriptable wrap(org.mozilla.javascript.Scriptable s) {
        if (s instanceof org.mozilla.javascript.NativeArray) {
            return new NativeArray((org.mozilla.javascript.NativeArray) s);
        }
        if (s instanceof org.mozilla.javascript.Function) {
            return new BaseFunction(s);
        }
        if ("Date".equals(s.getClassName())) {
            return new NativeDate(s);
        }
        return new NativeObject(s);
    }

    /** Turns an exception that left Rhino into the one this package's callers catch. */
    static RuntimeException fromRhino(RuntimeException e) {
        if (e instanceof org.mozilla.javascript.JavaScriptException) {
            return thrownValue((org.mozilla.javascript.JavaScriptException) e);
        }
        if (e instanceof org.mozilla.javascript.WrappedException) {
            return new WrappedException(((org.mozilla.javascript.WrappedException) e).getWrappedException());
        }
        if (e instanceof org.mozilla.javascript.RhinoException) {
            org.mozilla.javascript.RhinoException re = (org.mozilla.javascript.RhinoException) e;
            EvaluatorException ee = new EvaluatorException(re.getMessage());
            ee.initCause(e);
            return ee;
        }
        return e;
    }

    private static JavaScriptException thrownValue(org.mozilla.javascript.JavaScriptException jse) {
        Object value = jse.getValue();
        if (value instanceof org.mozilla.javascript.NativeJavaObject) {
            value = ((org.mozilla.javascript.NativeJavaObject) value).unwrap();
        }
        if (value instanceof JavaScriptException) {
            return (JavaScriptException) value;
        }
        return new JavaScriptException(toJp(value), jse.sourceName(), jse.lineNumber());
    }

    /** Turns an exception thrown by a Java method called from a script into what Rhino expects. */
    static RuntimeException toRhinoException(Throwable t) {
        if (t instanceof JavaScriptException) {
            JavaScriptException jse = (JavaScriptException) t;
            return new org.mozilla.javascript.JavaScriptException(toRhino(jse.getValue()), jse.sourceName(), jse.lineNumber());
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        return new WrappedException(t);
    }
}

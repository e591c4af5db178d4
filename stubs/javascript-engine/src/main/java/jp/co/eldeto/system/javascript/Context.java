// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import jp.co.eldeto.system.javascript.debug.DebuggableEngine;
import jp.co.eldeto.system.javascript.debug.Debugger;

/**
 * The execution context of the current thread: one per Rhino context, which does the work.
 */
public class Context {

    public static final int VERSION_1_6 = org.mozilla.javascript.Context.VERSION_1_6;

    private static final Object KEY = Context.class;

    /** Whether scopes made from now on cache the Java class reflection Rhino builds (its ClassCache). */
    private static volatile boolean cachingEnabled = true;

    /** The Rhino context this one stands for. */
    final org.mozilla.javascript.Context rhino;

    // Debugger state, read and written by DebuggableEngineImpl.
    boolean inLineStepMode;
    Debugger debugger;
    Vector frameStack = new Vector();
    private Object debuggerContextData;
    private DebuggableEngine debuggableEngine;

    private ErrorReporter errorReporter;
    private String targetPackage = "";
    private String targetClassFileName;

    /** A context of its own, not bound to a thread; it can make objects and arrays. */
    public Context() {
        this(new org.mozilla.javascript.Context());
    }

    private Context(org.mozilla.javascript.Context rhino) {
        this.rhino = rhino;
        rhino.putThreadLocal(KEY, this);
    }

    /**
     * While a debugger is attached (here or through the DebuggableEngine), Rhino reports to it
     * through an adapter; that needs interpreted mode.
     */
    void syncDebugger() {
        if (debugger != null) {
            if (!(rhino.getDebugger() instanceof DebuggerAdapter)) {
                rhino.setDebugger(new DebuggerAdapter(this), debuggerContextData);
            }
            // While a debugger is attached, each evaluation forces optimization level -1,
            // overriding setOptimizationLevel. Rhino's own setDebugger leaves the level as it was,
            // and compiled code then reports nothing to the debugger.
            rhino.setOptimizationLevel(-1);
        } else if (rhino.getDebugger() instanceof DebuggerAdapter) {
            rhino.setDebugger(null, null);
        }
    }

    /** The Context standing for a Rhino context (made on first use). */
    static Context of(org.mozilla.javascript.Context rcx) {
        Context cx = (Context) rcx.getThreadLocal(KEY);
        if (cx == null) {
            cx = new Context(rcx);
        }
        return cx;
    }

    /** Enters the context of this thread (nested entries share it); pair with exit(). */
    public static Context enter() {
        return of(org.mozilla.javascript.ContextFactory.getGlobal().enterContext());
    }

    public static void exit() {
        org.mozilla.javascript.Context.exit();
    }

    /** The context of this thread, or null when none was entered. */
    public static Context getCurrentContext() {
        org.mozilla.javascript.Context rcx = org.mozilla.javascript.Context.getCurrentContext();
        return rcx == null ? null : of(rcx);
    }

    public static void setCachingEnabled(boolean cachingEnabled) {
        Context.cachingEnabled = cachingEnabled;
    }

    /** Gives a new top-level scope the caching chosen by setCachingEnabled. */
    static void applyCaching(org.mozilla.javascript.Scriptable topLevel) {
        org.mozilla.javascript.ClassCache.get(topLevel).setCachingEnabled(cachingEnabled);
    }

    public void setLanguageVersion(int version) {
        rhino.setLanguageVersion(version);
    }

    public void setOptimizationLevel(int optimizationLevel) {
        rhino.setOptimizationLevel(optimizationLevel);
    }

    public int getOptimizationLevel() {
        return rhino.getOptimizationLevel();
    }

    public void setGeneratingDebug(boolean generatingDebug) {
        rhino.setGeneratingDebug(generatingDebug);
    }

    /** Package of the class written by compileReader when a target class file is set. */
    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage == null ? "" : targetPackage;
    }

    /** When set, compileReader also writes the compiled script as a class file at this path. */
    public void setTargetClassFileName(String classFileName) {
        this.targetClassFileName = classFileName;
    }

    /** Sets the reporter of compile errors and warnings; returns the previous one. */
    public ErrorReporter setErrorReporter(final ErrorReporter reporter) {
        ErrorReporter old = errorReporter;
        errorReporter = reporter;
        rhino.setErrorReporter(new org.mozilla.javascript.ErrorReporter() {
            public void warning(String message, String sourceName, int line, String lineSource, int lineOffset) {
                reporter.warning(message, sourceName, line, lineSource, lineOffset);
            }

            public void error(String message, String sourceName, int line, String lineSource, int lineOffset) {
                reporter.error(message, sourceName, line, lineSource, lineOffset);
            }

            public org.mozilla.javascript.EvaluatorException runtimeError(String message, String sourceName,
                    int line, String lineSource, int lineOffset) {
                EvaluatorException e = reporter.runtimeError(message, sourceName, line, lineSource, lineOffset);
                return new org.mozilla.javascript.EvaluatorException(e == null ? message : e.getMessage(),
                        sourceName, line, lineSource, lineOffset);
            }
        });
        return old;
    }

    /** Puts the standard objects (Object, Array, Date, ...) into scope. */
    public ScriptableObject initStandardObjects(ScriptableObject scope) {
        rhino.initStandardObjects(scope.rhinoObject());
        applyCaching(scope.peer);
        return scope;
    }

    /** A new scope holding the standard objects. */
    public ScriptableObject initStandardObjects() {
        org.mozilla.javascript.ScriptableObject scope = rhino.initStandardObjects();
        applyCaching(scope);
        return (ScriptableObject) Bridge.toJp(scope);
    }

    public Object evaluateString(Scriptable scope, String source, String sourceName, int lineno,
            Object securityDomain) throws JavaScriptException {
        syncDebugger();
        try {
            return Bridge.toJp(rhino.evaluateString(Bridge.toRhinoScriptable(scope), source, sourceName, lineno,
                    securityDomain));
        } catch (RuntimeException e) {
            throw Bridge.fromRhino(e);
        }
    }

    /**
     * Compiles a script. When a target class file is set (and the optimization level allows
     * compiled classes) the script is also written there as a class of the target package.
     */
    public Script compileReader(Scriptable scope, Reader in, String sourceName, int lineno,
            Object securityDomain) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        for (int n; (n = in.read(buf)) >= 0;) {
            sb.append(buf, 0, n);
        }
        String source = sb.toString();
        org.mozilla.javascript.Script script;
        syncDebugger();
        try {
            script = rhino.compileString(source, sourceName, lineno, securityDomain);
            if (targetClassFileName != null && rhino.getOptimizationLevel() >= 0) {
                writeClassFile(source, sourceName, lineno);
            }
        } catch (RuntimeException e) {
            throw Bridge.fromRhino(e);
        }
        return new CompiledScript(script);
    }

    private void writeClassFile(String source, String sourceName, int lineno) throws IOException {
        File target = new File(targetClassFileName);
        String simpleName = target.getName();
        if (simpleName.endsWith(".class")) {
            simpleName = simpleName.substring(0, simpleName.length() - ".class".length());
        }
        String className = targetPackage.length() == 0 ? simpleName : targetPackage + "." + simpleName;
        org.mozilla.javascript.CompilerEnvirons env = new org.mozilla.javascript.CompilerEnvirons();
        env.initFromContext(rhino);
        Object[] classes = new org.mozilla.javascript.optimizer.ClassCompiler(env)
                .compileToClassFiles(source, sourceName, lineno, className);
        // [name, bytes, name, bytes, ...]: the script class first, helper classes beside it.
        for (int i = 0; i < classes.length; i += 2) {
            String name = (String) classes[i];
            File file = i == 0 ? target : new File(target.getParentFile(), name.substring(name.lastIndexOf('.') + 1) + ".class");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write((byte[]) classes[i + 1]);
            }
        }
    }

    public Scriptable newObject(Scriptable scope)
            throws PropertyException, NotAFunctionException, JavaScriptException {
        return newObject(scope, "Object", org.mozilla.javascript.ScriptRuntime.emptyArgs);
    }

    public Scriptable newObject(Scriptable scope, String constructorName)
            throws PropertyException, NotAFunctionException, JavaScriptException {
        return newObject(scope, constructorName, org.mozilla.javascript.ScriptRuntime.emptyArgs);
    }

    public Scriptable newObject(Scriptable scope, String constructorName, Object[] args)
            throws PropertyException, NotAFunctionException, JavaScriptException {
        try {
            return Bridge.toJpScriptable(rhino.newObject(Bridge.toRhinoScriptable(scope), constructorName,
                    Bridge.toRhinoArgs(args)));
        } catch (RuntimeException e) {
            throw Bridge.fromRhino(e);
        }
    }

    public Scriptable newArray(Scriptable scope, int length) {
        return Bridge.toJpScriptable(rhino.newArray(Bridge.toRhinoScriptable(scope), length));
    }

    public Scriptable newArray(Scriptable scope, Object[] elements) {
        return Bridge.toJpScriptable(rhino.newArray(Bridge.toRhinoScriptable(scope), Bridge.toRhinoArgs(elements)));
    }

    public static String toString(Object value) {
        return ScriptRuntime.toString(value);
    }

    /** Makes an object of a value (a String becomes a String object, and so on). */
    public static Scriptable toObject(Object value, Scriptable scope) {
        Bridge.enter();
        try {
            return Bridge.toJpScriptable(org.mozilla.javascript.Context.toObject(Bridge.toRhino(value),
                    Bridge.toRhinoScriptable(scope)));
        } finally {
            Bridge.exit();
        }
    }

    /** Converts a script value to the Java type asked for. */
    public static Object jsToJava(Object value, Class desiredType) {
        Bridge.enter();
        try {
            Object r = org.mozilla.javascript.Context.jsToJava(Bridge.toRhino(value), desiredType);
            if (r != null && r.getClass() == Object[].class) {
                Object[] elements = (Object[]) r;
                for (int i = 0; i < elements.length; i++) {
                    elements[i] = Bridge.toJp(elements[i]);
                }
            }
            return Bridge.toJp(r);
        } catch (RuntimeException e) {
            throw Bridge.fromRhino(e);
        } finally {
            Bridge.exit();
        }
    }

    /**
     * Throws e as it is when unchecked, the target of an InvocationTargetException likewise, and
     * anything else wrapped in a WrappedException. Declared to return so callers can write
     * "throw Context.throwAsScriptRuntimeEx(e)".
     */
    public static RuntimeException throwAsScriptRuntimeEx(Throwable e) {
        while (e instanceof InvocationTargetException) {
            e = ((InvocationTargetException) e).getTargetException();
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        // Any RuntimeException leaves as it is. Rhino's throwAsScriptRuntimeEx rethrows only its
        // own script exceptions and wraps other unchecked ones in a WrappedException.
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new WrappedException(e);
    }

    public DebuggableEngine getDebuggableEngine() {
        if (debuggableEngine == null) {
            debuggableEngine = new DebuggableEngineImpl(this);
        }
        return debuggableEngine;
    }

    /** Attaches a debugger, which Rhino then tells of compiled scripts, lines and exceptions. */
    public void setDebugger(Debugger debugger, Object contextData) {
        this.debugger = debugger;
        this.debuggerContextData = contextData;
        rhino.setDebugger(null, null);
        syncDebugger();
    }

    public Object getDebuggerContextData() {
        return debuggerContextData;
    }
}

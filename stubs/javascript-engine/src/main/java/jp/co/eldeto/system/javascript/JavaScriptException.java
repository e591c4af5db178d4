// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A value thrown by a script (throw statement), or thrown by Java code for the script to catch.
 * Rhino carries it as its own JavaScriptException while it runs through a script.
 */
public class JavaScriptException extends RhinoException {
    private static final long serialVersionUID = 1L;

    private final Object value;

    public JavaScriptException(Object value) {
        this(value, null, 0);
    }

    public JavaScriptException(Object value, String sourceName, int lineNumber) {
        super(null, sourceName, lineNumber);
        this.value = value;
        if (value instanceof Throwable) {
            initCause((Throwable) value);
        }
    }

    /** The thrown value. */
    public Object getValue() {
        return value;
    }

    @Override
    public String getMessage() {
        return value instanceof Throwable ? value.toString() : ScriptRuntime.toString(value);
    }
}

// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A Java exception thrown out of Java code that a script called.
 */
public class WrappedException extends EvaluatorException implements Wrapper {
    private static final long serialVersionUID = 1L;

    private final Throwable exception;

    public WrappedException(Throwable exception) {
        super("Wrapped " + exception);
        this.exception = exception;
        initCause(exception);
    }

    public Throwable getWrappedException() {
        return exception;
    }

    public Object unwrap() {
        return exception;
    }
}

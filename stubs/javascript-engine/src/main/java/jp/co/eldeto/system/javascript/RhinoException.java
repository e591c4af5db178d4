// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A script error with the place where it happened.
 */
public abstract class RhinoException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final String sourceName;
    private final int lineNumber;

    protected RhinoException(String detail, String sourceName, int lineNumber) {
        super(detail);
        this.sourceName = sourceName;
        this.lineNumber = lineNumber;
    }

    public String sourceName() {
        return sourceName;
    }

    public int lineNumber() {
        return lineNumber;
    }
}

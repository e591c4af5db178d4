// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A value called as a function is not one.
 */
public class NotAFunctionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public NotAFunctionException(String detail) {
        super(detail);
    }
}

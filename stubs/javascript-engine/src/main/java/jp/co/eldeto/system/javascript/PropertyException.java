// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A property could not be defined.
 */
public class PropertyException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public PropertyException(String detail) {
        super(detail);
    }
}

package jp.co.eldeto.jssp.exception;

/**
 * A script value could not be converted to the Java type asked for (or back).
 */
public class IllegalConversionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public IllegalConversionException(String message) {
        super(message);
    }

    public IllegalConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}

package jp.co.eldeto.system.javascript.exchange;

/**
 * A value could not be converted between script and Java.
 */
public class ConversionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ConversionException(String message) {
        super(message);
    }

    /**
     * RuntimeException(Throwable) makes the message the cause's toString.
     */
    public ConversionException(Throwable cause) {
        super(cause);
    }
}

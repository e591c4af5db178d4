package jp.co.eldeto.foundation.propagation.exception;

/**
 * Propagation failed: Decide.
 */
public class DecideException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Thrown by decide when no unit has been begun.
     */
    public DecideException(String message) {
        super(message);
    }
}

package jp.co.eldeto.foundation.propagation.exception;

/**
 * Propagation failed: Send.
 */
public class SendException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Thrown by send, both outside a unit and for every event within one.
     */
    public SendException(String message) {
        super(message);
    }
}

package jp.co.eldeto.foundation.propagation.exception;

/**
 * Propagation failed: Begin.
 */
public class BeginException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Thrown by begin when the manager already has a unit open.
     */
    public BeginException(String message) {
        super(message);
    }
}

package jp.co.eldeto.foundation.context.core;

/**
 * The contexts of a request could not be stored or restored.
 */
public class ContextPersistenceException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * One form takes a message of its own, the other wraps a cause.
     */
    public ContextPersistenceException(String message) {
        super(message);
    }

    public ContextPersistenceException(Throwable cause) {
        super(cause);
    }
}

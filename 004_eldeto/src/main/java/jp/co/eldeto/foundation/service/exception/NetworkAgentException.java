package jp.co.eldeto.foundation.service.exception;

/**
 * A call through the network agent failed.
 */
public class NetworkAgentException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Keeps the underlying failure as the cause, for callers to inspect.
     */
    public NetworkAgentException(String message, Throwable cause) {
        super(message, cause);
    }
}

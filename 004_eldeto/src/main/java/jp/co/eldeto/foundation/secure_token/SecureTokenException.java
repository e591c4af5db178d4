package jp.co.eldeto.foundation.secure_token;

/**
 * A secure token could not be issued.
 */
public class SecureTokenException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Thrown by createToken when the request has no session yet.
     */
    public SecureTokenException(String message) {
        super(message);
    }
}

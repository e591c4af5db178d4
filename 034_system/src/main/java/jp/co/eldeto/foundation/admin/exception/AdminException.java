package jp.co.eldeto.foundation.admin.exception;

/**
 * A tenant administration operation (accounts, roles, tenant settings, administrators) failed;
 * the platform's own failure is kept as the cause.
 */
public class AdminException extends Exception {

	private static final long serialVersionUID = 1L;

	public AdminException(String message) {
		super(message);
	}

	public AdminException(Throwable cause) {
		// The cause's message becomes this exception's message, so getMessage shows the platform's
		// own text.
		super(cause.getMessage(), cause);
	}
}

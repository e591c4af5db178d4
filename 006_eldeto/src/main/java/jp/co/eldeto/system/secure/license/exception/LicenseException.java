package jp.co.eldeto.system.secure.license.exception;

/**
 * A licence key or registration was refused.
 */
@SuppressWarnings("serial")
public class LicenseException extends Exception {

	public LicenseException() {
		super();
	}

	public LicenseException(String message) {
		super(message);
	}

	/**
	 * With only a cause, the message is the cause's toString(), or null if the cause is null.
	 */
	public LicenseException(Throwable cause) {
		super(cause);
	}

	public LicenseException(String message, Throwable cause) {
		super(message, cause);
	}
}

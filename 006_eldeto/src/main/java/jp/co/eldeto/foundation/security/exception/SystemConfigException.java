package jp.co.eldeto.foundation.security.exception;


/**
 * Each constructor only passes its arguments on to AccessSecurityRuntimeException; nothing else is
 * stored here.
 */
@SuppressWarnings("serial")
public class SystemConfigException extends AccessSecurityRuntimeException {

	public SystemConfigException() {
		super();
	}

	public SystemConfigException(String message) {
		super(message);
	}

	public SystemConfigException(Throwable cause) {
		super(cause);
	}

	public SystemConfigException(String message, Throwable cause) {
		super(message, cause);
	}

}

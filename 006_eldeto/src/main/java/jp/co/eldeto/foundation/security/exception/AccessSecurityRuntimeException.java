package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.foundation.exception.FoundationRuntimeException;

/**
 * This is the unchecked counterpart of AccessSecurityException and the parent of
 * AccessSecurityConfigException.
 */
public class AccessSecurityRuntimeException extends FoundationRuntimeException {

  /**
   * Constructs a <code>AccessSecurityRuntimeException</code> without a detail message.
   *
   */
  public AccessSecurityRuntimeException() {
    super();
  }

  /**
   * Constructs a <code>AccessSecurityRuntimeException</code> with a detail message.
   *
   * @param message message the detail message
   */
  public AccessSecurityRuntimeException(String message) {
    super(message);
  }

  /**
   * Constructs an <code>AccessSecurityRuntimeException</code> with the specified cause and no detail message.
   *
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public AccessSecurityRuntimeException(Throwable cause) {
    super(cause);
  }

  /**
   * Constructs an <code>AccessSecurityRuntimeException</code> with the specified detail message and cause.
   *
   * @param message the detail message
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public AccessSecurityRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}

package jp.co.eldeto.foundation.security.exception;

/**
 * This is on the runtime branch rather than under AccessSecurityException, so callers are not
 * required to catch it or declare it for configuration errors.
 */
public class AccessSecurityConfigException extends AccessSecurityRuntimeException {

  /**
   * Constructs a <code>AccessSecurityConfigException</code> without a detail message.
   *
   */
  public AccessSecurityConfigException() {
    super();
  }

  /**
   * Constructs a <code>AccessSecurityConfigException</code> with a detail message.
   *
   * @param message message the detail message
   */
  public AccessSecurityConfigException(String message) {
    super(message);
  }

  /**
   * Constructs an <code>AccessSecurityConfigException</code> with the specified detail message and cause.
   *
   * @param message the detail message
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public AccessSecurityConfigException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs an <code>AccessSecurityConfigException</code> with the specified cause and no detail message.
   *
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public AccessSecurityConfigException(Throwable cause) {
    super(cause);
  }
}

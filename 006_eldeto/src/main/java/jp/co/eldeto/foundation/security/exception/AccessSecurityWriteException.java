package jp.co.eldeto.foundation.security.exception;

/**
 * This is the parent of the create, update, delete, duplicate, not-exist and not-supported
 * exceptions, so catching it catches all of them.
 */
public class AccessSecurityWriteException extends AccessSecurityException {
  
  /**
   * Constructs a <code>AccessSecurityWriteException</code> without a detail message.
   *
   */
  public AccessSecurityWriteException() {
    super();
  }

  /**
   * Constructs a <code>AccessSecurityWriteException</code> with a detail message.
   *
   * @param message message the detail message
   */
  public AccessSecurityWriteException(String message) {
    super(message);
  }

  /**
   * Constructs an <code>AccessSecurityWriteException</code> with the specified detail message and cause.
   *
   * @param message the detail message
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public AccessSecurityWriteException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs an <code>AccessSecurityWriteException</code> with the specified cause and no detail message.
   *
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public AccessSecurityWriteException(Throwable cause) {
    super(cause);
  }
}

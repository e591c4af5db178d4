package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * Root of the checked access-security exceptions shown here. KIND_ROLE and KIND_SUB_ROLE are
 * shared labels for the kind argument that subclass constructors take.
 */
public class AccessSecurityException extends FoundationException {
  public static final String KIND_ROLE       = "Role";
  public static final String KIND_ROLE_SUB = "SubRole";
  
  
  /**
   * Constructs a <code>AccessSecurityException</code> without a detail message.
   *
   */
  public AccessSecurityException() {
    super();
  }

  /**
   * Constructs a <code>AccessSecurityException</code> with a detail message.
   *
   * @param message message the detail message
   */
  public AccessSecurityException(String message) {
    super(message);
  }

  /**
   * Constructs an <code>AccessSecurityException</code> with the specified detail message and cause.
   *
   * @param message the detail message
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public AccessSecurityException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs an <code>AccessSecurityException</code> with the specified cause and no detail message.
   *
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public AccessSecurityException(Throwable cause) {
    super(cause);
  }
}

package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

/**
 * The cause-only and no-argument forms use the bundle's fixed no-filter text.
 */
public class NoFilterException extends AccessSecurityException {

  
  /**
   * Constructs a <code>NoFilterException</code> with a detail message.
   *
   * @param message message the detail message
   */
  public NoFilterException(String message) {
    super(message);
  }

  /**
   * Constructs an <code>NoFilterException</code> with the specified detail message and cause.
   *
   * @param message the detail message
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public NoFilterException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs an <code>NoFilterException</code> with the specified cause and the default detail message.
   *
   * @param cause <tt>Throwable</tt> that caused this exception
   */
  public NoFilterException(Throwable cause) {
    // The message comes from the bundle, not from the cause.
    super(AccessSecurityMessageBundle.getMessage("access.security.no.filter"), cause);
  }

  /**
   * Constructs a <code>NoFilterException</code> with the default detail message.
   *
   */
  public NoFilterException() {
    super(AccessSecurityMessageBundle.getMessage("access.security.no.filter"));
  }
}

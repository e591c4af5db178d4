/*
 * A checked AccessSecurityException offering four constructor forms, built from a message, a
 * cause, both, or neither.
 */
package jp.co.eldeto.foundation.security.exception;

public class AccessSecurityListenerExcpetion extends AccessSecurityException {
  /**
   * There is no explicit super call, so the implicit super() runs AccessSecurityException's
   * no-argument constructor.
   */
  public AccessSecurityListenerExcpetion() {
  }

  public AccessSecurityListenerExcpetion(String message) {
    super(message);
  }

  public AccessSecurityListenerExcpetion(Throwable cause) {
    super(cause);
  }

  public AccessSecurityListenerExcpetion(String message, Throwable cause) {
    super(message, cause);
  }
}

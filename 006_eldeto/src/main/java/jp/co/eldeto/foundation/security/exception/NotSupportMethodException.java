/*
 * A write exception with a fixed message from access.security.not.support.method, which is looked
 * up with no arguments. One form also wraps a cause.
 */
package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

public class NotSupportMethodException extends AccessSecurityWriteException {

  public NotSupportMethodException(Throwable cause) {
    super(AccessSecurityMessageBundle.getMessage("access.security.not.support.method"), cause);
  }
  
  public NotSupportMethodException() {
    super(AccessSecurityMessageBundle.getMessage("access.security.not.support.method"));
  }
}

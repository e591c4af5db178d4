/*
 * A write exception whose message is resolved under access.security.duplicate from the key, kind
 * and group, with or without a cause.
 */
package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

public class DuplicateException extends AccessSecurityWriteException {
  
  public DuplicateException(String key, String kind, String group) {
    super(createMessage(key, kind, group));
  }

  /**
   * With no group given, "-" is passed as the group argument.
   */
  public DuplicateException(String key, String kind) {
    this(key, kind, "-");
  }

  public DuplicateException(String key, String kind, String group, Throwable cause) {
    super(createMessage(key, kind, group), cause);
  }
  
  public DuplicateException(String key, String kind, Throwable cause) {
    this(key, kind, "-", cause);
  }

  /**
   * This method is static so that it can be evaluated inside the super(...) call.
   */
  private static String createMessage(String key, String kind, String group) {
    return AccessSecurityMessageBundle.getMessage("access.security.duplicate", key, kind, group);
  }

}

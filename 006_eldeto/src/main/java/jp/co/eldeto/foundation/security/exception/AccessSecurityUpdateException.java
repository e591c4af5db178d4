/*
 * A write exception whose detail message is resolved through AccessSecurityMessageBundle from the
 * key, kind and group. Each form can be built with or without a cause.
 */
package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

public class AccessSecurityUpdateException extends AccessSecurityWriteException {

  public AccessSecurityUpdateException(String key, String kind, String group) {
    super(createMessage(key, kind, group));
  }

  /**
   * With no group given, "-" is passed as the group argument of the message.
   */
  public AccessSecurityUpdateException(String key, String kind) {
    this(key, kind, "-");
  }

  public AccessSecurityUpdateException(String key, String kind, String group, Throwable cause) {
    super(createMessage(key, kind, group), cause);
  }
  
  public AccessSecurityUpdateException(String key, String kind, Throwable cause) {
    this(key, kind, "-", cause);
  }

  /**
   * This method is static because it runs as the super(...) argument, before construction
   * finishes.
   */
  private static String createMessage(String key, String kind, String group) {
    return AccessSecurityMessageBundle.getMessage("access.security.create.error", key, kind, group);
  }
}

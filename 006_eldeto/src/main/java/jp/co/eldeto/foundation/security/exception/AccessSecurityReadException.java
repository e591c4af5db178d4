/*
 * A checked exception whose message is either resolved under access.security.read.error from the
 * key, kind and group, or passed in already finished.
 */
package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

public class AccessSecurityReadException extends AccessSecurityException {

  public AccessSecurityReadException(String key, String kind, String group) {
    super(createMessage(key, kind, group));
  }

  /**
   * With no group given, "-" is passed as the group argument.
   */
  public AccessSecurityReadException(String key, String kind) {
    this(key, kind, "-");
  }

  /**
   * A single string is taken as the finished message. Two or three strings instead go through the
   * bundle lookup.
   */
  public AccessSecurityReadException(String message) {
    super(message);
  }

  public AccessSecurityReadException(String key, String kind, String group, Throwable cause) {
    super(createMessage(key, kind, group), cause);
  }
  
  public AccessSecurityReadException(String key, String kind, Throwable cause) {
    this(key, kind, "-", cause);
  }

  public AccessSecurityReadException(String message, Throwable cause) {
    super(message, cause);
  }

  public AccessSecurityReadException(Throwable cause) {
    super(cause);
  }

  /**
   * This method is static so that it can run inside the super(...) call.
   */
  private static String createMessage(String key, String kind, String group) {
    return AccessSecurityMessageBundle.getMessage("access.security.read.error", key, kind, group);
  }
}

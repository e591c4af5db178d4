/*
 * A checked exception whose message, taken from access.security.illegal.argument, names the
 * argument and the function. Inside this package its simple name hides
 * java.lang.IllegalArgumentException, unless that class is imported or fully qualified.
 */
package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

public class IllegalArgumentException extends AccessSecurityException {

  public IllegalArgumentException(String argName, String function) {
    super(createMessage(argName, function));
  }

  public IllegalArgumentException(String argName, String function, Throwable cause) {
    super(createMessage(argName, function), cause);
  }

  private static String createMessage(String argName, String function) {
    return AccessSecurityMessageBundle.getMessage("access.security.illegal.argument", argName, function);
  }

}

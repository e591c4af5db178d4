/*
 * A checked access-security exception whose detail message is fetched from
 * AccessSecurityMessageBundle, with the given name as its only argument.
 */
package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

public class AccessSecurityImportException extends AccessSecurityException {

  public AccessSecurityImportException(String name) {
    super(AccessSecurityMessageBundle.getMessage("", name));
  }
  
  public AccessSecurityImportException(String name, Throwable cause) {
    super(AccessSecurityMessageBundle.getMessage("", name), cause);
  }
}

/*
 * A checked exception whose message, taken from access.security.not.found.data.source, carries the
 * data source's name and type, with or without a cause.
 */
package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

public class NotFoundDataSourceException extends AccessSecurityException {

  public NotFoundDataSourceException(String name, String type) {
    super(createMessage(name, type));
  }

  public NotFoundDataSourceException(String name, String type, Throwable cause) {
    super(createMessage(name, type), cause);
  }

  private static String createMessage(String name, String type) {
    return AccessSecurityMessageBundle.getMessage("access.security.not.found.data.source" , name, type);
  }
}

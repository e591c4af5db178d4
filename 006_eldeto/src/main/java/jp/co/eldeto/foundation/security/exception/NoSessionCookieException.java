/*
 * A checked exception whose message, taken from access.security.no.session.cookie, carries the
 * cookie name. One form also keeps a cause.
 */
package jp.co.eldeto.foundation.security.exception;

import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

public class NoSessionCookieException extends AccessSecurityException {


  public NoSessionCookieException(String cookieName, Throwable cause) {
    super(AccessSecurityMessageBundle.getMessage("access.security.no.session.cookie", cookieName), cause);
  }

  public NoSessionCookieException(String cookieName) {
    super(AccessSecurityMessageBundle.getMessage("access.security.no.session.cookie", cookieName));
  }
}

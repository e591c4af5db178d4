/*
 * Exception that carries one target URL, stored exactly as passed, including null, and returned
 * unchanged by newLocation.
 */
package jp.co.eldeto.system.javascript.imapi.exception;

/**
 * <P>redirectが実行された事を意味する例外です。
 */
public class JavaScriptRedirectException extends JSSPTransitionalException {
	
  private String location = null;
  
  public JavaScriptRedirectException(String target_url) {
    location = target_url;
  }
  
  /**
   * Redirect後のURLを取得します。
   * @return Redirect後のURL
   */
  public String newLocation() {
    return location;
  }
}

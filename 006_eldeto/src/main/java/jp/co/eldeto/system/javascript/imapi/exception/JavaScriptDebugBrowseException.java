/*
 * Exception that holds a page source string, stored as given and returned unchanged by getSource,
 * which may be null. It also exposes a fixed response header name and value as public constants.
 */
package jp.co.eldeto.system.javascript.imapi.exception;

/** 
 * <p>debugBrowseが実行された事を意味する例外です。
 */
public class JavaScriptDebugBrowseException extends JSSPTransitionalException {
  /** DebugBrowse時レスポンスヘッダ名 */
  public final static String RESPONSE_HEADER_NAME_DEBUG_BROWSE 
                               = "x-jp-co-intra-mart-debug-browse";
  
  /** DebugBrowse時レスポンスヘッダ値 */
  public final static String RESPONSE_HEADER_VALUE_DEBUG_BROWSE = "true"; 
  
  private String page_source = null;
  
  public JavaScriptDebugBrowseException(final String src) {
    this.page_source = src;
  }
  
  public String getSource() {
    return this.page_source;
  }
}

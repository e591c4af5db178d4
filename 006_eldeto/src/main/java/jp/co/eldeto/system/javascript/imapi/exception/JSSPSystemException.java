package jp.co.eldeto.system.javascript.imapi.exception;

/**
 * システムエラーを示すクラスです。
 */
public class JSSPSystemException extends JSSPException {
  /**
   * コンストラクタ
   */
  protected JSSPSystemException() {}
  
  /**
   * コンストラクタ
   * @param message メッセージ
   */
  protected JSSPSystemException(final String message) {
    // Protected like its parent, so only concrete system exceptions are thrown.
    super(message);
  }
  
  /**
   * コンストラクタ
   * @param message メッセージ
   * @param cause 元となった例外
   */
  protected JSSPSystemException(final String message, final Throwable cause) {
    super(message, cause);
  }
  
  /**
   * コンストラクタ
   * @param cause 元となった例外
   */
  protected JSSPSystemException(final Throwable cause) {
    // Wraps a cause; the message comes from cause.toString().
    super(cause);
  }
}

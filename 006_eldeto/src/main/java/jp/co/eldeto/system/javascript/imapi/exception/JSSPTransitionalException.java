package jp.co.eldeto.system.javascript.imapi.exception;

/**
 * 画面遷移を示すクラスです。
 */
public class JSSPTransitionalException extends JSSPException {
  /**
   * コンストラクタ
   */
  protected JSSPTransitionalException() {}
  
  /**
   * コンストラクタ
   * @param message メッセージ
   */
  protected JSSPTransitionalException(final String message) {
    // Subclasses signal a page transition rather than an error, so callers catch this branch
    // separately.
    super(message);
  }
  
  /**
   * コンストラクタ
   * @param message メッセージ
   * @param cause 元となった例外
   */
  protected JSSPTransitionalException(final String message, final Throwable cause) {
    super(message, cause);
  }
  
  /**
   * コンストラクタ
   * @param cause 元となった例外
   */
  protected JSSPTransitionalException(final Throwable cause) {
    // Protected, so only concrete transition exceptions are thrown.
    super(cause);
  }
}

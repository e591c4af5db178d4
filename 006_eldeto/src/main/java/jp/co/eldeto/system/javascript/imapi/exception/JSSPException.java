package jp.co.eldeto.system.javascript.imapi.exception;

/**
 * JSSP実行中に発生した問題を示すクラスです。
 */
public class JSSPException extends RuntimeException {
  /**
   * コンストラクタ
   */
  protected JSSPException() {}
  
  /**
   * コンストラクタ
   * @param message メッセージ
   */
  protected JSSPException(final String message) {
    // Constructors are protected, so only subclasses can be instantiated.
    super(message);
  }
  
  /**
   * コンストラクタ
   * @param message メッセージ
   * @param cause 元となった例外
   */
  protected JSSPException(final String message, final Throwable cause) {
    super(message, cause);
  }
  
  /**
   * コンストラクタ
   * @param cause 元となった例外
   */
  protected JSSPException(final Throwable cause) {
    // The message is taken from the cause, as RuntimeException does.
    super(cause);
  }
}

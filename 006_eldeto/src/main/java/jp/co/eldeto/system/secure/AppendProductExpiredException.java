package jp.co.eldeto.system.secure;

/**
 * 追加製品の有効期限が切れている場合の例外処理
 */
public class AppendProductExpiredException extends Exception {

    /**
     * デフォルトコンストラクタ
     */
    public AppendProductExpiredException() {
    }

    /**
     * コンストラクタ
     * @param message 例外メッセージ
     */
    public AppendProductExpiredException(String message) {
        super(message);
    }

    /**
     * コンストラクタ
     * @param message 例外メッセージ
     * @param rootCause ルートとなる例外
     */
    public AppendProductExpiredException(String message, Throwable rootCause) {
        // Keeps rootCause as the cause, so its stack trace is reported along with this exception.
        super(message, rootCause);
    }
    
    /**
     * コンストラクタ
     * @param rootCause ルートとなる例外
     */
    public AppendProductExpiredException(Throwable rootCause) {
        super(rootCause);
    }
}

package jp.co.eldeto.system.javascript.imapi.exception;

/**
 * <IMART> 要素の実装が不正な場合に使用します。
 * スクリプト開発者が使用する事はありません。
 */
public class IllegalTagException extends JSSPSystemException {
	/**
     * コンストラクタ
     * @param msg イベント発生時のメッセージ
     */
    public IllegalTagException(String msg) {
        // The message is passed through unchanged and no cause is attached.
        super(msg);
    }
}

package jp.co.eldeto.system.datastore.common.structure;

import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;

/**
 * <p>有効期限用の例外クラスです。</p>
 * 
 */
public class TermException extends DataStoreApplicationException {
    /**
     * コンストラクタ
     */
    TermException() {
        // Constructors are package-private, so only classes in this package can create the
        // exception.
        super();
    }
    /**
     * コンストラクタ
     * @param message エラーメッセージ
     */
    TermException(String message) {
        super(message);
    }
    /**
     * コンストラクタ
     * @param throwable 例外
     */
    TermException(Throwable throwable) {
        super(throwable);
    }
    /**
     * コンストラクタ
     * @param message エラーメッセージ
     * @param throwable 例外
     */
    TermException(String message, Throwable throwable) {
        super(message, throwable);
    }
}

package jp.co.eldeto.foundation.database.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * アクセス先DBの取得不可例外。<br>
 */
public class DataSourceConfigSystemException extends FoundationException {

    /**
     * コンストラクタ<br>
     */
    public DataSourceConfigSystemException() {
        // Each constructor only passes its arguments to FoundationException, so message and cause
        // handling is the base class's, with nothing added here.
        super();
    }

    /**
     * コンストラクタ<br>
     * 
     * @param message メッセージ
     */
    public DataSourceConfigSystemException(final String message) {
        super(message);
    }

    /**
     * コンストラクタ<br>
     * 
     * @param message メッセージ
     * @param cause 原因
     */
    public DataSourceConfigSystemException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * コンストラクタ<br>
     * 
     * @param cause 原因
     */
    public DataSourceConfigSystemException(final Throwable cause) {
        super(cause);
    }
}

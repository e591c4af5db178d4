package jp.co.eldeto.foundation.database.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * アクセス先DBのマッピングの設定が不正な場合に発生する例外。<br>
 */
public class DataSourceMappingConfigurationException extends FoundationException {

    /**
     * コンストラクタ<br>
     */
    public DataSourceMappingConfigurationException() {
        // Each constructor only passes its arguments to FoundationException, so this type adds
        // nothing beyond marking the data source mapping configuration as invalid.
        super();
    }

    /**
     * コンストラクタ<br>
     * 
     * @param message メッセージ
     */
    public DataSourceMappingConfigurationException(final String message) {
        super(message);
    }

    /**
     * コンストラクタ<br>
     * 
     * @param message メッセージ
     * @param cause 原因
     */
    public DataSourceMappingConfigurationException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * コンストラクタ<br>
     * 
     * @param cause 原因
     */
    public DataSourceMappingConfigurationException(final Throwable cause) {
        super(cause);
    }
}

package jp.co.eldeto.system.servlet.jssp;

/**
 * JSSP RPC の引数の JSON 文字列を unmarshall できなかったことを示す例外です.
 */
public class UnmarshalJSONStringException extends Exception {

    /**
     * @param message メッセージ
     * @param cause 原因
     */
    public UnmarshalJSONStringException(String message, Throwable cause) {
        // Message and cause are kept as given; either may be null.
        super(message, cause);
    }
}

/*
 * Checked exception for export failures that carries an integer error type. A static table maps
 * each known type to a fixed text, and that text becomes the exception message.
 */
package jp.co.eldeto.foundation.database.exception;

import java.util.HashMap;
import java.util.Map;

/**
 * エクスポート用例外クラス<br>
 */
public class DatabaseExportException extends Exception {

    /**
     * エクスポート処理中
     */
    public static final int PROCESS_BUSY = 1;

    /**
     * タイムアウト
     */
    public static final int WRITE_TIMEOUT = 2;

    /**
     * エラーメッセージ
     */
    private static Map messages = new HashMap();
    static {
        // The keys are boxed Integers, so the constructors' lookups with new Integer(type) match
        // them by equals.
        messages.put(new Integer(PROCESS_BUSY), "export process is busy.");
        messages.put(new Integer(WRITE_TIMEOUT), "write process is timeout.");
    }

    /**
     * エラー種別
     */
    private int errorType;

    /**
     * @param type エラー種別
     */
    public DatabaseExportException(int type) {
        // A type with no table entry gives a null message.
        super((String)messages.get(new Integer(type)));
        this.errorType = type;
    }

    /**
     * @param value メッセージに付加する値
     * @param type エラー種別
     */
    public DatabaseExportException(String value, int type) {
        // For an unknown type the lookup yields null, and string concatenation turns it into the
        // text "null". For example, type 9 with value "x" gives "null [x]".
        super((String)messages.get(new Integer(type)) + " [" + value + "]");
        this.errorType = type;
    }

    /**
     * エラー種別を取得する。
     * 
     * @return エラー種別
     */
    public int getErrorType() {
        return this.errorType;
    }
}

package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * アラートレベル
 */
public enum AlertLevel implements EnumConstants {
    
    /**
     * エラーレベルとして、Error
     */
    alertLevel_Error("ERROR", "IMW.CAP.0138"),
    
    /**
     * エラーレベルとして、Warn
     */
    alertLevel_Warn("WARN", "IMW.CAP.0139"),
    
    /**
     * エラーレベルとして、Info
     */
    alertLevel_Info("INFO", "IMW.CAP.0140");

    /**
     * Unlike most codes in this package, these are upper-case words ("ERROR", "WARN", "INFO"), not
     * digits.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AlertLevel(String code, String messageId) {
        // Fixed per constant at construction.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the word code, so printing alertLevel_Warn yields "WARN".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AlertLevel getEnum(String code) {
        // The code string is the lookup key; "ERROR" and "error" are different strings in Java.
        return WorkflowCodeUtil.stringToEnum(AlertLevel.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

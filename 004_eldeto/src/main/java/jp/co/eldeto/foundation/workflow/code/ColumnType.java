package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * カラム種別
 */
public enum ColumnType implements EnumConstants {

    /**
     * カラム種別ID　標準カラム
     */
    colTyp_Standard("0", "IMW.CAP.0379"),

    /**
     * カラム種別ID　案件プロパティ
     */
    colTyp_MatProperty("1", "IMW.CAP.0380");

    /**
     * Persisted code, "0" for a standard column and "1" for a matter property.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private ColumnType(String code, String messageId) {
        // Both fields are final and set only here.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code rather than the constant name, so a constant prints as "0" or "1".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static ColumnType getEnum(String code) {
        // The code string is the lookup key and has to stay unique.
        return WorkflowCodeUtil.stringToEnum(ColumnType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * コンテンツ種別
 */
public enum ContentsType implements EnumConstants {
    
    /** コンテンツ種別として、静的 */
    contentsTyp_St("0", "IMW.CAP.0028"),
    
    /** コンテンツ種別として、可変 */
    contentsTyp_Vd("1", "IMW.CAP.0430");

    /**
     * Persisted code, "0" for static and "1" for variable.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private ContentsType(String code, String messageId) {
        // Code and message ID are set once per constant.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code rather than the constant name.
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static ContentsType getEnum(String code) {
        // The code string is the lookup key and has to stay unique.
        return WorkflowCodeUtil.stringToEnum(ContentsType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

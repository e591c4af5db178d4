package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 権限種別クラス
 */
public enum AuthorityType implements EnumConstants {
    
    /** 権限種別として、参照 */
    authTypeReference("0", "IMW.CAP.0470"),
    
    /** 権限種別として、編集 */
    authTypeEdit("1", "IMW.CAP.0471");

    /**
     * Persisted code; "0" for reference and "1" for edit.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AuthorityType(String code, String messageId) {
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
        // Returns the code, so a constant prints as "0" or "1".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AuthorityType getEnum(String code) {
        // The code string is the lookup key and has to stay unique.
        return WorkflowCodeUtil.stringToEnum(AuthorityType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

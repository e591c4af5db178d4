package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * コンテンツ検索条件
 */
public enum ContentsSearchCondition implements EnumConstants {
    
    /** コンテンツ一覧取得時の検索条件として、コンテンツID */
    contSrcCond_ID("0", "IMW.CAP.0069"),
    
    /** コンテンツ一覧取得時の検索条件として、コンテンツ名 */
    contSrcCond_Nm("1", "IMW.CAP.0070"),
    
    /** コンテンツ一覧取得時の検索条件として、備考 */
    contSrcCond_Nt("2", "IMW.CAP.0011");

    /**
     * Persisted code "0" to "2" that selects the field to search on.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private ContentsSearchCondition(String code, String messageId) {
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
        // Returns the code, so a constant prints as "0", "1" or "2".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static ContentsSearchCondition getEnum(String code) {
        // The code string is the lookup key and has to stay unique.
        return WorkflowCodeUtil.stringToEnum(ContentsSearchCondition.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

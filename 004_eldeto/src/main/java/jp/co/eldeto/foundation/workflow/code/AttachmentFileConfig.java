package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 添付ファイル設定種別クラス
 */
public enum AttachmentFileConfig implements EnumConstants {
    
    /** 添付ファイル設定として、添付ファイル追加・削除不可 */
    atmCnf_NotAddDel("0", "IMW.CAP.0481"),
    
    /** 添付ファイル設定として、添付ファイル追加可 */
    atmCnf_Add("1", "IMW.CAP.0482"),
    
    /** 添付ファイル設定として、添付ファイル追加・削除可 */
    atmCnf_AddDel("2", "IMW.CAP.0483");

    /**
     * Persisted code "0" to "2"; the values go from least to most permissive.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AttachmentFileConfig(String code, String messageId) {
        // Fixed at construction and never reassigned.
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
    public static AttachmentFileConfig getEnum(String code) {
        return WorkflowCodeUtil.stringToEnum(AttachmentFileConfig.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        // Returns the message ID given at construction for this constant.
        return this.messageId;
    }
}

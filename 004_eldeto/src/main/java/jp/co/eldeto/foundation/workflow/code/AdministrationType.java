package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 管理者種別
 */
public enum AdministrationType implements EnumConstants {
    
    /** 管理者種別として、フロー */
    adminTyp_Flow("0", "IMW.CAP.0079"),
    
    /** 管理者種別として、経路 */
    adminTyp_Route("1", "IMW.CAP.0107"),
    
    /** 管理者種別として、コンテンツ */
    adminTyp_Contents("2", "IMW.CAP.0108"),
    
    /** 管理者種別として、メールテンプレート */
    adminTyp_MailTemplate("3", "IMW.CAP.0426"),
    
    /** 管理者種別として、IMBoxテンプレート */
    adminTyp_ImBoxTemplate("4", "IMW.CAP.0576");

    /**
     * Persisted code; the five constants use "0" to "4", and a new type needs a code not yet used.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AdministrationType(String code, String messageId) {
        // Final fields set once per constant, so code and message ID stay paired.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code, not the constant name, so logging a constant shows a digit such as
        // "3".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AdministrationType getEnum(String code) {
        // Looks up by code string, which has to stay unique across the constants.
        return WorkflowCodeUtil.stringToEnum(AdministrationType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 管理者種別
 */
public enum AdministratorType implements EnumConstants {
    
    /** 管理者種別として、ワークフローシステム管理者 */
    admorTyp_wkfSysAdmor("0", "IMW.CAP.0427"),
    
    /** 管理者種別として、ワークフロー運用管理者 */
    admorTyp_wkfOpeAdmor("1", "IMW.CAP.0428"),
    
    /** 管理者種別として、一般ユーザー */
    admorTyp_user("2", "IMW.CAP.0429");

    /**
     * Persisted code; values "0" to "2" have to stay stable for stored rows.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AdministratorType(String code, String messageId) {
        // Code and message ID are fixed per constant for the whole run.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code instead of name(), so concatenation gives "0", "1" or "2", not the
        // constant name.
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AdministratorType getEnum(String code) {
        // The code is the lookup key and has to stay unique within this enum.
        return WorkflowCodeUtil.stringToEnum(AdministratorType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

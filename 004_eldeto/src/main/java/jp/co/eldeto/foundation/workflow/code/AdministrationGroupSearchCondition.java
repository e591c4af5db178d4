package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 管理者グループ検索条件
 */
public enum AdministrationGroupSearchCondition implements EnumConstants {
    
    /** 管理者グループ一覧取得時の検索条件として、管理者グループID */
    admGroup_ID("0", "IMW.CAP.0103"),
    
    /** 管理者グループ一覧取得時の検索条件として、管理者グループ名 */
    admGroup_Nm("1", "IMW.CAP.0104"),
    
    /** 管理者グループ一覧取得時の検索条件として、備考 */
    admGroup_Nt("2", "IMW.CAP.0011");

    /**
     * Code used in storage; changing a value breaks conditions already saved with it.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AdministrationGroupSearchCondition(String code, String messageId) {
        // Fixed at construction, so each constant keeps one code and one message ID.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code rather than name(), so string concatenation of a constant produces "0"
        // to "2", not "admGroup_ID".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AdministrationGroupSearchCondition getEnum(String code) {
        // The code string is the lookup key, so it has to stay unique within this enum.
        return WorkflowCodeUtil.stringToEnum(AdministrationGroupSearchCondition.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 分岐・合流条件設定結果
 */
public enum BranchUnionConditionSetting implements EnumConstants {
    
    /** 分岐・合流条件設定として、ランタイムに選択 */
    branchUnionCondSet_ChoiceOnRuntime("0", "IMW.CAP.0499"),
    
    /** 分岐・合流条件設定として、Rule */
    branchUnionCondSet_Rule("1", "IMW.CAP.0014"),
    
    /** 分岐・合流条件設定として、ユーザープログラム */
    branchUnionCondSet_UserProgram("2", "IMW.CAP.0163"),
    
    /** 分岐・合流条件設定として、設定なし */
    branchUnionCondSet_NotSetting("3", "IMW.CAP.0087");

    /**
     * Codes "0" to "3"; "3" means no condition is set, which is a value of its own, not null.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private BranchUnionConditionSetting(String code, String messageId) {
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
        // Returns the code, so branchUnionCondSet_NotSetting prints as "3".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static BranchUnionConditionSetting getEnum(String code) {
        // The code string is the lookup key and has to stay unique.
        return WorkflowCodeUtil.stringToEnum(BranchUnionConditionSetting.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

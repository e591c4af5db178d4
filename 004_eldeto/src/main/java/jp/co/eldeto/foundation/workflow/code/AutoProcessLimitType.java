package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 自動処理制限種別
 */
public enum AutoProcessLimitType implements EnumConstants {
    
    /** 自動処理として、可決 */
    autoProcLimitTyp_Applove("0", "IMW.CAP.0046"),
    
    /** 自動処理として、否決 */
    autoProcLimitTyp_Deny("1", "IMW.CAP.0128"),
    
    /** 自動処理として、指定ノードへの戻し */
    autoProcLimitTyp_SendBackToSpecNode("2", "IMW.CAP.0413");

    /**
     * Persisted code "0" to "2"; stored settings depend on these exact values.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AutoProcessLimitType(String code, String messageId) {
        // Code and message ID are final and set only here.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code, not the constant name, so a constant prints as a digit.
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AutoProcessLimitType getEnum(String code) {
        // The code string is the lookup key and has to stay unique.
        return WorkflowCodeUtil.stringToEnum(AutoProcessLimitType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 他機能連携の自動処理種別
 */
public enum CooperationClassify implements EnumConstants {
    
    /** 自動処理種別として、コンテンツプラグインID、実行方式がローカルのもの */
    coopClass_ContentsPluginId("0", "IMW.CAP.0472"),
    
    /** 自動処理種別として、パスID、実行方式が直接Pageのもの */
    coopClass_PagePathId("1", "IMW.CAP.0365"),
    
    /** 自動処理種別として、ルールID、実行方式が直接Ruleのもの */
    coopClass_RuleId("2", "IMW.CAP.0053"),
    
    /**
    * 自動処理種別として、メールプラグインID
    */
    coopClass_MailPluginId("3", "IMW.CAP.0026"),
    
    /**
    * 自動処理種別として、IMBoxプラグインID
    */
    coopClass_ImBoxPluginId("4", "IMW.CAP.0574");

    /**
     * Persisted code "0" to "4"; the constant comments tie each code to a way of running the
     * process.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private CooperationClassify(String code, String messageId) {
        // Both fields are final, so each constant keeps one code and one message ID.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code, so coopClass_RuleId prints as "2".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static CooperationClassify getEnum(String code) {
        // Lookup is by code string, which has to stay unique within this enum.
        return WorkflowCodeUtil.stringToEnum(CooperationClassify.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

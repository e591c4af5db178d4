/*
 * Lists the attribute kinds a process definition can carry, such as route replacement, dynamic
 * dispatch node limits, branch and union condition codes, and nodes that refuse deletion or
 * parameters, each with a string code and a caption message ID. The code is the form passed to and
 * from storage: toString emits it and getEnum resolves it back through WorkflowCodeUtil, while
 * getMessageId supplies the display key.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 属性種別
 */
public enum AttributeType implements EnumConstants {
    
    /** 属性種別として、プロセス種別名 */
    attrTyp_procTypName("0", "IMW.CAP.0484"),
    
    /** 属性種別として、プロセス可能プロセス属性 */
    attrTyp_procEnable("1", "IMW.CAP.0485"),
    
    /** 属性種別として、経路差替可否 */
    attrTyp_replaceRoute("2", "IMW.CAP.0284"),
    
    /** 属性種別として、動的回送可能ノード(最小値) */
    attrTyp_dispatchNodeMin("3", "IMW.CAP.0486"),
    
    /** 属性種別として、動的回送可能ノード(最大値) */
    attrTyp_dispatchNodeMax("4", "IMW.CAP.0487"),
    
    /** 属性種別として、実行担当者ノード動的設定可否 */
    attrTyp_execUserSetNode("5", "IMW.CAP.0287"),
    
    /** 属性種別として、確認担当者ノード動的設定可否 */
    attrTyp_cnfmUserSetNode("6", "IMW.CAP.0280"),
    
    /** 属性種別として、分岐条件コード */
    attrTyp_branchCondition("7", "IMW.CAP.0488"),
    
    /** 属性種別として、合流条件コード */
    attrTyp_unionCondition("8", "IMW.CAP.0489"),
    
    /** 属性種別として、受信可能Sendbackターゲットノード */
    attrTyp_sendbackTargetNode("9", "IMW.CAP.0457"),
    
    /** 属性種別として、単数分岐条件設定対象ノード */
    attrTyp_branchSettableNodeSingular("10", "IMW.CAP.0490"),
    
    /** 属性種別として、複数分岐条件設定対象ノード */
    attrTyp_branchSettableNodePlural("11", "IMW.CAP.0491"),
    
    /** 属性種別として、動的ノード削除不可ノード */
    attrTyp_dynamicNodeDeleteDisable("12", "IMW.CAP.0549"),
    
    /** 属性種別として、パラメータ設定不可ノード */
    attrTyp_pluginParameterDisable("13", "IMW.CAP.0551"),
    
    /** 属性種別として、デフォルト組織不可 */
    attrTyp_defaultOrgzDisable("14", "IMW.CAP.0576");

    /**
     * Across all fifteen constants the code equals the ordinal written in decimal, from
     * attrTyp_procTypName "0" to attrTyp_defaultOrgzDisable "14"; because the codes are written
     * out explicitly, inserting a constant mid-list does not change existing codes.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AttributeType(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Codes compare as text, so sorting by toString places "10" before "2".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AttributeType getEnum(String code) {
        return WorkflowCodeUtil.stringToEnum(AttributeType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

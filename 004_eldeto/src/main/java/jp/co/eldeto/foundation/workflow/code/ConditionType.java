/*
 * Enumerates the comparison operators of a condition expression, from contains and equals through
 * starts, ends, the four ordering tests and match-any, each tied to a string code and a caption
 * message ID. Callers store the code via toString and rebuild the operator with getEnum, which
 * delegates to WorkflowCodeUtil.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 条件式区分
 */
public enum ConditionType implements EnumConstants {
    
    /**
     * 条件式区分として、含む
     */
    condTyp_Include("0", "IMW.CAP.0344"),
    
    /**
     * 条件式区分として、含まない
     */
    condTyp_NotInclude("1", "IMW.CAP.0345"),
    
    /**
     * 条件式区分として、一致
     */
    condTyp_Corresponding("2", "IMW.CAP.0346"),
    
    /**
     * 条件式区分として、不一致
     */
    condTyp_Different("3", "IMW.CAP.0347"),
    
    /**
     * 条件式区分として、始まる
     */
    condTyp_Start("4", "IMW.CAP.0348"),
    
    /**
     * 条件式区分として、終わる
     */
    condTyp_End("5", "IMW.CAP.0349"),
    
    /**
     * 条件式区分として、より大きい
     */
    condTyp_Larger("6", "IMW.CAP.0350"),
    
    /**
     * 条件式区分として、以上
     */
    condTyp_More("7", "IMW.CAP.0351"),
    
    /**
     * 条件式区分として、より小さい
     */
    condTyp_Smaller("8", "IMW.CAP.0352"),
    
    /**
     * 条件式区分として、以下
     */
    condTyp_Less("9", "IMW.CAP.0353"),
    
    /**
     * 条件式区分として、いずれかに一致
     */
	condTyp_CorrespondingEither("10", "IMW.CAP.0354");

    /**
     * The eleven codes run "0" to "10" in declaration order, so each code equals the decimal
     * ordinal; negated pairs sit next to each other, for example condTyp_Include "0" and
     * condTyp_NotInclude "1".
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private ConditionType(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Compared as text, "10" sorts before "2", so ordering operators by this value differs
        // from declaration order.
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static ConditionType getEnum(String code) {
        return WorkflowCodeUtil.stringToEnum(ConditionType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 文字配置種別
 */
public enum AlignType implements EnumConstants {
    
    /**
     * 文字配置種別として、左寄せ
     */
    alignTyp_Left("0", "IMW.CAP.0554"),
    
    /**
     * 文字配置種別として、中央寄せ
     */
    alignTyp_Center("1", "IMW.CAP.0555"),
    
    /**
     * 文字配置種別として、右寄せ
     */
    alignTyp_Right("2", "IMW.CAP.0556");

    /**
     * Persisted code "0" to "2"; changing one alters the meaning of stored layouts.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AlignType(String code, String messageId) {
        // Code and message ID are set once and never reassigned.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code, not the constant name, so a constant prints as "0", "1" or "2".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AlignType getEnum(String code) {
        // The code string is the lookup key and has to stay unique.
        return WorkflowCodeUtil.stringToEnum(AlignType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 属性キー　プロセス属性APIにおいて使用する「属性キー」を定義したクラス
 * これらのFieldを引数として、属性を操作します。
 */
public enum AttributeKey implements EnumConstants {
    
    /**
     * 属性が設定されなかったことを意味する属性キー
     */
    attrKey_NoSetting("NoSetting", "IMW.CAP.0143");

    /**
     * The only constant's code is the word "NoSetting", not a digit.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AttributeKey(String code, String messageId) {
        // Code and message ID are set once per constant.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns "NoSetting" for the single constant, not its name attrKey_NoSetting.
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AttributeKey getEnum(String code) {
        // The code is the lookup key; only "NoSetting" has a matching constant here.
        return WorkflowCodeUtil.stringToEnum(AttributeKey.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

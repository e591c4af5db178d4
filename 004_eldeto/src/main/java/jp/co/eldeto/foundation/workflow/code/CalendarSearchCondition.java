package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * カレンダ検索条件規定クラス
 */
public enum CalendarSearchCondition implements EnumConstants {
    
    /**
     * カレンダ検索条件として、カレンダID。
     */
    calSrcCond_CalendarId("0", "IMW.CAP.0502");

    /**
     * The only constant uses code "0".
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private CalendarSearchCondition(String code, String messageId) {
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
        // Returns the code, so the constant prints as "0".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static CalendarSearchCondition getEnum(String code) {
        // Only "0" has a matching constant in this enum.
        return WorkflowCodeUtil.stringToEnum(CalendarSearchCondition.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * アクション種別規定クラス
 */
public enum ActClassify implements EnumConstants {
    
    /**
     * 個人実行
     */
    actClass_PersonalAct("0", "IMW.CAP.1031"),
    
    /**
     * 業務実行
     */
    actClass_ApplicationalAct("1", "IMW.CAP.1056"),
    
    /**
     * 処権実行
     */
    actClass_AuthoritativeAct("2", "IMW.CAP.1181");

    /**
     * Code written to and read back from the database; keep each value unchanged once data holds
     * it.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private ActClassify(String code, String messageId) {
        // Both fields are final and set only here, so a constant's code and message ID never
        // change at run time.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the stored code, not the constant name, so printing or concatenating a constant
        // yields "0", "1" or "2".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static ActClassify getEnum(String code) {
        return WorkflowCodeUtil.stringToEnum(ActClassify.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

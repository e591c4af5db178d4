package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 確認ノード状態
 */
public enum CnfmNodeStatus implements EnumConstants {
    
	/**
     * 確認ノード状態として、確認ノードではない
     */
    cnfmNodeSts_CnfmDisable("0", "IMW.CAP.1119"),
    
	/**
     * 確認ノード状態として、確認ノードである。
     */
    cnfmNodeSts_CnfmEnable("1", "IMW.CAP.1120");

    /**
     * Persisted flag, "0" for not a confirm node and "1" for a confirm node.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private CnfmNodeStatus(String code, String messageId) {
        // Fixed at construction and never reassigned.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code, so a constant prints as "0" or "1".
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static CnfmNodeStatus getEnum(String code) {
        // The code string is the lookup key and has to stay unique.
        return WorkflowCodeUtil.stringToEnum(CnfmNodeStatus.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

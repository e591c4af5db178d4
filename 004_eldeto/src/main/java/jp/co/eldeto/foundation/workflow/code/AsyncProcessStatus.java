package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 非同期処理ステータス
 */
public enum AsyncProcessStatus implements EnumConstants {
    
    /**
     * 登録前
     */
    asyncProcSts_AcceptedBefore("0", "IMW.ASYNC.CAP.0000"),
    
    /**
     * 登録失敗
     */
    asyncProcSts_AcceptedFail("1", "IMW.ASYNC.CAP.0001"),
    
    /**
     * 処理中
     */
    asyncProcSts_Running("10", "IMW.ASYNC.CAP.0002"),
    
    /**
     * 成功
     */
    asyncProcSts_Success("20", "IMW.ASYNC.CAP.0003"),
    
    /**
     * エラーあり
     */
    asyncProcSts_Error("21", "IMW.ASYNC.CAP.0004");

    /**
     * Codes jump from "1" to "10" and from "10" to "20", which leaves room between the groups.
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AsyncProcessStatus(String code, String messageId) {
        // Code and message ID are fixed per constant.
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the code; as strings, "10" sorts before "2", so ordering by code is not numeric
        // order.
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AsyncProcessStatus getEnum(String code) {
        // The code string is the lookup key, so "10" and "010" are different keys.
        return WorkflowCodeUtil.stringToEnum(AsyncProcessStatus.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}

package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * フロー検索対象項目コードのEnumです。
 */
public enum FlowSearchCondition implements EnumConstants {

    /** フローID */
    flowSrcCond_ID("0", "IMW.CAP.0196"),
    /** フロー名 */
    flowSrcCond_Nm("1", "IMW.CAP.0109"),
    /** 備考 */
    flowSrcCond_Nt("2", "IMW.CAP.0011"),
    /**
     * Codes "0" to "2" are the persisted values; reordering the constants changes ordinal() but
     * not these codes.
     */
    ;

    /** コード */
    private final String code;
    /** メッセージID */
    private final String messageId;

    /**
     * Enumコンストラクタ
     *
     * @param code コード
     * @param messageId メッセージID
     */
    private FlowSearchCondition(final String code, final String messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    /**
     * コードを返却します。
     *
     * @return コード
     */
    @Override
    public String toString() {
        // Returns the numeric code, so name() must be used to get the constant name.
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code フロー検索対象項目コード
     * @return フロー検索対象項目
     */
    public static FlowSearchCondition getEnum(final String code) {
        // Result for null or unknown codes is decided by WorkflowCodeUtil.stringToEnum.
        return WorkflowCodeUtil.stringToEnum(FlowSearchCondition.class, code);
    }

    /**
     * メッセージIDを返却します。
     *
     * @return メッセージID
     */
    @Override
    public String getMessageId() {
        return messageId;
    }
}

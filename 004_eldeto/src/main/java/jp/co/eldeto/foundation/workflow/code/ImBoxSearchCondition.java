package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * IM-Box検索対象項目コードのEnumです。
 */
public enum ImBoxSearchCondition implements EnumConstants {

    /** IM-Box ID */
    imboxSrcCond_ID("0", "IMW.CAP.0574"),
    /** IM-Box 名称 */
    imboxSrcCond_Nm("1", "IMW.CAP.0575"),
    /** 備考 */
    imboxSrcCond_Nt("2", "IMW.CAP.0011"),
    /**
     * Codes "0" to "2" are the persisted values; the remark item reuses the same message ID as the
     * other search conditions.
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
    private ImBoxSearchCondition(final String code, final String messageId) {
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
        // Returns the code such as "1", not the constant name, so name() and toString() differ.
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code IM-Box検索対象項目コード
     * @return IM-Box検索対象項目
     */
    public static ImBoxSearchCondition getEnum(final String code) {
        // Result for null or unknown codes is decided by WorkflowCodeUtil.stringToEnum.
        return WorkflowCodeUtil.stringToEnum(ImBoxSearchCondition.class, code);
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

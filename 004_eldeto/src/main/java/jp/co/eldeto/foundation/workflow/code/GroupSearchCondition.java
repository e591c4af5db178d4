package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * グループ検索対象項目コードのEnumです。
 */
public enum GroupSearchCondition implements EnumConstants {

    /** グループID */
    group_ID("0", "IMW.CAP.0075"),
    /** グループ名 */
    group_Nm("1", "IMW.CAP.0077"),
    /** 備考 */
    group_Nt("2", "IMW.CAP.0011"),
    /**
     * The message ID for group_Nt is shared with the other search conditions' remark item, so
     * several enums resolve to the same label.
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
    private GroupSearchCondition(final String code, final String messageId) {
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
     * @param code グループ検索対象項目コード
     * @return グループ検索対象項目
     */
    public static GroupSearchCondition getEnum(final String code) {
        // Result for null or unknown codes is decided by WorkflowCodeUtil.stringToEnum.
        return WorkflowCodeUtil.stringToEnum(GroupSearchCondition.class, code);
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

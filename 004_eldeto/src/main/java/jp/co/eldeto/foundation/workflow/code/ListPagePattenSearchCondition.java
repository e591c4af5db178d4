package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 一覧画面パターン検索対象項目コードのEnumです。
 */
public enum ListPagePattenSearchCondition implements EnumConstants {

    /** 一覧画面パターン名 */
    listTypPtnSrcCond_Nm("0", "IMW.CAP.0083"),
    /** 備考 */
    listTypPtnSrcCond_Nt("1", "IMW.CAP.0011"),
    /**
     * Codes start at "0" for the name and "1" for the remark, unlike the other search condition
     * enums where "0" is the ID item, so the same code means a different item in each.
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
    private ListPagePattenSearchCondition(final String code, final String messageId) {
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
        // Returns the code such as "0", not the constant name.
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code 一覧画面パターン検索対象項目コード
     * @return 一覧画面パターン検索対象項目
     */
    public static ListPagePattenSearchCondition getEnum(final String code) {
        // Result for null or unknown codes is decided by WorkflowCodeUtil.stringToEnum.
        return WorkflowCodeUtil.stringToEnum(ListPagePattenSearchCondition.class, code);
    }

    /**
     * メッセージIDを返却します。
     *
     * @return メッセージID
     */
    @Override
    public String getMessageId() {
        // The remark item shares message ID "IMW.CAP.0011" with the other search conditions.
        return messageId;
    }
}

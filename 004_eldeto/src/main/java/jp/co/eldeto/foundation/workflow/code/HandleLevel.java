package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 処理権限種別のEnumです。
 */
public enum HandleLevel implements EnumConstants {

    /** 参照のみ */
    handleLevel_Reference("0", "IMW.CAP.0470"),
    /** 処理 */
    handleLevel_Handle("1", "IMW.CAP.0471"),
    /**
     * Only two levels exist; code "0" is reference-only and "1" allows handling, matching ordinal
     * by declaration order.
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
    private HandleLevel(final String code, final String messageId) {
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
        // Returns the stored code, so name() must be used for the constant name.
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code 処理権限種別
     * @return 処理権限種別
     */
    public static HandleLevel getEnum(final String code) {
        // Result for null or unknown codes is decided by WorkflowCodeUtil.stringToEnum.
        return WorkflowCodeUtil.stringToEnum(HandleLevel.class, code);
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
